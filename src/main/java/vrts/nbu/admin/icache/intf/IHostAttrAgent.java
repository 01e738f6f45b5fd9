/*
 * Declares three per-host lookups keyed by host name, each declaring PortalException: host type,
 * PBX port as an int, and ExternalInfo.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.HostType;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;

public interface IHostAttrAgent
{
    public HostType getHostType( String hostName ) 
	throws PortalException;

    public int getPBXPort( String hostName )
	throws PortalException;

    public ExternalInfo getExternalInfo( String hostName )
	throws PortalException;
}
