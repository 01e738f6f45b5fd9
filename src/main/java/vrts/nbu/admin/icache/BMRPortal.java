package vrts.nbu.admin.icache;

import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;

/**
 * Client, boot server and restore-task operations of the cache portal. Every method that takes a
 * PortalExceptionListener returns void, so a caller never gets its result from the call itself.
 * Data is read back through the getters or through the model listeners registered here, and
 * failures are reported to the pel that was passed in.
 */
public interface BMRPortal extends Portal {
    /**
     * Status code for success. The BMR agents cache a server reply only when its status code
     * equals 0. Any other value, including -1 for a null reply or an invalid argument, is a
     * failure.
     */
    public static final int EC_success = 0;

    /** Refresh type: refresh the tasks together with their logs. */
    public static final int REFRESH_ALL_TASKS = 0;

    /** Refresh type: refresh only the task logs. */
    public static final int REFRESH_ONLY_LOGS = 1;
    
    /**
     * Add a BMRBSModelListener which will be notified when the BMR Boot Server
     * model containing the boot server information will change.
     * 
     * @param al BMRBSModelListener
     */
    void addBSModelListener(BMRBSModelListener al);

    /**
     *  Remove a BMRBSModelListener from ICachePortal
     *
     * @param al BMRBSModelListener to remove
     */
    void removeBSModelListener(BMRBSModelListener al);

    /**
     * This function is used to get the Boot Server information from the cache.
     *
     * @return Array of BootServer with the boot server information.
     */
    BootServer[] getBootServers();

    /**
     * This function is used to refresh the Boot Server information stored in cache.
     *
     * @param pel PortalExceptionListener in case there is some exception while fetching information
     */
    void refreshBSInfo(PortalExceptionListener pel);

    /**
     * This function is used to delete an array of boot servers.
     *
     * @param bsvimodels The boot server information that needs to be deleted.
     * @param pel PortalExceptionListener in case there is some exception while deleting information
     */
    void deleteBootServers(BootServer[] bsvimodels,
                    PortalExceptionListener pel);

    /**
     * Add a BMRClientModelListener which will be notified when the BMR client
     * model containing the client information will change.
     * 
     * @param al BMRClientModelListener
     */
    void addClientModelListener(BMRClientModelListener al);

    /**
     *  Remove a BMRClientModelListener from ICachePortal
     *
     * @param al BMRClientModelListener to remove
     */
    void removeClientModelListener(BMRClientModelListener al);

    /**
     * This function is used to get the Client information from the cache.
     *
     * @return Array of Client containing the client information.
     */
    Client[] getClients();

    /**
     * This function is used to refresh the Client information stored in cache.
     *
     * @param pel PortalExceptionListener in case there is some exception while fetching information
     */
    void refreshClientInfo(PortalExceptionListener pel);

    /**
     * Retrieves the details of the named client.
     *
     * @param clientName name of the client
     * @param pel PortalExceptionListener in case there is some exception while fetching information
     */
    void getClientDetails(String clientName, PortalExceptionListener pel);
    /**
     * This function is used to delete an array of clients.
     *
     * @param clientKeys The client information that needs to be deleted.
     * @param pel PortalExceptionListener in case there is some exception while deleting information
     */
    void deleteClients(Client[] clientKeys, PortalExceptionListener pel);
   /**
    * Prepares the given client for a restore using the given configuration
    * and restore options.
    *
    * @param client The client which needs to be restored.
    * @param c The configuration to restore with.
    * @param restoreUser user performing the restore.
    * @param bRestoreWithSysFlag    Restore Operating System
    * @param bDoNotRestore          Do Not Restore Operating System
    * @param bDiscover   			Discover (re-scan) client's disks
    * @param bAdvanced   			Advanced Interview
    * @param bRestoreToAlt 			Restore to alternate device
    * @param bRestoreWizard 		Start the restore wizard
    * @param pel PortalExceptionListener in case there is some exception while fetching information.
    * @param buildTimeStamp build time stamp.
    */
  void prepareToRestoreClient(Client client,
                              Config c,
		    				  String restoreUser,
		    				  boolean bRestoreWithSysFlag,
		    				  boolean bDoNotRestore,
		    				  boolean bDiscover,
		    				  boolean bAdvanced,
		    				  boolean bRestoreToAlt,
		    				  boolean bRestoreWizard,
                              PortalExceptionListener pel,
                              String buildTimeStamp);

/**
 * Marks the restore task of the given client as active.
 *
 * @param client Client for which this function needs to be called.
 * @param jobStartTime job start time.
 * @param pel PortalExceptionListener in case there is some exception while fetching information.
 */
void setRTActive(Client client, String jobStartTime, PortalExceptionListener pel);
    /**
     * This function is used to refresh the Client backup end dates
     * information stored in cache.
     *
     * @param client The client information.
     * @param pel PortalExceptionListener in case there is some exception while fetching information
     */
    void refreshBackupEndDatesInfo(Client client,
                            PortalExceptionListener pel);

    /**
     * This function is used to get the restore options from the server.
     *
     * @param clientName the name of the client for which the information is to be retrieved.
     * @param pel the portal exception listener to be called in cases of exception.
     */
    void refreshRestoreOptions(String clientName,
                                      PortalExceptionListener pel);
    /**
     * Gets the volumes info for the given client.
     *
     * @param clientId The client id.
     * @param pel the portal exception listener to be called in cases of exception.
     */
    void getVolumeInfoForClient(long clientId,
                                       PortalExceptionListener pel);

    /**
     * Add a BMRRestoreTaskModelListener which will be notified when the
     * model containing the tasks information will change.
     *
     * @param al BMRRestoreTaskModelListener to be added.
     */
    void addRestoreTasksModelListener(BMRRestoreTaskModelListener al);


    /**
     * Remove a BMRRestoreTaskModelListener from ICachePortal
     *
     * @param al BMRRestoreTaskModelListener to remove
     */
    void removeRestoreTasksModelListener(BMRRestoreTaskModelListener al);


    /**
     * This function updates the Task information in the Task model.
     *
     * @param refreshType REFRESH_ALL_TASKS or REFRESH_ONLY_LOGS.
     * @param pel PortalExceptionListener which is willing to listen.
     * @param inorderToDisplay whether the tasks are requested in order to be displayed
     */
    void refreshTasks(int refreshType, PortalExceptionListener pel, boolean inorderToDisplay );

   /**
    * This function cancels the tasks that are passed as arguments.
    *
    * @param taskKey array of tasks that are to be canceled
    * @param pel PortalExceptionListener which is willing to listen.
    * @param inorderToDisplay whether the tasks are requested in order to be displayed
    */
   void cancelTasks(Object[] taskKey, PortalExceptionListener pel, boolean inorderToDisplay);

 /**
    * This function deletes the logs of the tasks that are passed as arguments.
    *
    * @param taskKey array of tasks whose logs are to be deleted
    * @param pel PortalExceptionListener which is willing to listen.
    * @param inorderToDisplay whether the tasks are requested in order to be displayed
    */
   void deleteTaskLogs(Object[] taskKey, PortalExceptionListener pel, boolean inorderToDisplay );

}
