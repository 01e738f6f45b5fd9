package vrts.nbu.client.JBP;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree Node for Exchange-Mailbox abstract grouping node.
 */
public class RestoreExchangeMailboxNode extends RestoreTreeNode {

	protected static ImageIcon image;
	static {
           // The icon stays null if it cannot be loaded, and getImage then returns null.
           image = null;

           try {
              image = new ImageIcon( URL_TR_DIR_EXCHANGE_MAILBOXES );
           }
           catch( Exception e ) {}
	}


	public RestoreExchangeMailboxNode(String name,
										RestoreTreeNodeArgSupplier sup) {
		super(name, -1, sup);
	}   


	protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
		return createChildNode(sto.getDisplayName());
	}

    /**
     * Every child of a mailbox node is a user node.
     */
    protected SelectableTreeNode createChildNode(String userName) {
        RestoreExchangeUserNode aNode;

		aNode = new RestoreExchangeUserNode(userName, argSupplier);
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
        // The mailbox flag is set from this node's own state before its objects are collected. The
        // public folder node writes the same flag, so the last one processed decides it.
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
