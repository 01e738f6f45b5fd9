/*
 * Restore-tree node for an Exchange Database Availability Group: it is made selectable on
 * construction, shows one icon shared by the class, and builds its children from a table object's
 * display name.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * This treenode represents an Exchange Database Availability Group
 * in the restore tree.
 */

public class ExchangeDAGNode
    extends RestoreTreeNode {
    protected static ImageIcon image = null;


    static {
        // The icon is loaded once per class; if loading throws, image stays null and getImage
        // returns null.
        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_DAG);
        } catch (Exception e) {}
    }


    public ExchangeDAGNode(String displayName,
            RestoreTreeNodeArgSupplier argSupplier) {
        super(displayName, -1, argSupplier);
        setSelectable( true );
    }


    //----------------------------------------
    // SelectableTreeNode protected members
    //----------------------------------------

    protected SelectableTreeNode createChildNode(
            SelectableTableObject tableObj) {
        // Delegates to the String overload with the table object's display name.
        return createChildNode(tableObj.getDisplayName());
    }


    //---------------------------------------
    // ImageContainer Public Members
    //---------------------------------------

    public ImageIcon getImage() {

        return image;
    }


}
