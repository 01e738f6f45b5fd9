/*
 * Builds the wizard page where the user picks the restore target for a vApp: either an existing
 * vApp or a new one, given by server, organization and org vDC, with an option to capture the
 * result into a catalog. On initialize, BpVMReqProvider requests the server list asynchronously.
 * Its callback fills the server combo and calls initializevAppOptionsPanel, which fetches the
 * selected server's tree synchronously into vCloudServerInfo. That tree feeds the organization
 * combo, and the selected organization feeds the vDC and catalog combos through resetVDCComboData.
 * Listeners are detached while combos are refilled by code, and getNextArgument copies the
 * validated choices into the shared VsphereRestoreWizardInfo.
 */
package vrts.nbu.common.vsphereRestoreWizard;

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

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

public class VCloudAlternatevAppOptionsPanel extends VsphereWizardPanel
	implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {
	/**
	 * Shared by the vDC combo and the read-only vDC text field, which sit in the same grid cell,
	 * so whichever one is visible takes the same size.
	 */
	private static Dimension		preffereSize			= new Dimension(200, 25);
	/**
	 * Wizard state read for the source server, organization, vDC and vApp, replaced in initialize
	 * by the object passed in, and filled by getNextArgument.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo	= null;

	/**
	 * Built in the constructor so it exists before initialize; it serves both the asynchronous
	 * server-list request and the synchronous per-server tree fetch.
	 */
	private BpVMReqDelegate bpVMReqDelegate;
	/**
	 * Created on the first initialize and reused for later visits.
	 */
	private BpVMReqProvider bpVMReqProvider;

	private JVLabel			selectInfoLabel;
	private JVRadioButton	restoreToexistingvAppButton;
	private JVRadioButton	createNewvAppButton;
	/**
	 * Makes the two mode buttons exclusive; neither is selected until initializevAppOptionsPanel
	 * selects the existing-vApp mode.
	 */
	private ButtonGroup		vAppOptionsRadioGroup;
	private RadioButtonListener rdBtnListener;

	private JVLabel vCloudServerLabel;
	private JVLabel organisationLabel;
	private JVLabel vAppNameLabel;
	private JVLabel orgVDCNameLabel;
	private JVLabel catalogLabel ;
	private JVLabel vAppTemplateLabel ;

	private JVCheckBox createvAppInCatalogCheckBox;
	private JVCheckBox removeOriginalvAppCheckBox;
	/**
	 * Border one is shown in existing-vApp mode and border two in new-vApp mode;
	 * RadioButtonListener swaps them.
	 */
	private TitledBorder optionsPanelBorderOne;
	private TitledBorder optionsPanelBorderTwo;

	private LightComboBox vCloudServerComboBox;
	private LightComboBox orgComboBox;
	private LightComboBox orgvDcComboBox;
	private LightComboBox catalogComboBox;

	private CommonTextField vAppNameTextField;
	private CommonTextField vAppTemplateNameField;
	/**
	 * Read-only vDC display used in existing-vApp mode, where the vDC comes from the picked vApp
	 * instead of from the combo.
	 */
	private CommonTextField orgvDCTextField;
	private CommonImageButton browseButton;

	/**
	 * Tree of the currently selected server; null before the first fetch and after a failed one,
	 * and every tree-walking method reads it.
	 */
	private VCloudServerInfo vCloudServerInfo;

	private JPanel optionsPanel ;
	private JPanel catalogPanel ;
	/**
	 * Lets only the first switch to new-vApp mode load the source organization, vDC and vApp name,
	 * so later switches keep what the user typed.
	 */
	private boolean isFirstTime = true;

	/**
	 * Static, so it is shared by all instances; isDuplicate stores nested search results here and
	 * doValidation resets it to false after reporting a duplicate.
	 */
	private static boolean validateResult = false;
	/**
	 * Check kinds passed to checkForDuplicate and isDuplicate: a vApp name clash or a
	 * template-in-catalog clash.
	 */
	private static final int VAPP_CHECK = 0;
	private static final int VAPPTEMPLATE_CHECK = 1;

	private MultilineLabel vCOrgWarnLabel;
	private JPanel orgWarningPanel;
	/**
	 * Set once the server list has arrived, so revisiting the page neither refetches it nor resets
	 * the user's selections.
	 */
	private boolean dataFetched = false ;

	public VCloudAlternatevAppOptionsPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {
		// Hands the fixed number 11 and the page title strings to the superclass.
		super(11,
				vSphereRestoreWizardInfo,
				vCloud_OriginalRestorevAppPanel_PageTitle,
				vCloud_OriginalRestorevAppPanel_SubTitile);
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;

		bpVMReqDelegate	= new BpVMReqDelegate(vSphereRestoreWizardInfo.getUIargs().getSubject(),
				 vSphereRestoreWizardInfo.getUIargs().getServerName());

	}

	@Override
	public int getNextPanel() {
		// The neighbouring pages are fixed and do not depend on the chosen mode.
		return 12;
	}
	@Override
	public int getPreviousPanel() {
		return 1;
	}
	/**
	 * Calls toString on the server, organization and, in new mode, vDC selections, so it relies on
	 * those selections being non-null, which doValidation checks.
	 */
	@Override
	public Object getNextArgument() {
		if (restoreToexistingvAppButton.isSelected()) {
			// Existing mode sets both the restore-into-existing and overwrite flags and takes the
			// vDC from the read-only field; new mode clears both flags and reads the combo
			// instead.
			vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(true);
			vSphereRestoreWizardInfo.setVCloudOverWritevApp(true);
			vSphereRestoreWizardInfo.setDestinationvCloudOrgVDC(orgvDCTextField.getText());
		} else {
			vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(false);
			vSphereRestoreWizardInfo.setVCloudOverWritevApp(false);
			vSphereRestoreWizardInfo.setDestinationvCloudOrgVDC(orgvDcComboBox.getSelectedItem().toString());
		}
		vSphereRestoreWizardInfo.setDestinationvCloudServer(vCloudServerComboBox.getSelectedItem().toString());
		vSphereRestoreWizardInfo.setDestinationvCloudOrganization(orgComboBox.getSelectedItem().toString());
		vSphereRestoreWizardInfo.setDestinationvCloudVApp(vAppNameTextField.getText().trim());
		// The VM list is looked up in the fetched tree from the organization, vDC and vApp name
		// that were just recorded.
		vSphereRestoreWizardInfo.setVAppVMList(getvmListForSelectedvApp());
		vSphereRestoreWizardInfo.setRemoveOriginalvAppAfterCapture(removeOriginalvAppCheckBox.isSelected());

		if (createvAppInCatalogCheckBox.isSelected()){
			vSphereRestoreWizardInfo.setCreatevAppAsTemplate(true);
			vSphereRestoreWizardInfo.setDestinationvCloudCatalog(catalogComboBox.getSelectedItem().toString());
			vSphereRestoreWizardInfo.setDestinationvAppTemplate(vAppTemplateNameField.getText().trim());
		} else {
			vSphereRestoreWizardInfo.setCreatevAppAsTemplate(false);
			// Clearing the catalog and template values when not capturing keeps values from an
			// earlier pass through the page out of the wizard state.
			vSphereRestoreWizardInfo.setDestinationvCloudCatalog(null);
			vSphereRestoreWizardInfo.setDestinationvAppTemplate(null);
		}
		return vSphereRestoreWizardInfo;
	}

	@Override
	protected Component createMainPanel() {
		// Stacks the info label, the two mode buttons, the details panel and the organization
		// warning in one column.
		JPanel mainPanel = new JPanel (new GridBagLayout());

		rdBtnListener  = new RadioButtonListener();

		selectInfoLabel = new JVLabel(vCloud_alternatevAppInfoLabel);

		restoreToexistingvAppButton = new JVRadioButton(vCloud_restoreIntoExistingvAppLabel);
		restoreToexistingvAppButton.addActionListener(rdBtnListener);
		createNewvAppButton = new JVRadioButton(vCloud_createNewvAppLabel);
		createNewvAppButton.addActionListener(rdBtnListener);
		vAppOptionsRadioGroup = new ButtonGroup();
		vAppOptionsRadioGroup.add(restoreToexistingvAppButton);
		vAppOptionsRadioGroup.add(createNewvAppButton);

		GridBagConstraints constraints = new GridBagConstraints();
		int row = 0;

		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.insets = new Insets(20, 5, 5, 5);
		mainPanel.add(selectInfoLabel, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.insets = new Insets(5, 5, 0, 5);
		mainPanel.add(restoreToexistingvAppButton, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.insets = new Insets(5, 5, 5, 5);
		mainPanel.add(createNewvAppButton, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		// weighty 1 gives the details panel all spare vertical space, so the rows above it stay at
		// the top.
		constraints.weighty = 1;
		constraints.insets	= new Insets(10, 20, 5, 5);
		mainPanel.add(creatOptionsPanel(), constraints);

		++row;
		orgWarningPanel = createVCOrgWarnPanel() ;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// The same constraints object is reused, so the weights from the previous row must be set
		// back to 0 here.
		constraints.weightx = 0;
		constraints.weighty = 0;		
		constraints.insets	= new Insets(10, 20, 5, 5);
		mainPanel.add(orgWarningPanel,constraints);

		return mainPanel ;
	}

	/**
	 * Lays out rows for server, organization, vDC, vApp name with browse button, and the catalog
	 * sub-panel, and wires the listeners that cascade server to organization to vDC.
	 */
	public JPanel creatOptionsPanel(){
		Insets defaultLabelFieldInsets = new Insets(5, 5, 5, 5);

		optionsPanel = new JPanel(new GridBagLayout());

		optionsPanelBorderOne = BorderFactory.createTitledBorder(vCloud_detailsOfvAppBorderTitle);
		optionsPanelBorderTwo = BorderFactory.createTitledBorder(vCloud_detailsOfNewvAppBorderTitle);

		optionsPanel.setBorder(optionsPanelBorderOne);
		vCloudServerLabel = new JVLabel(vCloud_vAppvCloudServerLabel);
		organisationLabel  = new JVLabel(vCloud_vAppOrganizationLabel);
		orgVDCNameLabel  = new JVLabel(vCloud_vAppOrgvDCLabel);
		vAppNameLabel	= new JVLabel(vCloud_vAppNameLabel);

		browseButton	= new CommonImageButton(LAB_BROWSE1);
		browseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				// Browsing opens the selected organization's subtree so the user can pick an
				// existing vApp.
				handlevAppBrowseAction();
			}
		});

		vCloudServerComboBox = new LightComboBox();
		vCloudServerComboBox.setPreferredSize(new Dimension(200, 25));
		vCloudServerComboBox.setUsingSteppedPopup(true);
		vCloudServerLabel.setLabelFor(vCloudServerComboBox);
		vCloudServerComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				// Only SELECTED is handled, so the DESELECTED event for the old item does not
				// start a second fetch.
				if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
					handleVCloudServerSelection();
				}
			}
		});

		orgComboBox = new LightComboBox();
		orgComboBox.setPreferredSize(new Dimension(200, 25));
		orgComboBox.setUsingSteppedPopup(true);
		organisationLabel.setLabelFor(orgComboBox);
		orgComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent itemEvent) {
				if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
					// In existing mode a picked vApp and its vDC belong to the previous
					// organization, so they are cleared before the combos are rebuilt.
					if (restoreToexistingvAppButton.isSelected()) {
						orgvDCTextField.setText("");
						vAppNameTextField.setText("");
					}

					// Shows the warning when the target organization differs from the source one,
					// ignoring case; for example, choosing "Sales" when the source is "sales"
					// keeps it hidden.
					if (!orgComboBox.getSelectedItem().toString().equalsIgnoreCase(vSphereRestoreWizardInfo.getVCloudOrganization())) {
						orgWarningPanel.setVisible(true);
					} else {
						orgWarningPanel.setVisible(false);
					}

					resetVDCComboData();
				}
			}
		});

		orgvDcComboBox = new LightComboBox();
		orgvDcComboBox.setPreferredSize(preffereSize);
		orgvDcComboBox.setUsingSteppedPopup(true);
		orgVDCNameLabel.setLabelFor(orgvDcComboBox);

		orgvDCTextField = new CommonTextField();
		orgvDCTextField.setPreferredSize(preffereSize);
		// Not editable because in existing mode the vDC is filled only by the code, from the
		// source or from the picked vApp.
		orgvDCTextField.setEditable(false);

		vAppNameTextField = new CommonTextField();
		vAppNameTextField.setPreferredSize(new Dimension(200, 25));
		vAppNameLabel.setLabelFor(vAppNameTextField);

		GridBagConstraints constraints = new GridBagConstraints();
		int row = 0;

		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill   = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(vCloudServerLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(vCloudServerComboBox, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(organisationLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(orgComboBox, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(orgVDCNameLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(orgvDcComboBox, constraints);

		// Shares the vDC combo's cell; only one of the two is visible, as set by
		// RadioButtonListener and initializevAppOptionsPanel.
		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(orgvDCTextField, constraints);

		++row;
		constraints.gridx = 0;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 0;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(vAppNameLabel, constraints);

		// The name field and the browse button share a nested grid so that they sit together in
		// the value column.
		JPanel appPanel = new JPanel (new GridBagLayout());		
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.ipady = 2;
		constraints.insets = new Insets(5, 0, 5, 5);
		appPanel.add(vAppNameTextField,constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		// ipady is set back to 0 because the constraints object still carries the 2 given to the
		// name field.
		constraints.ipady = 0;
		constraints.insets = defaultLabelFieldInsets;
		appPanel.add(browseButton,constraints);
		
		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(appPanel,constraints);
		
		++row;
		catalogPanel = createCatalogPanel() ;

		constraints.gridx = 1;
		constraints.gridy = row;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		constraints.weightx = 1;
		constraints.insets = defaultLabelFieldInsets;
		optionsPanel.add(catalogPanel,constraints);

		return optionsPanel ;
	}

	/**
	 * Builds the capture controls: one check box that enables the catalog combo, the template name
	 * field and the remove-original check box. They all start disabled to match its unchecked
	 * state.
	 */
	public JPanel createCatalogPanel () {
		JPanel catalogRelatedpanel = new JPanel (new GridBagLayout());

		removeOriginalvAppCheckBox = new JVCheckBox(vCloud_removevAppAfterCapture);
		createvAppInCatalogCheckBox = new JVCheckBox(vCloud_capturevAppAsTemplate);
		createvAppInCatalogCheckBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent changeEvent) {
				catalogLabel.setEnabled(createvAppInCatalogCheckBox.isSelected());
				catalogComboBox.setEnabled(createvAppInCatalogCheckBox.isSelected());
				vAppTemplateLabel.setEnabled(createvAppInCatalogCheckBox.isSelected());
				vAppTemplateNameField.setEnabled(createvAppInCatalogCheckBox.isSelected());
				removeOriginalvAppCheckBox.setEnabled(createvAppInCatalogCheckBox.isSelected());
			}
		});

		catalogComboBox = new LightComboBox();
		catalogComboBox.setPreferredSize(new Dimension(200, 25));
		catalogComboBox.setUsingSteppedPopup(true);

		catalogLabel = new JVLabel(vCloud_catalogLabel);
		catalogLabel.setLabelFor(catalogComboBox);

		vAppTemplateLabel = new JVLabel(LB_vAppTemplateLabel);
		vAppTemplateNameField = new CommonTextField();
		vAppTemplateNameField.setPreferredSize(new Dimension(200, 25));
		vAppTemplateNameField.setMinimumSize(new Dimension(200, 25));
		vAppTemplateLabel.setLabelFor(vAppTemplateNameField);

		catalogLabel.setEnabled(false);
		catalogComboBox.setEnabled(false);
		removeOriginalvAppCheckBox.setEnabled(false);
		vAppTemplateLabel.setEnabled(false);
		vAppTemplateNameField.setEnabled(false);

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(0, 0, 0, 0);
		catalogRelatedpanel.add(createvAppInCatalogCheckBox,constraints);

		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(5, 0, 5, 0);
		catalogRelatedpanel.add(catalogLabel,constraints);

		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = new Insets(5, 5, 5, 0);
		catalogRelatedpanel.add(catalogComboBox,constraints);

		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = new Insets(5, 0, 0, 0);
		catalogRelatedpanel.add(vAppTemplateLabel,constraints);

		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = new Insets(5, 5, 0, 0);
		catalogRelatedpanel.add(vAppTemplateNameField,constraints);

		constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = new Insets(5, 0, 5, 0);
		catalogRelatedpanel.add(removeOriginalvAppCheckBox,constraints);

		return catalogRelatedpanel ;
	}

	/**
	 * Builds an icon beside a multi-line message; it is hidden in initialize and shown whenever
	 * the selected organization differs from the source.
	 */
	public JPanel createVCOrgWarnPanel() {
		JPanel warningpanel = new JPanel (new GridBagLayout());

		vCOrgWarnLabel	= new MultilineLabel(LB_vCOrgWarnLabel);

		ImageIcon warnIcon = new ImageIcon(URL_GF_warning);
		JVLabel warnIconLabel = new JVLabel(warnIcon);

		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 0;
		constraints.insets = new Insets(5, 5, 5, 5);
		warningpanel.add(warnIconLabel,constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.fill	= GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.insets = new Insets(5, 5, 5, 5);
		warningpanel.add(vCOrgWarnLabel,constraints);

		return warningpanel ;
	}

	@Override
	public void initialize(Object xferData) {

		// Resets the shared wizard buttons for this page and hides the organization warning until
		// an organization comparison shows it.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);

		finishButton.setText(Vsphere_RestoreButtonLabel);
		setEnabled(8104, false);
		orgWarningPanel.setVisible(false);

		// Adopts the transfer object as this page's state, so any changes made by earlier pages
		// are visible here.
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) xferData ;

		if (bpVMReqProvider == null) {
			bpVMReqProvider = new BpVMReqProvider();
		}

		// dataFetched is set only by the success callback, so after a failed request the next
		// visit asks for the list again.
		if (!dataFetched) {
			bpVMReqProvider.fetchvCloudServerList();
		}
	}

	/**
	 * Runs once the server combo is filled. fetchVCloudServerInfo already calls
	 * initializeOrgComboData, so the organization data is rebuilt twice when a server is selected.
	 * The explicit call here also covers the case where no server is selected.
	 */
	public void initializevAppOptionsPanel() {

		if (vCloudServerComboBox.getSelectedItem() != null) {
			fetchVCloudServerInfo(vCloudServerComboBox.getSelectedItem().toString());
		}
		initializeOrgComboData();

		// When the source vApp already exists as a catalog template, a blank vDC entry is put
		// first and selected and the name is left empty, so no existing vApp is preselected.
		if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
			orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
			orgvDcComboBox.insertItemAt("", 0);
			orgvDcComboBox.setSelectedIndex(0);
			vAppNameTextField.setText("");
		} else {
			orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
			orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			orgvDCTextField.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
		}

		// setSelected does not fire an ActionEvent, so the existing-mode layout that
		// RadioButtonListener would apply is set explicitly on the lines that follow.
		restoreToexistingvAppButton.setSelected(true);
		browseButton.setVisible(true);
		vAppNameTextField.setEditable(false);
		orgvDcComboBox.setVisible(false);
	}

	public HelpTopicInfo getHelpTopicInfo (){
		String topicID = "Client" ;
		// Built once and cached in the inherited field, so later calls return the same object.
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo(topicID, "VCLOUD_ALTERNATE_VAPP_OPTIONS_PANEL");
		}
		return m_helpTopicInfo ;
	}

	private class RadioButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			if (restoreToexistingvAppButton.isSelected()) {
				orgvDCTextField.setVisible(true);
				orgvDcComboBox.setVisible(false);
				vAppNameTextField.setEditable(false);
				browseButton.setVisible(true);

				optionsPanel.setBorder(optionsPanelBorderOne);
				// In existing mode the name must come from browsing, so a typed or source name is
				// cleared.
				vAppNameTextField.setText("");

				if (createvAppInCatalogCheckBox.isSelected()) {
					// Unchecking the capture box also disables its dependent controls through the
					// box's change listener.
					createvAppInCatalogCheckBox.setSelected(false);
				}
				vAppTemplateLabel.setVisible(true);
				vAppTemplateNameField.setVisible(true);
				removeOriginalvAppCheckBox.setVisible(true);
				createvAppInCatalogCheckBox.setText(vCloud_capturevAppAsTemplate);
			}

			if(createNewvAppButton.isSelected()) {
				orgvDCTextField.setVisible(false);
				orgvDcComboBox.setVisible(true);
				vAppNameTextField.setEditable(true);
				vAppNameTextField.setEnabled(true);
				browseButton.setVisible(false);
				optionsPanel.setBorder(optionsPanelBorderTwo);

				// Uses the source values only on the first switch into new mode.
				if (isFirstTime) {
					orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
					orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
					vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
					isFirstTime = false;
				}

				if (createvAppInCatalogCheckBox.isSelected()) {
					createvAppInCatalogCheckBox.setSelected(false);
				}
				// In new mode the template takes the new vApp's name (doValidation checks
				// vAppNameTextField for template duplicates), so the separate template name and
				// the remove option are hidden.
				vAppTemplateLabel.setVisible(false);
				vAppTemplateNameField.setVisible(false);
				removeOriginalvAppCheckBox.setVisible(false);
				 createvAppInCatalogCheckBox.setText(vCloud_createvAppInCatalog);
			}
			// Adds the blank vDC entry for existing mode or removes it for new mode, after the
			// mode has been applied.
			resetEmptyInvDC();
		}
	}

	public void setvAppNameTextField(String selectedvAppName) {
		vAppNameTextField.setText(selectedvAppName);
	}

	/**
	 * Puts the vDC into whichever control the current mode shows.
	 */
	public void setvDCName(String selectedvDCName) {
		if (restoreToexistingvAppButton.isSelected()) {
			orgvDCTextField.setText(selectedvDCName);
		} else {
			orgvDcComboBox.setSelectedItem(selectedvDCName);
		}
	}

	/**
	 * Blocks with a wait cursor while the tree is fetched. On a PortalException the tree and the
	 * organization, vDC and catalog combos are emptied and the error is shown. The cursor is reset
	 * before the dialog opens.
	 */
	public void fetchVCloudServerInfo(String selectedvCLoudServer) {
	
		try {
			setWaitCursor(true);
			vCloudServerInfo = bpVMReqDelegate.getVCloudServerInfo(vSphereRestoreWizardInfo.getServerName(),
					vSphereRestoreWizardInfo.getDestinationProxyServer(), selectedvCLoudServer);
		} catch (PortalException e) {
			vCloudServerInfo = null;
			orgComboBox.removeAllItems();
			orgvDcComboBox.removeAllItems();
			catalogComboBox.removeAllItems();
			setWaitCursor(false);
			showAttentionDialog(e.getMessage());			
		}
		// Runs on success and on failure; with a null tree it leaves the already emptied
		// organization combo as it is.
		initializeOrgComboData();
		setWaitCursor(false);
	}

	@Override
	protected boolean validatePage() {
		if (!doValidation()) {
			return false;
		}
		return true;
	}

	/**
	 * Checks run in a fixed order and the first failure decides the one message shown. The vApp
	 * and catalog names are trimmed for the duplicate checks. In existing mode the template name
	 * field is checked against the selected catalog. In new mode the vApp name is checked as a
	 * vApp when not capturing and as a template when capturing.
	 */
	public boolean doValidation () {
		String errorMsg = null ;
		if (restoreToexistingvAppButton.isSelected()) {
			if (vCloudServerComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptyVCServerWarningMsg;
			} else if (orgComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptyvCloudOrgWarningMsg;
			} else if (orgvDCTextField.getText() == null) {
				errorMsg = vCloud_emptyOrgVDcFieldWarningMsg;
			} else if (vAppNameTextField.getText().isEmpty()) {
				errorMsg = vCloud_selectvAppWarningMsg;
			} else if (createvAppInCatalogCheckBox.isSelected() && catalogComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptycatalogFieldWarningMsg;
			} else if (createvAppInCatalogCheckBox.isSelected() && vAppTemplateNameField.getText().isEmpty()) {
				errorMsg = vCloud_emptyvAppTemplateNameFieldWarningMsg;
			} else if (createvAppInCatalogCheckBox.isSelected() && (catalogComboBox.getSelectedItem() != null)) {
				// For example, with catalog "Gold" selected and template name "tpl1", a template
				// node "tpl1" with a catalog child named "Gold" makes this report a duplicate.
				if (checkForDuplicate(vAppTemplateNameField.getText().trim(), VAPPTEMPLATE_CHECK)) {
					errorMsg = Util.format(vCloud_duplicateAppTemplateWarningMsg, vAppTemplateNameField.getText().trim());
					validateResult = false;
				}
			}
		} else if (createNewvAppButton.isSelected()){
			if (vCloudServerComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptyVCServerWarningMsg;
			} else if (orgComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptyvCloudOrgWarningMsg;
			} else if (orgvDcComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptyOrgVDcFieldWarningMsg;
			} else if (vAppNameTextField.getText().isEmpty()) {
				errorMsg = vCloud_emptyvAppNameFieldWarningMsg;
			} else if (!createvAppInCatalogCheckBox.isSelected() && checkForDuplicate(vAppNameTextField.getText().trim() ,VAPP_CHECK)) {
				errorMsg = Util.format(vCloud_duplicatevAppNameWarningMsg,vAppNameTextField.getText().trim());
				validateResult = false ;
			} else if (createvAppInCatalogCheckBox.isSelected() && catalogComboBox.getSelectedItem() == null) {
				errorMsg = vCloud_emptycatalogFieldWarningMsg;
			} else if (createvAppInCatalogCheckBox.isSelected() && (catalogComboBox.getSelectedItem() != null)) {
				if (checkForDuplicate(vAppNameTextField.getText().trim(), VAPPTEMPLATE_CHECK)) {
					errorMsg = Util.format(vCloud_duplicateAppTemplateWarningMsg, vAppNameTextField.getText().trim());
					validateResult = false;
				}
			}
		}

		if (errorMsg != null) {
			AttentionDialog.showMessageDialog(Util.getFrame(this), errorMsg, Vsphere_popupDialogTitle, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Searches the subtree of each organization node whose name matches the selection ignoring
	 * case, and a later match overwrites the result of an earlier one. Needs a non-null tree and
	 * organization selection; after a failed fetch the organization combo is empty, so
	 * doValidation stops before reaching this.
	 */
	public boolean checkForDuplicate(String vAppName , int checkType) {
		String orgName = orgComboBox.getSelectedItem().toString();
		boolean hasDuplicate = false;

		VCloudServerInfo.VCloudInfoRootNode root = vCloudServerInfo.getRootNode();
		VCloudServerInfo.ChildNode rootChildNode;

		ArrayList children = root.getChildren();
		if (children != null && children.size() > 0) {
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				rootChildNode = (VCloudServerInfo.ChildNode) iter.next();
				if (orgName.equalsIgnoreCase(rootChildNode.getNodeName())) {
					hasDuplicate = isDuplicate(rootChildNode, vAppName,checkType);
				}
			}
		}
		return hasDuplicate;
	}

	/**
	 * Returns true at once for an exact-name vApp child in a vApp check, or for a catalog-type
	 * child named as the selected catalog whose parent carries the given name in a template check.
	 * vDC and template children are searched recursively and the result is stored in
	 * validateResult. The method returns that field's value when no direct match is found.
	 */
	public boolean isDuplicate(VCloudServerInfo.ChildNode node, String vAppName,int checkType){
		ArrayList children = node.getChildren();
		if (children != null && children.size() > 0) {
			Iterator iter1  = children.iterator();
			VCloudServerInfo.ChildNode orgChildNodeForVDC;
			while(iter1.hasNext()){
				orgChildNodeForVDC = (VCloudServerInfo.ChildNode) iter1.next();
				// node types 11 and 13 are containers that are searched recursively
				if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC) {
					validateResult = isDuplicate(orgChildNodeForVDC, vAppName , checkType);
				}
				if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP
						&& checkType == VAPP_CHECK && vAppName.equals(orgChildNodeForVDC.getNodeName())) {
					return true;
				}
				if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE) {
					validateResult = isDuplicate(orgChildNodeForVDC, vAppName , checkType);
				}
				if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG
						&& checkType == VAPPTEMPLATE_CHECK && catalogComboBox.getSelectedItem().toString()
								.equals(orgChildNodeForVDC.getNodeName())
						&& orgChildNodeForVDC.getParent().getNodeName().equals(vAppName)) {
					return true;
				}	
			}
		}
		return validateResult;
	}

	/**
	 * Item listeners are detached while the combo is refilled, so removeAllItems, addItem and
	 * setSelectedItem do not each rebuild the vDC data and clear fields. For this reason the
	 * warning is computed here, and resetVDCComboData runs once after the listeners are
	 * reattached.
	 */
	public void initializeOrgComboData() {
		ItemListener[] itemListenerList = orgComboBox.getItemListeners();
		removeVcItemListeners(orgComboBox, itemListenerList);

		// With no tree the existing organization items are kept.
		if (vCloudServerInfo != null) {
			orgComboBox.removeAllItems();
			VCloudServerInfo.VCloudInfoRootNode root = vCloudServerInfo.getRootNode();
			VCloudServerInfo.ChildNode rootChildNode;
			ArrayList children = root.getChildren();

			if (children != null && children.size() > 0) {
				Iterator iter = children.iterator();
				while (iter.hasNext()) {
					rootChildNode = (VCloudServerInfo.ChildNode) iter.next();
					orgComboBox.addItem(rootChildNode.getNodeName());
				}
			}
		}

		// The source organization is preselected only when a server is selected and the
		// selected server is the source server.
		if ( vCloudServerComboBox.getSelectedItem() != null && vCloudServerComboBox.getSelectedItem().equals(vSphereRestoreWizardInfo.getVCloudServer())) {
			orgComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrganization());
		}

		if (orgComboBox.getSelectedItem() != null) {
			if (!orgComboBox.getSelectedItem().toString().equalsIgnoreCase(
					vSphereRestoreWizardInfo.getVCloudOrganization())) {
				orgWarningPanel.setVisible(true);
			} else {
				orgWarningPanel.setVisible(false);
			}
		}

		addvCloudItemListeners(orgComboBox, itemListenerList);
		resetVDCComboData();
	}

	private void handleVCloudServerSelection(){
		// The picked vApp and vDC belong to the previous server, so they are cleared before the
		// new server's tree is fetched.
		vAppNameTextField.setText("");
		orgvDCTextField.setText("");
		fetchVCloudServerInfo(vCloudServerComboBox.getSelectedItem().toString());
	}

	/**
	 * Rebuilds both lists from the direct children of the organization node matching the selection
	 * ignoring case: vDC-type children go to the vDC combo and catalog-type children to the
	 * catalog combo. With a null tree both combos keep their current items.
	 */
	public void resetVDCComboData() {
		if (vCloudServerInfo != null) {
			orgvDcComboBox.removeAllItems();
			catalogComboBox.removeAllItems();
			VCloudServerInfo.VCloudInfoRootNode root = vCloudServerInfo.getRootNode();
			VCloudServerInfo.ChildNode rootChildNode, orgChildNodeForVDC;

			ArrayList children = root.getChildren();
			if (children != null && children.size() > 0) {
				Iterator iter = children.iterator();
				while (iter.hasNext()) {
					rootChildNode = (VCloudServerInfo.ChildNode) iter.next();
					if (rootChildNode.getNodeName().equalsIgnoreCase(orgComboBox.getSelectedItem().toString())){
						ArrayList children1 = rootChildNode.getChildren();
						if (children1 != null && children1.size() > 0) {
							Iterator iter1 = children1.iterator();
							while (iter1.hasNext()){
								orgChildNodeForVDC = (VCloudServerInfo.ChildNode) iter1.next();
								// 11: org vDC node, 16: catalog node
								if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC) {
									orgvDcComboBox.addItem(orgChildNodeForVDC.getNodeName());
								} else if (orgChildNodeForVDC.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_CATALOG) {
									catalogComboBox.addItem(orgChildNodeForVDC.getNodeName());
								}
							}
						}
					}
				}
			}
		}
		// The fields are refilled from the source only when an org is selected and the
		// selected org equals the source org exactly, including case. Otherwise the vDC combo
		// falls back to the blank state of the current mode.
		if (orgComboBox.getSelectedItem() != null && orgComboBox.getSelectedItem().equals(vSphereRestoreWizardInfo.getVCloudOrganization())){
			if (restoreToexistingvAppButton.isSelected()) {
				orgvDCTextField.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			} else {
				orgvDcComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudOrgVDC());
			}
			vAppNameTextField.setText(vSphereRestoreWizardInfo.getVCloudVApp());
		} else {
			resetEmptyInvDC();
		}
	}

	/**
	 * In existing mode any blank entry is removed and one is appended and selected, so repeated
	 * calls keep exactly one. For example, [A, B] becomes [A, B, ""] with "" selected, and calling
	 * again gives the same list. New mode only removes it, so a real vDC has to be chosen.
	 */
	public void resetEmptyInvDC() {
		if (restoreToexistingvAppButton.isSelected()) {
			orgvDcComboBox.removeItem("");
			orgvDcComboBox.addItem("");
			orgvDcComboBox.setSelectedItem("");
		} else {
			orgvDcComboBox.removeItem("");
		}
	}

	public void handlevAppBrowseAction() {
		// Does nothing until a tree has been fetched.
		if (vCloudServerInfo != null) {
			VCloudServerInfo.VCloudInfoRootNode root = vCloudServerInfo.getRootNode();
			VCloudServerInfo.ChildNode rootChildNode;

			ArrayList children = root.getChildren();
			if ((children != null) && (children.size() > 0)) {
				Iterator iter = children.iterator();
				while (iter.hasNext()){
					rootChildNode = (VCloudServerInfo.ChildNode)iter.next();

					// Passes the matching organization's subtree, so the dialog lists only that
					// organization's contents.
					if (rootChildNode.getNodeName().equalsIgnoreCase(orgComboBox.getSelectedItem().toString())){

						BrowsevAppDialog browsevAppDlg = new BrowsevAppDialog(vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
								vCloud_browsevAppDlgTitle, orgComboBox.getSelectedItem().toString(), rootChildNode);
						browsevAppDlg.setVisible(true);

					}
				}
			}
		}
	}
	/**
	 * Receives the asynchronous server-list reply. fetchvCloudServerList starts the footer text
	 * and the animation, and both the success and the exception callback stop them.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {
		public BpVMReqProvider() {
		}

		public void fetchvCloudServerList(){
			setFooterText(LB_Loading_vCloudServers);
			vSphereRestoreWizardInfo.getWizard().startAnimation(true);
			bpVMReqDelegate.getVCEsxList(vSphereRestoreWizardInfo.getServerName(), this);
		}
		@Override
		public void esxServerListUpdated(BpVMReqEvent e){
			// The reply is a list of VCESxServer, and only entries of the cloud server type are
			// added to the combo.
			ArrayList vcServerNames = (ArrayList) e.getReturnValue();
			ItemListener[] itemListenerList = vCloudServerComboBox.getItemListeners();
			// Detached so that adding items and preselecting the source server do not start a
			// fetch per item; initializevAppOptionsPanel then fetches once.
			removeVcItemListeners(vCloudServerComboBox, itemListenerList);

			if (vcServerNames != null) {
				Iterator iterator = vcServerNames.listIterator();
				while (iterator.hasNext()) {
					VCESxServer vCloudserverType = (VCESxServer) iterator.next();
					// server type 4 denotes a vCloud server
					if (vCloudserverType.getServerType() == BpVMReqConstants.vCloudServer){
						vCloudServerComboBox.addItem(vCloudserverType.getServerName());
					}
				}
			}

			vCloudServerComboBox.setSelectedItem(vSphereRestoreWizardInfo.getVCloudServer());
			addvCloudItemListeners(vCloudServerComboBox, itemListenerList);

			initializevAppOptionsPanel();
			// Marks success so later visits skip the request and keep the user's choices.
			dataFetched = true ;
			vSphereRestoreWizardInfo.getWizard().stopAnimation();
			setFooterText("");
		}

		@Override
		public void portalException(PortalExceptionEvent e) {
			// Leaves dataFetched false, so the next initialize asks for the list again.
			vSphereRestoreWizardInfo.getWizard().stopAnimation();
			setFooterText("");
			showAttentionDialog(e.getPortalException().getMessage());
			setEnabled(8102, false);
		}
	}

	/**
	 * Restores exactly the listeners captured before removeVcItemListeners ran; null entries are
	 * skipped.
	 */
	private void addvCloudItemListeners(LightComboBox comboBox, ItemListener[] itemListenerList) {
		if (itemListenerList != null ) {
			for(int i = 0 ; i < itemListenerList.length ; i ++){
				if(itemListenerList[i] != null ){
					comboBox.addItemListener(itemListenerList[i]);
				}
			}
		}
	}

	/**
	 * Callers capture the listener array first and pass the same array back to
	 * addvCloudItemListeners afterwards.
	 */
	private void removeVcItemListeners(LightComboBox comboBox, ItemListener[] itemListenerList) {
		if (itemListenerList!= null) {
			for(int i = 0 ; i < itemListenerList.length ; i ++){
				if(itemListenerList[i] != null ){
					comboBox.removeItemListener(itemListenerList[i]);
				}
			}
		}
	}

	/**
	 * Shows a single-OK dialog with the message, starting at 230 by 115 and then resized to fit,
	 * and returns it.
	 */
	private AttentionDialog showAttentionDialog(String errormessage) {
		String[] buttons = new String[]{BT_OK};
		AttentionDialog dialog =
			new AttentionDialog(Util.getFrame(this), errormessage, buttons, 230, 115,
				false);
		dialog.setTitle(Vsphere_popupDialogTitle);
		AttentionDialog.resizeDialog(dialog);
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * The vDC comes from the control the current mode shows. Only the first organization matching
	 * the selection, ignoring case, is walked. The list is empty when the tree is null or no
	 * organization matches.
	 */
	private ArrayList<String> getvmListForSelectedvApp() {
		String selectedOrg = orgComboBox.getSelectedItem().toString();
		String selectedvApp = vAppNameTextField.getText();
		String selectedOrgVdc;

		if (restoreToexistingvAppButton.isSelected()) {
			selectedOrgVdc = orgvDCTextField.getText();
		} else {
			selectedOrgVdc = orgvDcComboBox.getSelectedItem().toString();
		}

		ArrayList<String> vmList = new ArrayList<String>();

		if (vCloudServerInfo != null) {
			VCloudServerInfo.VCloudInfoRootNode root = vCloudServerInfo.getRootNode();
			VCloudServerInfo.ChildNode rootChildNode;

			ArrayList children = root.getChildren();
			if (children != null && children.size() > 0) {
				Iterator iter = children.iterator();
				while (iter.hasNext()) {
					rootChildNode = (VCloudServerInfo.ChildNode) iter.next();
					// only the first matching organization is searched
					if (rootChildNode.getNodeName().equalsIgnoreCase(selectedOrg)){
						traverseTree(rootChildNode, vmList, selectedOrgVdc, selectedvApp);
						break;
					}
				}
			}
		}
		return vmList;
	}
	/**
	 * At each level, the first vApp or template child whose name equals the selection adds its
	 * children's names and ends that level's loop; vDC children are searched only when their name
	 * equals the selected vDC. For example, org, then vDC "vdc1", then vApp "app1" with VMs "vm1"
	 * and "vm2", with "vdc1" and "app1" selected, gives [vm1, vm2].
	 */
	private void traverseTree(VCloudServerInfo.ChildNode node, ArrayList<String> vmList, String selectedOrgVdc , String selectedvApp) {
		VCloudServerInfo.ChildNode chNode;

		ArrayList children = node.getChildren();
		if (children == null || children.size() == 0) {
			return;
		}
		Iterator iter1 = children.iterator();
		while (iter1.hasNext()) {
			chNode = (VCloudServerInfo.ChildNode) iter1.next();
			// types 12 and 13 hold the VMs; type 11 (org vDC) is searched recursively
			if (chNode.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP || chNode.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE) {
				if (chNode.getNodeName().equals(selectedvApp)) {
					ArrayList children1 = chNode.getChildren();
					if (children1 != null && children1.size() > 0) {
						Iterator iter2 = children1.iterator();
						while (iter2.hasNext()) {
							chNode = (VCloudServerInfo.ChildNode) iter2.next();
							vmList.add(chNode.getNodeName());
						}
					}
					// The break ends only this level's loop; a caller higher in the recursion
					// continues with its remaining siblings.
					break;
				}
			} else if (chNode.getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC) {
				if (chNode.getNodeName().equals(selectedOrgVdc))
					traverseTree(chNode, vmList, selectedOrgVdc, selectedvApp);
			}
		}
	}
}
