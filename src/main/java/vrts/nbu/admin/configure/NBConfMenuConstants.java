/*
 * Supplies the localized labels of the Catalog menu entries that open the catalog backup and
 * recovery wizards. Each label is read once by its resource key when the interface is first used.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.ResourceTranslator;

/**
 * The entries of the Catalog menu that open the catalog wizards.
 */
public interface NBConfMenuConstants {

    public static final String MN_Catalog_Actions = ResourceTranslator.translateDefaultBundle("JnBcfgMN001", "Actions|A");
    public static final String MNe_Catalog_Backup_Wizard = ResourceTranslator.translateDefaultBundle("JnBcfgMN002",
            "Configure Catalog Backup...|C");
    public static final String MNe_Catalog_Recovery_Wizard = ResourceTranslator.translateDefaultBundle("JnBcfgMN003",
            "Recover the Catalog...|R");
    /**
     * This is a descriptive sentence rather than a menu entry, so unlike the entries above it has
     * no '|' suffix.
     */
    public static final String LB_Catalog_Wizards = ResourceTranslator.translateDefaultBundle("JnBcfgMN004",
            "Configure the catalog backup, or recover the catalog from a catalog backup.");
}
