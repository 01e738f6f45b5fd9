package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.intf.IConfigurationAgent;
import vrts.nbu.admin.icache.mediadevices.builder.MMCrawlCommandBuilder;

/**
 * Runs the crawl command on the server in a ServerRequestThread and can stop the last one started.
 */
public final class ConfigurationAgent extends Agent implements IConfigurationAgent {
    private ServerRequestThread configServerRequestThread_;
    private SRTListener srtListener_;

    public ConfigurationAgent(Subject subject, String serverName) {
        super(subject , serverName);
    }

    /**
     * Sets the listener that receives the output of the server request thread.
     * @param listener server request listener
     */
    public void setSRTListener(SRTListener listener) {
        srtListener_ = listener;
    }
    /**
     * Runs the crawl configuration command on the server in a
     * server request thread.
     * @param hosts - array of host names
     * @param stabilization - stabilization parameter
     */
    public void analyzeConfiguration(String[] hosts, String stabilization) {
        StringBuffer buf = MMCrawlCommandBuilder.buildMMCrawlCommand(hosts, stabilization, getSubject());
        System.out.println("ConfigurationAgent.analyzeConfiguration() ;)");
    	debugPrint("SEND TO SERVER: " + buf.toString());
        // Each call replaces the stored thread, so stopAnalyzeConfiguration reaches only the most
        // recent one.
        configServerRequestThread_ =
                new ServerRequestThread(srtListener_);
        configServerRequestThread_.execCommand(buf.toString(), true);
    }

    /**
     * Does nothing if analyzeConfiguration has never been called.
     */
    public void stopAnalyzeConfiguration() {
        if (configServerRequestThread_ != null) {
            debugPrint("stop clicked:  Stopping server request thread...");
            configServerRequestThread_.stop();
        }
    }
}
