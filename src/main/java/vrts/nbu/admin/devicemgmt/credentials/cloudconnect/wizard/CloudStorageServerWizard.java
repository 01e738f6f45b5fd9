package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Image;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

public class CloudStorageServerWizard extends 
        FormattedWizard implements LocalizedConstants
{
    
    private UIArgumentSupplier s_uiArgumentSupplier;
   
    
    /**
     * Returns the ServerPortal instance, allowing our clients to access it.
     */
    public ServerPortal getServerPortal()
    {
        return m_serverPortal;
    }
    
    public UIArgumentSupplier getUIArgumentSupplier() {
    	return s_uiArgumentSupplier;
    }
    
    /**
     * Must equal the number of addWizardPanel calls in addPanels, which is 11.
     */
    private static final int NUM_PANELS = 11;
    
    private static final int WIZARD_HEIGHT = 800;
    
    private static final int WIZARD_WIDTH = 600;
    
    private boolean m_isBusy = false;

    private final ServerPortal m_serverPortal;
    
    private final CloudStorageServerWizardInfo storageServerWizardInfo;
    
    public CloudStorageServerWizard( UIArgumentSupplier uiArgumentSupplier )
    {
        super( uiArgumentSupplier.getFrame(), 
				true, 
				(Image) null, 
				NUM_PANELS, 
				WIZARD_WIDTH, 
				WIZARD_HEIGHT, 
				true, 
				DG_CloudStorageServer_wizard);
		
        //Initialize objects
        this.s_uiArgumentSupplier = uiArgumentSupplier;
        this.m_serverPortal = PortalControl.getServerPortal(uiArgumentSupplier);
        // The shared wizard info must exist before addPanels, because every panel's constructor
        // takes it.
        storageServerWizardInfo = new CloudStorageServerWizardInfo(uiArgumentSupplier,
				m_serverPortal);
        storageServerWizardInfo.setWizard(this);

        this.addPanels();
        this.pack();
        this.setLocationRelativeTo(getParent());
        this.setResizable(false);
        // Index 0 is CSWelcomePanel, the first panel added.
        this.showWizardPanel(CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE, null);
    }
    
    /**
     * Use default implementation
     */
    public void backButton_clicked()
    {
        super.backButton_clicked();
    }
    
    /**
     * Asks for confirmation before cancelling the wizard.
     */
    public void cancelButton_clicked()
    {
        
        /* Need to display a confirmation dialog */
        if ( !AttentionDialog.showYesNoDialog( this,
                LocalizedConstants.LB_Wizard_ConfirmCancelMsg,
                LocalizedConstants.DG_Warning,
                JOptionPane.ERROR_MESSAGE,
                JOptionPane.NO_OPTION ) )
            return;
        
        //Override here, because we want to dispose of the dialog
        super.cancelButton_clicked();
        // This runs only after the user confirms with Yes. Answering No leaves the wizard open and
        // unchanged.
        this.dispose();
    }
    
    /**
     * Overrides the default finish button handling.
     */
    public void finishButton_clicked()
    {
        this.setVisible(false);
        this.dispose();
        this.cleanup();
    }
    
    /**
     * Indicates whether the wizard is currently busy.
     */
    public boolean isBusy()
    {
        return m_isBusy;
    }
    
    /**
     * Validates and reads the current panel before moving on.
     */
    public void nextButton_clicked()
    {
        // Get a handle to the panel that the user is leaving
        CloudStorageServerWizardPanel currentPanel_ = (CloudStorageServerWizardPanel) (this.getCurrentPanel());
        
        // See if the user is allowed to go to the next panel
        if ( !currentPanel_.validatePage() )
            return;
        
        // Read values from the panel
        currentPanel_.populateInformation();
        // Implement in subpanel if you want some custom Next action
        if (currentPanel_ instanceof IExecuteWizardPanel)
            if (!((IExecuteWizardPanel) currentPanel_).nextClicked())
                return;

        super.nextButton_clicked();
    }
    
    /**
     * Overrides setVisible.
     */
    public void setVisible( boolean argBVisible )
    {
        // Showing the wizard resets the busy flag, and hiding it runs cleanup.
        if (argBVisible)
            m_isBusy = false;
        else
            this.cleanup();
        
        super.setVisible(argBVisible);
    }
    
    /**
     * Opens the wizard.
     */
    public void startChildOperation()
    {
        this.setVisible(CloudStorageServerWizardConstants.PANEL_WELCOME_PAGE, null);
    }
    
    /**
     * Unused argument.
     */
    public void startChildOperation(Object arg, int type)
    {
        startChildOperation();
    }
    
    /**
     * Use default implementation
     */
    public void showWizardPanel(int panelIndex, Object arg)
    {
        super.showWizardPanel(panelIndex, arg);
    }
    
    /**
     * Use default implementation
     */
    protected void cleanup()
    {
        super.cleanup();
    }
    
    /**
     * Adds each panel to the wizard, in the proper order.
     */
    private void addPanels()
    {
        // Panel indexes follow this order, and the panels' getNextPanel and getPreviousPanel
        // values depend on it. Reordering breaks navigation.
        this.addWizardPanel(new CSWelcomePanel(this,
                this.storageServerWizardInfo));
        
        this.addWizardPanel(new SelectDeviceTypePanel(this,
                this.storageServerWizardInfo));
      
        this.addWizardPanel(new SelectCloudProviderPanel(this,
                this.storageServerWizardInfo));
      
        this.addWizardPanel(new CloudServerConfigPanel(this,
                this.storageServerWizardInfo));
        
        this.addWizardPanel(new DeduplicationPanel(this,
                this.storageServerWizardInfo));
      
        this.addWizardPanel(new EncryptionPanel(this,
                this.storageServerWizardInfo));
        
        this.addWizardPanel(new CSSummaryPanel(this,
                this.storageServerWizardInfo));
      
        this.addWizardPanel(new CSProgressReporterPanel(this,
                this.storageServerWizardInfo));
      
        this.addWizardPanel(new CSCreationStatusPanel(this,
                this.storageServerWizardInfo));
        
        this.addWizardPanel(new TargetDeviceConfigPanel(this,
				this.storageServerWizardInfo));
        
        this.addWizardPanel(new CloudPlatformConfigPanel(this,
				this.storageServerWizardInfo));
    }


	public CloudStorageServerWizardInfo getStorageServerWizardInfo() {
		return storageServerWizardInfo;
	}
}
