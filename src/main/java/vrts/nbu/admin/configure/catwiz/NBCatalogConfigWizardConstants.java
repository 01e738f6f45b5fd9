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
     * NUMBER_OF_PANELS is WIZPAGE_END + 1, which gives 14 slots. Pages 1 and 2 choose between
     * the policy-based and the offline catalog backup and the catalog backup policy; the
     * offline backup goes on with the media server (3) or, without one, the files (4).
     */
    public static final int WIZPAGE_INTRO               = 0,
    WIZPAGE_BACKUP_METHOD  = 1, WIZPAGE_CATALOG_POLICY = 2,
    WIZPAGE_MEDIA_SERVER   = 3, WIZPAGE_FILES          = 4, 
    WIZPAGE_MEDIA_TYPE_1   = 5, 
    WIZPAGE_NEW_VOLUME_INTRO = 6,
    WIZPAGE_NEW_VOLUME   = 7, 
    WIZPAGE_NEW_STORAGE_UNIT = 8, WIZPAGE_CONFIG_MEDIA = 9, WIZPAGE_ALTERNATE      = 10,
    WIZPAGE_MEDIA_TYPE_2   = 11,
    WIZPAGE_SCHEDULE   = 12, WIZPAGE_END            = 13,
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
