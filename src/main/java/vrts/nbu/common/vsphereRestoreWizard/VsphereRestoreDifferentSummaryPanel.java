/*
 * Builds the last page of the wizard for restoring a virtual machine to a different location. The
 * page has a titled grid that summarizes the choices held in the shared wizard info object, a
 * read-only styled text pane for validation output, and a button that reruns a pre-restore check.
 * initialize fills in the summary values each time the page is used, clears earlier output and
 * disables Finish. A button click makes the inner provider build RestoreValidationParams from the
 * wizard info and pass them to the delegate. The reply reaches preRestoreValidationUpdated; when
 * bmrConfig is set, it starts a second P2V validation through the configuration portal before
 * Finish can be enabled, and failures from either request reach portalException, which resets the
 * busy state and writes a red error line.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.VDISK_FORMAT;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRClientConfigurationPortalImpl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BMRVMReqListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.client.JBP.RestoreInfoObject;

//############################################################################################
//Summary page for restore to a different location
//############################################################################################
public class VsphereRestoreDifferentSummaryPanel extends VsphereWizardPanel implements LocalizedConstants,
        VshpereWizardConstants {

	/**
	 * Returns -1 rather than any panel index; this page moves on only through the Finish button,
	 * which the validation callbacks enable or disable.
	 */
	@Override
	public int getNextPanel() {
		return -1;
	}

	/**
	 * Finish is disabled first so that a validation result from this visit is not carried back.
	 * The previous page depends on the network and datastore choices: stripping network info with
	 * one datastore for every VMDK goes to 2, stripping network info with per-disk datastores goes
	 * to 5, and keeping network info goes to 7.
	 */
	@Override
	public int getPreviousPanel() {
		// disable the finish button always
		finishButton.setEnabled(false);
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			if (vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
				return 2;
			} else {
				return 5;
			}
		} else {
			return 7;
		}
	}

	/**
	 * The shared wizard info object itself is handed on, not a copy made here.
	 */
	@Override
	public Object getNextArgument() {
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Lays out three rows. Row 0 holds the summary grid, which stretches horizontally. Row 1 holds
	 * the validation output pane, which fills all spare space. Row 2 holds an info label on the
	 * left and the rerun button on the right. The summary and the output pane span both columns so
	 * that row 2 can split into two cells.
	 */
	@Override
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());

		JPanel summaryPanel = getSummaryPanel();

		GridBagConstraints gbc = null;
		Insets all5insets = new Insets(5, 5, 5, 5);

		int nRow = 0;

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = nRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.gridwidth = 2;
		gbc.insets = all5insets;
		mainPanel.add(summaryPanel, gbc);
		++nRow;

		// this text pane will be used to show the validations
		preRestoreSummaryTextPane = new JTextPane();

		// The 300x300 preferred size sets a starting size for the output area, and the weights
		// below let it grow with the dialog.
		preRestoreSummaryScrollPane = new JScrollPane();
		preRestoreSummaryScrollPane.setPreferredSize(new Dimension(300, 300));
		preRestoreSummaryScrollPane.setViewportView(preRestoreSummaryTextPane);

		preRestoreSummaryTextPane.setEditable(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = nRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0D;
		// This is the only cell in the main panel with a non-zero weighty, so the output pane
		// takes all extra vertical space.
		gbc.weighty = 1.0D;
		gbc.gridwidth = 2;
		gbc.insets = all5insets;
		mainPanel.add(preRestoreSummaryScrollPane, gbc);
		++nRow;

		// RunPreRestoreCheckButton Label
		ImageIcon ii = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_info));
		// An info icon is placed beside the text that explains what the rerun button does.
		runPreRestoreCheckButtonDescLable = new JVLabel(Vsphere_ReRunPreRestoreCheckButtonDescLabel, ii,
				SwingConstants.LEFT);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = nRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0D;
		gbc.insets = all5insets;
		mainPanel.add(runPreRestoreCheckButtonDescLable, gbc);

		// RunPreRestoreCheckButton
		runPreRestoreCheckButton = new JVButton(Vsphere_RerunPreRestoreCheckButtonLabel);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = nRow;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0.0D;
		gbc.insets = all5insets;
		mainPanel.add(runPreRestoreCheckButton, gbc);

		// The handler forwards each click to the provider created in the constructor, so the
		// constructor must run before the button can be used.
		runPreRestoreCheckButton.addActionListener(new PreRestoreCheckButtonActionHandler());

		return mainPanel;
	}

	// create the summary panel for the different location.
	private JPanel getSummaryPanel() {

		// Builds a four-column grid. Columns 0 and 2 hold field captions and columns 1 and 3 hold
		// their values, with row 0 holding a heading across the first two columns and rows 1 to 7
		// holding pairs. Value labels start empty or as "None" and get their text in initialize.
		JPanel summaryPanel = new JPanel(new GridBagLayout());

		summaryPanel.setBorder(BorderFactory.createTitledBorder(Vsphere_summaryLabel));

		GridBagConstraints gbc = null;
		Insets all5insets = new Insets(5, 5, 5, 5);

		// resourcePool
		this.resorcePoolLabel = new JVLabel(Vsphere_restorePoolLabel);
		this.resorcePoolValue = new JVLabel("");
		// The datastore caption made here is the instance added in row 6; the datastore block
		// further down creates only a new value label.
		this.dataStoreLabel = new JVLabel(Vsphere_dataStoreNLabel);
		this.dataStoreValue = new JVLabel("");

		// Heading label
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0D;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		// The heading spans columns 0 and 1 and takes horizontal weight so that it stretches
		// across the panel.
		summaryPanel.add(new JVLabel(Vsphere_alternaterestoVM), gbc);

		// Netbackup host Label
		this.netBackupHostLabel = new JVLabel(Vsphere_proxyServerLabel);
		// Row 1 holds the host and ISO path pairs, which initialize shows only when bmrConfig is
		// set.
		this.netBackupHostValueLabel = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.netBackupHostLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.netBackupHostValueLabel, gbc);

		// isoPath
		this.isoPathLabel = new JVLabel(Vsphere_ISOPathNLabel);
		this.isoPathValueLabel = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.isoPathLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.isoPathValueLabel, gbc);

		// display Name
		this.displayNameLabel = new JVLabel(Vsphere_displayNameLabel);
		this.displayNameValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.displayNameLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.displayNameValue, gbc);

		// vCenter Server
		this.vCenterServerLabel = new JVLabel(Vsphere_vCenterServerLabel);
		this.vCenterServerValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.vCenterServerLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.vCenterServerValue, gbc);

		// DataCenter Server
		this.dataCenterLabel = new JVLabel(Vsphere_dataCenterLabel);
		this.dataCenterValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.dataCenterLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.dataCenterValue, gbc);

		// Transfer Type
		this.transferTypeLabel = new JVLabel(Vsphere_transferTypeLabel);
		this.transferTypeValueLabel = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.transferTypeLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.transferTypeValueLabel, gbc);

		// ESX Server
		this.esxServerLabel = new JVLabel(Vsphere_esxServerLabel);
		this.esxServerValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.esxServerLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.esxServerValue, gbc);

		// Overwrite VM
		this.overwriteVMLabel = new JVLabel(Vsphere_overWriteVMLabel);
		this.overwriteVMValueLabel = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.overwriteVMLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.overwriteVMValueLabel, gbc);

		// Folder
		this.folderLabel = new JVLabel(Vsphere_folderLabel);
		this.folderValue = new MultilineLabel(1, 2);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 5;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.folderLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.folderValue, gbc);

		// Network
		this.networkLabel = new JVLabel(Vsphere_networkLabel);
		this.networkValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.networkLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.networkValue, gbc);

		// resourcePool
		this.resorcePoolLabel = new JVLabel(Vsphere_restorePoolLabel);
		this.resorcePoolValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.resorcePoolLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.resorcePoolValue, gbc);

		// DataStore
		this.dataStoreValue = new JVLabel("");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.dataStoreLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 6;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0D;
		gbc.insets = all5insets;
		summaryPanel.add(this.dataStoreValue, gbc);

		// VM Version
		JVLabel lbl = new JVLabel(Vsphere_VMVersion);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 7;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(lbl, gbc);
		// "None" stays as the VM version text unless the wizard info returns a non-null version
		// when initialize runs.
		lblVMVersionValue = new JVLabel("None");
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 7;
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(lblVMVersionValue, gbc);

		// Media server
		this.mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(this.mediaServerLabel, gbc);
		// The media server value always gets its text in initialize, as the value or as "None".
		mediaServerValueLabel = new JVLabel("None");
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 7;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = all5insets;
		summaryPanel.add(mediaServerValueLabel, gbc);

		return summaryPanel;
	}

	/**
	 * Runs each time the page is prepared. Cancel is enabled, Finish stays disabled until a
	 * validation callback enables it, and the footer and output pane are cleared so that messages
	 * from an earlier run do not remain.
	 */
	@Override
	public void initialize(Object arg) {
		this.cancelButton.setText(BT_Cancel);
		this.cancelButton.setEnabled(true);
		finishButton.setEnabled(false);

		setFirstTimeShown(false);
		setFooterText("");

		// clear earlier resutls
		this.preRestoreSummaryTextPane.setText("");

		// populate the display name
		String destinationVirtualMachineName = this.vSphereRestoreWizardInfo.getDestinationVirtualMachineName();

		// With bmrConfig set, the host and ISO path rows are shown and the transfer type row is
		// hidden; without it, the reverse. A null host or ISO path leaves that label's earlier
		// text, which starts empty.
		if (this.vSphereRestoreWizardInfo.bmrConfig != null) {
			String nbu = this.vSphereRestoreWizardInfo.getDestinationProxyServer();
			if (nbu != null)
				netBackupHostValueLabel.setText(nbu);
			String iso = this.vSphereRestoreWizardInfo.getIsoPath();
			if (iso != null)
				isoPathValueLabel.setText(iso);
			transferTypeValueLabel.setVisible(false);
			transferTypeLabel.setVisible(false);
		} else {
			netBackupHostLabel.setVisible(false);
			netBackupHostValueLabel.setVisible(false);
			isoPathLabel.setVisible(false);
			isoPathValueLabel.setVisible(false);
		}

		// Each field below follows the same rule: a null or empty string is shown as "None", and a
		// real value is also set as the tooltip so that the full text shows on hover.
		if (destinationVirtualMachineName != null && !destinationVirtualMachineName.equals("")) {
			displayNameValue.setText(destinationVirtualMachineName);
			displayNameValue.setToolTipText(destinationVirtualMachineName);
		} else {
			displayNameValue.setText("None");
		}

		String destinationTransferType = this.vSphereRestoreWizardInfo.getDestinationTransferType();
		if (destinationTransferType != null && !destinationTransferType.equals("")) {
			transferTypeValueLabel.setText(destinationTransferType);
			transferTypeValueLabel.setToolTipText(destinationTransferType);
		} else {
			transferTypeValueLabel.setText("None");
		}

		String destinationResourcePool = this.vSphereRestoreWizardInfo.getDestinationResourcePool();
		if (destinationResourcePool != null && !destinationResourcePool.equals("")) {
			resorcePoolValue.setText(destinationResourcePool);
			resorcePoolValue.setToolTipText(destinationResourcePool);
		} else {
			resorcePoolValue.setText("None");
		}

		String vCenter = this.vSphereRestoreWizardInfo.getDestinationVC();
		if (vCenter != null && !vCenter.equals("")) {
			vCenterServerValue.setText(vCenter);
			vCenterServerValue.setToolTipText(vCenter);
		} else {
			vCenterServerValue.setText("None");
		}

		// getDestinationDataStore() must return an object here; only the node name it returns is
		// checked for null or empty.
		String dataStore = this.vSphereRestoreWizardInfo.getDestinationDataStore().getNodeName();
		if (dataStore != null && !dataStore.equals("")) {
			dataStoreValue.setText(dataStore);
			dataStoreValue.setToolTipText(dataStore);
		} else {
			dataStoreValue.setText("None");
		}

		String dc = this.vSphereRestoreWizardInfo.getDestinationDataCentre();
		if (dc != null && !dc.equals("")) {
			dataCenterValue.setText(dc);
			dataCenterValue.setToolTipText(dc);
		} else {
			dataCenterValue.setText("None");
		}

		// The displayed text comes from getVMVersionValue rather than from the raw version object.
		if (vSphereRestoreWizardInfo.getVMVersion() != null) {
			lblVMVersionValue.setText(getVMVersionValue(vSphereRestoreWizardInfo));
		}

		String mediaServer = vSphereRestoreWizardInfo.getSelectedMediaServer();
		if (mediaServer != null && !mediaServer.equals("")) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo.getSelectedMediaServer());
		} else {
			mediaServerValueLabel.setText("None");
		}

		String folder = this.vSphereRestoreWizardInfo.getDestinationFolder();
		if (folder != null && !folder.equals("")) {
			folderValue.setText(folder);
			folderValue.setToolTipText(folder);
		} else {
			folderValue.setText("None");
		}

		String esxServer = this.vSphereRestoreWizardInfo.getDestinationEsxServer();
		if (esxServer != null && !esxServer.equals("")) {
			esxServerValue.setText(esxServer);
			esxServerValue.setToolTipText(esxServer);
		} else {
			esxServerValue.setText("None");
		}

		// The network text is chosen in this priority order: strip network info gives
		// LB_Remove_Network, retain gives LB_Retain_Network, no networks gives an empty string,
		// and otherwise the selected names are joined with commas.
		String networkName = null;
		if (vSphereRestoreWizardInfo.isStripNetworkInfo()) {
			networkName = LB_Remove_Network;
		} else if (vSphereRestoreWizardInfo.isRetainNetwork()) {
			networkName = LB_Retain_Network;
		} else if (vSphereRestoreWizardInfo.hasNoNetworks()) {
			networkName = "";
		} else {
			// The selected names are joined with ", "; for example, ["VM Network", "Prod"] becomes
			// "VM Network, Prod". A null or empty list leaves networkName null, so the label keeps
			// its earlier text.
			ArrayList nameArray = vSphereRestoreWizardInfo.getSelectedNetworkNamesList();
			if (nameArray != null) {
				int size = nameArray.size();
				for (int i = 0; i < size; i++) {
					if (networkName == null) {
						// Concatenating with "" turns the first element into a String; a null
						// element becomes "null".
						networkName = nameArray.get(i) + "";
						continue;
					}
					networkName = networkName + ", " + nameArray.get(i);
				}
			}
		}

		if (networkName != null) {
			networkValue.setText(networkName);
			networkValue.setToolTipText(networkName);
		}

		// if boolean value for owerwrite VM is true then displays "YES" else
		// "NO"
		boolean isOverWriteVM = vSphereRestoreWizardInfo.isOverWriteVM();
		// The overwrite flag is shown as the localized yes or no label.
		if (isOverWriteVM) {
			overwriteVMValueLabel.setText(Vsphere_YesLabel);
		} else {
			overwriteVMValueLabel.setText(Vsphere_NoLabel);
		}
	}

	/**
	 * Both sends the pre-restore request and receives its callbacks, since it passes itself as the
	 * listener to the delegate. It reaches the panel's fields through the outer instance.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {
		/**
		 * Puts the page into a busy state by setting a footer message, a wait cursor, a disabled
		 * rerun button and an empty output pane. It then fills RestoreValidationParams from the
		 * wizard info and sends them. Only the callbacks undo the busy state, so every reply path
		 * must reset the cursor, button and footer.
		 */
		private void performPreRestoreValidation() {
			VsphereRestoreDifferentSummaryPanel.this.setFooterText(LB_Loading_preRecoveryCheck);
			// Wait cursor. The callbacks set it back to the default cursor.
			VsphereRestoreDifferentSummaryPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			VsphereRestoreDifferentSummaryPanel.this.runPreRestoreCheckButton.setEnabled(false);
			VsphereRestoreDifferentSummaryPanel.this.preRestoreSummaryTextPane.setText("");

			RestoreValidationParams restoreValidationParams = new RestoreValidationParams();

			// The requirement map gives, for each datastore name, the total megabytes its disks
			// need, computed by getDSRequirementHM.
			restoreValidationParams.setDsRequirement(getDSRequirementHM(vSphereRestoreWizardInfo));

			vSphereRestoreWizardInfo.getSelectedNetworkNamesList();

			// setting network details
			restoreValidationParams.setSelectedNetworkList(vSphereRestoreWizardInfo.getSelectedNetworkNamesList());

			// setting proxy/BrowsingNode server
			restoreValidationParams.setDestinationPoxyServer(vSphereRestoreWizardInfo.getDestinationProxyServer());
			// setting destination vm name.
			restoreValidationParams.setVirtualMachine(vSphereRestoreWizardInfo.getDestinationVirtualMachineName());
			// setting vCenter or ESX server
			String vcOrESXServer = null;
			// A non-empty vCenter name is preferred as the target server; when it is null or
			// empty, the ESX server name is sent instead.
			if (vSphereRestoreWizardInfo.getDestinationVC() != null
					&& !vSphereRestoreWizardInfo.getDestinationVC().equals("")) {
				vcOrESXServer = vSphereRestoreWizardInfo.getDestinationVC();
			} else {
				vcOrESXServer = vSphereRestoreWizardInfo.getDestinationEsxServer();
			}

			restoreValidationParams.setVcorEsxServer(vcOrESXServer);

			// Left over parameters.
			restoreValidationParams.setDataCentre(vSphereRestoreWizardInfo.getDestinationDataCentre());
			restoreValidationParams.setFolder(vSphereRestoreWizardInfo.getDestinationFolder());
			restoreValidationParams.setDataStore(vSphereRestoreWizardInfo.getDestinationDataStore().getNodeName());

			// When the resource pool path is null or empty, the vApp value is sent in the same
			// field.
			String resPoolName = vSphereRestoreWizardInfo.getDestinationResourcePoolPath();
			if (resPoolName == null || resPoolName.equals("")) {
				resPoolName = vSphereRestoreWizardInfo.getVApp();
			}
			restoreValidationParams.setResourcePoolorvApp(resPoolName);

			String strUUID = null;
			String transferTypeValue = null;
			// With bmrConfig set, fixed UUID and transfer type strings are sent and the per-file
			// datastore array is not set. Otherwise, the VM's own UUID, its chosen transfer type
			// value and the file datastore array are used.
			if (vSphereRestoreWizardInfo.bmrConfig != null) {
				// P2V uses a placeholder UUID
				strUUID = "xxx-xxx-xxx-xxx-xxxx";
				transferTypeValue = "nbd:nbdssl";

			} else {
				strUUID = vSphereRestoreWizardInfo.getUUID();
				transferTypeValue = vSphereRestoreWizardInfo.getDestinationTransferTypeValue();
				

				restoreValidationParams.setFileDataStoreArray(vSphereRestoreWizardInfo.getFileDataStoreArray());
			}
			restoreValidationParams.setUuid(strUUID);
			restoreValidationParams.setTransferTypeValue(transferTypeValue);
			restoreValidationParams.setEsxServer(vSphereRestoreWizardInfo.getDestinationEsxServer());
			restoreValidationParams.setOverWriteVM(vSphereRestoreWizardInfo.isOverWriteVM());
			restoreValidationParams.setPerformIdentityRestore(vSphereRestoreWizardInfo.isPerformIdentityRestore());
			
			// The request goes to the server name held in the wizard info, with this provider as
			// the listener for the reply.
			bpVMReqDelegate.doDifferentLocationPreRestoreValidation(vSphereRestoreWizardInfo.getServerName(),
					this, restoreValidationParams);
		}

		// bpVMReqUpdated
		@Override
		public void preRestoreValidationUpdated(BpVMReqEvent evt) {
			// The returned list of validation lines goes through Utility.handleValidationList
			// before use. When bmrConfig is set, a second P2V check is started and Finish waits
			// for its reply. Otherwise, Finish is enabled at once whatever the lines say. In both
			// cases the lines are appended in bold black after the branch.
			ArrayList arr = (ArrayList) evt.getReturnValue();
			arr = Utility.handleValidationList(arr, VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo, 2);

			// Invoke P2V pre-restore-validation.
			if (VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.bmrConfig != null) {

				// Get selected network list
				ArrayList<String> selNetworks = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
						.getSelectedNetworkNamesList();
				// Get target nbu server
				String targetbkServer = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationProxyServer();
				// Folder and datacenter default to empty strings, and a value equal to "None" in
				// any letter case is treated as unset.
				String datacenter = "";
				String folder = "";
				if ((VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationFolder() != null)
						&& (!(VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationFolder()
								.equalsIgnoreCase("None")))) {
					folder = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationFolder();
				}

				if ((VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationDataCentre() != null)
						&& (!(VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
								.getDestinationDataCentre().equalsIgnoreCase("None")))) {
					datacenter = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
							.getDestinationDataCentre();
				}

				String dataStoreName = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
						.getDestinationDataStore().getNodeName();

				String computerResourcePath = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
						.getDestinationResourcePoolPath();

				// The same vCenter-or-ESX choice as in the first request is repeated for the P2V
				// call.
				String vcorEsxServer = null;
				if ((VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationVC() != null)
						&& (!(VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getDestinationVC()
								.equals("")))) {
					vcorEsxServer = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
							.getDestinationVC();
				} else {
					vcorEsxServer = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
							.getDestinationEsxServer();
				}

				String esxServer = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
						.getDestinationEsxServer();

				String destIsoPath = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getIsoPath();

				// As in the first request, the vApp value stands in for a null or empty resource
				// pool path.
				if (computerResourcePath == null || computerResourcePath.equals("")) {
					computerResourcePath = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.getVApp();
				}

				boolean bOverwriteVM = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.isOverWriteVM();
				boolean bPoweronvm = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.isPowerOnVM();
				
				// The network is removed when stripping was chosen or when the VM has no networks.
				boolean bRemoveNetwork = VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo
						.isStripNetworkInfo()
						|| VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.hasNoNetworks();

				// Virtual disk format for the VM: 2 for thin, 1 for thick.
				String VDiskFormat = null;
				if (VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.isCreateThinDisks())
					VDiskFormat = VDISK_FORMAT.getStringVal(2);
				else
					VDiskFormat = VDISK_FORMAT.getStringVal(1);

				// Handles the P2V reply. A first result element containing "None" anywhere counts
				// as a failure: a red line is written and Finish stays disabled. Any other first
				// element is stored as the profile name, and Finish is enabled. Both paths end by
				// resetting the cursor, button and footer.
				BMRVMReqListener p2vpreRestoreValidationListener = new BMRVMReqListener() {

					@Override
					public void preRestoreP2VValidationUpdated(BMRVMEvent evt) {
						String result[] = (String[]) evt.getReturnValue();
						// The result array must be non-null with at least one element; "None" is
						// matched as a substring, not as a whole value.
						if (result[0].contains("None")) {
							insertText(Vsphere_PreRestoreValidationMSG + Vsphere_ValidationFailedMsg + "\n", RED);
							VsphereRestoreDifferentSummaryPanel.this.setEnableFinishButton(false);
						} else {
							vSphereRestoreWizardInfo.setVeProfileName(result[0]);
							insertText(Vsphere_PreRestoreValidationMSG + Vsphere_ValidationPassedMsg + "\n",
									BOLD_BLACK);

							VsphereRestoreDifferentSummaryPanel.this.setEnableFinishButton(true);

						}

						VsphereRestoreDifferentSummaryPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						VsphereRestoreDifferentSummaryPanel.this.runPreRestoreCheckButton.setEnabled(true);
						VsphereRestoreDifferentSummaryPanel.this.setFooterText("");
					}

					// Failures of the P2V call go through the provider's shared handler, which
					// keeps Finish disabled because bmrConfig is set and writes the P2V error
					// line.
					@Override
					public void portalException(PortalExceptionEvent exceptionEvent) {
						BpVMReqProvider.this.portalException(exceptionEvent);
						VsphereRestoreDifferentSummaryPanel.this.runPreRestoreCheckButton.setEnabled(true);
					}
				};

				// The P2V check sends the same destination choices as the first request, plus the
				// ISO path, disk format, power-on flag and network removal flag.
				VsphereRestoreDifferentSummaryPanel.this.m_bmrClientConfigurationPortal.doP2VPreRestoreValidation(
						p2vpreRestoreValidationListener, targetbkServer, esxServer, vcorEsxServer, destIsoPath,
						dataStoreName, folder, computerResourcePath, datacenter, selNetworks, VDiskFormat, bOverwriteVM, bPoweronvm,
						bRemoveNetwork);

			} else {
				// Without bmrConfig, a reply from the first validation is enough to enable Finish
				// and clear the busy state.
				VsphereRestoreDifferentSummaryPanel.this.setEnableFinishButton(true);
				VsphereRestoreDifferentSummaryPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				VsphereRestoreDifferentSummaryPanel.this.runPreRestoreCheckButton.setEnabled(true);
				VsphereRestoreDifferentSummaryPanel.this.setFooterText("");
			}

			// Each element is written with its toString value and a trailing newline.
			for (Object str : arr) {
				insertText(str + "\n", BOLD_BLACK);
			}
		}

		// onAdapterFail
		@Override
		public void portalException(PortalExceptionEvent evt) {
			// Enable the finish button only when no BMR configuration is present, since the P2V
			// path needs a passed validation. Reset the cursor regardless of the operation
			VsphereRestoreDifferentSummaryPanel.this
					.setEnableFinishButton(VsphereRestoreDifferentSummaryPanel.this.vSphereRestoreWizardInfo.bmrConfig == null);
			VsphereRestoreDifferentSummaryPanel.this.setFooterText("");
			VsphereRestoreDifferentSummaryPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			VsphereRestoreDifferentSummaryPanel.this.runPreRestoreCheckButton.setEnabled(true);
			// The error text depends on which request failed: the first validation and the P2V
			// validation use different messages, each with the portal's status code filled in. For
			// any other operation, only the busy state is reset and no line is written.
			if (evt.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				String errMsg;
				errMsg = Util.format(Vsphere_Error_While_PreRestoreValidation, evt.getPortalException().getStatusCode()
						+ "");
				insertText(errMsg + "\n", RED);
			} else if (evt.getOperation() == BMRVMEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				String errMsg = Util.format(Vsphere_Error_While_P2VPreRestoreValidation, evt.getPortalException()
						.getStatusCode() + "");
				insertText(errMsg + "\n", RED);
			}
		}
	}

	/**
	 * The constructor passes 6, the title and the subtitle to the base panel. It then creates the
	 * delegate, the provider and the P2V portal, with the delegate and portal built from the UI
	 * arguments' subject and server name. The provider must exist before the rerun button is
	 * clicked.
	 */
	public VsphereRestoreDifferentSummaryPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {
		super(6, vSphereRestoreWizardInfo, Vsphere_RestoreToDifferentLocation_SummaryPageTitle,
				Vsphere_RestoreToDifferentLocation_SummaryPageSubTitle);
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;

		this.bpVMReqDelegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(),
				this.vSphereRestoreWizardInfo.getUIargs().getServerName());
		this.bpVMReqProvider = new BpVMReqProvider();

		// Create delegate to invoke P2V preRestoreValidation
		m_bmrClientConfigurationPortal = new BMRClientConfigurationPortalImpl(
				vSphereRestoreWizardInfo.getUIargs().getSubject(), vSphereRestoreWizardInfo.getUIargs()
						.getServerName());
	}

	// ############## Font COlor functionality #############
	public static SimpleAttributeSet RED = new SimpleAttributeSet();
	public static SimpleAttributeSet YELLOW = new SimpleAttributeSet();
	public static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet BLACK = new SimpleAttributeSet();
	static {
		// Every style uses a 12-point font: RED has red text, BOLD_BLACK has bold black text,
		// YELLOW has bold black text on a yellow background, and BLACK has plain black text.
		StyleConstants.setForeground(RED, Color.red);
		StyleConstants.setFontSize(RED, 12);

		StyleConstants.setForeground(YELLOW, Color.black);
		StyleConstants.setBold(YELLOW, true);
		StyleConstants.setBackground(YELLOW, Color.yellow);
		StyleConstants.setFontSize(YELLOW, 12);

		StyleConstants.setForeground(BOLD_BLACK, Color.black);
		StyleConstants.setBold(BOLD_BLACK, true);
		StyleConstants.setFontSize(BOLD_BLACK, 12);

		StyleConstants.setForeground(BLACK, Color.black);
		StyleConstants.setFontSize(BLACK, 12);
	}

