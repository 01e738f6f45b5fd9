package vrts.nbu.admin.icache;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.Client;
import vrts.nbu.admin.bmr.Utilities;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.Esm;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;

/**
 * Issues BMR admin commands through the bmrs, bmrprep, bmrc and bpclimagelist programs on the
 * server and wraps the replies in ServerPacket objects. Each public method holds
 * serverRequestLock_ while it sends requests and reads or writes the shared status code and
 * messages_. Without the lock, concurrent calls could mix one request's status with another
 * request's messages.
 */
public final class BMRAgent extends BMRBaseAgent
{
    /**
     * This is the constructor. It passes the given arguments
     * to the base class.
     *
     * @param subject Subject to be used for server interactions
     * @param serverName Name of the NetBackup server
     */
    protected BMRAgent(Subject subject, String serverName)
    {
	super(subject, serverName);
    }

    /**
     * Doubles single quotes so that the value stays inside an SQL
     * string literal of a where clause.
     */
    private static String quoteSqlLiteral(String value)
    {
	// A null value is returned as null. Every other character is copied unchanged, and each single
	// quote is doubled, so "a'b" becomes "a''b" and still reads as one literal.
	if (value == null)
	    return null;
	// The extra 8 characters of capacity leave room for a few doubled quotes without the buffer
	// growing. The buffer still expands if more are needed.
	StringBuffer sb = new StringBuffer(value.length() + 8);
	for (int i = 0; i < value.length(); i++)
	{
	    char c = value.charAt(i);
	    if (c == '\'')
		sb.append('\'');
	    sb.append(c);
	}
	return sb.toString();
    }

    /**
     * This method is called by the Operation class
     * to get a list of Boot servers. If we specify to refresh or we do
     * not find it in the cache, a bmrs request will be sent to
     * the server to get the data.
     *
     * @param refresh If true, we always make a round trip to the server
     * otherwise we consult the cache first.
     * @see #deleteBootServers
     */
    public ServerPacket getBootServers(boolean refresh)
    {
        ServerPacket ret = null;
        ServerRequestPacket response = null;
	Bmr bmrInfo = null;
        
        // The cache is read inside the lock, so a refresh running on another thread cannot replace
        // the entry halfway through this call.
        synchronized(serverRequestLock_)
        {
	    // If the refresh is not requested check the cache first
	    if (refresh == false)
	    {
		// The cache key 22 identifies boot-server data for serverName_. getClients uses 23, so the
		// two kinds of entry never collide.
		ret = ICache.getCachedData(22, serverName_);
		if (ret != null)
		{
		    return ret;
		}
	    }

	    // No data in the cache, so form the requisite commands.
	    StringBuffer bootSvrCmd = new StringBuffer(100);

	    bootSvrCmd.append("\"");
	    // getNbBinPath() is concatenated directly with the program name, so it must end with a
	    // path separator. The opening quote keeps a path containing spaces together as one
	    // argument.
	    bootSvrCmd.append(getNbBinPath());
	    bootSvrCmd.append("bmrs\" -gui -operation query -resource database");
	    bootSvrCmd.append(" -table \"");
	    bootSvrCmd.append("BmrDba.BMR_BootServer");
	    bootSvrCmd.append("\"");

	    /* add NB version information */
	    bootSvrCmd.append(" -_version ").append(" 1 ");

	    // Now send the requests to the server
	    response = sendToServerNoCharTrans(bootSvrCmd.toString());

	    // Parse the data from the server
	    try {
            bmrInfo = parseXmlAuxData(response);
	    } catch (Exception e) {
		// A parse failure returns at once, and the cache is not touched.
		return excepOccuredWhileParsing(e);
	    }
	    
	    BootServer[] bootSvr = new BootServer[0];
	    // Fill the BootServer array appropriately.
	    if (bmrInfo != null && bmrInfo.m_vBootServer != null)
	    {
		bootSvr = new BootServer[bmrInfo.m_vBootServer.size()];
		bmrInfo.m_vBootServer.copyInto(bootSvr);
	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null, messages_, bootSvr);

	    // Check the status code and update cache if status succeeded
	    if (getStatusCode() == 0)
		ICache.updateCache(22, serverName_, ret);

	    // Return the status code and user arrays
	    return ret;
	}
    }

    /**
     * This method is called by the Operation class.
     * It deletes boot servers. All the servers that are specified are
     * passed to the bmrs program.
     *
     * @param svrs Array Boot servers to be deleted
     * @see #getBootServers
     */
    public ServerPacket deleteBootServers(BootServer[] svrs)
    {
        ServerRequestPacket sPacket = null;
        ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    // List of delete commands to be sent to the server
	    Vector commands = new Vector();
	    StringBuffer delCmd = new StringBuffer(100);

	    // Create the delete command
	    delCmd.append("\"");
	    delCmd.append(getNbBinPath());
	    delCmd.append("bmrs\" -gui -operation delete -resource bootserver"
			  + " -name ");
	    // Each command starts again from this prefix, so names from earlier iterations never
	    // accumulate in a later command.
	    StringBuffer baseDelCmd = new StringBuffer(delCmd.toString());

	    // Get the name of the server and form the command
	    for (int i = 0; i < svrs.length; i ++)
	    {
		delCmd = new StringBuffer(baseDelCmd.toString());

		delCmd.append(svrs[i].getName());

		/* add NB version information */
		delCmd.append(" -_version ").append(" 1 ");
		commands.addElement(delCmd.toString());
	    }

	    String delCmds[] = new String[commands.size()];
	    commands.copyInto(delCmds);
        
    	    // Send the requests to the server
    	    sPacket = sendToServer(delCmds, true);

    	    // Check the status code from the response from the server
    	    if (sPacket == null) 
    	    {
    	    	// A null packet is reported as status -1 so the caller still receives a packet and
    	    	// never a null.
    	    	setStatusCode(-1);
    	    	errorPrint("deleteBootServers(): Null packet");
    	    }
    	    else
    	    {
	    	setStatusCode(sPacket.statusCode);
	    	messages_ = sPacket.dataFromServer;
    	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, null);
        }
        
