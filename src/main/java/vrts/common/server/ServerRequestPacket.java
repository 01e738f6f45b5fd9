package vrts.common.server;

/**
 * The answer to one server request: the exit status (0 = success), the output lines, the error
 * message of a failed request and, for requests that ask for it, the raw output bytes (Byte[]).
 */
public class ServerRequestPacket {

	public int statusCode;
	public String[] dataFromServer;
	public String errorMessage;
	public Object auxData;

	public ServerRequestPacket() {
		statusCode = 0;
		dataFromServer = new String[0];
		errorMessage = null;
		auxData = null;
	}
}
