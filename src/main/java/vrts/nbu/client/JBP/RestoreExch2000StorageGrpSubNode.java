/*
 * Package-private node for a storage group's children, sharing the storage-group icon through its
 * own static field. It routes table objects to createChildNode(String), which is not defined here,
 * so the inherited version decides the child type.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 *  Tree node class for Storage Groups sub nodes
 */
class RestoreExch2000StorageGrpSubNode extends RestoreTreeNode  {

    protected static ImageIcon image;

    static {
        image = null;

        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch (Exception e) {}
    }

    public RestoreExch2000StorageGrpSubNode(String sgName, RestoreTreeNodeArgSupplier sup) {
        super(sgName, -1, sup);
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }

}
