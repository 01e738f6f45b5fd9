/*
 * Tree node for a public folder whose children are again RestoreExchangeFolderNode instances, so
 * folders nest as deep as the data goes. Every level uses the same folder icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Public folder level node.
 */
public class RestoreExchangeFolderNode extends RestoreTreeNode {

    protected static ImageIcon image;
    static {
        image = null;

        try {
            // If loading the icon throws, image remains null and getImage returns null for every
            // folder node.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_FOLDERS);
        } catch (Exception e) {}
    }


    public RestoreExchangeFolderNode(String displayName, RestoreTreeNodeArgSupplier sup) {
        super(displayName, -1, sup);
    }


    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * Recursing to this same class means a subfolder behaves exactly like its parent, including
     * its own child creation and icon.
     */
    protected SelectableTreeNode createChildNode(String fName) {
        RestoreExchangeFolderNode aNode;

        aNode = new RestoreExchangeFolderNode(fName, argSupplier);
        return aNode;
    }

    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }
}
