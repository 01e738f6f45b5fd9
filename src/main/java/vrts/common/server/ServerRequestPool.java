package vrts.common.server;

import java.util.LinkedList;

/**
 * The server connections of the logged-on session. popServerRequest hands out an idle connection
 * or opens a new one that joins the session of the login's request; pushServerRequest takes it
 * back. The statics answer session facts from the login's request, and null (false) before login.
 */
public class ServerRequestPool {

	/** Idle connections kept open; more are closed when pushed back. */
	private static final int MAX_IDLE = 4;

	private static ServerRequestPool instance_ = null;

	private ServerRequest session_ = null;
	private final LinkedList idle_ = new LinkedList();

	private ServerRequestPool() {
	}

	public static synchronized ServerRequestPool getInstance() {
		if (instance_ == null) {
			instance_ = new ServerRequestPool();
		}
		return instance_;
	}

	/**
	 * Makes request the session's login request (null: no session); idle connections of an
	 * earlier session are closed.
	 */
	synchronized void setSessionRequest(ServerRequest request) {
		while (!idle_.isEmpty()) {
			((ServerRequest) idle_.removeFirst()).close();
		}
		session_ = request;
	}

	synchronized ServerRequest getSessionRequest() {
		return session_;
	}

	/**
	 * A logged-on connection for one job; give it back with pushServerRequest.
	 */
	public ServerRequest popServerRequest() throws ServerException {
		ServerRequest session;
		synchronized (this) {
			while (!idle_.isEmpty()) {
				ServerRequest request = (ServerRequest) idle_.removeFirst();
				if (request.isUsable()) {
					return request;
				}
			}
			session = session_;
		}
		if (session == null) {
			throw new ServerException(Constants.STATUS_NOT_LOGGED_ON, ServerRequest.ERR_Not_logged_on);
		}
		return new ServerRequest(session);
	}

	/**
	 * Takes a connection back (null is ignored). A stopped or broken connection, or one of another
	 * session, is closed instead of kept.
	 */
	public void pushServerRequest(ServerRequest request) {
		if (request == null) {
			return;
		}
		synchronized (this) {
			if (request == session_ || idle_.contains(request)) {
				return;
			}
			if (request.isUsable() && request.isSameSession(session_) && idle_.size() < MAX_IDLE) {
				idle_.addLast(request);
				return;
			}
		}
		request.close();
	}

	private static ServerRequest session() {
		return getInstance().getSessionRequest();
	}

	private static String fact(int index) {
		ServerRequest session = session();
		return session == null ? null : session.getLogonFact(index);
	}

	/** True when the logged-on server runs Windows. */
	public static boolean isPC() {
		ServerRequest session = session();
		return session != null && session.getPC();
	}

	public static String getNbAdminCmdPath() {
		return fact(ServerRequest.NB_ADMINCMD_PATH);
	}

	public static String getNbBinPath() {
		return fact(ServerRequest.NB_BIN_PATH);
	}

	public static String getNbVmAdminCmdPath() {
		return fact(ServerRequest.VOLMGR_BIN_PATH);
	}

	/** The server's install path, e.g. /usr/openv/. */
	public static String getNbVmBasePath() {
		return fact(ServerRequest.INSTALL_PATH);
	}

	public static String getFileSeparator() {
		return fact(ServerRequest.FILE_SEPARATOR);
	}

	/** The server name the session logged in to. */
	public static String getLoginServer() {
		ServerRequest session = session();
		return session == null ? null : session.getHost();
	}
}
