/*
 * Swing panel that gathers a virtual-machine restore's choices for a RestoreDialog: entire VM or
 * data files only, three entire-VM sub-options, VM server, staging machine and staging location,
 * plus an optional job priority override. The constructor builds every widget in initComponents,
 * then selects the entire-VM radio and disables the priority controls. Because the listeners are
 * registered first, these calls already drive the initial enabled state. Edits to either editable
 * combo or to the staging text run checkAndEnableRestoreButton, which pushes one enabled flag back
 * to the owning dialog. The dialog fills the combos and mount point through the setters and reads
 * the user's choices back through the getters.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.HostGenderInfoProvider;

/**
 * The LAB_ label texts used throughout are not declared in this class and are reached unqualified
 * through the LocalizedConstants interface.
 */
public class RestoreVMOptionsPanel extends JPanel implements LocalizedConstants {

    private JVRadioButton doNotReplaceVMRadio;
    /**
     * Makes the entire-VM and data-files radios mutually exclusive. Choosing data files deselects
     * the entire-VM radio, which fires that radio's listener with isSelected false; this is how
     * the entire-VM controls get disabled.
     */
    private ButtonGroup fullOrPartialGroup;
    /**
     * Holds replaceVMRadio, which setEntireVMOptions selects each time the entire-VM controls are
     * enabled.
     */
    private ButtonGroup fullVMGroup;
    private JVLabel ifVMExistsLabel;
    private LightComboBox proxyServerCombo;
    private JVRadioButton replaceVMRadio;
    private JPanel restoreDestinationPanel;
    private JVRadioButton restoreEntireVMRadio;
    private JPanel restoreOptionsPanel;
    private JVLabel stagingLocationLabel;
    private CommonTextField stagingLocationTextField;
    private JVLabel stagingMachineLabel;
    private JVRadioButton vmDataFilesRadio;
    private LightComboBox vmServerCombo;
    private JVLabel vmServerLabel;
    /**
     * Owning dialog; it receives enableRestoreButton after every validation pass, so it must be
     * non-null before any combo or text event arrives.
     */
    private RestoreDialog restoreDialogReference;
    private JVLabel lblWarning;
    private JVNumberSpinner jobPrioritySpinner;
    private JPanel jobPriorityPanel;
    /**
     * The spinner value only matters while this box is ticked; getVMJobPriority returns -1
     * otherwise.
     */
    private CommonCheckBox overrideDefaultPriority;
    private CommonLabel jobLabel;
    private CommonLabel jobInfoLabel;
    
    /** Creates new form RestoreVMOptionsPanel */
    public RestoreVMOptionsPanel(RestoreDialog restoreDialogRef) {
	restoreDialogReference = restoreDialogRef;
	// setDefaultVMOption and setJobPriorityState both touch widgets that initComponents creates,
	// so this order must be kept or they would hit null fields.
	initComponents();
        setDefaultVMOption();
        setJobPriorityState(false);
    }
    
