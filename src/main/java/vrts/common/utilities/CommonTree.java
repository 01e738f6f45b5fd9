package vrts.common.utilities;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;

/**
 * The tree inside a SwingTree. Before a CommonTreeNode expands, the loader registered on it
 * loads its children; a loader that refuses stops the expansion.
 */
public class CommonTree extends JTree {

    public CommonTree(TreeModel model) {
        super(model);
        setRootVisible(false);
        setShowsRootHandles(true);
        addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException {
                Object node = e.getPath().getLastPathComponent();
                if (node instanceof CommonTreeNode && !((CommonTreeNode) node).loadChildren(CommonTree.this)) {
                    throw new ExpandVetoException(e);
                }
            }

            public void treeWillCollapse(TreeExpansionEvent e) {
            }
        });
    }
}
