package vrts.dbext.db2;

import vrts.dbext.DatabaseTableModel;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * The table columns of the instance database nodes.
 */
public class DB2Config implements LocalizedConstants
{
    private DB2Config()
    {
    }

    /**
     * The root node's table lists instances; an instance's table lists its databases.
     */
    public static BaseTableModel getTableModelForNode(BRTreeNode node)
    {
        if (node instanceof DB2RootNode)
        {
            return new DatabaseTableModel("DB2InstanceTableModel", new String[] { CH_DB_INSTANCE, CH_DB_VERSION });
        }
        return new DatabaseTableModel("DB2DatabaseTableModel",
            new String[] { CH_DB_DATABASE, CH_DB_ALIAS, CH_DB_SERVER, CH_DB_NODES });
    }
}
