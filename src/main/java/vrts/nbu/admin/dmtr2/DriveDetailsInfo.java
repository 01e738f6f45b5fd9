/*
 * Wraps one drive's configuration record, its live status record and a table of per-host sharing
 * status, and exposes them through integer property keys. getPropertyValue turns each key into a
 * display value, either a String, Integer, Boolean or the status table, and uses a localized
 * "multiple" marker for values that differ per host on a shared drive. The sharing-status table is
 * the only property that setPropertyValue accepts; other keys are logged as errors. The isACS,
 * isTLH and isTLM checks compare the robot type identifier with RobotTypeProvider identifiers, and
 * only for robotic drives.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;

public class DriveDetailsInfo implements ConfigInfoInf, 
                                         DeviceMonitorConstants,
                                         LocalizedConstants
{
    /**
     * Debug level for ordinary trace output; errors use level -1 through errorPrint.
     */
    private static final int DEFAULT_DEBUG_LEVEL        = 8;
    private static final String DEBUG_HEADER            = "DMTR2.DriveDetailsInfo-> ";
    
    private DriveInfo driveInfo_;
    private DriveStatusInfo driveStatus_;
    private boolean externalInfoLoaded_ = true;
    /**
     * Rows of per-host status strings. For a multihosted drive the constructor makes sure this is
     * never null.
     */
    private String[][] sharingHostsStatus_;
    private HostAttrPortal hostAttrPortal_ = null;
    


    /**
     * The portal and driveInfo must be non-null, since both are dereferenced here. Most
     * status-based keys of getPropertyValue also need a non-null driveStatus.
     */
    public DriveDetailsInfo(ServerPortal portal,
                            DriveInfo driveInfo,
                            DriveStatusInfo driveStatus,
                            String[][] sharingHostsStatus) 
    {
        driveInfo_ = driveInfo;
        driveStatus_ = driveStatus;
        sharingHostsStatus_ = sharingHostsStatus;
        hostAttrPortal_ = portal.getHostAttrPortal();
        
        // If this drive is multihosted and sharingHosts == null ...
        if (driveInfo_.isMultihosted() && sharingHostsStatus_ == null)
        {
            debugPrint("<init>: WARNING - sharingHostsStatus arg is null");
            sharingHostsStatus_ = new String[0][0];
        }
    }

    /**
     * @return String debug name for given key
     */
    public String getDebugName(int propertyKey) 
    {
        return getDebugNameS(propertyKey);
    }

    /**
     * Static, so names can be looked up without an instance. Keys 14 to 17, 21, 31, 33, 34 and 37
     * have no name here, so key 14 gives "INVALID_PROPERTY_KEY: 14".
     */
    public static String getDebugNameS(int propertyKey) 
    {
        switch (propertyKey)
        {
            case 0:
                return "DRIVE_NAME";
                
            case 1:
                return "DEVICE_HOST";
                
            case 2:
                return "WORLD_WIDE_ID";

            case 3:
                return "SERIAL_NUMBER";
                
            case 4:
                return "DRIVE_INDEX";
                
            case 5:
                return "DRIVE_PATH";

            case 6:
                return "DRIVE_TYPE";

            case 7:
                return "DRIVE_COMMENT";

            case 8:
                return "INQUIRY_INFO";
                
            case 9:
                return "CLEANING_FREQUENCY";
                
            case 10:
                return "CLEANING_COMMENT";

            case 11:
                return "TAPEALERT_ENABLED";

            case 12:
                return "SHARED_DRIVE";
                
            case 13:
                return "VOLUME_HEADER_PATH";
                
            case 18:
                return "ROBOT_NUMBER";
                
            case 19:
                return "ROBOT_DRIVE_NUMBER";

            case 20:
                return "ROBOT_TYPE";

            case 22:
                return "ACS";

            case 23:
                return "LSM";
            
            case 24:
                return "ACS_PANEL";

            case 25:
                return "ACS_DRIVE";
                
            case 26:
                return "TLM_TLH_VENDOR_DRIVE_NAME";

            case 27:
                return "EXTERNAL_MEDIA_ID";
                
            case 28:
                return "RECORDED_MEDIA_ID";
                
            case 29:
                return "ASSIGNED_HOST";
                
            case 30:
                return "REQUEST_ID";
                
            case 32:
                return "LAST_TIME_CLEANED";

            case 35:
                return "LABEL";

            case 36:
                return "WRITABLE";
                
            case 38:
                return "SHARING_HOSTS_STATUS";
        }
        
        return "INVALID_PROPERTY_KEY: " + propertyKey;
    }

    public DriveInfo getDriveInfo()
    {
        return driveInfo_;
    }

    /**
     * Key 0 returns the device name, which is a String, or null if driveInfo_ is null.
     */
    public String getDriveName()
    {
        return (String)getPropertyValue(0);
    }

    /**
     * @return host type of the attached device host
     */
    public int getHostType()
    {
        // Requires the drive's device host info to be present.
        return driveInfo_.getDeviceHostInfo().getHostType();
    }
    
    /**
     * Starts from an empty string, so an unhandled key such as 21 returns "". A null driveInfo_
     * returns null for every key, checked before the switch.
     */
    public Object getPropertyValue(int propertyKey) 
    {
        Object returnVal = "";
        
        if (driveInfo_ == null)
        {
            return null;
        }

        switch (propertyKey)
        {
            case 0: // drive name
                returnVal = driveInfo_.getDeviceName();
                break;
                
            case 1: // device host
                // A shared drive has several device hosts, so the localized multiple marker
                // replaces any single host name.
                returnVal = (driveInfo_.isMultihosted()) 
                                ? ST_multiple 
                                : driveInfo_.getDeviceHostname();
                break;
                
            case 2: // world wide id
                returnVal = driveInfo_.getWorldWideName();
                break;

            case 3: // serial number
                returnVal = driveInfo_.getSerialNumber();
                break;
                
            case 4: // drive index
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    int driveIndex = driveInfo_.getDriveIndex();
                    // Boxed so that the caller receives an Object; this is the only key under 9
                    // that returns an Integer.
                    returnVal = new Integer(driveIndex);
                }
                break;
                
            case 5: // drive path
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    returnVal = driveInfo_.getDrivePath();
                }
                break;
            
            case 6: // drive type
                returnVal = driveInfo_.getDriveTypeIdentifier();
                break;
                
            case 7: // drive comment
                // Unlike the other host-dependent keys, this one checks the status record's
                // multihosted flag, not the configuration record's.
                if (driveStatus_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    returnVal = driveStatus_.getComment();
                }
                break;
                
            case 8: // inquiry info
                returnVal = driveInfo_.getInquiryString();
                break;
                
            case 9: // cleaning frequency
                int cleaningFrequency = driveInfo_.getCleaningFrequency();
                returnVal = new Integer(cleaningFrequency);
                break;
                
            case 10: // cleaning comment
                returnVal = driveInfo_.getDriveCleaningComment();
                break;

            case 11: // tape alert enabled
                returnVal = (driveInfo_.isTapeAlertSupported()) ? LB_Yes : LB_No;
                break;

            case 12: // shared drive
                // Returns a Boolean object, while key 11 returns the localized Yes/No label.
                returnVal = new Boolean(driveInfo_.isMultihosted());
                break;

            case 13: // volume header path
                returnVal = driveInfo_.getVhDriveName();
                break;

            case 14: // port
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    // A port of -1 means there is none and shows as an empty string; port 3 shows
                    // as "3". Bus, target and LUN below follow the same rule.
                    returnVal = (driveInfo_.getPort() != -1) ? 
                        String.valueOf(driveInfo_.getPort()) :
                        "";
                }
                break;

            case 15: // bus
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    if (driveInfo_.getBus() != -1)
                    {
                        returnVal = String.valueOf(driveInfo_.getBus());
                    }
                    else
                    {
                        returnVal = "";
                    }
                }
                break;
            
            case 16: // target
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    if (driveInfo_.getTarget() != -1)
                    {
                        returnVal = String.valueOf(driveInfo_.getTarget());
                    }
                    else
                    {
                        returnVal = "";
                    }
                }
                break;
            
            case 17: // lun
                if (driveInfo_.isMultihosted())
                {
                    returnVal = ST_multiple;
                }
                else
                {
                    if (driveInfo_.getLun() != -1)
                    {
                        returnVal = String.valueOf(driveInfo_.getLun());
                    }
                    else
                    {
                        returnVal = "";
                    }
                }
                break;

            case 18: // robot number
                returnVal = driveInfo_.getRobotNumberString();
                break;

            case 19: // robot drive number
                returnVal = driveInfo_.getRobotDriveNumberString();
                break;

            case 20: // robot type
                returnVal = driveInfo_.getRobotTypeIdentifier();
                break;
                
            case 22: // ACS
                returnVal = driveInfo_.getACS();
                break;
                
            case 23: // LSM
                returnVal = driveInfo_.getACSLSM();
                break;
                
            case 24: // ACS panel
                returnVal = driveInfo_.getACSPanel();
                break;

            case 25: // ACS drive
                returnVal = driveInfo_.getACSDrive();
                break;
                
            case 26: // TLM/TLH vendor drive name
                returnVal = driveInfo_.getVendorDriveName();
                break;
            
            case 27: // external media id
                returnVal = driveStatus_.getEvsn();
                break;

            case 28: // recorded media id
                returnVal = driveStatus_.getRvsn();
                break;

            case 29: // assigned host
                returnVal = driveStatus_.getMHAssignHost();
                break;

            case 30: // request id
                returnVal = driveStatus_.getRequestID();
                break;
                
            case 31: // control
                returnVal = (driveStatus_.isMultihosted()) 
                                ? ST_multiple 
                                : driveStatus_.getControl();
                break;

            case 32: // last time cleaned
                returnVal = driveStatus_.getCleaningDate();
                break;
            
            case 33: // total mount time
                // Whole seconds of total mount time, with the fraction dropped by intValue.
                int seconds = driveInfo_.getFloatTotalMountTime().intValue();
    
                int left =seconds / 3600;
    
                // Totals under an hour leave the initial "" in place, so 3599 seconds shows as
                // blank. For 90061 seconds: days 1, hours 3661/3600 = 1, minutes 61/60 = 1,
                // seconds 1, which gives "1  1:1:1" with no zero padding and two spaces after the
                // day count.
                if(left > 0)
                    // if >60 minutes the return or display time in format
                {
                    int days      = seconds / 86400;
                    int hours     = (seconds % 86400) / 3600;
                    int minutes   = (seconds % 3600) / 60;
                    seconds   = (seconds % 60);
    
                    returnVal = days + "  "  +
                        hours + ":" + minutes + ":" + seconds;
                }
                break;

            case 34: // last mount time
                returnVal = driveStatus_.getLastMountTime();
                break;
        
            case 35: // label
                returnVal = driveStatus_.getLabel();
                break;

            case 36: // writable
                returnVal = driveStatus_.getWriteEnabled();
                break;
                
            case 37: // drive ready
                returnVal = driveStatus_.getReady();
                break;
                
            case 38: // sharing hosts status
                // Returns the live array, not a copy.
                returnVal = sharingHostsStatus_;
                break;
        }
        return returnVal;
    }
    public ConfigTypeInf getType() 
    {
        return null;
    }

    /**
     * A non-robotic drive is never ACS. Otherwise the drive's robot type identifier is compared
     * with the identifier RobotTypeProvider returns for 1. isTLH and isTLM do the same with 12 and
     * 13.
     */
    public boolean isACS()
    {
        boolean acsDrive = false;

        if (isRobotic())
        {
            String acsString = RobotTypeProvider.
                getCommandIdentifier(1);
            acsDrive = driveInfo_.getRobotTypeIdentifier().equals(acsString);
        }
        return acsDrive;
    }

    public boolean isRobotic()
    {
        return driveInfo_.isRobotic();
    }

    public boolean isShared()
    {
        return driveInfo_.isMultihosted();
    }

    public boolean isTLH()
    {
        boolean tlhDrive = false;

        if (isRobotic())
        {
            String tlhString = RobotTypeProvider.
                getCommandIdentifier(12);
            tlhDrive = driveInfo_.getRobotTypeIdentifier().equals(tlhString);
        }
        return tlhDrive;
    }

    public boolean isTLM()
    {
        boolean tlmDrive = false;

        if (isRobotic())
        {
            String tlmString = RobotTypeProvider.
                getCommandIdentifier(13);
            tlmDrive = driveInfo_.getRobotTypeIdentifier().equals(tlmString);
        }
        return tlmDrive;        
    }

    public void setExternalInfoLoaded(boolean externalInfoLoaded)
    {
        externalInfoLoaded_ = externalInfoLoaded;
    }

    /**
     * Only key 38 is writable. A value of the wrong type is caught, its stack trace goes to
     * Debug.out, and the old table is kept. A null value passes the cast and is stored.
     */
    public void setPropertyValue(int propertyKey, Object newValue)
    {
        switch (propertyKey)
        {
            case 38:
                try
                {
                    setSharingHostsStatus((String[][])newValue);
                }
                catch (ClassCastException e)
                {
                    e.printStackTrace(Debug.out);
                }
                break;
                
            default:
                // Logged at level -1, and the stored data stays unchanged.
                errorPrint("setPropertyValue(): ERROR - setting " + getDebugName(propertyKey) + 
                            " not allowed; newValue = " + newValue);
        }
    }
    public void setSharingHostsStatus(String[][] statData)
    {
        sharingHostsStatus_ = statData;
    }
    
    public String toString()
    {
        return toString(false);
    }
    
    /**
     * The short form reports only whether the sharing table is null ("NULL" or "NOT NULL"). The
     * verbose form prints each row's cells separated by spaces, one row per line.
     */
    public String toString(boolean verbose)
    {
        StringBuffer sBuff = new StringBuffer(400);
        sBuff.append("DriveDetailsInfo:\n\t");
        if (!verbose)
        {
            sBuff.append("Drive Info: ").append(driveInfo_.getDisplayName());
            sBuff.append("\n\t");
            sBuff.append("Drive Status Info: ").append(driveStatus_);
            sBuff.append("\n\t");
            sBuff.append("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null)
            {
                sBuff.append("NOT ");
            }
            sBuff.append("NULL").append("\n\t");
        }
        else
        {
            sBuff.append("Drive Info: ").append(driveInfo_).append("\n\t");
                    
            sBuff.append("Drive Status Info: ");
            sBuff.append(driveStatus_.toString(true)).append("\n\t");

            sBuff.append("Sharing Hosts Status: ");
            if (sharingHostsStatus_ != null)
            {
                for (int i = 0; i < sharingHostsStatus_.length; i++)
                {
                    for (int j = 0; j < sharingHostsStatus_[i].length; j++)
                    {
                        sBuff.append(sharingHostsStatus_[i][j]).append(" ");
                    }
                    sBuff.append("\n\t");
                }
            }
            else
            {
                sBuff.append("NULL").append("\n\t");
            }
        }

        return sBuff.toString();
    }

    
    private void debugPrint(int debugLevel, String outStr)
    {        
        Debug.println(debugLevel, DEBUG_HEADER + outStr, true);
    }

    private void debugPrint(String outStr)
    {        
        debugPrint(DEFAULT_DEBUG_LEVEL, outStr);
    }

    private void errorPrint(String outStr)
    {        
        // Level -1 marks the message as an error, apart from DEFAULT_DEBUG_LEVEL trace output.
        debugPrint(-1, outStr);
    }
}
