/*
 * Declares HostGenderInfo lookups by server name, a cache check that declares no exception, and
 * getMSDataObjects, which returns a ServerPacket.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

public interface IHostGenderDelegate
{
    public HostGenderInfo fetchHostGenderInfo( String serverName )
	throws PortalException;

    public ServerPacket getMSDataObjects( boolean refresh )
	throws PortalException;

    public boolean isHostGenderCached( String serverName );

    /**
     * Adds a refresh flag that fetchHostGenderInfo lacks.
     */
    public HostGenderInfo getHostGenderInfo( String serverName,
                                             boolean refresh )
	throws PortalException;
}
