/*
 * Lists the databases of one instance, named by this node's text. The list is fetched through a
 * DB2Delegate that is created on first use. Each parsed line becomes a DatabaseObject row that is
 * not a container, with alias, server and node count as its details. DB2RootNode extends this
 * class and reuses the delegate for the level of instances.
 */
package vrts.dbext.db2;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.VectorSorter;
import vrts.dbext.DatabaseObject;
import vrts.dbext.LocalizedConstants;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.db2.dto.Database;
import vrts.nbu.admin.icache.dbext.db2.parser.Bpubsdb2CommandParser;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;
import vrts.nbu.client.JBP.JBPConfig;

/**
 * A database instance of the client in the backup and restore trees; its table lists the instance's
 * databases.
 */
public class DB2Node extends BRTreeNode implements LocalizedConstants
{
    private DB2Delegate delegate_ = null;

    public DB2Node(String name, int type, BRTreeNodeArgSupplier argSupplier)
    {
        super(name, type, argSupplier);
        setSelectable(false);
    }

    /**
     * The delegate is built once from the tree's configuration, taking its subject and server
     * name. Later calls return the same delegate.
     */
    protected DB2Delegate getDelegate()
    {
        if (delegate_ == null)
        {
            JBPConfig config = argSupplier.getJBPConfig();
            delegate_ = new DB2Delegate(config.getUIArgumentSupplier().getSubject(),
                                        config.getUIArgumentSupplier().getServerName());
        }
        return delegate_;
    }

    protected ServerRequestPacket loadData(String path, Object arguments)
    {
        return getDelegate().fetchDatabasesSRP(getText());
    }

    protected int createNodeSTOArray(Object[] dataFromServer)
    {
        Vector rows = new Vector();
        // A null array gives an empty table, because the loop condition checks for null before
        // length is read.
        for (int i = 0; dataFromServer != null && i < dataFromServer.length; i++)
        {
            // A line that the parser turns into null is skipped.
            Database db = Bpubsdb2CommandParser.parseDatabase((String) dataFromServer[i]);
            if (db != null)
            {
                // The node size is made into text with String.valueOf so that it fits the table's
                // String columns. false marks the row as no container.
                VectorSorter.addSortedElementByKey(rows, new DatabaseObject(getPath(), db.getName(),
                    new String[] { db.getAlias(), db.getServer(), String.valueOf(db.getNodeSize()) }, false),
                    true, true);
            }
        }
        // The inherited stoArray is replaced by an array exactly as long as the parsed rows. Its
        // length is returned as the row count.
        stoArray = new SelectableTableObject[rows.size()];
        rows.copyInto(stoArray);
        return stoArray.length;
    }
}
