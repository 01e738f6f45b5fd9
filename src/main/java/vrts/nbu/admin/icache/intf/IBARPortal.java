package vrts.nbu.admin.icache.intf;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;

/**
 * Portal-side set of the same operations as IBARAgent, with matching parameter types. Here
 * fetchDirectoryList and fetchRestoreList declare only PortalException, so a class implementing
 * both interfaces may throw from them only what both throws clauses allow. deleteProgressEntry
 * declares no checked exception. doV2SharepointRestore lacks the public modifier but, like every
 * interface method, is implicitly public.
 */
public interface IBARPortal {

	/**
	 * fetchLogonData
	 */
	public HostLogonData fetchLogonData() throws PortalException;

	/**
	 * fetchLoginServerName
	 */
	public String fetchLoginServerName() throws PortalException;

	/**
	 * Takes the master server name and returns a raw Vector; both exception types must be handled.
	 */
	public Vector fetchClientList(String strMasterServerName) throws BARPortalException, PortalException;

	/**
	 * fetchMediaServerList
	 * 
	 * @param clientName
	 * @return List of media server names
	 */
	public List<String> fetchMediaServerList(String clientName, String progName, long llpath, long llfile) throws BARPortalException, PortalException;

	/**
	 * fetchProgressEntryList
	 * 
	 * @param strMasterServerName
	 * 
	 * return: Vector
	 */
	public Vector fetchProgressEntryList(String strMasterServerName) throws BARPortalException, PortalException;

	/**
	 * deleteProgressEntry
	 * 
	 * Parameter: ProgressEntry[], int[], string, string
	 * 
	 * returnValue: Vector
	 */
	public Vector deleteProgressEntry(ProgressEntry[] progressEntryList, int[] deleteEntries, String masterServer, String password);

	/**
	 * fetchProgressLogDetails
	 * 
	 * @param strJobId
	 * @param isRotateLog
	 * 
	 * return: String[]
	 */

	public String[] fetchProgressLogDetails(String strJobId, boolean isRotateLog) throws BARPortalException, PortalException;

	/**
	 * parseJobFile
	 * 
	 * @param progressEntry -
	 *            The progress entry
	 * @param clientName
	 * 
	 * @return boolean
	 */

	public boolean parseJobFile(ProgressEntry progressEntry, String clientName) throws BARPortalException, PortalException;

	// TODO Used in the DirectoryModel and to fetch the sub levels inside the tree?
	/**
	 * fetchDirectoryListSRP
	 */
	public ServerRequestPacket fetchDirectoryListSRP(String strTempServerDirFile) throws PortalException;

	// TODO Based on a parameter, can't we move this to super class?
	public String fetchRealDirName(String temp) throws BARPortalException, PortalException;

	/**
	 * fetchLikelyDate
	 * 
	 * @return Date
	 */
	public Date fetchLikelyDate(Date date, boolean fromClient, String strMasterServerName, String strSelectedClient, int iMaxNoDatesPreview, int iMaxNoDays, boolean isCalDatesLastSel) throws BARPortalException, PortalException;

	/**
	 * isAuthorized
	 */
	public boolean isAuthorized(String strMasterServerName) throws PortalException;

	/**
	 * isFileWritable
	 */
	public boolean isFileWritable(String filename) throws PortalException;

	/**
	 * isFileExists
	 */
	public boolean isFileExists(String strMasterServerName) throws PortalException;

	/**
	 * doBackup
	 * 
	 * @param commandParams
	 * 
	 * @return boolean
	 */
	public boolean doBackup(BackupCommandParams commandParams) throws BARPortalException, PortalException ;

	/**
	 * doRestore
	 * 
	 * @param commandParams
	 */
	public boolean doRestore(BprestoreCommandParams commandParams) throws BARPortalException, PortalException;
	
	/**
	 * doV2SharepointRestore
	 * 
	 * @param commandParams
	 */
	boolean doV2SharepointRestore(BprestoreV2SharepointParams commandParams) throws BARPortalException, PortalException ;


	/**
	 * fetchPreviewData
	 */
	public Vector fetchPreviewData(Vector backupTimes, String clientName, String masterServer, int backupType, boolean windows) throws BARPortalException, PortalException ;

	/**
	 * writeToTempFile
	 * 
	 * @return - name of the temp file
	 */
	public String writeToTempFile(String[] strArrSelectedFiles) throws PortalException;

	// TODO This could moved to super class if you can change the throws?
	public BackupFileInfo[] fetchDirectoryList(String strSelFolderPath) throws PortalException;

	// TODO This could moved to super class if you can change the throws?
	public RestoreFileInfo[] fetchRestoreList(BplistCommandParams commandParams) throws PortalException;

	public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams commandParams) throws BARPortalException, PortalException;

	public boolean isVssBackup(String policyName, long startDate, long endDate, String clientName, String dirOfWriterToExclude) throws BARPortalException, PortalException;

	public String[] fetchConfigurationFromServer(String serverName) throws BARPortalException, PortalException;

	/**
	 * fetchBackupHistory
	 * 
	 * @param commandParams
	 */
	public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams commandParams) throws BARPortalException, PortalException ;

	/**
	 * isLotusInstalled
	 */
	public boolean isLotusInstalled(String clientName) throws BARPortalException, PortalException ;

	/**
	 * doVMRestore
	 * 
	 * @param commandParams
	 */
	public boolean doVMRestore(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException ;

	/**
	 * fetchVMServerList
	 * 
	 * @param serverName
	 */
	public VMServerData fetchVMServerList(String serverName, String virtualMachineType, int virtualMachineId, long timeYearback, long reserved1) throws BARPortalException, PortalException ;

	/**
	 * doHyperVRestore
	 * 
	 * @param commandParams
	 */
	public boolean doHyperVRestore(HyperVRestoreCommandParams commandParams) throws BARPortalException, PortalException ;

	/**
	 * fetchHyperVServerList
	 * 
	 * @param mediaServerName
	 */
	public HyperVServerData fetchHyperVServerList(String mediaServerName, String var, int stat, long entryLimit, long lOption) throws BARPortalException, PortalException ;

	 /**
     * doADRestore
     * 
     */
    public boolean doADRestore(String[] adServerList, String[] selectedADServers, BprestoreADCommandParams commandParams) throws BARPortalException, PortalException;

    /**
     * 
     * @param adServerList
     * @param selectedADServers
     * @param commandParams
     * @return boolean status for doEVRestore
     * @throws BARPortalException, PortalException
     */
    public boolean doEVRestore(String[] adServerList, String[] selectedADServers, BpRestoreEVCommandParams commandParams)throws BARPortalException, PortalException;
    
	/**
	 * doVsphereRestoreToDifferentConfiguration
	 * 
	 * @param commandParams
	 */
	public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException ;
	
	/**
	 * doVsphereRestoreToOriginalConfiguration
	 * 
	 * @param commandParams
	 */
	public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException ;
	
}
