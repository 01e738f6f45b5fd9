package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree Node for windows 2000 "Server"
 *
 */
public class RestoreExch2000ServerNode extends RestoreTreeNode {

    protected static ImageIcon image;

    static {
        // The icon is shared by all instances. It stays null if loading fails, and getImage then
        // returns null.
        image = null;

        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_2000_SERVER);
        } catch (Exception e) {
        }
    }


    public RestoreExch2000ServerNode(String nodeName, RestoreTreeNodeArgSupplier sup) {
        super(nodeName, -1, sup);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * Every child of this node is a storage group node.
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
        // The flag is set from this node's own state before the selection walk runs. The last node
        // to write it decides its value.
        argSupplier.setDoingExchange2K(getSelectionState() != SelectableTableObject.UNSELECTED);
        super.getSelectedObjects(v, o);
    }


    /**
     *  For exchange 2000 we need to know if ANY servers are in included or excluded state
     */
    public void extraSelectionProcessing() {
        if (getSelectionState() != SelectableTableObject.UNSELECTED) {
            argSupplier.setDoingExchange2K(true);
        }
    }


}
