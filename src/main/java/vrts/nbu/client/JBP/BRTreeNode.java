/*
 * Represents one directory of a file tree whose listing is fetched from a server through a BAR
 * delegate and parsed into a sorted array of table objects. loadNode runs the fetch in a worker,
 * then builds child tree nodes for the directory entries only and, unless the load came from an
 * expansion, shows the listing in the table. doUpdate refetches and merges the new listing into
 * the existing children, keeping their nodes and the selected files. Each child holds, as sto, its
 * own entry in the parent's array, and selection changes travel through that link: down by copying
 * state into entries and child nodes, up by writing the entry and letting the parent recompute.
 * The panel's wait cursor and actions are switched off before each worker starts and back on when
 * it finishes.
 */
package vrts.nbu.client.JBP;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.parser.FileListParser;

public class BRTreeNode extends SelectableTreeNode
    implements LocalizedConstants, ClientConstants {

    /**
     * Collation key of the node name, set in the constructor from the shared collator, so names
     * order by the default locale's collation rules.
     */
    protected CollationKey key;
    /**
     * One Collator shared by every node; Collator.getInstance() uses the default locale.
     */
    private static final Collator m_collator = Collator.getInstance();
    protected int nodeType = -1;
    protected String nodeName = null;
    protected boolean inTable = false;
    protected BRTreeNodeArgSupplier argSupplier = null;
    protected boolean loaded = false;
    protected boolean selectNode = false;
    /**
     * This directory's listing as table objects, sorted when built by createNodeSTOArray;
     * container entries are the ones that get child tree nodes, and the array also feeds the table
     * and the selection math. Null until the first successful parse.
     */
    protected SelectableTableObject[] stoArray = null;
    /**
     * This node's own entry in its parent's stoArray; writing its state is how a selection change
     * reaches the parent.
     */
    protected SelectableTableObject sto = null;
    /**
     * When true, a completed loadNode leaves the table alone instead of showing this node's
     * listing in it.
     */
    protected boolean m_expansionLoad = false;
    private boolean loadInterrupted = false;
    private boolean beingLoaded = false;
    /**
     * Shared by all nodes and true only for the span of selectNodeFromTree(int), so table images
     * are refreshed only for selections made from the tree.
     */
    protected static boolean m_selectedFromTree = false;
    /**
     * Icons for a node shown in the table (open) or not (closed); either stays null if creating it
     * throws.
     */
    protected static ImageIcon openFolder, closedFolder;
    protected boolean isRSG;
    private BARDelegate barDelegate;

    static {
        openFolder = null;
        closedFolder = null;

        try {
            openFolder = new ImageIcon(URL_TR_DIR_OPEN);
            closedFolder = new ImageIcon(URL_TR_DIR_CLOSED);
        } catch (Exception ignored) {
        }
    }

    /**
     * Scratch tables filled by doUpdate before refetching: directory entries keyed by display
     * name, and selected file names mapped to themselves; both are set to null after a successful
     * merge.
     */
    Hashtable selectedFiles;
    Hashtable existingNodes;
    /**
     * Result holder for doUpdate, set true only inside its worker's finished after a successful
     * merge.
     */
    boolean returnVal;

    public void setRSG(boolean value) {
        isRSG = value;
    }

    public boolean isRSGApplicable() {
        return isRSG;
    }
    /** Creates a new instance of BRTreeNode */
    public BRTreeNode(String nodeName, int nodeType,
                      BRTreeNodeArgSupplier argSupplier) {
        super(nodeName);
        this.nodeName = nodeName;
        this.nodeType = nodeType;
        this.argSupplier = argSupplier;

        setKey(m_collator.getCollationKey(nodeName));
    }

    public String getNodeName() {
        return nodeName;
    }

    public int getNodeType() {
        return nodeType;
    }

    public CollationKey getKey() {
        return key;
    }

    public void setKey(CollationKey key) {
        this.key = key;
    }

    public void setInTable(boolean isIt) {
        this.inTable = isIt;
    }

    public boolean getInTable() {
        return this.inTable;
    }

    protected String getFileSeparator() {
        return JBPConfig.getFileSeparator();
    }

    /**
     * Builds the path by recursing to the root and joining names with the separator, so every
     * non-empty result ends with one separator. With "/" as separator, a root whose text is "/"
     * gives "/", its child "usr" gives "/usr/", and a grandchild "lib" gives "/usr/lib/".
     */
    public String getPath() {
        String sep = getFileSeparator();

        // append the parent nodes to the path if any
        BRTreeNode parent;
        StringBuffer path = new StringBuffer();
        parent = (BRTreeNode) getParent();

        if (parent != null) {
            path.append(parent.getPath());
        }

        // Skipped when the parent path already ends with the separator, so a root like "/" does
        // not cause a doubled separator; an empty path, from a node without parent, gets none.
        if (!path.toString().endsWith(sep) && path.length() > 0) {
            path.append(sep);
        }

        path.append(getText());

        // The same check after the node's own name is what gives the result its trailing
        // separator.
        if (!path.toString().endsWith(sep) && path.length() > 0) {
            path.append(sep);
        }

        return path.toString();
    }

    public void setExpansionLoad(boolean state) {
        m_expansionLoad = state;
    }

    public boolean getExpansionLoad() {
        return m_expansionLoad;
    }

    /**
     * Loads without running performPostProcessing afterwards.
     */
    public void loadNode() {
        loadNode(false);
    }

    /**
     * Hook for subclasses; empty here, and called at the end of the load worker's finished only
     * when loadNode(true) was used.
     */
    protected void performPostProcessing() {
    }

    /**
     * Loads the children of this node in a background worker.
     *
     * @param postProcessing whether performPostProcessing() runs afterwards
     */
    public void loadNode(boolean postProcessing) {
        // Marked as loading until finished clears it, so isBeingLoaded reports true for the whole
        // fetch.
        setBeingLoaded(true);
        loadInterrupted = false;

        // Local worker: construct does the server fetch and finished applies the packet to the
        // tree and table. Its node reference is this same node, and it also reads and writes the
        // enclosing fields loaded, stoArray and loadInterrupted.
        class NodeLoadWorker extends SwingWorker {
            ServerRequestPacket srp;
            BRTreeNode node;
            boolean postProcessing;

            public NodeLoadWorker(BRTreeNode node, boolean postProcessing) {
                this.node = node;
                this.postProcessing = postProcessing;
            }

            /**
             * Fetches the listing for this node's path; loadData returns null when the portal call
             * fails.
             */
            public Object construct() {
                loadInterrupted = false;
                srp = node.loadData(node.getPath(), null);

                return srp;
            }

            /**
             * Handles four outcomes: status 227 shows the no-files dialog; any other nonzero
             * status shows the error; status 0 builds the children; a null packet takes the final
             * else branch. Cursor, actions and the loading flag are restored in all of them.
             */
            public void finished() {
                if (!loadInterrupted && (srp != null)) {
                    if (srp.statusCode != 0) {
                        BaseTree treePanel = argSupplier.getTreePanel();

                        if (srp.statusCode == 227) {
                            treePanel.showNoFilesDialog();
                        } else {
                            treePanel.showErrorDlg(treePanel.getErrorMessage(
                                    srp));

                            // Only a node that has never loaded successfully gets focus restored
                            // and its child loader registered again after an error.
                            if (!loaded) {
                                argSupplier.getTreePanel()
                                           .setFocusToPreviousSelection();
                                registerChildNodeLoader(argSupplier
                                                        .getTreePanel(),
                                    argSupplier.getTree(), false);
                            }
                        }
                    } else {
                        // Parses the server lines into stoArray, then loadChildren rebuilds the
                        // child nodes from it; each child is added to the tree and given its own
                        // loader so it can be expanded in turn.
                        node.createNodeSTOArray(srp.dataFromServer);
                        BRTreeNode[] childArray;
                        childArray = (BRTreeNode[]) node.loadChildren();

                        SwingTree tree = argSupplier.getTree();

                        for (int i = 0; i < childArray.length; i++) {
                            tree.add(node, childArray[i]);
                            childArray[i].registerChildNodeLoader(argSupplier
                                .getTreePanel(), tree, false);
                        }

                        // loaded stays false if parsing left stoArray null, for example when the
                        // data could not be read as strings.
                        if (stoArray != null) {
                            loaded = true;
                        }

                        // An expansion-triggered load only fills the tree; other loads also show
                        // the listing in the table.
                        if (!m_expansionLoad) {
                            loadInTable();
                        }
                    }
                } else {
                    // Reached on a null packet, such as after a PortalException in loadData, or
                    // when loadInterrupted is set; focus returns to the previous selection and the
                    // loader is registered again.
                    argSupplier.getTreePanel().setFocusToPreviousSelection();
                    registerChildNodeLoader(argSupplier.getTreePanel(),
                        argSupplier.getTree(), false);
                }

                if (postProcessing) {
                    performPostProcessing();
                }

                // Undoes the wait cursor and disabled actions set just before the worker started.
                argSupplier.getPanel().setWaitCursor(false);
                argSupplier.getPanel().enableActions(true);
                setBeingLoaded(false);
            }
        }

        NodeLoadWorker nodeLoadWorker = new NodeLoadWorker(this,
                postProcessing);
        // The panel is locked before start and unlocked only at the end of finished.
        argSupplier.getPanel().setWaitCursor(true);
        argSupplier.getPanel().enableActions(false);
        nodeLoadWorker.start();
    }

    /**
     * Rebuilds this node's child tree nodes from stoArray and returns them without adding them to
     * the tree, which loadNode's finished does. Only container entries get a node; file entries
     * stay in stoArray for the table. Returns an empty array when stoArray is null.
     */
    public SelectableTreeNode[] loadChildren() {
        if (stoArray == null) {
            return new BRTreeNode[0];
        }

        int j;
        boolean firstExpand = false;
        BRTreeNode firstNode = null;
        BRTreeNode[] nodeArray = null;
        String fileName;
        int state = SelectableTableObject.UNSELECTED;
        Vector childVector = new Vector(stoArray.length);

        // Existing children are detached and removed first, so the returned array is the complete
        // new set.
        unregisterChildNodeLoader();
        removeChildren();

        fileName = "";

        // reuse an already existing first child node if the node is not loaded yet
        if ((stoArray != null) && (!loaded)) {
            try {
                // Before the first load, a tree node already attached to the first entry is reused
                // for the entry with the same display name, along with that entry's saved
                // selection state; an empty array throws here and the catch leaves nothing reused.
                if (stoArray[0].isContainer()) {
                    firstNode = (BRTreeNode) stoArray[0].getTreeNode();
                }

                if (firstNode != null) {
                    firstExpand = true;
                    fileName = firstNode.getText();
                    state = stoArray[0].getSelectionState();
                }
            } catch (Exception ignore) {
            }
        }

        try {
            // Each entry becomes SELECTED only when this node is SELECTED and the entry is
            // selectable; anything else, including a partially selected node, resets it to
            // UNSELECTED.
            for (int i = 0; i < stoArray.length; i++) {
                // 2 = selected, 0 = deselected
                if (selectionState == SelectableTableObject.SELECTED
                        && stoArray[i].isSelectable()) {
                    stoArray[i].setSelectionState(SelectableTableObject.SELECTED);
                } else {
                    stoArray[i].setSelectionState(SelectableTableObject.UNSELECTED);
                }

                if (stoArray[i].isContainer()) {
                    try {
                        boolean match = false;
                        BRTreeNode newNode = null;

                        // The name match is tried only until the reused node has been placed,
                        // since firstExpand is cleared after the first match.
                        if (firstExpand) {
                            match = fileName
                                .equals(stoArray[i].getDisplayName());
                        }

                        Object[] objectArray = null;
                        SwingTree tree = argSupplier.getTree();

                        if (!match) {
                            newNode = (BRTreeNode) createChildNode(stoArray[i]);

                            // New nodes follow the same selection rule as the entries; the entry's
                            // image is copied from the node and the node keeps the entry as its
                            // sto.
                            if (selectionState == SelectableTableObject.SELECTED
                                    && newNode.isSelectable()) {
                                newNode.setSelectionState(SelectableTableObject.SELECTED);
                            } else {
                                newNode.setSelectionState(SelectableTableObject.UNSELECTED);
                            }

                            stoArray[i].setImage(newNode.getImage());
                            newNode.sto = stoArray[i];
                        } else {
                            // The reused node is taken as it is; only the entry's state is set
                            // from the value saved earlier.
                            newNode = firstNode;
                            stoArray[i].setSelectionState(state);
                            firstExpand = false;
                        }

                        // 1 = partially selected
                        if ((selectionState != SelectableTableObject.PARTIALLY_SELECTED)
                                && newNode.isSelectable()) {
                            newNode.setNodeImage(selectionState);
                        }

                        // Each child gets its own loader and the tree is told this node changed; a
                        // failure on one entry skips only that entry.
                        newNode.registerChildNodeLoader(argSupplier
                            .getTreePanel(), tree, false);
                        tree.notifyNodeChanged(this);
                        stoArray[i].setTreeNode(newNode);
                        childVector.add(newNode);
                    } catch (Exception ignoreNode) {
                    }
                }
            }

            childVector.trimToSize();
            nodeArray = new BRTreeNode[childVector.size()];
            childVector.copyInto(nodeArray);
        } catch (Exception ignore) {
        }

        return nodeArray;
    }

    /**
     * Factory for child nodes, giving them node type -1; subclasses can override it to create
     * their own node type.
     */
    protected SelectableTreeNode createChildNode(SelectableTableObject sto) {
        return new BRTreeNode(sto.getDisplayName(), -1, argSupplier);
    }

    /**
     * Starts a background refresh that merges a fresh listing into the existing children instead
     * of rebuilding them, keeping directory tree nodes and previously selected files.
     */
    public boolean doUpdate() {
        selectedFiles = new Hashtable();
        existingNodes = new Hashtable();
        returnVal = false;

        // remember the existing directories and the selected files
        try {
            // Snapshot taken before the fetch; a null stoArray throws here and leaves both tables
            // empty, so every directory then counts as new.
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].isContainer()) {
                    existingNodes.put(stoArray[i].getDisplayName(),
                        stoArray[i]);
                } else if (stoArray[i].getSelectionState() == SelectableTableObject.SELECTED) {
                    selectedFiles.put(stoArray[i].getDisplayName(),
                        stoArray[i].getDisplayName());
                }
            }
        } catch (Exception ignore) {
        }

        // Local worker that refetches this node's listing and merges it into the tree in finished.
        class NodeUpdateWorker extends SwingWorker {
            BRTreeNode nodeToUpdate;
            boolean loadInterrupted = false;
            boolean bLotusRootNode = false;
            JBPConfig jbpConfig_;
            String m_directory;
            Object[] data;
            ServerRequestPacket srp;
            boolean successful = false;
            
            public NodeUpdateWorker(JBPConfig jbpConfig, String directory) {
                jbpConfig_ = jbpConfig;
                m_directory = directory;
            }
            
            public Object construct() {    
                srp = nodeToUpdate.loadData(nodeToUpdate.getPath(), null);
                return srp;
            }
            
            public void finished() {
                if (!loadInterrupted && (srp != null)) {
                    if (srp.statusCode != 0) {
                        BaseTree treePanel = argSupplier.getTreePanel();
                        
                        if (srp.statusCode == 227) {
                            treePanel.showNoFilesDialog();
                        } else {
                            treePanel.showErrorDlg(treePanel.getErrorMessage(
                                    srp));
                            
                            // Status 2 also hands the node to the tree panel's updateNodeGoneAwol
                            // after the error dialog.
                            if (srp.statusCode == 2) {
                                treePanel.updateNodeGoneAwol(nodeToUpdate);
                            }
                        }
                    } else {
                        // create the new data from the dataFromServer
                        successful = true;
                        // stoArray is replaced by the new listing; the old entries survive only
                        // through existingNodes and selectedFiles.
                        nodeToUpdate.createNodeSTOArray(srp.dataFromServer);
                        SelectableTableObject[] tmpArray =
                                nodeToUpdate.getNodeSTOArray();
                        // Insertion anchor for new directories, starting at the first existing
                        // child and moving to each directory placed, new or kept, as the sorted
                        // listing is walked.
                        CommonTreeNode leftSibling =
                                nodeToUpdate.getFirstChild();
                        
                        boolean doUsualSort_1 = true;
                        
                        SwingTree tree = argSupplier.getTree();
                        
                        for (int i = 0; i < tmpArray.length; i++) {
                            if (tmpArray[i].isContainer()) {
                                SelectableTableObject sto =
                                        (SelectableTableObject) existingNodes.get(
                                        tmpArray[i].getDisplayName());
                                
                                if (sto == null) {
                                    BRTreeNode node = null;
                                    
                                    try {
                                        node = (BRTreeNode) createChildNode(tmpArray[i]);
                                        
                                        if (selectionState == SelectableTableObject.SELECTED) {
                                            node.setSelectionState(SelectableTableObject.SELECTED);
                                        }
                                        
                                        node.sto = tmpArray[i];
                                        tmpArray[i].setTreeNode(node);
                                        
                                        if (leftSibling != null) {
                                            // 1 = insert after, 3 = insert before the sibling
                                            int where = 1;
                                            
                                            // Example: with anchor "bin" and new directory "abc",
                                            // "abc".compareTo("bin") is negative, so the node goes
                                            // before "bin"; a name that sorts after the anchor
                                            // goes after it. String.compareTo is case-sensitive.
                                            if (doUsualSort_1
                                                    && tmpArray[i].getDisplayName()
                                                            .compareTo(
                                                            leftSibling.getText())
                                                                    < 0) {
                                                where = 3;
                                            }
                                            
                                            tree.insert(node, leftSibling, where);
                                        } else {
                                            // No child exists to anchor on, so the node is
                                            // appended under this node.
                                            tree.add(nodeToUpdate, node);
                                        }
                                        
                                        node.registerChildNodeLoader(argSupplier
                                                .getTreePanel(),
                                                argSupplier.getTree(), false);
                                        leftSibling = node;
                                    } catch (Exception ignore) {
                                    }
                                } else {
                                    // A directory that still exists keeps its tree node, which is
                                    // relinked to the new entry and keeps its old selection state;
                                    // removing it from existingNodes marks it as seen.
                                    SelectableTreeNode child =
                                            sto.getTreeNode();
                                    tmpArray[i].setTreeNode(child);
                                    leftSibling = child;
                                    ((BRTreeNode) child).sto = tmpArray[i];
                                    tmpArray[i].setSelectionState(sto.getSelectionState());
                                    existingNodes.remove(tmpArray[i].getDisplayName());
                                }
                            } else {
                                // Hashtable.contains searches values, which here are the same
                                // names as the keys.
                                if (selectedFiles.contains(tmpArray[i].getDisplayName())) {
                                    tmpArray[i].setSelectionState(SelectableTableObject.SELECTED);
                                }
                            }
                        }
                        
                        // any nodes that are still in the existing nodes table
                        //	don't exist anymore so we delete them
                        for (Enumeration e = existingNodes.elements();
                             e.hasMoreElements(); ) {
                            // Whatever is left was not in the new listing, so its node unlinks its
                            // entries and leaves the tree.
                            SelectableTableObject sto =
                                    (SelectableTableObject) e.nextElement();
                            BRTreeNode node = (BRTreeNode) sto.getTreeNode();
                            node.cleanup();
                            tree.remove(node);
                        }
                        
                        // The table is reloaded from this node after every successful merge.
                        argSupplier.getTable().loadTable(nodeToUpdate);
                        existingNodes = null;
                        selectedFiles = null;
                        
                        loaded = true;
                        returnVal = true;
                    }
                } // end if
            
            argSupplier.getPanel().setWaitCursor(false);
            argSupplier.getPanel().enableActions(true);
        }
    }

        NodeUpdateWorker nodeUpdateWorker = new NodeUpdateWorker(argSupplier.getJBPConfig(),
                getPath());
        nodeUpdateWorker.nodeToUpdate = this;
        nodeUpdateWorker.bLotusRootNode = false;

        // The panel stays locked until finished runs, whatever status comes back.
        argSupplier.getPanel().setWaitCursor(true);
        argSupplier.getPanel().enableActions(false);
        nodeUpdateWorker.start();
        return returnVal;
    }

    /**
     * Unlinks every container entry from its tree node before the node is dropped from the tree; a
     * null stoArray is ignored.
     */
    public void cleanup() {
        // need to cleanup the sto's
        try {
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].isContainer()) {
                    stoArray[i].setTreeNode(null);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Recomputes this node's state from its entries and, if it changed, writes it to the node and
     * its sto, then recurses to the parent; recursion ends at the root or at the first ancestor
     * whose state is unchanged. Exceptions, such as from a null stoArray, end the update silently.
     */
    public void updateNode() {
        try {
            int cumulativeState = getCumulativeState();

            // a node that is not loaded yet is at most partially selected
            if (!loaded) {
                if (cumulativeState == SelectableTableObject.SELECTED) {
                    cumulativeState = SelectableTableObject.PARTIALLY_SELECTED;
                }
            }

            if (cumulativeState != selectionState) {
                setNodeImage(cumulativeState);

                BRTreeNode parent = (BRTreeNode) getParent();

                // The root has no parent, and its sto is not written.
                if (parent != null) {
                    sto.setSelectionState(cumulativeState);
                    parent.updateNode();
                }
            }
        } catch (Exception ignore) {
        }

        // Table icons are refreshed only when this node is shown in the table and the change came
        // from a tree click.
        if (inTable && m_selectedFromTree) {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Combines entry states: SELECTED if all are selected, UNSELECTED if none is selected or
     * partial, otherwise PARTIALLY_SELECTED. For [SELECTED, UNSELECTED] both flags are false after
     * the second entry, so the loop stops and the result is partial; an empty array falls back to
     * the node's own state, and a null array throws.
     */
    public int getCumulativeState() {
        int retVal = SelectableTableObject.UNSELECTED;

        if (stoArray.length > 0) {
            boolean allSelected = true;
            boolean noneSelected = true;

            for (int i = 0; i < stoArray.length; i++) {
                int state = stoArray[i].getSelectionState();

                if (state == SelectableTableObject.SELECTED) {
                    noneSelected = false;
                } else if (state == SelectableTableObject.UNSELECTED) {
                    allSelected = false;
                } else if (state == SelectableTableObject.PARTIALLY_SELECTED) {
                    noneSelected = false;
                    allSelected = false;
                }

                if (!allSelected && !noneSelected) {
                    break;
                }
            }

            if (allSelected) {
                retVal = SelectableTableObject.SELECTED;
            } else if (noneSelected) {
                retVal = SelectableTableObject.UNSELECTED;
            } else {
                retVal = SelectableTableObject.PARTIALLY_SELECTED;
            }
        } else {
            retVal = getSelectionState();
        }

        return retVal;
    }

    /**
     * Applies a selection: returns at once if the state is unchanged, otherwise sets it, pushes it
     * down to entries and child nodes, then up through the parents, and finally tells the table
     * model all rows changed. Any exception stops the remaining steps.
     */
    public void setNodeSelection(int value) {
        try {
            if (getSelectionState() == value) {
                return;
            }

            setNodeImage(value);
            propagateSelectionsDownward();
            propagateSelectionsUpward();
            argSupplier.getTable().getTableModel().fireTableDataChanged();
        } catch (Exception ignore) {
        }
    }

    public void setNodeSelection(BRTreeNode node, int value) {
        node.setNodeSelection(value);
    }

    /**
     * Copies this node's state to every entry and, recursively, to every child node attached to an
     * entry. A partially selected node leaves its entries and children as they are.
     */
    public void propagateSelectionsDownward() {
        if (stoArray != null) {
            for (int i = 0; i < stoArray.length; i++) {
                if (selectionState != SelectableTableObject.PARTIALLY_SELECTED) {
                    stoArray[i].setSelectionState(selectionState);
                }

                BRTreeNode treeNode = (BRTreeNode) stoArray[i].getTreeNode();

                if ((treeNode != null)
                        && (selectionState != SelectableTableObject.PARTIALLY_SELECTED)) {
                    treeNode.setNodeImage(selectionState);
                    treeNode.propagateSelectionsDownward();
                }
            }
        }

        if (inTable && m_selectedFromTree) {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Writes this node's state into its entry in the parent's array and lets the parent recompute;
     * a root node does nothing.
     */
    public void propagateSelectionsUpward() {
        BRTreeNode parent = (BRTreeNode) getParent();

        if (parent != null) {
            sto.setSelectionState(selectionState);
            parent.updateNode();
        }
    }

    /**
     * Toggles: a selected node becomes unselected, and an unselected or partially selected one
     * becomes selected.
     */
    public void selectNodeFromTree() {
        int value = SelectableTableObject.SELECTED;

        if (getSelectionState() == SelectableTableObject.SELECTED) {
            value = SelectableTableObject.UNSELECTED;
        }

        selectNodeFromTree(value);
    }

    /**
     * The shared flag is set only around the change, so the table-image refresh in updateNode and
     * propagateSelectionsDownward fires for tree clicks; setNodeSelection catches its own
     * exceptions, so the flag is cleared afterwards.
     */
    public void selectNodeFromTree(int state) {
        m_selectedFromTree = true;
        setNodeSelection(state);
        m_selectedFromTree = false;
    }

    /**
     * Shows this node's listing in the table and marks it inTable, which switches getImage to the
     * open folder, then has the tree redraw it. If loadTable throws, inTable is left as it was and
     * the trace is printed.
     */
    public void loadInTable() {
        try {
            argSupplier.getTable().loadTable(this);
            setInTable(true);
            argSupplier.getTree().notifyNodeChanged(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNodeSTOArray(SelectableTableObject[] array) {
        stoArray = array;
    }

    public SelectableTableObject[] getNodeSTOArray() {
        return stoArray;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /* get all the selected children under this node including subdir
     * and add their paths to the vector.
     */
    public void getSelectedObjects(Vector /*of strings*/ selectedObjects) {
        // Collects paths of selected items: a fully selected node adds only its own path, a
        // partial one adds each selected entry by name and recurses into its other directories,
        // and an unselected node adds nothing. Example: a partial "/usr/" with a selected file
        // "a.txt" adds "/usr/a.txt".
        if (selectionState == SelectableTableObject.SELECTED) {
            selectedObjects.addElement(getPath());
        } else if (selectionState == SelectableTableObject.PARTIALLY_SELECTED) {
            for (int i = 0; i < stoArray.length; i++) {
                if (stoArray[i].getSelectionState() == SelectableTableObject.SELECTED) {
                    String fileSep = argSupplier.getJBPConfig()
                                                .getFileSeparator();
                    String path = getPath();
                    StringBuffer nm = new StringBuffer(path);

                    // getPath normally already ends with the separator, so this appends one only
                    // when it does not.
                    if (!path.endsWith(fileSep)) {
                        nm.append(fileSep);
                    }

                    nm.append(stoArray[i].getDisplayName());
                    selectedObjects.addElement(nm.toString());
                } else if (stoArray[i].isContainer()) {
                    ((BRTreeNode) stoArray[i].getTreeNode())
                    .getSelectedObjects(selectedObjects);
                }
            }
        }
    }

    /**
     * The folder icon follows inTable: open while the node is the one loaded in the table, closed
     * otherwise.
     */
    public ImageIcon getImage() {
        if (inTable) {
            return openFolder;
        } else {
            return closedFolder;
        }
    }

    /**
     * The next sibling is read before remove, so the walk can continue after the current child
     * leaves the tree.
     */
    protected void removeChildren() {
        CommonTreeNode child = getFirstChild();
        CommonTreeNode nextChild;

        while (child != null) {
            nextChild = child.getNextSibling();
            argSupplier.getTree().remove(child);
            child = nextChild;
        }
    }

    /**
     * Sets this node's selection state and its entry's, then has the tree redraw the node to show
     * the new state.
     */
    protected void setNodeImage(int newState) {
        setSelectionState(newState);

        if (sto != null) {
            sto.setSelectionState(newState);
        }

        argSupplier.getTree().notifyNodeChanged(this);
    }

    /**
     * The size argument is ignored; the call is the same as setNodeImage(newState).
     */
    protected void setNodeImage(int newState, Long size_InByte_1) {
        setNodeImage(newState);
    }

    /**
     * Parses the server lines into table objects, keeping only valid ones in key order, replaces
     * stoArray and returns the entry count. A cast failure or other exception leaves the previous
     * stoArray, and so does a null line array, so the count may be the old one.
     */
    protected int createNodeSTOArray(Object[] dataFromServer) {
        try {
            String[] fileArray = (String[]) dataFromServer;
            String parent = getPath();

            if (fileArray != null) {
                Vector fileVector = new Vector(fileArray.length);

                for (int i = 0; i < fileArray.length; i++) {
                    BackupFileObject node = getBackupFileObject(fileArray[i],
                            parent);

                    if (node != null) {
                        // Lines that fail to parse give null, and objects not marked valid are
                        // dropped.
                        if (node.m_valid) {
                            VectorSorter.addSortedElementByKey(fileVector, node,
                                    true, true);
                        }
                    }
                }

                fileVector.trimToSize();
                stoArray = new SelectableTableObject[fileVector.size()];
                fileVector.copyInto(stoArray);
            }
        } catch (Exception ignore) {
        }

        int size = 0;

        if (stoArray == null) {
            size = 0;
        } else {
            size = stoArray.length;
        }

        return size;
    }

    /**
     * Parses one listing line relative to the given directory path; directories become
     * BackupDirectoryObject and everything else BackupFileObject, each starting in this node's
     * selection state. Returns null if the line cannot be parsed.
     */
    protected BackupFileObject getBackupFileObject(String fileString,
            String containerName) {
        BackupFileObject node = null;
        BackupFileInfo info = FileListParser.parseBackupFileData(fileString,
        		containerName);

        if (info != null) {
            if (info.isDirectory()) {
                node = new BackupDirectoryObject(info, selectionState);
            } else {
                node = new BackupFileObject(info, selectionState);
            }
        }

        return node;
    }

    public void setSTO(SelectableTableObject STO) {
        sto = STO;
    }

    /**
     * Both parameters are unused; the request always lists this node's own path. The delegate is
     * looked up on the first call and cached for later loads.
     */
    protected ServerRequestPacket loadData(String object, Object arguments) {
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(argSupplier.getJBPConfig().getUIArgumentSupplier()).getBARDelegate();
        }

        ServerRequestPacket srp = null;
        try {
			// A PortalException is printed and null is returned, which loadNode's worker answers
			// by restoring focus and doUpdate's by only unlocking the panel.
			srp = barDelegate.fetchDirectoryListSRP(this.getPath() );
		} catch (PortalException e) {
			e.printStackTrace();
		}

        return srp;
    }

    /**
     * Replaces one entry; returns 0 on success and -1 when the index is out of range or stoArray
     * is null.
     */
    public int setSTOByIndex(SelectableTableObject sto, int index) {
        int success = 0;

        try {
            stoArray[index] = sto;
        } catch (Exception e) {
            success = -1;
        }

        return success;
    }

    /**
     * Set true by loadNode and false at the end of its worker's finished.
     */
    protected void setBeingLoaded(boolean loading) {
        this.beingLoaded = loading;
    }

    public boolean isBeingLoaded() {
        return this.beingLoaded;
    }
}
