package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

/**
 * The event holding the result of a BMR VM request.
 * 
 */
public class BMRVMEvent extends EventObject {

    public static int BPVMREQ_PRE_RESTORE_EVENT = 1;

    private Object returnValue;

    /**
     * Constructor
     * 
     * @param source
     *            event src
     * @param returnValue
     *            return value
     */
    public BMRVMEvent(Object source, Object returnValue) {
        super(source);
        this.returnValue = returnValue;
    }

    public Object getReturnValue() {
        return returnValue;
    }
}
