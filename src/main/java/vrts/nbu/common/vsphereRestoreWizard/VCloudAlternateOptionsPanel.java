/*
 * Builds and runs the wizard page for restoring a virtual machine into a vCloud vApp. The page
 * shows the chosen vCloud server, organization, org vDC and vApp as fixed labels, and lets the
 * user pick an ESX server, a VM name and a datastore mode. `createMainPanel` must build the
 * components before `initialize` runs. `initialize` fills the labels and, when the vCloud server
 * differs from the last one fetched, asks `BpVMReqDelegate` for a node tree. The
 * `vCloudvCenterServerInfoUpdated` callback stores that tree and walks it to fill the vCenter,
 * datacenter and ESX fields, and each ESX selection refills the resource pool and datastores.
 * `getNextArgument` then writes the choices, one datastore row per vmdk file and the overwrite
 * flag into the shared `VsphereRestoreWizardInfo`.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;

/*
 * This Panel do represent features which allow one to enter and see alternate restore details.
 * These details are: datacentre, resource pool, esxserver, virtual machine Name, datastore
 * alternate restore can be performed on an existing virtual machine of the vApp (same name)
 * or on a different virtual machine with different name.
 * Alternate Client details ie vCloud server , vCloud organization, vCloud org vDC and vApp of vCloud
 * are also shown to user.
 */

// page : Alternate VCloud Options panel
public class VCloudAlternateOptionsPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants , VshpereWizardConstants {

	// data
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	// Animator
	private BpVMReqDelegate bpVMReqDelegate;
	/**
	 * Created on the first fetch and reused afterwards; it both starts the fetch and receives its
	 * result or failure callback.
	 */
	private BpVMReqProvider bpVMReqProvider;

	// components

	private JVLabel vCloudServerLabel;
	private JVLabel vCloudServerValueLabel;

	private JVLabel organizationLabel;
	private JVLabel organisationValueLabel;

	private JVLabel orgvDCLabel;
	private JVLabel orgVDCValueLabel;

	private JVLabel vAppLabel;
	private JVLabel vAppValueLabel;

	private JVLabel vCenterServerLabel;
	/**
	 * Filled with the name of each vCenter node found in the tree; `getNextArgument` stores this
	 * text as the destination vCenter.
	 */
	private JVLabel vCenterServerValueLabel;

	private JVLabel esxServerLabel;

	private JVLabel datacenterLabel;
	/**
	 * Left blank instead of showing the datacenter name when the vCenter status check has set
	 * `showValue` to false.
	 */
	private JVLabel datacenterValueLabel;

	private JVLabel vmNameLabel;

	private JVLabel resourcePoolLabel;
	/**
	 * Set from the resource pool child of the selected ESX node, or blanked when `showValue` is
	 * false.
	 */
	private JVLabel resourcePoolValueLabel;

	private JVLabel datastoreLabel;

	/**
	 * Holds the vCenter status error text that `showvCenterStatusMessage` puts in
	 * `vCStatusMsgPanel`.
	 */
	private MultilineLabel vcStatusMsgLabel;

	/**
	 * Items are ESX `ChildNode`s from the fetched tree; selecting one refills
	 * `resourcePoolValueLabel` and `datastoreComboBox` through the item listener.
	 */
	private LightComboBox esxServerComboBox;
	/**
	 * Filled with `DataStore` nodes of the selected ESX server; items are read back both as
	 * `DataStore` (name matching) and as `ChildNode` (destination datastore).
	 */
	private LightComboBox datastoreComboBox;

	private CommonTextField vmNameTextField;

	/**
	 * Grouped with `pickLargestButton` so that exactly one datastore mode is chosen;
	 * `initializePanel` selects this one on every display.
	 */
	private JVRadioButton specifyManuallyButton;
	private JVRadioButton pickLargestButton;

	// datastore selection radio buttons
	private ButtonGroup datastoreOptionsRdGroup;
	/**
	 * One listener instance is shared by both radio buttons and keeps the datastore combo enabled
	 * only in manual mode.
	 */
	private RadioButtonListener rdBtnListener;

