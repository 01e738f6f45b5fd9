package vrts.nbu.admin.icache;

import java.util.BitSet;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.intf.IMasterServerAgent;
import vrts.nbu.admin.icache.intf.IMasterServerDelegate;

/**
 * Delegate that forwards every master server query unchanged to one MasterServerAgent, built for
 * the same subject and server.
 */
public class MasterServerDelegate implements IMasterServerDelegate {

    private Subject subject = null; 
    protected String serverName = null;
    private IMasterServerAgent masterServerAgent = null;

    /**
     * This is a delegate class for host information.
     * 
     * @param s - the Subject of request
     * @param sn - machine to issue the request
     */
    public MasterServerDelegate(Subject s, String sn) {
        setSubject(s);
        setServerName(sn);
        // The agent is built once from the constructor arguments. Later setSubject or
        // setServerName calls change only this delegate's fields, not the agent.
        masterServerAgent = new MasterServerAgent(s, sn);
    }
    
    /**
     * return the MasterServerInfo object
     * @param bool - data from NBSL or from cached
     * @param fields - fields which got updated
     * @return MasterServerInfo object
     */
    public MasterServerInfo getMasterServerInfoObject(boolean bool, BitSet fields)
            throws PortalException {
        // No caching here; the agent decides whether bool and fields are served from cache or
        // fetched.
        return masterServerAgent.getMasterServerInfoObject(bool, fields);
    }
    
    /**
     * return the mediaserver list of master
     * @param bool - cached or from nb
     * @return media server list
     * @throws PortalException
     */
    public String[]getMediaServerList(boolean bool) throws PortalException {
        return masterServerAgent.getMediaServerList(bool);
    }
    
    /**
     * whether the masterserverinfo objects cached for the passed fields
     * @param s
     * @return false if some data retrieved from agent
     *          true otherwise
     */
    public boolean isCached(BitSet s) {
        // The answer comes entirely from the agent. No state is held in this delegate.
        return masterServerAgent.isCached(s);
    }
    
    /**
     * 
     * Calls reconnect on all associated Agents
     */
    public void reconnect(){

        //call all the agents to reconnect
        masterServerAgent.reconnect();
    }
    
    
    /**
     * Returns the name of the server this delegate is associated with.
     * 
     * @return String server name (i.e. machine)
     */
    public String getServerName() {
        return serverName;
    }

    /**
     * returns the subject representing a user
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
