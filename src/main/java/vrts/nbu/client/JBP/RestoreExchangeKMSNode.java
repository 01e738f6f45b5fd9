package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree Node for Exchange 2000 Key Management Server abstract grouping node.
 *
 */
public class RestoreExchangeKMSNode extends RestoreTreeNode {


    protected static ImageIcon image;

    static {
        // Uses the server icon. It stays null if loading fails, and getImage then returns null.
        image = null;

        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
        } catch (Exception e) {
        }
    }


    public RestoreExchangeKMSNode(String nodeName, RestoreTreeNodeArgSupplier sup) {
        super(nodeName, -1, sup);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * As under the server node, every child is a storage group node.
     */
    protected SelectableTreeNode createChildNode(String displayName) {
        RestoreExch2000StorageGrpNode aNode;

        aNode = new RestoreExch2000StorageGrpNode(displayName, argSupplier);
        return aNode;
    }


    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }

    /**
     * Get selected objects below this node.
     * @param v Vector in which to put selected objects.
     * @param o Associated DirectoryDateObject to use and load when we get to
     *   leaf (file-like) nodes.
     */
    public void getSelectedObjects(Vector v, DirectoryDateObject o) {
        // This writes the same Exchange 2000 flag as the server and SRS nodes. Each writes its own
        // state, so the last node processed decides the value.
        argSupplier.setDoingExchange2K(getSelectionState() != SelectableTableObject.UNSELECTED);
        super.getSelectedObjects(v, o);
    }


    /**
     *  For exchange 2000 we need to know if ANY servers are in included or excluded state
     */
    public void extraSelectionProcessing() {
        argSupplier.setDoingExchange2K(getSelectionState() != SelectableTableObject.UNSELECTED);
    }


}
