/*
 * System-state root built by the shadow-copy node for "System State". It is not a registry key
 * itself. It sends each child by name to a registry, boot-file, COM+ or plain node, all with type
 * -1 and this node's supplier.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCSystemStateRootNode
    extends RestoreTreeNode {

    public RestorePCSystemStateRootNode(String text, int type,
                                        RestoreTreeNodeArgSupplier supplier) {
        super(text, type, supplier);
        argSupplier = supplier;
    }

    public boolean getIsARegistryKey() {
        return false;
    }

    public ImageIcon getImage() {
        return image;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject obj) {
        return createChildNode(obj.getDisplayName());
    }

    /**
     * "Registry" and "Boot_Files" must match exactly, with case. Any name starting with "COM+"
     * becomes a COM+ class node. All other names become plain RestoreTreeNode children.
     */
    protected SelectableTreeNode createChildNode(String name) {

        SelectableTreeNode child = null;

        // This needs to be fixed later - there is no way we
        // can hardcode names like this.
        if (name.equals("Registry")) {
            child = new RestorePCRegistryNode("Registry", -1,
                                              argSupplier);
        } else if (name.equals("Boot_Files")) {
            child = new RestorePCBootFilesNode(name, -1,
                                               argSupplier);
        } else if (name.startsWith("COM+")) {
            child = new RestorePCComClassNode(name, -1,
                                              argSupplier);
        } else {
            child = new RestoreTreeNode(name, -1, argSupplier);
        }

        return child;
    }

    private static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_TR_DIR_SYSSTATE);
        } catch (Exception e) {
        }
    }

}
