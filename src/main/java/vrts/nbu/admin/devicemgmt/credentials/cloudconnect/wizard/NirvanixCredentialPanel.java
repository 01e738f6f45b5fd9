/*
 * Builds a Swing credential form with an opt-in checkbox, fields for account name, password and
 * storage pool name, and tries to pre-fill the pool name from an existing storage server.
 * createCredentialPanel starts an asynchronous fetch of open storage servers and shows a busy
 * indicator. OpenStorageServersListener then picks a matching server and requests its properties,
 * and StorageServerPropertyListener scans them for the pool-name key; the success and failure
 * callbacks of that chain set isStoragePoolNameFetched and clear the busy state. A shared document
 * listener re-checks the three fields on every edit and toggles the parent's control 8102, while a
 * focus listener swaps a grey placeholder in and out of the pool field.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * createCredentialPanel must run before any other method, since it creates the widgets, the parent
 * reference and the listeners that all the others read.
 */
public class NirvanixCredentialPanel
        implements ICredentialPanel {

    private CommonTextField txtMasterAccountName;
    private CommonTextField txtStoragePoolName;
    private JPasswordField txtPassword;
    private JVLabel lblMasterAccountName;
    private JVLabel lblPassword;
    private JVLabel lblStoragePoolName;
    private JVLabel lblStoragePoolNameInfoIcon;
    
    /**
     * Gates the whole form: while it is unchecked, all three fields are disabled and the account
     * and password are cleared.
     */
    private JVCheckBox chkHasAccount;
    
    /**
     * Set by casting the JPanel passed to createCredentialPanel, so that panel must be a
     * CloudServerConfigPanel.
     */
    private CloudServerConfigPanel parentCloudServerConfigPanel;
    
    private StorageServerPropertyListener propertiesListener;

    private OpenStorageServersListener m_listener;

    public final static String KEY_STORAGE_POOL_NAME = "STORAGE_POOL_NAME";
    /**
     * Passed as both arguments of the pool-name CharValidator; characters outside this set, such
     * as a space or '.', are not in the list and so are outside what the validator is given.
     */
    private final static String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~`!@#$%^&()_-+={};',";
    /**
     * Document property key; each field's Document is tagged under it with one of the three int
     * constants below, so the one shared listener can tell which field changed.
     */
    private final String NAME = "name";
    private final static int TXTMASTERACCOUNTNAME = 0;
    private final static int TXTPASSWORD = 1;
    private final static int TXTSTORAGEPOOLNAME = 2;

    /**
     * Reset to false on each createCredentialPanel call and set to true once the fetch chain
     * succeeds or fails, so callers can poll IsStoragePoolNameFetched.
     */
    private boolean isStoragePoolNameFetched = false;
    /**
     * Holds the field's normal foreground, captured before the placeholder greys it, so real text
     * can be shown in its usual color again.
     */
    private Color originalColor = Color.black;
    /**
     * Null until a matching server property supplies it; once set, the checkbox handler shows it
     * read-only instead of the placeholder.
     */
    private String storagePoolName;
    /**
     * Attached only while the field holds real text and removed while the placeholder is shown,
     * together with switching the length limit between 50 and 500.
     */
    private CharValidator storagePoolNameValidator = new CharValidator(VALID_CHARS, VALID_CHARS);

    public NirvanixCredentialPanel() {
    }

    /**
     * Creates and returns the credential panel.
     * This is an implementation of {@link ICredentialPanel#createCredentialPanel}
     */
    public Component createCredentialPanel(final int lblWidth, final int txtWidth, final JPanel parentPanel) {

        // Cleared before the new fetch starts, so a poll does not see a result left over from an
        // earlier call.
        isStoragePoolNameFetched = false;
        parentCloudServerConfigPanel = (CloudServerConfigPanel)parentPanel;
        propertiesListener = new StorageServerPropertyListener();

        // The fetch is asynchronous; its callbacks later fill txtStoragePoolName and end the busy
        // state that is started at the bottom of this method.
        m_listener = new OpenStorageServersListener();
        parentCloudServerConfigPanel.getSSWizard().getServerPortal().getDiskGroupDelegate().
            fetchOpenStorageServerList(m_listener);

        JPanel credentialPanel = new JPanel(new GridBagLayout());

        // create and add labels
        lblMasterAccountName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_MasterAccountName);
        // The preferred size is copied so only the width is forced to lblWidth and the label keeps
        // its natural height.
        Dimension labelPrefSize = new Dimension(lblMasterAccountName.getPreferredSize());
        labelPrefSize.width = lblWidth;
        lblMasterAccountName.setPreferredSize(labelPrefSize);
        
        lblPassword = new JVLabel(LocalizedConstants.LB_CTS_Wizard_Password);
        lblStoragePoolName = new JVLabel(LocalizedConstants.LB_CTS_Wizard_StoragePoolName);
        
        ImageIcon ico = new ImageIcon(Util.getImage(vrts.LocalizedConstants.URL_GF_info));
        lblStoragePoolNameInfoIcon = new JVLabel("", ico, SwingConstants.LEFT);
        lblStoragePoolNameInfoIcon.setPreferredSize(new Dimension(20, 20));
        lblStoragePoolNameInfoIcon.setToolTipText(LocalizedConstants.LB_CTS_Wizard_StoragePoolNameHelpText);

        // create and add text fields
        txtMasterAccountName = new CommonTextField();
        // Same approach for the text fields: natural height, caller-supplied width.
        Dimension txtPrefSize = new Dimension(txtMasterAccountName.getPreferredSize());
        txtPrefSize.width = txtWidth;
        txtMasterAccountName.setPreferredSize(txtPrefSize);
        txtMasterAccountName.setMaximumLength(128);

        txtStoragePoolName = new CommonTextField();
        txtStoragePoolName.setMaximumLength(50);
        // Must be read before showDefaultStoragePoolText(true) sets the foreground to grey, or the
        // grey would be saved as the normal color.
        originalColor = txtStoragePoolName.getForeground();
        // The field opens in placeholder mode: grey, small font, no validator, 500-character
        // limit.
        showDefaultStoragePoolText(true);
        txtStoragePoolName.setToolTipText(LocalizedConstants.LB_CTS_Wizard_StoragePoolNameHelpText);

        txtPassword = new JPasswordField();

        // set the labels mnemonics
        lblMasterAccountName.setLabelFor(txtMasterAccountName);
        lblPassword.setLabelFor(txtPassword);
        lblStoragePoolName.setLabelFor(txtStoragePoolName);

        // create and add check boxes
        chkHasAccount = new JVCheckBox(LocalizedConstants.LB_CTS_Wizard_Nirvanix);
        chkHasAccount.setSelected(false);
        
        // Nothing is editable until the checkbox is selected; the password field is also made
        // non-editable, not just disabled.
        txtMasterAccountName.setEnabled(false);
        txtPassword.setEnabled(false);
        txtPassword.setEditable(false);
        txtStoragePoolName.setEnabled(false);

        // Set the Document Listener
        MyDocumentListener documentListener = new MyDocumentListener();

        // Each Document is tagged right after the listener is added; updateLog parses this tag, so
        // a field without it would fail in Integer.parseInt.
        txtMasterAccountName.getDocument().addDocumentListener(documentListener);
        txtMasterAccountName.getDocument().putProperty(NAME, TXTMASTERACCOUNTNAME);
        txtPassword.getDocument().addDocumentListener(documentListener);
        txtPassword.getDocument().putProperty(NAME, TXTPASSWORD);
        txtStoragePoolName.getDocument().addDocumentListener(documentListener);
        txtStoragePoolName.getDocument().putProperty(NAME, TXTSTORAGEPOOLNAME);
        
        TextFieldFocusListener txtFocusListener = new TextFieldFocusListener();
        // Only the pool field needs focus handling, because it is the only one with a placeholder.
        txtStoragePoolName.addFocusListener(txtFocusListener);


        chkHasAccount.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JVCheckBox hasAcoount = (JVCheckBox)e.getSource();
                if (hasAcoount.isSelected()) {

                    txtMasterAccountName.setEnabled(true);
                    txtPassword.setEnabled(true);
                    txtPassword.setEditable(true);
                    txtStoragePoolName.setEnabled(true);
                    // With no fetched name the user must type one, so the placeholder is shown and
                    // the field is editable; with a fetched name it is shown read-only in normal
                    // style.
                    if (null == storagePoolName || storagePoolName.isEmpty()) {
                    
                        showDefaultStoragePoolText(true);
                        txtStoragePoolName.setEditable(true);
                    } else {
                        txtStoragePoolName.setEditable(false);
                        showDefaultStoragePoolText(false);
                        txtStoragePoolName.setText(storagePoolName);
                    }
                } else {
                    // These setText calls fire updateLog, which already disables 8102 because the
                    // fields are now empty; the explicit disable below also covers the case where
                    // no edit event fired.
                    txtMasterAccountName.setText("");
                    txtPassword.setText("");
                    if (null == storagePoolName || storagePoolName.isEmpty()) {
                        showDefaultStoragePoolText(true);
                    } else {
                        showDefaultStoragePoolText(false);
                        txtStoragePoolName.setText(storagePoolName);
                    }
                    txtMasterAccountName.setEnabled(false);
                    txtPassword.setEnabled(false);
                    txtPassword.setEditable(false);
                    txtStoragePoolName.setEnabled(false);
                    txtStoragePoolName.setEditable(false);
                    // Unchecking always leaves control 8102 disabled, and the parent then
                    // recalculates its default button.
                    parentCloudServerConfigPanel.setEnabled(8102, false);
                    parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
                }
            }
        });


        GUIHelper.addTo(credentialPanel, chkHasAccount, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 5, 0), 0.0, 0.0,
                0, 1);

        // render the label
        GUIHelper.addTo(credentialPanel, lblMasterAccountName, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0,
                1, 1);

        GUIHelper.addTo(credentialPanel, txtMasterAccountName, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0), 1.0, 0.0  ,
                1, 1);

        // render intial password label and text field
        GUIHelper.addTo(credentialPanel, lblPassword, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0.0, 0.0  ,
                1, 1);

        GUIHelper.addTo(credentialPanel, txtPassword, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 0), 1.0, 0.0,
                1, 1);


        GUIHelper.addTo(credentialPanel, lblStoragePoolName, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 5, 0), 0.0, 0.0  ,
                1, 1);

        GUIHelper.addTo(credentialPanel, txtStoragePoolName, 1, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 1.0, 0.0  ,
                1, 1);   
                
        GUIHelper.addTo(credentialPanel, lblStoragePoolNameInfoIcon, 2, 3, GridBagConstraints.NORTHEAST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 0), 0.0, 0.0, 
                GridBagConstraints.NONE, 1);
        
        // Stays busy until one of the fetch callbacks calls showNotBusy.
        parentCloudServerConfigPanel.showBusy(LocalizedConstants.LB_Fetching_Storage_Pool_Name);
        return credentialPanel;
    }
    
    
    /**
     * true switches to placeholder mode: grey 10-point plain font, validator removed, limit raised
     * to 500, placeholder text set. false restores the color, the account field's font, the
     * validator and the 50 limit, but leaves the text to the caller.
     */
    private void showDefaultStoragePoolText(boolean showDefault) {
        if (showDefault) {
            txtStoragePoolName.setForeground(Color.GRAY);
            txtStoragePoolName.removeValidator(storagePoolNameValidator);
            txtStoragePoolName.setMaximumLength(500);
            Font currenttextfieldFont = txtStoragePoolName.getFont();
            txtStoragePoolName.setFont(currenttextfieldFont.deriveFont(Font.PLAIN, 10));
            txtStoragePoolName.setText(LocalizedConstants.LB_CTS_Wizard_StoragePoolNameDefaultText);
        } else {
            txtStoragePoolName.setForeground(originalColor);
            txtStoragePoolName.setFont(txtMasterAccountName.getFont());
            txtStoragePoolName.addValidator(storagePoolNameValidator);
            txtStoragePoolName.setMaximumLength(50);
        }
    }

    /**
     * Validates the user input of the credential panel.
     * This is an implementation of {@link ICredentialPanel#validateCredentialPanel}
     */
    public String validateCredentialPanel() {

        // An empty string means the input is valid; otherwise the message for the first failing
        // check is returned, in the order account, password, pool name.
        String errMessage = "";

        if (txtMasterAccountName.getText().trim().length() == 0) {
            errMessage = LocalizedConstants.ERR_Select_Master_Account_Name;
        }
        else if (new String(txtPassword.getPassword()).trim().length() == 0) {
            errMessage = LocalizedConstants.ERR_Select_Password;
        }
        else if (txtStoragePoolName.getText().trim().length() == 0) {
            errMessage = LocalizedConstants.ERR_Select_Storage_Pool_Name;
        }

        return errMessage;
    }

    /**
     * Fetches the values set by the user in the corresponding panel.
     * This is an implementation of {@link ICredentialPanel#getCredentialPanelValues()}
     */
    public Properties getCredentialPanelValues() {
        // Keys are USER_NAME, PASSWORD and STORAGE_POOL_NAME; the password char array is turned
        // into a String here.
        Properties prop = new Properties();
        prop.put("USER_NAME", txtMasterAccountName.getText());
        prop.put("PASSWORD", new String(txtPassword.getPassword()));
        prop.put(KEY_STORAGE_POOL_NAME, txtStoragePoolName.getText());
        return prop;
    }

    /**
     * Fetches the list of credential values entered to display it on the summary screen
     */
    public ArrayList getCredentialSummaryList() {
        // The list alternates label and value, each label followed by two tabs; the password is
        // never included.
        ArrayList lstSummary = new ArrayList();
        lstSummary.add(LocalizedConstants.LB_CTS_Wizard_MasterAccountName_Summary + "\t\t");
        lstSummary.add(txtMasterAccountName.getText());
        lstSummary.add(LocalizedConstants.LB_CTS_Wizard_StoragePoolName_Summary + "\t\t");
        lstSummary.add(txtStoragePoolName.getText());
        return lstSummary;
    }
    
    /**
     * Reports only that the fetch chain has finished, not whether a pool name was found.
     */
    public boolean IsStoragePoolNameFetched() {
        return isStoragePoolNameFetched;
    }
    
    class TextFieldFocusListener extends FocusAdapter {
        public void focusGained(FocusEvent e) {
            // Entering a field that shows the placeholder clears it first, and only then
            // re-attaches the validator and the 50-character limit.
            if (LocalizedConstants.LB_CTS_Wizard_StoragePoolNameDefaultText.equals(txtStoragePoolName.getText().trim())) {              
                txtStoragePoolName.setText("");
                showDefaultStoragePoolText(false);
            }
        }

        public void focusLost(FocusEvent e) {           
            // Real, non-placeholder text keeps the normal style; an empty field falls back to the
            // placeholder.
            if (txtStoragePoolName.getText().length() > 0 &&
                    !(LocalizedConstants.LB_CTS_Wizard_StoragePoolNameDefaultText.equals(txtStoragePoolName.getText().trim()))) {
                showDefaultStoragePoolText(false);
            } else {
                showDefaultStoragePoolText(true);
                // Writing the placeholder fires the TXTSTORAGEPOOLNAME case of updateLog, which
                // checks only the length and could enable 8102, so the control is disabled again
                // here.
                parentCloudServerConfigPanel.setEnabled(8102, false);
            }
        }
    }
    
    class StorageServerPropertyListener implements ISTSPropertiesActionListener {

        public void stsPropertiesFetched(STSCredentialActionEvent e) {
            // Matching uses indexOf, so any property whose name contains the trimmed prefix plus
            // STORAGE_POOL_NAME matches; for a prefix "p_" the search text is
            // "p_STORAGE_POOL_NAME". Only the first match is used, because of the break.
            CloudStorageServerWizardInfo ssWizardInfo = parentCloudServerConfigPanel.getSSWizardInfo();
            for (Object prop : (StorageServerProperty[]) e.getData()) {

                StorageServerProperty ssProp = (StorageServerProperty) prop;
                if (ssProp.getName().indexOf(ssWizardInfo.getCloudProviderPrefix().trim() + KEY_STORAGE_POOL_NAME) >= 0) {
                    // The value is also kept in storagePoolName so the checkbox handler can
                    // restore it after the user toggles the checkbox.
                    txtStoragePoolName.setText(ssProp.getValue().toString());
                    storagePoolName = ssProp.getValue().toString();
                    txtStoragePoolName.setEditable(false);
                    break;
                }
            }

            // Set after the loop whether or not a property matched, so polling always ends.
            isStoragePoolNameFetched = true;            
            parentCloudServerConfigPanel.showNotBusy();
        }

        public void stsPropertiesSaved(STSCredentialActionEvent e) {
        }
        
        /**
         * On a failed property fetch the field falls back to the placeholder, and the chain still
         * ends as finished and not busy.
         */
        public void portalException(PortalExceptionEvent e) {
            showDefaultStoragePoolText(true);
            isStoragePoolNameFetched = true;
            parentCloudServerConfigPanel.showNotBusy(); 
        }
    }

    class MyDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            updateLog(e);
        }

        public void removeUpdate(DocumentEvent e) {
            updateLog(e);
        }

        /**
         * Attribute changes do not change the text length, so they do not affect the enable rule.
         */
        public void changedUpdate(DocumentEvent e) {
        }

        /**
         * The changed field's length comes from its Document, and the other two fields are read
         * directly. Control 8102 is re-evaluated on every insert and remove.
         */
        public void updateLog(DocumentEvent e) {
            Document source = e.getDocument();
            int length = source.getLength();
            // enable the wizard button only when all the details are entered
            switch (Integer.parseInt(source.getProperty(NAME).toString())) {
                case TXTMASTERACCOUNTNAME:
                    // Example: typing into the account field with the password "x" and the pool
                    // name "pool1" enables 8102, but it stays disabled while the pool field shows
                    // the placeholder text.
                    if (length > 0 && txtStoragePoolName.getText().length() > 0 &&
                            new String(txtPassword.getPassword()).length() > 0 &&
                            !LocalizedConstants.LB_CTS_Wizard_StoragePoolNameDefaultText.equals(txtStoragePoolName.getText().trim())) {

                        parentCloudServerConfigPanel.setEnabled(8102, true);

                    } else
                        parentCloudServerConfigPanel.setEnabled(8102, false);
                    break;
                case TXTPASSWORD:
                    if (length > 0 && txtStoragePoolName.getText().length() > 0 &&
                            txtMasterAccountName.getText().length() > 0 &&
                            !LocalizedConstants.LB_CTS_Wizard_StoragePoolNameDefaultText.equals(txtStoragePoolName.getText().trim())) {

                        parentCloudServerConfigPanel.setEnabled(8102, true);

                    } else
                        parentCloudServerConfigPanel.setEnabled(8102, false);
                    break;
                // This case checks only the document length, so any non-empty pool text counts as
                // filled.
                case TXTSTORAGEPOOLNAME:
                    if (length > 0 && txtMasterAccountName.getText().length() > 0 &&
                            new String(txtPassword.getPassword()).length() > 0) {

                        parentCloudServerConfigPanel.setEnabled(8102, true);

                    } else
                        parentCloudServerConfigPanel.setEnabled(8102, false);

                    break;
            }

             // Runs after every edit so the parent's default button follows the new enabled state.
             parentCloudServerConfigPanel.getSSWizard().setDefaultButton();
        }
    }
    
     /**
     * This class implements the OpenStorageFetchListener interface to fetch the list of open storage servers.
     */
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        public void portalException(PortalExceptionEvent event) {
            showDefaultStoragePoolText(true);
            isStoragePoolNameFetched = true;
            parentCloudServerConfigPanel.showNotBusy();            
        }

        public void openStorageServerListFetched(StorageServerInfo[] ssArr) {

            // Server types are tried in a fixed order: the provider short name plus the raw
            // suffix, then the crypt suffix, then the dedup suffix. The first non-empty result
            // wins.
            StorageServerInfo[] filteredSSArr = null;
            CloudStorageServerWizardInfo ssWizInfo = parentCloudServerConfigPanel.getSSWizardInfo();
            filteredSSArr = DGPortalClientHelper.filterStorageServersBySTSType(ssArr, ssWizInfo.getCloudProviderShortName() +
                    LocalizedConstants.LB_CTS_Wizard_StorageServerTypeRaw);

            if (filteredSSArr == null || filteredSSArr.length == 0)
                filteredSSArr = DGPortalClientHelper.filterStorageServersBySTSType(ssArr, ssWizInfo.getCloudProviderShortName() +
                    LocalizedConstants.LB_CTS_Wizard_StorageServerTypeCrypt);
            if (filteredSSArr == null || filteredSSArr.length == 0)
                filteredSSArr = DGPortalClientHelper.filterStorageServersBySTSType(ssArr, ssWizInfo.getCloudProviderShortName() +
                    LocalizedConstants.LB_CTS_Wizard_StorageServerTypeDedup);

            // Only the first server in the filtered list is queried; propertiesListener continues
            // the chain from there.
            if (filteredSSArr != null && filteredSSArr.length > 0) {
                parentCloudServerConfigPanel.getSSWizardInfo().getStorageServerAdapter().
                    fetchStorageServerProperties(filteredSSArr[0], propertiesListener);
            } else {
                // No server of any of the three types was found, so the pool name must be typed
                // and the chain ends here.
                showDefaultStoragePoolText(true);
                isStoragePoolNameFetched = true;
                parentCloudServerConfigPanel.showNotBusy();
            }
        }

        /**
         * Left empty; this panel needs only the server list, not the volumes.
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] dvArray) {
        }
    }
}
