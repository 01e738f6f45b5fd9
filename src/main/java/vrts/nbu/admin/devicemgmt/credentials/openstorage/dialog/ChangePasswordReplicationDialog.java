/*
 * Presents a modal dialog for re-entering the password of one deduplication replication target and
 * writing the rebuilt target tuple back to the storage server passed to the constructor. The
 * constructor builds the widgets, and initialize must run before OK is pressed, because it stores
 * selectedTarget, fills the fields from the tuple's "##"-separated fields and sets port, all of
 * which okButton_clicked and the save path read again. Depending on a configuration option, OK
 * first asks the server to validate the replication topology; either way the save goes through
 * addReplicationTarget with a StorageServerPropertyListener callback. The busy cursor and
 * animation are shown before each server call and cleared in the callbacks that end it, which also
 * re-enable the dialog.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.NbjConfig;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ValidateReplicationTopologyListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Dialog to change the password of a deduplication replication target.
 */
public class ChangePasswordReplicationDialog extends BaseDialog implements
	LocalizedConstants {

    /**
     * Source of the connection arguments passed to PortalControl.getServerPortal for every server
     * call made here.
     */
    private UIArgumentSupplier uiargSupplier =  null;
    private JVLabel lblPassword;
    private JPasswordField txtPassword;
    private Frame parent_ = null;
    private BusyAnimation busyAnimation_ = null;
    /**
     * Null until initialize runs; okButton_clicked and replicationTopologyValidated dereference
     * it, so initialize has to run before OK can be pressed.
     */
    private STSDedupReplicationTargetsInfo selectedTarget = null;
    private MyDocumentListener myDocumentListener = null;
    /**
     * Name of the storage server property under which the rebuilt tuple is sent.
     */
    private static final String PROPERTY_DEDUP_REPLICATION_TARGET = "DEDUP:REP_TARGET";
    /**
     * Field separator of the target tuple; split treats it as a regular expression, but it holds
     * no special characters, so it matches literally.
     */
    private static final String DELIMITER = "##";
    /**
     * Value the VALIDATE_REPLICATION_TOPOLOGY option must have, after trimming, for OK to validate
     * the topology before saving.
     */
    private static final String VALIDATE_REPLICATION = "1";
    private StorageServerInfo storageServerInfo;
    private CommonTextField txtMasterServerName;
    private CommonTextField txtStorageServerName;
    private CommonTextField txtDedupServerName;
    private CommonTextField txtUserName;
    private JVLabel lblUserName;
    private JVLabel lblDedupServerName;
    private JVLabel lblMasterServerName;
    private JVLabel lblStorageServerName;
    private MultilineLabel lblHelpText;
    /**
     * Port sent with topology validation; this initial value holds only until initialize parses
     * tuple field 4.
     */
    private int port = 5638;

    /**
     * Builds the widgets but loads no target data; the caller has to call initialize with the
     * selected target so that the fields and selectedTarget are set.
     */
    public ChangePasswordReplicationDialog(final Frame parent, UIArgumentSupplier uiargSupplier, StorageServerInfo storageServerInfo) {
        super(parent, LB_Change_Password_Dialog, true, null);
        this.parent_ = parent;
        this.uiargSupplier = uiargSupplier;
        this.storageServerInfo = storageServerInfo;
        final JPanel mainPanel = createMainPanel();
        setLayout(new BorderLayout());
        // OK starts disabled because the password field is empty; MyDocumentListener enables it
        // once a character is typed.
        getButton("OK").setEnabled(false);
        add(mainPanel, BorderLayout.CENTER);
        // Making OK the default button lets Enter submit, but only while the button is enabled,
        // which means only while the password is non-empty.
        getRootPane().setDefaultButton(getButton("OK"));
        setHelp();
        pack();
    }

    private void setHelp() {
        setHelpTopicInfo(new HelpTopicInfo("Main", "HSIDD_STS_EDIT_REPLICATION_HELP"));
    }

    /**
     * Fills the dialog from the target tuple, which must split into at least 13 fields, since
     * indices up to 12 are read here and when saving. Field 8 is shown as the target master, 10 as
     * the storage server, 3 as the dedup server, 5 as the user name, and 4 gives the port. When
     * the master appears in serverNames, the targets recorded on that master are fetched. A match
     * on storage server name (field 10) and type (field 9) overrides the dedup server and user
     * name and locks them.
     */
    public void initialize(STSDedupReplicationTargetsInfo selectedTarget, String[] serverNames) {
    	showBusy(LB_Fetching_SS_ReplicationTargets);
        setEnabled(false);
        // Clears any password left from an earlier use of this dialog instance, so a previous
        // password is not resubmitted.
        txtPassword.setText("");
        this.selectedTarget = selectedTarget;
        final String tupleData = this.selectedTarget.getTuple();
        final String[] data = tupleData.split(DELIMITER);
        txtMasterServerName.setText(data[8]);
        txtStorageServerName.setText(data[10]);
        lblHelpText.setText(Util.format(LB_Dedup_Server_Name_Help_Text, data[10]));
        txtDedupServerName.setText(data[3]);
        txtUserName.setText(data[5]);
        // Throws NumberFormatException if field 4 is not an integer; the parsed value is only sent
        // on the validation path, while saving copies field 4 unchanged.
        port = Integer.parseInt(data[4]);
        // Both fields start editable and are locked below only when the target master reports its
        // own dedup server for this storage server.
        txtDedupServerName.setEditable(true);
        txtUserName.setEditable(true);
        // Check whether the target master server is among the given server names
        boolean masterAvailable = false;
        // Matching ignores case, so "MASTER1" in serverNames matches a tuple master of "master1";
        // a null array skips the lookup entirely.
        if (serverNames != null) {
            for (int i = 0; i < serverNames.length; i++) {
                if (data[8].equalsIgnoreCase(serverNames[i])) {
                    masterAvailable = true;
                    break;
                }
            }
        }
        if (masterAvailable) {
            try {
                // The lookup returns its result directly, unlike the callback-based calls made
                // from okButton_clicked, so the busy animation started above stays up until
                // finishInitialize.
                PortalControl portalControl = PortalControl.getServerPortal(uiargSupplier);
                ReplicationTargetInfo[] replicationTargetsOnMaster = portalControl.getHostPropertiesDelegate().
                    getReplicationTargetInfoFromTargetMaster(data[8], STORAGE_SERVER_TYPE.ST_TITAN);
                if (replicationTargetsOnMaster != null && replicationTargetsOnMaster.length > 0) {
                    for (int i = 0; i < replicationTargetsOnMaster.length; i++) {
                        if (replicationTargetsOnMaster[i].getStsInfo() != null) {
                            // Name and type must both match; an entry whose getStsInfo is null is
                            // skipped rather than dereferenced.
                            if (replicationTargetsOnMaster[i].getStsInfo().getStorageServerName().equals(data[10]) &&
                                replicationTargetsOnMaster[i].getStsInfo().getStorageServerType().equals(data[9])) {
                                txtStorageServerName.setText(replicationTargetsOnMaster[i].getStsInfo().getStorageServerName());
                                if (replicationTargetsOnMaster[i].getDedupServer() != null) {
                                    txtDedupServerName.setText(replicationTargetsOnMaster[i].getDedupServer().getServerName());
                                    txtUserName.setText(replicationTargetsOnMaster[i].getDedupServer().getUserName());
                                    // Locking happens only when the match carries a dedup server,
                                    // and the loop stops at the first such match; a match without
                                    // one keeps the tuple's values editable, and the search
                                    // continues.
                                    txtDedupServerName.setEditable(false);
                                    txtUserName.setEditable(false);
                                    break;
                                }                                
                            }
                        }                        
                    }
                }
            } catch (PortalException e) {
                // A failed lookup is reported but does not stop initialization: the fields keep
                // the tuple's values and stay editable, and the dialog still finishes
                // initializing.
                String errorMessage = StsRepTargetFetchOperationFailed;
                    
                AttentionDialog.showMessageDialog(this.getParent(), errorMessage,
                        DG_Replication_tab_title,
                        JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
		// Re-packing sizes the dialog to the new help text and field contents before its size is
		// fixed.
		pack();
		this.setResizable(false);
        finishInitialize();
    }

    /**
     * Final step to initialize the dialog.
     */
    public void finishInitialize() {
        // Undoes the busy state set at the start of initialize; focus goes to the password, the
        // only field that is editable in every case.
        showNotBusy();
        setEnabled(true);
        this.txtPassword.requestFocus();
    }

    /**
     * Create Main Panel to be added into the widgets.
     */
    private JPanel createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mainPanel, getDetailsPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                  new Insets(10, 5, 5, 10), 0, 0, 2, 1);
        GUIHelper.addTo(mainPanel, createButtonPanel(), 0, 1, GridBagConstraints.EAST, GridBagConstraints.NONE,
                  new Insets(0, 10, 10, 10), 0, 0, GridBagConstraints.REMAINDER, 1);
        // OK is disabled here as well as in the constructor, so it stays off until the password
        // document listener sees text.
        okButton_.setEnabled(false);
        return mainPanel;
    }

    /*
     * Method to layout important input fields.
     */
    private JPanel getDetailsPanel() {
        // Builds a six-row grid: the help text spans both columns in row 0, and rows 1 to 5 pair a
        // label with its field for the master, storage server, dedup server, user name and
        // password.
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        detailsPanel.setBorder(new TitledBorder(new EtchedBorder(), LB_Edit_Dialog));
        Font sysFont = detailsPanel.getFont();
        lblMasterServerName = new JVLabel(LB_TargetMasterName);
        txtMasterServerName = new CommonTextField();
        // Only the width is forced to 200 pixels; the field's own preferred height is kept.
        Dimension txtd = txtMasterServerName.getPreferredSize();
        txtd.width = 200;
        txtMasterServerName.setPreferredSize(txtd);
        txtMasterServerName.setEditable(false);
        lblMasterServerName.setLabelFor(txtMasterServerName);
        lblStorageServerName = new JVLabel(LB_StorageServer_Name);
        txtStorageServerName = new CommonTextField();
        txtd = txtStorageServerName.getPreferredSize();
        txtd.width = 200;
        txtStorageServerName.setPreferredSize(txtd);
        txtStorageServerName.setEditable(false);
        lblStorageServerName.setLabelFor(txtStorageServerName);
        lblDedupServerName = new JVLabel(LB_Dedup_Server_Name);
        txtDedupServerName = new CommonTextField();
        txtd = txtDedupServerName.getPreferredSize();
        txtd.width = 200;
        txtDedupServerName.setPreferredSize(txtd);
        txtDedupServerName.setEditable(false);
        lblDedupServerName.setLabelFor(txtDedupServerName);
        // The text set here is a placeholder until initialize formats the same string with the
        // storage server name from field 10.
        lblHelpText = new MultilineLabel(LB_Dedup_Server_Name_Help_Text);
        lblHelpText.setFont(sysFont.deriveFont(Font.PLAIN));
        lblUserName = new JVLabel(LBc_User_Name);
        txtUserName = new CommonTextField();
        lblUserName.setLabelFor(txtUserName);
        txtUserName.setEditable(false);
        lblPassword = new JVLabel(LB_Password);
        txtPassword = new JPasswordField();
        lblPassword.setLabelFor(txtPassword);
        // The listener drives OK from the password length, so the password is the only input that
        // gates submission.
        myDocumentListener = new MyDocumentListener();
        txtPassword.getDocument().addDocumentListener(myDocumentListener);
        
        GUIHelper.addTo(detailsPanel, lblHelpText, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 10, 5, 10), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(detailsPanel, lblMasterServerName, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, txtMasterServerName, 1, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, lblStorageServerName, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, txtStorageServerName, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, lblDedupServerName, 0, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, txtDedupServerName, 1, 3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, lblUserName, 0, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, txtUserName, 1, 4, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, lblPassword, 0, 5, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        GUIHelper.addTo(detailsPanel, txtPassword, 1, 5, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0.5, 0.0, 1, 1);
        return detailsPanel;
    }

    /*
     * This method gets called when "OK" button is pressed by the user.
     */
    @Override
    protected void okButton_clicked() {
    	// The work finishes through callbacks: the busy state and disabled dialog set here are
    	// cleared only in ValidateReplicationTopology or StorageServerPropertyListener.
    	showBusy(Util.format(LB_Updating_SS_StorageServer_info, txtStorageServerName.getText()));
        setEnabled(false);
        // When the option equals "1" after trimming, saving waits until the server validates the
        // entered dedup server, user name, password and port; any other value saves immediately.
        String validateReplication = NbjConfig.getOptionValue("VALIDATE_REPLICATION_TOPOLOGY");
        if (VALIDATE_REPLICATION.equals(validateReplication.trim())) {
            PortalControl portal = PortalControl.getServerPortal(uiargSupplier);
            portal.getDiskGroupDelegate().validateReplicationTopology(storageServerInfo.getName(),
                    txtDedupServerName.getText().trim(), txtUserName.getText().trim(),
                    new String(txtPassword.getPassword()), Integer.toString(port),
                    new ValidateReplicationTopology());
        } else {
            // This is the same save that replicationTopologyValidated performs, so any change to
            // how the property is built has to be made in both places.
            final String tupleData = selectedTarget.getTuple();
            final String[] data = tupleData.split(DELIMITER);
            //Setting the property.
            StorageServerProperty[] propArr = new StorageServerProperty[1];
            propArr[0] = new StorageServerProperty();
            propArr[0].setName(PROPERTY_DEDUP_REPLICATION_TARGET);
            propArr[0].setValue(getDedupReplicationTargetToModify(data));
            propArr[0].setIntDataType(StorageServerProperty.CDT_STRING);
            PortalControl portal = PortalControl.getServerPortal(uiargSupplier);
            // The outcome arrives later through StorageServerPropertyListener, not as a return
            // value.
            portal.getStorageServerPortalAdapter().addReplicationTarget(propArr, storageServerInfo, false,
                    new StorageServerPropertyListener());
        }
    }
    
    /**
     * On success it starts the save; on failure it restores the dialog so that the user can
     * correct the input and retry.
     */
    private class ValidateReplicationTopology implements ValidateReplicationTopologyListener {
        
        public void portalException(PortalExceptionEvent excEvent) {
            StringBuffer errMessage = new StringBuffer();
            // The message is the formatted failure text followed directly by the server's
            // localized message, with no separator added between them.
            errMessage.append(Util.format(StsRepTargetValidateOperationFailed, new String[] {txtStorageServerName.getText(), storageServerInfo.getName() }));
            showNotBusy();
            setEnabled(true);
            errMessage.append(excEvent.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(ChangePasswordReplicationDialog.this.getParent(), errMessage.toString(),
                    LB_Change_Password_Dialog,
                    JOptionPane.WARNING_MESSAGE);
        }

        /**
         * Leaves the busy state in place, because the save started here ends in
         * StorageServerPropertyListener, which clears it.
         */
        public void replicationTopologyValidated() {
            final String tupleData = selectedTarget.getTuple();
            final String[] data = tupleData.split(DELIMITER);
            //Setting the property.
            StorageServerProperty[] propArr = new StorageServerProperty[1];
            propArr[0] = new StorageServerProperty();
            propArr[0].setName(PROPERTY_DEDUP_REPLICATION_TARGET);
            propArr[0].setValue(getDedupReplicationTargetToModify(data));
            propArr[0].setIntDataType(StorageServerProperty.CDT_STRING);
            PortalControl portal = PortalControl.getServerPortal(uiargSupplier);
            portal.getStorageServerPortalAdapter().addReplicationTarget(propArr, storageServerInfo, false,
                    new StorageServerPropertyListener());
        }
    }

    /**
     * Hide the busy animation dialog.
     */
    private void showNotBusy() {
        // Repeated calls only reset the cursor, because busyAnimation_ is null after the first
        // call.
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
          busyAnimation_.hidePane();
          busyAnimation_ = null;
        }
    }

    /**
     * Show the busy animation dialog.
     * 
     * @param string
     */
    private void showBusy(String string) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // A second showBusy while one is already shown only replaces the text, so at most one
        // animation pane exists and a single showNotBusy hides it.
        if (busyAnimation_ == null) {
          busyAnimation_ = new BusyAnimation();
          busyAnimation_.setText(string);
          busyAnimation_.setLableSize(240, 1);
          busyAnimation_.showPane(this);
        } else {
          busyAnimation_.setText(string);
          busyAnimation_.setLableSize(240, 1);
        }
    }
    
    /*
     * Rebuilds the replication target tuple with the entered dedup server, user name and new
     * password in place of the old ones.
     */
    private String getDedupReplicationTargetToModify(String[] data) {
        // Produces a 14-field tuple: fields 3, 5 and 6 become the trimmed dedup server, the
        // trimmed user name and the untrimmed password; fields 0 to 2, 4 and 7 to 12 are copied;
        // "3" is appended as field 13, replacing any original field 13. For example,
        // "a##b##c##d##5638##u##old##h##m##t##s##x##y" with server D, user U and password P
        // becomes "a##b##c##D##5638##U##P##h##m##t##s##x##y##3".
        final StringBuffer oldPropValue = new StringBuffer(data[0]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[1]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[2]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(txtDedupServerName.getText().trim());
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[4]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(txtUserName.getText().trim());
        oldPropValue.append(DELIMITER);
        oldPropValue.append(new String(txtPassword.getPassword()));
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[7]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[8]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[9]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[10]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[11]);
        oldPropValue.append(DELIMITER);
        oldPropValue.append(data[12]);
        oldPropValue.append(DELIMITER);
        // The last field is always the literal "3", whatever the input tuple held at that
        // position.
        oldPropValue.append("3");
        return oldPropValue.toString();
    }
    
    /**
     * Keeps OK enabled exactly while the password document is non-empty.
     */
    class MyDocumentListener implements DocumentListener
    {
        /**
         * changedUpdate reports attribute changes, not text edits, so there is nothing to check
         * here.
         */
        public void changedUpdate(DocumentEvent e) {
       
        }

        public void insertUpdate(DocumentEvent e) {
          updateLog(e);
        }

        public void removeUpdate(DocumentEvent e) {
          updateLog(e);
        }
        /**
         * Updates the OK Button.
         * 
         * @param e Document Event
         */
        public void updateLog(DocumentEvent e)
        {
          // Checks the whole document length rather than the size of the edit, so deleting part of
          // the text keeps OK on and deleting all of it turns OK off.
          if(e.getDocument().getLength() > 0)
            okButton_.setEnabled(true);
          else
            okButton_.setEnabled(false);
        }
    }
    
  /*
   * Handler for saving the replication target property.
   */
  private class StorageServerPropertyListener implements ISTSPropertiesActionListener {

    /**
     * Called to notify that properties of storage server have been fetched.
     * 
     * @param eve STSCredentialActionEvent
     */
    public void stsPropertiesFetched(STSCredentialActionEvent eve) {
    }

    /**
     * Called to notify that properties of storage server have been saved.
     * 
     * @param eve STSCredentialActionEvent
     */
    public void stsPropertiesSaved(STSCredentialActionEvent eve) {
    	// Success path: clears the busy state and hides the dialog without disposing it, leaving
    	// the instance available for another initialize.
    	showNotBusy();
    	setEnabled(true);
        ChangePasswordReplicationDialog.this.setVisible(false);
        // Brings the frame passed to the constructor back to the front.
        parent_.toFront();
    }

    /**
     * Exception handler in case something goes wrong with the server.
     * 
     * @param excEvent Exception event containing Portal Exception.
     */
    public void portalException(PortalExceptionEvent excEvent) {
    	showNotBusy();
        setEnabled(true);
        // Clearing the password also disables OK through MyDocumentListener, so the user has to
        // retype it before retrying.
        txtPassword.setText("");
        // The message names the storage server from the dialog field and the one passed to the
        // constructor, followed by the server's localized error text.
        String errMessage = Util.format(StsRepTargetEditOperationFailed, new String[] {txtStorageServerName.getText(), storageServerInfo.getName() });
        errMessage += excEvent.getPortalException().getLocalizedMessage();
        AttentionDialog.showMessageDialog(ChangePasswordReplicationDialog.this.getParent(), errMessage,
                DG_Replication_tab_title,
                JOptionPane.ERROR_MESSAGE);
    }
  }    
  
}
