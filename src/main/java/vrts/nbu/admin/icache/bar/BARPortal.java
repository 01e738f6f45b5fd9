/*
 * Exposes backup, archive and restore operations through the IBARPortal interface by forwarding
 * each call to one BARAgent built from the caller's Subject and server name. Apart from the two
 * getters for those construction values, every method passes its arguments unchanged and in the
 * same order to the agent and returns its result. Any exception the agent throws propagates as is.
 * The portal's three fields are assigned only in the constructor, so results and error handling
 * are decided by the agent.
 */
package vrts.nbu.admin.icache.bar;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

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
import vrts.nbu.admin.icache.intf.IBARAgent;
import vrts.nbu.admin.icache.intf.IBARPortal;

/**
 * Class to implement the IBARPortal interface.  It provides an
 * interface for performing a subset of BAR functionality.
 */
public class BARPortal implements IBARPortal{

	/**
	 * Security identity used to create the agent and returned by getSubject; nothing replaces it
	 * after construction.
	 */
	private Subject subject;
	private String serverName;
	/**
	 * Single agent shared by every call on this portal; it is created in the constructor, so it is
	 * set for the whole life of the object.
	 */
	private IBARAgent barAgent;

	/**
	 * The agent receives the same subject and server name kept here, so getSubject and
	 * getServerName describe the context that every forwarded call runs in.
	 */
	public BARPortal(Subject aSubject, String serverName){
		subject = aSubject;
		this.serverName = serverName;
		barAgent = new BARAgent(subject, serverName);
	}

	public Vector fetchClientList(String policyName) throws BARPortalException, PortalException{
		return barAgent.fetchClientList(policyName);
	}

	public List<String> fetchMediaServerList(String clientName, String policyType, long timestart, long timeend) throws BARPortalException, PortalException{
		return barAgent.fetchMediaServerList(clientName, policyType, timestart, timeend);
	}

	public String fetchRealDirName(String dirName) throws BARPortalException, PortalException{
		return barAgent.fetchRealDirName(dirName);
	}

	/**
	 * The serverName parameter goes to the agent as given and is independent of the serverName
	 * field set at construction.
	 */
	public boolean isAuthorized(String serverName) throws PortalException{
		return barAgent.isAuthorized(serverName);	
	}

	public boolean isFileWritable(String fileName) throws PortalException{
		return barAgent.isFileWritable(fileName);
	}

	public boolean isFileExists(String fileName) throws PortalException {
		return barAgent.isFileExists(fileName);
	}

	/**
	 * Returns the agent's ServerRequestPacket, whereas fetchDirectoryList below returns
	 * BackupFileInfo entries for the same directory name.
	 */
	public ServerRequestPacket fetchDirectoryListSRP(String dirName) throws PortalException{
		return barAgent.fetchDirectoryListSRP(dirName);
	}

	public BackupFileInfo[] fetchDirectoryList(String dirName) throws PortalException {
		return barAgent.fetchDirectoryList(dirName);
	}

	/**
	 * Returns whatever Date the agent computes from the given date and filters; no defaulting
	 * happens here, so a null curDate reaches the agent as null.
	 */
	public Date fetchLikelyDate(Date curDate,
			boolean checkRestore,
			String clientName,
			String policyName,
			int userOrSched,
			int status,
			boolean releaseSPLockStatus) throws BARPortalException, PortalException{
		return barAgent.fetchLikelyDate(curDate, checkRestore,
				clientName, policyName, userOrSched,
				status, releaseSPLockStatus);
	}

	public String fetchLoginServerName() throws PortalException {
		return barAgent.fetchLoginServerName();
	}

	public boolean isLotusInstalled(String serverName) throws BARPortalException, PortalException {
		return barAgent.isLotusInstalled(serverName);
	}
	
	public boolean isVssBackup(String serverName, long startDate, long endDate, String clientName, String policy) throws BARPortalException, PortalException {
		return barAgent.isVssBackup(serverName, startDate, endDate, clientName, policy);
	}

	public String writeToTempFile(String[] data) throws PortalException {
		return barAgent.writeToTempFile(data);
	}

	public boolean doBackup(BackupCommandParams backupParams) throws BARPortalException, PortalException {
		return barAgent.doBackup(backupParams);
	}

	public String[] fetchConfigurationFromServer(String masterServer) throws BARPortalException, PortalException {
		return barAgent.fetchConfigurationFromServer(masterServer);
	}
	
	public HostLogonData fetchLogonData() throws PortalException{
		return barAgent.fetchLogonData();
	}

