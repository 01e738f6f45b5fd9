/*
 * Provides the admin console's Java-side access to the remote FAT service over CORBA. Each public
 * instance operation first obtains the service manager from the server's host session portal,
 * which is done once and cached. It then asks the manager for a query, modifiable or control
 * facet, makes one or more remote calls, and turns the CORBA structures into DTO iterators through
 * FTPipeConverter. The manager and portal references are shared state, set by
 * initializeFTServiceMgr and cleared by resetConnection, so initialization must precede any facet
 * getter. CORBA failures map to exceptions in one pattern: access denial carries status 188, a
 * timeout carries 195, and other system exceptions reset the connection before being rethrown.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceControlFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceManager;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceModifiableFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacet;
import Symantec.NetBackup.SL.FATServiceMgmt.FATServiceQueryFacetHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.NBSL_NBU_MACHINE_TYPE;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.converter.FTPipeConverter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeUsagePreference;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipeAgent;

/**An intermediate layer wraps FT pipe services Corba interface
 *
 */
public class FTPipeAgent extends Agent implements IFTPipeAgent {

	/**
	 * Service manager of the FT pipe service
	 */
	private FATServiceManager m_FTServiceMgr = null;

	/**
	 * Portal the manager was obtained from; kept so resetConnection can reset the same session.
	 */
	private HostSessionPortal m_hostSessionPortal;

	/**
	 * NEXT_LINE and COLON format the per-client failure list built in deleteSANClients.
	 */
	private final static String NEXT_LINE = "\n";
	private final static String COLON = ": ";

	protected final static String debugHeader_ = "FTPipeAgent-> :";

	/**
	 * Creates the agent for the given server
	 */
	public FTPipeAgent(Subject subject, String serverName, String domain) {
		// No connection is made here; the first operation fetches the service manager lazily
		// through initializeFTServiceMgr.
		super(subject, serverName);
	}
	/**
	 * Status used for the combined deletion failure, which has no single service error code to
	 * report.
	 */
	private static final int DEFAULT_STATUS_CODE = -1;

	/**
	 * Separator placed between failed-client entries in that list, ahead of the line break.
	 */
	private static final String DELIMITER = ", ";

