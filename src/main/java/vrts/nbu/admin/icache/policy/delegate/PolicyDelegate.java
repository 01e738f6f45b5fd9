/*
 * Implements the policy delegate interface by forwarding nearly every call, with its arguments
 * unchanged, to a PolicyNBSLAgent built in the constructor for the subject and server name. A
 * second agent, for host properties, is used only to look up client resiliency status. Beyond
 * forwarding, some calls add fixed flag values, the policy copy reorders its arguments, and the
 * LiveUpdate attribute change runs as a locked sequence of three agent calls. A PortalException
 * from the agent reaches the caller, except during the resiliency lookup, where it is caught for
 * each client.
 */
package vrts.nbu.admin.icache.policy.delegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.INBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IpolicyAgent;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

public class PolicyDelegate implements IpolicyDelegate {
    /**
     * Stored only by the three-argument constructor; the two-argument constructor passes the
     * subject straight to the agents and leaves this null.
     */
    Subject subject = null;
    /**
     * The server both agents are built for; changeLiveupdatePolicyAttr also locks on this string
     * object.
     */
    String m_serverName = null;
    /**
     * Target of nearly all forwarded calls; always a PolicyNBSLAgent created by a constructor.
     */
    IpolicyAgent policyAgent = null;

	/**
	 * Used only by populateResiliencyStatus.
	 */
	private INBSLHostPropertiesAgent nbslHostPropertiesAgent = null;

