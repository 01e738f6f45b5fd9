/*
 * Declares the policy administration operations: creating, copying, fetching, updating and
 * deleting policies, together with their schedules, schedule windows, backup selections, clients,
 * Oracle instances and instance groups. It also covers catalog disaster recovery, snapshot
 * methods, templates, client OS lists, preferred servers and VM lookup. Most methods name the
 * policy by passing a PolicyInfo, and many add a boolean that selects master-client handling,
 * refresh or fetch behaviour. All methods except deletePolicies, fetchPoliciesList and
 * getSnapshotMethodArgsOption declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

public interface IpolicyAgent {
    /**
     * Only a name is given, and the result is not returned; fetchPolicy must be called to obtain
     * the created policy.
     */
    public void createPolicy(String newPolicy, boolean mustRefresh)
            throws PortalException;

    public boolean copyToNewPolicy(String fromPolicy, String toPolicy)
            throws PortalException;

    public boolean updatePolicyAttrs(PolicyInfo changedPolicy,
            PolicyAttrInfo attributes, boolean client_added)
            throws PortalException;

    /**
     * Returns a PolicyInfo array and declares no PortalException, unlike the single-policy
     * deletePolicy, which returns a boolean.
     */
    public PolicyInfo[] deletePolicies(PolicyInfo[] aPolicyInfoList,
            boolean isMasterClient);

    /**
     * Returns an array even though a single policy name is passed.
     */
    public PolicyInfo[] fetchPolicy(String policyName, boolean mustRefresh)
            throws PortalException;

    /**
     * Returns a raw ServerPacket with no checked exception, whereas fetchPolicyInfoList returns
     * typed PolicyInfo objects and uses a flag named noMaster.
     */
    public ServerPacket fetchPoliciesList(boolean isMasterClient);

    public boolean createSchedule(PolicyInfo fromPolicy, String schedule)
            throws PortalException;

    /**
     * updateScheduleInfoWithoutWindoOption takes the same two arguments plus a toApply flag, and
     * createOrUpdateSchedule adds a mustExist flag instead.
     */
    public boolean updateSchedule(PolicyInfo changedPolicy,
            ScheduleInfo aScheduleInfo) throws PortalException;

    public boolean deleteSchedule(PolicyInfo fromPolicy,
            ScheduleInfo[] aScheduleInfoList) throws PortalException;

    public ScheduleInfo[] fetchSchedule(PolicyInfo fromPolicy,
            String scheduleName) throws PortalException;

    public void createBackupSelection(PolicyInfo toPolicy,
            BackupSelectionInfo[] backupSelections) throws PortalException;

    public void deleteBackupSelection(PolicyInfo fromPolicy,
            BackupSelectionInfo[] backupSelections) throws PortalException;

    public void createClient(PolicyInfo policyInfo, ClientInfo toCreate,
            boolean addedAsMasterClient) throws PortalException;

    public void updateClient(PolicyInfo fromPolicy, ClientInfo[] changed,
            boolean updatingMasterClient) throws PortalException;

    /**
     * Its third flag is named fetched, while createClient and updateClient take a master-client
     * flag in that position.
     */
    public void deleteClient(PolicyInfo fromPolicy, ClientInfo[] toDelete,
            boolean fetched) throws PortalException;

    /**
     * Paired with addInstances; the group variants deleteInstanceGroups and createInstanceGroups
     * take OracleInstanceGroupsInfo arrays.
     */
    public void deleteInstances(PolicyInfo fpcInfo, OracleInstanceInfo[] sid)
            throws PortalException;

    public void deleteInstanceGroups(PolicyInfo fpcInfo,
            OracleInstanceGroupsInfo[] igList) throws PortalException;

    /**
     * Returns ClientInfo entries for the instance groups of the given policy.
     */
    public ClientInfo[] expandPolicyInstanceGroups(PolicyInfo pinfo)
            throws PortalException;

    public ClientInfo[] fetchClients(PolicyInfo fromPolicyInfo,
            boolean toMaster) throws PortalException;

    public void addInstances(PolicyInfo fpcInfo, OracleInstanceInfo[] oinfo)
            throws PortalException;

    public void createInstanceGroups(PolicyInfo fpcInfo,
            OracleInstanceGroupsInfo[] oinfo) throws PortalException;

    public DisasterRecoveryInfo[] fetchCatalogDisasterRecovery(PolicyInfo pinfo)
            throws PortalException;

    public boolean updateCatalogDisasterRecovery(PolicyInfo changedPolicy,
            DisasterRecoveryInfo info) throws PortalException;

    public VMVirtualMachineServerInfo fetchVMsList(String querystring,
            int querystringtype) throws PortalException;

    /**
     * No policy is passed; the result depends only on the Properties and the option number, and no
     * checked exception is declared.
     */
    public String getSnapshotMethodArgsOption(Properties props,
            int argsOptionNumber);

    public void updatePolicyAttributes(PolicyInfo fromPolicyInfo,
            String method, boolean toMasterClient) throws PortalException;

    public void changeScheduleWindow(PolicyInfo pInfo,
            ScheduleWindowInfo scheduleWindow) throws PortalException;

    public void createOrUpdateSchedule(PolicyInfo fromPolicyInfo,
            ScheduleInfo aSchedule, boolean mustExist) throws PortalException;

    /**
     * It is the only method here that also declares CommandOutputException, so callers must handle
     * both exceptions.
     */
    public ClassAttributeRules fetchClassAttributeRule()
            throws PortalException, CommandOutputException;
    
    public String[] fetchSnapshotMethodList(PolicyInfo fromPolicyInfo) throws PortalException;
    
    public PolicyInfo[] fetchPolicyInfoList(boolean noMaster) throws PortalException;
    
    public void activateDeactivateProcessInBackgrnd(PolicyInfo aPolicy, boolean state) throws PortalException;
    
    public boolean deletePolicy(PolicyInfo policyToDelete, boolean fetch) throws PortalException;
    
    public TemplatesList fetchTemplates() throws PortalException;
    
    /**
     * Returns a raw Vector with no element type, so callers must cast each element; the two
     * preferred-server methods below do the same.
     */
    public Vector fetchClientOS() throws PortalException ;
    
    /**
     * The int type argument is passed alongside the policy name and list.
     */
    public void updatePreferredServersList(String aPolicy, int type, Vector aList) throws PortalException ;
    
    public Vector fetchPreferredServersList(String aPolicy) throws PortalException ;

    public void validateEVPolicy(String m_policyName) throws PortalException;
    
    /**
     * Deletion takes BackupSelectionInfo entries, while the matching create method takes a single
     * path string and a fetch flag.
     */
    public void deleteLiveUpdateBackupSelection(PolicyInfo fromPolicy, BackupSelectionInfo[] backupSelections) throws PortalException ;
    
    public void createLiveUpdateBackupSelection(PolicyInfo toPolicy, boolean fetch, String path) throws PortalException ;
    
    public boolean updateScheduleInfoWithoutWindoOption(PolicyInfo changedPolicy, ScheduleInfo aScheduleInfo, boolean toApply)
    throws PortalException;
    
    public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;
    
    /**
     * Returns ImpactReportInfo entries that link a changed policy and schedule to source and
     * destination policy names.
     */
    public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo changedPolicy, String sourcePolicy, String destinationPolicy, ScheduleInfo schedule)
    throws PortalException ;
    
    public void validateFastBackupResidence(PolicyInfo pinfo, boolean isnew)
    throws PortalException ;

    /**
     * Maps each String key to a list of String values.
     */
    public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws 
    PortalException;
}
