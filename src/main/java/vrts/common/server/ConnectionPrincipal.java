package vrts.common.server;

import java.io.Serializable;
import java.security.Principal;

/**
 * The connection of a logged-on session: the server logged in to, the user, and whether the
 * server was found to be a domain controller of several masters.
 */
public class ConnectionPrincipal implements Principal, Serializable {

	private final String loginHostName_;
	private final String userName_;
	private boolean isDC_ = false;

	public ConnectionPrincipal(String loginHostName, String userName) {
		loginHostName_ = loginHostName;
		userName_ = userName;
	}

	/** The server name as the user gave it at login. */
	public String getLoginHostName() {
		return loginHostName_;
	}

	public void setDC(boolean isDC) {
		isDC_ = isDC;
	}

	/** user@host of the connection. */
	public String getName() {
		return userName_ + "@" + loginHostName_;
	}

	public String toString() {
		return "ConnectionPrincipal: " + getName() + (isDC_ ? " (DC)" : "");
	}
}
