package vrts.common.server;

import javax.security.auth.callback.Callback;

import vrts.common.utilities.ResourceTranslator;

/**
 * Asks the login window for a host name: the server to log in to, or, in subclasses, another name
 * such as the authentication broker.
 */
public class HostnameCallback implements Callback {

	private static final String LBc_Host = ResourceTranslator.translateDefaultBundle(
			"JcSrvLBcHost", "Host:");

	private String hostname_ = null;

	public HostnameCallback() {
	}

	public String getPrompt() {
		return LBc_Host;
	}

	public String getHostname() {
		return hostname_;
	}

	public void setHostname(String hostname) {
		hostname_ = hostname;
	}
}
