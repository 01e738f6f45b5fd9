/*
 * Holds localized eject-preview title strings. Each is looked up once, when the interface
 * initialises, from a key and an English default, and Util.format fills the {0} and {1}
 * placeholders.
 */
package vrts.nbu.admin.icache.vault.constants;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {
    public static final String LBc_EJECT_PREVIEW = ResourceTranslator.translateDefaultBundle("JnBvltLBc063", "Eject preview:");
    public static final String FMT_EJECT_PREVIEW_TITLE_VAULT = ResourceTranslator.translateDefaultBundle("JnBvltSS0011", "Eject preview for Vault : {0} ");
    public static final String FMT_EJECT_PREVIEW_TITLE_SESSION = ResourceTranslator.translateDefaultBundle("JnBvltSS0012", "Eject preview for Profile : {0} and Session : {1} ");
}
