package vrts.common.utilities;

/**
 * A tree node with a check box: its selection state is one of SelectableTableObject's
 * UNSELECTED, PARTIALLY_SELECTED and SELECTED. Subclasses carry a state on to the node's
 * children and parents as their data requires.
 */
public abstract class SelectableTreeNode extends SwingTreeNode {

    protected int selectionState = SelectableTableObject.UNSELECTED;

    private boolean selectable_ = true;

    public SelectableTreeNode(String text) {
        super(text);
    }

    public int getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(int state) {
        selectionState = state;
    }

    /**
     * False for a node the user may not select; it shows no check box.
     */
    public boolean isSelectable() {
        return selectable_;
    }

    public void setSelectable(boolean selectable) {
        selectable_ = selectable;
    }
}
