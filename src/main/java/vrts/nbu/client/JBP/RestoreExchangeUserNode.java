/*
 * Builds the restore-tree node for an Exchange user. Every child becomes a folder node that shares
 * this node's argument supplier, whatever its name. getImage returns a static icon loaded once
 * when the class initializes.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestoreExchangeUserNode extends RestoreTreeNode {

    public RestoreExchangeUserNode( String key, RestoreTreeNodeArgSupplier argSupplier ) {
        super( key, -1, argSupplier );
    }

    protected SelectableTreeNode createChildNode( SelectableTableObject childObject ) {
        return createChildNode( childObject.getDisplayName() );
    }

    protected SelectableTreeNode createChildNode( String childName ) {
        RestoreTreeNode  aNode = null;
        // There is no name check here, so this never returns null.
        aNode = new RestoreExchangeFolderNode( childName, argSupplier );
        return aNode;
    }

    protected static ImageIcon image = null;
    public ImageIcon getImage() { return image; }
    static {
        try {
            // A failed load is swallowed, and getImage then returns null.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_USERS);
        }
        catch( Exception ex ) { }
    }

}
