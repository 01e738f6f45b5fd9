/*
 * Runs the wizard step that creates the cloud storage server and, on rollback, deletes it again.
 * beginState fills the storage server info with the cloud settings and a one-entry media server
 * list, then asks the adapter to create the server. rollbackState asks the same adapter to remove
 * that server. Both calls return their outcome later through the inner listener. The listener
 * queues the next wizard state (credential verification after a successful add, otherwise the
 * finish state) and then reports a status event to the progress listener. The operation id set by
 * the latest begin or rollback call is stamped on every event.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.ArrayList;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * One instance serves both directions, so the create and delete callbacks share the same wizard,
 * helper and listener.
 */
public class CreateStorageServerState implements CSProgressHelperState, LocalizedConstants {
   
       
	    private CSWizardHelper wizardHelper;
	    private CloudStorageServerWizard wizard;
	    private IProgressStateListener listener;
	    private StorageServerListenerImpl storageServerListener;
	    /**
	     * Set anew by each beginState or rollbackState call and read later by the callbacks, so an
	     * event carries the id of whichever of the two ran last.
	     */
	    private int operationID;


	    public CreateStorageServerState(CSWizardHelper wizardHelper , CloudStorageServerWizard wizard , IProgressStateListener listener) 
	    {
	        this.wizardHelper = wizardHelper;
	        this.wizard = wizard;
	        this.listener = listener;
	        // A single callback object is built once and passed to both createStorageServer and
	        // removeStorageServer, so its methods must tell add and delete apart.
	        this.storageServerListener = new StorageServerListenerImpl();
	    }
	    
 
	    public void beginState() 
	    { 
	    	CloudStorageServerWizardInfo info = wizard.getStorageServerWizardInfo();
	     
	     //Update the wizard helper with the operation that is being performed. 
	     wizardHelper.setOperationDescription(Util.format(LB_Adding_Storage_Server, info.getStorageServerName()));
	     //Increment and get the next operation id for the operation that is being performed.
	     operationID = CSProgressReporterPanel.getNextOperationId();
	     //Perform the operation , that is creating the storage server
	     
	     //Needed to set cloud information
	     
	     info.getStorageServerInfo().setStsType(info.getStorageServerType());
	     // The server is always flagged as cloud-enabled here, whatever type was chosen on earlier
	     // pages.
	     info.getStorageServerInfo().setCloudEnabled(true);
	     info.getStorageServerInfo().setCloudProviderName(info.getCloudProvider());
	     // Only the one media server chosen in the wizard is sent, so the list always has exactly
	     // one entry.
	     String[] msArray=new String[1];
	     msArray[0] = info.getMediaServerName();
	     info.setMediaServerList(msArray);
	     // The same array object is given to both the wizard info and the storage server info.
	     info.getStorageServerInfo().setMediaServerList(msArray);
	     // The result is not returned here; it arrives through storageServerAdded or
	     // portalException on the listener.
	     info.getStorageServerAdapter().createStorageServer(info.getStorageServerInfo(), storageServerListener);
	        
	    }

	     
	 
	    public void rollbackState() 
	    { 
	    	CloudStorageServerWizardInfo info = wizard.getStorageServerWizardInfo();
	     
	     //Update the wizard helper with the operation that is being performed. 
	     wizardHelper.setOperationDescription(Util.format(LB_STS_Wizard_DeleteSS, info.getStorageServerName()));
	     //Increment and get the next operation id for the operation that is being performed.
	     operationID = CSProgressReporterPanel.getNextOperationId();
	     //Perform the operation , that is deleting the storage server
	     ArrayList storageServers_ = new ArrayList();
	     // The adapter takes a list, so the single server being rolled back is wrapped in a
	     // one-element list.
	     storageServers_.add(info.getStorageServerInfo());
	     info.getStorageServerAdapter().removeStorageServer(storageServers_, storageServerListener);
	    }
	    
 	    /**
	     * This is the implementation of the IStorageServerListener.
	     * All the Storage Server related callbacks will be gathered in this place.
	     */
	    class StorageServerListenerImpl implements IStorageServerListener
	    {

	        
	        public void portalException(PortalExceptionEvent portalExceptionEvent) 
	        {
	            CSOperationStatusEvent event = new CSOperationStatusEvent();
	            event.setSuccess(false);
	            event.setOperationId(operationID);
	            
	            // Only ADD_SS is treated as a create failure; any other operation code is reported
	            // as a delete failure.
	            if(portalExceptionEvent.getOperation() == StorageServerEvent.ADD_SS) {
	            	event.setOperationDescription(Util.format(LB_Adding_Storage_Server, wizard.getStorageServerWizardInfo().getStorageServerName()));
	            	event.setErrorMessage(portalExceptionEvent.getPortalException().getLocalizedMessage());
	            } else {
	            	event.setOperationDescription(Util.format(LB_STS_Wizard_DeleteSS, wizard.getStorageServerWizardInfo().getStorageServerName()));
	            	event.setErrorMessage(portalExceptionEvent.getPortalException().getLocalizedMessage());
	            }
	            
	            // A failure on either path ends the run: the finish state is queued with false so
	            // the wizard is re-enabled as unsuccessful.
	            FinishState finishState = new FinishState(wizardHelper, false);
	            wizardHelper.runStateLater(finishState);
	            
	            // Routing repeats the same ADD_SS test, so a failed create goes to the creation
	            // callback and everything else goes to the deletion callback.
	            if(portalExceptionEvent.getOperation() == StorageServerEvent.ADD_SS) {
	            	listener.storageServerCreationStatus(event);
	            } else {
	            	listener.storageServerDeletionStatus(event);
	            }
	        }

	    
	        /**
	         * Data model refreshes do not affect this step, so they are ignored.
	         */
	        public void refreshDataModel(StorageServerEvent storageServiceEvent) {}

	    
	      
	        public void storageServerAdded(StorageServerInfo storageServer) {
	            
	            CSOperationStatusEvent event = new CSOperationStatusEvent();
	            event.setSuccess(true);
	            event.setInformation(storageServer);
	            event.setOperationId(operationID);
	            event.setOperationDescription(Util.format(LB_Adding_Storage_Server, wizard.getStorageServerWizardInfo().getStorageServerName()));
	            
	            // A successful add chains straight to verifying credentials for the same media
	            // server that was placed in the one-entry list.
	            VerifyMediaServerCredsState mediaServerCreds = new VerifyMediaServerCredsState(wizardHelper , wizard , listener ,wizard.getStorageServerWizardInfo().getMediaServerName());
	            // The next state is queued before the creation status is reported, so the listener
	            // sees success after the follow-up step has been scheduled.
	            wizardHelper.runStateLater(mediaServerCreds);
	                
	            listener.storageServerCreationStatus(event);
	        }

	        
	        public void storageServerDeleted() 
	        {
	            CSOperationStatusEvent event = new CSOperationStatusEvent();
	            event.setSuccess(true);
	            event.setOperationId(operationID);
	            event.setOperationDescription(Util.format(LB_STS_Wizard_DeleteSS, wizard.getStorageServerWizardInfo().getStorageServerName()));
	            	            
	            // A completed delete also ends with an unsuccessful finish, because deletion only
	            // happens when the wizard is rolling back.
	            FinishState finishState = new FinishState(wizardHelper, false);
	            wizardHelper.runStateLater(finishState);
	            
	            listener.storageServerDeletionStatus(event);                
	        }

	       
	        /**
	         * Updates are not part of create or delete, so nothing is reported.
	         */
	        public void storageServerUpdated() {
	            
	        }
	        
	    }
	    
	    

}
