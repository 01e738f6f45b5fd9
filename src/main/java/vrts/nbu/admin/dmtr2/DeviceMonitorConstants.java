/*
 * Shared constants for the device-monitor package: zero insets, default and wait cursors, a
 * drive-comment length limit, string command ids, table column ids and property-group ranges.
 * Classes that implement this interface, such as DevMonDriveAction and DevMonRefreshDefinition,
 * use the names unqualified. DevMonDriveAction.doDriveAction tells commands apart with equals, so
 * two commands sharing a value would run the same branch. DevMonRefreshDefinition declares its own
 * String SHARING_HOSTS_STATUS, which hides the int column id of that name inside that class.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Cursor;
import java.awt.Insets;

import vrts.nbu.admin.common.ApplicationConstants;

/**
 * defines various constants that can be used across the device mon package.
 * By extending this interface, these constants can be used directly.
 */
public interface DeviceMonitorConstants extends ApplicationConstants {

    /** Insets object whose 4 fields are set to 0. */
    static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    /** The default cursor.*/
    public static final Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    /** A busy cursor.*/
    public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    
    public static final int MAXLENGTH_DRIVE_COMMENT = 26;

    public static final String ASSIGN_REQUEST           = "assign-request";
    public static final String DENY_REQUEST             = "deny-request";
    public static final String RESUBMIT_REQUEST         = "resubmit-request";
    public static final String DISPLAY_PENDING_ACTION   = "display-pending-action";

    public static final String RESET_DRIVE      = "reset-drive";
    public static final String DOWN_DISK_GROUP  = "down-disk-group";
    public static final String UP_DISK_GROUP    = "up-disk-group";

    /**
     * In doDriveAction, for a multihosted drive, AVR_UP_DRIVE selects the label LB_UP_DRIVE and
     * OPR_UP_DRIVE selects LB_UP_DRIVE_OPERATOR_CONTROL for the action dialog. For a single-host
     * drive, the command string goes directly to performDriveAction.
     */
    public static final String AVR_UP_DRIVE     = "avr-up-drive";
    public static final String AVR_UP_EACH_DRIVE_INSTANCE = "avr-up-each-drive-instance";
    public static final String OPR_UP_DRIVE     = "opr-up-drive";
    public static final String DOWN_DRIVE       = "down-drive";
    public static final String DOWN_EACH_DRIVE_INSTANCE = "down-each-drive-instance";

    /**
     * doDriveAction sends RESET_PATH, AVR_UP_PATH, OPR_UP_PATH and DOWN_PATH to
     * performDrivePathAction before it checks for multihosting. A control host whose release
     * number is below 600000, or cannot be read and so stays 0, gets the older-protocol flag. The
     * EACH_PATH_INSTANCE variants are not in that check.
     */
    public static final String RESET_PATH       = "reset-path";
    public static final String AVR_UP_PATH      = "avr-up-path";
    public static final String AVR_UP_EACH_PATH_INSTANCE = "avr-up-each-path-instance";
    public static final String OPR_UP_PATH      = "opr-up-path";
    public static final String DOWN_PATH        = "down-path";
    public static final String DOWN_EACH_PATH_INSTANCE = "down-each-path-instance";

    /**
     * Opens ChangeDriveCommentDialog filled in with the drive's name and current comment.
     */
    public static final String CHANGE_DRIVE_COMMENT = "change-drive-comment";
    
    public static final String VIEW_DA_SUMMARY  = "view-DA-summary";
    public static final String VIEW_SHARED_DRIVE_STATUS = "view-drive-status";
    /**
     * Checked first in doDriveAction, so this command opens or raises the details dialog instead
     * of running any drive or path action.
     */
    public static final String VIEW_DRIVE_DETAILS = "view-drive-details";

    public static final String DRIVE_ACTION_OK  = "drive-action-ok";
    
    public static final String CHANGE_COMMENT_OK  = "change-comment-ok";
    
    public static final String DRIVE_DISPLAY    = "drive-display";
    public static final String REQUEST_DISPLAY  = "request-display";

	//----------------------------------
	// column ids for data in devmon table
	//----------------------------------
	public static final int
		DRIVE_NAME = 0, 
		DEVICE_HOST = 1,
		WORLD_WIDE_ID = 2,
		SERIAL_NUMBER = 3,
		DRIVE_INDEX = 4,
		DRIVE_PATH = 5,
		DRIVE_TYPE = 6,
		DRIVE_COMMENT = 7,
		INQUIRY_INFO = 8,
		CLEANING_FREQUENCY = 9,
		CLEANING_COMMENT = 10,
		TAPEALERT_ENABLED = 11,
		SHARED_DRIVE = 12,
		VOLUME_HEADER_PATH = 13,
		PORT = 14,
		BUS = 15,
		TARGET = 16,
		LUN = 17,
		ROBOT_NUMBER = 18,
		ROBOT_DRIVE_NUMBER = 19,
		ROBOT_TYPE = 20,
		NDMP_HOST = 21,
		ACS = 22,
		LSM = 23,
		ACS_PANEL = 24,
		ACS_DRIVE = 25,
		TLM_TLH_VENDOR_DRIVE_NAME = 26,
		EXTERNAL_MEDIA_ID = 27,
		RECORDED_MEDIA_ID = 28,
		ASSIGNED_HOST = 29,
		REQUEST_ID = 30,
		DRIVE_STATUS = 31,
		LAST_TIME_CLEANED = 32,
		TOTAL_TIME = 33,
		LAST_TIME_MOUNTED = 34,
		LABEL = 35,
		WRITABLE = 36,
		READY = 37,
		SHARING_HOSTS_STATUS = 38,
		
		NUM_PROPERTIES = 39;
		
	//----------------------------------
	// groups of properties
	//----------------------------------
	public static final int
		FIRST_GENERAL_PROPERTY = DRIVE_NAME,
		LAST_GENERAL_PROPERTY = LUN,
		
		FIRST_ROBOT_PROPERTY = ROBOT_NUMBER,
		LAST_ROBOT_PROPERTY = NDMP_HOST,
		
		FIRST_ACS_PROPERTY = ACS,
		LAST_ACS_PROPERTY = ACS_DRIVE,

		FIRST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME,
		LAST_TLM_TLH_PROPERTY = TLM_TLH_VENDOR_DRIVE_NAME,
		
		FIRST_DEVICE_MON_PROPERTY = EXTERNAL_MEDIA_ID,
		LAST_DEVICE_MON_PROPERTY =  READY;
	
	
	//----------------------------------
	// property types
	//----------------------------------
	public static final int
		ROBOT_PROPERTIES = 0,
		ACS_PROPERTIES = 1,
		TLM_TLH_PROPERTIES = 2,
		
		NUM_PROPERTY_SETS = 3;


}
