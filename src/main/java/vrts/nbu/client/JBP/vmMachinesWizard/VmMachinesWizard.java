package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Dimension;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;

/**
 * Wizard for selecting a virtual machine by search or by browsing.
 * 
 * 
 */
public class VmMachinesWizard extends FormattedWizard implements LocalizedConstants, VmMachinesWizardConstants {
	
    private boolean isBusy = false;
    private VmMachinesWizardInfo m_VmMachinesWizardInfo;

    /**
     * Constructor
     * 
     * @param wizardInfo
     */
    public VmMachinesWizard( VmMachinesWizardInfo wizardInfo )
    {
    	    	
        super(
            wizardInfo.getUIargs().getFrame(),
            true,
            Util.getImage(Util.getURL( vrts.nbu.LocalizedConstants.GF_GSwizard )),
            4,
            VmMachinesWizard.WIZARD_WIDTH,
            VmMachinesWizard.WIZARD_HEIGHT,
            true,
            VmMachines_WizardTitle
        );
        
        m_VmMachinesWizardInfo = wizardInfo;
        // Wizard info and arg supplier must be set before panels are built, since each panel
        // constructor reads the wizard info.
        m_VmMachinesWizardInfo.setDefaultWizardArgSupplier(this);
        // The order of additions fixes the page indices: 0 selection method, 1 search, 2 results,
        // 3 browse. This must agree with VmMachinesWizardConstants. Panels must exist before page
        // 0 is shown.
        addPanels();
        setLocationRelativeTo( getParent() );
        setResizable(false);
        // Show the current wizard panel
        showWizardPanel( VmMachinesWizard.VmMachinesWizardPage0, wizardInfo );
        setPreferredSize(new Dimension(770,550));

    }
    
   /**
    * Adds wizard panels to VmMachinesWizard.
    */
    private void addPanels() {
		addWizardPanel(new VMSelectionMethodPanel( m_VmMachinesWizardInfo ));
	
		addWizardPanel(new VMSearchPanel( m_VmMachinesWizardInfo ));
		
		addWizardPanel(new VMSearchResultPanel( m_VmMachinesWizardInfo ));
		
		addWizardPanel(new VMBrowsePanel(m_VmMachinesWizardInfo));
	}

     /**
     * Method need by interface OperationClient to signal that child Dialogs for
     * this Dialog are done and the chooser can be made visible.
     * 
     * @param activeChild
     *            The activeChild that wants us to go operational.
     * @param status
     *            The type of status code the activeChild wants to send.
     * 
     * @return none
     */
    public void startChildOperation( Object activeChild, int status ) 
    {
        // Both overloads reopen the wizard at page 0.
        setVisible( VmMachinesWizard.VmMachinesWizardPage0, m_VmMachinesWizardInfo );
    }
    
     /**
     * Method need to signal that child Dialogs for
     * this Dialog are done and therefore becomes operational.
     * 
     *
     * @return none
     */
    public void startChildOperation() {
        setVisible( VmMachinesWizardPage0, m_VmMachinesWizardInfo );    	
    }
    
    /**
     * Gets called from OperationClient methods.
     */
    public void setVisible( boolean visible ) {
        // Showing clears isBusy. Hiding runs cleanup first.
        if ( visible ) {
            isBusy = false;
        } else {
            cleanup();
        }
        super.setVisible( visible );
    }
  
    
    /**
     * Returns true if operation is busy. Called when window manager asks to
     * close window.
     */
    public boolean isBusy() {
        return isBusy;
    }   
    
     /**
     * Gets called when user clicks Next button.
     */
    public void nextButton_clicked() {
        VmMachinesWizardPanel currentWizardPanel = (VmMachinesWizardPanel) getCurrentPanel();       
        
        // Navigation stops when the current page fails validation.
        if (! currentWizardPanel.validatePage() ) {
            return;
            
        }else{
        	// The button label depends on the destination page. Moving to the search page or the
        	// results page shows the search label, and any other destination shows the normal Next
        	// text. For example, the result page returns -1, which gives Next.
        	if(currentWizardPanel.getNextPanel()==VmMachinesWizardPage1								
        			||currentWizardPanel.getNextPanel()==VmMachinesWizardPage2
        			){
        		currentWizardPanel.getNextButton().setText( VmMachine_searchLabel );
        	}
        	else
        		currentWizardPanel.getNextButton().setText( BTw_Next );
        	
        	
        	
        	
        	super.nextButton_clicked();
        }
   
    }

    /**
     * Gets called when user clicks Back button.
     */
    public void backButton_clicked() {
    	
    	VmMachinesWizardPanel currentWizardPanel = (VmMachinesWizardPanel) getCurrentPanel();
    	
    	// Same label rule as nextButton_clicked, applied to the page being returned to.
    	if(currentWizardPanel.getPreviousPanel()==VmMachinesWizardPage1								
    			||currentWizardPanel.getPreviousPanel()==VmMachinesWizardPage2
    	){    		
    		currentWizardPanel.getNextButton().setText( VmMachine_searchLabel );
    	}
    	else
    		currentWizardPanel.getNextButton().setText( BTw_Next );
    	
    	
    	// The current page is reset only when going back to the first page.
    	if(currentWizardPanel.getPreviousPanel() == VmMachinesWizardPage0 ){
    		currentWizardPanel.resetPage();
    	}
    	super.backButton_clicked();
     }
    
     /**
     * Gets called when user clicks the Cancel button.    
     */
    public void cancelButton_clicked() {
    	
    	// Answering No leaves the wizard open and the selection untouched.
    	if ( ! AttentionDialog.showYesNoDialog(
    			this,
				LB_Wizard_ConfirmCancelMsg,
				vrts.nbu.client.JBP.vmMachinesWizard.LocalizedConstants.Vsphere_popupDialogTitle, 
				JOptionPane.ERROR_MESSAGE, 
				JOptionPane.NO_OPTION ))
		{
			return;
		}
    	
    	// An empty selected VM tells callers of getVmMachinesWizardInfo that nothing was chosen.
    	m_VmMachinesWizardInfo.setSelectedVM("");
    	
		super.cancelButton_clicked();
    }   
    
    /**
    * This method is called when the user click the finish button.
    */
    public void finishButton_clicked() {
       // Remove wizard from display
       setVisible( false );
       cleanup();
    }   

    /**
     * Returns the wizard info holding the selected virtual machine.
     * @return VmMachinesWizardInfo.
     */
    public VmMachinesWizardInfo getVmMachinesWizardInfo() {
    	return m_VmMachinesWizardInfo;
    }    
}
