/*
 * Runs NBAC user commands on a NetBackup server through the inherited sendToServer and turns
 * replies into results or PortalExceptions. Each instance method holds serverRequestLock_ for the
 * whole exchange, so one agent's requests run one at a time and the inherited status code and
 * messages_ reflect the latest call. Only fetchUserInfo uses ICache slot 19 for this server: it
 * reads the slot unless refresh is set, and writes it after a successful fetch.
 * fetchUserCredentialData is static and uses a pooled server request instead.
 */
package vrts.nbu.admin.icache.accessmgmt;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbatCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.builder.BpnbazCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.accessmgmt.parser.BpnbazCommandParser;
import vrts.nbu.admin.icache.accessmgmt.parser.UserCredentialDataParser;
import vrts.nbu.admin.icache.intf.IUserAgent;

/**
 * Agent: aids in creating, listing, and deleting NBAC users.
 *
 */
public final class UserAgent extends Agent implements IUserAgent {

    /**
     * Per-instance monitor that serializes server requests and the updates of the shared status
     * and message fields; separate agents do not block each other.
     */
    private Object serverRequestLock_ = null;
    
    public UserAgent(Subject subject, String serverName) {
		 
	super(subject, serverName);
	
	serverRequestLock_ = new Object();
    }
    
    public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException {
	
	UserInfo[] uiArray = null;
        ServerPacket packet = null;
	synchronized(serverRequestLock_){
	    
	    // With refresh false, a cached packet for this server is returned at once. With refresh
	    // true the lookup is skipped, but the fresh result still overwrites the cache below.
	    if (!refresh) {
            	// Is the data already cached?
            	packet = ICache.getCachedData(19, serverName_);
            
            	if (packet != null)
		    return (UserInfo[]) packet.getObjects();
	    }	
	    
	    String command[] = { BpnbazCommandBuilder.buildGetUserInfoCommand() };
	    ServerRequestPacket srp = sendToServer(command);

	    uiArray = new UserInfo[0];
	    if(srp == null) {
		
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("deleteRobot(): Null packet");

	        // A missing reply is reported as status -1 with no message text, so callers get an
	        // exception rather than an empty list.
	        throw new PortalException(getStatusCode(), (String)null);
	    }

	    setStatusCode(srp.statusCode);
	    messages_ = srp.dataFromServer;

	    if(getStatusCode() != 0)
		throw new PortalException(srp.statusCode,
					  messages_);
		
	    // Process the data from the NetBackup server. The last
	    // element is the command exit code which is not considered
	    // data and therefore not processed.
	    Vector uiVector = new Vector();
	    int messageArrayLength = messages_.length;
	    // For a reply of 4 lines, i runs from 0 to 2 and three UserInfo objects are parsed; a
	    // one-line reply gives an empty array.
	    for(int i = 0; i < (messageArrayLength - 1); i++)
		uiVector.addElement(BpnbazCommandParser.parseUserInfo(
		    messages_[i]));
		
	    uiArray = new UserInfo[uiVector.size()];
	    uiVector.copyInto(uiArray);

	    // Create a packet for the data.
	    packet = new ServerPacket(getStatusCode(),
			              null,
				      messages_,
				      uiArray);

	    // Cache the data.
	    if(getStatusCode() == 0)
		ICache.updateCache(19, serverName_, packet);
	}

        // Reached only after a fresh fetch, so this is the array just built and cached.
        return (UserInfo[])packet.getObjects();
    }

    /**
     * Sends a single add-user command built from the four arguments. It returns true on status 0
     * and otherwise throws, so false is never returned. The user cache is not updated here.
     */
    public boolean create(String userName, String password,
			String accountType, String accountDomain)
			throws PortalException {
	
	synchronized(serverRequestLock_){
	    
	    String command[] = { BpnbazCommandBuilder.buildAddUserCommand(userName,
									password,
									accountType,
									accountDomain) };
	    ServerRequestPacket srp = sendToServer(command);

	    if(srp == null) {
		
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("create user(): Null packet");

	        throw new PortalException(getStatusCode(), (String)null);
	    }

	    setStatusCode(srp.statusCode);
	    messages_ = srp.dataFromServer;

	    if(srp.statusCode != 0)
		throw new PortalException(srp.statusCode,
					  messages_);
	}

	return true;
    }

