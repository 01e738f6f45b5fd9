/*
 * Declares starting and stopping a configuration analysis over host names, plus registering an
 * SRTListener. No method declares a checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.SRTListener;

public interface IConfigurationAgent {
    void setSRTListener(SRTListener listener);

    void analyzeConfiguration(String[] hostNames, String options);

    void stopAnalyzeConfiguration();
}
