/*
 * Represents a non-selectable restore tree node with a shared icon. It passes -1 to the superclass
 * and names each child node by the display name of the supplied table object, through the
 * inherited String overload.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVIndexLocationsNode extends RestoreTreeNode {

    /**
     * Shared across instances; it stays null if the static block's load throws.
     */
    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_INDEXLOCATION);
        } catch (Exception e) {
        }
    }

    public EVIndexLocationsNode(String itemName, RestoreTreeNodeArgSupplier treeNodeArgSupplier) {
        super(itemName, -1, treeNodeArgSupplier);
        this.setSelectable(false);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject tableObj) {
        // Delegates to the String overload with the display name.
        return createChildNode(tableObj.getDisplayName());
    }

    public ImageIcon getImage() {
        return (image);
    }
}
