/*
 * Shadow-copy node that chooses a concrete node class for each child from its display name, so the
 * branches below it get their own icons and behaviour.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCShadowCopyNode
    extends RestoreTreeNode 
{
    public RestorePCShadowCopyNode(String text, int type, RestoreTreeNodeArgSupplier supplier) {
        super(text, type, supplier);
        argSupplier = supplier;
    }

    public ImageIcon getImage() {
        return image;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject obj) {
        return createChildNode(obj.getDisplayName());
    }

    /**
     * Matching is exact and case-sensitive. "System State", "System Service", "User Data" and
     * "Other Data" get their own classes, and any other name gets a plain RestoreTreeNode. Every
     * child gets type -1 and this node's supplier.
     */
    protected SelectableTreeNode createChildNode(String name) {
        SelectableTreeNode child = null;
    
        if (name.equals("System State"))
            child = new RestorePCSystemStateRootNode(name, -1, argSupplier);
        else if (name.equals("System Service"))
            child = new RestorePCSystemServiceNode(name, -1, argSupplier);
        else if (name.equals("User Data"))
            child = new RestorePCUserDataNode(name, -1, argSupplier);
        else if (name.equals("Other Data"))
            child = new RestorePCOtherDataNode(name, -1, argSupplier);
        else
            child = new RestoreTreeNode(name, -1, argSupplier);
    
        return child;
    }

    private static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_TR_SHADOW_COPY);
        } catch (Exception e) {
        }
    }
}
