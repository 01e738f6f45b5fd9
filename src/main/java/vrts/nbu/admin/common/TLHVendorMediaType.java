package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.PortalException;

public class TLHVendorMediaType extends VendorMediaType implements VMConstants, MMLocalizedConstants {

/**
 * public TLHVendorMediaType(int, String, String, RobotType) - constructor.
 * Picks the default media type ordinal from the media types the
 * robot type supports, in order of preference.
 */
    public TLHVendorMediaType(int ordinal, String label, String option,
                              RobotType robotType) {
        super(ordinal, label, option, robotType);
        // A null robot type is still passed to the superclass constructor first; here it only logs
        // and picks no default.
        if (robotType == null) {
            debugPrint("CONSTRUCTOR(): ERROR - null RobotType argument");
        } else if (robotType.isValidVendorMediaType(ordinal)) {
            switch (ordinal) {
            // Ordinals outside the listed cases keep whatever default the field already holds.
            default:
                break;
            case 1:
            case 2:
            case 3:
            case 5:
                // Media type ordinals are tried in the order 6, 14, 24 and the first one the robot
                // type accepts becomes the default; if none is valid, the field is left as it was.
                if (robotType.isValidMediaType(6))
                    defaultMMMediaTypeOrdinal_ = 6;
                else if (robotType.isValidMediaType(14))
                    defaultMMMediaTypeOrdinal_ = 14;
                else if (robotType.isValidMediaType(24))
                    defaultMMMediaTypeOrdinal_ = 24;
                break;
            case 4:
            case 6:
                // Same candidates as above, but 14 is preferred over 6 for these two vendor
                // ordinals.
                if (robotType.isValidMediaType(14))
                    defaultMMMediaTypeOrdinal_ = 14;
                else if (robotType.isValidMediaType(6))
                    defaultMMMediaTypeOrdinal_ = 6;
                else if (robotType.isValidMediaType(24))
                    defaultMMMediaTypeOrdinal_ = 24;
                break;
            }
        }
    }

/**
 * public static VendorMediaType[] getVendorMediaTypes(RobotType) -
 * returns an array of the TLH VendorMediaType objects, indexed by
 * their ordinal values.
 */
    public static VendorMediaType[] getVendorMediaTypes
                                        (final RobotType robotType) {
        // Seven slots so each object sits at the index equal to its ordinal (1 to 6); slot 0 is
        // never filled and stays null, so callers walking the array must skip nulls.
        TLHVendorMediaType[] vendors = new TLHVendorMediaType[7];
        debugPrint("getVendorMediaTypes()");
        vendors[4] =
            new TLHVendorMediaType(4,
                                   LB_Unknown,
                                   "-tlh_unknown",
                                   robotType);
        vendors[1] =
            new TLHVendorMediaType(1,
                                   "3480",
                                   "-tlh_3480",
                                   robotType);
        vendors[2] =
            new TLHVendorMediaType(2,
                                   "3490E",
                                   "-tlh_3490e",
                                   robotType);
        vendors[3] =
            new TLHVendorMediaType(3,
                                   "3590J",
                                   "-tlh_3590j",
                                   robotType);

        vendors[5] =
            new TLHVendorMediaType(5,
                                   "3590K",
                                   "-tlh_3590k",
                                   robotType);

        vendors[6] =
            new TLHVendorMediaType(6,
                                   "3592JA",
                                   "-tlh_3592ja",
                                   robotType);

        return vendors;
    }

/**
 * public static VendorMediaType[] getValidVendorMediaTypes(RobotType)
 * - returns the VendorMediaType objects that are valid for a given
 * RobotType.
 */
    public static VendorMediaType[] getValidVendorMediaTypes(RobotType robotType) {
        if (robotType == null) {
            debugPrint("getValidVendorMediaTypes(): ERROR "
                       + " null RobotType arg.");
            return null;
        }
        // The full table built for this robot type is filtered by the superclass, so the result
        // holds only the entries this robot type accepts.
        return VendorMediaType.getValidVendorMediaTypes(getVendorMediaTypes(robotType), robotType);
    }

/**
 * public static VendorMediaType[] getValidVendorMediaTypes(String, HostAttrPortal)
 * NOTE: This method should be "static" because it is called by methods
 * that want to use this as a STATIC method WITHOUT having to construct a
 * TLHVendorMediaType object.  This method is overloaded for
 * VendorMediaType subclasses in the sense that all such methods whose
 * duty is to return the valid VendorMediaType values
 * for a given host / HostAttrPortal must conform to the signature of
 * this method, so that they can be called in a "static" context
 * without creating even a single VendorMediaType object.
 */
    public static VendorMediaType[] getValidVendorMediaTypes
                                        (String host,
                                         HostAttrPortal attrPort) {
        RobotType robotType = null;
        VendorMediaType[] vendorTypes = null;
        try {
            // Only the "tlh" robot type is requested for the given host.
            robotType = attrPort.getRobotType(host, "tlh");
        } catch (PortalException e) {
            debugPrint("getValidVendorMediaTypes(" + host
                       + "): ERROR - while trying to retrieve "
                       + "TLH RobotType" + e.getMessage());
            // Both failure paths return null rather than an empty array, so callers must check for
            // null.
            return null;
        }
        if (robotType == null) {
            debugPrint("getValidVendorMediaTypes(" + host
                       + "): ERROR - Unable to get TLH robot type.");
            return null;
        }

        vendorTypes = getValidVendorMediaTypes(robotType);
        return vendorTypes;
    }

/**
 * protected static void debugPrint(String)
 * - real simple printing method.
 */
    protected static void debugPrint(String string) {
        Debug.println(4,
                      "MM.TLHVendorMediaType-> "
                      + string,
                      true);
    }
}
