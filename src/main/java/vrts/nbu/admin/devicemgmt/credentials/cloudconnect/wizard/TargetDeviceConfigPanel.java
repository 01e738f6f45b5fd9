/*
 * Wizard page that collects the storage server name, a media server and login credentials for a
 * new cloud storage server. createMainPanel lays out the widgets; initialize fixes the storage
 * server type text and fills the media server combo, fetching the list through the server portal
 * only the first time. While that fetch runs, showBusy starts the wizard's progress display and
 * disables buttons, and MediaServerObjectAdapter's callbacks stop it again, either filling the
 * combo from the result or just restoring the buttons on failure. validatePage stops at the first
 * empty field and shows one error dialog, and populateInformation copies the entries into the
 * shared storage server info. The page always moves back to device type selection and forward to
 * the summary page.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;

/**
 * Configure Target Device Panel of Cloud Storage Server Wizard
 */
public class TargetDeviceConfigPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel, LocalizedConstants {

	/**
	 * Used to select the media server
	 */
	private LightComboBox lstMediaServer;

	/**
	 * Used to model the combo boxes
	 */
	private DefaultArrayComboBoxModel mediaServerModel;

	private JVLabel lblMediaServerNote;

	private JVLabel lblStorageServerName;

	private JVLabel lblMediaServerName;

	private JVLabel lblStorageServerType;

	private JVLabel lblStorageServerTypeMsg;

	private JVLabel lblUserName;

	private JVLabel lblPassword;

	private JVLabel lblDefineCredentials;

	/**
	 * The only field given a validator, DefaultLabelValidator.
	 */
	private CommonTextField txtUserName;

	private CommonTextField txtStorageServerType;

	private CommonTextField txtStorageServerName;

	/**
	 * Kept as a password field; its characters become a String only in populateInformation and
	 * validatePage.
	 */
	private JPasswordField txtPassword;

	/**
	 * Server portal used to fetch the server objects
	 */
	private final ServerPortal m_serverPortal;

	/**
	 * Kept for the progress display and default button handling in showBusy and showNotBusy.
	 */
	private final CloudStorageServerWizard m_wizard;

	/**
	 * Server names
	 */
	private String[] mediaServers = null;

	/**
	 * Creates a new instance of the panel
	 */
	public TargetDeviceConfigPanel(CloudStorageServerWizard wizard, CloudStorageServerWizardInfo stsPanelInfo) {
		super(CloudStorageServerWizardConstants.PANEL_CONFIGURE_TARGET_DEVICE, wizard, stsPanelInfo,
				LB_CTS_Wizard_Add_STS1, LB_CTS_Wizard_TargetDevice_Heading);
		// The portal is taken from the wizard here and later used by populateMediaServers to
		// request server objects.
		m_serverPortal = getSSWizard().getServerPortal();
		m_wizard = wizard;
	}

