package vrts.nbu.admin.icache.vmware.adapter;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Carries the virtual machine servers of a master server after an operation, with the
 * operation's status and error text.
 */
public class VMServerHostEvent extends EventObject {

    private ArrayList model_;
    private int statusCode_ = 0;
    private String errorString_ = null;

    public VMServerHostEvent(Object source, ArrayList model) {
        super(source);
        model_ = model;
    }

    public ArrayList getVMServerHostModel() {
        return model_;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public void setStatusCode(int statusCode) {
        statusCode_ = statusCode;
    }

    public String getErrorString() {
        return errorString_;
    }

    public void setErrorString(String errorString) {
        errorString_ = errorString;
    }
}
