/*
 * Restore-tree node for ready partitions with a class-wide icon, not selectable; child nodes are
 * built from each child record's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class EVReadyPartitionsNode extends RestoreTreeNode {

    protected static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_EV_TR_EV_CLOSEPARTITIONS);
        } catch (Exception ex) {
        }
    }

    public EVReadyPartitionsNode(String value, RestoreTreeNodeArgSupplier argSup) {
        super(value, -1, argSup);
        setSelectable(false);
    }

    /**
     * Only the child record's display name is passed on to the createChildNode(String) overload.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject childData) {
        return createChildNode(childData.getDisplayName());
    }

    public ImageIcon getImage() {
        return image;
    }
}
