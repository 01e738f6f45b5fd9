package vrts.nbu.admin.policymgmt.common;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Enumeration;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

/**
 * Tree node that mirrors the selection state of its table objects (childStoArray) and of its own
 * table object (currentSto), and keeps tree nodes, sibling nodes and the table in step when one of
 * them changes.
 */
public abstract class GroupSelectableTreeNode extends SelectableTreeNode {

    private CollationKey key;
    private static final Collator collator = Collator.getInstance();
    private DialogArgumentSupplier argSupplier = null;
    private SelectableTableObject[] childStoArray = null;
    private SelectableTableObject currentSto = null;
    private boolean isSiblingSelectionAllowed = false;
    private int nodeType = NODE_CHILD;
    private String nodeString = null;
    private String extraString = null;

    public static final int NODE_PARENT = 0;
    public static final int NODE_CHILD = 1;

    public GroupSelectableTreeNode(String nodeName, DialogArgumentSupplier argSupplier) {
        super(nodeName);
        nodeString = nodeName;
        nodeType = NODE_CHILD;
        // The sort key is built from the plain name, so a node with an extra string still sorts by
        // its name alone.
        key = collator.getCollationKey(nodeName);
        this.argSupplier = argSupplier;
    }

    /**
     * Constructor
     *
     * @param nodeName String name.
     * @param nodeType type of the node.
     * @param argSupplier class that supplies argument instances.
     */
    public GroupSelectableTreeNode(String nodeName, int nodeType, DialogArgumentSupplier argSupplier) {
        super(nodeName);
        nodeString = nodeName;
        this.nodeType = nodeType;
        key = collator.getCollationKey(nodeName);
        this.argSupplier = argSupplier;
    }
	
	/**
	 * Constructor
	 *
	 * @param nodeName, String name. Node label.
	 * @param extraString, string to be appended to node name.
	 * @param argSupplier class that supplies argument instances.
	 */
	public GroupSelectableTreeNode(String nodeName, String extraString,
			DialogArgumentSupplier argSupplier) {
		// The shown label is "name (extra)". For example, "hostA" with "vm1" shows as "hostA
		// (vm1)", while nodeString keeps "hostA" for lookups.
		super(nodeName + " (" +  extraString + ")");
		this.nodeString = nodeName;
		this.extraString = extraString;

		this.nodeType = NODE_CHILD;
		// The key comes from nodeName, not from the displayed label.
		key = collator.getCollationKey(nodeName);
		this.argSupplier = argSupplier;
	}

    public SelectableTableObject[] getChildStoArray() {
        return childStoArray;
    }

    public SelectableTableObject[] getSelectedSTOs() {
        ArrayList selectedArray = new ArrayList();

        if (childStoArray != null && childStoArray.length > 0) {
            int SELECTED = 2;
            for (int i = 0; i < childStoArray.length; i++) {
                if (childStoArray[i] != null && childStoArray[i].getSelectionState() == SELECTED) {
                    selectedArray.add(childStoArray[i]);
                }
            }
        }

        return (SelectableTableObject[]) selectedArray.toArray(new SelectableTableObject[selectedArray.size()]);
    }

    public SelectableTableObject[] getUnselectedSTOs() {
        ArrayList selectedArray = new ArrayList();

        if (childStoArray != null && childStoArray.length > 0) {
            int SELECTED = 2;
            for (int i = 0; i < childStoArray.length; i++) {
                if (childStoArray[i] != null && childStoArray[i].getSelectionState() == SelectableTableObject.UNSELECTED) {
                    selectedArray.add(childStoArray[i]);
                }
            }
        }

        return (SelectableTableObject[]) selectedArray.toArray(new SelectableTableObject[selectedArray.size()]);
    }

    /**
     * All SELECTED children give SELECTED and all UNSELECTED give UNSELECTED. Any mix, or any
     * PARTIALLY_SELECTED child, gives PARTIALLY_SELECTED. Null entries are skipped, so an array
     * holding only nulls gives SELECTED. With no children, the node's own state is returned.
     */
    public int getCumulativeState() {
        boolean allSelected = false;
        boolean noneSelected = false;

        int cumulativeState = SelectableTableObject.UNSELECTED;
        int state = cumulativeState;

        if (childStoArray != null && childStoArray.length > 0) {
            allSelected = true;
            noneSelected = true;
            for (int i = 0; i < childStoArray.length; i++) {
                if (childStoArray[i] != null) {
                    state = childStoArray[i].getSelectionState();
                    if (state == SelectableTableObject.SELECTED) {
                        noneSelected = false;
                    } else if (state == SelectableTableObject.UNSELECTED) {
                        allSelected = false;
                    } else if (state == SelectableTableObject.PARTIALLY_SELECTED) {
                        allSelected = false;
                        noneSelected = false;
                    }

                    // Once both flags are false the result can only be PARTIALLY_SELECTED, so the
                    // scan stops early.
                    if (!allSelected && !noneSelected) {
                        break;
                    }
                }
            }
        } else {
            return getSelectionState();
        }

        if (allSelected) {
            cumulativeState = SelectableTableObject.SELECTED;
        } else if (noneSelected) {
            cumulativeState = SelectableTableObject.UNSELECTED;
        } else {
            cumulativeState =
                SelectableTableObject.PARTIALLY_SELECTED;
        }

        return cumulativeState;
    }

