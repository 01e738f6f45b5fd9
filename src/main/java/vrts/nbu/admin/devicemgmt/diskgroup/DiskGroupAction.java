/*
 * Handles disk group menu commands: new, change, delete, inventory and update volume, with the
 * first three each accepting two command strings. Change dialogs are shared per disk group name
 * through ChangeDGDialogManager, and the inventory presenter is held in a field only while its
 * window stays open. Deletion goes through a confirmation table whose OK starts an asynchronous
 * delete. A console state listener registered in the constructor raises an optional veto against
 * console state changes while any change dialog, change presenter view or inventory view is
 * visible.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Iterator;

import vrts.common.utilities.Debug;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.ConsoleStateEvent;
import vrts.nbe.ConsoleStateHandler;
import vrts.nbe.ConsoleStateListener;
import vrts.nbe.ConsoleStateOptionalVetoException;
import vrts.nbe.ConsoleStateVetoException;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.devicemgmt.DeviceMgmtAction;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class DiskGroupAction extends DeviceMgmtAction 
			implements PortalConstants{

    private HostGenderPortal m_hostGenderPortal = null;
    private IDiskGroupDelegate m_diskGroupDelegate = null;
    private UIArgumentSupplier m_uiArgSup = null;
    private InventoryDiskGroupPresenter m_inventoryDGPresenter = null;
    
	public DiskGroupAction(DeviceMgmtInf device, 
						   UIArgumentSupplier uiArgSup,
						   ServerPortal serverPortal) {
		super(device,serverPortal);		
		m_uiArgSup = uiArgSup;
		m_diskGroupDelegate = serverPortal.getDiskGroupDelegate();
		m_hostGenderPortal = serverPortal.getHostGenderPortal();
		
		// Each DiskGroupAction instance adds its own HandleConsoleState to the static handler.
		ConsoleStateHandler.addConsoleStateListener(new HandleConsoleState());
		
	}
	public void actionPerformed(ActionEvent e) {

		Debug.println(16, "DiskGroupAction : event.getActionCommand(): "+e.getActionCommand());
		if (e.getActionCommand().equals("new-disk-group")||
		    e.getActionCommand().equals("new")) {
		    
			showNewNBDGWizard();			

		} else if (e.getActionCommand().equals("change-disk-group")||
		    e.getActionCommand().equals("change")) {
		    		    
		    doChangeAction();
			
		} else if (e.getActionCommand().equals("delete-disk-group")||
		    e.getActionCommand().equals("delete")) {
		    		    
			// The cast succeeds only if getSelectedObjects returns an array whose runtime type is
			// NBDiskGroupInfo[]; an Object[] holding disk groups would throw ClassCastException.
			Object[] selectedObjects = deviceMgmtInf_.getSelectedObjects();
			ConfirmDeletionHelper helper = new ConfirmDeletionHelper((NBDiskGroupInfo[])selectedObjects);
			helper.showConfirmDialog();
		} else if (e.getActionCommand().equals("inventory-disk-group")){
			
			NBDiskGroupInfo selectedDisk = (NBDiskGroupInfo)deviceMgmtInf_.getSelectedObject();
		
			// The first inventory command builds and initializes the presenter; later commands
			// reload it with the new selection and bring its existing view to the front.
			if(m_inventoryDGPresenter == null){								
				m_inventoryDGPresenter = new InventoryDiskGroupPresenter(deviceMgmtInf_, m_diskGroupDelegate);
				m_inventoryDGPresenter.init(selectedDisk);
			}else {
				m_inventoryDGPresenter.reinit(selectedDisk);
				m_inventoryDGPresenter.getView().show();
				m_inventoryDGPresenter.getView().toFront();
			}
			((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
			
			// The listener resets the field when the window closes, so the next command builds a
			// fresh presenter. Each command on a reused view adds one more listener.
			m_inventoryDGPresenter.getView().addWindowListener(new WindowAdapter() {
				public void windowClosed(WindowEvent event) {
					 m_inventoryDGPresenter=null;
				}
			});
			
		} else if (e.getActionCommand().equals("update-disk-volume")){
			
			NBDiskGroupInfo nbdgInfo = (NBDiskGroupInfo)deviceMgmtInf_.getSelectedObject();
			
			UpdateDiskVolumeDialog updateDisk = new UpdateDiskVolumeDialog(deviceMgmtInf_.getFrame(), 
															m_uiArgSup, 
															nbdgInfo,  
															m_diskGroupDelegate);
		}
		
	}	
		
	/**
	 * A registered dialog is reused only while visible. A hidden or missing one is replaced, and
	 * the new one is registered under the same name and shown. Only the reuse path clears the main
	 * window's wait cursor.
	 */
	public void doChangeAction(){
		NBDiskGroupInfo obj = (NBDiskGroupInfo)deviceMgmtInf_.getSelectedObject();
		ChangeOpenStorageDGDlg changeDlg = ChangeDGDialogManager
				.getChangeOpenStorageDGDlg(obj.getName());

		if (changeDlg == null || !changeDlg.isVisible()) {

			changeDlg = new ChangeOpenStorageDGDlg(
					m_uiArgSup, deviceMgmtInf_, m_hostGenderPortal,
					m_diskGroupDelegate, obj);
						
			ChangeDGDialogManager.addChangeOpenStorageDGDialog(
					obj.getName(), changeDlg);									
			changeDlg.show();

		}else{								
			changeDlg.toFront();
			((DeviceMgmt)deviceMgmtInf_).setWaitCursor(false);
		}

	}
	
	/**
	 * The wait cursor covers only the wizard lookup and its start call.
	 */
	private void showNewNBDGWizard() {

		deviceMgmtInf_.setWaitCursor(true);
				
		NBDGWizard m_wizard = NBDGWizard.getNBDGWizard(m_uiArgSup );
		m_wizard.setLocationRelativeTo( m_uiArgSup.getFrame() );
		m_wizard.startChildOperation();
		deviceMgmtInf_.setWaitCursor(false);
	}
	
	/**
	 * Acts both as the confirmation dialog's action listener, since showConfirmDialog passes this,
	 * and as the callback for the delete request.
	 */
	class ConfirmDeletionHelper extends NBDGModelAdapter
							    implements ActionListener{
		
		private NBDiskGroupInfo[] m_diskGroupInfo;
		private TableDialog confirmDialog = null;
		
		ConfirmDeletionHelper(NBDiskGroupInfo[] diskGroupInfo){
			m_diskGroupInfo = diskGroupInfo;		
		}
				
		/**
		 * Names keep the selection order. confirmDialog is non-null here because showConfirmDialog
		 * assigns it before showing it, and it is hidden right after the request is sent, before
		 * the result arrives.
		 */
		public void actionPerformed(ActionEvent e) {	
		    
			String[] diskGroupNames = new String[m_diskGroupInfo.length];
			
			deviceMgmtInf_.setWaitCursor(true);
            for(int i=0;i<m_diskGroupInfo.length;i++){                	
      			diskGroupNames[i] = m_diskGroupInfo[i].getName();                
      		}
                
   		    m_diskGroupDelegate.deleteNBDG(diskGroupNames,this);
   		    
			confirmDialog.setVisible(false);
		    		
		}
		
		/**
		 * On success this only clears the wait cursor set in actionPerformed.
		 */
		public void diskGroupsDeleted(NBDGModelEvent event){

			deviceMgmtInf_.setWaitCursor(false);

		}

		/**
		 * The full message goes to the debug log at level 4, and the status code and messages are
		 * shown to the user.
		 */
		public void portalException(PortalExceptionEvent e) {
		    
		    Debug.println(4, e.getPortalException().getMessage(), true);
		    deviceMgmtInf_.displayMMErrorMessage(
		        MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
			    e.getPortalException().getStatusCode(),
			    e.getPortalException().getMessages());
			    
		    deviceMgmtInf_.setWaitCursor(false);
		}
	    
		public void showConfirmDialog(){
			
			// The table has one column, and each row holds one selected disk group name.
			String[] cols = {vrts.nbu.admin.LocalizedConstants.ST_Disk_Group};
			
			confirmDialog = new TableDialog(deviceMgmtInf_.getFrame(),
					LocalizedConstants.DG_DELETE_DISK_GROUP, TableDialog.DEFAULT_IMAGE, 
					LocalizedConstants.ST_Deleting_following_disk_groups, cols, false,
					this, true, 
					LocalizedConstants.ST_Are_you_sure_to_delete_following_disk_groups,false);


			// Populate the TableDialog Object
			confirmDialog.removeRows();

            for(int i=0;i<m_diskGroupInfo.length;i++){
			    confirmDialog.addRow(m_diskGroupInfo[i].getName());
			}
			
			confirmDialog.setVisible(true);			
		}
	}
	
	
	/**
	 * Checks change presenters first, then OpenStorage change dialogs, then the inventory view,
	 * and stops at the first visible one with an optional veto. The other two callbacks only log.
	 */
	class HandleConsoleState implements ConsoleStateListener {

	    public void consoleStateChangeRequested(ConsoleStateEvent event) throws ConsoleStateVetoException, ConsoleStateOptionalVetoException {
	    	Debug.println("consoleStateChangeRequested.....");
	    	
	    	Collection presenters = ChangeDGDialogManager.getAllPresenters();
	    	
	    	if(presenters != null) {
	    		
	    		Iterator iterator = presenters.iterator();
	    		ChangeDiskGroupPresenter changePresenter = null;
	    		
	    		while(iterator.hasNext()){
		    		// The cast requires every entry returned by getAllPresenters to be a
		    		// ChangeDiskGroupPresenter.
		    		changePresenter = (ChangeDiskGroupPresenter)iterator.next();
					if(changePresenter.getView() != null  && changePresenter.getView().isVisible()){
						throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_Change_DG_dialog_open);
					}
	    		}
	    	}
	    			
    		Collection openStorageDialogs = ChangeDGDialogManager.getAllChangeOpenStorageDialogs();

    		if (openStorageDialogs != null) {
    			
				Iterator iter = openStorageDialogs.iterator();
				ChangeOpenStorageDGDlg diag = null;
				
				while (iter.hasNext()) {
					diag = (ChangeOpenStorageDGDlg) iter.next();
					
					if (diag.isVisible()) {
						throw new ConsoleStateOptionalVetoException(
								LocalizedConstants.ERROR_Change_DG_dialog_open);
					}
				}
			}
	    	
	    	// The null checks stop the test when no inventory presenter exists or it has no view
	    	// yet.
	    	if((m_inventoryDGPresenter != null) && (m_inventoryDGPresenter.getView() != null) && (m_inventoryDGPresenter.getView().isVisible())){
	    		throw new ConsoleStateOptionalVetoException(LocalizedConstants.ERROR_Inventory_DG_dialog_open);
	    	}
	    }

	    public void consoleStateChangeWillOccur(ConsoleStateEvent event) {
	    	Debug.println("consoleStateChangeWillOccur.....");
	    }

	    public void consoleStateChangeCancelled(ConsoleStateEvent event) {
	    	Debug.println("consoleStateChangeCancelled.....");
	    }
	}


}
