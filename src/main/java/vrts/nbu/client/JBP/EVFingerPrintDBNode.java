/*
 * Represents a selectable restore tree node with an icon shared by the class. It calls the
 * superclass with -1 and derives each child node solely from the display name of the supplied
 * table object.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVFingerPrintDBNode extends RestoreTreeNode {

    /**
     * Initialized once in the static block; it stays null if that load throws.
     */
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_FINGER_PRINT_DB);
        } catch (Exception e) {
        }
    }

    public EVFingerPrintDBNode(String itemName, RestoreTreeNodeArgSupplier treeNodeArgSupplier) {
        super(itemName, -1, treeNodeArgSupplier);
        this.setSelectable(true);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject tableObj) {
        // Only getDisplayName is used to build the child.
        return createChildNode(tableObj.getDisplayName());
    }

    public ImageIcon getImage() {
        return (image);
    }
}
