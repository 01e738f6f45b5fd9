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
 * Agent-side set of backup and restore operations matching IBARPortal. Most methods declare both
 * BARPortalException and PortalException, so callers must handle both. fetchLogonData,
 * fetchLoginServerName, isFileWritable, fetchDirectoryListSRP, isAuthorized, isFileExists and
 * writeToTempFile declare only PortalException. deleteProgressEntry declares no checked exception,
 * so its outcome reaches callers only through the returned Vector. The SRP methods return a
 * ServerRequestPacket, while fetchDirectoryList and fetchRestoreList return typed arrays.
 * fetchMediaServerList returns List<String>; the other lists are raw Vectors whose elements need
 * casts.
 */
public interface IBARAgent {
    
    /**
     * doBackup
     * 
     * @param commandParams
     * @return boolean
     */
    public boolean doBackup(BackupCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchProgressEntryList
     * 
     * @param strMasterServerName
     * @return Vector
     */
    public Vector fetchProgressEntryList( String strMasterServerName ) throws BARPortalException, PortalException;
    
    /**
     * deleteProgressEntry
     * 
     * Parameter: ProgressEntry[], int[], string, string
     * 
     * returnValue: Vector
     */
    public Vector deleteProgressEntry( ProgressEntry[] progressEntryList, int[] deleteEntries, String masterServer, String password );
    
    /**
     * fetchProgressLogDetails
     * 
     * @param jobid
     * @param rotatelog
     * @return String[]
     */
    
    public String[] fetchProgressLogDetails(String jobid, boolean rotatelog) throws BARPortalException, PortalException;
    
    /**
     * parseJobFile
     * 
     * @param values -
     *            the progress entry
     * @param clientName
     * @return boolean
     */
    
    public boolean parseJobFile(ProgressEntry values, String clientName) throws BARPortalException, PortalException;
    
    /**
     * fetchLoginServerName
     */
    public String fetchLoginServerName() throws PortalException;
    
    /**
     * Fetches the client list from the given server.
     * 
     * @param strServerName
     * @return Vector
     */
    public Vector fetchClientList(String strServerName) throws BARPortalException, PortalException;
    
    /**
     * fetchLogonData
     * 
     * @return HostLogonData
     */
    public HostLogonData fetchLogonData() throws PortalException;
    
    /**
     * isFileWritable
     */
    public boolean isFileWritable(String filename) throws PortalException;
    
    /**
     * doVMRestore
     * 
     * @param commandParams
     */
    public boolean doVMRestore(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchVMServerList
     * 
     * @param mediaServerName
     * @param virtualMachineDisplayName
     */
    public VMServerData fetchVMServerList(String mediaServerName, String virtualMachineDisplayName, int virtualMachineType, long startTime, long endTime) throws BARPortalException, PortalException;
    
    /**
     * doRestore
     * 
     * @param commandParams -
     *            the params to be passed to the restore command
     */
    public boolean doRestore(BprestoreCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchRestoreListSRP used to fetch the restore list
     */
    public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams commandParams) throws BARPortalException, PortalException;

    public String[] fetchConfigurationFromServer(String configFile) throws BARPortalException, PortalException;
    
    /**
     * fetchDirectoryListSRP
     */
    public ServerRequestPacket fetchDirectoryListSRP(String strFileName) throws PortalException;
    
    /**
     * fetchRealDirName
     */
    public String fetchRealDirName(String strPath) throws BARPortalException, PortalException;
    
    
    /**
     * fetchLikelyDate
     * 
     * @return Date
     */
    public Date fetchLikelyDate(Date oDate, boolean bFlag, String strClient, String strFileToCheck, int iType, int iMaxHistory, boolean onRetainLastOnly) throws BARPortalException, PortalException;
    
    /**
     * isAuthorized
     */
    public boolean isAuthorized(String strFileToCheck) throws PortalException;
    
    /**
     * isFileExists
     */
    public boolean isFileExists(String strFileToCheck) throws PortalException;
    
    /**
     * doVsphereRestoreToDifferentConfiguration
     * 
     * @param commandParams
     */
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * doVsphereRestoreToOriginalConfiguration
     * 
     * @param commandParams
     */
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * doV2SharepointRestore
     * 
     * @param commandParams -
     *            the params to be passed to the restore command
     */
    public boolean doV2SharepointRestore(BprestoreV2SharepointParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchPreviewData
     */
    public Vector fetchPreviewData(Vector backupTimes, String clientName, String masterServer, int backupType, boolean windows) throws BARPortalException, PortalException;
    
    /**
     * writeToTempFile
     * 
     * @return - name of the temp file
     */
    public String writeToTempFile(String[] strFileList) throws PortalException;
    
    /*
     * Fetch the list of files/directories from the server
     */
    public BackupFileInfo[] fetchDirectoryList(String strFileName) throws BARPortalException, PortalException;
    
    /*
     * Fetch the list of restorable files/directories from the server
     */
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchBackupHistory
     * 
     * @param commandParams
     */
    public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * isLotusInstalled
     */
    public boolean isLotusInstalled(String clientName) throws BARPortalException, PortalException;
    
    /**
     * 
     * @param abyteDir
     * @param clientName
     * @return boolean
     */
    public boolean isVssBackup(String abyteDir, long aPath, long aFile, String clientName, String policy)throws BARPortalException, PortalException;
    
    /**
     * doHyperVRestore
     * 
     * @param commandParams
     */
    public boolean doHyperVRestore(HyperVRestoreCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchHyperVServerList
     * 
     * @param mediaServerName
     * @param strVm
     */
    public HyperVServerData fetchHyperVServerList(String mediaServerName, String strVm, int lVmType, long aPath, long aFile) throws BARPortalException, PortalException;
    
    /**
     * doADRestore
     * 
     */
    public boolean doADRestore(String[] agentList, String[] adList, BprestoreADCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * doEVRestore
     * 
     */
    public boolean doEVRestore(String[] agentList, String[] evList, BpRestoreEVCommandParams commandParams) throws BARPortalException, PortalException;
    
    /**
     * fetchMediaServerList(String, String, long, long)
     */
    public List<String> fetchMediaServerList(String clientName, String progName, long llpath, long llfile) throws BARPortalException, PortalException;

}
