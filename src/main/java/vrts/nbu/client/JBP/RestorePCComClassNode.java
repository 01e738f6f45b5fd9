/*
 * Tree node for a COM+ class database entry under system state. It reports itself as not a
 * registry key and shows one class-wide icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCComClassNode
    extends RestoreTreeNode
{

    public RestorePCComClassNode(String text, int type,
                                 RestoreTreeNodeArgSupplier supplier){
        super(text, type, supplier);
        argSupplier = supplier;
    }

    public boolean getIsARegistryKey() {
        return false;
    }

    //
    // class RestoreTreeNode
    //

    public ImageIcon getImage() {
        return image;
    }

    private static ImageIcon image = null;

    static {
        // This runs once per class. If ImageIcon construction throws, image stays null and
        // getImage returns null.
        try {
	    image = new ImageIcon(URL_TR_DIR_COMDB);
        } catch (Exception e) {
	}
    }
}
