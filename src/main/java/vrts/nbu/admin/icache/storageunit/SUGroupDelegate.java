/*
 * Serves storage unit group requests for one subject and server by passing each call to a backend.
 * Listing goes to the server portal's storage unit agent, create and delete go to a CLI agent, and
 * update goes to an NBSL agent. The CLI and NBSL agents are built on first use and then reused by
 * this instance, while the storage unit agent is looked up on every call. Each public method
 * returns or throws whatever its backend does.
 */
package vrts.nbu.admin.icache.storageunit;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.ISUGroupDelegate;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupCLIAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupNBSLAgent;

public class SUGroupDelegate  extends PortalImpl implements ISUGroupDelegate{

	private IStorageUnitGroupNBSLAgent m_storageUnitGroupNBSLAgent;

	private IStorageUnitGroupCLIAgent m_storageUnitGroupCLIAgent;

	/**
	 * Not cached in a field, so each call uses whatever agent PortalControl currently holds for
	 * this subject and server.
	 */
	private StorageUnitAgent getStorageUnitAgent() {
		return PortalControl.getServerPortal(getSubject(), getServerName()).getStorageUnitAgent();
	}

	private IStorageUnitGroupNBSLAgent getStorageUnitGroupNBSLAgent() {
		if (m_storageUnitGroupNBSLAgent == null) {
			// Built once from this delegate's subject and server name, then kept in the field for
			// later updates.
			m_storageUnitGroupNBSLAgent = new StorageUnitGroupNBSLAgent(
					getSubject(), getServerName());
		}
		return m_storageUnitGroupNBSLAgent;
	}

	private IStorageUnitGroupCLIAgent getStorageUnitGroupCLIAgent() {
		// Create and delete share this one lazily built agent instance.
		if (m_storageUnitGroupCLIAgent == null) {
			m_storageUnitGroupCLIAgent = new StorageUnitGroupCLIAgent(
					getSubject(), getServerName());
		}
		return m_storageUnitGroupCLIAgent;
	}

	public SUGroupDelegate(Subject subject, String serverName) {
		super(subject, serverName);

	}

	public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean ForceReFetch)
			throws PortalException {
		// When ForceReFetch is false, the agent's getList may answer from the cache instead of
		// asking the server.
		return getStorageUnitAgent().fetchStorageUnitGroupsList(ForceReFetch);
	}

	public int createStorageUnitGroup(StorageUnitGroup StorageUnitGroup)
			throws PortalException {
		return getStorageUnitGroupCLIAgent().createStorageUnitGroup(
				StorageUnitGroup);
	}

	public int deleteStorageUnitGroupList(
			StorageUnitGroup[] StorageUnitGroupList) throws PortalException {
		return getStorageUnitGroupCLIAgent().deleteStorageUnitGroupList(
				StorageUnitGroupList);
	}

	public void updateStorageUnitGroup(StorageUnitGroup storageUnitGroup)
			throws PortalException {
		getStorageUnitGroupNBSLAgent().updateStorageUnitGroup(storageUnitGroup);
	}

}
