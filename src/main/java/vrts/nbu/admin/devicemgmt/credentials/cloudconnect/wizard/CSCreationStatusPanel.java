/*
 * Final page of the storage server wizard, reporting whether the server was created and then
 * handing off to the disk pool wizard. initialize sets the status text from the shared storage
 * server info and leaves only the finish button enabled. nextClicked closes this wizard and opens
 * the disk pool wizard for the same server. The help topic is created on first request and reused
 * after that.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizard;

public class CSCreationStatusPanel extends CloudStorageServerWizardPanel implements	IExecuteWizardPanel, LocalizedConstants {

	private JVLabel lblOperationStatus; //status of CS Creation	

	public CSCreationStatusPanel(
			CloudStorageServerWizard wizard,
			CloudStorageServerWizardInfo wizardInfo) {

		super(CloudStorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED, wizard, wizardInfo, LB_SS_Creation_Status_Page_Header, LB_SS_Creation_Status_Page_SubHeader);

		// Built in the constructor, so the footer exists before the page is first shown.
		Component footerPanel = makeFooterPanel();
		setFooterComponent(footerPanel);		
	}
	
	/**
	 * Prepares the footer panel.
	 */
	private JPanel makeFooterPanel() {
		JPanel footerPanel = new JPanel(new GridBagLayout());		
		JVLabel lblFooter1 = new JVLabel(LBc_Close_Wizard);
		JVLabel lblFooter2 = new JVLabel(LB_Disk_Pool_Config);

		// The two footer labels are stacked in rows 0 and 1, with a 5 pixel gap above the second.
		GUIHelper.addTo(footerPanel, lblFooter1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1);

		GUIHelper.addTo(footerPanel, lblFooter2, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 1, 1);

		return footerPanel;
	}

	@Override
	protected Component createMainPanel() {		
		JPanel jPanel = new JPanel(new GridBagLayout());
		
		lblOperationStatus = new JVLabel();
		GUIHelper.addTo(jPanel, lblOperationStatus, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 1, 1);

		return jPanel;
	}

	@Override
	public int getNextPanel() {
		/* The disk pool wizard is launched from nextClicked
		 * instead of moving to another wizard page.
		 */
		return 0; 
	}

	@Override
	public int getPreviousPanel() {
		// -1 gives this page no previous page.
		return -1;
	}

	@Override
	public void initialize(final Object data) {
		// Reads the outcome from m_storageServerInfo, so the creation step must have filled it
		// before this page is initialized.
		final String storageServerName = m_storageServerInfo
				.getStorageServerName();

		if (m_storageServerInfo.isStorageServerCreationSuccessful()) {
			lblOperationStatus.setText(Util.format(
					LB_Storage_Server_Creation_Successful, storageServerName));
		} else {
			lblOperationStatus.setText(Util.format(
					LB_Storage_Server_Creation_UnSuccessful, storageServerName));
		}

		// Once creation has run, only finishing is allowed: cancel and back are turned off.
		finishButton.setEnabled(true);
		cancelButton.setEnabled(false);
		backButton.setEnabled(false);
	}
	
	@Override
	public boolean nextClicked() {

		// The current wizard is hidden and disposed before the disk pool wizard opens.
		m_storageServerWizard.setVisible(false);
		m_storageServerWizard.dispose();

		/* Now launch Create Disk Pool Wizard */
		NBDGWizard wizard = NBDGWizard.getNBDGWizard(
				getSSWizardInfo().getUIArgumentSupplier(), getSSWizardInfo().getStorageServerInfo());
		wizard.setLocationRelativeTo(getSSWizardInfo().getUIArgumentSupplier().getFrame());
		wizard.startChildOperation();

		return false; // do not disappear.
	}

	public HelpTopicInfo getHelpTopicInfo() {
		// Created once on first call, then the same instance is returned.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(
					"Cloud", "HZLIDD_CSS_CREATION_PAGE");
		}

		return m_helpTopicInfo;
	}
}
