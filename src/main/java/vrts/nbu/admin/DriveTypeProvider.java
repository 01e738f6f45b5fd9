/*
 * Supplies tape and optical drive-type metadata for the media admin screens. A fixed static table
 * of nineteen DriveType entries, indexed by ordinal, gives lookups, display names and device-field
 * labels without any server call. Instance methods ask the host's HostAttrPortal for default media
 * and density types and for valid robot types. They cache defaults on the passed DriveType itself,
 * so later calls for the same object skip the portal.
 */
package vrts.nbu.admin;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

public class DriveTypeProvider
    implements MMLocalizedConstants
    , VMConstants {
    
   /**
    * Source of host-specific media, density and robot data; each instance method that uses it
    * returns null when it is null.
    */
   private HostAttrPortal hostAttrPortal_;
   public static final int DEBUG_LEVEL_ERRORS=3;

    private static DriveType[] driveTypes_ = null;

    private DriveType driveType;

    public static final String INITIAL_DRIVE_VMOPRCMD_TOKEN = "DRIVETYPE";
    

    static {
    	try{
    	    // Array position equals the ordinal passed to each DriveType; several positions (1, 4,
    	    // 7, 12) share the "8mm" identifier and display text.
    	    driveTypes_= new DriveType[19]; 
    	    driveTypes_[0] = new DriveType(0,"qscsi", "1/4\" Cartridge (qscsi)");
    	    driveTypes_[1] = new DriveType(1,"8mm", "8mm Cartridge (8mm)");
    	    driveTypes_[2] = new DriveType(2,"hreel", "1/2\" reel to reel (hreel)");
    	    driveTypes_[3] = new DriveType(3,"hcart", "1/2\" Cartridge (hcart)");
    	    driveTypes_[4] = new DriveType(4,"8mm", "8mm Cartridge (8mm)");
    	    driveTypes_[5] = new DriveType(5,"pcd", "PCD - Partially Configured Drive");
    	    driveTypes_[6] = new DriveType(6,"odisk", "Optical Disk (odisk)");
    	    driveTypes_[7] = new DriveType(7,"8mm", "8mm Cartridge (8mm)");
    	    driveTypes_[8] = new DriveType(8,"4mm", "4mm Cartridge (4mm)");
    	    driveTypes_[9] = new DriveType(9,"dlt", "DLT Cartridge (dlt)");
    	    driveTypes_[10] = new DriveType(10,"hcart2", "1/2\" Cartridge 2 (hcart2)");
    	    driveTypes_[11] = new DriveType(11,"dlt2", "DLT Cartridge 2 (dlt2)");
    	    driveTypes_[12] = new DriveType(12,"8mm", "8mm Cartridge (8mm)");
    	    driveTypes_[13] = new DriveType(13,"8mm2", "8mm Cartridge 2 (8mm2)");
    	    driveTypes_[14] = new DriveType(14,"d2", "D2 Cartridge (d2)");
    	    driveTypes_[15] = new DriveType(15,"dtf", "DTF Cartridge (dtf)");
    	    driveTypes_[16] = new DriveType(16,"hcart3", "1/2\" Cartridge 3 (hcart3)");
    	    driveTypes_[17] = new DriveType(17,"dlt3", "DLT Cartridge 3 (dlt3)");
    	    driveTypes_[18] = new DriveType(18,"8mm3", "8mm Cartridge 3 (8mm3)");
    	}
    	catch(Exception e){
    		// Failures while building the table are only reported at debug level 3, leaving the
    		// table partly filled.
    		if(Debug.doDebug(3))
    			e.printStackTrace();
    	}
   }

    public DriveTypeProvider(HostAttrPortal p){
	hostAttrPortal_=p;
    }

    public DriveTypeProvider(Subject subject, String serverName){
    	// Looks up the portal for the named server as the given subject, so host data comes from
    	// that server's cache.
    	hostAttrPortal_=PortalControl.getServerPortal(subject,serverName).getHostAttrPortal();
    }

    public static boolean isOptical(String identifier) {
		if(identifier == null)
			return false;
		if (identifier.equalsIgnoreCase("odisk")) {
	    	return true;
		} else {
	    	return false;
		}
    }

    private MediaType[] getValidMediaTypes(DriveType driveType){
		MediaType [] mediaTypes = null;
		try {
			mediaTypes = hostAttrPortal_.getValidMediaTypes(driveType.hostname_, false);
		} catch (PortalException e) {
			debugPrint("getValidMediaTypes(): Could not get media types - "+e.getMessage());
		}
		return mediaTypes;
    }

    /**
     * Result comes from the portal as a density by stored ordinal when one is set (zero counts as
     * set); otherwise it is the first density whose equivalent media type matches the first media
     * type valid for this drive.
     */
    public DensityType getDefaultDensityType(DriveType driveType) {

		int i;
		if (hostAttrPortal_ == null) {
			return null;
		}
		
		// Shortcut - if it is already set, don't get it again
		if (null != driveType.defaultDensityType_) {
			return driveType.defaultDensityType_;
		}
		
		// An ordinal of -1 or less means no preset density, so the search through media types
		// below is used.
		if(driveType.defaultDensityTypeOrdinal_>-1){
			debugPrint("getDefaultDensityType(): defaultDensityTypeOrdinal = "+driveType.defaultDensityTypeOrdinal_);	
			try{
				driveType.defaultDensityType_ = hostAttrPortal_.getDensityType(driveType.hostname_,driveType.defaultDensityTypeOrdinal_);
			}catch(PortalException e){
				debugPrint("getDefaultDensityType(): Could not set density type"+e.getMessage());
			}
			// Returns whatever the lookup stored, which stays null if the portal call failed, so a
			// later call will try again.
			return driveType.defaultDensityType_;
		}	//if
		
		// One should only use valid MediaTypes for the given DriveType
		MediaType [] mediaTypes = getValidMediaTypes(driveType);
		if (mediaTypes == null) {
			debugPrint("getDefaultDensityType(): ERROR - unable to get media types.");
			driveType.defaultDensityType_ = null;
			return null;
		}
	
		MediaType requiredMT = null;
	
		// Take the first valid MediaType
		for (i=0; i<mediaTypes.length; i++) {
			if (null == mediaTypes[i])
				continue;
			// Picks the first non-null media type that MediaTypeProvider accepts for this drive;
			// array order therefore decides the default.
			if (MediaTypeProvider.isValidDriveType(driveType,mediaTypes[i])) {
			// Found it
				requiredMT = mediaTypes[i];
				break;
			}
		}
		
		if (requiredMT == null) {
			debugPrint("getDefaultDensityType(): ERROR - unable to get media type.");
			driveType.defaultDensityType_ = null;
			return null;
		}
		
		// Now get the all DensityType's
		DensityType [] densityTypes = null;
		try{
			densityTypes = hostAttrPortal_.getValidDensityTypes(driveType.hostname_);
		}catch(PortalException e){
			debugPrint("getDefaultDensityType(): Unable to get densities."+e.getMessage());
		}
		
		if (densityTypes == null) {
			debugPrint("getDefaultDensityType(): ERROR - unable to get densities.");
			driveType.defaultDensityType_ = null;
			return null;
		}
	
		// Find the density matching the media type
		for (i=0; i<densityTypes.length; i++) {
			if (null == densityTypes[i])
				continue;
			// Matches on ordinal: for example, if the chosen media type has ordinal 14, the
			// density whose getEquivalentMediaTypeInt() is 14 is returned.
			if (requiredMT.getOrdinal() == densityTypes[i].getEquivalentMediaTypeInt()) {
				// SUCCESS 
				driveType.defaultDensityType_ = densityTypes[i];
				if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
					debugPrint("getDefaultDensityType(): defaultDensityType = "+driveType.defaultDensityType_);
				}
				return driveType.defaultDensityType_;
			} //if
		} //for
		
		debugPrint("getDefaultDensityType(): ERROR - unable to get density.");
		driveType.defaultDensityType_ = null;
		return null;
    }

    public MediaType getDefaultMediaType(DriveType driveType) {
		if (hostAttrPortal_ == null) {
			return null;
		}
		if ( null == driveType.defaultMediaType_) {
			// Unlike density, an ordinal of zero here means no preset, so only positive ordinals
			// trigger a portal lookup; otherwise null is returned.
			if (driveType.defaultMediaTypeOrdinal_ >0) {
				debugPrint("getDefaultMediaType(): defaultMediaTypeOrdinal = "+driveType.defaultMediaTypeOrdinal_);	
				try{
					driveType.defaultMediaType_ = hostAttrPortal_.getMediaType(driveType.hostname_,driveType.defaultMediaTypeOrdinal_);
				}catch(PortalException e){
					debugPrint("getDefaultMediaType(): Could not get media type "+e.getMessage());
				}		
			} 
		} 
		if (Debug.doDebug(DEBUG_LEVEL_ERRORS)) {
			debugPrint("getDefaultMediaType(): defaultMediaType = "+driveType.defaultMediaType_);
		}
		return driveType.defaultMediaType_;
    }

    /**
     * Returns the host's robot types that RobotTypeProvider accepts for this drive, in portal
     * order; no match, a null list or a portal error all give null, never an empty array.
     */
    public vrts.nbu.admin.icache.mediadevices.dto.RobotType[] getValidRobotTypes(DriveType driveType){
	int i;
	RobotType[] robotTypes;

	if (hostAttrPortal_==null){
	    return null;
	}
	Vector vTmp=null;
	try{
	    robotTypes = hostAttrPortal_.getValidRobotTypes(driveType.hostname_);
	    if (robotTypes==null)
		return null;
	}catch(PortalException e){
	    errorPrint("getValidRobotTypes() - WARNING - cache is empty.  this method returning null.");
	    return null;
	}
	
	vTmp = new Vector(robotTypes.length);

	for(i=0; i<robotTypes.length; i++){
	    if (robotTypes[i] != null) {
		if (RobotTypeProvider.isValidDriveType(driveType, robotTypes[i])) {
		    vTmp.addElement(robotTypes[i]);
		}
	    }
	}

	if (vTmp.size() < 1)  {
	    errorPrint("POSSIBLE ERROR: getValidRobotTypes() found none.   Returning null array.");
	    return null;
	}

	robotTypes = new RobotType[vTmp.size()];	
	vTmp.copyInto(robotTypes);

	return(robotTypes);
    }

    public static String getDisplayName(int index) {
	return (driveTypes_[index].getDisplayName());
    }

    /**
     * Valid only for 1 to 18; index 0 and out-of-range values give null instead of an exception.
     */
    public static DriveType getDriveType(int index) {
	if (index <= 0) return null;
	if (index >= driveTypes_.length) return null;
	return (driveTypes_[index]);
    }

    /**
     * True only for an "odisk" identifier (case-sensitive match here) whose previous index is one
     * that needsVHDevice accepts.
     */
    public static boolean hasVHDriveName(int oldIndex, DriveType driveType) {
	if (driveType.identifier_.equals("odisk") &&
	    needsVHDevice(oldIndex)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Same test as the DriveType overload, but the identifier is matched ignoring case.
     */
    public static boolean hasVHDriveName(int oldIndex, String ident) {
	if (ident.equalsIgnoreCase("odisk") &&
	    needsVHDevice(oldIndex)) {
	    return true;
	} else {
	    return false;
	}
    }


    public static String getDriveNameDisplayName(int index, 
						 DriveType driveType) {

	// Index 11 takes precedence over the drive's identifier, so it gets the device-name label even
	// if the identifier were "odisk".
	if (index == 11) // dlt2
		return (LB_Device_name_ex); 
	else {
	    if (driveType.identifier_.equals("odisk")) {
		return (LB_Character_device);
	    } else {
		return ("Rewind device");
	    }
	}
    }

    public static String getDriveNameLabel(int index, 
					 DriveType driveType) {

		// Same choice as getDriveNameDisplayName, but uses the label constant for the character
		// device.
		if (index == 11) // dlt2
			return (LB_Device_name_ex); 
		else {
			if (driveType.identifier_.equals("odisk")) {
			// character device
				return (LBc_Character_device);
			} else {
			// rewind device
				return ("Rewind device");
			}
		}
    }

   public static String getAltDriveNameDisplayName
		(int index, DriveType driveType) {

	// The index argument is not used; only the identifier decides between block and no-rewind
	// device text.
	if (driveType.identifier_.equals("odisk")) {
	    return ("Block device");
	} else {
	    return (LB_No_rewind_device);
	}
    }

    public String getAltDriveNameLabel(int index, 
					 DriveType driveType) {
		if (driveType.identifier_.equals("odisk")) {
		    return ("Block device:");
		} else {
		    return (LBc_No_rewind_device);
		}    
	}

    /**
     * Accepts indexes 1, 2, 6 and 8; every other value, including out-of-range ones, gives false.
     */
    public static boolean needsVHDevice(int index) {
	switch (index) {
	case 6: // odisk
	case 1: // 8mm
	case 2: // hreel
	case 8: // 4mm
	    return true;
	default: return false;
	}
    }

    /**
     * Builds a new array holding the clone() of each static entry, so callers never receive the
     * static array itself.
     */
    public static DriveType[] getFailSafeDefaultInfo(){
	int i;
	DriveType[] cloned_values;

	cloned_values = new DriveType[driveTypes_.length];
	for(i = 0; i < driveTypes_.length; i++){
	    cloned_values[i] = (DriveType)driveTypes_[i].clone();
	}
	return cloned_values;
    }

    /**
     * Both print helpers write at the same error debug level with the same prefix.
     */
    public void errorPrint(String msg) {
	Debug.println(DEBUG_LEVEL_ERRORS, "vrts.nbu.admin.DriveType-> "+ msg, true);
    }
    public void debugPrint(String msg) {
		Debug.println(DEBUG_LEVEL_ERRORS, "vrts.nbu.admin.DriveType-> "+ msg, true);
    }
}
