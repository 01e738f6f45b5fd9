/*
 * Builds the restore-tree node for an Exchange server and its child nodes.
 * createChildNode(SelectableTableObject) passes the child's display name to the string overload,
 * which picks a directory node or an information store node; both share this node's argument
 * supplier. The icon that getImage returns is a class-wide field, loaded once when the class
 * initializes.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.Util;

public class RestoreExchangeServerNode extends RestoreTreeNode {

    public RestoreExchangeServerNode( String serverName, RestoreTreeNodeArgSupplier argSupplier ) {
        super( serverName, -1, argSupplier );
        setImage( Util.getImage(URL_TR_DIR_EXCHANGE_SERVER) );
    }

    protected SelectableTreeNode createChildNode( SelectableTableObject childObject ) {
        return createChildNode( childObject.getDisplayName() );
    }

    protected SelectableTreeNode createChildNode( String childName ) {
        RestoreTreeNode  aNode = null;
        // Matching is exact and case-sensitive, and any name other than these two yields a null
        // child.
        if( childName.equals("Directory") ) {
            aNode = new RestoreExchangeDirectoryNode( childName, argSupplier );
        }
        else if( childName.equals("Information Store") ) {
            aNode = new RestoreExchangeInfoStoreNode( childName, argSupplier );
        }
        return aNode;
    }

    protected static ImageIcon image = null;
    public ImageIcon getImage() { return image; }

    static {
        try {
            // The icon is built once per class load; any exception is swallowed and leaves image
            // null.
            image = new ImageIcon(URL_TR_DIR_EXCHANGE_SERVER);
        }
        catch( Exception ex ) { }
    }

}
