/*
 * Fetches a server's global configuration as a ConfigInfo, serving it from the ICache cache unless
 * a refresh is forced. On a cache miss or a forced refresh it sends the command from
 * BpconfigCommandBuilder through the inherited sendToServer. A null reply or a non-zero status
 * becomes a PortalException. Otherwise the output is parsed with BpconfigCommandParser and the
 * parsed array is stored back in the cache under the same ID and server name. The one-argument
 * fetchConfigList uses the server name the agent was constructed with.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.hostproperties.builder.BpconfigCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.parser.BpconfigCommandParser;
import vrts.nbu.admin.icache.intf.IConfigAgent;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public final class ConfigAgent extends Agent
    implements LocalizedConstants, IConfigAgent
{

    /**
     * Cache slot key passed to ICache.getCachedData and ICache.updateCache; the pair of this ID
     * and a server name identifies one cached packet.
     */
    private static final int ID = 14;

    public ConfigAgent(Subject subject, String serverName)
    {
        super(subject, serverName);
        createMasterServerAgent();
        debugHeader_ = "ICACHE.ConfigAgent-> ";
    }


    /**
     * Fetches global configuration attributes of the NetBackup server.
     *
     * @return <code>ConfigInfo</code> object with global configuration attributes.
     * @exception PortalException
     *                The exception may be either server communication error or application defined error.
     */
    public ConfigInfo fetchConfigList(boolean forceRefresh)
        throws PortalException
    {
        
	// Delegates with the server name held by the Agent base class, so both overloads read and
	// write the same cache entry for that server.
	return fetchConfigList(serverName_,forceRefresh);

    }

    public ConfigInfo fetchConfigList(String serverName, boolean forceRefresh)
        throws PortalException
    {
       boolean doDebug = Debug.doDebug(8);
       if(doDebug)
       debugPrint("fetchConfigList(): serverName = "+serverName+", refresh = "+forceRefresh);
       ServerPacket serverPacket = ICache.getCachedData(ID, serverName);
		if(doDebug)
			debugPrint("fetchConfigList(): serverPacket = "+serverPacket);
         // A cached packet is returned without contacting the server. Its first object is element
         // 0 of the parsed array stored on an earlier successful fetch, so cache hits and fresh
         // fetches return the same kind of value.
         if(serverPacket != null && !forceRefresh)
            return (ConfigInfo)serverPacket.getObjects()[0];
        ConfigInfo[] configInfos = null;
        ServerRequestPacket request = sendToServer(BpconfigCommandBuilder.buildGlobalAttribsCommand(serverName));

        // A null reply records status -1 and throws, leaving the cache untouched.
        if (null == request) {
            setStatusCode(-1);
            if (Debug.doDebug(4)) {
                errorPrint("getConfigList(): Null packet");
            }
            throw new PortalException(-1, "getConfigList(): Null packet");
        }
        else if (0 != request.statusCode) {
            // A server-side failure keeps the status and the server's output on the agent
            // (messages_) and also carries them in the exception.
            setStatusCode(request.statusCode);
	    messages_ = request.dataFromServer;
            throw new PortalException(request.statusCode, messages_);
        }
        else {

            configInfos = BpconfigCommandParser.parseBpConfigCommandOutput(request.dataFromServer);
            //Update cache only if the operation is successful i.e. statusCode == 0
            if (getStatusCode() == 0) {
                // Stores the raw output together with the whole parsed array; later cache hits
                // read element 0 of that array.
                ICache.updateCache(ID, serverName, new ServerPacket(0, null, request.dataFromServer, configInfos));
             }
        }
        
        // Only the first parsed ConfigInfo is returned, matching what a cache hit returns.
        return configInfos[0];
    }
}
