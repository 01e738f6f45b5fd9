/*
 * Opens the change dialog for the storage server selected in the manager and keeps at most one
 * visible dialog per server name. The presenters are held in ChangeSTSDialogManager, keyed by the
 * server name. A dialog for that name that is still showing is brought to the front. Otherwise a
 * new dialog and presenter are built, registered and initialised.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.event.ActionEvent;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerDialog;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.ChangeStorageServerPresenter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerCredentialAction extends CommonAbstractAction implements LocalizedConstants {

    private OpenStorageServersManager openStorageServerManager;
    private UIArgumentSupplier m_uiArgSup;

    public StorageServerCredentialAction(OpenStorageServersManager osManager, UIArgumentSupplier uiArgSup) {
        openStorageServerManager = osManager;
        m_uiArgSup = uiArgSup;
    }

    public void actionPerformed(ActionEvent event) {
        // Logged at debug level 16 before dispatch; any command other than CHANGE_STORAGE_SERVER
        // is ignored.
        Debug.println(16, "StorageServerAction : event.getActionCommand(): " + event.getActionCommand());
        if (event.getActionCommand().equals(OpenStorageServersManager.CHANGE_STORAGE_SERVER)) {
            doChangeAction();
        }
    }

    public void doChangeAction() {
        // The selected object must be a StorageServerInfo, or the cast throws.
        showChangeDialog((StorageServerInfo) openStorageServerManager.getSelectedObject());
    }

    private void showChangeDialog(StorageServerInfo stInfo) {
        //get the presenter and show the dialog if it is not already visible
        ChangeStorageServerPresenter mPresenter = ChangeSTSDialogManager.getChangeStorageServerPresenter(stInfo.getName());
        // Reuse needs all three conditions: a registered presenter, a view, and that view visible.
        // A closed dialog fails the test, so a fresh one is built.
        if (mPresenter != null && mPresenter.getView() != null && mPresenter.getView().isVisible()) {
            mPresenter.getView().toFront();
            // The wait cursor is cleared here because no new dialog will be initialised.
            openStorageServerManager.setWaitCursor(false);
        } else {

            //create dialog and presenter.
            ChangeStorageServerDialog dialog = new ChangeStorageServerDialog(openStorageServerManager.getFrame(), stInfo, m_uiArgSup);
            mPresenter = new ChangeStorageServerPresenter(dialog, m_uiArgSup, stInfo);
            // Registering under the same name replaces any earlier presenter, so later lookups
            // find this one. init runs after registration.
            ChangeSTSDialogManager.addChangeSTSPresenter(stInfo.getName(), mPresenter);
            mPresenter.init();
        }
    }
}
