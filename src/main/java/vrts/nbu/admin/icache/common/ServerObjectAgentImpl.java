/*
 * Lists NetBackup servers and reads host configuration for one server by building quoted command
 * lines and running them through the inherited sendToServer. It then turns each reply into status
 * and messages, and on success into parsed results. Each command path holds serverRequestLock_ so
 * that the send, the status update and the read of the inherited status and messages stay
 * together. The cloud and dedup media server lists come instead from a ServiceManagerEx, which is
 * fetched lazily through the server portal and cached until reconnect clears it. CORBA permission,
 * timeout and other system failures are mapped to portal exceptions.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.ServiceManagerEx;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * The implemented constants interfaces supply the SERVER_TYPE_* codes that the type and operating
 * system switches below compare against.
 */
public class ServerObjectAgentImpl extends Agent implements
														IServerObjectAgent,
														IServerObjectConstants,
														vrts.nbu.admin.LocalizedConstants {

	/**	lock to grant exclusive access to execute command and parse results */
	protected Object serverRequestLock_ = null;
	/**
	 * A null value means the next getServiceManagerEx call fetches a fresh manager, and reconnect
	 * resets it to null.
	 */
	private ServiceManagerEx m_ServiceManagerEx = null;
	private Subject m_subject;
	private String m_serverName;
	/**
	 * Created on first use by getServerPortal and kept for the life of the agent.
	 */
	private ServerPortal m_serverPortal;
	/**
	 * Overwritten on every getServiceManagerEx call, even when the service manager is already
	 * cached.
	 */
	private HostSessionPortal m_hostSessionPortal;


	/**
	 * Instantiate a ServerObjectAgent
	 * 
	 * @param subject - The subject to work as
	 * @param serverName - The NetBackup server to work with
	 */
	public ServerObjectAgentImpl(Subject subject, String serverName) {
		super(subject, serverName);
		this.m_subject = subject;
		this.m_serverName = serverName;
		debugHeader_ = "ServerObjectAgentImpl-> ";
		// Every command run in this class locks on this object, so each caller sees the status and
		// messages from its own request.
		serverRequestLock_ = new Object();
	}

	/**
	 * Get array of servers that are defined for the NetBackup environment
	 * 
	 * @param masterServer - master server name
	 * @param emmName - EMM server name
	 * 
	 * @return array of ServerObjectInfo objects containing info about the
	 *         servers
	 * @throws PortalException
	 */
	public ServerObjectInfo[] getNBUServerObjects(String masterServer,
			String emmName) throws PortalException {
		// Only entries whose numeric type is master, media, NDMP or cluster survive the filter in
		// createServerObjects.
		return getServerObjects(getNBUServerListCmd(masterServer, emmName));
	}
	
	  /**
     * Get array of servers in the given cluster
     * 
     * @param masterServer - master server name
     * @param clusterName - Name of the Cluster
     * 
     * @return array of ServerObjectInfo objects containing info about the servers
     * @throws PortalException
     */
    public ServerObjectInfo[] getServerObjectsInCluster(String masterServer,String clusterName)
    throws PortalException {
        return getServerObjects(getServerInClusterCmd(masterServer, clusterName));
    }
	
	/**
	 * Get array of Pure Disk servers that are defined for the NetBackup
	 * environment
	 * 
	 * @param masterServer -
	 *            host to list the servers for
	 * @return array of ServerObjectInfo objects containing info about the
	 *         servers
	 * @throws PortalException
	 */
	public ServerObjectInfo[] getPureDiskServerObjects(String masterServer, String emmName) throws PortalException{
		return getServerObjects(getNBUPureDiskServerListCmd(masterServer, emmName));
	}

	/**
	 * Get array of Pure Disk MediaServers that are defined for the NetBackup
	 * environment
	 * 
	 * @param masterServer -
	 *            master server name
	 * @return array of ServerObjectInfo objects containing info about the
	 *         servers
	 * @throws PortalException
	 */
	public ServerObjectInfo[] getPureDiskMediaServerObjects(String masterServer, String emmName) throws PortalException{
		return getServerObjects(getPureDiskMediaServerListCmd(masterServer, emmName));
	}

	public String[] getHostConfigEntries(String optionName)
			throws PortalException {
		String[] result = null;

		// The status code and messages_ are shared fields written by setServerReturnVals, so
		// reading them outside the lock could pick up another request's result.
		synchronized (serverRequestLock_) {
			ServerRequestPacket response = sendToServer(getConfigCmd(optionName));

			// This must run before getStatusCode, since it is what sets the status for this
			// response.
			setServerReturnVals(response);
			
			Debug.println("ServerObjectAgentImpl::getHostConfigEntries after setServerReturnVals ");

			if (getStatusCode() == 0) {
				// On success each returned line is cut down to the text after its '=' sign.
				result = parseData(response.dataFromServer);
			} else {
				// The messages here hold the server's error text, or the exception text when no
				// response came back.
				throw new PortalException(getStatusCode(), messages_);
			}
		}
		return result;
	}

	public String getHostConfigEntry(String optionName)
			throws PortalException {
		String[] option = getHostConfigEntries(optionName);
		// Returns only the first value when the option yields several lines.
		return option[0];
	}
	
	/**
	 * Drops the cached service manager and reconnects
	 */
	public void reconnect() {
		m_ServiceManagerEx = null;
		// The cache is cleared first, so the next getServiceManagerEx fetches a new manager
		// instead of reusing the failed one.
		super.reconnect();
	}

	/**
	 * Parses the set of label = value entries returned from server into a new
	 * array with just the value
	 */

	private String[] parseData(String[] dataEntries) {
		String[] result = null;
		int loc = -1;
		// Null or empty input makes the method return null rather than an empty array.
		int numEntries = dataEntries == null ? 0 : dataEntries.length;

		if (dataEntries != null && numEntries > 0) {
			result = new String[numEntries];
			for (int i = 0; i < numEntries; i++) {
				String entry = dataEntries[i];
				// indexOf finds the first '=', so later ones stay in the value: "KEY = a=b" gives
				// "a=b". A line with no '=' gives "".
				loc = entry.indexOf("=");
				if (loc == -1) {
					result[i] = "";
				} else {
					result[i] = entry.substring(loc + 1).trim();
				}
			}
		}

		return result;
	}

    /**
     * Create the command to get configuration options from the specified host.
     * 
     * @return
     */
    private String getConfigCmd(String option) {
        StringBuffer cmd = new StringBuffer(100);
        // With admin path P, server S and option O this builds "\"Pbpgetconfig\"  -M S O", with
        // the executable quoted so that a path containing spaces stays one token.
        cmd.append("\"").
            append(getNbAdminCmdPath()).
            append("bpgetconfig\" ").
            append(" -M ").
            append(getServerName()).
            append(" ").
            append(option);
        
        Debug.println("ServerObjectAgentImpl::getConfigCmd before sendToServer " + cmd.toString());
        return cmd.toString();
    }

	/**
	 * Generate the command to get the list of servers.
	 */
	private String getNBUServerListCmd(String masterServer, String emmName) {
		StringBuffer cmd = new StringBuffer(100);
		// Produces "\"Pnbemmcmd\"  -listhosts  -masterServer M -emmname E -parsable ". The
		// -parsable flag asks for the space-separated lines that createServerObject splits.
		cmd.append("\"").append(getNbAdminCmdPath()).append("nbemmcmd\" ")
				.append(" -listhosts ").append(" -masterServer").append(
						" ").append(masterServer).append(" -emmname ").append(
						emmName)
				.append(" -parsable ");
		return cmd.toString();
	}
	
	/**
     * Generate the command to get the list of servers in Cluster.
     */
    private String getServerInClusterCmd(String masterServer,String clusterName) {
        StringBuffer cmd = new StringBuffer(100);
        // This matches the plain server list command but adds -servers_in_emm_cluster and uses
        // -clustername in place of -emmname.
        cmd.append("\"").
            append(getNbAdminCmdPath()).
            append("nbemmcmd\" ").
            append(" -listhosts ").
            append("-servers_in_emm_cluster").
            append(" -masterServer").
            append(" ").
            append(masterServer).
            append(" -clustername ").
            append(clusterName).
            append(" -parsable ");
        return cmd.toString();
    }

	/**
	 * Generate the command to get the list of Pure Disk servers.
	 * 
	 * <code>machineName</code> parameter is the host name to list the
	 * servers for.
	 */
	private String getNBUPureDiskServerListCmd(String machineName, String emmName) {
		StringBuffer cmdBuff = new StringBuffer(50);
		cmdBuff.append("\"");
		cmdBuff.append(getNbAdminCmdPath());
		// This command names the host with -machinename rather than -masterServer and places
		// -emmname last.
		cmdBuff.append("nbemmcmd\" -listhosts -machinename ");
		cmdBuff.append(machineName);
		cmdBuff.append(" -list_puredisk_cas -parsable");
		cmdBuff.append(" -emmname ").append(emmName);
		return cmdBuff.toString();
	}

	
	/**
	 * Generate the command to get the list of Pure Disk Media Servers from the
	 * master server.
	 */
	private String getPureDiskMediaServerListCmd(String masterServer, String emmName) {
		StringBuffer cmdBuff = new StringBuffer(50);
		cmdBuff.append("\"");
		cmdBuff.append(getNbAdminCmdPath());
		cmdBuff.append("nbemmcmd\" -listhosts -list_puredisk_media_servers -masterserver ");
		cmdBuff.append(masterServer);
		cmdBuff.append(" -emmname ").append(emmName);
		cmdBuff.append(" -parsable");
		return cmdBuff.toString();
	}

	private void setServerReturnVals(ServerRequestPacket response) {
		// A null response means no reply arrived, so status and message come from the stored
		// exception_ instead of a packet.
		if (response == null) {
			if (exception_ != null && exception_ instanceof ServerException) {
			    ServerException se = (ServerException)exception_;
				setStatusCode(se.getErrorCode());
				messages_ = new String[] {
					se.getErrorMsg()
				};
			} else {
				// -1 marks a failure with no server error code; the exception text is placed first
				// in the messages.
				setStatusCode(-1);
				addExceptionToMessagesArray();
			}
		} else {
			setStatusCode(response.statusCode);
			if (isSuccess(response)) {
				// On success messages_ points at the same data lines that the callers go on to
				// parse.
				messages_ = response.dataFromServer;
			} else {
				messages_ = new String[] {
					response.errorMessage
				};
			}
		}
	}

	// Puts the exception text in the first element of the messages array,
	// ahead of any prior messages
	private void addExceptionToMessagesArray() {
		if (messages_ == null) {

			if (exception_ != null) {
				messages_ = new String[] { exception_.toString() };
			} else {
				messages_ = new String[0];
			}
		} else {
			// The new array is one slot longer, with the exception text at index 0 and the old
			// messages moved up by one.
			String[] newMessages = new String[messages_.length + 1];
			newMessages[0] = exception_.toString();
			System.arraycopy(messages_, 0, newMessages, 1, messages_.length);
			messages_ = newMessages;
		}
	}

	private boolean isSuccess(ServerRequestPacket packet) {
		boolean result = false;
		if (packet != null) {
			// Only status 0 counts as success; any other code, including a negative one, is
			// failure.
			result = packet.statusCode == 0 ? true : false;
		}
		return result;
	}
	
	private ServerObjectInfo[] createServerObjects(String[] serverInfo) {
    
	    ArrayList serverList= new ArrayList();
	    for (int i = 0; i<serverInfo.length ; i++)
	    {
	        ServerObjectInfo serverObject = createServerObject(serverInfo[i]);
            // Lines whose numeric type is none of the four accepted codes are dropped rather than
            // kept with an empty type name.
            if (checkServerType(serverObject.getServerTypeAsInt()))
	        {
                serverList.add(serverObject);
	        }
        }
        
        return (ServerObjectInfo[])serverList.toArray(new ServerObjectInfo[0]);
    }
    
    private ServerObjectInfo createServerObject(String objectString)
    {
        ServerObjectInfo serverObject = ServerObjectInfo.createEmptyServerObjectInfo();
        
        // The split is on single spaces, so two spaces in a row produce an empty token and shift
        // every later index. The line needs at least 14 tokens, or the index 13 read fails.
        String[] parsedVal = objectString.split(" ");
        
        serverObject.setVirtualClusterName(parsedVal[1]);
        serverObject.setServerName(parsedVal[2]);
        // Token 7 feeds both the type name and the integer code. A non-numeric value throws
        // NumberFormatException, which is not caught on this path.
        serverObject.setServerType(getServerType(parsedVal[7]));
        serverObject.setServerTypeAsInt(Integer.parseInt(parsedVal[7]));
        serverObject.setServerVersion(parsedVal[10]);
        // Token 11 is the numeric operating system code; an unknown or non-numeric code gives "".
        serverObject.setOSType(getServerOperatingSystem(parsedVal[11]));
        serverObject.setActiveNode(parsedVal[13]);
        
	    return serverObject;
    }
	
	private String getServerType(String serType)
	{
	    String serverType = "";
		int serverTypeInt = Integer.parseInt(serType);

		switch (serverTypeInt) {
		case SERVER_TYPE_MASTER_INT:
			serverType = SERVER_TYPE_MASTER;
			break;
		case SERVER_TYPE_MEDIA_INT:
			serverType = SERVER_TYPE_MEDIA;
			break;
		case SERVER_TYPE_NDMP_INT:
			serverType = SERVER_TYPE_NDMP;
			break;
		case SERVER_TYPE_CLUSTER_INT:
			serverType = SERVER_TYPE_CLUSTER;
			break;
		// Unmatched codes keep the empty name, although checkServerType drops those objects
		// afterwards anyway.
		default:
			break;
		}
		return serverType;
	}
	
	private String getServerOperatingSystem(String osType)
	{
	    int OS_Type = -1 ;
	    
	    // The catch only swallows parse errors so that they fall through to the empty-string
	    // result, the same as an unrecognised code.
	    try
        {
            OS_Type = Integer.parseInt(osType);
            switch (OS_Type)
            {
                case SERVER_TYPE_SOLARIS:
                    return "solaris";

                case SERVER_TYPE_HP:
                    return "hpux";
                    
                case SERVER_TYPE_RS6000:
                    return "rs6000";
                    
                case SERVER_TYPE_LINUX:
                    return "linux";
                    
                case SERVER_TYPE_WINDOWS:
                    return "windows";
                    
            }
        }
        catch (NumberFormatException e) 
        {
            // allow return below
        }
        
        return "";
	}
	
	private boolean checkServerType(int serverObjectType)
	{
		// This accepts the same four codes that getServerType can name.
		if ((SERVER_TYPE_MEDIA_INT == serverObjectType) || 
			(serverObjectType == SERVER_TYPE_NDMP_INT) || 
			(serverObjectType == SERVER_TYPE_MASTER_INT) ||
            (serverObjectType == SERVER_TYPE_CLUSTER_INT))
		{
		    return true;
		}

		return false;
	}

    private ServerObjectInfo[] getServerObjects(final String serverCmd) throws PortalException
    {
        ServerObjectInfo[] result = null;
        // This follows the same send, status, parse pattern as getHostConfigEntries under the same
        // lock, so the two kinds of request never interleave.
        synchronized (serverRequestLock_)
        {
            ServerRequestPacket response = sendToServer(serverCmd.toString());
            
            Debug.println("ServerObjectAgentImpl::getServerObjects after sendToServer " + serverCmd.toString());
            
			setServerReturnVals(response);
			
			Debug.println("ServerObjectAgentImpl::getServerObjects after setServerReturnVals ");
			
			if (getStatusCode() == 0)
			{
				Debug.println("ServerObjectAgentImpl::getServerObjects creating ServerObjects " + response.dataFromServer);
				// Each data line becomes one ServerObjectInfo, and the array can be empty if every
				// line is filtered out.
				result = createServerObjects(response.dataFromServer);
				Debug.println("ServerObjectAgentImpl::getServerObjects created ServerObjects " + result);
			} 
			else 
			{
				throw new PortalException(getStatusCode(), messages_);
			}
        }

        return result;
        
    }
    
    public String[] fetchCloudConfiguredMediaServers() throws PortalException {
        String methodName = "ServerObjectAgentImpl::fetchCloudConfiguredMediaServers-->";
        debugPrint(methodName);
        try {
            // getServiceManagerEx can itself throw a PortalException or its subclasses before the
            // remote call is made, and those pass through uncaught here.
            return this.getServiceManagerEx().getCloudMediaServers();
        } catch (NBSLOpException nbslopex) {
            debugPrint(methodName +": NBSLOpException " + nbslopex.getMessage());
            nbslopex.printStackTrace();
            throw new PortalException(nbslopex);
        } 
        catch (NO_PERMISSION acEx) {
            debugPrint(methodName +" :  NO_PERMISSION" + acEx.getMessage());
            NBSLAccessDeniedException nbslacEx = new NBSLAccessDeniedException(
                    m_serverName, acEx);
            // The exception gets status 188 added for callers that check the status.
            nbslacEx.appendStatus(188);
            throw nbslacEx;
        } 
        catch (TIMEOUT toEx) 
        {
            debugPrint(methodName +" :  TIMEOUT" + toEx.getMessage());
            NBSLTimeoutException nbslTimeOutEx = new NBSLTimeoutException(toEx);
            nbslTimeOutEx.appendStatus(195);
            throw nbslTimeOutEx;
        } 
        catch (SystemException scEx) {
            // drop the cached service manager before reporting the failure
            reconnect();
            debugPrint(methodName +": SE " + scEx.getMessage());
            scEx.printStackTrace();
            throw new PortalException(scEx);
        }
    }
    
    public String[] fetchDedupConfiguredMediaServers() throws PortalException {

        String methodName = "ServerObjectAgentImpl::fetchDedupConfiguredMediaServers-->";
        debugPrint(methodName);
        try {
            // This makes the same getCloudMediaServers call as fetchCloudConfiguredMediaServers,
            // with identical exception mapping.
            return this.getServiceManagerEx().getCloudMediaServers();
        } catch (NBSLOpException nbslopex) {
            debugPrint(methodName +": NBSLOpException " + nbslopex.getMessage());
            nbslopex.printStackTrace();
            throw new PortalException(nbslopex);
        } 
        catch (NO_PERMISSION acEx) {
            debugPrint(methodName +" :  NO_PERMISSION" + acEx.getMessage());
            NBSLAccessDeniedException nbslacEx = new NBSLAccessDeniedException(
                    m_serverName, acEx);
            nbslacEx.appendStatus(188);
            throw nbslacEx;
        } 
        catch (TIMEOUT toEx) 
        {
            debugPrint(methodName +" :  TIMEOUT" + toEx.getMessage());
            NBSLTimeoutException nbslTimeOutEx = new NBSLTimeoutException(toEx);
            nbslTimeOutEx.appendStatus(195);
            throw nbslTimeOutEx;
        } 
        catch (SystemException scEx) {
            // drop the cached service manager before reporting the failure
            reconnect();
            debugPrint(methodName +": SE " + scEx.getMessage());
            scEx.printStackTrace();
            throw new PortalException(scEx);
        }
    }

    private ServerPortal getServerPortal() {
        // Lazy creation: the portal is looked up once from PortalControl using the subject and
        // server given to the constructor.
        if (m_serverPortal == null){
            m_serverPortal = PortalControl.getServerPortal(m_subject, m_serverName);
        }
        return m_serverPortal;
    }
	
    private ServiceManagerEx getServiceManagerEx() throws PortalException {
        // The session portal is looked up again on every call, even though only a null cache leads
        // to its use below.
        m_hostSessionPortal = getServerPortal().getHostSessionPortal();
        if (m_ServiceManagerEx == null){
        
            try {
                m_ServiceManagerEx = m_hostSessionPortal.getServiceMangerEx();
            } catch (ActionFailedException afEx) {
                debugPrint("getServiceManagerEx :  AFE" + afEx.getMessage());
                throw new PortalException(afEx);
            } catch (COMM_FAILURE corbaEx) {
                debugPrint("getServiceManagerEx :  COMM_FAILURE"
                        + corbaEx.getMessage());
                // Communication failures become a generic communication-error status with a
                // localized message, and the CORBA message goes only to the debug output.
                throw new PortalException(PortalException.STATUS_COMM_ERROR,
                        vrts.nbu.admin.LocalizedConstants.ERRMSG_COMM_ERROR);
            } catch (NO_PERMISSION acEx) {
                debugPrint("getServiceManagerEx :  NO_PERMISSION" + acEx.getMessage());
                NBSLAccessDeniedException nbslacEx = new NBSLAccessDeniedException(
                        m_serverName, acEx);
                nbslacEx.appendStatus(188);
                throw nbslacEx;
            } catch (TIMEOUT toEx) {
                debugPrint("getServiceManagerEx :  TIMEOUT" + toEx.getMessage());
                NBSLTimeoutException nbslTimeOutEx = new NBSLTimeoutException(
                        toEx);
                nbslTimeOutEx.appendStatus(195);
                throw nbslTimeOutEx;
            } 
			catch (SystemException scEx) {
				// drop the cached service manager before reporting the failure
				reconnect();
				debugPrint("getServiceManagerEx : SE " + scEx.getMessage());
                throw new PortalException(scEx);
			}
        }
        // Once a manager is cached it is returned without any further check until reconnect clears
        // it.
        return m_ServiceManagerEx;
    }
}
