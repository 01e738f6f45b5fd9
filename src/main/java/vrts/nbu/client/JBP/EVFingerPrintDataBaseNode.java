/*
 * Represents a non-selectable restore tree node with a shared icon. It passes -1 to the superclass
 * and builds each child node from the display name of a table object, using the String overload of
 * createChildNode.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVFingerPrintDataBaseNode extends RestoreTreeNode {

    /**
     * Set by the static block; it remains null if icon construction throws, since the exception is
     * discarded.
     */
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_FINGER_PRINT_DATABASE);
        } catch (Exception e) {
        }
    }

    public EVFingerPrintDataBaseNode(String itemName, RestoreTreeNodeArgSupplier treeNodeArgSupplier) {
        super(itemName, -1, treeNodeArgSupplier);
        this.setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject tableObj) {
        // The child is made from the display name alone.
        return createChildNode(tableObj.getDisplayName());
    }

    public ImageIcon getImage() {
        return (image);
    }
}
