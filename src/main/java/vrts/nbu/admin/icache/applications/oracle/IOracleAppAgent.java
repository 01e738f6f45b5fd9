/*
 * Declares the operations a caller uses to list, create, validate, modify and delete Oracle
 * instances and instance groups, to read an instance's datafiles and tablespaces, to read group
 * credentials, and to read or change the auto-registered group. Read operations return lists or
 * single info records. Operations that change or validate something return an OracleResultRecord.
 * Every method may throw PortalException. Instances and groups are addressed either by int handles
 * or by the info objects themselves, and the nested enum picks how deleteInstances removes
 * instances.
 */
package vrts.nbu.admin.icache.applications.oracle;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

public interface IOracleAppAgent {

	public ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups()
			throws PortalException;

	public ArrayList<OracleInstanceInfo> fetchAllOracleInstances()
			throws PortalException;

	/**
	 * Unlike the list-wide fetches above, these two reads are scoped to one instance by its int
	 * handle.
	 */
	public ArrayList<OracleDatafilesInfo> fetchInstanceDatafiles(
			int instanceHandle) throws PortalException;

	public ArrayList<OracleTablespaceInfo> fetchInstanceTablespaces(
			int instanceHandle) throws PortalException;

	/**
	 * Takes a group handle rather than an instance handle, despite the method name;
	 * fetchGroupCredentialInfo has the same signature.
	 */
	public OracleCredentialInfo fetchInstanceCredentials(int groupHandle)
			throws PortalException;

	/**
	 * Batch operations take arrays, so one call may act on several instances with one shared
	 * credential object and report through one result record.
	 */
	public OracleResultRecord modifyStandaloneInstances(
			OracleInstanceInfo[] rgOracleInstances, OracleCredentialInfo pObj)
			throws PortalException;

	public OracleResultRecord modifyInstanceProperties(
			OracleInstanceInfo[] rgOracleInstances) throws PortalException;

	/**
	 * The delete mode comes first and applies to every instance in the array.
	 */
	public OracleResultRecord deleteInstances(
			OracleInstanceDeleteMode deleteMode,
			OracleInstanceInfo[] rgOracleInstanceInfo) throws PortalException;

	public OracleResultRecord discoverInstances() throws PortalException;

	public OracleResultRecord deleteInstanceGroups(
			OracleInstanceGroupsInfo[] rgOracleInstanceGroupsInfo)
			throws PortalException;

	public OracleResultRecord validateStandaloneInstanceCreds(
			OracleInstanceInfo[] rgOracleInstances, OracleCredentialInfo pObj)
			throws PortalException;

	public OracleResultRecord createInstanceGroup(String igname,
			OracleCredentialInfo pCred,
			OracleInstanceInfo[] pRgOracleInstanceInfo) throws PortalException;

	public OracleAutoRegInfo fetchAutoRegisteredGroup() throws PortalException;

	public OracleResultRecord modifyAutoRegistration(OracleAutoRegInfo pObj,
			boolean flag) throws PortalException;

	public OracleResultRecord validateManualStandaloneInstance(
			OracleInstanceInfo instanceInfo, OracleCredentialInfo pCredInfo)
			throws PortalException;

	public OracleResultRecord validateManualInstance(
			OracleInstanceInfo instanceInfo) throws PortalException;

	public OracleResultRecord createInstance(OracleInstanceInfo instanceInfo)
			throws PortalException;

	public OracleResultRecord createStandaloneInstance(
			OracleInstanceInfo instanceInfo, OracleCredentialInfo credentialInfo)
			throws PortalException;

	public OracleResultRecord validateInstanceProperties(
			OracleInstanceInfo[] instancesInfo) throws PortalException;

	public OracleCredentialInfo fetchGroupCredentialInfo(int groupHandle)
			throws PortalException;

	/**
	 * The int flag is passed as given; this interface places no limits on its values.
	 */
	public OracleResultRecord validateGroupCredential(OracleInstanceGroupsInfo pog,
			OracleCredentialInfo pObj, int flag) throws PortalException;

	public OracleResultRecord validateInstancesForCredential(String name,
			OracleCredentialInfo pCredInfo,
			OracleInstanceInfo[] pInstanceInfoAry) throws PortalException;

	public OracleResultRecord modifyInstanceGroup(OracleInstanceGroupsInfo pog,
			OracleCredentialInfo pCredInfo) throws PortalException;

	/**
	 * Declared inside the interface, so callers name it IOracleAppAgent.OracleInstanceDeleteMode,
	 * as the portal's deleteInstances signature does; it has exactly two constants.
	 */
	public static enum OracleInstanceDeleteMode {
		fromNBU, fromGroup
	}
}
