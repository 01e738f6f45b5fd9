package vrts.nbu.admin.icache.catalog.parser;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;

/**
 * This class hosts the utility functions to parse the remote bprecover command
 * output.
 */
public class BprecoverCommandParser {

	/**
	 * Parses the output of remote load image from file call
	 * 
	 * @param response
	 *            contains remote load image from file command output
	 * @return the recovery info built from the first line and the whole output
	 * @throws PortalException
	 *             if the packet is null or the command failed
	 */
	public static CatalogRecoveryInfo parseLoadImageResultPacket(
			ServerRequestPacket response) throws PortalException {
		CatalogRecoveryInfo imageRecoveryInfo = null;
		// A missing packet is reported as error code -1 with the default localized message.
		if (null == response) {
			int errCode = -1;
			if (Debug.doDebug(4)) {
				Debug.print("load image from file- nullPacket");
			}
			throw new PortalException(errCode,
					LocalizedConstants.ERRORMSG_DEFAULT);
		} else {
			int statusCode = response.statusCode;
			// Used only on failure: on a non-zero status the server lines travel in the exception
			// instead of a message.
			String[] serverData = response.dataFromServer;
			// if we have problems in the whole command, throw
			// PortalException
			if (0 != statusCode) {
				// we have to throw exception
				throw new PortalException(statusCode, serverData);
			}
			// On success the first line is taken as the media id; an empty line array throws
			// ArrayIndexOutOfBoundsException here.
			String mediaId = response.dataFromServer[0];
			// Joins every line, the first included, each followed by a newline: lines "A" and "B"
			// give "A\nB\n".
			String date = "";
			for (int index = 0; index < response.dataFromServer.length; index++) {
				date += response.dataFromServer[index];
				date += "\n";
			}
			imageRecoveryInfo = new CatalogRecoveryInfo(mediaId, date);
			return imageRecoveryInfo;
		}
	}

	/**
	 * Parses the output of the fetch log file from remote server command
	 * 
	 * @param response
	 *            CORBA response packet containing the log file lines
	 * @return CatalogRecoveryLogInfo built from the received lines
	 * @throws PortalException
	 *             if the packet is null or the command failed
	 */
	public static CatalogRecoveryLogInfo parseFetchLogFilePacket(
			ServerRequestPacket response) throws PortalException {
		CatalogRecoveryLogInfo imageRecoveryLogInfo = null;
		if (null == response) {
			int errCode = -1;
			if (Debug.doDebug(4)) {
				Debug.print("load image from file- nullPacket");
			}
			throw new PortalException(errCode,
					LocalizedConstants.ERRORMSG_DEFAULT);
		} else {
			int statusCode = response.statusCode;
			String[] serverData = response.dataFromServer;
			// if we have problems in the whole command, throw
			// PortalException
			if (0 != statusCode) {
				// we have to throw exception
				throw new PortalException(statusCode, serverData);
			}
			// The lines are passed on unparsed; the null and status checks above match those for
			// the load-image result.
			imageRecoveryLogInfo = new CatalogRecoveryLogInfo(
					response.dataFromServer);
			return imageRecoveryLogInfo;
		}
	}
}
