/*
 * Directory node in the system-state tree. Its icon and selectability depend on its two paths and
 * on the image field of its RestoreInfoObject. Call setPaths first. Call setRIO before any
 * selectability check on a node that is neither the root nor a first-level child, because rio
 * starts null.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

public class RestoreSystemStateDirectoryNode
    extends RestoreTreeNode {

    public RestoreSystemStateDirectoryNode(String text, RestoreTreeNodeArgSupplier supplier) {
        super(text, -1, supplier);
        argSupplier = supplier;
    }

    public void setPaths(String p, String pp) {
        path = p;
        fullPath = pp;
    }

    public void setRIO(RestoreInfoObject rio) {
        this.rio = rio;
    }

    /**
     * Paths left at "" fall to the last case. fullPath "/System State" gives the root icon, path
     * "/System State/" the child icon, and deeper nodes the folder icon.
     */
    public ImageIcon getImage() {
        ImageIcon i = null;

        if (fullPath.equalsIgnoreCase("/System State"))
            i = systemState;
        else if (path.equalsIgnoreCase("/System State/"))
            i = systemStateChild;
        else
            i = childWithFolder;

        return i;
    }

    public void setSelectable(boolean selectable) {
        // Example: path "/System State/" with fullPath "/System State/X" is always unselectable. A
        // deeper node keeps the flag only if its image field is "22" or "23".
        if (fullPath.equalsIgnoreCase("/System State") ||
            (path.equalsIgnoreCase("/System State/") == false &&
             (rio.m_inImageField.equalsIgnoreCase("22") ||
              rio.m_inImageField.equalsIgnoreCase("23"))))
            super.setSelectable(selectable);
        else
            super.setSelectable(false);
    }

    /**
     * Uses the same test as setSelectable, so a node that fails it reads false even if the base
     * flag is set.
     */
    public boolean isSelectable() {
        if (fullPath.equalsIgnoreCase("/System State") ||
            (path.equalsIgnoreCase("/System State/") == false &&
             (rio.m_inImageField.equalsIgnoreCase("22") ||
              rio.m_inImageField.equalsIgnoreCase("23"))))
            return super.isSelectable();
        else
            return false;
    }

    private String path = "";
    private String fullPath = "";
    RestoreInfoObject rio = null;
    private static ImageIcon systemState = null;
    private static ImageIcon systemStateChild = null;
    private static ImageIcon childWithFolder = null;

    static {
        try {
            systemState = new ImageIcon(URL_TR_DIR_SYSSTATE);
            systemStateChild = new ImageIcon(URL_TR_AD_KEY);
            childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);
        } catch (Exception e) {
        }
    }

}
