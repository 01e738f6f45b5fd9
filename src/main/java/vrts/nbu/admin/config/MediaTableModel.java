package vrts.nbu.admin.config;

import java.util.Iterator;

import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupAgent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

/**
 * The media servers. The fibre transport servers among them and the appliance group each belongs
 * to are marked as those lists arrive.
 */
public class MediaTableModel extends HostPropertiesTableModel
{
    /** Marks the media servers that are fibre transport servers. */
    public void updateMediaTableModel(FTServerIterator servers)
    {
        servers.reset();
        while (servers.hasNext())
        {
            int row = casVector.indexOf(new ConfigArgsSupplier(servers.nextFTServerInfo().getHostName(), null, null));
            if (row >= 0)
                ((ConfigArgsSupplier) casVector.elementAt(row)).setFTEnabled(true);
        }
        fireTableDataChanged();
    }

    /** Gives the media servers of each appliance group the group's name. */
    public void updateMediaTableModel(ServerGroupInfo[] groups)
    {
        for (int g = 0; groups != null && g < groups.length; g++)
        {
            if (!ServerGroupAgent.APPLIANCE.equalsIgnoreCase(groups[g].getServerGroupType())
                && !ServerGroupAgent.APPLIANCE_GROUP_TYPE.equalsIgnoreCase(groups[g].getServerGroupType()))
                continue;
            for (Iterator i = groups[g].getServers().iterator(); i.hasNext();)
            {
                String server = ((ServerGroupServerInfo) i.next()).getServerName();
                int row = casVector.indexOf(new ConfigArgsSupplier(server, null, null));
                if (row >= 0)
                    ((ConfigArgsSupplier) casVector.elementAt(row)).setApplianceGroupName(groups[g].getServerGroupName());
            }
        }
        fireTableDataChanged();
    }

    /** Adds the masters of the cluster that are not shown yet, as media servers. */
    public void updateModel(String clusterName, ServerObjectInfo[] masters)
    {
        for (int i = 0; masters != null && i < masters.length; i++)
        {
            ConfigArgsSupplier cas = new ConfigArgsSupplier(masters[i].getServerName(),
                new ConfigArgsSupplier.ClusterInfo(clusterName, masters[i].getActiveNode()), null);
            if (!casVector.contains(cas))
                casVector.addElement(cas);
        }
        fireTableDataChanged();
    }

    public String getModelIdentifier()
    {
        return "MediaTable";
    }
}
