package vrts.nbu.admin.bpvault;

import java.awt.Frame;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModel;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelCallback;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelChangeAdapter;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelEvent;
import vrts.nbu.admin.bpmgmt.BackupPolicyNode;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.configure.NBSyncData;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PolicyPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.storageunit.StorageUnitAgent;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.nbu.admin.utils.NBData;

/**
 *	This class manages data needed by this application, including all data
 *	fetches from server and/or data cache.
 */
public class VaultDataManager implements LocalizedConstants, VaultConstants, FrameworkConstants {

	// argument support instance
	//
    private UIArgumentSupplier uiArgSup;

	// the server portal
	//
	private ServerPortal serverPortal_;
	private ServerRequestPool srPool;
	/**
	 * This is a field rather than a local so that workInterrupted can reach and stop the request
	 * in flight.
	 */
	private ServerRequest sr = null;
	private final Object srLock = new Object();
	private ServerRequestPacket srp;
	private ServerPacket sp;

	// Constants for data loading
	//
	public static final int MEDIA_SERVERS = 0;
	public static final int CATALOG_MEDIA_SERVERS = 1;
	public static final int STORAGE_UNITS= 2;

	public static final int CONDENSED_ROBOT_INFO = 3;
	public static final int ROBOT_NAMES = 4;

	public static final int POLICIES = 5;
	public static final int SCHEDULES = 6;
	public static final int CLIENTS = 7;

	public static final int VOLUME_GROUPS = 8;
	public static final int VOLUME_POOLS = 9;
	public static final int VM_POOLS_FROM_SU = 10;

	public static final int RET_LEVEL_LIST = 11;
	public static final int MAX_COPIES = 12;
	public static final int CATALOG_PATHS = 13;
	public static final int GENDER_INFO = 14;
	public static final int ROBOT_MAPS = 15;
	public static final int VAULT_XML = 16;
	public static final int PROFILE_NAME_TRIPLETS = 17;
	public static final int ACS_ROBOT_MAPS = 18;

	// Constants for pickers to obtain if MAPs exist
	//
	public static final int MAPS_PRESENT = 0;
	public static final int MAPS_ABSENT = 1;
	public static final int ERROR_OCCURRED = -1;

	// cache areas
	//
	private String[] mediaServers;
	private String[] catalogMediaServers;
	private String[] storageUnits;
	private String[] diskStorageUnits;
	private String[] diskStageStorageUnits;
	private String[] policies;
	private String[] schedules;
	private String[] clients;
	private String[] paths;
	private String[] triplets;
	private String[] vaultNames;
	private Integer maxCopies;
	private RetentionLevelList rlList;
	private HostAgent hostAgent;
	private GlobalInfo globalInfo;
	private StorageUnitAgent storageUnitAgent;
	private VolumePoolInfo[] volumePoolInfos;
	private StorageUnitInfo[] storageUnitInfos;
	private vrts.nbu.admin.icache.RobotInfo[] condensedRobotInfos;
	private HostGenderInfo hostGenderInfo;
	private Hashtable hashSUVMPool = new Hashtable(); // cached VM Pool names: key is SU name
	private Hashtable hashMMInfo = new Hashtable();  // cached vol grps & vol pools: key is volume database host name
	private Hashtable hashMAPs = new Hashtable(); // cached info about robot MAPs: key is robot number
	private Hashtable hashHasMAPs = new Hashtable(); // cached info about robot MAPs: key is robot number
	private Hashtable hashACSMAPs = new Hashtable(); // cached MAP names of ACS robots: key is robot number

	/**
	 * The key is the "f1 / vault / f3" triplet string. The value is an Object[2] whose slot 0
	 * holds a Vector of session strings.
	 */
	private Hashtable tripletsHash;

	// current request state
	//
	private int whatData;
	private int errorCode;
	private Exception exception;

	// forced refresh flag
	//
	private boolean forceRefresh;

	// caching info
	//
	private Object[][] whatToCache;
	private boolean alreadyCached;

	// manage interrupted load operations
	//
	private boolean loadInterrupted;

	// load worker
	//
	private VaultLoadIPWorker loadWorker;

	// path names
	//
	private String nbBinPath = null;
	private String nbAdmincmdPath = null;

	//booleans
	//
	private boolean isBS = false;

	// debugging level
	//
    private static final int DEFAULT_DEBUG_LEVEL = 8;

	// debugging header string
	//
	private static String debugHeader_ = "bpvault.VaultDataManager-> ";

	/**
	 * PoliciesCallback notifies on this monitor. The policy, client and schedule fetches wait on
	 * it while the model loads.
	 */
	private Object lockObjPolicies = new Object();

	private BackupPoliciesModel policiesModel;
	private PoliciesChangeAdapter plChangeAdapter;

	/**
	 * an agent to provide this class with some basic information about what
	 * is being/was just selected in the viewer
	 */
	private VaultMgmtInfo vaultInfoAgent;

	/** Constructor.
	 */
	public VaultDataManager(UIArgumentSupplier uiArgSup,
							VaultMgmtInfo vaultInfoAgent) {

		this.uiArgSup = uiArgSup;

		// get the server portal and the server request pool
		//
		serverPortal_ = PortalControl.getServerPortal(uiArgSup);
		srPool = ServerRequestPool.getInstance();

		// create the ip dlg/worker
		//
		loadWorker = new VaultLoadIPWorker();

		// remember the vault info agent
		//
		this.vaultInfoAgent = vaultInfoAgent;
	}

	// our lock object
	//
	private Object lockObj = new Object();

	/**
	 * Interrupt the server
	 */
	private void interruptServerRequest() {
		synchronized (srLock) {
			if (sr == null) {
				return;
			}
			// This stops whichever pooled request the worker currently holds. Fetches set sr to null
			// once the request is pushed back, so an interrupt after that point stops nothing.
			sr.StopServerIntf();
			sr = null;
		}
	}

	/**
	 * Return the worker's request to the pool and clear the field
	 */
	private void releaseServerRequest() {
		synchronized (srLock) {
			srPool.pushServerRequest(sr);
			sr = null;
		}
	}

	/**
	 * Close the app
	 */
	public void stopApp() {
		Frame frame = uiArgSup.getFrame();
		// The window receives a closing event instead of being disposed, so its window listeners
		// run as if the user closed it.
		WindowEvent we = new WindowEvent(frame, WindowEvent.WINDOW_CLOSING);
		frame.dispatchEvent(we);
	}

	/**
	 * Close down (includes cleanup of data models used)
	 */
	public void closeDown() {

		if (policiesModel != null) {
			debugPrint("--closing the PoliciesModel");
			// The adapter passed must be the one used in openPoliciesModel.
			PolicyPortal.closeModel(policiesModel, plChangeAdapter);
		}
	}

	/**
	 * Creates the policies model
	 */
	private void openPoliciesModel() {

		if (policiesModel == null) {
			debugPrint("--opening the PoliciesModel");
			plChangeAdapter = new PoliciesChangeAdapter();
			
			Subject subject = uiArgSup.getSubject();
			// There is one model per manager, shared by the client, policy and schedule fetches.
			// closeDown releases it.
			policiesModel = PolicyPortal.openModel(subject, uiArgSup.getServerName(), plChangeAdapter);
		}
	}

