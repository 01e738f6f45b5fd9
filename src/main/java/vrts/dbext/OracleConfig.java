package vrts.dbext;

import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * The table columns of the SID database nodes.
 */
public class OracleConfig implements LocalizedConstants
{
    private OracleConfig()
    {
    }

    /**
     * A table of instances: name, version, database home and host.
     */
    public static BaseTableModel getTableModelForNode(BRTreeNode node)
    {
        return new DatabaseTableModel("OracleInstanceTableModel",
            new String[] { CH_DB_INSTANCE, CH_DB_VERSION, CH_DB_HOME, CH_DB_HOST });
    }
}
