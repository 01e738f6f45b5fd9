package vrts.nbu.admin.icache.storageunit;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitGroupCLIAgent;
import vrts.nbu.admin.icache.storageunit.builder.BPStuAddCommandBuilder;
import vrts.nbu.admin.icache.storageunit.builder.BPStuDelCommandBuilder;

/**
 * This class handles all communication with the server to do with StorageUnitGroup
 */
public final class StorageUnitGroupCLIAgent extends Agent implements
		StorageUnitConstants, NBUConstants, IStorageUnitGroupCLIAgent {

	/**
	 * @param subject
	 * @param serverName
	 */
	public StorageUnitGroupCLIAgent(Subject subject, String serverName) {
		super(subject, serverName);
		debugHeader_ = "ICACHE.StorageUnitAgent-> ";
	}
	
	
	
	/**
	 * creates a storage unit group
	 *
	 * @param  storageUnitGroup The storage unit group to be added.
	 * @return status
	 * @throws PortalException if storage unit group creation fails.
	 *
	 */
	public int createStorageUnitGroup(StorageUnitGroup storageUnitGroup)
			throws PortalException {
		ServerPacket sPack;
		// Success needs a packet with status 0, so a returned value is always 0. Any other status
		// becomes a PortalException carrying the server messages.
		sPack = sendToServer(12, BPStuAddCommandBuilder.buildCreateSUGroupCommand(storageUnitGroup, serverName_));
		if ((sPack != null) && (0 == sPack.getStatusCode())) {
			return sPack.getStatusCode();
		} else if (sPack == null) {
			throw  new PortalException(-1, (String) null);
		} else {
			throw  new PortalException(sPack.getStatusCode(), sPack.getMessages());
		}
	}

	/**
	 * Deletes storage unit groups.
	 *
	 * @param  storageUnitGroupList Array of storage-unit groups to be deleted.
	 *
	 * @return    status of the operation
	 * @exception PortalException if any storage unit group deletion fails.
	 */
	public int deleteStorageUnitGroupList(StorageUnitGroup[] storageUnitGroupList) throws PortalException {
		// The whole list goes out as one command line built by BPStuDelCommandBuilder, under the
		// same status rule as create.
		ServerPacket sPack = sendToServer(12, BPStuDelCommandBuilder.buildDeleteSUGroupListCommands(storageUnitGroupList, serverName_));
		if ((sPack != null) && (0 == sPack.getStatusCode())) {
			return sPack.getStatusCode();
		} else if (sPack == null) {
			throw  new PortalException(-1, (String) null);
		} else {
			throw  new PortalException(sPack.getStatusCode(), sPack.getMessages());
		}
	}
	
	/**
	 * Runs a single command line and returns the server packet.
	 * @param commandIndex index representing the command to run
	 * @param cmdLine the command line to run
	 * @return ServerPacket, or null if sending failed
	 */
	public ServerPacket sendToServer(int commandIndex, String cmdLine) {
		// Any exception from the send is dropped, so callers see a null packet instead.
		String[] cmdLines = {cmdLine};
		ServerPacket sPack = null;
		try{
			sPack = sendToServer(commandIndex, cmdLines);
		} catch (Exception exception){
			//do nothing /
		}
		return sPack;
	}

	/**
	 * 
	 * @param commandIndex
	 * @param cmdLines
	 * @return ServerPacket
	 */
	private ServerPacket sendToServer(int commandIndex, String[] cmdLines) {
		ServerRequestPacket packet = null;

		// The second argument is true only when more than one command line is sent.
		packet = sendToServer(cmdLines, (cmdLines.length > 1));

		if (packet == null) {
			statusCode_ = -1;
			errorPrint("sendToServer(): ERROR - Null packet; cmdlines[0] = "
					+ cmdLines[0]);
		} else if (exception_ != null) {
			// If an earlier step recorded an exception, the status is -1 with no messages; the
			// exception is passed on in the returned packet.
			statusCode_ = -1;
			messages_ = null;
		} else {
			statusCode_ = packet.statusCode;
			// If statusCode is 0, messages will always be in
			// packet.dataFromServer, with one or more messages.
			if (statusCode_ == 0) {
				messages_ = packet.dataFromServer;
			} else if (cmdLines.length > 1) {
				// If the call involved multiple command lines, the packet
				// dataFromServer field has the messages if it is not null.
				if (packet.dataFromServer != null) {
					messages_ = packet.dataFromServer;
				} else {
					messages_ = new String[] { packet.errorMessage };
				}
			} else {
				// If the call only involved one command line, then we will
				// always need to use packet.errorMessage, since the
				// command failed and hence there was no data from the server.
				messages_ = new String[] { packet.errorMessage };
			}
		}

		// The result is built from the statusCode_, exception_ and messages_ fields as they stand
		// after this call.
		return (new ServerPacket(statusCode_, exception_, messages_, null));
	}

}
