/*
 * Turns a host-related status code into a localized message that names the host passed as m.
 */
package vrts.nbu.admin.icache.common;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * HostUtil - misc routines for Host stuff
 *
 */
public class HostUtil {

    /**
     * Handles exactly three statuses, 70, 7 and 126, each formatted with m as the host argument.
     * Any other value is logged at level 16 and returns LB_Unknown, with m ignored.
     */
    public static String localizeStatusErrorMsg(int status, String m) {
        String retval = null;

        switch (status) {
        case 70:
            retval = Util.format(MMLocalizedConstants.FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc,
                    m);
            break;

        case 7:
            retval = Util.format(MMLocalizedConstants.FMT_Media_Manager_device_daemon_is_not_active_on_hostArg, m);
            break;

        case 126:
            retval = Util.format(MMLocalizedConstants.FMT_Not_authorized_to_connect_to_vmd_on_host, m);
            break;

        default:
            Debug.println(16, "localizeStatusErrorMsg(status=" + status
                    + "): ERROR - unknown & unhandled status");
            retval = LocalizedConstants.LB_Unknown;
            break;
        }

        return retval;
    }

}
