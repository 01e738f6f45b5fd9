package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A node of a tree: its text and its place among its parent's children, which can be walked
 * (first child, next sibling, children). The children may be loaded only when the node is first
 * expanded, by a registered CommonTreeNodeLoader. Nodes are put into and taken out of a tree
 * through the SwingTree's add, insert and remove.
 */
public abstract class CommonTreeNode {

    private String text_;
    private CommonTreeNode parent_ = null;
    private final Vector children_ = new Vector();
    private SwingTree tree_ = null;
    private CommonTreeNodeLoader loader_ = null;
    private boolean reloadOnExpand_ = false;

    protected CommonTreeNode(String text) {
        text_ = text;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        text_ = text;
    }

    /**
     * The node's parent; null for a node at the top of the tree.
     */
    public CommonTreeNode getParent() {
        return parent_;
    }

    /**
     * The node's children, in their order in the tree.
     */
    public Enumeration getChildren() {
        return ((Vector) children_.clone()).elements();
    }

    /**
     * The first child; null when there is none.
     */
    public CommonTreeNode getFirstChild() {
        return children_.isEmpty() ? null : (CommonTreeNode) children_.firstElement();
    }

    /**
     * The child of the same parent that follows this one; null for the last. Nodes at the top
     * of the tree are siblings of each other.
     */
    public CommonTreeNode getNextSibling() {
        if (parent_ != null) {
            int index = parent_.children_.indexOf(this);
            return index + 1 < parent_.children_.size() ? (CommonTreeNode) parent_.children_.elementAt(index + 1) : null;
        }
        return tree_ == null ? null : tree_.getTopNodeAfter(this);
    }

    /**
     * Has loader load the node's children when the node is expanded: only the first time, or,
     * with reloadOnExpand, every time. Until then the node shows an expand handle.
     */
    public void registerChildNodeLoader(CommonTreeNodeLoader loader, SwingTree tree, boolean reloadOnExpand) {
        loader_ = loader;
        reloadOnExpand_ = reloadOnExpand;
        tree.notifyNodeStructureChanged(this);
    }

    public void unregisterChildNodeLoader() {
        if (loader_ != null) {
            loader_ = null;
            if (tree_ != null) {
                tree_.notifyNodeStructureChanged(this);
            }
        }
    }

    public String toString() {
        return getText();
    }

    /**
     * Lets the registered loader load the children as the node expands in tree. False when the
     * loader refused; the loader then stays registered.
     */
    boolean loadChildren(CommonTree tree) {
        CommonTreeNodeLoader loader = loader_;
        if (loader == null) {
            return true;
        }
        if (!reloadOnExpand_) {
            loader_ = null;
        }
        boolean loaded = loader.loadChildren(tree, this);
        if (!loaded && !reloadOnExpand_ && loader_ == null) {
            loader_ = loader;
        }
        return loaded;
    }

    /**
     * True when the tree shows the node without an expand handle.
     */
    boolean isLeaf() {
        return loader_ == null && children_.isEmpty();
    }

    SwingTree getTree() {
        return tree_;
    }

    void setTree(SwingTree tree) {
        tree_ = tree;
    }

    int getChildCount() {
        return children_.size();
    }

    CommonTreeNode getChildAt(int index) {
        return (CommonTreeNode) children_.elementAt(index);
    }

    int getIndex(CommonTreeNode child) {
        return children_.indexOf(child);
    }

    void insertChild(CommonTreeNode child, int index) {
        child.parent_ = this;
        children_.insertElementAt(child, index);
    }

    void removeChild(CommonTreeNode child) {
        children_.removeElement(child);
        child.parent_ = null;
    }
}