	/**
	 * The Vector of backup times is handed over as is, and the returned Vector is untyped; its
	 * element types are set by the agent.
	 */
	public Vector fetchPreviewData(	Vector backupTimes,
			String clientName, String masterServer,
			int backupType, boolean windows)
	throws BARPortalException, PortalException{
		return barAgent.fetchPreviewData(backupTimes,
				clientName, masterServer, backupType, windows);
	}

	public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams cmdParams)
	throws BARPortalException, PortalException{
		return barAgent.fetchBackupHistory(cmdParams);
	}

	public boolean doHyperVRestore(HyperVRestoreCommandParams hypervRestoreParams)
	throws BARPortalException, PortalException {		
		return barAgent.doHyperVRestore(hypervRestoreParams);
	}

	/**
	 * Forwarded by position: the String startDate and the separate long startDate2 and endDate2
	 * values reach the agent as three distinct arguments in this order.
	 */
	public HyperVServerData fetchHyperVServerList(
			String dataFromCW, String startDate, int noPolicies, long startDate2,
			long endDate2) throws BARPortalException, PortalException {
		return barAgent.fetchHyperVServerList(dataFromCW, startDate, noPolicies, startDate2, endDate2);
	}
	
	public VMServerData fetchVMServerList(String dataFromCW, String masterServer, int noPolicies, long startDate, long endDate)
	throws BARPortalException, PortalException{
		return barAgent.fetchVMServerList(dataFromCW, masterServer, noPolicies, startDate, endDate);
	}

	public boolean doRestore(BprestoreCommandParams restoreCommandParams)
	throws BARPortalException, PortalException {
		return barAgent.doRestore(restoreCommandParams);
	}

	public boolean doV2SharepointRestore(BprestoreV2SharepointParams restoreV2SharepointParams)
	throws BARPortalException, PortalException {
		return barAgent.doV2SharepointRestore(restoreV2SharepointParams);
	}

	public boolean doVMRestore(BprestoreVMCommandParams vmRestoreCommandParams)
	throws BARPortalException, PortalException{
		return barAgent.doVMRestore(vmRestoreCommandParams);
	}

	/**
	 * Returns the agent's ServerRequestPacket for the listing, while fetchRestoreList below
	 * returns RestoreFileInfo entries for the same parameters and declares only PortalException.
	 */
	public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams bplistCommandParams)
	throws BARPortalException, PortalException{
		return barAgent.fetchRestoreListSRP(bplistCommandParams);
	}

	public RestoreFileInfo[] fetchRestoreList(BplistCommandParams bplistCommandParams)
	throws PortalException{
		return barAgent.fetchRestoreList(bplistCommandParams);
	}

	public Vector fetchProgressEntryList(String date) throws BARPortalException,
	PortalException{
		return barAgent.fetchProgressEntryList(date);
	}

	/**
	 * Unlike the other operations it declares no checked exceptions, so any failure from the agent
	 * has to come back in the returned Vector or as an unchecked exception.
	 */
	public Vector deleteProgressEntry(ProgressEntry[] entry,
			int[] jobid,
			String operation,
			String masterServername){
		return barAgent.deleteProgressEntry(entry, jobid, operation, masterServername);
	}

	public String[] fetchProgressLogDetails(String id, 
			boolean full) throws BARPortalException,
			PortalException{
		return barAgent.fetchProgressLogDetails(id, full);
	}

	public boolean parseJobFile(ProgressEntry currentEntry, String jobid)  throws BARPortalException,
	PortalException{
		return barAgent.parseJobFile(currentEntry, jobid);
	}
	
	/**
	 * The path array and file array are passed to the agent separately from the command
	 * parameters; doEVRestore below follows the same pattern.
	 */
	public boolean doADRestore(	String[] pathInfo, String[] files, BprestoreADCommandParams adCommandParams)
	throws BARPortalException, PortalException {
		return barAgent.doADRestore(pathInfo, files, adCommandParams);
	}
	
	public boolean doEVRestore(String[] pathInfo, String[] files, BpRestoreEVCommandParams evCommandParams)
	throws BARPortalException, PortalException {
		return barAgent.doEVRestore(pathInfo, files, evCommandParams);
	}

    public Subject getSubject() {
        return subject;
    }
	
	public String getServerName() {
		return serverName;
	}	
	
	/**
	 * Both vSphere methods take the same BprestoreVMCommandParams type and differ only in which
	 * agent method they call.
	 */
	public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams commandParams)
	throws BARPortalException, PortalException {
		return barAgent.doVsphereRestoreToDifferentConfiguration(commandParams);
	}
	
	public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams commandParams)
	throws BARPortalException, PortalException {
		return barAgent.doVsphereRestoreToOriginalConfiguration(commandParams);
	}
}
