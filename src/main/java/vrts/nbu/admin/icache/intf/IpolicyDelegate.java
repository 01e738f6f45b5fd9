/*
 * Declares, without implementing, operations that read and change backup policies and the objects
 * passed with them: schedules and their windows, clients, backup selections, catalog
 * disaster-recovery settings, Oracle instances and instance groups, templates and preferred
 * servers. Almost every method declares the checked PortalException; the few that declare nothing,
 * such as deletePolicies and getAllPolicies, can signal trouble only through their return value or
 * an unchecked exception.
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

/**
 * Every member is implicitly public and abstract, so the methods declared without the public
 * modifier are public like the rest, and an implementing class must declare them public.
 */
public interface IpolicyDelegate
{

	/**
	 * Returns an array although it takes a single name, so callers must be ready for zero or
	 * several entries.
	 */
	public PolicyInfo[] getPolicy(String policyName, boolean replaceCommaToEOL) throws PortalException;

	/**
	 * Declares no checked exception, unlike deletePolicy, so a failure can come back only through
	 * the returned array or an unchecked exception.
	 */
	public PolicyInfo[] deletePolicies(PolicyInfo[] policies, boolean exceptionNeeded);

	/**
	 * Returns a ServerPacket rather than PolicyInfo objects and declares no checked exception;
	 * fetchPolicyList takes the same kind of flag but returns PolicyInfo[] and may throw
	 * PortalException.
	 */
	public ServerPacket getAllPolicies(boolean replaceCommaToEOL);

	public boolean createSchedule(PolicyInfo policy, String policyName) throws PortalException;

	public ScheduleInfo[] getSchedule(PolicyInfo policy, String schedName) throws PortalException;

	public ClientInfo[] getClients(PolicyInfo policy, boolean replaceCommaToEOL) throws PortalException;

	public boolean changeSchedule(PolicyInfo policy, ScheduleInfo sched) throws PortalException;

	public boolean deleteSchedule(PolicyInfo policy, ScheduleInfo[] schedArray) throws PortalException;

	/**
	 * Returns nothing, so a failed change on a client in the array can reach the caller only as an
	 * exception.
	 */
	public void changeClient(PolicyInfo policy, ClientInfo client[], boolean replaceCommaToEOL) throws PortalException;

	public boolean changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo policyAttrInfo, boolean exceptionNeeded) throws PortalException;

	public boolean updateCatalogDisasterRecovery(PolicyInfo policy, DisasterRecoveryInfo disasterRecoveryInfo) throws PortalException;

	public DisasterRecoveryInfo[] getCatalogDisasterRecovery(PolicyInfo policy) throws PortalException;

	public void createPolicy(String policyName, boolean exceptionNeeded) throws PortalException;

	public void createClient(PolicyInfo policy, ClientInfo client, boolean exceptionNeeded) throws PortalException;

	public ClientInfo[] getInstancesInGroup(PolicyInfo policy) throws PortalException;

	public String getSnapshotMethodArgsOption(Properties readConfOptions, int nIndex);

	void createOrUpdateSchedule(PolicyInfo policy, ScheduleInfo sched) throws PortalException;
	/**
	 * Same parameter and exception types as the method above; only the name separates the two, so
	 * callers choose by name which one runs.
	 */
	void createOrUpdateScheduleForInternalPolicy(PolicyInfo policy, ScheduleInfo sched) throws PortalException;

	public void changeScheduleWindow(PolicyInfo oPolicy, ScheduleWindowInfo oScheduleWindowInfo) throws PortalException;
	
	public void updatePolicyAttributes(PolicyInfo oPolicy,String strAttributeName, boolean bState) throws PortalException;
	
	public void activateDeactivateProcessInBackgrnd(PolicyInfo oPolicy,boolean bIsPolicyActive) throws PortalException;
	
	/**
	 * Besides PortalException it declares CommandOutputException, so callers must handle or
	 * rethrow both.
	 */
	public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException;
	
	public String[] fetchSnapshotMethodList(PolicyInfo oPolicy) throws PortalException;
	
	public boolean deletePolicy(PolicyInfo oPolicy, boolean continueOnError) throws PortalException;
	
	public boolean updateSchedule(PolicyInfo bpOffhostPoolplc, ScheduleInfo SlpSchdObj) throws PortalException;
	
	public boolean updateScheduleForInternalPolicy(PolicyInfo bpOffhostPoolplc, ScheduleInfo SlpSchdObj) throws PortalException;
	
	public boolean copyToNewPolicy(String strPolicyCopyFrom, String strPolicyCopyto) throws PortalException;

	public void createBackupSelection(PolicyInfo oPolicy, BackupSelectionInfo[] vBackupSelectionToAdd) throws PortalException;
	
	public void deleteBackupSelection(PolicyInfo oPolicy, BackupSelectionInfo[] vBackupSelectionToDelete) throws PortalException;

	public void deleteClient(PolicyInfo oPolicy, ClientInfo[] clientInfo, boolean exceptionNeeded) throws PortalException;

	public PolicyInfo[] fetchPolicyList(boolean bReplaceCommaToEOL)throws PortalException;

	public TemplatesList fetchTemplates() throws PortalException;

	/**
	 * Returns a raw Vector, so its element type is not fixed by the signature and callers must
	 * cast each element.
	 */
	public Vector fetchClientOS() throws PortalException;

	public void updatePreferredServersList(String strServer, int nType, Vector vecAttrs) throws PortalException;

	public Vector fetchPreferredServersList(String strServer) throws PortalException ;
	
	public void validateEVPolicy( String strPolicyName ) throws PortalException;

	public void deleteInstance(PolicyInfo oPolicy, OracleInstanceInfo[] oInstancesInfoList)throws PortalException;

	public void deleteInstanceGroup(PolicyInfo policyInfo,
			OracleInstanceGroupsInfo[] instanceGroupsInfo)throws PortalException;

	public void createInstanceGroups(PolicyInfo policyInfo,
			OracleInstanceGroupsInfo[] instanceGroupsInfo)throws PortalException;

	public void createInstances(PolicyInfo policyInfo,
			OracleInstanceInfo[] oInstancesInfoList)throws PortalException;
	
	public void changeLiveupdatePolicyAttr(PolicyInfo policyInfo, boolean bState, String strAttributeName, boolean exceptionNeeded) throws PortalException;
	
	public VMVirtualMachineServerInfo getAllVMsList(String serverName,int nClientTypeAttr) throws PortalException;

	/**
	 * Overload of createClient without the exceptionNeeded flag; the three-argument form above
	 * takes the same policy and client types.
	 */
	public void createClient(PolicyInfo policyInfo, ClientInfo client) throws PortalException;
	
	public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException;

	ImpactReportInfo [] checkConsistencyWithOnePolicy(PolicyInfo oToModifyPolicy, String strScheduleName, String sourceBpOffhostPoolplc,ScheduleInfo DupSchdObj) throws PortalException;
	public void populateResiliencyStatus(int nPlcTypeAttr,ClientInfo[] clientInfo);

	public void validateFastBackupResidence(PolicyInfo bpOffhostPoolplc, boolean objSetSnapVol) throws PortalException;
	
	/**
	 * The concrete HashMap and ArrayList types, not the Map and List interfaces, are part of the
	 * signature, so an implementation must return exactly those classes or subclasses.
	 */
	public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;

}
