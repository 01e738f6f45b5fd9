/*
 * Receives results from wizard states; CreateStorageServerState reports the creation or deletion
 * of a storage server here as an SSOperationStatusEvent holding the operation ID, description,
 * success flag and any error message.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public interface IProgressStateListener {

    public void storageServerCreationStatus(SSOperationStatusEvent operationStatus);
    public void storageServerDeletionStatus(SSOperationStatusEvent operationStatus);
    public void credentialsVerificationOnMediaServerStatus(SSOperationStatusEvent operationStatus);
	public void setPropertiesStatus(SSOperationStatusEvent operationStatus);
	public void setOperationDescription(String operationDesc);
	public void notifyNotBusy(boolean showErrorMessage);
}
