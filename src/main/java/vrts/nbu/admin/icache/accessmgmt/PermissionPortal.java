package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.intf.IPermissionAgent;
import vrts.nbu.admin.icache.intf.IPermissionPortal;

/**
 * Portal which provides access to the NetBackup media access agent.
 * It is a portal in the strictest sense. in that it only gets to
 * the agent, but does not alter it's API. <P>
 *
 * The API for this Portal is immaterial to it's function as all
 * calls are immediately forwarded to the underlying agent.
 *
 */
public class PermissionPortal implements IPermissionPortal {

    // Agent used by the portal.
    private IPermissionAgent agent = null;

    /**
     * Each portal builds its own agent, so the agent's lock covers only calls through this portal.
     * Cached results are still shared by server name through ICache.
     */
    public PermissionPortal(Subject subject, String serverName) {
		 
	agent = new PermissionAgent(subject, serverName);
    }

    public boolean isVxssSecAdmin() {
        return agent.isVxssSecAdmin();
    }
    
    public PermissionSet[] fetchPermissionSet() throws PortalException {
	return agent.fetchPermissionSet();
    }

}
