/*
 * Hosts an EditDSSUSchedulePanel in a modal dialog opened in change mode, with the dialog itself
 * passed to the panel as its BackupPoliciesView. It answers the view's calls itself: it serves as
 * its own parent window and message logger and hands out the argument supplier given at
 * construction. Node selection, expansion and busy-state requests are ignored.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Window;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.common.IStorageServiceListProvider;
import vrts.nbu.admin.policymgmt.common.VolumePoolListProvider;
import vrts.nbu.admin.policymgmt.dialogs.schedule.EditDSSUSchedulePanel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;

/**
 * This dialog allows the user to manipulate the schedules in a dssu backup policy.
 * 
 */
public class EditDSSUScheduleDialog extends EditScheduleDialog implements BackupPoliciesView {

    private UIArgumentSupplier argSupplier = null;

    public EditDSSUScheduleDialog(Dialog parentDialog, 
                                  UIArgumentSupplier argSupplier, 
                                  VolumePoolListProvider volumePoolListProvider, 
                                  IStorageServiceListProvider storageServiceListProvider) {
        super( parentDialog, true, CHANGE_MODE );
        // Stored before the panel is built, so getUIArgumentSupplier already returns it if the
        // panel asks during construction.
        this.argSupplier = argSupplier;
        EditDSSUSchedulePanel panel = 
            new EditDSSUSchedulePanel(1,
                                      this,
                                      volumePoolListProvider,
                                      storageServiceListProvider);
        commonConstructor( panel );
    }

    public Window getParentWindow() {
        return this;
    }

    public void selectNode( ViewTreeNode treeNode ) { }

    public void expandNode( ViewTreeNode treeNode ) { }

    public UIArgumentSupplier getUIArgumentSupplier( ) {
        return argSupplier;
    }

    public void showBusy( boolean flag ) { }

    public BackupPoliciesMessageLogger getMessageLogger( ) {
        return this;
    }

}
