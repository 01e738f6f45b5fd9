/*
 * Wizard page that collects a storage server name, a cloud-enabled media server and cloud provider
 * credentials, then writes them into the shared wizard info object. initialize rebuilds the layout
 * on every visit, loads the provider-specific credential panel by reflection and starts an
 * asynchronous fetch of cloud-enabled media servers, which MediaServerObjectAdapter puts into the
 * combo box when it arrives. Choosing a media server starts a second fetch of that server's
 * appliance server-group nodes; MediaListener stores them in mediaServerList and shows or hides
 * the appliance notice. On Next the wizard calls validatePage, then populateInformation, which
 * builds one credential entry per appliance node, or a single entry for the chosen server, all
 * sharing one mangled password and key. showBusy and showNotBusy bracket each fetch by starting
 * and stopping the wizard's progress status and toggling wizard controls by numeric id.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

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
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.CloudEnabledMediaServerListFetchedEvent;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupNameListener;

public class CloudPlatformConfigPanel extends CloudStorageServerWizardPanel implements IExecuteWizardPanel, LocalizedConstants {

	private LightComboBox lstMediaServer;

	private DefaultArrayComboBoxModel mediaServerModel;

	// label declaration
	private JVLabel lblMediaServerName, lblStorageServerName;

	// field declaration
	private CommonTextField txtStorageServerName;


	// Advanced properties button
	private CommonImageButton btnAdvancedProperties;
	/**
	 * Created on the first initialize and reused on later visits, so one action instance serves
	 * every rebuilt Advanced Properties button.
	 */
	private AdvancedPlatformAction advancedPropertiesAction_ = null;

	private JLabel lblAppliance1;
	private MultilineLabel lblCreateAccount1, lblAppliance2;
	private String strURL = "";

	private final ServerPortal m_serverPortal;
	private final CloudStorageServerWizard m_wizard;

	/**
	 * Cached list of cloud-enabled media servers; it survives repeated initialize calls, so
	 * revisiting the page reuses it and a new fetch runs only while it is null or empty.
	 */
	private String mediaServers[] = null;

	private final MediaServerObjectAdapter listener = new MediaServerObjectAdapter();

	private JPanel panel;
	private ICredentialPanel customPanel;
	private JPanel mainPanel;

	private JVLabel lblAppliance;
	private MediaListener mediaListener;

	/**
	 * Appliance nodes of the selected media server; null or empty makes populateInformation take
	 * the single-server path, otherwise one credential entry is built per node.
	 */
	private String[] mediaServerList = null;
	private final String NO = "No";

	public CloudPlatformConfigPanel(CloudStorageServerWizard wizard, CloudStorageServerWizardInfo storageServerInfo) {

		super(CloudStorageServerWizardConstants.PANEL_STORAGE_PLATFORM_CONFIGURATION, wizard, storageServerInfo, LB_CTS_Wizard_Add_STS1,
				LB_CTS_Wizard_Cloud_Provider_Credentials);
		m_serverPortal = getSSWizard().getServerPortal();
		// to refer wizard in this class
		m_wizard = wizard;
		mediaListener = new MediaListener();
	}

	@Override
	protected Component createMainPanel() {
		mainPanel = new JPanel(new GridBagLayout());
		return mainPanel;
	}

	@Override
	public boolean nextClicked() {	
		// The wizard calls this after validatePage and populateInformation succeed; returning true
		// lets navigation continue with no extra action.
		return true;
	}

	@Override
	public void initialize(Object object) {

		// initialize runs each time the page is shown, so old widgets are cleared here before
		// every component is created again.
		mainPanel.removeAll();

		// Defining labels
		lblStorageServerName = new JVLabel(LB_SS_Storage_Server_Name);
		
		// Defining fields
		txtStorageServerName = new CommonTextField();
		Dimension dTxtSSName = new Dimension(txtStorageServerName.getPreferredSize());
		dTxtSSName.width = 200;
		txtStorageServerName.setPreferredSize(dTxtSSName);

		lblStorageServerName.setLabelFor(txtStorageServerName);

		// Define Label preference size
		lblMediaServerName = new JVLabel(LB_CTS_Wizard_Media_Server_Name);
		// Apply preferred column name size.
		Dimension dLblSSName = new Dimension(lblMediaServerName.getPreferredSize());
		// The preferred column width is kept as a string and must parse as an int, or a
		// NumberFormatException escapes initialize.
		dLblSSName.width = Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth());
		lblMediaServerName.setPreferredSize(dLblSSName);

		mediaServerModel = new DefaultArrayComboBoxModel();
		lstMediaServer = new LightComboBox(mediaServerModel);
		lstMediaServer.setBackground(Color.WHITE);
		lstMediaServer.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Getting new media server selected
				// Getting all media server to fetch new information
				LightComboBox box = (LightComboBox) event.getSource();
				String selected = (String) box.getSelectedItem();
				// Stored even when the selection is null, so the info object always mirrors the
				// combo box.
				m_storageServerInfo.setMediaServerName(selected);
				if (selected != null) {
					// Asynchronous: the node list reaches mediaListener, whose callbacks call
					// showNotBusy to end the busy state started on the next line.
					m_serverPortal.getServerGroupDelegate().fetchAllMediaServerNodesbyApplianceServerGroup(
							m_storageServerInfo.getMediaServerName(), mediaListener);
					showBusy(LocalizedConstants.LB_CTS_Wizard_Validating_MS_Appliance);
				}
			}
		});
		lblMediaServerName.setLabelFor(lstMediaServer);
		lblCreateAccount1 = new MultilineLabel(LB_CTS_Wizard_CreateAccount_1);
		lblCreateAccount1.setColumns(45);
		Font font = lblCreateAccount1.getFont();
		lblCreateAccount1.setFont(font.deriveFont(Font.PLAIN));
		GUIHelper.addTo(mainPanel, lblStorageServerName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				0.0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, txtStorageServerName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 5, 0, 0), 0.0, 0, 2, 1);
		
		lblAppliance = new JVLabel("",
				new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_warning)), SwingConstants.LEFT);
		lblAppliance1 = new JLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg1);
		lblAppliance1.setFont(font.deriveFont(Font.PLAIN));

		lblAppliance2 = new MultilineLabel(LocalizedConstants.LB_CTS_Wizard_MS_Appliance_Msg2);
		// Setting preferred size of multiline label.
		Dimension d_lblCreateAccount3 = new Dimension(lblAppliance2.getPreferredSize());
		// A fixed width of 455 makes the multiline notice wrap at that width instead of stretching
		// the dialog.
		d_lblCreateAccount3.width = 455;
		lblAppliance2.setPreferredSize(d_lblCreateAccount3);
		lblAppliance2.setFont(font.deriveFont(Font.PLAIN));

		JPanel panelTemp = new JPanel(new GridBagLayout());
		GUIHelper.addTo(panelTemp, lblAppliance, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0.0, 1, 2);
		GUIHelper.addTo(panelTemp, lblAppliance1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0.0, 3, 1);
		GUIHelper.addTo(panelTemp, lblAppliance2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0.0, 3, 1);
		
		panelTemp.revalidate();
		// The appliance notice stays hidden until MediaListener reports at least one node for the
		// chosen server.
		lblAppliance.setVisible(false);
		lblAppliance1.setVisible(false);
		lblAppliance2.setVisible(false);
		GUIHelper.addTo(mainPanel, lblMediaServerName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0),
				0.0, 0, 1, 1);
		GUIHelper.addTo(mainPanel, lstMediaServer, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 0),
				0.0, 0, 2, 1);
		GUIHelper.addTo(mainPanel, panelTemp, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 1.0, 0.0, 3,
				2);
		
		GUIHelper.addTo(mainPanel, new JSeparator(JSeparator.HORIZONTAL), 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 0, 10, 0), 1.0, 0, 3, 1);

		GUIHelper.addTo(mainPanel, lblCreateAccount1, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 1.0, 0, 3, 1);
		panel = new JPanel(new BorderLayout(0, 0));

		GUIHelper.addTo(mainPanel, panel, 0, 8, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 1.0, 0,
				3, 1);

		// Defining new button.
		btnAdvancedProperties = new CommonImageButton(LB_CTS_Wizard_AdvancedProperties);

		GUIHelper.addTo(mainPanel, btnAdvancedProperties, 0, 9, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0),
				1.0, 0, 3, 1);
		// Load custom panels.
		try {
			// The credential panel class name comes from the info for the selected provider and
			// needs a no-arg constructor; any failure (class not found, failed cast, constructor
			// error) leaves customPanel null, shows the error, and validatePage then refuses to go
			// on.
			customPanel = (ICredentialPanel) Class.forName(m_storageServerInfo.getCloudProviderCredentialPanelClass())
					.newInstance();
			panel.removeAll();
			panel.add(
					customPanel.createCredentialPanel(Integer.parseInt(m_storageServerInfo.getPreferredColumnWidth()),
							200, this),
					BorderLayout.NORTH);
		} catch (Exception e) {
			customPanel = null;
			Debug.println("Unable to load cloud credential panel: " + e);
			showErrorMessage(e.toString());
		}
		strURL = m_storageServerInfo.getCloudProviderUrl();

		lblCreateAccount1.setText(Util.format(LB_CTS_Wizard_CreateAccount_1,
				m_storageServerInfo.getCloudProviderAccountType()));

		// Runs after customPanel is set because showNotBusy, called here when servers are cached,
		// consults customPanel.
		populateMediaServers();

		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.LocalizedConstants.BTw_Next);

		cancelButton.setEnabled(true);
		nextButton.setEnabled(false); // Disable next button
		backButton.setEnabled(true);
		if (advancedPropertiesAction_ == null)
			advancedPropertiesAction_ = new AdvancedPlatformAction(getSSWizardInfo(),
					(JDialog) getSSWizardInfo().getDialog(this));
		// The button is new on each visit, so the shared action is attached once to each new
		// button.
		btnAdvancedProperties.addActionListener(advancedPropertiesAction_);

		mainPanel.revalidate();
		setBody(mainPanel);
	}

	@Override
	public int getNextPanel() {
		// Example: a provider flagged as supporting deduplication goes to the deduplication page,
		// any other goes straight to encryption.
		if (m_storageServerInfo.isSupportsDeduplication()) {
			return CloudStorageServerWizardConstants.PANEL_DEDUPLICATION;
		} else {
			return CloudStorageServerWizardConstants.PANEL_ENCRYPTION;
		}
	}

	@Override
	public int getPreviousPanel() {
		return CloudStorageServerWizardConstants.PANEL_SELECT_CLOUD_PROVIDER;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		// Drops the prefix's last character, e.g. prefix "XYZ_" yields topic
		// "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_XYZ"; the prefix must be at least one character long.
		String helpTopicName = "HZLIDD_CLOUDPROVIDER_CONFIG_PAGE_"
				+ m_storageServerInfo.getCloudProviderPrefix().substring(0,
						m_storageServerInfo.getCloudProviderPrefix().length() - 1);
		m_helpTopicInfo = new HelpTopicInfo("Cloud", helpTopicName);
		return m_helpTopicInfo;
	}

	@Override
	public void populateInformation() {

		// Get the storage server name and server if specified.
		if (txtStorageServerName.getText().trim().length() > 0) {
			// Untrimmed text is stored; blank input keeps whatever name the info object already
			// held.
			m_storageServerInfo.setStorageServerName(txtStorageServerName.getText());
		}

		String mediaServerName = (String) lstMediaServer.getSelectedItem();

		// Without a credential panel only the storage server name is saved; credentials, server
		// lists and deduplication settings are left untouched.
		if (customPanel == null) {
			return;
		}

		Properties p = customPanel.getCredentialPanelValues();

		String storagePoolName;

		// Only credential panels that return this key set a pool name; otherwise the earlier value
		// stays.
		if (p.containsKey("STORAGE_POOL_NAME")) {
			storagePoolName = p.getProperty("STORAGE_POOL_NAME");
			m_storageServerInfo.setStoragePoolName(storagePoolName);
		}
		
		// Getting storage server to specified state and have right information.
		m_storageServerInfo.getStorageServerInfo().setCloudEnabled(true);

		
		m_storageServerInfo.getStorageServerInfo().setCloudProviderName(m_storageServerInfo.getCloudProvider());
		
		m_storageServerInfo.setMasterAccountName(p.getProperty("USER_NAME"));
		m_storageServerInfo.setPassword(p.getProperty("PASSWORD"));
		m_storageServerInfo.setCredentialSummaryList(customPanel.getCredentialSummaryList());
		
		// Output should be already mangled before persisting in repository.
		ArrayList<StorageServerCredentialInfo> storageServerCredentialList = new ArrayList<StorageServerCredentialInfo>();
		StorageServerCredentialInfo storageServerCredentialInfo = null;

		//We will use the same mangling mechanism to encrypt the password 
		//across all media servers.
		String passwordEncryptionKey = Util.generateRandomNumInHex();
		// One random hex key is made per call, and the same mangled password and key go into every
		// credential entry built below.
		String encryptedPassword = VMangle.mangle(
				"<PASSWORD_ENCRYPTION_KEY>",
				passwordEncryptionKey, p.getProperty("PASSWORD"));
		
		/*
		 * Supports appliance use case; populates the storage server credential
		 * array with credentials for all media server nodes. Populates one
		 * element in credential info array for regular use cases.
		 */
		if (mediaServerList == null || mediaServerList.length == 0) {
			// validatePage blocks a null selection, but if one got here a single entry with a null
			// media server name would still be added while the server lists stay unchanged.
			if (mediaServerName != null) {
				m_storageServerInfo.setMediaServerName(mediaServerName);
				String[] tempList = new String[1];
				tempList[0] = mediaServerName;
				m_storageServerInfo.setMediaServerList(tempList);
				m_storageServerInfo.getStorageServerInfo().setMediaServerList(tempList);
			}

			storageServerCredentialInfo = new StorageServerCredentialInfo();
			storageServerCredentialInfo.setMediaServerName(mediaServerName);
			storageServerCredentialInfo.setUserName(p.getProperty("USER_NAME"));

			storageServerCredentialInfo.setPassword(encryptedPassword);
			storageServerCredentialInfo.setPasswordKey(passwordEncryptionKey);
			storageServerCredentialList.add(storageServerCredentialInfo);
		} else {
			// Example: nodes {"n1","n2"} produce two entries with the same user name, mangled
			// password and key, differing only in media server name.
			for (int k = 0; k < mediaServerList.length; k++) {
				storageServerCredentialInfo = new StorageServerCredentialInfo();
				storageServerCredentialInfo.setUserName(p.getProperty("USER_NAME"));
				storageServerCredentialInfo.setPassword(encryptedPassword);
				storageServerCredentialInfo.setPasswordKey(passwordEncryptionKey);
				storageServerCredentialInfo.setMediaServerName(mediaServerList[k]);
				storageServerCredentialList.add(storageServerCredentialInfo);
			}
			// The node list replaces any single chosen server in both the wizard info and the
			// storage server info.
			m_storageServerInfo.setMediaServerList(mediaServerList);
			m_storageServerInfo.getStorageServerInfo().setMediaServerList(mediaServerList);
		}

		m_storageServerInfo.setCredentialInformation(storageServerCredentialList);
		// Resetting deduplication information.
		boolean isDedupeSettingEnabled = false;
		if (isDedupeSettingEnabled) {
			m_storageServerInfo.setSupportsDeduplication(true);
		} else {
			m_storageServerInfo.setSupportsDeduplication(false);
			// Stores the "No" constant as the deduplication setting.
			m_storageServerInfo.setDeduplicationEnabled(NO);
		}

	}

	/**
	 * Override method from Wizard Panel. Validate inputs entered so is proper.
	 */
	@Override
	protected boolean validatePage() {
		// Checks run in order and stop at the first failure, so only one error dialog appears per
		// Next click.
		boolean sucess = true;
		String errMessage = "";

		if (txtStorageServerName.getText().trim().length() == 0) {
			sucess = false;
			errMessage = ERR_Select_StorageServerName;
			showErrorMessage(errMessage);
		} else if (((String) lstMediaServer.getSelectedItem() == null)
				|| (((String) lstMediaServer.getSelectedItem()).trim().length() == 0)) {
			sucess = false;
			errMessage = ERR_Select_Media_Server;
			showErrorMessage(errMessage);
		} else if (customPanel == null) {
			// The credential panel could not be loaded, so there are no credentials to validate.
			sucess = false;
		} else {
			// validate credential panel.
			errMessage = customPanel.validateCredentialPanel();
			// An empty string from the credential panel means its input is valid; any other text
			// is shown as the error.
			if (!"".equalsIgnoreCase(errMessage)) {
				sucess = false;
				showErrorMessage(errMessage);
			}
		}
		return sucess;
	}

	
	public CommonTextField getTxtStorageServerName() {
		return txtStorageServerName;
	}

	/**
	 * method used to show error message
	 *
	 */
	private void showErrorMessage(String msg) {
		// Modal error dialog titled with the wizard's dialog title and parented to this panel.
		AttentionDialog.showMessageDialog(this, msg, DG_CloudStorageServer_wizard, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Listens for the list of cloud enabled media servers. On failure shows
	 * the error message; otherwise fills the media server combo box.
	 *
	 */
	class MediaServerObjectAdapter extends ServerObjectModelAdapter {
		/**
		 * + <br>
		 * Portal exception event. <br>
		 *
		 */
		@Override
		public void portalException(PortalExceptionEvent ev) {
			debugPrintln(64, "--notified m_LockObjServerObjects: failure");
			// Shows the portal's error and clears the busy state so the page can be used again.
			showErrorMessage(ev.getPortalException().getMessage());
			showNotBusy();
		}

		/**
		 * <br>
		 * Stores the fetched media servers and shows them in the combo box.<br>
		 *
		 */
		@Override
		public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent event) {
			Debug.println("Inside  cloudEnabledMediaServerListFetched event " + event);
			mediaServers = event.getCloudEnabledMediaServerList();
			// An empty list shows an error and disables the combo; populateMediaServerCombo still
			// runs so the model is replaced with the empty list.
			if (mediaServers.length == 0) {
				showErrorMessage(ERR_NoMediaServer);
				lstMediaServer.setEnabled(false);
			} else {
				lstMediaServer.setEnabled(true);
			}
			populateMediaServerCombo();
			showNotBusy();
		}
	}

	/**
	 * Opens a web URL in system default browser
	 * 
	 * @param url
	 *            web address to open in the browser
	 */
	public static void openURL(String url) {
		// On Windows the URL is handed to rundll32; elsewhere each browser name is probed with
		// `which` in list order and the first with exit code 0 is launched, e.g. firefox missing
		// but opera present picks opera. Any exception is reported in a plain message dialog.
		String osName = System.getProperty("os.name");
		try {
			if (osName.startsWith("Windows")) {
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
			} else {
				String[] browsers = { "firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
				String browser = null;

				for (int count = 0; count < browsers.length && browser == null; count++) {
					if (Runtime.getRuntime().exec(new String[] { "which", browsers[count] }).waitFor() == 0) {
						browser = browsers[count];
					}
				}

				Runtime.getRuntime().exec(new String[] { browser, url });
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null,
					LocalizedConstants.ERR_Opening_Browser + ":\n" + e.getLocalizedMessage());
		}
	}

	// show whether the wizard is busy
	public void showBusy(String argbstr) {
		// Starts the wizard progress status with the given message and disables controls 8102,
		// 8101 and 8103.
		m_wizard.startProgressStatus(argbstr);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}

	public void showNotBusy() {
		// While the credential panel has not yet fetched its storage pool name the wizard stays
		// busy and only switches to the pool-fetch message.
		if (customPanel == null || customPanel.IsStoragePoolNameFetched()) {
			m_wizard.stopProgressStatus();
			setEnabled(8103, true);
			setEnabled(8101, true);
			// Controls 8103 and 8101 are re-enabled, but 8102 stays disabled even after the busy
			// state ends.
			setEnabled(8102, false);

			// set the default button
			m_wizard.setDefaultButton();
		} else
			showBusy(LocalizedConstants.LB_Fetching_Storage_Pool_Name);
	}

	private void populateMediaServers() {
		// A cached non-empty list skips the portal call and fills the combo directly.
		if (mediaServers == null || mediaServers.length == 0) {
			// media servers not fetched yet so fetch them.
			showBusy(LB_Fetching_Media_Servers);
			m_serverPortal.getServerObjectPortal().fetchCloudConfiguredMediaServers(listener);
		} else {
			populateMediaServerCombo();
			showNotBusy();
		}
	}

	/**
	 * Populates the media server combo box with the fetched media servers.
	 */
	private void populateMediaServerCombo() {
		// Replaces the model contents with the cached list, then selects the first server or
		// clears the selection and disables the combo when the list is empty.
		mediaServerModel.changeModel(mediaServers);
		if (mediaServers.length > 0) {
			lstMediaServer.setSelectedIndex(0);
			lstMediaServer.setEnabled(true);
		} else {
			lstMediaServer.setSelectedIndex(-1);
			lstMediaServer.setEnabled(false);
		}
	}

	private class MediaListener implements ServerGroupNameListener {

		@Override
		public void serverGroupNamesFetched(ServerGroupNameEvent event) {
			// Replaces the node list from the previous selection; an empty array hides the notice
			// and sends populateInformation down the single-server path.
			mediaServerList = event.getServerGroupNames();
			// Show the appliance notice only when server group nodes are returned.
			if (mediaServerList.length > 0) {
				lblAppliance.setVisible(true);
				lblAppliance1.setVisible(true);
				lblAppliance2.setVisible(true);
			} else {
				lblAppliance.setVisible(false);
				lblAppliance1.setVisible(false);
				lblAppliance2.setVisible(false);
			}
			showNotBusy();

		}

		@Override
		public void serverGroupNamesUpdated(ServerGroupNameEvent event) {
			// Updates are handled exactly like a fresh fetch.
			serverGroupNamesFetched(event);
		}

		@Override
		public void portalException(PortalExceptionEvent portalException) {

			debugPrintln(64, "--not able to fetch HA Appliance nodes: failure");
			// Shows the portal's error and clears the busy state left by the node fetch.
			showErrorMessage(portalException.getPortalException().getMessage());
			showNotBusy();

		}

	}

}
