/*
 * Keeps a fixed table of thirty media types, indexed by ordinal and built once in the static
 * initializer, and answers questions about them. Static lookups translate between an ordinal, a
 * command identifier such as "hcart", a display name such as "HCART" and a full display name, and
 * classify types as cleaning tapes or optical disks. isValidVendorMediaMapping decides
 * robot/vendor/media combinations by ordinal before deferring to RobotTypeProvider, and
 * isValidDriveType tests a per-media bitmask of drive ordinals. Instance methods reach a host
 * through the HostAttrPortal given to the public constructor to fetch media and drive types.
 * Failures are logged through Debug and returned as null, "", -1 or false rather than thrown.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Static methods work on the built-in table alone and need no instance; the instance methods need
 * the portal supplied to the public constructor.
 */
public class MediaTypeProvider implements VMConstants
{
    /** Array of the various supported media types (built in the static initializer). */
    private static MediaType[] mediaTypes_ = null;

    // Tracing constants
    public static final int DEBUG_LEVEL_ERRORS = 3;

    /**
     * Constant used to identify this class to VmOprUtil
     */
    public static final String INITIAL_VMOPRCMD_TOKEN = "MEDIATYPE";

    /**
     * Set only by the public constructor; getValidDriveTypes, isOptical(String, String) and
     * getCleaningPartner all call through it.
     */
    private HostAttrPortal hostAttrPortal_;

