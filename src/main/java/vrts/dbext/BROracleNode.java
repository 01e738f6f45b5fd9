package vrts.dbext;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.client.JBP.BRTreeNode;
import vrts.nbu.client.JBP.BRTreeNodeArgSupplier;

/**
 * A database instance (SID) of the client in the backup and restore trees. The tree only shows the
 * client's instances; an instance holds no further level.
 */
public class BROracleNode extends BRTreeNode implements LocalizedConstants
{
    public BROracleNode(String name, int type, BRTreeNodeArgSupplier argSupplier)
    {
        super(name, type, argSupplier);
        setSelectable(false);
    }

    protected ServerRequestPacket loadData(String path, Object arguments)
    {
        ServerRequestPacket empty = new ServerRequestPacket();
        empty.dataFromServer = new String[0];
        return empty;
    }
}
