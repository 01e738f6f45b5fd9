package vrts.common.server;

import javax.security.auth.callback.Callback;

/**
 * Tells the login window why a login failed and which entry caused it, so that it can point the
 * user at that field. A handler that does not know this callback may refuse it.
 */
public class LoginErrorCallback implements Callback {

	public static final String USER_NAME_ERROR = "USER_NAME";
	public static final String PASSWORD_ERROR = "PASSWORD";
	public static final String HOST_ERROR = "HOST";

	private final Object errorType_;
	private final String message_;

	public LoginErrorCallback(Object errorType, String message) {
		errorType_ = errorType;
		message_ = message;
	}

	/** One of USER_NAME_ERROR, PASSWORD_ERROR, HOST_ERROR. */
	public Object getErrorType() {
		return errorType_;
	}

	public String getMessage() {
		return message_;
	}
}
