/*
 * Node for the "User Data" entry built by the shadow-copy node; it adds only a class-wide icon
 * that stays null if loading throws.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCUserDataNode
    extends RestoreTreeNode
{
    public RestorePCUserDataNode(String text, int type,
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
	    image = new ImageIcon(URL_TR_USER_DATA);
	} catch (Exception e) {
	}
    }
}
