/*
 * Combines a drive's configuration record (DriveInfo), its live status (DriveStatusInfo) and a
 * table of per-host sharing status into one object that answers the integer property keys from
 * DeviceMonitorConstants. getPropertyValue maps each key onto the matching accessor, shows a
 * shared placeholder for per-host values of multihosted drives, and caches resolved DriveType and
 * RobotType objects. The setters replace one of the three sources, run validateArgs again, which
 * requires both objects to be present and to name the same drive, and then notify registered
 * ChangeListeners with a DriveDetailsChangeEvent. setExternalInfoLoaded decides whether type
 * properties come back as resolved objects or as raw identifiers.
 */
package vrts.nbu.admin.common;

import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonEventListenerList;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

public class DriveDetailsInfo
    implements ConfigInfoInf,
               DeviceMonitorConstants,
               LocalizedConstants {

    /**
     * Level used by the one-argument debugPrint; errorPrint passes -1 instead.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;

    private static final String DEBUG_HEADER =
        "DMTR2.DriveDetailsInfo-> ";

    private DriveInfo driveInfo_;
    private DriveStatusInfo driveStatus_;
    /**
     * Cache for the DRIVE_TYPE lookup; setDriveInfo clears it when the drive type identifier
     * changes.
     */
    private DriveType driveType_ = null;
    /**
     * Starts true, so type properties are resolved to objects unless a caller turns this off.
     */
    private boolean externalInfoLoaded_ = true;
    private CommonEventListenerList listenerList_ =
        new CommonEventListenerList();
    /**
     * Cache for the ROBOT_TYPE lookup; it stays null after a failed lookup, so the next read tries
     * again.
     */
    private RobotType robotType_ = null;
    /**
     * One row of strings per sharing host; getPropertyValue and the listener events hand out this
     * array itself.
     */
    private String[][] sharingHostsStatus_;
    private HostAttrPortal hostAttrPortal_ = null;

    public DriveDetailsInfo(
        ServerPortal serverPortal,
        DriveInfo driveInfo,
        DriveStatusInfo driveStatus,
        String[][] sharingHostsStatus) {

        super();

        driveInfo_ = driveInfo;
        driveStatus_ = driveStatus;
        sharingHostsStatus_= sharingHostsStatus;

        // The host attribute portal is fetched once here and reused for every robot type lookup.
        hostAttrPortal_ = serverPortal.getHostAttrPortal();

        // A multihosted drive with no table gets an empty 0x0 array instead; a non-multihosted
        // drive may keep null, which toString reports as NULL.
        if ( driveInfo_.isMultihosted() && sharingHostsStatus_ == null ) {
            debugPrint(
                "<init>: WARNING - sharingHostsStatus arg is null");

            sharingHostsStatus_ = (new String[0][0]);
        }

        // Throws IllegalArgumentException if either object is missing, the device host info is
        // null, or the two objects name different drives.
        validateArgs();
    }

    // ======================================================================
    // Public static methods
    // ======================================================================

    public static String getDebugNameS(int propertyKey) {
        // Keys with no case here, for example PORT or READY, fall to the default, which appends
        // the number, e.g. 15 gives "INVALID_PROPERTY_KEY: 15".
        switch (propertyKey) {
            case (DRIVE_NAME) :
                return "DRIVE_NAME";
            case (DEVICE_HOST) :
                return "DEVICE_HOST";
            case (WORLD_WIDE_ID) :
                return "WORLD_WIDE_ID";
            case (SERIAL_NUMBER) :
                return "SERIAL_NUMBER";
            case (DRIVE_INDEX) :
                return "DRIVE_INDEX";
            case (DRIVE_PATH) :
                return "DRIVE_PATH";
            case (DRIVE_TYPE) :
                return "DRIVE_TYPE";
            case (DRIVE_COMMENT) :
                return "DRIVE_COMMENT";
            case (INQUIRY_INFO) :
                return "INQUIRY_INFO";
            case (CLEANING_FREQUENCY):
                return "CLEANING_FREQUENCY";
            case (CLEANING_COMMENT):
                return "CLEANING_COMMENT";
            case (VOLUME_HEADER_PATH):
                return "VOLUME_HEADER_PATH";
            case (VM_DB_HOST):
                return "VM_DB_HOST";
            case (TAPEALERT_ENABLED) :
                return "TAPEALERT_ENABLED";
            case (ROBOT_NUMBER) :
                return "ROBOT_NUMBER";
            case (ROBOT_DRIVE_NUMBER) :
                return "ROBOT_DRIVE_NUMBER";
            case (ROBOT_TYPE) :
                return "ROBOT_TYPE";
            case (ACS) :
                return "ACS";
            case (LSM) :
                return "LSM";
            case (ACS_PANEL) :
                return "ACS_PANEL";
            case (ACS_DRIVE) :
                return "ACS_DRIVE";
            case (TLM_TLH_VENDOR_DRIVE_NAME) :
                return "TLM_TLH_VENDOR_DRIVE_NAME";
            case (USER) :
                return "USER";
            case (EXTERNAL_MEDIA_ID) :
                return "EXTERNAL_MEDIA_ID";
            case (RECORDED_MEDIA_ID) :
                return "RECORDED_MEDIA_ID";
            case (ASSIGNED_HOST):
                return "ASSIGNED_HOST";
            case (REQUEST_ID):
                return "REQUEST_ID";
            case (LAST_TIME_CLEANED) :
                return "LAST_TIME_CLEANED";
            case (LABEL) :
                return "LABEL";
            case (WRITABLE):
                return "WRITABLE";
            case (SHARING_HOSTS_STATUS) :
                return "SHARING_HOSTS_STATUS";
            case (SHARED_DRIVE) :
                return  "SHARED_DRIVE";
            default :
                        return "INVALID_PROPERTY_KEY: " + propertyKey;
        }
    }

    // ======================================================================
    // Public methods
    // ======================================================================

    public void addChangeListener(ChangeListener l) {
        listenerList_.add(ChangeListener.class, l);
    }

    /**
     * Default implementation; returns the name of the property whose key
     * is suppled.
     *
     * @return the name of the property whose key is supplied.
    */
    public String getDebugName(int propertyKey) {
        return getDebugNameS(propertyKey);
    }

    public DriveInfo getDriveInfo() {
        return driveInfo_;
    }

    public String getDriveName() {
        return (String) getPropertyValue(DRIVE_NAME);
    }

    public int getHostType() {
        // validateArgs guarantees getDeviceHostInfo() is non-null, so this call needs no null
        // check.
        return driveInfo_.getDeviceHostInfo().getHostType();
    }

    /**
     * Returns the value of the specified property; shared drives show a
     * "shared" placeholder for per-host properties.
     *
     * @return the value of the specified configuration property.
    */
    public Object getPropertyValue(int propertyKey) {
        // Properties are read live from the current DriveInfo or DriveStatusInfo on each call;
        // only the two type objects are cached.
        switch (propertyKey) {
            case (DRIVE_NAME) :
                return driveInfo_.getDeviceName();
            case (DEVICE_HOST) :
                // Multihosted drives have a device host per sharing host, so a single value is
                // replaced by the localized shared text in angle brackets.
                if ( driveInfo_.isMultihosted() ) {
                return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                return driveInfo_.getDeviceHostname();
            case (WORLD_WIDE_ID) :
                return driveInfo_.getWorldWideName();
            case (SERIAL_NUMBER) :
                return driveInfo_.getSerialNumber();
            case (DRIVE_INDEX) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                return new Integer(driveInfo_.getDriveIndex());
            case (DRIVE_PATH) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                return driveInfo_.getDrivePath();
            case (DRIVE_TYPE) :
              // A cached DriveType is returned even if external info was later turned off;
              // otherwise the raw identifier is returned when external info is not loaded, and the
              // resolved object is cached when it is.
              if (driveType_ != null) {
                return driveType_;
              }
              else if (!externalInfoLoaded_) {  // return an identifier
                return driveInfo_.getDriveTypeIdentifier();
              }
              else { // return DriveType object
                driveType_ = driveInfo_.getDriveType();
                return driveType_;
              }
            case (DRIVE_COMMENT) :
                // This check uses the status object's multihosted flag, not the DriveInfo one used
                // by the other placeholder cases.
                if ( driveStatus_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                return driveStatus_.getComment();
            case (INQUIRY_INFO) :
                return driveInfo_.getInquiryString();
            case (CLEANING_FREQUENCY) :
                return new Integer(driveInfo_.getCleaningFrequency());
            case (CLEANING_COMMENT) :
                return driveInfo_.getDriveCleaningComment();
            case (TAPEALERT_ENABLED) :
                if ( driveInfo_.isTapeAlertSupported() ) {
                    return vrts.LocalizedConstants.LB_Yes;
                }
                return vrts.LocalizedConstants.LB_No;
            case (SHARED_DRIVE) :
                return new Boolean(driveInfo_.isMultihosted());
            case (VM_DB_HOST):
                return driveInfo_.getVolumeDatabaseHost();
            case (VOLUME_HEADER_PATH):
                return driveInfo_.getVhDriveName();
            case (PORT) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                else {
                    // -1 marks an unset address part and shows as an empty string; a port of 3
                    // shows as "3". BUS, TARGET and LUN follow the same rule.
                    return ( driveInfo_.getPort() != -1 ) ?
                        String.valueOf(driveInfo_.getPort()) : "";
                }
            case (BUS) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                else {
                    return ( driveInfo_.getBus() != -1 ) ?
                        String.valueOf(driveInfo_.getBus()) : "";
                }
            case (TARGET) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                else {
                    return ( driveInfo_.getTarget() != -1 ) ?
                        String.valueOf(driveInfo_.getTarget()) : "";
                }
            case (LUN) :
                if ( driveInfo_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                else {
                    return ( driveInfo_.getLun() != -1 ) ?
                        String.valueOf(driveInfo_.getLun()) : "";
                }
            case (ROBOT_NUMBER) :
                return driveInfo_.getRobotNumberString();
            case (ROBOT_DRIVE_NUMBER) :
                return driveInfo_.getRobotDriveNumberString();
            case (ROBOT_TYPE) :
              // Resolved through the host attribute portal from the device host name and the robot
              // type identifier; a PortalException is logged and control falls through to return
              // the raw identifier.
              if (robotType_ != null) {
                return robotType_;
              }
              else if (externalInfoLoaded_) {
                try {
                  robotType_ = hostAttrPortal_.getRobotType(
                       driveInfo_.getDeviceHostname(),
                       driveInfo_.getRobotTypeIdentifier());
                  return robotType_;
                }
                catch ( PortalException e ) {
                  debugPrint("getPropertyValue() - could not get robot type " +
                                    " - " + e.getMessage());
                }
              }
              return driveInfo_.getRobotTypeIdentifier();
            case (ACS) :
                return driveInfo_.getInfo2();
            case (LSM) :
                return driveInfo_.getInfo3();
            case (ACS_PANEL) :
                return driveInfo_.getInfo4();
            case (ACS_DRIVE) :
                return driveInfo_.getInfo5();
            case (TLM_TLH_VENDOR_DRIVE_NAME) :
                return driveInfo_.getVendorDriveName();
            case (USER) :
                return driveStatus_.getUser();
            case (EXTERNAL_MEDIA_ID) :
                return driveStatus_.getEvsn();
            case (RECORDED_MEDIA_ID) :
                return driveStatus_.getRvsn();
            case (ASSIGNED_HOST):
                return driveStatus_.getMHAssignHost();
            case (REQUEST_ID):
                return driveStatus_.getRequestID();
            case (DRIVE_STATUS) :
                if ( driveStatus_.isMultihosted() ) {
                    return "<" + MMLocalizedConstants.ST_Shared + ">";
                }
                else {
                    return driveStatus_.getControl();
                }
            case (LAST_TIME_CLEANED) :
                return driveStatus_.getCleaningDate();
            case (TOTAL_TIME) :
                // Splits the total into days, hours, minutes and seconds with no zero padding,
                // e.g. 90061 seconds gives 1 day, 3661 left, so 1 hour, 1 minute, 1 second,
                // printed as "1  1:1:1". A total of zero or less gives an empty string.
                int totalSeconds = driveInfo_.getTotalMountTimeSec().intValue();

                if ( totalSeconds > 0 ) {
                    // format as "days  hours:min:sec"
                    int days, hours, min, sec;
                    days    = totalSeconds / (24 * 60 * 60);
                    hours   = (totalSeconds % (24 * 60 * 60)) / (60 * 60);
                    min     = (totalSeconds % (60 * 60) / 60);
                    sec     = totalSeconds % 60;

                    return ((new StringBuffer())
                        .append(days).append("  ")
                        .append(hours).append(":")
                        .append(min).append(":")
                        .append(sec)
                        .toString());
                }
                return "";
            case (LAST_TIME_MOUNTED) :
                return driveInfo_.getLastMountTime();
            case (LABEL) :
                return driveStatus_.getLabel();
            case (WRITABLE) :
                return driveStatus_.getWriteEnabled();
            case (READY):
                return driveStatus_.getReady();
            case (SHARING_HOSTS_STATUS) :
                return sharingHostsStatus_;
        }

        // Keys that match no case, including out-of-range numbers, yield an empty string rather
        // than null.
        return "";
    }

    public ConfigTypeInf getType() {
        return null;
    }

    public boolean isACS() {
        boolean result = false;
        if ( isRobotic() ) {
          // A robotic drive counts as ACS when its robot type identifier equals the one RobotType
          // gives for code 1; isTLH and isTLM do the same check with codes 12 and 13.
          String id = RobotType.getCommandIdentifier( 1);
          result = ( driveInfo_.getRobotTypeIdentifier().equals(id) );
        }
        return result;
    }

    public boolean isRobotic() {
        return driveInfo_.isRobotic();
    }

    public boolean isShared() {
        return driveInfo_.isMultihosted();
    }

    public boolean isTLH() {
        boolean result = false;
        if ( isRobotic() ) {
          String id = RobotType.getCommandIdentifier( 12);          result = ( driveInfo_.getRobotTypeIdentifier().equals(id) );
        }
        return result;
    }

    public boolean isTLM() {
        boolean result = false;
        if ( isRobotic() ) {
          String id = RobotType.getCommandIdentifier( 13);
          result = ( driveInfo_.getRobotTypeIdentifier().equals(id) );
        }
        return result;
    }

    public void removeChangeListener(ChangeListener l) {
        listenerList_.remove(ChangeListener.class, l);
    }

    /**
     * Sets the drive info for this drive;
     * validates argument, sets ivar, and fires a PROPERTIES_CHANGED event.
     *
     * @param newDriveInfo the new drive attributes; must not be null.
     */
    public void setDriveInfo(DriveInfo newDriveInfo) {

        // The old record is kept so its type identifiers can be compared with the new ones after
        // the swap.
        DriveInfo oldDriveInfo = driveInfo_;

        driveInfo_ = newDriveInfo;
        // A null argument makes this throw before the caches are touched or any event fires.
        validateArgs();

        //reset the cached values if the identifier has changed

        String oldI = oldDriveInfo.getRobotTypeIdentifier();
        String newI = driveInfo_.getRobotTypeIdentifier();

        // The comparison ignores case, so an identifier that differs only in letter case keeps the
        // cached RobotType.
        if ( !oldI.equalsIgnoreCase(newI) )
          robotType_ = null;

        oldI = oldDriveInfo.getDriveTypeIdentifier();
        newI = driveInfo_.getDriveTypeIdentifier();

        if ( !oldI.equalsIgnoreCase(newI) )
          driveType_ = null;

        // A single PROPERTIES_CHANGED event is fired with no key or values; listeners must reread
        // whatever they need.
        fireDriveDetailsChangeEvent(DriveDetailsChangeEvent.PROPERTIES_CHANGED);
    }

    /**
     * Sets the drive status for this drive;
     * validates argument, sets ivar, and fires a STATUS_CHANGED event,
     * or an ALL_DETAILS_CHANGED event if the comment has changed.
     *
     * @param newDriveStatus the new drive status; must not be null.
     */
    public void setDriveStatus(DriveStatusInfo newDriveStatus) {
        // Both comments are taken before the field is overwritten; a null status or a null comment
        // counts as an empty string.
        String oldComment =
            (driveStatus_ == null ? "" :
                Util.nullToEmptyString(driveStatus_.getComment()));
        String newComment =
            (newDriveStatus == null ? "" :
                Util.nullToEmptyString(newDriveStatus.getComment()));
        int changeType;

        // A different comment fires ALL_DETAILS_CHANGED; for example, "" to "cleaned" escalates,
        // while any other status change with the same comment fires STATUS_CHANGED.
        if (!oldComment.equals(newComment)) {
            changeType = DriveDetailsChangeEvent.ALL_DETAILS_CHANGED;
        }
        else {
            changeType = DriveDetailsChangeEvent.STATUS_CHANGED;
        }

        driveStatus_ = newDriveStatus;
        validateArgs();
        fireDriveDetailsChangeEvent(changeType);
    }

    /**
     * Updates the externalInfoLoaded_ flag for this drive info object;
     * this controls which properties (names or descriptive objects)
     * are returned by getPropertyValue().
     */

    public void setExternalInfoLoaded(boolean newExternalInfoLoaded) {
        externalInfoLoaded_ = newExternalInfoLoaded;
    }

    /**
     * Only the sharing hosts status may be set; any other property key
     * is reported as an error.
     * A value of the wrong type is logged and ignored.
     */
    public void setPropertyValue(int propertyKey, Object newValue) {
        // If newValue is not a String[][], the cast fails before the setter runs, so the state
        // stays as it was and no event fires.
        if (propertyKey == SHARING_HOSTS_STATUS) {
            try {
                setSharingHostsStatus((String[][]) newValue);
            }
            catch (ClassCastException cce) {
                cce.printStackTrace(Debug.out);
            }
        }
        else {
            // Reported at error level through errorPrint; no exception reaches the caller.
            errorPrint("setPropertyValue(): ERROR - setting " +
                getDebugName(propertyKey) + " not allowed; newValue = " +
                newValue);
        }
    }

    /**
     * Sets the sharing hosts status for this drive;
     * validates the state, sets ivar, and fires a property change event
     * for SHARING_HOSTS_STATUS.
     *
     * @param newSharingHostsStatus the new sharing hosts status
     */
    public void setSharingHostsStatus(String[][] newSharingHostsStatus) {
        // The previous table is kept so the event can carry both the old and the new value.
        String[][] oldSharingHostsStatus = sharingHostsStatus_;

        sharingHostsStatus_ = newSharingHostsStatus;
        validateArgs();

        // notify listeners
        int eid = 1004;
        debugPrint("setSharingHostsStatus(): firing an event");
        // Builds a per-property event through the key-validating constructor of
        // DriveDetailsChangeEvent, so SHARING_HOSTS_STATUS must stay below NUM_PROPERTIES.
        fireDriveDetailsChangeEvent(SHARING_HOSTS_STATUS, eid,
            oldSharingHostsStatus, sharingHostsStatus_);
    }

    public String toString() {
        return toString(false);
    }

    public String toString(boolean longForm) {
        StringBuffer buf = new StringBuffer(400);

        buf.append("DriveDetailsInfo:\n\t");
        // The short form prints the drive's display name, the status object's default string, and
        // only whether the sharing table is present ("NOT NULL" or "NULL"). The long form prints
        // every row of the table space-separated, one row per line.
        if (!longForm) {
            buf.append("Drive Info: ").append(driveInfo_.getDisplayName());
            buf.append("\n\t");
            buf.append("Drive Status Info: ").append(driveStatus_);
            buf.append("\n\t");
            buf.append("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null) {
                buf.append("NOT ");
            }
            buf.append("NULL").append("\n\t");
        }
        else {  // longForm
            buf.append("Drive Info: ").append(driveInfo_).append("\n\t");
            buf.append("Drive Status Info: ");
            buf.append(driveStatus_.toString(true)).append("\n\t");
            buf.append("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null) {
                for (int i = 0; i < sharingHostsStatus_.length; i++) {
                    for (int j = 0; j < sharingHostsStatus_[i].length; j++) {
                        buf.append(sharingHostsStatus_[i][j]).append(" ");
                    }
                    buf.append("\n\t");
                }
            }
            else {
                buf.append("NULL").append("\n\t");
            }
        }
        return buf.toString();
    }

    // ======================================================================
    // Private methods
    // ======================================================================

    /**
     * Print the debug message if the specified debug level is high enough.
     *
     * @param debugLevel to translate.
     * @param message the message to print.
     */
    private void debugPrint( int debugLevel, String message )
    {
        Debug.println(
            debugLevel, DEBUG_HEADER + message, true);
    }

    /**
     * Print the debug message if the default debug level is high enough.
     *
     * @param message the message to print.
     */
    private void debugPrint(String message) {
        debugPrint(DEFAULT_DEBUG_LEVEL, message);
    }

    private void errorPrint(String msg) {
        // Errors are printed at level -1, a lower level than the debug messages use.
        debugPrint(-1, msg);
    }

    private void fireDriveDetailsChangeEvent(int changeType) {
        DriveDetailsChangeEvent event =
            new DriveDetailsChangeEvent(this, changeType);

        fireDriveDetailsChangeEvent(event);
    }

    private void fireDriveDetailsChangeEvent(
        int propertyKey, int eventId, Object oldValue, Object newValue) {

        DriveDetailsChangeEvent event = new DriveDetailsChangeEvent(
            this, propertyKey, oldValue, newValue);

        fireDriveDetailsChangeEvent(event);
    }

    private void fireDriveDetailsChangeEvent(
        DriveDetailsChangeEvent event) {

        Object[] listeners = listenerList_.getListenerList();

        // The list is a flat array of class and listener pairs, so fewer than two entries means
        // nobody is registered.
        if (listeners == null || listeners.length < 2) { // no listeners
            return;
        }

        // Steps through the pairs from the end, two slots at a time, and calls stateChanged on
        // each entry whose class slot is ChangeListener.
        for (int i = listeners.length - 2; i >= 0; i -=2) {
            if (listeners[i] == ChangeListener.class) {
                ((ChangeListener) listeners[i + 1]).stateChanged(event);
            }
        }
    }

    private void validateArgs() {
        String errMsg= null;

        // The checks run in order and only the first failure is reported; a drive name mismatch
        // also logs both objects in long form before the throw.
        if ( driveInfo_ == null )
            errMsg = "null DriveInfo argument not allowed";
        else if ( driveStatus_ == null  )
            errMsg = "null DriveStatusInfo argument not allowed";
        else if ( driveInfo_.getDeviceHostInfo() == null )
            errMsg = "null return value from DriveInfo object's "
                + "getDeviceHostInfo() method not allowed";
        else if ( !driveInfo_.getDriveName().equals(
            driveStatus_.getDriveName() ) ) {

            errMsg = "the DriveInfo and DriveStatusInfo objects are incompatible";
            errorPrint(errMsg + '\n' + driveInfo_.toString(true)
                + '\n' + driveStatus_.toString(true) );
        }
        if ( errMsg != null )
            throw new IllegalArgumentException( errMsg );
    }
}

   /* End of class DriveDetailsInfo */
