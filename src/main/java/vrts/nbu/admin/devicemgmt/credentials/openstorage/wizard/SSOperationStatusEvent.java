package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The outcome of one step of the storage server wizard (create the server, add its credentials,
 * set its properties ...), as the progress page lists it: which step, whether it worked, and the
 * error or the server made.
 */
public class SSOperationStatusEvent {

    private int operationId_ = -1;
    private String operationDescription_ = "";
    private boolean success_ = false;
    private String errorMessage_ = "";
    private StorageServerInfo information_ = null;

    public SSOperationStatusEvent() {
    }

    public int getOperationId() {
        return operationId_;
    }

    public void setOperationId(int operationId) {
        operationId_ = operationId;
    }

    public String getOperationDescription() {
        return operationDescription_;
    }

    public void setOperationDescription(String description) {
        operationDescription_ = description;
    }

    public boolean isSuccess() {
        return success_;
    }

    public void setSuccess(boolean success) {
        success_ = success;
    }

    public String getErrorMessage() {
        return errorMessage_;
    }

    public void setErrorMessage(String message) {
        errorMessage_ = message;
    }

    /**
     * The storage server the step made, or null.
     */
    public Object getInformation() {
        return information_;
    }

    public void setInformation(StorageServerInfo information) {
        information_ = information;
    }
}
