/*
 * Forwards configuration fetches to a ConfigAgent built for the same subject and server, so
 * callers work through IConfigDelegate and caching and error handling stay in the agent.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IConfigAgent;
import vrts.nbu.admin.icache.intf.IConfigDelegate;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public class ConfigDelegate implements IConfigDelegate
{
    public ConfigDelegate(Subject subject, String serverName)
    {
        configAgent = new ConfigAgent(subject, serverName);
    }

    public ConfigInfo fetchConfigList(boolean forceRefresh)
        throws PortalException
    {
        return configAgent.fetchConfigList(forceRefresh);
    }

    public ConfigInfo fetchConfigList(String serverName, boolean forceRefresh)
        throws PortalException
    {
        return configAgent.fetchConfigList(serverName, forceRefresh);
    }

    /**
     * Created once per delegate, so every call shares the agent's default server name and its
     * cache slot.
     */
    private IConfigAgent configAgent;
}
