package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Directory Node for Exchange InfoStore node.
 */

public class RestoreExchangeInfoStoreNode extends RestoreTreeNode   {



    protected static ImageIcon image;
    static {
        // The icon stays null if it cannot be loaded, and getImage then returns null.
        image = null;
        try {
            image = new ImageIcon( URL_TR_DIR_EXCHANGE_INFO );
        }
        catch ( Exception e ) {}
    }

    public RestoreExchangeInfoStoreNode(String iStoreName, RestoreTreeNodeArgSupplier sup) {
        super(iStoreName, -1, sup);
    }


    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }


}
