/*
 * Translates a numeric host type into one of the localized OS names defined in LocalizedConstants.
 */
package vrts.nbu.admin.icache.common;

/* Maps a host type number to a localized OS name.
 */
public class NBUHostOSHelper {

    public NBUHostOSHelper() {
    }

    /**
     * Starts from ST_Unknown and overwrites it only for the listed cases 1 to 13, 15 and 16.
     * Values of 14, 0, negatives and anything above 16 fall through and return Unknown. For
     * example, getHostOS(16) gives ST_Linux and getHostOS(14) gives ST_Unknown.
     */
    public static String getHostOS(int hostType) {

        String retValue = LocalizedConstants.ST_Unknown;

        // Numbers 2, 4, 5, 11 and 16 here match the OS codes in IServerObjectConstants.
        switch (hostType) {
        case 1:
            retValue = LocalizedConstants.ST_SUN4;
            break;
        case 2:
            retValue = LocalizedConstants.ST_SOLARIS;
            break;
        case 3:
            retValue = LocalizedConstants.ST_HP700;
            break;
        case 4:
            retValue = LocalizedConstants.ST_HP800;
            break;
        case 5:
            retValue = LocalizedConstants.ST_RS6000;
            break;
        case 6:
            retValue = LocalizedConstants.ST_SGI;
            break;
        case 7:
            retValue = LocalizedConstants.ST_CD4000;
            break;
        case 8:
            retValue = LocalizedConstants.ST_Alpha;
            break;
        case 9:
            retValue = LocalizedConstants.ST_Sequent;
            break;
        case 10:
            retValue = LocalizedConstants.ST_Pyramid;
            break;
        case 11:
            retValue = LocalizedConstants.ST_NT_Host;
            break;
        case 12:
            retValue = LocalizedConstants.ST_NCR;
            break;
        case 13:
            retValue = LocalizedConstants.ST_Olivetti;
            break;
        case 15:
            retValue = LocalizedConstants.ST_NetWare;
            break;
        case 16:
            retValue = LocalizedConstants.ST_Linux;
            break;
        }

        return retValue;
    }

}
