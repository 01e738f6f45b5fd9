/*
 * Opens the advanced platform dialog when an action fires. The dialog is created on the first
 * event and reused after that. It is reinitialized from the shared storage server info each time
 * it is shown, and only when it is not already visible.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class AdvancedPlatformAction implements ActionListener {
       
    private JDialog parent_ = null;
    private AdvancedPlatformDialog advancedPropertiesDialog_ = null;
    private CloudStorageServerWizardInfo storageServerInfo_ = null;
     
    public AdvancedPlatformAction(JDialog parent) {
        parent_ = parent;
    }
    
    public AdvancedPlatformAction(CloudStorageServerWizardInfo storageServerInfo, JDialog parent) {
        storageServerInfo_ = storageServerInfo;
        parent_ = parent;
    }

    public void actionPerformed(ActionEvent ae) {
         // The dialog is built lazily with the info and parent given here; with the one-argument
         // constructor the info stays null.
         if (advancedPropertiesDialog_ == null) {
             advancedPropertiesDialog_ = new AdvancedPlatformDialog(storageServerInfo_, parent_);
         }
         if (!advancedPropertiesDialog_.isVisible()){
             advancedPropertiesDialog_.initialize();
             advancedPropertiesDialog_.setVisible(true);
         }
    }
}