    /*
     * Load our datastructure.
     * NOTE: IF THE BASE MEDIA TYPE IS CHANGED,
     * SO MUST CLEANING TAPE FUNCTIONALITY!!!
     */
    static
    {
        // Any exception while building the table is caught so the class still loads; entries not
        // yet assigned stay null, which is why every lookup below checks for null slots.
        try
        {
            // Thirty slots, indices 0 to 29, and each entry is constructed with an ordinal equal
            // to its index, so getDisplayName(ordinal) can index the array directly and getOrdinal
            // can return the stored ordinal.
            mediaTypes_ = new MediaType[30];

            // First, allocate all member objects of the array.
            for (int ji = 0; ji < 29; ji++)
            {
                // Fills slots 0 to 28 with default objects; each of them is then replaced by the
                // explicit assignments that follow, and slot 29 is filled only by its own
                // assignment.
                mediaTypes_[ji] = new MediaType();
            }

            // Ordinal, command identifier, display name, full display name
            mediaTypes_[0] = new MediaType(
                0,
                "default",
                "DEFAULT",
                "DEFAULT");
            // Ordinals 1 and 2 are the only command identifiers isOptical accepts.
            mediaTypes_[1] = new MediaType(
                1,
                "odiskwm",
                "REWR_OPT",
                "Rewritable optical disk");
            mediaTypes_[2] = new MediaType(
                2,
                "odiskwo",
                "WORM_OPT",
                "WORM optical disk");
            mediaTypes_[3] = new MediaType(
                3,
                "t120",
                "T120",
                "T120 cartridge tape");
            mediaTypes_[4] = new MediaType(
                4,
                "8mm",
                "8MM",
                "8MM cartridge tape");
            mediaTypes_[5] = new MediaType(
                5,
                "8mm_clean",
                "8MM_CLN",
                "8MM cleaning tape");
            // Cleaning entries pair a command identifier ending in "_clean" with a display name
            // ending in "_CLN"; isCleaningTape, getBaseIdentifier and getCleaningPartner all
            // depend on those suffixes.
            mediaTypes_[6] = new MediaType(
                6,
                "hcart",
                "HCART",
                "1/2\" cartridge tape");
            mediaTypes_[7] = new MediaType(
                7,
                "hreel",
                "HREEL",
                "1/2\" reel-to-reel tape");
            mediaTypes_[8] = new MediaType(
                8,
                "qcart",
                "QCART",
                "QIC - 1/4\" cartridge tape");
            mediaTypes_[9] = new MediaType(
                9,
                "4mm",
                "4MM",
                "4MM cartridge tape");
            mediaTypes_[10] = new MediaType(
                10,
                "4mm_clean",
                "4MM_CLN",
                "4MM cleaning tape");
            mediaTypes_[11] = new MediaType(
                11,
                "dlt",
                "DLT",
                "DLT cartridge tape");
            mediaTypes_[12] = new MediaType(
                12,
                "dlt_clean",
                "DLT_CLN",
                "DLT cleaning tape");
            // The cleaning partner of a base type is found by appending "_clean" to its command
            // identifier, for example "hcart" at 6 maps to "hcart_clean" here at 13, even though
            // the display name "HC_CLN" does not repeat the base display name.
            mediaTypes_[13] = new MediaType(
                13,
                "hcart_clean",
                "HC_CLN",
                "1/2\" cleaning tape");
            mediaTypes_[14] = new MediaType(
                14,
                "hcart2",
                "HCART2",
                "1/2\" cartridge tape 2");
            mediaTypes_[15] = new MediaType(
                15,
                "hcart2_clean",
                "HC2_CLN",
                "1/2\" cleaning tape 2");
            mediaTypes_[16] = new MediaType(
                16,
                "dlt2",
                "DLT2",
                "DLT2 cartridge tape");
            mediaTypes_[17] = new MediaType(
                17,
                "dlt2_clean",
                "DLT2_CLN",
                "DLT2 cleaning tape");
            mediaTypes_[18] = new MediaType(
                18,
                "8mm2",
                "8MM2",
                "8MM2 cartridge tape");
            mediaTypes_[19] = new MediaType(
                19,
                "8mm2_clean",
                "8MM2_CLN",
                "8MM2 cleaning tape");
            mediaTypes_[20] = new MediaType(
                20,
                "d2",
                "D2",
                "D2 cartridge tape");
            mediaTypes_[21] = new MediaType(
                21,
                "d2_clean",
                "D2_CLN",
                "D2 cleaning tape");
            mediaTypes_[22] = new MediaType(
                22,
                "dtf",
                "DTF",
                "DTF cartridge tape");
            mediaTypes_[23] = new MediaType(
                23,
                "dtf_clean",
                "DTF_CLN",
                "DTF cleaning tape");
            mediaTypes_[24] = new MediaType(
                24,
                "hcart3",
                "HCART3",
                "1/2\" cartridge tape 3");
            mediaTypes_[25] = new MediaType(
                25,
                "hcart3_clean",
                "HC3_CLN",
                "1/2\" cleaning tape 3");
            mediaTypes_[26] = new MediaType(
                26,
                "dlt3",
                "DLT3",
                "DLT3 cartridge tape");
            mediaTypes_[27] = new MediaType(
                27,
                "dlt3_clean",
                "DLT3_CLN",
                "DLT3 cleaning tape");
            mediaTypes_[28] = new MediaType(
                28,
                "8mm3",
                "8MM3",
                "8MM3 cartridge tape");
            // Last slot; any new entry would need a larger array, since lookups beyond length 30
            // hit the out-of-bounds handlers.
            mediaTypes_[29] = new MediaType(
                29,
                "8mm3_clean",
                "8MM3_CLN",
                "8MM3 cleaning tape");
            }
        catch (Exception e)
        {
            // The stack trace is printed only when debugging is enabled at the error level;
            // otherwise the failure is silent and later lookups just see null slots.
            if (Debug.doDebug(MediaTypeProvider.DEBUG_LEVEL_ERRORS))
            {
                e.printStackTrace();
            }
        }
    }

    /**
    * private non-portal constructor
    */
    private MediaTypeProvider()
    {
    }

    /**
     *  Constructor (using hostAttrPortal)
     * @param hostAttrPortal
     */
    public MediaTypeProvider(HostAttrPortal hostAttrPortal)
    {
        // The portal is stored as given, with no null check; every instance method that reaches a
        // host uses it directly.
        hostAttrPortal_ = hostAttrPortal;
    }