    public PolicyDelegate(Subject subject, String m_serverName, IpolicyAgent policyAgent) {
	this.subject = subject;
	this.m_serverName = m_serverName;
	// A new PolicyNBSLAgent for the subject and server is created here, so the agent argument does
	// not affect which agent is used.
	this.policyAgent = new PolicyNBSLAgent(subject, this.m_serverName);
	this.nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, this.m_serverName);
    }

	/**
	 * Same setup as the three-argument constructor, except that the subject field is not set.
	 */
	public PolicyDelegate(Subject subject, String m_serverName) {
		this.m_serverName = m_serverName;
		this.policyAgent = new PolicyNBSLAgent(subject, this.m_serverName);
		this.nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(subject, this.m_serverName);
	}

    @Override
    public boolean updateCatalogDisasterRecovery(PolicyInfo strPolicy,  DisasterRecoveryInfo drnew) throws PortalException{
	boolean retVal = false;
	// Returns the agent's result directly; the false initial value is always overwritten.
	retVal = policyAgent.updateCatalogDisasterRecovery(strPolicy, drnew);
	return retVal;
    }

    @Override
    public void changeClient(PolicyInfo strPolicy,
    ClientInfo[] newClientInfo_a, boolean crsFl) throws PortalException {
	// Maps onto the agent's updateClient, with crsFl passed through unchanged.
	policyAgent.updateClient(strPolicy, newClientInfo_a, crsFl);
    }

    @Override
    public boolean changePolicyAttrs(PolicyInfo policyAttributes,  PolicyAttrInfo newAttribs,  boolean internal) throws PortalException {
	boolean retVal = false;
	// Forwards to updatePolicyAttrs; changeLiveupdatePolicyAttr also routes through this method.
	retVal = policyAgent.updatePolicyAttrs(policyAttributes, newAttribs, internal);
	return retVal;
    }

    @Override
    public boolean changeSchedule( PolicyInfo strPolicy,  ScheduleInfo strSchedule) throws PortalException {
	boolean retVal = false;
	retVal = policyAgent.updateSchedule(strPolicy, strSchedule);
	return retVal;
    }

	@Override
	public boolean updateScheduleForInternalPolicy( PolicyInfo strPolicy,  ScheduleInfo strSchedule) throws PortalException {
		boolean retVal = false;
		// Same agent call as updateSchedule further down; the two differ only in the third
		// argument, true here and false there.
		retVal = policyAgent.updateScheduleInfoWithoutWindoOption(strPolicy, strSchedule,true);
		return retVal;
	}

	@Override
    public boolean copyToNewPolicy( String strPolicyCopyFrom ,  String strPolicyCopyto) throws PortalException {
	boolean retVal = false;
	// The agent takes the target name first and the source second, so the arguments are swapped
	// here; for example, copying A to B calls copyToNewPolicy(B, A).
	retVal = policyAgent.copyToNewPolicy(strPolicyCopyto,strPolicyCopyFrom);
	return retVal;
    }

    @Override
    public void createBackupSelection( PolicyInfo strPolicy,  BackupSelectionInfo[] newBackupSel_a) throws PortalException {
	policyAgent.createBackupSelection(strPolicy, newBackupSel_a);
    }

    @Override
    public void createClient( PolicyInfo strPolicy,  ClientInfo newClientInfo_a, boolean crsFl) throws PortalException {
	policyAgent.createClient(strPolicy, newClientInfo_a, crsFl);
    }

    @Override
    public void createPolicy( String newPolicyname,  boolean crsFl) throws PortalException {
	// Forwards the name and crsFl. Nothing is returned, so a failure shows only as a
	// PortalException.
	policyAgent.createPolicy(newPolicyname, crsFl);
    }

    @Override
    public boolean createSchedule( PolicyInfo strPolicy,  String newSchedName) throws PortalException{
	
	return policyAgent.createSchedule(strPolicy, newSchedName);
    }

    @Override
    public void deleteBackupSelection( PolicyInfo strPolicy,  BackupSelectionInfo[] newBackupSel_a) throws PortalException {
	policyAgent.deleteBackupSelection(strPolicy, newBackupSel_a);
    }

    @Override
    public void deleteClient( PolicyInfo strPolicy,  ClientInfo[] newBackupSchedName_a,  boolean crsFl) throws PortalException {
	policyAgent.deleteClient(strPolicy, newBackupSchedName_a, crsFl);

    }

    @Override
    public PolicyInfo[] deletePolicies( PolicyInfo[] strArr_a,  boolean crsFl) {
	// Declares no checked exception and returns whatever array the agent returns.
	return policyAgent.deletePolicies(strArr_a, crsFl);
    }

    @Override
    public boolean deleteSchedule( PolicyInfo strPolicy,  ScheduleInfo[] strSched_a) throws PortalException {
	return policyAgent.deleteSchedule(strPolicy, strSched_a);
    }

    @Override
    public ServerPacket getAllPolicies(boolean crsFl){
	// Returns the agent's server packet as is; fetchPolicyList returns a PolicyInfo array from a
	// different agent method instead.
	return policyAgent.fetchPoliciesList(crsFl);
    }

    @Override
    public VMVirtualMachineServerInfo getAllVMsList(String serverName, int emptyOffset) throws PortalException{
	return policyAgent.fetchVMsList(serverName, emptyOffset);
    }

    @Override
    public DisasterRecoveryInfo[] getCatalogDisasterRecovery( PolicyInfo strPolicy) throws PortalException {
	return policyAgent.fetchCatalogDisasterRecovery(strPolicy);
    }

    @Override
    public ClientInfo[] getClients( PolicyInfo strPolicy,  boolean crsFl) throws PortalException {
	return policyAgent.fetchClients(strPolicy, crsFl);
    }
	/**
	 * get the Resiliency Status of all client of selected Policy.
	 * @param type_ PolicyType of selected policy
	 * @param clients_ client array from Policy
	 */
	@Override
	public void populateResiliencyStatus(int type_, ClientInfo[] clients_) {

		// policy types 40 and 41 are skipped
		if(type_ != 40 && type_ != 41) {
			// Each client's status is fetched by client name. A PortalException sets that client
			// to -1 and is printed, so the later clients are still processed. For any type other
			// than 40 or 41, a null array fails here.
			for (int i = 0; i < clients_.length; i++) {
				int resiliencyStatus = 0;
				try {
					resiliencyStatus = nbslHostPropertiesAgent.fetchResilentNetworkStatus(clients_[i].clientName_);
				} catch (PortalException e) {
					resiliencyStatus = -1;
					System.out.println("Error while fetching Resiliency Status for " + clients_[i] + " Error " + e.getMessage());
				}
				// Written for every client, including the -1 error value.
				clients_[i].setResiliency(resiliencyStatus);
			}
		}
	}

    @Override
    public PolicyInfo[] getPolicy( String strPolicyName,  boolean crsFl) throws PortalException {
	return policyAgent.fetchPolicy(strPolicyName,crsFl);
    }

    @Override
    public ScheduleInfo[] getSchedule( PolicyInfo strPolicy,  String ChildName) throws PortalException {
	return policyAgent.fetchSchedule(strPolicy, ChildName);
    }

    @Override
    public String getSnapshotMethodArgsOption( Properties properties,  int argCount) {
	return policyAgent.getSnapshotMethodArgsOption(properties, argCount);
    }

    @Override
    public void updatePolicyAttributes(PolicyInfo strPolicy,
    String newPolicyName, boolean crsFl) throws PortalException {
	policyAgent.updatePolicyAttributes(strPolicy, newPolicyName, crsFl);
    }

	@Override
	public void activateDeactivateProcessInBackgrnd(PolicyInfo strPolicy, boolean crsFl) throws PortalException {
		policyAgent.activateDeactivateProcessInBackgrnd(strPolicy, crsFl);
	}

	@Override
	public void createOrUpdateSchedule(PolicyInfo policyAttributes, ScheduleInfo strSchedule) throws PortalException {
		// Same agent method as createOrUpdateScheduleForInternalPolicy, with false here and true
		// there.
		policyAgent.createOrUpdateSchedule(policyAttributes,strSchedule,false);
			
		
	}

	@Override
	public void createOrUpdateScheduleForInternalPolicy(PolicyInfo policyAttributes, ScheduleInfo strSchedule) throws PortalException {
		policyAgent.createOrUpdateSchedule(policyAttributes,strSchedule,true);
	}

	@Override
	public void changeScheduleWindow(PolicyInfo strPolicy, ScheduleWindowInfo schedWinInfo) throws PortalException{
		policyAgent.changeScheduleWindow(strPolicy, schedWinInfo);
	}

	@Override
	public ClassAttributeRules fetchClassAttributeRule()throws PortalException, CommandOutputException {
		return policyAgent.fetchClassAttributeRule();
	}

	@Override
	public String[] fetchSnapshotMethodList(PolicyInfo policy) throws PortalException{
		return policyAgent.fetchSnapshotMethodList(policy);
	}

	@Override
	public boolean deletePolicy(PolicyInfo strPolicy, boolean crsFl) throws PortalException{
		// The single-policy delete returns the agent's boolean and, unlike deletePolicies, may
		// throw PortalException.
		return policyAgent.deletePolicy( strPolicy, crsFl);
	}

	@Override
	public PolicyInfo[] fetchPolicyList(boolean crsFl) throws PortalException{
		return policyAgent.fetchPolicyInfoList(crsFl);
	}

	@Override
	public boolean updateSchedule(PolicyInfo strPolicy, ScheduleInfo strSchedule) throws PortalException {
		boolean retVal = false;
		// Counterpart of updateScheduleForInternalPolicy, passing false as the third argument.
		retVal = policyAgent.updateScheduleInfoWithoutWindoOption(strPolicy, strSchedule,false);
		return retVal;
	}
	
    @Override
    public TemplatesList fetchTemplates() throws PortalException {
    	return policyAgent.fetchTemplates();
    }
    
    @Override
	public Vector fetchClientOS() throws PortalException {
		return policyAgent.fetchClientOS();
	}

	@Override
	public void updatePreferredServersList(String policyType,int disp_rc,Vector serverList) throws PortalException {
		// Forwards policyType, disp_rc and the server list unchanged.
		policyAgent.updatePreferredServersList(policyType,disp_rc,serverList);
	}

	@Override
	public Vector fetchPreferredServersList(String policyType) throws PortalException {
		return policyAgent.fetchPreferredServersList(policyType);
	}

    @Override
	public void changeLiveupdatePolicyAttr(PolicyInfo strPolicy, boolean newAttribB, String newAttribS, boolean crsFl)
			throws PortalException {
    	// Locking on the server name string serializes this three-step update with any other code
    	// that holds the same string instance. As a result, the attribute write and the deletion
    	// and re-creation of the backup selections do not interleave.
    	synchronized(m_serverName){
		// Writes the policy's own current attributes, not new ones; the new values arrive only
		// through newAttribB and newAttribS in the creation step.
		changePolicyAttrs(strPolicy,strPolicy.getAttributes(),crsFl);
		BackupSelectionInfo[] backupSelectionInfo_a = strPolicy.getBackupSelections();
		// Existing selections are deleted only when there are some; a null or empty array skips
		// straight to creation.
		if (backupSelectionInfo_a != null && backupSelectionInfo_a.length > 0) {
			policyAgent.deleteLiveUpdateBackupSelection(strPolicy,backupSelectionInfo_a);
		}
		// Always runs last, with the two new values passed unchanged.
		policyAgent.createLiveUpdateBackupSelection(strPolicy, newAttribB, newAttribS);
		}
	}
    
    @Override
	public void validateEVPolicy(String strPolicyName) throws PortalException {
		policyAgent.validateEVPolicy(strPolicyName);
	}

	@Override
	public void createClient(PolicyInfo strPolicy, ClientInfo newClientInfo)
			throws PortalException {
		 // Two-argument variant that always forwards crsFl as false.
		 policyAgent.createClient(strPolicy, newClientInfo, false);
	}

	@Override
	public PolicyInfo[] fetchLiveUpdatePolicies() throws PortalException {
		return policyAgent.fetchLiveUpdatePolicies();
	}

	@Override
	public void validateFastBackupResidence(PolicyInfo strPolicy,boolean internal) throws PortalException {
		policyAgent.validateFastBackupResidence(strPolicy,internal);
	}

	@Override
	public HashMap<String, ArrayList<String>>  fetchValidSTSTypeForAccBackup() throws PortalException {
		return policyAgent.fetchValidSTSTypeForAccBackup();
	}
	@Override
	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo lowPolicy,String mngPolicyName,
			String mngScheduleName,ScheduleInfo mngScheduleInfo) throws PortalException {
		// Arguments keep their order: lowPolicy first, then mngPolicyName, mngScheduleName and
		// mngScheduleInfo.
		return policyAgent.checkConsistencyWithOnePolicy(lowPolicy, mngPolicyName, mngScheduleName, mngScheduleInfo);
	}
    
    @Override
    public void createInstances (PolicyInfo strPolicy,OracleInstanceInfo[] oracleInstance_a_) throws PortalException{
    	// The interface and agent names differ here: createInstances calls addInstances, and the
    	// Oracle instance and group methods below map one to one onto the agent's plural forms.
    	policyAgent.addInstances(strPolicy, oracleInstance_a_);
    }
    
    @Override
    public void deleteInstance (PolicyInfo strPolicy,OracleInstanceInfo[] deleteInstance_a_) throws PortalException{
    	policyAgent.deleteInstances(strPolicy,deleteInstance_a_);
    }
    
    @Override
    public void createInstanceGroups (PolicyInfo strPolicy,OracleInstanceGroupsInfo[] instaceGroup_a) throws PortalException{
    	policyAgent.createInstanceGroups(strPolicy, instaceGroup_a);
    }
    
    @Override
    public void deleteInstanceGroup(PolicyInfo strPolicy,OracleInstanceGroupsInfo[] deleteInstanceGroup_a_) throws PortalException{
    	policyAgent.deleteInstanceGroups( strPolicy,deleteInstanceGroup_a_);
    }

    @Override
    public ClientInfo[] getInstancesInGroup(PolicyInfo strPolicy) throws PortalException{
    	// The result comes from the agent's expandPolicyInstanceGroups for the whole policy; no
    	// group argument is taken.
    	return policyAgent.expandPolicyInstanceGroups( strPolicy);
    }
}
