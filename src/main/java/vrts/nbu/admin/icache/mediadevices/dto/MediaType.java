package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.MediaTypeProvider;

/**
 * Holds one media type's names, ordinal and drive bit map. Every constructor runs init(), so no
 * string field except hostname_ starts out null.
 */
public class MediaType implements Cloneable, ConfigTypeInf {

    // debug level
    public static final int DEBUG_LEVEL_ERRORS = 3; // errors, warnings are 3, we still want these

    private String name_; // the media's name

    private String fullName_; // full name

    private String identifier_; // used for command line options

    private int validDrives_; // Drive types this media can use (OR these)

    private int ordinal_ = -1; // ordinal

    private String reserved2_; // reserved

    private String hostname_;
    private String baseIdentifier_;

    /**
     * init() runs first. It never sets hostname_, so hostname_ stays null until setHostname_ is
     * called.
     */
    public MediaType(int ordinal, String displayName, String fullName, String cmdIdentifier) {
        init();
        identifier_ = displayName;
        name_ = fullName;
        fullName_ = cmdIdentifier;

        ordinal_ = ordinal;
        validDrives_ = 0;
        baseIdentifier_ = "";

    } // MediaType(int, String, String, String)

    /**
     * The normal constructor
     */
    public MediaType() {

        init();

    }

    /**
     * Initialize the values
     */
    public void init() {
        name_ = "";
        fullName_ = "";
        identifier_ = "";

        // -1 marks an ordinal that has not been assigned.
        ordinal_ = -1;
        reserved2_ = "";
        validDrives_ = 0;
        baseIdentifier_ = "";

    }

    /**
     * Retrieve the host name that this media type came from
     * 
     * @return String
     */
    public String getHostname_() {
        return hostname_;
    }

    /**
     * Set the host name that this media type came from
     * 
     * @param hostname_ String
     */
    public void setHostname_(String hostname_) {
        this.hostname_ = hostname_;
    }

    /**
     * Get the display name of the media type
     * 
     * @return String
     */
    public String getDisplayName() {
        return name_;

    }

    /**
     * Set the display name of the media type
     * 
     * @param name_ String
     */
    public void setDisplayName(String name_) {
        this.name_ = name_;
    }

    /**
     * Get the full display name of the media type
     * 
     * @return String
     */
    public String getFullDisplayName() {
        return fullName_;
    }

    /**
     * Set the full display name of the media type
     * 
     * @param fullName_ String
     */
    public void setFullDisplayName(String fullName_) {
        this.fullName_ = fullName_;
    }

    /**
     * Get the command identifier for the media type
     * 
     * @return String
     */
    public String getCommandIdentifier() {
        return identifier_;
    }

    /**
     * Set the command identifier of the media type
     * 
     * @param identifier_ String
     */
    public void setCommandIdentifier(String identifier_) {
        this.identifier_ = identifier_;
    }

    /**
     * Get the valid drives for this type
     * 
     * @return int
     */
    public int getValidDrives_() {
        return validDrives_;
    }

    /**
     * Set the valid drives for the media type
     * 
     * @param validDrives_ int
     */
    public void setValidDrives_(int validDrives_) {
        this.validDrives_ = validDrives_;
    }

    /**
     * Get the ordinal for the media type
     * 
     * @return int
     */
    public int getOrdinal_() {
        return ordinal_;
    }

    /**
     * Set the ordinal for the media type
     * 
     * @param ordinal_ int
     */
    public void setOrdinal_(int ordinal_) {
        this.ordinal_ = ordinal_;
    }

    /**
     * Get the reserved field
     * 
     * @return String
     */
    public String getReserved2_() {
        return reserved2_;
    }

    /**
     * Set the reserved field
     * 
     * @param reserved2_ String
     */
    public void setReserved2_(String reserved2_) {
        this.reserved2_ = reserved2_;
    }

    /**
     * get the base identifier of the media type; all media types with the same base identifer can share the same media
     * ID.
     */
    public String getBaseIdentifier() {
        // The base identifier is derived from the command identifier on first use and then cached.
        // Once it is non-blank, a later setCommandIdentifier call does not change it. A blank
        // value triggers the lookup again.
        if (Util.isBlank(baseIdentifier_)) {
            baseIdentifier_ = MediaTypeProvider.getBaseIdentifier(identifier_);
        }

        return baseIdentifier_;

    }

    /**
     * Get the command identifier for the media type
     * 
     * @return String
     */
    public String getIdentifier() {
        return identifier_;
    }

    /**
     * Convert a media type representation to a String
     * 
     * @return String
     */
    public String toString() {

        // This reads baseIdentifier_ directly, so it prints an empty value until
        // getBaseIdentifier() has filled it in. An unset hostname prints as "null".
        StringBuffer display = new StringBuffer(100);

        display.append(getFullDisplayName());

        display.append(" ");
        display.append(getDisplayName());

        display.append(" ");
        display.append(identifier_);

        display.append(" ordinal=");
        display.append(ordinal_);

        display.append(" validDrives=");
        display.append(validDrives_);

        display.append(" reserved2=");
        display.append(reserved2_);

        display.append(" hostname=");
        display.append(hostname_);

        display.append(" baseIdentifier=");
        display.append(baseIdentifier_);

        return display.toString();

    }

    /**
     * Get the ordinal for the media type
     * 
     * @return int
     */
    public int getOrdinal() {
        return ordinal_;
    }

    /**
     * Returns the ordinal, the same value as getOrdinal() and getOrdinal_().
     */
    public int getIntID() {
        return ordinal_;
    }

    public String getDebugName() {
        return getCommandIdentifier();
    }

    /**
     * Clone the media type
     * 
     * @return the clone object
     */
    public Object clone() {

        try {

            // This is a shallow copy. Every field is a String or an int, so the copy shares
            // nothing that can change under the original.
            return super.clone();

        } catch (Exception exception) {

            debugPrint("Could not clone object");
            // A failed clone gives callers null instead of an exception, so callers must check the
            // result.
            return null;

        }

    }

    /**
     * Print out this information:
     * 
     * @param string String
     */
    public static void debugPrint(String string) {
        Debug.println(DEBUG_LEVEL_ERRORS, "vrts.nbu.admin.MediaType->" + " " + string, true);
    }

}