    /**
     * Gets the display name associated with the specified media type.
     * @param ordinal The ordinal identifier of the media type.
     * @return The media type's associated display name.
     */
    public static String getDisplayName(int ordinal)
    {
        try
        {
            // A null slot can only come from an initializer that stopped early; the caller gets ""
            // instead of an exception.
            if (mediaTypes_[ordinal] == null)
            {
                debugPrint("getDisplayName(): ERROR -" +
                    " no MediaType at that ordinal index: " + ordinal);
                return "";
            }
            return mediaTypes_[ordinal].getDisplayName();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Negative ordinals or ordinals of 30 and above land here, so getDisplayName(30) or
            // getDisplayName(-1) returns "" after logging.
            debugPrint("getDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    }

    /**
     * Gets the full display name associated with the specified media type.
     * @param ordinal The ordinal identifier of the media type.
     * @return The media type's associated full display name.
     */
    public static String getFullDisplayName(int ordinal)
    {
        try
        {
            // Same null-slot handling as getDisplayName, returning "" rather than failing.
            if (mediaTypes_[ordinal] == null)
            {
                debugPrint("getFullDisplayName(): ERROR -" +
                    " no MediaType at that ordinal index: " + ordinal);
                return "";
            }
            return mediaTypes_[ordinal].getFullDisplayName();
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Out-of-range ordinals return "" here too, so callers cannot tell an unknown ordinal
            // from an empty name.
            debugPrint("getFullDisplayName(): ERROR - Invalid ordinal: " + ordinal);
            return "";
        }
    }

    /**
     * Gets the ordinal identifier associated with the specified media type.
     * @param mediaType The media type.
     * @return The ordinal identifier associated with the specified media type.
     */
    public static int getOrdinal(String mediaType)
    {
        // Null becomes "" and surrounding whitespace is removed; matching below is exact and
        // case-sensitive against the command identifier or the display name. For example " dlt "
        // and "DLT" both match index 11 and return 11, while "Dlt" matches nothing.
        String trimmedType = Util.nullToEmptyString(mediaType).trim();
        for (int i = 0; i < mediaTypes_.length; i++)
        {
            if (mediaTypes_[i] != null)
            {
                if (mediaTypes_[i].getCommandIdentifier().equals(trimmedType) ||
                    mediaTypes_[i].getDisplayName().equals(trimmedType))
                {
                    // Returns the stored ordinal, which equals the index i because the initializer
                    // keeps the two aligned; the first match in index order wins.
                    return mediaTypes_[i].getOrdinal_();
                }
            }
        }
        debugPrint("getOrdinal(mediaType=" + mediaType + ") - unknown media type");
        // -1 is the only "unknown" result, since real ordinals run from 0 to 29.
        return -1;
    }

    /** Is this Media Type index one of the valid ones for this vendor?
     * @param mediaType The media type
     * @param robotType The robot type
     * @param vendorType The vendor
     * @return true if the media type is valid for this robot type and vendor.
     */
    public static boolean isValidVendorMediaMapping(MediaType mediaType, RobotType robotType, int vendorType)
    {
        // Only robotType is null-checked; mediaType must be non-null, because every branch below
        // calls its getOrdinal_().
        if (robotType == null)
        {
            return false;
        }
        // The robot identifier is compared exactly and case-sensitively; only "acs", "tlh", "lmf",
        // "rsm" and "tlm" are recognised, and anything else falls to the final else and returns
        // false.
        String robotTypeStr = robotType.getIdentifier();
        if (robotTypeStr.equals("acs"))
        {
            // Two-level decision: vendorType picks a set of allowed media ordinals, and only an
            // ordinal in that set is passed on to RobotTypeProvider.isValidMediaType for the final
            // answer. For example robot "acs", vendor 1 and ordinal 11 defers to
            // RobotTypeProvider, while ordinal 5 returns false without asking it.
            switch (vendorType)
            {
                case 1:
                  // Vendor 1 accepts ordinals 6, 11, 14, 16, 24 and 26, which is the union of the
                  // set used at 354 and the set used at 395.
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 11:
                      case 14:
                      case 16:
                      case 24:
                      case 26:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                         return false;
                  }

                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 11:
                case 13:
                case 14:
                case 15:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 26:
                case 28:
                case 30:
                case 31:
                case 33:
                case 34:
                case 42:
                case 43:
                case 44:
                case 45:
                case 47:
                case 48:
                case 50:
                case 51:
                  // Ordinals 6, 14 and 24 are the "hcart", "hcart2" and "hcart3" entries.
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                         return false;
                   }

                case 7:
                case 12:
                case 16:
                case 22:
                case 23:
                case 24:
                case 27:
                case 32:
                case 41:
                case 46:
                case 49:
                  // Ordinals 13, 15 and 25 are the cleaning entries paired with 6, 14 and 24, so
                  // these vendors accept only those cleaning types.
                  switch(mediaType.getOrdinal_())
                  {   case 13:
                      case 15:
                      case 25:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                         return false;
                   }

                case 8:
                case 9:
                case 10:
                case 25:
                case 29:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                  // Ordinals 11, 16 and 26 are the "dlt", "dlt2" and "dlt3" entries.
                  switch(mediaType.getOrdinal_())
                  {   case 11:
                      case 16:
                      case 26:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                         return false;
                   }

                // Vendor numbers not listed for "acs" reject every media type.
                default:
                    return false;
            }
        }
        else if (robotTypeStr.equals("tlh"))
        {
            // Both vendor groups for "tlh" accept the same ordinal set, 6, 14 and 24.
            switch (vendorType)
            {
                case 1:
                case 2:
                case 3:
                case 5:
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                         return false;
                   }
               case 4:
               case 6:
               case 7:
               case 8:
               case 9:
               case 10:
               case 11:
                  switch(mediaType.getOrdinal_())
                  {
                      case 6:
                      case 14:
                      case 24:
                          return RobotTypeProvider.isValidMediaType(mediaType, robotType);

                      default:
                          return false;
                  }
               default:
                    return false;
            }
        }
        else if (robotTypeStr.equals("lmf"))
        {
            // Both "lmf" vendor branches accept ordinals 6, 14 and 24; any other vendor returns
            // false.
            switch (vendorType)
            {
                case 1:
                case 2:
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);
                      default:
                         return false;
                   }

                case 3:
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType, robotType);
                      default:
                         return false;
                   }

                default:
                    return false;
            }
        }
        else if (robotTypeStr.equals("rsm"))
        {
            switch (vendorType)
            {
                // Vendor 1 on "rsm" accepts only ordinal 9, the "4mm" entry.
                case 1:
                  switch(mediaType.getOrdinal_())
                  {   case 9:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);
                      default:
                         return false;
                   }

                case 2:
                case 3:
                case 4:
                  // Vendors 2 to 4 accept only ordinal 8, the "qcart" entry.
                  switch(mediaType.getOrdinal_())
                  {   case 8:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);
                      default:
                         return false;
                   }
                case 5:
                case 6:
                case 7:
                case 13:
                case 15:
                case 16:
                  // Ordinals 4, 18 and 28 are the "8mm", "8mm2" and "8mm3" entries.
                  switch(mediaType.getOrdinal_())
                  {   case 4:
                      case 18:
                      case 28:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                   }
                case 8:
                  switch(mediaType.getOrdinal_())
                  {   case 11:
                      case 16:
                      case 26:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                   }
                case 9:
                case 10:
                case 11:
                case 17:
                case 18:
                case 19:
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                   }
                case 12:
                  // Vendor 12 accepts only cleaning ordinals: ten of the twelve "_clean" entries,
                  // excluding 21 and 23.
                  switch(mediaType.getOrdinal_())
                  {   case 5:
                      case 10:
                      case 12:
                      case 13:
                      case 15:
                      case 17:
                      case 19:
                      case 25:
                      case 27:
                      case 29:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                   }
                case 14:
                    // Vendor 14 accepts a mix of data types (ordinals 4, 6, 8, 9, 11, 14, 16, 18,
                    // 24, 26 and 28) and no cleaning types.
                    switch(mediaType.getOrdinal_())
                    {
                        case 4:
                        case 6:
                        case 8:
                        case 9:
                        case 11:
                        case 14:
                        case 16:
                        case 18:
                        case 24:
                        case 26:
                        case 28:
                            return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                        default:
                            return false;
                    }

                default:
                    return false;
            }
        }
        else if (robotTypeStr.equals("tlm"))
        {
            switch (vendorType)
            {
                case 1:
                case 9:
                case 17:
                  switch(mediaType.getOrdinal_())
                  {   case 6:
                      case 14:
                      case 24:
                          return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                          return false;
                   }
                case 2:
                  // Vendor 2 on "tlm" accepts only ordinals 1 and 2, the two optical entries.
                  switch(mediaType.getOrdinal_())
                  {   case 1:
                      case 2:
                          return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                          return false;
                   }
                case 3:
                    // The inner switch has only a default branch, so vendor 3 rejects every media
                    // type; the same holds at 683 for vendors 13, 14, 15, 18 and 19.
                    switch(mediaType.getOrdinal_())
                    {
                        default:
                            return false;
                    }
                case 4:
                    switch(mediaType.getOrdinal_())
                    {   case 11:
                        case 16:
                        case 26:
                            return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                        default:
                            return false;
                    }
                case 5:
                case 16:
                    switch(mediaType.getOrdinal_())
                    {   case 4:
                        case 18:
                        case 28:
                            return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                        default:
                            return false;
                    }
                case 6:
                    switch(mediaType.getOrdinal_())
                    {   case 9:
                            return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                        default:
                            return false;
                    }
                case 7:
                  switch(mediaType.getOrdinal_())
                  {   case 20:
                          return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                          return false;
                   }
                case 8:
                   switch(mediaType.getOrdinal_())
                   {   case 3:
                          return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                       default:
                          return false;
                  }
                case 10:
                  switch(mediaType.getOrdinal_())
                  {   case 24:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                  }
                case 11:
                  switch(mediaType.getOrdinal_())
                  {   case 8:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                  }
                case 12:
                  switch(mediaType.getOrdinal_())
                  {   case 22:
                         return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                      default:
                         return false;
                  }
                case 13:
                case 14:
                case 15:
                case 18:
                case 19:
                   switch(mediaType.getOrdinal_())
                   {
                       default:
                          return false;
                  }
                case 20:
                   // Vendor 20 accepts the three generations of the "8mm", "hcart" and "dlt"
                   // families, ordinals 4/18/28, 6/14/24 and 11/16/26, with no cleaning types.
                   switch(mediaType.getOrdinal_())
                   {   case 4:
                       case 6:
                       case 11:
                       case 14:
                       case 16:
                       case 18:
                       case 24:
                       case 26:
                       case 28:
                          return RobotTypeProvider.isValidMediaType(mediaType,robotType);

                       default:
                          return false;
                  }
                default:
                    return false;
            }
        }
        else
        {
            // Robot identifiers other than the five handled above never pass.
            return false;
        }
    }

    /**
     * Checks if a given drive type is valid against the given MediaType.
     * @param driveType Drive Type to check against
     * @param mediaType Media Type to check.
     */
    public static boolean isValidDriveType(
        DriveType driveType,
        MediaType mediaType)
    {
        // A null drive type fails the check; mediaType must be non-null, because its mask is read
        // next.
        if (driveType == null)
        {
            return false;
        }
        // bit mask of valid drive ordinals
        int mask = mediaType.getValidDrives_();
        // Bit n of the mask says whether drive ordinal n is allowed. For example, with mask 20
        // (binary 10100), drive ordinal 2 gives (20 >> 2) & 1 = 1 and passes, while ordinal 3
        // gives (20 >> 3) & 1 = 0 and fails. Java uses only the low five bits of the shift count,
        // so drive ordinals must stay within 0 to 31.
        return (((mask >> driveType.getOrdinal()) & 1) == 1);
    }

    /**
     * Gets valid drive types for this media type from the host attribute portal.
     */
    public DriveType[] getValidDriveTypes(MediaType mediaType)
    {
        DriveType[] dtValues = null;
        try
        {
            // Fetches every drive type known on the media type's host and then keeps only those
            // the media type's bitmask allows.
            dtValues = hostAttrPortal_.getValidDriveTypes(mediaType.getHostname_());
            // A null list from the portal is passed through as null, with no filtering and no log
            // entry.
            if (dtValues == null)
            {
                return null;
            }
        }
        catch (PortalException pe)
        {
            errorPrint("getValidDriveTypes() - Could not get drive types" +
                " - returning null - " + pe.getMessage());
            return null;
        }
        // A Vector keeps the portal's order, so the returned array lists the valid drives in the
        // order the host reported them.
        Vector validDrivesList = new Vector(dtValues.length);
        for (int idx = 0; idx < dtValues.length; idx++)
        {
            if (MediaTypeProvider.isValidDriveType(dtValues[idx], mediaType))
            {
                validDrivesList.addElement(dtValues[idx]);
            }
        }
        // An empty result is returned as null rather than an empty array, so callers see the same
        // null for a portal failure, a null list or no matching drive.
        if (validDrivesList.size() < 1)
        {
            // something is wrong if there were no drives found.
            errorPrint("POSSIBLE ERROR: getValidDriveTypes() found none." +
                "   Returning null array.");
            return null;
        }
        DriveType[] validDriveNameArray = new DriveType[validDrivesList.size()];
        // Copies the matches into an exactly sized array.
        validDrivesList.copyInto(validDriveNameArray);
        return validDriveNameArray;
    }

    /**
     * Is the media type given a cleaning tape?
     * @param mediaType media type
     * @return true if cleaning tape
     */
    public static boolean isCleaningTape(String mediaType)
    {
        // The test is a case-sensitive suffix check that accepts both naming forms. For example
        // "DLT_CLN" and "dlt_clean" are true, while "dlt_CLEAN", "" and null (normalised to "")
        // are false.
        mediaType = Util.nullToEmptyString(mediaType).trim();
        if (mediaType.endsWith("_CLN") || mediaType.endsWith("_clean"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Is the media type given an optical disk?
     *
     * @return true if an optical drive
     */
    public boolean isOptical(String masterServer, String mediaName)
    {
        MediaType mediaType = null;
        try
        {
            // A portal failure is only logged; the null mediaType then makes this method answer
            // false.
            mediaType = hostAttrPortal_.getMediaType(masterServer, mediaName);
        }
        catch(PortalException pe)
        {
            debugPrint("isOptical() - Could not set media type - " +
                pe.getMessage());
        }
        if (mediaType == null)
        {
            return false;
        }
        return isOptical(mediaType);
    }

    /**
     * Is the media type given an optical disk?
     *
     * @return true if an optical drive
     */
    public static boolean isOptical(MediaType mediaType)
    {
        // Only the command identifiers of ordinals 1 and 2 count as optical; mediaType itself must
        // be non-null.
        String id = mediaType.getCommandIdentifier();
        if (id == null)
        {
            return false;
        }
        else
        {
            return
                id.equals("odiskwm") ||
                id.equals("odiskwo");
        }
    }

    /**
     * Is this media type a cleaning tape?
     * @param mediaType to check
     * @return true, if yes
     */
    public static boolean isCleaningTape(MediaType mediaType)
    {
        // Checks the display name, so the result depends on cleaning entries keeping the "_CLN"
        // suffix.
        return isCleaningTape(mediaType.getDisplayName());
    }

    /**
     * Get the cleaning partner (or null if none)
     * @param mt the source media type
     * @return the matching cleaning type (or null if none)
     */
    public MediaType getCleaningPartner(MediaType mt)
    {
        // mt must be non-null; its host name and command identifier are handed to the private
        // overload.
        return getCleaningPartner(
            mt.getHostname_(), mt.getCommandIdentifier());
    }

    /**
     * Get the cleaning partner (or null if none)
     * @param masterServer if we have to ask the server
     * @param mediaType the source media type identifier
     * @return the matching cleaning type (or null if none)
     */
    private MediaType getCleaningPartner(String masterServer, String mediaType)
    {
        // A null identifier, or one that is already a cleaning type, has no partner; this also
        // stops names such as "dlt_clean_clean" from being built.
        if ((mediaType == null) || isCleaningTape(mediaType))
        {
            return null;
        }
        // The suffix is appended and the whole name lowercased, so "hcart2" becomes "hcart2_clean"
        // and "HCART2" also becomes "hcart2_clean".
        String name = (mediaType + "_clean").toLowerCase();
        MediaType cleaningType = null;
        try
        {
            // The portal's answer is returned as is, so null results from either a failed call or
            // an unknown name.
            cleaningType =
                hostAttrPortal_.getMediaType(masterServer, name);
        }
        catch(PortalException pe)
        {
            debugPrint("getCleaningPartner(): Could not get media type - " +
                pe.getMessage());
        }
        return cleaningType;
    }

    /**
     * Gets the identifier associated with the specified media type.
     * @param mediaType The media type.
     * @return The media type string identifier.
     */
    public static String getIdentifier(String mediaType)
    {
        // Accepts any of the three name forms, checked against each entry in index order, and
        // always returns the command identifier. For example "HCART2" and "1/2\" cartridge tape 2"
        // both yield "hcart2".
        String trimmedType = Util.nullToEmptyString(mediaType).trim();
        debugPrint("getIdentifier(mediaType=" + trimmedType + ") ...");
        for (int i = 0; i < mediaTypes_.length; i++)
        {
            if (mediaTypes_[i] != null)
            {
                if (mediaTypes_[i].getFullDisplayName().equals(trimmedType) ||
                    mediaTypes_[i].getDisplayName().equals(trimmedType) ||
                    mediaTypes_[i].getCommandIdentifier().equals(trimmedType))
                {
                    // Returns a new String built from the table entry's identifier.
                    return new String(mediaTypes_[i].getCommandIdentifier());
                }
            }
        }
        debugPrint("getIdentifier(mediaType=" + mediaType + ") - unknown media type");
        // Unknown names give null here, unlike getBaseIdentifier, which turns the same case into
        // "".
        return null;
    }

    /**
     * Gets the identifier associated with the specified media string display name.
     * @param mediaType The media type.
     * @return The base media type string identifier (no cleaning string)
     */
    public static String getBaseIdentifier(String mediaType)
    {
        // Example: "DLT2_CLN" resolves through getIdentifier to "dlt2_clean", which isCleaningTape
        // accepts, and the suffix is then cut to give "dlt2". A non-cleaning name such as "DLT2"
        // returns "dlt2" directly.
        mediaType = Util.nullToEmptyString(mediaType).trim();
        debugPrint("getBaseIdentifier(mediaType=" + mediaType + ") ...");
        String id = getIdentifier(mediaType);
        if (id == null)
        {
            return new String("");
        }
        if (! isCleaningTape(id))
        {
            return id;    
        }
        String stripped = null;
        try
        {
            // Cleaning identifiers in the table all end in "_clean", so removing that suffix's six
            // characters leaves the base identifier; any exception leaves stripped null, which
            // becomes "" below.
            stripped = id.substring(0, id.length() - "_clean".length());
        }
        catch(Exception e)
        {
            // nop
        }
        if (stripped == null)
        {
            stripped = new String("");
        }
        return stripped;        
    }

    /**
      * Does this fetch, but also checks cleaning.
      * @param masterServer the master server
      * @param mediaName   name of media type (ex: d2_clean)
      * @param hostAttrPortal the portal for media type get calls
      * @return true if the media type is cleaning tape
      */
    public static boolean isCleaningTapeRule(String masterServer,
        String mediaName, HostAttrPortal hostAttrPortal)
    {
        // Combines the fetch with the cleaning test; a blank server, a portal failure or an
        // unknown name all give false.
        MediaType mediaType = fetchMediaType(masterServer, mediaName, hostAttrPortal);

        if ((mediaType != null) && MediaTypeProvider.isCleaningTape(mediaType))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
      * Does this the fetching of the media type
      * @param masterServer the master server
      * @param mediaName   name of media type (ex: d2_clean)
      * @param hostAttrPortal the portal for media type get calls
      * @return the media type (or null, if error).
      */
     public static MediaType fetchMediaType(String masterServer,
         String mediaName, HostAttrPortal hostAttrPortal)
     {
         MediaType mediaType = null;
         // A blank master server returns null at once, without calling the portal.
         if (Util.isBlank(masterServer))
         {
             Debug.println("Media manager hostname is not set.");
             return null;
         }
         if (mediaType == null)
         {
             try
             {
                 // Portal failures are logged and give null rather than propagating.
                 mediaType = hostAttrPortal.getMediaType(
                 masterServer, mediaName);
             }
             catch(PortalException pe)
             {
                 Debug.println("BarcodeRuleInfo: Could not set media type - " +
                     pe.getMessage());
             }
         }
         return mediaType;
     }

    /**
      * Gets the 3 character identifier for a media type
      * @param mediaType - index of the media type.
      */
     public static String get3CharID(int mediaType)
     {
         // Maps an ordinal to a three-character code; the cleaning ordinals get CL0 to C10 in an
         // order that differs from ordinal order (12 gives "CL0", 5 gives "CL1", 29 gives "C10").
         switch(mediaType)
         {
         case 0           :  return "DEF";
         case 1           :  return "OPR";
         case 2           :  return "OPW";
         case 4           :  return "8MM";
         case 18          :  return "8M2";
         case 28          :  return "8M3";
         case 6           :  return "HIC";
         case 14          :  return "HC2";
         case 24          :  return "HC3";
         case 8           :  return "QIC";
         case 9           :  return "4MM";
         case 11          :  return "DLT";
         case 20          :  return "D20";
         case 16          :  return "DL2";
         case 22          :  return "DTF";
         case 12          :  return "CL0";
         case 5           :  return "CL1";
         case 10          :  return "CL2";
         case 17          :  return "CL3";
         case 13          :  return "CL4";
         case 15          :  return "CL5";
         case 19          :  return "CL6";
         case 21          :  return "CL7";
         case 23          :  return "CL8";
         case 25          :  return "CL9";
         case 29          :  return "C10";

         // Ordinals 3, 7, 26 and 27, and any value outside 0 to 29, all return "AAA".
         default: return "AAA";
         }
     }

    /**
     * In case of error, send to location sync'd with console.
     */
    public void errorPrint(String msg)
    {
        // Writes at the error debug level with the class name as a prefix; its output is identical
        // to debugPrint's.
        Debug.println(
            MediaTypeProvider.DEBUG_LEVEL_ERRORS,
            "vrts.nbu.admin.MediaTypeProvider-> " + msg, true);
    }

    /**
     * Static counterpart of errorPrint, used by the static lookups that have no instance to call
     * through.
     */
    static public void debugPrint(String msg)
    {
        Debug.println(
            MediaTypeProvider.DEBUG_LEVEL_ERRORS,
            "vrts.nbu.admin.MediaTypeProvider-> " + msg, true);
    }
}
