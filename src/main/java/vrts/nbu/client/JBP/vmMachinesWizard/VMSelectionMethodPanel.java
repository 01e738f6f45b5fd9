package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Asks how the virtual machine is to be selected: by search or by browsing.
 * 
 * 
 */
public class VMSelectionMethodPanel extends VmMachinesWizardPanel implements LocalizedConstants, VmMachinesWizardConstants {
    private VmMachinesWizardInfo m_VMMachinesWizardInfo;
    private JVRadioButton rbSearchVirtualMachines;
    private JVRadioButton rbBrowseVirtualMachines;
    private JVRadioButton rbvCloudView;
    private JVRadioButton rbvSphereView;

    /**
     * Default constructor.
     * 
     * @param wizardInfo
     *            VMMachinesWizard info.
     */
    public VMSelectionMethodPanel(VmMachinesWizardInfo wizardInfo) {
        // NUM_PANELS - 4 = 0, which makes this the first page.
        super(VMSelectionMethodPanel.NUM_PANELS - 4, wizardInfo,
            VmMachines_WizardTitle, VmMachines_BrowseVM_SubTitile
        );
        m_VMMachinesWizardInfo = wizardInfo;
    }

    /**
     * This method is called every time user enter panel. It should update the
     * state of buttons on the panel.
     * 
     * @param obj
     *            argument object is always VmMachinesWizardInfo passed to
     *            Wizard Panel.
     */
    public void initialize(Object obj) {
        cancelButton.setText( BT_Cancel );
        cancelButton.setEnabled( true );
        finishButton.setText(VmMachine_RestoreButtonLabel);
        setFooterText( VmMachine_Footer_Text );
        setEnabled( 8104,  false );
        // Runs on every entry. 8104 is disabled each time this page is shown.
        setFirstTimeShown( false );
    
    }

    /**
     * Adds components to panel
     * 
     * @return JVPanel with added components
     */
    protected java.awt.Component createMainPanel() {
        // Create main panel.
        JPanel panel = new JPanel( new GridBagLayout() );
        Insets insets = new Insets( 5, 5, 5, 5 );
        GridBagConstraints gbc;
        int gridy = 0;
     	// Two groups are used. bg picks search or browse, and rgvSphereCloudView picks the browse
     	// view.
     	ButtonGroup bg = new ButtonGroup();
    	ButtonGroup rgvSphereCloudView = new ButtonGroup();
    	
    	//Create SelectionMethod panel
    	rbSearchVirtualMachines = new JVRadioButton( VmMachine_Search_Virtual_MachinesLabel );
    	// Setting the selection in code fires no ActionEvent, so the disabled state of the view
    	// buttons is set by hand below.
    	rbSearchVirtualMachines.setSelected(true);
		rbBrowseVirtualMachines = new JVRadioButton( VmMachine_Browse_Virtual_MachinesLabel );
		bg.add( rbSearchVirtualMachines );
        bg.add( rbBrowseVirtualMachines );
    	
        rbvCloudView = new JVRadioButton( VmMachine_Browse_VsphereLabel );
        rbvSphereView = new JVRadioButton( VmMachine_Browse_VCloudLabel );
        
        rbvCloudView.setEnabled(false);
        rbvSphereView.setEnabled(false);
        
        rgvSphereCloudView.add( rbvCloudView );
        rgvSphereCloudView.add( rbvSphereView );
    	
    	rbBrowseVirtualMachines.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				// Choosing browse enables both view options and preselects rbvCloudView, so a
				// browse type is always selected.
				rbvCloudView.setEnabled(true);
    			rbvSphereView.setEnabled(true);
    			rbvCloudView.setSelected(true);
            }
		});
    	
    	rbSearchVirtualMachines.addActionListener(new ActionListener() {
			public void actionPerformed( ActionEvent evt ) {
				rbvCloudView.setEnabled(false);
			    rbvSphereView.setEnabled(false);
			    // Clearing the group means neither view option stays selected while search is
			    // chosen.
			    rgvSphereCloudView.clearSelection();
            }		
    	
    });
    	
    	
        JPanel selectionMethodPanel = new JPanel( new GridBagLayout() );
    	selectionMethodPanel.setBorder( BorderFactory.createTitledBorder( VmMachine_Selection_Method_Label ) );

    	gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = insets;
        selectionMethodPanel.add( rbSearchVirtualMachines, gbc );

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = insets;
        selectionMethodPanel.add( rbBrowseVirtualMachines, gbc );
        
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		// The larger left inset (15 vs 5) indents the view options under the browse button.
		gbc.insets = new Insets(5, 15, 5,5);
		selectionMethodPanel.add( rbvCloudView, gbc );
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(5, 15, 5,5);
		selectionMethodPanel.add( rbvSphereView, gbc );
        
        
		// Add selection method panel to main panel
		gridy = 0;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = insets;
		panel.add( selectionMethodPanel, gbc );

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = gridy++;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = insets;
		// This empty label takes all extra vertical space (weighty 1.0), which pins the selection
		// group to the top.
		panel.add( new JVLabel(), gbc );
        return panel;
    }
    
    /**
     * Gets the next page number. Returns page number depending on current
     * selection of panel.
     * 
     * @return The page number (index) which is next page after current panel.
     */
    public int getNextPanel() {
		// Browse goes to page 3. Anything else goes to the search page (page 1).
		if(rbBrowseVirtualMachines.isSelected())
			return VMSelectionMethodPanel.VmMachinesWizardPage3;
		else
			return VmMachinesWizardPage1;
    }

    /**
     * Gets the previous page number.
     * 
     * @return The page number (index) which is previous to the current panel.
     */
    public int getPreviousPanel() {
        // -1: there is no page before the first one.
        return -1;
    }
        
    
    /**
	 * Stores the selected search and browse type in the wizard info.
	 * @return the wizard info object.
	 */
    public Object getNextArgument(){
    	//Sets the search type
    	m_VMMachinesWizardInfo.setSearchType( rbSearchVirtualMachines.isSelected() ? searchTypeSearch : searchTypeBrowse );
    	//Sets the browse type
    	if(rbBrowseVirtualMachines.isSelected())
    	m_VMMachinesWizardInfo.setBrowseType( getSelectType() );
    	   
    	return m_VMMachinesWizardInfo;
    }
    
    /**
     * return which browse by selected
     * @return browseByvSphere, browseByvCloud
     */
    private String getSelectType(){
    	// Any state other than rbvCloudView selected gives vsphere, including no selection at all.
    	return rbvCloudView.isSelected() ? browseByvCloud : browseByvSphere;
    }
    

	public HelpTopicInfo getHelpTopicInfo()
    {
    	String product = "Client";
    	        	
    	if(m_helpTopicInfo==null)	
    		m_helpTopicInfo = new HelpTopicInfo(product, "VM_METHOD_SELECTION_PANEL");       	
    	
		return m_helpTopicInfo;
	}
    
}
