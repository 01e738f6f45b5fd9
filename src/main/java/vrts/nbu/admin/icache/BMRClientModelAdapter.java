/*
 * Gives every BMRClientModelListener callback an empty body, so a subclass overrides only the
 * client-model notifications it handles and ignores the rest.
 */
package vrts.nbu.admin.icache;

/**
 * Being abstract, it cannot be created directly; callers register a subclass of it as the
 * listener.
 */
public abstract class BMRClientModelAdapter implements BMRClientModelListener
{
  public void clientsDeleted(BMRClientModelEvent clientModelEvent) {
  }

  public void clientPreparedForRestore(BMRClientModelEvent clientModelEvent) {
  }

  public void clientDetailsRetrieved(BMRClientModelEvent clientModelEvent) {
  }

  public void clientsRefreshed(BMRClientModelEvent clientModelEvent) {
  }

  public void clientBackupEndDatesRetrieved(BMRClientBackupEndDateModelEvent clientBackupEndDateModelEvent) {
  }

  public void clientRestoreOptionsRetrieved(BMRClientRestoreOptionsModelEvent clientRestoreOptionsModelEvent) {
  }

  public void clientRestoreTaskActive(BMRClientModelEvent clientModelEvent) {
  }

  public void clientVolInfoRetrieved(BMRClientVolInfoModelEvent clientVolInfoModelEvent) {
  }
}
