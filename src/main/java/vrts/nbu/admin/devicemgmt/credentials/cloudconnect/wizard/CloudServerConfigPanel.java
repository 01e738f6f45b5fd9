/*
 * Drives the cloud storage server wizard page where the user picks a media server and enters cloud
 * provider credentials. On initialize it loads a credential sub-panel whose class is named in the
 * wizard info, then starts an asynchronous chain: the open storage server list sets the encryption
 * and deduplication flags and may pick an existing storage server, then a server group refresh
 * maps appliance nodes to their groups, and then appliance servers or cloud-configured media
 * servers fill the combo box. Choosing a server that belongs to an appliance group records all of
 * that group's nodes, so populateInformation writes one credential entry per node. Every choice
 * travels to later panels through the shared wizard info m_storageServerInfo.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.server.VMangle;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 * Wizard page for the media server and cloud credentials; it also implements IExecuteWizardPanel,
 * and its listener inner classes write back into this panel's fields as fetch results arrive.
 */
public class CloudServerConfigPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel {

    private LightComboBox lstMediaServer;
    /**
     * Backing model of the media server combo; its contents are replaced wholesale by
     * populateMediaServerCombo from the mediaServers array.
     */
    private DefaultArrayComboBoxModel mediaServerModel;
    private JVLabel lblMediaServerName;
    private CommonImageButton btnAdvancedProperties;
    /**
     * Created once, on the first initialize, and then reused for every later initialize of this
     * page.
     */
    private AdvancedPropertiesAction advancedPropertiesAction_ = null;
    private JLabel lblCreateAccount;
    private JLabel lblAppliance1;
    private MultilineLabel lblCreateAccount1;
    private MultilineLabel lblCreateAccount2;
    private MultilineLabel lblAppliance2;
    /**
     * Target of the create-account link; it starts empty and is read from the wizard info in
     * initialize, which then rewrites the link text with the new value.
     */
    private String strURL = "";
    private final ServerPortal m_serverPortal;
    private final CloudStorageServerWizard m_wizard;
    /**
     * Names currently offered in the combo, set by whichever fetch listener finishes last:
     * appliance servers in the SureScale path, or cloud-configured media servers in the other
     * path.
     */
    private String[] mediaServers = null;
    /**
     * One shared receiver for cloud-configured media server results; both branches of
     * ServerGroupListenerNonSureScale pass it to fetchCloudConfiguredMediaServers.
     */
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();

    public CloudServerConfigPanel(final CloudStorageServerWizard wiz, final CloudStorageServerWizardInfo storageServerInfo) {
        super(CloudStorageServerWizardConstants.PANEL_CLOUD_SERVER_CONFIGURATION, wiz, storageServerInfo, LocalizedConstants.LB_CTS_Wizard_Add_STS1, LocalizedConstants.LB_CTS_Wizard_Cloud_Provider_Credentials);
        // The portal comes from the wizard and supplies the server group, disk group and server
        // object delegates that all the fetches below use.
        m_serverPortal = getSSWizard().getServerPortal();
        serverGroupDelegate = m_serverPortal.getServerGroupDelegate();
        this.m_wizard = wiz;
        // Built here so that populateMediaServers can hand the same listener instance to every
        // open storage fetch.
        openStorageServersListener = new OpenStorageServersListener();
    }

    /**
     * Holder for the provider-specific credential UI; initialize empties it and puts the new
     * credential panel at its top.
     */
    private JPanel panel;

