/*
 * Builds a wizard page that collects a storage server's name, type, the media server it is added
 * through, and login credentials, then copies them into the shared m_storageServerInfo. When the
 * page is shown, initialize sets up the type field for the current storage type option and asks
 * the server portal for server objects. The page stays busy until MediaServerObjectAdapter
 * receives the result and fills the media server combo; handleStorageServerType then reshapes the
 * layout for the option. validatePage checks the inputs through dialogs, and populateInformation
 * writes the chosen values, including a mangled password and its random key. getNextPanel then
 * picks the following page from the option and the stored media server list.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import vrts.common.server.VMangle;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;

public class AddStorageServerPanel extends StorageServerWizardPanel implements IExecuteWizardPanel {
    /**
     * Editor foreground read before any hint styling, so real text can be shown in its normal
     * color again after the grey hint.
     */
    private Color 			orgTCSColor;
    /**
     * True only while the type editor shows HINT_STRING, so setHintStorageServerType(false) clears
     * the hint but never text the user typed.
     */
    private boolean 			isHintStorageServerType = false;

    /**
     * Maps display names to type keys; getProperty falls back to the name itself, so a type typed
     * by hand that has no entry is stored unchanged.
     */
    private Properties 	storageServerTypeProperties;
    /**
     * Editor of the type combo, set only when that editor is a JTextComponent and left null
     * otherwise.
     */
    private JTextComponent  	tcStorageServerType;
    private LightComboBox   	lstMediaServer,
            			lstStorageServerType;

    private DefaultArrayComboBoxModel mediaServerModel,
            				storageServerTypeModel;
    private CommonTextField 	txtServerName,
            			txtServerType;
    private JVLabel 			lblMediaServer,
            			lblStorageServerName,
            			lblStorageServerType,
            			lblStorageServerTypeKey;
    private MultilineLabel 	lblStorageServerNote;
    private JPanel 			credentialPanel;
    /**
     * Stays null until a fetch succeeds. populateMediaServers uses null to decide whether to
     * fetch, and cleanup resets it so the next showing fetches again.
     */
    private String[] 	    		mediaServers = null;
    /**
     * Media servers plus any cluster names not already in the list; shown in the combo only for
     * option 0.
     */
    private String[] 	    		mediaServersWithCluster = null;
    /**
     * Names of servers of type 3 from the last fetch; for option 1, validatePage compares the
     * chosen media server against them, ignoring case.
     */
    private String[] 	    		masterServers = null;
    private final ServerPortal 		m_serverPortal;
    private final StorageServerWizard 	m_wizard;
    /**
     * One adapter instance receives the result of every fetch this page starts.
     */
    private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();
    /**
     * Written and returned only by getNextPanel, which overwrites it on each call.
     */
    private int                 		nextPanelID = 5;

    private JVLabel lblUserName;
    private JVLabel lblPassword;
    private JVLabel lblConfirmPassword;
    private CommonTextField txtUserName;
    private JPasswordField txtPassword;
    private JPasswordField txtConfirmPassword;
    /**
     * Indexed directly by the storage type option in handleStorageServerType, so the option must
     * be 0 to 3 or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private static String arrPageNote[] = new String[] {
        LocalizedConstants.LB_STS_AdvancedDisk_MediaServer_Page_Note,
        LocalizedConstants.LB_Embedded_PureDisk_Description,
        LocalizedConstants.LB_STS_PureDisk_Storage_Description,
        LocalizedConstants.LB_STS_OpenStorage_Description
    };
    /**
     * Placeholder in the type editor; setServerTypeByProduct treats it like empty text, so no type
     * key is shown for it.
     */
    private static String HINT_STRING = "Enter or select";
    private static Color HINT_COLOR = Color.LIGHT_GRAY;
    /**
     * Ends each missing-field line that validatePage gathers into one message.
     */
    private static final String NEW_LINE = "\n";


    /**
     * m_wizard keeps the wizard passed in, for progress status and default button calls; the
     * portal is taken through getSSWizard.
     */
    public AddStorageServerPanel(StorageServerWizard wizard, StorageServerWizardInfo wizardInfo) {
        super(StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER, wizard, wizardInfo, LocalizedConstants.LB_STS_Wizard_Add_STS1,
              LocalizedConstants.LB_STS_Wizard_Add_STS2);
        m_serverPortal = getSSWizard().getServerPortal();

        m_wizard = wizard;
    }

    /**
     * Option 0 goes to the summary and option 1 to the properties page. Any other option goes to
     * media server configuration only when other media servers remain. Example: option 2 with the
     * only media server selected leaves an empty list, so the summary page follows.
     */
    public int getNextPanel() {
        if (m_storageServerInfo.getStorageTypeOption() == 0)   {
            nextPanelID = StorageServerWizardConstants.PANEL_SUMMARY_PAGE;
        } else if (m_storageServerInfo.getStorageTypeOption() == 1) {
            nextPanelID = StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES;
        } else {
            if ((m_storageServerInfo.getAllMediaServers() != null) && (m_storageServerInfo.getAllMediaServers().length > 0)) {
                nextPanelID = StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION;
            } else {
                nextPanelID = StorageServerWizardConstants.PANEL_SUMMARY_PAGE;
            }
        }
        return nextPanelID;
    }

    public int getPreviousPanel() {
        return StorageServerWizardConstants.PANEL_SELECT_STORAGE_SERVER;
    }

    /**
     * Starts the wizard's progress status and disables the controls with ids 8102, 8101 and 8103
     * until showNotBusy enables them again.
     */
    private void showBusy(String msg) {
        m_wizard.startProgressStatus(msg);

        setEnabled(8102, false);
        setEnabled(8101, false);
        setEnabled(8103, false);
    }

    /**
     * Reverses showBusy and restores the default button; it must run after every showBusy, which
     * is why the adapter's failure callback calls it too.
     */
    private void showNotBusy() {
        m_wizard.stopProgressStatus();

        setEnabled(8103, true);
        setEnabled(8101, true);
        setEnabled(8102, true);
        m_wizard.setDefaultButton();
    }

    /**
     * On the first call, mediaServers is null, so the asynchronous fetch starts and the page stays
     * busy until the adapter fills the combo and calls showNotBusy. Later calls reuse the cached
     * arrays at once.
     */
    private void populateMediaServers() {

        if (mediaServers == null) {

            showBusy(LocalizedConstants.LB_Fetching_Media_Servers);

            m_serverPortal.getServerObjectPortal().getServerObjects(listener);
        } else {
            populateMediaServerCombo();
            showNotBusy();
        }
    }

    /**
     * The list matches the option, and the selection is cleared, so no server is chosen by default
     * and validatePage rejects the page until the user picks one.
     */
    private void populateMediaServerCombo() {
        if (m_storageServerInfo.getStorageTypeOption() == 0) {
            mediaServerModel.changeModel(mediaServersWithCluster);
        } else {
            mediaServerModel.changeModel(mediaServers);
        }

        lstMediaServer.setSelectedIndex(-1);
    }

    /**
     * Each call sets the same single entry again; Properties keeps one value per key, so repeated
     * calls add no duplicates. The combo lists the display names, and setServerTypeByProduct shows
     * the key mapped to the chosen name.
     */
    private void populateStorageServerTypes() {
        storageServerTypeProperties.setProperty("NetApp OnCommand server", "Network_NTAP");
        storageServerTypeModel.changeModel(storageServerTypeProperties.stringPropertyNames().toArray());
        // no type is selected until one is picked: the box shows its hint (handleStorageServerType)
        lstStorageServerType.setSelectedIndex(-1);
    }

    private boolean isOpenStorageServerOption() {
        return (m_storageServerInfo.getStorageTypeOption() == 3);
    }

    /**
     * A null product, or a key label not yet built, is ignored. Empty or hint text blanks the
     * label; other text shows its mapped key or itself. Example: the built-in display name shows
     * its mapped key, while a typed name with no entry is shown as typed.
     */
    private void setServerTypeByProduct(String product) {
        if (product == null || lblStorageServerTypeKey == null) {
            return;
        }
        if ("".equals(product) || HINT_STRING.equals(product)) {
            lblStorageServerTypeKey.setText(" ");
        } else {
            lblStorageServerTypeKey.setText(storageServerTypeProperties.getProperty(product, product));
        }
    }
    /**
     * For option 3 the stored type is the mapped key from the label, not the visible name. For
     * option 3 with the hint showing, the label holds a space that trims to empty, so validatePage
     * reports a missing type.
     */
    private String getInputStorageServerType() {
        return isOpenStorageServerOption() ? lblStorageServerTypeKey.getText().trim() : txtServerType.getText().trim();
    }

    /**
     * txtServerType and lstStorageServerType sit in the same grid cell, and this makes only one of
     * them visible. The name field is editable only for options 2 and 3, because for 0 and 1 it
     * mirrors the chosen media server. The credential section is hidden for option 0 and retitled
     * for the others.
     */
    private void handleStorageServerType(int typeOption) {
        if (typeOption == 3)		{
            txtServerType.setVisible(false);
            lblStorageServerType.setLabelFor(lstStorageServerType);
            lstStorageServerType.setVisible(true);
            lstStorageServerType.setEditable(true);
            lstStorageServerType.setAutocompleteEnabled(true);
            lblStorageServerTypeKey.setVisible(true);
            setHintStorageServerType(true);
        } else {
            lblStorageServerType.setLabelFor(txtServerType);
            txtServerType.setVisible(true);
            lstStorageServerType.setVisible(false);
            lblStorageServerTypeKey.setVisible(false);
        }
        if (typeOption == 2
            || typeOption == 3) {

            txtServerName.setEditable(true);
        } else {
            txtServerName.setEditable(false);
        }
        if (typeOption == 0) {
            credentialPanel.setVisible(false);
        } else {
            Border border = BorderFactory.createEtchedBorder();
            credentialPanel.setBorder(BorderFactory.createTitledBorder(border, getSectionLabel()));
            credentialPanel.setVisible(true);
        }
        lblStorageServerNote.setText(arrPageNote[typeOption]);
    }
    /**
     * Builds the details section (name, type controls, note, media server) and the credential
     * section below it. The listeners wired here keep the type key label in step with the combo
     * editor.
     */
    @Override
    protected Component createMainPanel() {
        Border border;
        final JPanel uiPanel = new JPanel(new GridBagLayout());
        border = BorderFactory.createEtchedBorder();
        final JPanel detailPanel = new JPanel(new GridBagLayout());
        detailPanel.setBorder(BorderFactory.createTitledBorder(border, LocalizedConstants.LB_STS_DETAIL_LBL));

        lblStorageServerName = new JVLabel(LocalizedConstants.LB_STS_Wizard_Server_Name);
        txtServerName = new CommonTextField();
        txtServerName.addValidator(new DefaultLabelValidator());
        lblStorageServerName.setLabelFor(txtServerName);
        txtServerName.setEditable(false);
        GUIHelper.addTo(detailPanel, lblStorageServerName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(detailPanel, txtServerName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 31, 0, 10), 1.0, 0.0, 1, 1);
        final JPanel panel2 = new JPanel(new GridBagLayout());
        lblStorageServerType = new JVLabel(LocalizedConstants.LB_STS_Wizard_Storage_Server_Type);
        txtServerType = new CommonTextField();
        // Warns while the typed type has the rejected prefix; see MyDocumentListener.
        txtServerType.getDocument().addDocumentListener(new MyDocumentListener());
        lblStorageServerType.setLabelFor(txtServerType);
        storageServerTypeProperties = new Properties();
        storageServerTypeModel = new DefaultArrayComboBoxModel();
        lstStorageServerType = new LightComboBox(storageServerTypeModel);
        // Foreground read here, before any hint is applied, so orgTCSColor holds the normal text
        // color.
        Component editorComp = lstStorageServerType.getEditor().getEditorComponent();
        orgTCSColor = editorComp.getForeground();
        if (editorComp instanceof JTextComponent) {
            tcStorageServerType = (JTextComponent)editorComp;
            // Gaining focus removes the hint so the user starts from an empty editor; focusLost
            // does nothing, so the hint does not come back on leaving.
            tcStorageServerType.addFocusListener(new FocusListener() {
                @Override
                public void focusGained(FocusEvent event) {
                    setHintStorageServerType(false);
                }
                @Override
                public void focusLost(FocusEvent event) { }
            });
            // Every insert or removal reads the whole editor text again and updates the key label.
            // This includes setText calls from setHintStorageServerType, so the label follows both
            // typing and programmatic changes.
            tcStorageServerType.getDocument().addDocumentListener(new DocumentListener() {
                private Document doc;
                @Override
                public void insertUpdate(DocumentEvent event) {
                    doUpdate(event);
                }
                @Override
                public void removeUpdate(DocumentEvent event) {
                    doUpdate(event);
                }
                @Override
                public void changedUpdate(DocumentEvent event) { }

                private void doUpdate(DocumentEvent event) {
                    doc = event.getDocument();
                    try {
                        setServerTypeByProduct(doc.getText(0, doc.getLength()));
                    } catch(BadLocationException ex) {
                        setServerTypeByProduct("???");
                    }
                }
            });
        }
        // An empty item shows the hint again. Any other item gets the normal color and its mapped
        // key.
        lstStorageServerType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String curItem = (String)((LightComboBox)event.getSource()).getSelectedItem();
                if ("".equals(curItem) && tcStorageServerType != null) {
                    setHintStorageServerType(true);
                } else {
                    tcStorageServerType.setForeground(orgTCSColor);
                    setServerTypeByProduct(curItem);
                }
            }
        });
        // Starts blank and is filled by setServerTypeByProduct; it sits below the type control in
        // row 2.
        lblStorageServerTypeKey = new JVLabel(" ");
        GUIHelper.addTo(panel2, lblStorageServerType, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 0, 0, 30), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(panel2, txtServerType, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 9, 10, 10),
                        1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel2, lstStorageServerType, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 9, 10, 10),
                        1.0, 0.0, 1, 1);
        GUIHelper.addTo(panel2, lblStorageServerTypeKey, 2, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(1, 12, 10, 10),
                        1.0, 0.0, 1, 1);
        GUIHelper.addTo(detailPanel, panel2, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 1.0, 0.0, 2, 1);
        lblMediaServer = new JVLabel(LocalizedConstants.LB_STS_Wizard_Select_Media);
        mediaServerModel = new DefaultArrayComboBoxModel();
        lstMediaServer = new LightComboBox(mediaServerModel);
        lstMediaServer.setBackground(java.awt.Color.WHITE);
        lblMediaServer.setLabelFor(lstMediaServer);
        // Keeps the server name in step with the media server choice for options 0 and 1.
        addMediaServerActionListener();
        lblStorageServerNote = new MultilineLabel("");
        GUIHelper.addTo(detailPanel, lblStorageServerNote, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 0, 10), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(detailPanel, lblMediaServer, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(detailPanel, lstMediaServer, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 30, 5, 10), 1.0, 0.0, 1, 1);

        // Built once here; handleStorageServerType later shows or hides it and sets its title for
        // the option.
        credentialPanel = getCredentialPanel();

        GUIHelper.addTo(uiPanel, detailPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(uiPanel, credentialPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(5, 0, 0, 0), 1.0, 0.0, 2, 1);
        return uiPanel;
    }

    /**
     * Showing the hint sets the grey placeholder text. Clearing acts only while the hint is
     * showing, so focus never wipes user text. Both paths blank the key label after setText, whose
     * document events have already passed the new text to setServerTypeByProduct.
     */
    private void setHintStorageServerType(boolean isHint) {
        if (isHint) {
            tcStorageServerType.setText(HINT_STRING);
            tcStorageServerType.setForeground(HINT_COLOR);
            setServerTypeByProduct(" ");
            isHintStorageServerType = isHint;
        } else if (isHintStorageServerType) {
            tcStorageServerType.setForeground(orgTCSColor);
            tcStorageServerType.setText("");
            setServerTypeByProduct(" ");
            isHintStorageServerType = isHint;
        }
    }

    /**
     * For options 0 and 1 the read-only name field is set to whatever media server is now
     * selected.
     */
    private void addMediaServerActionListener() {
        lstMediaServer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if ((m_storageServerInfo.getStorageTypeOption() == 0)
                    || (m_storageServerInfo.getStorageTypeOption() == 1)) {
                    String curSelectedMedia = (String)lstMediaServer.getSelectedItem();
                    txtServerName.setText(curSelectedMedia);
                }
            }
        });
    }

    /**
     * Option 0 gets an empty title; its credential section is hidden anyway.
     */
    private String getSectionLabel() {
        String label = "";

        switch (m_storageServerInfo.getStorageTypeOption()) {
        case 1:
            label = LocalizedConstants.LB_Define_Login_Credentials;
            break;
        case 2:
            label = LocalizedConstants.LB_Define_SPA_Login_Credentials;
            break;

        case 3:
            label = LocalizedConstants.LB_Define_OpenStorage_Login_Credentials;
            break;
        }

        return label;
    }

    /**
     * The three fields share one preferred size: the user name field's default height, with the
     * width set to 170.
     */
    private JPanel getCredentialPanel() {
        JPanel userNamePasswordPanel = new JPanel(new GridBagLayout());

        this.lblUserName = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_User_Name_U);
        this.lblPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);
        this.lblConfirmPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Confirm_Password_W);
        this.txtUserName = new CommonTextField();
        this.txtPassword = new JPasswordField();
        this.txtConfirmPassword = new JPasswordField();
        Dimension pw = new Dimension(this.txtUserName.getPreferredSize());
        pw.width = 170;
        this.txtUserName.setPreferredSize(pw);
        this.txtPassword.setPreferredSize(pw);
        this.txtConfirmPassword.setPreferredSize(pw);
        this.lblUserName.setLabelFor(this.txtUserName);
        this.lblPassword.setLabelFor(this.txtPassword);
        this.lblConfirmPassword.setLabelFor(this.txtConfirmPassword);

        GUIHelper.addTo(userNamePasswordPanel, this.lblUserName, 0, 0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(8, 0, 0, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(userNamePasswordPanel, this.txtUserName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,
                        5, 0, 10), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(userNamePasswordPanel, this.lblPassword, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(4, 0,
                        0, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(userNamePasswordPanel, this.txtPassword, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(4,
                        5, 0, 10), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(userNamePasswordPanel, this.lblConfirmPassword, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(4, 0, 5, 10), 0.1, 0.0, 1, 1);
        GUIHelper.addTo(userNamePasswordPanel, this.txtConfirmPassword, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(4, 5, 5, 10), 0.5, 0.0, 1, 1);
        return userNamePasswordPanel;
    }

    private void showErrorMessage(String errorMessage) {
        AttentionDialog.showMessageDialog(this, errorMessage, LocalizedConstants.DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Options 0 to 2 get the type name at the same index of getStorageTypes, read-only. Option 3
     * uses the combo instead. Credentials and name are cleared only on the first showing, so
     * moving back and forth keeps what was typed. handleStorageServerType runs last, after the
     * type model is reset, so the option 3 hint is not overwritten.
     */
    public void initialize(Object arg) {

        int selectedTask = m_storageServerInfo.getStorageTypeOption();
        String storageServerType;
        txtServerType.setText("");

        if ((selectedTask == 0)
            || (selectedTask == 1)
            || (selectedTask == 2)) {
            storageServerType = (selectedTask == 0
                                 ? StorageServerWizardInfo.getStorageTypes()[0]
                                 : (selectedTask == 1
                                    ? StorageServerWizardInfo.getStorageTypes()[1]
                                    : StorageServerWizardInfo.getStorageTypes()[2]));
            txtServerType.setText(storageServerType);
            txtServerType.setEditable(false);
        } else {
            txtServerType.setEditable(true);
        }

        cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
        nextButton.setText(vrts.LocalizedConstants.BTw_Next);
        cancelButton.setEnabled(true);
        populateMediaServers();
        populateStorageServerTypes();

        if (firstTimeShown) {
            txtUserName.setText("");
            txtPassword.setText("");
            txtConfirmPassword.setText("");
            txtServerName.setText("");
        }
        setFirstTimeShown(false);

        handleStorageServerType(m_storageServerInfo.getStorageTypeOption());
    }

    /**
     * The first key is the default for option 0 and any option not listed.
     */
    public HelpTopicInfo getHelpTopicInfo() {

        int selectedTask = m_storageServerInfo.getStorageTypeOption();
        String key = "HSIDD_STS_ADD_SS_AD_HELP";
        if (selectedTask == 1) {
            key = "HSIDD_STS_ADD_SS_PDDE_HELP";
        } else if (selectedTask == 2) {
            key = "HSIDD_STS_ADD_SS_PDDO_HELP";
        } else if (selectedTask == 3)	{
            key = "HSIDD_STS_ADD_SS_OS_HELP";
        }
        m_helpTopicInfo = new HelpTopicInfo("Wizard", key);

        return m_helpTopicInfo;
    }

    /**
     * A missing media server stops all other checks. For options 2 and 3, missing fields are
     * gathered into one message, and the rejected type prefix gets its own dialog. Credentials are
     * checked only if all of that passed. Example: option 2 with an empty name and password shows
     * one dialog with both lines and skips validateUserCredentials.
     */
    protected boolean validatePage() {
        boolean valid = true;
        int seletedTask = m_storageServerInfo.getStorageTypeOption();
        if (lstMediaServer.getSelectedItem() == null || ((String)lstMediaServer.getSelectedItem()).trim().length() == 0) {
            valid = false;
            showErrorMessage(LocalizedConstants.ERROR_MediaServer);
        } else if (seletedTask == 2 || seletedTask == 3) {
            StringBuilder sb = new StringBuilder(256);
            if (txtServerName.getText().trim().length() == 0) {
                valid = false;
                sb.append(LocalizedConstants.ERR_STS_NAME).append(NEW_LINE);
            }
            if (getInputStorageServerType().length() == 0) {
                valid = false;
                sb.append(LocalizedConstants.ERR_STS_TYPE).append(NEW_LINE);
            }
            // Clears the type choice and focuses the combo so the user must pick another type.
            if (seletedTask == 3 && getInputStorageServerType().startsWith("SureScale")) {
                lstStorageServerType.setSelectedIndex(-1);
                lstStorageServerType.requestFocus();
                valid  = false;
                showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }

            if (0 == txtUserName.getText().length()) {
                valid = false;
                sb.append(LocalizedConstants.ERR_STS_USER_NAME).append(NEW_LINE);
            }
            if (0 == txtPassword.getPassword().length) {
                valid = false;
                sb.append(LocalizedConstants.ERR_STS_PASSWORD).append(NEW_LINE);
            }
            if (0 == txtConfirmPassword.getPassword().length) {
                valid = false;
                sb.append(LocalizedConstants.ERR_STS_CONFIRM_PASSWORD).append(NEW_LINE);
            }
            if (sb.length() > 0) {
                showErrorMessage(Util.format(LocalizedConstants.ERR_Add_Storage_Server_Incomplete_Info, sb.toString()));
            }
        }
        // For option 1 this is the only check of the user name and passwords, since the
        // missing-field block above covers only options 2 and 3.
        if (valid && seletedTask != 0 && !validateUserCredentials()) {
            valid = false;
        }
        // Choosing a master server for option 1 asks for confirmation; answering No keeps the user
        // on the page.
        if (valid && seletedTask == 1) {
            String mediaToSet = (String)lstMediaServer.getSelectedItem();
            int masterServNum = masterServers.length;
            boolean isMasterSrv = false;
            for (int msCount = 0; msCount < masterServNum; msCount++) {
                if (mediaToSet.equalsIgnoreCase(masterServers[msCount])) {
                    isMasterSrv = true;
                    break;
                }
            }
            if (isMasterSrv) {
                if (!AttentionDialog.showYesNoDialog(this, LocalizedConstants.ERR_MASTER_SERVER_SELECTED,
                                                     LocalizedConstants.DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
                    valid = false;
                }
            }

        }
        return valid;
    }

    /**
     * Receives the fetch started by populateMediaServers. On failure it only ends the busy state;
     * mediaServers stays null, so the next populateMediaServers fetches again.
     */
    class MediaServerObjectAdapter extends ServerObjectModelAdapter {
        private ServerObjectInfo[] m_ServerObjectInfos = null;

        @Override
        public void portalException(PortalExceptionEvent spe) {
            debugPrintln(64, "--notified m_LockObjServerObjects: failure");
            showNotBusy();
        }

        @Override
        public void serverObjectRefreshed(ServerObjectModelEvent event) {
            Debug.println("Inside  serverObjectRefreshed event " + event);
            System.out.println("Inside  serverObjectRefreshed event " + event);
            // Stores the full result, derives both media server lists and the master list, fills
            // the combo, and only then enables the controls again.
            m_ServerObjectInfos = event.getCompleteServerObjectInfo();
            getMediaServers();

            masterServers = ServerObjectUtilities.getServerNames(ServerObjectUtilities.getServersOfType(m_ServerObjectInfos,
                                                                 3));

            populateMediaServerCombo();

            showNotBusy();
        }

        /**
         * Copies the media server names, then adds each server of type 5 whose name is not yet
         * listed. contains compares case-sensitively. Example: media [a, b] and clusters [b, c]
         * give [a, b, c].
         */
        public void getMediaServers() {
            mediaServers = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);
            ServerObjectInfo[] clusterInfo = ServerObjectUtilities.getServersOfType(m_ServerObjectInfos, 5);
            ArrayList<String> mediaServerList = new ArrayList<String>();
            for (int i = 0; i < mediaServers.length; i++) {
                mediaServerList.add(mediaServers[i]);
                System.out.println("mediaServers " + i + ", " + mediaServers[i]);
            }
            if (clusterInfo != null) {
                for (int j = 0; j < clusterInfo.length; j++) {
                    String sName = clusterInfo[j].getServerName();
                    if (!mediaServerList.contains(sName)) {
                        mediaServerList.add(sName);
                        System.out.println("clusters " + j + ", " + clusterInfo[j]);
                    }
                }
            }
            mediaServersWithCluster = new String[mediaServerList.size()];
            mediaServerList.toArray(mediaServersWithCluster);
        }
    }

    /**
     * Does nothing more; the wizard may always move on from here.
     */
    public boolean nextClicked() {

        return true;
    }

    /**
     * For options 0 and 1 the storage server name is the media server, and otherwise the typed
     * name. AllMediaServers gets every media server except the selected one, ignoring case, and
     * getNextPanel reads that list. Example: media [m1, m2, m3] with M2 selected stores [m1, m3].
     */
    public void populateInformation() {

        String mediaServer = (String)lstMediaServer.getSelectedItem();
        String storageServer;
        int selectedTask = m_storageServerInfo.getStorageTypeOption();
        m_storageServerInfo.setStsSubType(1);
        if ((selectedTask != 2) && (selectedTask != 3)) {
            storageServer = mediaServer;
        } else {
            storageServer = txtServerName.getText().trim();
        }
        m_storageServerInfo.setStorageServerType(getInputStorageServerType());
        m_storageServerInfo.setStorageServerName(storageServer);

        // the selected entry may be a cluster that is not among the media servers
        ArrayList<String> otherServers = new ArrayList<String>();
        for (int i = 0; i < mediaServers.length; i++) {
            if (!mediaServers[i].equalsIgnoreCase(mediaServer)) {
                otherServers.add(mediaServers[i]);
            }
        }
        String[] buffer = otherServers.toArray(new String[otherServers.size()]);
        m_storageServerInfo.setAllMediaServers(buffer);
        m_storageServerInfo.setMediaServer(mediaServer);

        // For any option but 0, a new random hex key is generated on each call. The password is
        // mangled with it, and the mangled password and key are stored together for the selected
        // media server.
        if (selectedTask != 0) {
            StorageServerCredentialInfo stsci = new StorageServerCredentialInfo();
            String pwdUsedKey = null;
            String encryptPwd;
            pwdUsedKey = Util.generateRandomNumInHex();
            encryptPwd = VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY", pwdUsedKey, txtPassword.getText());

            stsci.setMediaServerName(mediaServer);
            stsci.setUserName(txtUserName.getText());
            stsci.setPassword(encryptPwd);
            stsci.setPasswordKey(pwdUsedKey);

            m_storageServerInfo.setCredentialInformation(stsci);
            // Option 1 also stores the user name and password as typed through setSpaUserName and
            // setSpaPassword.
            if (selectedTask == 1) {
                m_storageServerInfo.setSpaUserName(txtUserName.getText());
                m_storageServerInfo.setSpaPassword(txtPassword.getText());
            }
        }
        // Both the media server list and the selected list hold only the chosen server.
        m_storageServerInfo.setMediaServerList(new String[] { mediaServer });

        m_storageServerInfo.setSelectedMediaServers(new String[] { mediaServer });
    }

    /**
     * Clearing the arrays makes the next initialize fetch server objects again;
     * mediaServersWithCluster is rebuilt in the same fetch.
     */
    @Override
    public void cleanup() {
        mediaServers = null;
        masterServers = null;
    }


    /**
     * Shows one dialog for the first failed rule and returns false. The rules are checked in
     * order: valid user name, both passwords non-blank, then the passwords match. Example: the
     * user name "dom\bob" becomes "domabob" before the host name check.
     */
    private boolean validateUserCredentials() {
        boolean validUserCredentials = false;
        String userName = txtUserName.getText();
        String password = txtPassword.getText();
        String confirm_password = txtConfirmPassword.getText();
        // user names follow the host name rules, except that '*', '\' and '/' are allowed
        String hostName = userName.replace('*','a').replace('\\','a').replace('/','a');

        // An empty user name fails even when the validator would accept empty text.
        if (new HostnameValidator().isValid(hostName) && userName.length() != 0) {
            if (Util.isBlank(password) || Util.isBlank(confirm_password)) {
                AttentionDialog.showMessageDialog(this,
                                                  vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.Error_Password_Required,
                                                  vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                                                  JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (password.equals(confirm_password)) {
                validUserCredentials = true;
            } else {
                AttentionDialog.showMessageDialog(this,
                                                  vrts.dbext.LocalizedConstants.LAB_PASSWORD_MISMATCH,
                                                  vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                                                  JOptionPane.ERROR_MESSAGE);
            }
        } else {
            AttentionDialog.showMessageDialog(this,
                                              vrts.nbu.admin.config.LocalizedConstants.ERROR_Invalid_user_name_Please_enter_again,
                                              vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.LocalizedConstants.DG_Change_Storage_Server,
                                              JOptionPane.ERROR_MESSAGE);
        }

        return validUserCredentials;
    }

    /**
     * Watches txtServerType. Each edit that leaves its text starting with the rejected prefix
     * shows an error dialog, once per keystroke while the prefix stays. The text itself is left as
     * it is.
     */
    class MyDocumentListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent event) {
            updateLog(event);
        }

        @Override
        public void removeUpdate(DocumentEvent event) {
            updateLog(event);
        }

        @Override
        public void changedUpdate(DocumentEvent event) { }

        public void updateLog(DocumentEvent event) {
            Document doc = event.getDocument();
            int len = doc.getLength();
            try {
                if (len > 0 && doc.getText(0, len).startsWith("SureScale")) {
                    showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
                }
            } catch (BadLocationException ex) {
                showErrorMessage(LocalizedConstants.ERROR_Storage_Server_Type);
            }
        }
    }
}
