/*
 * Implements IDeviceDiscoveryDelegate and AgentIntf by forwarding NDMP server and global-info
 * calls to one DeviceDiscoveryDelegate built from the given Subject and host. Integer status
 * codes, arrays and packets from the delegate are returned unchanged. The simulation flags are
 * reached through static calls on DeviceDiscoveryDelegate, so they are not tied to any portal
 * instance.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryDelegate;

/**
 * <p>Title: DeviceDiscovery Portal</p>
 */
public class DeviceDiscoveryPortal
	implements IDeviceDiscoveryDelegate, AgentIntf {
	
	private IDeviceDiscoveryDelegate delegate;
	
	/**
	 * The delegate is created once here and reused by every call, reconnect included.
	 */
	public DeviceDiscoveryPortal(Subject subject, String hostName ){
		delegate = new DeviceDiscoveryDelegate( subject, hostName );
	}

    /**
     * Credentials and NDMP content are passed through as given, and the delegate's int result is
     * returned.
     */
    @Override
    public int addNDMPServer(String serverName, String hostName, String userName, String password, String NDMPContent) throws PortalException {
		return delegate.addNDMPServer(serverName, hostName, userName, password, NDMPContent);
	}
    @Override
    public int deleteNDMPServer(String serverName, String hostName) throws PortalException {
		return delegate.deleteNDMPServer(serverName, hostName);
	}
    @Override	
    public String[] fetchNDMPAttrs(String serverName) throws PortalException {
		return delegate.fetchNDMPAttrs(serverName);
	}

    @Override	
    public int performSyncGDBHost(String serverName, String hostName) throws PortalException {
		return delegate.performSyncGDBHost( serverName, hostName );
	}

    @Override	
    public int updateNDMPServer(String serverName, String hostName, String userName, String password, String NDMPContent) throws PortalException {
		return delegate.updateNDMPServer(serverName, hostName, userName, password, NDMPContent);
	}

	/**
	 * Static pass-throughs to class-level simulation settings on DeviceDiscoveryDelegate, shared
	 * by every portal.
	 */
	public static boolean isSimulating(){
		return DeviceDiscoveryDelegate.isSimulating();
	}
	public static void setCompleteSimulation( boolean state ){
		DeviceDiscoveryDelegate.setCompleteSimulation( state );		
	}
    /**
     * Returns a GlobalInfo array and may throw PortalException. getGlobalInfo below takes the same
     * arguments but returns a ServerPacket with no checked exception.
     */
    @Override
    public GlobalInfo[] fetchGlobalInfo(String serverName, String ndmpContent) throws PortalException {
		return delegate.fetchGlobalInfo( serverName, ndmpContent );
	}
    @Override
    public void reconnect() {
        delegate.reconnect();
    }
    
    @Override
    public ServerPacket getGlobalInfo(String serverName, String ndmpContent) {
        return delegate.getGlobalInfo(serverName, ndmpContent);
    }
    


    
}
