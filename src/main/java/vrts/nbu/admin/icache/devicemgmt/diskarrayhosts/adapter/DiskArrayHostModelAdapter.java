package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

/**
 * Model listener adapter for listeners wishing to ignore some
 * notification methods.
 */
public abstract class DiskArrayHostModelAdapter
    implements IDiskArrayHostModelListener {

    /**
     * Notification of supported disk array list.
     */
    public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent event) {}

    /**
     * Notification of retrieved model data.
     */
    public void modelUpdated(DiskArrayHostEvent event) {}

    /**
     * Result of disk array host added.
     */
    public void diskArrayHostAdded(DiskArrayHostEvent event) {}

    /**
     * Result of disk array host changed.
     */
    public void diskArrayHostChanged(DiskArrayHostEvent event) {}

    /**
     * Result of disk array host deleted.
     */
    public void diskArrayHostsDeleted(DiskArrayHostEvent event) {}
}
