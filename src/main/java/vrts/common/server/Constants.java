package vrts.common.server;

/**
 * Values of the server connection: the default command-channel port and the status codes that the
 * logon and the connection itself answer with (command exit statuses are the commands' own).
 */
public interface Constants {

	/** Command-channel port used when neither the login window nor the settings name one. */
	int DEFAULT_PORT = 13722;

	int STATUS_CONNECTION_FAILED = 500;
	int STATUS_NOT_LOGGED_ON = 501;
	int STATUS_NO_SUCH_USER = 502;
	int STATUS_BAD_PASSWORD = 503;
}
