/*
 * Holds a fixed table of built-in robot types and answers questions about them. It gives display
 * names looked up by ordinal or identifier, capability checks keyed on identifier strings, and
 * bitmask tests of which drive, media and vendor media ordinals a RobotType accepts. Static
 * methods work only on the table or on the RobotType passed in. Instance methods also ask the
 * HostAttrPortal given to the constructor for a host's cached media, density and drive types, then
 * filter them through the validity checks. Failed lookups log through errorPrint or debugPrint and
 * return an empty string or null instead of throwing.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

public class RobotTypeProvider implements VMConstants {

    /**
     * Source of per-host attribute data for every instance method; each query passes the
     * RobotType's hostname_.
     */
    private HostAttrPortal hostAttrPortal_;

    public static final String INITIAL_VMOPRCMD_TOKEN = "ROBOTIC";

    /**
     * Debug level used for every message this class logs, and the level that gates the stack trace
     * in the static initializer.
     */
    public static final int DEBUG_LEVEL_ERRORS = 3;

    /**
     * Shared by all instances and filled once by the static initializer; slot i holds the type
     * constructed with ordinal i, so the ordinal lookups index the array directly.
     */
    private static RobotType[] robotTypes_ = null;

    // Built-in robot types, indexed by ordinal
    static {
        // An exception stops the filling part-way; slots not yet reached stay null, which is why
        // the ordinal getters check for null before dereferencing.
        try {
            // Nineteen slots for ordinals 0 through 18; adding a type needs a larger size here and
            // a matching assignment below.
            robotTypes_ = new RobotType[19];
            robotTypes_[0] = new RobotType(0,
                    "NONE", "NONE - Not Robotic", "none");
            robotTypes_[1] = new RobotType(1,
                    "ACS", "ACS - Automated Cartridge System", "acs");
            robotTypes_[2] = new RobotType(2,
                    "TS8", "TS8 - Tape Stacker 8MM", "ts8");
            robotTypes_[3] = new RobotType(3,
                    "TC8", "TC8 - Tape Carousel 8MM", "tc8");
            robotTypes_[4] = new RobotType(4,
                    "PCR", "PCR - Partially Configured Library", "pcr");
            robotTypes_[5] = new RobotType(5,
                    "ODL", "ODL - Optical Disk Library", "odl");
            robotTypes_[6] = new RobotType(6,
                    "TL8", "TL8 - Tape Library 8MM", "tl8");
            robotTypes_[7] = new RobotType(7,
                    "TL4", "TL4 - Tape Library 4MM", "tl4");
            robotTypes_[8] = new RobotType(8,
                    "TLD", "TLD - Tape Library DLT", "tld");
            robotTypes_[9] = new RobotType(9,
                    "TC4", "TC4 - Tape Carousel 4MM", "tc4");
            robotTypes_[10] = new RobotType(10,
                    "TSD", "TSD - Tape Stacker DLT", "tsd");
            robotTypes_[11] = new RobotType(11,
                    "TSH", "TSH - Tape Stacker Half-inch", "tsh");
            robotTypes_[12] = new RobotType(12,
                    "TLH", "TLH - Tape Library Half-inch", "tlh");
            robotTypes_[13] = new RobotType(13,
                    "TLM", "TLM - Tape Library Multimedia", "tlm");
            robotTypes_[14] = new RobotType(14,
                    "TL2", "TL2 - Tape Library D2", "tl2");
            robotTypes_[15] = new RobotType(15,
                    "SL1", "SL1 - Site Library 1", "sl1");
            robotTypes_[16] = new RobotType(16,
                    "SL2", "SL2 - Site Library 2", "sl2");
            robotTypes_[17] = new RobotType(17,
                    "LMF", "LMF - Library Management Facility", "lmf");
            robotTypes_[18] = new RobotType(18,
                    "RSM", "RSM - Removable Storage Manager", "rsm");
        }
        catch (Exception e) {
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The portal is stored as given, and the instance methods that query hosts dereference it
     * without a null check.
     */
    public RobotTypeProvider(HostAttrPortal hostAttrPortal) {
        this.hostAttrPortal_ = hostAttrPortal;
    }

    /**
     * getDisplayName
     * @return String 
     * @param ordinal int
     */
    public static String getDisplayName(int ordinal) {
        // Starts empty so that both failure paths fall through to an empty string after a debug
        // message: a null slot, or an out-of-range ordinal such as -1 or 19.
        String tmpString = "";
        try {
            if (robotTypes_[ordinal] == null) {
                debugPrint("getDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal);
            }
            else {
                tmpString = robotTypes_[ordinal].getDisplayName();
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
        }
        return tmpString;
    }

    /**
     * getDisplayName
     * @return String 
     * @param identifier String
     */
    public static String getDisplayName(String identifier) {
        // Scans the table in ordinal order and returns the first entry whose identifier matches,
        // ignoring case; a blank identifier skips the scan. A runtime exception during the scan is
        // printed to Debug.out rather than propagated, and every miss ends at the error log and
        // empty string below.
        try {
            if (!Util.isBlank(identifier)) {
                for (int i = 0; i < robotTypes_.length; i++) {
                    if (robotTypes_[i].getIdentifier().equalsIgnoreCase(identifier)) {
                        return (robotTypes_[i].getDisplayName());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        errorPrint("getDisplayName(): ERROR - robot type not found for <" + identifier + ">");
        return "";
    }

    /**
     * getFullDisplayName
     * @return String 
     * @param identifier String
     */
    public static String getFullDisplayName(String identifier) {
        // Same case-insensitive scan as getDisplayName(String), returning the full display name;
        // blank, unmatched or failing lookups log an error and return an empty string.
        try {
            if (!Util.isBlank(identifier)) {
                for (int i = 0; i < robotTypes_.length; i++) {
                    if (robotTypes_[i].getIdentifier().equalsIgnoreCase(identifier)) {
                        return (robotTypes_[i].getFullDisplayName());
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        errorPrint("getFullDisplayName(): ERROR - robot type not found for <" + identifier + ">");
        return "";
    }

    /**
     * getFullDisplayName
     * @return String 
     * @param ordinal int
     */
    public static String getFullDisplayName(int ordinal) {
        // Mirrors getDisplayName(int): a null slot and an out-of-range ordinal both yield an empty
        // string.
        String tmpString = "";
        try {
            if (robotTypes_[ordinal] == null) {
                debugPrint("getFullDisplayName(): ERROR - no RobotType at that ordinal index: " + ordinal);
            }
            else {
                tmpString = robotTypes_[ordinal].getFullDisplayName();
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
        }
        return tmpString;
    }

    /**
     * hasSlotNumbers
     * @return boolean
     * @param identifier String
     */
    public static boolean hasSlotNumbers(String identifier) {

        if (identifier == null) {
            return false;
        }

        // Lowercased before every comparison, so "ACS" and "acs" both give false; the trim applies
        // only to the blank test, so " acs " matches no listed name and returns true.
        identifier = identifier.toLowerCase();

        if (identifier.trim().equals("")) {
            return false;
        }

        // Only these five identifiers return false; any other non-blank value returns true,
        // including one that is not in the table, such as "xyz".
        if (identifier.equals("none") || identifier.equals("tlh") || identifier.equals("lmf") || identifier.equals("tlm") || identifier.equals("acs")) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * canDistinguishCleaningVsDataMedia
     * @return boolean
     * @param identifier String
     */
    public static boolean canDistinguishCleaningVsDataMedia(String identifier) {

        if (identifier == null) {
            return false;
        }

        // Compared exactly as given, with no lowering of case as in hasSlotNumbers, so "acs"
        // returns true while "ACS" returns false; any identifier outside these five returns false.
        if (identifier.equals("acs")
                || identifier.equals("lmf")
                || identifier.equals("odl")
                || identifier.equals("rsm")
                || identifier.equals("tlh")) {
            return true;
        }
        return false;
    }

    /**
     * hasBarcodeReader
     * @return boolean
     * @param identifier String
     */
    public static boolean hasBarcodeReader(String identifier) {

        if (identifier == null) {
            return false;
        }

        // Lowercased first, so "TLD" matches "tld" and returns true; any identifier outside the
        // eight listed, a blank one included, returns false.
        identifier = identifier.toLowerCase();

        if (identifier.equals("ts8")
                || identifier.equals("tc8")
                || identifier.equals("tl2")
                || identifier.equals("tl8")
                || identifier.equals("tld")
                || identifier.equals("sl1")
                || identifier.equals("tc4")
                || identifier.equals("sl2")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * isLANRobot
     * @return boolean
     * @param rbtType String
     */
    public static boolean isLANRobot(String rbtType) {
        // Matches ignoring case; true only for acs or tlm.
        if (rbtType.equalsIgnoreCase("acs") || rbtType.equalsIgnoreCase("tlm")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * isAPIRobot
     * @return boolean
     * @param rbtType String
     */
    public static boolean isAPIRobot(String rbtType) {

        if (rbtType == null) {
            return false;
        }

        // Matches ignoring case, so "TLH" and "tlh" both return true; only these five identifiers
        // qualify.
        if (rbtType.equalsIgnoreCase("acs")
                || rbtType.equalsIgnoreCase("tlm")
                || rbtType.equalsIgnoreCase("rsm")
                || rbtType.equalsIgnoreCase("lmf")
                || rbtType.equalsIgnoreCase("tlh")) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * getDefaultMediaType
     * This will return NULLs sometimes.
     * @return vrts.nbu.admin.icache.mediadevices.dto.MediaType
     */
    public MediaType getDefaultMediaType(RobotType rbtType) {

        // This robot has no default media type
        if (rbtType.defaultMediaType_ == -1) {
            return null;
        }

        MediaType mediaType = null;

        try {
            // Returns NULL or MediaType.
            mediaType = hostAttrPortal_.getMediaType(rbtType.hostname_, rbtType.defaultMediaType_);
        }
        catch (PortalException e) {
            // A PortalException is logged at debug level and swallowed, so callers get null both
            // for a failed lookup and for a missing type.
            debugPrint("getDefaultMediaType(): Could not get media type - " + e.getMessage());
        }
        return mediaType;
    }

    /**
     * getDefaultDensityType
     * This will return NULLs sometimes.
     * @return vrts.nbu.admin.icache.mediadevices.dto.DensityType
     */
    public DensityType getDefaultDensityType(RobotType rbtType) {

        // This robot has no default density type
        if (rbtType.defaultDensityType_ == -1) {
            return null;
        }

        DensityType densityType = null;

        // Same flow as getDefaultMediaType: -1 means no default, and portal failures are logged
        // and turned into null.
        try {
            // Returns NULL or DensityType.
            densityType = hostAttrPortal_.getDensityType(rbtType.hostname_, rbtType.defaultDensityType_);
        }
        catch (PortalException e) {
            debugPrint("getDefaultDensityType(): Could not get density type " + e.getMessage());
        }
        return densityType;
    }

    /**
     * [static] getValidMediaTypes
     * Get the media types from the given list that are valid for the robot type.
     * @return vrts.nbu.admin.icache.mediadevices.dto.MediaType[] array of MediaType objects
     * @param knownMediaTypes Array of all possible media types
     * @param rbtType RobotType which this method needs to check for valid media types
     */
    public static MediaType[] getValidMediaTypes(MediaType[] knownMediaTypes, RobotType rbtType) {

        // Filters the caller's array instead of asking the portal, testing each entry's ordinal
        // against the robot's validMediaTypes_ bitmask; isValidMediaType drops null entries. The
        // 25 is only the starting capacity and the vector grows as needed.
        Vector tmpVector = new Vector(25);
        for (int i = 0; i < knownMediaTypes.length; i++) {
            if (isValidMediaType(knownMediaTypes[i], rbtType)) {
                tmpVector.addElement(knownMediaTypes[i]);
            }
        }

        // Returns null rather than an empty array when nothing matches, so callers must check for
        // null.
        if (tmpVector.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidMediaTypes() found none.   Returning null array.");
            return null;
        }

        MediaType[] tmpMediaTypes = new MediaType[tmpVector.size()];
        tmpVector.copyInto(tmpMediaTypes);
        return tmpMediaTypes;
    }

    /**
     * Get vector of valid media types from attributes cache using current robot type
     * @return vrts.nbu.admin.icache.mediadevices.dto.MediaType[] array of MediaType objects
     * @param rbtType - The RobotType object which this method should use to find valid media types.
     */
    public MediaType[] getValidMediaTypes(RobotType rbtType) {
        // Delegates with flush set to false.
        return getValidMediaTypes(false, rbtType);
    }

    /**
     * getValidMediaTypes
     * @param flush
     * @param rbtType - The RobotType object which this method should use to find valid media types.
     */
    public MediaType[] getValidMediaTypes(boolean flush, RobotType rbtType) {

        MediaType[] knownMediaTypes = null;

        try {
            // The flush flag goes straight to the portal along with the robot's host name, and the
            // fetched list is then filtered the same way as in the static overload.
            knownMediaTypes = hostAttrPortal_.getValidMediaTypes(rbtType.hostname_, flush);
        }
        catch (PortalException e) {
            // A portal failure logs and returns null before any filtering, the same result callers
            // get when no type matches.
            errorPrint("getValidMediaTypes() - Could not get media types - " + e.getMessage());
            return null;
        }

        Vector tmpVector = new Vector(25);
        for (int i = 0; i < knownMediaTypes.length; i++) {
            if (isValidMediaType(knownMediaTypes[i], rbtType)) {
                tmpVector.addElement(knownMediaTypes[i]);
            }
        }

        if (tmpVector.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidMediaTypes() found none.   Returning null array.");
            return null;
        }

        MediaType[] tmpMediaTypes = new MediaType[tmpVector.size()];
        tmpVector.copyInto(tmpMediaTypes);
        return tmpMediaTypes;
    }
    
    /**
     * getValidDensityTypes
     * Obtain the cached list of all density types, and filter against the robot type.
     */
    public DensityType[] getValidDensityTypes(RobotType rbtType) {

        DensityType[] knownDensityTypes = null;

        try {
            knownDensityTypes = hostAttrPortal_.getValidDensityTypes(rbtType.hostname_);
            // A null list from the portal returns null at once, before the loop would dereference
            // it.
            if (knownDensityTypes == null) {
                return null;
            }
        }
        catch (PortalException e) {
            errorPrint("getValidDensityTypes() - WARNING - cache is empty.  this method returning null.");
            return null;
        }

        // Sized to the full list, the most entries the filter can keep.
        Vector tmpVector = new Vector(knownDensityTypes.length);
        for (int i = 0; i < knownDensityTypes.length; i++) {
            // Unlike media and drive types, density validity is decided by DensityTypeProvider
            // rather than by a bitmask on the RobotType.
            if (isValidDensityType(knownDensityTypes[i], rbtType)) {
                tmpVector.addElement(knownDensityTypes[i]);
            }
        }

        if (tmpVector.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidDensityTypes() found none.   Returning null array.");
            return null;
        }

        DensityType[] tmpDensityTypes = new DensityType[tmpVector.size()];
        tmpVector.copyInto(tmpDensityTypes);
        return tmpDensityTypes;
    }

    public static boolean isValidDriveType(DriveType drvType, RobotType rbtType) {

        if (drvType == null) {
            return false;
        }

        // Bit n of validDriveTypes_ marks drive ordinal n as valid: shifting right by the ordinal
        // moves that bit to position 0 and the mask isolates it. For validDriveTypes_ = 10 (binary
        // 1010), ordinal 1 gives 10 >> 1 = 5 and 5 & 1 = 1, so true; ordinal 2 gives 10 >> 2 = 2
        // and 2 & 1 = 0, so false.
        return ((rbtType.validDriveTypes_ >> drvType.getOrdinal()) & 0x01) == 0x01;
    }

    /**
     * isValidDensityType
     * Returns a boolean.
     */
    public boolean isValidDensityType(DensityType densityType, RobotType rbtType) {

        if (densityType == null) {
            return false;
        }

        return DensityTypeProvider.isValidRobotType(rbtType, densityType);
    }

    public static boolean isValidMediaType(MediaType mediaType, RobotType rbtType) {

        if (mediaType == null) {
            return false;
        }

        // Same bit test as isValidDriveType, applied to validMediaTypes_; with a mask of 5 (binary
        // 101), ordinals 0 and 2 are valid and ordinal 1 is not.
        return ((rbtType.validMediaTypes_ >> mediaType.getOrdinal()) & 0x01) == 0x01;
    }

    /**
     * [static] isValidMediaType
     * @param ordinal media type
     */
    public static boolean isValidMediaType(int ordinal, RobotType rbtType) {
        // Takes a raw ordinal instead of a MediaType, so there is no null check to make; rbtType
        // must be non-null.
        return ((rbtType.validMediaTypes_ >> ordinal) & 0x01) == 0x01;
    }

    /**
     * [static] isValidVendorMediaType
     * @param ordinal vendor media type
     */
    public static boolean isValidVendorMediaType(int ordinal, RobotType rbtType) {
        // The mask and the compared value are long constants, so the shifted value is tested in
        // long arithmetic.
        return ((rbtType.validVendorMedia_ >> ordinal) & 0x01L) == 0x01L;
    }

    /**
     * isValidDriveSharingType
     * @param rbtType type of robot to check
     */
    public static boolean isValidDriveSharingType(RobotType rbtType) {
        // Drive sharing depends only on the lowest bit of flags_: flags_ = 3 gives 3 & 1 = 1, so
        // true, while flags_ = 2 gives 0, so false; the other bits are ignored.
        return (rbtType.flags_ & 1) == 1;
    }

    /**
     * getValidDriveTypes
     * Obtain the cached list of all drive types, and filter against the robot type.
     */
    public DriveType[] getValidDriveTypes(RobotType rbtType) {

        DriveType[] knownDriveTypes = null;

        try {
            // Same flow as getValidDensityTypes: a null list or a portal failure returns null, and
            // the entries kept are those that pass the validDriveTypes_ bit test.
            knownDriveTypes = hostAttrPortal_.getValidDriveTypes(rbtType.hostname_);
            if (knownDriveTypes == null) {
                return null;
            }
        }
        catch (PortalException e) {
            errorPrint("getValidDriveTypes() - WARNING - cache is empty.  this method returning null.");
            return null;
        }

        Vector tmpVector = new Vector(knownDriveTypes.length);
        for (int i = 0; i < knownDriveTypes.length; i++) {
            if (isValidDriveType(knownDriveTypes[i], rbtType)) {
                tmpVector.addElement(knownDriveTypes[i]);
            }
        }

        if (tmpVector.size() < 1) {
            errorPrint("POSSIBLE ERROR: getValidDriveTypes() found none.   Returning null array.");
            return null;
        }

        DriveType[] driveTypes = new DriveType[tmpVector.size()];
        tmpVector.copyInto(driveTypes);
        return driveTypes;
    }

    /**
     * Returns the command identifier of the type at the given ordinal, with the same empty-string
     * result as getDisplayName(int) for a null slot or an out-of-range ordinal.
     */
    public static String getCommandIdentifier(int ordinal) {
        String tmpString = "";
        try {
            if (robotTypes_[ordinal] == null) {
                debugPrint("getCommandIdentifier(int): ERROR - no RobotType at that ordinal index: " + ordinal);
            }
            else {
                tmpString = robotTypes_[ordinal].getCommandIdentifier();
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getCommandIdentifier(int): ERROR - Invalid ordinal: " + ordinal);
        }
        return tmpString;
    }

    /**
     * Returns a copy of the built-in robot types.
     */
    public static RobotType[] getFailSafeDefaultInfo() {

        // Each entry goes through RobotType.clone into a new array, so the shared array itself is
        // never handed to callers.
        RobotType[] temp = new RobotType[robotTypes_.length];
        for (int i = 0; i < robotTypes_.length; i++) {
            temp[i] = (RobotType) robotTypes_[i].clone();
        }
        return temp;
    }

    /**
     * Logs at DEBUG_LEVEL_ERRORS with a fixed class prefix; every error path in this class goes
     * through here or through debugPrint.
     */
    public static void errorPrint(String message) {
        Debug.println(
                DEBUG_LEVEL_ERRORS,
                "vrts.nbu.admin.RobotType" + "-> " + message,
                true);
    }

    /**
     * Uses the same level and prefix as errorPrint, so output from the two looks the same.
     */
    public static void debugPrint(String message) {
        Debug.println(
                DEBUG_LEVEL_ERRORS,
                "vrts.nbu.admin.RobotType" + "-> " + message,
                true);
    }
}
