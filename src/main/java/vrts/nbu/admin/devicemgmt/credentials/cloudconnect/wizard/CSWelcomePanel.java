package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * 
 *         The welcome panel of the Cloud Storage Server wizard.
 */
public class CSWelcomePanel extends CloudStorageServerWizardPanel implements LocalizedConstants
{

    @Override
    protected Component createMainPanel()
    {
        // Four text blocks stacked in column 0. Rows run welcome, disk systems, instructions,
        // bullet, which is not the order the panels are created in below.
        JPanel welcomePanel = new JPanel(new GridBagLayout());

        JPanel welcomePanelText = getTextPanel(LB_CS_Wizard_Welcome_Text, 45);
        JPanel instructionPanelText = getTextPanel(LB_CS_Wizard_Welcome_Text_Instrn,
                45);
        JPanel bulletPanelText = getTextPanel(LB_CS_Wizard_Welcome_Text_Bullet1, 45);
        JPanel diskSystemsPanelText = getTextPanel(LB_CS_Wizard_Welcome_Text_DiskSystems,
                45);
        // Zero weights and NONE fill keep each block at its preferred size, anchored top-left,
        // instead of stretching with the dialog.
        GUIHelper.addTo(welcomePanel, welcomePanelText, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0);
        GUIHelper.addTo(welcomePanel, diskSystemsPanelText, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0), 0.0, 0.0);
        // Blocks are separated by a 20-pixel top inset; the bullet gets only 10 so it sits closer
        // to the instruction text it follows.
        GUIHelper.addTo(welcomePanel, instructionPanelText, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0), 0.0, 0.0);
        GUIHelper.addTo(welcomePanel, bulletPanelText, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 0, 0, 0), 0.0, 0.0);

        return welcomePanel;

    }

    public CSWelcomePanel(CloudStorageServerWizard wizard,
            CloudStorageServerWizardInfo storageServerInfo)
    {
        super(CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE, wizard, storageServerInfo,
                LB_WELCOME_HEADER, null);
        super.setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
    }

    /**
     * Gets the next panel that should appear in the wizard.
     * 
     * @return The next panel in the wizard.
     */
    public int getNextPanel()
    {
        // Leaving this panel always resets the device type option to 1 before moving on to panel
        // 2.
        m_storageServerInfo.setDeviceTypeOption(1);
        return CloudStorageServerWizardConstants.PANEL_SELECT_CLOUD_PROVIDER;
    }

    /**
     * Gets the previous panel that should appear in the wizard.
     * 
     * @return The previous panel in the wizard.
     */

    public int getPreviousPanel()
    {
        // Always -1; this panel offers no previous panel index.
        return -1;
    }

    /**
     * This method is called when all panels are created and the wizard is ready
     * to be displayed.
     * 
     * @param evt An object that could have extra information.
     */
    public void initialize(Object evt)
    {
        // The cancel button is inherited; its label and enabled state are set each time this panel
        // is initialized.
        super.cancelButton.setText(BT_Cancel);
        super.cancelButton.setEnabled(true);
    }

    /**
     * Returns the help topic id. Each panel has their own help topic id.
     * 
     * @return HelpTopicInfo - containing details of the help topic to be
     *         loaded.
     */

    @Override
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Built once on first request and cached in the inherited field; later calls return the
        // same object.
        if(super.m_helpTopicInfo == null)
        {
            super.m_helpTopicInfo = new HelpTopicInfo("Cloud", "HZLIDD_WELCOME_PAGE");
        }
        return super.m_helpTopicInfo;
    }

}
