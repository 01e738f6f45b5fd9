package vrts.nbu.admin.icache.storageunit;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitAgent;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.builder.BPStuAddCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuDelCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuRepCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BpBackupCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.parser.BpstulistCommandParser;

public final class StorageUnitAgent extends Agent implements
		LocalizedConstants, StorageUnitConstants, NBUConstants, IStorageUnitAgent {

	public static final String NO_DEV_Host = " -nodevhost";

	static {
		StorageConstants.propertyFlags_[0] = " -label ";
		StorageConstants.propertyFlags_[11] = " -odo ";
		StorageConstants.propertyFlags_[2] = " -host ";
		StorageConstants.propertyFlags_[3] = " -rt ";
		StorageConstants.propertyFlags_[4] = " -rn ";
		StorageConstants.propertyFlags_[5] = " -density ";
		StorageConstants.propertyFlags_[9] = " -nh ";
		StorageConstants.propertyFlags_[10] = " -path ";
		StorageConstants.propertyFlags_[6] = " -cj ";
		StorageConstants.propertyFlags_[7] = " -cj ";
		StorageConstants.propertyFlags_[12] = " -maxmpx ";
		StorageConstants.propertyFlags_[13] = " -mfs ";
		StorageConstants.propertyFlags_[15] = " -flags ";
		StorageConstants.propertyFlags_[16] = " -dt ";
		StorageConstants.propertyFlags_[17] = " -tt ";
		StorageConstants.propertyFlags_[18] = " -hwm ";
		StorageConstants.propertyFlags_[19] = " -lwm ";
		StorageConstants.propertyFlags_[20] = " -okrt ";

		// now the bpstuadd stuff and the host names
		StorageConstants.propertyFlags_[24] = " -cf ";
		StorageConstants.propertyFlags_[26] = " -dp ";
		StorageConstants.propertyFlags_[27] = " -hostlist ";
	}

	/**
	 * constructor.
	 */
	public StorageUnitAgent(Subject subject, String serverName) {
		super(subject, serverName);
		debugHeader_ = "ICACHE.StorageUnitAgent-> ";
	}

	/**
	 * gets the list of storage units and storage unit groups for the
	 * dataTypeID passed in, from the cache unless a refetch is forced.
	 * 
	 * @param dataTypeID
	 *            specifies which list to get.
	 * @return ServerPacket packet holding the parsed IStorageUnitData objects
	 *         on success.
	 */
	public ServerPacket getList( final boolean forceReFetch, final int dataTypeID ) 
			throws PortalException {
		boolean debug = Debug.doDebug( 8 );
		final String debugSource = "getList(): ";
		ServerPacket cachedData_;

		// see if we have a cache hit
		String s = "";
		cachedData_ = ICache.getCachedData(dataTypeID, serverName_);
		if (cachedData_ != null && !forceReFetch) {
			// cache hit! return cached data.
			return cachedData_;
		}

		statusCode_ = 0;
		try {
			// go to the server
			ServerPacket reply = getRawSUData(dataTypeID);
			// parse and keep the data if posible.
			statusCode_ = reply.getStatusCode();
			if ( reply == null ) {
				// error communicating with the server.
				errorPrint(debugSource + "ERROR - Null packet");
				reply = new ServerPacket(
						-1,
						null, null, null);
			} else if (statusCode_ == 0  && reply.getException() == null ) {
				// success!
				IStorageUnitData[] tmpData = BpstulistCommandParser.parseListData(
						dataTypeID, (String[]) reply.getObjects(),
						getServerName());
				reply = new ServerPacket(
						statusCode_,
						(Exception) null, messages_, tmpData);
				ICache.updateCache(dataTypeID, serverName_, reply);
			}

			return reply;
		} catch (PortalException pe) {
			throw pe;
		} catch (Exception e) {
			if (debug) {
				debugPrint(s + "exception thrown: ");
				e.printStackTrace(Debug.out);
			}
			throw new PortalException(statusCode_, e.getLocalizedMessage());
		}
	}

	public IStorageUnitData[] fetchStorageUnitDataList(boolean forceReFetch)
			throws PortalException {
		ServerPacket reply = getList(forceReFetch,
				StorageConstants.UNITS_AND_GROUPS_ID);
		return (IStorageUnitData[]) reply.getObjects();
	}

	public IStorageUnitData[] getStorageUnitList(boolean forceReFetch)
			throws PortalException {
		// (refresh if needed, get cached value otherwise)
		ServerPacket reply = getList(forceReFetch,
				StorageConstants.UNITS_AND_GROUPS_ID);

		if ( reply.getStatusCode() == 0 ) {
			IStorageUnitData[] storageUnitArray = null;
			Vector storageUnits = new Vector();
			if ( reply.getObjects() != null ) {
				for (int i = 0; i < reply.getObjects().length; i++) {
					if ( reply.getObjects()[i] instanceof StorageUnitInfo ) {
						storageUnits.add(reply.getObjects()[i]);
					}
				}

				storageUnitArray = new StorageUnitInfo[storageUnits.size()];
				storageUnits.copyInto(storageUnitArray);
				new ServerPacket(0, (Exception) null, messages_,
						storageUnitArray);
				return storageUnitArray;
			}
			return storageUnitArray;
		} else {
			throw new PortalException(reply.getStatusCode(), reply
					.getLocalizedNBUErrorMessage());
		}
	}

	public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean forceReFetch)
			throws PortalException {

		// (refresh if needed, get cached value otherwise)
		ServerPacket reply = getList(forceReFetch,
				StorageConstants.UNITS_AND_GROUPS_ID);
		StorageUnitGroup[] storageUnitGroups = null;

		if ( reply.getObjects() != null ) {
			Vector groups = new Vector();
			for ( int i = 0; i < reply.getObjects().length; i++){
				if ( reply.getObjects()[i] instanceof StorageUnitGroup ) {
					groups.add(reply.getObjects()[i]);
				}
			}

			storageUnitGroups = new StorageUnitGroup[groups.size()];
			groups.copyInto(storageUnitGroups);
		}
		return storageUnitGroups;
	}

	// to create a storage unit
	public int createStorageUnit(StorageUnitInfo storageUnitData)
			throws PortalException {
		String cmd = getStorageUnitCommand(null /* we are creating */,
				storageUnitData, false /* do not retain sequence * */);
		
		ServerPacket reply = null;

		reply = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID, cmd);

		// if unusual error or command failed
		if (reply == null) {
			throw new PortalException(-1, (String) null);
		}
		if ((reply.getException() != null)
				|| (reply.getStatusCode() != 0)) {
			throw new PortalException(reply.getStatusCode(), reply
					.getLocalizedNBUErrorMessage());
		}

		// no error
		return (reply.getStatusCode());
	}

	public void doManualRelocationToFinalDestination(
			StorageUnitInfo storageUnitData) throws PortalException {

		ServerPacket reply = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
				BpBackupCommandBuilder.buildManulaRelocationCommand(storageUnitData));
		if (reply.getStatusCode() != 0) {
			throw new PortalException(reply.getStatusCode(), reply
					.getMessages());
		}
	}

	/**
	 * Check/enable/disable support for remote storage units
	 */
	public ServerPacket checkAllowRemoteClient(String optionType) {
		return (sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
				checkAllowRemoteClientsCommand(optionType)));
	}

	public int updateStorageUnit(Vector vPropList,
			StorageUnitInfo storageUnitData) throws PortalException {
		ServerPacket reply = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
				BPStuRepCommandBuilder.buildBpstuRepCommand(vPropList, storageUnitData));

		if (reply != null && (reply.getStatusCode() == 0)
				&& reply.getException() == null) {
			return reply.getStatusCode();
		} else
			throw new PortalException(reply.getStatusCode(), reply
					.getMessages());
	}

	public int updateStorageUnit(StorageUnitInfo storageUnitData,
			Vector vPropList) throws PortalException {
		System.out.println(vPropList);
		ServerPacket reply = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
				changeStorageUnitCommand(vPropList, storageUnitData));

		if (reply != null && (reply.getStatusCode() == 0)
				&& reply.getException() == null) {
			return reply.getStatusCode();

		} else
			throw new PortalException(reply.getStatusCode(), reply
					.getMessages());
	}

	public int deleteStorageUnitList( StorageUnitInfo[] storageUnitList )
			throws PortalException {
		ServerPacket reply;

		reply = sendToServer(StorageConstants.UNITS_AND_GROUPS_ID,
				BPStuDelCommandBuilder.buildBpstudelCommand(storageUnitList));
		if (reply != null && (reply.getStatusCode() == 0)
				&& reply.getException() == null) {
			return reply.getStatusCode();

		} else
			throw new PortalException(reply.getStatusCode(), reply
					.getMessages());
	}

	/**
	 * Returns the master server information
	 * 
	 * @return masterServerInfo_ -- MasterServerInfo object
	 * @param forceReFetch
	 */
	public MasterServerInfo getMasterServerInfo(boolean forceReFetch) {
		if (super.getMasterServerInfo(forceReFetch) == null)
			createMasterServerAgent();

		return super.getMasterServerInfo(forceReFetch);
	}

	/**
	 * override of Agent.reconnect().
	 */
	synchronized public void reconnect() {
		super.reconnect();
	}

	/**
	 * print an error through the debug output.
	 */
	protected void errorPrint(String error) {
		debugPrint(-1, error);
	}

	// private methods:
	/**
	 * Get the storage unit and storage unit group data.
	 */
	private ServerPacket getRawSUData(int dataTypeID)
			throws ServerException {
		final String debugSource = "getRawSUData(): ";
		ServerPacket packet = null;
		ServerRequest request = null;
		ServerRequestPacket reply = null;
		String[] SU_SUG = null;

		if (dataTypeID == StorageConstants.UNITS_AND_GROUPS_ID) {

			// we are up for lists of storage units and storage unit groups
			request = getServerRequest();
			reply = request.getStUnitAndGroupList( serverName_ );
			if (reply == null) {
				// error communicating with the server.
				errorPrint(debugSource + "ERROR - Null packet");
				packet = new ServerPacket(
						-1,
						null, null, null);

			} else {
				// got something from the server.
				statusCode_ = reply.statusCode;
				messages_ = null;
				if (reply.statusCode != 0) {
					messages_ = new String[] { reply.errorMessage };
				} else {
					SU_SUG = reply.dataFromServer;
				}
				packet = new ServerPacket(statusCode_,
						(Exception) null, messages_, SU_SUG);
			}
			pushServerRequest(request);
		} else {
			errorPrint(debugSource
					+ "ERROR - invalid dataTypeID");
			return null;
		}

		return packet;
	}

	/**
	 * Check Allow Remote Clients option -- (bprdreq -allow_remote_clients)
	 */
	private String checkAllowRemoteClientsCommand(String optionType) {
		StringBuffer cmdLine = new StringBuffer("");

		cmdLine.append("\"").append(getNbAdminCmdPath())
				.append("bprdreq\"");
		cmdLine.append(" -allow_remote_clients ");
		cmdLine.append(optionType);
		return (cmdLine.toString());
	}

	/**
	 * Builds the bpstuadd command line for a storage unit.
	 */
	private String getStorageUnitCommand(Vector vPropList,
			StorageUnitInfo storageUnitData, boolean retainSeq) {
		return BPStuAddCommandBuilder.buildBpstuaddCommand(vPropList,
				storageUnitData, retainSeq);
	}

	/**
	 * Builds the command lines used to change an existing storage unit.
	 */
	private String[] changeStorageUnitCommand(Vector propList,
			StorageUnitInfo storageUnitData) {
		String[] cmdlines = new String[1];
		cmdlines[0] = getStorageUnitCommand(propList, storageUnitData,
				true /* we are changing */);
		return (cmdlines);
	}

	/**
	 * sends a single command line to the server hosted by this agent.
	 * 
	 * @param dataTypeID
	 *            data type id of the request.
	 * @param command
	 *            to send to the server.
	 * @return ServerPacket with the server's status code and messages, or null
	 *         if sending failed with an exception.
	 */ 
	public ServerPacket sendToServer( int dataTypeID, String command){
		ServerPacket reply = null; 
		try {
			 reply = sendToServer( dataTypeID, new String[]{command} );
		} catch ( Exception e ){
			
		}
		return reply;
	}

	public ServerPacket isLocalHost(String hostName) {

		final String debugSource = "isLocalHost: ";
		ServerRequestPacket reply = null;
		ServerPacket serverPacket_;
		String cmdLine = "/usr/openv/netbackup/bin/bpclntcmd -is_local_host "
				.concat(hostName);

		reply = sendToServer(cmdLine, false);

		if (reply == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; "
					+ "cmdlines[0] = " + cmdLine);
		} else if (exception_ != null) {
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = reply.statusCode;
			if (statusCode_ == 0) // success!
				messages_ = reply.dataFromServer;
			else { // error in list
				messages_ = null;
				messages_ = new String[] { reply.errorMessage };
			}// error in list
		}

		serverPacket_ = new ServerPacket(statusCode_, exception_, messages_,
				null);
		return serverPacket_;
	}

	/**
	 * sends the command lines to the server hosted by this agent.
	 * 
	 * @return ServerPacket with the status code, exception and messages of
	 *         the request.
	 */
	private ServerPacket sendToServer( int dataTypeID, String[] cmdlines ) {

		final String debugSource = "sendToServer: ";

		ServerRequestPacket reply = null;
		ServerPacket serverPacket_;

		reply = sendToServer( cmdlines, cmdlines.length > 1 );

		if (reply == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; "
					+ "cmdlines[0] = " + cmdlines[0]);
		} else if (exception_ != null) {
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = reply.statusCode;
			if (statusCode_ == 0) // success!
				messages_ = reply.dataFromServer;
			else { // error in list
				if (cmdlines.length > 1 && reply.dataFromServer != null)
					messages_ = reply.dataFromServer;
				else
					messages_ = new String[] { reply.errorMessage };
			}// error in list
		}

		serverPacket_ = new ServerPacket(statusCode_, exception_, messages_,
				null);
		return serverPacket_;

	}
}
