/*
 * Forwards each of its methods to one inner BARPortal built from the same subject and host. It
 * returns that portal's result and lets its exceptions pass through unchanged. The delegate holds
 * no state of its own besides that inner reference, and it also gets whatever the PortalImpl base
 * sets up from the same constructor arguments. No method adds checks, caching or conversion, so
 * any behaviour on null or empty arguments is the inner portal's.
 */
package vrts.nbu.admin.icache.bar.adapter;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.bar.BARPortal;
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
import vrts.nbu.admin.icache.intf.IBARPortal;

/**
 * Serves callers as an IBARPortal while also extending PortalImpl, so callers get the base-class
 * behaviour plus these forwarding methods.
 */
public class BARDelegate extends PortalImpl implements IBARPortal
{
    /**
     * Target of every forwarded call. It is assigned only in the constructor and the field is
     * private, so the methods below never see the initial null.
     */
    private IBARPortal barPortal = null;

    /**
     * The base class and the inner portal get the same subject and host, which keeps both tied to
     * one login identity and server.
     */
    public BARDelegate(Subject subject, String host)
    {
        super(subject, host);
        // The inner portal is created eagerly, so if the BARPortal constructor throws, no delegate
        // is created at all.
        this.barPortal = new BARPortal(subject, host);
    }

