/*
 * Restore-tree node with a class-wide icon, made selectable on construction; each child node is
 * created from its record's display name alone.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVMonitoringDBNode extends RestoreTreeNode {

    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_MONITORINGDB);
        } catch (Exception ex) {
        }
    }

    public EVMonitoringDBNode(String value, RestoreTreeNodeArgSupplier argSup) {
        super(value, -1, argSup);
        setSelectable(true);
    }

    /**
     * Delegates to the createChildNode(String) overload, so only getDisplayName of the child
     * record reaches the new node.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject childData) {
        return createChildNode(childData.getDisplayName());
    }

    public ImageIcon getImage() {
        return image;
    }
}
