/*
 * Builds the wizard page where the user picks extra media servers for a storage server, and writes
 * the choice back into the shared wizard info. The panel is built once in createMainPanel;
 * initialize then runs on each display, setting texts by storage type option and refilling the
 * server table from the info object. Navigation and help depend on the same option, so it must
 * already be set when this page is shown. populateInformation puts the primary server in front of
 * the checked ones and saves the combined array.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.AdditionalMediaServersPanel;

/**
 * Wizard page that lets the user select additional media servers for the
 * storage server. The header texts depend on the selected storage type.
 */
public class SSMediaServerConfigPanel extends StorageServerWizardPanel implements
        LocalizedConstants {

    private AdditionalMediaServersPanel mediaServersPanel;

    /**
     * The deduplication headers are only a starting value; initialize replaces them on every
     * display according to the storage type option.
     */
    public SSMediaServerConfigPanel(StorageServerWizard wizard,
            StorageServerWizardInfo wizardinfo) {
        super(StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION, wizard,
                wizardinfo, LB_SS_Media_Config_Page_Header_Deduplication,
                LB_SS_Media_Config_Page_SubHeader_Deduplication);
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(10, 0, 0, 0);

        // The storage type is read once here, at construction; initialize passes it again on each
        // display in case the option changed on an earlier page.
        mediaServersPanel = new AdditionalMediaServersPanel(
                m_storageServerInfo.getStorageTypeOption());
        // Weights 1.0 in both directions with BOTH fill let the server list take all space the
        // page gives it.
        GUIHelper.addTo(mainPanel, mediaServersPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 1.0, 1.0);

        return mainPanel;
    }

    public void initialize(Object panelInfo) {
        // Checkbox marks are cleared only on the first display; later visits, such as coming back
        // from the summary, keep the user's earlier choices.
        if (firstTimeShown) {
            mediaServersPanel.resetCheckBoxMap();
        }
        int selection = m_storageServerInfo.getStorageTypeOption();
        // Option 1 uses the deduplication texts, option 2 the PDDE pair, and any other value the
        // PDDE header with the OpenStorage subheader.
        if (selection == 1) {
            setMainHeader(LB_SS_Media_Config_Page_Header_Deduplication);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_Deduplication);
        } else if (selection == 2) {
            setMainHeader(LB_SS_Media_Config_Page_Header_PDDE);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_PDDE);
        } else {
            setMainHeader(LB_SS_Media_Config_Page_Header_PDDE);
            setSubHeader(LB_SS_Media_Config_Page_SubHeader_OpenStorage);
        }

        cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.LocalizedConstants.BTw_Next);

        cancelButton.setEnabled(true);
        nextButton.setEnabled(true);
        backButton.setEnabled(true);

        String serverList[] = m_storageServerInfo.getAllMediaServers();
        // Copying into a new ArrayList gives the table a list it can grow or shrink; a null array
        // from getAllMediaServers would throw NullPointerException in Arrays.asList.
        ArrayList asList = new ArrayList(Arrays.asList(serverList));
        mediaServersPanel.initializeMediaServersTable(asList);
        mediaServersPanel.setStorageType(m_storageServerInfo
                .getStorageTypeOption());

        // Cleared only after the table is filled, so the first-display reset above has already
        // run.
        setFirstTimeShown(false);
    }

    public int getNextPanel() {
        return StorageServerWizardConstants.PANEL_SUMMARY_PAGE;
    }

    public int getPreviousPanel() {
        // With option 1 the wizard came through the properties page, so Back returns there; every
        // other option goes back to the add storage server page.
        if (m_storageServerInfo.getStorageTypeOption() == 1) {
            return StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES;
        }

        return StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        int stype = m_storageServerInfo.getStorageTypeOption();
        String helpTextString = "HSIDD_STS_MEDIA_SERVER_SELECTION_OS_HELP";
        // Option 1 picks the PDDE key, 2 the PDDO key, and anything else keeps the OS key.
        if (stype == 1)
            helpTextString = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDE_HELP";
        else if (stype == 2)
            helpTextString = "HSIDD_STS_MEDIA_SERVER_SELECTION_PDDO_HELP";
        m_helpTopicInfo = new HelpTopicInfo("Wizard", helpTextString);
        return m_helpTopicInfo;
    }

    public void populateInformation() {
        // For example, checked servers [b, c] with primary a become [a, b, c].
        ArrayList selectedServers = mediaServersPanel
                .getSelectedMediaServers();
        // the primary media server always comes first in the list
        selectedServers.add(0, m_storageServerInfo.getMediaServer());
        // The same array is passed to both setters, so the full list and the selected list hold
        // identical entries.
        String[] serverList = (String[]) selectedServers.toArray(new String[0]);
        m_storageServerInfo.setMediaServerList(serverList);
        m_storageServerInfo.setSelectedMediaServers(serverList);
    }
}
