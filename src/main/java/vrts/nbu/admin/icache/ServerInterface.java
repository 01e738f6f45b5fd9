package vrts.nbu.admin.icache;

/**
Interface used by the MediaNodeServerMap provide an interface to the
server.
**/
public interface ServerInterface {
    String getServerName();
    
    void setServerName(String name);
    
    /**
     * Owner and master are themselves ServerInterface objects, so entries can link to other
     * servers.
     */
    ServerInterface getOwner();
    
    void setOwner(ServerInterface owner);
    
    ServerInterface getMaster();
    
    void setMaster(ServerInterface master);
    
    boolean getInfoComplete();
    
    void setInfoComplete(boolean value);
}
