/*
 * Serves host gender information and master server data objects by forwarding to a
 * HostGenderDelegate that the constructor builds from the given subject and server name. The
 * server name is kept for the one-argument lookup and for getMasterServerName.
 */
package vrts.nbu.admin.icache.common.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MSDataAgentI;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostGenderDelegate;

public class HostGenderPortal implements MSDataAgentI, LocalizedConstants{

	private IHostGenderDelegate hostGenderDelegate = null;
	/**
	 * The subject is stored, but in the shown code it is used only when the delegate is
	 * constructed.
	 */
	private Subject subject;
	private String serverName;

    public HostGenderPortal(Subject subject, String serverName) {
	    this.subject = subject;
        this.serverName = serverName;
		hostGenderDelegate = new HostGenderDelegate(subject, serverName); 
	}
	
	/**
	 * Uses the server name given to the constructor as the master server, so this equals the
	 * two-argument call with that name.
	 */
	public HostGenderInfo getHostGenderInfo(boolean diskTypes)
               throws PortalException {
        return getHostGenderInfo(serverName, diskTypes);
    }
	

	
    public HostGenderInfo getHostGenderInfo(String masterServerName,
                                       boolean diskTypes)
                                       throws PortalException{
        
        return hostGenderDelegate.getHostGenderInfo(masterServerName, diskTypes);
                                           
	}
    
    
    public ServerPacket getMSDataObjects(boolean forceUpdate) throws PortalException {
		return hostGenderDelegate.getMSDataObjects(forceUpdate); 
	}

	public boolean isHostGenderCached(String hostName){
		return hostGenderDelegate.isHostGenderCached(hostName);
	}
	

	
    /**
     * Does nothing, so the delegate created in the constructor is kept as is and is not
     * reconnected.
     */
    public void reconnect(){
		
	}

	public String getMasterServerName(){
		return serverName;
 	}

}
