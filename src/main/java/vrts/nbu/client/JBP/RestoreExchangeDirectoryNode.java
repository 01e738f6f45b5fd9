/*
 * Tree node for Exchange directory servers that adds only the mailbox icon, loaded once per class.
 * Child creation and selection handling come unchanged from RestoreTreeNode.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * Directory Node for Exchange directory servers.
 */

public class RestoreExchangeDirectoryNode extends RestoreTreeNode  {

    protected static ImageIcon image;

    static {
        image = null;

        try {
            image = new ImageIcon( URL_TR_DIR_EXCHANGE_MAILBOXES );
        }
        catch ( Exception e ) {}
    }

    public RestoreExchangeDirectoryNode(String topNodeName, RestoreTreeNodeArgSupplier sup) {
        super(topNodeName, -1, sup);
    }


    /**
     * Default implementation returns our stashed image.
     */
    public ImageIcon getImage() {
        return image;
    }



}
