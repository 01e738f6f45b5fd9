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
import java.util.Iterator;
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
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * class which implements a vCloud restore summary panel.
 */
public class VCloudRestoreSummaryPanel extends VsphereWizardPanel implements
		LocalizedConstants, VshpereWizardConstants {

	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

	private JVLabel recoveryInfoLabel;

	// VM name , vApp Name and proxy host,media server
	private JVLabel vCloudVMNameLabel;
	private JVLabel vCloudVMNameValueLabel;

	private JVLabel vCloudvAppNameLabel;
	private JVLabel vCloudvAppValueLabel;

	private JVLabel recoveryHostLabel;
	private JVLabel recoveryHostValueLabel;

	private JVLabel transportModesLabel;
	private JVLabel transportModesValueLabel;

	private JVLabel mediaServerLabel;
	private JVLabel mediaServerValueLabel;

	private JVLabel vAppExistInfoLabel;
	private JVLabel vAppOptionLabelOne;
	private JVLabel vAppOptionLabelTwo;

	private JVButton runPreRestoreCheckButton;
	private JVLabel runPreRestoreCheckButtonDescLable;

	private JTextPane preRestoreSummaryTextPane;
	private JScrollPane preRestoreSummaryScrollPane;

	private BpVMReqProvider bpVMReqProvider;

	/**
	 * Shared 12-point text styles for the summary pane. RED is used for validation errors and
	 * BOLD_BLACK for validation messages.
	 */
	static SimpleAttributeSet RED = new SimpleAttributeSet();
	static SimpleAttributeSet BOLD_BLACK = new SimpleAttributeSet();
	static SimpleAttributeSet BLACK = new SimpleAttributeSet();

	private BpVMReqDelegate bpVMReqDelegate;

	static {
		StyleConstants.setForeground(RED, Color.red);
		StyleConstants.setFontSize(RED, 12);

		StyleConstants.setForeground(BOLD_BLACK, Color.black);
		StyleConstants.setBold(BOLD_BLACK, true);
		StyleConstants.setFontSize(BOLD_BLACK, 12);

		StyleConstants.setForeground(BLACK, Color.black);
		StyleConstants.setFontSize(BLACK, 12);
	}

	/**
	 * Initialize the panel.
	 */
	public VCloudRestoreSummaryPanel(VsphereRestoreWizardInfo args) {
		super(10, args,
				Vsphere_Restore_SummaryPageTitile,
				Vsphere_Restore_SummaryPageSubTitile);

		// Initialize the instance variables.
		vSphereRestoreWizardInfo = args;
		// The delegate is built once from the UI args' subject and server name, and is reused for
		// every re-run.
		bpVMReqDelegate = new BpVMReqDelegate(vSphereRestoreWizardInfo
				.getUIargs().getSubject(), vSphereRestoreWizardInfo.getUIargs()
				.getServerName());

		bpVMReqProvider = new BpVMReqProvider();
	}

	/**
	 * Returns the index of the next panel. This panel has no next panel.
	 * 
	 * @return -1, as there is no next panel.
	 */
	public int getNextPanel() {
		// This is the last panel of the wizard.
		return -1;
	}

	/**
	 * Returns the index of the previous panel. This method is expected to
	 * return -1 if it does not have any previous panel.
	 * 
	 * @return the index of the previous panel, -1 if it does not have any
	 *         previous panel.
	 */
	public int getPreviousPanel() {
		//Disable the finish button
		finishButton.setEnabled(false);
		return 2;
	}

	/**
	 * Returns the argument that should be passed to the wizard panel directly
	 * after this method is called. This is used for passing arguments around
	 * from a wizard panel to the next.
	 * 
	 * @return an argument.
	 */
	public Object getNextArgument() {
		return vSphereRestoreWizardInfo;
	}

	/**
	 * Called by the WizardPanel constructor to create the main panel that is
	 * displayed in this panel.
	 * 
	 * @return the JPanel containing the summary, the pre restore check output
	 *         and the re-run button.
	 */
	protected Component createMainPanel() {
		// Create the panel.
		JPanel panel = new JPanel(new GridBagLayout());
		Insets zeroInsets = new Insets(5, 5, 5, 5);

		int yPosition = 0;
		// Create and add the summary panel to the main panel.
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		// Spans both columns so that the summary sits above the description and button row.
		constraints.gridwidth = 2;
		constraints.insets = new Insets(10, 5, 5, 5);
		panel.add(createSummaryPanel(), constraints);
		yPosition++;

		// add the summary text panel
		preRestoreSummaryTextPane = new JTextPane();
		preRestoreSummaryScrollPane = new JScrollPane();
		preRestoreSummaryScrollPane
				.setPreferredSize(new Dimension(300, 300));
		preRestoreSummaryScrollPane
				.setViewportView(preRestoreSummaryTextPane);
		preRestoreSummaryTextPane.setEditable(false);
		GridBagConstraints preRestoreConstraints = new GridBagConstraints();
		preRestoreConstraints.gridx = 0;
		preRestoreConstraints.gridy = yPosition;
		preRestoreConstraints.anchor = GridBagConstraints.NORTHWEST;
		preRestoreConstraints.fill = GridBagConstraints.BOTH;
		preRestoreConstraints.weightx = 1.0;
		// Only this row has weighty 1.0, so the text pane takes all the extra vertical space when
		// the dialog grows.
		preRestoreConstraints.weighty = 1.0;
		preRestoreConstraints.gridwidth = 2;
		preRestoreConstraints.insets = zeroInsets;
		panel.add(preRestoreSummaryScrollPane, preRestoreConstraints);
		yPosition++;

		// add the description
		ImageIcon descIcon = new ImageIcon(Util.getImage(LocalizedConstants.URL_GF_info));
		runPreRestoreCheckButtonDescLable = new JVLabel(
				Vsphere_ReRunPreRestoreCheckButtonDescLabel, descIcon, SwingConstants.LEFT);
		GridBagConstraints descConstraints = new GridBagConstraints();
		descConstraints.gridx = 0;
		// The description (column 0) and the button (column 1) share the last row.
		descConstraints.gridy = yPosition;
		descConstraints.anchor = GridBagConstraints.NORTHWEST;
		descConstraints.fill = GridBagConstraints.NONE;
		descConstraints.weightx = 0.0;
		descConstraints.weighty = 0.0;
		descConstraints.insets = zeroInsets;
		panel.add(runPreRestoreCheckButtonDescLable, descConstraints);
		// add the re-run pre restore button
		runPreRestoreCheckButton = new JVButton(
				Vsphere_RerunPreRestoreCheckButtonLabel);
		GridBagConstraints reRunPreRestoreCheckButtonconstraints = new GridBagConstraints();
		reRunPreRestoreCheckButtonconstraints.gridx = 1;
		reRunPreRestoreCheckButtonconstraints.gridy = yPosition;
		reRunPreRestoreCheckButtonconstraints.anchor = GridBagConstraints.NORTHEAST;
		reRunPreRestoreCheckButtonconstraints.fill = GridBagConstraints.NONE;
		reRunPreRestoreCheckButtonconstraints.weightx = 0.0;
		reRunPreRestoreCheckButtonconstraints.weighty = 0.0;
		reRunPreRestoreCheckButtonconstraints.insets = zeroInsets;
		panel.add(runPreRestoreCheckButton,
				reRunPreRestoreCheckButtonconstraints);
		runPreRestoreCheckButton.addActionListener(new PreRestoreCheckButtonActionHandler());

		return panel;
	} // createMainPanel()

	/**
	 * Called by createMainPanel() to create the summary panel.
	 * 
	 * @return the JPanel object containing the panel.
	 */
	public JPanel createSummaryPanel() {
		Insets zeroInsets = new Insets(5, 5, 5, 5);
		// Create the panel.
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Vsphere_summaryLabel));

		// Create the various items to be displayed in this panel
		recoveryInfoLabel = new JVLabel(Vsphere_restoreTypeOriginalLocLabel);

		vCloudVMNameLabel = new JVLabel(vCloud_VMNameLabel);
		vCloudVMNameValueLabel = new JVLabel();

		vCloudvAppNameLabel = new JVLabel(vCloud_vAppName);
		vCloudvAppValueLabel = new JVLabel();

		recoveryHostLabel = new JVLabel(
				Vsphere_proxyServerLabel);
		recoveryHostValueLabel = new JVLabel();

		transportModesLabel = new JVLabel(
				Vsphere_transferTypeNabel);
		transportModesValueLabel = new JVLabel();

		mediaServerLabel = new JVLabel(LAB_MEDIA_SERVER_RESTORE);
		// Stays "None" until initialize fills in the selected media server.
		mediaServerValueLabel = new JVLabel("None");

		// Add the summary infomation to the panel
		int yPosition = 0;
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(recoveryInfoLabel, constraints);
		yPosition++;

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		// The constraints object is reused for every row, so gridwidth 1 stays in effect until the
		// vApp row sets it back to 2.
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(vCloudVMNameLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(vCloudVMNameValueLabel, constraints);
		yPosition++;

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(vCloudvAppNameLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(vCloudvAppValueLabel, constraints);
		yPosition++;

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(recoveryHostLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(recoveryHostValueLabel, constraints);
		yPosition++;

		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(transportModesLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(transportModesValueLabel, constraints);
		yPosition++;

		// Add the media server label and value
		constraints.gridx = 0;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(mediaServerLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = yPosition;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(mediaServerValueLabel, constraints);

		yPosition++;

		// Add the vApp option panel
		constraints.gridx = 0;
		constraints.gridy = yPosition;
		// weightx is set only here, so earlier rows keep weight 0.
		constraints.weightx = 1.0;
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = zeroInsets;
		panel.add(createvAppOptionPanel(), constraints);

		return panel;

	} // createSummaryPanel

	public JPanel createvAppOptionPanel() {

		// Create the panel.
		JPanel panel = new JPanel(new GridBagLayout());

		vAppExistInfoLabel = new JVLabel();
		vAppOptionLabelOne = new JVLabel();
		vAppOptionLabelTwo = new JVLabel();

		// Create an image label to hold the Info icon.
		ImageIcon infoImage = new ImageIcon(URL_GF_info);
		JVLabel infoImageLabel = new JVLabel(infoImage);

		// Create the layout constraints
		GridBagConstraints constraints = new GridBagConstraints();

		// Add the components for the panel.
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0.0;
		// The icon spans rows 0 and 1, to the left of the info line and the first option line.
		constraints.gridheight = 2;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(5, 0, 5, 5);
		panel.add(infoImageLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = 0;
		// The weightx 1.0 set here carries over to both option rows, because the constraints
		// object is reused.
		constraints.weightx = 1.0;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(5, 0, 5, 5);
		panel.add(vAppExistInfoLabel, constraints);

		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		// A 20-pixel left inset indents the option lines under the info line.
		constraints.insets = new Insets(0, 20, 5, 0);
		panel.add(vAppOptionLabelOne, constraints);

		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.anchor = GridBagConstraints.NORTHEAST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 20, 5, 0);
		panel.add(vAppOptionLabelTwo, constraints);

		return panel;
	}

	/**
	 * Handler to handle "run pre recover validation" action from users.
	 */
	private class PreRestoreCheckButtonActionHandler implements ActionListener {
		/**
		 * Called when the re-run pre restore check button is clicked. Starts
		 * the pre restore validation.
		 * 
		 * @param e
		 *            action event.
		 */
		public void actionPerformed(ActionEvent e) {
			// load pre restore summary info
			bpVMReqProvider.performPreRestoreValidation();
		}
	}

	private class BpVMReqProvider extends IBpVMReqAdapter {
		/** build the validation parameters and send the pre restore validation request */
		private void performPreRestoreValidation() {

			setFooterText(LocalizedConstants.LB_Loading_preRecoveryCheck);
			VCloudRestoreSummaryPanel.this.setCursor(Cursor
					.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// clean the text area
			preRestoreSummaryTextPane.setText("");

			RestoreValidationParams restoreParams = new RestoreValidationParams();
			
			String orgVCServer = vSphereRestoreWizardInfo.getVmServer() ;
			// A null or empty VM server falls back to the ESX server name.
			if (orgVCServer == null || orgVCServer.equals("")) {
				orgVCServer = vSphereRestoreWizardInfo.getEsxServer();
			}
			restoreParams.setVcorEsxServer(orgVCServer);
			String orgResourcePool = vSphereRestoreWizardInfo.getResourcePool();
			// A null or empty resource pool falls back to the vApp name.
			if (orgResourcePool == null || orgResourcePool.equals("")) {
				orgResourcePool = vSphereRestoreWizardInfo.getVApp();
			}
			restoreParams.setResourcePoolorvApp(orgResourcePool);
			restoreParams.setDsRequirement(getDSRequirementHM());

			// set file data store list
			Vector fileRios = vSphereRestoreWizardInfo.getFileRios();
			ESXServerInfo.ChildNode selectedDataStore = vSphereRestoreWizardInfo
					.getDestinationDataStore();
			int size = fileRios.size();

			ArrayList tmpFileDataStoreArray = new java.util.ArrayList();
			for (int i = 0; i < size; i++) {
				RestoreInfoObject rio = (RestoreInfoObject) fileRios
						.elementAt(i);
				if (isVMDKfile(rio)) {
					tmpFileDataStoreArray.add(new VmdkTableRowData(rio,
							selectedDataStore));
				}
			}
			restoreParams.setFileDataStoreArray(tmpFileDataStoreArray);

			restoreParams
			.setDestinationPoxyServer(vSphereRestoreWizardInfo.getDestinationProxyServer());

			restoreParams.setVirtualMachine(vSphereRestoreWizardInfo
					.getVirtualMachine());
			restoreParams.setDataCentre(vSphereRestoreWizardInfo
					.getDataCentre());
			restoreParams.setFolder(vSphereRestoreWizardInfo.getFolder());
			restoreParams.setDataStore(vSphereRestoreWizardInfo.getDataStore());
			restoreParams.setOverWriteVM(vSphereRestoreWizardInfo
					.isOverWriteVM());
			restoreParams.setPerformIdentityRestore(vSphereRestoreWizardInfo
					.isPerformIdentityRestore());
			restoreParams.setUuid(vSphereRestoreWizardInfo.getUUID());
			restoreParams.setEsxServer(vSphereRestoreWizardInfo.getEsxServer());
			restoreParams.setTransferTypeValue(vSphereRestoreWizardInfo
					.getDestinationTransferTypeValue());

			// set vApp restore parameters
			restoreParams.setVCloudRestore(true);
			restoreParams.setVCloudServer(vSphereRestoreWizardInfo
					.getVCloudServer());
			restoreParams.setVCloudOrganization(vSphereRestoreWizardInfo
					.getVCloudOrganization());
			restoreParams.setVCloudOrgvDC(vSphereRestoreWizardInfo
					.getVCloudOrgVDC());
			restoreParams.setVCloudvApp(vSphereRestoreWizardInfo
					.getVCloudVApp());
			restoreParams.setRestoreToExistingvApp(vSphereRestoreWizardInfo
					.isRestoreIntoExistingvApp());
			restoreParams.setVCloudVM(vSphereRestoreWizardInfo
					.getVCloudVMName());
			restoreParams.setVCloudOverWritevApp(vSphereRestoreWizardInfo
					.isVCloudOverWritevApp());

			// set the catalog name
			restoreParams.setVCloudCatalog(vSphereRestoreWizardInfo
					.getVCloudCatalog());

			bpVMReqDelegate.doOriginalLocationPreRestoreValidation(
					vSphereRestoreWizardInfo.getServerName(), this,
					restoreParams);
		}

		/**
		 * Method to get the vmdk files datastore and free space requirements
		 * 
		 * Key --> vmdk file datastore Value --> size requirement
		 * 
		 */
		public HashMap getDSRequirementHM() {
			Vector rios = vSphereRestoreWizardInfo.getFileRios();
			int counter = 0;
			int size = rios.size();
			HashMap hm = new HashMap();

			for (int i = 0; i < size; i++) {
				RestoreInfoObject rio = (RestoreInfoObject) rios.elementAt(i);
				if (isVMDKfile(rio)) {
					Vector collectionVector = new java.util.Vector(1);
					collectionVector.add(rio);
					double sizeInBytes = Utility.getSizeInBytes(collectionVector);
					String vmdkDS = getVMDKDataStoreName(rio.m_path);

					// value in MB
					if (!hm.containsKey(vmdkDS)) {
						hm.put(vmdkDS, new Double(sizeInBytes / (1024 * 1024)));
					} else {
						Double dvalue = (Double) hm.get(vmdkDS);
						if (dvalue != null) {
							double tempValue = dvalue.doubleValue()
									+ (sizeInBytes / (1024 * 1024));
							hm.put(vmdkDS, new Double(tempValue));
						}
					}
				}
			}

			return hm;
		}

		public String getVMDKDataStoreName(String fileName) {
			String dsName = "";

			int index = fileName.indexOf("/");
			if (index != -1) {
				// Returns the text between the first "/" and the next "/". For example,
				// "/ds1/vm1/disk.vmdk" gives "ds1". A path with no "/" gives "".
				dsName = fileName.substring(index + 1,
						fileName.indexOf("/", index + 1));
			}

			return dsName;

		}

		//@see vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter#preRestoreValidationUpdated(vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent)
		public void preRestoreValidationUpdated(BpVMReqEvent bvre) {

			ArrayList preRestoreValidationList = (ArrayList) bvre.getReturnValue();
			// Set to true on every reply, before the list is handled.
			vSphereRestoreWizardInfo.setVmWithSameNameExist(true);
			ArrayList retVal = Utility.handleValidationList(preRestoreValidationList,
					vSphereRestoreWizardInfo,
					1);


			SimpleAttributeSet attrSet = BOLD_BLACK;

			// Every message returned by the handler is appended in bold black, one per line.
			for(Iterator i = retVal.iterator();i.hasNext();) {
				String message = (String)i.next();
				insertText(message + "\n", attrSet);
			}

			// Enable the finish button
			finishButton.setEnabled(true);
			VCloudRestoreSummaryPanel.this.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setFooterText("");
		}

		/** do not pop up exception dialog */
		public void portalException(PortalExceptionEvent e) {

			// Enable the finish button
			finishButton.setEnabled(true);
			setFooterText("");
			VCloudRestoreSummaryPanel.this.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			// handle pre restore validation failures
			if (e.getOperation() == BpVMReqEvent.BPVMREQ_PRE_RESTORE_EVENT) {
				// set the error message in the text area
				SimpleAttributeSet attrSet = RED;
				// The status code is turned into a string so it can fill the localized message.
				String statusCode = e.getPortalException().getStatusCode() + "";
				String message = Util.format(
						LocalizedConstants.Vsphere_Error_While_PreRestoreValidation,
						statusCode);
				insertText(message + "\n", attrSet);
			}
		}
	} // BpVMReqProvider

	/**
	 * Appends the message to the pre restore summary text pane.
	 * 
	 * @param message
	 * @param attrSet
	 */
	protected void insertText(String message, AttributeSet attrSet) {
		try {
			preRestoreSummaryTextPane.getDocument().insertString(
					preRestoreSummaryTextPane.getDocument().getLength(),
					message, attrSet);
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Called by the controlling dialog just before this panel is displayed. The
	 * argument is the same as the argument returned by the getNextArgument()
	 * method of the previous panel if any, null for the first panel. The code
	 * in here will depend on the information obtained from the previous panels.
	 * 
	 * @param argument
	 *            the data needed to initialize this panel.
	 */
	public void initialize(Object argument) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);

		//Disable the finish button
		finishButton.setEnabled(false);

		//clean prevalidation summary panel
		preRestoreSummaryTextPane.setText("");

		// VM Name
		if (vSphereRestoreWizardInfo.getVCloudVMName() != null
				&& !vSphereRestoreWizardInfo.getVCloudVMName().equals("")) {
			vCloudVMNameValueLabel
			.setText(vSphereRestoreWizardInfo.getVCloudVMName());
			vCloudVMNameValueLabel
			.setToolTipText(vSphereRestoreWizardInfo.getVCloudVMName());
		} else {
			vCloudVMNameValueLabel.setText("None");
		}

		// vApp Name
		if (vSphereRestoreWizardInfo.getVCloudVApp() != null
				&& !vSphereRestoreWizardInfo.getVCloudVApp().equals("")) {
			vCloudvAppValueLabel
			.setText(vSphereRestoreWizardInfo.getVCloudVApp());
			vCloudvAppValueLabel
			.setToolTipText(vSphereRestoreWizardInfo.getVCloudVApp());
		} else {
			vCloudvAppValueLabel.setText("None");
		}

		// vAppExistInfoLabel & vAppOptionLabelOne

		if(vSphereRestoreWizardInfo.isVAppExistInvCloud()) {
			String vAppExistInfo = "";
			String vAppOpetionOne = "";
			String vAppOpetionTwo = "";

			if(vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
				// vApp exists but as a template we need to warn user about it
				vAppExistInfo = Util.format(vCloud_vAppExistAsTemplateSummaryPageLabel, vSphereRestoreWizardInfo
						.getVCloudVApp());
				vAppOpetionOne = vCloud_creatNewvAppTemplateSummaryPageLabel;

				// The second option line appears only when the vApp holds at least one VM, and it
				// shows their count.
				if(vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
					vAppOpetionTwo = Util.format(vCloud_deleteallVMInvAppTemplateLabel,
						vSphereRestoreWizardInfo.getVAppVMList().size());
				}
			} else {

				vAppExistInfo = Util.format(vCloud_vAppExistInfoLabel, vSphereRestoreWizardInfo
						.getVCloudVApp());

				if(vSphereRestoreWizardInfo.isRestoreIntoExistingvApp()) {
					vAppOpetionOne = LB_restoreIntoExistingvAppLabel;

					// With restore into an existing vApp, the second line appears only when
					// overwriting the VM is selected.
					if(vSphereRestoreWizardInfo.isOverWriteVM()) {
						vAppOpetionTwo =  Util.format(vCloud_overwirteVMsSummaryPageLabel, vSphereRestoreWizardInfo.getVCloudVMName());
					}
				} else {
					vAppOpetionOne = vCloud_creatNewvAppSummaryPageLabel;

					if(vSphereRestoreWizardInfo.getVAppVMList().size()>0) {
						vAppOpetionTwo = Util.format(vCloud_deleteallVMSummaryPageLabel,
								 vSphereRestoreWizardInfo.getVAppVMList().size());
					}

				}
			}

			vAppExistInfoLabel.setText(vAppExistInfo);
			vAppExistInfoLabel.setToolTipText(vAppExistInfo);

			vAppOptionLabelOne.setText(vAppOpetionOne);
			vAppOptionLabelTwo.setText(vAppOpetionTwo);
			vAppOptionLabelTwo.setToolTipText(vAppOpetionTwo);
		} else {

			String vAppExistInfo = Util.format(vCloud_vAppNotExistSummaryPageLabel, vSphereRestoreWizardInfo
					.getVCloudVApp());
			vAppExistInfoLabel.setText(vAppExistInfo);
			vAppExistInfoLabel.setToolTipText(vAppExistInfo);

			vAppOptionLabelOne.setText("");
			vAppOptionLabelTwo.setText("");
		}

		if (vSphereRestoreWizardInfo.getDestinationProxyServer() != null
				&& !vSphereRestoreWizardInfo.getDestinationProxyServer()
				.equals("")) {
			recoveryHostValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
			recoveryHostValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationProxyServer());
		} else {
			recoveryHostValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getDestinationTransferType() != null
				&& !vSphereRestoreWizardInfo.getDestinationTransferType()
				.equals("")) {

			transportModesValueLabel.setText(vSphereRestoreWizardInfo
					.getDestinationTransferType());
			transportModesValueLabel.setToolTipText(vSphereRestoreWizardInfo
					.getDestinationTransferType());
		} else {
			transportModesValueLabel.setText("None");
		}

		if (vSphereRestoreWizardInfo.getSelectedMediaServer() != null
				&& !vSphereRestoreWizardInfo.getSelectedMediaServer().equals(
				"")) {
			mediaServerValueLabel.setText(vSphereRestoreWizardInfo
					.getSelectedMediaServer());
		} else {
			mediaServerValueLabel.setText("None");
		}

		setFooterText("");
	}

	/**
	 * Gets the help topic information for this panel.
	 * 
	 * @return the HelpTopicInfo object for this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo() {

		String module = "Client";
		String topic = "VCLOUD_ORIGINAL_RESTORE_SUMMARY_PANEL";

		// Created on first request and cached.
		if (m_helpTopicInfo == null) {

			m_helpTopicInfo = new HelpTopicInfo(module, topic);
		}

		return m_helpTopicInfo;
	}

}
