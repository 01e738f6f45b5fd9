/*
 * Event describing a client configuration change for one client. It holds the client name, the
 * changed Config entries and the complete Config list from the source. The arrays are kept by
 * reference, so later changes to them are visible through the getters.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Config;

public class BMRClientConfigurationModelEvent extends EventObject {
    String clientName_ = null;
    Config[] clientConfigInfoForEvent_ = null;
    /**
     * Can be null; nothing checks the arguments.
     */
    Config[] completeClientConfigInfo_ = null;

    public BMRClientConfigurationModelEvent(Object o,
                String clientName,
                Config[] changedClientConfigInfo,
                Config[] completeClientConfigInfo) {
        super(o);
	clientName_ = clientName;
	clientConfigInfoForEvent_ = changedClientConfigInfo;
        completeClientConfigInfo_ = completeClientConfigInfo;
    }

    public String getClientName() {
        return clientName_;
    }

    public Config[] getChangedClientConfigurationInfo() {
        return clientConfigInfoForEvent_;
    }

    public Config[] getCompleteClientConfigurationInfo() {
        return completeClientConfigInfo_;
    }
}