	/**
	 * Return media servers - just the names with qualification
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getMediaServers(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && mediaServers != null) {
			debugPrint("returning mediaServers from cache");
		} else {
			getData(MEDIA_SERVERS, refresh, null);
		}
		return mediaServers;
	}

	/**
	 * Return catalog media servers for the given robot
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getCatalogMediaServers(boolean refresh, VaultRobotInfo ri) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && storageUnitInfos != null) {
			debugPrint("returning catalogMediaServers from cache");
		} else {
			getData(CATALOG_MEDIA_SERVERS, refresh, null);
		}
		// The filter runs on every call from the cached StorageUnitInfo array. This lets different
		// robots share one fetch.
		filterCatalogMediaServers(ri);
		return catalogMediaServers;
	}

	/**
	 * Return media manager storage units
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getStorageUnits(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && storageUnits != null) {
			debugPrint("returning storageUnits from cache");
		} else {
			getData(STORAGE_UNITS, refresh, null);
		}
		return storageUnits;
	}

	/**
	 * Return the containing media server name for the given storage unit name
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String getSUMediaServer(boolean refresh, String suName) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && storageUnitInfos != null) {
			debugPrint("returning SU Media Server from cache");
		} else {
			getData(STORAGE_UNITS, refresh, null);
		}

		// go through the SUs, looking for a match
		//
		if (storageUnitInfos != null) {
			for (int i=0; i<storageUnitInfos.length; ++i) {
				StorageUnitInfo sui = storageUnitInfos[i];
				// suName must not be null. Matching is by the label, the same value listed
				// in storageUnits.
				if (!suName.equals(sui.getLabel())) {
					continue;
				}
				String mediaServer = sui.getMediaServerName();
				// A unit without a media server name reports its master server instead. null is
				// returned when no unit matches or no data was loaded.
				if (mediaServer == null) {
					mediaServer = sui.getMasterServerName();
				}
				return mediaServer;
			}
		}
		return null;
	}

	/**
	 * Return disk storage units
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getDiskStorageUnits(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && diskStorageUnits != null) {
			debugPrint("returning diskStorageUnits from cache");
		} else {
			getData(STORAGE_UNITS, refresh, null);
		}
		return diskStorageUnits;
	}

	/**
	 * Return disk stage storage units
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getDiskStageStorageUnits(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && diskStageStorageUnits != null) {
			debugPrint("returning diskStageStorageUnits from cache");
		} else {
			getData(STORAGE_UNITS, refresh, null);
		}
		return diskStageStorageUnits;
	}

	/**
	 * Return client names
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public synchronized String[] getClients(boolean refresh) {

		// For clients, policies and schedules, a non-null cache is returned whatever refresh says.
		// Only PoliciesChangeAdapter resets clients, and it resets only clients.
		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (clients == null) {

			// make sure we have a policies model
			//
			openPoliciesModel();

			// try to munch on the data currently in the model -- if it is
			// not available (model state != loaded) then go get it from the
			// policies model (uses shared callback & one policies model obj)
			//
			if (policiesModel.getModelState() == 2) {
				// When the shared model state is 2, its current data is used directly with no
				// server round trip.
				debugPrint("--getClients(): obtaining unique client list");
				String[] uuItems = policiesModel.getUniqueClientNames();
				clients = new String[uuItems.length];
				System.arraycopy(uuItems, 0, clients, 0, uuItems.length);
			} else {
				getData(CLIENTS, refresh, null);
			}

			// if interrupted while fetching, clear the data so we don't cache partial
			//
			if (loadInterrupted == true) {
				clients = null;
			}
		} else {
			debugPrint("returning clients from cache");
		}
		return clients;
	}

	/**
	 * Return policies
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public synchronized String[] getPolicies(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (policies == null) {

			// make sure we have a policies model
			//
			openPoliciesModel();

			// try to gather the data currently in the model -- if it is
			// not available (model state != loaded) then go get it from the
			// policies model (uses shared callback & one policies model obj)
			//
			if (policiesModel.getModelState() == 2) {
				debugPrint("--getPolicies(): obtaining policies list");
				String[] pItems = policiesModel.getPolicyNames();
				policies = new String[pItems.length];
				System.arraycopy(pItems, 0, policies, 0, pItems.length);
			} else {
				getData(POLICIES, refresh, null);
			}

			// if interrupted while fetching, clear the data so we don't cache partial
			//
			if (loadInterrupted == true) {
				policies = null;
			}
		} else {
			debugPrint("returning policies from cache");
		}
		return policies;
	}

	/**
	 * Return RobotInfo objects (condensed)
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public vrts.nbu.admin.icache.RobotInfo[] getCondensedRobotInfo(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && condensedRobotInfos != null) {
			debugPrint("returning condensed RobotInfos from cache");
		} else {
			getData(CONDENSED_ROBOT_INFO, refresh, null);
		}
		return condensedRobotInfos;
	}

	/**
	 * Return whether the specified robot has MAPs
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 *
	 * Returns MAPS_PRESENT, MAPS_ABSENT or ERROR_OCCURRED.
	 */
	public int hasMAPs(boolean refresh, String robotNum) {

		// robotNum must be a decimal integer string, or new Integer throws NumberFormatException.
		loadInterrupted = false;

		// return values from the cache if they are available
		//
		Integer robotNumber = new Integer(robotNum);
		if (!refresh && hashHasMAPs.containsKey(robotNumber)) {
			debugPrint("returning MAPsExist from cache");
		} else {
			getData(ROBOT_MAPS, refresh, robotNumber);
		}
		Integer hasMAPs = (Integer) hashHasMAPs.get(robotNumber);
		// ERROR_OCCURRED is returned whenever no entry was cached: the robot was not found, the
		// query failed, the load was interrupted, or the output was too short.
		return hasMAPs != null ? hasMAPs.intValue() : ERROR_OCCURRED;
	}

	/**
	 * Return MAPs for the specified robot
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public int getMAPsForRobot(boolean refresh, String robotNum) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		Integer robotNumber = new Integer(robotNum);
		if (!refresh && hashMAPs.containsKey(robotNumber)) {
			debugPrint("returning MAPs from cache");
		} else {
			getData(ROBOT_MAPS, refresh, robotNumber);
		}
		Integer mapsCount  = (Integer) hashMAPs.get(robotNumber);
		return mapsCount != null ? mapsCount.intValue() : ERROR_OCCURRED;
	}

    /**
     * Return MAP names for the specified ACS robot
     * @param refresh true to force a fetch from the server
     * @param robotNum the robot number
     */
    public String[] getACSRobotMAPs(boolean refresh, String robotNum) {
		loadInterrupted = false;
		Integer robotNumber = new Integer(robotNum);
		if (!refresh && hashACSMAPs.containsKey(robotNumber)) {
			debugPrint("returning MAPs from cache");
		} else {
			getData(ACS_ROBOT_MAPS, refresh, robotNumber);
		}
		return (String []) hashACSMAPs.get(robotNumber);
    }            

	/**
	 * General routine to find the MediaManagerInfo corresponding to the given
	 * robot key.
	 */
	private MediaManagerInfo findMMInfo(String robotKey) {

		// if global info is missing, can't do anything
		//
		if (globalInfo == null) {
			return null;
		}

		// find the robot info
		//
		vrts.nbu.admin.icache.RobotInfo ri = globalInfo.getRobotInfo(robotKey);
		MediaManagerInfo mmi;

		// make sure we found the robot and pullout the media manager info
		//
		if (ri == null) {
			mmi = null;
			String msg = Util.format(FMT_ERROR_ROBOT_NOT_FOUND, robotKey);
			// An unknown robot key shows an error dialog as well as returning null.
			displayErrorMessage(msg);
		} else {
			String volumeDatabaseHost = ri.getVolumeDatabaseHost();
			mmi = (MediaManagerInfo) hashMMInfo.get(volumeDatabaseHost);
		}
		return mmi;
	}

