/*
 * Shows a restore list as a selectable tree, kept in step with a table that lists the contents of
 * the current node. doUpdate either refreshes the current node or fetches the restore list from
 * the server in an AsyncWorker and turns the returned lines into root nodes. addFiles,
 * unselectFiles and buildTreeFromPath create missing path nodes and merge entries into per-name
 * chains of backup versions linked through m_olderVersion. Selection and expand/collapse events
 * reach itemStateChanged, which loads nodes lazily and moves currentNode; m_bIgnoreLoad is raised
 * around programmatic selection and clearing so those changes do not start loads. Restores run
 * through the first root node after isRSGApplicable decides whether a recovery storage group
 * restore applies, and setTable and setRestoreButton must be called before the methods that use
 * the table and button.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.text.Collator;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.db2.DB2RootNode;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;

/**
 * Acts as its own item listener and as the child-node loader it registers on the roots and
 * directory nodes it creates, so lazy loading of those nodes comes back to this class.
 */
public class RestoreTree extends BaseTree implements ItemListener, CommonTreeNodeLoader, LocalizedConstants,
        ClientConstants, RestoreTreeNodeArgSupplier
{
    /**
     * Table that shows the contents of the current node; it must be set through setTable before
     * clearAllSelections runs, because that method calls unmarkAll on it.
     */
    private BaseTable baseTable = null;
    /**
     * Node whose contents feed the table. It changes only on plain selections and on non-temporary
     * selectNode calls, never on expand/collapse events, and its in-table flag is cleared when
     * another node replaces it.
     */
    private BRTreeNode currentNode = null;
    private BRTreeNode nodeInTable = null;
    private String m_directoryPath;
    private String m_rootDirectory;
    /**
     * While true, itemStateChanged returns at once. It is raised around programmatic selection and
     * tree clearing so those changes do not start loads of their own; the table is then filled by
     * calling loadInTable directly.
     */
    private boolean m_bIgnoreLoad = false;
    /**
     * When set, the root and every path node synthesized by buildTreeFromPath, as well as the
     * plain / root from makeRootNodes, are made unselectable.
     */
    private boolean m_bDoingTrueImage = false;
    private boolean m_bDoingExchange2K = false;
    private boolean m_bDoingSharePoint2003 = false;
    private boolean m_bDoingExchangeMailboxes = false;

    private JVButton m_restoreButton = null;
    private PropertyChangeSupport propChgSupt = null;

    private RFOFactory m_RFOFactory = new RFOFactory();
    /**
     * Same object as this; passed where the tree itself is needed, such as the loader registration
     * in addFiles and the frame lookup for the operation dialog.
     */
    private RestoreTree myself = null;
    /**
     * Kind codes passed to findRIO and findRIOIndex to say which sort of entry should match a
     * given file name; addFiles also uses them to choose the follow-up work after a merge.
     */
    private static final int DIRECTORY_OBJECT = 0;
    private static final int DIRECTORY_DATE_OBJECT = 1;
    private static final int FILE_OBJECT = 2;

    private boolean m_bLoading = false;
    /**
     * Read once from the configuration at construction; it only changes the outcome of showAsAPC
     * for client type 25.
     */
    private boolean m_bOnPC = false;

    private static final Collator m_collator = Collator.getInstance();

    private final static String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
    private final static String HKEY_USERS = "HKEY_USERS";
    /**
     * Computed by isRSGApplicable just before each restore and handed to the first root through
     * setRSG.
     */
    private boolean isRSG;
    /**
     * Set when the current selection is at mailbox level; isRSGApplicable resets it and rebuilds
     * it, and doRestore may set it again from the current node.
     */
    private boolean isExchangeMailboxSelected = false;
    /**
     * Created lazily on the first list fetch by an AsyncWorker and reused for every later fetch.
     */
    private BARDelegate barDelegate;

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public RestoreTree(JBPConfig tf)
    {
        super(tf);
        m_rootDirectory = jbpConfig_.getRootDirectory("");
        myself = this;
        m_bOnPC = jbpConfig_.getPC();

        // Mouse events go to an inner adapter, while selection, expand and collapse events arrive
        // through itemStateChanged.
        tree.addRawMouseListener(new MyMouseAdapter());
        tree.addItemListener(this);

    }

    @Override
    public void setDoingExchange2K(boolean m_bDoingExchange2K) {
        this.m_bDoingExchange2K = m_bDoingExchange2K;
    }

    @Override
    public boolean getDoingExchange2K() {
        return m_bDoingExchange2K;
    }

    @Override
    public void setDoingSharePoint2003(boolean m_bDoingSharePoint2003) {
        this.m_bDoingSharePoint2003 = m_bDoingSharePoint2003;
    }

    @Override
    public boolean getDoingSharePoint2003() {
        return m_bDoingSharePoint2003;
    }

    @Override
    public void setDoingExchangeMailboxes(boolean m_bDoingExchangeMailboxes) {
        this.m_bDoingExchangeMailboxes = m_bDoingExchangeMailboxes;
    }

    @Override
    public boolean getDoingExchangeMailboxes() {
        return m_bDoingExchangeMailboxes;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void setTable(BaseTable t)
    {
        baseTable = t;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean aCommonEvent = false;
        int selectedAddKludge = 0;
        int unselectedAddKludge = 0;

        // The event item is cast to BRTreeNode, so every node placed in this tree must be one.
        BRTreeNode selectedNode = (BRTreeNode) e.getItem();

        // Ignore events while loading
        if (m_bIgnoreLoad || (selectedNode.isBeingLoaded())) {
            return;
        }

        // set a flag if this event
        // is a node expansion or collapse (Expandable Tree event)
        if (e instanceof CommonTreeItemEvent) {
            aCommonEvent = true;

            // Tree item events (expand or collapse) set one of these flags, which keeps the
            // branches below from touching currentNode, the in-table marker or the table for such
            // events.
            selectedAddKludge = ((e.getStateChange() == ItemEvent.SELECTED) ? 1 : 0);
            unselectedAddKludge = ((e.getStateChange() == ItemEvent.DESELECTED) ? 1 : 0);
        }

        // process this event
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // make selectedNode current
            if (selectedAddKludge == 0) {
                // Only a plain selection moves currentNode; the previous current node is first
                // told it no longer feeds the table.
                if (currentNode != null) {
                    currentNode.setInTable(false);
                }
                currentNode = selectedNode;
            }

            // if this node hasn't been opened before, load it (contents,icon)
            if (!selectedNode.isLoaded()) {
                // A node with no STO array is loaded in full. One that already has an array from
                // an earlier load refreshes the table only on a plain selection, and only when
                // doUpdate reports a change. A failure while loading is shown and the node stays as
                // it was.
                try {
                    selectedNode.setExpansionLoad(aCommonEvent);
                    if (selectedNode.getNodeSTOArray() == null) {
                        selectedNode.loadNode();
                    }
                    else {
                        // This node has been loaded before, only reload the table if needed
                        if (selectedAddKludge == 0) {
                            if (selectedNode.doUpdate()) {
                                // reload table too
                                selectedNode.loadInTable();
                            }
                        }
                    }
                }
                catch (Exception xe) {
                    xe.printStackTrace();
                    showErrorDlg(xe.toString());
                    updateButtons();
                }
            }

            else if (!aCommonEvent) {
                // An already loaded node picked by a plain selection just refills the table and
                // refreshes the buttons; an expand/collapse event on a loaded node does nothing.
                selectedNode.loadInTable();
                updateButtons();
            }
        }
        else if (e.getStateChange() == ItemEvent.DESELECTED) {
            if (unselectedAddKludge == 0) {
                // Only a plain deselection clears the node's in-table marker; a collapse-type tree
                // item event leaves it as it is.
                selectedNode.setInTable(false);
            }
        }

    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void doUpdate(String selectedDirectory, boolean clearTable)
    {
        // if a node is selected and the tree is not empty,reload the table only
        if ((currentNode != null) && (tree.getSelectedNode() != null)) {
            // Refresh path: the node itself reports whether its data changed and the table is
            // refilled only then. The selectedDirectory argument is not used on this path and no
            // list fetch is started by this method.
            if (currentNode.doUpdate()) {
                // reload table too
                currentNode.loadInTable();
            }
        }
        else {
            final int clientType = jbpConfig_.getTypeOfClient();

            // differentiate between a PC restore and a APC restore
            showAsAPC(clientType, m_bOnPC);

            // The root type decides the startup path: AFS (23) fetches from the configured base
            // path, Oracle (22) and DB2 (24) build their own root and return without a fetch, and
            // every other type falls through to the asynchronous list fetch below.
            int intRootNodeType = getRootNodeType();
            switch (intRootNodeType) {
            case 23:
                String strBase = jbpConfig_.getAFSBasePath();
                // Example: a base path of /afs/x makes /afs/x/ the directory handed to the worker,
                // replacing whatever the caller passed in.
                selectedDirectory = strBase + "/";
                break;

            case 22: {
                if (OraclePortal.isInstalled()) {
                    BROracleRootNode rootNode = null;
                    // An Oracle root already among the top-level siblings is reused, so repeated
                    // updates do not add duplicates; a new one is added and registered as loading
                    // its children through this tree.
                    CommonTreeNode child = tree.getRoot();

                    // See if the root exists
                    while (child != null) {
                        if (child instanceof BROracleRootNode) {
                            rootNode = (BROracleRootNode) child;
                            break;
                        }
                        child = child.getNextSibling();
                    }// while(child != null)

                    // Create the new root and add it to the tree
                    if (rootNode == null) {
                        rootNode = new BROracleRootNode(LAB_ORACLE, -1, this);
                        tree.add(rootNode);
                        // Register a loader if we need one
                        rootNode.registerChildNodeLoader(this, tree, false);
                    }
                    // make sure this node is selected
                    try {
                        // If selection throws, the method simply returns; the finally block still
                        // clears m_bIgnoreLoad, which matters because a stale true would make
                        // itemStateChanged ignore every later event.
                        selectNode(rootNode);
                    }
                    catch (Exception e) {
                        return;
                    }
                    finally {

                        m_bIgnoreLoad = false;
                    }
                }
            }
                // Client types mapped to root type 22 return here whether or not Oracle support is
                // installed, so no list fetch is ever made for them.
                return;
            case 24:

                // Same find-or-create, select and return pattern as the Oracle branch, applied to
                // DB2 roots.
                if (DB2Delegate.isInstalled()) {

                    DB2RootNode rootNode = null;
                    CommonTreeNode child = tree.getRoot();

                    // See if the root exists
                    while (child != null) {
                        if (child instanceof DB2RootNode) {
                            rootNode = (DB2RootNode) child;
                            break;
                        }
                        child = child.getNextSibling();
                    }// while(child != null)

                    // Create the new root and add it to the tree
                    if (rootNode == null) {
                        rootNode = new DB2RootNode(LAB_DB2, -1, this);
                        tree.add(rootNode);
                        // Register a loader if we need one
                        rootNode.registerChildNodeLoader(this, tree, false);
                    }
                    // make sure this node is selected
                    try {
                        selectNode(rootNode);
                    }
                    catch (Exception e) {
                        return;
                    }
                    finally {

                        m_bIgnoreLoad = false;
                    }
                }
                return;

            default:
                break;
            }// switch(intRootNodeType)

            // Fetches the restore list for one directory in construct() and builds or updates the
            // tree in finished(). The date range, backup type and keyword are assigned after
            // construction and before start(), so construct() reads them already set.
            class AsyncWorker extends SwingWorker

            {
                boolean loadInterrupted = false;
                JBPConfig jbpConfig_;
                String m_directory;
                ServerRequestPacket srp; // this is returned from server
                Date startDate;
                Date endDate;

                int backupType;
                String keyword;

                public AsyncWorker(JBPConfig config, String directory)
                {
                    jbpConfig_ = config;
                    m_directory = directory;
                }

                public Object construct() {
                    if (null == barDelegate)
                        barDelegate = PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier())
                                .getBARDelegate();
                    // The backup type also drives the archive flag, which is true only when the
                    // type equals RESTORE_ARCHIVE; rollback is always off for this list request.
                    BplistCommandParams params = jbpConfig_.getRestoreListCommandParams(m_directory,
                            1, startDate, endDate, 0,
                            backupType == RESTORE_ARCHIVE,
                            false/* rollback */, keyword, backupType);

                    try {
                        srp = barDelegate.fetchRestoreListSRP(params);
                    }
                    catch (BARPortalException exptn) {
                        // Status 227 shows the no-files dialog and clears both tree and table; any
                        // other status becomes an error dialog whose text is built from the status
                        // code and the exception's message.
                        if (exptn.getStatusCode() == 227) {
                            showNoFilesDialog();
                            ((RestorePanel) getPanel()).clearTreeAndTable();
                        }
                        else {
                            showErrorDlg(getErrorMessage(exptn.getStatusCode(), exptn.getLocalizedMessage()));
                        }
                    }
                    catch (PortalException ex) {
                        ex.printStackTrace();
                        showErrorDlg(ex.getLocalizedMessage());
                    }
                    // After any failure srp stays null, which makes finished() skip all tree work
                    // and only reset the cursor.
                    return srp;

                }

                public void finished() {

                    if (!loadInterrupted && srp != null) {
                        // Path branch: for a directory other than / while nothing is selected and
                        // the client type is not 22, 20 or 29, only the nodes along that path are
                        // created and the fetched packet is attached to the deepest one. Example:
                        // directory /a/b/ yields nodes a and b below the root, and b gets the
                        // packet.
                        if ((!m_directory.equals("/"))
                                && (tree.getSelectedNode() == null)
                                && (jbpConfig_.getTypeOfClient() != 22)
                                && (jbpConfig_.getTypeOfClient() != 20)
                                && (jbpConfig_.getTypeOfClient() != 29)) {

                            RestoreTreeNode newNode = buildTreeFromPath(m_directory);
                            newNode.setSRP(srp);
                            try {
                                // The flag keeps the selection event from starting a load of its
                                // own; the table is filled explicitly on the next line instead.
                                m_bIgnoreLoad = true;
                                selectNode(newNode);
                                newNode.loadInTable();
                                m_bIgnoreLoad = false;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        else {
                            // Root branch: the fetched lines are split into root nodes; each is
                            // replaced by a top-level node of the same text and class when one
                            // exists, otherwise added and, unless it is an AFS root, registered to
                            // load its children through this tree.
                            RestoreTreeNode[] roots = makeRootNodes(m_directory, srp, getRootNodeType());
                            for (int i = 0; i < roots.length; i++) {
                                boolean notInTree = true;
                                RestoreTreeNode walker = (RestoreTreeNode) tree.getRoot();

                                while (walker != null) {
                                    if ((roots[i].getText().equals(walker.getText()))
                                            && (roots[i].getClass().equals(walker.getClass()))) {
                                        // Swapping in the node already in the tree keeps its
                                        // loaded children and selections, and makes the later
                                        // selectNode target a node that is actually in the tree.
                                        roots[i] = walker;
                                        notInTree = false;
                                    }
                                    walker = (RestoreTreeNode) walker.getNextSibling();
                                }

                                if (notInTree) {
                                    tree.add(roots[i]);
                                    if (!(roots[i] instanceof RestoreAFSRootNode)) {
                                        roots[i].registerChildNodeLoader(RestoreTree.this, tree, false);
                                    }
                                }
                            }

                            // Select the first root and show its contents
                            try {
                                // Only the first root is selected and shown in the table; an empty
                                // root array leaves the selection as it was.
                                m_bIgnoreLoad = true;
                                if (roots.length > 0) {
                                    selectNode(roots[0]);
                                    roots[0].loadInTable();
                                }
                                m_bIgnoreLoad = false;
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The wait cursor raised before start() is cleared here whether or not a list
                    // was received.
                    RestoreTree.this.panel_.setWaitCursor(false);
                }
            }

            // The worker's fields come from the panel, so panel_ must be a RestorePanel for this
            // path.
            AsyncWorker worker = new AsyncWorker(jbpConfig_, selectedDirectory);
            worker.startDate = ((RestorePanel) RestoreTree.this.panel_).getStartDate();
            worker.endDate = ((RestorePanel) RestoreTree.this.panel_).getEndDate();
            worker.backupType = ((RestorePanel) RestoreTree.this.panel_).getBackupType();
            worker.keyword = ((RestorePanel) RestoreTree.this.panel_).getKeyword();

            RestoreTree.this.panel_.setWaitCursor(true);

            worker.start();

        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void addTreeListener(TreeListener treeListener)
    {
        // Replaces any previously set listener; only one is held.
        this.treeListener = treeListener;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public BRTreeNode getCurrentNode()
    {
        return currentNode;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void updateButtons()

    // Enable the restore and preview actions depending on
    // whether anything is selected
    {
        boolean anythingSelected = anySelected();
        final int client = jbpConfig_.getTypeOfClient();

        // The preview action is left unchanged for client types 4 and 18, which getRootNodeType
        // maps to the Oracle and DB2 roots; for every other client it follows the selection.
        if (((RestorePanel) panel_).getPreviewAction() != null) {
            if (client != 4
                    && client != 18)
                ((RestorePanel) panel_).getPreviewAction().setEnabled(anythingSelected);
        }
        // Requires setRestoreButton to have been called. Restore becomes the default button only
        // while something is selected, and the default is not moved away when nothing is.
        m_restoreButton.getAction().setEnabled(anythingSelected);

        if (anythingSelected) {
            jbpConfig_.setDefaultButton(m_restoreButton);
        }

    }// updateButtons()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public boolean anySelected()

    // Is anything selected in the tree?
    {
        boolean lSelected = false;
        try {
            // Only top-level nodes are checked, so the answer comes from each root's own selection
            // state. Any exception, for example a root that is not a SelectableTreeNode, makes the
            // result false.
            CommonTreeNode walker = tree.getRoot();

            while (walker != null) {
                if (((SelectableTreeNode) walker).getSelectionState() != SelectableTableObject.UNSELECTED) {
                    lSelected = true;
                    break;
                }
                walker = walker.getNextSibling();
            }
        }
        catch (Exception whatever) {
        }
        return lSelected;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void clearAllSelections()

    // Clear all the selections in the tree and the table
    {
        BRTreeNode walker = (BRTreeNode) tree.getRoot();

        // Top-level nodes only: RestoreTreeNode roots are cleared through setNodeSelectionFromTree
        // and other roots through setNodeSelection; afterwards the table marks and both actions
        // are reset.
        while (walker != null) {
            if (walker instanceof RestoreTreeNode) {
                ((RestoreTreeNode) walker).setNodeSelectionFromTree(SelectableTableObject.UNSELECTED);
            }
            else {
                walker.setNodeSelection(SelectableTableObject.UNSELECTED);
            }
            walker = (BRTreeNode) walker.getNextSibling();
        }
        baseTable.unmarkAll();
        if (((RestorePanel) panel_).getPreviewAction() != null) {
            ((RestorePanel) panel_).getPreviewAction().setEnabled(false);
        }
        m_restoreButton.getAction().setEnabled(false);
    }// clearAllSelections()

    private void dumpChain(RestoreInfoObject rio) {
        RestoreInfoObject walker = rio;

        while (walker != null) {
            walker = walker.m_olderVersion;
        }
        return;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public Vector getSelectedObjects()

    // Return all items selected (marked).
    // We only allow one class of objects to be selected at a time. If we
    // find more then one then we return only the first set we stumble upon.
    {
        // Example: with selected roots of classes A, A, B, A in that order, objects are gathered
        // from the first two A roots and the scan stops at B, so the last A root contributes
        // nothing.
        BRTreeNode walker = (BRTreeNode) tree.getRoot();
        BRTreeNode firstClass = null;
        Vector returnVector = new Vector();

        while (walker != null) {
            if (walker.getSelectionState() != SelectableTableObject.UNSELECTED) {
                if (firstClass != null) {
                    if (firstClass.getClass().equals(walker.getClass())) {
                        walker.getSelectedObjects(returnVector);
                    }
                    else {
                        return returnVector;
                    }
                }
                else {
                    firstClass = walker;
                    walker.getSelectedObjects(returnVector);
                }// end if
            }// selected
            walker = (BRTreeNode) walker.getNextSibling();
        }// end of while(walker != null)
        return returnVector;
    }// getSelectedObjects()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public void walkTheTree()

    // Walker. Note: starts at ROOT.
    {
        // Debug dump to standard output: each root's name followed by an indented listing of its
        // entries and their version chains, with a blank line between roots.
        CommonTreeNode walker = tree.getRoot();

        while (walker != null) {
            System.out.println("Root node : " + walker.getText());
            walkTheTree(walker, 0);
            walker = walker.getNextSibling();
            System.out.println(" ");
        }
        return;
    }// walkTheTree()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    private void walkTheTree(CommonTreeNode startNode, int recursionLevel)

    // Walker. Note: starts at the node specified.
    {
        int i;

        for (i = 0; i < recursionLevel; i++) {
            System.out.print("  ");
        }// end for(i)
        // Each level indents by two spaces. Every entry prints each version in its m_olderVersion
        // chain with name, raw backup time and selection state, and directory entries recurse one
        // level deeper into their tree node; the node's entry array must be non-null.
        BRTreeNode walker = (BRTreeNode) startNode;
        System.out.println(walker.getText() + " " + walker.getSelectionState());
        RestoreInfoObject[] rv = (RestoreInfoObject[]) walker.getNodeSTOArray();

        for (i = 0; i < rv.length; i++) {
            RestoreInfoObject rio = rv[i];

            while (rio != null) {
                for (int j = 0; j < recursionLevel; j++) {
                    System.out.print("  ");
                }

                System.out.println(rio.m_fileName + " " + rio.m_rawBackedUp + " " + rio.m_selectionState);
                rio = rio.m_olderVersion;
            }

            rio = rv[i];
            if (rio instanceof RestoreDirectoryObject) {
                RestoreDirectoryObject rdo = (RestoreDirectoryObject) rio;
                walkTheTree(rdo.m_treeNode, recursionLevel + 1);
            }
        }// for(i)
    }// walkTheTree()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    public String getCurrentPath()
    {
        // Based on the tree's selected node, not currentNode; null when nothing is selected.
        BRTreeNode n = (BRTreeNode) tree.getSelectedNode();
        if (n != null)
            return n.getPath();
        return null;
    }

    // ////////////////////////////////////////////////////
    private void enableRestoreButton(boolean bOnOff)
    {
        // Same enabling rule as updateButtons, but for the restore action only and with the state
        // chosen by the caller.
        m_restoreButton.getAction().setEnabled(bOnOff);
        if (bOnOff)
            jbpConfig_.setDefaultButton(m_restoreButton);
    }

    // ///////////////////////////////////////////////////////////

    public void setRestoreButton(JVButton rb)
    {
        m_restoreButton = rb;
    }

    // ///////////////////////////////////////////////////////////

    // Removes all nodes from the tree

    public void clearTree(boolean killCurrent)
    {
        // Events are muted in two ways while nodes go: the listener is detached, and m_bIgnoreLoad
        // makes any event that still arrives return early.
        m_bIgnoreLoad = true;
        tree.removeItemListener(this);

        CommonTreeNode n = tree.getRoot();
        while (n != null) {

            // The next sibling is fetched before the node is removed, and each root's whole
            // subtree is removed before the root itself.
            CommonTreeNode toDie = n;
            n = n.getNextSibling();
            removeAllChildren(toDie);
            tree.remove(toDie);
        }
        // With killCurrent true, the actions and currentNode are left as they are and the item
        // listener is not re-added, so it stays detached after this returns.
        if (killCurrent == false)
        {
            if (((RestorePanel) panel_).getPreviewAction() != null) {
                ((RestorePanel) panel_).getPreviewAction().setEnabled(false);
            }
            m_restoreButton.getAction().setEnabled(false);

            currentNode = null;
            tree.addItemListener(this);
        }
        m_bIgnoreLoad = false;
    }// clearTree

    // Returns 1 if any version in the chain is selected (fully or partially), 0 otherwise
    public int getCumulativeState(RestoreInfoObject rioChain)
    {
        // aok_again marks an unselected or partial version and aok_yet_again a selected or partial
        // one; the walk stops once both are seen, and only aok_yet_again decides the result.
        // Example: a chain UNSELECTED then SELECTED sets both flags at the second version and
        // returns 1, while an all-UNSELECTED or null chain returns 0.
        boolean aok = false;
        boolean aok_again = false;
        boolean aok_yet_again = false;
        RestoreInfoObject walker = rioChain;

        while (walker != null) {
            if (SelectableTableObject.UNSELECTED == walker.m_selectionState) {
                aok_again = true;
            }
            else if (SelectableTableObject.SELECTED == walker.m_selectionState) {
                aok_yet_again = true;
            }
            else // partially selected
            {
                aok_again = true;
                aok_yet_again = true;
            }
            if (aok_again && aok_yet_again) {
                break;
            }
            walker = walker.m_olderVersion;
        }

        aok = aok_yet_again;

        if (aok)
            return 1;

        return 0;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Get the cumulative state of this node based on its directory dates.
    // So if no dir date/version is selected the state is not selected (0).
    // If all dir dates/versions are selected we are all selected (2). Otherwise
    // we are partially selected (1).
    public int getCumulativeNodeState(DirectoryDateObject ddo)
    {
        // Here aok_again marks a selected or partial date and aok_yet_again an unselected or
        // partial one, the reverse of getCumulativeState. Example: SELECTED, SELECTED gives
        // SELECTED; SELECTED, UNSELECTED gives PARTIALLY_SELECTED; a lone UNSELECTED gives
        // UNSELECTED.
        boolean aok_again = false;
        boolean aok_yet_again = false;
        DirectoryDateObject walker;

        int returnValue;

        if (ddo != null) {
            // The walk starts from ddo.getFirst() and follows m_olderVersion, rather than starting
            // at ddo itself.
            walker = (DirectoryDateObject) ddo.getFirst();
        }
        else {
            returnValue = -1;
            return returnValue;
        }

        while (walker != null) {
            if (SelectableTableObject.SELECTED == walker.m_selectionState) {
                aok_again = true;
            }
            else if (SelectableTableObject.UNSELECTED == walker.m_selectionState) {
                aok_yet_again = true;
            }
            else // partially selected
            {
                aok_again = true;
                aok_yet_again = true;
            }
            if (aok_again && aok_yet_again) {
                break;
            }
            walker = (DirectoryDateObject) walker.m_olderVersion;
        }

        // An empty chain sets neither flag, so it reports SELECTED.
        if (!aok_yet_again) {
            returnValue = SelectableTableObject.SELECTED;
        }
        else if (!aok_again) {
            returnValue = SelectableTableObject.UNSELECTED;

        }
        else {
            returnValue = SelectableTableObject.PARTIALLY_SELECTED;

        }

        return returnValue;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Clear the current tree selection
    public void clearSelection() {
        // Clears only the tree's selection; node selection marks and currentNode are untouched.
        tree.clearNodeSelection();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////

    public void setDoingTIR(boolean doingTIR)
    {
        m_bDoingTrueImage = doingTIR;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    Date m_startDate = null;
    Date m_endDate = null;

    ServerRequestPacket returnSRP; // this is returned from server

    public Date getPreviewStartDate()
    {
        // Each root first recalculates its own dates; the earliest start and the latest end over
        // all roots are kept.
        long smallest = Long.MAX_VALUE;
        long largest = 0;

        RestoreTreeNode walker = (RestoreTreeNode) tree.getRoot();
        while (walker != null) {
            walker.calculateStartAndEndDates();

            long startPoint = walker.getStartDate();
            long endPoint = walker.getEndDate();
            if (startPoint < smallest)
                smallest = startPoint;
            if (endPoint > largest)
                largest = endPoint;
            walker = (RestoreTreeNode) walker.getNextSibling();
        }

        // Node dates are in seconds and are scaled to milliseconds, e.g. 1000 becomes a Date at
        // 1,000,000 ms; m_endDate is filled here as a side effect.
        m_startDate = new Date(smallest * 1000L);
        m_endDate = new Date(largest * 1000L);
        return m_startDate;
    }// getPreviewStartDate()

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // return the preview end date. Call getPreviewStartDate() before calling
    // this.

    public Date getPreviewEndDate()
    {
        return m_endDate;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    public void unselectFiles(RestoreInfoObject[] selectionDeSelectionList)
    {
        // The target node is resolved only when m_path differs from the previous entry, so
        // consecutive entries with one path share a node. Example: paths /a/, /a/, /b/ resolve a
        // node twice; the list is expected to be grouped by path.
        RestoreTreeNode appropriateNode = null;
        String lastPath = "";
        for (int i = 0; i < selectionDeSelectionList.length; i++) {
            RestoreInfoObject rio = selectionDeSelectionList[i];

            if (!lastPath.equals(rio.m_path)) {
                if (jbpConfig_.getTypeOfClient() == 22) {

                    // the root name is the second path component
                    int firstSlash = rio.m_path.indexOf("/");
                    int secondSlash = rio.m_path.indexOf("/", firstSlash + 1);
                    String rootName = rio.m_path.substring(firstSlash + 1, secondSlash);

                    CommonTreeNode walker = tree.getRoot();
                    while (walker != null) {
                        if (rootName.equals(walker.getText())) {
                            appropriateNode = (RestoreTreeNode) walker;
                            break;
                        }
                        walker = walker.getNextSibling();
                    }
                }
                else {
                    String pathToUse = rio.m_path;
                    if (jbpConfig_.getTypeOfClient() == 25) {
                        // The prefix becomes the first path component handed to buildTreeFromPath.
                        pathToUse = "/Lotus Notes" + pathToUse;
                    }

                    appropriateNode = buildTreeFromPath(pathToUse);
                }
                lastPath = rio.m_path;
            }// if(!lastPath.equals(rio.m_path))

            // rio is what we must process in appropriateNode
            rio.m_selectionState = SelectableTableObject.UNSELECTED;

            // A directory entry also clears its own node and pushes the unselected state down to
            // its children for that backup time; a file entry only refreshes its date object.
            if (rio instanceof RestoreDirectoryObject) {
                RestoreTreeNode appRoNode = ((RestoreTreeNode) rio.getTreeNode());

                // update the image of the dir date object associated with this
                // node
                ((RestoreDirectoryObject) rio).m_DDO.updateState();

                // Set our image to whatever we changed
                appRoNode.setNodeImage(SelectableTableObject.UNSELECTED, rio.m_rawBackedUp);
                appRoNode.propagateSelectionsDownward(SelectableTableObject.UNSELECTED, rio.m_rawBackedUp);
            }
            else if (rio instanceof RestoreFileObject) {

                // update the image of the file date object associated with this
                // node
                ((RestoreFileObject) rio).m_DDO.updateState();
            }

            // set our image to whatever we changed
            int counter = appropriateNode.getCumulativeState();
            // The node's state is recomputed from all its entries after each removal and pushed
            // into its entries and upward to its ancestors; a failure there is printed and the
            // loop goes on with the next entry.
            appropriateNode.setNodeImage(counter);
            try {
                appropriateNode.processSTO(counter, rio.m_rawBackedUp);
                appropriateNode.propagateSelectionsUpward(counter, rio.m_rawBackedUp);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } // for(int i = 0; i < selectionDeSelectionList.length; i++)

    }// unselectFiles(RestoreInfoObject[] selectionDeSelectionList)

    // ///////////////////////////////////////////////////////////////////////////////////////////
    public void addFiles(RestoreInfoObject[] selectionDeSelectionList)
    {
        RestoreInfoObject curObject;
        RestoreTreeNode appropriateNode = null;
        // For each entry: find or build the node for its path, then add the entry as new, add it
        // as another backup version, or merge it into the matching version, and finally mark the
        // node and its ancestors.
        int adderType = FILE_OBJECT;

        String lastPath = "";
        int client = jbpConfig_.getTypeOfClient();
        showAsAPC(client, m_bOnPC);

        for (int i = 0; i < selectionDeSelectionList.length; i++) {
            RestoreInfoObject rio = selectionDeSelectionList[i];

            if (!lastPath.equals(rio.m_path)) {
                String pathToUse = rio.m_path;
                if (client == 25) {
                    pathToUse = "/Lotus Notes" + pathToUse;
                }
                // The node is built or reused only when the path changes from the previous entry,
                // as in unselectFiles.
                appropriateNode = buildTreeFromPath(pathToUse);
                lastPath = rio.m_path;
            }// if(!lastPath.equals(rio.m_path))

            // rio is what we must process in appropriateNode
            if (selectionDeSelectionList[i] instanceof RestoreDirectoryObject) {
                // The kind decides which existing entry findRIO matches and which follow-up runs
                // after the merge; directory date objects get no follow-up of their own.
                adderType = DIRECTORY_OBJECT;
            }
            else if (selectionDeSelectionList[i] instanceof DirectoryDateObject) {
                adderType = DIRECTORY_DATE_OBJECT;
            }
            else {
                adderType = FILE_OBJECT;
            }

            curObject = appropriateNode.findRIO(rio.getFileName(), adderType);

            if (null == curObject) {
                // this rio is new to the tree
                if (rio instanceof RestoreDirectoryObject) {
                    try {
                        // A new directory entry gets its own child tree node, shown as partially
                        // selected and registered with this tree as its loader; a failure is
                        // printed and the entry is still added below.
                        RestoreTreeNode newNode = (RestoreTreeNode) appropriateNode.createChildNode(rio);
                        ((RestoreDirectoryObject) rio).m_treeNode = newNode;

                        // keep the children sorted by key
                        CommonTreeNode walker = appropriateNode.getFirstChild();
                        // Sorted insertion by key: the new node goes before the first child whose
                        // key is greater. Example: children b and d with new key c stop at d, and
                        // a key after all others is appended.
                        while (walker != null) {
                            if (rio.getKey().compareTo(((RestoreTreeNode) walker).getKey()) < 0) {
                                break;
                            }
                            walker = walker.getNextSibling();
                        }

                        if (walker != null) {
                            tree.insert(newNode, walker, 3);
                        }
                        else {
                            tree.add(appropriateNode, newNode);
                        }
                        newNode.setNodeImage(SelectableTableObject.PARTIALLY_SELECTED);
                        newNode.registerChildNodeLoader(myself, tree, false);
                        newNode.sto = rio;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // New entries, directory or not, are added to the node's own entry list.
                appropriateNode.addRIOItem(rio);
            }
            else if (!rio.m_rawBackedUp.equals(curObject.m_rawBackedUp)) {
                // Different backup time than the head: the older versions are searched for the
                // same time. Example: head at 300 with older 200 and 100; incoming 200 matches the
                // middle version and is merged there, while incoming 250 matches none and becomes
                // a new version.
                RestoreInfoObject walker = curObject.m_olderVersion;
                while ((walker != null) && (!walker.m_rawBackedUp.equals(rio.m_rawBackedUp))) {
                    walker = walker.m_olderVersion;
                }
                if (null == walker) {
                    // When addVersion returns an object other than curObject, the node's array
                    // slot for this name is pointed at it; a directory's tree node also switches
                    // its sto to the new version.
                    RestoreInfoObject newVersion = rio.addVersion(curObject);

                    if (rio instanceof RestoreDirectoryObject) {
                        RestoreTreeNode newNode = ((RestoreTreeNode) curObject.getTreeNode());
                        newNode.sto = newVersion;
                        rio.setTreeNode(newNode);
                    }
                    if (curObject != newVersion) {
                        appropriateNode.setSTOByIndex(newVersion,
                                appropriateNode.findRIOIndex((RestoreInfoObject[]) appropriateNode.getNodeSTOArray(),
                                        rio.getFileName(), adderType));
                    }
                }
                else {
                    // A matched older version takes the incoming selection and fields and then
                    // stands in for rio, so the follow-up acts on the object kept in the tree.
                    walker.setSelectionState(rio.m_selectionState);
                    fillInFromCurrent(walker, rio);
                    rio = walker;
                }
            }
            else {
                // Same backup time as the head: the head takes the incoming selection and fields
                // and is used from here on.
                curObject.m_selectionState = rio.m_selectionState;
                fillInFromCurrent(curObject, rio);
                rio = curObject;
            }

            // rio will be what we needed to update
            if (adderType == DIRECTORY_OBJECT) {
                // The directory's node is shown as partial while SELECTED is pushed down to its
                // children for that backup time; a missing date object is attached first so
                // updateState has one to act on.
                RestoreTreeNode appRoNode = ((RestoreTreeNode) rio.getTreeNode());

                // Set our image to whatever we changed
                appRoNode.setNodeImage(SelectableTableObject.PARTIALLY_SELECTED, rio.m_rawBackedUp);
                appRoNode.propagateSelectionsDownward(SelectableTableObject.SELECTED, rio.m_rawBackedUp);

                // update the image of the dir date object associated with this
                // node
                if (((RestoreDirectoryObject) rio).m_DDO == null) {
                    appropriateNode.associateDDO(rio, rio.m_rawBackedUp);
                }

                ((RestoreDirectoryObject) rio).m_DDO.updateState();

            }
            else if (adderType == FILE_OBJECT) {

                // update the image of the file date object associated with this
                // node
                if (((RestoreFileObject) rio).m_DDO == null) {
                    // Files also get a date object attached when they lack one, before its state
                    // is refreshed.
                    appropriateNode.associateDDO(rio, rio.m_rawBackedUp);
                }
                ((RestoreFileObject) rio).m_DDO.updateState();
            }

            // set our image to whatever we changed
            int counter = 1;
            // A fixed state of 1 is set and pushed into the node's entries and ancestors for every
            // entry, unlike unselectFiles, which recomputes it.
            appropriateNode.setNodeImage(counter);
            try {
                appropriateNode.processSTO(counter, rio.m_rawBackedUp);
                appropriateNode.propagateSelectionsUpward(counter, rio.m_rawBackedUp);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        } // for(int i = 0; i < selectionDeSelectionList.length; i++)
        // Buttons are refreshed once, after the whole list.
        updateButtons();
    }// addFiles(RestoreInfoObject[] selectionDeSelectionList)

    // ///////////////////////////////////////////////////////////////////////////////////////////
    private void fillInFromCurrent(RestoreInfoObject curObject, RestoreInfoObject rio)
    {
        // Copies location, size, raw fields and date range from rio into curObject; name, key,
        // selection state and version links are not copied, so curObject keeps its place in its
        // chain.
        curObject.m_path = rio.m_path;
        curObject.m_lengthField = rio.m_lengthField;

        curObject.m_gbMaskField = rio.m_gbMaskField;
        curObject.m_rawPartField = rio.m_rawPartField;
        curObject.m_gbShiftField = rio.m_gbShiftField;
        curObject.m_fileSize = rio.m_fileSize;
        curObject.m_fileNumField = rio.m_fileNumField;
        curObject.m_blkNumField = rio.m_blkNumField;
        curObject.m_devNumField = rio.m_devNumField;
        curObject.m_inImageField = rio.m_inImageField;
        curObject.m_pathLength = rio.m_pathLength;
        curObject.m_rawModified = rio.m_rawModified;

        // Date range
        curObject.m_startDate = rio.m_startDate;
        curObject.m_endDate = rio.m_endDate;

    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    private boolean showAsAPC(int client, boolean clientIsAPC)
    {
        // No side effects; only the return value matters. Client types 13, 16, 8, 10 and 14 always
        // count, 25 counts only when running on a PC, and every other type never does.
        if ((client == 13) || (client == 16)
                || (client == 8)
                || (client == 10) || (client == 14)) {
            return true;
        }
        else if (client == 25) {
            if (clientIsAPC) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }

    }

    private int getRootNodeType() {
        // Because the PC check comes first, type 25 maps to 1 on a PC and to 20 otherwise. The
        // other mappings are 4 to 22, 22 to 23 and 18 to 24; anything else gives -1, which the
        // switches treat as a plain / root.
        int iType = -1;
        final int clientType = jbpConfig_.getTypeOfClient();
        boolean asAPC = showAsAPC(clientType, m_bOnPC);

        if (asAPC) {
            iType = 1;
        }
        else if (clientType == 25) {
            iType = 20;
        }
        else if (clientType == 4) {
            iType = 22;
        }
        else if (clientType == 22) {
            iType = 23;
        }
        else if (clientType == 18) {
            iType = 24;
        }
        return iType;
    }
    // ///////////////////////////////////////////////////////////////////////////////////////////

    // builds the portion of the path that isn't built yet
    // to do this it swims down the tree until it runs out of tree, then it creates
    // the missing tree nodes

    private RestoreTreeNode buildTreeFromPath(String path)
    {
        RestoreTreeNode parentNode;
        RestoreTreeNode choiceIfNone = null;
        int i = -1;

        boolean foundMissingPiece = false;
        final int client = jbpConfig_.getTypeOfClient();
        showAsAPC(client, m_bOnPC);

        try {

            RestoreDirectoryObject nodeRDO = null;

            if (client == 22) {
                // For client 22 the path is cut to start at its vicep component, e.g.
                // /afs/x/vicepa/d/ becomes vicepa/d/, so the root name found below is vicepa.
                int pos = path.indexOf("vicep");
                if (pos != -1) {
                    path = path.substring(pos, path.length());
                }
            }
            // The root name is the text before the first slash, or the second component when the
            // path starts with a slash. Example: /C/dir/ gives an empty prefix, then rest C/dir/
            // and root name C. A path with no slash makes substring throw, and the outer handler
            // then returns null.
            int firstSlash = path.indexOf("/");
            String rootNodeName = path.substring(0, firstSlash);
            try {
                if (rootNodeName.equals("")) {
                    String rest = path.substring(firstSlash + 1);
                    int nextSlash = rest.indexOf("/");
                    if (nextSlash != -1) {
                        rootNodeName = rest.substring(0, nextSlash);
                    }
                }
            }
            catch (Exception e) {
            }

            int intRootNodeType = getRootNodeType();
            parentNode = (RestoreTreeNode) tree.getRoot();
            // Existing root by type: 1 takes a PC client root, 20 a Lotus root, 23 an AFS root
            // whose name equals the root name, and -1 any RestoreTreeNode; for 22 and 24 nothing
            // matches, so a new root is always made.
            while (parentNode != null) {
                boolean cur = false;
                switch (intRootNodeType) {
                case 1:
                    cur = (!(parentNode instanceof RestorePCClientRootNode));
                    break;

                case 20:
                    cur = (!(parentNode instanceof RestoreLotusRootNode));
                    break;

                case 22:
                    cur = true;
                    break;

                case 23:
                    cur = !(parentNode instanceof RestoreAFSRootNode
                            && parentNode.nodeName.compareTo(rootNodeName) == 0);
                    break;

                case 24:
                    cur = true;
                    break;

                default:
                    cur = !(parentNode instanceof RestoreTreeNode);
                    break;
                }

                if (cur == false) {
                    break;
                }
                else {
                    parentNode = (RestoreTreeNode) parentNode.getNextSibling();
                }
            }

            if (parentNode == null) {
                // A missing root comes from makeRootNode; for client 22 it is placed before the
                // first root with a greater key so AFS roots stay in key order, while for other
                // clients it is appended.
                parentNode = makeRootNode(rootNodeName, intRootNodeType);
                if (client == 22) {

                    RestoreTreeNode walker = (RestoreTreeNode) tree.getRoot();

                    while (walker != null) {
                        if (parentNode.getKey().compareTo(walker.getKey()) < 0) {
                            break;
                        }
                        walker = (RestoreTreeNode) walker.getNextSibling();
                    }

                    if (walker != null) {
                        tree.insert(parentNode, walker, 3);
                    }
                    else {
                        tree.add(parentNode);
                    }
                }
                else {
                    tree.add(parentNode);
                }
            }

            if (m_bDoingTrueImage) {
                parentNode.setSelectable(false);
            }

            // For client 22 no deeper nodes are built; the AFS root itself is returned.
            if (client == 22) {
                return parentNode;
            }

            // The leading part up to the first slash is dropped, along with as many trailing
            // characters, so paths are expected to end in a slash. Example: /a/b/ has length 5 and
            // firstSlash 0, giving a/b. A one-character path such as / resolves to the root
            // itself.
            if (path.length() > 1) {
                path = path.substring(firstSlash + 1, path.length() - (firstSlash + 1));
            }
            else {
                foundMissingPiece = true;
                choiceIfNone = parentNode;
            }

            // Each pass takes one component, reuses a child whose entry has that display name and
            // a tree node, or builds one, then descends. Example: a/b gives a on the first pass
            // and b on the second, which has no slash and ends the loop.
            while (!foundMissingPiece) {
                firstSlash = path.indexOf("/");
                if (firstSlash == -1) {
                    foundMissingPiece = true;
                }
                String childNodeName;
                if (foundMissingPiece)
                    childNodeName = path;
                else
                    childNodeName = path.substring(0, firstSlash);

                boolean bFoundTreeNode = false;
                SelectableTableObject[] children = parentNode.getNodeSTOArray();
                if (children != null) {
                    for (i = 0; i < children.length; i++) {
                        if (childNodeName.equals(children[i].getDisplayName())) {
                            choiceIfNone = (RestoreTreeNode) children[i].getTreeNode();
                            if (choiceIfNone != null) {
                                bFoundTreeNode = true;
                            }
                        }
                    }
                }
                if (bFoundTreeNode == false) {
                    // A missing component becomes a new child node with a directory entry whose
                    // backup time comes from the parent's first entry, read as a date object, and
                    // whose key and path come from the new node.
                    choiceIfNone = (RestoreTreeNode) parentNode.createChildNode(childNodeName);

                    if (m_bDoingTrueImage) {
                        choiceIfNone.setSelectable(false);
                    }

                    nodeRDO = new RestoreDirectoryObject(childNodeName, 0, choiceIfNone);

                    // take the backup date from the parent's directory date object
                    if (parentNode != null) {
                        if (parentNode.stoArray != null) {
                            DirectoryDateObject ddo = (DirectoryDateObject) parentNode.stoArray[0];
                            if (ddo != null) {
                                nodeRDO.m_rawBackedUp = ddo.m_rawBackedUp;
                            }
                        }
                    }

                    // set paths and keys here
                    RestoreTreeNode tempRTN = (RestoreTreeNode) nodeRDO.getTreeNode();
                    nodeRDO.setKey(tempRTN.getKey());
                    nodeRDO.m_path = tempRTN.getRIOPath();

                    // A fully selected parent passes SELECTED to both the new node and its entry,
                    // so the new piece matches its surroundings.
                    if (parentNode.getSelectionState() == SelectableTableObject.SELECTED) {
                        choiceIfNone.setSelectionState(SelectableTableObject.SELECTED);
                        nodeRDO.setSelectionState(SelectableTableObject.SELECTED);
                    }

                    parentNode.addRIOItem(nodeRDO);
                    choiceIfNone.setSTO(nodeRDO);

                    // Same key-ordered insertion as in addFiles, after which the parent's child
                    // loader is unregistered.
                    RestoreTreeNode walker = (RestoreTreeNode) parentNode.getFirstChild();

                    while (walker != null) {
                        if (choiceIfNone.getKey().compareTo(walker.getKey()) < 0) {
                            break;
                        }
                        walker = (RestoreTreeNode) walker.getNextSibling();
                    }

                    if (walker != null) {
                        tree.insert(choiceIfNone, walker, 3);
                    }
                    else {
                        tree.add(parentNode, choiceIfNone);
                    }
                    parentNode.unregisterChildNodeLoader();
                }// if(bFoundTreeNode == false)
                // On the last component firstSlash is -1 and this leaves path unchanged, but the
                // loop has already been told to end.
                path = path.substring(firstSlash + 1, path.length());
                parentNode = choiceIfNone;
            }// while()
            return choiceIfNone;
        }

        catch (Exception e) {
            // On any failure the deepest node reached so far, or null, is returned.
            e.printStackTrace();

        }
        return choiceIfNone;
    }// buildTreeFromPath()

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // Removes all children of the node passed to us
    private void removeChildren(CommonTreeNode cn)
    {
        // Removes the direct children only, fetching each next sibling before the removal.
        CommonTreeNode ctn = cn.getFirstChild();
        while (ctn != null) {
            CommonTreeNode temp = ctn.getNextSibling();
            tree.remove(ctn);
            ctn = temp;
        }
    }// removeChildren(CommonTreeNode cn)

    // ///////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void selectNode(BRTreeNode n)
    {
        // A non-temporary selection, so currentNode follows the node.
        selectNode(n, false);
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////

    // selectNode(BRTreeNode newSelectedNode, boolean temporary)
    // used for things like multiselect where the node is selected but it really
    // isn't current
    @Override
    public void selectNode(BRTreeNode newSelectedNode, boolean temporary)
    {
        // Set the current node
        if (newSelectedNode != null) {
            // Selecting the node that is already current does nothing, not even a tree
            // reselection; a temporary selection selects the node in the tree but leaves
            // currentNode, so the table target is unchanged.
            if (currentNode != newSelectedNode) {
                if (!temporary) {
                    currentNode = newSelectedNode;
                }
                tree.selectNode(newSelectedNode);
            }
        }
    }

    // Recursively removes all descendants of the node passed to us
    private void removeAllChildren(CommonTreeNode cn) {
        // Depth-first: each child's subtree goes before the child itself, with the next sibling
        // fetched before removal.
        if (cn != null) {
            CommonTreeNode ctn = cn.getFirstChild();
            while (ctn != null) {
                CommonTreeNode temp = ctn.getNextSibling();
                removeAllChildren(ctn);
                tree.remove(ctn);

                ctn = temp;
            }
        }
    }// removeAllChildren()

    // ////////////////////////////////////////////////////////////////////////////////////////

    private CommonTreeNode findChild(CommonTreeNode parent, String name)
    {
        // Matches direct children by node name, first match wins, and returns null when none does;
        // every child must be a JBPTreeNode.
        CommonTreeNode ctn = parent.getFirstChild();
        CommonTreeNode returnValue = null;
        while (ctn != null) {
            String curName = ((JBPTreeNode) ctn).getNodeName();
            if (name.equals(curName)) {
                returnValue = ctn;
                break;
            }
            ctn = ctn.getNextSibling();
        }
        return returnValue;
    }// findChild()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    private RestoreTreeNode makeRootNode(String nodeName, int rootType) throws Exception
    {
        RestoreTreeNode returnReadyNode = null;
        try {

            // Type 1 picks the root from the name's prefix: two backslashes give the network root,
            // HKEY_ the registry root, anything else a root named after the configured client.
            // Types 20 and 23 give Lotus and AFS roots, every other type a plain / root; a
            // construction failure is swallowed and null is returned.
            switch (rootType) {
            case 1:
                if (nodeName.startsWith("\\\\")) {
                    returnReadyNode = new RestorePCNetworkRootNode("Network", -1, this);
                }
                else if (nodeName.startsWith("HKEY_")) {
                    returnReadyNode = new RestorePCRegistryRootNode("Registry", -1, this, false);
                }
                else {
                    RestorePanel rpnl = (RestorePanel) getPanel();
                    returnReadyNode = new RestorePCClientRootNode(jbpConfig_.getClient(), -1, rpnl.isRollback(), this);
                }
                break;

            case 20:
                returnReadyNode = new RestoreLotusRootNode(LAB_LOTUS_NOTES, -1, this);
                break;

            case 23:
                returnReadyNode = new RestoreAFSRootNode(nodeName, -1, this);
                break;

            default:
            {
                returnReadyNode = new RestoreTreeNode("/", -1, this);
                break;
            }
            }
        }
        catch (Exception e) {
        }

        return returnReadyNode;

    }// makeRootNode()

    // ///////////////////////////////////////////////////////////////////////////////////////////

    private RestoreTreeNode[] makeRootNodes(String startPath, ServerRequestPacket s, int rootType)
    {

        RestoreTreeNode[] returnReadyNode = null;
        Vector vi = new Vector();
        RestoreTreeNode returnReadyNodevi = null;
        int client = jbpConfig_.getTypeOfClient();
        showAsAPC(client, m_bOnPC);

        try {
            Vector pcNodesVector = new Vector();
            Vector registryNodesVector = new Vector();
            Vector networkNodesVector = new Vector();
            Vector uncatagorizedVector = new Vector();

            for (int i = 0; i < s.dataFromServer.length; i++) {
                // Each line is split on slashes and its second token taken as the host, or / when
                // there is only one token. Example: x/HKEY_USERS/y gives HKEY_USERS and goes to
                // the registry group. Every line also goes to the uncategorized group.
                StringTokenizer st = new StringTokenizer(s.dataFromServer[i], "/");
                String host = st.nextToken();
                try {
                    host = st.nextToken();
                }

                catch (Exception e) {
                    host = "/";
                }

                uncatagorizedVector.addElement(s.dataFromServer[i]);

                if (host.startsWith("\\\\")) {
                    networkNodesVector.addElement(s.dataFromServer[i]);
                }
                else if (host.startsWith("HKEY_")) {
                    registryNodesVector.addElement(s.dataFromServer[i]);
                }
                else {
                    pcNodesVector.addElement(s.dataFromServer[i]);
                }
            }

            String[] uncatoritized = new String[uncatagorizedVector.size()];
            String[] pcdata = new String[pcNodesVector.size()];
            String[] registryData = new String[registryNodesVector.size()];
            String[] networkData = new String[networkNodesVector.size()];

            uncatagorizedVector.copyInto(uncatoritized);
            pcNodesVector.copyInto(pcdata);
            registryNodesVector.copyInto(registryData);
            networkNodesVector.copyInto(networkData);

            // Type 1 creates up to three roots, one per non-empty group, each with its own packet
            // holding just that group's lines, added through sorted insertion.
            switch (rootType) {
            case 1:
                if (pcdata.length > 0) {
                    RestorePanel rpnl = (RestorePanel) getPanel();
                    returnReadyNodevi = new RestorePCClientRootNode(jbpConfig_.getClient(), -1, rpnl.isRollback(), this);
                    ServerRequestPacket temp = new ServerRequestPacket();
                    temp.dataFromServer = pcdata;
                    returnReadyNodevi.setSRP(temp);
                    VectorSorter.addSortedElement(vi, returnReadyNodevi, true, true);
                }
                if (registryData.length > 0) {
                    // Registry
                    returnReadyNodevi = new RestorePCRegistryRootNode("Registry", -1, this, false);
                    ServerRequestPacket temp = new ServerRequestPacket();
                    temp.dataFromServer = registryData;
                    returnReadyNodevi.setSRP(temp);
                    VectorSorter.addSortedElement(vi, returnReadyNodevi, true, true);
                }
                if (networkData.length > 0) {
                    returnReadyNodevi = new RestorePCNetworkRootNode("Network", -1, this);
                    ServerRequestPacket temp = new ServerRequestPacket();
                    temp.dataFromServer = networkData;
                    returnReadyNodevi.setSRP(temp);
                    VectorSorter.addSortedElement(vi, returnReadyNodevi, true, true);
                }
                break;

            case 20: {
                // The Lotus root receives every line, whatever its host token.
                returnReadyNodevi = new RestoreLotusRootNode(LAB_LOTUS_NOTES, -1, this);
                ServerRequestPacket temp = new ServerRequestPacket();
                temp.dataFromServer = uncatoritized;
                returnReadyNodevi.setSRP(temp);
                VectorSorter.addSortedElement(vi, returnReadyNodevi, true, true);
                break;
            }

            case 23:
                // AFS: each line is taken from its first slash and kept only if that part starts
                // with the base path; the root name runs from vicep to one character before the
                // end. Example: /afs/x/vicepa/ gives vicepa. These roots get no packet.
                for (int i = 0; i < uncatoritized.length; i++) {
                    String name = null;
                    int slashindex = uncatoritized[i].indexOf("/");
                    name = uncatoritized[i].substring(slashindex);
                    String baseEnding = jbpConfig_.getAFSBasePath();
                    boolean okToAdd = name.startsWith(baseEnding);

                    if (okToAdd) {
                        int vicepIndex = name.indexOf("vicep");
                        if (vicepIndex != -1) {
                            name = name.substring(vicepIndex, name.length() - 1);

                            RestoreTreeNode trn = new RestoreAFSRootNode(name, -1, this);
                            VectorSorter.addSortedElement(vi, trn, true, true);
                        }// if( vicepIndex != -1)
                    }
                }
                break;

            default: {

                // A single / root carrying all lines; true image mode makes it unselectable, and
                // backup type 8 makes it neither expandable nor collapsible.
                RestoreTreeNode trn = new RestoreTreeNode("/", -1, this);
                if (m_bDoingTrueImage) {
                    trn.setSelectable(false);
                }
                if (jbpConfig_.getBackupType() == 8) {
                    trn.setExpandable(false);
                    trn.setCollapsible(false);
                }

                // Make the root unselectable when the ninth field of the "/" entry is "0"
                if (client == 19) {
                    boolean bFoundChild = false;
                    for (int i = 0; i < uncatoritized.length; i++) {
                        int slashindex = uncatoritized[i].indexOf("/");

                        if ("/".equals(uncatoritized[i].substring(slashindex))) {
                            String strEntry = uncatoritized[i];
                            // The entry is split on spaces and its ninth token tested, so a
                            // matching line needs at least nine space-separated tokens; only the
                            // first line whose path part is exactly / is checked.
                            StringTokenizer sTokens = new StringTokenizer(strEntry, " ");
                            for (int j = 0; j < 8; j++) {
                                sTokens.nextToken();
                            }
                            if (sTokens.nextToken().equals("0"))
                                bFoundChild = true;

                            break;
                        }
                    }
                    if (bFoundChild == true)
                        trn.setSelectable(false);
                }

                ServerRequestPacket temp = new ServerRequestPacket();
                temp.dataFromServer = uncatoritized;
                trn.setSRP(temp);
                VectorSorter.addSortedElement(vi, trn, true, true);
                break;
            }
            }// switch()
            vi.trimToSize();

            returnReadyNode = new RestoreTreeNode[vi.size()];
            vi.copyInto(returnReadyNode);
        }

        catch (Exception e) {
        }

        // Null after an exception anywhere above; otherwise the sorted roots, which may be none.
        return returnReadyNode;
    }// makeRootNodes()

    // ///////////////////////////////////////////////////////////////////////
    @Override
    public BaseTable getTable() {
        return baseTable;
    }

    public Vector getSelectedDates()
    {
        // Unlike getSelectedObjects, dates are collected from every selected root regardless of
        // class.
        RestoreTreeNode walkerNode = (RestoreTreeNode) tree.getRoot();
        CommonTreeNode firstClass = null;
        Vector returnVector = new Vector();
        while (walkerNode != null) {
            if (walkerNode.getSelectionState() != SelectableTableObject.UNSELECTED) {
                firstClass = walkerNode;
                (walkerNode).getSelectedDates(returnVector);
            }// if(walkerNode.getSelectionState() != 0)
            walkerNode = (RestoreTreeNode) walkerNode.getNextSibling();
        }
        return returnVector;
    }

    public Vector getPreviewRangeVector()
    {
        // Only the first root is walked, so other roots add nothing to the range; the tree must
        // have a root.
        Vector returnVector = new Vector();
        ((RestoreTreeNode) tree.getRoot()).walkTheNodeToFindPreviewRange(returnVector);
        return returnVector;
    }

    public void doRestore()

    // Get a restore started for the selected (marked) objects
    {
        // set flag to false while trying to find out if any of selected objects is Exchange 2K type
        // and set it back to true if that is the case.
        m_bDoingExchange2K = false;
        m_bDoingSharePoint2003 = false;
        m_bDoingExchangeMailboxes = false;

        // Objects are gathered from every selected root, without the single-class rule of
        // getSelectedObjects.
        BRTreeNode walkerNode = (BRTreeNode) tree.getRoot();

        Vector objectVector = new Vector();

        while (walkerNode != null) {
            if (walkerNode.getSelectionState() != SelectableTableObject.UNSELECTED) {
                walkerNode.getSelectedObjects(objectVector);
            }// if(walkerNode.getSelectionState() != 0)
            walkerNode = (BRTreeNode) walkerNode.getNextSibling();
        }

        // The first root both answers the recovery-group question and runs the restore, so it must
        // implement RestoreActions.
        BRTreeNode rootNode = (BRTreeNode) tree.getRoot();
        // figure out whether RSG restore is applicable or NOT
        isRSGApplicable(rootNode);

        // Must follow isRSGApplicable, which resets isExchangeMailboxSelected; the current node
        // then sets it again when it holds an Exchange 2000 entry that is not a server, storage
        // group or storage group sub node.
        if (getCurrentNode() instanceof RestoreTreeNode) {
            RestoreTreeNode n = (RestoreTreeNode) getCurrentNode();

            // this block set the isExchangeMailboxSelected value to true if current node is mailbox
            if (n.sto instanceof ExchangeDirectoryObject) {
                if (((ExchangeDirectoryObject) (n.sto)).m_Exchange2000
                        && !(n instanceof RestoreExch2000ServerNode)
                        && !(n instanceof RestoreExch2000StorageGrpNode)
                        && !(n instanceof RestoreExch2000StorageGrpSubNode))
                    isExchangeMailboxSelected = true;
            }

        }

        String tempString;
        String str = null;

        rootNode.setRSG(isRSG);
        // The returned string fills the initiated-operation message; null means no dialog is
        // shown.
        str = ((RestoreActions) rootNode).doRestore(objectVector);

        tempString = OPERATION_INITIATED;
        if (str != null) {
            showOpInitDlg(tempString, str);
        }

    }

    // ////////////////////////////////////////////////////////////////////////
    // Decide whether a recovery storage group restore applies to the
    // current selection
    public void isRSGApplicable(BRTreeNode parentNode) {
        // Starts from yes and looks for reasons to say no: a fully selected Exchange server, a
        // server without entries, or more than one selected storage group under one server.
        // isExchangeMailboxSelected is rebuilt along the way.
        isRSG = true;
        isExchangeMailboxSelected = false;
        boolean isFullStoreGroupNodeSelected = false;
        // kept across storage groups
        boolean isMsgObjectFound = false;

        // Only the first root is examined, and only when its entry array is a RestoreInfoObject
        // array.
        if (parentNode != null && parentNode.getNodeSTOArray() instanceof RestoreInfoObject[]) {
            RestoreInfoObject[] midleNode = ((RestoreInfoObject[]) parentNode.getNodeSTOArray());

            for (int i = 0; i < midleNode.length; i++) {
                // Counts selected storage groups under this top-level entry; it restarts at zero
                // for each entry.
                int storageGroupOnIPCnt = 0;
                if (midleNode[i] != null && midleNode[i] instanceof ExchangeDirectoryObject) {
                    ExchangeDirectoryObject rexor = (ExchangeDirectoryObject) midleNode[i];
                    try {

                        // For a DAG, continue with the first node below the DAG node
                        if (rexor.m_fileName != null
                                && rexor.m_fileName.equals("Microsoft Exchange Database Availability Groups")) {
                            if (rexor.getTreeNode() != null) {
                                RestoreInfoObject[] parentMailBoxServerNode = (RestoreInfoObject[]) ((RestoreTreeNode) rexor
                                        .getTreeNode()).getNodeSTOArray();

                                if (parentMailBoxServerNode != null && parentMailBoxServerNode.length >= 2) {
                                    ExchangeDAGNode chlidDAGNode = (ExchangeDAGNode) parentMailBoxServerNode[1]
                                            .getTreeNode();
                                    if (chlidDAGNode != null) {

                                        RestoreInfoObject[] parentMailBoxServerNode2 = (RestoreInfoObject[]) chlidDAGNode
                                                .getNodeSTOArray();
                                        if (chlidDAGNode.getNodeSTOArray() != null
                                                && parentMailBoxServerNode.length >= 2) {
                                            rexor = (ExchangeDirectoryObject) parentMailBoxServerNode2[1];
                                        }
                                    }
                                }

                            }
                        }
                    }

                    catch (Exception e) {
                    }

                    if (rexor != null) {
                        if (rexor.getTreeNode() instanceof RestoreExch2000ServerNode) {

                            RestoreTreeNode parentMailBoxServerNode = (RestoreTreeNode) rexor.getTreeNode();
                            RestoreInfoObject[] parentMailBoxServerNodeSTOArray = (RestoreInfoObject[]) parentMailBoxServerNode
                                    .getNodeSTOArray();

                            // A fully selected server, or one with no entries, rules out the
                            // recovery group at once and ends the method.
                            if (parentMailBoxServerNode.getSelectionState() == SelectableTableObject.SELECTED
                                    || parentMailBoxServerNodeSTOArray == null) {
                                isRSG = false;
                                return;
                            }

                            if (parentMailBoxServerNodeSTOArray != null) {
                                for (int j = 0; j < parentMailBoxServerNodeSTOArray.length; j++) {
                                    if (parentMailBoxServerNodeSTOArray[j] != null
                                            && parentMailBoxServerNodeSTOArray[j] instanceof ExchangeDirectoryObject) {
                                        ExchangeDirectoryObject rsgnor = (ExchangeDirectoryObject) parentMailBoxServerNodeSTOArray[j];
                                        if (rsgnor != null && rsgnor.getTreeNode() instanceof RestoreExch2000StorageGrpNode) {
                                            RestoreTreeNode rsgNode = (RestoreTreeNode) rsgnor.getTreeNode();

                                            if (rsgNode != null
                                                    && rsgNode.getSelectionState() != SelectableTableObject.UNSELECTED) {
                                                // A fully selected storage group counts as a full
                                                // selection and clears the mailbox flag.
                                                if (rsgNode.getSelectionState() == SelectableTableObject.SELECTED) {
                                                    isFullStoreGroupNodeSelected = true;
                                                    isExchangeMailboxSelected = false;
                                                }
                                                else {
                                                    RestoreInfoObject[] rsgNodeSTOArray = (RestoreInfoObject[]) rsgNode
                                                            .getNodeSTOArray();

                                                    // A partially selected group with more than one
                                                    // entry is scanned for a fully selected Exchange
                                                    // directory or message entry; finding one counts as
                                                    // a full selection, and otherwise the selection is
                                                    // taken as mailbox-level. isMsgObjectFound is never
                                                    // reset, so a hit in an earlier group keeps later
                                                    // groups from setting the mailbox flag.
                                                    if (rsgNodeSTOArray != null
                                                            && rsgNodeSTOArray.length > 1) {
                                                        for (int k = 0; k < rsgNodeSTOArray.length; k++) {
                                                            if (rsgNodeSTOArray[k] != null
                                                                    && (rsgNodeSTOArray[k] instanceof ExchangeDirectoryObject || rsgNodeSTOArray[k] instanceof ExchangeMessageObject)) {

                                                                RestoreInfoObject mailBoxNode = rsgNodeSTOArray[k];
                                                                if (mailBoxNode != null
                                                                        && mailBoxNode.getSelectionState() == SelectableTableObject.SELECTED) {
                                                                    isFullStoreGroupNodeSelected = true;
                                                                    isExchangeMailboxSelected = false;
                                                                    isMsgObjectFound = true;
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (!isMsgObjectFound) {
                                                            isExchangeMailboxSelected = true;
                                                        }
                                                    }
                                                    else
                                                        isExchangeMailboxSelected = false;
                                                }
                                                // Example: two storage groups under one server, both
                                                // partly selected, raise the count to 2 and set
                                                // isRSG false; the scan of that server stops once
                                                // isRSG is false and a full selection has been seen.
                                                if (++storageGroupOnIPCnt > 1)
                                                    isRSG = false;
                                                if (isRSG == false && isFullStoreGroupNodeSelected)
                                                    break;

                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }

        }

    }

    // /////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setPropertyChangeSupport(PropertyChangeSupport pcs) {
        propChgSupt = pcs;
    }// setPropertyChangeSupport(PropertyChangeSupport pcs)

    // ////////////////////////////////////////////////////////////////////

    private void showOpInitDlg(String mssgFormat, String arg)
    {
        int result;
        AttentionDialog dlg = null;
        String text;

        // The message format gets arg filled in and is shown in a dialog with Yes and No buttons,
        // titled for viewing progress.
        text = Util.format(mssgFormat, arg);

        if (dlg == null) {
            String buttons[] = new String[2];
            buttons[0] = BT_Yes;
            buttons[1] = BT_No;

            dlg = new AttentionDialog(Util.getFrame(myself), text, INFO_IMAGE, buttons, 425, 125, false);
        }
        else {
            dlg.setText(text);
        }
        dlg.setTitle(LAB_VIEW_PROGRESS);

        dlg.setVisible(true);

        result = dlg.getSelectedButtonIndex();

        // Button index 0 is Yes; choosing it fires a showTask property change, and
        // PropertyChangeSupport still fires an event when both old and new values are null.
        if ((result == 0) && (propChgSupt != null)) {
            // Yes pressed: show the task progress
            propChgSupt.firePropertyChange("showTask", null, null);
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void updateNodeGoneAwol(BRTreeNode goneNode)
    {

    }// updateNodeGoneAwol()

    public void doCheckOnNodeSelection(RestoreTreeNode selectedNode) {
        // Only Exchange clients need this check
        if (jbpConfig_.getTypeOfClient() == 16) {
            doCheckOnNodeSelectionForExchange(selectedNode);
        }
    }

    private void doCheckOnNodeSelectionForExchange(RestoreTreeNode selectedNode)

    // set m_bDoingExchange2K if a currently selected node is Exchange
    // 2K type
    {
        // Turn flag off, then turn back on if we're selecting an Exchange node
        setDoingExchange2K(false);
        setDoingExchangeMailboxes(false);

        if (tree != null) {
            if (tree.getRoot() != null) {
                // The children of the first root are walked, not the top-level siblings.
                for (Enumeration e = tree.getRoot().getChildren(); e.hasMoreElements();) {
                    RestoreTreeNode walker = (RestoreTreeNode) e.nextElement();
                    if (walker.getSelectionState() != SelectableTableObject.UNSELECTED) {
                        walker.extraSelectionProcessing();
                    }
                }
                // if we selected an Exchange 2K node, clear all selections when we select
                // a node that is a descendent of an Exchange mailbox node
                if (getDoingExchange2K()) {
                    // If both flags are set and the node is under a mailbox category, this first
                    // check already clears everything.
                    if (isExchangeMailboxNodeDescendent(selectedNode)) {
                        // don't allow mailbox selection to co-exist with Exchange 2K selection
                        clearAllSelections();
                    }
                }

                // if we selected an Exchange mailbox node, clear all selections when we select
                // a node that isn't a descendent of an Exchange mailbox node
                if (getDoingExchangeMailboxes()) {
                    if (isExchangeMailboxNodeDescendent(selectedNode)) {
                        // we selected an mailbox node - that's OK
                    }
                    else {
                        // don't allow non-mailbox selection to co-exist with mailbox selection
                        clearAllSelections();
                    }
                }
            } // if(tree.getRoot() != null)
        } // if(tree != null)
    }

    // --------------------------------------------------------------------------------------------------------
    // see if the node or one of its parents is an Exchange mailbox node
    private boolean isExchangeMailboxNodeDescendent(RestoreTreeNode node) {
        // The node itself counts, so a mailbox category node matches; reaching the top without a
        // match, or starting from null, gives false.
        while (node != null) {
            if (node.isExchangeMailboxCategoryNode()) {
                return true;
            }
            node = (RestoreTreeNode) node.getParent();
        } // while(node != null)

        // If we get here we didn't hit the right kind of parent
        return false;

    }

    public boolean isRSG() {
        return isRSG;
    }

    public void setRSG(boolean rsg) {
        isRSG = rsg;
    }

    // returns whether an Exchange mailbox is selected
    @Override
    public boolean isExchangeMailboxSelected() {
        return isExchangeMailboxSelected;
    }

    @Override
    public void setExchangeMailboxSelected(boolean mailServerSelected) {
        isExchangeMailboxSelected = mailServerSelected;
    }

}// RestoreTree