	private synchronized void initializeFTServiceMgr(Subject subject,
			String nbuMachineName) throws PortalException {

		// Only the first call after construction or after resetConnection does any work; later
		// calls return at once, so every operation can call this cheaply.
		if (m_FTServiceMgr == null) {
			// The portal lookup sits outside the try, so a PortalException from getServerPortal or
			// getHostSessionPortal propagates without the debug print below.
			m_hostSessionPortal = (PortalControl.getServerPortal(subject,
					nbuMachineName)).getHostSessionPortal();
			try {
				// Get FTServiceMgr corba object
				m_FTServiceMgr = m_hostSessionPortal.getFATServiceManager();
			} catch (NO_PERMISSION np) {
				// NO_PERMISSION and TIMEOUT are subclasses of CORBA SystemException, so they must
				// be caught before the generic branch; neither of them resets the connection.
				NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
						getServerName(), np);
				pe.appendStatus(188); // Access denied on NBSL Server
				throw pe;
			} catch (TIMEOUT toe) {
				NBSLTimeoutException pe = new NBSLTimeoutException(toe);
				pe.appendStatus(195); // Time out on NBSL Server
				throw pe;

			} catch (SystemException se) {
				debugPrint("initializeFTServiceMgr" + se.getMessage());
				// Any other CORBA failure discards the cached manager and resets the portal, so
				// the next call reconnects from scratch.
				resetConnection();
				throw new PortalException(se);
			} catch (ActionFailedException e) {
				debugPrint("initializeFTServiceMgr" + e.getMessage());
				throw new PortalException(e);
			} catch (PortalException pe) {
				debugPrint("initializeFTServiceMgr" + pe.getMessage());
				throw pe;
			}
		} //if
	}

	/**
	 * Clearing m_FTServiceMgr makes the next initializeFTServiceMgr call fetch a fresh manager;
	 * the portal reset dereferences m_hostSessionPortal, which is assigned only inside
	 * initializeFTServiceMgr.
	 */
	private synchronized void resetConnection() {
		m_FTServiceMgr = null;
		m_hostSessionPortal.reset();
	}

	/**
	 * Asks the cached manager for its queryable facet and narrows it to the FAT query interface;
	 * callers must run initializeFTServiceMgr first because m_FTServiceMgr is dereferenced
	 * directly.
	 */
	private FATServiceQueryFacet getFATSvcQueryFacet() throws PortalException {

		FATServiceQueryFacet fatServiceQueryFacet = null;
		QueryableFacet queryFacet = null;
		try {
			queryFacet = m_FTServiceMgr.aqueryFacet();
		} catch (NBSLOpException nb_e) {
			// A service-level error is not a connection problem, so it is wrapped at once without
			// any retry.
			throw new PortalException(nb_e);
		} catch (SystemException sys_e) {
			debugPrint("SystemException in getFATSvcQueryFacet "
					+ sys_e.getLocalizedMessage());
			// Retry trace: attempt 1 resets and reconnects. If aqueryFacet then throws a
			// SystemException while retry is 1 or 2, the exception is swallowed and the loop tries
			// again. At retry 3 it is rethrown as PortalException. An NBSLOpException on any
			// attempt ends the loop immediately.
			boolean notCreated = true;
			int retry = 1;
			int maxTries = 3;
			while (retry <= maxTries && notCreated) {
				// The reset must come before the initialize call, because initializeFTServiceMgr
				// does nothing while m_FTServiceMgr is still set.
				resetConnection();
				initializeFTServiceMgr(getSubject(), getServerName());

				try {
					if (m_FTServiceMgr != null) {

						queryFacet = m_FTServiceMgr.aqueryFacet();
						// Cleared only after a successful remote call, which ends the loop before
						// retry reaches maxTries.
						notCreated = false;

					}
				} catch (NBSLOpException sys_e1) {
					debugPrint("NBSLOpException in getFATSvcQueryFacet "
							+ sys_e1.getLocalizedMessage());
					throw new PortalException(sys_e1);

				} catch (SystemException sys_e1) {
					if (retry == maxTries) {
						debugPrint("SystemException in getFATSvcQueryFacet "
								+ sys_e1.getLocalizedMessage());
						throw new PortalException(sys_e1);
					}

				}

				retry++;
			}

		}

		// narrow turns the generic CORBA reference into the typed query-facet stub whose methods
		// the operations call.
		fatServiceQueryFacet = FATServiceQueryFacetHelper.narrow(queryFacet);
		return fatServiceQueryFacet;

	}

	/**
	 * Uses the same three-attempt reconnect scheme as getFATSvcQueryFacet, here for the modifiable
	 * facet behind add, delete, usage-preference and pipe-limit changes.
	 */
	private FATServiceModifiableFacet getFATSvcModifiableFacet()
			throws PortalException {

		FATServiceModifiableFacet fatServiceModifiableFacet = null;
		ModifiableFacet modifiableFacet = null;
		try {
			modifiableFacet = m_FTServiceMgr.amodifyFacet();
		} catch (NBSLOpException nb_e) {
			throw new PortalException(nb_e);
		} catch (SystemException sys_e) {
			debugPrint("SystemException in getFATSvcModifiableFacet "
					+ sys_e.getLocalizedMessage());
			boolean notCreated = true;
			int retry = 1;
			int maxTries = 3;
			while (retry <= maxTries && notCreated) {
				resetConnection();
				initializeFTServiceMgr(getSubject(), getServerName());
				try {

					if (m_FTServiceMgr != null) {

						modifiableFacet = m_FTServiceMgr.amodifyFacet();
						notCreated = false;

					}
				} catch (NBSLOpException sys_e1) {
					debugPrint("NBSLOpException in getFATSvcModifiableFacet "
							+ sys_e1.getLocalizedMessage());
					throw new PortalException(sys_e1);

				} catch (SystemException sys_e1) {
					// Failures before the third attempt are dropped so the loop can reset and
					// reconnect once more.
					if (retry == maxTries) {
						debugPrint("SystemException in getFATSvcModifiableFacet "
								+ sys_e1.getLocalizedMessage());
						throw new PortalException(sys_e1);
					}

				}

				retry++;

			}
		}

		fatServiceModifiableFacet = FATServiceModifiableFacetHelper
				.narrow(modifiableFacet);
		return fatServiceModifiableFacet;

	}

	/**
	 * Uses the same three-attempt reconnect scheme, returning the control facet used to change
	 * server state and to start client discovery.
	 */
	private FATServiceControlFacet getFATSvcControlFacet()
			throws PortalException {
		FATServiceControlFacet fatServiceControlFacet = null;
		ControlFacet controlFacet = null;
		try {
			controlFacet = m_FTServiceMgr.acontrolFacet();
		} catch (NBSLOpException nb_e) {
			throw new PortalException(nb_e);
		} catch (SystemException sys_e) {
			debugPrint("SystemException in getFATSvcControlFacet "
					+ sys_e.getLocalizedMessage());
			boolean notCreated = true;
			int retry = 1;
			int maxTries = 3;
			while (retry <= maxTries && notCreated) {
				resetConnection();
				initializeFTServiceMgr(getSubject(), getServerName());
				try {
					if (m_FTServiceMgr != null) {

						controlFacet = m_FTServiceMgr.acontrolFacet();
						notCreated = false;

					}
				} catch (NBSLOpException sys_e1) {
					debugPrint("NBSLOpException in getFATSvcControlFacet "
							+ sys_e1.getLocalizedMessage());
					throw new PortalException(sys_e1);

				} catch (SystemException sys_e1) {
					if (retry == maxTries) {
						debugPrint("SystemException in getFATSvcControlFacet "
								+ sys_e1.getLocalizedMessage());
						throw new PortalException(sys_e1);
					}

				}

				retry++;

			}
		}
		fatServiceControlFacet = FATServiceControlFacetHelper
				.narrow(controlFacet);
		// get controlFacet for FATservice
		return fatServiceControlFacet;

	}

	/**
	 * To fetch No of Media servers associated with the SAN client
	 *
	 * @return int
	 */
	@Override
	public int fetchMediaServersCountOfClient(String clientName)
			throws PortalException {

		int numMediaServers = 0;
		try {
			debugPrint("fetchMediaServersCountOfClient");
			// Each operation keeps this order: make sure the manager exists, obtain a facet, then
			// make the remote call. Reversing the first two would dereference a null manager on
			// first use.
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			numMediaServers = fatServiceQueryFacet
					.getMediaServersCountOfClient(clientName);

		} catch (NBSLOpException corba_e) {
			debugPrint("fetchMediaServersCountOfClient" + corba_e.getMessage());
			throw new PortalException(corba_e);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchMediaServersCountOfClient" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchMediaServersCountOfClient" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;

		} catch (SystemException se) {
			debugPrint("fetchMediaServersCountOfClient" + se.getMessage());
			// Only generic system failures reset the connection, so a later call rebuilds the
			// session; permission and timeout failures leave it in place.
			resetConnection();
			throw new PortalException(se);
		}
		// The count is returned as the service reports it; 0 is only the starting value, because
		// any failure throws instead.
		return numMediaServers;
	}

	/**
	 * To fetch No of Media servers associated with the SAN client if in the
	 * form of Array and returned back in Hash map
	 *
	 * @return HashMap
	 */
	private HashMap getMediaServersCountOfClient(SANClientInfo[] sanClientInfo)
			throws PortalException {

		// Keyed by client host name with Integer counts. A host name that appears twice in the
		// array keeps only the last count, and an empty array yields an empty map.
		HashMap mediaServerCount = new HashMap();

		try {
			debugPrint("getMediaServersCountOfClient");

			// Makes one remote round trip per client, each repeating the initialize and
			// query-facet steps inside fetchMediaServersCountOfClient. The first failure aborts
			// the loop and discards the counts gathered so far.
			for (int i = 0; i < sanClientInfo.length; i++) {
				// Fetch Media Server count per Client
				int numMediaServer = fetchMediaServersCountOfClient(sanClientInfo[i].
						fatClientInfo.hostName);
				// Insert the information into HashMap
				mediaServerCount.put(sanClientInfo[i].fatClientInfo.hostName,
						new Integer(numMediaServer));
			}
		} catch (NO_PERMISSION np) {
			debugPrint("getMediaServersCountOfClient" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("getMediaServersCountOfClient" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("getMediaServersCountOfClient" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (PortalException pe) {
			// fetchMediaServersCountOfClient already turns CORBA errors into PortalException or
			// its subclasses, which are rethrown here unchanged after logging.
			debugPrint("getMediaServersCountOfClient" + pe.getMessage());
			throw pe;
		}
		return mediaServerCount;
	}

	/**
	 * To fetch information about the SAN clients associated with an FT server
	 *
	 * @param serverName
	 *            String name of the FT server whose SAN clients are to be
	 *            fetched
	 * @param clientName
	 *            String the name which is matched with SAN clients
	 * @return FTClientIterator containing fetched info of SAN client(s)
	 * @throws PortalException
	 */
	@Override
	public FTClientIterator fetchSANClientsList(String serverName,
			String clientName) throws PortalException {

		SANClientInfo[] sanClientList = null;


		try {
			debugPrint("fetchSANClientsList");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// serverName selects the FT server and clientName is passed through as the match
			// string; fetchServerPipeList issues this same query with an empty clientName.
			sanClientList = fatServiceQueryFacet.getSANClientList(serverName,
					clientName);

			// The converter pairs each SANClientInfo with its count from the map, so n clients
			// cost n+1 remote queries; for example, three clients mean one list call and three
			// count calls.
			ArrayList sanClientInfoList = FTPipeConverter
					.convertToFTClientInfo(sanClientList, getMediaServersCountOfClient(sanClientList));

			return new FTClientIterator(sanClientInfoList);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchSANClientsList" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchSANClientsList" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchSANClientsList" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchSANClientsList" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}
	}

	/**
	 * To fetch information about the FT servers associated with the given server.
	 *
	 * @return FTServerIterator containing fetched info of FT server(s)
	 * @throws PortalException
	 */
	@Override
	public FTServerIterator fetchFTServersList(String serverName)
			throws PortalException {

		ArrayList arrFTServerInfo = null;


		try {
			debugPrint("fetchFTServersList");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// The raw array from getFATServerList goes straight into the converter, whose
			// ArrayList backs the returned iterator.
			arrFTServerInfo = FTPipeConverter.convertToFTServerInfo(
					fatServiceQueryFacet.getFATServerList(serverName));

			return new FTServerIterator(arrFTServerInfo);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchFTServersList" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchFTServersList" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchFTServersList" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchFTServersList" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}
	}


	/**
	 * Add a new SAN client
	 *
	 * @param fTClientName
	 *            String name of the SAN client to be added
	 * @return FTClientInfo containing info of  newly created SAN client
	 * @throws PortalException
	 */
	@Override
	public FTClientInfo addSANClient(String fTClientName) throws PortalException {

		FATClientInfo newSANClientInfo = null;
		FTClientInfo sanClientInfo = null;


		try {
			debugPrint("addSANClient");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceModifiableFacet fatServiceModifiableFacet = getFATSvcModifiableFacet();

			// The service returns the created client's record; its hostName, not the requested
			// name, is used for the follow-up count query.
			newSANClientInfo = fatServiceModifiableFacet.addClient(fTClientName);

			// If the count query fails after addClient has succeeded, the exception propagates and
			// the new client's info is not returned to the caller.
			sanClientInfo = FTPipeConverter.convertToFTClientInfo(
					newSANClientInfo, fetchMediaServersCountOfClient(newSANClientInfo.hostName));

			return sanClientInfo;
		} catch (NO_PERMISSION np) {
			debugPrint("addSANClient" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("addSANClient" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("addSANClient" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("addSANClient" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}
	}

	/**
	 * Delete SAN clients
	 *
	 * @param fTClientInfoScs
	 *            An array of clients to be deleted
	 * @throws PortalException
	 */
	@Override
	public void deleteSANClients(FTClientInfo[] fTClientInfoScs)
			throws PortalException {


		try {
			debugPrint("deleteSANClients");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceModifiableFacet fatServiceModifiableFacet = getFATSvcModifiableFacet();

			// Collects one "host: message" entry per failed deletion, so the loop can continue
			// past failures and report them together.
			StringBuffer fTClientInfoNames = new StringBuffer();

			// Deletions are independent: an NBSLOpException for one client is recorded and the
			// next client is still tried. A CORBA system exception leaves the loop through the
			// outer catches.
			for (int i = 0; i < fTClientInfoScs.length; i++) {

				try {
					fatServiceModifiableFacet.deleteClient(fTClientInfoScs[i]
							.getHostName());
				} catch (NBSLOpException corba_e) {
					// The separator goes before every entry except the first. For failures on
					// hosts a and b, the text becomes "a: m1, ", then a line break, then "b: m2".
					if (fTClientInfoNames.length() > 0) {
						fTClientInfoNames.append(DELIMITER);
						fTClientInfoNames.append(NEXT_LINE);
					}

					fTClientInfoNames.append(fTClientInfoScs[i].getHostName());
					fTClientInfoNames.append(COLON);
					fTClientInfoNames.append(corba_e.getLocalizedMessage());
				}
			}

			// Any recorded failure becomes one PortalException with status -1 and the localized
			// deletion message, thrown only after all clients were attempted. An empty input array
			// makes no delete calls and throws nothing.
			if (fTClientInfoNames.length() > 0) {
				debugPrint("Failed to delete following FT Clients :" + NEXT_LINE
						+ fTClientInfoNames.toString());
				throw new  PortalException(DEFAULT_STATUS_CODE,
						Util.format(LocalizedConstants.ERRMSG_FTCLIENT_DELETION_FAILED,
								new String[]{fTClientInfoNames.toString()}));
			}
		} catch (NO_PERMISSION np) {
			debugPrint("deleteSANClients" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("deleteSANClients" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("deleteSANClients" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		}
	}

	/**
	 * Enable FT server
	 *
	 * @param fTServerName
	 *            String name of the FT Server to be enabled
	 * @throws PortalException
	 */
	@Override
	public void enableFTServer(String fTServerName) throws PortalException {

		FATServiceControlFacet fatSvcControlFacet = null;
		try {
			debugPrint("enableFTServer");
			initializeFTServiceMgr(getSubject(), getServerName());
			fatSvcControlFacet = getFATSvcControlFacet();

			// true marks the server enabled; disableFTServer makes the same call with false.
			fatSvcControlFacet.changeServerState(fTServerName, true);
		} catch (NO_PERMISSION np) {
			debugPrint("enableFTServer" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("enableFTServer" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("enableFTServer" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			// The status code comes from the first error record, so errRecSeq must hold at least
			// one entry. The message combines the server name with the service's localized text.
			throw new PortalException(corba_e.errRecSeq[0].errorCode, Util.format(LocalizedConstants.ERRMSG_FTSERVER_ACTIVATE_FAILED, new String[] {fTServerName, corba_e.getLocalizedMessage()}));

		}
	}


	/**
	 * Disable FT server
	 *
	 * @param fTServerName
	 *            String name of the FT Server to be disabled
	 * @throws PortalException
	 */
	@Override
	public void disableFTServer(String fTServerName) throws PortalException {

		FATServiceControlFacet fatSvcControlFacet = null;
		try {
			debugPrint("disableFTServer");
			initializeFTServiceMgr(getSubject(), getServerName());
			fatSvcControlFacet = getFATSvcControlFacet();

			fatSvcControlFacet.changeServerState(fTServerName, false);
		} catch (NO_PERMISSION np) {
			debugPrint("disableFTServer" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("disableFTServer" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("disableFTServer" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			// Uses the same error mapping as enableFTServer, with the deactivate message.
			throw new PortalException(corba_e.errRecSeq[0].errorCode, Util.format(LocalizedConstants.ERRMSG_FTSERVER_DEACTIVATE_FAILED, new String[] {fTServerName, corba_e.getLocalizedMessage()}));


		}
	}

	/**
	 * Rescan FT client
	 *
	 * @param clientName
	 *            String name of the client to be rescanned
	 * @throws PortalException
	 */
	@Override
	public void rescanClient(String clientName) throws PortalException {

		FATServiceControlFacet fatSvcControlFacet = null;
		try {
			debugPrint("rescanClient");
			initializeFTServiceMgr(getSubject(), getServerName());
			fatSvcControlFacet = getFATSvcControlFacet();

			// Asks the control facet to start discovery for the named client.
			fatSvcControlFacet.startClientDiscovery(clientName);
		} catch (NO_PERMISSION np) {
			debugPrint("rescanClient" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("rescanClient" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("rescanClient" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			// Unlike enable and disable, the message here is only the client name, paired with the
			// first error record's code.
			throw new PortalException(corba_e.errRecSeq[0].errorCode,
					clientName);
		}
	}

	/**
	 * Change usage preference
	 *
	 * @param machineName
	 *            the machine name whose usage info is to be changed.
	 * @param machineType
	 *            the machine type.
	 * @param fatUsageInfo
	 *            the usage preference to be set; null deletes the usage info.
	 * @throws PortalException
	 */
	@Override
	public void changeUsagePrefInfo(String machineName, int machineType,
			FTUsageInfo fatUsageInfo) throws PortalException {


		try {
			debugPrint("changeUsagePrefInfo");
			initializeFTServiceMgr(getSubject(), getServerName());

			// A non-null value is converted to the CORBA FATUsageInfo and set for the machine and
			// type. Null removes the machine's usage info, and machineType is then not used.
			if (fatUsageInfo != null) {

				FATUsageInfo fatUsagePrefInfo = FTPipeConverter
						.convertToFTUsageInfoCorba(fatUsageInfo);
				// from_int maps the int onto the IDL enum. Under the standard Java mapping, a
				// value outside its range throws CORBA BAD_PARAM, which lands in the
				// SystemException branch and resets the connection.
				getFATSvcModifiableFacet().setUsageInfo(machineName,
						NBSL_NBU_MACHINE_TYPE.from_int(machineType),
						fatUsagePrefInfo);
			} else {
				getFATSvcModifiableFacet().deleteUsageInfo(machineName);
			}

		} catch (NO_PERMISSION np) {
			debugPrint("changeUsagePrefInfo" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("changeUsagePrefInfo" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("changeUsagePrefInfo" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			throw new PortalException(corba_e);
		}
	}

	/**
	 * To fetch information about the client pipe
	 *
	 * @param clientName
	 *            String the name of the client for which the pipelist is to be
	 *            fetched
	 * @return FTPipeInfoIterator
	 * @throws PortalException
	 */
	@Override
	public FTPipeInfoIterator fetchClientPipeList(String clientName)
			throws PortalException {


		try {
			debugPrint("fetchClientPipeList");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// The client's pipes come from a dedicated getClientPipeList query, unlike server
			// pipes, which are read from the SAN client list.
			ArrayList clientPipeInfoList = FTPipeConverter
					.convertToFTClientPipeInfo(fatServiceQueryFacet.getClientPipeList(clientName));

			return new FTPipeInfoIterator(clientPipeInfoList);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchClientPipeList" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchClientPipeList" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchClientPipeList" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchClientPipeList" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}
	}


	/**
	 * To fetch information about the server pipes
	 *
	 * @param serverName
	 *            String the name of the FT server for which the pipelist is to
	 *            be fetched
	 * @return FTPipeInfoIterator
	 * @throws PortalException
	 */
	@Override
	public FTPipeInfoIterator fetchServerPipeList(String serverName)
			throws PortalException {

		SANClientInfo[] serverPipeList = null;

		try {
			debugPrint("fetchServerPipeList");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// The server's pipes are read from the same SAN client query, with serverName passed
			// in the first argument. The result goes through the server-pipe converter, and no
			// media-server counts are fetched.
			serverPipeList = fatServiceQueryFacet.getSANClientList(serverName,
					"");

			ArrayList serverPipeInfoList = FTPipeConverter
					.convertToFTServerPipeInfo(serverPipeList);

			// Returns the same iterator type as fetchClientPipeList, so callers read both sides
			// with nextFTPipeInfo.
			return new FTPipeInfoIterator(serverPipeInfoList);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchServerPipeList" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchServerPipeList" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchServerPipeList" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchServerPipeList" + corba_e.getMessage());
			throw new PortalException(corba_e);
		} 

	}


	/**
	 * To fetch FT Usage information for the given machine names and machine
	 * type
	 * 
	 * @param machineNamesList
	 * @param machineType
	 * @return FTUsageInfoIterator with one entry per machine name
	 * @throws PortalException
	 */
	@Override
	public FTUsageInfoIterator fetchFTUsageInfo(ArrayList machineNamesList,
			int machineType) throws PortalException {
		FATUsageInfo fatUsageInfo = null;
		FTUsageInfo ftUsageInfo = null;
		// Result order matches machineNamesList. An empty list still connects and fetches the
		// facet, but returns an empty iterator.
		ArrayList ftUsageInfoList = new ArrayList();

		try {
			debugPrint("fetchFTUsageInfo");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// Makes one getUsageInfo call per name with the same machine type; the first failure
			// aborts the loop and no partial list is returned.
			for (Iterator it = machineNamesList.iterator(); it.hasNext();) {
				// Elements are cast to String, so a list holding other types fails with
				// ClassCastException, outside the CORBA handlers.
				String tempMachineName = (String) it.next();
				fatUsageInfo = fatServiceQueryFacet.getUsageInfo(
						tempMachineName, NBSL_NBU_MACHINE_TYPE
								.from_int(machineType));
				// The name is passed with the CORBA record so each DTO carries the machine it
				// describes.
				ftUsageInfo = FTPipeConverter.convertToFTUsageInfo(
						tempMachineName, fatUsageInfo);

				ftUsageInfoList.add(ftUsageInfo);
			}
			return new FTUsageInfoIterator(ftUsageInfoList);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchFTUsageInfo" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchFTUsageInfo" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchFTUsageInfo" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchFTUsageInfo" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}

	}

	/**
	 * To set the pipe limit of an FT server
	 * @param serverName
	 *            the name of the server for which the limit is to be set
	 * @param maxConnectedMS the pipe limit to be set
	 * @return boolean true when the limit has been set
	 * @throws PortalException
	 */
	@Override
	public boolean setServerPipeLimit(String serverName, int maxConnectedMS)
			throws PortalException {

		// Never set to false, so the method returns true whenever it returns normally; every
		// failure surfaces as an exception instead.
		boolean isSet = true;
		try {
			debugPrint("setServerPipeLimit");
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceModifiableFacet fatServiceModifiableFacet = getFATSvcModifiableFacet();

			fatServiceModifiableFacet.setServerPipeLimit(serverName,
					maxConnectedMS);

		} catch (NO_PERMISSION np) {
			debugPrint("setServerPipeLimit" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("setServerPipeLimit" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("setServerPipeLimit" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("setServerPipeLimit" + corba_e.getMessage());
			// As in enableFTServer, the first error record supplies the status code and the
			// localized message names the server.
			throw new PortalException(corba_e.errRecSeq[0].errorCode, Util.format(LocalizedConstants.ERRMSG_FTSERVER_PIPELIMIT, new String[] {serverName,corba_e.getLocalizedMessage()}));
		}

		return isSet;

	}

	/**
	 * Fetch Server Limits Info
	 * 
	 * @param serverNames
	 * @return FTServerConfigurationIterator with one entry per server name
	 * @throws PortalException
	 */
	@Override
	public FTServerConfigurationIterator fetchServerConfigurationInfo(
			ArrayList serverNames) throws PortalException {
		debugPrint("fetchServerConfigurationInfo");
		ArrayList serverConfigurationList = new ArrayList();

		try {
			initializeFTServiceMgr(getSubject(), getServerName());
			FATServiceQueryFacet fatServiceQueryFacet = getFATSvcQueryFacet();

			// Makes one getServerConfiguration call per name, in list order, and the converter
			// pairs each result with its name. The first failure aborts the whole fetch and
			// returns no partial list.
			for (Iterator it = serverNames.iterator(); it.hasNext();) {
				String serverName = (String) it.next();
				serverConfigurationList.add(FTPipeConverter
						.convertToFTServerConfigurationInfo(serverName,
								fatServiceQueryFacet.getServerConfiguration(serverName)));
			}

			return new FTServerConfigurationIterator(serverConfigurationList);
		} catch (NO_PERMISSION np) {
			debugPrint("fetchServerConfigurationInfo" + np.getMessage());
			NBSLAccessDeniedException pe = new NBSLAccessDeniedException(
					getServerName(), np);
			pe.appendStatus(188);
			throw pe;
		} catch (TIMEOUT toe) {
			debugPrint("fetchServerConfigurationInfo" + toe.getMessage());
			NBSLTimeoutException pe = new NBSLTimeoutException(toe);
			pe.appendStatus(195); // Time out on NBSL Server
			throw pe;
		} catch (SystemException se) {
			debugPrint("fetchServerConfigurationInfo" + se.getMessage());
			resetConnection();
			throw new PortalException(se);
		} catch (NBSLOpException corba_e) {
			debugPrint("fetchServerConfigurationInfo" + corba_e.getMessage());
			throw new PortalException(corba_e);
		}

	}

	/**
	 * Manually exercises the operations against one media server. Each step runs in its own try,
	 * so a PortalException is printed and the next step still runs.
	 */
	public static void testSuite(String menSevName, Subject subject) {
		System.out.println("#################Test FTPipeAgent started#############");
		// The same name is used both as the server the agent connects to and as the FT server
		// under test.
		IFTPipeAgent ftPipeAgent = new FTPipeAgent(subject, menSevName,
				menSevName);
		System.out.println("Testing disableFTServer Start");
		try {
			// Disabling FTServer
			ftPipeAgent.disableFTServer(menSevName);
			System.out.println("Successfully DeActivated = " + menSevName);
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing disableFTServer End");
		System.out.println("###########################################################");
		System.out.println("Testing enableFTServer Start");
		try {
			// Enabling FTServer
			ftPipeAgent.enableFTServer(menSevName);
			System.out.println("Successfully Activated = " + menSevName);
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing enableFTServer End");
		System.out.println("###########################################################");
		System.out.println("Testing rescanClient Start");
		try {
			// Rescaning FTClient
			ftPipeAgent.rescanClient("sanclient.example");
			System.out.println("Successfully Rescaned = ftserver.example");
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing rescanClient End");
		System.out.println("###########################################################");
		System.out.println("Testing getMediaServersCountOfClient Start");
		try {
			// Getting Media Server count of client
			int clMS = ftPipeAgent
					.fetchMediaServersCountOfClient("sanclient.example");
			System.out.println("Number of Media Servers for client = ftserver.example = " + clMS);
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing getMediaServersCountOfClient End");
		System.out.println("###########################################################");
		System.out.println("Testing getSANServersList Start");
		try {
			// Getting SANServers Info
			FTServerIterator sanServers = ftPipeAgent
					.fetchFTServersList(menSevName);

			System.out.println("Number of SAN Server for host = " + menSevName
					+ " = " + sanServers.size());
			while (sanServers.hasNext()) {
				FTServerInfo sana = sanServers.nextFTServerInfo();
				System.out.println("Servers # = " + sana.getHostName());
			}
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing getSANServersList End");
		System.out.println("###########################################################");

		System.out.println("Testing getClientPipeList Start");
		try {
			FTPipeInfoIterator sp = ftPipeAgent.fetchClientPipeList("sanclient.example");
			System.out.println("Number of Pipes for SAN Client host = "
					+ sp.size());
			while (sp.hasNext()) {
				FTPipeInfo san = sp.nextFTPipeInfo();
				System.out.println("Pipe # = " + san.getTargetHostName());
			}
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing getClientPipeList End");
		System.out.println("###########################################################");

		System.out.println("Testing getServerPipeList Start");
		try {
			// Passes the media server name as the FT server, which fetchServerPipeList turns into
			// a SAN client query with an empty match string.
			FTPipeInfoIterator sp = ftPipeAgent.fetchServerPipeList(menSevName);
			System.out.println("Number of Pipes for FT Server host = "
					+ menSevName + " = " + sp.size());
			while (sp.hasNext()) {
				FTPipeInfo san = sp.nextFTPipeInfo();
				System.out.println("Pipe # = " + san.getTargetHostName());
			}
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}

		System.out.println("Testing getServerPipeList End");
		System.out.println("###########################################################");

		System.out.println("Testing changeUsagePrefInfo Start");
		try {
			// A non-null preference takes the setUsageInfo branch of changeUsagePrefInfo rather
			// than the delete branch.
			ftPipeAgent.changeUsagePrefInfo("sanclient.example", 2, new FTUsageInfo(
					FTPipeUsagePreference.PREFERRED_PREF.getUsagePreferenceString(),
					20, 30, true));
			System.out.println("Preferences successfully changed = sanclient.example");
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing changeUsagePrefInfo End");
		System.out.println("###########################################################");

		System.out.println("Testing getSANClientsList Start");
		try {
			// An empty match string is passed, and each returned client carries the media-server
			// count filled in through getMediaServersCountOfClient.
			FTClientIterator sanClients = ftPipeAgent.fetchSANClientsList(
					menSevName, "");
			System.out.println("Number of SAN Clients for host = " + menSevName
					+ " = " + sanClients.size());
			while (sanClients.hasNext()) {
				FTClientInfo sana = sanClients.nextFTClientInfo();
				System.out.println("Clients # = " + sana.getHostName());
				System.out.println("Number of Media Servers for client # = "
						+ sana.getNumFTMediaServers());
			}
		} catch (PortalException pe) {
			pe.printStackTrace();
			System.out.println("PortalException----------->" + pe.getMessage());
		}
		System.out.println("Testing getSANClientsList End");

	}

}