	/**
	 * Return volume groups for the given robot
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getVolumeGroups(boolean refresh, String robotKey) {

		loadInterrupted = false;

		// make sure we have the volume groups cached
		//
		if (refresh == true || hashMMInfo.isEmpty()) {
			getData(VOLUME_GROUPS, refresh, null);
		} else {
			debugPrint("returning volume groups from cache");
		}
		if (loadInterrupted == true) {
			return null;
		}

		// sort out the given robot
		//
		MediaManagerInfo mmi = findMMInfo(robotKey);
		if (mmi == null) {
			debugPrint("getVolumeGroups: mediaManagerInfo was found null");
			return null;
		}

		// make sure the media manager has some volume groups defined
		//
		VolumeGroupInfo[] vgiList = mmi.getVolumeGroups();
		if (vgiList == null || vgiList.length == 0) {
			return null;
		}

		// pull out the names
		//
		String[] nameList = new String[vgiList.length];
		for(int i=0; i<vgiList.length; i++) {
			nameList[i] = vgiList[i].getVolumeGroupName();
		}
		return nameList;
	}

	/**
	 * Return filtered volume groups for the given robot (filtered list has
	 * the volume groups associated with the robot, not just all volume
	 * groups in the master server's volume database [see also 'getVolumeGroups']).
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getFilteredVolumeGroups(boolean refresh, String robotKey) {

		loadInterrupted = false;

		// make sure we have the volume groups cached
		//
		if (refresh == true || hashMMInfo.isEmpty()) {
			getData(VOLUME_GROUPS, refresh, null);
		} else {
			debugPrint("returning filtered volume groups from cache");
		}
		if (loadInterrupted == true) {
			return null;
		}

		// sort out the given robot
		//
		MediaManagerInfo mmi = findMMInfo(robotKey);
		if (mmi == null) {
			debugPrint("getFilteredVolumeGroups: mediaManagerInfo was found null");
			return null;
		}

		// make sure the media manager has some volume groups defined
		//
		VolumeGroupInfo[] vgiList = mmi.getVolumeGroups();
		if (vgiList == null || vgiList.length == 0) {
			return null;
		}

		// pull out the names
		//
		Vector nameList = new Vector(vgiList.length);
		for (int i=0; i<vgiList.length; i++) {

			// only add the name if the robot key matches the one
			// given
			//
			if (robotKey.equals(vgiList[i].getRobotNumber())) {
				nameList.add(vgiList[i].getVolumeGroupName());
			}
		}
		String[] nArray = null;
		// When no group matches the robot, null is returned rather than an empty array.
		if (nameList.size() > 0) {
			nArray = new String[nameList.size()];
			nameList.toArray(nArray);
		}
		return nArray;
	}

	/**
	 * Return volume pools for the given robot
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getVolumePools(boolean refresh, String robotKey) {

		loadInterrupted = false;

		// make sure we have the volume pools cached
		//
		if (refresh == true || hashMMInfo.isEmpty()) {
			getData(VOLUME_POOLS, refresh, null);
		} else {
			debugPrint("returning volume pools from cache");
		}
		if (loadInterrupted == true) {
			return null;
		}

		// sort out the given robot
		//
		MediaManagerInfo mmi = findMMInfo(robotKey);
		if (mmi == null) {
			debugPrint("getVolumePools: mediaManagerInfo was found null");
			return null;
		}

		// make sure the media manager has some volume pools defined
		//
		VolumePoolInfo[] vpiList = mmi.getVolumePools();
		if (vpiList == null || vpiList.length == 0) {
			return null;
		}

		// pull out the names (leaving pool number 0 out of the list)
		//
		String[] pNames = new String[vpiList.length-1];
		int cnt = 0;
		for(int i=0; i<vpiList.length; i++) {
			if (vpiList[i].getPoolNumber() != 0) {
				pNames[cnt++] = vpiList[i].getVolumePoolName();
			}
		}
		return pNames;
	}

	/**
	 * Return VM pools from SUs
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getVMPoolsFromSU(boolean refresh, String suName) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && hashSUVMPool.containsKey(suName)) {
			debugPrint("returning VM pools for SU "+suName+" from cache");
		} else {
			getData(VM_POOLS_FROM_SU, refresh, suName);
		}
		return (String[]) hashSUVMPool.get(suName);
	}

	/**
	 * Return schedules
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public synchronized String[] getSchedules(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (schedules == null) {

			// make sure we have a policies model
			//
			openPoliciesModel();

			// try to gather the data currently in the model -- if it is
			// not available (model state != loaded) then go get it from the
			// policies model (uses shared callback & one policies model obj)
			//
			if (policiesModel.getModelState() == 2) {
				debugPrint("--getPolicies(): obtaining policies list");
				String[] sItems = uniqueStringArrayFromCollection(policiesModel.getScheduleList());
				schedules = new String[sItems.length];
				System.arraycopy(sItems, 0, schedules, 0, sItems.length);
			} else {
				getData(SCHEDULES, refresh, null);
			}

			// if interrupted while fetching, clear the data so we don't cache partial
			//
			if (loadInterrupted == true) {
				schedules = null;
			}


		} else {
			debugPrint("returning policies from cache");
		}
		return schedules;
	}

	/**
	 * Return max copies
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public Integer getMaxCopies(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && maxCopies != null) {
			debugPrint("returning maxCopies from cache");
		} else {
			getData(MAX_COPIES, refresh, null);
		}
		return maxCopies;
	}

	/**
	 * Return the retention level list
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public RetentionLevelList getRetentionLevelList(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && rlList != null) {
			debugPrint("returning maxCopies from cache");
		} else {
			getData(RET_LEVEL_LIST, refresh, null);
		}
		return rlList;
	}

	/**
	 * Return catalog paths
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getCatalogPaths(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && paths != null) {
			debugPrint("returning catalogPaths from cache");
		} else {
			getData(CATALOG_PATHS, refresh, null);
		}
		return paths;
	}

	/**
	 * Return the gender information (synchronized, fetched without the busy worker)
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public synchronized HostGenderInfo getGenderInfo(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && hostGenderInfo != null) {
			debugPrint("returning hostGenderInfo from cache");
		} else {
			// This runs on the caller's thread, without the busy worker or lockObj, so it cannot
			// be interrupted through loadInterrupted.
			fetchGenderInfo();
		}
		return hostGenderInfo;
	}

	/**
	 * Return the profile triplets
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String[] getTriplets(boolean refresh) {

		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && triplets != null) {
			debugPrint("returning profiles from cache");
		} else {
			getData(PROFILE_NAME_TRIPLETS, refresh, null);
		}
		return triplets;
	}

	/**
	 * Method that returns sessions array for the given input triplet name.
	 *
	 * @param tripletName : name of the triplet (profile) for which corresponding
	 * 						sessions will be returned.
	 * @return Array of sessions corresponding to the given triplet.
	 *
	 * @see #getTriplets(boolean)
	 */
	public String[] getSessions(String tripletName) {

		// The triplets are loaded lazily on first use. A failed load leaves tripletsHash null, and
		// an empty array is returned.
		if (triplets == null) {
			getTriplets(false);
		}

		Object[] value = tripletsHash != null ? (Object[]) tripletsHash.get(tripletName) : null;
		if (value != null) {
			Vector sessions = (Vector) value[0];
			if (sessions.size() > 0) {
				return (String[]) sessions.toArray(new String[sessions.size()]);
			}
		}
		return new String[0];

	}

	/**
	 * Method that returns unique vault names available on the master server.
	 * Note: These are just unique vault names, doesn't necessarily indicate that the names
	 *       are valid, soles purpose of returning this list is to help user to provide a 
	 *       valid vault name.
	 *
	 * @return Array of unique vault names.
	 *
	 * @see #getTriplets(boolean)
	 */
	public String[] getVaultNames(boolean refresh) {
		loadInterrupted = false;

		// return values from the cache if they are available
		//
		if (!refresh && vaultNames != null) {
			debugPrint("returning profiles from cache");
		} else {
			getData(PROFILE_NAME_TRIPLETS, refresh, null);
		}

		return vaultNames;
	}

	/**
	 * Return the NetBackup bin path (fetched without the busy worker)
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String getNBBinPath(boolean refresh) {
		if (!refresh && nbBinPath != null) {
			debugPrint("returning getNBBinPath from cache");
		} else {
			// This runs on the caller's thread. On failure the old path values are kept, and a
			// null path is fetched again on the next call.
			fetchPaths();
		}
		return nbBinPath;
	}

	/**
	 * Return whether or not the server is a business server
	 */
	public boolean isBusinessServer() {

		boolean b = false;
		try {
			// Any PortalException is reported as false.
			b = serverPortal_.getHostAttrPortal().isBS(uiArgSup.getServerName());
		} catch (PortalException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * Return the release number for the given server
	 * @return the release number for the given server
	 */
	public int getReleaseNumber(String serverName) {

		int n = 0;
		try {
			// Any PortalException gives 0.
			n = serverPortal_.getHostAttrPortal().getReleaseNumber(serverName);
		} catch (PortalException e) {
			e.printStackTrace();
		}
		return n;
	}

	/**
	 * Return the NetBackup admincmd path (fetched without the busy worker)
	 *
	 * If called with refresh == false:
	 *  - returns data from level if available
	 *  - caches the data otherwise
	 */
	public String getNBAdmincmdPath(boolean refresh) {

		if (!refresh && nbAdmincmdPath != null) {
			debugPrint("returning getNBAdmincmdPath from cache");
		} else {
			fetchPaths();
		}
		return nbAdmincmdPath;
	}

	/**
	 * Method that caches all the data that can be manually activated
	 *
	 * @param whatToCache definition of the data to cache in the format:
	 * (i.e. Object[][]) { ... { DATA_CONSTANT, ARGUMENT }, ... }
	 * @return true if interrupted while caching, false otherwise
	 */
	public boolean cacheData(Object[][] whatToCache) {

		// reset load interrupted flag
		//
		loadInterrupted = false;

		// initialize variables
		//
		forceRefresh = false;
		// Cache loads never force a refresh, so StorageUnitInfo, GlobalInfo, MediaManagerInfo and
		// MAP data already held are kept.
		exception = null;
		errorCode = 0;
		this.whatToCache = whatToCache;

		// The same handshake as getData, except that the worker argument is this manager itself.
		// startWork checks for that argument to run the whole whatToCache list.
		runLoadWorker(whatData, this);
		return loadInterrupted;
	}

	/**
	 * Method that caches the commonly used data (only once)
	 */
	public boolean cacheCommonData() {

		if (!alreadyCached) {
			// The flag is set before the load starts. A second call returns false without
			// retrying, even if the first load was interrupted.
			alreadyCached = true;
			
			Object[][] whatToCache = {
				{ new Integer(MEDIA_SERVERS), null },
				{ new Integer(STORAGE_UNITS), null },
				{ new Integer(POLICIES), null },
				{ new Integer(SCHEDULES), null },
				{ new Integer(CLIENTS), null },
				{ new Integer(MAX_COPIES), null },
				{ new Integer(RET_LEVEL_LIST), null },
				{ new Integer(CATALOG_PATHS), null },
				{ new Integer(VOLUME_GROUPS), null },
				{ new Integer(VOLUME_POOLS), null },
				{ new Integer(GENDER_INFO), null },
			};
			
			debugPrint("Caching common data...");
			return cacheData(whatToCache);
		}
		return false;
	}

	/**
	 * Forced load method: runs the fetch through the busy worker and waits
	 * for it to complete
	 */
	private void getData(int whatData, boolean forceRefresh, Object obj) {

		// initialize variables
		//
		this.whatData = whatData;
		// The obtain* helpers read this field to decide whether data they already hold is fetched
		// again.
		this.forceRefresh = forceRefresh;
		exception = null;
		errorCode = 0;

		runLoadWorker(whatData, obj);
	}

	/**
	 * The client, policy or schedule names of the policies model, read on the event thread: the
	 * model is filled there, and reading it elsewhere races with the filling.
	 */
	private String[] modelNames(final int what) {
		final String[][] names = new String[1][];
		Runnable read = new Runnable() {
			public void run() {
				if (what == CLIENTS) {
					names[0] = policiesModel.getUniqueClientNames();
				} else if (what == POLICIES) {
					names[0] = policiesModel.getPolicyNames();
				} else {
					names[0] = uniqueStringArrayFromCollection(policiesModel.getScheduleList());
				}
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			read.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(read);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException e) {
				debugPrint(16, "reading the policies model failed: " + e.getCause());
			}
		}
		return (names[0] == null) ? new String[0] : names[0];
	}

	/**
	 * Runs the load worker behind the view's busy bar and returns when it is done. On the event
	 * thread the wait keeps handling events (a secondary loop): the policy, schedule and client
	 * lists arrive on that thread, so a plain wait there would never end. Elsewhere the worker's
	 * notifyAll ends the wait. Panels load from their own threads too, so the worker fetches the
	 * item its requester asked for, not whatever the shared whatData holds by then.
	 */
	private void runLoadWorker(final int what, Object arg) {
		final BaseMgmt mgmt = (BaseMgmt) vaultInfoAgent.getSelectedMgmtObject();
		final boolean[] done = { false };
		final BusyWorker worker = new BusyWorker() {
			public Object startWork(Object argument) {
				synchronized (lockObj) {
					whatData = what;
					try {
						return loadWorker.startWork(argument);
					} finally {
						done[0] = true;
						lockObj.notifyAll();
					}
				}
			}

			public void workFinished(Object result) {
				loadWorker.workFinished(result);
			}

			public void workInterrupted() {
				loadWorker.workInterrupted();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			final SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			mgmt.startBusyWorker(new BusyWorker() {
				public Object startWork(Object argument) {
					try {
						return worker.startWork(argument);
					} finally {
						// posted, so it runs only once the loop below handles events
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								loop.exit();
							}
						});
					}
				}

				public void workFinished(Object result) {
					loadWorker.workFinished(result);
				}

				public void workInterrupted() {
					loadWorker.workInterrupted();
				}
			}, arg);
			loop.enter();
			return;
		}
		synchronized (lockObj) {
			// The worker's fetchData blocks on lockObj until wait() below releases it, so its
			// notifyAll cannot come before this thread waits. Another request's notifyAll does not
			// end the wait.
			mgmt.startBusyWorker(worker, arg);
			try {
				while (!done[0]) {
					lockObj.wait();
				}
			} catch (InterruptedException e) {
				debugPrint("---interrupted, ignored.");
			}
		}
	}

