/*
 * Repeats the seven discovery methods of IDeviceDiscoveryAgent with identical signatures and adds
 * reconnect, so an implementation can forward each call unchanged to an agent.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

public interface IDeviceDiscoveryDelegate {
	 
	 public abstract int addNDMPServer(String ndmpHost, String mediaServer, String userName, String password, String credentialType)
     throws PortalException;
	 
	 public abstract int deleteNDMPServer(String ndmpHost, String mediaServer)
		 throws PortalException;
	 
	 public abstract GlobalInfo[] fetchGlobalInfo(String hostName, String serverName)
		throws PortalException;
	 
	public abstract ServerPacket getGlobalInfo(String hostName, String serverName);

    public abstract String[] fetchNDMPAttrs(String ndmpHost)
		throws PortalException;
    public abstract int performSyncGDBHost(String hostName, String serverName)
		throws PortalException;
    public abstract int updateNDMPServer(String ndmpHost, String mediaServer, String userName, String password, String credentialType)
	    throws PortalException;
    /**
     * Declares no return value and no checked exception, so the caller gets no result from it to
     * check.
     */
    public abstract void reconnect();
}
