package vrts.nbu.admin.configure.recoverywiz;

import java.awt.Image;

import vrts.nbu.LocalizedConstants;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * Constants shared by the wizard and its pages. The PAGE_* arrays are filled in
 * NBCatalogRecoveryWizard's static initializer; until that class is loaded, every entry is null.
 */
public interface NBCatalogRecoveryWizardConstants {

    // display help button
    public static final boolean	displayHelpButton = true;

	// Panel constants
	// WIZPAGE_INTRO  is the intro introductory panel.  This is the first panel
	// WIZPAGE_END    is end panel.  This is the last panel displayed.
	//
	// WIZPAGE_DRDATA   is location of the DR Data File
	// WIZPAGE_DEVICE is Device configuration
	// WIZPAGE_MEDIARQ is to indicate how much media is required
	// WIZPAGE_RECTYPE is the type of the Catalog Recovery
	// WIZPAGE_RECOVER performs the catalog recovery

	public static final int WIZPAGE_INTRO							= 0;
	/**
	 * The ids index the PAGE_* arrays and must stay contiguous from WIZPAGE_INTRO (0) up to
	 * WIZPAGE_END.
	 */
	public static final int WIZPAGE_DRDATA				 		= 1;
	public static final int WIZPAGE_DEVICE							= 2;
	public static final int WIZPAGE_MEDIARQ 						= 3;
	public static final int WIZPAGE_RECTYPE				 		= 4;
	public static final int WIZPAGE_RECOVER							= 5;
	public static final int WIZPAGE_END							= 6;

	/**
	 * 6 + 1 = 7 slots in each PAGE_* array. A new page needs an id below WIZPAGE_END, and this
	 * count follows automatically.
	 */
	public static final int NUMBER_OF_PANELS = WIZPAGE_END + 1;


	// WHOLE constant to say we are doing the whole catalog.  
	// This is to specify the type of catalog disaster recovery
	public static final int WHOLE = 0;

	// PARTIAL constant to say we are doing a partial catalog. 
	// This is to specify the type of catalog disaster recovery
	public static final int PARTIAL = 1;

	// Where is the catalog backup data located? 
	// On local file system
	public static final int LOAD_FROM_FILE = 1;
	
	// Where is the catalog backup data located? 
	// On local tape.
	public static final int LOAD_FROM_TAPE = 2;


    /**
     * The vertical gap between the header text and the main text.
     */
    static final int HEADER_MAINTEXT_GAP = 10;


	// PAGE_HEADERS contains the first line of text of each panel
	static final String PAGE_HEADERS[] = new String[NUMBER_OF_PANELS];

	// PAGE_SUB_HEADERS contains the sub title of each panel
	static final String PAGE_SUB_HEADERS[] = new String[NUMBER_OF_PANELS];

	// PAGE_TEXT_STRING contains the main text of each panel
	// The array is ordered the same as PAGE_HEADERS
	static final String PAGE_TEXT_STRINGS[] = new String[NUMBER_OF_PANELS];

	// PAGE_FOOTERS contains the footer text of each panel
	// The array is ordered the same as PAGE_HEADERS
	static final String PAGE_FOOTERS[] = new String[NUMBER_OF_PANELS];

    /** 
     * Standard wizard image to use, the one the represents this wizard.
     */
    final static Image WIZARD_IMAGE = 
        Util.getImage(LocalizedStrings.URL_GF_RecoveryWizard);

	/**
	 * Loaded once, when this interface is initialized.
	 */
	final static Image WARNING_IMAGE = 
		Util.getImage(LocalizedConstants.URL_GF_warning);

	final static int WARNING_PANEL_INTERNAL_PADDING = 5;

	final static int WARNING_PANEL_HORIZONTAL_MARGIN = 30;

}
