package vrts.common.server;

import java.io.Serializable;
import java.security.Principal;
import java.util.Iterator;

import javax.security.auth.Subject;

/**
 * Carries the logged-on ServerRequest of a session in its JAAS Subject.
 */
public class ServerRequestPrincipal implements Principal, Serializable {

	private final transient ServerRequest request_;

	public ServerRequestPrincipal(ServerRequest request) {
		request_ = request;
	}

	public ServerRequest getServerRequest() {
		return request_;
	}

	/** user@host of the request. */
	public String getName() {
		return request_.getUser() + "@" + request_.getHost();
	}

	/**
	 * The ServerRequest of the subject's ServerRequestPrincipal, or null when it has none.
	 */
	public static ServerRequest getServerRequestFromSubject(Subject subject) {
		if (subject == null) {
			return null;
		}
		Iterator it = subject.getPrincipals(ServerRequestPrincipal.class).iterator();
		return it.hasNext() ? ((ServerRequestPrincipal) it.next()).getServerRequest() : null;
	}

	public String toString() {
		return "ServerRequestPrincipal: " + getName();
	}
}
