/*
 * Same three methods as IConfigurationAgent, declared in a different order.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.SRTListener;

public interface IConfigurationDelegate {
    void analyzeConfiguration(String[] hostNames, String options);

    void setSRTListener(SRTListener listener);

    void stopAnalyzeConfiguration();
}