        return ret;
    }

    /**
     * This method is called by the Operation class
     * to get a list of NBU clients. If we do not find it in the cache, or
     * if we specify to refresh, a bmrs request will be sent
     * to the server to get the data.
     *
     * @param refresh If true, we always make a round trip to the server
     * otherwise we consult the cache first.
     */
    public ServerPacket getClients(boolean refresh)
    {
        ServerRequestPacket sPacket = null;
	ServerRequestPacket esmPacket = null;
	ServerPacket ret = null;

	// Data that we get as a response from the server
	Bmr bmrInfo = null;
        Bmr esmBmrInfo = null;

	// Variables used to fill in the clients array
	int statusCode = 0;
        String[] esmMsgs = null;
	Client[] clients = new Client[0];
        
        synchronized(serverRequestLock_)
        {
	    if (!refresh)
	    {
		ret = ICache.getCachedData(23, serverName_);
		if (ret != null)
		{
		    return ret;
		}
	    }

	    // Create the base query command
	    StringBuffer NBBasecmd = new StringBuffer(100);
	    NBBasecmd.append("\"");
	    NBBasecmd.append(getNbBinPath());
	    NBBasecmd.append("bmrs\" -gui -operation query -resource database");

	    // Form the complete database query
	    StringBuffer dbQRYCmd = new StringBuffer(NBBasecmd.toString());
	    dbQRYCmd.append(" -table \"");
	    dbQRYCmd.append("BmrDba.BMR_Config");
	    dbQRYCmd.append("," + "BmrDba.BMR_System");
	    dbQRYCmd.append("\" -where \"");
	    dbQRYCmd.append("BmrDba.BMR_Config.Type" + "=" + 2);
	    dbQRYCmd.append(" AND ");
	    dbQRYCmd.append("BmrDba.BMR_System.ConfigId" + "="
			    + "BmrDba.BMR_Config.Id");
	    dbQRYCmd.append("\"");

	    /* add NB version information */
	    dbQRYCmd.append(" -_version ").append(" 1 ");

	    // Form the query to get the information on version
	    StringBuffer esmQRYCmd = new StringBuffer(100);
	    esmQRYCmd.append("\"");
	    esmQRYCmd.append(getNbBinPath());
	    esmQRYCmd.append("bmrs\" -gui -operation query -resource"
			    + " database");
	    esmQRYCmd.append(" -table \"");
	    esmQRYCmd.append("BmrDba.BMR_Config");
	    esmQRYCmd.append("," + "BmrDba.BMR_Esm");
	    esmQRYCmd.append("\" -where \"");
	    esmQRYCmd.append("BmrDba.BMR_Config.Type" + "=" + 2);
	    esmQRYCmd.append(" AND ");
	    esmQRYCmd.append("BmrDba.BMR_Esm.ConfigId" + "=" + "BmrDba.BMR_Config.Id");
            esmQRYCmd.append(" AND ");
	    esmQRYCmd.append("BmrDba.BMR_Esm.Type" + "=" + 1);
	    esmQRYCmd.append("\"");

	    /* add NB version information */
	    esmQRYCmd.append(" -_version ").append(" 1 ");

	    // Send the requests to the server
	    sPacket = sendToServerNoCharTrans(dbQRYCmd.toString());
	    // Both queries are always sent, even when the first one fails. Their statuses are weighed
	    // later.
	    esmPacket = sendToServerNoCharTrans(esmQRYCmd.toString());

	    // Parse the data from the server
	    try
	    {
		bmrInfo = parseXmlAuxData(sPacket);
                esmBmrInfo = parseXmlAuxData(esmPacket);
	    }
	    catch (Exception e)
	    {
		return excepOccuredWhileParsing(e);
	    }

	    // Status code returned by the server
	    setStatusCode(sPacket.statusCode);
            statusCode = esmPacket.statusCode;
	    messages_ = sPacket.dataFromServer;
            esmMsgs = esmPacket.dataFromServer;

	    // Fill the clients array appropriately with the above data. 
	    if (bmrInfo != null && bmrInfo.m_vConfig != null)
	    {
		Vector clientVector = new Vector();
		for (int i = 0; i < bmrInfo.m_vConfig.size(); i ++)
		{
		    Config oneConf = (Config)bmrInfo.m_vConfig.get(i);

		    // We know that BMR_System contains a pointer to
		    // BMR_Config, so that we need not do a comparison of
		    // configuration name but the corresponding configId
		    Object obj = Utilities.getObjectByConfigId(
				bmrInfo.m_vSystem, oneConf.getId());

		    // A configuration without a matching system row is skipped and never shows up as a
		    // client.
		    if (obj != null)
		    {
			vrts.nbu.admin.bmr.db.System sys = (vrts.nbu.admin.bmr.db.System)obj;
                        
                        String esmVersion = null;
                        // The first Esm row whose ConfigId matches wins. If there is none, or the
                        // second reply did not parse into data, the client version stays null.
                        if (esmBmrInfo != null)
                        {
                            for (int j = 0; j < esmBmrInfo.m_vEsm.size(); j++)
                            {
                                Esm esm = (Esm)esmBmrInfo.m_vEsm.get(j);
                                if (esm.getConfigId() == oneConf.getId())
                                {
                                    esmVersion = esm.getVersion();
                                    break;
                                }
                            }
                        }
                            
			Client oneClient = new Client(oneConf.getClientName(), 
					      sys.getOs(), sys.getOsLevel(), 
					      sys.getOsQualifier(), 
					      sys.getArchitecture(), 
                                              esmVersion);

                        // If the client is Vmware supported client then set the B2VClient flag
                        if(HostGenderInfoProvider.isReleaseVersionCompatible(oneClient.getVersion(), 
                                "7.6.0")
                                && 
                                  	(oneConf.getType() == 2 || oneConf.getType() == 5)
                                   	&& sys.getOs() == 1 
                                   	&& HostGenderInfoProvider.isReleaseVersionCompatible(sys.getOsLevel(), "5.2") ) 
                        {
                        	oneClient.setB2VClient(true);
                        }
			// Add the client only if it is not in the vector yet.
			if (! clientVector.contains(oneClient))
			    clientVector.add(oneClient);
		    }
		}
		
		// Copy the Vector to Client arrays
		clients = new Client[clientVector.size()];
		clientVector.copyInto(clients);
	    }

	    // Create the server packet object in any case
	    if (getStatusCode() != 0)
                ret = new ServerPacket(getStatusCode(), null,
                                       messages_, clients);
            else
                ret = new ServerPacket(statusCode, null,
                                esmMsgs, clients);

	    // Check the status code and update cache if status succeeded
	    if (getStatusCode() == 0)
		ICache.updateCache(23, serverName_, ret);

	    // Return the status code and user arrays
	    return ret;
	}
    }

    /**
     * Deletes the client systems from the interfaces. One
     * can select one or more clients from the interfaces, and delete them.
     *
     * @param clients Array of clients to delete.
     * @see #getClients
     */
    public ServerPacket deleteClients(Client[] clients)
    {
        ServerRequestPacket sPacket = null;
	ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    Vector commands = new Vector();
	    StringBuffer delCmd = new StringBuffer(100);

	    // Create the delete command
	    delCmd.append("\"");
	    delCmd.append(getNbBinPath());
	    delCmd.append("bmrs\" -gui -operation delete -resource client ");
	    StringBuffer baseDelCmd = new StringBuffer(delCmd.toString());

	    // Get the name of the client and form the command
	    for (int i = 0; i < clients.length; i ++)
	    {
		delCmd = new StringBuffer(baseDelCmd.toString());

		delCmd.append("-name \"");
		delCmd.append(clients[i].getHostName() + "\"");

		/* add NB version information */
		delCmd.append(" -_version ").append(" 1 ");
		commands.addElement(delCmd.toString());
	    }

	    String delCmds[] = new String[commands.size()];
	    commands.copyInto(delCmds);
        
    	    // Send the requests to the server
    	    sPacket = sendToServer(delCmds, true);

    	    // Check the status code from the response from the server
    	    if (sPacket == null) 
    	    {
    	    	setStatusCode(-1);
    	    	errorPrint("deleteClients(): Null packet");
    	    }
    	    else
    	    {
        	setStatusCode(sPacket.statusCode);
        	messages_ = sPacket.dataFromServer;
    	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, null);
        }
        
        return ret;
    }

    /**
     *
     * get the client details from the interfaces. One
     * can select one  client from the interfaces, and get the details.
     *
     * @param clientName client to get details
     * @see #getClients
     */
    public ServerPacket getClientDetails(String clientName)
    {
        ServerRequestPacket sPacket = null;
	ServerRequestPacket esmPacket = null;
	ServerPacket ret = null;

	// Data that we get as a response from the server
	Bmr bmrInfo = null;
        Bmr esmBmrInfo = null;

	// Variables used to fill in the clients array
	int statusCode = 0;
        String[] esmMsgs = null;
	Client[] clients = new Client[0];
        
        // Unlike getClients, these details are never read from or written to the cache.
        synchronized(serverRequestLock_)
        {
	    Config oneConf = null;
	    vrts.nbu.admin.bmr.db.System sys = null;
	    Client oneClient = null;

	    // Create the base query command
	    StringBuffer NBBasecmd = new StringBuffer(100);
	    NBBasecmd.append("\"");
	    NBBasecmd.append(getNbBinPath());
	    NBBasecmd.append("bmrs\" -gui -operation query -resource database");

	    // Form the complete database query
	    StringBuffer dbQRYCmd = new StringBuffer(NBBasecmd.toString());
	    dbQRYCmd.append(" -table \"");
	    dbQRYCmd.append("BmrDba.BMR_Config");
	    dbQRYCmd.append("," + "BmrDba.BMR_System");
	    dbQRYCmd.append("\" -where \"");
	    dbQRYCmd.append("BmrDba.BMR_Config.Type" + "=" + 2);
	    dbQRYCmd.append(" AND ");
	    dbQRYCmd.append("BmrDba.BMR_Config.ClientName" + "=\'"
			    + quoteSqlLiteral(clientName) + "' AND ");
	    dbQRYCmd.append("BmrDba.BMR_System.ConfigId" + "=" + "BmrDba.BMR_Config.Id");
	    dbQRYCmd.append("\"");

	    /* add NB version information */
	    dbQRYCmd.append(" -_version ").append(" 1 ");
            
	    // Form the query to get the information on version
	    StringBuffer esmQRYCmd = new StringBuffer(100);
	    esmQRYCmd.append("\"");
	    esmQRYCmd.append(getNbBinPath());
	    esmQRYCmd.append("bmrs\" -gui -operation query -resource"
			    + " database");
	    esmQRYCmd.append(" -table \"");
	    esmQRYCmd.append("BmrDba.BMR_Config");
	    esmQRYCmd.append("," + "BmrDba.BMR_Esm");
	    esmQRYCmd.append("\" -where \"");
	    esmQRYCmd.append("BmrDba.BMR_Config.Type" + "=" + 2);
	    esmQRYCmd.append(" AND ");
	    esmQRYCmd.append("BmrDba.BMR_Config.ClientName" + "=\'"
			    + quoteSqlLiteral(clientName) + "' AND ");
	    esmQRYCmd.append("BmrDba.BMR_Esm.ConfigId" + "=" + "BmrDba.BMR_Config.Id");
            esmQRYCmd.append(" AND ");
	    esmQRYCmd.append("BmrDba.BMR_Esm.Type" + "=" + 1);
	    esmQRYCmd.append("\"");

	    /* add NB version information */
	    esmQRYCmd.append(" -_version ").append(" 1 ");
            
	    // Send the requests to the server
	    sPacket = sendToServerNoCharTrans(dbQRYCmd.toString());
	    esmPacket = sendToServerNoCharTrans(esmQRYCmd.toString());
        
	    // Parse the data from the server
	    try
	    {
		bmrInfo = parseXmlAuxData(sPacket);
                esmBmrInfo = parseXmlAuxData(esmPacket);
	    }
	    catch (Exception e)
	    {
		return excepOccuredWhileParsing(e);
	    }

	    // Status code returned by the server
	    setStatusCode(sPacket.statusCode);
	    messages_ = sPacket.dataFromServer;
            statusCode = esmPacket.statusCode;
            esmMsgs = esmPacket.dataFromServer;

	    // Check the status code and fill the return array accordingly
	    if (getStatusCode() == 0 &&
                statusCode == 0) 
	    {
		if (bmrInfo != null && bmrInfo.m_vConfig != null &&
		    bmrInfo.m_vConfig.size() > 0)
		{
		    
		    // Only the first configuration and system rows are used. The query is expected to
		    // match a single client name.
		    oneConf = (Config)bmrInfo.m_vConfig.get(0);
		    sys = (vrts.nbu.admin.bmr.db.System)bmrInfo.m_vSystem.get(0);
            if (oneConf != null && sys != null) {
				oneClient = new Client(oneConf.getClientName(),
							      sys.getOs(), sys.getOsLevel(),
							      sys.getOsQualifier(),
                                  sys.getArchitecture(), null);
            	}
                if (esmBmrInfo != null && esmBmrInfo.m_vEsm != null 
                    && esmBmrInfo.m_vEsm.size() > 0) {
                	oneClient.setVersion(((Esm)esmBmrInfo.m_vEsm.get(0)).getVersion());
                }  
                // If the client is vmware supported client, then this flag is B2VClient will be set true
                if(HostGenderInfoProvider.isHostVersionCompatible(getSubject(),
                        getServerName(), "7.5Alpha2")
                        && 
                        (oneConf.getType() == 2 || oneConf.getType() == 5) 
                        && sys.getOs() == 1
                        && HostGenderInfoProvider.isReleaseVersionCompatible(sys.getOsLevel(), "5.2")  ) 
                {
                	oneClient.setB2VClient(true);
                }        
		}
	    }

	    // Fill the clients array appropriately with the above data.
	    if (oneClient != null)
	    {
		clients = new Client[1];
		clients[0] = oneClient;
	    }

	    // Create the server packet object in any case
	    if (getStatusCode() != 0)
		ret = new ServerPacket(getStatusCode(), null,
				       messages_, clients);
	    else
		ret = new ServerPacket(statusCode, null,
				       esmMsgs, clients);

	    return ret;
        }
    }

    /**
     * This method is called by the Operation.
     *
     * @param client Client
     * @param config Configuration
     * @param srt SRT associated with the client
     * @param sysOnly System only / user data
     * @param doImport Add the -import option
     * @param quickFormat Quick format
     * @param promptReboot Prompt for reboot
     * @param runEP Run EP
     * @param logging Enable logging
     * @param policy Policy
     */
    public ServerPacket prepareToRestoreClient(
			Client client, Config config, String srt,
			boolean sysOnly, boolean doImport,
			boolean quickFormat, boolean promptReboot,
			boolean runEP, boolean logging,
			String policy)
    {
        ServerRequestPacket sPacket = null;
        ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    // Formulate the command that we need to execute of the server.
	    StringBuffer fullcmd = new StringBuffer(100);

	    fullcmd.append("\"");
	    fullcmd.append(getNbBinPath());
	    fullcmd.append("bmrprep\" -restore -client \"");
	    fullcmd.append(client.getHostName());
	    // The quote after the -config value is closed by whichever append comes next: either the
	    // "\" -policy" append or the "\" -srt" append. Any new option inserted here must follow
	    // the same pattern, or the quoting breaks.
	    fullcmd.append("\" -config \"");
	    fullcmd.append(config.getName());
	    // A null or empty policy leaves the -policy option out entirely rather than sending an
	    // empty quoted value.
	    if (policy != null && !"".equals(policy))
	    {
	    	fullcmd.append("\" -policy \"");
		    fullcmd.append(policy);
	    }
	    fullcmd.append("\" -srt \"");
	    fullcmd.append(srt);
	    fullcmd.append("\" ");
	    if (sysOnly)
		fullcmd.append(" -systemonly ");

	    if (doImport)
		fullcmd.append(" -import ");

	    if (runEP)
		fullcmd.append("-runep ");

	    if (logging)
		fullcmd.append("-logging ");

	    if (quickFormat)
		fullcmd.append("-quickformat ");

	    /* add NB version information */
	    fullcmd.append(" -_version ").append(" 1 ");

	    // Now send the requests to the server
	    sPacket = sendToServer(fullcmd.toString());

	    // Check the status code from the response from the server
	    if (sPacket == null)
	    {
		setStatusCode(-1);
		errorPrint("prepareToRestoreClient(): Null packet");
	    }
	    else
	    {
		setStatusCode(sPacket.statusCode);
		messages_ = sPacket.dataFromServer;
	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, null);
        }
        
        return ret;
    }

    /**
     * This method is invoked when we note that the process to send files
     * to the client is done. It will change the restore task status
     * to RT_ACTIVE.
     *
     * @param client Client for which we need to change the restore status
     * flag to RT_ACTIVE
     */
    public ServerPacket setRTActive(Client client, String config_name)
    {
        ServerRequestPacket sPacket = null;
        ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    StringBuffer updateCmd = new StringBuffer(100);

	    updateCmd.append("\"");
	    updateCmd.append(getNbBinPath());
        // This bmrc command carries no -_version option. The state value 2 and progress value 4
        // are passed to it as they stand.
        updateCmd.append("bmrc\" -operation change");
	    updateCmd.append(" -resource restoretask -client ");
	    updateCmd.append(client.getHostName());
        updateCmd.append(" -state ");
	    updateCmd.append(2);
        updateCmd.append(" -progress ");
	    updateCmd.append(4);

        //we need not add the NB version information in bmrc
	    sPacket = sendToServer(updateCmd.toString());

	    // Check the status code from the server
	    if (sPacket == null) 
	    {
		setStatusCode(-1);
		errorPrint("setRTActive(): Null packet");
	    }
	    else
	    {
		setStatusCode(sPacket.statusCode);
		messages_ = sPacket.dataFromServer;
	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, null);
        }
        
        return ret;
    }

    /**
     * Returns a Hashtable matching configurations with the list of backups 
     * dates. The backups are queried against the client name and the client 
     * operating system. The information is sent from the server as a 
     * String[]. The client uses the information about number of 
     * columns to form the Hashtable.
     *
     * @param client Name of the client whose restartable backups are to be 
     * identified.
     */
    public ServerPacket getBackupEndDates(Client client)
    {
        ServerRequestPacket sPacket = null;
        ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    // Command to query to backup end dates for a client
	    StringBuffer bkpCmd = new StringBuffer(100);
	    bkpCmd.append("\"");
	    bkpCmd.append(getNbBinPath());
        bkpCmd.append("bpclimagelist\" -client \"");
        bkpCmd.append(client.getHostName());
        bkpCmd.append("\" -server \"");
        bkpCmd.append(serverName_);
        bkpCmd.append("\" -ct ");

	    // The client-type argument depends only on whether getOs() is 1. Every other OS code sends
	    // 0.
	    if (client.getOs() == 1)
	    {
		bkpCmd.append(13);
	    }
	    else
	    {
		bkpCmd.append(0);
	    }
            bkpCmd.append(" -r");

	    // Now send the requests to the server
	    sPacket = sendToServer(bkpCmd.toString());
           // A fresh table is built on every call. When the packet is null, an empty table is
           // still returned inside the one-element array.
           Hashtable ht = new Hashtable();

	    // Process the server messages to get the list of config names
	    // and the backup dates
	    if (sPacket == null)
	    {
		setStatusCode(-1);
		errorPrint("getBackupEndDates(): Null packet");
	    }
	    else
	    {
		setStatusCode(sPacket.statusCode);
		messages_ = sPacket.dataFromServer;
               
               /* 
                * Create a hashtable with configuration name as key and
                * vector containing dates as the value
                */
                
               for (int counter = 0; counter < messages_.length; counter ++)
               {
                    String curMessage = messages_[counter];

                    StringTokenizer tokens = new StringTokenizer(curMessage);
                    // Each line is read as whitespace-separated tokens: the first token is the
                    // backup end date, the last is the configuration name, and everything between
                    // is skipped. For "1400000000 a b cfg1", 1400000000 is appended to the vector
                    // under key "cfg1". An empty line has zero tokens, so the loop does not run
                    // and nothing is added.
                    int totalTokens = tokens.countTokens();

                    // The end date for the backup
                    Long endDate = null;

                    // The name of the configuration
                    String configName = null;


                    // The counter runs down from the token count, so subCounter == totalTokens is
                    // the first token and subCounter == 1 is the last. For a one-token line both
                    // are true, but only the first branch runs, so the date is read and no
                    // configuration name is stored.
                    for (int subCounter = totalTokens;
                    subCounter > 0; subCounter --)
                    {

                        // The first token is passed to new Long, so it must be a plain decimal
                        // number. Any other value throws NumberFormatException, which this method
                        // does not catch.
                        if (subCounter == totalTokens)
                        {
                            // The end date for the backup
                            endDate = new Long(tokens.nextToken());
                        }
                        else if (subCounter == 1)
                        {
                            configName = tokens.nextToken();

                            // Dates collect in the order the lines arrive. A configuration that
                            // appears on several lines gets every date in one vector, and
                            // duplicate dates are kept.
                            if (ht.containsKey(configName))
                             {

                                 Vector vect = (Vector) ht.get(configName);

                                 vect.add(endDate);
                             }
                             else
                             {
                            Vector vect = new Vector();
                            vect.add(endDate);
                            ht.put(configName, vect);

                             }
                        }
                        else
                        {
                            tokens.nextToken();
                        }
                    }
                }
	    }
            // Send the hashtable as an array.
            Hashtable[] ret1 = {ht};
	    // Create the server packet object in any case.
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, ret1);
        }
        
        return ret;
    }

    /**
     * This method returns the restore options which are used to 
     * restore a client.
     *
     * @param clientName Name of the client for which the restore options are 
     * queried.
     */
    public ServerPacket getRestoreOptions(String clientName)
    {
        ServerRequestPacket sPacket = null;
        ServerPacket ret = null;

	// Data read from the server
	Bmr bmrInfo = null;
        
	synchronized(serverRequestLock_)
	{
	    // Command to get the restore options of the client.
	    StringBuffer roCmd = new StringBuffer(100);
	    roCmd.append("\"");
	    roCmd.append(getNbBinPath());
	    roCmd.append("bmrs\" -gui -operation query -resource database");
	    roCmd.append(" -table \"");
	    roCmd.append("BmrDba.BMR_RestoreOptions");
	    roCmd.append("\" -where \"");
	    // The client name is quoted the same way as in getClientDetails. Results are not cached.
	    roCmd.append("BmrDba.BMR_RestoreOptions.ClientName" + "='"
				+ quoteSqlLiteral(clientName) + "'\"");

	    /* add NB version information */
	    roCmd.append(" -_version ").append(" 1 ");

	    // Now send the requests to the server
	    sPacket = sendToServerNoCharTrans(roCmd.toString());
        
	    // Parse the data from the server
	    try {
		bmrInfo = parseXmlAuxData(sPacket);
	    } catch (Exception e) {
		return excepOccuredWhileParsing(e);
	    }
    
	    RestoreOptions[] restOpts = new RestoreOptions[0];

	    // Fill the RestoreOptions array appropriately with the above data. 
	    if (bmrInfo != null && bmrInfo.m_vRestoreOptions != null)
	    {
		restOpts = new RestoreOptions[bmrInfo.m_vRestoreOptions.size()];
		bmrInfo.m_vRestoreOptions.copyInto(restOpts);
	    }
    
	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, restOpts);

	    // Return the status code and restore options array
	    return ret;
	}
    }

    /**
     * This method is called by the operation
     * class to get a list of volume information matching the configuration.
     * A bmrs request is sent to the server to get the data.
     *
     * @param configId ConfigId of the configuration to be displayed
     */
    public ServerPacket getVolumeInfoForClient(
		long configId)
    {
	ServerRequestPacket sPacket = null;
	ServerPacket ret = null;

	// Data that we get as a response from the server
	Bmr bmrInfo = null;
        
	synchronized(serverRequestLock_)
	{
	    // Create the query
	    StringBuffer volumeLine = new StringBuffer(100);
	    volumeLine.append("\"");
	    volumeLine.append(getNbBinPath());
        volumeLine.append("bmrs\" -gui -operation query -resource database");
	    volumeLine.append(" -table \"");
	    volumeLine.append("BmrDba.BMR_VolumeInfo");
	    volumeLine.append("\" -where \"");
	    // configId is a long, so it goes into the where clause unquoted and needs no escaping.
	    volumeLine.append("BmrDba.BMR_VolumeInfo.ConfigId" + "=" + configId + "\"");

	    /* add NB version information */
	    volumeLine.append(" -_version ").append(" 1 ");

	    // Send the requests to the server
	    sPacket = sendToServerNoCharTrans(volumeLine.toString());

	    // Parse the data from the server
	    try
	    {
		bmrInfo = parseXmlAuxData(sPacket);
	    }
	    catch (Exception e)
	    {
		return excepOccuredWhileParsing(e);
	    }

	    // Fill the VolumeInfo array appropriately.
	    vrts.nbu.admin.bmr.db.VolumeInfo[] volInfo = new vrts.nbu.admin.bmr.db.VolumeInfo[0];
	    if (bmrInfo != null && bmrInfo.m_vVolumeInfo != null)
	    {
		volInfo = new vrts.nbu.admin.bmr.db.VolumeInfo[bmrInfo.m_vVolumeInfo.size()];
		bmrInfo.m_vVolumeInfo.copyInto(volInfo);
	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, volInfo);

	    return ret;
	}
    }

    /**
     * This method is called by the Operation
     * class to get a list of P2V restore tasks and corresponding restore 
     * task logs.
     *
     * @param refreshType If 0, the P2V restore tasks are queried as well
     */
    public ServerPacket getP2VTasks(
		int refreshType)
    {
	ServerRequestPacket resTaskPckt = null;
	ServerRequestPacket resLogPckt = null;
    ServerRequestPacket profilePckt = null;
	Bmr mergedBmr = null;
        ServerPacket ret = null;
        
	synchronized(serverRequestLock_)
	{
	    // Create the query command
	    StringBuffer baseComToFrame = new StringBuffer(100);
	    baseComToFrame.append("\"");
	    baseComToFrame.append(getNbBinPath());
	    baseComToFrame.append("bmrs\" -gui -operation query -resource database");
	    baseComToFrame.append(" -table ");

	    // Form the query command to get the restore logs
	    StringBuffer resLogCmd = new StringBuffer(baseComToFrame.toString());
	    resLogCmd.append("BmrDba.BMR_P2VRestoreTaskLog");

	    /* add NB version information */
	    resLogCmd.append(" -_version ").append(" 1 ");

        // Form the query command to get the restore tasks
        StringBuffer resTaskCmd = new StringBuffer(baseComToFrame.toString());
        resTaskCmd.append("BmrDba.BMR_P2VRestoreTask");

        /* add NB version information */
        resTaskCmd.append(" -_version ").append(" 1 ");

	    // Form the query command to vmware profile options
	    StringBuffer getProfileOptsCmd = new StringBuffer(baseComToFrame.toString());
	    getProfileOptsCmd.append("BmrDba.BMR_VmwareProfileOptions");

	    /* add NB version information */
	    getProfileOptsCmd.append(" -_version ").append(" 1 ");
        
        // Now send the requests to the server
        resLogPckt = sendToServerNoCharTrans(resLogCmd.toString());
        profilePckt = sendToServerNoCharTrans(getProfileOptsCmd.toString());
    
        // If indicated then we also need to get the status of the ongoing
        // restore operation
        if (refreshType == 0)
        resTaskPckt = sendToServerNoCharTrans(resTaskCmd.toString());
        
        // Results need to be shared between object methods
        setStatusCode(resLogPckt.statusCode);
        // The shared status and messages always come from the log query, whatever the task or
        // profile queries returned.
        messages_ = resLogPckt.dataFromServer;

        Bmr bmrTask[] = new Bmr[0];

        mergedBmr = new Bmr();
        Bmr bmrTask1 = null;
        
        // If required we need to get the restore job status 
        if (resTaskPckt != null && resTaskPckt.statusCode == 0)
        {
            // Parse the data from the server
            try
            {
                // bmrTask1 is reused for each reply, and only the vector belonging to that table
                // is copied into mergedBmr, so one parse never overwrites another table's data.
                bmrTask1 = parseXmlAuxData(resTaskPckt);
            }
            catch (Exception e)
            {
                // A parse failure on any reply abandons the whole call, including vectors already
                // merged from other replies.
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vP2VRestoreTask = bmrTask1.m_vP2VRestoreTask;
        }
        if (resLogPckt.statusCode == 0)
        {
            try
            {
                bmrTask1 = parseXmlAuxData(resLogPckt);                
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vP2VRestoreTaskLog = bmrTask1.m_vP2VRestoreTaskLog;	    
        }
        // A failed profile query only leaves the profile vector unset. Its status is never
        // reported to the caller.
        if (profilePckt.statusCode == 0)
        {
            try
            {
                bmrTask1 = parseXmlAuxData(profilePckt);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vVmwareProfileOptions = bmrTask1.m_vVmwareProfileOptions;
        }
        if (mergedBmr != null)
        {
            bmrTask = new Bmr[] {mergedBmr};
        }
        // Create the server packet object in any case; a failed task
        // query is reported in preference to the log query.
	    if (resTaskPckt != null && resTaskPckt.statusCode != 0)
	    {
            ret = new ServerPacket(resTaskPckt.statusCode, null, resTaskPckt.dataFromServer,
                    bmrTask);
	    }
        else { ret = new ServerPacket(resLogPckt.statusCode, null, resLogPckt.dataFromServer,
                    bmrTask); }          
        return ret;
	}
    }

    /**
     * This method is called by the Operation
     * class to get a list of restore and discover tasks and corresponding
     * task logs. A bmrs request is sent to the server to get the data.
     *
     * @param refreshType If 0, the restore and discover tasks are queried as well
     */
    public ServerPacket getTasks(
		int refreshType)
    {
	ServerRequestPacket discTaskLogPckt = null;
	ServerRequestPacket resTaskPckt = null;
    ServerRequestPacket resLogPckt = null;
    ServerRequestPacket discTaskPckt = null;
	Bmr mergedBmr = null;
    ServerPacket ret = null;
        
	synchronized(serverRequestLock_)
	{
	    // Create the query command
	    StringBuffer baseComToFrame = new StringBuffer(100);
	    baseComToFrame.append("\"");
	    baseComToFrame.append(getNbBinPath());
	    baseComToFrame.append("bmrs\" -gui -operation query -resource database");
	    baseComToFrame.append(" -table ");

	    // Form the query command to get the restore logs
	    StringBuffer resLogCmd = new StringBuffer(baseComToFrame.toString());
	    resLogCmd.append("BmrDba.BMR_RestoreTaskLog");

	    /* add NB version information */
	    resLogCmd.append(" -_version ").append(" 1 ");

        // Form the query command to get the discover logs
        StringBuffer discLogCmd = new StringBuffer(baseComToFrame.toString());
        discLogCmd.append("BmrDba.BMR_DiscoverTaskLog");

        /* add NB version information */
        discLogCmd.append(" -_version ").append(" 1 ");

        // Form the query command to get the restore tasks
        StringBuffer resTaskCmd = new StringBuffer(baseComToFrame.toString());
        resTaskCmd.append("BmrDba.BMR_RestoreTask");

        /* add NB version information */
        resTaskCmd.append(" -_version ").append(" 1 ");

        // Form the query command to get the discover tasks
        StringBuffer discTaskCmd = new StringBuffer(baseComToFrame.toString());
        discTaskCmd.append("BmrDba.BMR_DiscoverTask");

	    /* add NB version information */
	    discTaskCmd.append(" -_version ").append(" 1 ");
    
        // Now send the requests to the server
        resLogPckt = sendToServerNoCharTrans(resLogCmd.toString());
        discTaskLogPckt = sendToServerNoCharTrans(discLogCmd.toString());
        
        // If indicated then we also need to get the status of the ongoing
        // restore operation
        if (refreshType == 0)
        {
            // Both task tables are queried only when the caller passes 0, just as in getP2VTasks.
            resTaskPckt = sendToServerNoCharTrans(resTaskCmd.toString());
            discTaskPckt = sendToServerNoCharTrans(discTaskCmd.toString());
        }
        
        Bmr[] bmrTask = new Bmr[0];
        // Results need to be shared between object methods
        setStatusCode(resLogPckt.statusCode);
        messages_ = resLogPckt.dataFromServer;

        mergedBmr = new Bmr();
        Bmr bmrTask1 = null;
        
        // If required we need to get the restore job status 
        if (resTaskPckt != null && resTaskPckt.statusCode == 0)
        {
            // Parse the data from the server
            try
            {
                bmrTask1 = parseXmlAuxData(resTaskPckt);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vRestoreTask = bmrTask1.m_vRestoreTask;
        }
            
        if (discTaskPckt != null  && discTaskPckt.statusCode == 0)
        {
            // Parse the data from the server
            try
            {
                bmrTask1 = parseXmlAuxData(discTaskPckt);
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vDiscoverTask = bmrTask1.m_vDiscoverTask;
        }

        if (resLogPckt.statusCode == 0)
        {
            try
            {
                bmrTask1 = parseXmlAuxData(resLogPckt);                
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vRestoreTaskLog = bmrTask1.m_vRestoreTaskLog;
        }

        if (discTaskLogPckt.statusCode == 0)
        {
            // Parse the data from the server
            try
            {
                bmrTask1 = parseXmlAuxData(discTaskLogPckt);                
            }
            catch (Exception e)
            {
                return excepOccuredWhileParsing(e);
            }
            if (mergedBmr == null)
                mergedBmr = new Bmr();
            if (bmrTask1 != null)
                mergedBmr.m_vDiscoverTaskLog = bmrTask1.m_vDiscoverTaskLog;	    
        }

        if (mergedBmr != null)
        {
            bmrTask = new Bmr[] {mergedBmr};
        }
        // Create the server packet object in any case; the first failed
        // query is reported.
	    if (resTaskPckt != null && resTaskPckt.statusCode != 0)
	    {
            ret = new ServerPacket(resTaskPckt.statusCode, null, resTaskPckt.dataFromServer,
                    bmrTask);
	    }
	    else if (discTaskPckt != null && discTaskPckt.statusCode != 0)
	    {
            ret = new ServerPacket(discTaskPckt.statusCode, null, discTaskPckt.dataFromServer,
                    bmrTask);
	    }
        else if (discTaskLogPckt.statusCode != 0)
        {
            ret = new ServerPacket(discTaskLogPckt.statusCode, null, discTaskLogPckt.dataFromServer,
                    bmrTask);            
        }
        else { ret = new ServerPacket(resLogPckt.statusCode, null, resLogPckt.dataFromServer,
                    bmrTask); }          
        return ret;
	}
    }

    /**
     * This method is called by the Operation
     * class. It deletes restore, discover and P2V restore task logs.
     *
     * @param taskLogs Array of RestoreTaskLog, DiscoverTaskLog, P2VRestoreTaskLog Objects to
     * be deleted.
     */
    public ServerPacket deleteTaskLogs(Object[] taskLogs)
    {
        ServerRequestPacket sPacket = null;
	ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    Vector commands = new Vector();
	    StringBuffer delCmd = new StringBuffer(100);

	    // Create the delete command
	    delCmd.append("\"");
	    delCmd.append(getNbBinPath());
	    delCmd.append("bmrs\" -gui -operation delete -resource ");
	    StringBuffer baseDelCmd = new StringBuffer(delCmd.toString());


	    // Form the command for each task log
	    for (int i = 0; i < taskLogs.length; i ++)
	    {
		delCmd = new StringBuffer(baseDelCmd.toString());

            // Create the delete command -it depends on the type/class
            if (taskLogs[i] instanceof RestoreTaskLog)
            {
                delCmd.append(" restoretasklog ");	    
                delCmd.append("-id ");
                delCmd.append(((RestoreOptions)taskLogs[i]).getId());

                /* add NB version information */
                delCmd.append(" -_version ").append(" 1 ");
                commands.addElement(delCmd.toString());
            }
            else if (taskLogs[i] instanceof DiscoverTaskLog)
            {
                delCmd.append(" discovertasklog ");	    
                delCmd.append("-id ");
                delCmd.append(((DiscoverOptions)taskLogs[i]).getId());
                /* add NB version information */
                delCmd.append(" -_version ").append(" 1 ");
                commands.addElement(delCmd.toString());
            }
            else if (taskLogs[i] instanceof P2VRestoreTaskLog)
            {
                delCmd.append(" b2vrestoretasklog ");	    
                delCmd.append("-id ");
                delCmd.append(((P2VRestoreTaskLog)taskLogs[i]).getId());

                /* add NB version information */
                delCmd.append(" -_version ").append(" 1 ");
                commands.addElement(delCmd.toString());
            }
        }

	    String delCmds[] = new String[commands.size()];
	    commands.copyInto(delCmds);
        
    	    // Send the requests to the server
    	    sPacket = sendToServer(delCmds, true);

    	    // Check the status code from the response from the server
    	    if (sPacket == null) 
    	    {
    	    	setStatusCode(-1);
    	    	errorPrint("deleteTaskLogs(): Null packet");
    	    }
    	    else
    	    {
        	setStatusCode(sPacket.statusCode);
        	messages_ = sPacket.dataFromServer;
    	    }

	    // Create the server packet object in any case
	    ret = new ServerPacket(getStatusCode(), null,
				   messages_, null);
        }
        
        return ret;
    }

    /**
     * This method is called by the Operation
     * class. It completes/cancels a set of restore, discover and
     * P2V restore tasks.
     */
    public ServerPacket cancelTasks(Object[] taskLogs)
    {
        ServerRequestPacket sPacket = null;
	ServerPacket ret = null;
        
        synchronized(serverRequestLock_)
        {
	    Vector commands = new Vector();
	    StringBuffer delCmd = new StringBuffer(100);

	    // Create the complete command
	    delCmd.append("\"");
	    delCmd.append(getNbBinPath());
	    delCmd.append("bmrs\" -gui -operation complete -resource ");
	    StringBuffer baseDelCmd = new StringBuffer(delCmd.toString());


	    // Form the command for each task
	    for (int i = 0; i < taskLogs.length; i ++)
	    {
		delCmd = new StringBuffer(baseDelCmd.toString());

				// Create the complete command -it depends on the type/class
				if (taskLogs[i] instanceof RestoreTask)
				{
					delCmd.append(" restoretask ");
					delCmd.append("-client \"");
					delCmd.append(((RestoreTask)taskLogs[i]).getClientName());
					delCmd.append("\" -status ");
					delCmd.append(STATUS_CANCELED);

					/* add NB version information */
					delCmd.append(" -_version ").append(" 1 ");
					commands.addElement(delCmd.toString());
				}
				else if (taskLogs[i] instanceof DiscoverTask)
				{
					delCmd.append(" discovertask ");
					delCmd.append("-client \"");
					delCmd.append(((DiscoverTask)taskLogs[i]).getClientName());
					delCmd.append("\" -status ");
					delCmd.append(STATUS_CANCELED);

					/* add NB version information */
					delCmd.append(" -_version ").append(" 1 ");
					commands.addElement(delCmd.toString());
				}
				else if (taskLogs[i] instanceof P2VRestoreTask)
				{
					delCmd.append(" b2vrestoretask ");
					delCmd.append("-client \"");
					delCmd.append(((P2VRestoreTask)taskLogs[i]).getClientName());
					delCmd.append("\" -status ");
					delCmd.append(STATUS_CANCELED);

					/* add NB version information */
					delCmd.append(" -_version ").append(" 1 ");
					commands.addElement(delCmd.toString());
				}
			}

			String delCmds[] = new String[commands.size()];
			commands.copyInto(delCmds);

			// Send the requests to the server
			sPacket = sendToServer(delCmds, true);

			// Check the status code from the response from the server
			if (sPacket == null)
			{
				setStatusCode(-1);
				errorPrint("cancelTasks(): Null packet");
			}
			else
			{
				setStatusCode(sPacket.statusCode);
				messages_ = sPacket.dataFromServer;
			}

			// Create the server packet object in any case
			ret = new ServerPacket(getStatusCode(), null,
								   messages_, null);
        }
        
        return ret;
    }
}
