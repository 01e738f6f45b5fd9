package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.RobotTypeProvider;

/**
 * RobotType is a data transfer object which moves RobotType information between the GUI and the icache.
 * 
 */

public class RobotType implements Cloneable, ConfigTypeInf {

    public static final int DEBUG_LEVEL_ERRORS = 3; // errors, warnings are 3, we still want these

    /**
     * The fields are public and may be assigned directly. Nothing in this class checks their
     * values.
     */
    public String hostname_;

    public String name_;

    public String fullName_;

    public String identifier_;

    public int validDriveTypes_; // bit map

    public int validMediaTypes_; // bit map

    public int defaultMediaType_;

    public int defaultDensityType_;

    public int minslot_;

    public int maxslot_;

    public int maxvols_;

    public int maxdrive_;

    public int flags_;

    /**
     * This is a long, unlike the int bit maps above, so it can hold up to 64 flags.
     */
    public long validVendorMedia_; // bit map

    public String reserved_;

    public int ordinal_;

    public Integer ordinalI_;

    private static final int DEBUG_HIGH = 64;

    public RobotType() {
        init();
    }

    /**
     * This constructor does not call init(), so every String field stays null. With a null
     * identifier, hasMailslot(), isLANRobot() and isAPIRobot() throw NullPointerException. With a
     * null full name, toString() shows it as "null". equals(RobotType) returns false.
     */
    public RobotType(int ordinal, Integer ordinalI) {
        ordinal_ = ordinal;
        ordinalI_ = ordinalI;
    }

    public RobotType(int ordinal, String name, String fullName, String identifier) {
        init();
        ordinal_ = ordinal;
        // ordinalI_ is the boxed form of ordinal_. The three-argument constructor leaves ordinalI_
        // null and ordinal_ at -1.
        ordinalI_ = new Integer(ordinal);
        name_ = name;
        fullName_ = fullName;
        identifier_ = identifier;
    }

    public RobotType(String name, String fullName, String identifier) {
        init();
        name_ = name;
        fullName_ = fullName;
        identifier_ = identifier;
    }

    /**
     * Resets every field except hostname_, which keeps whatever value it already had.
     */
    public void init() {
        ordinal_ = -1;
        ordinalI_ = null;
        identifier_ = "";
        name_ = "";
        validMediaTypes_ = 0;
        validDriveTypes_ = 0;
        defaultDensityType_ = 0;
        defaultMediaType_ = 0;
        minslot_ = 0;
        maxslot_ = 0;
        maxvols_ = 0;
        maxdrive_ = 0;
        flags_ = 0;
        validVendorMedia_ = 0L;
        reserved_ = "";
        fullName_ = "";

    }

    /**
     * Get the maxSlot for the robot type
     * 
     * @return int
     */
    public int getMaxSlot() {
        return maxslot_;
    }

    /**
     * Get the minSlot for the robot type
     * 
     * @return int
     */
    public int getMinSlot() {
        return minslot_;
    }

    /*
     * Get the maxVols for the robot type
     */
    public int getMaxVols() {
        return maxvols_;
    }

    /*
     * Get the maxDrive number from the robot type
     */
    public int getMaxDrive() {
        return maxdrive_;
    }

    public String getDebugName() {
        return getCommandIdentifier();
    }

    public String getDisplayName() {
        return name_;
    }

    public String getFullDisplayName() {
        return fullName_;
    }

    public String getCommandIdentifier() {
        return identifier_;
    }

    public String getIdentifier() {
        return identifier_;
    }

    /**
     * The command identifier of the built-in robot type with the given ordinal, "" if none.
     */
    public static String getCommandIdentifier(int ordinal) {
        return RobotTypeProvider.getCommandIdentifier(ordinal);
    }

    public boolean isValidMediaType(int mediaTypeOrdinal) {
        return RobotTypeProvider.isValidMediaType(mediaTypeOrdinal, this);
    }

    public boolean isValidVendorMediaType(int vendorMediaOrdinal) {
        return RobotTypeProvider.isValidVendorMediaType(vendorMediaOrdinal, this);
    }

    public int getIntID() {
        return ordinal_;
    }

    public Integer getOrdinalI() {
        return ordinalI_;
    }

    public int getOrdinal() {
        return ordinal_;
    }

    /**
     * Clone the robot type data and return the clone
     */
    public Object clone() {

        try {

            return super.clone();

        } catch (Exception exception) {

            Debug.println(DEBUG_LEVEL_ERRORS, "vrts.nbu.admin.RobotTypeData->"
                    + " Could not clone object", true);
            return null;

        }

    }

