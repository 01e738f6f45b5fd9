/*
 * Implements IConfigurationDelegate by creating one ConfigurationDelegate for the given Subject
 * and host and forwarding every call to it unchanged. Starting an analysis, registering the
 * listener and stopping all reach that same instance.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.SRTListener;
import vrts.nbu.admin.icache.intf.IConfigurationDelegate;
import vrts.nbu.admin.icache.mediadevices.ConfigurationDelegate;

public class ConfigurationPortal implements IConfigurationDelegate {
    private IConfigurationDelegate delegate = null;
    
    /**
     * The delegate is assigned only here, so its state is shared by all later calls.
     */
    public ConfigurationPortal( Subject subject, String hostName) {
        delegate = new ConfigurationDelegate( subject, hostName);
    }
    
    @Override
    public void analyzeConfiguration( String[] sels, String hostName ) {
        delegate.analyzeConfiguration( sels, hostName);
    }
   
    @Override
    public void setSRTListener( SRTListener obj ) {
        delegate.setSRTListener( obj );
    }
    @Override
	public void stopAnalyzeConfiguration() {
        delegate.stopAnalyzeConfiguration();
	}
}
