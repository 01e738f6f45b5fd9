package vrts.nbu.admin.icache.devicemgmt.servergroups;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.builder.NbsvrgrpCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.parser.NbsvrgrpCommandParser;
import vrts.nbu.admin.icache.intf.IServerGroupAgent;

/**
 * Sends server group commands built against the master server. Any status other than 0 becomes a
 * PortalException carrying the messages from that reply.
 */
public class ServerGroupAgent extends Agent implements IServerGroupAgent, LocalizedConstants, DeviceMgmtConstants {
	public static final String MEDIA_SHARING = "MediaSharing";
	public static final String APPLIANCE     = "5";
	public static final String APPLIANCE_GROUP_TYPE     = "HAAppliance";
	

	/** lock for the reply from the server
	 */
	protected Object serverRequestLock_ = null;

	private String m_masterServerName;

	/**
	 * Constructs the ServerGroup Agent.
	 */
	public ServerGroupAgent(Subject subject, String s, String masterServerName) {
		super(subject, s);
		debugHeader_ = "ServerGroupAgent-> ";

		// Every request holds this lock from send until the status is read, because the status
		// code and messages_ are instance fields. Without it, another thread's reply could
		// overwrite them in between.
		serverRequestLock_ = new Object();
		m_masterServerName = masterServerName;
	}

	/**
	 *  Add a new Server Group.
	 */
	public void addServerGroup(ServerGroupInfo agInfo) throws PortalException
	{
	    synchronized(serverRequestLock_)
	    {
	    	String cmd = NbsvrgrpCommandBuilder.buildAddServerGroupCommand(agInfo, m_masterServerName);
	    	ServerRequestPacket pkt = sendToServer( cmd );
	    	setServerReturnVals(pkt);
	    	if ( getStatusCode() != 0 )
	    	{
			    throw new PortalException(getStatusCode(), this.messages_);
	    	}
	    }
	}

	/**
	 *  Update a Server Group.
	 */
	public void changeServerGroup(ServerGroupInfo agInfo) throws PortalException
	{
	    synchronized(serverRequestLock_)
	    {
	    	String cmd = NbsvrgrpCommandBuilder.buildChangeServerGroupCommand(agInfo, m_masterServerName).toString();
	    	ServerRequestPacket pkt = sendToServer( cmd );
	    	setServerReturnVals(pkt);
	    	if ( getStatusCode() != 0 )
	    	{
			    throw new PortalException(getStatusCode(), this.messages_);
	    	}
	    }
	}

	/**
	 *  Delete a server group
	 */
	public void deleteServerGroup(ServerGroupInfo agInfo) throws PortalException
	{
	    synchronized(serverRequestLock_)
	    {
	    	String cmd = NbsvrgrpCommandBuilder.buildDeleteServerGroupCommand(agInfo, m_masterServerName);
	    	ServerRequestPacket pkt = sendToServer( cmd );
	    	setServerReturnVals(pkt);
	    	if ( getStatusCode() != 0 )
	    	{
			    throw new PortalException(getStatusCode(), this.messages_);
	    	}
	    }
	}

	/**
	 *  Gets all the server groups.
	 */
	public ServerGroupInfo[] fetchServerGroups() throws PortalException
	{
	    synchronized(serverRequestLock_)
	    {
	        String cmd = NbsvrgrpCommandBuilder.buildGetServerGroupsCommand(m_masterServerName);
	        ServerRequestPacket pkt = sendToServer( cmd );
	        setServerReturnVals(pkt);

	       	if ( getStatusCode() != 0 )
	      	{
	      		throw new PortalException(getStatusCode(), this.messages_);
	        }

	       	// Parse the server's reply into ServerGroupInfo objects
	       	return(NbsvrgrpCommandParser.parseServerGroups(pkt.dataFromServer));
	    }
	}

	/**
	 *  Gets all the server groups of a particular type.
	 *  A status of 227 from the server yields an empty array.
	 *
	 */
	public ServerGroupInfo[] fetchServerGroupsForType(String svrgTypeName) throws PortalException
	{
	    synchronized(serverRequestLock_)
	    {
	        String cmd = NbsvrgrpCommandBuilder.buildGetServerGroupsByTypeCommand(svrgTypeName,m_masterServerName);
	        ServerRequestPacket pkt = sendToServer( cmd );
	        // 227 must be tested before the general non-zero check; otherwise an empty result
	        // would be thrown as an error.
	        setServerReturnVals(pkt);
	        
	        // If the status code is for nothing was returned, we just have an empty array
	        if(getStatusCode() == 227)
	        {
	        	return(new ServerGroupInfo[0]);
	        }
	       	else if ( getStatusCode() != 0 )
	      	{
	      		throw new PortalException(getStatusCode(), this.messages_);
	        }

	       	// Parse the server's reply into ServerGroupInfo objects
	       	return(NbsvrgrpCommandParser.parseServerGroups(pkt.dataFromServer));
	    }
	}
	
