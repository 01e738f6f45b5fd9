package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.SRTListener;
import vrts.nbu.admin.icache.intf.IConfigurationAgent;
import vrts.nbu.admin.icache.intf.IConfigurationDelegate;

/**
 * Forwards every call to its own ConfigurationAgent, created for the given subject and server.
 */
public class ConfigurationDelegate implements IConfigurationDelegate {
    private IConfigurationAgent agent;

    public ConfigurationDelegate(Subject subject, String serverName) {
        agent = new ConfigurationAgent(subject, serverName);
    }

    public void analyzeConfiguration(String[] hosts, String stabilization) {
        agent.analyzeConfiguration(hosts, stabilization);
    }

    /**
     * Register a passed on object as a server request listener
     * @param listener object which accomplishes the listener's functionality
     */
    public void setSRTListener(SRTListener listener) { agent.setSRTListener(listener);}

    public void stopAnalyzeConfiguration() {
        agent.stopAnalyzeConfiguration();
    }
}
