package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Registry folder node under system state that marks itself as a registry key. Every child it
 * builds is a RestoreRegistryKeyNode with the same supplier, so the whole subtree below it is
 * registry keys.
 */
public class RestorePCRegistryNode
    extends RestoreTreeNode
{
    public RestorePCRegistryNode(String text, int type, RestoreTreeNodeArgSupplier supplier){
        super(text, type, supplier);
    }

    public boolean getIsARegistryKey() {
        return true;
    }

    public ImageIcon getImage() {
        return image;
    }
    
    /**
     * Both overloads end in the String one, so a child is built from the display name alone.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject obj) {
        return createChildNode(obj.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String name) {
        return new RestoreRegistryKeyNode(name, argSupplier);
    }

    protected static ImageIcon image = null;
    static {
        try {
            image = new ImageIcon(URL_TR_DIR_REGISTRY);
        } catch (Exception e) {
        }
    }
}
