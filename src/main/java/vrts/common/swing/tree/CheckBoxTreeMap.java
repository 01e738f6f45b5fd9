package vrts.common.swing.tree;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A tree model in front of a DefaultTreeModel whose nodes carry check boxes (CheckBoxTreeValue).
 * The tree structure is the wrapped model's. A Boolean or Integer given to valueForPathChanged is
 * a new check state for the node at the end of the path: the map passes it to the node, keeps it
 * for drawing (0 clear, 1 checked, 2 partly checked) and tells the tree the node changed.
 */
public class CheckBoxTreeMap implements javax.swing.tree.TreeModel {

    public static final int UNCHECKED = 0;
    public static final int CHECKED = 1;
    public static final int PARTLY_CHECKED = 2;

    private DefaultTreeModel model_;
    private Map states_ = new IdentityHashMap();

    /**
     * Kept states are dropped when the wrapped model's structure is rebuilt.
     */
    public CheckBoxTreeMap(DefaultTreeModel model) {
        model_ = model;
        model_.addTreeModelListener(new TreeModelAdapter());
    }

    public Object getRoot() {
        return model_.getRoot();
    }

    public Object getChild(Object parent, int index) {
        return model_.getChild(parent, index);
    }

    public int getChildCount(Object parent) {
        return model_.getChildCount(parent);
    }

    public boolean isLeaf(Object node) {
        return model_.isLeaf(node);
    }

    public int getIndexOfChild(Object parent, Object child) {
        return model_.getIndexOfChild(parent, child);
    }

    public void addTreeModelListener(TreeModelListener listener) {
        model_.addTreeModelListener(listener);
    }

    public void removeTreeModelListener(TreeModelListener listener) {
        model_.removeTreeModelListener(listener);
    }

    /**
     * A Boolean checks or clears the node; an Integer sets its shown state. Any other value goes
     * to the wrapped model, which takes it as the node's new user object.
     */
    public void valueForPathChanged(TreePath path, Object value) {
        Object node = path.getLastPathComponent();
        if (value instanceof Boolean && node instanceof CheckBoxTreeValue) {
            boolean selected = ((Boolean) value).booleanValue();
            states_.put(node, Integer.valueOf(selected ? CHECKED : UNCHECKED));
            ((CheckBoxTreeValue) node).setSelected(selected);
            nodeChanged(node);
        } else if (value instanceof Integer && node instanceof CheckBoxTreeValue) {
            states_.put(node, value);
            ((CheckBoxTreeValue) node).setSelected((Integer) value, node, null);
            nodeChanged(node);
        } else {
            model_.valueForPathChanged(path, value);
        }
    }

    /**
     * A click on the node's box: the node is checked or cleared as for a Boolean, then told that
     * the user did it.
     */
    public void valueForPathClicked(TreePath path, Boolean selected) {
        valueForPathChanged(path, selected);
        Object node = path.getLastPathComponent();
        if (node instanceof CheckBoxTreeValue) {
            ((CheckBoxTreeValue) node).setSelected(selected.booleanValue(), node);
            nodeChanged(node);
        }
    }

    /**
     * Checks or clears the node for one object it stands for.
     */
    public void valueForPathChanged(TreePath path, Boolean selected, Object info) {
        Object node = path.getLastPathComponent();
        if (node instanceof CheckBoxTreeValue) {
            states_.put(node, Integer.valueOf(selected.booleanValue() ? CHECKED : UNCHECKED));
            ((CheckBoxTreeValue) node).setSelected(selected.booleanValue(), node, info);
            nodeChanged(node);
        }
    }

    /**
     * The state to draw for the node: the last one given for it, or else its own check.
     */
    public int getCheckState(Object node) {
        Integer state = (Integer) states_.get(node);
        if (state != null) {
            return state.intValue();
        }
        return (node instanceof CheckBoxTreeValue && ((CheckBoxTreeValue) node).isSelected()) ? CHECKED : UNCHECKED;
    }

    private class TreeModelAdapter implements TreeModelListener {
        public void treeNodesChanged(TreeModelEvent e) {
        }

        public void treeNodesInserted(TreeModelEvent e) {
        }

        public void treeNodesRemoved(TreeModelEvent e) {
        }

        public void treeStructureChanged(TreeModelEvent e) {
            states_.clear();
        }
    }

    private void nodeChanged(Object node) {
        if (node instanceof TreeNode) {
            model_.nodeChanged((TreeNode) node);
        }
    }
}
