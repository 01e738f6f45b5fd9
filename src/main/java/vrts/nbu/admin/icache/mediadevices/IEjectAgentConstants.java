/*
 * Holds the robot-type codes that EjectAgent stores in ejectType_ to decide which checks and
 * follow-up commands apply, plus, for each kind of server record, a token string, a field count
 * and field positions.
 */
package vrts.nbu.admin.icache.mediadevices;

/**
 * Set of constants useful for the media eject agent.
 */
public interface IEjectAgentConstants {

    /*-------------------------------------------------------------------------*/
    // CONSTANTS 
    /*-------------------------------------------------------------------------*/

    /** Robot types that this Agent deals with. */
    public static final int TYPE_ACS = 1;
    /**
     * EjectAgent maps both "tl8" and "tld" robot types, case ignored, to this one code; no map is
     * required for it.
     */
    public static final int TYPE_TL8_TLD = 2;
    /**
     * ejectVolume requires a non-blank map for TLH, but polling neither checks the map nor issues
     * the request complete command for it.
     */
    public static final int TYPE_TLH = 3;
    /**
     * Handled like TYPE_ACS while polling: the map must be set, and once the eject reports done,
     * the request complete command follows.
     */
    public static final int TYPE_TLM = 4;

    public static final String INITIAL_VOLUME_INFO_TOKEN =
            "VOLUME_INFO";
    /**
     * Each count gives the number of fields in a record of its token; the indexes after it name
     * field positions, so in a six-field VOLUME_INFO record the media ID sits at 1 and the
     * location at 5.
     */
    public static final int INITIAL_VOLUME_INFO_COUNT = 6;
    public static final int VOL_MEDIA_ID = 1;
    public static final int VOL_STATUS = 3;
    public static final int VOL_MM_STATUS = 4;
    public static final int VOL_LOCATION = 5;

    public static final String INITIAL_MAP_INFO_TOKEN =
            "MAP_INFO";
    public static final int INITIAL_MAP_INFO_COUNT = 8;
    public static final int CAP_ID = 2;
    public static final int CAP_STATUS = 3;
    public static final int CAP_STATE = 4;
    public static final int CAP_DEFAULT = 7;

    public static final String INITIAL_LIBRARY_STATUS_TOKEN =
            "LIBRARY_STATUS";
    public static final int INITIAL_LIBRARY_STATUS_COUNT = 2;
    public static final int LIB_STATUS = 1;

    public static final String INITIAL_EJECT_STATUS_TOKEN =
            "EJECT_STATUS";
    public static final int INITIAL_EJECT_STATUS_COUNT = 5;
    public static final int EJECT_MEDIA_ID = 1;
    public static final int EJECT_STATUS = 2;
    public static final int EJECT_MM_STATUS = 3;
    public static final int EJECT_LOCATION = 4;

    // Robot info, including the total and empty number of mailslots
    // of the library.
    public static final String INITIAL_ROBOT_INFO_TOKEN =
            "ROBOT_INFO";
    public static final int INITIAL_ROBOT_INFO_COUNT = 14;
    public static final int ROB_NUM_MAILSLOTS = 6;
    public static final int ROB_NUM_EMPTY_MAILSLOTS = 7;

    public static final String INITIAL_MAILSLOT_STATUS_TOKEN =
            "MAILSLOT_STATUS";
    public static final int INITIAL_MAILSLOT_STATUS_COUNT = 7;
    public static final int MAILSLOT_SLOT_NUM = 1;
    public static final int MAILSLOT_MEDIA_ID = 2;
    public static final int MAILSLOT_BARCODE = 3;
    public static final int MAILSLOT_MAILSLOT = 4;
    public static final int MAILSLOT_CYCLE = 5;
    public static final int MAILSLOT_STATUS = 6;

} // end interface IEjectAgentConstants
