/*
 * Offers two device types as highlighted buttons, cloud storage server (index 1 of the device type
 * list) and target device (index 0), and records the choice for the rest of the wizard. The click
 * handlers set selectedDeviceType, swap the highlight and show a warning line only for the target
 * device. populateInformation copies the choice into m_storageServerInfo, and getNextPanel reads
 * it back from there, so the next page follows the last stored value rather than a click not yet
 * stored. initialize makes cloud storage server the default on the first showing.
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

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.Util;

/**
 * <p>
 * Title: Cloud Storage Server Wizard
 * </p>
 * <p>
 * Description: Device type selection panel of the cloud storage server wizard.
 * </p>
 */

public class SelectDeviceTypePanel extends CloudStorageServerWizardPanel
		implements IExecuteWizardPanel {

	private JVLabel lblDeviceTypeInfo;
	private int nextPanelID = 8;
	private MultilineImageButton btnTargetDevice;
	private MultilineImageButton btnCloudStorageServer;
	/**
	 * 0 means target device and 1 means cloud storage server, matching the getDeviceTypes indexes
	 * used for the buttons' labels.
	 */
	private int selectedDeviceType;

	public SelectDeviceTypePanel(CloudStorageServerWizard wizard,
			CloudStorageServerWizardInfo storageServerInfo) {
		super(CloudStorageServerWizardConstants.PANEL_SELECT_DEVICE_TYPE, wizard, storageServerInfo,
				LocalizedConstants.LB_CTS_Wizard_Add_STS1,
				LocalizedConstants.LB_CTS_Wizard_Configure);
	}

	public int getNextPanel() {

		// Option 0 leads to the target-device configuration page and any other value to the cloud
		// provider page; for example, clicking the cloud button and storing 1 leads to provider
		// selection.
		if (m_storageServerInfo.getDeviceTypeOption() == 0) {
			nextPanelID = CloudStorageServerWizardConstants.PANEL_CONFIGURE_TARGET_DEVICE;

		} else {
			nextPanelID = CloudStorageServerWizardConstants.PANEL_SELECT_CLOUD_PROVIDER;
		}

		return nextPanelID;
	}

	public int getPreviousPanel() {
		return CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE;
	}

	protected Component createMainPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		ImageIcon icon = new ImageIcon(
				Util.getImage(LocalizedConstants.URL_GF_warning));

		lblDeviceTypeInfo = new JVLabel(
				LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo, icon,
				SwingConstants.LEFT);

		Dimension dim = new Dimension(lblDeviceTypeInfo.getPreferredSize());
		// Fixing the preferred size at the size computed for the full text keeps the layout steady
		// when the handlers clear or restore the text.
		lblDeviceTypeInfo.setPreferredSize(dim);
		// set no bold option to this label
		Font f = lblDeviceTypeInfo.getFont();
		lblDeviceTypeInfo.setFont(f.deriveFont(Font.PLAIN));

		btnCloudStorageServer = new MultilineImageButton(
				Util.getImage(LocalizedConstants.URL_GF_CloudStorageServer),
				CloudStorageServerWizardInfo.getDeviceTypes()[1],
				LocalizedConstants.LB_CTS_Cloud_Storage_Description,
				8, 0);
		btnCloudStorageServer.setActionCommand(CloudStorageServerWizardInfo
				.getDeviceTypes()[1]);

		btnCloudStorageServer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((MultilineImageButton) e.getSource()).setBackground(Color.BLUE);
				// Besides the highlight swap, the warning text and icon are removed because they
				// are shown only for the target device choice.
				selectedDeviceType = 1;
				btnTargetDevice.setBackground(null);
				lblDeviceTypeInfo.setText("");
				lblDeviceTypeInfo.setIcon(null);
			}
		});
		// Cloud Storage Server button
		GUIHelper.addTo(panel, btnCloudStorageServer, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 0), 1, 0, 2, 2);

		btnTargetDevice = new MultilineImageButton(
				Util.getImage(LocalizedConstants.URL_GF_TargetDevice),
				CloudStorageServerWizardInfo.getDeviceTypes()[0],
				LocalizedConstants.LB_CTS_TargetDevice_Description,
				8, 0);
		// This creation-time highlight is replaced on the first showing, when initialize selects
		// cloud storage server instead.
		btnTargetDevice.setBackground(Color.BLUE);
		btnTargetDevice.setActionCommand(CloudStorageServerWizardInfo
				.getDeviceTypes()[0]);
		btnTargetDevice.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				((MultilineImageButton) e.getSource()).setBackground(Color.BLUE);
				selectedDeviceType = 0;
				btnCloudStorageServer.setBackground(null);
				lblDeviceTypeInfo
						.setText(LocalizedConstants.LB_CTS_Wizard_DeviceTypeInfo);
				// A fresh icon is built on each click because the other handler and initialize set
				// the label's icon to null.
				ImageIcon icon = new ImageIcon(
						Util.getImage(LocalizedConstants.URL_GF_warning));
				lblDeviceTypeInfo.setIcon(icon);

			}
		});
		// Target Device button
		GUIHelper.addTo(panel, btnTargetDevice, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 10, 0), 1, 0, 2, 2);

		// label for storage server information
		GUIHelper.addTo(panel, lblDeviceTypeInfo, 0, 9,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(175, 0, 20, 0), 1, 0, 1, 1);

		return panel;
	}

	public void populateInformation() {
		m_storageServerInfo.setDeviceTypeOption(selectedDeviceType);
	}

	public boolean nextClicked() {
		return true;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Cloud",
					"HZLIDD_DEVICE_SELECTION_PAGE");
		}

		return m_helpTopicInfo;
	}

	public void initialize(Object storageServerInfo) {
		if (firstTimeShown) {
			// The stored value, the highlight and the hidden label are set together so what the
			// user sees agrees with what populateInformation will store.
			selectedDeviceType = 1;
			btnTargetDevice.setBackground(null);
			btnCloudStorageServer.setBackground(Color.BLUE);
			lblDeviceTypeInfo.setText("");
			lblDeviceTypeInfo.setIcon(null);
		}

		setFirstTimeShown(false);
		// Set the default labels as "cancel" and "next"
		cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
		nextButton.setText(vrts.LocalizedConstants.BTw_Next);

		cancelButton.setEnabled(true);
		// All three navigation buttons are enabled on every showing, not only the first.
		nextButton.setEnabled(true);
		backButton.setEnabled(true);
	}
}