	/**
	 * Fetches each data item listed in 'whatToCache'
	 */
	private void fetchCacheData() {

		// do each fetch based on the load conditions supplied in
		// 'whatToCache'
		//
		for(int i=0; i<whatToCache.length; i++) {
			// fetchData switches on the whatData field rather than a parameter, so the field must
			// be set before each item is fetched.
			whatData = ((Integer) whatToCache[i][0]).intValue();

			fetchData(whatToCache[i][1]);
			// An interrupt stops the list at the current item. Later items are not fetched, and
			// the caller learns this from cacheData's return value.
			if (loadInterrupted) {
				return;
			}
		}
	}

	/**
	 * Return the load interrupted flag
	 */
	public boolean getLoadInterrupted() {
		return loadInterrupted;
	}

	/**
	 * Overall block to perform the fetches (used by worker)
	 */
	private void fetchData(Object arg) {
		// This holds the same monitor the requester waits on. The notifyAll at the end of this
		// block wakes getData or cacheData, so every path through the switch must reach it.
		synchronized (lockObj) {
			switch (whatData) {
				case MEDIA_SERVERS:
					fetchMediaServers();
					break;
				case CATALOG_MEDIA_SERVERS:
					fetchCatalogMediaServers();
					break;
				case STORAGE_UNITS:
					fetchStorageUnits();
					break;
				case CONDENSED_ROBOT_INFO:
					fetchCondensedRootInfo();
					break;
				case ROBOT_NAMES:
					// ROBOT_NAMES and VAULT_XML are accepted but fetch nothing. The requester is
					// still notified.
					break;
				case POLICIES:
					fetchPolicies();
					break;
				case SCHEDULES:
					fetchSchedules();
					break;
				case CLIENTS:
					fetchClients();
					break;
				case VOLUME_GROUPS:
					fetchVolumeGroups();
					break;
				case VOLUME_POOLS:
					fetchVolumePools();
					break;
				case VM_POOLS_FROM_SU:
					fetchVMPoolsFromSU((String) arg);
					break;
				case RET_LEVEL_LIST:
					fetchRetentionLevelList();
					break;
				case MAX_COPIES:
					fetchMaxCopies();
					break;
				case CATALOG_PATHS:
					fetchCatalogPaths();
					break;
				case GENDER_INFO:
					fetchGenderInfo();
					break;
				case ROBOT_MAPS:
					fetchMAPsForRobot((Integer) arg);
					break;
                case ACS_ROBOT_MAPS:
                    fetchMAPsForACSRobot((Integer) arg);
                    break;
				case PROFILE_NAME_TRIPLETS:
					fetchProfileTriplets();
					break;
				case VAULT_XML:
					break;
				default:
					// An unknown code only logs at level 16. The notify below still releases the
					// requester.
					debugPrint(16, "Unsupported data requested from VaultDataManager: "+whatData);
					break;
			}

			// wake up the waiting requester
			//
			lockObj.notifyAll();
		}
	}

	/**
	 * Get the media servers
	 */
	private void fetchMediaServers() {
		debugPrint("fetching media servers");
		NBData nbData = new NBData(uiArgSup, uiArgSup.getFrame());

		// This always fetches again, regardless of forceRefresh.
		mediaServers = nbData.getMediaHostList();
		if (loadInterrupted) {
			mediaServers = null;
		}
		debugPrint("fetching media servers done:");
		debugPrintArray(mediaServers);
	}

	/**
	 * Get the catalog media servers
	 */
	private void fetchCatalogMediaServers() {
		debugPrint("fetching catalog media servers");
		obtainStorageUnitInfos();
		if (loadInterrupted) {
			catalogMediaServers = null;
			debugPrint("fetching catalog media servers interrupted!!");
			return;
		}
		debugPrint("fetching catalog media servers done:");
		debugPrintArray(catalogMediaServers);
	}

	/**
	 * Method that filters media servers having SUs for the given robot.
	 */
	private void filterCatalogMediaServers(VaultRobotInfo ri) {

		if (storageUnitInfos == null || storageUnitInfos.length==0) {
			catalogMediaServers = null;
			return;
		}

		// pull out the robot number and type
		//
		int rn = ri.getRobotNumber();
		String rt = ri.getRobotType();

		// go through the status list, pulling out the media server name
		//
		Vector vRet = new Vector(storageUnitInfos.length);
		for (int i=0; i<storageUnitInfos.length; ++i) {
			StorageUnitInfo sui = storageUnitInfos[i];
			Integer riInt;
			// NOTE: if no robot number, don't include the SU in the returned list
			if ((riInt = sui.getRobotNumber()) == null || riInt.intValue() != rn) {
				continue;
			}
			if (!rt.equals(sui.getRobotTypeDisplayName(false))) {
				continue;
			}
			String mediaServer = sui.getMediaServerName();
			// These use the same VectorSorter flags as uniqueStringArrayFromCollection.
			VectorSorter.addSortedElement(vRet, mediaServer, true, false);
		}
		if (vRet.size() > 0) {
			catalogMediaServers = new String[vRet.size()];
			vRet.toArray(catalogMediaServers);
		} else {
			catalogMediaServers = null;
		}
	}

