package vrts.nbu;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

/**
 * <p><code>HostGenderInfoProvider</code> class provides all the required utility
 * </p>methods to determine client compatibility with the server.
 *
 * <p>
 */

public class HostGenderInfoProvider {

    /** release string set during login for the currently selected server **/
    private static String releaseStringSetOnLogin = null;

    /**
     * Retrieves HostGenderInfo object
     */
    private static HostGenderInfo getHostGenderInfo(Subject subject, String serverName) {
        // Stays null when the portal call throws PortalException, so callers must handle a missing
        // result.
        HostGenderInfo hostGenderInfo = null;

        HostGenderPortal hostGenderPortal = PortalControl.getServerPortal(subject,
            serverName).getHostGenderPortal();

        try {
            // The false argument is the same flag that getServerVersion exposes as useHostAgent.
            hostGenderInfo = hostGenderPortal.getHostGenderInfo(serverName, false);
        } catch (PortalException pe) {
            Debug.println("getting HostGenderInfo from HostAgent FAILED!");
        }

        return hostGenderInfo;
    }

    /**
     *  Gets release string associated with the host
     *
     *  @param serverName serverName for which release string is required
     *  @return String release string
     */
    public static String getReleaseString(Subject subject, String serverName) {

        HostGenderInfo hostGenderInfo = getHostGenderInfo(subject, serverName);

        // Fallback release used when the host information could not be fetched.
        String releaseString = "6.5.2";  // default
        if (hostGenderInfo != null) {
            releaseString = hostGenderInfo.getReleaseString();
        }

        return releaseString;
    }

    /**
     * Determines if the GUI release version is compatible with the server
     *
     * @param subject Subject associated with the current session
     * @param serverName name of the server for which compatibility is to be
     *                   checked.
     * @param clientRelease release string of the GUI
     *
     * @return boolean whether client is compatible with server
     */
    public static boolean isHostVersionCompatible(
                              Subject subject,
                              String serverName,
                              String clientRelease) {

        return isReleaseVersionCompatible(
                   getReleaseString(subject, serverName),
                   clientRelease);
    }

    /**
     *  Cuts the release string off at the first character that is neither
     *  a digit nor a dot.
     *
     *  @param releaseString release string that may contain non-numeric
     *         characters like "RC" if it is a NetBackup release candidate.
     *
     *  @return String Cleaned up release string without any non-numeric extras
     */
    private static String cleanUp(String releaseString) {
        int index;

        // stop at the first non numeric character
        for (index=0; index < releaseString.length(); index++) {
            char ch = releaseString.charAt(index);
            if (!Character.isDigit(ch) && ch != '.') {
                break;
            }
        }
        // If every character is a digit or dot, index equals the length and the whole string is
        // kept; "6.5.1RC" becomes "6.5.1" and "RC1" becomes "".
        releaseString = releaseString.substring(0, index);



        return releaseString;
    }