    /**
     * Method from Object; make sure we print more than the object reference
     * 
     * @return the string representation of the instance
     */
    public String toString() {

        // The buffer starts from fullName_; a null full name is shown as "null".
        StringBuffer display = new StringBuffer(String.valueOf(fullName_));
        display.append("  ");
        display.append(identifier_);

        String start = "  ordinal=";
        display.append(start);
        display.append(Integer.toString(ordinal_));

        start = " name=";
        display.append(start);
        display.append(name_);

        start = " validMediaTypes=";
        display.append(start);
        display.append(validMediaTypes_);

        start = " validDriveTypes=";
        display.append(start);
        display.append(validDriveTypes_);

        start = " defaultDensityType=";
        display.append(start);
        display.append(defaultDensityType_);

        start = " defaultMediaType=";
        display.append(start);
        display.append(defaultMediaType_);

        start = " minslot=";
        display.append(start);
        display.append(minslot_);

        start = " maxslot=";
        display.append(start);
        display.append(maxslot_);

        start = " maxvols=";
        display.append(start);
        display.append(maxvols_);

        start = " maxdrive=";
        display.append(start);
        display.append(maxdrive_);

        start = " validVendorMedia=";
        display.append(start);
        display.append(validVendorMedia_);

        start = " reserved=";
        display.append(start);
        display.append(reserved_);

        start = " hostname=";
        display.append(start);
        display.append(hostname_);

        return display.toString();
    }

    /**
     * Utility method to determine if robot uses slot numbers for access to media
     * 
     * @return boolean
     */
    public boolean hasSlotNumbers() {
        return RobotTypeProvider.hasSlotNumbers(identifier_);
    }

    /**
     * Determine if the robots handle cleaning vs data slots properly
     * 
     * @return boolean
     */
    public boolean canDistinguishCleaningVsDataMedia() {
        // The identifier is matched exactly and case-sensitively against a fixed list. A null
        // identifier gives false.
        boolean returnVal = false;

        if (identifier_ == null) {
            returnVal = false;
        } else {
            if (identifier_.equals("acs") ||

                    identifier_.equals("lmf") ||

                    identifier_.equals("odl") ||

                    identifier_.equals("rsm") ||

                    identifier_.equals("tlh")) {
                returnVal = true;
            }

        }

        return returnVal;
    }

    /**
     * hasBarcodeReader
     * 
     * @return boolean
     */
    public boolean hasBarcodeReader() {

        // The same exact-match rule applies here, and a null identifier gives false.
        boolean returnVal = false;

        if (identifier_ == null) {
            returnVal = false;
        } else {
            if (identifier_.equals("ts8")

                    || identifier_.equals("tc8")

                    || identifier_.equals("tl2")

                    || identifier_.equals("tl8")

                    || identifier_.equals("tld")

                    || identifier_.equals("sl1")

                    || identifier_.equals("tc4")

                    || identifier_.equals("sl2")) {
                returnVal = true;
            }

        }

        return returnVal;
    }

    public boolean hasMailslot() {
        boolean returnVal = false;

        // Unlike the two methods above, this one has no null check, and neither do isLANRobot()
        // and isAPIRobot(). A null identifier throws NullPointerException in all three.
        if (identifier_.equals("tl8") || identifier_.equals("tsh")

                || identifier_.equals("tld") || identifier_.equals("lmf")

                || identifier_.equals("odl")) {
            returnVal = true;
        }

        return returnVal;
    }

    /**
     * isLANRobot.
     * 
     * @return boolean
     */
    public boolean isLANRobot() {
        boolean returnVal = false;

        // Both identifiers listed here also appear in isAPIRobot(), which accepts a larger list.
        if (identifier_.equals("acs") || identifier_.equals("tlm")) {
            returnVal = true;
        }

        return returnVal;
    }

    /**
     * isAPIRobot
     * 
     * @return boolean
     */
    public boolean isAPIRobot() {
        boolean returnVal = false;

        if (identifier_.equals("acs") ||

                identifier_.equals("tlm") ||

                identifier_.equals("rsm") ||

                identifier_.equals("lmf") ||

                identifier_.equals("tlh")) {
            returnVal = true;
        }

        return returnVal;
    }

