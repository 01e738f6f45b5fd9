/*
 * Runs the JAAS steps in order (login, then commit or abort, then logout), and request_ carries
 * the state from one step to the next. login makes a single handler call for all four answers and
 * checks them. It passes the server's refusal codes to loginError with a message naming the field
 * at fault. commit and abort return false without acting when login left no request. logout undoes
 * both commit and login and resets every field.
 */
package vrts.common.server;

import java.io.IOException;
import java.util.Arrays;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * JAAS login module that logs on to the master server. It asks for host, port, user and password,
 * opens the session's ServerRequest, puts it in the shared state for the modules after it and lets
 * ServerRequestPool serve the session (those modules' callbacks already ask the server). On commit
 * the Subject gets a ServerRequestPrincipal and a ConnectionPrincipal; abort and logout end the
 * session. A port of 0 means the setting BPJAVA_PORT, or 13722.
 */
public class ServerLoginModule extends AbstractServerLoginModule implements Constants {

	private static final String LBc_User_name = ResourceTranslator.translateDefaultBundle(
			"JcSrvLBcUser_name", "User name:");
	private static final String LBc_Password = ResourceTranslator.translateDefaultBundle(
			"JcSrvLBcPassword", "Password:");
	private static final String ERR_Host_name_required = ResourceTranslator.translateDefaultBundle(
			"JcSrvERHost_name_required", "Enter the name of the server to log in to.");
	private static final String ERR_User_name_required = ResourceTranslator.translateDefaultBundle(
			"JcSrvERUser_name_required", "Enter a user name.");
	private static final String ERR_Unknown_user = ResourceTranslator.translateDefaultBundle(
			"JcSrvERUnknown_user", "The user {0} is not known on {1}.");
	private static final String ERR_Wrong_password = ResourceTranslator.translateDefaultBundle(
			"JcSrvERWrong_password", "The password for {0} is not correct.");
	private static final String ERR_Host_unreachable = ResourceTranslator.translateDefaultBundle(
			"JcSrvERHost_unreachable", "The server {0} cannot be reached. {1}");

	private ServerRequest request_ = null;
	private ServerRequestPrincipal requestPrincipal_ = null;
	private ConnectionPrincipal connectionPrincipal_ = null;

	public boolean login() throws LoginException {
		HostnameCallback hostCB = new HostnameCallback();
		PortCallback portCB = new PortCallback();
		NameCallback nameCB = new NameCallback(LBc_User_name);
		PasswordCallback passwordCB = new PasswordCallback(LBc_Password, false);
		try {
			callbackHandler.handle(new Callback[] {hostCB, portCB, nameCB, passwordCB});
		} catch (UnsupportedCallbackException e) {
			throw new LoginException(Util.format(ERR_Unsupported_Callback, e.getCallback().toString()));
		} catch (IOException e) {
			throw new LoginException(e.toString());
		}
		// A null answer becomes an empty string and outer blanks are trimmed, so a host of only
		// spaces counts as missing below.
		String host = hostCB.getHostname() == null ? "" : hostCB.getHostname().trim();
		String user = nameCB.getName() == null ? "" : nameCB.getName().trim();
		// The password is taken before clearPassword wipes the callback's copy. The local array is
		// zero-filled in the finally block whether the connection attempt succeeds or throws.
		char[] password = passwordCB.getPassword();
		passwordCB.clearPassword();
		if (host.length() == 0) {
			loginError(LoginErrorCallback.HOST_ERROR, ERR_Host_name_required);
		}
		if (user.length() == 0) {
			loginError(LoginErrorCallback.USER_NAME_ERROR, ERR_User_name_required);
		}
		// A port of 0 or less falls back: for example, portCB 0 with BPJAVA_PORT unset gives
		// DEFAULT_PORT.
		int port = portCB.getPort() > 0 ? portCB.getPort() : getDefaultPort();
		if (debug) {
			debug("logging on to " + host + ":" + port + " as " + user);
		}
		try {
			request_ = new ServerRequest(host, port, user, password == null ? "" : new String(password));
		} catch (ServerException e) {
			// Only these three codes get a field-specific loginError. Other codes go straight to
			// the FailedLoginException, which carries the code and the server's message.
			if (e.getErrorCode() == STATUS_NO_SUCH_USER) {
				loginError(LoginErrorCallback.USER_NAME_ERROR, Util.format(ERR_Unknown_user, new String[] {user, host}));
			} else if (e.getErrorCode() == STATUS_BAD_PASSWORD) {
				loginError(LoginErrorCallback.PASSWORD_ERROR, Util.format(ERR_Wrong_password, user));
			} else if (e.getErrorCode() == STATUS_CONNECTION_FAILED) {
				loginError(LoginErrorCallback.HOST_ERROR, Util.format(ERR_Host_unreachable, new String[] {host, e.getErrorMsg()}));
			}
			throw new FailedLoginException(Util.format(ERR_Unable_to_login,
					new String[] {String.valueOf(e.getErrorCode()), e.getErrorMsg()}));
		} finally {
			if (password != null) {
				Arrays.fill(password, '\0');
			}
		}
		// Later modules in the same login read the request from the shared state, and the pool
		// serves it as the session from now on. logout undoes both.
		sharedState.put(SERVER_REQUEST_KEY, request_);
		ServerRequestPool.getInstance().setSessionRequest(request_);
		return true;
	}

	/** The BPJAVA_PORT setting, or DEFAULT_PORT when it is not set or not a number. */
	private int getDefaultPort() {
		String value = vrts.NbjConfig.getOptionValue("BPJAVA_PORT");
		try {
			// The value is trimmed before parsing, so " 8000 " gives 8000, while a value such as
			// "abc" falls back to DEFAULT_PORT.
			return value == null ? DEFAULT_PORT : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return DEFAULT_PORT;
		}
	}

	public boolean commit() throws LoginException {
		// Without a request, login failed or never ran, and returning false tells JAAS to ignore
		// this module.
		if (request_ == null) {
			return false;
		}
		requestPrincipal_ = new ServerRequestPrincipal(request_);
		connectionPrincipal_ = new ConnectionPrincipal(request_.getHost(), request_.getUser());
		subject.getPrincipals().add(requestPrincipal_);
		subject.getPrincipals().add(connectionPrincipal_);
		return true;
	}

	public boolean abort() throws LoginException {
		if (request_ == null) {
			return false;
		}
		// abort reuses logout, so a request opened by a login that went on to fail overall still
		// has its connection closed.
		logout();
		return true;
	}

	/** Removes the principals, ends the pool's session and closes the connection. */
	public boolean logout() throws LoginException {
		// A read-only Subject keeps its principals, but the connection is still closed below.
		if (subject != null && !subject.isReadOnly()) {
			if (requestPrincipal_ != null) {
				subject.getPrincipals().remove(requestPrincipal_);
			}
			if (connectionPrincipal_ != null) {
				subject.getPrincipals().remove(connectionPrincipal_);
			}
		}
		ServerRequestPool pool = ServerRequestPool.getInstance();
		if (request_ != null) {
			// The pool is cleared only when it still holds this module's request, so a session set
			// later by another login stays.
			if (pool.getSessionRequest() == request_) {
				pool.setSessionRequest(null);
			}
			sharedState.remove(SERVER_REQUEST_KEY);
			request_.close();
		}
		// With all three fields reset, a second logout or abort has nothing left to undo, and
		// commit returns false.
		request_ = null;
		requestPrincipal_ = null;
		connectionPrincipal_ = null;
		return true;
	}
}
