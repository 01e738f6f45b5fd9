/*
 * First wizard page: it stacks four text blocks vertically and navigates only forward, to storage
 * server selection.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * This is welcome Panel for Storage Server Wizard.
 *
 */

public class SSWelcomePanel extends StorageServerWizardPanel
                implements LocalizedConstants {



    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_SS_Wizard_Welcome_Text, 45);
        JPanel descrPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_Instrn, 45);
        // Each block is a text panel from the base class, separated from the one above by a
        // 20-pixel top inset.
        JPanel plgnPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_Plugins, 45);
        JPanel diskPanel = getTextPanel(LB_SS_Wizard_Welcome_Text_DiskSystems, 45);

        GUIHelper.addTo(panel, textPanel,
            0, 0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0);

        GUIHelper.addTo(panel, descrPanel,
            0, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(20,0,0,0), 0, 0);

        GUIHelper.addTo(panel, plgnPanel,
            0, 2, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(20,0,0,0), 0, 0);

        GUIHelper.addTo(panel, diskPanel,
            0, 3, GridBagConstraints.NORTHWEST,
            GridBagConstraints.NONE, new Insets(20,0,0,0), 0, 0);


        return panel;
    }

    public SSWelcomePanel(StorageServerWizard wizard,
        StorageServerWizardInfo storageServerInfo) {

        // Passes a null subheader, because this page shows only the welcome header.
        super(StorageServerWizardConstants.PANEL_WELCOME_PAGE, wizard, storageServerInfo, LB_WELCOME_HEADER,
            null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
    }

    public int getNextPanel() {
        return StorageServerWizardConstants.PANEL_SELECT_STORAGE_SERVER;
    }

    public int getPreviousPanel() {
        // Returns -1, where other pages return a page id, because this page has no previous page.
        return -1;
    }

    /**
     * Only the Cancel button is relabelled and enabled; the Next and Back buttons are left as they
     * are.
     */
    public void initialize(Object info) {

        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

    }

    public HelpTopicInfo getHelpTopicInfo(){

        // Created on first request and then reused.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo( 
                "Wizard", "HSIDD_STS_WELCOME_HELP");
        }
        return m_helpTopicInfo;
    }
}