    /**
     *  Compares two release strings dot-separated part by part, at most
     *  count parts; missing parts count as zero.
     */
    private static int compareRelease(String first, String second, int count) {
        String[] a = cleanUp(first).split("\\.");
        String[] b = cleanUp(second).split("\\.");
        for (int i = 0; i < count && (i < a.length || i < b.length); i++) {
            int x = (i < a.length && a[i].length() > 0) ? Integer.parseInt(a[i]) : 0;
            int y = (i < b.length && b[i].length() > 0) ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     *  Removes any non-numeric characters from the release string and
     *  converts its digits to a number.
     *
     *  @param releaseString release string that may contain non-numeric
     *         characters like "RC" if it is a NetBackup release candidate.
     *
     *  @return int digits of the release, padded with zeros to at least
     *          four digits
     */
    private static int cleanUpAndConvert(String releaseString) {
        // Digits are kept, dots dropped, then zeros appended up to four digits: "6.5.1" gives
        // 6510, "7.0" gives 7000, "6.5.1RC" gives 6510, "6.5.1.1.1" gives 65111. An empty or
        // non-numeric start gives 0; null throws NullPointerException.
        int digit = 0;
        int MAX_DIGIT = 4;

        // remove any non numeric characters
        StringBuffer alteredSub = new StringBuffer();


        for (int i=0; i < releaseString.length(); i++) {
            char ch = releaseString.charAt(i);
            if (!Character.isDigit(ch) && ch != '.') {
                break;
            }

            if (Character.isDigit(ch)) {
                alteredSub.append(ch);
                digit++;
            }
        }

        // Append 0s to make strings of equal length
        for (int i=0; i < MAX_DIGIT-digit; i++) {
            alteredSub.append("0");
        }

        // Integer.parseInt throws NumberFormatException once the digits exceed Integer.MAX_VALUE,
        // so ten or more digits can fail.
        int gui = Integer.parseInt(alteredSub.toString());

        return gui;
    }

    /**
     *  Checks if the client GUI is compatible with the selected master server.
     *
     *  @param releaseString release string of the GUI
     *
     *  @return boolean true if client is compatible with server, false otherwise
     */
    public static boolean isClientReleaseVersionCompatible(String releaseString) {
        return isReleaseVersionCompatible(releaseStringSetOnLogin, releaseString);
    }

    /**
     *  Checks if the client GUI is compatible with the master server.
     *
     *  @param serverString release string of the server
     *  @param clientString release string of the GUI
     *
     *  @return boolean true if client is compatible with server, false otherwise
     */
    public static boolean isReleaseVersionCompatible(String serverString,
                                                     String clientString) {

        boolean compatible = false;

        // A null server release is never compatible.
        if (serverString != null) {

            int diff = compareRelease(serverString, clientString, Integer.MAX_VALUE);

            if (diff >= 0) {
                compatible = true;

            } else if (diff <0) {
                compatible = compareRelease(serverString, clientString, 3) == 0;

            }
        }

        return compatible;
    }

    /**
     *  Checks if the client GUI is compatible with the selected master server.
     *
     *  @param clientString release string of the GUI
     *
     *  @return boolean true if client is compatible with server, false otherwise
     */
    public static boolean isSupportedOnMasterServer(String clientString) {
        return isSupportedOnMasterServer(releaseStringSetOnLogin, clientString);
    }


    /**
     *  Checks if a feature is supported on the master server.
     *  If released feature is less than or equal to the master server vaersion,
     *  then the feature is supported on the master server. Assume the
     *  given feature as the server.
     *
     *  @param serverString release string of the server
     *  @param clientString release string of the GUI
     *
     *  @return boolean true if client is compatible with server, false otherwise
     */
    private static boolean isSupportedOnMasterServer(String serverString,
                                                     String clientString) {

        boolean compatible = false;

        // Unlike isReleaseVersionCompatible, a newer release is never accepted here: the feature
        // release must be at or below the server release.
        if (serverString != null) {
            int diff = compareRelease(serverString, clientString, Integer.MAX_VALUE);
            if (diff >= 0) {
                compatible = true;
            }
        }
        return compatible;
    }


    /**
     * Checks is client GUI is compatible with all the servers.
     *
     *  @param serverStrings array of servers for which client version is to
     *         be checked.
     *  @param clientString GUI release string
     *
     *  @return boolean true if GUI is compatible with all servers, false
     *                  otherwise.
     */
    public static boolean isReleaseVersionCompatible(String[] serverStrings,
                                                     String clientString) {
        // Stops at the first incompatible server; an empty array gives true and a null entry gives
        // false.
        boolean compatible = true;  // assume compatibility and test

        for (int i=0; compatible && i < serverStrings.length; i++) {

            compatible = isReleaseVersionCompatible(serverStrings[i],
                                                    clientString);
        }

        return compatible;
    }



    /**
     *  Gets the release string associated with the selected server during
     *  login.
     *
     *  @return String release string associated with server set during login
     */
    public static String getReleaseStringSetOnLogin() {
        return releaseStringSetOnLogin;
    }

    /**
     *  Sets release string associated with the selected server during login.
     */
    public static void setReleaseStringSetOnLogin(String releaseString) {
        HostGenderInfoProvider.releaseStringSetOnLogin = releaseString;
    }

    /**
     * Unlike getReleaseString, a PortalException propagates here instead of falling back to a
     * default. Returns 0 when serverName is null.
     */
    public static int getServerVersion(String serverName, Subject subject, String domainName, boolean useHostAgent) throws PortalException {

        int gui=0;
        String releaseString=null;
        ServerPortal sp = PortalControl.getServerPortal(subject, domainName);
        HostGenderPortal hostGenderPortal = sp.getHostGenderPortal();

        HostGenderInfo hostGenderInfo = hostGenderPortal.getHostGenderInfo(serverName, useHostAgent);

        releaseString = hostGenderInfo.getReleaseString(); // 6.4, 6.5, 7.0
        if(serverName!=null) {
            gui = cleanUpAndConvert(releaseString);
        }
        return gui;
    }

    /**
     *  Gets the numeric version of the release string set during login.
     */
    public static int getServerVersionSetOnLogin() {
        // Needs a non-null value stored by setReleaseStringSetOnLogin; otherwise cleanUpAndConvert
        // throws NullPointerException.
        return HostGenderInfoProvider.cleanUpAndConvert(getReleaseStringSetOnLogin());
    }

    /**
     * Self-test that prints Passed or Failed per case; the expected arrays line up index by index
     * with clientarr and guiversionarr.
     */
    public static void main(String args[]) {
        boolean success = true;
        // expected compatibility of each GUI release with server 6.5.1
        String clientarr[] = {"6.5", "6.5.1", "6.5.1RC", "6.5.2", "6.5.10","6.5.11","6.4","5.0","6.5.2RC","6.5.1.1","6.5.1.1.1"};
        boolean expectedHostClientCompatibility[] = {false,true,true,true,true,true,false,false,true,true,true};
        String serverarr = "6.5.1";
        for (int c = 0; success && c < clientarr.length; c++) {
            boolean isCompatible = isReleaseVersionCompatible(clientarr[c], serverarr);

            if (isCompatible == expectedHostClientCompatibility[c])
            {
                if (isCompatible)
                    System.out.println("GUI " + clientarr[c] + " with server " + serverarr + ": Passed :Result = Compatible");
                else
                    System.out.println("GUI " + clientarr[c] + " with server " + serverarr + ": Passed :Result = Not Compatible");

                success = true;
            }
            else
            {
                System.out.println("GUI " + clientarr[c] + " with server " + serverarr + ": Failed");
                success = false;
            }
        }

        String guiversionarr[] = {"7.0", "7.0.1", "7.0.0.1", "7.0.1.1", "7.0.1.2", "7.0.2","7.0.0.2"};
        // Rows follow serverversionarr and columns follow guiversionarr.
        boolean expectedCompatibility7[][] = {
                                        {true, true,true,true,true,true,true},
                                        {false, true,false,true,true,true,false},
                                        {true, true,true,true,true,true,true},
                                        };


        String serverversionarr[] = {"7.0", "7.0.1", "7.0.0.1"};


        for (int s = 0; s < serverversionarr.length; s++) {
            // Once success is false the outer loop keeps running but checks no further cases.
            for (int c = 0; success && c < guiversionarr.length; c++) {
                boolean isCompatible = isReleaseVersionCompatible(guiversionarr[c], serverversionarr[s]);
                if (isCompatible == expectedCompatibility7[s][c])
                {
                    if (isCompatible)
                        System.out.println("GUI " + guiversionarr[c] + " with server " + serverversionarr[s] + ": Passed :Result = Compatible");
                    else
                        System.out.println("GUI " + guiversionarr[c] + " with server " + serverversionarr[s] + ": Passed :Result = Not Compatible");

                    success = true;
                }
                else
                {
                    System.out.println("GUI " + guiversionarr[c] + " with server " + serverversionarr[s] + ": Failed");
                    success = false;
                }
            }

        }

        // Failure is reported only by this line; main still returns normally.
        if (success == false)
            System.out.println("Tests Failed........................Please verify your logic");

    }
}
