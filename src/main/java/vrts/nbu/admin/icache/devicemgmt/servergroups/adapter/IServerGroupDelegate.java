/*
 * Declares what a server group delegate offers: registering model and name listeners, creating
 * empty server group and server records, and adding, changing, deleting, listing and refreshing
 * server groups. Each lookup returns void and takes a listener, so its outcome can reach the
 * caller only through that listener.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public interface IServerGroupDelegate extends Portal {
    public void addServerGroupModelListener(ServerGroupModelListener l);
    public void removeServerGroupModelListener(ServerGroupModelListener l);
    
    public void addServerGroupNamesModelListener(ServerGroupNameListener l);
    public void removeServerGroupNamesModelListener(ServerGroupNameListener l);
    /**
     * createEmptyServerGroup returns the ServerGroupInfo type that the add, change and delete
     * methods below accept.
     */
    public ServerGroupInfo createEmptyServerGroup();
    public ServerGroupServerInfo createEmptyServerGroupServer();
    
    public void addServerGroup(ServerGroupInfo p, ServerGroupModelListener l);
    public void changeServerGroup(ServerGroupInfo p, ServerGroupModelListener l);
    public void deleteServerGroup(ServerGroupInfo p, ServerGroupModelListener l);
    public void getServerGroups(ServerGroupModelListener l);
    public void getServerGroupNames(ServerGroupNameListener l);
    /**
     * Media owner names arrive through the same name listener type as server group names.
     */
    public void getMediaOwnerNames(ServerGroupNameListener l);
    public void refreshServerGroups(ServerGroupModelListener l);
    public void fetchAllMediaServerNodesbyApplianceServerGroup(String p, ServerGroupNameListener l);
}
