/*
 * Tree node for an Exchange storage group. Each child it creates, whether from a table object or a
 * name, is a RestoreExch2000StorageGrpSubNode named by the display name. Every instance shares a
 * single class-level icon, which is loaded once.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree node class for Storage Groups nodes
 */
public class RestoreExch2000StorageGrpNode extends RestoreTreeNode {

    protected static ImageIcon image;

    static {
        image = null;

        try {
            // If loading the icon throws, the exception is swallowed and image stays null, so
            // getImage returns null.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
        } catch (Exception e) {
        }
    }


    public RestoreExch2000StorageGrpNode(String sgName, RestoreTreeNodeArgSupplier sup) {
        super(sgName, -1, sup);
    }

    /**
     * Delegates to the String overload so both creation paths build the same child type from the
     * display name.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return createChildNode(sto.getDisplayName());
    }

    protected SelectableTreeNode createChildNode(String userName) {
        RestoreExch2000StorageGrpSubNode aNode;

        aNode = new RestoreExch2000StorageGrpSubNode(userName, argSupplier);
        return aNode;
    }

    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }

}
