package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a tree node with its text and image, and a SelectableTreeNode with a check box in front:
 * empty when unselected, ticked when selected, filled when partly selected. The box takes
 * pixels 3 to 13 from the left of the row, centred in its height.
 */
public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer {

    private static final int BOX_LEFT = 3;
    static final int BOX_SIZE = 10;
    private static final int BOX_GAP = 4;

    public SelectableTreeNodeRenderer() {
        super();
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                  boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        if (value instanceof CommonTreeNode) {
            CommonTreeNode node = (CommonTreeNode) value;
            setText(node.getText());
            Icon image = getIcon();
            if (node instanceof SwingTreeNode && ((SwingTreeNode) node).getImage() != null) {
                image = ((SwingTreeNode) node).getImage();
            }
            if (node instanceof SelectableTreeNode && ((SelectableTreeNode) node).isSelectable()) {
                setIcon(new CheckBoxIcon(((SelectableTreeNode) node).getSelectionState(), image));
            } else {
                setIcon(image);
            }
        }
        return this;
    }

    /**
     * Paints the BOX_SIZE check box at left, top in the selection state (unselected, partly
     * selected, selected); greyed when the object cannot be selected.
     */
    static void paintBox(Graphics g, int left, int top, int state, boolean selectable) {
        g.setColor(selectable ? Color.white : Color.lightGray);
        g.fillRect(left, top, BOX_SIZE, BOX_SIZE);
        g.setColor(selectable ? Color.darkGray : Color.gray);
        g.drawRect(left, top, BOX_SIZE - 1, BOX_SIZE - 1);
        if (state == SelectableTableObject.SELECTED) {
            g.drawLine(left + 2, top + 4, left + 4, top + 7);
            g.drawLine(left + 4, top + 7, left + 7, top + 2);
            g.drawLine(left + 2, top + 5, left + 4, top + 8);
            g.drawLine(left + 4, top + 8, left + 7, top + 3);
        } else if (state == SelectableTableObject.PARTIALLY_SELECTED) {
            g.setColor(Color.gray);
            g.fillRect(left + 2, top + 2, BOX_SIZE - 4, BOX_SIZE - 4);
        }
    }

    /**
     * A check box in the node's selection state, followed by the node's image.
     */
    private static class CheckBoxIcon implements Icon {
        private final int state_;
        private final Icon image_;

        CheckBoxIcon(int state, Icon image) {
            state_ = state;
            image_ = image;
        }

        public int getIconWidth() {
            return BOX_LEFT + BOX_SIZE + BOX_GAP + (image_ == null ? 0 : image_.getIconWidth());
        }

        public int getIconHeight() {
            return Math.max(BOX_SIZE, image_ == null ? 0 : image_.getIconHeight());
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int left = x + BOX_LEFT;
            paintBox(g, left, y + (getIconHeight() - BOX_SIZE) / 2, state_, true);
            if (image_ != null) {
                image_.paintIcon(c, g, left + BOX_SIZE + BOX_GAP,
                        y + (getIconHeight() - image_.getIconHeight()) / 2);
            }
        }
    }
}
