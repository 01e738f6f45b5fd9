/*
 * Shows the outcome of the storage server creation as the wizard's last page. initialize reads the
 * success flag and the server name from the shared wizard info, shows the matching message,
 * enables Finish and disables Cancel and Back. Next hides and disposes this wizard, then opens the
 * disk pool wizard against the same frame.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;

public class SSCreationStatusPanel extends StorageServerWizardPanel implements IExecuteWizardPanel, LocalizedConstants {

    private JVLabel lblOperationStatus;

    public SSCreationStatusPanel(StorageServerWizard ssWizard, StorageServerWizardInfo ssWizardInfo) {
        super(StorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED, ssWizard, ssWizardInfo, LB_SS_Progress_Page_Header, LB_SS_Creation_Status_Page_SubHeader);
        setFooterComponent(makeFooterPanel());
    }

    /**
     * Two footer labels are stacked in one column with a 5-pixel gap: the close instruction on top
     * and the disk pool prompt below it.
     */
    private JPanel makeFooterPanel() {
        JPanel creationStatusFooterPanel = new JPanel(new GridBagLayout());
        JVLabel lblClose = new JVLabel(LBc_Close_Wizard);
        JVLabel lblDiskPoolWizard = new JVLabel(LB_Disk_Pool_Config);

        GUIHelper.addTo(creationStatusFooterPanel, lblClose, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 1.0, 1.0);
        GUIHelper.addTo(creationStatusFooterPanel, lblDiskPoolWizard, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 0, 0, 0), 1.0, 1.0);

        return creationStatusFooterPanel;
    }

    @Override
    protected Component createMainPanel() {
        JPanel creationStatusMainPnl = new JPanel(new GridBagLayout());
        // The label starts empty. initialize writes to it, so initialize depends on
        // createMainPanel having built it first.
        lblOperationStatus = new JVLabel();

        GUIHelper.addTo(creationStatusMainPnl, lblOperationStatus, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0), 1.0, 1.0);
        return creationStatusMainPnl;
    }

    @Override
    public int getNextPanel() {
        return 0;
    }

    // No previous page: the storage server has already been created.
    @Override
    public int getPreviousPanel() {
        return -1;
    }

    @Override
    public void initialize(Object info) {
        // The variable diskPoolName holds the storage server name, which fills the {0} slot of
        // whichever message is chosen.
        String diskPoolName = m_storageServerInfo.getStorageServerName();

        if (m_storageServerInfo.isStorageServerCreationSuccessful()) {

            lblOperationStatus.setText(Util.format(LB_Storage_Server_Creation_Successful, diskPoolName));
        } else {
            lblOperationStatus.setText(Util.format(LB_Storage_Server_Creation_UnSuccessful, diskPoolName));
        }

        finishButton.setEnabled(true);
        cancelButton.setEnabled(false);
        backButton.setEnabled(false);
    }

    // Closes this wizard and continues with the disk pool wizard.
    @Override
    public boolean nextClicked() {
        // This wizard is disposed before the disk pool wizard is created, so it cannot stay on
        // screen behind that wizard.
        m_storageServerWizard.setVisible(false);
        m_storageServerWizard.dispose();

        // The disk pool wizard is built from the same UI argument supplier as this wizard and is
        // positioned over that supplier's frame.
        NBDGWizard diskGrpWzd = NBDGWizard.getNBDGWizard(getSSWizardInfo().getUIArgumentSupplier());
        diskGrpWzd.setLocationRelativeTo(getSSWizardInfo().getUIArgumentSupplier().getFrame());
        diskGrpWzd.startChildOperation();
        return false;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on first request and the same instance is returned on every
        // later call.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_STS_CREATION_STATUS_HELP");
        }
        return m_helpTopicInfo;
    }
}