	/**
	 * Get the storage units
	 */
	private void fetchStorageUnits() {
		debugPrint("fetching storage units");

		obtainStorageUnitInfos();

		// don't stuff cache if we've been interrupted
		//
		if (loadInterrupted) {
			storageUnits = null;
			diskStorageUnits = null;
			diskStageStorageUnits = null;
			debugPrint("fetching storage units interrupted!!");
			return;
		}

		// cycle through the storage unit infos, sorting them based on the storage
		// unit type
		//
		if (storageUnitInfos != null && storageUnitInfos.length !=0) {
			Vector vMM = new Vector(storageUnitInfos.length);
			Vector vDisk = new Vector(storageUnitInfos.length);
			Vector vDiskStage = new Vector(storageUnitInfos.length);
			for (int i=0; i<storageUnitInfos.length; ++i) {
				// Disk stage is tested first, so a unit that reports both disk stage and disk goes
				// only into diskStageStorageUnits.
				if (storageUnitInfos[i].isDiskStaging()) {
					vDiskStage.add(storageUnitInfos[i].getLabel());
				} else if (storageUnitInfos[i].isDiskType()) {
					vDisk.add(storageUnitInfos[i].getLabel());
				} else {
					vMM.add(storageUnitInfos[i].getLabel());
				}
			}

			// set up media manager storage unit array
			//
			if (vMM.size() > 0) {
				storageUnits = new String[vMM.size()];
				vMM.toArray(storageUnits);
			} else {
				// When some storage units exist, categories with no members get empty arrays. When
				// none exist at all, all three lists are null.
				storageUnits = new String[0];
			}

			// set up disk storage unit array
			//
			if (vDisk.size() > 0) {
				diskStorageUnits = new String[vDisk.size()];
				vDisk.toArray(diskStorageUnits);
			} else {
				diskStorageUnits = new String[0];
			}

			// set up disk stage storage unit array
			//
			if (vDiskStage.size() > 0) {
				diskStageStorageUnits = new String[vDiskStage.size()];
				vDiskStage.toArray(diskStageStorageUnits);
			} else {
				diskStageStorageUnits = new String[0];
			}
		} else {
			storageUnits = null;
			diskStorageUnits = null;
			diskStageStorageUnits = null;
		}
		debugPrint("fetching storage units done.\nMM:");
		debugPrintArray(storageUnits);
		debugPrint("disk:");
		debugPrintArray(diskStorageUnits);
		debugPrint("disk stage:");
		debugPrintArray(diskStageStorageUnits);
	}

	/**
	 * Get clients from the policies model
	 */
	private void fetchClients() {
		debugPrint("fetching clients");
		openPoliciesModel();

		// load up the client/policies list -- if interrupted clear the buffer (so we
		// don't set clients to partial list)
		//
		synchronized(lockObjPolicies) {
			debugPrint("---entered lockObjPolicies's sync block:"+Thread.currentThread()+
					(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
			
			Subject subject = uiArgSup.getSubject();
			// PoliciesCallback notifies lockObjPolicies when the load succeeds, fails or is
			// interrupted.
			PolicyPortal.loadModelData(policiesModel, subject, uiArgSup, new PoliciesCallback());

			try {
				// The thread waits only while the state is 1. Any other state after loadModelData
				// reads the model at once.
				if (policiesModel.getModelState() == 1) {
					debugPrint("--lockObjPolicies: entering wait");
					lockObjPolicies.wait();
					debugPrint("--lockObjPolicies: came out of wait");
				}
			} catch (InterruptedException e) {
				debugPrint("---lockObjPolicies: interrupted, ignored.");
			}
		}
		debugPrint("--came out of  lockObjPolicies sych block");

		if (loadInterrupted == true) {
			debugPrint("interrupted getting clients: using defaults");
			clients = null;
		} else {

			// extract ordered items from the model: don't use model directly
			//
			debugPrint("--fetchClients(): obtaining unique client list");
			String[] uuItems = modelNames(CLIENTS);
			clients = new String[uuItems.length];
			// This is a copy, so later changes in the model do not alter the cached array.
			System.arraycopy(uuItems, 0, clients, 0, uuItems.length);
		}
		debugPrint("fetching clients done:");
		debugPrintArray(clients);
	}

	/**
	 * Get policies from the policies model
	 */
	private void fetchPolicies() {
		debugPrint("fetching policies");
		openPoliciesModel();

		// load up the client/policies list -- if interrupted clear the buffer (so we
		// don't set policies to partial list)
		//
		synchronized(lockObjPolicies) {
			debugPrint("---entered lockObjPolicies's sync block:"+Thread.currentThread()+
					(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
			
			Subject subject = uiArgSup.getSubject();
			PolicyPortal.loadModelData(policiesModel, subject, uiArgSup, new PoliciesCallback());
			
			try {
				if (policiesModel.getModelState() == 1) {
					debugPrint("--lockObjPolicies: entering wait");
					lockObjPolicies.wait();
					debugPrint("--lockObjPolicies: came out of wait");
				}
			} catch (InterruptedException e) {
				debugPrint("---lockObjPolicies: interrupted, ignored.");
			}
		}
		debugPrint("--came out of  lockObjPolicies sych block");

		if (loadInterrupted == true) {
			debugPrint("interrupted getting policies: using defaults");
			policies = null;
		} else {

			// extract ordered items from the model: don't use model directly
			//
			debugPrint("--fetchPolicies(): obtaining policies list");
			String[] pItems = modelNames(POLICIES);
			policies = new String[pItems.length];
			System.arraycopy(pItems, 0, policies, 0, pItems.length);
		}
		debugPrint("fetching policies done:");
		debugPrintArray(policies);
	}

	/**
	 * Get Robot info
	 */
	private void fetchCondensedRootInfo() {
		debugPrint("fetching condensed robot info");
		obtainGlobalInfo();
		if (loadInterrupted) {
			condensedRobotInfos = null;
			return;
		}
		if (globalInfo == null) {
			condensedRobotInfos = null;
			debugPrint("fetchCondensedRootInfo(): globalInfo was found null");
			return;
		}
		condensedRobotInfos = globalInfo.getCondensedRobotInfo();
		debugPrint("fetching condensed robot info done!");
	}

	/**
	 * Get Volume Groups
	 */
	private void fetchVolumeGroups() {
		debugPrint("fetching volume groups");
		obtainGlobalInfo();
		if (loadInterrupted) {
			// An interrupt drops globalInfo itself, so the next request fetches it again even
			// without refresh.
			globalInfo = null;
			return;
		}
		if (globalInfo == null) {
			debugPrint("fetchVolumeGroups(): globalInfo was found null");
			return;
		}
		obtainMediaManagerInfos();
		if (loadInterrupted) {
			hashMMInfo.clear();
			return;
		}
		debugPrint("fetching volume groups done:");
	}

	/**
	 * Get Volume Pools
	 */
	private void fetchVolumePools() {
		debugPrint("fetching volume pools");
		obtainGlobalInfo();
		if (loadInterrupted) {
			globalInfo = null;
			return;
		}
		if (globalInfo == null) {
			debugPrint("fetchVolumePools(): globalInfo was found null");
			return;
		}
		obtainMediaManagerInfos();
		if (loadInterrupted) {
			hashMMInfo.clear();
			return;
		}
		debugPrint("fetching volume pools done");
	}

	/**
	 * Obtain the MAPs information for the robot with the specified robot number
	 */
	private void fetchMAPsForRobot(Integer robotNumber) {
		debugPrint("fetching Robot Maps");
		obtainGlobalInfo();
		
		if (loadInterrupted) {
			globalInfo = null;
			return;
		}
		
		if (globalInfo == null) {
			debugPrint("fetchMAPsForRobot(): globalInfo was found null");
			return;
		}
		
		obtainRobotMAPs(robotNumber);
		
		if (loadInterrupted) {
			// The MAP data for every robot is cleared here, not just the one requested, so all
			// robots are fetched again on their next call.
			hashMAPs.clear();
			hashHasMAPs.clear();
			return;
		}
		debugPrint("fetching Robot Maps done:");
	}

    /**
     * Obtain the MAPs information for the ACS robot with the specified robot number
     */
    private void fetchMAPsForACSRobot(Integer robotNumber) {
        
		debugPrint("fetching Robot Maps");
		obtainGlobalInfo();
	
		if (loadInterrupted) {
			globalInfo = null;
			return;
		}
	
		if (globalInfo == null) {
			debugPrint("fetchMAPsForACSRobot(): globalInfo was found null");
			return;
		}
	
		obtainACSRobotMAPs(robotNumber);
	
		if (loadInterrupted) {
			hashACSMAPs.clear();
			return;
		}
		debugPrint("fetching Robot Maps done:");
	}        

	/**
	 * Get schedules from the policies model
	 */
	private void fetchSchedules() {
		debugPrint("fetching schedules");
		openPoliciesModel();

		// load up the client/policies list -- if interrupted clear the buffer (so we
		// don't set schedule to partial list)
		//
		synchronized(lockObjPolicies) {
			debugPrint("---entered lockObjPolicies's sync block:"+Thread.currentThread()+
					(SwingUtilities.isEventDispatchThread() ? " EVD thread" : " worker thread"));
			
			Subject subject = uiArgSup.getSubject();
			PolicyPortal.loadModelData(policiesModel, subject, uiArgSup, new PoliciesCallback());
			
			try {
				if (policiesModel.getModelState() == 1) {
					debugPrint("--lockObjPolicies: entering wait");
					lockObjPolicies.wait();
					debugPrint("--lockObjPolicies: came out of wait");
				}
			} catch (InterruptedException e) {
				debugPrint("---lockObjPolicies: interrupted, ignored.");
			}
		}
		debugPrint("--came out of  lockObjPolicies sych block");

		if (loadInterrupted == true) {
			debugPrint("interrupted getting schedules: using defaults");
			schedules = null;
		} else {

			// extract ordered items from the model: don't use model directly
			//
			debugPrint("--fetchClients(): obtaining unique schedules list");
			String[] sItems = modelNames(SCHEDULES);
			schedules = new String[sItems.length];
			System.arraycopy(sItems, 0, schedules, 0, sItems.length);
		}
		debugPrint("fetching schedules done:");
		debugPrintArray(schedules);
	}

	/**
	 * Method that extracts a sorted array of unique node strings from
	 * a collection of BackupPolicyNode objects.
	 *
	 * @param coll the collection to extract unique names from
	 * @return an array of unique, sorted strings
	 */
	private String[] uniqueStringArrayFromCollection(Collection coll) {

		// The loop counts by size() while advancing the iterator. Every element must be a
		// BackupPolicyNode.
		Vector v = new Vector();
		Iterator iter = coll.iterator();
		for (int i=0; i<coll.size(); i++) {
			BackupPolicyNode bpt = (BackupPolicyNode) iter.next();
			VectorSorter.addSortedElement(v, bpt.getNodeString(), true, false);
		}
		String[] strArray = new String[v.size()];
		v.toArray(strArray);
		return strArray;
	}

	/**
	 * Get VMPools from SU
	 */
	private void fetchVMPoolsFromSU(String suName) {

		// request the VM pool info for the storage unit
		//
		debugPrint("fetching VM pools from SU: "+suName);

		try {
			sr = srPool.popServerRequest();
			srp = sr.getVmPoolListFromSU(suName, uiArgSup.getServerName());
		} catch (ServerException e) {
			VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, e);
			// An empty array is cached on error so that calls without refresh do not query again.
			// An interrupt removes the entry instead.
			hashSUVMPool.put(suName, new String[0]);
			srp = null;
		} finally {
			// The request always goes back to the pool, even on failure. Clearing sr afterwards
			// keeps interruptServerRequest from stopping a request that now belongs to the pool.
			releaseServerRequest();
		}

		if (loadInterrupted == true) {
			hashSUVMPool.remove(suName);
			return;
		}

		// the request failed: nothing to parse
		//
		if (srp == null) {
			return;
		}

		// parse the pool names
		//
		if (srp.statusCode == 0) {
			String[] out = srp.dataFromServer;
			String[] pNames = new String[out.length];
			for (int i=0; i<out.length; ++i) {
				StringTokenizer st = new StringTokenizer(out[i]);
				// The first two tokens are skipped, and the third whitespace-separated token of
				// each line is the pool name.
				st.nextToken();
				st.nextToken();
				pNames[i] = st.nextToken();
			}
			hashSUVMPool.put(suName, pNames);
		} else {

			// handle the error
			//
			VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, srp);
			hashSUVMPool.put(suName, new String[0]);
		}
		debugPrint("fetching VM pools from SU: "+suName+" done:");
		debugPrintArray((String[]) hashSUVMPool.get(suName));
	}

	/**
	 * Get max copies from the server
	 */
	private void fetchMaxCopies() {
		debugPrint("fetching maxCopies");
		try {
			sp = new ServerPacket(0, null, null, new Object[] { serverPortal_.getConfigAgent().fetchConfigList(true) });
		} catch (PortalException e) {
			sp = new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
		}
		if (loadInterrupted) {
			maxCopies = null;
			debugPrint("fetching maxCopies interrupted!!");
			return;
		}

		// make sure we got the max copies back ok
		//
		if (sp.getException() != null || sp.getStatusCode() != 0) {
			// Status 227 clears maxCopies without showing an error dialog.
			if (sp.getStatusCode() != 227) {
				VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), null, sp);
			}
			maxCopies = null;
		} else {
			ConfigInfo ci = (ConfigInfo) sp.getObjects()[0];
			maxCopies = new Integer(ci.getMaxBackupCopies());
		}
		debugPrint("fetching maxCopies done:"+maxCopies);
	}

