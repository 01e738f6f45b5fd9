/*
 * Runs snapshot-related bpplinfo commands on the master server and wraps each reply in a
 * ServerPacket for the caller. Every public method except getCacheDeviceList builds one command
 * string, mostly through BpplFimParameterBuilder, sends it with sendToServer, and branches on the
 * reply. A null reply becomes a packet with status -1 and a localized error message as its only
 * parameter. The two method-listing calls also parse each returned line into a SnapshotInfo, while
 * the other calls pass the server's raw lines through unchanged. No state is kept between calls
 * besides the server name held by Agent.
 */
package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.icache.policy.builder.BpplFimParameterBuilder;
import vrts.nbu.admin.icache.policy.parser.FrozenImageParser;

public class SnapshotAgent extends Agent implements FrozenImageConstants, FrozenImageLocalizedStrings,
			LocalizedConstants
{
	/**
	 * Protected, so instances are created only by subclasses or by code in this package; the
	 * subject and server name are handed to Agent unchanged.
	 */
	protected SnapshotAgent(Subject subject, String serverName)
	{
		super(subject, serverName);
	}

	/**
	 * Lists every snapshot method the server offers. On status 0 each output line becomes one
	 * SnapshotInfo at the same index. Any other status returns the server's status and error
	 * message. A null reply returns -1 with ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED.
	 */
	public ServerPacket getAvailableSnapshotMethods()
	{		
		getServerName();
		ServerPacket serverPacket = null;
		SnapshotInfo[] snapInfos = null;
		String errMsgForException = null;
		int errorNumFromServer = -1;
		// The command path is wrapped in double quotes so that an install directory containing
		// spaces stays one token; -M names the target server.
		String bpplinfoPath = "\"" + getNbAdminCmdPath() + "bpplinfo" + "\"" + 
				" -snapshot_list_all" + " -M " + serverName_;

		ServerRequestPacket srvPkt = sendToServer(bpplinfoPath);
		if (srvPkt != null)
		{
			if (srvPkt.statusCode == 0)
			{
				String[] infoFromServer = srvPkt.dataFromServer;	
	            // If the command succeeds but prints nothing, snapInfos stays null and the success
	            // packet carries a null array rather than an empty one.
	            if (infoFromServer != null && infoFromServer.length > 0)
	            {
	                snapInfos = new SnapshotInfo[infoFromServer.length];
	                for (int index = 0; index < infoFromServer.length; index++)
	                {
	                    // The server-side parse format is used here; the client listing below uses
	                    // PARAMS_FORMAT_BPPLINFO_ON_CLIENT for the same kind of lines.
	                    snapInfos[index] = 
	                    		FrozenImageParser.parseClientParameters(FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_SERVER, 
	                    		infoFromServer[index]);
	                }

	            }
	                
				serverPacket = new ServerPacket(srvPkt.statusCode, null, null, snapInfos);
			}
			else
			{
				// A nonzero status is passed on as is, with the server's error text as the single
				// error parameter.
				errorNumFromServer = srvPkt.statusCode;
				errMsgForException = srvPkt.errorMessage;
				String[] errParam = {errMsgForException};
				serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
			}

		}
		else
		{
			// Reached only when no reply packet came back, so errorNumFromServer still holds its
			// initial -1.
			errMsgForException = ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED;
			String[] errParam = {errMsgForException};
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;
	}	
	
	/**
	 * Same flow as getAvailableSnapshotMethods, but the builder makes the command for one client
	 * and each line is parsed in the client format.
	 */
	public ServerPacket getAvailableClientSnapshotMethods(String clientName)
	{		
		ServerRequestPacket srvPkt = null;
		ServerPacket serverPacket = null;
		String errMsgForException = null;
		String[] errParam = null;
		int errorNumFromServer = -1;
		SnapshotInfo[] snapInfos = null;


		String bpplinfoListClientFIMMethodsCmd = "";
		String snapConfigInfoKey = serverName_ + ":bpplinfo:" + clientName;

		bpplinfoListClientFIMMethodsCmd = BpplFimParameterBuilder.buildGetAvailableClientSnapshotMethodsCommand(serverName_, clientName);
		
		srvPkt = sendToServer(bpplinfoListClientFIMMethodsCmd);

		if (srvPkt != null)
		{
			if (srvPkt.statusCode == 0)
			{	
				String[] infoFromServer = srvPkt.dataFromServer;	
	            if (infoFromServer != null && infoFromServer.length > 0)
	            {
	                snapInfos = new SnapshotInfo[infoFromServer.length];
	                for (int index = 0; index < infoFromServer.length; index++)
	                {
	                    snapInfos[index] = 
	                    		FrozenImageParser.parseClientParameters(FrozenImageAgent.PARAMS_FORMAT_BPPLINFO_ON_CLIENT, 
	                    		infoFromServer[index]);
	                }

	            }
	                
				serverPacket = new ServerPacket(srvPkt.statusCode, null, null, snapInfos);
			}
			else
			{
				errorNumFromServer = srvPkt.statusCode;
				errMsgForException = srvPkt.errorMessage;
				errParam = new String[1];
				errParam[0] = errMsgForException;
				serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
			}

		}
		else
		{
			errMsgForException = ERRMSG_SNAP_CLIENT_METHOD_UNEXPECTED;
			errParam = new String[1];
			errParam[0] = errMsgForException;
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;
	}		
	
	/**
	 * Options are joined with single spaces, for example {"a", "b"} gives " a b", and trimmed to
	 * "a b"; null or empty options give "". Any returned packet carries the server's status and
	 * its raw lines, even on a nonzero status, so the caller must check the status itself.
	 */
	public ServerPacket getClientSnapconfigInfo(String snapshotMethod, String clientName, String[] options)
	{		
		ServerPacket serverPacket = null;
		int errorNumFromServer = -1;
		String errMsgForException = null;
		String optionsString = "";

		if (options != null && options.length > 0)
		{
			int index;
			for (index = 0; index < options.length; index++)
			{
				optionsString = optionsString + " " + options[index];
			}
		}

		optionsString = optionsString.trim();

		String bpplinfoGetClientSnapconfigCmd = 
			BpplFimParameterBuilder.buildGetClientSnapconfigInfoCommand(clientName,
				getServerName(),snapshotMethod,optionsString);
				
		ServerRequestPacket srvPkt = sendToServer(bpplinfoGetClientSnapconfigCmd);
		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_CLIENT_CONFIG_UNEXPECTED;
			String[] errParam = {errMsgForException};
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;

	}
	
	public ServerPacket getServerSnapconfigInfo(String policyType, String[] options)
	{		
		ServerPacket serverPacket = null;
		int errorNumFromServer = -1;
		String errMsgForException = null;
		String optionsString = "";

		if (options != null && options.length > 0)
		{
			int i;
			for (i = 0; i < options.length; i++)
			{
				// This join leaves a trailing space instead of a leading one, for example "a b ",
				// and the trim below removes it; empty options skip the trim and stay "".
				optionsString = optionsString + options[i] + " ";
			}
		}

		if (optionsString.length() > 0)
		{
			optionsString = optionsString.trim();
		}

		String bpplinfoGetServerSnapconfigCmd = 
			BpplFimParameterBuilder.buildGetServerSnapconfigInfoCommand(policyType,
				getServerName(), optionsString);

		ServerRequestPacket srvPkt = sendToServer(bpplinfoGetServerSnapconfigCmd);
		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_SERVER_CONFIG_UNEXPECTED;				
			String[] errParam = {errMsgForException};
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;

	}
	
	/**
	 * Passes the master policy, mirror policy, frozen image method and schedule names to the
	 * builder, which takes the mirror policy name first. It returns the server's status and output
	 * as is.
	 */
	public ServerPacket snapconfigCreateMirror(String masterPolicyName, 
			String mirrorPolicyName, String frozenImageMethod, 
			String scheduleNames)
	{		
		ServerPacket serverPacket = null;
		int errorNumFromServer = -1;
		String errMsgForException = null;

		String bpplinfoSnapconfigCreateMirror = 
			BpplFimParameterBuilder.buildSnapconfigCreateMirrorCommand(mirrorPolicyName,
				getServerName(), masterPolicyName, frozenImageMethod, scheduleNames);

		ServerRequestPacket srvPkt = sendToServer(bpplinfoSnapconfigCreateMirror);
		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_CREATE_MIRROR_UNEXPECTED;				
			String[] errParam = {errMsgForException};
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;

	}
	
	/**
	 * Only a null reply is treated as a local failure; a policy that fails validation comes back
	 * as the server's own status and lines.
	 */
	public ServerPacket validateSnapshotPolicy(String policyName)
	{		
		ServerPacket serverPacket = null;
		int errorNumFromServer = -1;
		String errMsgForException = null;
		
		String bpplinfoValidateSnapshotPolicyCmd = 
			BpplFimParameterBuilder.buildValidateSnapshotPolicyCommand(getServerName(), 
				policyName);

		ServerRequestPacket srvPkt = sendToServer(bpplinfoValidateSnapshotPolicyCmd);
		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_VALIDATE_POLICY_UNEXPECTED;				
			String[] errParam = {errMsgForException};
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;

	}
	
	public ServerPacket validateClientCacheDevice(String clientName, 
			String cachePath)
	{		
		ServerRequestPacket srvPkt = null;
		ServerPacket serverPacket = null;
		String errMsgForException = null;
		String[] errParam = null;
		int errorNumFromServer = -1;

		// The literal "validatecache" is passed to the builder along with the client and cache
		// path.
		String cmdToCheckCache = BpplFimParameterBuilder.buildvalidateClientCacheDeviceCommand(getServerName(), 
				clientName, cachePath, "validatecache");		
		srvPkt = sendToServer(cmdToCheckCache);

		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED;
			errParam = new String[1];
			errParam[0] = errMsgForException;
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;

	}

	/**
	 * Forwards the client, method, cache path and the two volume flags to the builder, adding an
	 * offhost argument only when one is given.
	 */
	public ServerPacket selectMethod(String clientName, String snapshotMethod, 
		String cachePath, String offhostBackupServer, boolean qualifyAllVolumes, boolean multipleProvidersAllowed)
	{
		ServerRequestPacket srvPkt = null;
		ServerPacket serverPacket = null;
		String errMsgForException = null;
		String[] errParam = null;
		int errorNumFromServer = -1;

		String offhostBackupParam = "";
		// A null value, a blank value or the word "none" leaves offhostBackupParam empty. For
		// example, "host1" becomes " offhost=host1".
		if (offhostBackupServer != null && !offhostBackupServer.trim().equals("") && 
			!offhostBackupServer.equals("none"))
		{
			offhostBackupParam = " offhost=" + offhostBackupServer;
		}
		
		String cmdToSelectMethod = BpplFimParameterBuilder.buildSelectMethodCommand(
				snapshotMethod, getServerName(), clientName, cachePath, offhostBackupParam, 
				qualifyAllVolumes, multipleProvidersAllowed);


		srvPkt = sendToServer(cmdToSelectMethod);

		if (srvPkt != null)
		{
			serverPacket = new ServerPacket(srvPkt.statusCode, null, null, 
					srvPkt.dataFromServer);
		}
		else
		{
			errMsgForException = ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED;
			errParam = new String[1];
			errParam[0] = errMsgForException;
			serverPacket = new ServerPacket(errorNumFromServer, null, 
					errParam, null);					
		}

		return serverPacket;		
	}	
	
	// returns only the default cache device
	public ServerPacket getCacheDeviceList(String clientName)
	{
		// No command is sent and clientName is ignored, so the result is always status 0 with a
		// one-element list.
		String[] deviceList = {DEFAULT_CACHE_DEVICE};
		
		return new ServerPacket(0, null, null, deviceList);
	}

}
