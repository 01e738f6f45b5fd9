/*
 * Dialog for adding or editing a registered instance's host, name, home directory and optional
 * TNSADMIN override. Mode 0 is add and mode 1 is modify, so setMode must run before
 * setInstanceInfo; in modify mode setInstanceInfo then starts an asynchronous credentials fetch.
 * Each server request goes through the portal's adapter and passes this dialog as listener. A busy
 * overlay is shown before a request and hidden in the matching callback. The Edit Credentials
 * button opens a reused OracleRegisterInstanceDlg. Its group name, credentials and cancelled flag
 * are read back by populateInstanceInfo, commitNewInstance, commitCredsAndProperties and
 * modifyIntanceProperties when OK is pressed.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

/**
 * Implements the instance listener so each adapter call can pass this dialog as the target of its
 * reply, and the callbacks below finish the work begun by the button handlers.
 */
public class OracleInstancePropertiesDlg extends BaseDialog
		implements LocalizedConstants, IOracleInstanceListener, IOracleAppConstants {

	private UIArgumentSupplier m_argSup;
	private String m_hostName;
	private JPanel m_mainPanel;
	/**
	 * Cursor in effect when the dialog was built; setBusy(false) restores it.
	 */
	private Cursor m_oldCursor;
	private Cursor m_WaitCursor;

	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	private CommonImageButton m_btnOK;
	private JVButton m_btnEditCreds;

	private CommonImageButton m_innerbtnOK;
	private CommonImageButton m_innerbtnCancel;
	private CommonImageButton m_innerbtnHelp;

	private ButtonListener listener = null;
	private SelectInstanceGroupDlg m_editInstanceGroupDlg = null;
	/**
	 * Created on the first Edit Credentials click and reused afterwards. While it is null or
	 * reports a cancelled operation, its group and credentials are ignored everywhere in this
	 * class.
	 */
	private OracleRegisterInstanceDlg m_oracleInstanceRegDlg = null;

	private CommonTextField txtInstanceName;
	private CommonTextField txtHost;
	private CommonTextField txtOracleHome;
	private CommonTextField txtOracleTNS;
	private JVCheckBox chkOracleTNS;
	private CommonLabel lblOsTypeVal;

	/**
	 * Baseline instance values: hasInstancePropsChanged compares the text fields against it. It
	 * starts as an empty object so that add mode has something for populateInstanceInfo to fill.
	 */
	private OracleInstanceInfo m_oracleInstanceInfo = new OracleInstanceInfo();
	/**
	 * Working copy built from the baseline plus current field values when fields were already
	 * edited before the credentials dialog was opened in modify mode.
	 */
	private OracleInstanceInfo m_newOracleInstanceInfo;
	/**
	 * Non-null only while the busy overlay is showing; showBusy does not create a second one.
	 */
	private BusyAnimation busyAnimation_ = null;

	private int mode; // 0 = add, 1 = modify
	private CommonLabel lblOsType;
	private CommonLabel lblOSCredsIcon;
	private CommonLabel lblOracleAuthenticationCredsIcon;
	private CommonLabel lblRmanCredsIcon;
	/**
	 * Credentials fetched from the server in modify mode. They stay null until
	 * oracleCredentialsFetched runs, so the OK handler checks for null before reading them.
	 */
	private OracleCredentialInfo m_instanceCredsInfo;
	/**
	 * Latest credentials chosen in the credentials dialog. The first Edit Credentials click seeds
	 * it from the fetched credentials, and the dialog's icon-change callback replaces it.
	 */
	private OracleCredentialInfo m_newInstanceCredsInfo;
	private MultilineLabel lblCredsStatus;
	/**
	 * Whether the instance fields were already changed when the credentials dialog was opened; the
	 * credentials dialog's callback can update it. commitCredsAndProperties uses it to save
	 * without validating again.
	 */
	private boolean hasChangedBefore = false;

	public OracleInstancePropertiesDlg(UIArgumentSupplier argSup) {
		super(argSup.getFrame(), INSTANCE_PROPERTIES_DLG, false, null);
		m_argSup = argSup;
		m_hostName = m_argSup.getServerName();

		// The listener must exist before initialize and addListeners, because the buttons are
		// wired to this one shared instance.
		listener = new ButtonListener();
		super.addActionListener(listener);

		// Controls must be built before addListeners, which registers on the buttons that
		// initialize creates.
		initialize();
		addListeners();
	}

	private void addListeners() {
		m_btnCancel.addActionListener(listener);
		m_btnOK.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		m_btnEditCreds.addActionListener(listener);

		chkOracleTNS.addActionListener(listener);

		// Closing the window disposes the dialog, while Cancel only hides it, so a cancelled
		// dialog can be shown again with its state intact.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	private JPanel initialize() {
		// Builds the layout only once. Rows 0 to 9 of the grid hold the fields, and column 1
		// fields span two columns, so column 2 is used only by the Edit Credentials button in row
		// 6.
		if (m_mainPanel == null) {
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new GridBagLayout());
			m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

			// Captured here, before any busy state, so that later restores go back to the normal
			// cursor.
			m_oldCursor = Util.getFrameCursor(this);
			m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);

			// The OK, CANCEL and HELP buttons are in cp
			JPanel cp = new JPanel(new BorderLayout(3, 5));
			JPanel buttons = new JPanel(new GridLayout(1, 3, 5, 5));
			cp.setBorder(new EmptyBorder(10, 2, 5, 3));

			m_btnOK = new CommonImageButton(BT_OK);
			m_btnCancel = new CommonImageButton(BT_Cancel);

			buttons.add(m_btnOK);
			buttons.add(m_btnCancel);
			m_btnOK.requestFocus();
			setDefaultButton(m_btnOK);

			m_btnHelp = new CommonImageButton(BT_Help);
			buttons.add(m_btnHelp);

			cp.add(buttons, BorderLayout.EAST);

			CommonLabel lblInstance = new CommonLabel(LB_Instance_Name);
			txtInstanceName = new CommonTextField(30);
			lblInstance.setLabelFor(txtInstanceName);

			CommonLabel lblHost = new CommonLabel(LocalizedConstants.LB_Host);
			txtHost = new CommonTextField();
			lblHost.setLabelFor(txtHost);

			lblOsType = new CommonLabel(LB_OS_Type);
			lblOsTypeVal = new CommonLabel("");

			CommonLabel lblOracleHome = new CommonLabel(LB_Oracle_Home);
			txtOracleHome = new CommonTextField();
			lblOracleHome.setLabelFor(txtOracleHome);

			chkOracleTNS = new JVCheckBox(LB_Oracle_OvrTNSADMIN);
			// The TNSADMIN field starts disabled with the box unchecked; ButtonListener and
			// setInstanceInfo keep its enabled state matching the box.
			chkOracleTNS.setSelected(false);
			txtOracleTNS = new CommonTextField();
			txtOracleTNS.setEnabled(chkOracleTNS.isSelected());

			m_btnEditCreds = new JVButton(LB_Edit_Creds);
			CommonLabel lblMiscCreds = new CommonLabel(LB_Credentials);
			lblCredsStatus = new MultilineLabel(3, 1);
			lblOSCredsIcon = new CommonLabel(LB_OS_Credentials);
			// All three credential icons start as failure marks; setIconsState replaces them once
			// credentials are known.
			lblOSCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));

			lblOracleAuthenticationCredsIcon = new CommonLabel(LB_OS_Authentication);
			lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));

			lblRmanCredsIcon = new CommonLabel(LB_Oracle_RMAN);
			lblRmanCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));

			GUIHelper.addTo(m_mainPanel, lblInstance, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 0, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtInstanceName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 10, 0, 0), 1, 1, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblHost, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 0, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtHost, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 10, 0, 0), 1, 1, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblOsType, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 0, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, lblOsTypeVal, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 10, 0, 0), 1, 1, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblOracleHome, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(7, 5, 0, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, txtOracleHome, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(7, 10, 0, 0), 1, 1, 2, 1);

			GUIHelper.addTo(m_mainPanel, chkOracleTNS, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 0, 0, 0), 1, 1, 3, 1);
			GUIHelper.addTo(m_mainPanel, txtOracleTNS, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 30, 0, 0), 1, 1, 3, 1);

			GUIHelper.addTo(m_mainPanel, lblMiscCreds, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 5, 0, 0), 1, 1, 1, 1);

			GUIHelper.addTo(m_mainPanel, lblCredsStatus, 1, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 8, 3, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, m_btnEditCreds, 2, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(10, 4, 3, 0), 1, 1, 1, 1);
			GUIHelper.addTo(m_mainPanel, lblOSCredsIcon, 1, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 0, 0), 1, 1, 2, 1);

			GUIHelper.addTo(m_mainPanel, lblOracleAuthenticationCredsIcon, 1, 8, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 1, 1, 2, 1);
			GUIHelper.addTo(m_mainPanel, lblRmanCredsIcon, 1, 9, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 15, 0), 1, 1, 2, 1);

			getContentPane().add(m_mainPanel, BorderLayout.NORTH);
			getContentPane().add(cp, BorderLayout.SOUTH);

			this.pack();
			this.setLocationRelativeTo(getParent());

		}

		return m_mainPanel;
	}

	/**
	 * Swaps only the frame cursor; showBusy and showNotBusy are the path that also drives the
	 * overlay.
	 */
	private void setBusy(boolean isBusy) {
		if (isBusy) {
			Util.setFrameCursor(m_WaitCursor, this);
		} else {
			Util.setFrameCursor(m_oldCursor, this);
		}
	}

	/**
	 * Help button clicked.
	 */
	@Override
	public void helpButton_clicked() {
		// The help topic depends on mode: the new-instance topic for mode 0, the properties topic
		// otherwise.
		super.helpTopicInfo = new HelpTopicInfo("Main",
				(mode == 0) ? "HSIDD_APP_ORACLE_NEW_INSTANCE" : "HSIDD_APP_ORACLE_PROPERTIES_INSTANCE");
		super.helpButton_clicked();
	}

	/**
	 * One listener for every button and the checkbox, dispatching on the event source.
	 */
	class ButtonListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == chkOracleTNS) {
				// Keeps the override field editable only while the override box is checked.
				txtOracleTNS.setEnabled(chkOracleTNS.isSelected());
			} else if (e.getSource() == m_btnCancel) {
				setVisible(false);
			} else if (e.getSource() == m_btnHelp) {
				helpButton_clicked();
			} else if (e.getSource() == m_btnOK) {
				// validateInputs returns the first field error or an empty string, and the domain
				// check below may append a further message.
				StringBuilder sb = new StringBuilder(validateInputs());
				String windowsCredsDomain = "";
				String windowsCredsUser = "";

				// Windows user and domain come from the fetched credentials, then from the
				// credentials dialog if it was opened and not cancelled. For example, if the
				// dialog holds user "u" with an empty domain and the home path classifies as type
				// 1, the domain mismatch error is appended.
				if (m_instanceCredsInfo != null) {
					windowsCredsDomain = m_instanceCredsInfo.getWindowsCredsDomain();
					windowsCredsUser = m_instanceCredsInfo.getWindowsCredsUser();
				}

				if (m_oracleInstanceRegDlg != null && !m_oracleInstanceRegDlg.isOperationCancelled()) {
					windowsCredsDomain = m_oracleInstanceRegDlg.getInstanceCredentialsInfo()
							.getWindowsCredsDomain();
					windowsCredsUser = m_oracleInstanceRegDlg.getInstanceCredentialsInfo().getWindowsCredsUser();
				}

				// OS type 1: Windows home, which needs a domain along with the user
				if ((OracleInstanceInfo.computeOSType(txtOracleHome.getText()) == 1)
						&& windowsCredsUser.length() > 0 && windowsCredsDomain.length() == 0) {
					sb.append(LocalizedConstants.ERR_Os_Domain_Mismatch);
				}

				// Mode 0 writes the fields into the baseline and creates the instance. Modify mode
				// works out what changed before saving.
				if (sb.length() == 0) {
					if (mode == 0) {
						populateInstanceInfo();
						commitNewInstance();
					} else {
						commitCredsAndProperties();
					}
				} else {
					AttentionDialog.showMessageDialog(OracleInstancePropertiesDlg.this, sb.toString(),
							INSTANCE_PROPERTIES_DLG, JOptionPane.ERROR_MESSAGE);
				}
			} else if (e.getSource() == m_innerbtnCancel) {
				m_editInstanceGroupDlg.setVisible(false);
			} else if (e.getSource() == m_btnEditCreds) {
				String inputError = validateInputs();
				OracleInstanceInfo newInstanceInfo = null;
				// Captured before validation, so the value reflects the fields at click time even
				// if the click then stops on an input error.
				hasChangedBefore = hasInstancePropsChanged();

				if (inputError.length() > 0) {
					AttentionDialog.showMessageDialog(OracleInstancePropertiesDlg.this, inputError.toString(),
							INSTANCE_PROPERTIES_DLG, JOptionPane.ERROR_MESSAGE);
				} else {
					// Reused across clicks, so earlier group and credential choices persist while
					// it is refreshed and reset below.
					if (m_oracleInstanceRegDlg == null) { // first time
						m_oracleInstanceRegDlg = new OracleRegisterInstanceDlg(m_argSup);
					}

					m_oracleInstanceRegDlg.refreshInstanceGroups();
					m_oracleInstanceRegDlg.setOperationCancelled(false);
					m_oracleInstanceRegDlg.restFirstTimeShown();

					// Seeds the working credentials with the fetched ones the first time. Both may
					// still be null in add mode or before the fetch reply arrives.
					if (m_newInstanceCredsInfo == null) {
						m_newInstanceCredsInfo = m_instanceCredsInfo;
					}

					OracleCredentialInfo newInstanceCredsInfo = null;

					// Modify mode passes copies so that the credentials dialog cannot alter the
					// baseline. If fields were edited, the copy carries the edited values;
					// otherwise it is the unchanged baseline.
					if (mode == 1) {
						if (hasChangedBefore) {
							m_newOracleInstanceInfo = new OracleInstanceInfo(m_oracleInstanceInfo);
							populateInstanceInfo(m_newOracleInstanceInfo);
							if (m_newOracleInstanceInfo != null) {
								newInstanceInfo = new OracleInstanceInfo(m_newOracleInstanceInfo);
							}
						} else {
							if (m_oracleInstanceInfo != null) {
								newInstanceInfo = new OracleInstanceInfo(m_oracleInstanceInfo);
							}
						}

						if (m_newInstanceCredsInfo != null) {
							newInstanceCredsInfo = new OracleCredentialInfo(m_newInstanceCredsInfo);
						}

						m_oracleInstanceRegDlg.setSubMode(1);
					} else {
						// Add mode has no stored server copy, so the field values go straight into
						// the baseline and the copy's OS type is computed from the home path.
						populateInstanceInfo();
						if (m_oracleInstanceInfo != null) {
							newInstanceInfo = new OracleInstanceInfo(m_oracleInstanceInfo);
						}

						if (m_newInstanceCredsInfo != null) {
							newInstanceCredsInfo = new OracleCredentialInfo(m_newInstanceCredsInfo);
						}

						newInstanceInfo.setOSType(OracleInstanceInfo.computeOSType(txtOracleHome.getText()));
						m_oracleInstanceRegDlg.setSubMode(0);
					}
					// The third argument tells the credentials dialog whether instance fields were
					// already changed.
					m_oracleInstanceRegDlg.setInstanceCredentialsInfo(new OracleInstanceInfo[] { newInstanceInfo },
							newInstanceCredsInfo, hasChangedBefore);

					// Whenever the credentials dialog reports a change, the icons, the working
					// credentials and hasChangedBefore are updated from it.
					m_oracleInstanceRegDlg.setIconChangeActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent arg0) {
							OracleCredentialInfo theInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
							setIconsState(theInfo);
							m_newInstanceCredsInfo = theInfo;
							hasChangedBefore = m_oracleInstanceRegDlg.hasInstanceAlreadyChanged();
						}
					});
					m_oracleInstanceRegDlg.setMode(1);
					m_oracleInstanceRegDlg.setVisible(true);
				}
			}
		}
	}

	/**
	 * Modal group picker with a warning note and a group combo box. Its buttons share
	 * ButtonListener, which hides it on its Cancel button.
	 */
	public class SelectInstanceGroupDlg extends CommonDialog implements LocalizedConstants {
		private JPanel m_mainPanel = null;

		public SelectInstanceGroupDlg(UIArgumentSupplier argSup) {
			super(argSup.getFrame(), Add_Group_Dlg, true);
			initializeControls();
		}

		private void initializeControls() {
			if (m_mainPanel == null) {
				getContentPane().setLayout(new BorderLayout());
				m_mainPanel = new JPanel();
				m_mainPanel.setLayout(new BorderLayout(3, 5));
				m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

				// The OK, CANCEL and HELP buttons are in cp
				JPanel cp = new JPanel(new BorderLayout(3, 5));
				JPanel buttons = new JPanel(new GridLayout(1, 3, 5, 5));
				cp.setBorder(new EmptyBorder(3, 2, 15, 3));

				m_innerbtnOK = new CommonImageButton(BT_OK);
				m_innerbtnCancel = new CommonImageButton(BT_Cancel);

				buttons.add(m_innerbtnOK);
				buttons.add(m_innerbtnCancel);

				// OK becomes the default button, so Enter triggers it.
				setDefaultButton(m_innerbtnOK);
				m_innerbtnOK.requestFocus();

				m_innerbtnHelp = new CommonImageButton(BT_Help);

				buttons.add(m_innerbtnHelp);
				cp.add(buttons, BorderLayout.EAST);

				m_innerbtnOK.addActionListener(listener);
				m_innerbtnCancel.addActionListener(listener);
				m_innerbtnHelp.addActionListener(listener);

				MultilineLabel lblNote = new MultilineLabel(LB_Add_Group_Note);
				CommonLabel lblIcon = new CommonLabel();
				lblIcon.setIcon(new ImageIcon(URL_GF_warning));

				JPanel notePanel = new JPanel(new GridBagLayout());

				GUIHelper.addTo(notePanel, lblIcon, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 3, 0), 1, 1, 1, 1);
				GUIHelper.addTo(notePanel, lblNote, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 2, 3, 5), 1, 1, 1, 1);

				CommonLabel lblGroup = new CommonLabel(LB_Add_To_Group);
				LightComboBox groupName = new LightComboBox();
				lblGroup.setLabelFor(groupName);

				m_mainPanel.add(notePanel, BorderLayout.NORTH);

				JPanel labelPanel = new JPanel(new GridBagLayout());

				GUIHelper.addTo(labelPanel, lblGroup, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
						new Insets(5, 5, 3, 0), 0.2, 1, 1, 1);
				GUIHelper.addTo(labelPanel, groupName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 0, 3, 2), 1, 1, 1, 1);

				m_mainPanel.add(labelPanel, BorderLayout.CENTER);

				m_mainPanel.add(cp, BorderLayout.SOUTH);

				getContentPane().add(m_mainPanel, BorderLayout.NORTH);

				this.pack();
				this.setLocationRelativeTo(getParent());
			}
		}
	}

	/**
	 * Stores a copy as the baseline, then fills the controls. The argument and its TNSADMIN value
	 * must be non-null, since length is called on it; a non-empty value checks the override box
	 * and enables the field.
	 */
	public void setInstanceInfo(OracleInstanceInfo info) {
		m_oracleInstanceInfo = new OracleInstanceInfo(info);

		txtInstanceName.setText(info.getInstanceName());
		txtHost.setText(info.getHost());
		lblOsTypeVal.setText(info.getOSTypeValue());
		txtOracleHome.setText(info.getOracleHome());

		String tnsadmin = info.getTNSADMIN();
		txtOracleTNS.setText(tnsadmin);
		chkOracleTNS.setSelected(tnsadmin.length() > 0);
		txtOracleTNS.setEnabled(chkOracleTNS.isSelected());

		// Credentials are fetched only in modify mode, which is why setMode has to come first.
		if (mode == 1) {
			fetchOracleInstanceCreds();
		}
	}

	/**
	 * Resets the cursor and removes the overlay; with no overlay showing it only resets the
	 * cursor.
	 */
	private void showNotBusy() {
		setCursor(Cursor.getDefaultCursor());
		if (busyAnimation_ != null) {
			busyAnimation_.hidePane();
			busyAnimation_ = null;
		}
	}

	/**
	 * If an overlay is already up, only the cursor changes and the earlier message stays.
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
	 * With no group on the baseline, a standalone instance is created with the dialog's
	 * credentials if it was accepted, or else with an empty credential object. With a group, the
	 * instance is created without credentials. The reply arrives in oracleInstanceCreated or
	 * portalException.
	 */
	public void commitNewInstance() {
		showBusy(LB_Saving_Instance_Msg);
		OracleAppDelegate oracleApp = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();

		if (m_oracleInstanceInfo.getInstanceGroup().length() == 0) {
			OracleCredentialInfo credentialsInfo = new OracleCredentialInfo();
			if (m_oracleInstanceRegDlg != null && m_oracleInstanceRegDlg.getInstanceCredentialsInfo() != null
					&& !m_oracleInstanceRegDlg.isOperationCancelled()) {
				credentialsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
			}

			oracleApp.createStandaloneInstance(m_oracleInstanceInfo, credentialsInfo, this);
		} else {
			oracleApp.createInstance(m_oracleInstanceInfo, this);
		}
	}

	public void populateInstanceInfo() {
		populateInstanceInfo(m_oracleInstanceInfo);
	}

	/**
	 * Copies the fields into the target. An unchecked override stores an empty TNSADMIN, and the
	 * group is replaced only when the credentials dialog was accepted. The OS type is computed
	 * only in add mode, because modify mode forbids changing it (see validateInputs).
	 */
	private void populateInstanceInfo(OracleInstanceInfo info) {
		info.setHost(txtHost.getText());
		info.setInstanceName(txtInstanceName.getText());
		info.setOracleHome(txtOracleHome.getText());

		if (chkOracleTNS.isSelected()) {
			info.setTNSADMIN(txtOracleTNS.getText());
		} else {
			info.setTNSADMIN("");
		}

		if (m_oracleInstanceRegDlg != null && !m_oracleInstanceRegDlg.isOperationCancelled()) {
			info.setInstanceGroup(m_oracleInstanceRegDlg.getInstanceGroupName());
		}

		if (mode == 0) {
			info.setOSType(OracleInstanceInfo.computeOSType(txtOracleHome.getText().trim()));
		}
	}

	/**
	 * Nothing changed: hide. Only group or credentials changed: save directly. Fields changed
	 * after the dialog was accepted: validate against the dialog's group or credentials. Dialog
	 * unused or cancelled: validate against the stored group or fetched credentials, or save
	 * directly if none are set. Fields already given to the dialog: save directly.
	 */
	public void commitCredsAndProperties() {
		if (hasAnyDataChanged()) {
			boolean instancePropsChanged = hasInstancePropsChanged();

			// Works on a copy so that the baseline is replaced only on the paths that save right
			// away.
			OracleInstanceInfo tempInstanceInfo = new OracleInstanceInfo(m_oracleInstanceInfo);
			populateInstanceInfo(tempInstanceInfo);

			OracleCredentialInfo tempInstanceCreds = m_newInstanceCredsInfo;

			if (instancePropsChanged) {
				if (!hasChangedBefore && m_oracleInstanceRegDlg != null
						&& !m_oracleInstanceRegDlg.isOperationCancelled()) {
					if (m_oracleInstanceRegDlg.getInstanceGroupName().length() > 0) {
						validatedGroupCredentials(tempInstanceInfo);
					} else {
						// Inside this branch the dialog is non-null, so tempG always ends up as
						// the dialog's credentials.
						OracleCredentialInfo tempG = m_instanceCredsInfo;
						if (m_oracleInstanceRegDlg != null) {
							tempG = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
						}

						OracleCredentialInfo tempOrig = new OracleCredentialInfo(tempG);
						validateStandaloneCredentials(tempInstanceInfo, tempOrig);
					}
				} else if (!hasChangedBefore
						&& (m_oracleInstanceRegDlg == null || m_oracleInstanceRegDlg.isOperationCancelled())) {
					// Without an accepted dialog the group comes from the stored baseline, carried
					// into the copy.
					String instanceGroup = tempInstanceInfo.getInstanceGroup();
					if (instanceGroup != null && instanceGroup.length() > 0) {
						validatedGroupCredentials(tempInstanceInfo);
					} else {
						OracleCredentialInfo m_instanceCredsInfoOrig2 = m_instanceCredsInfo;
						OracleCredentialInfo instanceCredsCheck = new OracleCredentialInfo(
								m_instanceCredsInfoOrig2);

						// Validation runs only when a Unix or Windows user is stored; otherwise
						// the changes are saved at once.
						if (instanceCredsCheck.getUnixCredsUser().length() > 0
								|| instanceCredsCheck.getWindowsCredsUser().length() > 0) {
							validateStandaloneCredentials(tempInstanceInfo, instanceCredsCheck);
						} else {
							m_oracleInstanceInfo = tempInstanceInfo;
							m_instanceCredsInfo = instanceCredsCheck;
							modifyIntanceProperties();
							setVisible(false);
						}
					}
				} else if (hasChangedBefore) {
					m_oracleInstanceInfo = tempInstanceInfo;
					m_instanceCredsInfo = tempInstanceCreds;
					modifyIntanceProperties();
					setVisible(false);
				}

			} else { // only the group or the credentials were modified...
				m_oracleInstanceInfo = tempInstanceInfo;
				m_instanceCredsInfo = tempInstanceCreds;
				modifyIntanceProperties();
				setVisible(false);
			}
		} else { // nothing changed...
			setVisible(false);
		}
	}

	/**
	 * Sends a one-element array for validation; the reply arrives in oracleCredentialsValidated or
	 * portalException.
	 */
	private void validatedGroupCredentials(OracleInstanceInfo tempInstanceInfo) {
		OracleAppDelegate oracleApp = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
		showBusy(LB_Validating_Instance_Props_Msg);
		oracleApp.validateInstanceProperties(new OracleInstanceInfo[] { tempInstanceInfo }, this);
	}

	private void validateStandaloneCredentials(OracleInstanceInfo tempInstanceInfo, OracleCredentialInfo tempG) {
		OracleAppDelegate oracleApp = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
		// With neither a Unix nor a Windows user set, no request is sent and the dialog stays
		// open.
		if (tempG.getUnixCredsUser().length() > 0 || tempG.getWindowsCredsUser().length() > 0) {
			showBusy(LB_Validating_Instance_Props_Msg);
			oracleApp.validateStandaloneInstanceCreds(new OracleInstanceInfo[] { tempInstanceInfo }, tempG, this);
		}
	}

	/**
	 * Field edits count as changes. Otherwise, once the dialog is accepted: baseline group "" with
	 * dialog group "G" is a change; "A" with "B" is a change; "A" with "A" is not, and credentials
	 * are not compared. Credentials are compared only when neither side has a group.
	 */
	private boolean hasAnyDataChanged() {
		boolean instancePropsChanged = hasInstancePropsChanged();
		if (!instancePropsChanged && m_oracleInstanceRegDlg != null
				&& !m_oracleInstanceRegDlg.isOperationCancelled()) {
			if ((m_oracleInstanceInfo.getInstanceGroup().length() > 0
					&& m_oracleInstanceRegDlg.getInstanceGroupName().length() == 0)
					|| (m_oracleInstanceInfo.getInstanceGroup().length() == 0
							&& m_oracleInstanceRegDlg.getInstanceGroupName().length() > 0)) {
				instancePropsChanged = true;
			} else if (m_oracleInstanceRegDlg.getInstanceGroupName().length() > 0
					&& m_oracleInstanceInfo.getInstanceGroup().length() > 0) {
				if (!m_oracleInstanceRegDlg.getInstanceGroupName()
						.equals(m_oracleInstanceInfo.getInstanceGroup())) {
					instancePropsChanged = true;
				}
			} else {
				if (!m_instanceCredsInfo.equals(m_oracleInstanceRegDlg.getInstanceCredentialsInfo())) {
					instancePropsChanged = true;
				}
			}
		}

		return instancePropsChanged;
	}

	private boolean hasInstancePropsChanged() {
		// Comparisons ignore case, so "/u01/app" and "/U01/APP" count as unchanged.
		if (!txtHost.getText().equalsIgnoreCase(m_oracleInstanceInfo.getHost())) {
			return true;
		}
		if (!txtInstanceName.getText().equalsIgnoreCase(m_oracleInstanceInfo.getInstanceName())) {
			return true;
		}
		if (!txtOracleHome.getText().equalsIgnoreCase(m_oracleInstanceInfo.getOracleHome())) {
			return true;
		}

		// An unchecked box compares as an empty override, so unchecking a stored value counts as a
		// change.
		String newTNSAdmin = "";
		if (chkOracleTNS.isSelected()) {
			newTNSAdmin = txtOracleTNS.getText();
		}

		if (!newTNSAdmin.equalsIgnoreCase(m_oracleInstanceInfo.getTNSADMIN())) {
			return true;
		}

		return false;
	}

	public void fetchOracleInstanceCreds() {
		// The reply arrives in oracleCredentialsFetched, which ends the busy state and sets the
		// icons.
		showBusy(MSG_Fetch_Instance_Creds);
		PortalControl.getServerPortal(m_argSup).getOracleAppAdapter()
				.fetchInstanceCredentials(m_oracleInstanceInfo.getID(), this);
	}

	/**
	 * set the mode... 0 = add, 1 = modify
	 *
	 * @param mode
	 */
	public void setMode(int mode) {
		// Add mode hides the OS type row and the credential icons and shows the register status
		// text. Modify mode shows them until setIconsState decides from the fetched credentials.
		this.mode = mode;
		if (mode == 0) {
			lblOsTypeVal.setVisible(false);
			lblOsType.setVisible(false);
			setTitle(INSTANCE_PROPERTIES_DLG_ADD);
			lblCredsStatus.setText(LB_Register_Instance_Status);
		} else {
			lblOsTypeVal.setVisible(true);
			lblOsType.setVisible(true);
			setTitle(INSTANCE_PROPERTIES_DLG);
		}

		lblOSCredsIcon.setVisible((mode != 0));
		lblOracleAuthenticationCredsIcon.setVisible((mode != 0));
		lblRmanCredsIcon.setVisible((mode != 0));
	}

	/**
	 * Any server failure ends the busy state, shows the status code and message, and closes the
	 * dialog.
	 */
	@Override
	public void portalException(PortalExceptionEvent evt) {
		showNotBusy();
		AttentionDialog.showMessageDialog(this, LB_Error_Validating_Saving_Msg
				+ Util.format(ERR_PortalException_Msg,
						new String[] { (new Integer(evt.getPortalException().getStatusCode())).toString(),
								evt.getPortalException().getLocalizedMessage() }),
				INSTANCE_PROPERTIES_DLG, JOptionPane.WARNING_MESSAGE);
		setVisible(false);
	}

	/**
	 * Only the first failed result is reported; the dialog closes whether or not creation failed.
	 */
	@Override
	public void oracleInstanceCreated(OracleAppEvent evt) {
		if (evt.getOracleResultRecord().getNoFailedEntities() > 0) {
			showErrorDialog(evt.getOracleResultRecord());
		}

		showNotBusy();
		setVisible(false);
	}

	/**
	 * Reads entry 0 of the result array, so callers use it only when the record reports at least
	 * one failure.
	 */
	private void showErrorDialog(OracleResultRecord orr) {
		AttentionDialog.showMessageDialog(this,
				LB_Error_Creating_Instance_Msg + Util.format(ERR_PortalException_Msg,
						new String[] { (new Long(orr.getOracleResult()[0].getErrorCode())).toString(),
								orr.getOracleResult()[0].getLocalizedErrMsg() }),
				INSTANCE_PROPERTIES_DLG_ADD, JOptionPane.WARNING_MESSAGE);
	}

	@Override
	public void oracleInstanceDeleted(OracleAppEvent evt) {
		return;
	}

	/**
	 * Reports the first failure if any, then closes the dialog either way.
	 */
	@Override
	public void oracleInstanceModified(OracleAppEvent evt) {
		showNotBusy();
		OracleResultRecord orr = evt.getOracleResultRecord();
		if (orr.getNoFailedEntities() > 0) {
			AttentionDialog.showMessageDialog(this,
					ERR_Modify_Instances + Util.format(ERR_PortalException_Msg,
							new String[] { (new Long(orr.getOracleResult()[0].getErrorCode())).toString(),
									orr.getOracleResult()[0].getLocalizedErrMsg() }),
					INSTANCE_PROPERTIES_DLG, JOptionPane.WARNING_MESSAGE);
		}

		setVisible(false);
	}

	@Override
	public void oracleInstancesRefreshed(OracleAppEvent evt) {
		return;
	}

	@Override
	public void oracleInstanceGroupsRefreshed(OracleAppEvent evt) {
		return;
	}

	/**
	 * With no failures ret stays true and saving goes ahead. On a failure, Yes saves anyway and No
	 * returns and leaves the dialog open for edits.
	 */
	@Override
	public void oracleCredentialsValidated(OracleAppEvent evt) {
		showNotBusy();

		boolean ret = true;
		OracleResultRecord orr = evt.getOracleResultRecord();

		if (orr.getNoFailedEntities() > 0) {
			ret = AttentionDialog.showYesNoDialog(this,
					ERR_Validation_Error + Util.format(ERR_PortalException_Msg,
							new String[] { (new Long(orr.getOracleResult()[0].getErrorCode())).toString(),
									orr.getOracleResult()[0].getLocalizedErrMsg() }),
					INSTANCE_PROPERTIES_DLG, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
		}

		if (ret) { // if yes...
			// Writes the current fields into the baseline before the save request uses it.
			populateInstanceInfo();
			modifyIntanceProperties();
		} else { // if no...
			return;
		}
	}

	/**
	 * Mirrors commitNewInstance: standalone instances are saved with credentials and grouped ones
	 * without. The credentials come from the accepted dialog, or else from m_instanceCredsInfo.
	 */
	private void modifyIntanceProperties() {
		showBusy(LB_Saving_Instance_Msg);
		OracleAppDelegate oracleApp = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
		if (m_oracleInstanceInfo.getInstanceGroup().length() == 0) {
			OracleCredentialInfo credentialsInfo = m_instanceCredsInfo;
			if (m_oracleInstanceRegDlg != null && !m_oracleInstanceRegDlg.isOperationCancelled()) {
				credentialsInfo = m_oracleInstanceRegDlg.getInstanceCredentialsInfo();
			}

			oracleApp.modifyStandaloneInstances(new OracleInstanceInfo[] { m_oracleInstanceInfo },
					credentialsInfo, this);
		} else {
			oracleApp.modifyInstanceProperties(new OracleInstanceInfo[] { m_oracleInstanceInfo }, this);
		}
	}

	@Override
	public void oracleInstanceGroupsDeleted(OracleAppEvent evt) {
		return;
	}

	/**
	 * The fetched credentials become the baseline that hasAnyDataChanged and the OK handler read.
	 */
	@Override
	public void oracleCredentialsFetched(OracleAppEvent evt) {
		showNotBusy();
		m_instanceCredsInfo = evt.getCredentialsInfo();
		setIconsState(m_instanceCredsInfo);
	}

	/**
	 * Group "Prod" shows the in-group text and hides the icons. With no group and a Windows user
	 * set, auth type 2 and isUseRMANCat false, the icons show an OS check mark, an authentication
	 * check mark and a failure mark. With no group and no user set, the register text shows and
	 * the icons stay hidden.
	 */
	private void setIconsState(OracleCredentialInfo instanceCredsInfo) {
		String grp = instanceCredsInfo.getGroupName();
		boolean isVisible = false;

		// A null group name is treated like an empty one.
		boolean isUnderGroup = ((grp != null) ? (grp.length() > 0) : false);

		if (isUnderGroup) {
			lblCredsStatus.setText(Util.format(LB_Instance_In_Group_Status, grp));
		} else {
			if (instanceCredsInfo.getUnixCredsUser().length() > 0
					|| instanceCredsInfo.getWindowsCredsUser().length() > 0) {
				isVisible = true;
				lblCredsStatus.setText(LB_Instance_Not_In_Group_Status);
				lblOSCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
				if (instanceCredsInfo.getAuthType() == 2) {
					lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
				} else {
					lblOracleAuthenticationCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
				}

				if (instanceCredsInfo.isUseRMANCat()) {
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_GF_Checkmark));
				} else {
					lblRmanCredsIcon.setIcon(new ImageIcon(URL_Gs_Job_State_Failed));
				}
			} else {
				lblCredsStatus.setText(LB_Register_Instance_Status);
			}
		}

		// credential icons are shown only for standalone instances with credentials
		lblCredsStatus.setVisible(true);
		lblOSCredsIcon.setVisible(isVisible);
		lblOracleAuthenticationCredsIcon.setVisible(isVisible);
		lblRmanCredsIcon.setVisible(isVisible);
	}

	@Override
	public void oracleInstanceGroupCreated(OracleAppEvent evt) {
		return;
	}

	/**
	 * Returns the first error found, so the order of checks decides which message is shown. Blank
	 * fields are rejected after trimming, and a home classified as type 3 is rejected.
	 */
	private String validateInputs() {
		if (txtInstanceName.getText().trim().length() == 0) {
			return ERR_Invalid_Instance_Name;
		}

		if (txtHost.getText().trim().length() == 0) {
			return ERR_Invalid_Host;
		}

		if (txtOracleHome.getText().trim().length() == 0) {
			return ERR_Invalid_Oracle_Home;
		}

		int OracleHometype = OracleInstanceInfo.computeOSType(txtOracleHome.getText().trim());

		// OS type 3: home path not recognised
		if (OracleHometype == 3) {
			return ERR_Invalid_Oracle_Home;
		}

		// A checked override must be non-blank and classify to the same OS type as the home; for
		// example, a type 1 home with an override of another type fails.
		if (chkOracleTNS.isSelected()) {
			String ovrTNS = txtOracleTNS.getText().trim();
			if (ovrTNS.length() == 0) {
				return ERR_Ora_InvalidTNSADMIN;
			} else {
				int tsnadmintype = OracleInstanceInfo.computeOSType(ovrTNS);

				if (OracleHometype != tsnadmintype) {
					return ERR_Ora_InvalidTNSADMIN;
				}
			}
		}

		// Modify mode rejects a home whose OS type differs from the stored home's, since
		// populateInstanceInfo does not recompute the type there.
		if (mode == 1) {
			int newType = OracleInstanceInfo.computeOSType(txtOracleHome.getText().trim());

			int existingType = OracleInstanceInfo.computeOSType(m_oracleInstanceInfo.getOracleHome());

			if (newType != existingType) {
				return ERR_OracleHome_Change_Error;
			}
		}

		return "";
	}

	@Override
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent evt) {
		return;
	}

	@Override
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent evt) {
	}
}
