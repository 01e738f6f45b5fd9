package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Handles DensityTypes by maintaining a static array of DensityType objects,
 * and looks up the related robot and media types through the host
 * attribute portal.
 *
 * 
 */

public class DensityTypeProvider implements VMConstants {
    /**
     * Must equal the number of entries assigned in the static block (ordinals 0 to 22). One extra
     * entry would throw inside the block and be caught there.
     */
    private final static int NUM_DENSITY_TYPES = 23;
    private static DensityType[] densityTypes_ = null;
    public final static int DEBUG_LEVEL_ERRORS = 3;
    private HostAttrPortal hostAttrPortal_;
    // Token in vmoprcmd_value entry in vn_cache_host_attr until the user
    // ever clicks an edit/create button.
    public final static String INITIAL_VMOPRCMD_TOKEN = "DENSITY";


    /************************** Static Block ***********************************/

    static {
        try {
            densityTypes_ = new DensityType[NUM_DENSITY_TYPES];
            // Every slot is filled first. If the list below throws partway through, the remaining
            // slots hold default objects rather than null.
            for (int i = 0; i < NUM_DENSITY_TYPES; i++) {
                densityTypes_[i] = new DensityType();
            }

            int index = 0;
            // Each entry's ordinal equals its array index. The ordinal-based getters index the
            // array directly and depend on this.
            densityTypes_[index++] = new DensityType(0, "qscsi",
                                "qscsi - 1/4 Inch Cartridge");
            densityTypes_[index++] = new DensityType(1, "hc8mm",
                                "8mm - 8mm Cartridge (hc8mm)");
            densityTypes_[index++] = new DensityType(2, "800",
                                "800 - 1/2 Inch Open Reel");
            densityTypes_[index++] = new DensityType(3, "1600",
                                "1600 - 1/2 Inch Open Reel");
            densityTypes_[index++] = new DensityType(4, "3200",
                                "3200 - 1/2 Inch Open Reel");
            densityTypes_[index++] = new DensityType(5, "6250",
                                "6250 - 1/2 Inch Open Reel");
            densityTypes_[index++] = new DensityType(6, "hcart",
                                "hcart - 1/2 Inch Cartridge");
            densityTypes_[index++] = new DensityType(7, "8mm",
                                "8mm - 8mm Cartridge");
            densityTypes_[index++] = new DensityType(8, "t120",
                                "t120 - VHS Cartridge");
            densityTypes_[index++] = new DensityType(9, "odiskwm",
                                "odiskwm - Optical Disk Write-Many");
            densityTypes_[index++] = new DensityType(10, "odiskwo",
                                "odiskwo - Optical Disk Write-Once");
            // Entries 7, 11 and 16 are built from identical strings, so getOrdinal resolves any of
            // them to 7.
            densityTypes_[index++] = new DensityType(11, "8mm",
                                "8mm - 8mm Cartridge");
            densityTypes_[index++] = new DensityType(12, "4mm",
                                "4mm - 4mm Cartridge");
            densityTypes_[index++] = new DensityType(13, "dlt",
                                "dlt - DLT Cartridge");
            densityTypes_[index++] = new DensityType(14, "hcart2",
                                "hcart2 - 1/2 Inch Cartridge 2");
            densityTypes_[index++] = new DensityType(15, "dlt2",
                                "dlt2 - DLT Cartridge 2");

            densityTypes_[index++] = new DensityType(16, "8mm",
                                "8mm - 8mm Cartridge");
            densityTypes_[index++] = new DensityType(17, "8mm2",
                                "8mm2 - 8mm Cartridge 2");
            densityTypes_[index++] = new DensityType(18, "d2",
                                "d2 - D2 Cartridge");
            densityTypes_[index++] = new DensityType(19, "dtf",
                                "dtf - DTF Cartridge");
            densityTypes_[index++] = new DensityType(20, "hcart3",
                                "hcart3 - 1/2 Inch Cartridge 3");
            densityTypes_[index++] = new DensityType(21, "dlt3",
                                "dlt3 - DLT Cartridge 3");
            densityTypes_[index++] = new DensityType(22, "8mm3",
                                "8mm3 - 8mm Cartridge 3");
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the class still loads with whatever entries
            // were set.
            if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
                e.printStackTrace(Debug.out);
            } //if
            errorPrint("STATIC BLOCK: ERROR - while creating default density " +
                                "type objects.");
        } // [catch] Exception

    } //static

    /** Constructor */
    public DensityTypeProvider(HostAttrPortal hostAttrPortal, String hostname,
                               String platform) {
        // Robot and media lookups use the hostname carried by each DensityType, not one held by
        // this provider.
        hostAttrPortal_ = hostAttrPortal;
    } //constructor


    /**
     * @param ordinal index into the densityTypes_ array.
     * Proxy method to DensityType by calling its getDisplayName() method.
     */
    public static String getFullDisplayName(int ordinal) {
        try {
            // Ordinals out of range, including -1 from getOrdinal, land in the catch and give an
            // empty string.
            if (densityTypes_ [ordinal] == null) {
                debugPrint("getFullDisplayName(): ERROR - no DensityType at that " +
                        "ordinal index: " + ordinal);
                return "";
            } //if
            else {
                return densityTypes_[ordinal].getDisplayName();
            } //else
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " +
                    ordinal);
            return "";
        } //catch
    } // getFullDisplayName

    /**
     * @param ordinal index into the densityTypes_ array.
     * Proxy method to DensityType by calling its getIdentifier() method.
     */
    public static String getDisplayName(int ordinal) {
        // Returns the identifier, the same value as getCommandIdentifier, and not
        // DensityType.getDisplayName.
        try {
            if (densityTypes_ [ordinal] == null) {
                debugPrint("getDisplayName(): ERROR - no DensityType at that " +
                        "ordinal index: " + ordinal);
                return "";
            } //if
            else {
                return densityTypes_[ordinal].getIdentifier();
            } //else
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " +
                    ordinal);
            return "";
        } //catch
    } // getDisplayName


    /**
     * Checks to see if the RobotType is valid for the
     * DensityType passed in.
     * @param robotType the RobotType to search for.
     * @param densityType the DensityType to look for the RobotType in.
     * @return true if the robot type is valid for the density type.
     * @see RobotType#getOrdinal()
     * @see DensityType#validRobots_
     */
    public static boolean isValidRobotType(RobotType robotType,
            DensityType densityType) {

        // A null densityType is not checked and throws NullPointerException below.
        if (robotType == null)
            return false;

        // Bit n of validRobots_ marks robot ordinal n as valid, and the shift binds tighter than
        // &. For example, with validRobots_ = 10 (binary 1010), ordinal 1 gives (10>>1)&1 = 1,
        // which is true. Ordinal 2 gives (10>>2)&1 = 0, which is false.
        return ((densityType.validRobots_>>robotType.getOrdinal() &1) == 1);

    } // isValidRobotType


    /**
     * Returns the robot types that are valid for a Density Type.
     * @param densityType the DensityType to get the valid RobotTypes for.
     * @return all valid RobotTypes for the densityType passed in
     * @see DensityType#validRobots_
     */
    public RobotType[] getValidRobotTypes(DensityType densityType) {
      Object possibleError = null;
      RobotType[] robotTypes;

      try {
          // A null result from the portal and a PortalException both make this method return null.
          robotTypes = hostAttrPortal_.getValidRobotTypes(densityType.hostname_);
          if (robotTypes == null)
        	  return null;
      }
      catch (PortalException e) {
          errorPrint("getValidRobotTypes() - WARNING - cache is empty." +
              "  this method returning null.");
          return null;
      }

      Vector vec = new Vector(robotTypes.length);
      for (int i = 0; i < robotTypes.length; i++) {
          if (isValidRobotType(robotTypes[i], densityType)) {
              vec.addElement(robotTypes[i]);
          } // if
      } // for [each robot type]

      // No valid robot types for this density type.
      if (vec.size() < 1) {
          // Callers get null, never an empty array, both when nothing matches and when the lookup
          // fails.
          errorPrint("POSSIBLE ERROR: getValidRobotTypes() found none." +
              "   Returning null array.");
          return null;
      } // if
      RobotType [] returnRobots = new RobotType [vec.size()];
          vec.copyInto(returnRobots);
      return returnRobots;

    } // getValidRobotType


    public static String getCommandIdentifier(int ordinal) {
        try {
            if (densityTypes_ [ordinal] == null) {
                debugPrint("getCommandIdentifier(int): ERROR - no DensityType at that " +
                        "ordinal index: " + ordinal);
                return "";
            } //if
            else {
                return densityTypes_[ordinal].getIdentifier();
            } //else
        } catch (ArrayIndexOutOfBoundsException e) {
            debugPrint("getCommandIdentifier(int): ERROR - Invalid ordinal: " +
                    ordinal);
            return "";
        } //catch
    } // getCommandIdentifier


    /** Proxy method to DensityType - get the equivalent media type for it.
     */
    public MediaType getEquivalentMediaType(DensityType densityType) {
        // -1 marks a density with no equivalent media type.
        if (densityType.equivalentMediaType_ == -1) {
            return null;
        } // if


        MediaType mediaType = null;
        try {
            mediaType = hostAttrPortal_.getMediaType(densityType.hostname_, densityType.equivalentMediaType_);
        }
        catch (PortalException pe) {
            // A failed lookup also returns null, so null does not distinguish "none" from an
            // error.
            debugPrint("getDefaultMediaType(): Could not get media type - " + pe.getMessage());
        }
        return mediaType;

    } //getEquivalentMediaType


    /**
     * @param identifier string - the full display name is accepted as well
     * Gets the ordinal from the identifier string.
     */
    public static int getOrdinal(String identifier) {
        // identifier must not be null. Only the argument is trimmed. The identifier match ignores
        // case, but the name match does not.
        String trimmed = identifier.trim();
        for (int i = 0; i < densityTypes_.length; i++) {
            if (densityTypes_[i] != null) {
                if (densityTypes_[i].identifier_.equalsIgnoreCase(trimmed) ||
                    densityTypes_[i].name_.equals(trimmed)) {
                    // The first matching slot wins. This returns the stored ordinal, which equals
                    // i given the layout of the static block.
                    return densityTypes_[i].ordinal_;
                } //if
            } //if
        } // for [each density type]

        debugPrint("getOrdinal(DensityType=" + identifier
            + ") - unknown media type");
        // Passing -1 to the ordinal getters gives an empty string.
        return -1;
    } // getOrdinal


    /**
     * @param error error
     */
    public static void errorPrint(String error) {
        // if debug is on, print to DEBUG_LEVEL_ERRORS
        Debug.println(DEBUG_LEVEL_ERRORS,
                      "vrts.nbu.admin.DensityType-> " + error, true);
    } // errorPrint()


    /**
     * @param error debug message
     */
    public static void debugPrint(String error) {
        // if debug is on, print to DEBUG_LEVEL_ERRORS
        Debug.println(DEBUG_LEVEL_ERRORS,
                      "vrts.nbu.admin.DensityType-> " + error, true);
    } // debugPrint()

} // DensityTypeProvider
