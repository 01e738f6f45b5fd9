package vrts.common.server;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import vrts.common.utilities.ResourceTranslator;

/**
 * Base of the login modules that work with the server connection: keeps what initialize hands in
 * (the option "debug" = "true" turns on debug output) and reports login errors. ServerLoginModule
 * puts the session's ServerRequest in the shared state under SERVER_REQUEST_KEY for the modules
 * after it.
 */
public abstract class AbstractServerLoginModule implements LoginModule {

	public static final String SERVER_REQUEST_KEY = "vrts.common.server.ServerRequest";

	protected static final String ERR_Unable_to_login = ResourceTranslator.translateDefaultBundle(
			"JcSrvERUnable_to_login", "Unable to log in (status {0}): {1}");
	protected static final String ERR_Unsupported_Callback = ResourceTranslator.translateDefaultBundle(
			"JcSrvERUnsupported_Callback", "The login window cannot answer the request {0}.");
	protected static final String ERR_No_server_request = ResourceTranslator.translateDefaultBundle(
			"JcSrvERNo_server_request", "There is no connection to the server to check the login with.");

	protected Subject subject;
	protected CallbackHandler callbackHandler;
	protected Map sharedState;
	protected Map options;
	protected boolean debug = false;

	public AbstractServerLoginModule() {
	}

	public void initialize(Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options) {
		this.subject = subject;
		this.callbackHandler = callbackHandler;
		this.sharedState = sharedState;
		this.options = options;
		debug = options != null && "true".equalsIgnoreCase(String.valueOf(options.get("debug")));
	}

	protected void debug(String message) {
		System.out.println("[" + getClass().getName() + "] " + message);
	}

	/**
	 * Fails the login with the message. The login window is told first through a
	 * LoginErrorCallback naming the entry at fault (LoginErrorCallback.USER_NAME_ERROR, ...); if it
	 * took the callback, the exception is marked as already shown to the user.
	 */
	protected void loginError(Object errorType, String message) throws LoginException {
		boolean informed = false;
		if (callbackHandler != null) {
			try {
				callbackHandler.handle(new Callback[] {new LoginErrorCallback(errorType, message)});
				informed = true;
			} catch (UnsupportedCallbackException e) {
				// the window shows the exception's message instead
			} catch (IOException e) {
				if (debug) {
					debug("login error not shown: " + e);
				}
			}
		}
		VLoginException ex = new VLoginException(message);
		ex.setId(String.valueOf(errorType));
		ex.setUserAlreadyInformed(informed);
		throw ex;
	}

	/**
	 * Fails the login because no ServerRequest is in the shared state, i.e. the server login
	 * module did not run before this one.
	 */
	protected void nullServerRequestError() throws LoginException {
		throw new VLoginException(ERR_No_server_request);
	}
}
