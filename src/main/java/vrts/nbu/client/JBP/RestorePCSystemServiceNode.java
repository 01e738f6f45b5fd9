/*
 * Node for the "System Service" entry built by the shadow-copy node; it adds only a class-wide
 * icon, left null if loading throws.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCSystemServiceNode
    extends RestoreTreeNode 
{

    public RestorePCSystemServiceNode(String text, int type,
                                      RestoreTreeNodeArgSupplier supplier){
        super(text, type, supplier);
        argSupplier = supplier;
    }

    public ImageIcon getImage() {
        return image;
    }

    private static ImageIcon image = null;

    static {
        try {
            image = new ImageIcon(URL_TR_SYSTEM_SERVICE);
        } catch (Exception e) {
        }
    }

}
