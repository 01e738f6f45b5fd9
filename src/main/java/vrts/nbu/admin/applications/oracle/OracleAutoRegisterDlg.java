/*
 * Shows a non-modal dialog for turning on or off the auto-registration of Oracle instances into an
 * instance group, with optional Unix and Windows TNS_ADMIN override paths. initAutoRegisterGroups
 * must run before OK can send a change, because it is the only place oracleAppAdapter is set. It
 * fills the combo box with a synchronous fetch, then requests the current settings asynchronously
 * with this dialog as the listener. oracleInstanceGroupsRefreshed stores those settings in
 * orig_info and copies them into the fields. OK builds a new info from the fields and compares it
 * with orig_info, sending modifyAutoRegistration only on a difference; oracleInstanceModified or
 * portalException then clears the wait cursor and hides the dialog or reports an error.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

public class OracleAutoRegisterDlg
        extends BaseDialog
        implements LocalizedConstants,
        IOracleInstanceListener {
    private UIArgumentSupplier m_argSup;
    private String m_hostName;
    private javax.swing.JPanel m_mainPanel;
    private CommonImageButton m_btnCancel;
    private CommonImageButton m_btnHelp;
    private CommonImageButton m_btnOk;
    private ButtonListener listener;
    /**
     * Assigned only in initAutoRegisterGroups and used by the OK branch to send the modification.
     */
    private OracleAppDelegate oracleAppAdapter;
    private JVCheckBox chkAutoRegister;
    private LightComboBox cmbInstanceGroups;
    private JVCheckBox chkUnixTNS;
    private JVCheckBox chkWinTNS;
    private CommonTextField txtUnixTNS;
    private CommonTextField txtWinTNS;
    /**
     * Stays null until initAutoRegisterGroups builds it, and setFieldsFromOrigInfo skips group
     * matching while it is null.
     */
    private DefaultComboBoxModel autoRegGroupsModel;
    /**
     * Status code that portalException does not report when a non-modify operation fails with it.
     */
    private static final int NONE_INST_GROUP_REGISTERED = 227;
    private CommonLabel lblInstanceGroup;
    private BusyAnimation busyAnimation_;
    /**
     * Default-constructed settings used as the baseline before the current settings arrive.
     */
    private OracleAutoRegInfo empty_info = new OracleAutoRegInfo();
    /**
     * Baseline for change detection on OK, replaced by each oracleInstanceGroupsRefreshed event.
     */
    private OracleAutoRegInfo orig_info = empty_info;

    public OracleAutoRegisterDlg(UIArgumentSupplier argSup) {
        // The false argument makes the dialog non-modal, so results arrive through the listener
        // callbacks while it stays open.
        super(argSup.getFrame(), ORACLE_AUTO_REGISTER_DLG, false,
                null);
        m_argSup = argSup;
        m_hostName = m_argSup.getServerName();

        // Must come before the listener setup, because initialize creates the buttons and check
        // boxes that addListeners registers on.
        initialize();
        listener = new ButtonListener();
        // The same ButtonListener instance is also handed to BaseDialog's addActionListener.
        super.addActionListener(listener);
        addListeners();
    }

    private void addListeners() {
        m_btnCancel.addActionListener(listener);
        m_btnHelp.addActionListener(listener);
        m_btnOk.addActionListener(listener);

        chkAutoRegister.addActionListener(listener);
        cmbInstanceGroups.addActionListener(listener);
        chkUnixTNS.addActionListener(listener);
        chkWinTNS.addActionListener(listener);

        // Closing the window disposes the dialog, whereas Cancel and a finished modification only
        // hide it.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent wev) {
                dispose();
            }
        });
    }

    /**
     * Builds a GridBag form: the auto-register box spans both columns, the label and combo box
     * share a row, and each TNS check box sits above its text field, which is indented 55 pixels
     * so it lines up under its box. The returned panel is ignored by the constructor.
     */
    private javax.swing.JPanel initialize() {
        this.getContentPane().setLayout(new BorderLayout());
        m_mainPanel = new javax.swing.JPanel();
        m_mainPanel.setLayout(new GridBagLayout());
        m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

        JPanel lowerPanel = new JPanel(new BorderLayout(3, 3));
        JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
        lowerPanel.setBorder(new EmptyBorder(10, 2, 8, 3));

        m_btnOk = new CommonImageButton(BT_OK);
        m_btnCancel = new CommonImageButton(BT_Cancel);
        buttonPanel.add(m_btnOk);
        buttonPanel.add(m_btnCancel);
        setDefaultButton(m_btnOk);
        m_btnHelp = new CommonImageButton(BT_Help);
        buttonPanel.add(m_btnHelp);
        lowerPanel.add(buttonPanel, BorderLayout.EAST);

        chkAutoRegister = new JVCheckBox(LB_AutoRegister);
        lblInstanceGroup = new CommonLabel(LB_Instance_Group);
        cmbInstanceGroups = new LightComboBox();
        lblInstanceGroup.setLabelFor(cmbInstanceGroups);

        chkUnixTNS = new JVCheckBox(LB_Oracle_OvrUnixTNSADMIN);
        txtUnixTNS = new CommonTextField(30);
        chkWinTNS = new JVCheckBox(LB_Oracle_OvrWinTNSADMIN);
        txtWinTNS = new CommonTextField(30);

        GUIHelper.addTo(m_mainPanel, chkAutoRegister, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0),
                1.0, 1.0, 2, 1);
        GUIHelper.addTo(m_mainPanel, lblInstanceGroup, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 30, 0, 0),
                (double) 1 / 5, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, cmbInstanceGroups, 1, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(m_mainPanel, chkUnixTNS, 0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 25, 0, 0),
                (double) 1 / 5, 1.0, 2, 1);
        GUIHelper.addTo(m_mainPanel, txtUnixTNS, 0, 3,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 55, 0, 0), 1.0, 1.0,
                2, 1);
        GUIHelper.addTo(m_mainPanel, chkWinTNS, 0, 4,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 25, 0, 0),
                (double) 1 / 5, 1.0, 2, 1);
        GUIHelper.addTo(m_mainPanel, txtWinTNS, 0, 5,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 55, 0, 0), 1.0, 1.0,
                2, 1);
        // Nothing is selected yet, so every control except the auto-register box starts disabled.
        this.updateDisplayStates();

        this.getContentPane().add(m_mainPanel, BorderLayout.NORTH);
        this.getContentPane().add(lowerPanel, BorderLayout.SOUTH);
        // Packing first gives the dialog its size, so centring on the parent uses real dimensions.
        pack();
        this.setLocationRelativeTo(this.getParent());
        return m_mainPanel;
    }

    public void helpButton_clicked() {
        // Sets the topic before delegating, because the base help handler reads helpTopicInfo.
        super.helpTopicInfo = new HelpTopicInfo("Main",
                "HSIDD_APP_ORACLE_NEW_INSTANCE");
        super.helpButton_clicked();
    } //end of helpButton_clicked

    class ButtonListener implements ActionListener {
        /**
         * Dispatches on the event source; combo box selections match no branch and change nothing
         * until OK is pressed.
         */
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == chkAutoRegister
                    || event.getSource() == chkUnixTNS
                    || event.getSource() == chkWinTNS) {
                updateDisplayStates();
            } else if (event.getSource() == m_btnCancel) {
                setVisible(false);
            } else if (event.getSource() == m_btnHelp) {
                helpButton_clicked();
            } else if (event.getSource() == m_btnOk) {
                // A null here means validation failed.
                OracleAutoRegInfo regInfo = newInfoFromFields();
                if (regInfo == null) {
                    return; // errormsg already shown by methodcall; exit
                }
                if (regInfo.sameAs(orig_info)) {
                    setVisible(false);
                    return; // nothing to change -> no call
                }

                // The wait cursor stays until oracleInstanceModified or portalException clears it.
                showBusy();
                // An empty group name, from an unchecked auto-register box or an empty combo,
                // makes this an unregister request. For example, unchecking the box yields a
                // default info and isRegister false.
                boolean isRegister = (regInfo.getGroupName().length() > 0);
                oracleAppAdapter.modifyAutoRegistration(regInfo, isRegister, OracleAutoRegisterDlg.this);
            }
        }
    }

    /**
     * Each text field is enabled only when both auto-register and its own box are checked. With
     * auto-register on, Unix checked and Windows unchecked, txtUnixTNS is enabled and txtWinTNS is
     * disabled. Unchecking auto-register disables everything but keeps the text and check states,
     * which newInfoFromFields then ignores.
     */
    private void updateDisplayStates() {
        boolean isAutoReg = chkAutoRegister.isSelected();
        lblInstanceGroup.setEnabled(isAutoReg);
        cmbInstanceGroups.setEnabled(isAutoReg);
        chkUnixTNS.setEnabled(isAutoReg);
        txtUnixTNS.setEnabled(isAutoReg && chkUnixTNS.isSelected());
        chkWinTNS.setEnabled(isAutoReg);
        txtWinTNS.setEnabled(isAutoReg && chkWinTNS.isSelected());
    }

    private void setFieldsFromOrigInfo() {
        // Cleared first so the box ends up checked only when the saved group is found in the
        // model.
        chkAutoRegister.setSelected(false);
        if (autoRegGroupsModel != null) {
            String regGroup = orig_info.getGroupName();
            // If the saved group is empty or not in the list, the box stays unchecked and the
            // combo keeps its current selection.
            if (regGroup.length() > 0) {
                int modelSize = autoRegGroupsModel.getSize();
                for (int i = 0; i < modelSize; ++i) {
                    OracleInstanceGroupsInfo element1 = (OracleInstanceGroupsInfo) autoRegGroupsModel.getElementAt(i);
                    if (element1.getGroupName().equals(regGroup)) {
                        autoRegGroupsModel.setSelectedItem(element1);
                        chkAutoRegister.setSelected(true);
                        break;
                    }
                }
            }
        }

        // The TNS fields are filled whether or not the group matched, and each box is checked
        // exactly when its saved path is non-empty.
        String unixTNS = orig_info.getUnixTNSADMIN();
        String winTNS = orig_info.getWinTNSADMIN();
        txtUnixTNS.setText(unixTNS);
        chkUnixTNS.setSelected(unixTNS.length() > 0);
        txtWinTNS.setText(winTNS);
        chkWinTNS.setSelected(winTNS.length() > 0);
        updateDisplayStates();
    }

    /**
     * Starts from a default info and fills it only when auto-register is checked, so an unchecked
     * box always yields default settings. Validation stops at the first bad path: if the Unix path
     * fails, the Windows path is never checked.
     */
    private OracleAutoRegInfo newInfoFromFields() {
        OracleAutoRegInfo regInfo = new OracleAutoRegInfo();

        if (chkAutoRegister.isSelected()) {
            Object selectedGroup = cmbInstanceGroups.getSelectedItem();
            // With an empty model there is no selection, and the group name keeps its default.
            if (selectedGroup != null) {
                regInfo.setGroupName(((OracleInstanceGroupsInfo) selectedGroup).getGroupName());
            }
            if (chkUnixTNS.isSelected()) {
                String unixTNSADMIN = txtUnixTNS.getText();
                // 2 = Unix path
                if (OracleInstanceInfo.computeOSType(unixTNSADMIN) != 2) {
                    AttentionDialog.showMessageDialog(this, ERR_Ora_InvalidUnixTNSADMIN,
                            ORACLE_AUTO_REGISTER_DLG,
                            JOptionPane.ERROR_MESSAGE);
                    return null; // let user fix it
                }
                regInfo.setUnixTNSADMIN(unixTNSADMIN);
            }
            if (chkWinTNS.isSelected()) {
                String winTNSADMIN = txtWinTNS.getText();
                // 1 = Windows path
                if (OracleInstanceInfo.computeOSType(winTNSADMIN) != 1) {
                    AttentionDialog.showMessageDialog(this, ERR_Ora_InvalidWinTNSADMIN,
                            ORACLE_AUTO_REGISTER_DLG,
                            JOptionPane.ERROR_MESSAGE);
                    return null; // let user fix it
                }
                regInfo.setWinTNSADMIN(winTNSADMIN);
            }
        }
        return regInfo;
    }

    public void initAutoRegisterGroups() {
        // Resets to empty before fetching, so a reused dialog does not show settings from an
        // earlier fetch while the new request is pending.
        orig_info = empty_info;
        setFieldsFromOrigInfo(); // should init display for non-regged groups

        oracleAppAdapter = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
        // The group list comes back directly, while the registered settings arrive later through
        // oracleInstanceGroupsRefreshed.
        ArrayList al = oracleAppAdapter.fetchAllInstanceGroups();
        // The elements must be OracleInstanceGroupsInfo, because setFieldsFromOrigInfo and
        // newInfoFromFields cast combo items to that type.
        autoRegGroupsModel = new DefaultComboBoxModel(al.toArray(new OracleInstanceGroupsInfo[0]));
        cmbInstanceGroups.setModel(autoRegGroupsModel);
        showBusy();
        // Passes this dialog as the listener, so the reply reaches oracleInstanceGroupsRefreshed
        // or portalException.
        oracleAppAdapter.fetchAutoRegisteredGroups(this);
    }

    //receives IPortal exception events
    public void portalException(PortalExceptionEvent pee) {
        // A failure of any other operation is reported as a fetch failure, unless its status is
        // NONE_INST_GROUP_REGISTERED. In either case the dialog stays open with the fields from
        // empty_info.
        showNotBusy();
        // 200 = modify auto-registration operation
        if (pee.getOperation() == 200) {
            /*
             * Checking for IPortal error message
             */
            AttentionDialog.showMessageDialog(this,
                    ERR_Group_Modify_Operation +
                            Util.format(ERR_PortalException_Msg,
                                    new String[]{new Integer(pee.getPortalException().getStatusCode()).toString(),
                                            pee.getPortalException().getLocalizedMessage()}),
                    ORACLE_AUTO_REGISTER_DLG,
                    JOptionPane.WARNING_MESSAGE);
            // After a failed modification the dialog is hidden rather than left open for another
            // attempt.
            setVisible(false);
        } else if (pee.getPortalException().getStatusCode() != NONE_INST_GROUP_REGISTERED) {
            //Checking for IPortal error message
            AttentionDialog.showMessageDialog(this,
                    LB_Err_Fetch_AutoGroup_Msg +
                            Util.format(ERR_PortalException_Msg,
                                    new String[]{new Integer(pee.getPortalException().getStatusCode()).toString(),
                                            pee.getPortalException().getLocalizedMessage()}),
                    ORACLE_AUTO_REGISTER_DLG,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
    }

    private void showBusy() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * Required by IOracleInstanceListener; this dialog does nothing with instance creation.
     */
    public void oracleInstanceCreated(OracleAppEvent pee) {
    }

    public void oracleInstanceDeleted(OracleAppEvent pee) {
    }

    public void oracleInstanceModified(OracleAppEvent pee) {
        // Ends the busy state started by the OK branch.
        showNotBusy();
        // show pop-up or dismiss dlg as appropriate
        OracleResultRecord oracleResultRecord = pee.getOracleResultRecord();
        // A null record, a null or multi-element result array, or a zero error code all count as
        // success and fall through to hiding the dialog.
        if (oracleResultRecord != null) {
            OracleResultRecord.OracleResultSequence[] oracleResults = oracleResultRecord.getOracleResult();
            // if one is returned, check for error
            if ((oracleResults != null)
                    && (oracleResults.length == 1)
                    && (oracleResults[0].getErrorCode() != 0)) {

                // Combines the generic modify-failure text with the code and localized message
                // from the single result.
                String msg = ERR_Group_Modify_Operation + "\n" +
                        Util.format(ERR_PortalException_Msg,
                                new String[]{new Long(oracleResults[0].getErrorCode()).toString(),
                                        oracleResults[0].getLocalizedErrMsg()});
                String buttonText[] = {BT_OK};
                Image image = Util.getImage(vrts.LocalizedConstants.URL_GF_Error);
                AttentionDialog dialog =
                        new AttentionDialog(
                                this,
                                msg,
                                image,
                                buttonText,
                                500,
                                0);
                dialog.setTitle(ORACLE_AUTO_REGISTER_DLG);
                AttentionDialog.resizeDialog(dialog);
                dialog.setVisible(true);
                dialog.dispose();
                // Returns without hiding, so the user can correct the settings and press OK again.
                return;
            }

        }
        // Reached on success, and closes the dialog the same way Cancel does.
        setVisible(false);
    }

    /**
     * Instance list refreshes are ignored here.
     */
    public void oracleInstancesRefreshed(OracleAppEvent pee) {
    }

    public void oracleInstanceGroupsRefreshed(OracleAppEvent pee) {
        // Ends the busy state started in initAutoRegisterGroups.
        showNotBusy();
        // These fetched settings become the new baseline that OK compares against, so pressing OK
        // without edits sends nothing.
        orig_info = pee.getAutoRegInfo();
        setFieldsFromOrigInfo();
    }

    /**
     * Credential validation events are not used by this dialog.
     */
    public void oracleCredentialsValidated(OracleAppEvent pee) {
    }

    public void oracleInstanceGroupsDeleted(OracleAppEvent pee) {
    }

    /**
     * Datafile refresh events are ignored here.
     */
    @Override
    public void oracleInstanceDatafilesRefreshed(OracleAppEvent pee) {

    }

    @Override
    public void oracleInstanceTablespaceRefreshed(OracleAppEvent pee) {

    }

    /**
     * Credential fetch events are not used by this dialog.
     */
    public void oracleCredentialsFetched(OracleAppEvent pee) {
    }

    /**
     * Group creation events are ignored; the combo box is filled only by initAutoRegisterGroups.
     */
    public void oracleInstanceGroupCreated(OracleAppEvent pee) {
    }

}
