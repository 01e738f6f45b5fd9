/*
 * Collects the restore options for a backed-up virtual machine: whether to overwrite, strip
 * network info, power on, do an identity restore, override job priority, keep the hardware version
 * and which disk provisioning format to use. createMainPanel builds the components, and initialize
 * adapts them to the restore type and to whether a BMR config is present. validatePage can block
 * Next when a same-named VM already exists, and getNextArgument copies the selections into the
 * shared VsphereRestoreWizardInfo. getNextPanel and getPreviousPanel read the same info object to
 * choose neighbouring panel indices. initialize and getNextArgument dereference components created
 * in createMainPanel, so that method has to run first.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * This panel contains the choices for restoring the backed up virtual machine.
 * <ul>
 * <li>Perform identity restore - whether to do the identity restore of the VM
 * <li>Overwrite virtual machine - whether to overwrite/delete the existing VM
 * <li>Strip Network Info - Strip virtual machine network information when performing the restore
 * <li>Restore job priority - Priority of the restore job
 */


public class VsphereRestoreOptionsPanel
        extends
        VsphereWizardPanel
        implements LocalizedConstants, VshpereWizardConstants
{

    /** Previously selected virtual machine type option. */
    private int previousSelectedVMOption=-1;
    /**
     * Shared wizard state; set in the constructor, replaced by the argument passed to each
     * initialize call, and written back by getNextArgument.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo =null;
    /**
     * Queries the VM list on the server during validation; built once from the subject and server
     * name of the wizard's UI arguments.
     */
    private BpVMReqDelegate bpVMReqDelegate;

    private JVCheckBox stripNetworkCheckBox;
    private JVCheckBox performIdentityRestoreCheckBox;
    private JVCheckBox overWriteVirtualMachineCheckBox;
    /**
     * Shown and reset like the other check boxes, and hidden in BMR mode.
     */
    private JVCheckBox removeBackingInfoCheckBox;
    private JVCheckBox overrideDefaultPriority;
    private JVCheckBox powerOnVMAfterRestoreCheckBox;
    private JVCheckBox restoreSystemDisksVolumesOnlyCheckBox;
    
    /**
     * Only recorded in getNextArgument when no BMR config is present; initialize preselects it
     * from the restore type on every call.
     */
    private JVCheckBox retainOriginalHardwareVersionCheckBox;
    
    private JVLabel jobLabel;
    private JVLabel jobInfoLabel;
    /**
     * Range 0 to 99999, set to 90000 when built; enabled only while overrideDefaultPriority is
     * checked.
     */
    private JVNumberSpinner jobPrioritySpinner;
    /**
     * The four provisioning radio buttons share one ButtonGroup, so at most one is selected; the
     * original-format button starts selected.
     */
    private JVRadioButton orignalProvisoningRadioButton;
    private JVRadioButton flatProvisoningRadioButton;
    private JVRadioButton thinProvisoningRadioButton;
    private JVRadioButton thickProvisoningRadioButton;
    /**
     * Kept as fields so that initialize can hide them in BMR mode; the thick and thin description
     * labels are locals and stay visible.
     */
    private JVLabel  orignalProvisoningMsg;
    private JVLabel  flatProvisoningMsg;
    private JPanel formatPanel;
    /**
     * Creates the delegate from the UI arguments of the info object, so info and its UI arguments
     * must be non-null here.
     */
    public VsphereRestoreOptionsPanel( VsphereRestoreWizardInfo info)
    {
        super(2, info, Vsphere_RestoreVirtualMachineOption_PageTitile,
                Vsphere_RestoreVirtualMachineOption_PageSubTitile);
        vSphereRestoreWizardInfo = info;
        bpVMReqDelegate = new BpVMReqDelegate(
                vSphereRestoreWizardInfo.getUIargs().getSubject(),
                vSphereRestoreWizardInfo.getUIargs().getServerName());
        // With a BMR config present, thin provisioning is preselected instead of the original
        // format.
        if(vSphereRestoreWizardInfo.bmrConfig !=null)
        	thinProvisoningRadioButton.setSelected(true);
    }
    /**
     * Picks the index of the next panel from the wizard state: the BMR case is checked first, then
     * the restore type. Example: no BMR config, restoreFullVMToDifferentVM, one datastore for all
     * VMDKs and strip network info set gives 6; the same case without stripping gives 7, and
     * without a shared datastore it gives 5.
     */
    public  int getNextPanel()
    {
    	if(vSphereRestoreWizardInfo.bmrConfig != null) {
    		if(vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
    			return 7;
    		} else {
    			return 5;
    		}
    	} else if(vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreFullVMToDifferentVM) {
    		if(vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
    			if(vSphereRestoreWizardInfo.isStripNetworkInfo()){
    				return 6;
    			}else{
    				return 7;
    			}
    		} else {
    			return 5;
    		}
    	}else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToOriginalLocation){
    		// Cloud restore to the original location always continues to 10, regardless of the
    		// other flags.
    		return 10;
    	}else if(vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
    		if(vSphereRestoreWizardInfo.isStripNetworkInfo()) {
    			return 13;
    		} else {
    			return 7;
    		}
    	} else {
    		// Any other restore type continues to 4.
    		return 4;
    	}
    }
    /**
     * Mirrors getNextPanel: the BMR case goes back to 3 and the cloud-alternate case to 12; the
     * different-VM case returns 3 and the remaining types return 1.
     */
    public  int getPreviousPanel() {
    	if(vSphereRestoreWizardInfo.bmrConfig != null) {
    		return 3;
    	} else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToOriginalLocation){
    		// For cloud restore to the original location, goes back to 9 only when the base class
    		// already reports 9 as the previous panel; otherwise it falls back to 1.
    		if (super.getPreviousPanel() == 9) {
    			return 9;
    		}
    		return 1;
    	} else if (vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
    		return 12;
    	} else if(vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreFullVMToDifferentVM) {
    		return 3;
    	} else {
    		return 1;
    	}    		    
    }
    
    /**
     * Invoked when the Next button is pressed.  Returns true if it is
     * OK to go to the next panel.
     * 
     * @return true if it is OK to go to the next panel, false otherwise.
     */
    public boolean validatePage()
    {
        // validations
        if(doVMExistValidation()) {
            // doVMExistValidation returns true when a conflict was reported to the user, so the
            // page must not advance.
            return false;
        }
        return true;
    }
    /**
     * Returns true when the destination VM name is already taken and overwrite is not chosen,
     * after showing a message. The cloud-alternate case relies on a flag already held in the info
     * object; the other cases query the server only when the overwrite box is unchecked and
     * enabled.
     */
    private boolean doVMExistValidation() {
        if(vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation){
            // isEnableOverWriteVM being true with overwrite unchecked is treated as a name clash;
            // the message names the destination VM and vApp.
            if ( !overWriteVirtualMachineCheckBox.isSelected() && vSphereRestoreWizardInfo.isEnableOverWriteVM()) {                
                AttentionDialog.showMessageDialog(Util.getFrame(this), 
                        Util.format(LB_Wizard_VcloudVMExistsForAltRestoreMsg, new Object[] {vSphereRestoreWizardInfo.getDestinationVirtualMachineName(),
                                vSphereRestoreWizardInfo.getDestinationvCloudVApp()}), 
                                Vsphere_popupDialogTitle, JOptionPane.ERROR_MESSAGE);
                return true;
            }
            // For cloud-alternate restores the server query below is never made.
            return false;  
        }
       else if (!overWriteVirtualMachineCheckBox.isSelected() && overWriteVirtualMachineCheckBox.isEnabled()) {
            int restoreype = vSphereRestoreWizardInfo.getRestoreFullVMType();
            try {
                setWaitCursor(true);
                setFooterText(LB_Loading_vmExistsCheck);
                String vcName =null;
                String vmName = null;
                String serverName = null;
                // For restore type 2 the destination ESX server is used unless a non-blank
                // destination vCenter name is set, which then replaces it as the server to query.
                if (restoreype == 2) {
                    serverName = vSphereRestoreWizardInfo.getDestinationEsxServer();
                    vcName = vSphereRestoreWizardInfo.getDestinationVC();
                    vmName = vSphereRestoreWizardInfo.getDestinationVirtualMachineName();                    
                    if ( vcName!=null && !vcName.trim().equals("")){
                        serverName = vcName;
                    }
                } else {
                    // Otherwise the original VM server is used when non-blank, and the original
                    // ESX server when it is blank or null.
                    serverName = vSphereRestoreWizardInfo.getVmServer();
                    vcName = vSphereRestoreWizardInfo.getVmServer();
                    vmName = vSphereRestoreWizardInfo.getVirtualMachine();                  
                    if ( vcName!=null && !vcName.trim().equals("")){
                        serverName = vcName;
                    }else{
                        serverName =vSphereRestoreWizardInfo.getEsxServer();
                    }
                }
                ArrayList list = null;
                // The two queries differ only in the last boolean, which is false while the
                // identity-restore box is checked and true otherwise.
                if (performIdentityRestoreCheckBox.isSelected())
                    list = bpVMReqDelegate.getVMList(
                            vSphereRestoreWizardInfo.getServerName(),
                            vSphereRestoreWizardInfo.getDestinationProxyServer(),
                            vSphereRestoreWizardInfo.getUUID(),
                            serverName, vmName, false, false);
                else
                    list = bpVMReqDelegate.getVMList(
                            vSphereRestoreWizardInfo.getServerName(),
                            vSphereRestoreWizardInfo.getDestinationProxyServer(),
                            vSphereRestoreWizardInfo.getUUID(),
                            serverName, vmName, false, true);
                     // Wait cursor and footer text are cleared on success here and in the catch
                     // block on failure, so the wait state does not persist either way.
                     setWaitCursor(false);
                    setFooterText("");
                    // A null list means no conflict can be found and validation passes.
                    if(list != null) {
                        Iterator itr = list.listIterator();
                        AttentionDialog d = null;
                        while (itr.hasNext()) {
                            VirtualMachine vm = (VirtualMachine) itr.next();
                            d = null;
                            String[] choices = new String[] { BT_OK };
                            Object[] argumentArray = null;
                            // Names are compared case-insensitively, so "VM1" on the server blocks
                            // a restore named "vm1"; VMs with other names are skipped by the
                            // continue below.
                            if (vmName.equalsIgnoreCase(vm.getName())) {
                                if (!overWriteVirtualMachineCheckBox.isSelected()) {
                                    argumentArray = new Object[] { serverName,
                                            vm.getName(), vm.getUuid() };
                                    // The vCenter variant of the message is used whenever vcName
                                    // is non-blank.
                                    if (vcName != null && !vcName.trim().equals(
                                            "")) {
                                        d = new AttentionDialog(
                                                Util.getFrame(this),
                                                Util
                                                .format(
                                                        LB_Wizard_VMExistsForAltRestoreMsgWithVC,
                                                        argumentArray),
                                                        choices, 230, 115, false);
                                    }else {
                                        d = new AttentionDialog(
                                                Util.getFrame(this),
                                                Util
                                                .format(
                                                        LB_Wizard_VMExistsForAltRestoreMsg,
                                                        argumentArray),
                                                        choices, 230, 115, false);
                                    }
                                }
                            }
                            // Only a VM with the same name is reported
                            if (d == null) {
                                continue;
                            }
                            d.setTitle(Vsphere_popupDialogTitle);
                            AttentionDialog.resizeDialog(d);
                            d.setVisible(true);
                            int status = d.getSelectedButtonIndex();
                            // The dialog offers only an OK button (index 0), so acknowledging the
                            // message makes validation fail; the loop stops at the first reported
                            // clash.
                            if (status == 0) {
                                return true;
                            }
                        }
                    }
            } catch(PortalException e) {
                setWaitCursor(false);
                setFooterText("");
                Debug.println(8, "BAR.VsphereRestoreOptionsPanel->"
                        + " Could not get VM List - " + e.getMessage(), true);
            }
        }
        return false;
    }
    /**
     * Writes the current selections into the shared info object and returns it as the argument for
     * the next panel. The datastore rows are rebuilt from scratch on every call.
     */
    public Object getNextArgument()
    {
        // Overwrite is not recorded for cloud restores to the original location, where initialize
        // disables the box.
        if(vSphereRestoreWizardInfo.getRestoreFullVMType()!=restoreInvCloudToOriginalLocation)
            vSphereRestoreWizardInfo.setOverWriteVM(
                overWriteVirtualMachineCheckBox.isSelected());
        vSphereRestoreWizardInfo.setPowerOnVM(
                powerOnVMAfterRestoreCheckBox.isSelected());
        
        if(vSphereRestoreWizardInfo.bmrConfig == null) {
        	vSphereRestoreWizardInfo.setPerformIdentityRestore(
                    performIdentityRestoreCheckBox.isSelected());
        	// -1 is stored whenever the override box is unchecked or the spinner value cannot be
        	// read.
        	if (overrideDefaultPriority.isSelected()) {
                try {
                	vSphereRestoreWizardInfo.setPriority(
                        jobPrioritySpinner.getCurrentValue());
                }catch(Exception e) {
                    // Fall back to the default priority
                    vSphereRestoreWizardInfo.setPriority(-1);
                }
            } else {
                vSphereRestoreWizardInfo.setPriority(-1);
            }
            vSphereRestoreWizardInfo.setStripNetworkInfo(
                stripNetworkCheckBox.isSelected());

            // The three disk flags come from radio buttons in one group, so at most one is true;
            // with the original-format button selected all three are false.
            vSphereRestoreWizardInfo.setCreateFlatDisks(
                    isCreateFlatDiskCheckBoxSelected());
            
            vSphereRestoreWizardInfo.setCreateThinDisks(
                    isCreateThinDiskCheckBoxSelected());
            
            vSphereRestoreWizardInfo.setCreateThickDisks(
                    isCreateThickDiskCheckBoxSelected());
            vSphereRestoreWizardInfo.setRetainOrigHWVersion(
                retainOriginalHardwareVersionCheckBox.isSelected());
        } else {
        	// In BMR mode only strip-network, system-disks-only and the thin/thick flags are
        	// recorded; identity restore, priority, flat disks and hardware version are not
        	// written here.
        	vSphereRestoreWizardInfo.setStripNetworkInfo(
                    stripNetworkCheckBox.isSelected());
        	vSphereRestoreWizardInfo.setRestoreSystemDisksVolumes(
        			restoreSystemDisksVolumesOnlyCheckBox.isSelected());
        	vSphereRestoreWizardInfo.setCreateThinDisks(
                    isCreateThinDiskCheckBoxSelected());
            
            vSphereRestoreWizardInfo.setCreateThickDisks(
                    isCreateThickDiskCheckBoxSelected());
        	vSphereRestoreWizardInfo.setSystemOnly(restoreSystemDisksVolumesOnlyCheckBox.isSelected());
        }
        // Builds one datastore row per disk, all pointing at the single default destination
        // datastore.
        if(vSphereRestoreWizardInfo.isUseDataStoreForAllVMDK()) {
        	ArrayList<VmdkTableRowData> dataStoreArray = new ArrayList<VmdkTableRowData>();
        	ESXServerInfo.ChildNode defaultDestinationDataStore = vSphereRestoreWizardInfo.getDestinationDataStore();
        	 
        	if(vSphereRestoreWizardInfo.bmrConfig != null) {
        		List<String> fileRanges = vSphereRestoreWizardInfo.bmrConfig.getStorageDestinationNames();
        		// isSystemOnly reflects the value set a few lines above, so the system-only check
        		// box decides whether only system and boot disks get rows.
        		if(vSphereRestoreWizardInfo.isSystemOnly()){
        			fileRanges = vSphereRestoreWizardInfo.bmrConfig.getSystemAndBootDisks();
        		}
        		for (int i = 0; i < fileRanges.size(); i++) {
        			VmdkTableRowData vmdkElement = new VmdkTableRowData(fileRanges.get(i), defaultDestinationDataStore);
        			// Each entry is split on ':' and must have at least four tokens, or nextToken
        			// throws; the third token is taken as the disk size and the fourth as the used
        			// space. Example: "a:b:100:40" gives size "100" and used space "40".
        			StringTokenizer st = new StringTokenizer(fileRanges.get(i), ":");
        			st.nextToken();
        			st.nextToken();
        			vmdkElement.setDiskSize(st.nextToken());
        			vmdkElement.setDiskUsedSpace(st.nextToken());
        			dataStoreArray.add(vmdkElement);
        		}
        	} else {
        		// Only file restore entries that pass isVMDKfile get a row.
        		Vector vector = vSphereRestoreWizardInfo.getFileRios();
            	for(int i=0; i<vector.size(); i++){
            		RestoreInfoObject rio = (RestoreInfoObject)vector.elementAt(i);
            		if(isVMDKfile(rio)){
            			dataStoreArray.add(new VmdkTableRowData(rio, defaultDestinationDataStore));        			
            		}
            	}
        	}
        	vSphereRestoreWizardInfo.setFileDataStoreArray(dataStoreArray);        	
        }
        return vSphereRestoreWizardInfo;
    }
	/**
	 * Returns false when the format panel has not been built yet, so this can be called before
	 * createMainPanel runs.
	 */
	public boolean isCreateFlatDiskCheckBoxSelected()
        {
            if(flatProvisoningRadioButton != null)
                return flatProvisoningRadioButton.isSelected();
            return false;
        }
	public boolean isCreateThinDiskCheckBoxSelected()
        {
            if(thinProvisoningRadioButton != null)
                return thinProvisoningRadioButton.isSelected();
            return false;
        }
	public boolean isCreateThickDiskCheckBoxSelected()
        {
            if(thickProvisoningRadioButton != null) {
                return thickProvisoningRadioButton.isSelected();
            }
            return false;
        }
    /**
     * This sets the state of the "Use This Job Priority"
     * check box, and the "Priority" text box.
     */

    private void setJobPriorityState(boolean state)
    {
        // The spinner and both of its labels are always enabled or disabled together, so the
        // priority row reads as a single control.
        jobPrioritySpinner.setEnabled(state);
        jobLabel.setEnabled(state);
        jobInfoLabel.setEnabled(state);
    }
    
    /**
     * Stacks three rows in one column: the options panel, the format panel, and an empty label.
     * The format panel and the empty label both have weighty 1.0, so extra height is split between
     * them rather than stretching the options panel.
     */
    protected Component createMainPanel()
    {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(3,3,3,3);
        
        int y = 0;
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.gridx=0;
        gbc.gridy=y;
        gbc.anchor=GridBagConstraints.NORTHWEST;
        gbc.weightx=1.0;
        gbc.fill=GridBagConstraints.HORIZONTAL;
        gbc.insets=insets;
        mainPanel.add(getOptionsPanel(),gbc);
        // getFormatPanel also assigns the formatPanel field itself, so this assignment stores the
        // same panel.
        formatPanel = getFormatPanel();
        ++y;
        GridBagConstraints formatGbc = new GridBagConstraints();
        formatGbc.gridx=0;
        formatGbc.gridy=y;
        formatGbc.anchor=GridBagConstraints.NORTHWEST;
        formatGbc.weightx=1.0;
        formatGbc.weighty=1.0;
        formatGbc.fill=GridBagConstraints.BOTH;
        formatGbc.insets=insets;
        mainPanel.add(formatPanel,formatGbc);
        ++y;
        GridBagConstraints glueGbc = new GridBagConstraints();
        glueGbc.gridx=0;
        glueGbc.gridy=y;
        glueGbc.anchor=GridBagConstraints.NORTHWEST;
        glueGbc.weightx=1.0;
        glueGbc.weighty=1.0;
        glueGbc.fill=GridBagConstraints.BOTH;
        glueGbc.insets=insets;
        mainPanel.add(new JLabel(),glueGbc);
        return mainPanel;
    }
    
    /**
     * Builds the option check boxes and the job-priority row in a grid three columns wide. The
     * check boxes span all three columns, and the priority row puts its label, spinner and info
     * text in columns 0, 1 and 2.
     */
    private Component getOptionsPanel() {
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(3,3,3,3);
        
        int y = 0;
        performIdentityRestoreCheckBox = new JVCheckBox(Vsphere_performIdentityRestoreLabel);
        GridBagConstraints identityCheckGbc = new GridBagConstraints();
        identityCheckGbc.gridx=0;
        identityCheckGbc.gridy=y;
        identityCheckGbc.anchor=GridBagConstraints.NORTHWEST;
        identityCheckGbc.gridwidth=3;
        identityCheckGbc.fill=GridBagConstraints.HORIZONTAL;
        identityCheckGbc.insets=insets;
        optionsPanel.add(performIdentityRestoreCheckBox,identityCheckGbc);
        ++y;
        overWriteVirtualMachineCheckBox = new JVCheckBox(
                Vsphere_overWriteCheckBoxLabel);
        GridBagConstraints overwriteCheckBoxGbc = new GridBagConstraints();
        overwriteCheckBoxGbc.gridx=0;
        overwriteCheckBoxGbc.gridy=y;
        overwriteCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        overwriteCheckBoxGbc.gridwidth=3;
        overwriteCheckBoxGbc.weightx=1.0;
        overwriteCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        overwriteCheckBoxGbc.insets=insets;
        optionsPanel.add(overWriteVirtualMachineCheckBox,overwriteCheckBoxGbc);
        ++y;
        removeBackingInfoCheckBox = new JVCheckBox(LAB_BACKINGDEVICE_RESTORE);
        GridBagConstraints removeBackingCheckBoxGbc = new GridBagConstraints();
        removeBackingCheckBoxGbc.gridx=0;
        removeBackingCheckBoxGbc.gridy=y;
        removeBackingCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        removeBackingCheckBoxGbc.gridwidth=3;
        removeBackingCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        removeBackingCheckBoxGbc.insets=insets;
        optionsPanel.add(removeBackingInfoCheckBox,removeBackingCheckBoxGbc);
        ++y;
        stripNetworkCheckBox = new JVCheckBox(Vsphere_stripNetworkLabel);
        GridBagConstraints stripNetworkCheckBoxGbc = new GridBagConstraints();
        stripNetworkCheckBoxGbc.gridx=0;
        stripNetworkCheckBoxGbc.gridy=y;
        stripNetworkCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        stripNetworkCheckBoxGbc.gridwidth=3;
        stripNetworkCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        stripNetworkCheckBoxGbc.insets=insets;
        optionsPanel.add(stripNetworkCheckBox,stripNetworkCheckBoxGbc);
        ++y;
        powerOnVMAfterRestoreCheckBox = new JVCheckBox(Vsphere_powerOnVMAfterRestoreLabel);
        GridBagConstraints powerOnCheckBoxGbc = new GridBagConstraints();
        powerOnCheckBoxGbc.gridx=0;
        powerOnCheckBoxGbc.gridy=y;
        powerOnCheckBoxGbc.gridwidth=3;
        powerOnCheckBoxGbc.weighty=0.0;
        powerOnCheckBoxGbc.weightx=0.0;
        powerOnCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        powerOnCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        powerOnCheckBoxGbc.insets=insets;
        optionsPanel.add(powerOnVMAfterRestoreCheckBox, powerOnCheckBoxGbc);
        ++y;
        
        // This row is made visible only in BMR mode by initialize.
        restoreSystemDisksVolumesOnlyCheckBox = new JVCheckBox(Vsphere_restoreSystemDisksVolumesOnlyLabel);
        GridBagConstraints restoreSystemOnlyCheckBoxGbc = new GridBagConstraints();
        restoreSystemOnlyCheckBoxGbc.gridx=0;
        restoreSystemOnlyCheckBoxGbc.gridy=y;
        restoreSystemOnlyCheckBoxGbc.gridwidth=3;
        restoreSystemOnlyCheckBoxGbc.weighty=0.0;
        restoreSystemOnlyCheckBoxGbc.weightx=0.0;
        restoreSystemOnlyCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        restoreSystemOnlyCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        restoreSystemOnlyCheckBoxGbc.insets=insets;
        optionsPanel.add(restoreSystemDisksVolumesOnlyCheckBox, restoreSystemOnlyCheckBoxGbc);
        overrideDefaultPriority = new JVCheckBox(LAB_RESTORE_VSPHERE_JOB_PRIORITY_OVERRIDE);
        jobLabel = new JVLabel(LAB_RESTORE_HYPERV_SET_JOB_PRIORITY);
        jobInfoLabel = new JVLabel(LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO);
        jobLabel.setLabelFor(jobPrioritySpinner);
        // jobPrioritySpinner
        jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
        jobPrioritySpinner.setFieldWidth(5);
        jobPrioritySpinner.setEmulateCommonNumberSpinner(true);
        // Set the preferred size of the component.
        Dimension d = new Dimension(110, 25);
        jobPrioritySpinner.setPreferredSize(d);
        /**
         * These items are set the default properties. The values are reset
         * again in initialize.
         */
        // Jobs priority panel Start
        jobLabel.setLabelFor(jobPrioritySpinner);
        // Keeps the spinner row enabled only while the override box is checked; getNextArgument
        // reads the spinner only in that state.
        overrideDefaultPriority.addItemListener(
            new ItemListener() {
                public void itemStateChanged(ItemEvent e)
                {
                    if (e.getSource() == overrideDefaultPriority) {
                        if (overrideDefaultPriority.isSelected()) {
                            setJobPriorityState(true);
                        }
                        else {
                            setJobPriorityState(false);
                        }
                    }
                }
            }
        );

        // The priority row starts disabled to match the initially unchecked override box.
        setJobPriorityState(false);
        jobPrioritySpinner.setValue(new Long(90000));
        // Job priority panel End
        ++y;
        GridBagConstraints overrideDefaultPriorityGbc = new GridBagConstraints();
        overrideDefaultPriorityGbc.gridx=0;
        overrideDefaultPriorityGbc.gridy=y;
        overrideDefaultPriorityGbc.anchor=GridBagConstraints.NORTHWEST;
        overrideDefaultPriorityGbc.gridwidth=3;
        overrideDefaultPriorityGbc.weightx=1.0;
        overrideDefaultPriorityGbc.fill=GridBagConstraints.HORIZONTAL;
        overrideDefaultPriorityGbc.insets=insets;
        optionsPanel.add(overrideDefaultPriority,overrideDefaultPriorityGbc);
        ++y;
        GridBagConstraints jobLabelGbc = new GridBagConstraints();
        jobLabelGbc.gridx=0;
        jobLabelGbc.gridy=y;
        jobLabelGbc.anchor=GridBagConstraints.NORTHWEST;
        jobLabelGbc.fill=GridBagConstraints.HORIZONTAL;
        jobLabelGbc.weighty=1.0;
        // The 25-pixel left inset indents the priority label under the override check box.
        jobLabelGbc.insets=new Insets(5,25,3,3);
        optionsPanel.add(jobLabel,jobLabelGbc);
        GridBagConstraints jobPrioritySpinnerGbc = new GridBagConstraints();
        jobPrioritySpinnerGbc.gridx=1;
        jobPrioritySpinnerGbc.gridy=y;
        jobPrioritySpinnerGbc.weightx=0.0;
        jobPrioritySpinnerGbc.anchor=GridBagConstraints.NORTHWEST;
        jobPrioritySpinnerGbc.fill=GridBagConstraints.NONE;
        jobPrioritySpinnerGbc.weighty=1.0;
        jobPrioritySpinnerGbc.insets=insets;
        optionsPanel.add(jobPrioritySpinner,jobPrioritySpinnerGbc);
        GridBagConstraints jobInfoLabelGbc = new GridBagConstraints();
        jobInfoLabelGbc.gridx=2;
        jobInfoLabelGbc.gridy=y;
        jobInfoLabelGbc.weightx=0.0;
        jobInfoLabelGbc.anchor=GridBagConstraints.NORTHWEST;
        jobInfoLabelGbc.fill=GridBagConstraints.NONE;
        jobInfoLabelGbc.weighty=1.0;
        jobInfoLabelGbc.insets=insets;
        optionsPanel.add(jobInfoLabel,jobInfoLabelGbc);
        // Retain original hardware version check box
        retainOriginalHardwareVersionCheckBox = new JVCheckBox(Vsphere_RetainOriginalHWVersion);       
        ++y;
        GridBagConstraints retainOriginalHardwareVersionCheckBoxGbc = new GridBagConstraints();
        retainOriginalHardwareVersionCheckBoxGbc.gridx=0;
        retainOriginalHardwareVersionCheckBoxGbc.gridy=y;
        retainOriginalHardwareVersionCheckBoxGbc.anchor=GridBagConstraints.NORTHWEST;
        retainOriginalHardwareVersionCheckBoxGbc.gridwidth=3;
        retainOriginalHardwareVersionCheckBoxGbc.weightx=1.0;
        retainOriginalHardwareVersionCheckBoxGbc.fill=GridBagConstraints.HORIZONTAL;
        // Zero top and bottom insets place this check box closer to the rows around it than the
        // other rows.
        retainOriginalHardwareVersionCheckBoxGbc.insets=new Insets(0,3,0,3);     
        optionsPanel.add(retainOriginalHardwareVersionCheckBox, retainOriginalHardwareVersionCheckBoxGbc);
        optionsPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),
                                BorderFactory.createTitledBorder( 
                                        BorderFactory.createEtchedBorder(),Vsphere_RestoreVirtualMachineOption)));
        return optionsPanel;
    }
    /**
     * Builds the four provisioning radio buttons, each followed by a description label indented 25
     * pixels, in one column. Grouping them in one ButtonGroup keeps the choice exclusive.
     */
    private JPanel getFormatPanel() {
        formatPanel = new JPanel(new GridBagLayout());
        Insets insets = new Insets(3,3,3,3);
        ButtonGroup group = new ButtonGroup();
        int y=0;
        orignalProvisoningRadioButton = new JVRadioButton(Vsphere_createOriginalDiskLabel);       
        group.add(orignalProvisoningRadioButton);
        // The original format is the default, which leaves all three disk flags false in
        // getNextArgument.
        orignalProvisoningRadioButton.setSelected(true);
         GridBagConstraints orignalProvisoningRadioButtonGbc = new GridBagConstraints();
         orignalProvisoningRadioButtonGbc.gridx=0;
         orignalProvisoningRadioButtonGbc.gridy=y;
         orignalProvisoningRadioButtonGbc.weightx=1.0;
         orignalProvisoningRadioButtonGbc.anchor=GridBagConstraints.NORTHWEST;
         orignalProvisoningRadioButtonGbc.fill=GridBagConstraints.HORIZONTAL;
         orignalProvisoningRadioButtonGbc.insets=insets;  
         formatPanel.add(orignalProvisoningRadioButton, orignalProvisoningRadioButtonGbc);
         ++y;
         orignalProvisoningMsg = new JVLabel(Vsphere_createOriginalDiskLabel_Info);
         GridBagConstraints orignalProvisoningMsgGbc = new GridBagConstraints();     
         orignalProvisoningMsgGbc.gridx=0;
         orignalProvisoningMsgGbc.gridy=y;
         orignalProvisoningMsgGbc.anchor=GridBagConstraints.NORTHWEST;
         orignalProvisoningMsgGbc.fill=GridBagConstraints.HORIZONTAL;
         orignalProvisoningMsgGbc.insets=new Insets(3,25,3,3);
         formatPanel.add(orignalProvisoningMsg, orignalProvisoningMsgGbc);
         ++y;
        //radio buttons for creating flat, thick and thin disks
        flatProvisoningRadioButton = new JVRadioButton(Vsphere_createFlatDiskLabel);
        group.add(flatProvisoningRadioButton);
        GridBagConstraints flatProvisoningRadioButtonGbc = new GridBagConstraints();
        flatProvisoningRadioButtonGbc.gridx=0;
        flatProvisoningRadioButtonGbc.gridy=y;
        flatProvisoningRadioButtonGbc.anchor=GridBagConstraints.NORTHWEST;
        flatProvisoningRadioButtonGbc.fill=GridBagConstraints.HORIZONTAL;
        flatProvisoningRadioButtonGbc.insets=insets;
        formatPanel.add(flatProvisoningRadioButton, flatProvisoningRadioButtonGbc);
        ++y;
        flatProvisoningMsg = new JVLabel(Vsphere_createFlatDiskLabel_Info);
        GridBagConstraints flatProvisoningMsgGbc = new GridBagConstraints();
        flatProvisoningMsgGbc.gridx=0;
        flatProvisoningMsgGbc.gridy=y;
        flatProvisoningMsgGbc.anchor=GridBagConstraints.NORTHWEST;
        flatProvisoningMsgGbc.fill=GridBagConstraints.HORIZONTAL;
        flatProvisoningMsgGbc.insets=new Insets(3,25,3,3);
        formatPanel.add(flatProvisoningMsg, flatProvisoningMsgGbc);
        ++y;
        thickProvisoningRadioButton = new JVRadioButton(Vsphere_createThickDiskLabel);
        group.add(thickProvisoningRadioButton);
        GridBagConstraints thickProvisoningRadioButtonGbc = new GridBagConstraints();
        thickProvisoningRadioButtonGbc.gridx=0;
        thickProvisoningRadioButtonGbc.gridy=y;       
        thickProvisoningRadioButtonGbc.anchor=GridBagConstraints.NORTHWEST;
        thickProvisoningRadioButtonGbc.fill=GridBagConstraints.HORIZONTAL;
        thickProvisoningRadioButtonGbc.insets=insets;
        formatPanel.add(thickProvisoningRadioButton, thickProvisoningRadioButtonGbc);
        ++y;
        JVLabel thickProvisoningMsg = new JVLabel(Vsphere_createThickDiskLabel_Info);
        GridBagConstraints thickProvisoningMsgGbc = new GridBagConstraints();
        thickProvisoningMsgGbc.gridx=0;
        thickProvisoningMsgGbc.gridy=y;
        thickProvisoningMsgGbc.anchor=GridBagConstraints.NORTHWEST;
        thickProvisoningMsgGbc.fill=GridBagConstraints.HORIZONTAL;
        thickProvisoningMsgGbc.insets=new Insets(3,25,3,3);
        formatPanel.add(thickProvisoningMsg, thickProvisoningMsgGbc);
        ++y;
        
        thinProvisoningRadioButton = new JVRadioButton(Vsphere_createThinDiskLabel);
        group.add(thinProvisoningRadioButton);
        GridBagConstraints thinProvisoningRadioButtonGbc = new GridBagConstraints();
        thinProvisoningRadioButtonGbc.gridx=0;
        thinProvisoningRadioButtonGbc.gridy=y;       
        thinProvisoningRadioButtonGbc.weightx=1.0;
        thinProvisoningRadioButtonGbc.anchor=GridBagConstraints.NORTHWEST;
        thinProvisoningRadioButtonGbc.fill=GridBagConstraints.HORIZONTAL;
        thinProvisoningRadioButtonGbc.insets=insets;
        formatPanel.add(thinProvisoningRadioButton, thinProvisoningRadioButtonGbc);
        ++y;
        JVLabel thinProvisoningMsg = new JVLabel(Vsphere_createThinDiskLabel_Info);
        GridBagConstraints thinProvisoningMsgGbc = new GridBagConstraints();
        thinProvisoningMsgGbc.gridx=0;
        thinProvisoningMsgGbc.gridy=y;
        thinProvisoningMsgGbc.anchor=GridBagConstraints.NORTHWEST;
        thinProvisoningMsgGbc.fill=GridBagConstraints.HORIZONTAL;
        thinProvisoningMsgGbc.insets=new Insets(3,25,3,3);
        formatPanel.add(thinProvisoningMsg, thinProvisoningMsgGbc);        
        
        formatPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(3,3,3,3),
                BorderFactory.createTitledBorder( 
                        BorderFactory.createEtchedBorder(),Vsphere_RestoreVirtualMachineOption_FormatTitile)));
        return formatPanel;
    }
    
    
    
    
    /**
     * Called when this panel is initialized.
     * 
     * @param args Arguments to use to initialize the panel.
     */
    public void initialize(Object args)
    {
        // Set the cancel button label.
        cancelButton.setText(BT_Cancel);
        // Enable the cancel button
        cancelButton.setEnabled(true);
        setEnabled(8104,false);
        // Replaces the info object kept since construction with the one passed for this showing.
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) args;
       
        if(vSphereRestoreWizardInfo.bmrConfig == null) {
	        // On the first showing the restore type is only remembered; on later showings a
	        // changed type resets every selection to its default, so choices made for another
	        // restore type are not carried over.
	        if(firstTimeShown) {
	            previousSelectedVMOption=
	                vSphereRestoreWizardInfo.getRestoreFullVMType();
	        }else if(previousSelectedVMOption != 
	                vSphereRestoreWizardInfo.getRestoreFullVMType()){
	            stripNetworkCheckBox.setSelected(false);
	            overWriteVirtualMachineCheckBox.setSelected(false);
	            performIdentityRestoreCheckBox.setSelected(false);
	            removeBackingInfoCheckBox.setSelected(false);
	            overrideDefaultPriority.setSelected(false);
	            powerOnVMAfterRestoreCheckBox.setSelected(false);
	            orignalProvisoningRadioButton.setSelected(true);
	            flatProvisoningRadioButton.setSelected(false);
	            thinProvisoningRadioButton.setSelected(false);
	            thickProvisoningRadioButton.setSelected(false);
	            retainOriginalHardwareVersionCheckBox.setSelected(false);
	            previousSelectedVMOption=
	                vSphereRestoreWizardInfo.getRestoreFullVMType();
	        }
	        /*
	         * The system disks/volumes only option is shown only when a BMR config is present.
	         */
            restoreSystemDisksVolumesOnlyCheckBox.setVisible(false);
	        /**
         	 * Initialize the identity restore check box.
         	 */
        	if(firstTimeShown)
            	performIdentityRestoreCheckBox.setText(Util.format(Vsphere_performIdentityRestoreDescLabel,
                    vSphereRestoreWizardInfo.getBiosUUID()));
        	// Each flag is 1 only when the restore type equals the matching constant.
        	int restoreFullVM =0;
        	int createFullTemplate =0;
        	int createVAppTemplate =0;
        	if ( vSphereRestoreWizardInfo.getRestoreFullVMType()== restoreFullVMToDifferentVM ) {
        		restoreFullVM =1;
        	}
        	if (vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToOriginalLocation ) {
        		createFullTemplate =1;
        	}
        	if(vSphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
        		createVAppTemplate = 1;
        	}        		
            stripNetworkCheckBox.setEnabled(true);
            
            // Reapplied on every showing, so a change the user made is overwritten: checked unless
            // restoring to a different VM or to an alternate cloud location.
            retainOriginalHardwareVersionCheckBox.setSelected(restoreFullVM==0&&createVAppTemplate==0);
            
            // Identity restore is forced on and locked for both cloud restore types, and left
            // selectable and cleared for the others.
            performIdentityRestoreCheckBox.setSelected(createFullTemplate==1||createVAppTemplate==1);
            performIdentityRestoreCheckBox.setEnabled(!(createFullTemplate==1)
                    && !(createVAppTemplate==1));
            
            if(createFullTemplate==1){
                overWriteVirtualMachineCheckBox.setEnabled(false);
                // Power-on is disabled when the vApp already exists in the catalog as a template.
                powerOnVMAfterRestoreCheckBox.setEnabled(!vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate());
            }
            if(createVAppTemplate == 1){
                // For cloud-alternate restores, overwrite is offered only when the info object
                // allows it; otherwise it is cleared and locked.
                if(!vSphereRestoreWizardInfo.isEnableOverWriteVM()){
                    overWriteVirtualMachineCheckBox.setEnabled(false);
                    overWriteVirtualMachineCheckBox.setSelected(false);
                }else{
                    overWriteVirtualMachineCheckBox.setEnabled(true);
                }
                if(vSphereRestoreWizardInfo.isCreatevAppAsTemplate()){
                	powerOnVMAfterRestoreCheckBox.setEnabled(false);
                	powerOnVMAfterRestoreCheckBox.setSelected(false);
                }else {
                	powerOnVMAfterRestoreCheckBox.setEnabled(true);                
                }
           }

            // A template value of "true", in any case, turns power-on off and locks it, overriding
            // what the cloud branches above set.
            if(vSphereRestoreWizardInfo.getTemplate()!=null)
            	if(vSphereRestoreWizardInfo.getTemplate().equalsIgnoreCase("true")){
            		powerOnVMAfterRestoreCheckBox.setEnabled(false);
            		powerOnVMAfterRestoreCheckBox.setSelected(false);
            	}
        } else {
        	// In BMR mode only overwrite, power-on, strip-network, system-disks-only and the thick
        	// and thin format choices remain visible.
        	performIdentityRestoreCheckBox.setVisible(false);
        	removeBackingInfoCheckBox.setVisible(false);
        	overrideDefaultPriority.setVisible(false);
        	jobLabel.setVisible(false);
        	jobPrioritySpinner.setVisible(false);
        	jobInfoLabel.setVisible(false);
        	retainOriginalHardwareVersionCheckBox.setVisible(false);
        	orignalProvisoningRadioButton.setVisible(false);
        	flatProvisoningRadioButton.setVisible(false);
        	orignalProvisoningMsg.setVisible(false);
        	restoreSystemDisksVolumesOnlyCheckBox.setVisible(true);
            flatProvisoningMsg.setVisible(false);
            // previousSelectedVMOption starts at -1 and this branch never records the type on the
            // first showing, so the first BMR showing resets these four boxes unless the restore
            // type is -1.
            if(previousSelectedVMOption != 
                vSphereRestoreWizardInfo.getRestoreFullVMType()){
	            overWriteVirtualMachineCheckBox.setSelected(false);
	            powerOnVMAfterRestoreCheckBox.setSelected(false);
	            stripNetworkCheckBox.setSelected(false);
	            restoreSystemDisksVolumesOnlyCheckBox.setSelected(false);
	            previousSelectedVMOption=
	                vSphereRestoreWizardInfo.getRestoreFullVMType();
            }
        }
        // From here on, initialize treats later showings as repeats.
        setFirstTimeShown(false);
    }
    
    /** This method is used in handling the help with the button */
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Built lazily on first use, so the topic chosen from the BMR config at that moment stays
        // fixed for later calls.
        if(m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Client", null);
        	if(vSphereRestoreWizardInfo.bmrConfig != null) {
        		m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_OPTIONS";
        	} else {
	            m_helpTopicInfo.helpTopic = "IDD_VSPHERE_OPTIONS_CONF";
        	}
        }
        return m_helpTopicInfo;
    }
}
