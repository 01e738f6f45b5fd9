/*
 * Declares the policy operations a portal offers: creating, copying, changing and deleting
 * policies, schedules, backup selections, clients, Oracle instances and instance groups, and
 * changing or checking catalog disaster-recovery info. It also registers listeners for each of
 * those kinds of model change. Most changing operations come in a void form that takes a
 * PortalExceptionListener and declares no checked exception, and a form that declares
 * PortalException instead; some also add a trailing boolean. The void forms return nothing, so any
 * result reaches the caller only through listeners. The fetch and validate calls further down
 * return their data and declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.IVirtualMachineListener;
import vrts.nbu.admin.icache.PolicyActionListener;
import vrts.nbu.admin.icache.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.PolicyModelClientListener;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.PolicyPortalFriend;
import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * Extends Portal, so any class that implements this interface must also meet the Portal contract.
 */
public interface IPolicyPortal extends Portal {

	/**
	 * Policy-level listeners come as an add, remove and get-array set of methods. The same set
	 * repeats for schedules, backup selections, clients and DR info, and again lower down for
	 * instances and instance groups.
	 */
	void addPolicyModelListener(PolicyModelListener policymodellistener);

	void removePolicyModelListener(PolicyModelListener policymodellistener);

	PolicyModelListener[] getPolicyModelListeners();

	public void addPolicyModelScheduleListener(
			PolicyModelScheduleListener policymodelschedulelistener);

	void removePolicyModelScheduleListener(
			PolicyModelScheduleListener policymodelschedulelistener);

	PolicyModelScheduleListener[] getPolicyModelScheduleListeners();

	void addPolicyModelBkupSelListener(
			PolicyModelBkupSelListener policymodelbkupsellistener);

	void removePolicyModelBkupSelListener(
			PolicyModelBkupSelListener policymodelbkupsellistener);

	PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners();

	void addPolicyModelClientListener(
			PolicyModelClientListener policymodelclientlistener);

	void removePolicyModelClientListener(
			PolicyModelClientListener policymodelclientlistener);

	PolicyModelClientListener[] getPolicyModelClientListeners();

	void addPolicyModelDRInfoListener(
			PolicyModelDRInfoListener policymodeldrinfolistener);

	void removePolicyModelDRInfoListener(
			PolicyModelDRInfoListener policymodeldrinfolistener);

	PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners();

	/**
	 * Both createPolicy forms take only the new name and a listener. The second adds a boolean
	 * whose effect is decided by the implementation.
	 */
	void createPolicy(String policyName, PortalExceptionListener portalexceptionlistener);

	void createPolicy(String policyName,
			PortalExceptionListener portalexceptionlistener,
			boolean flag);

