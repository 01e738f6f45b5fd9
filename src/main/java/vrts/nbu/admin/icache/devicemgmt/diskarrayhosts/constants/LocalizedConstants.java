/*
 * Adds a translated message for failed disk array host deletions, with a {0} slot after the line
 * break, to the inherited constants.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.icache.LocalizedConstants {

    public static final String FMT_DELETE_DAH_FAILED = ResourceTranslator.translateDefaultBundle("JnBidaFMTDEF",
            "Could not delete the following Disk Array Host(s) \n {0}");

}