	// Misc.
	private ESXServerInfo esxServerInfo;
	/**
	 * vCloud server used for the last fetch that has not failed; null means the next `initialize`
	 * must fetch again.
	 */
	private String oldvCloudServer;
	/**
	 * Error row that stays hidden unless the vCenter node reports an undiscovered, not configured
	 * or failed status.
	 */
	private JPanel vCStatusMsgPanel;
	/**
	 * True while the vCenter status is acceptable; when false, the datacenter and resource pool
	 * labels are blanked and no datastores are listed.
	 */
	private boolean showValue = true;

	/**
	 * The request delegate is bound once to the subject and server name of the UI arguments and
	 * serves every later fetch.
	 */
	public VCloudAlternateOptionsPanel (VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {
		super(12, vSphereRestoreWizardInfo, vCloud_Alternate_RestoreWizard_PageTitile, vCloud_RestoreWizardMainPanel_SubTitile);
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
		bpVMReqDelegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(),
				this.vSphereRestoreWizardInfo.getUIargs().getServerName());
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.WizControlPanel#getNextPanel()
	 */
	public int getNextPanel() {
		return 2;
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.WizControlPanel#getPreviousPanel()
	 */
	public int getPreviousPanel() {
		return 11;
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.WizControlPanel#getNextArgument()
	 */
	public Object getNextArgument() {

		// When `showValue` was false these labels hold empty text, and those empty strings are
		// what gets stored as destination values.
		vSphereRestoreWizardInfo.setDestinationVC(vCenterServerValueLabel.getText());
		vSphereRestoreWizardInfo.setDestinationResourcePool(resourcePoolValueLabel.getText());
		vSphereRestoreWizardInfo.setDestinationDataCentre(datacenterValueLabel.getText());
		// Needs a selected ESX server; `doValidation` refuses the page when there is none.
		vSphereRestoreWizardInfo.setDestinationEsxServer(esxServerComboBox.getSelectedItem().toString());
		vSphereRestoreWizardInfo.setDestinationVirtualMachineName(vmNameTextField.getText().trim());

		// The manual mode points every vmdk file at the datastore chosen in the combo box.
		if(specifyManuallyButton.isSelected()){
			vSphereRestoreWizardInfo.setLargestAvailableSpaceDataStore(false);
			vSphereRestoreWizardInfo.setDestinationDataStore((ESXServerInfo.ChildNode)datastoreComboBox.getSelectedItem());

			// Since we should set the file datastore list before user hits the
			// Finish button. We set the data which will be again changed one
			// the
			// finish button is hit
			int i = 0;
			// Each file restore object is checked here; only vmdk files get a datastore row, while
			// the finish panel adds the other files.
			Vector vec = vSphereRestoreWizardInfo.getFileRios();

			ESXServerInfo.ChildNode newDataStore = vSphereRestoreWizardInfo.getDestinationDataStore();
			int len = vec.size();

			ArrayList<VmdkTableRowData> fileDataStoreArray = new ArrayList<VmdkTableRowData>();
			// Example: with three files of which two are vmdk, the list gets two rows, both
			// pointing to `newDataStore`.
			for (i = 0; i < len; i++) {

				RestoreInfoObject aRio = (RestoreInfoObject) vec.elementAt(i);
				if (!isVMDKfile(aRio)) {
					// entries for non-vmdk files should be added in the finish panel			
				} else {
					// vmdk file goes to the selected datastore
					fileDataStoreArray.add(new VmdkTableRowData(aRio,newDataStore));				
				}
			}
			// Replaces any earlier list, so going back and forward rebuilds the rows from the
			// current choice.
			vSphereRestoreWizardInfo.setFileDataStoreArray(fileDataStoreArray);
		}else{
			// The largest-free-space mode uses the same per-vmdk rows, but with a placeholder
			// datastore instead of a real one.
			vSphereRestoreWizardInfo.setLargestAvailableSpaceDataStore(true);

			// Since we should set the file datastore list before user hits the
			// finsh button. We set the data which will be again changed one
			// the
			// finish button is hit
			int i = 0;
			Vector vec = vSphereRestoreWizardInfo.getFileRios();

			int len = vec.size();

			// placeholder datastore meaning "largest free space"
			ESXServerInfo.ChildNode newDataStore = new ESXServerInfo.ChildNode();
			// The node name "LargestFree" is the only field set on this placeholder, which stands
			// for whichever datastore has most free space.
			newDataStore.setNodeName("LargestFree");

			ArrayList<VmdkTableRowData> fileDataStoreArray = new ArrayList<VmdkTableRowData>();
			for (i = 0; i < len; i++) {

				RestoreInfoObject aRio = (RestoreInfoObject) vec.elementAt(i);
				if (!isVMDKfile(aRio)) {
					// entries for non-vmdk files should be added in the finish panel			
				} else {
					// vmdk file goes to the largest free datastore
					fileDataStoreArray.add(new VmdkTableRowData(aRio,newDataStore));				
				}
			}
			vSphereRestoreWizardInfo.setFileDataStoreArray(fileDataStoreArray);
		}
		//Set the variable to false. if user selects already restored vm, then overwrite will be allowed.
		vSphereRestoreWizardInfo.setEnableOverWriteVM(false);


		// A new vApp created as a template has no existing VMs to clash with, so overwrite stays
		// off.
		if(vSphereRestoreWizardInfo.isCreatevAppAsTemplate() && !vSphereRestoreWizardInfo.isRestoreIntoExistingvApp()) {
			// no VM List available in this case
			return vSphereRestoreWizardInfo;
		}

		ArrayList<String> vmList = vSphereRestoreWizardInfo.getVAppVMList();
		// With no known VMs in the target vApp, the name cannot match one, and overwrite stays
		// off.
		if(vmList == null || vmList.size() <=0){
			// no VM List available in this case
			return vSphereRestoreWizardInfo;
		}

		// The match is exact and case-sensitive on the trimmed name: "web01" enables overwrite
		// only if the list holds "web01", not "Web01".
		for(String vmentry : vmList){
			if(vmentry.equals(vmNameTextField.getText().trim())){
				vSphereRestoreWizardInfo.setEnableOverWriteVM(true);
				break;
			}
		}

		return vSphereRestoreWizardInfo;
	}

	/* (non-Javadoc)
	 * @see vrts.common.swing.WizControlPanel#createMainPanel()
	 */
	// create the main panel
	@Override
	protected Component createMainPanel() {
		// The grid rows are 0–3 vCloud server, organization, org vDC and vApp; 4 separator; 5
		// vCenter; 6 datacenter; 7 ESX; 8 resource pool; 9 separator; 10 VM name; 11 datastore
		// choice; 12 status message.
		JPanel mainPanel = new JPanel(new GridBagLayout());

		vCloudServerLabel = new JVLabel(vCloud_ServerLabel);
		vCloudServerValueLabel = new JVLabel();
		organizationLabel = new JVLabel(vCloud_OrganizationLabel);
		organisationValueLabel = new JVLabel();
		orgvDCLabel = new JVLabel(vCloud_OrgDCLabel);
		orgVDCValueLabel = new JVLabel();
		vAppLabel = new JVLabel(vCloud_vAppName);
		vAppValueLabel = new JVLabel();

		vCenterServerLabel = new JVLabel(Vsphere_vcLabel);
		vCenterServerValueLabel = new JVLabel();
		esxServerLabel = new JVLabel(Vsphere_esxServerLabel);
		datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel);
		datacenterValueLabel = new JVLabel();
		esxServerComboBox = new LightComboBox() ;	
		esxServerComboBox.setPreferredSize(new Dimension(250,25));

		esxServerComboBox.setUsingSteppedPopup(true);
		// Only SELECTED events refill the dependent fields, so the DESELECTED event of the
		// previous item does not trigger a second refill.
		esxServerComboBox.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if(e.getStateChange() == ItemEvent.SELECTED)
				{
					setResourcePoolAndDataStoreValues();
				}
			}
		});

