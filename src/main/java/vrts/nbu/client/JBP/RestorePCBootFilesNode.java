/*
 * Tree node for boot files that overrides only the registry-key test, which always answers false,
 * and the icon.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * This node is used to represent the boot files.
 **/
public class RestorePCBootFilesNode extends RestoreTreeNode
{

    //----------------------------------------------------------------------------
    public RestorePCBootFilesNode(String name, int index,
                                  RestoreTreeNodeArgSupplier argSupplier)
    {
        super( name, index, argSupplier );
        this.argSupplier = argSupplier;
    }

    //----------------------------------------------------------------------------
    public boolean getIsARegistryKey() { return false; }

    public ImageIcon getImage(){
        return image;
    }

    private static ImageIcon image = null;

    static {
        // The icon is shared by all instances, and a loading failure is swallowed, so getImage
        // returns null.
        try{
            image = new ImageIcon( URL_TR_DIR_BOOTFILES );
        }
        catch(Exception e){}
    }

}
