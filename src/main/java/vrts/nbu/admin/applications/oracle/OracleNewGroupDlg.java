/*
 * Presents a dialog that gathers an instance group name, Windows and Unix OS credentials, an
 * Oracle authentication choice and optional RMAN catalog credentials. It checks these locally,
 * then sends them through the server portal's Oracle adapter to create, edit or validate a group.
 * The caller sets the group info and the mode, then the selected instances; setMode clears every
 * field and the instance list, so calling in another order loses data. ButtonListener routes UI
 * events, validateInputs gates each server call, and populateInstanceGroupInfo copies the fields
 * into the shared DTOs. Results return through the IOracleInstanceListener callbacks, which hide
 * the busy animations and report the outcome.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

/**
 * Dialog for creating or editing an Oracle instance group and its credentials.
 */
public class OracleNewGroupDlg extends BaseDialog implements LocalizedConstants,
		IOracleInstanceListener, IOracleAppConstants, ActionListener {

	/**
	 * Supplies the parent frame, the server name and the key that PortalControl uses to find the
	 * server portal for every adapter call.
	 */
	private UIArgumentSupplier m_argSup;

	private String m_hostName;

	/**
	 * One listener instance is shared by the dialog buttons, the checkboxes, the radio buttons and
	 * the key events of the user name, domain and service fields.
	 */
	private ButtonListener listener;

	private JPanel m_mainPanel;

	/**
	 * original cursor and cursor to be shown when waiting for operation to finish
	 */
	private Cursor m_oldCursor, m_WaitCursor;

	/* general buttons */
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	/**
	 * Disabled in mode 2 and whenever no instances are selected; updateGroupSummary and setMode
	 * control it.
	 */
	private CommonImageButton m_btnValidate;

	/* Oracle authentication radio buttons */
	private JVRadioButton btnOSAuthentication;
	/**
	 * Shares a ButtonGroup with the OS radio button, so at most one is selected; the Oracle user,
	 * password and service fields are enabled only while this one is selected.
	 */
	private JVRadioButton btnOracleAuthentication;
	private CommonTextField txtOraUserName;
	/**
	 * In mode 1 this holds the literal placeholder "dummy" after credentials are fetched, until
	 * the user types a new password or keyTyped clears it.
	 */
	private AppsExtJPWF txtOraPassword;
	private CommonTextField txtOraServiceName;

	/* oracle RMAN info */
	private JVCheckBox chkOracleRMAN;
	/**
	 * Read only when the RMAN checkbox is ticked; otherwise populateInstanceGroupInfo sends blank
	 * RMAN values.
	 */
	private AppsExtJPWF txtRmanPassword;
	private CommonTextField txtRmanUserName;
	private CommonTextField txtRmanServiceName;

	private CommonLabel lblWinUserName, lblWinPassword, lblWinDomain;
	private CommonTextField txtWinUserName;
	private AppsExtJPWF txtWinPasswd;
	private CommonTextField txtWinDomain;

	private CommonLabel lblUnixUserName, lblUnixPasswd;
	private CommonTextField txtUnixUserName;
	private AppsExtJPWF txtUnixPasswd;

	/**
	 * Selects the flow: 0 creates a group with per-instance validation, 1 edits fetched
	 * credentials, and 2 creates without validation or a summary; only setMode assigns it.
	 */
	private int mode;

	/**
	 * The group's id drives the credential fetch in mode 1, and populateInstanceGroupInfo
	 * overwrites its name from the text field.
	 */
	private OracleInstanceGroupsInfo m_instanceGroupInfo = new OracleInstanceGroupsInfo();

	private JVCheckBox chkUnixCreds;

	private JVCheckBox chkWindowCreds;

	private CommonTextField txtInstanceGroup;

	private CommonLabel lblSummary;

	/**
	 * Mutated in place by populateInstanceGroupInfo and replaced by the fetched object in mode 1,
	 * so keyTyped and haveOracleCredsSet read the last fetched or populated values.
	 */
	private OracleCredentialInfo m_groupCredsInfo = new OracleCredentialInfo();

	/**
	 * Non-null only while the plain busy pane is shown; showBusy creates it and showNotBusy(false)
	 * hides it and resets it to null.
	 */
	private BusyAnimation busyAnimation_;

	/**
	 * Never null: it starts empty and clearAllStates resets it to empty, so loops over it simply
	 * do nothing when no instances are set.
	 */
	private OracleInstanceInfo[] m_selectedInstances = new OracleInstanceInfo[0];

	/**
	 * Set by the dialog's own actionPerformed and read only when a per-instance validation reply
	 * arrives.
	 */
	private boolean cancelValidation;

	/**
	 * Sums failed and successful counts across the separate per-instance replies of one validation
	 * run in mode 0.
	 */
	private OracleResultRecord m_registerCumulativeRecord;

	/**
	 * Collects the first result sequence of each failed per-instance reply; it becomes the
	 * cumulative record's result array when the run ends.
	 */
	private ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs;

	/**
	 * One-based position of the instance most recently sent for validation, so the instance itself
	 * is at index lastInstanceIndex - 1.
	 */
	private int lastInstanceIndex;

	// busy animation with hidepane and cancel button
	private BusyAnimation busyAnimationWithBtton_;

	/**
	 * initialize must run before addListeners, because addListeners attaches the listener to
	 * components that initialize creates.
	 */
	public OracleNewGroupDlg(UIArgumentSupplier argSup) {
		super(argSup.getFrame(), DLG_Create_Group, false, null);
		m_argSup = argSup;
		m_hostName = m_argSup.getServerName();
		listener = new ButtonListener();
		super.addActionListener(listener);
		initialize();
		addListeners();
		setResizable(true);

	}

	/**
	 * The key listeners only matter in mode 1, where keyTyped clears passwords. Closing the window
	 * disposes the dialog, as the Cancel button does.
	 */
	private void addListeners() {

		m_btnOK.addActionListener(listener);
		m_btnCancel.addActionListener(listener);
		m_btnValidate.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		chkOracleRMAN.addActionListener(listener);
		chkUnixCreds.addActionListener(listener);
		chkWindowCreds.addActionListener(listener);
		btnOracleAuthentication.addActionListener(listener);
		btnOSAuthentication.addActionListener(listener);
		txtWinUserName.addKeyListener(listener);
		txtWinDomain.addKeyListener(listener);
		txtUnixUserName.addKeyListener(listener);
		txtOraUserName.addKeyListener(listener);
		txtOraServiceName.addKeyListener(listener);
		txtRmanUserName.addKeyListener(listener);
		txtRmanServiceName.addKeyListener(listener);

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				dispose();
			}
		});
	}

	/**
	 * The null check on m_mainPanel keeps a second call from building the components twice.
	 */
	private void initialize() {

		if (m_mainPanel == null) {
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new BorderLayout());
			m_mainPanel.setBorder(BorderFactory
					.createEmptyBorder(8, 11, 8, 11));
			m_oldCursor = Util.getFrameCursor(this);
			m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);

			JPanel pnlBottomWrapper = new JPanel(new BorderLayout(3, 10));
			JPanel gridPanel = new JPanel(new GridLayout(1, 4, 5, 10));
			pnlBottomWrapper.setBorder(new EmptyBorder(20, 2, 5, 3));

			m_btnOK = new CommonImageButton(BT_OK);
			m_btnCancel = new CommonImageButton(BT_Cancel);
			m_btnHelp = new CommonImageButton(BT_Help);
			m_btnValidate = new CommonImageButton(LB_Validate);

			gridPanel.add(m_btnValidate);
			gridPanel.add(m_btnOK);
			gridPanel.add(m_btnCancel);
			// Making OK the default button lets the Enter key trigger the same validate-then-save
			// path as clicking it.
			setDefaultButton(m_btnOK);
			m_btnOK.requestFocus();
			gridPanel.add(m_btnHelp);

			pnlBottomWrapper.add(gridPanel, BorderLayout.EAST);

			// Left empty here; updateGroupSummary fills it once instances are selected.
			lblSummary = new CommonLabel();
			txtInstanceGroup = new CommonTextField();
			JPanel tempPanel = new JPanel(new GridBagLayout());
			GUIHelper.addTo(tempPanel, lblSummary, 0, 0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(0, 5, 0, 0), 0.1, 1, 1, 1);
			GUIHelper.addTo(tempPanel, new CommonLabel(
					LB_Instance_Group_Name), 0, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 25, 5, 0), 0.1, 1, 1, 1);
			GUIHelper.addTo(tempPanel, txtInstanceGroup, 1, 1,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 5, 50), 1, 1, 1, 1);

			m_mainPanel.add(tempPanel, BorderLayout.NORTH);

			// The credential panels must be added before pack so that the dialog size includes
			// them.
			JPanel temp = buildPanels();

			m_mainPanel.add(temp, BorderLayout.SOUTH);

			getContentPane().add(m_mainPanel, BorderLayout.NORTH);
			getContentPane().add(pnlBottomWrapper, BorderLayout.SOUTH);
			// Packing first gives setLocationRelativeTo the final size to centre on the parent.
			pack();

			// locate on screen
			setLocationRelativeTo(this.getParent());

		}

	}

	/**
	 * Builds a two-by-two grid with Windows at the top left, Unix at the top right, authentication
	 * at the bottom left and RMAN at the bottom right, and assigns every credential field. Nothing
	 * is disabled here; setMode sets the initial enabled state through clearAllStates.
	 */
	private JPanel buildPanels() {
		JPanel m_panel = new JPanel(new GridBagLayout());
		Border etchedBorder = BorderFactory.createEtchedBorder();

		JPanel winPanel = new JPanel(new GridBagLayout());
		winPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder));

		chkWindowCreds = new JVCheckBox(LB_Windows_Creds);

		lblWinUserName = new CommonLabel(LB_WinUser_Name);
		lblWinPassword = new CommonLabel(LB_CTS_Wizard_Password);
		lblWinDomain = new CommonLabel(LB_Domain);

		txtWinUserName = new CommonTextField();
		txtWinPasswd = new AppsExtJPWF();

		txtWinDomain = new CommonTextField();

		lblWinUserName.setLabelFor(txtWinUserName);
		lblWinPassword.setLabelFor(txtWinPasswd);
		lblWinDomain.setLabelFor(txtWinDomain);

		GUIHelper.addTo(winPanel, chkWindowCreds, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 2, 1);
		GUIHelper.addTo(winPanel, lblWinUserName, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(winPanel, txtWinUserName, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(winPanel, lblWinPassword, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(winPanel, txtWinPasswd, 1, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(winPanel, lblWinDomain, 0, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(winPanel, txtWinDomain, 1, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);

		JPanel unixPanel = new JPanel(new GridBagLayout());
		unixPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder));

		chkUnixCreds = new JVCheckBox(LB_Unix_Creds);

		lblUnixUserName = new CommonLabel(LB_Unix_UserName);
		lblUnixPasswd = new CommonLabel(LB_Unix_Password);

		txtUnixUserName = new CommonTextField();
		txtUnixPasswd = new AppsExtJPWF();

		lblUnixUserName.setLabelFor(txtUnixUserName);
		lblUnixPasswd.setLabelFor(txtUnixPasswd);

		GUIHelper.addTo(unixPanel, chkUnixCreds, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 2, 1);
		GUIHelper.addTo(unixPanel, lblUnixUserName, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(unixPanel, txtUnixUserName, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(unixPanel, lblUnixPasswd, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), .1, 1, 1, 1);
		GUIHelper.addTo(unixPanel, txtUnixPasswd, 1, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 1, 1, 1);

		JPanel authPanel = new JPanel(new GridBagLayout());
		authPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
				LB_Authentication));

		btnOSAuthentication = new JVRadioButton(LB_OS_Authentication1);
		btnOracleAuthentication = new JVRadioButton(LB_Oracle_Authentication);

		// Neither radio button is selected at this point; clearAllStates selects OS
		// authentication, and setOracleInstanceGroupInfo may switch to Oracle.
		ButtonGroup grp = new ButtonGroup();
		grp.add(btnOSAuthentication);
		grp.add(btnOracleAuthentication);

		CommonLabel lblOraUserName = new CommonLabel(LB_Oracle_UserName);
		CommonLabel lblPassword = new CommonLabel(LB_Oracle_Password);
		CommonLabel lblServiceName = new CommonLabel(LB_Service_Name);
		CommonLabel lblTnsAlias = new CommonLabel(LB_TN_ALIAS);

		txtOraUserName = new CommonTextField();
		txtOraPassword = new AppsExtJPWF();
		txtOraServiceName = new CommonTextField();

		lblOraUserName.setLabelFor(txtOraUserName);
		lblPassword.setLabelFor(txtOraPassword);
		lblServiceName.setLabelFor(txtOraServiceName);

		// The same Dimension, with width 150, is also applied to the RMAN user name field below,
		// so the two user name fields request the same width.
		Dimension d = txtOraUserName.getPreferredSize();
		d.width = 150;
		txtOraUserName.setPreferredSize(d);

		GUIHelper.addTo(authPanel, btnOSAuthentication, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 2, 1);
		GUIHelper.addTo(authPanel, btnOracleAuthentication, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 1, 0, 2, 1);
		GUIHelper.addTo(authPanel, lblOraUserName, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(authPanel, txtOraUserName, 1, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(authPanel, lblPassword, 0, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(authPanel, txtOraPassword, 1, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(authPanel, lblServiceName, 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(authPanel, txtOraServiceName, 1, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(authPanel, lblTnsAlias, 0, 5,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 15, 0, 0), .1, 1, 1, 1);

		JPanel rmanPanel = new JPanel(new GridBagLayout());
		rmanPanel.setBorder(BorderFactory.createTitledBorder(etchedBorder,
				LB_RMAN_Settings));

		chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC);
		CommonLabel lblRManUserName = new CommonLabel(LB_RMAN_UserName);
		CommonLabel lblRManPassword = new CommonLabel(LB_RMAN_Password);
		CommonLabel lblRManServiceName = new CommonLabel(LB_RMAN_Service_Name);
		CommonLabel lblRManAlias = new CommonLabel(LB_TN_ALIAS);

		txtRmanUserName = new CommonTextField();
		txtRmanPassword = new AppsExtJPWF();
		txtRmanServiceName = new CommonTextField();

		txtRmanUserName.setPreferredSize(d);

		lblRManUserName.setLabelFor(txtRmanUserName);
		lblRManPassword.setLabelFor(txtRmanPassword);
		lblRManServiceName.setLabelFor(txtRmanServiceName);

		GUIHelper.addTo(rmanPanel, chkOracleRMAN, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 2, 1);
		GUIHelper.addTo(rmanPanel, lblRManUserName, 0, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanUserName, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, lblRManPassword, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanPassword, 1, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, lblRManServiceName, 0, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 15, 0, 0), .1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, txtRmanServiceName, 1, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 0), 1, 0, 1, 1);
		GUIHelper.addTo(rmanPanel, lblRManAlias, 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 15, 0, 0), .1, 1, 1, 1);

		GUIHelper.addTo(m_panel, winPanel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 1,
				1, 1, 1);
		GUIHelper.addTo(m_panel, unixPanel, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 1,
				1, 1, 1);
		GUIHelper.addTo(m_panel, authPanel, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 1,
				1, 1, 1);
		GUIHelper.addTo(m_panel, rmanPanel, 1, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 5, 0, 0), 1,
				1, 1, 1);

		return m_panel;
	}

	/**
	 * Null, empty or whitespace-only text counts as empty; for example, "   " trims to length 0
	 * and returns true.
	 */
	private boolean isTextEmpty(CommonTextField txtComp) {
		if (txtComp != null && txtComp.getText().trim().length() != 0)
			return false;
		return true;
	}

	/**
	 * Unlike text fields, passwords are not trimmed, so a password of a single space counts as
	 * filled in.
	 */
	private boolean isPasswordEmpty(AppsExtJPWF pwdText) {
		if (pwdText != null && pwdText.getPassword().length != 0)
			return false;
		return true;
	}

	/**
	 * Validates the dialog inputs.
	 * 
	 * @return the first error message found, or an empty string if the
	 *         inputs are valid
	 */
	private String validateInputs() {
		// Checks run in a fixed order and return on the first failure, so the user sees one
		// message at a time.
		StringBuilder errorMsg = new StringBuilder();

		if (txtInstanceGroup.getText().trim().length() == 0) {
			return errorMsg.append(ERR_Invalid_Group_Name).toString();
		}

		// At least one of the two OS credential checkboxes must be ticked before any other check
		// runs.
		if (!chkUnixCreds.isSelected() && !chkWindowCreds.isSelected()) {
			return errorMsg.append(
					Util.format(ERR_Creds_Required, LB_Windows)).toString();
		}

		// Validate Addition of instances:
		for (int i = 0; i < m_selectedInstances.length; i++) {
			// Each instance of OS type 2 needs the Unix checkbox and each instance of type 1 needs
			// the Windows checkbox; other OS types are not checked. For example, one Windows and
			// one Unix instance with only Windows ticked fails on the Unix instance.
			if (m_selectedInstances[i].getOSType() == 2) {
				if (!chkUnixCreds.isSelected()) {
					return errorMsg.append(
							Util.format(ERR_Unique_OS_TYPE_Required, LB_Unix))
							.toString();
				}
			} else if (m_selectedInstances[i].getOSType() == 1) {
				if (!chkWindowCreds.isSelected()) {
					return errorMsg.append(
							Util.format(ERR_Unique_OS_TYPE_Required, LB_Windows))
							.toString();
				}
			}
		}

		if (chkWindowCreds.isSelected()) {
			if (isTextEmpty(txtWinUserName)) {
				return errorMsg.append(ERR_Invalid_Windows_User).toString();
			}

			if (isPasswordEmpty(txtWinPasswd)) {
				return errorMsg.append(ERR_Invalid_Windows_Password).toString();
			}

			// The domain is required only while its field is enabled, and the Windows checkbox
			// controls that state.
			if (txtWinDomain.isEnabled() && isTextEmpty(txtWinDomain)) {
				return errorMsg.append(ERR_Invalid_Windows_Domain).toString();
			}
		}

		if (chkUnixCreds.isSelected()) {
			if (isTextEmpty(txtUnixUserName)) {
				return errorMsg.append(ERR_Invalid_Unix_User).toString();
			}

			if (isPasswordEmpty(txtUnixPasswd)) {
				return errorMsg.append(ERR_Invalid_Unix_Password).toString();
			}
		}

		// The Oracle user and password are required unless OS authentication is selected; the
		// service name is never required.
		if (!btnOSAuthentication.isSelected()) {
			if (isTextEmpty(txtOraUserName)) {
				return errorMsg.append(ERR_Invalid_Oracle_User).toString();
			}

			if (isPasswordEmpty(txtOraPassword)) {
				return errorMsg.append(ERR_Invalid_Oracle_Password).toString();
			}
		}

		if (chkOracleRMAN.isSelected()) {
			if (isTextEmpty(txtRmanUserName)) {
				return errorMsg.append(ERR_Invalid_RMAN_User).toString();
			}

			if (isPasswordEmpty(txtRmanPassword)) {
				return errorMsg.append(ERR_Invalid_RMAN_Password).toString();
			}
		}

		return "";
	}

	/**
	 * Inner class, so it reads and changes the dialog's fields and mode directly.
	 */
	class ButtonListener implements ActionListener, KeyListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.
		 * ActionEvent)
		 */
		public void actionPerformed(ActionEvent ae) {
			// Cancel only disposes the dialog and sends nothing to the server.
			if (ae.getSource() == m_btnCancel) {
				dispose();
			} else if (ae.getSource() == chkUnixCreds) {
				// Unticking only disables the fields and leaves their text in place;
				// populateInstanceGroupInfo ignores the fields of unticked sections.
				boolean enable = chkUnixCreds.isSelected();
				txtUnixUserName.setEnabled(enable);
				txtUnixPasswd.setEnabled(enable);
			} else if (ae.getSource() == chkWindowCreds) {
				boolean enable = chkWindowCreds.isSelected();
				txtWinUserName.setEnabled(enable);
				txtWinPasswd.setEnabled(enable);
				txtWinDomain.setEnabled(enable);
			} else if (ae.getSource() == btnOSAuthentication
					|| ae.getSource() == btnOracleAuthentication) {
				// Both radio buttons share this branch, which reads the selection after the
				// change, so either click leaves the Oracle fields in step.
				boolean enable = btnOracleAuthentication.isSelected();
				txtOraUserName.setEnabled(enable);
				txtOraPassword.setEnabled(enable);
				txtOraServiceName.setEnabled(enable);
			} else if (ae.getSource() == chkOracleRMAN) {
				boolean enable = chkOracleRMAN.isSelected();
				txtRmanUserName.setEnabled(enable);
				txtRmanPassword.setEnabled(enable);
				txtRmanServiceName.setEnabled(enable);
			} else if (ae.getSource() == m_btnValidate) {
				String title = LocalizedConstants.DLG_Create_Group;
				// Mode 0 keeps the create title; modes 1 and 2 use the edit title.
				if (mode != 0) // any mode other than create
					title = LocalizedConstants.LB_Edit_Instance_Group_Dlgs;

				// Validate runs the local checks, then asks for confirmation, and only after a yes
				// contacts the server.
				String errorMessage = validateInputs();
				if (errorMessage.length() > 0) {
					AttentionDialog.showMessageDialog(
							OracleNewGroupDlg.this,
							errorMessage.toString(), title, JOptionPane.ERROR_MESSAGE);
				} else {
					String message = OracleApplicationMgmt.buildMessage("\n\n",
							LocalizedConstants.LB_Ora_Group_Validation1,
							LocalizedConstants.LB_Ora_Group_Validation2,
							LocalizedConstants.LB_Ora_Group_Validation3);

					if (AttentionDialog.showYesNoDialog(OracleNewGroupDlg.this,
							message, title, JOptionPane.ERROR_MESSAGE, JOptionPane.YES_OPTION)) {
						// populateInstanceGroupInfo must run first, because validateCredentials
						// passes the DTOs it fills to the adapter.
						populateInstanceGroupInfo();
						validateCredentials(mode);
					}
				}
			} else if (ae.getSource() == m_btnOK) {
				// OK creates the group with the selected instances in modes 0 and 2 and modifies
				// it in mode 1; a local error only shows a warning and keeps the dialog open.
				String errorMessage = validateInputs();
				if (errorMessage.length() == 0) {
					populateInstanceGroupInfo();
					if (mode == 2 || mode == 0) {
						createInstanceGroup();
					} else {
						modifyInstanceGroup();
					}
				} else {
					AttentionDialog.showMessageDialog(OracleNewGroupDlg.this,
							errorMessage.toString(),
							LocalizedConstants.DLG_Create_Group, JOptionPane.WARNING_MESSAGE);
				}
			} else if (ae.getSource() == m_btnHelp) {
				helpButton_clicked();
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
		 */
		public void keyPressed(KeyEvent e) {
			// Do Nothing

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
		 */
		public void keyReleased(KeyEvent e) {
			// Do Nothing

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
		 */
		public void keyTyped(KeyEvent e) {
			// Only in mode 1: typing into a user name, domain or service field clears the matching
			// password, so the "dummy" placeholder is not sent with a changed identity, and
			// validateInputs then requires a new password. Oracle and RMAN passwords are cleared
			// only if the fetched credentials used them. This fires on any typed key, even one
			// that leaves the text unchanged.
			if (mode == 1) {
				if (e.getSource() == txtWinUserName
						|| e.getSource() == txtWinDomain)
					txtWinPasswd.setText("");
				else if (e.getSource() == txtUnixUserName)
					txtUnixPasswd.setText("");
				else if (e.getSource() == txtOraUserName
						|| e.getSource() == txtOraServiceName) {
					if (haveOracleCredsSet())
						txtOraPassword.setText("");
				} else if (e.getSource() == txtRmanUserName
						|| e.getSource() == txtRmanServiceName) {
					if (m_groupCredsInfo.isUseRMANCat())
						txtRmanPassword.setText("");
				}
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see vrts.common.utilities.framework.BaseDialog#helpButton_clicked()
	 */
	public void helpButton_clicked() {
		// Mode 1 opens the properties help topic; modes 0 and 2 open the new-group topic.
		String topic;
		if (mode == 1)
			topic = "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE_GROUP";
		else
			topic = "HSIDD_APP_ORACLE_NEW_INSTANCE_GROUP";

		super.helpTopicInfo = new HelpTopicInfo("Main",
				topic);
		super.helpButton_clicked();
	}

	/**
	 * Returns true only for a non-null, non-empty Oracle user in m_groupCredsInfo, which holds the
	 * fetched values in mode 1 until populateInstanceGroupInfo overwrites them.
	 */
	public boolean haveOracleCredsSet() {
		if (m_groupCredsInfo.getOracleCredsUser() != null
				&& m_groupCredsInfo.getOracleCredsUser().length() > 0)
			return true;
		return false;
	}

	/**
	 * Display Busy animation with Button
	 */
	private void showBusyWithButton(String msg) {
		// Creates the pane only if none is shown, so a second call while it is up keeps the first
		// message. The dialog is passed as the second argument, and its own actionPerformed sets
		// the cancel flag and disables this animation's button.
		if (busyAnimationWithBtton_ == null) {
			busyAnimationWithBtton_ = new BusyAnimation(true, this);
			busyAnimationWithBtton_.setText(msg);
			busyAnimationWithBtton_.showPane(this);
		}
	}

	/**
	 * In mode 0, only the first selected instance is sent, and oracleCredentialsValidated chains
	 * the rest one at a time so the cancel flag can stop the run between replies. This needs at
	 * least one selected instance, and the Validate button is disabled when there is none. In
	 * other modes the whole group is validated in one call, with opType passed through.
	 */
	public void validateCredentials(int opType) {
		ServerPortal serverPortal = PortalControl
				.getServerPortal(m_argSup);
			if(mode == 0) {
				// validate one instance at a time so the user can cancel in between
				cancelValidation = false;
				showBusyWithButton(LB_Validating_Instance_Creds_Msg);
				m_registerCumulativeRecord = new OracleResultRecord();
				m_registerCumulativeRecord.setTotalInstances(m_selectedInstances.length);
				m_arrSequenceRecs = new ArrayList<>();
				// Resetting the cumulative record, the failure list and the index here stops
				// counts from an earlier run from leaking into this one.
				lastInstanceIndex = 1;
				serverPortal.getOracleAppAdapter()
						.validateInstancesForCredential(m_instanceGroupInfo.getGroupName(), m_groupCredsInfo, 
								new OracleInstanceInfo[]{m_selectedInstances[lastInstanceIndex - 1]},
								this);
			} else {
				// This path uses the plain busy pane, so its reply handler hides it with
				// showNotBusy(false).
				showBusy(LB_Validating_Instance_Group_Creds_Msg);		
				serverPortal.getOracleAppAdapter().validateGroupCredential(m_instanceGroupInfo, m_groupCredsInfo, this, opType);		
			}
	}

	/**
	 * Returns the form to a blank state: no checkboxes ticked, OS authentication selected, every
	 * field empty and disabled, and no instances. The enabled state of the two OS checkboxes is
	 * left alone; setSelectedInstances sets it in mode 0.
	 */
	private void clearAllStates() {
		txtInstanceGroup.setText("");
		chkWindowCreds.setSelected(false);
		chkUnixCreds.setSelected(false);
		txtWinUserName.setText("");
		txtWinUserName.setEnabled(false);
		txtWinPasswd.setText("");
		txtWinPasswd.setEnabled(false);
		txtWinDomain.setText("");
		txtWinDomain.setEnabled(false);
		txtUnixUserName.setText("");
		txtUnixUserName.setEnabled(false);
		txtUnixPasswd.setText("");
		txtUnixPasswd.setEnabled(false);
		btnOSAuthentication.setSelected(true);
		txtOraUserName.setText("");
		txtOraUserName.setEnabled(false);
		txtOraPassword.setText("");
		txtOraPassword.setEnabled(false);
		txtOraServiceName.setText("");
		txtOraServiceName.setEnabled(false);
		chkOracleRMAN.setSelected(false);
		txtRmanUserName.setText("");
		txtRmanUserName.setEnabled(false);
		txtRmanPassword.setText("");
		txtRmanPassword.setEnabled(false);
		txtRmanServiceName.setText("");
		txtRmanServiceName.setEnabled(false);
		m_selectedInstances = new OracleInstanceInfo[0];
	}

	/**
	 * Method setMode.
	 * 
	 * @param mode dialog mode
	 */
	public void setMode(int mode) {
		// Because the form is cleared here, setSelectedInstances must be called after setMode, and
		// setInstanceGroupInfo must be called before setMode(1).
		this.mode = mode;
		clearAllStates();
		// Mode 2 hides the summary and disables Validate, although updateGroupSummary also
		// enforces this for mode 2.
		if (mode == 2) {
			// no summary label and no validation in this mode
			m_btnValidate.setEnabled(false);
			lblSummary.setVisible(false);
		} else if (mode == 1) {
			this.setTitle(LocalizedConstants.LB_Edit_Instance_Group_Dlgs);
			// The fetched credentials arrive in oracleCredentialsFetched, which fills the cleared
			// form; the id comes from the group info set beforehand.
			showBusy(LB_Fetch_Group_Creds_Msg);
			PortalControl.getServerPortal(m_argSup)
					.getOracleAppAdapter()
					.fetchGroupCredentialInfo(m_instanceGroupInfo.getId(), this);
		}
	}

	/**
	 * Sends the DTOs as populated by the OK handler; the reply arrives in oracleInstanceModified.
	 */
	public void modifyInstanceGroup() {
		showBusy(LB_Modify_Group_Msg);
		PortalControl.getServerPortal(m_argSup).getOracleAppAdapter()
				.modifyInstanceGroup(m_instanceGroupInfo, m_groupCredsInfo,
						this);
	}

	/**
	 * The flag picks which pane to hide: true hides the pane with the cancel button and false
	 * hides the plain one. The cursor is reset in both cases, and hiding a pane that is not shown
	 * does nothing.
	 */
	private void showNotBusy(boolean ok) {
		setCursor(Cursor.getDefaultCursor());
		if (!ok) {
			if (busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		} else {
			if (busyAnimationWithBtton_ != null) {
				busyAnimationWithBtton_.hidePane();
				busyAnimationWithBtton_ = null;
			}
		}
	}

	/**
	 * Reuses a pane that is already shown, so nested calls keep the first message.
	 */
	private void showBusy(String msg) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(msg);
			busyAnimation_.showPane(this);
		}
	}

	/**
	 * The group name is read straight from the text field, and the reply arrives in
	 * oracleInstanceGroupCreated.
	 */
	public void createInstanceGroup() {
		showBusy(LB_Create_Instance_Grp_Msg);
		PortalControl.getServerPortal(m_argSup).getOracleAppAdapter()
				.createInstanceGroup(txtInstanceGroup.getText(),
						m_groupCredsInfo, m_selectedInstances, this);
	}

	/**
	 * Sections that are unticked are written as blanks, so values typed earlier in a now-disabled
	 * section are not sent. A password field that still holds the "dummy" placeholder set by
	 * setOracleInstanceGroupInfo is sent as an empty string instead of the placeholder text.
	 */
	public void populateInstanceGroupInfo() {
		m_instanceGroupInfo.setGroupName(txtInstanceGroup.getText());

		if (chkWindowCreds.isSelected()) {
			m_groupCredsInfo.setWindowsCredsUser(txtWinUserName.getText());
			m_groupCredsInfo
					.setWindowsCredsPasswd(String.valueOf(
							txtWinPasswd.getPassword()).equals("dummy") ? ""
							: String.valueOf(txtWinPasswd.getPassword()));
			m_groupCredsInfo.setWindowsCredsDomain(txtWinDomain.getText());
		} else {
			m_groupCredsInfo.setWindowsCredsUser("");
			m_groupCredsInfo.setWindowsCredsPasswd("");
			m_groupCredsInfo.setWindowsCredsDomain("");
		}

		if (chkUnixCreds.isSelected()) {
			m_groupCredsInfo.setUnixCredsUser(txtUnixUserName.getText());
			m_groupCredsInfo.setUnixCredsPasswd(String.valueOf(
					txtUnixPasswd.getPassword()).equals("dummy") ? ""
					: String.valueOf(txtUnixPasswd.getPassword()));
		} else {
			m_groupCredsInfo.setUnixCredsUser("");
			m_groupCredsInfo.setUnixCredsPasswd("");
		}

		if (btnOracleAuthentication.isSelected()) {
			// Auth type 2 marks Oracle authentication and 1 marks OS authentication;
			// setOracleInstanceGroupInfo reads the same codes back.
			m_groupCredsInfo.setAuthType(2);
			m_groupCredsInfo.setOracleCredsUser(txtOraUserName.getText());
			m_groupCredsInfo.setOracleCredsPasswd(String.valueOf(
					txtOraPassword.getPassword()).equals("dummy") ? ""
					: String.valueOf(txtOraPassword.getPassword()));
			m_groupCredsInfo.setOracleCredsService(txtOraServiceName.getText());
		} else {
			m_groupCredsInfo.setAuthType(1);
			m_groupCredsInfo.setOracleCredsUser("");
			m_groupCredsInfo.setOracleCredsPasswd("");
			m_groupCredsInfo.setOracleCredsService("");
		}

		// ApplicableOS is 0 for both, 1 for Windows only and 2 otherwise; callers reach this only
		// after validateInputs has ensured that at least one box is ticked, so 2 means Unix only.
		if (chkWindowCreds.isSelected() && chkUnixCreds.isSelected()) {
			m_groupCredsInfo.setApplicableOS(0);
		} else if (chkWindowCreds.isSelected()) {
			m_groupCredsInfo.setApplicableOS(1);
		} else {
			m_groupCredsInfo.setApplicableOS(2);
		}

		m_groupCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected());

		if (chkOracleRMAN.isSelected()) {
			m_groupCredsInfo.setRMANCredsUser(txtRmanUserName.getText());
			m_groupCredsInfo.setRMANCredsPasswd(String.valueOf(
					txtRmanPassword.getPassword()).equals("dummy") ? ""
					: String.valueOf(txtRmanPassword.getPassword()));
			m_groupCredsInfo.setRMANCredsService(txtRmanServiceName.getText());
		} else {
			m_groupCredsInfo.setRMANCredsUser("");
			m_groupCredsInfo.setRMANCredsPasswd("");
			m_groupCredsInfo.setRMANCredsService("");
		}
	}

	/**
	 * @param instanceGroupInfo
	 *            The instanceGroupInfo to set.
	 */
	public void setInstanceGroupInfo(OracleInstanceGroupsInfo instanceGroupInfo) {
		// Replaces the DTO rather than copying it; its id is used by setMode(1) and its name by
		// setOracleInstanceGroupInfo.
		m_instanceGroupInfo = instanceGroupInfo;
	}

	/**
	 * Both panes are hidden because the failing call may have come from either busy style. The
	 * message joins the portal status code and its localized text, under the edit title in every
	 * mode.
	 */
	public void portalException(PortalExceptionEvent portalEx) {
		showNotBusy(true);
		showNotBusy(false);
		AttentionDialog.showMessageDialog(
				this,
				ERR_Operation_Failed
						+ Util.format(ERR_PortalException_Msg,
								new String[] {
										new Integer(portalEx
												.getPortalException()
												.getStatusCode()).toString(),
										portalEx.getPortalException()
												.getLocalizedMessage() }),
				LB_Edit_Instance_Group_Dlgs, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Required by IOracleInstanceListener; this dialog does not react to these events.
	 */
	public void oracleInstanceCreated(OracleAppEvent appEvent) {
	}

	public void oracleInstanceDeleted(OracleAppEvent appEvent) {
	}

	/**
	 * Only the first result's error code and message are shown, however many entities failed, and
	 * the dialog is hidden whether or not anything failed.
	 */
	public void oracleInstanceModified(OracleAppEvent appEvent) {
		showNotBusy(false);
		OracleResultRecord oracleResultRecord = appEvent
				.getOracleResultRecord();
		if (oracleResultRecord.getNoFailedEntities() > 0) {
			AttentionDialog.showMessageDialog(
					this,
					ERR_Group_Modify
							+ Util.format(ERR_PortalException_Msg,
									new String[] {
											new Long(
													oracleResultRecord
															.getOracleResult()[0]
															.getErrorCode())
													.toString(),
											oracleResultRecord
													.getOracleResult()[0]
													.getLocalizedErrMsg() }),
					LB_Edit_Instance_Group_Dlgs, JOptionPane.ERROR_MESSAGE);
		}
		this.setVisible(false);
	}

	public void oracleInstancesRefreshed(OracleAppEvent appEvent) {
	}

	public void oracleInstanceGroupsRefreshed(OracleAppEvent appEvent) {
	}

	/**
	 * In mode 0 each reply covers one instance and is added to the cumulative record; the next
	 * instance is sent until the list ends or the user cancels. In other modes a single reply
	 * covers the whole group and is reported directly.
	 */
	public void oracleCredentialsValidated(OracleAppEvent appEvent) {
		String title = LB_Edit_Instance_Group_Dlgs;
		OracleResultRecord oracleResultRecord = appEvent.getOracleResultRecord();
		if(mode == 0) {
			title = LocalizedConstants.DLG_Create_Group;
		}
		if(mode == 0) {
			// finished is computed before the increment. With three instances: replies arrive at
			// index 1, 2 and 3, and finished is true only on the third, after instances 0, 1 and 2
			// have each been sent.
			boolean finished = (lastInstanceIndex == m_selectedInstances.length);
			lastInstanceIndex++;
			// A failed reply adds its failure count and keeps only its first result sequence; a
			// clean reply adds its success count.
			if(appEvent.getOracleResultRecord().getNoFailedEntities() > 0) {
				long failedEntities = m_registerCumulativeRecord.getNoFailedEntities() + appEvent.getOracleResultRecord().getNoFailedEntities();
				m_registerCumulativeRecord.setNoFailedEntities(failedEntities);
				m_arrSequenceRecs.add(appEvent.getOracleResultRecord().getOracleResult()[0]);
			} else {
				long successEntities = m_registerCumulativeRecord.getNoSuccessEntities() + appEvent.getOracleResultRecord().getNoSuccessEntities();
				m_registerCumulativeRecord.setNoSuccessEntities(successEntities);
			}
			// Cancel is checked only when a reply arrives, so the request already in flight still
			// completes and is counted before the run stops.
			if(finished || cancelValidation) {
				showNotBusy(true);
				// The collected failures become the record's results, and its total was fixed at
				// the start as the full selection size, even if cancel stopped the run early.
				m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs.toArray(new OracleResultRecord.OracleResultSequence[0]));
				if(m_registerCumulativeRecord.getNoFailedEntities() > 0) {
					(new OracleAppErrDialog(1, this, m_registerCumulativeRecord)).show();
				} else { 
					AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, JOptionPane.INFORMATION_MESSAGE);
				}
			} else {
				// Sends the next instance, which lastInstanceIndex now points at after the
				// increment above.
				ServerPortal serverPortal = PortalControl
				.getServerPortal(m_argSup);
				serverPortal.getOracleAppAdapter()
				.validateInstancesForCredential(m_instanceGroupInfo.getGroupName(), m_groupCredsInfo, 
						new OracleInstanceInfo[]{m_selectedInstances[lastInstanceIndex - 1]},
						this);
			}
		} else {
			if(oracleResultRecord.getNoFailedEntities() > 0) {
				showNotBusy(false);
				// The total is set to failed plus successful entities so the error dialog shows
				// consistent counts for the group.
				oracleResultRecord.setTotalInstances(oracleResultRecord.getNoFailedEntities() + oracleResultRecord.getNoSuccessEntities());
				new OracleAppErrDialog(
						1,
						this, oracleResultRecord).show();
			} else {
				showNotBusy(false);
				AttentionDialog.showMessageDialog(this, LB_Validation_Complete_Msg, title, JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	public void oracleInstanceGroupsDeleted(OracleAppEvent appEvent) {
	}

	public void oracleInstanceDatafilesRefreshed(OracleAppEvent appEvent) {
		// do nothing
	}

	/**
	 * Fires in mode 1 after the fetch that setMode started; the plain busy pane is hidden before
	 * the form is filled.
	 */
	public void oracleCredentialsFetched(OracleAppEvent appEvent) {
		showNotBusy(false);
		setOracleInstanceGroupInfo(appEvent.getCredentialsInfo());
	}

	/**
	 * Replaces m_groupCredsInfo with the fetched object and fills the form from it. Each password
	 * field gets the fixed placeholder "dummy" rather than a password from the DTO, and
	 * populateInstanceGroupInfo sends it as an empty string if it is left unchanged.
	 */
	private void setOracleInstanceGroupInfo(OracleCredentialInfo oraCreds) {
		m_groupCredsInfo = oraCreds;

		txtInstanceGroup.setText(m_instanceGroupInfo.getGroupName());

		// ApplicableOS 0 ticks both the Windows and the Unix sections, matching how
		// populateInstanceGroupInfo encodes both.
		if (oraCreds.getApplicableOS() == 1
				|| oraCreds.getApplicableOS() == 0) {
			chkWindowCreds.setSelected(true);
			txtWinUserName.setText(oraCreds.getWindowsCredsUser());
			txtWinPasswd.setText("dummy");
			txtWinDomain.setText(oraCreds.getWindowsCredsDomain());

			txtWinUserName.setEnabled(true);
			txtWinPasswd.setEnabled(true);
			txtWinDomain.setEnabled(true);
		}

		if (oraCreds.getApplicableOS() == 2
				|| oraCreds.getApplicableOS() == 0) {
			chkUnixCreds.setSelected(true);
			txtUnixUserName.setText(oraCreds.getUnixCredsUser());
			txtUnixPasswd.setText("dummy");

			txtUnixUserName.setEnabled(true);
			txtUnixPasswd.setEnabled(true);
		}

		// Only auth type 1 selects OS authentication; any other value fills and enables the Oracle
		// fields.
		if (oraCreds.getAuthType() == 1) {
			btnOSAuthentication.setSelected(true);
		} else {
			btnOracleAuthentication.setSelected(true);
			txtOraUserName.setText(oraCreds.getOracleCredsUser());
			txtOraPassword.setText("dummy");
			txtOraServiceName.setText(oraCreds.getOracleCredsService());

			txtOraUserName.setEnabled(true);
			txtOraPassword.setEnabled(true);
			txtOraServiceName.setEnabled(true);
		}

		// RMAN fields are filled and enabled only when the fetched credentials use the catalog;
		// otherwise they stay cleared and disabled from clearAllStates.
		chkOracleRMAN.setSelected(oraCreds.isUseRMANCat());

		if (chkOracleRMAN.isSelected()) {
			txtRmanUserName.setText(oraCreds.getRMANCredsUser());
			txtRmanPassword.setText("dummy");
			txtRmanServiceName.setText(oraCreds.getRMANCredsService());

			txtRmanUserName.setEnabled(true);
			txtRmanPassword.setEnabled(true);
			txtRmanServiceName.setEnabled(true);
		}
	}

	/**
	 * Hides the dialog without checking the result record for failures.
	 */
	public void oracleInstanceGroupCreated(OracleAppEvent appEvent) {
		showNotBusy(false);
		this.setVisible(false);
	}

	/**
	 * Set the selected instances to add to this group.
	 */

	public void setSelectedInstances(OracleInstanceInfo[] instancesInfo) {
		// In mode 0 only the OS checkboxes for OS types in the selection are enabled; for example,
		// an all-Windows selection disables the Unix checkbox. Other modes leave both enabled
		// states unchanged.
		m_selectedInstances = instancesInfo;
		if (mode == 0) {
			int len = m_selectedInstances.length;
			boolean unix = false;
			boolean windows = false;

			for (int i = 0; i < len; i++) {
				if (m_selectedInstances[i].getOSType() == 2)
					unix = true;
				else if (m_selectedInstances[i].getOSType() == 1)
					windows = true;
			}

			chkUnixCreds.setEnabled(unix);
			chkWindowCreds.setEnabled(windows);
		}
		updateGroupSummary();
	}

	/**
	 * For two Unix instances and one Windows instance, the summary gets the count "3" and the OS
	 * text LB_Unix + "," + LB_Windows. The OS text defaults to LB_Unix when no instance has type
	 * 1.
	 */
	private void updateGroupSummary() {
		int len = m_selectedInstances.length;
		// No selection or mode 2 hides the summary and disables Validate, which keeps
		// validateCredentials from running without instances.
		if(len == 0 || mode == 2) {
			lblSummary.setVisible(false);
			m_btnValidate.setEnabled(false);
			return;
		}
		m_btnValidate.setEnabled(true);
		String osType = LB_Unix;
		boolean unix = false;
		boolean windows = false;
		for (int i = 0; i < len; i++) {
			if (m_selectedInstances[i].getOSType() == 2)
				unix = true;
			else if (m_selectedInstances[i].getOSType() == 1)
				windows = true;
		}
		
		if(unix && windows) {
			osType = LB_Unix + "," + LB_Windows;
		} else if(windows) {
			osType = LB_Windows;
		}
		
		lblSummary.setVisible(true);
		lblSummary.setText(Util.format(INSTANCE_GROUP_SUMMARY, new String[] { String.valueOf(m_selectedInstances.length), osType }));
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent arg0) {
		// Sets the flag that oracleCredentialsValidated reads on the next reply, and disables the
		// animation's button so cancel can be requested only once.
		cancelValidation = true;
		busyAnimationWithBtton_.getButton().setEnabled(false);
	}

	public void oracleInstanceTablespaceRefreshed(OracleAppEvent appEvent) {
		// do nothing
	}
}
