/*
 * Exposes configuration fetching through IConfigDelegate by forwarding each call, with its
 * arguments, result and any PortalException, to one ConfigDelegate built from the constructor's
 * subject and server name.
 */
package vrts.nbu.admin.icache.vault.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IConfigDelegate;
import vrts.nbu.admin.icache.vault.ConfigDelegate;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public class ConfigPortal implements IConfigDelegate{

    private ConfigDelegate delegate;

    public ConfigPortal(Subject subject, String serverName) {
        delegate = new ConfigDelegate(subject, serverName);
    }

    @Override
    public ConfigInfo fetchConfigList(boolean oracle) throws PortalException {
        return delegate.fetchConfigList(oracle);
    }

    @Override
    public ConfigInfo fetchConfigList(String server_name, boolean oracle) throws PortalException {
        return delegate.fetchConfigList(server_name, oracle);
    }
}
