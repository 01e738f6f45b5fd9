/*
 * Implements the Oracle application operations as a thin facade. The constructor builds one
 * OracleAppAgent from the caller's Subject and master server name. Every interface method forwards
 * its arguments unchanged to that agent and returns its result as is. The portal adds no checks,
 * caching, copying or exception handling, so any PortalException from the agent reaches the caller
 * directly, and null or empty arguments reach the agent unchanged. All calls on one portal share
 * the same agent, built from the Subject and master server given at construction.
 */
package vrts.nbu.admin.icache.applications.oracle;

import java.util.ArrayList;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

public class OracleAppPortal implements IOracleAppAgent {

	/**
	 * The portal's only state. It is assigned once in the constructor and never reassigned here,
	 * so every call goes to the same agent for the portal's lifetime.
	 */
	private OracleAppAgent	oracleAgent;

	/**
	 * No argument is checked here; a null subject or master server goes straight to the agent
	 * constructor, and whatever the agent does with them holds for every later call.
	 */
	public OracleAppPortal(Subject subject, String masterServer) {

		oracleAgent = new OracleAppAgent(subject, masterServer);
	}

	@Override
	public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups()
			throws PortalException {

		// The list comes back exactly as the agent returned it; the portal keeps no reference to
		// it and makes no copy.
		return oracleAgent.fetchAllInstanceGroups();
	}

	@Override
	public ArrayList<OracleInstanceInfo> fetchAllOracleInstances()
			throws PortalException {

		return oracleAgent.fetchAllOracleInstances();
	}

	@Override
	public OracleCredentialInfo fetchInstanceCredentials(int groupHandle)
			throws PortalException {

		// The handle is forwarded as given; the name says instance, but the parameter is a group
		// handle, the same input fetchGroupCredentialInfo takes.
		return oracleAgent.fetchInstanceCredentials(groupHandle);
	}

	@Override
	public OracleResultRecord modifyStandaloneInstances(
			OracleInstanceInfo[] rgOracleInstances, OracleCredentialInfo pObj)
			throws PortalException {

		return oracleAgent.modifyStandaloneInstances(rgOracleInstances, pObj);
	}

	@Override
	public OracleResultRecord modifyInstanceProperties(
			OracleInstanceInfo[] rgOracleInstances) throws PortalException {

		return oracleAgent.modifyInstanceProperties(rgOracleInstances);
	}

	/**
	 * The nested enum is spelled out in full here; it is the same type as the interface's
	 * OracleInstanceDeleteMode, and the mode is not checked before forwarding.
	 */
	@Override
	public OracleResultRecord deleteInstances(
			IOracleAppAgent.OracleInstanceDeleteMode deleteMode,
			OracleInstanceInfo[] rgOracleInstanceInfo) throws PortalException {

		return oracleAgent.deleteInstances(deleteMode, rgOracleInstanceInfo);
	}

	/**
	 * Discovery takes no input from the caller; only the agent's result record comes back.
	 */
	@Override
	public OracleResultRecord discoverInstances() throws PortalException {

		return oracleAgent.discoverInstances();
	}

	@Override
	public OracleResultRecord deleteInstanceGroups(
			OracleInstanceGroupsInfo[] rgOracleInstanceGroupsInfo)
			throws PortalException {

		return oracleAgent.deleteInstanceGroups(rgOracleInstanceGroupsInfo);
	}

	@Override
	public OracleResultRecord validateStandaloneInstanceCreds(
			OracleInstanceInfo[] rgOracleInstances, OracleCredentialInfo pObj)
			throws PortalException {

		return oracleAgent.validateStandaloneInstanceCreds(rgOracleInstances,
				pObj);
	}

	@Override
	public OracleResultRecord createInstanceGroup(String igname,
			OracleCredentialInfo pCred,
			OracleInstanceInfo[] pRgOracleInstanceInfo) throws PortalException {

		return oracleAgent.createInstanceGroup(igname, pCred,
				pRgOracleInstanceInfo);
	}

	@Override
	public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException {

		return oracleAgent.fetchAutoRegisteredGroup();
	}

	@Override
	public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo pObj,
			boolean flag) throws PortalException {

		// The boolean is forwarded as is; the portal gives it no meaning of its own.
		return oracleAgent.modifyAutoRegistration(pObj, flag);
	}

	@Override
	public OracleResultRecord validateManualStandaloneInstance(
			OracleInstanceInfo instanceInfo, OracleCredentialInfo pCredInfo)
			throws PortalException {

		return oracleAgent.validateManualStandaloneInstance(instanceInfo,
				pCredInfo);
	}

	@Override
	public OracleResultRecord validateManualInstance(
			OracleInstanceInfo instanceInfo) throws PortalException {

		return oracleAgent.validateManualInstance(instanceInfo);
	}

	@Override
	public OracleResultRecord createInstance(OracleInstanceInfo instanceInfo)
			throws PortalException {

		return oracleAgent.createInstance(instanceInfo);
	}

	@Override
	public OracleResultRecord createStandaloneInstance(
			OracleInstanceInfo instanceInfo, OracleCredentialInfo credentialInfo)
			throws PortalException {

		return oracleAgent.createStandaloneInstance(instanceInfo,
				credentialInfo);
	}

	@Override
	public OracleResultRecord validateInstanceProperties(
			OracleInstanceInfo[] instancesInfo) throws PortalException {

		return oracleAgent.validateInstanceProperties(instancesInfo);
	}

	@Override
	public OracleCredentialInfo fetchGroupCredentialInfo(int groupHandle)
			throws PortalException {

		return oracleAgent.fetchGroupCredentialInfo(groupHandle);
	}

	@Override
	public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo pog,
			OracleCredentialInfo pObj, int flag) throws PortalException {

		// The int flag is forwarded untouched, together with the group and credential objects.
		return oracleAgent.validateGroupCredential(pog, pObj, flag);
	}

	@Override
	public OracleResultRecord validateInstancesForCredential(String name,
			OracleCredentialInfo pCredInfo,
			OracleInstanceInfo[] pInstanceInfoAry) throws PortalException {

		return oracleAgent.validateInstancesForCredential(name, pCredInfo,
				pInstanceInfoAry);
	}

	@Override
	public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo pog,
			OracleCredentialInfo pCredInfo) throws PortalException {

		return oracleAgent.modifyInstanceGroup(pog, pCredInfo);
	}

	@Override
	public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(
			int instanceHandle) throws PortalException {

		// The datafile and tablespace reads follow the same pattern as the rest of the class: the
		// instance handle goes straight to the agent, and its list comes back uncopied.
		return oracleAgent.fetchInstanceDatafiles(instanceHandle);
	}

	@Override
	public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(
			int instanceHandle) throws PortalException {

		return oracleAgent.fetchInstanceTablespaces(instanceHandle);
	}

}
