/*
 * Tree node for backed-up transaction logs, with a fixed icon loaded once in a static block and a
 * node type of 21.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class BRLotusTransLogs extends BRTreeNode
{
    private String m_backupTransLogs = "BACKUP_TRANSACTION_LOGS";
    private static ImageIcon transLogs = null;

    static
    {
        try
        {
            transLogs = new ImageIcon(URL_TR_DIR_TRANS_LOGS);
        }
        catch (Exception e)
        {
        }
    }

    public BRLotusTransLogs(String nodeName, int nodeIndex, BRTreeNodeArgSupplier supplier)
    {
        super(nodeName, nodeIndex, supplier);
    }

    public int getNodeType()
    {
        return 21;
    }

    public ImageIcon getImage()
    {
        return transLogs;
    }

    public String getPath()
    {
        // Both getPath overloads return the same fixed string; the second one ignores its
        // argument.
        return m_backupTransLogs;
    }

    public String getPath(String str)
    {
        return m_backupTransLogs;
    }

    public void loadNode()
    {
        // The table is loaded only when m_expansionLoad is false, and the node is marked loaded
        // either way.
        if (!m_expansionLoad)
            loadInTable();
        loaded = true;
    }
}
