/*
 * Gives one object for host, global database host, media manager, global info and drive queries
 * and updates against a master server, passing each call to a HostDelegate created in the
 * constructor. The constructor's server name is stored and returned by getMasterServerName. The
 * overloads that take no server name use it as their default. Most methods let PortalException
 * pass straight through, but setGlobalDBHost turns it into a null return.
 */
package vrts.nbu.admin.icache.common.adapter;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.ApplicationConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostDelegate;
import vrts.nbu.admin.icache.intf.IHostDelegate;

public final class HostPortal  implements LocalizedConstants, AgentIntf,
ApplicationConstants, VMConstants {

	/**
	 * The field is declared with the interface type but is only ever assigned a HostDelegate, in
	 * the constructor. The cast in reconnect relies on that.
	 */
	private IHostDelegate hostDelegate = null;
	private Subject subject;
	private String serverName;

    public HostPortal(Subject subject, String serverName) {
	    this.subject = subject;
        this.serverName = serverName;
		hostDelegate = new HostDelegate(subject, serverName);
	}
	
	public String getGlobalDBHost(String masterServerName, boolean forceUpdate) throws PortalException {
		return hostDelegate.getGlobalDBHost(masterServerName, forceUpdate);
	}

	/**
	 * On PortalException the stack trace is printed and null is returned. Callers must therefore
	 * check for null instead of catching an exception.
	 */
	public ServerPacket setGlobalDBHost(String masterServerName, String hostName) {

        try{
                return hostDelegate.setGlobalDBHost(masterServerName, hostName);
        }catch(PortalException e){
                e.printStackTrace();
                return null;
        }

	}
	
	public boolean isGlobalDBHostCached(String hostName){
		return hostDelegate.isGlobalDBHostCached(hostName);
	}
	
	public ServerPacket setHostInfo(String masterServerName, boolean forceUpdate) throws PortalException {
		return hostDelegate.setHostInfo(masterServerName, forceUpdate);		
	}
	
	public ServerPacket getHostInfo(String mediaServer, boolean refresh) throws PortalException{
		return hostDelegate.getHostInfo(mediaServer, refresh);
	}
	
	public ServerPacket setHostType(HostInfo hi) throws PortalException {
		return hostDelegate.setHostType(hi);
	}

	public void addOrDeleteGlobalHostInfo(String masterServerName, String mediaServer, String op, boolean forceUpdate) throws PortalException{
		hostDelegate.addOrDeleteGlobalHostInfo(mediaServer, op, forceUpdate);
	}

	public ServerPacket addOrDeleteHostInfo(String masterServerName, String mediaServer, String op) {
		return hostDelegate.addOrDeleteHostInfo(masterServerName, mediaServer, op);

	}
	
	/**
	 * Uses the stored server name as the master server. The next overload takes the name
	 * explicitly.
	 */
	public MediaManagerInfo getMediaManagerInfo(boolean forceUpdate) throws PortalException {
		return hostDelegate.getMediaManagerInfo(serverName, forceUpdate);
	}
	
	public MediaManagerInfo getMediaManagerInfo(String masterServerName, boolean forceUpdate) throws PortalException{
		return hostDelegate.getMediaManagerInfo(masterServerName, forceUpdate);
	}

	/**
	 * Returns a ServerPacket and may throw PortalException. The no-argument and one-argument
	 * getGlobalInfo overloads below return GlobalInfo and declare no checked exception.
	 */
	public ServerPacket getGlobalInfo(boolean refresh) throws PortalException{
		return hostDelegate.getGlobalInfo(refresh);
	
	}
	public String getDAHost(DriveStatusInfo dsi, boolean refresh) throws PortalException {
		return hostDelegate.getDAHost(dsi, refresh);
	}

	public String getEMMServerName() throws PortalException {
		return hostDelegate.getEMMServerName();
	}
	
	
	/**
	 * Always passes false as the delegate's middle argument. Only localHost and localOnly come
	 * from the caller.
	 */
	public void synchronizeGlobalDatabase(HostInfo localHost, boolean localOnly) throws PortalException{
		hostDelegate.synchronizeGlobalDatabase(localHost, false, localOnly);
	}

	public GlobalInfo getGlobalInfo(){
		return hostDelegate.getGlobalInfo(serverName);
	}
	
	/**
	 * The parameter hides the field of the same name, so the caller's server is used rather than
	 * the stored one.
	 */
	public GlobalInfo getGlobalInfo(String serverName){
		return hostDelegate.getGlobalInfo(serverName);
	}
	
	public boolean isHostActive(String host){
		return hostDelegate.isHostActive(host);
	}
    
	public void reconnect(){
		((HostDelegate)hostDelegate).reconnect();
	}

	public String getMasterServerName(){
		return serverName;
 	}

 	/**
 	 * Here too the serverName parameter hides the field, and refresh is forwarded as given.
 	 */
 	public Hashtable getDAHostInfo(String serverName, boolean refresh) throws PortalException {
 		return hostDelegate.getDAHostInfo(serverName, refresh);
 	}

 	public Vector getDADriveInfo(String serverName, Hashtable oldDrivePathTable) throws PortalException {
 		return hostDelegate.getDADriveInfo(serverName, oldDrivePathTable);
 	}

}
