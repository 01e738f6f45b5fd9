/*
 * Delegate counterpart of IConfigAgent, with the same two fetchConfigList overloads.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public interface IConfigDelegate {
    ConfigInfo fetchConfigList(boolean refresh) throws PortalException;

    ConfigInfo fetchConfigList(String serverName, boolean refresh) throws PortalException;
}