    public SelectableTableObject getCurrentSto() {
        return currentSto;
    }

    public CollationKey getKey() {
        return key;
    }

    /**
     * When an extra string was given, getText() holds the "name (extra)" label, so the plain name
     * is returned instead.
     */
    public String getNodeName() {
        String lookupString = getText();

        if (extraString != null) {
            lookupString = nodeString;
        }
        return lookupString;
    }

    /**
     * Loads the node; same as loadNode(false).
     */
    public void loadNode() {
        loadNode(false);
    }

    /**
     * Loads the node. Does nothing here; subclasses may override.
     *
     * @param isServerLocked true if the server is locked.
     */
    public void loadNode(boolean isServerLocked) {
    }

    /*
     * This propagates the currently set selection state downwards from this tree node
     * to the objects it references and to their tree nodes.
     */
    public void propogateSelectionsDownward() {
        // Pushes this node's current state to its table objects and to the table objects of their
        // tree nodes. The table icons are refreshed once, at the end.
        int i = 0;

        if (childStoArray != null) {
            for (i = 0; i < childStoArray.length; ++i) {

                // A partial state is never pushed down. Only SELECTED or UNSELECTED overwrites the
                // children.
                if (childStoArray[i] != null && selectionState != SelectableTableObject.PARTIALLY_SELECTED) {
                    childStoArray[i].setSelectionState(selectionState);
                }

                if (childStoArray[i] != null) {
                    GroupSelectableTreeNode leaf = (GroupSelectableTreeNode) childStoArray[i].getTreeNode();

                    // An entry whose tree node is this node is skipped, because its children are
                    // the array just updated.
                    if (leaf != null && leaf != this && selectionState != SelectableTableObject.PARTIALLY_SELECTED) {

                        SelectableTableObject[] sto = leaf.getChildStoArray();
                        if (sto != null && sto.length > 0) {
                            for (int j = 0; j < sto.length; j++) {
                                if (sto[j] != null)
                                    sto[j].setSelectionState(selectionState);
                            }
                        }

                        if (leaf.getCurrentSto() != null) {
                            leaf.getCurrentSto().setSelectionState(selectionState);
                            // Keeps the child node's icon matching the state just given to its
                            // table object.
                            leaf.setNodeImage(selectionState);
                        }
                    }
                }
            }
        }
        argSupplier.getTable().updateImages();
    }

    /**
     * This propagates the state of a single sto to the tree node.
     */
    public void propogateSelectionsUpward() {

        // A node without a table object of its own has no state to carry up.
        if (currentSto != null) {
            currentSto.setSelectionState(getCumulativeState());
            GroupSelectableTreeNode parent = (GroupSelectableTreeNode) getParent();
            if (parent != null) {
                // updateNode recomputes the parent and then each ancestor in turn.
                parent.updateNode();
            }
        }
    }

    /**
     * This propagates the selection from right to left pane.
     * If state is Unselected, state changes to Selected... vice versa.
     */
    public void selectNodeFromTree() {
        // Toggle rule: an UNSELECTED or PARTIALLY_SELECTED node becomes SELECTED, and only a
        // SELECTED node becomes UNSELECTED.
        int state = SelectableTableObject.SELECTED;

        if (currentSto != null) {

            if (getSelectionState() != SelectableTableObject.SELECTED) {
                state = SelectableTableObject.SELECTED;
            } else {
                state = SelectableTableObject.UNSELECTED;
            }

            selectNodeFromTree(state);
        }
    }

    /**
     * This propagates the selection from right to left pane.
     *
     * @param state new state to be applied.
     */
    public void selectNodeFromTree(int state) {
        setNodeSelection(state);
    }

    public void setChildStoArray(SelectableTableObject[] childStoArray) {
        this.childStoArray = childStoArray;
    }

    public void setCurrentSto(SelectableTableObject sto) {
        this.currentSto = sto;
    }

    public void setKey(CollationKey key) {
        this.key = key;
    }

    /**
     * Sets the selection status of this node.
     *
     * @param state new state to be applied.
     */
    public void setNodeImage(int state) {
        setSelectionState(state);
        argSupplier.getTree().notifyNodeChanged(this);
    }

    /**
     * Sets the selection status of this node.
     *
     * @param state new state to be applied.
     */
    public void setNodeSelection(int state) {
        // The order matters. The node's own state is set first, then it is pushed down, carried
        // up, shared with siblings and resynced across the whole tree. The table model is told its
        // rows changed only after all of that.
        try {
            // This protection is for the case when the object doesn't reference a Sto.
            if (currentSto == null) {
                return;
            }
            // When the state is unchanged, only sibling propagation runs, so a repeated selection
            // still reaches siblings that share table objects.
            if (getSelectionState() != state) {

                setNodeImage(state);
                propogateSelectionsDownward();
                propogateSelectionsUpward();
                if (isSiblingSelectionAllowed) {
                    propogateSelectionState2Siblings();
                }

                updateCompleteTree();

                argSupplier.getTable().getTableModel().fireTableDataChanged();
            } else
            {
                if (isSiblingSelectionAllowed) {
                    propogateSelectionState2Siblings();
                }
            }
        } catch (Exception exception) {
            // Failures are printed and swallowed, so callers never get an exception from this
            // method.
            exception.printStackTrace();
        }
    }

