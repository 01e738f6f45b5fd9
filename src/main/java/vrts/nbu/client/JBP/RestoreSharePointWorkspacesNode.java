/*
 * SharePoint workspaces node with type -1. Its children come from the inherited String overload,
 * using each object's display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreSharePointWorkspacesNode
        extends RestoreTreeNode {

    public RestoreSharePointWorkspacesNode(String nodeText, RestoreTreeNodeArgSupplier supplier) {
        super(nodeText, -1, supplier);
    }


    protected SelectableTreeNode createChildNode(SelectableTableObject visObj) {
        return createChildNode(visObj.getDisplayName());
    }
    
    public ImageIcon getImage() {
        return image;
    }

    protected static ImageIcon image = null;
    static {
        try {
            // Loads the same icon constant as the SharePoint server node; a failure leaves it
            // null.
            image = new ImageIcon(TR_DIR_SHARE_POINT_SERVER);
        } catch (Exception e) {
        }
    }

}
