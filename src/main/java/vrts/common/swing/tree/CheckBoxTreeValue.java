package vrts.common.swing.tree;

/**
 * A tree node with a check box, shown in a tree whose model is a CheckBoxTreeMap. The map passes
 * each change of a node's check state to the node.
 */
public interface CheckBoxTreeValue {

    boolean isSelected();

    /**
     * The node was checked or cleared.
     */
    void setSelected(boolean selected);

    /**
     * The user checked or cleared the node's box; node is the node itself. It comes after
     * setSelected(boolean), for a node that hands a click on to what it stands for.
     */
    void setSelected(boolean selected, Object node);

    /**
     * The node was checked or cleared for one object it stands for; node is the node itself.
     */
    void setSelected(boolean selected, Object node, Object info);

    /**
     * The node's shown state became 0 (clear), 1 (checked) or 2 (partly checked); node is the
     * node itself.
     */
    void setSelected(Integer state, Object node, Object info);
}
