/*
 * Fetches the client's SIDs through OraclePortal and parses each returned line into a
 * DatabaseObject row. Each row opens as a BROracleNode child. A line the parser turns into null
 * gets no row.
 */
package vrts.dbext;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;
import vrts.nbu.admin.icache.dbext.oracle.dto.OracleSID;
import vrts.nbu.admin.icache.dbext.oracle.parser.BpdbsboraCommandParser;
import vrts.nbu.client.JBP.BaseTree;

/**
 * The SID database node of the backup and restore trees: it lists the client's instances, each
 * a row of its table and a node below it.
 */
public class BROracleRootNode extends BROracleNode
{
    public BROracleRootNode(String label, int type, BaseTree tree)
    {
        // The tree is passed on as the argument supplier of the node.
        super(label, type, tree);
    }

    protected ServerRequestPacket loadData(String path, Object arguments)
    {
        return OraclePortal.fetchSIDsSRP(argSupplier.getJBPConfig().getClient());
    }

    protected int createNodeSTOArray(Object[] dataFromServer)
    {
        Vector rows = new Vector();
        // A null array gives an empty table, because the null check in the loop condition stops
        // the loop before length is read.
        for (int i = 0; dataFromServer != null && i < dataFromServer.length; i++)
        {
            OracleSID sid = BpdbsboraCommandParser.parseSID((String) dataFromServer[i]);
            if (sid != null)
            {
                // The row is a container (true), and its details follow OracleConfig's column
                // order after the name: version, home, host.
                VectorSorter.addSortedElementByKey(rows, new DatabaseObject(getPath(), sid.getName(),
                    new String[] { sid.getVersion(), sid.getHome(), sid.getHost() }, true), true, true);
            }
        }
        stoArray = new SelectableTableObject[rows.size()];
        rows.copyInto(stoArray);
        return stoArray.length;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        // The child is a BROracleNode, whose loadData returns an empty list, so an instance has no
        // level below it.
        return new BROracleNode(sto.getDisplayName(), nodeType, argSupplier);
    }
}
