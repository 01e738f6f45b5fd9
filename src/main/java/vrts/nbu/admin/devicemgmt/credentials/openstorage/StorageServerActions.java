/*
 * Turns storage server commands into UI and portal calls: it opens the add wizards, asks before
 * deleting, and has the portal's storage-server adapter sync or remove servers. Deletion takes two
 * steps. The delete command builds m_confirmDialog with this action as its listener, and the
 * dialog's "OK" comes back into actionPerformed, which disposes the dialog and starts the removal.
 * Sync and remove run asynchronously: the busy animation is shown once the request is sent, and
 * StorageServerListenerImpl hides it when the adapter reports an update, a deletion or an
 * exception.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudStorageServerWizard;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerWizard;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

@SuppressWarnings({"rawtypes"})
public class StorageServerActions extends CommonAbstractAction implements LocalizedConstants {

    private ServerPortal serverPortal_ = null;
    private final UIArgumentSupplier m_uiargs;
    private final OpenStorageServersManager m_manager;
    // Set by showConfirmDialog and cleared in the "OK" branch, which dereferences it, so "OK" is
    // only handled after a confirmation dialog has been built.
    private TableDialog m_confirmDialog;

    public StorageServerActions(OpenStorageServersManager manager, ServerPortal serverportal, UIArgumentSupplier uiargs) {
        m_manager = manager;
        this.serverPortal_ = serverportal;
        m_uiargs = uiargs;
    }



    /**
     * Function to handle action events
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // The command must be non-null, since each branch calls equals on it.
        String actionName = event.getActionCommand();

        if (actionName.equals(OpenStorageServersManager.NEW_STORAGE_SERVER)) {
            showAddSSWizard();
        } else if(actionName.equals(OpenStorageServersManager.NEW_CLOUD_STORAGE_SERVER)) {
            showAddCSWizard();
        } else if (event.getActionCommand().equals(OpenStorageServersManager.DELETE_STORAGE_SERVER)) {
            showConfirmDialog(m_manager.getSelectedRowObjectList());
        } else if (event.getActionCommand().equals(OpenStorageServersManager.UPDATE_STORAGE_SERVER)) {
            syncEMMWithStorageServer();
        } else if (event.getActionCommand().equals("OK")) {
            m_confirmDialog.setVisible(false);
            m_confirmDialog.dispose();
            m_confirmDialog = null;
            m_manager.showBusyAnimation();
            // Removal reads the manager's selection at the moment of confirmation, not the list
            // that was shown in the dialog.
            removeStorageServers(m_manager.getSelectedRowObjectList());

        }
    }

    /**
     * function to sync EMM with Storage Server	  
     *
     */
    public void syncEMMWithStorageServer() {
        // The manager's selected object must be a StorageServerInfo, or the cast throws. The
        // result arrives later through a new listener, not as a return value.
        serverPortal_.getStorageServerPortalAdapter().synchStorageServerWithEMMDB(
                ((StorageServerInfo) m_manager.getSelectedObject()), new StorageServerListenerImpl());

        m_manager.showBusyAnimation();

    }

    /**
     * function to remove Storage Server
     *array list
     */
    public void removeStorageServers(ArrayList list) {
        serverPortal_.getStorageServerPortalAdapter().removeStorageServer(list,
                new StorageServerListenerImpl());
        m_manager.showBusyAnimation();
    }

    // An inner, non-static class, so its callbacks reach the enclosing m_manager. Only the update,
    // delete and exception callbacks act. The added and refresh callbacks do nothing.
    class StorageServerListenerImpl implements IStorageServerListener {
        @Override
        public void portalException(PortalExceptionEvent event) {
            Debug.println(4, event.getPortalException().getMessage(),
                    true);
            // error is shown in a message... what about cancelled or
            // disconnect?
            m_manager.getMessageDisplayer()
                    .showMessage(
                            event.getPortalException().getMessages(),
                            vrts.nbu.LocalizedConstants.ST_ERROR,
                            JOptionPane.ERROR_MESSAGE);
            // Hiding the animation here stops the busy state from staying on after a failed
            // request.
            m_manager.hideBusyAnimation();
        }

        @Override
        public void storageServerAdded( StorageServerInfo stsInfo) {
        }

        @Override
        public void storageServerDeleted() {
            m_manager.hideBusyAnimation();
           
        }

        @Override
        public void storageServerUpdated() {
            m_manager.hideBusyAnimation();
            

        }

        @Override
        public void refreshDataModel(StorageServerEvent storageServerEvent) {

        }
    }

    public void doDeleteAction() {

        showConfirmDialog(m_manager.getSelectedRowObjectList());
    }

    /**
    * Shows the "Confirm Deletion" dialog
    * @param selectedObjects the storage servers to be deleted.
    */
    public void showConfirmDialog(ArrayList selectedObjects) {
        // The confirmation table has a single column, which holds each server's name.
        String[] columnNames = new String[1];
        columnNames[0] = CH_SServer;
        m_confirmDialog = new TableDialog(m_manager.getFrame(),
                LB_SS_Delete,
                TableDialog.DEFAULT_IMAGE,
                ST_Deleting_storageservers,
                columnNames,
                false,
                this, true,
                ST_sure_to_delete_storageservers,
                false);
        // Clears any rows before the current selection is listed. An empty selection gives an
        // empty table.
        m_confirmDialog.removeRows();
        for (int i = 0; i < selectedObjects.size(); i++) {
            // Each selected item must be a StorageServerInfo; only its name is shown.
            m_confirmDialog.addRow(((StorageServerInfo)selectedObjects.get(i)).getName());
        }
        m_confirmDialog.setVisible(true);
    }

    public void doNewAction() {
        // show the wizard
        showAddSSWizard();
    }
    
    public void doNewCloudAction() {
        // show the cloud server addition wizard
        showAddCSWizard();
    }

    /**
     * Shows the wizard to add a new storage server
     */
    public void showAddSSWizard() {
        // Show the wizard
        StorageServerWizard wizard = new StorageServerWizard(m_uiargs);
        // The wizard is centred on the supplier's frame before startChildOperation runs it.
        wizard.setLocationRelativeTo(m_uiargs.getFrame());
        // start add server wizard
        wizard.startChildOperation();
    }
    
    /**
     * Shows the wizard to add a new cloud storage server
     */
    public void showAddCSWizard() {
        // Show the wizard
        CloudStorageServerWizard wizard = new CloudStorageServerWizard(m_uiargs);
        wizard.setLocationRelativeTo(m_uiargs.getFrame());
        // start add server wizard
        wizard.startChildOperation();
    }

}
