/*
 * Registry key node whose children are again registry key nodes sharing its supplier. This gives a
 * registry subtree of any depth, where each node has type -1 and one shared key icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreRegistryKeyNode
    extends RestoreTreeNode
{

    public RestoreRegistryKeyNode(String text, RestoreTreeNodeArgSupplier supplier){
        super(text, -1, supplier);
    }

    /**
     * Only the display name reaches the child.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject obj) {
        return createChildNode(obj.getDisplayName());
    }
    
    protected SelectableTreeNode createChildNode(String name) {
        return new RestoreRegistryKeyNode(name, argSupplier);
    }

    public ImageIcon getImage() {
        return image;
    }

    protected static ImageIcon image = null;
    static {
        try {
            image = new ImageIcon(URL_TR_DIR_REG_KEY);
        } catch (Exception e) {
        }
    }
}