	/**
	 * Returns the server names of the first appliance server group found, followed by
	 * the group's name; an empty array when the server is in no appliance server group.
	 */
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String svrgName) throws PortalException	{
		
		// Stays empty when the status is 0 but no group has the APPLIANCE type.
		String[] medisvrNodeNamesArray =  new String[0];
		
	    synchronized(serverRequestLock_)	    {
	    	
	        String cmd = NbsvrgrpCommandBuilder.buildGetServerGroupName(svrgName, m_masterServerName);
	        ServerRequestPacket pkt = sendToServer( cmd );
	        setServerReturnVals(pkt);
	        
	        // If the status code is for nothing was returned, we just have an empty array
	        if(getStatusCode() == 227)
	        	return(new String[0]);
	       	else if (getStatusCode() == 0 )
	      	{
					ServerGroupInfo[] arrsvrgrp = NbsvrgrpCommandParser.parseServerGroups(pkt.dataFromServer);
					
					int index;
					for (index=0;index<arrsvrgrp.length;index++) {
						
						// Only the first group whose type equals APPLIANCE, ignoring case, is
						// used; any later ones are skipped by the break.
						if(APPLIANCE.equalsIgnoreCase(arrsvrgrp[index].getServerGroupType())) {
							
							// The result holds the member server names in list order with the
							// group name last. For example, servers a and b in group g give [a, b,
							// g], so callers must treat the last element as the group name.
							ArrayList mediasvrNodes = new ArrayList();
							List mediaSvrsInAAppliance = arrsvrgrp[index].getServers();
							int nodeCount = 0; 
							for (nodeCount = 0;nodeCount< mediaSvrsInAAppliance.size();nodeCount++) {
								ServerGroupServerInfo grpSrvInfo = null;
								grpSrvInfo = (ServerGroupServerInfo)mediaSvrsInAAppliance.get(nodeCount);
								mediasvrNodes.add(grpSrvInfo.getServerName());
								}
							
							//Adding appliance group name as one of the elements in the array list 
							mediasvrNodes.add(arrsvrgrp[index].getServerGroupName());
							
							 medisvrNodeNamesArray=(String[])mediasvrNodes.toArray(new String[0]);
							
							break;
						}
					}	        	
	       	}
	       	else { // error case
				throw new PortalException(getStatusCode(), this.messages_);
	       	}
	    }
	    return medisvrNodeNamesArray;
	}



	/**
	 *  Nothing to do on reconnect.
	 */
	public void reconnect()
	{
	}

	/*
	 *  Check the pkt to see if request was successful or
	 *  error.
	 */
	private boolean isSuccess(ServerRequestPacket pkt)
	{
		// A null packet counts as failure.
		if ( ( pkt != null ) && (pkt.statusCode == 0 ) )
		{
			return true;
		}

		return false;
	}

	/*
	 *  Pull out the return vals and pop into PortalException
	 *  vars.
	 */
	private void setServerReturnVals(ServerRequestPacket pkt)
	{
	    // A null packet means no reply arrived. The status then comes from a ServerException's
	    // error code if one was recorded, and is -1 otherwise.
	    if ( pkt == null )
	    {
	        // Most of the time server returns ServerException.
	        if ( exception_ != null && exception_ instanceof ServerException )
	        {
	            ServerException serEx = ( ServerException ) exception_;
	            setStatusCode( serEx.getErrorCode() );
	            messages_ = new String[1];
	            messages_[0] = serEx.getErrorMsg();
	        }
	        else
	        {
	            setStatusCode( -1 );
	            addExceptionToMessagesArray();
	        }
	    }
	    else
	    {
	        setStatusCode( pkt.statusCode );

	        if ( isSuccess( pkt ) )
	        {
	            // On success messages_ holds the reply lines; on failure it holds the single error
	            // message from the packet.
	            messages_ = pkt.dataFromServer;
	        }
	        else
	        {
	            messages_ = new String[1];
	            messages_[0] = pkt.errorMessage;
	        }
	    }
	}


	/*
	 *  Pop the exception string into messages_ array.
	 */
	private void addExceptionToMessagesArray()
	{
	    // Starts a new array when there are no earlier messages; otherwise the exception text is
	    // put in front of them.
	    if ( messages_ == null )
	    {
	        if ( exception_ != null )
	            messages_ = new String[]{ exception_.toString() };
	        else
	            messages_ = new String[0];
	    }
	    else
	    {
	        // exception_ must be non-null here. For example, two earlier messages become three,
	        // with the exception text first.
	        String[] tmp = new String[messages_.length + 1];
	        tmp[0] = exception_.toString();
	        System.arraycopy( messages_, 0, tmp, 1, messages_.length );
	        messages_ = tmp;
	    }
	}	
}
