package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.SSOperationStatusEvent;

/**
 * The outcome of one step of the cloud storage server wizard; the same as a step of the storage
 * server wizard.
 */
public class CSOperationStatusEvent extends SSOperationStatusEvent {

    public CSOperationStatusEvent() {
    }
}