    /**
     * Compares two Robot objects to determine if the important fields are equivalent. These fields include the ordinal,
     * name, full name, identifier, default density type, default media type, valid drive types, and valid media types.
     * Other fields such as the host name, min slot number, and max slot number are not compared.
     * 
     * @return whether or not the specified Robot object is equivalent to this
     */
    public boolean equals(RobotType robotType) {

        // The debug level is checked once per call. Both branches must compare the same fields in
        // the same way. The debug branch only adds log lines that show both objects and name the
        // first field that differs.
        if (!Debug.doDebug(DEBUG_HIGH)) {

            if (robotType == null) {
                return false;
            }

            // A null name, full name or identifier on this instance makes the result false, even
            // when the other object's value is also null. Hostname, slot limits, maxvols,
            // maxdrive, flags, validVendorMedia and reserved are not compared.
            if (ordinal_ == robotType.ordinal_ && name_ != null && name_.equals(robotType.name_)
                    && fullName_ != null && fullName_.equals(robotType.fullName_)
                    && identifier_ != null && identifier_.equals(robotType.getIdentifier())
                    && validDriveTypes_ == robotType.validDriveTypes_
                    && validMediaTypes_ == robotType.validMediaTypes_
                    && defaultMediaType_ == robotType.defaultMediaType_
                    && defaultDensityType_ == robotType.defaultDensityType_) {
                return true;
            } else {
                return false;
            }

        } else { // Debugging has been enabled; report which field differs

            String prefix = "equals(RobotType): ";
            String noMatch = ", returning false";

            if (robotType == null) {
                debugPrint(DEBUG_HIGH, prefix + "robotType is null" + noMatch);
                return false;
            }

            // This logs both objects through toString().
            debugPrint(DEBUG_HIGH, prefix + "this = " + this);
            debugPrint(DEBUG_HIGH, prefix + "robotType = " + robotType);

            if (ordinal_ != robotType.ordinal_) {
                debugPrint(DEBUG_HIGH, prefix + "ordinals do not match" + noMatch);
                return false;
            }

            if (name_ == null || !name_.equals(robotType.name_)) {
                debugPrint(DEBUG_HIGH, prefix + "names do not match" + noMatch);
                return false;
            }

            if (fullName_ == null || !fullName_.equals(robotType.fullName_)) {
                debugPrint(DEBUG_HIGH, prefix + "full names do not match" + noMatch);
                return false;
            }

            if (identifier_ == null || !identifier_.equals(robotType.getIdentifier())) {
                debugPrint(DEBUG_HIGH, prefix + "identifiers do not match" + noMatch);
                return false;
            }

            if (validDriveTypes_ != robotType.validDriveTypes_) {
                debugPrint(DEBUG_HIGH, prefix + "valid drive types do not match" + noMatch);
                return false;
            }

            if (validMediaTypes_ != robotType.validMediaTypes_) {
                debugPrint(DEBUG_HIGH, prefix + "valid media types do not match" + noMatch);
                return false;
            }

            if (defaultMediaType_ != robotType.defaultMediaType_) {
                debugPrint(DEBUG_HIGH, prefix + "default media types do not match" + noMatch);
                return false;
            }

            if (defaultDensityType_ != robotType.defaultDensityType_) {
                debugPrint(DEBUG_HIGH, prefix + "default density types do not match" + noMatch);
                return false;
            }

            return true;

        }

    } // equals()

    /**
     * This is an instance method that takes a level. MediaType's static debugPrint, by contrast,
     * always logs at DEBUG_LEVEL_ERRORS.
     */
    public void debugPrint(int debugLevel, String string) {
        Debug.println(debugLevel, "vrts.nbu.admin.RobotTypeData->" + " " + string, true);
    }

    /**
     * Compares two objects to determine if they are equivalent. If the objects are not RobotTypeData objects, false is
     * always returned.
     * 
     * @return whether or not the specified Object, which should be a RobotTypeData object, is equivalent to this.
     */
    public boolean equals(Object object) {

        // Calls whose argument has the static type RobotType bind to equals(RobotType) directly
        // and never reach this method. A null object casts without error and reaches
        // equals(RobotType), which returns false. Only a non-RobotType object raises
        // ClassCastException.
        try {
            return equals((RobotType) object);
        } catch (ClassCastException exception) {
            Debug
                    .println(
                            DEBUG_LEVEL_ERRORS,
                            "vrts.nbu.admin.RobotTypeData->(equals(Object): object is not a RobotTypeData object; , object = " +
                                    object, true);
            return false;
        }
    }

    /**
     * Hash code built only from fields that equals(RobotType) compares.
     */
    public int hashCode() {
        int hash = ordinal_;
        hash = 31 * hash + (identifier_ == null ? 0 : identifier_.hashCode());
        hash = 31 * hash + (name_ == null ? 0 : name_.hashCode());
        return hash;
    }
}