    /*
     Keeps the state of the tree nodes in step with that of the table.
    */
    private void updateCompleteTree() {
        // Walks the root and its next siblings. Each child node's state is copied to the table
        // object whose display name matches it, and then the node's state is rederived from its
        // children.
        GroupSelectableTreeNode root = (GroupSelectableTreeNode) argSupplier.getTree().getRoot();

        Enumeration leafEnum;
        GroupSelectableTreeNode nextLeaf = null;
        GroupSelectableTreeNode parentLeaf = null;
        SelectableTableObject[] storArray;

        while (root != null) {
            leafEnum = root.getChildren();

            storArray = root.getChildStoArray();

            GroupSelectableTreeNode leaf = null;
            if (storArray != null) {
                while (leafEnum.hasMoreElements()) {
                    leaf = (GroupSelectableTreeNode) leafEnum.nextElement();
                    for (int i = 0; i < storArray.length; ++i) {
                        GroupSelectableTreeNode sto = (GroupSelectableTreeNode) storArray[i].getTreeNode();

                        // Nodes with an extra string can share a display name, so the extra string
                        // must match as well.
                        if (leaf.getExtraString() != null) {
                            if (leaf.getNodeName().equals(storArray[i].getDisplayName())) {
                                if (sto != null && leaf.getExtraString().equals(sto.getExtraString())) {
                                    storArray[i].setSelectionState(leaf.getSelectionState());
                                }
                            }
                        } else if (leaf.getNodeName().equals(storArray[i].getDisplayName())) {
                            storArray[i].setSelectionState(leaf.getSelectionState());
                        }
                    }
                }
            }

            int cumulative = root.getCumulativeState();
            // Every node visited here must have its own table object.
            root.getCurrentSto().setSelectionState(cumulative);
            root.setNodeSelection(cumulative);
            root = (GroupSelectableTreeNode) root.getNextSibling();
        }
    }

    /*
     * Updates node image for this node and all parent nodes.
     *
     */
    public void updateNode() {

        // Recomputes this node from its children, then each ancestor, stopping at the root or at
        // the first node without a table object. Errors are printed, and the table icons are
        // refreshed either way.
        try {
            int cumulativeState = getCumulativeState();
            setNodeImage(cumulativeState);
            GroupSelectableTreeNode parent = (GroupSelectableTreeNode) getParent();
            if (parent != null && currentSto != null) {
                currentSto.setSelectionState(cumulativeState);
                parent.updateNode();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        argSupplier.getTable().updateImages();
    }

    /*
     * This propagates the currently set selection state sideways from this tree node
     * to the child objects of its siblings that are equal to this node's child objects.
     */
    public void propogateSelectionState2Siblings() {

        // Each sibling's table objects that are equal to one of this node's children take that
        // child's state, and then the sibling recomputes itself. This node only recomputes itself.
        GroupSelectableTreeNode parent = (GroupSelectableTreeNode) getParent();
        GroupSelectableTreeNode leaf = this;
        SelectableTableObject[] sto = leaf.getChildStoArray();

        if (parent != null) {

            SelectableTableObject[] sto2 = null;
            SelectableTableObject sto0 = null;

            Enumeration leafEnum = parent.getChildren();
            GroupSelectableTreeNode nextLeaf = null;

            while (leafEnum.hasMoreElements()) {
                nextLeaf = (GroupSelectableTreeNode) leafEnum.nextElement();
                if (nextLeaf == leaf) {
                    nextLeaf.updateNode();
                } else {

                    sto2 = nextLeaf.getChildStoArray();

                    if (sto != null && sto2 != null) {
                        for (int i = 0; i < sto.length; i++) {
                            for (int j = 0; j < sto2.length; j++) {
                                if (sto != null) {
                                    if (sto[i].equals(sto2[j])) {
                                        sto2[j].setSelectionState(sto[i].getSelectionState());
                                        // For each child of this node, only the first equal entry
                                        // in the sibling is changed.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    nextLeaf.updateNode();
                }
            }
        }
    }

    /**
     * This flag allows sibling tree nodes to propagate their state to siblings
     * with the same SelectableTableObject.
     */
    public boolean isSiblingSelectionAllowed() {
        return isSiblingSelectionAllowed;
    }

    /**
     * This flag allows sibling tree nodes to propagate their state to siblings
     * with the same SelectableTableObject.
     */
    public void setSiblingSelectionAllowed(boolean value) {
        isSiblingSelectionAllowed = value;
    }

    public int getNodeType() {
        return nodeType;
    }

	/**
	 * Returns the extra string appended to the node label.
	 * @return extraString
	 */
	public String getExtraString() {
		return extraString;
	}

}
