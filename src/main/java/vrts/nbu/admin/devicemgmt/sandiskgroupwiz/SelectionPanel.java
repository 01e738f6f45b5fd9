package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.StorageServerType;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The panel in the OpenStorage wizard used for selecting the storage server type
 */

public class SelectionPanel extends NBDGWizardPanel implements vrts.nbe.LocalizedConstants, OpenStorageFetchListener,
        NBDGWizardConstants {

    private JVList m_storageServerTypeList;
    private Vector m_stsTypes = new Vector();
    private StorageServerInfo[] m_StorageServers;

    private NBDGWizard m_wizard;

    /**
     * Panel constructor
     * @param nbdgWizInfo contains information common to all panels in the OpenStorage wizard
     */
    public SelectionPanel(NBDGWizardInfo nbdgWizInfo) {

        super(PANEL_SELECTION, nbdgWizInfo, LB_DiskGroup, LB_NBDG_wizard_Select);
        m_wizard = (NBDGWizard) m_NBDGWizardInfo.getWizard();
        setFooterText(LB_To_continue_click_Next);

    }

    /**
     * Passes the list of storage servers to the next panel when the Next button is clicked.
     * Saves which subtype of storage servers was selected in the m_NBDGWizardInfo object.
     * @return Array of storage servers
     */
    public Object getNextArgument() {

        // Stores the chosen type before returning so the next panel can read it from
        // m_NBDGWizardInfo; it is null if nothing is selected.
        m_NBDGWizardInfo.setStorageServerType(getSelectedType());
        return m_StorageServers;
    }

    /**
     * Wraps the panel built by createInnerPanel().
     * @return The main panel of this wizard page.
     */
    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 1.0);

        return panel;
    }

    /**
     * Adds the components to the panel.
     * @return the inner panel that contains the list component and other text components
     */
    private Component createInnerPanel() {

        JPanel localPanel = new JPanel(new GridBagLayout());

        JLabel selectLabel = new JLabel(LB_NBDG_wizard_Select_Type);
        MultilineLabel noteLabel = new MultilineLabel(LB_NBDG_Wizard_Selection_Panel_Note, 3, 45);
        m_storageServerTypeList = new JVList();
        m_storageServerTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JVScrollPane storageServerTypeScrollPane = new JVScrollPane(m_storageServerTypeList);
        FocusedLineBorder m_focusedLineBorder = new FocusedLineBorder(
                storageServerTypeScrollPane.getBackground(), m_storageServerTypeList,
                storageServerTypeScrollPane);
        storageServerTypeScrollPane.setBorder(new CompoundBorder(m_focusedLineBorder, storageServerTypeScrollPane.getBorder()));
        m_storageServerTypeList.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {

                // Next follows every selection change, including the automatic selection after a
                // fetch and the clearing done in initialize.
                setNextButtonState();
            }
        });

        GUIHelper.addTo(localPanel, selectLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 0, 5, 10), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(localPanel, storageServerTypeScrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 0, 10, 20), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(localPanel, noteLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 20), 0.0, 0.0, 1, 1);

        return localPanel;

    }

    /**
     * Calculates and returns which panel to switch to on clicking Next.
     * @return The next panel index
     */
    public int getNextPanel() {

        // The multiple-servers flag is recomputed on every Next, so going back and choosing
        // another type resets it. SummaryPanel reads the flag later.
        String selectedStsType = getSelectedType();
        // Only a host that passes the "6.5.2" compatibility check can allow multiple storage
        // servers, and then only for AdvancedDisk.
        if (HostGenderInfoProvider.isHostVersionCompatible(m_NBDGWizardInfo.getUIargs().getSubject(),
                m_NBDGWizardInfo.getUIargs().getServerName(), "6.5.2")) {
            if (selectedStsType != null && selectedStsType.equals("AdvancedDisk")) {
                m_NBDGWizardInfo.setMultipleStorageServersAllowed(true);
            } else {
                m_NBDGWizardInfo.setMultipleStorageServersAllowed(false);
            }
        } else {
            m_NBDGWizardInfo.setMultipleStorageServersAllowed(false);
        }
        // Only AdvancedDisk with the flag set goes to panel 11. Every other type, and no
        // selection, goes to panel 2.
        if (selectedStsType != null && selectedStsType.equals("AdvancedDisk")
                && m_NBDGWizardInfo.isMultipleStorageServersAllowed())
            return PANEL_STORAGESERVERSADV;
        else
            return PANEL_STORAGESERVERS;
    }

    /**
     * Returns the panel to switch to on clicking Back.
     * @return A constant that represents the previous panel.
     */
    public int getPreviousPanel() {

        return PANEL_WELCOME;
    }

    /**
     * It initializes any information needed before displaying this panel.
     * @param nextpanelArg reference to panel information that need to be displayed.
     */
    public void initialize(Object nextpanelArg) {

        // Clearing first matters because openStorageServerListFetched appends to m_stsTypes.
        // Without it, revisiting this panel would list each type again. Showing the empty vector
        // also drops any old selection while the fetch runs.
        m_stsTypes.clear();
        m_storageServerTypeList.setListData(m_stsTypes);
        populateStorageServerList();
        populateHostTypeInfo();
    }

    /**
     * Returns the help topic to use for this panel. 
     * @return The help topic to use.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_NBDG_SELECT_ARRAYDISK_OR_OPENSTORAGE");
        }
        return m_helpTopicInfo;
    }

    /**
     * Asks the disk group portal for the list of storage servers; the result arrives through this listener
     */
    private void populateStorageServerList() {

        // Buttons stay disabled until a callback runs. Both the success and the exception callback
        // call showNotBusy.
        showBusy();
        m_NBDGWizardInfo.getDiskGroupPortal().fetchOpenStorageServerList(this);
    }

    /**
     * Gets and saves the host gender info from the master server
     */
    private void populateHostTypeInfo() {

        HostGenderInfo m_hostGenderInfo = null;

        try {
            // The release string and number are stored only when the lookup succeeds. On
            // PortalException the earlier values in m_NBDGWizardInfo are left as they were.
            m_hostGenderInfo = m_NBDGWizardInfo.getServerPortal().getHostGenderPortal()
                    .getHostGenderInfo(m_NBDGWizardInfo.getMasterServer(), false);
            m_NBDGWizardInfo.setMasterServerReleaseString(m_hostGenderInfo.getReleaseString());
            m_NBDGWizardInfo.setMasterServerReleaseNum(m_hostGenderInfo.getReleaseNumber());
        } catch (PortalException pex) {
        }
    }

    /**
     * Starts the progress status and disables the wizard buttons
     */
    private void showBusy() {

        m_wizard.startProgressStatus(LB_NBDG_Wizard_FetchingOpenStorageServerList);
        // showNotBusy re-enables 8103 and 8101. It does not touch 8102.
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Stops the progress status, re-enables the wizard buttons and updates the Next button
     */
    private void showNotBusy() {

        m_wizard.stopProgressStatus();
        setEnabled(8103, true);
        setEnabled(8101, true);

        // This also resets the wizard's default button.
        setNextButtonState();
    }

    /**
     *  Enables the next button only while a type is selected.
     */
    private void setNextButtonState() {

        // An index of -1 means no row is selected.
        if (m_storageServerTypeList.getSelectedIndex() != -1) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
        m_wizard.setDefaultButton();
    }

    /**
     * Returns which subtype of OpenStorage was selected in the list
     * @return the subtype of OpenStorage selected, or null if nothing is selected
     */
    private String getSelectedType() {

        if (m_storageServerTypeList.getSelectedIndex() != -1) {
            // The cast holds because openStorageServerListFetched fills the list only with
            // StorageServerType objects.
            return ((StorageServerType) m_storageServerTypeList.getSelectedValue()).getStorageServerType();
        }
        else
            return null;
    }

    /**
     * Populates the list of storage servers in the panel from the server list passed in
     * @param storageServerList The list of storage servers
     */
    public void openStorageServerListFetched(StorageServerInfo[] storageServerList) {

        // keep the fetched servers for the next panel
        m_StorageServers = storageServerList;
        // The same type code 6 is given to each StorageServerType built below.
        String[] availStsTypes = DGPortalClientHelper.listStorageSTSTypesOfType(storageServerList, 6);

        // SureScale types are not offered as OpenStorage.
        for (int i = 0; i < availStsTypes.length; i++)
            if (!"SureScale".equals(availStsTypes[i]) && !"SureScale_crypt".equals(availStsTypes[i]))
                m_stsTypes.addElement(new StorageServerType(LB_OpenStorage, 6, availStsTypes[i]));

        // Because initialize cleared m_stsTypes, the list shows only the types from this fetch.
        m_storageServerTypeList.setListData(m_stsTypes);

        // select a single type automatically; with more than one, the user has to choose.
        if (m_stsTypes != null && m_stsTypes.size() == 1) {
            // The selection fires valueChanged, so Next is enabled without a click.
            m_storageServerTypeList.setSelectedIndex(0);
        }

        showNotBusy();
    }

    /**
     * Required by the OpenStorage fetch listener. Not used in this panel.
     */
    public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumelist) {
    }

    /**
     * Catches any exceptions that occurred in the underlying portal layer and passes it to the user.
     * @param pe Exception event
    */
    public void portalException(PortalExceptionEvent pe) {

        AttentionDialog.showMessageDialog(getParent(), pe.getPortalException().getMessage(), LB_NBDG_Wizard_MediaServers);
        // The buttons are re-enabled after an error so the panel is not left busy. Next stays
        // disabled unless a type is selected.
        showNotBusy();
    }
}
