/*
 * Supplies localized text constants, each resolved once at interface initialization through
 * ResourceTranslator.translateDefaultBundle from a key and default text.
 */
package vrts.nbu.admin.icache.bar.constants;

import vrts.common.utilities.ResourceTranslator;

/**
 * Localized constants.
 */
public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {

    /**
     * The default text spans two concatenated literals joined at compile time.
     */
    String LAB_PROGRESS_LOG_LINK_MSG = ResourceTranslator.translateDefaultBundle(
             "JnBClbLB0287"
            , "This file was created by NetBackup and is the link target of an associated progress " +
				"log file in the NetBackup directory structure");

    // Special characters to escape in Windows paths.
    public final String PC_CHARS_TO_ESCAPE = ResourceTranslator.translateDefaultBundle(
            "JnBbarLB0388",
            "[]{");

    /**
     * The default set matches the Windows set above plus a leading question mark.
     */
    public final String CHARS_TO_ESCAPE = ResourceTranslator.translateDefaultBundle(
            "JnBbarLB0360",
            "?[]{");

    /**
     * The default is the single percent sign.
     */
    public final String CHARS_TO_DOUBLE = ResourceTranslator.translateDefaultBundle(
            "JnBbarLB0362",
            "%");

}