    /**
     * Provider-specific credential editor, loaded by class name in initialize;
     * populateInformation, validatePage and showNotBusy all read from it, so they need initialize
     * to have run first.
     */
    private ICredentialPanel credentialPanel;
    private JPanel mainPanel;
    private JPanel infoPanel;
    private JVLabel lblInfo;
    private JVLabel lblAppliance;
    /**
     * Names of every node in the selected server's appliance group, or null when the selected
     * server belongs to no such group; populateInformation creates one credential per entry.
     */
    private String[] mediaServerList = null;
    private final String NO = "No";
    private final String YES = "Yes";
    private OpenStorageServersListener openStorageServersListener;
    private IServerGroupDelegate serverGroupDelegate = null;
    /**
     * Existing storage server of the raw or encryption type for this provider, kept so the
     * non-SureScale listener can check its media servers against appliance membership.
     */
    private StorageServerInfo nonSureScaleStorageServer = null;
    /**
     * Maps each appliance node name to its server group; rebuilt on every successful group
     * refresh, set to null when a refresh fails, and read by the combo's selection handler.
     */
    private HashMap<String, ServerGroupInfo> appplianceMap = null;
    private MultilineLabel lblSureScaleNote;
    private JVLabel lblSureScaleInfo;
    /**
     * Set true when a deduplication storage server of this provider's type already exists; the
     * same listener also shows the information panel in that case.
     */
    private boolean sureScaleExists = false;
    @Override
    protected Component createMainPanel() {

        this.mainPanel = new JPanel(new GridBagLayout());
        this.lblSureScaleNote = new MultilineLabel(LocalizedConstants.LB_Info_SureScale_Media_Servers_Only);
        Font lblfont = this.lblSureScaleNote.getFont();
        this.lblSureScaleNote.setFont(lblfont.deriveFont(Font.PLAIN));
        this.lblSureScaleNote.setColumns(40);
        // Icon label shown beside the information note; the single space gives it a non-empty
        // text.
        this.lblSureScaleInfo = new JVLabel(" ", new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_info)), SwingConstants.LEFT);

        this.lblMediaServerName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Media_Server_Name);
        this.mediaServerModel = new DefaultArrayComboBoxModel();
        this.lstMediaServer = new LightComboBox(mediaServerModel);
        this.lstMediaServer.setBackground(Color.WHITE);
        // On each selection the handler records the server name in the wizard info and decides
        // whether it belongs to a multi-node appliance group, which controls the appliance warning
        // and which servers receive credentials.
        this.lstMediaServer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                LightComboBox b = (LightComboBox) event.getSource();
                String mediaServerName = (String) b.getSelectedItem();
                m_storageServerInfo.setMediaServerName(mediaServerName);
                // The Next button's state is captured before showBusy disables controls and
                // restored afterwards, so a selection never turns Next on or off.
                boolean isNextEnable = nextButton.isEnabled();
                if (mediaServerName != null) {
                    showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);
                    // Reset on every selection, so a server that sits in no appliance group goes
                    // back to the single-server credential path.
                    mediaServerList = null;
                    // appplianceMap is null until a group refresh succeeds; in that case every
                    // server is treated as standalone.
                    if (appplianceMap != null && appplianceMap.size() > 0 && appplianceMap.containsKey(mediaServerName)) {
                        ServerGroupInfo sinfo = appplianceMap.get(mediaServerName);
                        ArrayList<String> tmpMediaServers = new ArrayList<String>();
                        List<ServerGroupServerInfo> servers = sinfo.getServers();
                        for (int i = 0; i < servers.size(); i++) {
                            tmpMediaServers.add(servers.get(i).getServerName());
                        }

                        // For example, a group with nodes n1 and n2 gives ["n1","n2"], and its
                        // group name becomes the default appliance server group.
                        mediaServerList = tmpMediaServers.toArray(new String[0]);
                        m_storageServerInfo.setDefaultApplianceServerGroup(sinfo.getServerGroupName());
                    }
                    // The warning needs more than one node: a group holding only the selected
                    // server still fills mediaServerList, but it shows no warning.
                    boolean isAppliance = mediaServerList != null && (mediaServerList.length > 1);
                    lblAppliance.setVisible(isAppliance);
                    lblAppliance1.setVisible(isAppliance);
                    lblAppliance2.setVisible(isAppliance);
                    // When the credential panel has not yet fetched its storage pool name,
                    // showNotBusy keeps the page busy with a different message instead of
                    // re-enabling buttons.
                    showNotBusy();
                    nextButton.setEnabled(isNextEnable);
                    m_wizard.setDefaultButton();

                }
            }
        });

        this.lblMediaServerName.setLabelFor(lstMediaServer);
        this.lblInfo = new JVLabel("", new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);
        this.lblCreateAccount1 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1);
        lblCreateAccount1.setColumns(40);
        lblfont = lblCreateAccount1.getFont();
        lblCreateAccount1.setFont(lblfont.deriveFont(Font.PLAIN));
        // HTML anchor text makes the label look like a link; the mouse listener below, not the
        // href, opens the address.
        lblCreateAccount = new JLabel("<html><a href=\"" + strURL + "\">" + LocalizedConstants.LB_CTS_Wizard_CreateAccount_2 + "</a></html>");
        lblCreateAccount.setFont(lblfont.deriveFont(Font.PLAIN));
        lblCreateAccount2 = new MultilineLabel(Util.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3, m_storageServerInfo.getCloudProviderAccountType()));
        Dimension dim1 = new Dimension(lblCreateAccount2.getPreferredSize());
        // A fixed width of 430 pixels makes the multiline text wrap inside the bordered box rather
        // than widen the dialog.
        dim1.width = 430;
        lblCreateAccount2.setPreferredSize(dim1);
        lblCreateAccount2.setFont(lblfont.deriveFont(Font.PLAIN));
        lblCreateAccount.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                lblCreateAccount.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent e) {
                lblCreateAccount.setCursor(Cursor.getDefaultCursor());
            }

            // Opens whatever strURL holds at the moment of the click, which is the value set by
            // the most recent initialize; errors are only printed to the debug log.
            public void mouseClicked(MouseEvent e) {
                try {
                    openURL(strURL);
                } catch (Exception ex) {
                    Debug.println(ex);
                }
            }
        });
        JPanel panelInfo = new JPanel(new GridBagLayout());
        panelInfo.setBorder(BorderFactory.createLineBorder(java.awt.Color.gray));
        // Warning icon in column 0 spans two rows, so both text lines in column 1 sit beside it.
        GUIHelper.addTo(panelInfo, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5),
                0.0, 0.0, 1, 2);

        GUIHelper.addTo(panelInfo, lblCreateAccount2, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5),
                0.0, 0.0, 3, 1);

        GUIHelper.addTo(panelInfo, lblCreateAccount, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5),
                0.0, 0.0, 3, 1);

        panelInfo.revalidate();

        lblAppliance = new JVLabel("", new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);

        lblAppliance1 = new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
        lblAppliance1.setFont(lblfont.deriveFont(Font.PLAIN));

        lblAppliance2 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
        dim1 = new Dimension(lblAppliance2.getPreferredSize());
        dim1.width = 430;
        lblAppliance2.setPreferredSize(dim1);
        lblAppliance2.setFont(lblfont.deriveFont(Font.PLAIN));

        JPanel panelAppliance = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panelAppliance, lblAppliance, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);

        GUIHelper.addTo(panelAppliance, lblAppliance1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 5), 0.0, 0.0, 3, 1);

        GUIHelper.addTo(panelAppliance, lblAppliance2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 5, 5), 0.0, 0.0, 3, 1);

        panelAppliance.revalidate();

        infoPanel = new JPanel(new BorderLayout(10, 10));
        infoPanel.setBorder(
                BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(java.awt.Color.gray),
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));

        infoPanel.add(lblSureScaleInfo, BorderLayout.WEST);
        infoPanel.add(lblSureScaleNote, BorderLayout.CENTER);

        // Running grid row index; each y++ places the next component on the following row.
        int y = 0;
        JPanel verticalGlue1 = new JPanel(new BorderLayout(0, 0));
        Dimension d = verticalGlue1.getPreferredSize();
        // A fixed 75 pixel height on empty panels at the top and bottom pads the content
        // vertically.
        d.height = 75;
        verticalGlue1.setPreferredSize(d);
        GUIHelper.addTo(mainPanel, verticalGlue1, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                1.0, 0.0, 3, 1);

        // This box stays hidden until the open storage listener finds an existing deduplication
        // storage server.
        GUIHelper.addTo(mainPanel, infoPanel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25), 0.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, lblMediaServerName, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0.0,
                0.0, 1, 1);
        GUIHelper.addTo(mainPanel, lstMediaServer, 1, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 25), 0.0,
                0.0, 2, 1);
        GUIHelper.addTo(mainPanel, panelAppliance, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 25), 1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, y++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 25), 1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, lblCreateAccount1, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25),
                1.0, 0.0, 3, 1);

        GUIHelper.addTo(mainPanel, panelInfo, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 25), 0.0, 0.0,
                3, 1);

        // Empty until initialize adds the credential panel, since the credential panel's class
        // depends on the chosen provider.
        panel = new JPanel(new BorderLayout(0, 0));
        GUIHelper.addTo(mainPanel, panel, 0, y++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 1.0, 0.0,
                3, 1);

        btnAdvancedProperties = new CommonImageButton(LocalizedConstants.LB_CTS_Wizard_AdvancedProperties);
        GUIHelper.addTo(mainPanel, btnAdvancedProperties, 0, y++, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 25),
                1.0, 0.0, 3, 1);

        JPanel verticalGlue2 = new JPanel(new BorderLayout(0, 0));
        d = verticalGlue2.getPreferredSize();
        d.height = 75;
        verticalGlue2.setPreferredSize(d);
        GUIHelper.addTo(mainPanel, verticalGlue2, 0, y, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0,
                0.0, 3, 1);

        return mainPanel;
    }

    @Override
    public boolean nextClicked() {
        return true;
    }

    @Override
    public void initialize(final Object data) {
        // The appliance warning and the SureScale note start hidden; the selection handler and the
        // open storage listener reveal them when their conditions hold.
        lblAppliance.setVisible(false);
        lblAppliance1.setVisible(false);
        lblAppliance2.setVisible(false);
        infoPanel.setVisible(false);
        Dimension dim = new Dimension(lblMediaServerName.getPreferredSize());
        // The preferred column width is a string in the wizard info; it has to parse as a decimal
        // integer, otherwise parseInt throws.
        dim.width = Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth());
        lblMediaServerName.setPreferredSize(dim);

        try {
            // The class name comes from the wizard info; newInstance needs a public no-argument
            // constructor, and the instance must implement ICredentialPanel.
            credentialPanel = (ICredentialPanel) Class.forName(m_storageServerInfo.getCloudProviderCredentialPanelClass()).newInstance();
            this.panel.removeAll();
            // The credential panel gets the same label column width, a value of 200, and this page
            // as its third argument.
            this.panel.add(credentialPanel.createCredentialPanel(Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth()), 200, this),
                    BorderLayout.NORTH);
        } catch (Exception e) {
        }

        strURL = m_storageServerInfo.getCloudProviderUrl();
        // The provider name fills two placeholders in the SureScale note text.
        lblSureScaleNote.setText(Util.format(LocalizedConstants.LB_Info_SureScale_Media_Servers_Only, new String[] {m_storageServerInfo.getCloudProvider(), m_storageServerInfo.getCloudProvider()}));
        lblCreateAccount1.setText(Util.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_1, m_storageServerInfo.getCloudProviderAccountType()));
        lblCreateAccount2.setText(Util.format(LocalizedConstants.LB_CTS_Wizard_CreateAccount_3, m_storageServerInfo.getCloudProviderAccountType()));
        lblCreateAccount.setText("<html><a href=\"" + strURL + "\">" + LocalizedConstants.LB_CTS_Wizard_CreateAccount_2 + "</a></html>");

        // Starts the asynchronous fetch chain; the combo stays empty until a listener fills it,
        // and the page remains busy until then.
        populateMediaServers();

        cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        nextButton.setEnabled(false);
        backButton.setEnabled(true);

        if (advancedPropertiesAction_ == null) {
            advancedPropertiesAction_ = new AdvancedPropertiesAction(this.getSSWizardInfo(),
                    (javax.swing.JDialog) (this.getSSWizardInfo().getDialog(this)));
        }
        // Clicking the advanced properties button runs the action built above against the wizard
        // info and the wizard's dialog.
        btnAdvancedProperties.addActionListener(advancedPropertiesAction_);
    }

    /**
     * Chooses the next page in priority order: deduplication when supported, otherwise encryption
     * when its panel is to be shown, otherwise the summary page.
     */
    public int getNextPanel() {
        if (m_storageServerInfo.isSupportsDeduplication())
            return CloudStorageServerWizardConstants.PANEL_DEDUPLICATION;
        else if (m_storageServerInfo.showEncryptionPanel())
            return CloudStorageServerWizardConstants.PANEL_ENCRYPTION;
        else
            return CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE;
    }

    @Override
    public int getPreviousPanel() {
        return CloudStorageServerWizardConstants.PANEL_SELECT_CLOUD_PROVIDER;
    }

    /**
     * Builds the help topic from the provider prefix minus its last character; a prefix of "XY_"
     * gives a topic ending in "XY". An empty prefix makes substring throw.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String topic = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_"
                + m_storageServerInfo.getCloudProviderPrefix().substring(0, m_storageServerInfo.getCloudProviderPrefix().length() - 1);
        m_helpTopicInfo = new HelpTopicInfo("Cloud", topic);
        return m_helpTopicInfo;
    }

    /**
     * Copies the page's choices into the wizard info: storage pool name, storage server type,
     * cloud flags, account name and password, the credential summary and one
     * StorageServerCredentialInfo per target media server. It needs credentialPanel to be loaded,
     * so it has to run after initialize.
     */
    public void populateInformation() {
        String selectedMS = (String) lstMediaServer.getSelectedItem();
        Properties prop = credentialPanel.getCredentialPanelValues();
        // Only credential panels that report a storage pool name set it here; otherwise the
        // earlier value is kept.
        if (prop.containsKey("STORAGE_POOL_NAME")) {
            m_storageServerInfo.setStoragePoolName(prop.getProperty("STORAGE_POOL_NAME"));
        }
        // The storage server type is the provider short name followed by the raw-type suffix.
        m_storageServerInfo.setStorageServerType(m_storageServerInfo.getCloudProviderShortName()
                + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
        m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);
        m_storageServerInfo.getStorageServerInfo().setCloudProviderName(m_storageServerInfo.getCloudProvider());

        m_storageServerInfo.setMasterAccountName(prop.getProperty("USER_NAME"));
        m_storageServerInfo.setPassword(prop.getProperty("PASSWORD"));
        m_storageServerInfo.setCredentialSummaryList(credentialPanel.getCredentialSummaryList());
        ArrayList<StorageServerCredentialInfo> credentialList = new ArrayList<StorageServerCredentialInfo>();

        // Each call generates a new hex key; the password is mangled with it, and the key is saved
        // next to the mangled value in every credential entry, so entries from one call share one
        // key.
        String key = Util.generateRandomNumInHex();
        String realPasswd = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", key, prop.getProperty("PASSWORD"));

        StorageServerCredentialInfo credentialInfo = null;

        boolean isEnabeDedupSupport = false;
        // Cleared before the credential list is built, so this page leaves no deduplication server
        // name from an earlier pass.
        m_storageServerInfo.setDeduplicationServerName(null);
        // Taken only when the selected server belongs to an appliance group with at least one
        // node; then every node receives identical credentials and becomes the media server list.
        if (mediaServerList != null && (mediaServerList == null || mediaServerList.length != 0)) {
            // HA appliance
            for (int i = 0; i < mediaServerList.length; i++) {
                credentialInfo = new StorageServerCredentialInfo();
                credentialInfo.setUserName(prop.getProperty("USER_NAME"));
                credentialInfo.setPassword(realPasswd);
                credentialInfo.setPasswordKey(key);
                credentialInfo.setMediaServerName(mediaServerList[i]);

                credentialList.add(credentialInfo);
            }
            m_storageServerInfo.setMediaServerList(mediaServerList);
            m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
        } else {
            // All other types of media servers.
            if (selectedMS != null) {
                m_storageServerInfo.setMediaServerName(selectedMS);
                String selectedMSAsArray[] = new String[1];
                selectedMSAsArray[0] = selectedMS;
                m_storageServerInfo.setMediaServerList(selectedMSAsArray);
                m_storageServerInfo.getStorageServerInfo().setMediaServerList(selectedMSAsArray);
            }
            credentialInfo = new StorageServerCredentialInfo();
            credentialInfo.setMediaServerName(selectedMS);
            credentialInfo.setUserName(prop.getProperty("USER_NAME"));
            credentialInfo.setPassword(realPasswd);
            credentialInfo.setPasswordKey(key);

            credentialList.add(credentialInfo);
        }
        // The list replaces any credentials stored earlier, so going back and forward through the
        // wizard does not pile up duplicate entries.
        m_storageServerInfo.setCredentialInformation(credentialList);

        // The license check runs only when the flag is true; otherwise deduplication is marked
        // unsupported and its enabled value is set to "No".
        if (isEnabeDedupSupport
                && StorageServerLicenseVerifier.isLicensedForSureScaleSS(getSSWizard().getServerPortal().getSubject(),
                        getSSWizard().getServerPortal().getServerName())) {
            m_storageServerInfo.setSupportsDeduplication(true);
        } else {
            m_storageServerInfo.setSupportsDeduplication(false);
            m_storageServerInfo.setDeduplicationEnabled("No");
        }
    }

    /**
     * Fails when no media server is selected or the selection is blank; otherwise it takes the
     * credential panel's own check, where an empty message means valid. Only the first failure
     * gets a dialog.
     */
    protected boolean validatePage() {
        boolean validated = true;

        if (lstMediaServer.getSelectedItem() == null
                ||
                ((String) lstMediaServer.getSelectedItem()).trim().length() == 0) {
            validated = false;
            showErrorMessage(LocalizedConstants.ERR_Select_Media_Server);
        } else {
            String msg = credentialPanel.validateCredentialPanel();
            if (!"".equalsIgnoreCase(msg)) {
                showErrorMessage(msg);
                validated = false;
            }
        }
        return validated;
    }

    private void showErrorMessage(final String msg) {
        AttentionDialog.showMessageDialog(this, msg, LocalizedConstants.DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Starts a browser for the address. On Windows the command goes through rundll32 and url.dll.
     * Elsewhere it runs "which" on each name in the list and uses the first one that exits with
     * status 0. Any exception is shown in a message dialog.
     */
    public static void openURL(final String url) {
        String osName = System.getProperty("os.name");
        try {
            if (osName.startsWith("Windows")) {
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
            } else { // assume Unix or Linux
                String[] browsers = {"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape"};
                String browser = null;
                // The loop stops as soon as browser is set, so the order of the array sets the
                // preference.
                for (int count = 0; count < browsers.length && browser == null; count++)
                    if (Runtime.getRuntime().exec(new String[] {"which", browsers[count]}).waitFor() == 0)
                        browser = browsers[count];
                Runtime.getRuntime().exec(new String[] {browser, url});
            }
        } catch (Exception e) {
            javax.swing.JOptionPane.showMessageDialog(null,
                    LocalizedConstants.ERR_Opening_Browser + ":\n" + e.getLocalizedMessage());
        }
    }

    /**
     * Starts the wizard's progress status with the message and disables the controls with ids
     * 8101, 8102 and 8103.
     */
    public void showBusy(final String msg) {
        m_wizard.startProgressStatus(msg);
        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Ends busy mode only after the credential panel reports its storage pool name as fetched; it
     * then re-enables 8101 and 8103 and leaves 8102 disabled. Otherwise it stays busy with the
     * storage pool message, so some later call has to run it again to clear the progress status.
     */
    public void showNotBusy() {
        if (credentialPanel.IsStoragePoolNameFetched()) {
            m_wizard.stopProgressStatus();
            setEnabled(8103, true);
            setEnabled(8101, true);
            setEnabled(8102, false);
            m_wizard.setDefaultButton();
        } else {
            showBusy(LocalizedConstants.LB_Fetching_Storage_Pool_Name);
        }

    }

    /**
     * First link of the fetch chain; the result arrives in openStorageServersListener, which
     * starts the server group refresh.
     */
    private void populateMediaServers() {
        showBusy(LocalizedConstants.LB_Fetching_Media_Servers);
        m_serverPortal.getDiskGroupDelegate().fetchOpenStorageServerList(openStorageServersListener);
    }

    /**
     * Loads mediaServers into the combo model. When the list is not empty it selects the first
     * entry, which fires the combo's action handler and its appliance check. When it is empty it
     * clears the selection and disables the combo. mediaServers must be non-null here.
     */
    private void populateMediaServerCombo() {
        mediaServerModel.changeModel(mediaServers);
        if (mediaServers.length > 0) {
            lstMediaServer.setEnabled(true);
            lstMediaServer.setSelectedIndex(0);
        } else {
            lstMediaServer.setSelectedIndex(-1);
            lstMediaServer.setEnabled(false);
        }
    }

    /**
     * Receives the cloud-configured media server list, the last step of the non-SureScale path,
     * and also portal failures from that fetch.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {

        @Override
        public void portalException(final PortalExceptionEvent event) {
            debugPrintln(64, "--notified m_LockObjServerObjects: failure");
            // The portal exception's message goes straight into the error dialog, and busy mode is
            // then released through showNotBusy.
            showErrorMessage(event.getPortalException().getMessage());
            showNotBusy();
        }

        @Override
        public void cloudEnabledMediaServerListFetched(final CloudEnabledMediaServerListFetchedEvent evt) {
            Debug.println("Inside  cloudEnabledMediaServerListFetched event " + evt);
            mediaServers = evt.getCloudEnabledMediaServerList();
            // An empty list shows an error and disables the combo, and populateMediaServerCombo
            // also clears the selection; a non-empty list goes through the combo's selection
            // handler on its first entry.
            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
                lstMediaServer.setEnabled(true);
            }
            populateMediaServerCombo();
            showNotBusy();
        }
    }

    /* fetch open storage listener */
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        @Override
        public void portalException(PortalExceptionEvent e) {
            showErrorMessage(e.getPortalException().getMessage());
            showNotBusy();
        }

        @Override
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] volumes) {
        }

        @Override
        public void openStorageServerListFetched(StorageServerInfo[] infos) {
            m_storageServerInfo.setExistingStorageServerName(null);
            // Storage server types are the provider short name plus a suffix: the dedup suffix
            // marks SureScale servers, and the crypt suffix marks encrypting servers.
            StorageServerInfo[] sureScaleStorageServers = DGPortalClientHelper.filterStorageServersBySTSType(infos,
                    m_storageServerInfo.getCloudProviderShortName()
                            + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);
            StorageServerInfo[] encStorageServers = DGPortalClientHelper.filterStorageServersBySTSType(infos,
                    m_storageServerInfo.getCloudProviderShortName()
                            + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeCrypt);
            // check if KMS is already configured .
            if (encStorageServers != null && encStorageServers.length > 0) {
                m_storageServerInfo.setShowEncryptionPanel(false);
                m_storageServerInfo.setKmsServerName(null);
                m_storageServerInfo.setHmkPassphrase(null);
                m_storageServerInfo.setHostMasterKeyID(null);
                m_storageServerInfo.setKpkPassphrase(null);
                m_storageServerInfo.setKeyProtectionKeyID(null);
                m_storageServerInfo.setEncryptionEnabled(NO);
                m_storageServerInfo.setKMSAlreadyConfigured(true);
            } else {
                m_storageServerInfo.setShowEncryptionPanel(true);
                m_storageServerInfo.setKMSAlreadyConfigured(false);
            }
            // When a SureScale server exists, the first one found becomes both the existing and
            // the new storage server name, the deduplication page is hidden, and the combo is
            // later limited to appliance servers.
            if (sureScaleStorageServers != null && sureScaleStorageServers.length > 0) {
                nonSureScaleStorageServer = null;
                infoPanel.setVisible(true);
                sureScaleExists = true;
                m_storageServerInfo.setExistingStorageServerName(sureScaleStorageServers[0].getName());
                m_storageServerInfo.setStorageServerName(sureScaleStorageServers[0].getName());
                m_storageServerInfo.setShowDeduplicationPanel(false);
                ServerGroupListener sgl = new ServerGroupListener();
                // The listener is registered and also passed to the refresh; ServerGroupListener
                // removes itself in both its callbacks, so each refresh gets one response.
                serverGroupDelegate.addServerGroupModelListener(sgl);
                serverGroupDelegate.refreshServerGroups(sgl);

            } else {
                nonSureScaleStorageServer = null;
                infoPanel.setVisible(false);
                sureScaleExists = false;
                // Without an encrypting server, the first raw server of this provider is used
                // instead; for example, no crypt servers and raw servers [R1] give R1 as the
                // existing storage server.
                if (encStorageServers == null || encStorageServers.length == 0) {
                    encStorageServers = DGPortalClientHelper.filterStorageServersBySTSType(infos,
                            m_storageServerInfo.getCloudProviderShortName() + LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);
                }
                if (encStorageServers != null && encStorageServers.length > 0) {
                    nonSureScaleStorageServer = encStorageServers[0];
                    m_storageServerInfo.setExistingStorageServerName(nonSureScaleStorageServer.getName());
                    m_storageServerInfo.setStorageServerName(nonSureScaleStorageServer.getName());
                }
                m_storageServerInfo.setShowDeduplicationPanel(true);
                ServerGroupListenerNonSureScale sgl = new ServerGroupListenerNonSureScale();
                serverGroupDelegate.addServerGroupModelListener(sgl);
                serverGroupDelegate.refreshServerGroups(sgl);
            }
        }

    }

    /** Listener for the ServerGroupModel */

    class ServerGroupListener extends ServerGroupModelAdapter {

        public void serverGroupRefreshed(ServerGroupModelEvent evt) {
            serverGroupDelegate.removeServerGroupModelListener(this);
            ServerGroupInfo serverGroupInfo[] = evt.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
            ArrayList<String> tmpMediaServers = new ArrayList<String>();
            appplianceMap = new HashMap<String, ServerGroupInfo>();
            for (int i = 0; i < serverGroupInfo.length; i++) {
                // Server groups of type "5" or "HAAppliance" count as appliance groups; servers of
                // any other group are neither offered nor mapped.
                if ("5".equals(serverGroupInfo[i].getServerGroupType()) || "HAAppliance".equals(serverGroupInfo[i].getServerGroupType())) {
                    List<ServerGroupServerInfo> servers = serverGroupInfo[i].getServers();
                    for (int j = 0; j < servers.size(); j++) {
                        ServerGroupServerInfo sinfo = servers.get(j);
                        tmpMediaServers.add(sinfo.getServerName());
                        // A server listed in two appliance groups is added to the combo twice, and
                        // the map keeps the group that comes later.
                        appplianceMap.put(sinfo.getServerName(), serverGroupInfo[i]);
                    }

                }
            }
            mediaServers = tmpMediaServers.toArray(new String[0]);
            if (mediaServers.length == 0) {
                showErrorMessage(LocalizedConstants.ERR_NoMediaServer);
                lstMediaServer.setEnabled(false);
            } else {
                lstMediaServer.setEnabled(true);
            }
            populateMediaServerCombo();
            showNotBusy();

        }

        @Override
        public void portalException(PortalExceptionEvent pe) {
            // After a failed refresh the map is null, so every later selection counts as
            // standalone, and the combo keeps its earlier contents.
            appplianceMap = null ;
            debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
            serverGroupDelegate.removeServerGroupModelListener(this);
            showNotBusy();
        }
    }

    /** Listener for the ServerGroupModel */

    class ServerGroupListenerNonSureScale extends ServerGroupModelAdapter {

        public void serverGroupRefreshed(ServerGroupModelEvent evt) {
            serverGroupDelegate.removeServerGroupModelListener(this);
            ServerGroupInfo serverGroupInfo[] = evt.getCompleteServerGroupInfo();
            debugPrintln(64, "DeduplicationPanel.ServerGroupListener.serverGroupRefreshed ");
            ArrayList<String> tmpMediaServers = new ArrayList<String>();
            appplianceMap = new HashMap<String, ServerGroupInfo>();
            for (int i = 0; i < serverGroupInfo.length; i++) {
                if ("5".equals(serverGroupInfo[i].getServerGroupType()) || "HAAppliance".equals(serverGroupInfo[i].getServerGroupType())) {
                    List<ServerGroupServerInfo> servers = serverGroupInfo[i].getServers();
                    for (int j = 0; j < servers.size(); j++) {
                        ServerGroupServerInfo sinfo = servers.get(j);
                        tmpMediaServers.add(sinfo.getServerName());
                        appplianceMap.put(sinfo.getServerName(), serverGroupInfo[i]);
                    }

                }
            }
            // The deduplication page stays hidden unless the existing storage server uses a media
            // server that belongs to no appliance group.
            m_storageServerInfo.setShowDeduplicationPanel(false);
            m_storageServerInfo.setNonSupportedMediaServerList(null);
            if (nonSureScaleStorageServer != null) {
                String[] mediaServerNames = nonSureScaleStorageServer.getMediaServerList();
                ArrayList<String> notSupportedmediaServers = new ArrayList<String>();
                for (int i = 0; i < mediaServerNames.length; i++) {
                    // For example, an existing server using A and B with only A in an appliance
                    // group yields a not-supported list of [B] and turns the deduplication page
                    // on.
                    if (!tmpMediaServers.contains(mediaServerNames[i])) {
                        notSupportedmediaServers.add(mediaServerNames[i]);
                        m_storageServerInfo.setShowDeduplicationPanel(true);
                    }
                }
                m_storageServerInfo.setNonSupportedMediaServerList(notSupportedmediaServers);
            }
            // The combo is filled by MediaServerObjectAdapter when this fetch returns, not from
            // the appliance list built above.
            m_serverPortal.getServerObjectPortal().fetchCloudConfiguredMediaServers(listener);

        }

        @Override
        public void portalException(PortalExceptionEvent pe) {
            debugPrintln(64, "--notified DeduplicationPanel.ServerGroupListener: failure");
            serverGroupDelegate.removeServerGroupModelListener(this);
            // A failure clears the appliance map and the not-supported list and hides the
            // deduplication page, yet it still fetches the cloud-configured media servers, so the
            // combo is filled anyway.
            appplianceMap = null ;
            m_storageServerInfo.setShowDeduplicationPanel(false);
            m_storageServerInfo.setNonSupportedMediaServerList(null);

            m_serverPortal.getServerObjectPortal().fetchCloudConfiguredMediaServers(listener);
        }
    }
}
