package vrts.nbu.admin.icache.common.dto;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Holds the per-host lists of media, drive, density and robot types, keyed by hostname. The lists
 * start out null. The getValid methods call size() on them, so set each list before querying it.
 */
public class ExternalInfo extends BaseInfo {

	private String hostname_ = null;
	private Vector mediaTypes_ = null;
	private Vector driveTypes_ = null;
	private Vector densityTypes_ = null;
	private Vector robotTypes_ = null;
	private ExternalAttributes attributes_ = null;
	public final static int DEBUG_LEVEL = 5;

	/**
	 * Constructor of the ExternalInfo object
	 *
	 * @param inHostname
	 *            The hostname of the external host
	 */
	public ExternalInfo(String inHostname) {
		hostname_ = inHostname;
		debugHeader_ = new String("ExternalInfo");
	}

	/**
	 * Gets the validMediaTypes attribute of the ExternalInfo object
	 *
	 * @return The validMediaTypes value
	 */
	public MediaType[] getValidMediaTypes(boolean includeDefaultType) {

		MediaType[] gaMediaType = null;

		// An empty list yields null rather than an empty array, so callers must check for null.
		// After filtering, the result can still be empty: a list holding only "default" gives a
		// zero-length array.
		if (mediaTypes_.size() < 1) {
			return null;
		}

		if (includeDefaultType) {
			gaMediaType = new MediaType[mediaTypes_.size()];
			mediaTypes_.copyInto(gaMediaType);
		} else {
			Vector vNotDefaultMedia = new Vector(20);
			Enumeration enumerator = mediaTypes_.elements();
			while (enumerator.hasMoreElements()) {
				MediaType mt = (MediaType) enumerator.nextElement();
				String mtid = mt.getIdentifier();
				// The match is exact and case-sensitive. An element whose identifier is null
				// throws here.
				if (!mtid.equals("default")) {
					vNotDefaultMedia.addElement(mt);
				}
			}
			gaMediaType = new MediaType[vNotDefaultMedia.size()];
			vNotDefaultMedia.copyInto(gaMediaType);
		}
		return gaMediaType;

	}

	public RobotType[] getValidRobotTypes(boolean includeNoneType) {

		RobotType[] gaRobotType = null;

		// Same contract as getValidMediaTypes, except that the type filtered out is "none".
		if (robotTypes_.size() < 1) {
			return null;
		}

		if (includeNoneType) {
			gaRobotType = new RobotType[robotTypes_.size()];
			robotTypes_.copyInto(gaRobotType);
		} else {
			Vector vRobotEx = new Vector(20);
			Enumeration enumerator = robotTypes_.elements();
			while (enumerator.hasMoreElements()) {
				RobotType rt = (RobotType) enumerator.nextElement();
				String rtid = rt.getIdentifier();
				if (!rtid.equals("none")) {
					vRobotEx.addElement(rt);
				}
			}
			gaRobotType = new RobotType[vRobotEx.size()];
			vRobotEx.copyInto(gaRobotType);
		}

		return gaRobotType;

	}

	/**
	 * Gets the validDriveTypes attribute of the ExternalInfo object
	 *
	 * @return The validDriveTypes value
	 */
	public DriveType[] getValidDriveTypes() {

		DriveType[] gaDriveType = null;

		if (driveTypes_.size() < 1) {
			return null;
		}

		// copyInto fills a new array, but the elements are the same objects held in the Vector.
		gaDriveType = new DriveType[driveTypes_.size()];
		driveTypes_.copyInto(gaDriveType);

		return gaDriveType;
	}

	/**
	 * Gets the validDensityTypes attribute of the ExternalInfo object
	 *
	 * @return The validDensityTypes value
	 */
	public DensityType[] getValidDensityTypes() {

		DensityType[] gaDensType = null;

		if (densityTypes_.size() < 1) {
			return null;
		}

		gaDensType = new DensityType[densityTypes_.size()];
		densityTypes_.copyInto(gaDensType);

		return gaDensType;

	}

	/**
	 * Gets the externalAttributes attribute of the ExternalInfo object
	 *
	 * @return The externalAttributes value
	 */
	public ExternalAttributes getExternalAttributes() {
		return attributes_;
	}

	/**
	 * The key is the hostname as given, with no name resolution, unlike HostAttrInfo.
	 */
	@Override
	public String getKey() {
		return hostname_;
	}

	/**
	 * Gets the hostname_ attribute of the ExternalInfo object
	 *
	 * @return The hostname_ value
	 */
	public String getHostname_() {
		return hostname_;
	}

	/**
	 * Sets the hostname_ attribute of the ExternalInfo object
	 *
	 * @param inhostname_
	 *            The new hostname_ value
	 */
	public void setHostname_(String inhostname_) {
		this.hostname_ = inhostname_;
	}

	/**
	 * Gets the mediaTypes_ attribute of the ExternalInfo object
	 *
	 * @return The mediaTypes_ value
	 */
	public Vector getMediaTypes_() {
		return mediaTypes_;
	}

	/**
	 * Sets the mediaTypes_ attribute of the ExternalInfo object
	 *
	 * @param inmediaTypes_
	 *            The new mediaTypes_ value
	 */
	public void setMediaTypes_(Vector inmediaTypes_) {
		this.mediaTypes_ = inmediaTypes_;
	}

	/**
	 * Gets the driveTypes_ attribute of the ExternalInfo object
	 *
	 * @return The driveTypes_ value
	 */
	public Vector getDriveTypes_() {
		return driveTypes_;
	}

	/**
	 * Sets the driveTypes_ attribute of the ExternalInfo object
	 *
	 * @param indriveTypes_
	 *            The new driveTypes_ value
	 */
	public void setDriveTypes_(Vector indriveTypes_) {
		this.driveTypes_ = indriveTypes_;
	}

	/**
	 * Gets the densityTypes_ attribute of the ExternalInfo object
	 *
	 * @return The densityTypes_ value
	 */
	public Vector getDensityTypes_() {
		return densityTypes_;
	}

	/**
	 * Sets the densityTypes_ attribute of the ExternalInfo object
	 *
	 * @param indensityTypes_
	 *            The new densityTypes_ value
	 */
	public void setDensityTypes_(Vector indensityTypes_) {
		this.densityTypes_ = indensityTypes_;
	}

	/**
	 * Gets the robotTypes_ attribute of the ExternalInfo object
	 *
	 * @return The robotTypes_ value
	 */
	public Vector getRobotTypes_() {
		return robotTypes_;
	}

	/**
	 * Sets the robotTypes_ attribute of the ExternalInfo object
	 *
	 * @param inrobotTypes_
	 *            The new robotTypes_ value
	 */
	public void setRobotTypes_(Vector inrobotTypes_) {
		this.robotTypes_ = inrobotTypes_;
	}

	/**
	 * Gets the attributes_ attribute of the ExternalInfo object
	 *
	 * @return The attributes_ value
	 */
	public ExternalAttributes getAttributes_() {
		return attributes_;
	}

	/**
	 * Sets the attributes_ attribute of the ExternalInfo object
	 *
	 * @param aa
	 *            The new attributes_ value
	 */
	public void setAttributes_(ExternalAttributes aa) {
		this.attributes_ = aa;
	}
}
