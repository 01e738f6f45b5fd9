/*
 * Declares per-host attribute lookups: valid media, robot, drive and density types, single-type
 * lookups by String or int code, license checks, release details, host type and PBX port. Every
 * method takes a host name first and declares PortalException. The media and robot type lists also
 * come in an overload that adds a boolean refresh flag.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

public interface IHostAttrDelegate
{
	public MediaType[] getValidMediaTypes ( String hostName )
		throws PortalException;

    /**
     * Differs from the one-argument form only by the refresh flag.
     */
    public MediaType[] getValidMediaTypes ( String hostName,
											boolean refresh )
		throws PortalException;

    public MediaType getMediaType( String hostName, String mediaTypeString )
		throws PortalException;

	/**
	 * Overload resolution picks this form for an int code and the one above for a String.
	 */
	public MediaType getMediaType( String hostName, int mediaTypeInt )
		throws PortalException;

	public RobotType[] getValidRobotTypes ( String hostName )
		throws PortalException;

	public RobotType[] getValidRobotTypes ( String hostName,
										   boolean refresh )
									   throws PortalException;
	
	public RobotType getRobotType ( String hostName, String robotTypeString )
		throws PortalException;

	public RobotType getRobotType ( String hostName, int robotTypeInt )
		throws PortalException;
	
	public RobotType getNonRoboticType ( String hostName )
		throws PortalException;
	
    /**
     * Returns an array of RobotType for a type string, not a single match.
     */
    public RobotType[] getFailSafeRobotTypes ( String hostName,
                                               String robotTypeString )
		throws PortalException;
	
    /**
     * Adds a reason String to the two-argument String lookup, which makes it a separate overload.
     */
    public RobotType getRobotType ( String hostName, String robotTypeString, String reason )
		throws PortalException;
	
    public DriveType[] getFailSafeDriveTypes ( String hostName,
                                               String driveTypeString )
		throws PortalException;
	
    public DriveType getDriveType ( String hostName, int driveTypeInt )
		throws PortalException;
	
    public DriveType [] getValidDriveTypes ( String hostName )
		throws PortalException;
	
    /**
     * Takes a drive number as well as the type string, unlike the int-keyed getDriveType.
     */
    public DriveType getDriveType ( String hostName,
                                    String driveTypeString,
                                    int driveNumInt )
		throws PortalException;

	/**
	 * isBS and isDC take only a host name and return a boolean.
	 */
	public boolean isBS ( String hostName )
		throws PortalException;

    public boolean isDC ( String hostName )
		throws PortalException;

    /**
     * Each license check returns a boolean for one host.
     */
    public boolean hasDriveSharingLicense ( String hostName ) 
		throws PortalException;

    public boolean hasNDMPLicense ( String hostName ) 
		throws PortalException;

    public boolean hasDeviceQualLicense( String hostName )
		throws PortalException;

    public boolean hasDiskOptimizationLicense( String hostName )
		throws PortalException;
	
    public boolean hasSnapVaultSupportLicense( String hostName )
		throws PortalException;

    public ExternalAttributes getExternalAttributes( String hostName )
		throws PortalException;

    /**
     * Release is given as an int here and as a String through getReleaseString.
     */
    public int getReleaseNumber( String hostName )
		throws PortalException;

	/**
	 * Returns a boxed Integer, which, unlike an int, can be null.
	 */
	public Integer getHostTypeInteger( String hostName )
		throws PortalException;

    public String getHostTypeString( String hostName )
		throws PortalException;

    public DensityType[] getValidDensityTypes ( String hostName )
		throws PortalException;

    public DensityType getDensityType ( String hostName, int densityInt )
		throws PortalException;

    /**
     * Has the same signature as IHostAttrAgent.getPBXPort.
     */
    public int getPBXPort( String hostName )
		throws PortalException;

    public String getReleaseString( String hostName )
		throws PortalException;
}