	/**
	 * Create retention level list object
	 */
	private void fetchRetentionLevelList() {
		debugPrint("fetching RetentionLevelList");
		try {
			rlList = RetentionLevelList.getInstance((Subject)null, uiArgSup.getServerName());
		} catch (NBUCommandExecutionException e) {
			// Errors are shown only when the load was not interrupted. Stopping the request can
			// make the call fail, and that is not reported.
			if (!loadInterrupted) {
				CommonBaseDialog.displayNBUErrorMessage(uiArgSup.getFrame(), uiArgSup.getFrame().getTitle(), e.statusCode, new String[]{e.errorMessage});
			}
			rlList = null;
			return;
		} catch (ServerException e) {
			if (!loadInterrupted) {
				VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, e);
			}
			rlList = null;
			return;
		}

		// clear cache if we were interrupted
		//
		if (loadInterrupted) {
			rlList = null;
		}
		debugPrint("fetching RetentionLevelList done:"+rlList);
	}

	/**
	 * Get the catalog paths from the server
	 */
	private void fetchCatalogPaths() {
		debugPrint("fetching catalog paths");
		NBSyncData nbSyncData = null;
		// The admincmd path here comes from ServerRequestPool, not from getNBAdmincmdPath.
		nbSyncData = new NBSyncData(serverPortal_, ServerRequestPool.getNbAdminCmdPath());
		try {
			sr = srPool.popServerRequest();
			srp = sr.execCommand(nbSyncData.getCmdLine(uiArgSup.getServerName()), true);
		} catch (ServerException e) {
			VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, e);
			paths = null;
			return;
		} finally {
			releaseServerRequest();
		}

		// don't stuff cache if we've been interrupted
		//
		if (loadInterrupted) {
			paths = null;
			return;
		}
		if (srp.statusCode != 0) {
			VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, srp);
			paths = null;
			return;
		}
		// The packet must be copied into nbSyncData before processSyncData parses it.
		nbSyncData.copyPacket(srp);
		nbSyncData.processSyncData();
		paths = nbSyncData.getIncludePaths();
		debugPrint("fetching catalog paths done:");
		debugPrintArray(paths);
	}

	/**
	 * Obtain the gender from the GenderAgent
	 */
	private void fetchGenderInfo() {
		debugPrint("fetching Gender information");
		sp = serverPortal_.getHostGenderAgent().getHostGenderInfo(true);
		if (loadInterrupted) {
			hostGenderInfo = null;
			return;
		}
		if (sp.getException() != null || sp.getStatusCode() != 0) {
			VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, sp);
			hostGenderInfo = null;
			return;
		}
		hostGenderInfo = (HostGenderInfo) sp.getObjects()[0];
		debugPrint("fetching Gender information done:"+hostGenderInfo);
	}

	/**
	 * Give the forced data refresh flags fetch the storage unit info objects
	 */
	private void obtainStorageUnitInfos() {

		// only fetch the data if forced to do so or it hasn't been
		// fetched yet
		//
		if (!forceRefresh && storageUnitInfos != null) {
			return;
		}

		if (storageUnitAgent == null) {
			storageUnitAgent = serverPortal_.getStorageUnitAgent();
		}
		try {
			sp = new ServerPacket(0, null, null, storageUnitAgent.getStorageUnitList(true));
		} catch (PortalException e) {
			sp = new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
		}
		if (loadInterrupted) {
			storageUnitInfos = null;
			return;
		}
		int statusCode = sp.getStatusCode();
		if (sp.getException() == null && statusCode == 0) {
			storageUnitInfos = (StorageUnitInfo[]) sp.getObjects();
		} else {
			// Status 227 clears the storage unit data without showing an error dialog.
			if (statusCode != 227) {
				VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, sp);
			}
			storageUnitInfos = null;
		}
	}

	/**
	 * Give the forced data refresh flags fetch the global info object
	 */
	private void obtainGlobalInfo() {

		// only fetch the data if forced to do so or it hasn't been
		// fetched yet
		//
		if (!forceRefresh && globalInfo != null) {
			return;
		}

		// get the global information for this server
		//
		hostAgent = serverPortal_.getHostAgent();
		sp = hostAgent.getGlobalInfo(true);
		if (loadInterrupted) {
			globalInfo = null;
			return;
		}
		if (sp.getStatusCode() != 0 || sp.getException() != null) {
			VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, sp);
			// On failure, globalInfo keeps its previous value, which may be null or stale.
			return;
		}
		globalInfo = (GlobalInfo) sp.getObjects()[0];
	}

	/**
	 * Give the forced data refresh flags fetch the media manager info objects
	 */
	private void obtainMediaManagerInfos() {

		// only fetch the data if forced to do so or it hasn't been
		// fetched yet
		//
		if (!forceRefresh && !hashMMInfo.isEmpty()) {
			return;
		}

		// make sure we have a global info object
		//
		if (globalInfo == null) {
			debugPrint("obtainMediaManagerInfos(): globalInfo was found null");
			hashMMInfo.clear();
			return;
		}

		vrts.nbu.admin.icache.RobotInfo[] ri = globalInfo.getRobotInfo();
		if (ri == null) {
			debugPrint("obtainMediaManagerInfos(): robotInfo was found null");
			hashMMInfo.clear();
			return;
		}

		// cycle through the robots, get the media manager info for this
		// robot
		//
		for (int i=0; i<ri.length; ++i) {
			// One request is made per robot, keyed by its volume database host. Robots sharing a
			// host overwrite the same entry.
			String host = ri[i].getVolumeDatabaseHost();
			sp = hostAgent.getMediaManagerInfo(host, forceRefresh);
			if (loadInterrupted) {
				hashMMInfo.clear();
				return;
			}
			if (sp.getStatusCode() != 0 || sp.getException() != null) {
				// A failure for one host is reported and the loop goes on. That host then has no
				// entry, and findMMInfo returns null for its robots.
				VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, sp);
			} else {
				hashMMInfo.put(host, (MediaManagerInfo)sp.getObjects()[0]);
			}
		}
	}

	/**
	 * Give the forced data refresh flags fetch the number of non-empty maps
	 * associated with the given robot
	 */
	private void obtainRobotMAPs(Integer irn) {

		// only fetch the data if forced to do so or it hasn't been
		// fetched yet
		//
		if (!forceRefresh && hashMAPs.containsKey(irn)) {
			return;
		}

		// make sure we have a global info object
		//
		if (globalInfo == null) {
			debugPrint("obtainRobotMAPs(): globalInfo was found null");
			hashMAPs.clear();
			hashHasMAPs.clear();
			return;
		}

		// cycle through the robots until we find the robot info matching
		// the given number
		//
		vrts.nbu.admin.icache.RobotInfo[] ri = globalInfo.getRobotInfo();
		if (ri == null) {
			debugPrint("obtainRobotMAPs(): robotInfo was found null");
			hashMAPs.clear();
			hashHasMAPs.clear();
			return;
		}
		int rn = irn.intValue();
		vrts.nbu.admin.icache.RobotInfo ari = null;
		for (int i=0; i<ri.length; i++) {
			if (ri[i].getRobotNumber() == rn) {
				ari = ri[i];
				break;
			}
		}

		// robot not found
		//
		if (ari == null) {
			return;
		}

		// sort out whether the robot type requires a map
		//
		String rt = ari.getRobotTypeDisplayName().toLowerCase();

		// these robot types are reported as having MAPs without a query
		//
		if (rt.equals("acs") || rt.equals("tlh") || rt.equals("tlm")) {
			// These types store -1 as the MAP count. getMAPsForRobot therefore returns -1 for
			// them, the same value as ERROR_OCCURRED, so hasMAPs is the way to tell them apart.
			hashMAPs.put(new Integer(rn), new Integer(-1));
			hashHasMAPs.put(new Integer(rn), new Integer(MAPS_PRESENT));
			return;
		}

		// only tld and tl8 robots are queried; all others have no MAPs
		//
		if (!rt.equals("tld") && !rt.equals("tl8")) {
			// Robot types other than acs, tlh, tlm, tld and tl8 are recorded as having no MAPs,
			// and no command is run for them.
			hashMAPs.put(new Integer(rn), new Integer(-1));
			hashHasMAPs.put(new Integer(rn), new Integer(MAPS_ABSENT));
			return;
		}

		// get the maps for this robot -- use the change server run
		// vmchange to get robot info (returns directly)
		//
		try {
			sr = srPool.popServerRequest();
			// The vmchange path is quoted so that a bin path containing spaces stays one argument.
			String command = "\""+sr.getVolmgrBinPath()+"vmchange\""+
					" -res -robot_info -rn "+rn+
					" -rt "+rt+
					" -rh "+ari.getRobotHost();
			srp = sr.execCommand(command, true);
		} catch (ServerException e) {
			if (!loadInterrupted) {
				VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, e);
			}
			hashMAPs.clear();
			hashHasMAPs.clear();
			return;
		} finally {
			releaseServerRequest();
		}

		// don't stuff cache if we've been interrupted
		//
		if (loadInterrupted) {
			hashMAPs.clear();
			hashHasMAPs.clear();
			debugPrint("fetching MAPs interrupted!!");
			return;
		}

		if (srp.statusCode == 0) {
			StringTokenizer st = new StringTokenizer(srp.dataFromServer[0]);
			// A line needs more than seven tokens. When it has fewer, or the status is 227, no
			// entry is cached and hasMAPs returns ERROR_OCCURRED.
			if (st.countTokens() > 7) {
				// skip the first six fields
				st.nextToken();
				st.nextToken();
				st.nextToken();
				st.nextToken();
				st.nextToken();
				st.nextToken();
				// The seventh token is the count. For example, a count of 2 stores MAPS_PRESENT
				// and a count of 0 stores MAPS_ABSENT; a non-numeric token throws
				// NumberFormatException.
				Integer nMAPs = new Integer(st.nextToken()); // # maps
				hashMAPs.put(new Integer(rn), nMAPs);
				hashHasMAPs.put(new Integer(rn), nMAPs.intValue() > 0 ? new Integer(MAPS_PRESENT) : new Integer(MAPS_ABSENT));
			}
		} else {
			if (srp.statusCode != 227) {
				VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, srp);
			}
		}
	}

    /**
     * Give the forced data refresh flags fetch the MAP names
     * associated with the given ACS robot
     */
    private void obtainACSRobotMAPs(Integer irn) {

		// only fetch the data if forced to do so or it hasn't been
		// fetched yet
		//
		if (!forceRefresh && hashACSMAPs.containsKey(irn)) {
			return;
		}

		// make sure we have a global info object
		//
		if (globalInfo == null) {
			debugPrint("obtainACSRobotMAPs(): globalInfo was found null");
			hashACSMAPs.clear();
			return;
		}

		// cycle through the robots until we find the robot info matching
		// the given number
		//
		vrts.nbu.admin.icache.RobotInfo[] ri = globalInfo.getRobotInfo();
		if (ri == null) {
			debugPrint("obtainACSRobotMAPs(): robotInfo was found null");
			hashACSMAPs.clear();
			return;
		}
		int rn = irn.intValue();
		vrts.nbu.admin.icache.RobotInfo ari = null;
		for (int i=0; i<ri.length; i++) {
			if (ri[i].getRobotNumber() == rn) {
				ari = ri[i];
				break;
			}
		}

		// robot not found
		//
		if (ari == null) {
			return;
		}

		// only ACS robots are queried for MAPs
		//
		String rt = ari.getRobotTypeDisplayName().toLowerCase();
        String rh = ari.getRobotHostDisplayName();

		if (!rt.equals("acs")) {
			// Non-ACS robots cache an empty array, so later calls without refresh skip the query.
			hashACSMAPs.put(new Integer(rn), new String[0]);
			return;
		}

        if (rt.equals("acs")) {
            // get the maps for this robot using vmchange on the master server
            try {
                sr = srPool.popServerRequest();
                
                final StringBuffer nbUxCmd = new StringBuffer();
                // The vmchange command is wrapped in bprsh to the master server name and passed as
                // one quoted argument.
                nbUxCmd.append(sr.getNBAdmincmdPath()).append("bprsh ").append(uiArgSup.getServerName());
                
                nbUxCmd.append(" \"").append(sr.getVolmgrBinPath()).append("vmchange");
                nbUxCmd.append(" -pre_eject -res");
                nbUxCmd.append(" -rt ").append(rt);
                nbUxCmd.append(" -rn ").append(rn);
                nbUxCmd.append(" -rh ").append(rh);
                nbUxCmd.append("\"");
                
                srp = sr.execCommand(nbUxCmd.toString() , true);
            }
            catch (ServerException e) {
                if (!loadInterrupted) {
                    VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, e);
                }
                hashACSMAPs.clear();
                return;
            } finally {
                releaseServerRequest();
            }

            // don't stuff cache if we've been interrupted
            //
            if (loadInterrupted) {
                hashACSMAPs.clear();
                debugPrint("fetching MAPs interrupted!!");
                return;
            }

            if (srp.statusCode == 0) {
                final String[] map_info = srp.dataFromServer;
                final Vector v = new Vector();
                if (map_info.length > 0) {
                    for (int index = 0; index < map_info.length; index++) {
                        map_info[index] = map_info[index].trim();
                        
                        if (map_info[index].startsWith("MAP_INFO")) {
                            final StringTokenizer st = new StringTokenizer(map_info[index]);
                            // Only lines beginning with MAP_INFO and holding more than three
                            // tokens count. The third token is the MAP name, so "MAP_INFO a b c"
                            // yields "b".
                            if (st.countTokens() > 3) {
                                st.nextToken(); // MAP_INFO
                                st.nextToken();
                                final String map_name = st.nextToken();
                                v.add(map_name);
                            }
                        }
                    }
                }
                final String[] array = new String[v.size()];
                for (int index = 0; index < v.size(); index++) {
                    array[index] = (String) v.get(index);
                }
                
                // Failure or a 227 status leaves no entry, so getACSRobotMAPs returns null for
                // that robot.
                hashACSMAPs.put(new Integer(rn), array);
            } else {
                if (srp.statusCode != 227) {
                    VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, srp);
                }
            }
        }
    }    

	/**
	 * Method to obtain triplet data
	 */
	private void fetchProfileTriplets() {

		// request the vault profiles from the server
		//
		debugPrint("fetching Profile Triplets: ");

		try {
			sr = srPool.popServerRequest();
			srp = sr.getVaultsProfiles(uiArgSup.getServerName(), null);
		} catch (ServerException e) {
			VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, e);
			triplets = null;
			vaultNames = null;
			tripletsHash = null;
			srp = null;
		} finally {
			releaseServerRequest();
		}

		// An interrupt clears all three triplet caches together so that getSessions never sees a
		// mix of old and new data.
		if (loadInterrupted == true) {
			triplets = null;
			vaultNames = null;
			tripletsHash = null;
			return;
		}

		// the request failed: nothing to parse
		//
		if (srp == null) {
			return;
		}

		// parse the profiles
		//
		if (srp.statusCode == 0) {

			// clear the available triplets hash (so we don't have duplicates etc.)
			//
			if (tripletsHash == null) {
				tripletsHash = new Hashtable();
			} else {
				tripletsHash.clear();
			}

			Vector vVaultNames = new Vector();
			String[] out = srp.dataFromServer;

			// hash the triplets as we come across them -- if the status
			// for THIS triplet is not SUCCESS, don't add it to the hash
			//
			StringTokenizer st;
			String curTriplet, vaultName;
			StringBuffer buf = new StringBuffer();

			for (int i=0; i<out.length; ++i) {
				// Each line is split on ';'. Fields 1 to 3 form the key "f1 / vault / f3", field 4
				// is the session time, field 5 is skipped, field 6 is the session id and field 7
				// is the status.
				st = new StringTokenizer(out[i], ";");

				buf.setLength(0);
				buf.append(st.nextToken());
				buf.append(" / ");
				vaultName = st.nextToken(); // vault
				buf.append(vaultName);
				buf.append(" / ");
				buf.append(st.nextToken());
				curTriplet = buf.toString();

				// session work -- parse the session time, get the date string
				// in the current locale
				//
				String dts;
				try {
					String token = st.nextToken();
					Long sessionLong = new Long(token);
					long sl = sessionLong.longValue();
					// The session time is read as seconds and converted to milliseconds. For
					// example, 1000000000 becomes 1000000000000 ms.
					Date sessionDate = new Date(sl*1000);
					dts = ResourceTranslator.formatDateTime(sessionDate);
				} catch(Exception e) {

					// can't parse the session time - fake it
					//
					dts = ResourceTranslator.formatDateTime(new Date(0));
				}
				st.nextToken();

				// synthesize the session ID from this info & add it to the sessions
				// already associated with the current triplet
				//
				buf.setLength(0);
				buf.append(st.nextToken());
				buf.append(" (").append(dts).append(")");
				String session = buf.toString();

				// proceed if status is success
				//
				String status = st.nextToken(); // status
				status = status.trim();
				// Only rows whose status is exactly "0" are kept. A triplet whose rows all fail
				// never appears in triplets or tripletsHash.
				if (status.equals("0")){
					Object[] vSessions = (Object[]) tripletsHash.get(curTriplet);
					if (vSessions == null) {
						// Only slot 0, the Vector of session strings, is filled here. getSessions
						// reads that slot.
						vSessions = new Object[2];
						Vector vToken = new Vector();
						vToken.addElement(session);
						vSessions[0] = vToken;
						tripletsHash.put(curTriplet, vSessions);
					} else {
						((Vector) vSessions[0]).addElement(session);
					}

					if(!vVaultNames.contains(vaultName)) {
						// Vault names keep their first-seen order and are unique. Names from rows
						// with a failing status are left out.
						vVaultNames.add(vaultName);
					}
				}
			}

			// pull out the triplet arrays
			//
			int cnt = tripletsHash.size();
			// The keys come from a Hashtable enumeration, so the order of triplets is not sorted
			// or stable.
			triplets = new String[cnt];
			Enumeration keys = tripletsHash.keys();
			for (int i=0; i<cnt; ++i) {
				triplets[i] = (String) keys.nextElement();
			}

			// pull out the unique vault names
			//
			Object[] vValues = vVaultNames.toArray();
			vaultNames = new String[vValues.length];
			for (int i=0; i<vValues.length; ++i) {
				vaultNames[i] = (String) vValues[i];
			}

		}
		else {

			// handle the error
			//
			VaultBaseMgmt.showMMErrorMessage(uiArgSup.getFrame(), (String) null, srp);
			triplets = null;
			vaultNames = null;
			tripletsHash = null;
		}
		debugPrint("fetching Profile Triplets done:");
	}

	/**
	 * Method for fetching the NetBackup bin and admincmd paths
	 */
	private void fetchPaths() {
		ServerRequest pathsRequest = null;
		try {
			pathsRequest = srPool.popServerRequest();

			// obtain the path names
			//
			nbBinPath = pathsRequest.getNBBinPath();
			nbAdmincmdPath = pathsRequest.getNBAdmincmdPath();
		} catch (ServerException e) {
			VaultBaseMgmt.showNBUErrorMessage(uiArgSup.getFrame(), (String) null, e);
			return;
		} finally {
			srPool.pushServerRequest(pathsRequest);
		}
	}

	/**
	 *  Display an error message
	 */
	public void displayErrorMessage(String errorMsg) {
		AttentionDialog.showMessageDialog(uiArgSup.getFrame(), errorMsg, uiArgSup.getFrame().getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Our load worker.  This worker manages in-process states for all the
	 * loads from the server.  Interrupting a load stops the server request
	 * currently in use by the worker thread, thus the use of a pool.
	 */
	class VaultLoadIPWorker implements BusyWorker {

		/**
		 * Work finished
		 */
		public void workFinished(Object result) {
		}

		/**
		 * Work interrupted
		 */
		public void workInterrupted() {
			debugPrint(16, "Interrupted!");
			// The flag is set before the server request is stopped. This way the fetch that wakes
			// up from the stopped call sees loadInterrupted and drops its partial result.
			loadInterrupted = true;
			interruptServerRequest();
		}

		/**
		 * Work started
		 */
		public Object startWork(Object o) {

			// fetch the data requested
			//
			loadInterrupted = false;
			// The identity check on the manager instance tells a cacheData request apart from a
			// single getData fetch. Any other argument, including null, goes to fetchData.
			if (o == VaultDataManager.this) {
				fetchCacheData();
			}
			else {
				fetchData(o);
			}
			return null;
		}
	}

	/**
	 * Pass a debugging string to the current debugger
	 */
	protected static void debugPrint(String debugStr) {

		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+debugStr, true);
	}

	/**
	 * Pass a debugging string to the current debugger
	 */
	protected static void debugPrint(int level, String debugStr) {

		Debug.println(level, debugHeader_+debugStr, true);
	}

	/**
	 * debug print an array of objects
	 */
	public static void debugPrintArray(Object[] array) {
		StringBuffer buf = new StringBuffer();
		// The buffer is never empty, so something is always printed.
		if (array == null) {
			buf.append("null array\n");
		} else if (array.length == 0) {
			buf.append("zero-length array\n");
		} else {
			for (int i=0; i<array.length; ++i) {
				buf.append("["+i+"]:"+array[i]).append("\n");
			}
		}
		if (buf.length() > 0) {
			debugPrint(buf.toString());
		}
	}

	/**
	 * Class that monitors changes to the policies (clears the cached clients)
	 */
	class PoliciesChangeAdapter extends BackupPoliciesModelChangeAdapter {
		public void modelChanged(BackupPoliciesModelEvent event){
			// Any policy change drops the cached clients, so the next getClients rebuilds them
			// from the model.
			clients = null;	    
		}
	}

	/**
	 * Hook to receive callbacks from the policies model
	 */
	class PoliciesCallback implements BackupPoliciesModelCallback {
		public void operationSucceeded() {
			synchronized (lockObjPolicies) {
				lockObjPolicies.notifyAll();
				debugPrint("--notified lockObjPolicies: success");
			}
		}
		public void operationFailed() {
			synchronized (lockObjPolicies) {
				lockObjPolicies.notifyAll();
				debugPrint("--notified lockObjPolicies: success");
			}
		}
		public void operationInterrupted() {
			// loadInterrupted is set before the notify so that the woken fetch discards the model
			// data.
			loadInterrupted = true;
			synchronized (lockObjPolicies) {
				lockObjPolicies.notifyAll();
				debugPrint("--notified lockObjPolicies: success");
			}
		}
		public void logMessage(int code, String msg) {}
		public void logPortalException(PortalException e) {}
		public void logThrowable(Throwable t) {}
	}
}
