package vrts.nbu.admin.icache.accessmgmt;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.intf.IPermissionAgent;

/**
 * Agent: manipulates media access permission source and permission
 * objects.
 *
 */
public final class PermissionAgent extends Agent implements IPermissionAgent {
    
    /**
     * Serializes requests on this agent, so the cache check, server call and cache update run as
     * one step and messages_ is not overwritten midway.
     */
    private Object serverRequestLock_ = null;
    
    public PermissionAgent(Subject subject, String serverName) {
	super(subject, serverName);
	
	serverRequestLock_ = new Object();
    }
    
    public PermissionSet[] fetchPermissionSet() throws PortalException {
	
	PermissionSet[] permissionSetArray = new PermissionSet[0];
	ServerRequestPacket srp = null;

	// Cached data for this server is returned as is, and the server is not called.
	synchronized(serverRequestLock_){

            // Get the cached data if available.
            ServerPacket packet = ICache.getCachedData(18, serverName_);

            if(packet != null)
            	return(PermissionSet[])packet.getObjects();
	    
	    
	    String[] command =
		{ BpnbazCommandBuilder.buildPermissionStructureCommand() };
	    srp = sendToServer(command);
	    
	    // A null packet is recorded as an internal error; an empty
	    // result is returned.
	    if(srp == null) {
		
		// With no reply, the status becomes -1 and an empty array is returned. Nothing is cached,
		// so the next call asks the server again.
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("getPermissionStructure(): Null packet");
	    }else{
		
		setStatusCode(srp.statusCode);
		messages_ = srp.dataFromServer;
	
		if(getStatusCode() != 0)
		    throw new PortalException(srp.statusCode,
					      messages_);
		
		// Process the data from the NetBackup server. The last
		// element is the command exit code which is not considered
		// data and therefore not processed.
		Vector permissionSetVector = new Vector();
		int messageArrayLength = messages_.length;
		// Example: 4 reply lines give 3 permission sets, and 0 or 1 line gives none.
		for(int i = 0; i < (messageArrayLength - 1); i++)
		    permissionSetVector.addElement(BpnbazCommandParser.parsePermissionStructure(messages_[i]));
		
		permissionSetArray = new PermissionSet[permissionSetVector.size()];
		permissionSetVector.copyInto(permissionSetArray);
	    }

            // Create a packet for the data.
            packet = new ServerPacket(getStatusCode(),
				      exception_,
				      messages_,
				      permissionSetArray);

            // Cache the data.
            if(getStatusCode() == 0)
            	ICache.updateCache(18, serverName_, packet);
	}
	
	return(permissionSetArray);
    }

    /**
     * Answers from the cache when possible. A missing or failed reply leaves the flag null; that
     * reads as false and is not cached, so the server is asked again next time.
     */
    public boolean isVxssSecAdmin() {
		
	ServerPacket packet = null;
	synchronized(serverRequestLock_){

            // Is the data already cached?
            packet = ICache.getCachedData(21, serverName_);
            if(packet != null)
            	return isVxssSecAdmin(packet);	
	    
	    ServerRequestPacket srp = sendToServer(BpnbazCommandBuilder.buildIsSecAdminCommand());
	    Boolean[] security = new Boolean[1];
	    if(srp == null) {
		
		// A null packet is recorded as an internal error.
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("getVxssIsSecAdmin(): Null packet");
	    }else{
		
		setStatusCode(srp.statusCode);
		messages_ = srp.dataFromServer;
	
		// The server reports "0" when the user is a security administrator.
                if (getStatusCode() == 0) {
	            // Only the trimmed first line is checked; any other value means the user is not an
	            // administrator.
	            security[0] = new Boolean(messages_[0].trim().equals("0"));
                }
	    }

            // Create a packet.
            packet = new ServerPacket(getStatusCode(),
				      exception_,
				      messages_,
				      security);
            // Cache the data.
            if(getStatusCode() == 0)
            	ICache.updateCache(21, serverName_, packet);
				      
	}

        return isVxssSecAdmin(packet);	
    }
    
    /**
     * A null array or null first entry means no answer was obtained, and it counts as false.
     */
    private boolean isVxssSecAdmin(ServerPacket packet) {
            Boolean[] isSecAdmin = (Boolean[])packet.getObjects();
            if (isSecAdmin == null || isSecAdmin[0] == null) {
                return false;
            }

            return isSecAdmin[0].booleanValue();
    }

}
