package vrts.common.server;

import javax.security.auth.callback.Callback;

import vrts.common.utilities.ResourceTranslator;

/**
 * Asks the login window for a port; 0 or less means none was given.
 */
public class PortCallback implements Callback {

	private static final String LBc_Port = ResourceTranslator.translateDefaultBundle(
			"JcSrvLBcPort", "Port:");

	private int port_ = 0;

	public PortCallback() {
	}

	public String getPrompt() {
		return LBc_Port;
	}

	public int getPort() {
		return port_;
	}

	public void setPort(int port) {
		port_ = port;
	}
}
