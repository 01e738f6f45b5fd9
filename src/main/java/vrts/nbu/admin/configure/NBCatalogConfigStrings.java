/*
 * Holds the localized texts of the catalog backup wizard's destination media pages. Each constant
 * is looked up once, when the interface is first used, by pairing a resource key with an English
 * text.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the destination media pages of the catalog backup wizard.
 */
public interface NBCatalogConfigStrings {

    public static final String LB_Browse_Button = ResourceTranslator.translateDefaultBundle("JnBcfgSTR001", "Browse");
    /**
     * This text and the next both end in a space, so a sentence appended directly after either
     * stays separated from it.
     */
    public static final String LB_No_Media = ResourceTranslator.translateDefaultBundle("JnBcfgSTR002",
            "There is no media of the chosen type for the catalog backup. ");
    public static final String LB_Still_No_Media = ResourceTranslator.translateDefaultBundle("JnBcfgSTR003",
            "There is still no media of the chosen type for the catalog backup. ");
    /**
     * {0} is a message-format placeholder that the caller must fill in before the text is shown.
     */
    public static final String LB_Add_New_Volume_No_Media = ResourceTranslator.translateDefaultBundle("JnBcfgSTR004",
            "Add media to the media database of {0}, or insert media into its robot and inventory the robot, then click Next.");
}
