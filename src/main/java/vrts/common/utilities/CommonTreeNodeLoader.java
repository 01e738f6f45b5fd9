package vrts.common.utilities;

/**
 * Loads the children of a tree node when the user first expands it.
 */
public interface CommonTreeNodeLoader {

    /**
     * Loads the children of node, now or later through the SwingTree. False stops the node from
     * expanding and keeps the loader for the next try.
     */
    boolean loadChildren(CommonTree tree, CommonTreeNode node);
}
