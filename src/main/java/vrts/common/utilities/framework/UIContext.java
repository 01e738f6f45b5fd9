package vrts.common.utilities.framework;

/**
 * The console's object tree as the nodes and panels see it.
 */
public interface UIContext {

    /**
     * Selects child, a node under parent, in the tree.
     */
    void select(UIParentNode parent, UIObject child);

    void select(UIParentNode node);

    void expand(UIParentNode node);

    /**
     * Adds the children of parent, as its getChildren returns them, to the tree.
     */
    void addChildrenToTree(UIParentNode parent);

    void requestFocus();
}
