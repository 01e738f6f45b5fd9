/*
 * Opens the advanced properties dialog when an action fires. The dialog is created on the first
 * event and reused after that. It is reinitialized each time it is shown, and only when it is not
 * already visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class AdvancedPropertiesAction implements ActionListener {
       
    private JDialog parent_ = null;
    private AdvancedPropertiesDialog advancedPropertiesDialog_ = null;
    private CloudStorageServerWizardInfo storageServerInfo_ = null;
     
    public AdvancedPropertiesAction(JDialog parent) {
        parent_ = parent;
    }
    
    public AdvancedPropertiesAction(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        storageServerInfo_ = storageServerInfo;
        parent_ = parent;
    }

    /**
     * Checking isVisible stops a repeated action from rerunning initialize on a dialog that is
     * already open.
     */
    public void actionPerformed(ActionEvent ae) {
         if (advancedPropertiesDialog_ == null) {
             advancedPropertiesDialog_ = new AdvancedPropertiesDialog(storageServerInfo_, parent_);
         }
         if (!advancedPropertiesDialog_.isVisible()){
             advancedPropertiesDialog_.initialize();
             advancedPropertiesDialog_.setVisible(true);
         }
    }
}
