/*
 * Shared constants for the device monitor screens: layout and cursor values, the drive comment
 * length limit, action command strings, integer keys that name drive properties, inclusive key
 * ranges that group those keys, and indexes for property sets. Classes implementing this
 * interface, such as DriveDetailsInfo and DriveDetailsChangeEvent, use the property keys and the
 * range bounds to look up and validate properties.
 */
package vrts.nbu.admin.common;

import java.awt.Cursor;
import java.awt.Insets;

public interface DeviceMonitorConstants extends ApplicationConstants {
    /**
     * Insets has public mutable fields, so any code that changes this shared instance changes it
     * for every user.
     */
    public static final Insets NO_INSETS =
        new Insets(0,0,0,0);

    /**
     * Predefined cursors are shared instances, so these can be compared with == and swapped in and
     * out freely.
     */
    public static final Cursor DEFAULT_CURSOR =
        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    public static final Cursor WAIT_CURSOR =
        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /** maxlen of drive comment */

    public static final int MAXLENGTH_DRIVE_COMMENT = 26;


    // Action command strings
    public static final String ASSIGN_REQUEST = "assign-request";
    /**
     * Each string identifies a user action and must stay unique among the action commands.
     */
    public static final String DENY_REQUEST = "deny-request";
    public static final String RESUBMIT_REQUEST = "resubmit-request";
    public static final String DISPLAY_PENDING_ACTION = "display-pending-action";
    public static final String RESET_DRIVE = "reset-drive";
    public static final String AVR_UP_DRIVE = "avr-up-drive";
    public static final String AVR_UP_EACH_DRIVE_INSTANCE = "avr-up-each-drive-instance";
    public static final String OPR_UP_DRIVE = "opr-up-drive";
    public static final String DOWN_DRIVE = "down-drive";
    public static final String DOWN_EACH_DRIVE_INSTANCE = "down-each-drive-instance";
    public static final String CHANGE_DRIVE_COMMENT = "change-drive-comment";
    public static final String VIEW_DA_SUMMARY = "view-DA-summary";
    public static final String VIEW_SHARED_DRIVE_STATUS = "view-drive-status";
    public static final String VIEW_DRIVE_DETAILS = "view-drive-details";

    /**
     * Completion commands for the drive action and change-comment operations.
     */
    public static final String DRIVE_ACTION_OK = "drive-action-ok";
    public static final String CHANGE_COMMENT_OK = "change-comment-ok";

    /**
     * Names that tell the drive display apart from the request display.
     */
    public static final String DRIVE_DISPLAY = "drive-display";
    public static final String REQUEST_DISPLAY = "request-display";


    // Drive property keys
    public static final int DRIVE_NAME = 0;
    public static final int DEVICE_HOST = 1;
    public static final int WORLD_WIDE_ID = 2;
    public static final int SERIAL_NUMBER = 3;
    public static final int DRIVE_INDEX = 4;
    public static final int DRIVE_PATH = 5;
    public static final int DRIVE_TYPE = 6;
    public static final int DRIVE_COMMENT = 7;
    public static final int INQUIRY_INFO = 8;
    public static final int CLEANING_FREQUENCY = 9;
    public static final int CLEANING_COMMENT = 10;
    public static final int TAPEALERT_ENABLED = 11;
    public static final int SHARED_DRIVE = 12;
    public static final int VM_DB_HOST = 13;
    public static final int VOLUME_HEADER_PATH = 14;
    public static final int PORT = 15;
    public static final int BUS = 16;
    public static final int TARGET = 17;
    public static final int LUN = 18;
    public static final int ROBOT_NUMBER = 19;
    public static final int ROBOT_DRIVE_NUMBER = 20;
    public static final int ROBOT_TYPE = 21;
    public static final int NDMP_HOST = 22;
    public static final int ACS = 23;
    public static final int LSM = 24;
    public static final int ACS_PANEL = 25;
    public static final int ACS_DRIVE = 26;
    public static final int TLM_TLH_VENDOR_DRIVE_NAME = 27;
    public static final int USER = 28;
    public static final int EXTERNAL_MEDIA_ID = 29;
    public static final int RECORDED_MEDIA_ID = 30;
    public static final int ASSIGNED_HOST = 31;
    public static final int REQUEST_ID = 32;
    public static final int DRIVE_STATUS = 33;
    public static final int LAST_TIME_CLEANED = 34;
    public static final int TOTAL_TIME = 35;
    public static final int LAST_TIME_MOUNTED = 36;
    public static final int LABEL = 37;
    public static final int WRITABLE = 38;
    public static final int READY = 39;
    public static final int SHARING_HOSTS_STATUS = 40;
    /**
     * One past the highest key (SHARING_HOSTS_STATUS is 40), so keys must stay contiguous from 0;
     * DriveDetailsChangeEvent rejects any key at or above this value.
     */
    public static final int NUM_PROPERTIES = 41;

    /**
     * Ranges are inclusive on both ends; the general range runs 0 to 18, so PORT, BUS, TARGET and
     * LUN fall inside it.
     */
    public static final int FIRST_GENERAL_PROPERTY = DRIVE_NAME;
    public static final int LAST_GENERAL_PROPERTY = LUN;

    /**
     * Robot keys run 19 to 22, which includes NDMP_HOST.
     */
    public static final int FIRST_ROBOT_PROPERTY = ROBOT_NUMBER;
    public static final int LAST_ROBOT_PROPERTY = NDMP_HOST;

    public static final int FIRST_ACS_PROPERTY = ACS;
    public static final int LAST_ACS_PROPERTY = ACS_DRIVE;

    public static final int FIRST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME;
    /**
     * The TLM/TLH set holds a single key, so its first and last bounds are equal.
     */
    public static final int LAST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME;

    /**
     * Runs 28 to 39, which includes DRIVE_STATUS and the time keys; SHARING_HOSTS_STATUS (40) lies
     * outside every range.
     */
    public static final int FIRST_DEVICE_MON_PROPERTY = USER;
    public static final int LAST_DEVICE_MON_PROPERTY = READY;

    // Property set index constants
    public static final int ROBOT_PROPERTIES = 0;
    public static final int ACS_PROPERTIES = 1;
    public static final int TLM_TLH_PROPERTIES = 2;
    /**
     * Count of property sets, so valid set indexes are 0 to 2.
     */
    public static final int NUM_PROPERTY_SETS = 3;

}

   /* End of interface DeviceMonitorConstants */
