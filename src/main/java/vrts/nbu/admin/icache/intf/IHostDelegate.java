/*
 * Declares the delegate-side host operations that sit alongside IHostAgent: global DB host get and
 * set, global info, host info, global database synchronization, media manager info, NDMP host
 * deletion, host type and DA host lookups. Many methods take a uiNeed flag next to the server
 * name. Results are mixed: typed objects, ServerPacket wrappers, or raw Hashtable and Vector.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;

public interface IHostDelegate
{

    public String getGlobalDBHost( String serverName, boolean uiNeed )
	throws PortalException;

    public ServerPacket setGlobalDBHost( String serverName,
                                         String globalDBHost )
	throws PortalException;

    /**
     * Declares no PortalException, like isGlobalDBHostCached and isHostActive.
     */
    public GlobalInfo getGlobalInfo( String globalDBHost );

    public boolean isGlobalDBHostCached( String serverName );

    public ServerPacket getHostInfo( String serverName, boolean uiNeed )
        throws PortalException;

    /**
     * Takes two booleans in a row, so their order at the call site matters; updateEmmServer also
     * appears on setHostInfo.
     */
    public void synchronizeGlobalDatabase( HostInfo hostInfo,
			                                  boolean uiNeed,boolean updateEmmServer )
	throws PortalException;

    public ServerPacket setHostInfo( String command, boolean updateEmmServer  )
	throws PortalException;

    /**
     * A single boolean, addToggle, is passed along with the vmglob command string.
     */
    public void addOrDeleteGlobalHostInfo( String mediaServerName,
                                           String vmglobCommand,
                                           boolean addToggle )
	throws PortalException;

    public MediaManagerInfo getMediaManagerInfo( String serverName,
                                                 boolean uiNeed )
	throws PortalException;

    public boolean isHostActive ( String hostName );

    public void deleteNDMPHost( String serverName )
	throws PortalException;

    public ServerPacket setHostType( HostInfo hostInfo )
	throws PortalException;

    /**
     * Returns a ServerPacket and declares no PortalException, unlike most methods here.
     */
    public ServerPacket addOrDeleteHostInfo( String argument,
                                             String verifyDevice,
                                             String breq_fromMM );

    public String getEMMServerName()
	throws PortalException;

    /**
     * This getGlobalInfo overload takes a boolean and returns a ServerPacket, while the String
     * form returns GlobalInfo and declares no checked exception.
     */
    public ServerPacket getGlobalInfo( boolean b )
	throws PortalException;

    public String getDAHost( DriveStatusInfo dsInfo, boolean uiNeed )
	throws PortalException;

    public Hashtable getDAHostInfo( String serverName, boolean uiNeed )
	throws PortalException;

    public Vector getDADriveInfo( String daHost, Hashtable hostInfo )
	throws PortalException;
}
