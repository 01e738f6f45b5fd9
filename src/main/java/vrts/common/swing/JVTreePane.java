/*
 * Lays out a JVTree under a title label, with the tree inside a scroll pane, and keeps both
 * enabled together. getTree gives callers the tree for models, listeners and selection.
 */
package vrts.common.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.tree.TreeModel;

/**
 * A titled, scrollable JVTree.
 */
public class JVTreePane extends JPanel {

    private JVTree tree_;
    private JVLabel titleLabel_ = new JVLabel(" ");

    public JVTreePane(TreeModel model) {
        super(new BorderLayout());
        tree_ = new JVTree(model);
        titleLabel_.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Ties the label to the tree, so the label's mnemonic moves the focus to the tree.
        titleLabel_.setLabelFor(tree_);
        add(titleLabel_, BorderLayout.NORTH);
        add(new JVScrollPane(tree_), BorderLayout.CENTER);
    }

    public JVTree getTree() {
        return tree_;
    }

    public void setTreeTitleText(String title) {
        titleLabel_.setText(title);
    }

    public void setEnabled(boolean enabled) {
        // JPanel.setEnabled does not reach its children, so the tree is switched here too.
        super.setEnabled(enabled);
        tree_.setEnabled(enabled);
    }
}
