/*
 * Sends edits of a storage unit group to the service layer. updateStorageUnitGroup turns the group
 * into a StorageUnitGroupInfo record, gets a modifiable facet from the storage unit manager of the
 * server portal for the stored subject and server name, and passes the record to it. Service-layer
 * exceptions are wrapped in PortalException, so callers handle a single exception type. Neither
 * the manager nor the facet is kept, so every update looks both up again.
 */
package vrts.nbu.admin.icache.storageunit;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitGroupInfo;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitModifiableFacetHelper;

import Veritas.NetBackup.ActionFailedException;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupNBSLAgent;

public class StorageUnitGroupNBSLAgent implements
		IStorageUnitGroupNBSLAgent {
	
	private Subject m_subject = null;
	private String m_serverName = null;	
	
	public StorageUnitGroupNBSLAgent(Subject subject, String serverName) {
		m_subject = subject;
		m_serverName = serverName;
	}
	
	/**
	 * edits a storage unit group
	 *
	 * @param  storageUnitGroup An updated version of the storage unit group to be edited.
	 * @throws PortalException operation failed due to some problem.
	 *
	 */
	public void updateStorageUnitGroup(StorageUnitGroup storageUnitGroup) throws PortalException {
		try {
			getModifiableFacet().updateStorageUnitGroupInfo(createStorageGroupDLObj(storageUnitGroup));
		} catch (NBSLOpException nbslEx) {
			throw new PortalException(nbslEx);
		}
	}
	
	public StorageUnitModifiableFacet getModifiableFacet() throws PortalException {
		ModifiableFacet storageGroupModFacet = null;
		try {
			// amodifyFacet can fail with NBSLOpException or ActionFailedException; each is wrapped
			// so callers only see PortalException.
			storageGroupModFacet = getStorageUnitManger().amodifyFacet();
		} catch (NBSLOpException nbslEx) {
			throw new PortalException(nbslEx);
		} catch (ActionFailedException exactFail) {
			throw new PortalException(exactFail);
		}
		// The generic facet is narrowed through its helper to the storage unit facet type, which
		// is what offers updateStorageUnitGroupInfo.
		return StorageUnitModifiableFacetHelper.narrow(storageGroupModFacet);
	}
	
	private StorageUnitManager getStorageUnitManger() throws ActionFailedException, PortalException {
		return PortalControl.getServerPortal(m_subject,	m_serverName).getHostSessionPortal().getStorageUnitManager();
	}
	
	private static StorageUnitGroupInfo createStorageGroupDLObj(StorageUnitGroup storageUnitGroup) {
		// Only the group name, member names and selection method are copied from the group; any
		// other fields of the record keep what its constructor gives them.
		StorageUnitGroupInfo suGroupInfo = new StorageUnitGroupInfo() {
		};
		// Set group Name
		suGroupInfo.group_name = storageUnitGroup.getLabel();
		// Set Storage units
		suGroupInfo.stuNames = storageUnitGroup.getMembers();
		// set method
		suGroupInfo.selection_method = storageUnitGroup.getSelectionType();

		return suGroupInfo;
	}
}