    /**
     * Returns the raw Vector from the inner portal. This signature does not fix the element type.
     */
    public Vector fetchClientList(String masterServer) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchClientList(masterServer);
    }

    /**
     * The override annotation makes any change to the interface signature fail to compile here,
     * instead of leaving a stray overload.
     */
    @Override
    public List<String> fetchMediaServerList(String policyName, String clientName, long jobId, long startTime)
            throws BARPortalException, PortalException
    {
        return this.barPortal.fetchMediaServerList(policyName, clientName, jobId, startTime);
    }

    public String fetchRealDirName(String path) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchRealDirName(path);
    }

    public boolean isAuthorized(String authorizedUser) throws PortalException
    {
        return this.barPortal.isAuthorized(authorizedUser);
    }

    public boolean isFileWritable(String logFile) throws PortalException
    {
        return this.barPortal.isFileWritable(logFile);
    }

    public boolean isFileExists(String directory) throws PortalException
    {
        return this.barPortal.isFileExists(directory);
    }

    /**
     * Returns the server request packet rather than entries; fetchDirectoryList, by contrast,
     * returns BackupFileInfo objects.
     */
    public ServerRequestPacket fetchDirectoryListSRP(String directory) throws PortalException
    {
        return this.barPortal.fetchDirectoryListSRP(directory);
    }

    /**
     * All seven arguments pass through in the same order. Several are ints and booleans that the
     * compiler cannot tell apart by meaning, so this order must match the inner method exactly.
     */
    public Date fetchLikelyDate(Date date, boolean exact, String clientName, String policyName, int method, int backupType, boolean showProgress)
            throws BARPortalException, PortalException
    {
        return this.barPortal.fetchLikelyDate(date, exact, clientName, policyName, method, backupType, showProgress);
    }

    public String fetchLoginServerName() throws PortalException
    {
        return this.barPortal.fetchLoginServerName();
    }

    public boolean isLotusInstalled(String masterServer) throws BARPortalException, PortalException
    {
        return this.barPortal.isLotusInstalled(masterServer);
    }

    /**
     * Start and end dates are both longs and are forwarded in the order received, so swapping them
     * would still compile.
     */
    public boolean isVssBackup(String policyName, long startDate, long endDate, String clientOfStatus, String dirOfWriterToExclude)
            throws BARPortalException, PortalException
    {
        return this.barPortal.isVssBackup(policyName, startDate, endDate, clientOfStatus, dirOfWriterToExclude);
    };

    public String writeToTempFile(String[] psa) throws PortalException
    {
        return this.barPortal.writeToTempFile(psa);
    }

    /**
     * The boolean is the inner portal's own success flag. Failures may also arrive as
     * BARPortalException or PortalException.
     */
    public boolean doBackup(BackupCommandParams backupParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doBackup(backupParams);
    }

    public String[] fetchConfigurationFromServer(String serverName) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchConfigurationFromServer(serverName);
    }

    public HostLogonData fetchLogonData() throws PortalException
    {
        return this.barPortal.fetchLogonData();
    }

    /**
     * The backupTimes Vector is handed over as the same object; no copy is made here.
     */
    public Vector fetchPreviewData(Vector backupTimes, String clientName, String masterServer, int backupType,
            boolean windows) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchPreviewData(backupTimes, clientName, masterServer, backupType, windows);
    }

    public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams commandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchBackupHistory(commandParams);
    }

    /**
     * Each restore variant in this class maps one-to-one onto the inner method of the same name
     * and takes its own parameter object.
     */
    public boolean doHyperVRestore(HyperVRestoreCommandParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doHyperVRestore(restoreCommandParams);
    }

    public HyperVServerData fetchHyperVServerList(String serverName, String clientName, int backupType, long startTime, long endTime)
            throws BARPortalException, PortalException
    {
        return this.barPortal.fetchHyperVServerList(serverName, clientName, backupType, startTime, endTime);
    }

    public VMServerData fetchVMServerList(String serverName, String clientName, int backupType, long startTime, long endTime)
            throws BARPortalException, PortalException
    {
        return this.barPortal.fetchVMServerList(serverName, clientName, backupType, startTime, endTime);
    }

    public boolean doRestore(BprestoreCommandParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doRestore(restoreCommandParams);
    }

    public boolean doV2SharepointRestore(BprestoreV2SharepointParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doV2SharepointRestore(restoreCommandParams);
    }

    public boolean doVMRestore(BprestoreVMCommandParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doVMRestore(restoreCommandParams);
    }

    /**
     * Returns the packet form of the listing. fetchRestoreList takes the same parameters but
     * returns RestoreFileInfo objects and declares only PortalException.
     */
    public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams bplistCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchRestoreListSRP(bplistCommandParams);
    }

    public Vector fetchProgressEntryList(String serverName) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchProgressEntryList(serverName);
    }

    /**
     * Declares no checked exceptions, so any failure reaches callers only through the returned
     * Vector or as an unchecked exception.
     */
    public Vector deleteProgressEntry(ProgressEntry[] progressEntries, int[] statusCodes, String option, String clientName)
    {
        return this.barPortal.deleteProgressEntry(progressEntries, statusCodes, option, clientName);
    }

    public String[] fetchProgressLogDetails(String serverName, boolean showLog) throws BARPortalException, PortalException
    {
        return this.barPortal.fetchProgressLogDetails(serverName, showLog);
    }

    public boolean parseJobFile(ProgressEntry entry, String serverName) throws BARPortalException, PortalException
    {
        return this.barPortal.parseJobFile(entry, serverName);
    };

    /**
     * fileList and typeList are forwarded as separate arrays; nothing here checks that their
     * lengths match.
     */
    public boolean doADRestore(String[] fileList, String[] typeList, BprestoreADCommandParams bprestoreADCommandParam)
            throws BARPortalException, PortalException
    {
        return this.barPortal.doADRestore(fileList, typeList, bprestoreADCommandParam);
    }

    /**
     * The two arrays are forwarded as given, with no length or null check at this level.
     */
    @Override
    public boolean doEVRestore(String[] restoreList, String[] typeList, BpRestoreEVCommandParams EVCommandParams)
            throws BARPortalException, PortalException
    {
        return this.barPortal.doEVRestore(restoreList, typeList, EVCommandParams);
    }

    /**
     * Declares only PortalException, unlike most fetch methods here, which also declare
     * BARPortalException.
     */
    public BackupFileInfo[] fetchDirectoryList(String storagePaths) throws PortalException
    {
        return this.barPortal.fetchDirectoryList(storagePaths);
    }

    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams bplistCommandParams) throws PortalException
    {
        return this.barPortal.fetchRestoreList(bplistCommandParams);
    }

    /**
     * The two vSphere restores share one parameter type and differ only in which inner method
     * runs, so calling the wrong one is not caught by the compiler.
     */
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doVsphereRestoreToDifferentConfiguration(restoreCommandParams);
    }

    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams restoreCommandParams) throws BARPortalException, PortalException
    {
        return this.barPortal.doVsphereRestoreToOriginalConfiguration(restoreCommandParams);
    }
}
