package vrts.nbu.admin.configure.recoverywiz;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.catalog.adapter.CatalogRecoveryDelegate;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;

/**
 * Modal wizard kept as one shared instance (see getInstance). Most state is static, so each
 * construction replaces the pages, image data and portals for every caller.
 */
public class NBCatalogRecoveryWizard extends FormattedWizard
    implements LocalizedStrings, NBCatalogRecoveryWizardConstants,
    NBCatRecoveryArgSupplier {

	private static final int DEFAULT_DEBUG_LEVEL = 8;

	/*
	 * boolean indicating if we are processing or not.
	 */
	private static boolean running = false;
	static final int MAX_WIDTH = 550; // pixels
	static final int MIN_HEIGHT = 450; // pixels 

	/**
	 * Argument supplier.
	 */
	private static UIArgumentSupplier argSupplier_;		

	/**
	 * Server portal.
	 */
	ServerPortal serverPortal_ = null;

	/**
	 * Storage unit portal.
	 */
	StorageUnitPortal storageUnitPortal = null;

	/**
	 * Host attributes portal.
	 */
	HostAttrPortal hostAttrPortal_  = null;

	/**
	 * Catalog recovery delegate.
	 */
	CatalogRecoveryDelegate catalogRecoveryDelegate  = null;
	
	/** 
	 * Name of server as specified by the admin.  The server is the 
	 * system that this wizard runs on and configures. 
	 */
	private static String currentServer = "";

   /**
	* Lock guarding creation of the wizard instance.
	*/
	private static Object catWizardLock_ = new Object();

    /**
     * Instance of NBCatalogRecoveryWizard.
     */
    private static NBCatalogRecoveryWizard configRecoveryWizard = null;

	/**
	* Holds all the information gathered from the wizard panels.
	*/
	static RecoveryImageData imageData;

	/** this variable holds any GUI panels added
	 */
	private static Vector wizardPages;

	// wizard panels
	private static IntroPage introPage = null;
	private static CatDRDataPage catDRDataPage = null;
	private static CatRecTypePage catRecTypePage = null;
	private static MediaReqPage mediaReqPage = null;
	private static RecoverCatalogPage catalogPage = null; 
	private static FinalPage finalPage = null;

	private static boolean bNbuVersion652AndAbove = false;

	/** constructor
	 * Configure Recovery Wizard Constructor.
	 */
	public NBCatalogRecoveryWizard(UIArgumentSupplier argSupplier) {
		// NUMBER_OF_PANELS (7) is passed as the panel capacity, though createWizardPages adds only
		// six pages.
		super(argSupplier.getFrame(), false, null, 
			NUMBER_OF_PANELS, MAX_WIDTH, MIN_HEIGHT,
			displayHelpButton, CONFIG_CAT_RECOVERY_WIZARD_TITLE, true);

        argSupplier_ = argSupplier;

		/* 
         * Initialize the server portal, which will send commands to the server
		 */
		currentServer = argSupplier_.getServerName();
		serverPortal_ = PortalControl.getServerPortal(argSupplier);
		storageUnitPortal = serverPortal_.getStorageUnitAdapter();
		hostAttrPortal_ = serverPortal_.getHostAttrPortal();
		catalogRecoveryDelegate = serverPortal_.getCatalogRecoveryDelegate();
		
		// These are wired before any page is constructed below, so the pages see this wizard from
		// the start.
		NBCatalogRecoveryWizPanel.setArgSupplier(this);
		NBCatalogRecoveryWizPanel.setParentWizard(this);

              //See if the version is 6.5.2 or above
        bNbuVersion652AndAbove = false;
        if (HostGenderInfoProvider.isHostVersionCompatible(
                                    argSupplier.getSubject(),
                                    argSupplier.getServerName(),
                                    "6.5.2"))
              bNbuVersion652AndAbove = true;
        
		/////////////////////////////////////////////////////////////////
		////// create the list of wizard pages (contained panels) ///////
		/////////////////////////////////////////////////////////////////
		imageData = new RecoveryImageData();

		introPage = new IntroPage();
		catDRDataPage = new CatDRDataPage();
		catRecTypePage = new CatRecTypePage();
		mediaReqPage = new MediaReqPage();
		catalogPage = new RecoverCatalogPage();
		finalPage = new FinalPage();

		// The vector order is the display order, not the WIZPAGE_ numbering: media requirements
		// come before recovery type, and there is no WIZPAGE_DEVICE page.
		wizardPages = createWizardPages();

		for (int i = 0 ; i < wizardPages.size() ; i++) {
			addWizardPanel((LightWizardPanel)wizardPages.get(i));
		}

		centerWindow(this);
		setResizable(false);
		setModal(true);

	}

    /**
     * Center a window on the screen.
     */
    private void centerWindow(Window window) {
        // The size is clamped to the screen so the offsets never go negative. For example, on a
        // 1024x768 screen a 550x450 window lands at (237, 159).
        Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        if (size.height > screensize.height) {
            size.height = screensize.height;
        }
        if (size.width > screensize.width) {
            size.width = screensize.width;
        }

        window.setLocation((screensize.width - size.width)/2,
                        (screensize.height - size.height)/2);
    }

    /**
     * Returns an instance of the wizard.  All of the initialization happens 
     * in the contructor but this is where the wizard can be fired up again. 
     * 
     * @return the wizard, or null if creating an instance caused some problem
     */
    public static NBCatalogRecoveryWizard getInstance(UIArgumentSupplier argSupplier) {
        // Returns the cached wizard unless there is none, the supplier object differs, or the
        // supplier now names a different host. Otherwise it builds a new one.
        boolean dbg = vrts.common.utilities.Debug.doDebug(DEFAULT_DEBUG_LEVEL);

        // A null supplier is rejected before taking the lock, so the comparisons below never see
        // it.
        if (argSupplier == null) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }

        synchronized(catWizardLock_) {
            
            boolean createNewWizard = false;

            // If the object doesn't exist or if we are working on a different host 
            if (dbg) {
                Debug.println("getInstance(): argSupplier_.getServerName() = "
                    + ((argSupplier_ == null) ? "null" : argSupplier_.getServerName()) 
                    + ", argSupplier.getServerName() = " 
                    + ((argSupplier == null) ? "null" : argSupplier.getServerName())
                    + ", configCatalogWizard == null = "
                    + (configRecoveryWizard == null) 
                    + ", argSupplier_ == argSupplier = "
                    + (argSupplier_ == argSupplier));
            }

            // Suppliers are compared by identity, not by equals, so an equal but distinct supplier
            // still forces a rebuild.
            if (configRecoveryWizard == null || argSupplier_ != argSupplier) {
                createNewWizard = true;
            }
            else {
                String oldServer = currentServer;
                String newServer = argSupplier.getServerName(); 
                if (dbg) {
                    Debug.println("getInstance(): old name = " + oldServer 
                        + ", new name = " + newServer);
                }

                // Even with the same supplier, the server it names may have changed since
                // construction. isSameHost compares the two names as hosts rather than as plain
                // strings.
                if (oldServer == null || 
                    !HostnameValidator.isSameHost(oldServer, newServer)) {
                    createNewWizard = true;
                }
            }

            if (createNewWizard) {
                if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                    Debug.println("getInstance(): creating new wizard");
                }
                // This is assigned before construction; the constructor assigns it again from the
                // same argument.
                argSupplier_ = argSupplier;
				configRecoveryWizard = new NBCatalogRecoveryWizard(argSupplier);
            }
        }

        if (configRecoveryWizard == null) {
            Debug.println("getInstance(): ERROR - Returning null");
        }

        return configRecoveryWizard;
    }

	

	/**
	 * Create the array of panels that make up this wizard.
	 */
	private static Vector createWizardPages() {
		wizardPages = new Vector(NUMBER_OF_PANELS);
		wizardPages.add(introPage);
		wizardPages.add(catDRDataPage);
		wizardPages.add(mediaReqPage);
		wizardPages.add(catRecTypePage);
		wizardPages.add(catalogPage);
		wizardPages.add(finalPage);

		return wizardPages;
	}//createWizardPages

    /**
     * On the recover page while a recovery is busy, the user is asked first whether to abandon it.
     * Any page then gets the general cancel confirmation. Declining either dialog leaves the
     * wizard open.
     */
    public void cancelButton_clicked() {
        LightWizardPanel current = getCurrentPanel();
        boolean exitable = false;

        if (current != null) {
            // Every wizard page is assumed to be an NBCatalogRecoveryWizPanel.
            if (((NBCatalogRecoveryWizPanel)current).getID() == NBCatalogRecoveryWizardConstants.WIZPAGE_RECOVER) {
				if (catalogPage.isBusy()) {
					if (AttentionDialog.showYesNoDialog(NBCatalogRecoveryWizard.this,
												LB_Recover_CancelMsg, 
												DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
						exitable = true;
					}
				} else {
					exitable = true;
				}
            } else {
                exitable = true;
            }

            // isBusy() here always returns false, so the general confirmation is shown whenever
            // exiting is allowed.
            if (exitable && !isBusy()) {
                if (AttentionDialog.showYesNoDialog(NBCatalogRecoveryWizard.this,
                            LB_Wizard_ConfirmCancelMsg, 
                            DG_Warning, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
                    // continue
                } else {
                    return;
                }
            }

            // The page's own cleanup, such as stopping the recover page's log polling, runs before
            // the base class closes the wizard.
            if (exitable) {
                if (current != null) {
                    ((NBCatalogRecoveryWizPanel)current).doBeforeExitorCancel();
                }

            } else {
                return;
            }
        }//if (current != null)

        super.cancelButton_clicked();
    }//cancelButton_clicked

	/**
	 * The back was clicked and make thie wizard panel visible.
	 */
	public void backButton_clicked() {
		super.backButton_clicked();
		// This runs after the base class has switched pages, so panelShown reaches the page now on
		// screen.
		NBCatalogRecoveryWizPanel currPage = ((NBCatalogRecoveryWizPanel)(getCurrentPanel()));
		if (currPage != null) {
			currPage.panelShown();
		}
	}

	/**
	 * The finish button was clicked.  Hide the wizard.
	 */
	public void finishButton_clicked() {
		// The wizard is hidden before the base class finishes.
		setVisible(false);
        super.finishButton_clicked();
	}//finishButton_clicked

	/**
	 * The help button was clicked.  Show a help topic, if there is one for the
	 * current wizard panel.   
	 */
	public void helpButton_clicked() {
		NBCatalogRecoveryWizPanel currPage = (NBCatalogRecoveryWizPanel)getCurrentPanel();

		String helpTopic = currPage.getHelpTopic();

		if (helpTopic != null) {
			Util.showHelpTopic("Main", helpTopic, Util.getWindow(this));
		}
	}//helpButton_clicked

	/**
	 * The next button was clicked.  Only advance if the current panel 
	 * allows it.
	 */
	public void nextButton_clicked() {
		// The page can veto advancing, for example while its input is incomplete.
		NBCatalogRecoveryWizPanel currPage = (NBCatalogRecoveryWizPanel)getCurrentPanel();
		if (currPage != null && !(currPage.canShowNext()))
			return;

		super.nextButton_clicked();

	}//nextButton_clicked

	/**
	 * Change all pages to their initial state.
	 */
	public void resetPages() {
		for (int i=0; i < wizardPages.size(); i++) {
			NBCatalogRecoveryWizPanel page = (NBCatalogRecoveryWizPanel)wizardPages.get(i);
			if (page != null) {
				page.resetPage();
			}//if
		}//for
	}//resetPages()

    /** 
     * Returns the argument supplier.
     */
    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return argSupplier_;
    }
    
    /**
     * Reflects the server of the most recently constructed wizard, because the flag is static.
     */
    public boolean isNbuVersion652AndAbove() {
    	return bNbuVersion652AndAbove;
    }

	public static CatDRDataPage getCatDRDataPage() {
		return catDRDataPage;
	}
	public HostAttrPortal getHostAttrPortal_() {
		return hostAttrPortal_;
	}
	/**
	 * This returns the CatalogRecoveryDelegate object
	 */	
	public CatalogRecoveryDelegate getCatalogRecoveryDelegate() {
		return catalogRecoveryDelegate;
	}
	/**
	 * This returns the server portal.
	 */	
	public ServerPortal getServerPortal_() {
		return serverPortal_;
	}

	/**
	 * This returns the storage unit portal.
	 */	
	public StorageUnitPortal getStorageUnitAdapter_() {
		return storageUnitPortal;
	}

	public boolean isBusy() {
		return false;
	}

    /**
     * Start a child operation. Initializes the wizard panels and 
     * starts the operation for the current server.
     */
    public void startChildOperation(Object persistentData, 
                                                      int type) {

		// Both arguments are ignored. The panels are initialized from the stored supplier, and the
		// operation always targets currentServer.
		NBCatalogRecoveryWizPanel.initialize(argSupplier_);	
        super.startChildOperation(currentServer, 0);
    }

    /**
     * Set the wizard visible or invisible
     *
     */
    public void setVisible(boolean b) {

        // Pages are reset and the first page shown before becoming visible. A modal
        // setVisible(true) blocks until the wizard is hidden, so this work cannot come after it.
        if(b) {
            resetPages();
            showWizardPanel(0, null);
        }
        super.setVisible(b);
    }

	/* Error Handling code*/
	void showErrorMessage(String s)
	{
		showErrorMessage(this, s, CONFIG_CAT_RECOVERY_WIZARD_TITLE);
	}//showErrorMessage(String)

	void showErrorMessage(Dialog owner, String s, String title)
	{
		showMessage(owner, s, title, 0);

	}//showErrorMessage(Dialog, String, String)

	void showMessage(Dialog owner, String s, String title, int type)
	{
		try
		{
			// If showing the dialog runs out of memory, the error is only printed. Printing may
			// itself fail, and the inner catch swallows that second failure.
			AttentionDialog.showMessageDialog(owner, s, title, type);
		}
		catch(OutOfMemoryError error)
		{
			try
			{
				System.out.println(error);
				error.printStackTrace(System.out);
			}
			catch(OutOfMemoryError oomerror) { }
		}
	}

    static {
        // Initialize Panel Headers
        try {
            PAGE_HEADERS[WIZPAGE_INTRO]     = LB_Recovery_Intro_Title;
            PAGE_HEADERS[WIZPAGE_END]       = null;

            PAGE_HEADERS[WIZPAGE_DRDATA]    = LB_Recovery_DRData_Title;
            PAGE_HEADERS[WIZPAGE_DEVICE]    = LB_Recovery_Device_Config_Title;
			PAGE_HEADERS[WIZPAGE_MEDIARQ]   = LB_Media_Req_Title;
            PAGE_HEADERS[WIZPAGE_RECTYPE]   = LB_Recovery_Type_Title;
            PAGE_HEADERS[WIZPAGE_RECOVER]   = LB_Recover_Catalog_Title;


            // Initialize Panel Sub-Headers
            PAGE_SUB_HEADERS[WIZPAGE_INTRO]  = null;
            PAGE_SUB_HEADERS[WIZPAGE_END]    = null;

            PAGE_SUB_HEADERS[WIZPAGE_DRDATA] = LB_Recovery_DRData_SubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_DEVICE] = LB_Recovery_Device_Config_SubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_MEDIARQ] = LB_Recovery_Media_Req_SubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_RECTYPE] = LB_Recovery_Type_SubTitle;
            PAGE_SUB_HEADERS[WIZPAGE_RECOVER] = LB_Recover_Catalog_SubTitle;

            
            // Initialize Panel Text Strings
            PAGE_TEXT_STRINGS[WIZPAGE_INTRO] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_END]   = null;

            PAGE_TEXT_STRINGS[WIZPAGE_DRDATA] = null;
            PAGE_TEXT_STRINGS[WIZPAGE_MEDIARQ] = null; 
            PAGE_TEXT_STRINGS[WIZPAGE_RECTYPE] = null; 
            PAGE_TEXT_STRINGS[WIZPAGE_RECOVER] = null;

            // Initialize Panel footers
            PAGE_FOOTERS[WIZPAGE_INTRO]    = LB_To_begin_click_Next;
            PAGE_FOOTERS[WIZPAGE_END]      = LB_To_exit_click_Finish;
            PAGE_FOOTERS[WIZPAGE_DRDATA]   = LB_DRData_Panel_Footer;
            PAGE_FOOTERS[WIZPAGE_MEDIARQ]  = LB_To_continue_click_Next;
            PAGE_FOOTERS[WIZPAGE_RECTYPE]  = LB_RecoveryFooterNote;
            PAGE_FOOTERS[WIZPAGE_RECOVER]  = LB_To_continue_click_Next;

        } catch (Exception ex) {
			ex.printStackTrace(vrts.common.utilities.Debug.out);
		}
	}

}
