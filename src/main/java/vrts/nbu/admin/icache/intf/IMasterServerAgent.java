/*
 * Declares a media server list fetch, a cache check against a BitSet of flags, a reconnect call
 * and MasterServerInfo retrieval that also takes that BitSet.
 */
package vrts.nbu.admin.icache.intf;

import java.util.BitSet;

import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.PortalException;

public interface IMasterServerAgent
{

    public String[] getMediaServerList( boolean refresh )
		throws PortalException;
    
    public boolean isCached( BitSet flags );
    
    public void reconnect();
    
    public MasterServerInfo getMasterServerInfoObject( boolean flg, BitSet flags )
		throws PortalException;
}
