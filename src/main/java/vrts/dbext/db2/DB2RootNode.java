/*
 * Lists the client's instances through the inherited delegate. Each parsed line becomes a
 * container row whose only detail is the version. Each row opens as a DB2Node that lists that
 * instance's databases.
 */
package vrts.dbext.db2;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;
import vrts.dbext.DatabaseObject;
import vrts.nbu.admin.icache.dbext.db2.dto.Instance;
import vrts.nbu.admin.icache.dbext.db2.parser.Bpubsdb2CommandParser;
import vrts.nbu.client.JBP.BaseTree;

/**
 * The instance database node of the backup and restore trees: it lists the client's instances, each a row
 * of its table and a node below it.
 */
public class DB2RootNode extends DB2Node
{
    public DB2RootNode(String label, int type, BaseTree tree)
    {
        super(label, type, tree);
    }

    protected ServerRequestPacket loadData(String path, Object arguments)
    {
        // Unlike DB2Node, this request names the client from the configuration, not the node's
        // text.
        return getDelegate().fetchInstancesSRP(argSupplier.getJBPConfig().getClient());
    }

    protected int createNodeSTOArray(Object[] dataFromServer)
    {
        Vector rows = new Vector();
        // A null array gives an empty table, and a line that the parser turns into null is
        // skipped.
        for (int i = 0; dataFromServer != null && i < dataFromServer.length; i++)
        {
            Instance instance = Bpubsdb2CommandParser.parseInstance((String) dataFromServer[i]);
            if (instance != null)
            {
                // The single detail fills the Version column that follows the name in DB2Config's
                // instance table.
                VectorSorter.addSortedElementByKey(rows, new DatabaseObject(getPath(), instance.getName(),
                    new String[] { instance.getVersion() }, true), true, true);
            }
        }
        stoArray = new SelectableTableObject[rows.size()];
        rows.copyInto(stoArray);
        return stoArray.length;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // The row's display name becomes the child's name, and the child reuses this node's
        // nodeType and argument supplier.
        return new DB2Node(sto.getDisplayName(), nodeType, argSupplier);
    }
}
