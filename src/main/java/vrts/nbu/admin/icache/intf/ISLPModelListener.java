/*
 * Receives storage service events for fetch, validation failure, create, update, delete and
 * activation. By extending PortalExceptionListener, it also takes portal errors through the same
 * object.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceEvent;

public interface ISLPModelListener extends PortalExceptionListener
{
    /**
     * A validation failure has its own callback, apart from the general exception callback
     * inherited from PortalExceptionListener.
     */
    public abstract void storageServiceFetched(StorageServiceEvent storageserviceevent);
    public abstract void storageServiceValidationFailed(StorageServiceEvent storageserviceevent);

    public abstract void storageServiceCreated(StorageServiceEvent storageserviceevent);

    public abstract void storageServiceUpdated(StorageServiceEvent storageserviceevent);

    public abstract void storageServiceDeleted(StorageServiceEvent storageserviceevent);

    public abstract void storageServiceActivated(StorageServiceEvent storageserviceevent);
};
