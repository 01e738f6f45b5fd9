/*
 * Serves lookups of media, robot, drive and density types, license checks, and release, host type
 * and port queries for master servers through one portal object. The constructor lets PortalImpl
 * record the subject and server name, then builds one HostAttrDelegate from those stored values.
 * Every query method hands its arguments unchanged to that delegate and returns its result, so a
 * PortalException from the delegate reaches the caller as is. Each query names its master server
 * per call instead of using the one given to the constructor.
 */
package vrts.nbu.admin.icache.common.adapter;

import javax.security.auth.Subject;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.HostAttrDelegate;
import vrts.nbu.admin.icache.intf.IHostAttrDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

public final class HostAttrPortal extends PortalImpl implements VMConstants, IHostAttrDelegate {

    /**
     * The field is public and not final, so code outside the class can replace it. Every method
     * below reads it at call time, so setting it to null makes them fail with
     * NullPointerException.
     */
    public HostAttrDelegate hostAttrDelegate = null;

    /**
     * The delegate is built from getSubject() and getServerName(), which read back what the
     * superclass constructor stored, rather than from the parameters directly. debugHeader_ is an
     * inherited field, and here it is given this portal's own label.
     */
    public HostAttrPortal(Subject subject, String masterServerName) {
        super(subject,masterServerName);
        hostAttrDelegate = new HostAttrDelegate(getSubject(), getServerName());
        debugHeader_ = "ICACHE.HostAttrPortal-> ";
    }
    
     /**
      * This overload passes no sort flag, while the next one forwards boolSort as the caller gives
      * it.
      */
     public MediaType[] getValidMediaTypes(String masterServerName)
                                         throws PortalException{
        return hostAttrDelegate.getValidMediaTypes(masterServerName);                                     
    }
    
    public MediaType[] getValidMediaTypes(String masterServerName,
                                     boolean boolSort) throws PortalException{
        return hostAttrDelegate.getValidMediaTypes(masterServerName, boolSort);                                     
    }
                                     
	/**
	 * Looks a media type up by name, while the next overload looks it up by numeric id on the same
	 * server.
	 */
	public MediaType getMediaType(String masterServerName,
                               String mediaTypeName) throws PortalException{
        return hostAttrDelegate.getMediaType(masterServerName, mediaTypeName);                                     
    }
                               
	public MediaType getMediaType(String masterServerName,
                               int mediaTypeId) throws PortalException{
        return hostAttrDelegate.getMediaType(masterServerName, mediaTypeId);                                     
    }
    
    /**
     * The two valid robot type overloads differ only in whether a sort flag is forwarded.
     */
    public RobotType[] getValidRobotTypes(String masterServerName) throws PortalException{
        return hostAttrDelegate.getValidRobotTypes(masterServerName);                                     
    }
    
	public RobotType[] getValidRobotTypes(String masterServerName, boolean  bSort) throws PortalException{
        return hostAttrDelegate.getValidRobotTypes(masterServerName, bSort);                                     
    }
	
	/**
	 * This getRobotType overload takes a type name, the next takes a numeric type, and the third
	 * takes a robot control host plus robot name.
	 */
	public RobotType getRobotType(String masterServerName,
								String robotTypeName) throws PortalException{
	    return hostAttrDelegate.getRobotType(masterServerName, robotTypeName);                                     
	}
	                             
	public RobotType getRobotType(String masterServerName,
								int robotType) throws PortalException{
	    return hostAttrDelegate.getRobotType(masterServerName, robotType);                                     
	}
	
	public RobotType getNonRoboticType(String masterServerName)	throws PortalException{
	    return hostAttrDelegate.getNonRoboticType(masterServerName);                                     
	}
	
	/**
	 * Asks for the fail-safe robot types that go with one media type name. getFailSafeDriveTypes
	 * below does the same for drive types.
	 */
	public RobotType[] getFailSafeRobotTypes(String masterServerName,
							 String mediaTypeName) throws PortalException{
	    return hostAttrDelegate.getFailSafeRobotTypes(masterServerName,
                mediaTypeName);                                     
	}

