/*
 * Event carrying a client name and a Hashtable of policies, both stored as given.
 * getCompleteEndDateInfo returns that same Hashtable.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;
import java.util.Hashtable;

public class BMRClientBackupEndDateModelEvent extends EventObject {

    String clientName_ = null;
    /**
     * Either field can be null if the caller passes null.
     */
    Hashtable policies_ = null;

    public BMRClientBackupEndDateModelEvent(Object o,
                String clientName,
                Hashtable policies) {
        super(o);
	clientName_ = clientName;
	policies_= policies;
    }

    public String getClientName() {
        return clientName_;
    }

    public Hashtable getCompleteEndDateInfo() {
        return policies_;
    }
}
