package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Image;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Eight-page wizard for adding a storage server. Every page shares one StorageServerWizardInfo,
 * which carries the user's choices from page to page.
 */
public class StorageServerWizard extends FormattedWizard implements LocalizedConstants { 

    /**
     * Must equal the number of addWizardPanel calls in addPanels (8).
     */
    private static final int NUM_PANELS = 8;
    
    /**
     * Wizard Width and Height constants
     */
    private static final int WIZARD_HEIGHT = 800;	
    private static final int WIZARD_WIDTH = 600;
    
    /**
     * Reset to false whenever the wizard is shown.
     */	
    private boolean m_isBusy = false;
    
    /**
     * Contains the handle to the ServerPortal
     */
    private final ServerPortal m_serverPortal;
  
    /**
     * Contains the handle to the Storage Server Wizard UI Data 
     */
    private final StorageServerWizardInfo storageServerWizardInfo;
    
    /**
     * Contains the ArgumentSupplier for this wizard
     */
    private UIArgumentSupplier s_uiArgumentSupplier;
    
    /**
     * Accessor to retrieve the m_serverPortal
     * @return ServerPortal Object
     */
    public ServerPortal getServerPortal(){
	return m_serverPortal;
    }
    
    /**
     * Accessor to retrieve the handle to the ArgumentSupplier
     * 
     * @return UIArgumentSupplier Object
     */
    public UIArgumentSupplier getUIArgumentSupplier(){
	return s_uiArgumentSupplier;
    }

    public StorageServerWizard(UIArgumentSupplier argSupplier) { 
	super(argSupplier.getFrame(), true, (Image)null, NUM_PANELS, 
	    WIZARD_WIDTH, WIZARD_HEIGHT, true, DG_StorageServer_wizard); 
	
	// The server portal must be obtained before the info object is built, because the info
	// constructor asks the portal for its storage server adapter.
	s_uiArgumentSupplier = argSupplier;
	m_serverPortal = PortalControl.getServerPortal(argSupplier);
	storageServerWizardInfo = new StorageServerWizardInfo(argSupplier, m_serverPortal);
	// The info object needs the wizard set before addPanels, since each panel receives the info
	// object.
	storageServerWizardInfo.setWizard(this);
	
	// Panels are added before pack so the packed size accounts for them.
	addPanels();
	pack();
	setLocationRelativeTo(getParent());
	setResizable(false);

	// Page 0 is the first panel added, the welcome panel.
	showWizardPanel(StorageServerWizardConstants.PANEL_WELCOME_PAGE, null);
    }
    
    @Override
    public void backButton_clicked() {
	super.backButton_clicked();		
    }

    @Override
    public void cancelButton_clicked() {
	// Cancelling needs a Yes answer; on No the wizard stays open unchanged.
	if (!AttentionDialog.showYesNoDialog(this, LB_Wizard_ConfirmCancelMsg, 
		DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
	    return;
	}			
	super.cancelButton_clicked();
	this.dispose();
    }

    @Override
    public void finishButton_clicked() {	
	// setVisible(false) already runs cleanup through the override below, and cleanup is then
	// called again directly. So cleanup must tolerate repeated calls.
	setVisible(false);
	dispose();
	cleanup();
    }

    public boolean isBusy() {
	return m_isBusy;
    }

    @Override
    public void nextButton_clicked() {
	// Every added panel is a StorageServerWizardPanel, so this cast holds for all pages.
	StorageServerWizardPanel currPanel = (StorageServerWizardPanel)getCurrentPanel();
	
	if (!currPanel.validatePage())
	    return;
	
	// Page input is copied into the shared info before the execute hook, so nextClicked sees the
	// current values.
	currPanel.populateInformation();
	
	// An executing panel can veto the move to the next page by returning false.
	if((currPanel instanceof IExecuteWizardPanel) && !((IExecuteWizardPanel)currPanel).nextClicked())
	    return;
	
	super.nextButton_clicked();	
    }

    @Override
    public void setVisible(boolean visible) {
	if (visible)
	    m_isBusy = false;
	else
	    cleanup();
	super.setVisible(visible);
    }

    public void startChildOperation()
    {
	// Shows the wizard through the framework's two-argument setVisible: false keeps the page it
	// shows (the first page when none). The overload below ignores its arguments and delegates here.
	setVisible(false, null);
    }
    
    @Override
    public void startChildOperation(Object selectedObj, int whichWizard) {
	startChildOperation();
    }    
    
    @Override
    public void showWizardPanel(int whichPanel, Object info){
	super.showWizardPanel(whichPanel, info);    	
    }
    
    @Override
    protected void cleanup() {	
	super.cleanup();        	
    }
    
    //Function to add all the panels of the storage server wizard

    private void addPanels(){	
	addWizardPanel(new SSWelcomePanel(this, storageServerWizardInfo));
	addWizardPanel(new SelectStorageServerTypePanel(this, storageServerWizardInfo));
	addWizardPanel(new AddStorageServerPanel(this, storageServerWizardInfo));
	addWizardPanel(new SSSummaryPanel(this, storageServerWizardInfo));
	addWizardPanel(new SSProgressReporterPanel(this, storageServerWizardInfo));
	addWizardPanel(new SSMediaServerConfigPanel(this, storageServerWizardInfo));
	addWizardPanel(new SSCreationStatusPanel(this, storageServerWizardInfo));
	addWizardPanel(new SSPropertiesPanel(this, storageServerWizardInfo));	
    }  
    
    public StorageServerWizardInfo getStorageServerWizardInfo(){
	return storageServerWizardInfo;
    }

}
