/*
 * Abstract base for the pages of a vSphere virtual machine restore wizard, sharing one
 * VsphereRestoreWizardInfo object across them. The constructor passes that object's argument
 * supplier to the superclass, stores the object, then asks the subclass for its body through
 * createMainPanel. A subclass that shows backup details must call createBackupInfoPanel before
 * initializeBackInfoPanelValues, because the value labels are created only in the first call and
 * the second writes into them. Smaller helpers format the VM version, test for a
 * FlashBackup-Windows policy and spot VMDK file names.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * <B>VsphereWizardPanel abstract class .</B>
 * 
 */
public abstract class VsphereWizardPanel extends FormattedWizardPanel 
implements vrts.nbu.client.JBP.LocalizedConstants {

	/**
	 * Lower and upper case disk suffixes for isVMDKfile; only these two exact spellings are
	 * searched for, so a mixed-case name such as "disk.Vmdk" does not match.
	 */
	private static final String vmdk = ".vmdk";
	private static final String VMDK =".VMDK";
	/**
	 * Returned by getVMVersionValue when the version text has no hyphen; it is the same text the
	 * panel writes for any missing value.
	 */
	public static final String NO_VALUE = "None";
	public static final String DASH_TEXT = "---";

	protected HelpTopicInfo m_helpTopicInfo;
	/**
	 * Wizard state shared by the pages; set before createMainPanel runs, so a subclass may read it
	 * while building its body, and it can be replaced later through the setter.
	 */
	protected VsphereRestoreWizardInfo m_vSphereWizardInfo;

	/**
	 * The titled grid built by createBackupInfoPanel; it and every label field below stay null
	 * until that method runs.
	 */
	private JPanel backupInfoPanel;
	private JVLabel vcLabel;
	private JVLabel vcValueLabel;

	private JVLabel vmNameLabel;
	private JVLabel vmNameValueLabel;

	/**
	 * Protected, unlike the other pairs, so subclasses can reach the backup reference row
	 * directly.
	 */
	protected JVLabel backupReferenceLabel;
	protected JVLabel backupReferenceValueLabel;

	private JVLabel dataCentreLabel;
	private JVLabel dataCentreValueLabel;

	private JVLabel folderLabel;
	private MultilineLabel folderValueLabel;

	private JVLabel vmResourcePoolLabel;
	private MultilineLabel vmResourcePoolValueLabel;

	private JVLabel vmvAppLabel;
	private MultilineLabel vmvAppValueLabel;


	private JVLabel esxServerLabel;
	private JVLabel esxServerValueLabel;

	private JVLabel vmDataStoreLabel;
	private JVLabel vmDataStoreValueLabel;

	private JVLabel vmBIOSUUIDLabel;
	private JVLabel vmBIOSUUIDValueLabel;

	private JVLabel virtualMachineHostNameLabel;
	private JVLabel virtualMachineHostNameValueLabel;

	//Added new information fields
	private JVLabel dnsName = null;
	/**
	 * Explicitly null until createBackupInfoPanel creates it, like the other fields in this group.
	 */
	private MultilineLabel dnsNameValue = null;

	private JVLabel template = null;
	private JVLabel templateValue = null;

	private JVLabel cluster = null;
	private JVLabel clusterValue = null;
	
	private JVLabel vmInstanceUUIDLabel;
	private JVLabel vmInstanceUUIDValueLabel;
	
	//VM version and excluded disks
	private JVLabel lblNoteOnDisksExcluded;
	/**
	 * Holds the formatted list of excluded disk kinds; shown or hidden together with the note
	 * label above it.
	 */
	private MultilineLabel lblDisksExcludedValue;
	private JVLabel lblVMVersion;
	private JVLabel lblVMVersionValue;

	/**
	 * vSphereWizardInfo must not be null, since its argument supplier is read in the super call.
	 */
	public VsphereWizardPanel(int pageType, VsphereRestoreWizardInfo vSphereWizardInfo, String title, String helpKey){
		super(pageType, null, vSphereWizardInfo.getDefaultWizardArgSupplier(), title,
				helpKey, null, null, 0, 0);
		m_vSphereWizardInfo = vSphereWizardInfo;
		// createMainPanel runs inside this constructor, before any field initializers of the
		// subclass have run, so a subclass must not rely on its own initialized fields there;
		// m_vSphereWizardInfo is already set.
		setBody(createMainPanel());
		setFooterText(LB_To_continue_click_Next);
	}

	/**
	 * Builds the page-specific content placed in the wizard body; called once, from the
	 * constructor.
	 */
	protected abstract java.awt.Component createMainPanel();

	/**
	 * Should be implemented by each step to clear up any data structures
	 * 
	 */
	public void cleanup(){
	}

	/**
	 * Reports no background work by default; a page that runs long tasks can override this.
	 */
	public boolean isBusy(){
		return false;
	}

	/**
	 * Every page derived from this class reports a help page by default.
	 */
	public boolean helpPageAvailableHere() {
		return true;
	}



	/**
	 * Returns text area with given text and width
	 */
	protected JPanel getTextPanel(String contents, int width) {
		// The column count bounds the text width, and the label is sized to the page's preferred
		// width with height 1 before layout.
		MultilineLabel m_textArea = new MultilineLabel(contents);
		JPanel panel = new JPanel(new GridBagLayout());
		m_textArea.setColumns(width);
		m_textArea.setSize(getPreferredWidth(), 1);

		// Placed at the top left with fill NONE and horizontal weight 1.0, so the label keeps its
		// own size while the cell takes up any spare width.
		GUIHelper.addTo(
				panel, m_textArea, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0,0, 0, 0), 1.0,
				0.);

		return panel;
	}

	public VsphereRestoreWizardInfo getVsphereRestoreWizardInfo(){
		return m_vSphereWizardInfo;
	}

	public void setVsphereRestoreWizardInfo(VsphereRestoreWizardInfo vSphereWizardInfo){
		m_vSphereWizardInfo = vSphereWizardInfo;
	}
	
	/**
	 * Default accepts the page without checks; subclasses override to block moving on.
	 */
	protected boolean validatePage() {
		return true;
	}
	
	////////////////////////////////////////////////////////////////////
    // To show backup information - vcenter, vm , replication host name
	///////////////////////////////////////////////////////////////////	
	
	protected JPanel createBackupInfoPanel(String lblText) {
		

		// Grid layout: columns 0 and 1 hold label/value pairs for VM name, BIOS UUID, instance
		// UUID, host name, DNS name, template, vCenter and datacenter in rows 0 to 7. Columns 2
		// and 3 hold cluster, ESX server, folder, resource pool, vApp, datastore, backup reference
		// and VM version in the same rows. Rows 8 and 9 span all four columns for the
		// excluded-disks note and list.
		GridBagConstraints gridBagConstraints;

		// One Insets object shared by every cell except the two bottom rows, which use their own.
		final Insets insets = new Insets(3, 7, 3, 3);

		// Each call builds new labels and overwrites the fields, so only the most recently built
		// panel is filled by initializeBackInfoPanelValues.
		backupInfoPanel = new JPanel(new GridBagLayout());
		backupInfoPanel.setBorder(BorderFactory.createTitledBorder(lblText));

		vcLabel = new JVLabel(Vsphere_vcLabel);
		vcValueLabel = new JVLabel("");

		vmNameLabel = new JVLabel(Vsphere_displayNameLabel);
		vmNameValueLabel = new JVLabel("");

		dataCentreLabel = new JVLabel(Vsphere_datacentreFolderLabel);
		dataCentreValueLabel = new JVLabel("");

		folderLabel = new JVLabel(Vsphere_folderLabel);
		folderValueLabel = new MultilineLabel("");

		vmResourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel);
		vmResourcePoolValueLabel =  new MultilineLabel("");

		vmvAppLabel = new JVLabel(Vsphere_vAppLabel);
		vmvAppValueLabel = new MultilineLabel("");

		esxServerLabel = new JVLabel(Vsphere_esxServerLabel);
		esxServerValueLabel = new JVLabel("");

		vmDataStoreLabel = new JVLabel(Vsphere_dataStoreLabel);
		vmDataStoreValueLabel = new JVLabel("");

		vmBIOSUUIDLabel = new JVLabel(Vsphere_biosUuidLabel);
		vmBIOSUUIDValueLabel = new JVLabel("");
		
		vmInstanceUUIDLabel = new JVLabel(Vsphere_instanceUuidLabel);
		vmInstanceUUIDValueLabel = new JVLabel("");

		backupReferenceLabel = new JVLabel(Vsphere_backupReferenceLabel);
		backupReferenceValueLabel = new JVLabel("");

		virtualMachineHostNameLabel = new JVLabel(Vsphere_hostNameLabel);
		virtualMachineHostNameValueLabel = new JVLabel("");

		//Added new information fields

		dnsName = new JVLabel(Vsphere_dnsNamelLabel);
		// DNS name, template, cluster and VM version start as "None" while the other values start
		// empty; initializeBackInfoPanelValues overwrites all of them.
		dnsNameValue = new MultilineLabel("None");

		template = new JVLabel(Vsphere_templateLabel);
		templateValue = new JVLabel("None");

		cluster = new JVLabel(Vsphere_clusterLabel);
		clusterValue = new JVLabel("None");
		
		// The note carries a warning icon to the left of its text and stays hidden unless some
		// disk kind was skipped.
		lblNoteOnDisksExcluded = new JVLabel(Vsphere_ExcludedDisksNote,new ImageIcon(Util.getImage(URL_GF_warning)),SwingConstants.LEFT);		
		// Starts empty; its text is set only when at least one disk kind was excluded.
		lblDisksExcludedValue =  new MultilineLabel();
		lblVMVersion= new JVLabel(Vsphere_VMVersion);
		lblVMVersionValue= new JVLabel("None");

		//VM Name, Folder
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmNameValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		// A weight of 0 here does not narrow column 0, because GridBagLayout uses the largest
		// weight among a column's cells and the other cells in this column use 1.0.
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmBIOSUUIDLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmBIOSUUIDValueLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmInstanceUUIDLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmInstanceUUIDValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(virtualMachineHostNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(virtualMachineHostNameValueLabel, gridBagConstraints);

		// DNS Name
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(dnsName, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// The multiline values (DNS name, folder, resource pool, vApp) fill their cell
		// horizontally, so they get the full column width to wrap in.
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(dnsNameValue, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(template, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(templateValue, gridBagConstraints);

		//VC, DataCentre, Resource Pool, Datastore
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;	
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vcLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vcValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(dataCentreLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(dataCentreValueLabel, gridBagConstraints);

		//Cluster
		gridBagConstraints = new GridBagConstraints();
		// The right-hand pairs start again at row 0, in columns 2 and 3.
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(cluster, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(clusterValue, gridBagConstraints);

		// ESX Server
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(esxServerLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(esxServerValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(folderLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(folderValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmResourcePoolLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmResourcePoolValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmvAppLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmvAppValueLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmDataStoreLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(vmDataStoreValueLabel, gridBagConstraints);


		//Backup Reference
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(backupReferenceLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(backupReferenceValueLabel, gridBagConstraints);
		
		
		//VM version
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		// Explicitly one column wide, the GridBagConstraints default.
		gridBagConstraints.gridwidth = 1; //Default
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(lblVMVersion, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridwidth = 1; //Default
		gridBagConstraints.insets = insets;
		backupInfoPanel.add(lblVMVersionValue, gridBagConstraints);
		
		//Excluded Disks Details
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		// Spans all four columns so the note runs under both pairs; the bottom inset of 0 keeps it
		// close to the list below.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.insets = new Insets(3, 7, 0, 3);
		backupInfoPanel.add(lblNoteOnDisksExcluded, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.gridwidth = 4;
		// A left inset of 70 pixels indents the excluded-disk list under the note.
		gridBagConstraints.insets = new Insets(0, 70, 3, 3);
		backupInfoPanel.add(lblDisksExcludedValue, gridBagConstraints);
		

		return backupInfoPanel;
	}



	/**
	 * Precondition: createBackupInfoPanel has already run, or the label fields are null. For each
	 * text property, a value that is non-null and not blank after trimming is shown, else "None".
	 * Most values also set their tooltip to the full text. Host name, backup reference and
	 * template set no tooltip.
	 */
	protected void initializeBackInfoPanelValues(VsphereRestoreWizardInfo vSphereWizardInfo)	
	{				

		// The vCenter value is shown only when the server type equals "1", ignoring case; any
		// other type shows "None", whatever getVmServer holds.
		if(vSphereWizardInfo.getVmServerType().equalsIgnoreCase(String.valueOf(1)))
			vcValueLabel.setText(vSphereWizardInfo.getVmServer());
		else
			vcValueLabel.setText("None");

		if(vSphereWizardInfo.getVirtualMachineHostName() != null && vSphereWizardInfo.getVirtualMachineHostName().trim().length() > 0){
			virtualMachineHostNameValueLabel.setText(vSphereWizardInfo.getVirtualMachineHostName());
			virtualMachineHostNameValueLabel.setText(vSphereWizardInfo.getVirtualMachineHostName());
		}else {

			virtualMachineHostNameValueLabel.setText("None");

		}

		if(vSphereWizardInfo.getVirtualMachine() != null && vSphereWizardInfo.getVirtualMachine().trim().length() > 0){
			vmNameValueLabel.setText(vSphereWizardInfo.getVirtualMachine());
			vmNameValueLabel.setToolTipText(vSphereWizardInfo.getVirtualMachine());
		}else {
			vmNameValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getDataCentre() != null && vSphereWizardInfo.getDataCentre().trim().length() > 0){
			dataCentreValueLabel.setText(vSphereWizardInfo.getDataCentre());
			dataCentreValueLabel.setToolTipText(vSphereWizardInfo.getDataCentre());
		}else {
			dataCentreValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getFolder() != null && vSphereWizardInfo.getFolder().trim().length() > 0){
			folderValueLabel.setText(vSphereWizardInfo.getFolder());
			folderValueLabel.setToolTipText(vSphereWizardInfo.getFolder());
		}else {
			folderValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getResourcePool() != null && vSphereWizardInfo.getResourcePool().trim().length() > 0){
			vmResourcePoolValueLabel.setText(vSphereWizardInfo.getResourcePool());
			vmResourcePoolValueLabel.setToolTipText(vSphereWizardInfo.getResourcePool());
		}else {
			vmResourcePoolValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getVApp() != null && vSphereWizardInfo.getVApp().trim().length() > 0){
			vmvAppValueLabel.setText(vSphereWizardInfo.getVApp());
			vmvAppValueLabel.setToolTipText(vSphereWizardInfo.getVApp());
		}else {
			vmvAppValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getEsxServer() != null && vSphereWizardInfo.getEsxServer().trim().length() > 0){
			esxServerValueLabel.setText(vSphereWizardInfo.getEsxServer());
			esxServerValueLabel.setToolTipText(vSphereWizardInfo.getEsxServer());
		}else {
			esxServerValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getDataStore() != null && vSphereWizardInfo.getDataStore().trim().length() > 0){
			vmDataStoreValueLabel.setText(vSphereWizardInfo.getDataStore());
			vmDataStoreValueLabel.setToolTipText(vSphereWizardInfo.getDataStore());
		}else {
			vmDataStoreValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getBiosUUID() != null && vSphereWizardInfo.getBiosUUID().trim().length() > 0){
			vmBIOSUUIDValueLabel.setText(vSphereWizardInfo.getBiosUUID());
			vmBIOSUUIDValueLabel.setToolTipText(vSphereWizardInfo.getBiosUUID());
		}else {
			vmBIOSUUIDValueLabel.setText("None");
		}
		
		if(vSphereWizardInfo.getInstanceUUID() != null && vSphereWizardInfo.getInstanceUUID().trim().length() > 0){
			vmInstanceUUIDValueLabel.setText(vSphereWizardInfo.getInstanceUUID());
			vmInstanceUUIDValueLabel.setToolTipText(vSphereWizardInfo.getInstanceUUID());
		}else {
			vmInstanceUUIDValueLabel.setText("None");
		}

		if(vSphereWizardInfo.getBackupReference() != null && vSphereWizardInfo.getBackupReference().trim().length() > 0){
			backupReferenceValueLabel.setText(vSphereWizardInfo.getBackupReference());
		}else {
			backupReferenceValueLabel.setText("None");
		}

		//Added new information fields

		if(vSphereWizardInfo.getDnsName() != null && vSphereWizardInfo.getDnsName().trim().length() > 0){
			dnsNameValue.setText(vSphereWizardInfo.getDnsName());
			dnsNameValue.setToolTipText(vSphereWizardInfo.getDnsName());
		}else {
			dnsNameValue.setText("None");
		}

		if(vSphereWizardInfo.getTemplate() != null && vSphereWizardInfo.getTemplate().trim().length() > 0){
			templateValue.setText(vSphereWizardInfo.getTemplate());
		}else {
			templateValue.setText("None");
		}

		if(vSphereWizardInfo.getCluster() != null && vSphereWizardInfo.getCluster().trim().length() > 0){
			clusterValue.setText(vSphereWizardInfo.getCluster());
			clusterValue.setToolTipText(vSphereWizardInfo.getCluster());
		}else {
			clusterValue.setText("None");
		}
		
		// The raw version is checked for null and blank here, because getVMVersionValue reads it
		// without checking.
		if(vSphereWizardInfo.getVMVersion() != null && vSphereWizardInfo.getVMVersion().trim().length() > 0){
			lblVMVersionValue.setText(getVMVersionValue(vSphereWizardInfo));
		}else {
			lblVMVersionValue.setText("None");
		}

		// When none of the four skip flags is set, both the note and the list are hidden, so the
		// bottom two rows take no visible space.
		if(!vSphereWizardInfo.isIndependentDisksSkipped() && !vSphereWizardInfo.isRdmDisksSkipped() && !vSphereWizardInfo.isBootDisksSkipped() && !vSphereWizardInfo.isDataDisksSkipped()){
			lblDisksExcludedValue.setVisible(false);
			lblNoteOnDisksExcluded.setVisible(false);
		}else{
			// Builds a comma-separated list in the fixed order boot, data, independent, RDM,
			// adding a comma only before entries after the first. For example, data and RDM
			// skipped gives Vsphere_DataDisk + "," + Vsphere_RDMDisk, with no space after the
			// comma.
			StringBuilder disks =new StringBuilder();
			
			if(vSphereWizardInfo.isBootDisksSkipped()){
				disks.append(Vsphere_BootDisk);
			}
			
			if(vSphereWizardInfo.isDataDisksSkipped()){
				if(disks.toString().length()>0)
					disks.append(",");
				disks.append(Vsphere_DataDisk);
			}
			if(vSphereWizardInfo.isIndependentDisksSkipped()){
				if(disks.toString().length()>0)
					disks.append(",");
				disks.append(Vsphere_IndependentDisk);
			}
			if(vSphereWizardInfo.isRdmDisksSkipped()){
				
				if(disks.toString().length()>0)
					disks.append(",");
				disks.append(Vsphere_RDMDisk);
			}
			lblNoteOnDisksExcluded.setVisible(true);
			lblDisksExcludedValue.setVisible(true);
			// The joined list is put into the Vsphere_ExcludedDisksValue message through
			// Util.format before it is shown.
			lblDisksExcludedValue.setText(Util.format(Vsphere_ExcludedDisksValue, disks.toString()));
		}	
	}
	
		
	/**
	 * Takes the text after the first hyphen of the VM version, parses it as an integer and returns
	 * it in decimal. For example, "vmx-13" gives "13" and "vmx-08" gives "8", since parsing drops
	 * leading zeros. Without a hyphen it returns NO_VALUE. An empty or non-numeric suffix makes
	 * Integer.parseInt throw NumberFormatException, which reaches the caller. The version must not
	 * be null.
	 */
	protected String getVMVersionValue(VsphereRestoreWizardInfo vSphereWizardInfo){
		
		String vmVersion = NO_VALUE;
				
		int indexOfhyphen = vSphereWizardInfo.getVMVersion().indexOf('-');
		
		if (indexOfhyphen != -1)
		{				
				Integer intVersion = Integer.parseInt(vSphereWizardInfo.getVMVersion().substring(indexOfhyphen+1, vSphereWizardInfo.getVMVersion().length()));
				return String.valueOf(intVersion);	
		}
		
		return vmVersion;		
	}

	/**
	 * Hook invoked when the page becomes visible; empty here.
	 */
	protected void pageShown(){	
		//This function is overridden by derived classes so no code here
	}
	
	/**
	 * checks if policy is a FlashBackup-Windows policy
	 */
	protected boolean isPolicyFlashBackup(){
		// Exact, case-sensitive comparison of the wizard's policy type against CTST_FBU_WINDOWS.
		return getVsphereRestoreWizardInfo().getPolicyType().equals(CTST_FBU_WINDOWS);
	}
	/**
	 * checks if the selected file is a VMDK file
	 */
	protected boolean isVMDKfile(RestoreInfoObject rimInfo){
		
		// The suffix may appear anywhere in the name, not only at the end, so "disk.vmdk" and
		// "a.VMDK.bak" both count. The upper-case form is tried first, then the lower-case one.
		String isDisk = rimInfo.getFileName();
		int index = isDisk.indexOf(VMDK);
		if(index >= 0)
			return true;
		else {
			index = isDisk.indexOf(vmdk);
			if(index >= 0)
				return true;
		}
		return false;
	}

}
