package vrts.nbu.admin;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Reads license flags from the server's global attributes. A failed lookup counts as not licensed
 * rather than raising an error.
 */
public class ABOLicenseVerifier {

    /**
     * @param argumentSupplier UIArgumentSupplier
     * @return boolean true if ABO is licensed.
     */
    public static boolean isABOLicensed(UIArgumentSupplier argumentSupplier) {
        return ABOLicenseVerifier.isABOLicensed(argumentSupplier.getSubject(), argumentSupplier.getServerName());
    }

    /**
     * @param subject Subject
     * @param serverName String
     * @return boolean true if ABO is licensed.
     */
    public static boolean isABOLicensed(Subject subject, String serverName) {
        boolean isABOLicensed = false;
        ServerPortal portal = PortalControl.getServerPortal(subject, serverName);
        GlobalAttrPortal globalAttrPortal = portal.getGlobalAttrPortal();
        try {
            // Attributes are fetched for the name the portal reports, not the serverName argument.
            // Only PortalException is caught; runtime exceptions propagate.
            isABOLicensed = globalAttrPortal.getGlobalAttributes(portal.getServerName()).isABOAllowed();
        } catch (PortalException e) {
            // The failure is logged at debug level 8 and the false default is returned.
            Debug.println(8, "Could not get Global Attributes - " + e.getMessage());
        }

        return isABOLicensed;
    }

    /**
     * @param argumentSupplier UIArgumentSupplier
     * @return boolean true if AdvanceDisk is licensed.
     */
    public static boolean isAdvanceDiskLicensed(UIArgumentSupplier argumentSupplier) {
        return ABOLicenseVerifier.isAdvanceDiskLicensed(argumentSupplier.getSubject(), argumentSupplier.getServerName());
    }

    /**
     * @param subject Subject
     * @param serverName String
     * @return boolean true if AdvanceDisk is licensed.
     */
    public static boolean isAdvanceDiskLicensed(Subject subject, String serverName) {
        boolean isAdvanceDiskLicensed = false;
        ServerPortal portal = PortalControl.getServerPortal(subject, serverName);
        GlobalAttrPortal globalAttrPortal = portal.getGlobalAttrPortal();
        try {
            // This is the same lookup as isABOLicensed, so one failed fetch makes both checks
            // return false.
            isAdvanceDiskLicensed = globalAttrPortal.getGlobalAttributes(portal.getServerName()).isAdvancedDiskAllowed();
        } catch (PortalException e) {
            Debug.println(8, "Could not get Global Attributes - " + e.getMessage());
        }

        return isAdvanceDiskLicensed;
    }
}