	/**
	 * Create the Main Panel
	 */
	@Override
	protected Component createMainPanel() {

		// Labels sit in column 0 and fields in column 1 with weightx 1.0 so fields take any extra
		// width; full-width items span 3 columns.
		JPanel mainPanel = new JPanel(new GridBagLayout());

		lblStorageServerType = new JVLabel(LB_SS_Storage_Server_Type);
		txtStorageServerType = new CommonTextField();

		ImageIcon helpIcon = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_info));
		lblStorageServerTypeMsg = new JVLabel(LB_CTS_Wizard_TargetDevice_StorageServerType, helpIcon, SwingConstants.LEFT);
		Font labelFont = lblStorageServerTypeMsg.getFont();
		// Only the font style changes to plain; family and size stay as the label's default.
		lblStorageServerTypeMsg.setFont(labelFont.deriveFont(Font.PLAIN));

		lblStorageServerName = new JVLabel(LocalizedConstants.LB_SS_Storage_Server_Name);
		txtStorageServerName = new CommonTextField();

		// Keeps the field's own preferred height but sets the width to 200; the same size is
		// applied to the media server combo below so both line up.
		Dimension preferredSize = new Dimension(txtStorageServerName.getPreferredSize());
		preferredSize.width = 200;
		txtStorageServerName.setPreferredSize(preferredSize);

		lblMediaServerNote = new JVLabel(LocalizedConstants.LB_CTS_Wizard_MediaServerNote);
		lblMediaServerName = new JVLabel(LB_CTS_Wizard_TargetDevice_SelectMediaServer);

		mediaServerModel = new DefaultArrayComboBoxModel();
		lstMediaServer = new LightComboBox(mediaServerModel);
		lstMediaServer.setBackground(Color.WHITE);
		lstMediaServer.setPreferredSize(preferredSize);

		lblDefineCredentials = new JVLabel(LB_Define_Login_Credentials);
		lblUserName = new JVLabel(LB_User_Name);
		lblPassword = new JVLabel(LB_CTS_Wizard_Password);
		txtUserName = new CommonTextField();
		txtUserName.addValidator(new DefaultLabelValidator());
		txtPassword = new JPasswordField();

		// add components to the panel
		int row = 0;
		// row advances with ++row for each new line, while a field shares the row of its label.
		GUIHelper.addTo(mainPanel, lblStorageServerType, 0, row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, txtStorageServerType, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);

		Insets labelInsets = new Insets(5, 0, 10, 0);
		GUIHelper.addTo(mainPanel, lblStorageServerTypeMsg, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, labelInsets,
				1.0, 0.0, 3, 1);

		GUIHelper.addTo(mainPanel, lblStorageServerName, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, txtStorageServerName, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, ++row, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 0, 10, 0), 1.0, 0.0, 3, 1);

		GUIHelper.addTo(mainPanel, lblMediaServerNote, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 0), 0.0, 0.0, 3, 1);
		GUIHelper.addTo(mainPanel, lblMediaServerName, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, lstMediaServer, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, ++row, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 0, 20, 0), 1.0, 0.0, 3, 1);

		GUIHelper.addTo(mainPanel, lblDefineCredentials, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0.0, 0.0, 3, 1);
		GUIHelper.addTo(mainPanel, lblUserName, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(20, 5, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, txtUserName, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 0, 0), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, lblPassword, 0, ++row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(mainPanel, txtPassword, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 0, 0), 1.0, 0.0, 1, 1);

		return mainPanel;

	}

	/**
	 * what to do when the next button is clicked
	 * 
	 * @return always true
	 */
	@Override
	public boolean nextClicked() {
		// Always accepts; the field checks are in validatePage.
		return true;
	}

	/**
	 * populate the media servers and initialize the page bottom bar for this wizard panel
	 * 
	 * @param wizardInfo
	 *            the wizard info container
	 */
	@Override
	public void initialize(Object wizardInfo) {

		// May start an asynchronous fetch, so the combo can still be empty when this method
		// returns.
		this.populateMediaServers();
		// The type is a fixed read-only text, so populateInformation always stores this same value
		// as the storage server type.
		txtStorageServerType.setText(LB_CTS_Wizard_TargetDevice_Desc);
		txtStorageServerType.setEditable(false);
		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.LocalizedConstants.BTw_Next);
		cancelButton.setEnabled(true);
		nextButton.setEnabled(true);
		backButton.setEnabled(true);

	}

	@Override
	public int getNextPanel() {
		// Goes straight to the summary page regardless of what was entered.
		return CloudStorageServerWizardConstants.PANEL_SUMMARY_PAGE;
	}

	@Override
	public int getPreviousPanel() {
		return CloudStorageServerWizardConstants.PANEL_SELECT_DEVICE_TYPE;
	}

	/**
	 * @return The HelpTopicInfo object returned will provide the help files directory
	 *         and help file topic id on the page.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// Builds a new HelpTopicInfo on each call and keeps it in m_helpTopicInfo.
		m_helpTopicInfo = new HelpTopicInfo("Cloud", "HZLIDD_CLOUDGATEWAY_CONFIG_PAGE");
		return m_helpTopicInfo;
	}

	@Override
	public void populateInformation() {
		m_storageServerInfo.setStorageServerType(txtStorageServerType.getText());
		m_storageServerInfo.setStorageServerName(txtStorageServerName.getText());

		// With no selection the previously stored media server name is left unchanged.
		String mediaServerName = (String) lstMediaServer.getSelectedItem();
		if (mediaServerName != null) {
			m_storageServerInfo.setMediaServerName(mediaServerName);
		}
		m_storageServerInfo.setUserName(txtUserName.getText());
		m_storageServerInfo.setPassword(new String(txtPassword.getPassword()));
	}

	/**
	 * validate selection of storage server name, media server and credentials
	 * 
	 * @return true if the screen selection can pass through validation
	 */
	@Override
	protected boolean validatePage() {
		// Checks name, media server, user name, then password; only the first failure is shown,
		// e.g. blank name and blank user name give the name error alone. Whitespace-only input
		// counts as empty.
		boolean isValid = true;
		String message = null;

		// Validate Storage server name
		if (txtStorageServerName.getText().trim().length() == 0) {
			isValid = false;
			message = ERR_Select_Storage_Server_Name;
			showErrorMessage(message);
		}
		// Validate MediaServerName
		else if (lstMediaServer.getSelectedItem() == null
				|| ((String) lstMediaServer.getSelectedItem()).trim().length() == 0) {
			isValid = false;
			message = ERR_Select_Media_Server;
			showErrorMessage(message);
		}
		// Validate Username
		else if (txtUserName.getText().trim().length() == 0) {
			isValid = false;
			message = ERR_Select_UserName;
			showErrorMessage(message);
		}
		// Validate Password
		else if (new String(txtPassword.getPassword()).trim().length() == 0) {
			isValid = false;
			message = ERR_Select_Password;
			showErrorMessage(message);
		}

		return isValid;
	}

	/**
	 * A utility method to show error messages in a dialog.
	 */
	private void showErrorMessage(String errorMessage) {
		AttentionDialog.showMessageDialog(this, errorMessage, DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Show the animated progress bar. This is a global work in progress bar on
	 * the Wizard.
	 */
	private void showBusy(String message) {
		// Starts the wizard-wide progress status and disables the three button ids; showNotBusy
		// re-enables the same ids.
		m_wizard.startProgressStatus(message);

		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	/**
	 * Stop the progress panel
	 */
	private void showNotBusy() {
		// Reverses showBusy and then restores the wizard's default button.
		m_wizard.stopProgressStatus();

		setEnabled(8103, true);
		setEnabled(8101, true);
		setEnabled(8102, true);

		m_wizard.setDefaultButton();
	}

	/**
	 * Populate the media Servers
	 */
	private void populateMediaServers() {
		// mediaServers is set only by a successful refresh, so after a failed fetch it stays null
		// and the next initialize fetches again; once filled the cached list is reused without a
		// server call.
		if (mediaServers == null) {
			showBusy(LB_Fetching_Media_Servers);
			m_serverPortal.getServerObjectPortal().getServerObjects(listener);
		} else {
			populateMediaServerCombo();
			showNotBusy();
		}
	}

	/**
	 * Populate the media Servers combo
	 */
	private void populateMediaServerCombo() {
		// Replaces the combo contents and clears the selection, so the user must pick a server;
		// validatePage rejects a null selection.
		mediaServerModel.changeModel(mediaServers);
		lstMediaServer.setSelectedIndex(-1);
	}

	/**
	 * Adapter class for server objects
	 */
	class MediaServerObjectAdapter extends ServerObjectModelAdapter {

		/**
		 * Holds the complete server object list from the last refresh, read by getMediaServers.
		 */
		private ServerObjectInfo[] m_ServerObjectInfos = null;

		@Override
		public void portalException(final PortalExceptionEvent portalExceptionEvent) {
			// Failure only ends the busy state; the combo and cached list stay as they were.
			debugPrintln(64, "--notified m_LockObjServerObjects: failure");
			showNotBusy();
		}

		@Override
		public void serverObjectRefreshed(ServerObjectModelEvent event) {
			Debug.println("Inside  serverObjectRefreshed event " + event);
			// mediaServers must be set before populateMediaServerCombo reads it, hence this order.
			m_ServerObjectInfos = event.getCompleteServerObjectInfo();
			getMediaServers();
			// Filters the same server objects by type 3 and keeps their names in masterServers.
			masterServers = ServerObjectUtilities.getServerNames(ServerObjectUtilities.getServersOfType(
					m_ServerObjectInfos, 3));
			populateMediaServerCombo();
			showNotBusy();
		}

		/**
		 * prepare list of Media servers
		 */
		public void getMediaServers() {
			// Writes the outer panel's cache, which populateMediaServerCombo then loads into the
			// combo.
			mediaServers = ServerObjectUtilities.getMediaServerNames(m_ServerObjectInfos);
		}
	}

	/**
	 * The single adapter instance handed to getServerObjects on each fetch.
	 */
	private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();

	/**
	 * Filled in serverObjectRefreshed alongside mediaServers.
	 */
	private String[] masterServers = null;
}
