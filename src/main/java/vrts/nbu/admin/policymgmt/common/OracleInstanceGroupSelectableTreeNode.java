/*
 * Provides the tree node for an Oracle instance group, drawn with the group icon until setImage
 * replaces it. Its loadData returns null, so the node requests no data itself and its children are
 * set by whatever builds the tree.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.LocalizedConstants;

public class OracleInstanceGroupSelectableTreeNode extends GroupSelectableTreeNode {

    private ImageIcon icon = new ImageIcon(LocalizedConstants.URL_Oracle_Group);

    public OracleInstanceGroupSelectableTreeNode(String label, DialogArgumentSupplier args) {
        // Defaults the node type to 1.
        this(label, 1, args);
    }

    public OracleInstanceGroupSelectableTreeNode(String label, int type, DialogArgumentSupplier args) {
        super(label, type, args);
    }

    protected ServerRequestPacket loadData(Object criteriaObject) {
        return null;
    }

    public ImageIcon getImage() {
        // default image for the oracle instance group
        return icon;
    }

    @Override
    public void setImage(Image ic) {
        // Wraps the AWT image in a new icon that replaces the default group icon.
        icon = new ImageIcon(ic);
    }
}
