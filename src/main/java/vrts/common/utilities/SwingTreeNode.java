package vrts.common.utilities;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A node of a SwingTree, which may show an image beside its text.
 */
public abstract class SwingTreeNode extends CommonTreeNode {

    private ImageIcon image_ = null;

    public SwingTreeNode() {
        this("");
    }

    protected SwingTreeNode(String text) {
        super(text);
    }

    /**
     * The node's image; null for none.
     */
    public ImageIcon getImage() {
        return image_;
    }

    public void setImage(Image image) {
        image_ = image == null ? null : new ImageIcon(image);
    }
}
