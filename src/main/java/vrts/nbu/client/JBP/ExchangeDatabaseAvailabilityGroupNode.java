package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * This treenode represents an Exchange Database Availability Group
 * in the restore tree.
 */

public class ExchangeDatabaseAvailabilityGroupNode
    extends RestoreTreeNode {
    /**
     * Loaded once for the class; if loading throws, it stays null and getImage() returns null.
     */
    protected static ImageIcon image = null;


    static {
        try {
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_DATABASE_AVAILABILITY_GRP);
        } catch (Exception e) {}
    }


    public ExchangeDatabaseAvailabilityGroupNode(String displayName,
            RestoreTreeNodeArgSupplier argSupplier) {
        super(displayName, -1, argSupplier);
        setSelectable( true );
    }


    //----------------------------------------
    // SelectableTreeNode protected members
    //----------------------------------------

    protected SelectableTreeNode createChildNode(
            SelectableTableObject tableObj) {
        // Children are built from the display name of the table object only.
        return createChildNode(tableObj.getDisplayName());
    }


    //---------------------------------------
    // ImageContainer Public Members
    //---------------------------------------

    public ImageIcon getImage() {

        return image;
    }

    //----------------------------------------
    // SelectableTreeNode members
    //----------------------------------------

    // a selection state other than 0 means the node is (partly) selected
    public void extraSelectionProcessing() {
        argSupplier.setDoingExchange2K(getSelectionState() != SelectableTableObject.UNSELECTED);
    }


}
