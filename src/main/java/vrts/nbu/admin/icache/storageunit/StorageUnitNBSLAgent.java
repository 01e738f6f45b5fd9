/*
 * Queries the service layer for the replication target storage units of a storage unit group. The
 * storage unit manager is looked up lazily through the host session portal and cached.
 * getQueryFacet asks that manager for a query facet, and fetchReplicationtargetStatus calls the
 * facet and hands the reply to StorageUnitParser. CORBA errors are mapped to portal exceptions:
 * permission denial and timeout get their own types, while any other system error first resets the
 * connection so the next call fetches the manager again.
 */
package vrts.nbu.admin.icache.storageunit;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitManager;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacet;
import Symantec.NetBackup.SL.STUMgmt.StorageUnitQueryFacetHelper;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IStorageUnitNBSLAgent;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.parser.StorageUnitParser;

public class StorageUnitNBSLAgent implements IStorageUnitNBSLAgent {
	private String m_serverName = null;
	private Subject m_subject = null;
	private HostSessionPortal m_hostSessionPortal;
	/**
	 * Cached manager; null until the first query and again after resetConnection.
	 */
	private StorageUnitManager _StorageUnitManager;

	public StorageUnitNBSLAgent(Subject subject, String serverName) {
		this.m_subject = subject;
		this.m_serverName = serverName;
	}

	public StorageUnitQueryFacet getQueryFacet() throws PortalException {
		QueryableFacet storageQueryFacet = null;
		try {
			storageQueryFacet = getStorageUnitManger().aqueryFacet();
		} catch (NBSLOpException nbslEx) {
			throw new PortalException(nbslEx);
		}
		return StorageUnitQueryFacetHelper.narrow(storageQueryFacet);
	}

	private StorageUnitManager getStorageUnitManger() throws PortalException {
		// On the first call, or after a reset, the portal and manager are fetched and both stored,
		// and resetConnection needs that stored portal; later calls reuse the cached manager.
		if (_StorageUnitManager == null) {
			m_hostSessionPortal = PortalControl.getServerPortal(m_subject, m_serverName).getHostSessionPortal();
			_StorageUnitManager = m_hostSessionPortal.getStorageUnitManager();
		}
		return _StorageUnitManager;
	}

	/**
	 * Get all target storage units for a group of storage units.
	 * 
	 * @throws PortalException if any problem in retrieve storage unit details.
	 */
	public TargetStorageUnitInfo[] fetchReplicationtargetStatus(String suGroup, String barCode) throws PortalException {
		TargetStorageUnitInfo[] dtoTargetInfo = null;
		try {
			// StorageUnitParser wraps the target storage unit records of the reply.
			Symantec.NetBackup.SL.STUMgmt.TargetStuInfo[] strTargetInfo = getQueryFacet().getReplicationtargetStus(suGroup, barCode, 0);
			dtoTargetInfo = StorageUnitParser.parseTargetStuInfo(strTargetInfo);
			return dtoTargetInfo;
		} catch (NBSLOpException nbslEx) {
			throw new PortalException(nbslEx);
		} catch (NO_PERMISSION no_perm) {
			// NO_PERMISSION and TIMEOUT are subclasses of SystemException, so their catches must
			// come before the general one or they would never be reached.
			NBSLAccessDeniedException nbslADEx = new NBSLAccessDeniedException(m_serverName, no_perm);
			// The exception keeps the server name and the underlying CORBA error, with an extra
			// status code appended.
			nbslADEx.appendStatus(188);
			throw nbslADEx;
		} catch (TIMEOUT corbaTimeOut) {
			NBSLTimeoutException nbslTimeOutEx = new NBSLTimeoutException(corbaTimeOut);
			nbslTimeOutEx.appendStatus(195);
			throw nbslTimeOutEx;
		} catch (SystemException sysEx) {
			// reset the connection so that later calls start afresh
			resetConnection();
			// Unlike the two cases above, other system errors clear the cached manager before
			// being rethrown.
			throw new PortalException(sysEx);
		}
	}

	/** Resets the hostSessionPortal and drops the cached storage unit manager.
	 */
	private synchronized void resetConnection() {
		// Clearing the manager makes the next getStorageUnitManger call fetch a fresh portal and
		// manager instead of reusing the failed one.
		_StorageUnitManager = null;
		m_hostSessionPortal.reset();
	}
}
