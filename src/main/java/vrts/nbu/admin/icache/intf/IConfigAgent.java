/*
 * Declares fetching a ConfigInfo, either without a server or for a named server, each with a
 * refresh flag.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public interface IConfigAgent {
    ConfigInfo fetchConfigList(boolean refresh) throws PortalException;

    ConfigInfo fetchConfigList(String serverName, boolean refresh) throws PortalException;
}
