/*
 * Opening page of the full-VM restore wizard: it shows the backup's details and two radio buttons
 * that choose between restoring to the original or a different location. getNextArgument writes
 * the choice into the shared VsphereRestoreWizardInfo, and getNextPanel routes on that stored
 * type.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;

public class VsphereRestoreFullVMPanel extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants { 
	
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;		
		
	private JVRadioButton restoreToOriginalVMConfiguration;
	private JVRadioButton restoreToDifferentVMConfiguration;
	private JVLabel restoreToOriginalVMConfigurationDescLabel;
	private JVLabel restoreToDifferentVMConfigurationDescLabel;
	
	private ButtonGroup restoreFullVMRadioGroup;
	private JPanel backupInfoPanel;
	
	public VsphereRestoreFullVMPanel(final VsphereRestoreWizardInfo vSphereRestoreWizardInfo){
		super(0, vSphereRestoreWizardInfo, Vsphere_RestoreFullVM_PageTitile, Vsphere_RestoreFullVM_SubTitile);	
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;		
	}
	
	/**
	*This method of WizardPanel interface will be called by the framework
	*to determine the next panel to show
	**/
	@Override
	public int getNextPanel() {
		// Only restoreFullVMToOriginalVM leads to page 1; any other stored type, including ones
		// set by other pages, leads to page 3. The value reflects the radio buttons only after
		// getNextArgument has stored it.
		if(restoreFullVMToOriginalVM == vSphereRestoreWizardInfo.getRestoreFullVMType())
			return 1;
		else
			return 3;
	}
	
	/**
	*This method of WizardPanel interface will be called by the framework
	*to determine the previous panel to show
	**/
	@Override
	public int getPreviousPanel() {
		return -1;
	}
		
	/**
	* This method of WizardPanel interface will be called by the framework
	* to determine the object that will be passed to next panel
	*/
	@Override
	public Object getNextArgument(){
		
		// The ButtonGroup and the preselected original option ensure exactly one button is
		// selected, so the else branch means the different-location option.
		if(restoreToOriginalVMConfiguration.isSelected())
			vSphereRestoreWizardInfo.setRestoreFullVMType(restoreFullVMToOriginalVM);
		else
			vSphereRestoreWizardInfo.setRestoreFullVMType(restoreFullVMToDifferentVM);
		return vSphereRestoreWizardInfo;		
	}
	
	/**
	 * Has no body; initialize still calls it on first display, before the backup info panel is
	 * filled.
	 */
	public void initializeBackupInfoData(){
	}
	
	@Override
	protected Component createMainPanel() {
		
        JPanel mainPanel = new JPanel( new GridBagLayout() );                
        GridBagConstraints gridBagConstraints;        
        Insets insets = new Insets(5,5,5,5);
        
        backupInfoPanel = createBackupInfoPanel(Vsphere_backupInfoPanelLabel);
		        
        restoreToOriginalVMConfiguration = new JVRadioButton(Vsphere_restoreToOriginalLocationLabel);
         
        // Preselecting the original option means a choice exists even if the user clicks nothing.
        restoreToOriginalVMConfiguration.setSelected( true );
        
        restoreToDifferentVMConfiguration = new JVRadioButton(Vsphere_restoreToDifferentLocationLabel);
        
       
        // The ButtonGroup makes the two options mutually exclusive.
        restoreFullVMRadioGroup = new ButtonGroup();
        restoreFullVMRadioGroup.add( this.restoreToOriginalVMConfiguration );
        restoreFullVMRadioGroup.add( this.restoreToDifferentVMConfiguration );
        
         
        restoreToOriginalVMConfigurationDescLabel  = new  JVLabel(Vsphere_restoreToOriginalLocationDescLabel);
        restoreToDifferentVMConfigurationDescLabel  = new  JVLabel(Vsphere_restoreToDifferentLocationDescLabel);
        
		JPanel restoreTypePanel = new JPanel(new GridBagLayout());
		restoreTypePanel.setBorder( BorderFactory.createTitledBorder(Vsphere_restoreFullVMLabel) );
		
		int yCount1 = 0;
		
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = yCount1++;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;
		restoreTypePanel.add( this.restoreToOriginalVMConfiguration, gridBagConstraints );
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount1++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		// The 25-pixel left inset indents each description under its radio button.
		gridBagConstraints.insets = new Insets(5,25, 5, 5);

		restoreTypePanel.add( this.restoreToOriginalVMConfigurationDescLabel, gridBagConstraints );
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount1++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		// Giving this row weightx 1 lets the single column take the panel's spare width.
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = insets;

		restoreTypePanel.add( this.restoreToDifferentVMConfiguration,gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount1++;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0;
		// weighty 1 on the last row pushes all four rows to the top of the titled panel.
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(5,25, 5, 5);

		restoreTypePanel.add( this.restoreToDifferentVMConfigurationDescLabel ,gridBagConstraints);
		
		int yCount2 = 0;
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = yCount2++;        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(25,5, 5, 5);		

		mainPanel.add( this.backupInfoPanel, gridBagConstraints );
		gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // yCount2 was post-incremented to 1 above, so the restore-type panel sits in row 1, below
        // the backup info.
        gridBagConstraints.gridy = yCount2;        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(5,5, 5, 5);		

		mainPanel.add(restoreTypePanel,gridBagConstraints );
		
		return mainPanel;
	}
	
	
	/* This will be called by framework just before the panel switches to 
	* this panel
	**/
	@Override
	public void initialize(Object args) {			
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled( true );
		// The finish button is relabelled each time this page is entered.
		finishButton.setText(Vsphere_RestoreButtonLabel);
		setEnabled(8104, false);					
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) args;			
		
		// The backup details are loaded only on the first display.
		if( this.firstTimeShown ) {
			initializeBackupInfoData();
			initializeBackInfoPanelValues(vSphereRestoreWizardInfo);						
		}
		// The original-location page hides these labels, so showing them here restores them when
		// the user comes back.
		backupReferenceLabel.setVisible(true);
		backupReferenceValueLabel.setVisible(true);
		setFirstTimeShown( false );
	}
	
	/**
	 * The help topic is built on first request and cached in m_helpTopicInfo.
	 */
	public HelpTopicInfo getHelpTopicInfo(){       
        String className = "Client";
	    if( m_helpTopicInfo == null ){          
	    	m_helpTopicInfo = new HelpTopicInfo(className, "IDD_VSPHERE_GEN_DLG");
	    }   
	    return m_helpTopicInfo;
	}
}
