/*
 * Declares host-level operations on a global DB host, media manager info, host devices, DA hosts
 * and NDMP hosts, mostly keyed by server or host name strings. Several methods return ServerPacket
 * or ServerRequestPacket instead of a typed result, and some return raw Hashtable or Vector
 * collections. Unlike the FT pipe and licensing agents, this interface does not extend AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

public interface IHostAgent
{
    public String fetchGlobalDBHost( String hostName )
	throws PortalException;

    public ServerPacket setGlobalDBHost( GlobalInfo gInfo,
                                         String hostName, String hostType )
	throws PortalException;

    public MediaManagerInfo fetchMediaManagerInfo( String serverName )
	throws PortalException;

    /**
     * Declares no PortalException; performAutoconfigSync, setHostInfoDevices and
     * addOrDeleteHostInfo below declare none either.
     */
    public boolean updateGlobalDBHost( String serverName,
                                       String globalDBHost );
    
    public boolean performAutoconfigSync( HostInfo hostInfo, String currMedia );

    /**
     * Takes both a HostInfo and a GlobalInfo together with the names to delete, and returns a
     * ServerPacket instead of a typed result.
     */
    public ServerPacket setHostInfoDevices( String serverName,
                                            String[] toDeleteArray,
                                            HostInfo hInfo, GlobalInfo gInfo,
                                            boolean invUpdate );

    /**
     * Returns a raw Hashtable, so callers must cast its keys and values.
     */
    public Hashtable getDAHostInfo( String robotName, boolean refresh )
	throws PortalException;

    public String getDAHost( DriveStatusInfo driveStatusInfo,
                             boolean refresh )
	throws PortalException;

    public GlobalInfo executeVmglobCommand( String serverName,
                                            GlobalInfo gInfo )
	throws PortalException;

    /**
     * The vmglob command and eolStr are passed as plain strings.
     */
    public ServerPacket addOrDeleteHostInfo( String serverName,
                                             String vmglobCmd,
                                             String eolStr );

    public void deleteNDMPHost( String ndmpHost ) throws PortalException;

    /**
     * reqType is a plain int, and this interface defines no constants for its values.
     */
    public ServerRequestPacket executeEMMServerDevHostCommand( 
                                              String emmServer,
                                              HostInfo hostInfo,
                                              int reqType )
	throws PortalException;

    /**
     * Takes a DA host name and a raw Hashtable of the type getDAHostInfo returns, and gives back a
     * raw Vector.
     */
    public Vector getDADriveInfo( String daHost, Hashtable daHostInfo )
	throws PortalException;

    public void executeVmGlobDeleteDevHostCmd( String hostName )
	throws PortalException;

    public void executeDeleteHostCommand( String hostName )
	throws PortalException;
}