// The vsphere wizard container
	public VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	/**
	 * Sends the first pre-restore validation request; its replies go to bpVMReqProvider.
	 */
	private BpVMReqDelegate bpVMReqDelegate;
	private BpVMReqProvider bpVMReqProvider;
	private JVLabel netBackupHostValueLabel;
	private JVLabel netBackupHostLabel;

	private JVLabel isoPathValueLabel;
	private JVLabel isoPathLabel;
	private JVLabel transferTypeValueLabel;
	private JVLabel transferTypeLabel;

	private JVLabel displayNameValue;
	private JVLabel displayNameLabel;
	private JVLabel vmNameValueLabel; // Virtual Machine

	private JVLabel resorcePoolLabel;
	private JVLabel resorcePoolValue;

	private JVLabel vCenterServerValue;
	private JVLabel vCenterServerLabel;

	private JVLabel dataStoreLabel;
	private JVLabel dataStoreValue;

	private JVLabel dataCenterLabel;
	private JVLabel dataCenterValue;
	private JVLabel esxServerLabel;
	private JVLabel esxServerValue;
	private JVLabel networkLabel;
	private JVLabel networkValue;

	private JVLabel runPreRestoreCheckButtonDescLable;

	private JVLabel folderLabel;
	private JVLabel overwriteVMLabel;
	private JVLabel overwriteVMValueLabel;

	private JVLabel mediaServerLabel;
	private JVLabel mediaServerValueLabel;

	private MultilineLabel folderValue;

	private JVButton runPreRestoreCheckButton;
	// line panel
	private JPanel linePanel1;

	/**
	 * Receives all validation output through insertText.
	 */
	private JTextPane preRestoreSummaryTextPane;
	private JScrollPane preRestoreSummaryScrollPane;

	private JVLabel lblVMVersionValue;

	// appends a styled message to the validation text pane
	public void insertText(String message, AttributeSet as) {
		// Inserting at the current document length appends after all earlier text, so messages
		// appear in the order insertText is called.
		try {
			preRestoreSummaryTextPane.getDocument().insertString(preRestoreSummaryTextPane.getDocument().getLength(),
					message, as);
		} catch (BadLocationException e) {
		}
	}

	/**
	 * The callbacks use this method to switch Finish on or off after a validation finishes.
	 */
	public void setEnableFinishButton(boolean bValue) {
		finishButton.setEnabled(bValue);
	}

	/**
	 * Connects the rerun button to the provider so that every click starts a fresh validation.
	 */
	private class PreRestoreCheckButtonActionHandler implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	/**
	 * Runs the P2V pre-restore check; it is created in the constructor.
	 */
	private BMRClientConfigurationPortal m_bmrClientConfigurationPortal = null;

	/**
	 * Sums the space each datastore needs, in megabytes, keyed by datastore node name. A null file
	 * list gives an empty map, and rows on the same datastore add together. For example, two
	 * thin-disk rows on "ds1" with no restore object and used sizes of 1048576 and 2097152 bytes
	 * give 1.0 + 2.0 = 3.0 for "ds1".
	 */
	public static HashMap getDSRequirementHM(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {

		ArrayList dsList = vSphereRestoreWizardInfo.getFileDataStoreArray();
		HashMap<String, Double> dsvalue = new HashMap<String, Double>();

		if (dsList != null) {
			int arrSize = dsList.size();
			for (int i = 0; i < arrSize; i++) {
				// Get data store node name.
				// Use this as key.
				VmdkTableRowData vmdkrowdata = (VmdkTableRowData) dsList.get(i);
				// Every row must carry a datastore object; its node name is the map key.
				String key = vmdkrowdata.getDataStore().getNodeName();
				// A datastore seen for the first time starts from 0; a datastore seen before
				// continues from its running total.
				Double valueHolder = new Double(0);
				if (dsvalue.containsKey(key)) {
					valueHolder = dsvalue.get(key);
				}

				// get restoreObject.
				RestoreInfoObject restoreInfoObject = vmdkrowdata.getRestoreInfoObject();
				double DSreq = 0;
				// A restore object, when present, decides the size. It is wrapped in a one-element
				// Vector before being passed to Utility.getSizeInBytes.
				if (null != restoreInfoObject) {
					Vector rios = new Vector();
					rios.add(restoreInfoObject);
					// Convert to double; 1M = 1048576B = 1024*1024.
					DSreq = Utility.getSizeInBytes(rios);
				} else {
					// Based on thin provisioning, decides the req space.
					if (vSphereRestoreWizardInfo.isCreateThinDisks()) {
						// With thin disks, only the disk's used space is counted.
						DSreq = Utility.getSizeInBytes(vmdkrowdata.getDiskUsedSpace());
					} else {
						// Without thin disks, the full disk size is counted.
						DSreq = Utility.getSizeInBytes(vmdkrowdata.getDiskSize());
					}
				}
				// One MB
				DSreq /= (1024 * 1024);
				// The row's megabytes are added to the datastore's total, and the total replaces
				// the earlier map entry.
				Double newValue = new Double(valueHolder.doubleValue() + DSreq);
				dsvalue.put(key, newValue);
			}
		}
		return dsvalue;
	}

	/**
	 * The help topic is created on first call and cached; its topic is chosen by whether bmrConfig
	 * is set at that moment, and later calls return the cached object unchanged.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Client", null);
			if (vSphereRestoreWizardInfo.bmrConfig != null) {
				m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_SUMMARY";
			} else
				m_helpTopicInfo.helpTopic = "IDD_VSPHERE_ALTERNATE_SUMMARY";

		}
		return m_helpTopicInfo;
	}
}
