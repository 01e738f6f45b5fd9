package vrts.nbu.admin.icache;

import java.util.BitSet;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.intf.IMasterServerDelegate;

/**
 * Portal for a master server. Each query goes unchanged to a MasterServerDelegate built for the
 * same subject and server.
 */
public class MasterServerPortal implements AgentIntf {
    
    private Subject subject = null; 
    protected String serverName = null;
    /**
     * Package-private, so other classes in this package can reach the delegate directly.
     */
    IMasterServerDelegate masterServerDelegate = null;
    
    /**
     * Represents a MasterServerPortal 
     *  
     * @param s
     * @param sn
     */
    public MasterServerPortal(Subject s, String sn) {
        setSubject(s);
        setServerName(sn);
        // The delegate is created once from the constructor arguments. setSubject and
        // setServerName later change only this portal's fields, not the delegate.
        masterServerDelegate = new MasterServerDelegate(s,sn);
        
    }
    
    /**
     * return the MasterServerInfo object
     * @param bool - data from NBSL or from cached
     * @param fields - fields which got updated
     * @return MasterServerInfo object
     */
    public MasterServerInfo getMasterServerInfoObject(boolean bool, BitSet fields)
            throws PortalException {
        return masterServerDelegate.getMasterServerInfoObject(bool, fields);
    }
    
    /**
     * return the mediaserver list of master
     * @param bool - cached or from nb
     * @return media server list
     * @throws PortalException
     */
    public String[]getMediaServerList(boolean bool) throws PortalException {
        return masterServerDelegate.getMediaServerList(bool);
    }
    
    /**
     * whether the masterserverinfo objects cached for the passed fields
     * @param s
     * @return false if some data retrieved from agent
     *          true otherwise
     */
    public boolean isCached(BitSet s) {
        return masterServerDelegate.isCached(s);
    }
    
    /**
     * 
     * Calls reconnect on all associated Agents
     */
    public void reconnect(){
        //call all the agents to reconnect
    	masterServerDelegate.reconnect();
    }
    
    /**
     * Returns the name of the server this portal is associated with.
     * 
     * @return String server name (i.e. machine)
     */
	public String getServerName() {
		return serverName;
	}

	/**
	 * returns the subject representing a user
	 * 
	 * @return the user subject
	 */
	public Subject getSubject() {
		return subject;
	}

    /**
     * set the server name
     * @param s
     */
	public void setServerName(String s) {
		serverName = s;
	}

    /**
     * set user subject
     * @param s
     */
	public void setSubject(Subject s) {
		subject = s;
	}
}
