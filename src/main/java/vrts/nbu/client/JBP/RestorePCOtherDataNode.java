/*
 * Node for the "Other Data" entry built by the shadow-copy node; it differs from its base only by
 * a class-wide icon that stays null if loading throws.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestorePCOtherDataNode
    extends RestoreTreeNode
{
    public RestorePCOtherDataNode(String text, int type,
                                RestoreTreeNodeArgSupplier supplier){
        super(text, type, supplier);
        argSupplier = supplier;
    }

    public ImageIcon getImage() {
	return image;
    }

    static private ImageIcon image = null;

    static {
	try {
	    image = new ImageIcon(URL_TR_OTHER_DATA);
	} catch (Exception e) {
	}
    }

}
