/*
 * Gives each ISLPModelListener callback an empty body, so a subclass overrides only the events it
 * handles. Being abstract, it is only used through such subclasses.
 */
package vrts.nbu.admin.icache.slp.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISLPModelListener;

/**
 * Adapter for StorageService data model listener. All methods do nothing.
 */

public abstract class StorageServiceModelAdapter implements ISLPModelListener {

    public void storageServiceFetched(StorageServiceEvent e){};
	
    public void storageServiceCreated(StorageServiceEvent e){};
	
    public void storageServiceUpdated(StorageServiceEvent e){};
	
    public void storageServiceDeleted(StorageServiceEvent e){};
    
    public void portalException(PortalExceptionEvent e){};
    
    public void storageServiceActivated(StorageServiceEvent e){};

	/**
	 * Also empty; SLPPortal fires this when create or update validation returns findings.
	 */
	public void storageServiceValidationFailed(
			StorageServiceEvent validationFailedEvent) {
		
	}
}
