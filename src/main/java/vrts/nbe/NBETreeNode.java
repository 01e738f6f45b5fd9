/*
 * Tree node that adds two properties set and read only through its accessors: an image icon, null
 * until set, and a flag marking whether this node was the last one selected.
 */
package vrts.nbe;

import javax.swing.ImageIcon;

import vrts.common.utilities.SwingTreeNode;

public class NBETreeNode extends SwingTreeNode {

    private ImageIcon imageIcon = null;
    private boolean lastNodeSelected = false;

    public ImageIcon getImageIcon() {
        return imageIcon;
    }

    public void setImageIcon(ImageIcon imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setWasLastSelectedNode(boolean lastNodeSelected) {
	this.lastNodeSelected = lastNodeSelected;
    }

    public boolean getWasLastSelectedNode() {
	return this.lastNodeSelected;
    }
}