    private void initComponents() {
	GridBagConstraints gridBagConstraints1;

	fullVMGroup = new ButtonGroup();
	fullOrPartialGroup = new ButtonGroup();
	restoreOptionsPanel = new JPanel();
	restoreEntireVMRadio = new JVRadioButton();
	replaceVMRadio = new JVRadioButton();
	doNotReplaceVMRadio = new JVRadioButton();
	vmDataFilesRadio = new JVRadioButton();
	ifVMExistsLabel = new JVLabel();
	restoreDestinationPanel = new JPanel();
	vmServerLabel = new JVLabel();
	stagingMachineLabel = new JVLabel();
	stagingLocationLabel = new JVLabel();
	stagingLocationTextField = new CommonTextField();
	vmServerCombo = new LightComboBox();
	proxyServerCombo = new LightComboBox();
        lblWarning = new JVLabel();
	
	MultilineLabel multilineLabel1 = new MultilineLabel(3, 45);
	MultilineLabel multilineLabel2 = new MultilineLabel(3, 45);
        // These three entire-VM sub-option boxes are fields declared near the end of the class
        // with null initializers. Instance initializers run before the constructor body, so the
        // assignments made here are not overwritten.
        universalUniqueIdentifier = new CommonCheckBox();
        universalUniqueIdentifier.setText(LAB_UNIVERSALIDENTIFIER_RESTORE);

	networkInterfaces = new CommonCheckBox();
        networkInterfaces.setText(LAB_NETWORKINTERFACE_RESTORE);

	backingDevice = new CommonCheckBox();
        backingDevice.setText(LAB_BACKINGDEVICE_RESTORE);

        // Outer grid: row 0 holds the restore options, row 1 the destinations, row 2 the job
        // priority panel and row 3 the warning label, all in column 0.
        setLayout(new GridBagLayout());
        
        restoreOptionsPanel.setLayout(new GridBagLayout());
	restoreOptionsPanel.setBorder(BorderFactory.createTitledBorder(LAB_RESTORE_OPTIONS));
	fullOrPartialGroup.add(restoreEntireVMRadio);
	restoreEntireVMRadio.setText(LAB_RESTORE_ENTIRE_VM);
	// Fires on both selection and deselection of the entire-VM radio, so one handler covers
	// switching into and out of entire-VM mode.
	restoreEntireVMRadio.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
		    restoreEntireVMRadioItemStateChanged(evt);
		}
	    });
        
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(10, 5, 0, 0);
	restoreOptionsPanel.add(restoreEntireVMRadio, gridBagConstraints1);

	multilineLabel1.setText(LAB_RESTORE_ENTIRE_VM_INFO);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
	restoreOptionsPanel.add(multilineLabel1, gridBagConstraints1);

	fullVMGroup.add(replaceVMRadio);

        // Rows 2 to 4 hold the sub-option checkboxes with a 30-pixel left inset. This indents them
        // under the entire-VM radio and its description, ahead of the data-files radio at row 5.
        gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 2;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 30, 0, 0);
	restoreOptionsPanel.add(universalUniqueIdentifier, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 30, 0, 0);
	restoreOptionsPanel.add(networkInterfaces, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 4;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 30, 0, 0);
	restoreOptionsPanel.add(backingDevice, gridBagConstraints1);


	fullOrPartialGroup.add(vmDataFilesRadio);
	vmDataFilesRadio.setText(LAB_RESTORE_ONLY_VMDKS);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(10, 5, 0, 0);
	restoreOptionsPanel.add(vmDataFilesRadio, gridBagConstraints1);

	multilineLabel2.setText(LAB_RESTORE_ONLY_VMDKS_INFO);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 6;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 10, 0, 10);
	restoreOptionsPanel.add(multilineLabel2, gridBagConstraints1);

	// Both titled panels get weight 1.0 in each direction, so they share any extra space, while
	// the priority panel and warning keep their preferred height.
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(10, 20, 5, 10);
	add(restoreOptionsPanel, gridBagConstraints1);

	restoreDestinationPanel.setLayout(new GridBagLayout());
	restoreDestinationPanel.setBorder(BorderFactory.createTitledBorder(LAB_RESTORE_DESTINATION_CHOICES));
	vmServerLabel.setText(LAB_VM_SERVER);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 0;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	restoreDestinationPanel.add(vmServerLabel, gridBagConstraints1);

	// Editable, so the selected item may be text the user typed rather than a list entry;
	// checkAndEnableRestoreButton trims it before testing for blank.
	vmServerCombo.setEditable(true);
	vmServerCombo.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
		    vmServerComboItemStateChanged(evt);
		}
	    });

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
	restoreDestinationPanel.add(vmServerCombo, gridBagConstraints1);

	stagingMachineLabel.setText(LAB_STAGING_MACHINE);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 2;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	restoreDestinationPanel.add(stagingMachineLabel, gridBagConstraints1);

	proxyServerCombo.setEditable(true);
	// Same revalidation as the VM server combo: any change of staging machine rechecks whether
	// restore may proceed.
	proxyServerCombo.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
		    proxyServerComboItemStateChanged(evt);
		}
	    });

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 3;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
	restoreDestinationPanel.add(proxyServerCombo, gridBagConstraints1);

	stagingLocationLabel.setText(LAB_RESTORE_STAGING_LOCATION);
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 4;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
	restoreDestinationPanel.add(stagingLocationLabel, gridBagConstraints1);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 5;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
	restoreDestinationPanel.add(stagingLocationTextField, gridBagConstraints1);
	// Every edit of the staging location, including each keystroke, reruns the restore-button
	// check.
	stagingLocationTextField.addTextListener(new TextListener() {
		public void textValueChanged(TextEvent evt) {
			stagingLocationChanged(evt);
		}
	    });

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.BOTH;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	gridBagConstraints1.insets = new Insets(5, 20, 10, 10);
	add(restoreDestinationPanel, gridBagConstraints1);

        lblWarning.setText(LAB_RESTORE_WARNING);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 20, 10, 10);
        add(lblWarning,gridBagConstraints1);

        
        jobPriorityPanel = new JPanel();
        jobPriorityPanel.setBorder(BorderFactory.createEtchedBorder());
        jobPriorityPanel.setLayout(new GridBagLayout());
        
        // Ticking or clearing this box is the only path that re-enables or disables the spinner
        // and its two labels. The box itself is never disabled, so the user can always toggle the
        // override.
        overrideDefaultPriority=new CommonCheckBox(LAB_JOB_PRIORITY_OVERRIDE);
        GridBagConstraints OverrideDefaultPriorityConstrains = new GridBagConstraints();
	OverrideDefaultPriorityConstrains.gridx = 0;
	OverrideDefaultPriorityConstrains.gridy = 0;
	OverrideDefaultPriorityConstrains.weightx = 1.0;
	OverrideDefaultPriorityConstrains.anchor = GridBagConstraints.WEST;
	OverrideDefaultPriorityConstrains.fill = GridBagConstraints.NONE;
	OverrideDefaultPriorityConstrains.insets = new Insets(0,0,0,0);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(overrideDefaultPriority, OverrideDefaultPriorityConstrains);
	jobPriorityPanel.add(overrideDefaultPriority);
        overrideDefaultPriority.addItemListener(new ItemListener(){
	public void itemStateChanged(ItemEvent evt){
	    // The listener belongs to this checkbox alone, but the source test keeps it from acting on
	    // events from any other component.
	    if(evt.getSource() == overrideDefaultPriority){
		if(overrideDefaultPriority.isSelected()){
		    setJobPriorityState(true);
		}
		else{
		    setJobPriorityState(false);
		}
	    }
	}
    });
        
        // Label in row 1, column 0, shares the row with the spinner in column 1; the info label
        // sits below in row 2.
        jobLabel = new CommonLabel(LAB_SET_JOB_PRIORITY);
        GridBagConstraints jobLabelConstrains = new GridBagConstraints();
	jobLabelConstrains.gridx = 0;
	jobLabelConstrains.gridy = 1;
	jobLabelConstrains.weightx = 0.5;
	jobLabelConstrains.anchor = GridBagConstraints.WEST;
	jobLabelConstrains.fill = GridBagConstraints.HORIZONTAL;
	jobLabelConstrains.insets = new Insets(0,10,10,10);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobLabel, jobLabelConstrains);
	jobPriorityPanel.add(jobLabel);


      

        jobInfoLabel = new CommonLabel(LAB_JOB_PRIORITY_INFO);
        GridBagConstraints jobInfoLabelConstrains = new GridBagConstraints();
	jobInfoLabelConstrains.gridx = 0;
	jobInfoLabelConstrains.gridy = 2;
	jobInfoLabelConstrains.weightx = 0.0;
	jobInfoLabelConstrains.anchor = GridBagConstraints.WEST;
	jobInfoLabelConstrains.fill = GridBagConstraints.HORIZONTAL;
	jobInfoLabelConstrains.insets = new Insets(0,10,10,10);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel, jobInfoLabelConstrains);
	jobPriorityPanel.add(jobInfoLabel);

        jobPrioritySpinner = new JVNumberSpinner(0,0,99999,1);
        jobLabel.setLabelFor(jobPrioritySpinner);
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        GridBagConstraints jobNumberSpinnerConstrains = new GridBagConstraints();
        jobNumberSpinnerConstrains.weightx=1.0;
        jobNumberSpinnerConstrains.gridy = 1;
	jobNumberSpinnerConstrains.gridx = 1;
        jobNumberSpinnerConstrains.anchor = GridBagConstraints.WEST;
	jobNumberSpinnerConstrains.fill = GridBagConstraints.NONE;
	jobNumberSpinnerConstrains.insets = new Insets(0,10,10,300);
	((GridBagLayout)jobPriorityPanel.getLayout()).setConstraints(jobPrioritySpinner, jobNumberSpinnerConstrains);
        jobPriorityPanel.add(jobPrioritySpinner);
        
   
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(0,10,10,10);
        add(jobPriorityPanel,gridBagConstraints1);

    }

    /**
     * Enables or disables the spinner and both priority labels together. The override checkbox is
     * left alone so it stays clickable in both states.
     */
    private void setJobPriorityState(boolean state){
        jobPrioritySpinner.setEnabled(state);
        jobLabel.setEnabled(state);
        jobInfoLabel.setEnabled(state);
    }
    
    /**
     * Passes the radio's current selection rather than the event's state change. A deselection
     * caused by choosing data files therefore yields false and turns the entire-VM controls off.
     */
    private void restoreEntireVMRadioItemStateChanged (ItemEvent evt) {
        setEntireVMOptions(restoreEntireVMRadio.isSelected());
    }

    /**
     * When state is true it also forces replaceVMRadio on, so each return to entire-VM mode resets
     * the existing-VM choice to replace. When state is false, the replace/do-not-replace selection
     * is left as it was.
     */
    private void setEntireVMOptions(boolean state) {
        replaceVMRadio.setEnabled(state);
        doNotReplaceVMRadio.setEnabled(state);
	vmServerCombo.setEnabled(state);
	vmServerLabel.setEnabled(state);
	ifVMExistsLabel.setEnabled(state);
        universalUniqueIdentifier.setEnabled(state);
        networkInterfaces.setEnabled(state);
        backingDevice.setEnabled(state);
	if(state == true) replaceVMRadio.setSelected(true);
    }

    /**
     * Selecting the radio fires its item listener, registered in initComponents. That runs
     * setEntireVMOptions(true) and enables the entire-VM controls at startup.
     */
    private void setDefaultVMOption() {
        restoreEntireVMRadio.setEnabled(true);
	restoreEntireVMRadio.setSelected(true);
    }

    private void vmServerComboItemStateChanged (ItemEvent evt) {
	checkAndEnableRestoreButton();
    }

    private void proxyServerComboItemStateChanged (ItemEvent evt) {
	checkAndEnableRestoreButton();
    }

    private void stagingLocationChanged (TextEvent evt) {
	checkAndEnableRestoreButton();
    }

    /**
     * Restore is allowed only when the VM server, the staging machine and the staging location are
     * all non-blank after trimming. For example, a typed server of three spaces trims to "" and
     * sends false. The checks short-circuit in that order, and the vmServerCombo test applies
     * whichever restore mode is selected.
     */
    private void checkAndEnableRestoreButton() {
	boolean state = true;
	if((vmServerCombo.getSelectedItem() == null) || (vmServerCombo.getSelectedItem().toString().trim().equals(""))) {
	    state = false;
	} else if((proxyServerCombo.getSelectedItem() == null) || (proxyServerCombo.getSelectedItem().toString().trim().equals(""))) {
	    state = false;
	} else if((stagingLocationTextField.getText().trim().equals(""))) {
	    state = false;
	}
	restoreDialogReference.enableRestoreButton(state);
    }

    /**
     * DefaultComboBoxModel takes the given vector and selects its first element when it is
     * non-empty. An empty vector leaves no selection, which checkAndEnableRestoreButton treats as
     * blank.
     */
    public void setVMServerComboContents(Vector v) {
	vmServerCombo.setModel(new DefaultComboBoxModel(v));
    }

    public void setProxyServerComboContents(Vector v) {
	proxyServerCombo.setModel(new DefaultComboBoxModel(v));
    }

    /**
     * Fills the staging location shown in the last row of the destination panel. getMountPoint
     * reads back whatever text is there at call time, edited or not.
     */
    public void setMountPoint(String mountPoint) {
	stagingLocationTextField.setText(mountPoint);
    }

    /**
     * Calls toString on the selection, so it needs a non-null selected item. The restore button is
     * only enabled while one exists and is non-blank.
     */
    public String getSelectedVMServer() {
	return vmServerCombo.getSelectedItem().toString();
    }

    /**
     * Same precondition as getSelectedVMServer: the staging machine selection must be non-null.
     */
    public String getSelectedProxyServer() {
	return proxyServerCombo.getSelectedItem().toString();
    }

    public String getMountPoint() {
	return stagingLocationTextField.getText();
    }

    /**
     * Exactly one of this and isRestoreVMFilesSelected is true once the constructor has selected
     * the entire-VM radio, since both radios share fullOrPartialGroup.
     */
    public boolean isRestoreFullVMSelected() {
        return restoreEntireVMRadio.isSelected();
    }

    /**
     * Reports the box's selection even while it is disabled or hidden, so callers should combine
     * it with isRestoreFullVMSelected.
     */
    public boolean isUniversalUniqueIdentifierSelected(){
        return universalUniqueIdentifier.isSelected();
    }
     public boolean isNetwrokInterfaceSelected(){
        return networkInterfaces.isSelected();
    }
     public boolean isBackingDeviceSelected(){
        return backingDevice.isSelected();
    }


    public boolean isRestoreVMFilesSelected() {
        return vmDataFilesRadio.isSelected();
    }

    /**
     * True whenever entire-VM mode was last switched on and the user has not since picked another
     * radio in fullVMGroup.
     */
    public boolean isreplaceVMSelected() {
        return replaceVMRadio.isSelected();
    }

    public boolean isDoNotReplaceVMSelected() {
        return doNotReplaceVMRadio.isSelected();
    }

    /**
     * Returns the spinner value only when the override box is ticked. Otherwise it returns -1,
     * which callers can tell apart from a chosen priority.
     */
    public int getVMJobPriority() {
        if (overrideDefaultPriority.isSelected()) {
            return jobPrioritySpinner.getCurrentValue();
        }
        return -1;
    }

    private CommonCheckBox universalUniqueIdentifier = null;
    private CommonCheckBox networkInterfaces = null;
    private CommonCheckBox backingDevice = null;
    /**
     * Version string handed to HostGenderInfoProvider.isClientReleaseVersionCompatible to decide
     * whether the sub-option checkboxes are shown.
     */
    private static final String NB652 = "6.5.2";
    private JBPConfig jbpConfig = null;
   
   /**
    * Shows or hides all three sub-option checkboxes together, based only on the compatibility call
    * for NB652. Hiding does not clear their selection, so isUniversalUniqueIdentifierSelected and
    * its siblings still report whatever was last set.
    */
   public void setAdvanceOptionsVisibilty(Subject mpsclient,String masterServerAlias){
    boolean flag = HostGenderInfoProvider.isClientReleaseVersionCompatible(NB652);
 
      universalUniqueIdentifier.setVisible(flag);
       networkInterfaces.setVisible(flag);
      backingDevice.setVisible(flag);
 }
}
