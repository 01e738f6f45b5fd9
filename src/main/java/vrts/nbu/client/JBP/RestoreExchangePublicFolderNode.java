package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Public exchange level node.
 */
public class RestoreExchangePublicFolderNode extends RestoreTreeNode  {

    protected static ImageIcon image;
    static {
        image = null;

        try {
            // Uses the mailbox icon. It stays null if loading fails, and getImage then returns
            // null.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_MAILBOXES);
        } catch (Exception e) {}
    }


    public RestoreExchangePublicFolderNode(String displayName, RestoreTreeNodeArgSupplier sup) {
        super(displayName, -1, sup);
    }


    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * Every child is a folder node, and folder nodes nest further folder nodes.
     */
    protected SelectableTreeNode createChildNode(String fName) {
        RestoreExchangeFolderNode aNode;

        aNode = new RestoreExchangeFolderNode(fName, argSupplier);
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
        // This writes the same mailbox flag as the mailbox node, from this node's own state and
        // before the selection walk. The last node processed decides the value.
        argSupplier.setDoingExchangeMailboxes(getSelectionState() != SelectableTableObject.UNSELECTED);
        super.getSelectedObjects(v, o);
    }


    // Records whether this node is selected when the selection changes.
    public void extraSelectionProcessing() {
        argSupplier.setDoingExchangeMailboxes( getSelectionState() != SelectableTableObject.UNSELECTED );
    }

    /**
     * Marks this node as an Exchange mailbox category node.
     */
    public boolean isExchangeMailboxCategoryNode() {
        return true;
    }

}
