/*
 * Matches IMasterServerAgent method for method, but names the list flag uiNeed instead of refresh.
 */
package vrts.nbu.admin.icache.intf;

import java.util.BitSet;

import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.PortalException;

public interface IMasterServerDelegate
{
    public String[] getMediaServerList( boolean uiNeed )
		throws PortalException;

    public boolean isCached( BitSet flags );

    public void reconnect();

    public MasterServerInfo getMasterServerInfoObject( boolean flg, BitSet flags )
	throws PortalException;
}
