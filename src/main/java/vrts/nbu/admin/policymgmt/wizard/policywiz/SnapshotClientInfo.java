/*
 * Plain data holder describing one client for snapshot setup: its platform flags, release details,
 * whether file system and volume manager software is installed and licensed, its methods and
 * snapshot info, and its SnapshotBackupSelection arrays grouped by kind. Every field is public and
 * mutable. The constructor sets only clientName, so every other field keeps its default of null,
 * false or -1 until assigned.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.icache.SnapshotInfo;

public class SnapshotClientInfo implements LocalizedConstants {

	// Machine type parameters
	public String  clientName = null;
	public String  platform = null;
	public String  hardware = null;
	public String  operatingSystem = null;
	public boolean  isSolaris = false;
	public boolean  isHP = false;
	public boolean  isAIX = false;
	public boolean  isLinux = false;
  public boolean	isWindows = false;
	public boolean	isWindows2000 = false;

	// NBU version
	public boolean  clientIsValid = false;
	/**
	 * -1 means no release number has been set.
	 */
	public int  nbuReleaseNumber = -1;
	public String  nbuReleaseString = null;
	public boolean  advancedClientInstalled = false;

	// Operating system specific file system parameters (VxFS)
	public boolean  vxfsInstalled = false;
	public String  vxfsVersion = null;
	public boolean  vxfsLicensed = false;

	// VxVM parameters
	public boolean  vxvmInstalled = false;
	public String  vxvmVersion = null;
	public boolean  vxvmLicensed = false;

	// VVR parameter
	public String  vvrVersion = null;
	public boolean vvrLicensed = false;

	// Flash Snapshot license param
	public boolean flashSnapLicensed = false;
 
	// Client methods
	public String[] clientMethods = null;
	public SnapshotInfo[] snapshotInfoList = null;

	// Client SnapshotBackupSelection types
	public SnapshotBackupSelection[]  fileSystems = null;
	public SnapshotBackupSelection[]  rawPartitions = null;
	public SnapshotBackupSelection[]  diskVolumes = null;
	public SnapshotBackupSelection[]  oracleScripts = null;	
	public SnapshotBackupSelection[]  db2Scripts = null;
	public SnapshotBackupSelection[]  exchangeScripts = null;
	public SnapshotBackupSelection[]  sqlScripts = null;

	/**
	 * Constructor
	 *
	 * @param	clientName  Name of client
	 */
	public SnapshotClientInfo(String clientName) {
		this.clientName = clientName;
	}

}
