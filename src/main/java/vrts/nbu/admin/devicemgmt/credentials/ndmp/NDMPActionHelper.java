/*
 * Static helpers for NDMP host actions. Two overloads look up a host's media manager release
 * number in the global info, one reached through a DevicePortal and one through a HostPortal.
 * parseNDMPAttrOutput checks whether command output lines contain an AUTH entry for a given host.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class NDMPActionHelper {
    /**
     * Returned as the release number when the global info cannot be read or does not know the
     * host.
     */
    public static int INVALID_HOST = -1;

    public static int getReleaseNumber( DevicePortal dp, String s )
    {
        int reNum = INVALID_HOST;
        GlobalInfo globalInfo = null;
        // get global info
        try {
            // A PortalException is swallowed, so globalInfo stays null and the method returns
            // INVALID_HOST.
            globalInfo = dp.getGlobalInfo();
        } catch (PortalException e) {
        }
        if (globalInfo != null) {
            // An unknown host gives a null HostInfo, and the result stays at -1.
            HostInfo hi = globalInfo.getHostInfo(s);
            if (hi != null)
                reNum = hi.getMMReleaseVersionNumber();
        }
        return reNum;
    } 

    public static int getReleaseNumber( HostPortal hp, String s )
    {
        int reNum = INVALID_HOST;
        GlobalInfo globalInfo = null;
        // get global info
        try {
            // The global info is taken as the first object of the result, and a PortalException
            // leaves it null.
            globalInfo = (GlobalInfo) hp.getGlobalInfo(false).getObjects()[0];
        } catch (PortalException e) {
        }
        if (globalInfo != null) {
            HostInfo hi = globalInfo.getHostInfo(s);
            if (hi != null)
                reNum = hi.getMMReleaseVersionNumber();
        }
        return reNum;
    } //getReleaseNumber(HostPortal, String)
    // AUTH <host> <username>
    public static boolean parseNDMPAttrOutput( String check, String[] ls ) {
        // Empty input, or input with no matching AUTH line, returns false.
        boolean found = false;
        for (int i = 0; i < ls.length; i++) {
            // Every line is tokenized, including lines that the check below then skips.
            String[] tk = BaseInfo.tokenize(ls[i]);
            // Only lines starting with AUTH are compared, and their second token is the host. For
            // example, "AUTH filer1 root" checked against "filer1" gives true when isSameHost
            // judges the two names equal.
            if (!ls[i].startsWith("AUTH"))
                continue;
            // hostname comparison
            if (HostnameValidator.isSameHost(tk[1], check)) {
                // The scan stops at the first matching line.
                found = true;
                break;
            }
        }
        return found;
    } 

}