	public RobotType getRobotType(String masterServerName,
							 String robotControlHost,
							 String robotName) throws PortalException{
	    return hostAttrDelegate.getRobotType(masterServerName,
         robotControlHost, robotName);                                     
	}
	
	public DriveType[] getFailSafeDriveTypes(String masterServerName, 
								String mediaTypeName) throws PortalException{
	    return hostAttrDelegate.getFailSafeDriveTypes(masterServerName,
        mediaTypeName);                                     
	}
				
	/**
	 * Looks a drive type up by numeric id. The overload further down instead combines scsidt_name
	 * with a density id.
	 */
	public DriveType getDriveType(String masterServerName, int driveTypeId)
									throws PortalException{
	    return hostAttrDelegate.getDriveType(masterServerName, driveTypeId);                                     
	}
	
	public DriveType[] getValidDriveTypes(String masterServerName)throws PortalException{
	    return hostAttrDelegate.getValidDriveTypes(masterServerName);                                     
	}
	
	public DriveType getDriveType(String masterServerName, String scsidt_name,
                  int densityId)throws PortalException{
        return hostAttrDelegate.getDriveType(masterServerName, 
           scsidt_name, densityId);                                     
    }
    
	public boolean isBS(String master) throws PortalException{
	    return hostAttrDelegate.isBS(master);                                     
	}
	
	public boolean isDC(String master) throws PortalException{
        return hostAttrDelegate.isDC(master);                                     
	}	
	
	/**
	 * Each license check forwards only the server name and returns the delegate's boolean
	 * unchanged, with no caching in this class.
	 */
	public boolean hasDriveSharingLicense(String master) throws PortalException{
        return hostAttrDelegate.hasDriveSharingLicense(master);                                     
	}
	
	public boolean hasNDMPLicense(String masterName) throws PortalException{
        return hostAttrDelegate.hasNDMPLicense(masterName);                                     
	}
    
	public boolean hasDeviceQualLicense(String master) throws PortalException{
        return hostAttrDelegate.hasDeviceQualLicense(master);                                     
	}
	
	public boolean hasDiskOptimizationLicense(String masterName) throws PortalException{
        return hostAttrDelegate.hasDiskOptimizationLicense(masterName);                                     
	}
	
	public boolean hasSnapVaultSupportLicense(String masterName) throws PortalException{
        return hostAttrDelegate.hasSnapVaultSupportLicense(masterName);                                     
	}
	
	public ExternalAttributes getExternalAttributes(String master) throws PortalException{
        return hostAttrDelegate.getExternalAttributes(master);                                     
	}
    
	/**
	 * Gives the release as an int. getReleaseString at the end of the class asks the delegate for
	 * a string form in a separate call.
	 */
	public int getReleaseNumber(String master) throws PortalException{
        return hostAttrDelegate.getReleaseNumber(master);                                     
	}
	
	/**
	 * The Integer and String forms of the host type come from two separate delegate calls, not
	 * from one shared result.
	 */
	public Integer getHostTypeInteger(String masterName) throws PortalException{
        return hostAttrDelegate.getHostTypeInteger(masterName);                                     
	}
	
	public String getHostTypeString(String masterName) throws PortalException{
        return hostAttrDelegate.getHostTypeString(masterName); 
	}
	
	public DensityType[] getValidDensityTypes(String masterName) throws PortalException{
        return hostAttrDelegate.getValidDensityTypes(masterName); 
	}
		
	/**
	 * Looks up a single density type by its number. The method above returns the whole valid list.
	 */
	public DensityType getDensityType(String masterName, int number) throws PortalException{
        return hostAttrDelegate.getDensityType(masterName,number); 
	}
					
	public int getPBXPort(String masterName) throws PortalException{
        return hostAttrDelegate.getPBXPort(masterName); 
	}
	
	public String getReleaseString(String masterName) throws PortalException{
        return hostAttrDelegate.getReleaseString(masterName); 
	}
}
