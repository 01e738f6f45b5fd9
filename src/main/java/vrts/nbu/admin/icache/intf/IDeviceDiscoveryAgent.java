/*
 * Declares discovery calls for global info and NDMP server records, keyed by host and server name
 * strings. Most NDMP operations report their outcome as an int.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

public interface IDeviceDiscoveryAgent {
	
    /**
     * Unlike fetchGlobalInfo below, this variant returns a ServerPacket and declares no checked
     * exception, so failures cannot reach the caller as a PortalException.
     */
    public abstract ServerPacket getGlobalInfo(String hostName, String serverName);
	
	 public abstract GlobalInfo[] fetchGlobalInfo(String hostName, String serverName)
     throws PortalException;
	 
	 public abstract int performSyncGDBHost(String hostName, String serverName)
     throws PortalException;

	 public abstract String[] fetchNDMPAttrs(String ndmpHost)
	 throws PortalException;

	 public abstract int updateNDMPServer(String ndmpHost, String mediaServer, String userName, String password, String credentialType)
	 throws PortalException;
	 
	 public abstract int addNDMPServer(String ndmpHost, String mediaServer, String userName, String password, String credentialType)
	 throws PortalException;
	 
	 public abstract int deleteNDMPServer(String ndmpHost, String mediaServer)
     throws PortalException;
}
