package vrts.nbu.admin.configure.catwiz;

import java.awt.Image;

import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;

/**
 * Page identifiers and shared resources for the catalog configuration wizard.
 */
interface NBCatalogConfigWizardConstants extends NBCatalogConfigConstants {
    /**
     * Page IDs double as indexes into the PAGE_* arrays, so they must stay contiguous from 0.
     * NUMBER_OF_PANELS is WIZPAGE_END + 1, which gives 12 slots.
     */
    public static final int WIZPAGE_INTRO               = 0,
    WIZPAGE_MEDIA_SERVER   = 1, WIZPAGE_FILES          = 2, 
    WIZPAGE_MEDIA_TYPE_1   = 3, 
    WIZPAGE_NEW_VOLUME_INTRO = 4,
    WIZPAGE_NEW_VOLUME   = 5, 
    WIZPAGE_NEW_STORAGE_UNIT = 6, WIZPAGE_CONFIG_MEDIA = 7, WIZPAGE_ALTERNATE      = 8,
    WIZPAGE_MEDIA_TYPE_2   = 9,
    WIZPAGE_SCHEDULE   = 10, WIZPAGE_END            = 11,
    NUMBER_OF_PANELS    = WIZPAGE_END + 1;
    public static final boolean SHOW_HELP_BUTTON = true;
        
    /**
     * One slot per page, sized by NUMBER_OF_PANELS; every entry starts out null.
     */
    public static final String[]       PAGE_HEADERS        = new String[NBCatalogConfigWizardConstants.NUMBER_OF_PANELS];
    public static final String[]       PAGE_SUB_HEADERS    = new String[NBCatalogConfigWizardConstants.NUMBER_OF_PANELS];
    public static final String[]       PAGE_TEXT_STRINGS   = new String[NBCatalogConfigWizardConstants.NUMBER_OF_PANELS];
    public static final String[]       PAGE_FOOTERS        = new String[NBCatalogConfigWizardConstants.NUMBER_OF_PANELS];

    public static final Image WIZARD_IMAGE        = Util
                                                               .getImage(Util
                                                                           .getURL(LocalizedStrings.GF_Wizard));

}
