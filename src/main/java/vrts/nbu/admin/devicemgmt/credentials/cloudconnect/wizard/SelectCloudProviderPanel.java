/*
 * Shows one large selectable button per section of the cloudstorejava.conf configuration file,
 * lets the user pick one, and hands the chosen section's settings to the wizard's shared
 * storage-server info. createMainPanel loads the file and builds the buttons, storing each section
 * name as its button's action command. initialize preselects the first section the first time the
 * page appears, and ButtonListener then tracks clicks in selectedCloudProvider while keeping one
 * button highlighted. populateInformation copies that section's keys into m_storageServerInfo, and
 * getNextPanel uses its TYPE key to choose the following page.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.Util;

public class SelectCloudProviderPanel extends CloudStorageServerWizardPanel implements
		IExecuteWizardPanel {
	private final Insets BUTTON_PANEL_MARGIN = new Insets(18, 35, 0, 40);
	private static final int PREF_WIDTH = 435;
	/**
	 * With the margins above, this is 435 - (35 + 40) = 360 pixels.
	 */
	private final int BUTTON_WIDTH = PREF_WIDTH
			- (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);
	private static final int PADDING = 1;
	private MultilineImageButton[] buttons;

	/**
	 * Loaded in createMainPanel and read by every later method, so the panel must be built before
	 * initialize, getNextPanel or populateInformation run.
	 */
	private CloudConnectConfigFile cfile;

	static final int DEBUG_LOW = 8;
	static final int DEBUG_MED = 16;
	static final int DEBUG_HIGH = 32;
	static final int DEBUG_VERY_HIGH = 128;

	/**
	 * Holds a configuration section name, taken from the clicked button's action command, not the
	 * displayed provider name.
	 */
	private String selectedCloudProvider;

	public SelectCloudProviderPanel(CloudStorageServerWizard wizard,
			CloudStorageServerWizardInfo storageServerInfo) {
		super(CloudStorageServerWizardConstants.PANEL_SELECT_CLOUD_PROVIDER, wizard, storageServerInfo,
				LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_Select_Cloud_Provider,
				10);
	}

	public int getNextPanel() {
		// A TYPE of "STORAGE_PLATFORM", in any letter case, routes to the storage-platform page;
		// every other value, and a null selection, goes to the cloud-server page.
		if (selectedCloudProvider != null
				&& "STORAGE_PLATFORM".equalsIgnoreCase(cfile.get(selectedCloudProvider, "TYPE"))) {
			return CloudStorageServerWizardConstants.PANEL_STORAGE_PLATFORM_CONFIGURATION;
		} else {
			return CloudStorageServerWizardConstants.PANEL_CLOUD_SERVER_CONFIGURATION;
		}
	}

	public int getPreviousPanel() {
		return CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE;
	}

	protected Component createMainPanel() {
		try {
			cfile = new CloudConnectConfigFile("cloudstorejava.conf");
		} catch (Exception e) {
			// A load failure is only logged here, and the method goes on to read the section list.
			Debug.println(e.getMessage());
		}

		// Buttons are stored at the same index as their section, which initialize relies on when
		// it pairs section 0 with buttons[0].
		ArrayList cloudProviderNames = (ArrayList) cfile.getSections();
		buttons = new MultilineImageButton[cloudProviderNames.size()];

		JPanel panel = new JPanel(new BorderLayout(0, 0));
		GridLayout gl = new GridLayout(0, 1, 0, 0);
		JPanel buttonPanel = new JPanel(gl);

		ButtonListener buttonListener = new ButtonListener();

		for (int i = 0; i < cloudProviderNames.size(); i++) {
			addButton(i, buttonPanel, buttonListener,
					(String) cloudProviderNames.get(i));
		}
		panel.add(buttonPanel, BorderLayout.NORTH);

		return panel;
	}

	/**
	 * Adds the button for one configured cloud provider to the panel.
	 */
	private void addButton(int index, JPanel buttonPanel,
			ButtonListener buttonListener, String section) {

		MultilineImageButton button = new MultilineImageButton(
				Util.getImage(Util.getURL(cfile.get(section, "LOGO_PATH"))),
				cfile.get(section, "CLOUD_PROVIDER_NAME"),
				cfile.get(section, "CLOUD_PROVIDER_DESC"), 8,
				0);

		button.setPreferredWidth(BUTTON_WIDTH);
		// The section name becomes the action command so ButtonListener can map a click straight
		// back to its configuration section.
		button.setActionCommand(section);
		buttons[index] = button;
		button.addActionListener(buttonListener);
		buttonPanel.add(button);
	}

	private void showErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message,
				LocalizedConstants.DG_CloudStorageServer_wizard,
				JOptionPane.ERROR_MESSAGE);
	}

	public void initialize(Object storageServerInfo) {

		// Only the first visit resets the choice; on later visits the earlier pick and its
		// highlight stay. Reading index 0 requires the file to hold at least one section.
		if (firstTimeShown) {
			// Select the first configured provider by default
			selectedCloudProvider = (String) cfile.getSections().get(0);
			buttons[0].setBackground(Color.BLUE);
			for (int i = 1; i < buttons.length; i++) {
				buttons[i].setBackground(null);
			}
		}
		setFirstTimeShown(false);

		// Set the default labels as "cancel" and "next"
		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.LocalizedConstants.BTw_Next);

		cancelButton.setEnabled(true);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Cloud",
					"HZLIDD_CLOUDPROVIDER_SELECTION_PAGE");
		}
		return m_helpTopicInfo;
	}

	protected boolean validatePage() {
		boolean isValid = true;

		// A missing or blank selection shows an error dialog and reports the page as invalid.
		if (selectedCloudProvider == null
				|| selectedCloudProvider.trim().length() == 0) {
			isValid = false;
			showErrorMessage(LocalizedConstants.ERR_Select_Cloud_Provider);
		}
		return isValid;
	}

	public boolean nextClicked() {
		return true;
	}

	public void cleanup() {
	}

	public void populateInformation() {
		// Fill in the provider details from the config file
		m_storageServerInfo.setCloudProvider(cfile.get(selectedCloudProvider, "CLOUD_PROVIDER_NAME"));
		m_storageServerInfo.setCloudProviderShortName(cfile.get(selectedCloudProvider, "CLOUD_PROVIDER_SHORT_NAME"));
		m_storageServerInfo.setCloudProviderPrefix(cfile.get(selectedCloudProvider, "CLOUD_PROVIDER_PREFIX"));
		m_storageServerInfo.setCloudProviderUrl(cfile.get(selectedCloudProvider, "CLOUD_PROVIDER_URL"));

		// Both the editable storage server name and its default start from the same
		// DEFAULT_STORAGE_SERVER_NAME key.
		m_storageServerInfo.setStorageServerName(cfile.get(selectedCloudProvider, "DEFAULT_STORAGE_SERVER_NAME"));
		m_storageServerInfo.setDefaultStorageServerName(cfile.get(
				selectedCloudProvider, "DEFAULT_STORAGE_SERVER_NAME"));
		m_storageServerInfo.setCloudProviderCredentialPanelClass(cfile.get(
				selectedCloudProvider, "CREDENTIAL_PANEL_CLASS"));
		m_storageServerInfo.setPreferredColumnWidth(cfile.get(
				selectedCloudProvider, "PREFERRED_COLUMN_WIDTH"));
		m_storageServerInfo.setCloudProviderAccountType(cfile.get(selectedCloudProvider, "CLOUD_PROVIDER_ACCOUNT_TYPE"));
		m_storageServerInfo.setStoragePlatform("STORAGE_PLATFORM".equalsIgnoreCase(cfile.get(selectedCloudProvider, "TYPE")));
		// Both values are reset to null each time a provider is applied, so values from an earlier
		// pass through the wizard are not kept.
		m_storageServerInfo.setMaximumConnections(null);
		m_storageServerInfo.setExistingStorageServerName(null);

	}

	class ButtonListener extends CommonButtonAdapter {
		public void buttonClicked(ActionEvent e) {
			try {
				// Checking the level first avoids building the message string when this debug
				// level is off.
				if (Debug.doDebug(DEBUG_HIGH)) {
					debugPrintln(DEBUG_HIGH, "buttonClicked(): source = " + e.getSource());
				}

				MultilineImageButton sourceButton = (MultilineImageButton) e.getSource();

				sourceButton.setBackground(Color.BLUE);

				selectedCloudProvider = e.getActionCommand();

				// Every other button loses its highlight, so exactly one button shows as selected
				// after a click.
				for (int j = 0; j < buttons.length; j++) {
					if (buttons[j] != sourceButton) {
						buttons[j].setBackground(null);
					}
				}

			} catch (Exception er) {
				// Any failure in the handler is printed to the debug stream instead of reaching
				// the Swing event thread.
				er.printStackTrace(Debug.out);
			}
		}
	}
}
