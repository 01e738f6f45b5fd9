package vrts.nbu.admin.icache.ncf.adapter;

import java.util.EventObject;
import java.util.HashMap;

/**
 * NCFRefreshFieldEvent
 *
 * <p>This class represents a <CODE>java.util.EventObject</CODE> for
 * refresh rules wizard fields event notification
 * .
 */
public class NCFRefreshFieldEvent extends EventObject {

    /**
     * This is the same map instance NCFDelegate caches for the scheme, so changes made to it
     * persist for later requests.
     */
    private HashMap fields;

    /**
     * constructor event
     */
    public NCFRefreshFieldEvent(Object source, HashMap fields) {
        super(source);
        this.fields = fields;
    }

    /**
     * @return map of field details
     */
    public HashMap getFields() {
        return fields;
    }

}
