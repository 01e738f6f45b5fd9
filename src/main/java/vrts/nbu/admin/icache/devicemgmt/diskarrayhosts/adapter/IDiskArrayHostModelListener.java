package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Notifies a listener that the disk array host data(or the list of
 * supported disk arrays) has been fetched or changed.
 */
public interface IDiskArrayHostModelListener extends PortalExceptionListener {

    /**
     * Notify listener when the supported disk array list is fetched.
     * @param event
     */
    public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent event);

    /**
     * Notify listener when the disk array host model has been updated.
     * @param event
     */
    public void modelUpdated(DiskArrayHostEvent event);

    /**
     * Notify listener when the add disk array host request completes.
     * @param event
     */
    public void diskArrayHostAdded(DiskArrayHostEvent event);

    /**
     * Notify listener when the change disk array host request completes.
     * @param event
     */
    public void diskArrayHostChanged(DiskArrayHostEvent event);

    /**
     * Notify listener when the delete disk array hosts request completes.
     * @param event
     */
    public void diskArrayHostsDeleted(DiskArrayHostEvent event);
}