		vmNameLabel = new JVLabel(vCloud_VMNameLabel);
		resourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel);
		resourcePoolValueLabel = new JVLabel();
		datastoreLabel = new JVLabel(Vsphere_dataStoreLabel);

		// Fixed preferred and minimum width keep the field at 250 pixels even when the grid cell
		// shrinks.
		vmNameTextField = new CommonTextField() ;
		vmNameTextField.setPreferredSize(new Dimension(250,25));
		vmNameTextField.setMinimumSize(new Dimension(250,25));

		datastoreComboBox = new LightComboBox() ;	
		datastoreComboBox.setPreferredSize(new Dimension(250,25));
		datastoreComboBox.setUsingSteppedPopup(true);
		// radio buttons for the datastore choice
		rdBtnListener = new RadioButtonListener();

		// Both buttons report through the same `ActionListener`; only user clicks fire it, not
		// `setSelected`.
		specifyManuallyButton = new JVRadioButton(specifyManuallyLabel); 
		specifyManuallyButton.addActionListener(rdBtnListener);
		pickLargestButton = new JVRadioButton(useLargestSpaceLabel) ;
		pickLargestButton.addActionListener(rdBtnListener);

		datastoreOptionsRdGroup = new ButtonGroup();
		datastoreOptionsRdGroup.add(specifyManuallyButton);
		datastoreOptionsRdGroup.add(pickLargestButton);
		
		// insert the textbox and panel into main panel
		GridBagConstraints gbc = new GridBagConstraints();

		// Row counter, incremented after each label/value pair and separator so every block lands
		// on its own grid row.
		int aRow = 0;
		// Shared insets for ordinary rows; only the first row uses a 20-pixel top inset to clear
		// the page header.
		Insets vmcsi = new Insets(5, 20, 5, 5);
		// ----------------
		// Row : vCloud Server: <name of vCloud server>
		// ----------------

		gbc.gridx = 0;
		// One `GridBagConstraints` object is reused for every add, so any field not reset carries
		// over from the previous component.
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = new Insets(20, 20, 5, 5);
		mainPanel.add(vCloudServerLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = new Insets(20, 20, 5, 5);
		mainPanel.add(vCloudServerValueLabel, gbc);

		aRow++;

		// ----------------
		// Row : Organization: <name of organisation>
		// ----------------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(organizationLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(organisationValueLabel, gbc);

		aRow++;

		// ----------------
		// Row : Organisation vDC: <name of org vDC>
		// ----------------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(orgvDCLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(orgVDCValueLabel, gbc);

		aRow++;

		// ----------------
		// Row : vApp: <name of vApp>
		// ----------------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(vAppLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(vAppValueLabel, gbc);

		aRow++;

		//border start here
		JPanel borderPanel = new JPanel();
		// An empty panel whose gray line border, spanning both columns, serves as a horizontal
		// separator.
		borderPanel.setLayout(new GridBagLayout());
		borderPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		// `gridwidth` 2 carries over to later adds and is reset to 1 at the next labelled row.
		gbc.gridwidth = 2;
		gbc.insets = new Insets(15, 5, 15, 5);
		mainPanel.add(borderPanel, gbc);

		aRow++;
		// ----------------
		//-----------vCenter-----------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		// Resets the span set by the separator so the vCenter label takes only the first column.
		gbc.gridwidth = 1;
		gbc.insets = vmcsi;
		mainPanel.add(vCenterServerLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(vCenterServerValueLabel, gbc);

		aRow++;

		// ----------------
		//-----------datacentre-----------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(datacenterLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(datacenterValueLabel, gbc);

		aRow++;

		// ----------------
		//-----------esxServer-----------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;

		mainPanel.add(esxServerLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// `NONE` keeps the combo box at its 250-pixel preferred width instead of stretching it
		// across the column.
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(esxServerComboBox, gbc);

		aRow++;

		// ----------------
		//-----------ResourcePool-----------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(resourcePoolLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;
		mainPanel.add(resourcePoolValueLabel, gbc);

		aRow++;
		//border start here
		JPanel borderPanel1 = new JPanel();
		borderPanel1.setLayout(new GridBagLayout());
		borderPanel1.setBorder(BorderFactory.createLineBorder(Color.gray));

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(15, 5, 15, 5);
		mainPanel.add(borderPanel1, gbc);

		aRow++;
		// ----------------
		//-----------vmName-----------
		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		// Resets the two-column span left over from the second separator.
		gbc.gridwidth = 1;
		gbc.insets = vmcsi;

		mainPanel.add(vmNameLabel, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.insets = vmcsi;
		mainPanel.add(vmNameTextField, gbc);

		aRow++;
		// ----------------
		//-----------datastore-----------

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = vmcsi;

		mainPanel.add(datastoreLabel, gbc);

		//Add the Panel for Radio Buttons.
		JPanel rdBtnPanel = new JPanel(new GridBagLayout());
		Insets rdbPanelInsets = new Insets(0, 0, 0, 0);
		//Add Radio Buttons
		gbc.gridx = 0;
		// Uses the shared constraints with local rows 0–2, so `gridy` is set explicitly here and
		// set back to `aRow` before the panel itself is added.
		gbc.gridy = 0;    
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.insets = rdbPanelInsets;		
		rdBtnPanel.add(specifyManuallyButton, gbc);
		//Datastore combo
		gbc.gridx = 0;
		gbc.gridy = 1;    
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 0;
		gbc.insets = new Insets(5, 25, 5, 0);
		rdBtnPanel.add(datastoreComboBox, gbc);

		gbc.gridx = 0;
		gbc.gridy = 2;    
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weightx = 1;
		gbc.insets = rdbPanelInsets;		
		rdBtnPanel.add(pickLargestButton, gbc);

		gbc.gridx = 1;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		// `weighty` 1 gives this row all spare vertical space; it is reset to 0 before the status
		// row so that row stays compact.
		gbc.weighty = 1;
		gbc.insets = new Insets(5, 15, 5, 5);
		mainPanel.add(rdBtnPanel, gbc);

		aRow++;

		// The status row is built here but hidden on each `initialize` until a vCenter status
		// error shows it.
		vCStatusMsgPanel = createVCStatusMsgPanel();

		gbc.gridx = 0;
		gbc.gridy = aRow;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.gridwidth = 2;
		gbc.insets = new Insets(5, 15, 5, 5);
		mainPanel.add(vCStatusMsgPanel, gbc);
		return mainPanel;
	}	

	public JPanel createVCStatusMsgPanel(){
		JPanel vcPanel = new JPanel(new GridBagLayout());
		// Starts empty; `showvCenterStatusMessage` sets or clears its text.
		vcStatusMsgLabel = new MultilineLabel("");

		// ---- image for Icon ----
		ImageIcon img = new ImageIcon(URL_GF_Error_Small);

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 0;
		gbc.insets = new Insets(5, 5, 5, 0);
		vcPanel.add(new JVLabel(img), gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.HORIZONTAL ;
		gbc.weightx = 1;
		gbc.insets = new Insets(5, 5, 5, 5);
		vcPanel.add(vcStatusMsgLabel,gbc);
		return vcPanel;
	}
	/* (non-Javadoc)
	 * @see vrts.common.swing.WizControlPanel#initialize(java.lang.Object)
	 */
	@Override
	public void initialize(Object obj) {
		// Resets the wizard buttons, then refreshes the labels from the passed info before any
		// fetch, because the fetch result arrives later through a callback.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		finishButton.setText(Vsphere_RestoreButtonLabel);
		setEnabled(8104, false);
		// The page argument is expected to be the shared `VsphereRestoreWizardInfo` and replaces
		// the reference kept from the constructor.
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) obj;
		vCStatusMsgPanel.setVisible(false);
		// Runs before `setFirstTimeShown(false)`, so `initializePanel` can tell whether this is
		// the first display.
		initializePanel();

		boolean refreshRequired = false;
		// fetch the vCenter info only when the vCloud server changed
		if(oldvCloudServer == null){
			refreshRequired = true;
		}else if(!oldvCloudServer.equals(vSphereRestoreWizardInfo.getDestinationvCloudServer())){
			refreshRequired = true;
		}
		if (refreshRequired) {
			// The server is recorded before the fetch result arrives. A failed fetch clears it,
			// so showing the panel again with the same vCloud server fetches again.
			oldvCloudServer = vSphereRestoreWizardInfo.getDestinationvCloudServer();
			if (bpVMReqProvider == null){
				bpVMReqProvider = new BpVMReqProvider();
			}
			// Passes the destination proxy as the first name and the destination vCloud server as
			// the second.
			bpVMReqProvider.fetchvCenterServerInfo(vSphereRestoreWizardInfo.getDestinationProxyServer(),vSphereRestoreWizardInfo.getDestinationvCloudServer());              
		}
		// After this, later displays keep whatever VM name the user typed instead of resetting it.
		setFirstTimeShown(false);
	}	

	/* (non-Javadoc)
	 * Set the default values in all the fields
	 */
	public void initializePanel(){

		// The four vCloud labels are refreshed on every display; the three longer names also get
		// tooltips with the same text.
		vCloudServerValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudServer());
		organisationValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
		organisationValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrganization());
		orgVDCValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
		orgVDCValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC());
		vAppValueLabel.setText(vSphereRestoreWizardInfo.getDestinationvCloudVApp());
		vAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDestinationvCloudVApp());

		// The default VM name from the info is filled in only on the first display.
		if(firstTimeShown){
			vmNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVMName());
		}
		// `setSelected` fires no action event, so the combo is enabled explicitly to match the
		// manual mode.
		specifyManuallyButton.setSelected(true);
		datastoreComboBox.setEnabled(true);
	}

	// Set the field values 
	public void setFieldValues(){
		// Both combo boxes are emptied first, so every fetch result fully replaces the previous
		// ESX and datastore lists.
		setFooterText(LB_Initializing_Panel);
		String sVOrg = vSphereRestoreWizardInfo.getDestinationvCloudOrganization();
		String sVOrgVDC = vSphereRestoreWizardInfo.getDestinationvCloudOrgVDC();
		esxServerComboBox.removeAllItems();
		datastoreComboBox.removeAllItems();
		if(esxServerInfo!=null){
			// The root's children are organization nodes; only the one whose name equals the
			// destination organization is walked.
			ArrayList<ESXServerInfo.ChildNode> orgArray = esxServerInfo.getRootNode().getChildren() ;
			if(orgArray!=null){
				for(ESXServerInfo.ChildNode orgNode : orgArray ) {
					if(orgNode.getNodeName().equals(sVOrg)){
						initializeFields(orgNode, sVOrgVDC);
					}
				}
			}
			// After the ESX list is built, datastores and the resource pool are filled for
			// whichever ESX server ended up selected.
			setResourcePoolAndDataStoreValues();
		}
		// Preselects the datastore named in the info when the list holds one by that name.
		// Example: with items ds1 and ds2 and a stored name of "ds2", index 1 is selected; with no
		// match, the current selection stays.
		if(vSphereRestoreWizardInfo.getDataStore() != null && datastoreComboBox.getItemCount() > 0) {
			boolean found = false;
			int i=0;
			// The loop breaks on a match, leaving `i` at the matching index for
			// `setSelectedIndex`.
			for(i=0;i<datastoreComboBox.getItemCount();i++) {
				if(((DataStore)datastoreComboBox.getItemAt(i)).getName().equals(vSphereRestoreWizardInfo.getDataStore())){
					found = true;
					break;
				}
			}
			if(found){
				datastoreComboBox.setSelectedIndex(i);
			}
		}
		setFooterText("");
	}
	/*
	 * Initialize all the fields into the panel	
	 */
	public void initializeFields(ESXServerInfo.ChildNode targetNode,String destinationorgVDC){
		// Walks the node tree recursively. It descends only into the vDC whose name matches and
		// into every vCenter node, and picks up datacenter and ESX server nodes along the way.
		// Nodes of other types are ignored. If several datacenters are visited, the label ends up
		// with the last one.
		ArrayList<ESXServerInfo.ChildNode> children = targetNode.getChildren();
		if(children == null){
			return;
		}

		for (ESXServerInfo.ChildNode node : children) {
			// org vDC node
			if(node.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC && node.getNodeName().equals(destinationorgVDC)) {
				initializeFields(node,destinationorgVDC);
			}

			// vCenter server node
			if (node.getNodeType() == BpVMReqConstants.NODE_TYPE_VC) {
				// The status check runs before descending into the vCenter node, so `showValue` is
				// already decided when the datacenter label is filled below it.
				vCenterServerValueLabel.setText(node.getNodeName());
				showvCenterStatusMessage(node);
				initializeFields(node,destinationorgVDC);
			}

			// datacenter node
			if (node.getNodeType() == BpVMReqConstants.NODE_TYPE_DATACENTER) {
				// When the vCenter status is bad, the datacenter label is blanked instead of
				// naming the datacenter.
				if(showValue) {
					datacenterValueLabel.setText(node.getNodeName());
					datacenterValueLabel.setToolTipText(node.getNodeName());
				}else{
					datacenterValueLabel.setText("");
					datacenterValueLabel.setToolTipText("");
				}
			}

			// ESX server node
			if (node.getNodeType() == BpVMReqConstants.NODE_TYPE_ESX_SERVER) {
				// Every ESX node is listed; the one whose name matches the info's ESX server,
				// ignoring case, becomes the selection.
				esxServerComboBox.addItem(node);
				if (node.getNodeName().equalsIgnoreCase(
						vSphereRestoreWizardInfo.getEsxServer())) {
					esxServerComboBox.setSelectedItem(node );
				}
			}

		}

	}

	public void showvCenterStatusMessage(ESXServerInfo.ChildNode node) {
		// The node must be a `VCenterChildNode`, because its status is read from that type.
		ESXServerInfo.VCenterChildNode vcNode = (ESXServerInfo.VCenterChildNode)node;
		String errMsg = null;

		// not discovered
		if(vcNode.getVCStatus() == BpVMReqConstants.UNDISCOVERED_VC_STATUS){
			errMsg = LB_Wizard_VcloudUndiscoveredvCenterMsg;
		}

		// not configured
		if(vcNode.getVCStatus() == BpVMReqConstants.NOT_CONFIGURED_VC_STATUS){
			errMsg = Util.format(LB_Wizard_VcloudNonConfiguredvCenterMsg,
					new Object[]{vcNode.getNodeName()});
		}

		// failed
		if(vcNode.getVCStatus() == BpVMReqConstants.FAILED_VC_STATUS){
			errMsg = Util.format(LB_Wizard_VcloudFailedvCenterMsg,
					new Object[]{vcNode.getNodeName()});
		}

		// An error shows the message row, disables the wizard setting 8102 and clears `showValue`.
		// An acceptable status reverses all three, so a later good fetch restores the values.
		if(errMsg != null) {
			vcStatusMsgLabel.setText(errMsg);
			vCStatusMsgPanel.setVisible(true);
			setEnabled(8102, false);
			showValue = false;
		}else {
			vcStatusMsgLabel.setText("");
			vCStatusMsgPanel.setVisible(false);
			setEnabled(8102, true);
			showValue = true;
		}

	}
    /**
     *RadioButton Listener class
     *Add the actionPerformed, in order to to enable/disable the datastore combobox
     * 
     */
    private class RadioButtonListener implements ActionListener{
        /**
         * Enables the combo only when the manual mode is selected, and disables it for the
         * largest-space mode.
         */
        public void actionPerformed(ActionEvent ae){
            datastoreComboBox.setEnabled(specifyManuallyButton.isSelected());
        }
    }

	/**
	 * return helptopic info Instance
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		String ourProduct = "Client";

		// Created on first request and cached in `m_helpTopicInfo` for later calls.
		if(m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(ourProduct, "VCLOUD_ALTERNATE_RESTORE_OPTIONS_PANEL");
		}
		return m_helpTopicInfo;
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.common.vsphereRestoreWizard.VsphereWizardPanel#validatePage()
	 */
	@Override
	protected boolean validatePage() {
		// Page validation consists only of the checks in `doValidation`.
		if (!doValidation()) {
			return false;
		}
		return true;
	}

	/**
	 * Method to Validate panel data
	 * 
	 */
	public boolean doValidation() {
		// Checks run in this order and only the first failure is reported: a missing ESX server,
		// then an empty trimmed VM name, then, in manual mode only, a missing datastore. Example:
		// with no ESX selected and an empty name, only the ESX message appears.
		String m_msg = null;
		if( esxServerComboBox.getSelectedItem() == null){
			m_msg = LB_Wizard_EMPTY_ESXMsg;
		} else if(vmNameTextField.getText().trim().isEmpty()) {
			m_msg = vCloud_emptyVMNameFieldWarningMsg;
		} else if(specifyManuallyButton.isSelected() && datastoreComboBox.getSelectedItem() == null ) { 
			// Not even one datastore available on the selected ESX server
			m_msg = LB_Wizard_EMPTY_DATASTORE_ESXMsg;
		}

		// Shows the error modally and keeps the wizard on this page by returning false.
		if(m_msg != null ){
			AttentionDialog.showMessageDialog( Util.getFrame(this) , m_msg ,
					Vsphere_popupDialogTitle, JOptionPane.ERROR_MESSAGE ) ;
			return false;
		}
		return true;
	}

	/**
	 * Request adapter for this page. A fetch starts the busy animation and footer text, and each
	 * of the two callbacks stops the animation and clears the footer.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {
		public void fetchvCenterServerInfo(String serverName, String clientName) {
			setFooterText(vrts.nbu.client.JBP.LocalizedConstants.LB_Loading_vCloudServerInfo);
			vSphereRestoreWizardInfo.getWizard().startAnimation(true);
			// The request goes to the master server named in the info, with this object as the
			// receiver of the asynchronous result.
			bpVMReqDelegate.fetchVCloudVCenterServerInfo(vSphereRestoreWizardInfo.getServerName(), this, serverName,  clientName);
		}
		@Override
		public void portalException(PortalExceptionEvent event) {
			// On failure the animation stops, the message is shown, and clearing `oldvCloudServer`
			// makes the next display fetch again.
			vSphereRestoreWizardInfo.getWizard().stopAnimation() ;
			setFooterText("");
			showAttentionDialog(event.getPortalException().getMessage()) ;
			setEnabled(8102, false);
			oldvCloudServer = null;
		}
		@Override
		public void vCloudvCenterServerInfoUpdated(BpVMReqEvent event) {
			// Stores the returned tree before `setFieldValues` reads it; `setFieldValues` updates
			// `showValue` through the status check, which then decides setting 8102.
			esxServerInfo = (ESXServerInfo)event.getReturnValue();
			setFieldValues();
			vSphereRestoreWizardInfo.getWizard().stopAnimation();
			setEnabled(8102, showValue);
			setFooterText("");
		}

	}

	/**
	 *Add the logic to deal with the Resource Pool Value and DataStore List
	 *
	 *
	 */
	public void setResourcePoolAndDataStoreValues() {
		// Called when an ESX item is selected and after the tree is loaded. It empties the
		// datastore list first, so a switch between ESX servers never mixes their datastores. When
		// `showValue` is false no datastores are added, and manual mode then fails `doValidation`.
		datastoreComboBox.removeAllItems(); //clear the datastore names

		ESXServerInfo.ChildNode esxNode = (ESXServerInfo.ChildNode) esxServerComboBox
				.getSelectedItem();
		if (esxNode != null) {
			ArrayList esxChildren = esxNode.getChildren();
			if (esxChildren != null && esxChildren.size() > 0) {
				Iterator esxChildItr = esxChildren.iterator();
				while (esxChildItr.hasNext()) {
					ESXServerInfo.ChildNode podChild = (ESXServerInfo.ChildNode)esxChildItr.next();
					// resource pool node
					if (podChild.getNodeType() == BpVMReqConstants.NODE_TYPE_RESOURCEPOOL) {
						// The resource pool label is set only when the selected ESX node has a
						// resource pool child.
						if(showValue) {
							resourcePoolValueLabel
							.setText(podChild.getNodeName());
							resourcePoolValueLabel.setToolTipText(podChild.getNodeName());
						} else{
							resourcePoolValueLabel.setText("");
							resourcePoolValueLabel.setToolTipText("");
						}
					}
					// datastore node
					if (podChild.getNodeType() == BpVMReqConstants.NODE_TYPE_DATASTORE) {
						if(showValue) {
							// Datastore children are added in tree order, so the first one listed
							// becomes the combo's initial entry.
							datastoreComboBox.addItem((DataStore) podChild);
						}
					}

				}
			}
		}
	}

	private AttentionDialog showAttentionDialog(String message) {
		String[] buttons = { BT_OK };
		// Opens a dialog with a single OK button, first sized to 230 by 115 and then adjusted by
		// `resizeDialog` to fit the message.
		AttentionDialog attentionDlg = new AttentionDialog(Util.getFrame(this) , message, buttons, 230, 115, false);
		attentionDlg.setTitle(Vsphere_popupDialogTitle);
		AttentionDialog.resizeDialog(attentionDlg);

		attentionDlg.setVisible(true);
		return attentionDlg;
	}

} // VCloudAlternateOptionsPanel
