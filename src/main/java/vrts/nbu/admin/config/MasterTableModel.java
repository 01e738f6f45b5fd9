package vrts.nbu.admin.config;

import java.util.Vector;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.icache.common.ServerObjectInfo;

/**
 * The master servers; for a clustered master also the cluster and the node each runs on (the
 * last two columns, which the panel drops when there is no cluster).
 */
public class MasterTableModel extends HostPropertiesTableModel
{
    public int getColumnCount()
    {
        return super.getColumnCount() + 2;
    }

    public String getColumnName(int column)
    {
        if (column == super.getColumnCount())
            return CH_ClusterName;
        if (column == super.getColumnCount() + 1)
            return CH_ActiveNode;
        return super.getColumnName(column);
    }

    public Object getValueAt(int row, int column)
    {
        if (column < super.getColumnCount())
            return super.getValueAt(row, column);
        ConfigArgsSupplier.ClusterInfo cluster = ((ConfigArgsSupplier) getRowObject(row)).getClusterInfo();
        if (cluster == null)
            return new CollatableString("");
        return column == super.getColumnCount() ? new CollatableString(cluster.getClusterName())
                                                : ((ConfigArgsSupplier) getRowObject(row)).getActiveNode();
    }

    /**
     * Adds the masters that are nodes of the cluster, as hosts of the cluster; returns how many
     * there are.
     */
    public int updateModel(String clusterName, ServerObjectInfo[] masters)
    {
        Vector rows = new Vector(casVector);
        int count = 0;
        for (int i = 0; masters != null && i < masters.length; i++)
        {
            if (!clusterName.equalsIgnoreCase(masters[i].getVirtualClusterName()))
                continue;
            ConfigArgsSupplier cas = new ConfigArgsSupplier(masters[i].getServerName(),
                new ConfigArgsSupplier.ClusterInfo(clusterName, masters[i].getActiveNode()), null);
            if (!rows.contains(cas))
                rows.addElement(cas);
            count++;
        }
        casVector = rows;
        fireTableDataChanged();
        return count;
    }

    public String getModelIdentifier()
    {
        return "MasterTable";
    }
}