    /**
     * All the users go into one command array that is sent as a single request, and a non-zero
     * status for the request throws. Cache slot 19 is left as it was, so fetchUserInfo(false) can
     * still return the deleted users.
     */
    public boolean delete(UserInfo[] uiArray) throws PortalException {
	
	synchronized(serverRequestLock_){
	    
	    String command[] = BpnbazCommandBuilder.buildDeleteUserCommands(uiArray);
	    ServerRequestPacket srp = sendToServer(command);

	    if(srp == null) {
		
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("delete user(): Null packet");

	        throw new PortalException(getStatusCode(), (String)null);
	    }

	    setStatusCode(srp.statusCode);
	    messages_ = srp.dataFromServer;

	    if(srp.statusCode != 0)
		throw new PortalException(srp.statusCode,
					  messages_);
	}

	return true;
    }

    /**
     * Same send-and-check flow as create, but with a validation command. A failed check arrives as
     * a PortalException rather than a false result.
     */
    public boolean validateUser(String userName, String password,
			String accountType, String accountDomain)
			throws PortalException {

	synchronized(serverRequestLock_){
	    
	    String command[] = { BpnbazCommandBuilder.buildValidateUserCommand(userName,
									     password,
									     accountType,
									     accountDomain) };

	    ServerRequestPacket srp = sendToServer(command);

	    if(srp == null) {
		
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("create user(): Null packet");

	        throw new PortalException(getStatusCode(), (String)null);
	    }

	    setStatusCode(srp.statusCode);
	    messages_ = srp.dataFromServer;

	    if(srp.statusCode != 0)
		throw new PortalException(srp.statusCode,
					  messages_);
	}

	return true;
    }

    /**
     * Even with status 0, the result can be null when the reply has fewer than five lines, because
     * it comes from parseWhoAmIInfo.
     */
    public WhoAmIInfo whoAmI() throws PortalException {
	WhoAmIInfo whoAmIInfo = null;
	
	synchronized (serverRequestLock_) {
	    
	    String command[] = { BpnbatCommandBuilder.buildWhoAmICommand() };
	    ServerRequestPacket srp = sendToServer(command);
	    if(srp == null) {
		
		setStatusCode(-1);
		if (Debug.doDebug(4))
		    errorPrint("create user(): Null packet");

	        throw new PortalException(getStatusCode(), (String)null);
	    }

	    setStatusCode(srp.statusCode);
	    messages_ = srp.dataFromServer;

	    if(srp.statusCode != 0)
		throw new PortalException(srp.statusCode, srp.dataFromServer);
		
	    whoAmIInfo = parseWhoAmIInfo(messages_);	
	}

	return whoAmIInfo;
    }
    
    private static WhoAmIInfo parseWhoAmIInfo(String[] messageFromServer) {
    
        WhoAmIInfo whoAmIInfo = null;

        if (messageFromServer != null) {
            // The first five reply lines go to the WhoAmIInfo constructor in order and any extra
            // lines are ignored; a null or shorter reply yields null.
            if (messageFromServer.length >= 5) {
            	
            	whoAmIInfo = new WhoAmIInfo(messageFromServer[0], 
            								messageFromServer[1], 
            								messageFromServer[2], 
            								messageFromServer[3],
            								messageFromServer[4]);
        	} 
    	}
	
        return whoAmIInfo;
    }
    
    /**
     * Static, so it touches no agent lock or state. It pops a request object from the shared
     * ServerRequestPool and asks it for credential data.
     */
    public static UserCredentialData fetchUserCredentialData() throws PortalException, ServerException {
	
	ServerRequestPacket resultPacket = null;
        
        resultPacket = ServerRequestPool.getInstance().popServerRequest().getUserCredentialData();
	
	// Status 0 is parsed into UserCredentialData; any other status is thrown with the packet's
	// errorMessage.
	if (resultPacket.statusCode == 0) { 
	    return UserCredentialDataParser.parseUserCredentialData(resultPacket);
	}
	else {
	    throw new PortalException(resultPacket.statusCode,resultPacket.errorMessage);
	}
    }
}
