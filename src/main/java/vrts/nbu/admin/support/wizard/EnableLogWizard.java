package vrts.nbu.admin.support.wizard;

import java.awt.Image;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;

/**
 * The Class EnableLogWizard.
 */
public class EnableLogWizard extends FormattedWizard 
									  implements LocalizedConstants {
	private static final long serialVersionUID = 1L;

	private UIArgumentSupplier s_uiArgumentSupplier;

    /** The busy. */
    private boolean m_isBusy = false;

    /** The panel count. */
    private static final int NUM_PANELS = 8;
    
    /** The wizard height. */
    private static final int WIZARD_HEIGHT = 500;
    
    /** The wizard width. */
    private static final int WIZARD_WIDTH = 300;
    
    /** The server portal. */
    final private ServerPortal serverPortal;
    
    /** The support valet delegate. */
    private SupportValetDelegate supportValetDelegate;
    
    /** The Constant info. */
    private final EnableLogWizardInfo enableLogWizardInfo;
       
    /** Message Header. */
    private static String debugHeader_ = "EnableLogWizard ";
    
    /** The Constant DEBUG_LEVEL_MEDIUM. */
    public static final int DEBUG_LEVEL_MEDIUM = 7;
 
    /** The Constant DEFAULT_DEBUG_LEVEL. */
    final static int DEFAULT_DEBUG_LEVEL = DEBUG_LEVEL_MEDIUM;
    
    /**
     * Gets the uI argument supplier.
     *
     * @return the uI argument supplier
     */
    public UIArgumentSupplier getUIArgumentSupplier(){
    	return s_uiArgumentSupplier;
    }
    
    /**
     * The constructor
     *
     * @param enableLogWizardInfo the enable log wizard info
     */
    public EnableLogWizard(EnableLogWizardInfo enableLogWizardInfo) {

        // enableLogWizardInfo and its UIArgumentSupplier must be non-null here. NUM_PANELS (8)
        // must equal the number of panels addPanels() adds.
        super(enableLogWizardInfo.getUIArgumentSupplier().getFrame(), /* owner */
                true, /* modal */
                (Image) null, /* image */
                NUM_PANELS, /* total of panels for the wizard */
                WIZARD_WIDTH, /* width - initial width for the wizard */
                WIZARD_HEIGHT, /* height - initial height for the wizard */
                true, /* provideSummary - display summary page */
                Util.format(LocalizedConstants.DG_Enable_Log_Wizard, 
            			enableLogWizardInfo.getCaseId())/*title*/);
        
        serverPortal = PortalControl.getServerPortal(
        		enableLogWizardInfo.getUIArgumentSupplier());
        s_uiArgumentSupplier = enableLogWizardInfo.getUIArgumentSupplier();

        // Both the info and the wizard link must be set before addPanels(). Every panel
        // constructor reads this info object.
        this.enableLogWizardInfo = enableLogWizardInfo;        
        this.enableLogWizardInfo.setWizard(this);        
        addPanels();

        // pack() runs after all panels are added, so the dialog is sized to fit them. The welcome
        // panel is shown last.
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);
        showWizardPanel(EnableLogWizardConstants.PANEL_WELCOME_PAGE, null);

    }

    /**
     * When the user clicks the Back button,
     * the wizard backs up to the previous page.
     */
    @Override
    public void backButton_clicked(){
    	super.backButton_clicked();    	
    }

    
    /**
     * When the user clicks the cancel button and confirms,
     * the window closes.
     *
     * @see vrts.common.utilities.FormattedWizard#cancelButton_clicked()
     */
    @Override
    public void cancelButton_clicked() {
    	
    	// Answering No returns with the wizard still open. Only Yes reaches cleanup and dispose.
    	if(!AttentionDialog.showYesNoDialog(
    			this, LB_Wizard_ConfirmCancelMsg, 
    			DG_Warning, 
    			JOptionPane.ERROR_MESSAGE,
    			JOptionPane.NO_OPTION)) {
    		return;
    	}
    	//For any cleanup
        super.cancelButton_clicked();
        dispose();
    }

    
    /*
     * When the user clicks the finish button, the wizard completes and disappears.
     */

    @Override
    public void finishButton_clicked() {
        // setVisible(false) already calls cleanup(), so Finish runs cleanup twice. cleanup() must
        // tolerate repeat calls.
        setVisible(false);
        dispose();
        cleanup();
    }

    /**
     * Determine if the wizard is busy
     *
     * @return true, if is busy
     */
    public boolean isBusy() {
        return m_isBusy;
    }

    
    /**
     * When the user clicks the Next button,
     * the wizard advances to the next page.
     */
    @Override
    public void nextButton_clicked(){
    	// The cast holds only because addPanels() adds nothing but EnableLogWizardPanel
    	// subclasses.
    	EnableLogWizardPanel enableLogWizardPanel = 
    			(EnableLogWizardPanel) getCurrentPanel();
    	// A failed check stays on the current page and nothing is copied into the shared info.
    	if(!enableLogWizardPanel.validatePage()){
    		return;
    	}
		
		// The panel's input goes into the shared info before the wizard moves on. The next panel
		// therefore sees it when it initializes.
		enableLogWizardPanel.populateInformation();
        super.nextButton_clicked();
    }
    
    /**
     * Resets the busy flag when the dialog is shown, or cleans up when it is
     * hidden, then calls the inherited setVisible() method.
     *
     * @param visible Visible - if true, make it visible
     */
    @Override
    public void setVisible(boolean visible) {

        // Showing the dialog clears the busy flag. Hiding it by any path, Finish included, runs
        // cleanup().
        if (visible) {
            m_isBusy = false;
        }else {
            // The wizard is being dismissed
            cleanup();
        }

        super.setVisible(visible);

    }

    
    /**
     * Start child operation. And jump to the first panel
     */
    public void startChildOperation() {
        setVisible(EnableLogWizardConstants.PANEL_WELCOME_PAGE, null);
    }

    
    /**
     * Start child operation. And jump to the first panel
     */
    @Override
    public void startChildOperation(Object value1, int value2) {
        // value1, value2 not used
        startChildOperation();
    }

    
    /**
     * Shows the given panel
     */
    @Override
    public void showWizardPanel(int panelId, Object value) {
        super.showWizardPanel(panelId, value);
    }
        
    @Override
    protected void cleanup() {
        super.cleanup();
    }
    
    /**
     * Creates all the wizards panels and adds them to the main panel
     */
    private void addPanels() {
        // Adding order sets each panel's index. It must follow EnableLogWizardConstants, 0
        // (welcome) through 7 (result).
        addWizardPanel(new EnableLogWelcomePanel(this, enableLogWizardInfo));//WelcomePanel
        addWizardPanel(new JobSelectionPanel(this, enableLogWizardInfo));
        addWizardPanel(new HostsSelectionPanel(this, enableLogWizardInfo));
        addWizardPanel(new MasterLogsPanel(this, enableLogWizardInfo));
        addWizardPanel(new MediaLogsPanel(this, enableLogWizardInfo));
        addWizardPanel(new ClientLogsPanel(this, enableLogWizardInfo));
        addWizardPanel(new SummaryPanel(this, enableLogWizardInfo));
        addWizardPanel(new ResultPanel(this, enableLogWizardInfo));
    }

	/**
	 * Gets the enable log wizard info.
	 *
	 * @return the enable log wizard info
	 */
	public EnableLogWizardInfo getEnableLogWizardInfo() {
		return enableLogWizardInfo;
	}


	/**
	 * Gets the supportValet delegate.
	 *
	 * @return the supportValet delegate
	 */
	public SupportValetDelegate getSupportValetDelegate() {
		// Fetched from the server portal on first use and cached for the life of the wizard.
		if(supportValetDelegate == null){
		    supportValetDelegate = this.serverPortal
		            .getSupportValetDelegate();
		}
		return supportValetDelegate;
	}

	/**
	 * Debug print
	 *
	 * @param debugString sect of the log/trace string
	 */
	private static void debugPrint(String debugString) {
		// Logs at level 7 (DEBUG_LEVEL_MEDIUM) with the "EnableLogWizard " prefix.
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + debugString, true);
	}
	
	/**
	 *
	 * Debug print
	 *
	 * @param debug_level the debug logging level 
	 * @param debugString sect of the log/trace string
	 */
	private static void debugPrint(int debug_level, String debugString) {
		Debug.println(debug_level, debugHeader_ + debugString, true);
	}
	
	/**
	 * Write an Exception trace and message to current PrintStream.
	 *
	 * @param message the message
	 * @param e the Exception 
	 */
	protected static void debugPrint(String message, Exception e) {
		// Writes to System.out and System.err directly, bypassing Debug and its level filter.
		System.out.println(message);
		e.printStackTrace();
	}
}
