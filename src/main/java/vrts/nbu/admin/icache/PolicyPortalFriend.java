/*
 * Declares the operations that apply changes to one PolicyInfo: the policy itself, its schedules,
 * backup selections, clients, and Oracle instances and instance groups. The target policy comes
 * first in each method. Most methods take an array of items, so one call can carry several
 * changes.
 */
package vrts.nbu.admin.icache;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

// Internal interfaces used by PolicyPortal and PolicyModel
// These interfaces should only be used by classes in this package;
public interface PolicyPortalFriend {
	
	// Policy
	void addPolicy(PolicyInfo policy);
	/**
	 * Unlike addPolicy, this takes an array, so several policies go in one call.
	 */
	void removePolicy(PolicyInfo policies[]);
	void changePolicyAttributes(PolicyInfo policy, PolicyAttrInfo newAttr);
	
	// Schedule
	void addSchedule(PolicyInfo policy, ScheduleInfo schedule);
	void changeSchedule(PolicyInfo policy, ScheduleInfo schedule);
	void removeSchedule(PolicyInfo policy, ScheduleInfo schedules[]);
	/**
	 * The resort methods take only the policy and no items.
	 */
	void resortSchedules(PolicyInfo policy);
	
	// Backup Selection
	void addBackupSelection(PolicyInfo policy,
		BackupSelectionInfo backupSelections[]);
	void removeBackupSelection(PolicyInfo policy,
		BackupSelectionInfo backupSelections[]);
	void replaceAllBackupSelection(PolicyInfo policy,
		BackupSelectionInfo backupSelections[]);
	
	// Clients
	void addClient(PolicyInfo policy, ClientInfo client);
	/**
	 * Array overload of addClient; its PolicyInfo argument still comes first.
	 */
	void addClient(PolicyInfo clientsInfo, ClientInfo[] clients);
	/**
	 * Takes both the old and the new ClientInfo.
	 */
	void replaceClient(PolicyInfo policy, ClientInfo oldClient,
		ClientInfo newClient);
	void changeClient(PolicyInfo policy, ClientInfo clients[]);
	void removeClient(PolicyInfo policy, ClientInfo clients[]);
	void resortClients(PolicyInfo policy);

	// Multiple delete
	void removeAll(PolicyInfo policy);
	/**
	 * These removes take only the policy and no item list, unlike the per-item removes above.
	 */
	void removeAllSchedules(PolicyInfo policy);
	void removeAllClients(PolicyInfo policy);
	void removeAllBackupSelections(PolicyInfo policy);

	// Oracle instances
	void addInstances(PolicyInfo info, OracleInstanceInfo[] instances);
	void removeInstance(PolicyInfo info, OracleInstanceInfo[] instances);
	/**
	 * Counterpart of removeInstance with no array argument.
	 */
	void removeIntances(PolicyInfo info);

	// Oracle Instance Groups
	void addInstanceGroups(PolicyInfo info, OracleInstanceGroupsInfo[] instances);
	void removeInstanceGroups(PolicyInfo info, OracleInstanceGroupsInfo[] instances);
	/**
	 * Counterpart of removeInstanceGroups with no array argument.
	 */
	void removeIntanceGroups(PolicyInfo info);

}