	/**
	 * Takes the existing policy to copy from and the name to give the copy.
	 */
	void copyToNewPolicy(PolicyInfo policyinfo, String newPolicyName,
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Takes an array, so one call can delete several policies. The overload adds a boolean, as
	 * refreshPolicies, getPolicies and changePolicyAttributes do below.
	 */
	void deletePolicy(PolicyInfo apolicyinfo[],	PortalExceptionListener portalexceptionlistener);

	void deletePolicy(PolicyInfo apolicyinfo[],	PortalExceptionListener portalexceptionlistener,boolean flag);

	/**
	 * Refresh and get each come with and without a trailing boolean, and both report through the
	 * listener rather than returning the policies.
	 */
	void refreshPolicies(PortalExceptionListener portalexceptionlistener,boolean flag);

	void refreshPolicies(PortalExceptionListener portalexceptionlistener);

	void getPolicies(PortalExceptionListener portalexceptionlistener);

	void getPolicies(PortalExceptionListener portalexceptionlistener,boolean flag);

	/**
	 * Takes the policy being changed together with a PolicyAttrInfo, plus the listener and a
	 * boolean.
	 */
	void changePolicyAttributes(PolicyInfo policyinfo, PolicyAttrInfo policyattrinfo,PortalExceptionListener portalexceptionlistener,boolean flag);
	
	void changePolicyAttributes(PolicyInfo policyinfo, PolicyAttrInfo policyattrinfo,	PortalExceptionListener portalexceptionlistener);

	/**
	 * Most schedule calls take the owning PolicyInfo first. copyToNewSchedule is the exception: it
	 * takes the source schedule first, then the target policy and the new name.
	 */
	void createSchedule(PolicyInfo policyinfo, String scheduleName,PortalExceptionListener portalexceptionlistener);

	void copyToNewSchedule(ScheduleInfo scheduleinfo, PolicyInfo policyinfo,String newScheduleName,
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Receives both the current ScheduleInfo and the one to put in its place.
	 */
	void changeSchedule(PolicyInfo policyinfo, ScheduleInfo scheduleinfo,
			ScheduleInfo newScheduleInfo,
			PortalExceptionListener portalexceptionlistener);

	void deleteSchedule(PolicyInfo policyinfo, ScheduleInfo ascheduleinfo[],
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Takes an array of selections, so several can be added in one call. The next overload drops
	 * the listener and throws PortalException, which lets a caller catch a failure directly.
	 */
	void createBackupSelection(PolicyInfo policyinfo,
			BackupSelectionInfo abackupselectioninfo[],
			PortalExceptionListener portalexceptionlistener);

	void createBackupSelection(PolicyInfo policyinfo,
			BackupSelectionInfo abackupselectioninfo[])
			throws PortalException;

	/**
	 * Uses the same parameters as createBackupSelection but a separate method, and replaces rather
	 * than adds.
	 */
	void replaceAllBackupSelections(PolicyInfo policyinfo,
			BackupSelectionInfo abackupselectioninfo[],
			PortalExceptionListener portalexceptionlistener);

	void deleteBackupSelection(PolicyInfo policyinfo,
			BackupSelectionInfo abackupselectioninfo[],
			PortalExceptionListener portalexceptionlistener);

	void deleteBackupSelection(PolicyInfo policyinfo,
			BackupSelectionInfo abackupselectioninfo[])
			throws PortalException;

	/**
	 * Three createClient forms follow: listener only, throwing, and listener with a boolean. The
	 * throwing form is the one to use when the caller must know of failure before going on.
	 */
	void createClient(PolicyInfo policyinfo, ClientInfo clientinfo,
			PortalExceptionListener portalexceptionlistener);

	void createClient(PolicyInfo policyinfo, ClientInfo clientinfo)
			throws PortalException;

	void createClient(PolicyInfo policyinfo, ClientInfo clientinfo,
			PortalExceptionListener portalexceptionlistener,boolean flag);

	/**
	 * Copies an array of clients into the given destination policy.
	 */
	void copyClient(ClientInfo aclientinfo[], PolicyInfo policyinfo,
			PortalExceptionListener portalexceptionlistener);

	/**
	 * The source policy is named by string and the destination is given as a PolicyInfo. The
	 * second moveClient form also passes the source policy type as a string.
	 */
	void moveClient(String sourcePolicyName, ClientInfo aclientinfo[],
			PolicyInfo policyinfo,
			PortalExceptionListener portalexceptionlistener);

	void moveClient(String sourcePolicyName, String sourcePolicyType, ClientInfo aclientinfo[],
			PolicyInfo policyinfo,
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Takes the current and the new ClientInfo for one client. The overload adds a boolean.
	 */
	void changeClient(PolicyInfo policyinfo, ClientInfo clientinfo,
			ClientInfo newClientInfo,
			PortalExceptionListener portalexceptionlistener);

	void changeClient(PolicyInfo policyinfo, ClientInfo clientinfo,	ClientInfo newClientInfo,
			PortalExceptionListener portalexceptionlistener,boolean flag);

	/**
	 * Unlike changeClient, takes one array with no separate new values, so each element must
	 * already hold what is to be applied.
	 */
	void changeMultipleClient(PolicyInfo policyinfo,
			ClientInfo aclientinfo[],
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Three delete forms mirror createClient: listener, throwing, and listener with a boolean.
	 */
	void deleteClient(PolicyInfo policyinfo, ClientInfo aclientinfo[],
			PortalExceptionListener portalexceptionlistener);

	void deleteClient(PolicyInfo policyinfo, ClientInfo aclientinfo[])
			throws PortalException;

	void deleteClient(PolicyInfo policyinfo, ClientInfo aclientinfo[],
			PortalExceptionListener portalexceptionlistener,boolean flag);

	/**
	 * Change and validate take the same three parameters, so one DisasterRecoveryInfo can be
	 * checked first and then applied.
	 */
	void changeCatalogDisasterRecoveryInfo(PolicyInfo policyinfo,
			DisasterRecoveryInfo disasterrecoveryinfo,
			PortalExceptionListener portalexceptionlistener);

	void validateCatalogDisasterRecoveryInfo(PolicyInfo policyinfo,
			DisasterRecoveryInfo disasterrecoveryinfo,
			PortalExceptionListener portalexceptionlistener);

	/**
	 * Reports through a PolicyActionListener, not a PortalExceptionListener.
	 */
	void doManualBackupTest(PolicyInfo policyinfo,
			PolicyActionListener policyactionlistener);

	public PolicyPortalFriend getPolicyPortalFriend();

	/**
	 * Results go to the IVirtualMachineListener; vmType is an int whose values are set by the
	 * implementation.
	 */
	public void getAllVMsList(String hostName, IVirtualMachineListener ivirtualmachinelistener, int vmType);
	
	/**
	 * Takes the machine names as one string, returns a string and declares no exception.
	 */
	public String validateHyperVMachines(String machineNames);
	
	/**
	 * From here on, the calls declare PortalException instead of taking a listener.
	 */
	public void validateEVPolicy(String policyName) throws PortalException;
	
	public void updatePolicyAttributes( PolicyInfo policyinfo, String attributes, boolean updateToMaster) throws PortalException;
	
	/**
	 * Is the only method here that also declares CommandOutputException.
	 */
	public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException;
	
	public String[] fetchSnapshotMethodList(PolicyInfo mPolicyName) throws PortalException;
	
	public TemplatesList fetchTemplates() throws PortalException;
	
	public Vector fetchClientOS() throws PortalException;
	
	/**
	 * Takes an int flag and a raw Vector; fetchPreferredServersList returns a raw Vector for the
	 * same host.
	 */
	public void updatePreferredServersList(String hostName, int flag, Vector serverList) throws PortalException;
	
	public Vector fetchPreferredServersList(String hostName) throws PortalException;
	
	/**
	 * Returns an array even though it is given a single policy name.
	 */
	public PolicyInfo[] fetchPolicy(String policyName,  boolean flag) throws PortalException;
	
	/**
	 * Both this and createClients take a listener and the didUserSetAttrs boolean; createClients
	 * adds a whole array of clients at once.
	 */
	public void changeLiveUpdatePolicyAttributes( PolicyInfo policyinfo, boolean liveUpdateState,String protocolType,PortalExceptionListener anexceptionlistener,boolean didUserSetAttrs);
	public void createClients( PolicyInfo policyinfo, ClientInfo[] clientinfos,PortalExceptionListener anexceptionlistener,boolean didUserSetAttrs);
	
	public void validateFastBackupResidence(PolicyInfo mPolicyName,boolean isObjectLevelBackup) throws PortalException;
	
	/**
	 * Returns a map from a string key to a list of strings.
	 */
	public HashMap<String,ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException;
		
	/**
	 * Instance and instance-group listeners use the same add, remove and get-array pattern as the
	 * listeners above.
	 */
	public abstract void addPolicyModelInstanceListener(PolicyModelInstanceListener policymodelinstancelistener);
	public abstract void removePolicyModelInstanceListener(PolicyModelInstanceListener policymodelinstancelistener);
	PolicyModelInstanceListener[] getPolicyModelInstanceListeners();
	public abstract void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener policymodelinstancegroupslistener);
	public abstract void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener policymodelinstancegroupslistener);
	PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners();
	
	/**
	 * The Oracle instance calls mirror the client calls: create, copy, move with or without a
	 * source type, change, change-multiple and delete. Each has a listener form, and some have a
	 * throwing form.
	 */
	void createInstances( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfos[],PortalExceptionListener portalexceptionlistener);
	void createInstances( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfos[])throws PortalException;
	void createInstanceGroups( PolicyInfo policyinfo, OracleInstanceGroupsInfo oracleinstancegroupsinfos[],PortalExceptionListener portalexceptionlistener);
	void createInstanceGroups( PolicyInfo policyinfo, OracleInstanceGroupsInfo oracleinstancegroupsinfos[])throws PortalException;
	void copyInstance(OracleInstanceInfo oracleinstanceinfos[],PolicyInfo policyinfo,PortalExceptionListener portalexceptionlistener);
	void moveInstance(String sourcePolicyName, OracleInstanceInfo oracleinstanceinfos[],PolicyInfo policyinfo,PortalExceptionListener portalexceptionlistener);
	void moveInstance(String sourcePolicyName, String sourcePolicyType,OracleInstanceInfo oracleinstanceinfos[],PolicyInfo policyinfo,PortalExceptionListener portalexceptionlistener);
	void changeInstance( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfo, OracleInstanceInfo newOracleInstanceInfo,PortalExceptionListener anexceptionlistener);
	void changeInstance( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfo, OracleInstanceInfo newOracleInstanceInfo,PortalExceptionListener anexceptionlistener,boolean didUserSetAttrs);
	void changeMultipleInstance( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfos[],PortalExceptionListener anexceptionlistener);
	void deleteInstance( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfos[],PortalExceptionListener anexceptionlistener);
	void deleteInstance( PolicyInfo policyinfo, OracleInstanceInfo oracleinstanceinfos[])throws PortalException;
	/**
	 * Here the throwing form is declared before the listener form, the reverse of the other pairs.
	 */
	void deleteInstanceGroups(PolicyInfo policyinfo, OracleInstanceGroupsInfo oracleinstancegroupsinfos[])throws PortalException;
	void deleteInstanceGroups(PolicyInfo policyinfo, OracleInstanceGroupsInfo oracleinstancegroupsinfos[],PortalExceptionListener anexceptionlistener);
	
}
