/*
 * Callback contract for storage unit model observers: one method per kind of change, each given
 * the event, plus the inherited exception callback.
 */
package vrts.nbu.admin.icache;

public interface StorageUnitModelListener extends PortalExceptionListener {

    public void storageUnitAdded(StorageUnitModelEvent event);

    public void storageUnitDeleted(StorageUnitModelEvent event);

    public void storageUnitChanged(StorageUnitModelEvent event);

    public void storageUnitCopied(StorageUnitModelEvent event);

    public void storageUnitRefreshed(StorageUnitModelEvent event);

}
