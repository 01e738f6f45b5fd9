package vrts.nbu.admin.icache.catalog.exception;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.PortalException;

/**
 * Whenever there is an remote error, we have to show a proper exception. This
 * class spans the same
 */

public class SearchImagePortalException extends PortalException {

	/**
	 * Stays null when built from a code and message; only the packet constructor sets it.
	 */
	private String[] dataFromServer = null;

	/**
	 * Public constructor for exception code.
	 * 
	 * @param errorCode
	 *            The specific error code that is raised.
	 * @param errorMsg
	 *            Message attached in order to give a context to error code.
	 */
	public SearchImagePortalException(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
	}

	/**
	 * This overloaded constructor is used to instantiate this class from a
	 * remote response
	 * 
	 * @param serverResponse
	 *            remote response
	 */
	public SearchImagePortalException(ServerRequestPacket serverResponse) {
		// The packet's status code becomes the error code and its error message becomes the
		// message.
		super(serverResponse.statusCode, serverResponse.errorMessage);
		// Keeps the packet's own array, not a copy, so later changes to that array show through
		// getDataFromServer.
		this.dataFromServer = serverResponse.dataFromServer;
	}

	/**
	 * returns all data from server if any
	 * 
	 * @return String[]
	 */
	public String[] getDataFromServer() {
		return dataFromServer;
	}
}
