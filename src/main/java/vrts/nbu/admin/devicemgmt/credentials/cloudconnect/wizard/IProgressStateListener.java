package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * The different states will call back and implement these methods to progress in
 * the wizard.
 */
public interface IProgressStateListener {

    /**
     * Update here if there is any STS creation update
     * @param statusEvent
     */
    public void storageServerCreationStatus(CSOperationStatusEvent statusEvent);
    
    /**
     * Update here if there is any STS deletion update
     * @param statusEvent
     */    
    public void storageServerDeletionStatus(CSOperationStatusEvent statusEvent);

    /**
     * After a successful STS creation the credentials on the media server
     * that would access the STS are verified.
     * 
     * @param statusEvent
     */
    public void credentialsVerificationOnMediaServerStatus(CSOperationStatusEvent statusEvent);
    
    /**
     * Update here on setting the properties of the created STS.
     * @param statusEvent
     */ 
    public void setPropertiesStatus(CSOperationStatusEvent statusEvent);

    /**
     * For Setting the progress message
     * @param information
     */
    public void setOperationDescription(String information);
    
    /**
     * Notify to Enable /Disable the wizard
     * @param isBusy_
     */
    public void notifyNotBusy(boolean isBusy_);
}
