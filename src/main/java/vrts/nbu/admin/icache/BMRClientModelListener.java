package vrts.nbu.admin.icache;

/**
 * Implementers must also implement PortalExceptionListener. BMRClientModelAdapter gives empty
 * bodies for the callbacks declared here.
 */
public interface BMRClientModelListener extends PortalExceptionListener
{
  public void clientsDeleted(BMRClientModelEvent clientModelEvent);

  /**
   * These four callbacks share BMRClientModelEvent, while the later ones each take their own event
   * type. Adding a callback here means adding an empty body to BMRClientModelAdapter too.
   */
  public void clientPreparedForRestore(BMRClientModelEvent clientModelEvent);
  public void clientDetailsRetrieved(BMRClientModelEvent clientModelEvent);
  public void clientsRefreshed(BMRClientModelEvent clientModelEvent);

  /**
   * Notification send when client backup end dates are retrieved.
   * @param clientBackupEndDateModelEvent BackupEndDate event - for the client for which backup images were retrieved
   */
  public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent clientBackupEndDateModelEvent);

  /**
   * Notification send when client restore options are retrieved
   * @param clientRestoreOptionsModelEvent RestoreOptions for the client for which restore
   *                                       options were retrieved
   */
  public void clientRestoreOptionsRetrieved(BMRClientRestoreOptionsModelEvent clientRestoreOptionsModelEvent);

  /**
   * Notification send to all clients of BMRClientModel when restore task is
   * suspended/resumed for a client
   * @param clientModelEvent client event - for the client for which restore
   *                                       task as suspended/resumed
   */
  public void clientRestoreTaskActive(BMRClientModelEvent clientModelEvent);

  /**
   * Notification send when client vol info are retrieved
   * @param clientVolInfoModelEvent VolumeInfo for the client for which vol
   *                                       info were retrieved
   */
  public void clientVolInfoRetrieved(BMRClientVolInfoModelEvent clientVolInfoModelEvent);
}
