/*
 * Lets a user enter credentials for a disk array host, either adding a new host or editing an
 * existing one. The constructor asks the server portal for the supported array types; a listener
 * fills the type combo box when they arrive. In change mode, any edit to the user name, password
 * or port first clears both password fields, so an edited entry needs the password typed again. OK
 * either closes an unchanged change dialog or validates the fields and sends an add or change
 * request. Server callbacks then restore the cursor and input, and either close the dialog or show
 * the error.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayHostModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter.DiskArrayListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

/**
 * Listens to its own OK, Cancel and Help buttons (action events), to the connect-by-port check box
 * (change events) and to the array type combo box (item events). Server replies arrive through the
 * inner DiskArrayHostListener.
 */
public class AddChgDiskArrHostsDlg extends CommonDialog implements
        ActionListener, ChangeListener, ItemListener {


    /**
     * The wait cursor is shown while an add or change request is pending; the listener callbacks
     * switch back to the default cursor.
     */
    private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private ServerPortal m_serverPortal;

    private CommonLabel m_txtDiskArrayHostName;

    private CommonImageButton m_cmdCancel;

    private JComboBox m_cmbDiskArrayHostType;

    private CommonImageButton m_cmdHelp;

    private CommonImageButton m_cmdOk;

    private JVNumberSpinner m_spnPortNumber;

    private JPasswordField m_txtConfirmPassword;

    private JPasswordField m_txtPassword;

    private JTextField m_txtUserName;

    private DefaultArrayComboBoxModel m_arrayTypeComboBoxModel;

    private DiskArrayHostListener m_diskArrayHostListener;

    private CommonCheckBox m_chkConnectUsingPort;

    private DiskArrayHostInfo m_origDAHInfo = null;

    /**
     * True once setData has loaded an existing host. It makes OK able to close without a request
     * and makes Cancel and close unregister the dialog from ChangeDAHDialogManager.
     */
    private boolean m_changeMode = false;

    /**
     * Turned on only by resetPasswordFields, the first time the user edits something, and turned
     * back off at the end of setData. While it is false in change mode, OK just closes the dialog.
     */
    private boolean m_dataChanged = false;

    private DiskArrayInfo arrayType = null;

    private String daName = null;

    /**
     * Shown in both password fields in change mode instead of the stored password. OK with no
     * edits never sends it, because that path closes without committing, and any edit clears it.
     */
    private static final String DEFAULT_PASSWORD = "*******";

    /**
     * The port spinner runs from 1 to 65535 in steps of 1 and starts at 1024. A port of 0 is kept
     * to mean that no port was chosen.
     */
    private static final int MIN_PORT = 1;

    private static final int DEFAULT_PORT = 1024;

    private static final int MAX_PORT = 65535;

    private static final int STEP = 1;

    private static final int MAX_PASSWORD_LENGTH = 64;

    /**
     * Non-modal dialog. Both constructors do the same work and differ only in the owner window
     * type.
     */
    public AddChgDiskArrHostsDlg(Dialog parent, String diskArrayHostName,
            ServerPortal serverPortal) {
        super(parent, false);
        m_serverPortal = serverPortal;
        this.daName = diskArrayHostName;
        init(diskArrayHostName);
        this.setLocationRelativeTo(parent);
    }

    public AddChgDiskArrHostsDlg(Frame parent, String diskArrayHostName,
            ServerPortal serverPortal) {
        super(parent, false);
        m_serverPortal = serverPortal;
        this.daName = diskArrayHostName;
        init(diskArrayHostName);
        this.setLocationRelativeTo(parent);
    }

    /**
     * Exceptions from building the components or from the fetch request are only printed, so the
     * dialog can still open with an empty type list.
     */
    private void init(String diskArrayName) {
        try {
            setTitle(Util.format(LocalizedConstants.FMT_New_Disk_Array_Host,
                    diskArrayName));
            initComponents();

            m_txtDiskArrayHostName.setText(diskArrayName);

            // The list request runs asynchronously. The combo box stays empty until
            // supportedDiskArrayListFetched puts the placeholder and the returned types into it.
            m_diskArrayHostListener = new DiskArrayHostListener();
            m_serverPortal.getDiskArrayHostDelegate()
                    .getSupportedDiskArrayList(m_diskArrayHostListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the dialog into change mode for an existing host. Call it only after the supported
     * list has been fetched: setSelectedDiskArrayType can only match entries that are already in
     * the combo box, and a later fetch callback would reset the selection to the placeholder.
     */
    public void setData(DiskArrayHostInfo diskArrayHostData) {
        m_origDAHInfo = diskArrayHostData;
        setTitle(Util.format(LocalizedConstants.FMT_Change_Disk_Array_Host,
                diskArrayHostData.getHostName()));

        // Change mode is set first on purpose. The check box change below fires stateChanged,
        // which clears the password fields only in change mode, and the spinner change fires
        // resetPasswordFields too; the password text and the flag are restored afterwards.
        m_changeMode = true;
        m_txtDiskArrayHostName.setText(diskArrayHostData.getHostName());

        setSelectedDiskArrayType(diskArrayHostData.getDiskArray()
                .getArrayTypeOrdinal());
        // The type cannot be changed for an existing host. OK is enabled directly because no combo
        // selection event will enable it.
        m_cmbDiskArrayHostType.setEnabled(false);
        m_cmdOk.setEnabled(true);

        m_txtUserName.setText(diskArrayHostData.getUserName());

        // A stored port of 0 means no port. In that case the check box is cleared and the spinner
        // disabled, and getSelectedPort will send 0 again.
        if (diskArrayHostData.getPortNumber() != 0) {
            m_chkConnectUsingPort.setSelected(true);
            m_spnPortNumber.setValue(new Integer(diskArrayHostData
                    .getPortNumber()));
        } else {
            m_chkConnectUsingPort.setSelected(false);
            m_spnPortNumber.setEnabled(false);
        }
        // These run after the listener-triggered clears above, so the placeholder text survives.
        // The flag reset makes an untouched dialog count as unchanged, for example when only the
        // port value was loaded.
        m_txtPassword.setText(DEFAULT_PASSWORD);
        m_txtConfirmPassword.setText(DEFAULT_PASSWORD);

        m_dataChanged = false;
    }

    /**
     * Builds three stacked rows in the content pane: the host name panel, the credentials panel
     * with type, user, password, confirmation and port, and the button row. It also wires every
     * listener the dialog relies on.
     */
    private void initComponents() {
        JPanel hostSpecificationPanel = new JPanel();
        CommonLabel diskArrayHostLabel = new CommonLabel(
                LocalizedConstants.LBc_Disk_Array_Host);
        CommonLabel daTypeLabel = new CommonLabel(
                LocalizedConstants.LBc_Disk_Array_Host_Type);
        CommonLabel userNameLabel = new CommonLabel(
                vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_User_Name_U);
        CommonLabel passwordLabel = new CommonLabel(
                vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);
        CommonLabel confirmPasswordLabel = new CommonLabel(
                vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Confirm_Password_W);
        m_txtDiskArrayHostName = new CommonLabel();
        JPanel panel1 = new JPanel();
        m_cmbDiskArrayHostType = new JComboBox();
        m_txtUserName = new JTextField();
        m_txtPassword = new JPasswordField();
        m_txtConfirmPassword = new JPasswordField();
        m_spnPortNumber = new JVNumberSpinner(DEFAULT_PORT, MIN_PORT,
                MAX_PORT, STEP);
        m_spnPortNumber.setFieldWidth(5);
        // Any change of the port value clears the passwords once, in either mode, as an edit.
        m_spnPortNumber.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent ce) {
                resetPasswordFields();
            }
        });
        m_chkConnectUsingPort = new CommonCheckBox(
                LocalizedConstants.LB_Connect_Using_Port_Number);
        // The check box starts selected, so a new host is offered the spinner's default port 1024
        // unless the user unticks it.
        m_chkConnectUsingPort.addChangeListener(this);
        m_chkConnectUsingPort.setSelected(true);

        // One shared listener counts any key typed in the user name or either password field as an
        // edit.
        MyKeyListener myKeyListener = new MyKeyListener();
        m_txtUserName.addKeyListener(myKeyListener);
        m_txtPassword.addKeyListener(myKeyListener);
        m_txtConfirmPassword.addKeyListener(myKeyListener);

        daTypeLabel.setLabelFor(m_cmbDiskArrayHostType);
        userNameLabel.setLabelFor(m_txtUserName);
        passwordLabel.setLabelFor(m_txtPassword);
        confirmPasswordLabel.setLabelFor(m_txtConfirmPassword);
        JPanel jPanel4 = new JPanel();
        JPanel jPanel5 = new JPanel();
        m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
        m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
        m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
        m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);
        m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
        m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);
        // OK stays disabled until itemStateChanged sees a real array type chosen, or setData
        // enables it for an existing host.
        m_cmdOk.setEnabled(false);
        m_cmdOk.addActionListener(this);
        m_cmdCancel.addActionListener(this);
        m_cmdHelp.addActionListener(this);

        getContentPane().setLayout(new GridBagLayout());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        hostSpecificationPanel.setLayout(new GridBagLayout());
        hostSpecificationPanel.setBorder(BorderFactory.createEtchedBorder());
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.gridx = 0;
        constraints1.gridy = 0;
        constraints1.anchor = GridBagConstraints.WEST;
        constraints1.insets = new Insets(10, 10, 10, 5);
        hostSpecificationPanel.add(diskArrayHostLabel, constraints1);

        GridBagConstraints constraints2 = new GridBagConstraints();
        constraints2.gridx = 1;
        constraints2.gridy = 0;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.weightx = 1.0;
        constraints2.insets = new Insets(10, 5, 10, 10);
        hostSpecificationPanel.add(m_txtDiskArrayHostName, constraints2);

        GridBagConstraints constraints3 = new GridBagConstraints();
        constraints3.gridx = 0;
        constraints3.gridy = 0;
        constraints3.fill = GridBagConstraints.HORIZONTAL;
        constraints3.anchor = GridBagConstraints.WEST;
        constraints3.weightx = 1.0;
        constraints3.insets = new Insets(10, 10, 5, 10);
        getContentPane().add(hostSpecificationPanel, constraints3);

        panel1.setLayout(new GridBagLayout());
        panel1.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                LocalizedConstants.LB_Credentials));
        daTypeLabel.setLabelFor(m_cmbDiskArrayHostType);
        GridBagConstraints constraints4 = new GridBagConstraints();
        constraints4.gridx = 0;
        constraints4.gridy = 0;
        constraints4.gridwidth = 2;
        constraints4.anchor = GridBagConstraints.WEST;
        constraints4.insets = new Insets(10, 10, 2, 0);
        panel1.add(daTypeLabel, constraints4);

        // Starts empty; supportedDiskArrayListFetched and refresh replace its contents wholesale
        // through changeModel.
        m_arrayTypeComboBoxModel = new DefaultArrayComboBoxModel();
        m_cmbDiskArrayHostType.setModel(m_arrayTypeComboBoxModel);
        m_cmbDiskArrayHostType.addItemListener(this);
        GridBagConstraints constraints5 = new GridBagConstraints();
        constraints5.gridx = 0;
        constraints5.gridy = 1;
        constraints5.gridwidth = 3;
        constraints5.fill = GridBagConstraints.HORIZONTAL;
        constraints5.anchor = GridBagConstraints.WEST;
        constraints5.insets = new Insets(2, 10, 5, 10);
        panel1.add(m_cmbDiskArrayHostType, constraints5);

        GridBagConstraints constraints6 = new GridBagConstraints();
        constraints6.gridx = 0;
        constraints6.gridy = 2;
        constraints6.gridwidth = 3;
        constraints6.anchor = GridBagConstraints.EAST;
        constraints6.insets = new Insets(4, 10, 5, 10);

        userNameLabel.setLabelFor(m_txtUserName);
        GridBagConstraints constraints7 = new GridBagConstraints();
        constraints7.gridx = 0;
        constraints7.gridy = 3;
        constraints7.gridwidth = 2;
        constraints7.anchor = GridBagConstraints.WEST;
        constraints7.insets = new Insets(5, 10, 2, 0);
        panel1.add(userNameLabel, constraints7);

        GridBagConstraints constraints8 = new GridBagConstraints();
        constraints8.gridx = 0;
        constraints8.gridy = 4;
        constraints8.gridwidth = 6;
        constraints8.fill = GridBagConstraints.HORIZONTAL;
        constraints8.anchor = GridBagConstraints.WEST;
        constraints8.insets = new Insets(2, 10, 5, 10);
        panel1.add(m_txtUserName, constraints8);

        GridBagConstraints constraints9 = new GridBagConstraints();
        constraints9.gridx = 0;
        constraints9.gridy = 5;
        constraints9.gridwidth = 2;
        constraints9.anchor = GridBagConstraints.WEST;
        constraints9.insets = new Insets(5, 10, 2, 0);
        panel1.add(passwordLabel, constraints9);

        GridBagConstraints constraints10 = new GridBagConstraints();
        constraints10.gridx = 0;
        constraints10.gridy = 6;
        constraints10.gridwidth = 6;
        constraints10.fill = GridBagConstraints.HORIZONTAL;
        constraints10.anchor = GridBagConstraints.WEST;
        constraints10.insets = new Insets(2, 10, 5, 10);
        panel1.add(m_txtPassword, constraints10);

        GridBagConstraints constraints11 = new GridBagConstraints();
        constraints11.gridx = 0;
        constraints11.gridy = 7;
        constraints11.gridwidth = 2;
        constraints11.anchor = GridBagConstraints.WEST;
        constraints11.insets = new Insets(5, 10, 2, 0);
        panel1.add(confirmPasswordLabel, constraints11);

        GridBagConstraints constraints12 = new GridBagConstraints();
        constraints12.gridx = 0;
        constraints12.gridy = 8;
        constraints12.gridwidth = 6;
        constraints12.fill = GridBagConstraints.HORIZONTAL;
        constraints12.anchor = GridBagConstraints.WEST;
        constraints12.insets = new Insets(2, 10, 5, 10);
        panel1.add(m_txtConfirmPassword, constraints12);

        GridBagConstraints constraints13 = new GridBagConstraints();
        constraints13.gridx = 0;
        constraints13.gridy = 9;
        constraints13.anchor = GridBagConstraints.WEST;
        constraints13.insets = new Insets(5, 10, 2, 0);
        panel1.add(m_chkConnectUsingPort, constraints13);

        GridBagConstraints portNumberConstraints = new GridBagConstraints();
        portNumberConstraints.gridx = 0;
        portNumberConstraints.gridy = 10;
        portNumberConstraints.gridwidth = 1;
        portNumberConstraints.fill = GridBagConstraints.NONE;
        portNumberConstraints.anchor = GridBagConstraints.WEST;
        portNumberConstraints.insets = new Insets(2, 30, 5, 0);
        panel1.add(m_spnPortNumber, portNumberConstraints);

        jPanel4.setLayout(new GridBagLayout());
        jPanel4.setRequestFocusEnabled(false);
        GridBagConstraints constraints14 = new GridBagConstraints();
        constraints14.gridx = 1;
        constraints14.gridy = 9;
        constraints14.fill = GridBagConstraints.HORIZONTAL;
        constraints14.anchor = GridBagConstraints.WEST;
        constraints14.weightx = 1.0;
        panel1.add(jPanel4, constraints14);

        GridBagConstraints constraints15 = new GridBagConstraints();
        constraints15.gridx = 0;
        constraints15.gridy = 1;
        constraints15.fill = GridBagConstraints.HORIZONTAL;
        constraints15.anchor = GridBagConstraints.WEST;
        constraints15.weightx = 1.0;
        constraints15.insets = new Insets(5, 10, 5, 10);
        getContentPane().add(panel1, constraints15);

        jPanel5.setLayout(new GridBagLayout());
        GridBagConstraints constraints16 = new GridBagConstraints();
        constraints16.gridx = 2;
        constraints16.gridy = 0;
        constraints16.anchor = GridBagConstraints.EAST;
        constraints16.insets = new Insets(10, 5, 10, 10);
        jPanel5.add(m_cmdHelp, constraints16);

        GridBagConstraints constraints17 = new GridBagConstraints();
        constraints17.gridx = 1;
        constraints17.gridy = 0;
        constraints17.anchor = GridBagConstraints.EAST;
        constraints17.insets = new Insets(10, 5, 10, 5);
        jPanel5.add(m_cmdCancel, constraints17);

        GridBagConstraints constraints18 = new GridBagConstraints();
        constraints18.gridx = 0;
        constraints18.gridy = 0;
        constraints18.anchor = GridBagConstraints.EAST;
        constraints18.insets = new Insets(10, 10, 10, 5);
        jPanel5.add(m_cmdOk, constraints18);

        GridBagConstraints constraints19 = new GridBagConstraints();
        constraints19.gridx = 0;
        constraints19.gridy = 2;
        constraints19.anchor = GridBagConstraints.EAST;
        constraints19.insets = new Insets(5, 10, 10, 10);
        getContentPane().add(jPanel5, constraints19);

        setDefaultButton(m_cmdOk);
        pack();
        // If the packed dialog is taller than it is wide, it is widened to its height plus 20; for
        // example 300x400 becomes 420x400.
        Dimension dim = this.getPreferredSize();
        if (dim.width < dim.height) {
            this.setSize(dim.height + 20, dim.height);
        }
    }

    /**
     * Routes the three buttons by action command. In change mode with nothing edited, OK closes
     * without a server call. Otherwise validateAndCommit decides whether a request is sent.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == m_chkConnectUsingPort) {
            m_spnPortNumber.setEnabled(m_chkConnectUsingPort.isEnabled());
        }
        if (e.getActionCommand().equals(LocalizedConstants.BT_OK)) {
            if (m_changeMode && !m_dataChanged)
                closeChangeDialog();
            else
                validateAndCommit();
        } else if (e.getActionCommand().equals(LocalizedConstants.BT_Cancel)) {
            // Unregisters the dialog first, so the manager no longer holds a change dialog that is
            // about to be disposed.
            removeChangeDlgFromManager();
            setVisible(false);
            dispose();
        } else if (e.getActionCommand().equals(LocalizedConstants.BT_Help)) {
            Util.showHelpTopic("Main", "DAH_ADD_CHANGE_DISK_ARRAY_HOST",
                    this);
        }
    }

    private void removeChangeDlgFromManager() {
        if (m_changeMode)
            ChangeDAHDialogManager.removeChangeDialog(m_origDAHInfo);
    }

    /**
     * Sends nothing if validation fails. On success it blocks input and shows the wait cursor; the
     * listener callbacks undo both when the server answers.
     */
    private void validateAndCommit() {
        if (validateData()) {
            // The host info carries both the type ordinal string and the selected DiskArrayInfo
            // object. The port is 0 when the port check box is cleared.
            DiskArrayHostInfo diskArrayHostInfo = new DiskArrayHostInfo(
                    m_txtDiskArrayHostName.getText(), getSelectedDiskArrayType(),
                    getSelectedPort(), m_txtUserName.getText(), new String(
                            m_txtPassword.getPassword()),
                    (DiskArrayInfo) m_arrayTypeComboBoxModel.getSelectedItem());
            setCursor(m_waitCursor);
            blockInput(true);
            if (!m_changeMode)
                m_serverPortal.getDiskArrayHostDelegate().addDiskArrayHost(
                        diskArrayHostInfo, m_diskArrayHostListener);
            else
                m_serverPortal.getDiskArrayHostDelegate()
                        .changeDiskArrayHost(diskArrayHostInfo,
                                m_diskArrayHostListener);
        }
    }

    /**
     * Checks in order and reports only the first failure: a blank or whitespace-only user name,
     * then a password of length 0 or over 64, then a mismatch with the confirmation. For example,
     * a 65-character password fails the second check even if the confirmation matches.
     */
    private boolean validateData() {
        boolean retVal = true;
        String newPassword = new String(m_txtPassword.getPassword());
        String cnfPassword = new String(m_txtConfirmPassword.getPassword());
        if (m_txtUserName.getText().trim().length() == 0) {
            CommonBaseDialog.displayNBUErrorMessage(this,
                    MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                    0, new String[] { LocalizedConstants.ERR_PROVIDE_USER_NAME});
            m_txtUserName.requestFocus();
            retVal = false;
        } else if ((newPassword.length() == 0)
                || (newPassword.length() > MAX_PASSWORD_LENGTH)) {
            CommonBaseDialog.displayNBUErrorMessage(this,
                    MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                    0, new String[] {
                             LocalizedConstants.ERR_PROVIDE_VALID_PASSWORD});
            m_txtPassword.requestFocus();
            retVal = false;
        } else if (!newPassword.equals(cnfPassword)) {
            CommonBaseDialog.displayNBUErrorMessage(this,
                    MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                    0, new String[] {
                             LocalizedConstants.ERRORMSG_PASSWORDS_DIDNT_MATCH});
            m_txtPassword.requestFocus();
            retVal = false;
        }
        return retVal;
    }

    /**
     * Returns the ordinal of the chosen type. With the placeholder, or with nothing selected
     * (index -1), it returns a single space.
     */
    private String getSelectedDiskArrayType() {
        // Index 0 holds the "select a type" placeholder entry
        if (m_cmbDiskArrayHostType.getSelectedIndex() > 0) {
            return ((DiskArrayInfo) m_cmbDiskArrayHostType.getSelectedItem())
                    .getArrayTypeOrdinal();
        }
        return " ";
    }

    /**
     * Starts at 1 to skip the placeholder. There is no break, so if several entries share the
     * ordinal the last one stays selected; with no match the selection is left unchanged.
     */
    private void setSelectedDiskArrayType(String diskArrayType) {
        for (int i = 1; i < m_cmbDiskArrayHostType.getItemCount(); i++) {
            if (((DiskArrayInfo) m_cmbDiskArrayHostType.getItemAt(i))
                    .getArrayTypeOrdinal().equals(diskArrayType)) {
                m_cmbDiskArrayHostType.setSelectedIndex(i);
            }
        }
    }

    /**
     * 0 stands for "no port", the same convention setData reads back.
     */
    private int getSelectedPort() {
        if (m_chkConnectUsingPort.isSelected()) {
            return m_spnPortNumber.getCurrentValue();
        }
        return 0;
    }

    /**
     * Receives the asynchronous replies to the list, add and change requests that this dialog
     * sends through the server portal's delegate.
     */
    class DiskArrayHostListener extends DiskArrayHostModelAdapter {

        /**
         * Builds a new array one longer than the fetched list, with the placeholder at index 0.
         * Fetched types shift up by one; for example 3 types become indices 1 to 3.
         */
        public void supportedDiskArrayListFetched(DiskArrayListFetchedEvent e) {
            DiskArrayInfo diskArrayList[] = e.getDiskArrayList();
            DiskArrayInfo updatedDiskArrayList[] = new DiskArrayInfo[diskArrayList.length + 1];
            updatedDiskArrayList[0] = new DiskArrayInfo(
                    LocalizedConstants.ST_Select_a_Disk_Array_Host_Type,
                    LocalizedConstants.ST_Select_a_Disk_Array_Host_Type);
            for (int i = 0; i < diskArrayList.length; i++) {
                updatedDiskArrayList[i + 1] = diskArrayList[i];
            }
            m_arrayTypeComboBoxModel.changeModel(updatedDiskArrayList);
            // Selecting the placeholder leaves OK disabled through itemStateChanged until the user
            // picks a real type.
            m_cmbDiskArrayHostType.setSelectedIndex(0);
        }

        /**
         * An added host never has a manager entry, so the dialog is disposed directly after the
         * restart notice instead of going through closeChangeDialog.
         */
        public void diskArrayHostAdded(DiskArrayHostEvent e) {
            showRestartServicesMessage();
            AddChgDiskArrHostsDlg.this.allowInput();
            AddChgDiskArrHostsDlg.this.setCursor(m_defaultCursor);
            AddChgDiskArrHostsDlg.this.dispose();
        }

        private void showRestartServicesMessage() {
            CommonBaseDialog.displayNBUInfoMessage(
                    AddChgDiskArrHostsDlg.this,
                            MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                             0, new String[] {
                                    LocalizedConstants.ST_RESTART_SERVICES_REQUIRED });
        }

        /**
         * closeChangeDialog restores input and the cursor, unregisters the dialog from the manager
         * and disposes it.
         */
        public void diskArrayHostChanged(DiskArrayHostEvent e) {
            showRestartServicesMessage();
            closeChangeDialog();
        }

        /**
         * On failure the dialog stays open with its fields intact, and input is re-enabled so the
         * user can correct the entry and press OK again.
         */
        public void portalException(PortalExceptionEvent excepEvent) {
            CommonBaseDialog.displayMMErrorMessage(
                    AddChgDiskArrHostsDlg.this,
                            MMLocalizedConstants.DG_Media_and_Device_Management_NetBackup,
                            excepEvent.getPortalException().getStatusCode(),
                             excepEvent.getPortalException().getMessages());
            AddChgDiskArrHostsDlg.this.allowInput();
            AddChgDiskArrHostsDlg.this.setCursor(m_defaultCursor);
        }
    }

    /**
     * Enables the spinner to match the check box. In change mode, toggling the check box also
     * counts as an edit and clears the passwords.
     */
    public void stateChanged(ChangeEvent ce) {
        if (ce.getSource() == m_chkConnectUsingPort) {
            m_spnPortNumber.setEnabled(m_chkConnectUsingPort.isSelected());
            if (m_changeMode)
                resetPasswordFields();
        }

    }

    /**
     * Only SELECTED events are handled, so the deselect event for the previous item cannot turn OK
     * off. OK is enabled exactly when an entry other than the placeholder at index 0 is selected.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            if (m_cmbDiskArrayHostType.getSelectedIndex() > 0)
                m_cmdOk.setEnabled(true);
            else
                m_cmdOk.setEnabled(false);
        }

    }

    /**
     * Shared by OK on an unchanged change dialog and by a successful change reply.
     * removeChangeDlgFromManager does nothing in add mode.
     */
    private void closeChangeDialog() {
        allowInput();
        setCursor(m_defaultCursor);
        removeChangeDlgFromManager();
        dispose();
    }

    /**
     * Clears both fields only on the first edit, so that the password the user types after that is
     * not wiped by later keystrokes or port changes.
     */
    private void resetPasswordFields() {
        if (!m_dataChanged) {
            m_dataChanged = true;
            m_txtPassword.setText("");
            m_txtConfirmPassword.setText("");
        }
    }

    /**
     * Only keyTyped matters; pressed and released events are ignored.
     */
    class MyKeyListener implements KeyListener {

        public void keyPressed(KeyEvent kev) {
        }

        public void keyReleased(KeyEvent kev) {
        }

        public void keyTyped(KeyEvent kev) {
            AddChgDiskArrHostsDlg.this.resetPasswordFields();
        }
    }

    public DiskArrayInfo getArrayType() {
        return arrayType;
    }

    public void setArrayType(final DiskArrayInfo arrayType) {
        this.arrayType = arrayType;
    }

    /**
     * Rebuilds the model from its current entries and makes sure arrayType is present and
     * selected; arrayType must not be null. A match at index 0 is not used. Example: with
     * [placeholder, A, B] and arrayType equal to B, the list stays the same and index 2 is
     * selected. With a new type C, the list becomes [placeholder, A, B, C] and index 3 is
     * selected.
     */
    public void refresh() {
        final ArrayList<DiskArrayInfo> supportedInfo = new ArrayList<DiskArrayInfo>();
        boolean newItemFound = false;
        int selectedIndex = 0;
        // Every existing entry is copied in either branch. The branch only records whether a match
        // was found and its index, and a later match overwrites an earlier one.
        for (int count = 0; count < m_arrayTypeComboBoxModel.getSize(); count++) {
            if (arrayType.equals((DiskArrayInfo) m_arrayTypeComboBoxModel
                    .getElementAt(count)) && count != 0) {
                supportedInfo
                        .add((DiskArrayInfo) m_arrayTypeComboBoxModel
                                .getElementAt(count));
                newItemFound = true;
                selectedIndex = count;
            } else {
                supportedInfo
                        .add((DiskArrayInfo) m_arrayTypeComboBoxModel
                                .getElementAt(count));
            }
        }
        // With no match, arrayType is appended and becomes the last index.
        if (!newItemFound) {
            supportedInfo.add(arrayType);
            selectedIndex = supportedInfo.size() - 1;
        }
        // Replacing the model and then selecting an entry other than the placeholder fires
        // itemStateChanged, which enables OK.
        m_arrayTypeComboBoxModel.changeModel(supportedInfo.toArray());
        m_cmbDiskArrayHostType.setSelectedIndex(selectedIndex);
    }

}
