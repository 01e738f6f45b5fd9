package vrts.common.server;

/**
 * A request to the server could not be carried out: the connection failed or was stopped, or the
 * server refused the session. A command that runs and fails is not an exception; its status is in
 * the ServerRequestPacket.
 */
public class ServerException extends Exception {

	private final int errorCode;
	private final String errorMsg;

	public ServerException(int errorCode, String errorMsg) {
		super(errorMsg);
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * The message, followed by the error code in parentheses when withCode is true (null counts as
	 * false).
	 */
	public String getErrorMsg(Boolean withCode) {
		if (Boolean.TRUE.equals(withCode)) {
			return errorMsg + " (" + errorCode + ")";
		}
		return errorMsg;
	}
}
