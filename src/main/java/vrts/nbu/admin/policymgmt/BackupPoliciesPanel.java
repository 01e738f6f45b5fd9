/*
 * Shows one server's backup policies: a JTree on the left over a TreeModel that filters the policy
 * model's nodes, a detail panel on the right that shows the table of the selected tree node, and a
 * status line at the bottom. load runs the first read on a SwingWorker and then calls attach,
 * which registers this panel as model listener and property listener before the shared manager is
 * asked to load the model. The model's state property drives the busy cursor and the status text.
 * Every model event is merged into one deferred reloadTree that rebuilds the tree and restores
 * expansion and selection by node names. Operations are OperationAdapter objects kept in adapters_
 * and shared by the menu bar, the tool bar and both shortcut menus; updateActions enables each one
 * from the operation set of its target node's class, and getOperationNodes picks that target from
 * the table rows or the tree node according to tableHasFocus_.
 */
package vrts.nbu.admin.policymgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMenu;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.policymgmt.common.DefaultOperationContext;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.OperationFactory;
import vrts.nbu.admin.policymgmt.common.adapter.ChangeAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.DeleteAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InsertAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.InstallSoftwareAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewBackupSelectionAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewClientAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewPolicyAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.NewScheduleAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationAdapter;
import vrts.nbu.admin.policymgmt.common.adapter.OperationConsumer;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OperationDelegate;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ViewTreeLeafNode;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * The view of the policies of one master server: on the left the tree of the server's policies
 * (the summary of all policies, then each policy with its attributes, schedules, clients and
 * backup selections), on the right the table of the node selected in the tree. The operations of
 * the menus, the tool bar and the shortcut menus act on the rows selected in the table, or on the
 * tree node when the table has no selection; BackupPoliciesManager carries them out.
 */
public class BackupPoliciesPanel extends JPanel
    implements BackupPoliciesView, BackupPoliciesMessageLogger, OperationConsumer,
               BackupPoliciesDetailPanel.MenuActionSource, BackupPoliciesModelListener,
               ActionTarget, ExportSelectionProvider
{
    public static int DEBUG_LEVEL = 16;

    /** Property fired when the tree selection changes; the detail panel shows its table. */
    public static final String SELECTED_TREE_NODE = "selectedTreeNode";

    /**
     * Gives the frame for dialogs and is handed to the manager for reading resources and for live
     * update.
     */
    private final UIArgumentSupplier supplier_;
    /**
     * The shared manager loads the model, runs activate and deactivate, and is also returned as
     * this panel's OperationDelegate.
     */
    private final BackupPoliciesManager manager_ = BackupPoliciesManager.sharedInstance();
    /**
     * Stays null until the first load succeeds; refresh checks it to choose between a first load
     * and a reload.
     */
    private DefaultPolicyResources resources_ = null;
    /**
     * Taken from the resources in attach. While it is null the tree root is null and updateActions
     * leaves every operation disabled.
     */
    private BackupPoliciesModel model_ = null;

    /**
     * The tree model reads model_ on each call rather than holding nodes, so it can be created
     * before any model exists; it must be declared before tree_, which is built from it.
     */
    private final PolicyTreeModel treeModel_ = new PolicyTreeModel();
    private final JTree tree_ = new JTree(treeModel_);
    private BackupPoliciesDetailPanel detailPanel_ = null;
    private final JLabel status_ = new JLabel(" ");
    /**
     * The node last reported by the tree. It decides the detail table (through SELECTED_TREE_NODE)
     * and is the operation target when the table is not used.
     */
    private BackupPolicyNode selectedTreeNode_ = null;
    /**
     * Set by the detail panel's item and focus events; cleared by tree focus, a tree popup and
     * each tree selection change. getOperationNodes reads it to choose rows or the tree node.
     */
    private boolean tableHasFocus_ = false;
    /**
     * True from the moment a deferred reload is queued until that reload starts; it merges a burst
     * of model events into one rebuild.
     */
    private boolean refreshPending_ = false;
    /**
     * Guards load against a second start; it is cleared again only when the load fails, so a
     * failed load can be retried.
     */
    private boolean loadStarted_ = false;

    private final FindDelegatingAction findAction_ = new FindDelegatingAction();
    private final SortDelegatingAction sortAction_ = new SortDelegatingAction();
    private final FilterDelegatingAction filterAction_ = new FilterDelegatingAction();
    private final ColumnLayoutDelegatingAction columnLayoutAction_ = new ColumnLayoutDelegatingAction();
    private PrintAction printAction_;
    private ExportAction exportAction_;

    /**
     * Holds every adapter in creation order; updateActions walks this list, so an adapter not
     * added through add is never enabled.
     */
    private final List adapters_ = new ArrayList();
    private OperationAdapter newPolicy_, newSchedule_, newClient_, newSelection_, new_, change_, delete_,
        insert_, copy_, refresh_, activate_, deactivate_, manualBackup_, install_;

    private JMenuBar menuBar_ = null;
    private JToolBar toolBar_ = null;

    public BackupPoliciesPanel(UIArgumentSupplier supplier)
    {
        supplier_ = supplier;
        setLayout(new BorderLayout());
        // Print and export take this panel as the provider; getTarget and getExportSelection both
        // hand back the detail panel.
        printAction_ = new PrintAction(this, null);
        exportAction_ = new ExportAction(this, null);
        // Adapters must exist before the menus, the popups and the final updateActions use them.
        createAdapters();

        tree_.setRootVisible(true);
        tree_.setShowsRootHandles(true);
        // With single selection the new lead path is the only selected path, so the listener below
        // reads just the lead.
        tree_.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree_.setCellRenderer(new PolicyTreeRenderer());
        tree_.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                TreePath path = e.getNewLeadSelectionPath();
                // A cleared selection gives a null path, and the selected node becomes null.
                setSelectedTreeNode(path == null ? null : (BackupPolicyNode) path.getLastPathComponent());
            }
        });
        tree_.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                // Focus on the tree makes operations act on the tree node again.
                tableHasFocus_ = false;
                updateActions();
            }
        });
        tree_.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                maybePopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                maybePopup(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                // A double click on a leaf node runs Change; runOnSelection skips it when Change
                // is disabled for that node.
                if (e.getClickCount() == 2 && !e.isPopupTrigger() && selectedTreeNode_ instanceof ViewTreeLeafNode)
                    runOnSelection(OperationKey.CHANGE, change_);
            }

            // Some platforms report the popup trigger on press and others on release, so both
            // handlers call this and it returns for any non-trigger event.
            private void maybePopup(MouseEvent e)
            {
                if (!e.isPopupTrigger())
                    return;
                TreePath path = tree_.getPathForLocation(e.getX(), e.getY());
                // A right click on a row selects that row first, so the popup acts on it; a click
                // on empty space keeps the current selection.
                if (path != null)
                    tree_.setSelectionPath(path);
                // The flag is cleared before updateActions so the popup's items are enabled for
                // the tree node, not for leftover table rows.
                tableHasFocus_ = false;
                updateActions();
                createPopup().show(tree_, e.getX(), e.getY());
            }
        });

        JPanel right = new JPanel(new BorderLayout());
        try
        {
            // If the detail panel cannot be built, the catch shows the exception text in its place
            // and detailPanel_ stays null; getOperationNodes, reloadTree, print and export all
            // meet that null.
            detailPanel_ = new BackupPoliciesDetailPanel(this, this);
            detailPanel_.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent e)
                {
                    // An item event from the detail panel means its table selection changed, so
                    // operations now act on the selected rows.
                    tableHasFocus_ = true;
                    updateActions();
                    // An item event with ID 702 also runs Change on the current selection, if
                    // Change is enabled.
                    if (e.getID() == 702)
                        runOnSelection(OperationKey.CHANGE, change_);
                }
            });
            detailPanel_.setViewFocusChangeListener(new FocusAdapter()
            {
                public void focusGained(FocusEvent e)
                {
                    tableHasFocus_ = true;
                    updateActions();
                }
            });
            right.add(detailPanel_, BorderLayout.CENTER);
        }
        catch (Exception e)
        {
            Debug.println(e);
            right.add(new JLabel(e.toString()), BorderLayout.CENTER);
        }

        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree_), right);
        // The divider starts 240 pixels from the left, and a quarter of any later width change
        // goes to the tree side.
        split.setDividerLocation(240);
        split.setResizeWeight(0.25);
        add(split, BorderLayout.CENTER);
        status_.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
        add(status_, BorderLayout.SOUTH);
        // No model exists yet, so this pass disables every adapter: Refresh needs a model and New
        // Policy needs a loaded one.
        updateActions();
    }

    // ------------------------------------------------------------------------------------------
    // Loading
    // ------------------------------------------------------------------------------------------

    /**
     * Reads the server's policy resources and policies the first time the view is shown.
     */
    public void load()
    {
        // Only the first call starts work; calls during a load, or after a successful one, return
        // at once.
        if (loadStarted_)
            return;
        loadStarted_ = true;
        setStatus(LocalizedString.LOADING_POLICIES_MSG);
        showBusy(true);
        new SwingWorker("policies-view-load")
        {
            // Exceptions are returned as the worker's value instead of being thrown, so finished
            // can tell success from failure by the value's type.
            public Object construct()
            {
                try
                {
                    return manager_.getPolicyResources(supplier_);
                }
                catch (Exception e)
                {
                    return e;
                }
            }

            public void finished()
            {
                showBusy(false);
                Object value = getValue();
                if (value instanceof DefaultPolicyResources)
                {
                    // attach runs before loadModel so this panel already listens to the model and
                    // its state property when loading begins.
                    attach((DefaultPolicyResources) value);
                    manager_.loadModel(resources_, BackupPoliciesPanel.this, false);
                }
                else
                {
                    // Clearing the guard lets a later load or refresh try again.
                    loadStarted_ = false;
                    // A Throwable gives its message; any other value goes through String.valueOf,
                    // so a null value reads "null".
                    String msg = (value instanceof Throwable) ? ((Throwable) value).getMessage() : String.valueOf(value);
                    setStatus(Util.format(LocalizedString.LOAD_POLICIES_FAILED_MSG, new Object[] { msg }));
                    // A server exception is also shown in an error dialog, after being turned into
                    // a PortalException that carries its error code and message.
                    if (value instanceof vrts.common.server.ServerException)
                    {
                        vrts.common.server.ServerException se = (vrts.common.server.ServerException) value;
                        logPortalException(new PortalException(se.getErrorCode(), new String[] { se.getErrorMsg() }));
                    }
                }
            }
        }.start();
    }

    /** Reloads every policy of the server. */
    public void refresh()
    {
        // Before any successful load this starts one, which does nothing while a load is already
        // running; after that the manager reloads with its flag set to true.
        if (resources_ == null)
            load();
        else
            manager_.loadModel(resources_, this, true);
    }

    private void attach(DefaultPolicyResources res)
    {
        resources_ = res;
        // Stops the previous model's events from rebuilding this tree once a new model is
        // attached.
        if (model_ != null)
            model_.removeModelListener(this);
        model_ = res.getPolicyModel();
        model_.addModelListener(this);
        model_.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                if (BackupPoliciesModel.MODEL_STATE_PROPERTY.equals(evt.getPropertyName()))
                    modelStateChanged(((Integer) evt.getNewValue()).intValue());
            }
        });
        // The root moves from null (or from an old model) to the new model's root, so the whole
        // tree is announced as changed.
        treeModel_.fireStructureChanged();
        // Row 0 is the root, so the detail panel starts with the table of the root node.
        tree_.setSelectionRow(0);
    }

    private void modelStateChanged(int state)
    {
        // Pending shows the busy cursor and the loading text; loaded shows the policy count and
        // server name; failed shows the failure text with the server name. Any other state only
        // refreshes the actions.
        switch (state)
        {
            case BackupPoliciesModel.MODEL_LOAD_PENDING:
                setStatus(LocalizedString.LOADING_POLICIES_MSG);
                showBusy(true);
                break;
            case BackupPoliciesModel.MODEL_LOADED:
                showBusy(false);
                setStatus(Util.format(LocalizedString.POLICIES_LOADED_MSG,
                    new Object[] { new Integer(policyCount()), resources_.getServerName() }));
                break;
            case BackupPoliciesModel.MODEL_LOAD_FAILED:
                showBusy(false);
                setStatus(Util.format(LocalizedString.LOAD_POLICIES_FAILED_MSG, new Object[] { resources_.getServerName() }));
                break;
            default:
                break;
        }
        // Most operations depend on the model being loaded, so each state change rechecks every
        // adapter.
        updateActions();
    }

    /**
     * Counts only the root's direct children that are ClassNode; other child kinds are skipped.
     * For example, children [ClassNode, other, ClassNode] give 2, and a missing model or root
     * gives 0.
     */
    private int policyCount()
    {
        ClassCollection root = (model_ == null) ? null : model_.getRootNode();
        if (root == null)
            return 0;
        int n = 0;
        BackupPolicyNode[] children = root.getChildren();
        for (int i = 0; i < children.length; i++)
            if (children[i] instanceof ClassNode)
                n++;
        return n;
    }

    public DefaultPolicyResources getPolicyResources()
    {
        return resources_;
    }

    public BackupPoliciesModel getModel()
    {
        return model_;
    }

    public JTree getTree()
    {
        return tree_;
    }

    public BackupPoliciesDetailPanel getDetailPanel()
    {
        return detailPanel_;
    }

    // ------------------------------------------------------------------------------------------
    // Tree selection and the detail panel
    // ------------------------------------------------------------------------------------------

    void setSelectedTreeNode(BackupPolicyNode node)
    {
        Object old = selectedTreeNode_;
        selectedTreeNode_ = node;
        tableHasFocus_ = false;
        // Property listeners, such as the detail panel, switch their table on this event. Its old
        // value is the previous node.
        firePropertyChange(SELECTED_TREE_NODE, old, node);
        updateActions();
    }

    public Object getSelectedTreeNode()
    {
        return selectedTreeNode_;
    }

    /** The selected tree node as the chooser of the detail table. */
    public DetailPanelTableSelector getTableSelector()
    {
        // Null when the selected node does not choose a table itself, and also when nothing is
        // selected.
        return (selectedTreeNode_ instanceof DetailPanelTableSelector) ? (DetailPanelTableSelector) selectedTreeNode_ : null;
    }

    /** The selected tree node as the rows of the detail table. */
    public PolicyTableRowCollection getRowCollection()
    {
        // Null when the selected node does not supply table rows itself.
        return (selectedTreeNode_ instanceof PolicyTableRowCollection) ? (PolicyTableRowCollection) selectedTreeNode_ : null;
    }

    // ------------------------------------------------------------------------------------------
    // Model events: the tree and the table follow the model
    // ------------------------------------------------------------------------------------------

    private void modelEvent()
    {
        // Only the first event of a burst queues a reload; the rest return here. For example, five
        // events fired during one operation cause a single rebuild.
        if (refreshPending_)
            return;
        refreshPending_ = true;
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // The flag is cleared before the rebuild, so events raised during reloadTree queue
                // one more pass instead of being lost.
                refreshPending_ = false;
                reloadTree();
                // the count of the status line follows policies added and deleted
                if (model_ != null && model_.isModelLoaded() && resources_ != null)
                    setStatus(Util.format(LocalizedString.POLICIES_LOADED_MSG,
                        new Object[] { new Integer(policyCount()), resources_.getServerName() }));
            }
        });
    }

    /**
     * Re-reads the tree from the model, keeping the expanded branches and the selection (by the
     * names along their paths) where the nodes still exist.
     */
    void reloadTree()
    {
        List expanded = new ArrayList();
        // Collects the expanded paths under the root. With no root, a placeholder path is used,
        // and the null enumeration it can give is handled by the loop test.
        Enumeration e = tree_.getExpandedDescendants(new TreePath(treeModel_.getRoot() == null ? "" : treeModel_.getRoot()));
        while (e != null && e.hasMoreElements())
            expanded.add(names((TreePath) e.nextElement()));
        TreePath selected = tree_.getSelectionPath();
        List selectedNames = (selected == null) ? null : names(selected);
        // Kept so the code below can tell whether the selection lands on the same node object.
        Object oldSelection = selectedTreeNode_;

        treeModel_.fireStructureChanged();
        for (int i = 0; i < expanded.size(); i++)
        {
            TreePath p = find((List) expanded.get(i));
            if (p != null)
                tree_.expandPath(p);
        }
        // When nothing was expanded before (such as right after the first load), the root is
        // opened so the policies show.
        if (treeModel_.getRoot() != null && tree_.getRowCount() > 0 && expanded.isEmpty())
            tree_.expandRow(0);
        // find returns the deepest prefix that still matches, so if a selected schedule's
        // collection is gone its policy is selected instead. If nothing matches, the root is
        // selected.
        TreePath p = (selectedNames == null) ? null : find(selectedNames);
        if (p == null && treeModel_.getRoot() != null)
            p = new TreePath(treeModel_.getRoot());
        if (p != null)
        {
            tree_.setSelectionPath(p);
            // Selecting a path equal to the current one raises no tree selection event, so the
            // property is fired again by hand. The old value is null so firePropertyChange does
            // not drop it as unchanged, and the detail panel rebuilds from the refreshed node.
            if (p.getLastPathComponent() == oldSelection)
                firePropertyChange(SELECTED_TREE_NODE, null, oldSelection);
        }
        if (detailPanel_ != null)
            detailPanel_.refresh();
        updateActions();
    }

    /**
     * Keys each node on the path by its class name and its toString text. Two siblings of the same
     * class with equal text give equal keys, and find then takes the first of them.
     */
    private static List names(TreePath path)
    {
        List names = new ArrayList();
        Object[] nodes = path.getPath();
        for (int i = 0; i < nodes.length; i++)
            names.add(nodes[i].getClass().getName() + ":" + nodes[i].toString());
        return names;
    }

    /**
     * Walks down from the root, matching one key per level among the tree model's children. If the
     * root's key differs, the result is null. It stops at the first key with no match and returns
     * the path found so far; for example, the keys [root, PolicyA, Schedules] with PolicyA deleted
     * give the path [root].
     */
    private TreePath find(List names)
    {
        Object root = treeModel_.getRoot();
        if (root == null || names.isEmpty() || !names.get(0).equals(root.getClass().getName() + ":" + root))
            return null;
        TreePath path = new TreePath(root);
        Object current = root;
        for (int i = 1; i < names.size(); i++)
        {
            Object next = null;
            int n = treeModel_.getChildCount(current);
            for (int j = 0; j < n && next == null; j++)
            {
                Object child = treeModel_.getChild(current, j);
                if (names.get(i).equals(child.getClass().getName() + ":" + child))
                    next = child;
            }
            if (next == null)
                return path;
            path = path.pathByAddingChild(next);
            current = next;
        }
        return path;
    }

    /**
     * Every model listener method below ignores its event and queues a full tree rebuild through
     * modelEvent.
     */
    public void setRoot(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void nodeStructureChanged(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void nodesChanged(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void compositeNodeAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void classNodeAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void attributesNodeAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void scheduleCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void fileCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void clientCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void endNodesAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void oracleInstanceCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void oracleInstanceGroupCollectionAdded(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void parentNodesInserted(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void endNodesInserted(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void parentNodesRemoved(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void endNodesRemoved(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    public void nodeChildrenRemoved(BackupPoliciesModelEvent event)
    {
        modelEvent();
    }

    /**
     * The policies tree: the model's nodes that have children of their own (not the rows of the
     * tables); the tab nodes of a policy and the summary collections are its leaves.
     */
    class PolicyTreeModel implements TreeModel
    {
        /**
         * Holds the JTree's own model listeners, which fireStructureChanged calls.
         */
        private final EventListenerList listeners_ = new EventListenerList();

        public Object getRoot()
        {
            // A null root before attach makes the JTree show nothing.
            return (model_ == null) ? null : model_.getRootNode();
        }

        /**
         * The list is rebuilt from the node's child vector on each call. Leaf-type nodes report no
         * children. Only parent nodes that are not end nodes are kept, so table rows never appear
         * in the tree.
         */
        private List children(Object parent)
        {
            List list = new ArrayList();
            if (parent instanceof ViewTreeLeafNode || !(parent instanceof BackupPolicyParentNode))
                return list;
            Vector all = ((BackupPolicyParentNode) parent).getChildVector();
            for (int i = 0; i < all.size(); i++)
            {
                Object child = all.elementAt(i);
                if (child instanceof BackupPolicyParentNode && !(child instanceof BackupPolicyEndNode))
                    list.add(child);
            }
            return list;
        }

        public Object getChild(Object parent, int index)
        {
            // An index outside the filtered list throws IndexOutOfBoundsException from the
            // ArrayList.
            return children(parent).get(index);
        }

        public int getChildCount(Object parent)
        {
            return children(parent).size();
        }

        /**
         * A node is a leaf only by its type, whatever children it has.
         */
        public boolean isLeaf(Object node)
        {
            return node instanceof ViewTreeLeafNode;
        }

        /**
         * Tree cells are not edited here, so a changed value is ignored.
         */
        public void valueForPathChanged(TreePath path, Object newValue)
        {
        }

        public int getIndexOfChild(Object parent, Object child)
        {
            // Returns -1 when the child is not among the filtered children.
            return children(parent).indexOf(child);
        }

        public void addTreeModelListener(TreeModelListener l)
        {
            listeners_.add(TreeModelListener.class, l);
        }

        public void removeTreeModelListener(TreeModelListener l)
        {
            listeners_.remove(TreeModelListener.class, l);
        }

        void fireStructureChanged()
        {
            Object root = getRoot();
            // The event's path is the root alone, which tells the JTree to rebuild everything
            // below it; with no model the path is null.
            TreeModelEvent event = new TreeModelEvent(this, root == null ? null : new Object[] { root });
            TreeModelListener[] ls = listeners_.getListeners(TreeModelListener.class);
            // Listeners are called from last added to first, which is the usual Swing order for
            // EventListenerList.
            for (int i = ls.length - 1; i >= 0; i--)
                ls[i].treeStructureChanged(event);
        }
    }

    /** Tree cells: the node's own small icon and name; the root reads "All Policies". */
    class PolicyTreeRenderer extends DefaultTreeCellRenderer
    {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus)
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            // The root collection shows the localized tree title instead of its own text.
            if (value instanceof ClassCollection)
            {
                setText(LocalizedString.TREE_TITLE);
            }
            if (value instanceof BackupPolicyNode)
            {
                Icon icon = ((BackupPolicyNode) value).getSmallIcon();
                // An icon 1 pixel wide or narrower is ignored, and the default icon set by super
                // is kept.
                if (icon != null && icon.getIconWidth() > 1)
                    setIcon(icon);
            }
            return this;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Operations
    // ------------------------------------------------------------------------------------------

    private void createAdapters()
    {
        // Each add both registers the adapter for updateActions and returns it for its field.
        newPolicy_ = add(new NewPolicyAdapter(this));
        newSchedule_ = add(new NewScheduleAdapter(this));
        newClient_ = add(new NewClientAdapter(this));
        newSelection_ = add(new NewBackupSelectionAdapter(this));
        new_ = add(new NewAdapter(this));
        change_ = add(new ChangeAdapter(this));
        delete_ = add(new DeleteAdapter(this));
        insert_ = add(new InsertAdapter(this));
        install_ = add(new InstallSoftwareAdapter(this));
        // The five adapters defined here are stock OperationAdapters with their own
        // processCommand; each reads its targets through getOperationNodes of this panel.
        copy_ = add(new OperationAdapter(LocalizedString.MENU_COPYTO, OperationKey.COPYTO, this)
        {
            protected void processCommand(ActionEvent e)
            {
                BackupPolicyNode[] nodes = getOperationNodes(e, OperationKey.COPYTO);
                // Copy is sent to the first node with the whole selection, so that node's type
                // decides how every selected node is copied.
                if (nodes != null && nodes.length > 0)
                    nodes[0].copy(getOperationDelegate(), nodes, getView());
            }
        });
        refresh_ = add(new OperationAdapter(LocalizedString.MENU_REFRESH, OperationKey.REFRESH, this)
        {
            protected void processCommand(ActionEvent e)
            {
                // Runs the same refresh as a direct call, so before the first load it starts one.
                refresh();
            }
        });
        activate_ = add(new OperationAdapter(LocalizedString.MENU_ACTIVATE, OperationKey.ACTIVATE, this)
        {
            protected void processCommand(ActionEvent e)
            {
                BackupPolicyNode[] nodes = getOperationNodes(e, OperationKey.ACTIVATE);
                // Activate and deactivate go straight to the manager, with this panel as the view
                // for messages and refresh.
                if (nodes != null && nodes.length > 0)
                    manager_.activateNode(nodes, BackupPoliciesPanel.this);
            }
        });
        deactivate_ = add(new OperationAdapter(LocalizedString.MENU_DEACTIVATE, OperationKey.DEACTIVATE, this)
        {
            protected void processCommand(ActionEvent e)
            {
                BackupPolicyNode[] nodes = getOperationNodes(e, OperationKey.DEACTIVATE);
                if (nodes != null && nodes.length > 0)
                    manager_.deactivateNode(nodes, BackupPoliciesPanel.this);
            }
        });
        manualBackup_ = add(new OperationAdapter(LocalizedString.MENU_MANUAL_BACKUP, OperationKey.MANUAL_BACKUP, this)
        {
            protected void processCommand(ActionEvent e)
            {
                BackupPolicyNode[] nodes = getOperationNodes(e, OperationKey.MANUAL_BACKUP);
                // Like copy, manual backup is sent to the first node along with the whole
                // selection.
                if (nodes != null && nodes.length > 0)
                    nodes[0].manualBackup(getOperationDelegate(), nodes, getView());
            }
        });
    }

    private OperationAdapter add(OperationAdapter adapter)
    {
        adapters_.add(adapter);
        return adapter;
    }

    /**
     * Acts like choosing the item from a menu: a disabled or missing adapter does nothing, and the
     * command string is the key's text.
     */
    private void runOnSelection(OperationKey key, OperationAdapter adapter)
    {
        if (adapter != null && adapter.isEnabled())
            adapter.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(key)));
    }

    /**
     * The nodes an operation acts on: the selected table rows, or the selected tree node when the
     * table has no selection (or did not have the focus last).
     */
    public BackupPolicyNode[] getOperationNodes(ActionEvent evt, OperationKey key)
    {
        // Table rows count only while the table had the last focus or item event; otherwise the
        // tree node is used even if rows are still selected.
        if (tableHasFocus_ && detailPanel_ != null)
        {
            Object[] rows = detailPanel_.getSelectedObjects();
            if (rows != null && rows.length > 0)
            {
                ArrayList nodes = new ArrayList();
                // Rows that are not policy nodes are dropped; if none remain, the tree node is
                // used instead.
                for (int i = 0; i < rows.length; i++)
                    if (rows[i] instanceof BackupPolicyNode)
                        nodes.add(rows[i]);
                if (!nodes.isEmpty())
                    return (BackupPolicyNode[]) nodes.toArray(new BackupPolicyNode[nodes.size()]);
            }
        }
        // Never returns null: with no tree selection the result is an empty array, which
        // updateActions treats as disabled. The event and the key do not affect the result.
        return (selectedTreeNode_ == null) ? new BackupPolicyNode[0] : new BackupPolicyNode[] { selectedTreeNode_ };
    }

    public OperationDelegate getOperationDelegate()
    {
        return manager_;
    }

    public BackupPoliciesView getView()
    {
        return this;
    }

    public void processOperationPropertyChangeEvent(PropertyChangeEvent evt, OperationKey key, Action origin)
    {
        // Any property change of any operation rechecks all adapters, not just the one that
        // changed.
        updateActions();
    }

    /**
     * Enables each operation as the operation set of the class of its target node allows (the
     * same rule the policy dialog's tables use).
     */
    void updateActions()
    {
        // Refresh needs only an attached model; New Policy needs a loaded model whatever is
        // selected. Every other key also needs a target node and an operation set registered for
        // the first node's class.
        boolean loaded = (model_ != null && model_.isModelLoaded());
        for (int i = 0; i < adapters_.size(); i++)
        {
            OperationAdapter adapter = (OperationAdapter) adapters_.get(i);
            OperationKey key = adapter.getOperationKey();
            boolean enabled = false;
            if (key == OperationKey.REFRESH)
            {
                enabled = (model_ != null);
            }
            else if (key == OperationKey.NEW_POLICY)
            {
                enabled = loaded;
            }
            else if (loaded)
            {
                BackupPolicyNode[] nodes = getOperationNodes(null, key);
                if (nodes.length > 0)
                {
                    OperationSet set = OperationFactory.getSharedOperationSetMap().get(nodes[0].getClass());
                    if (set != null)
                    {
                        // New and Browse-and-add act inside the first node, so it is the context's
                        // parent; other keys act on the node itself, so its parent is used. For
                        // example, Delete on a selected schedule row gets that schedule's parent
                        // as context parent.
                        DefaultOperationContext context = (key == OperationKey.NEW || key == OperationKey.BROWSE_N_ADD)
                            ? new DefaultOperationContext(nodes, nodes[0])
                            : new DefaultOperationContext(nodes, nodes[0].getParent());
                        try
                        {
                            enabled = set.operationEnabled(key, context);
                        }
                        catch (RuntimeException e)
                        {
                            // A runtime failure in the rule disables the operation instead of
                            // escaping from a focus or model listener.
                            enabled = false;
                        }
                    }
                }
            }
            adapter.setEnabled(enabled);
        }
        // Print and export keep their own enable rule and are only asked to recheck it here.
        printAction_.updateEnabledState();
        exportAction_.updateEnabledState();
    }

    // ------------------------------------------------------------------------------------------
    // Menus and tool bar
    // ------------------------------------------------------------------------------------------

    /** The menu bar of the policies view (the console adds its File and Help menus). */
    public JMenuBar getMenuBar()
    {
        // Built once on first call; its items share the adapter objects, so later updateActions
        // calls keep their enabled states current.
        if (menuBar_ == null)
        {
            menuBar_ = new JMenuBar();
            JVMenu edit = label(new JVMenu(LocalizedString.MENU_EDIT));
            JVMenu newMenu = label(new JVMenu(vrts.nbu.admin.LocalizedConstants.MN_New));
            newMenu.add(label(new JMenuItem(newPolicy_)));
            newMenu.add(label(new JMenuItem(newSchedule_)));
            newMenu.add(label(new JMenuItem(newClient_)));
            newMenu.add(label(new JMenuItem(newSelection_)));
            edit.add(newMenu);
            edit.add(label(new JMenuItem(change_)));
            edit.add(label(new JMenuItem(insert_)));
            edit.add(label(new JMenuItem(copy_)));
            edit.add(label(new JMenuItem(delete_)));
            edit.addSeparator();
            edit.add(label(new JMenuItem(printAction_)));
            edit.add(label(new JMenuItem(exportAction_)));
            menuBar_.add(edit);

            JVMenu view = label(new JVMenu(LocalizedString.MENU_VIEW));
            view.add(label(new JMenuItem(refresh_)));
            view.addSeparator();
            view.add(label(new JMenuItem(findAction_)));
            view.add(label(new JMenuItem(sortAction_)));
            view.add(label(new JMenuItem(filterAction_)));
            view.add(label(new JMenuItem(columnLayoutAction_)));
            menuBar_.add(view);

            JVMenu actions = label(new JVMenu(LocalizedString.MENU_ACTIONS));
            actions.add(label(new JMenuItem(manualBackup_)));
            actions.add(label(new JMenuItem(activate_)));
            actions.add(label(new JMenuItem(deactivate_)));
            actions.addSeparator();
            actions.add(label(new JMenuItem(install_)));
            // Live update is a plain item with a listener rather than an adapter, so updateActions
            // never disables it.
            JMenuItem liveUpdate = label(new JMenuItem(LocalizedString.MENU_LIVEUPDATE));
            liveUpdate.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    manager_.showLiveUpdatePolicies(supplier_);
                }
            });
            actions.add(liveUpdate);
            menuBar_.add(actions);
        }
        return menuBar_;
    }

    public JToolBar getToolBar()
    {
        // Built once. The buttons share the adapters with the menus, so they follow the same
        // enabled state.
        if (toolBar_ == null)
        {
            toolBar_ = new JToolBar();
            toolBar_.setFloatable(false);
            label(toolBar_.add(newPolicy_));
            label(toolBar_.add(change_));
            label(toolBar_.add(copy_));
            label(toolBar_.add(delete_));
            toolBar_.addSeparator();
            label(toolBar_.add(refresh_));
            label(toolBar_.add(manualBackup_));
        }
        return toolBar_;
    }

    /**
     * Menu and button texts are written "Text|M" or "Text|M|accelerator": the text is shown, the
     * character after the first bar becomes the mnemonic and what follows the second bar the
     * accelerator of a menu item.
     */
    static <T extends AbstractButton> T label(T button)
    {
        // Adding an Action to a tool bar makes a button that hides its text; this turns the text
        // back on and sets it to the action's name, which may still hold bars and is parsed below.
        if (!(button instanceof JMenuItem) && button.getAction() != null)
        {
            // tool bar buttons show their names (their images are plain)
            button.setHideActionText(false);
            button.setText((String) button.getAction().getValue(Action.NAME));
        }
        String text = button.getText();
        // Text without a bar (or with no text) is left exactly as it is.
        if (text == null || text.indexOf('|') < 0)
            return button;
        // For example, "New Policy|N|ctrl N" gives the text "New Policy", the mnemonic 'N' and the
        // accelerator KeyStroke.getKeyStroke("ctrl N"). split drops empty trailing parts, so
        // "Delete|" leaves only the text.
        String[] parts = text.split("\\|");
        button.setText(parts[0]);
        // A mnemonic is set only when the part after the first bar is exactly one character.
        if (parts.length > 1 && parts[1].length() == 1)
            button.setMnemonic(parts[1].charAt(0));
        // Menus themselves cannot take accelerators, so only plain menu items get one, and an
        // accelerator string that KeyStroke cannot parse returns null and is skipped.
        if (parts.length > 2 && button instanceof JMenuItem && !(button instanceof javax.swing.JMenu))
        {
            KeyStroke stroke = KeyStroke.getKeyStroke(parts[2]);
            if (stroke != null)
                ((JMenuItem) button).setAccelerator(stroke);
        }
        // Tool bar buttons also get their text as a tooltip.
        if (!(button instanceof JMenuItem))
            button.setToolTipText(parts[0]);
        return button;
    }

    /** The shortcut menu of a tree node. */
    JPopupMenu createPopup()
    {
        // A new menu is built on each popup, so labels are parsed again each time; its items act
        // on the tree node because maybePopup clears the table flag first.
        JPopupMenu popup = new JPopupMenu();
        popup.add(label(new JMenuItem(newPolicy_)));
        popup.add(label(new JMenuItem(new_)));
        popup.add(label(new JMenuItem(change_)));
        popup.add(label(new JMenuItem(copy_)));
        popup.add(label(new JMenuItem(delete_)));
        popup.addSeparator();
        popup.add(label(new JMenuItem(activate_)));
        popup.add(label(new JMenuItem(deactivate_)));
        popup.add(label(new JMenuItem(manualBackup_)));
        popup.addSeparator();
        popup.add(label(new JMenuItem(refresh_)));
        return popup;
    }

    /** The shortcut menu items of the detail tables. */
    public Object[] getTablePopupObjects()
    {
        // Unlike the tree popup, this list leaves out New Policy and Refresh and adds Insert,
        // Install, Print and Export, with null entries between its groups.
        return new Object[] { new_, change_, insert_, copy_, delete_, null, activate_, deactivate_, manualBackup_,
            install_, null, printAction_, exportAction_ };
    }

    public ColumnLayoutDelegatingAction getColumnLayoutDelegatingAction()
    {
        return columnLayoutAction_;
    }

    public SortDelegatingAction getSortDelegatingAction()
    {
        return sortAction_;
    }

    public FindDelegatingAction getFindDelegatingAction()
    {
        return findAction_;
    }

    public FilterDelegatingAction getFilterDelegatingAction()
    {
        return filterAction_;
    }

    /** Print works on the displayed detail table. */
    public Object getTarget()
    {
        // Null when the detail panel could not be built.
        return detailPanel_;
    }

    /** Export works on the displayed detail table. */
    public Object getExportSelection()
    {
        return detailPanel_;
    }

    // ------------------------------------------------------------------------------------------
    // BackupPoliciesView and message logging
    // ------------------------------------------------------------------------------------------

    public Frame getFrame()
    {
        return supplier_.getFrame();
    }

    public Window getParentWindow()
    {
        Window w = SwingUtilities.getWindowAncestor(this);
        // Falls back to the supplier's frame while this panel is not yet in a window, so error
        // dialogs still have an owner.
        return (w != null) ? w : supplier_.getFrame();
    }

    /**
     * The policy wizard selects and expands the policy it made from its worker thread; the tree,
     * and the detail table that follows its selection, change on the event thread.
     */
    public void selectNode(final ViewTreeNode node)
    {
        // The tree work is handed to the manager's runOnEventThread; a node that is not in this
        // tree leaves the selection unchanged.
        BackupPoliciesManager.runOnEventThread(new Runnable()
        {
            public void run()
            {
                TreePath path = pathTo(node);
                if (path != null)
                {
                    tree_.setSelectionPath(path);
                    tree_.scrollPathToVisible(path);
                }
            }
        });
    }

    public void expandNode(final ViewTreeNode node)
    {
        BackupPoliciesManager.runOnEventThread(new Runnable()
        {
            public void run()
            {
                TreePath path = pathTo(node);
                // Unknown nodes, or nodes from a replaced model, are ignored here as well.
                if (path != null)
                    tree_.expandPath(path);
            }
        });
    }

    private TreePath pathTo(Object node)
    {
        // Builds the path by climbing parents from the node to the top. It is used only when the
        // topmost ancestor is the very object that is the current root; otherwise the result is
        // null.
        if (!(node instanceof BackupPolicyNode))
            return null;
        ArrayList chain = new ArrayList();
        for (BackupPolicyNode n = (BackupPolicyNode) node; n != null; n = n.getParent())
            chain.add(0, n);
        if (chain.isEmpty() || chain.get(0) != treeModel_.getRoot())
            return null;
        return new TreePath(chain.toArray());
    }

    public UIArgumentSupplier getUIArgumentSupplier()
    {
        return supplier_;
    }

    public BackupPoliciesMessageLogger getMessageLogger()
    {
        return this;
    }

    public void showBusy(boolean busy)
    {
        // Changes the cursor of this panel only, not of the whole window.
        setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor());
    }

    public void logThrowable(Throwable th)
    {
        ErrorDisplayUtil.handleException(th, this);
    }

    public void logPortalException(PortalException pe)
    {
        // The status line and the dialog both show the exception's message together with its
        // status code.
        String msg = Util.format(LocalizedString.EXIT_STATUS_FMT,
            new Object[] { pe.getMessage(), new Integer(pe.getStatusCode()) });
        setStatus(msg);
        ErrorDisplayUtil.showErrorMessage(getParentWindow(), msg, LocalizedString.DIALOG_TITLE);
    }

    public void logMessage(int messageType, String message)
    {
        // Every message goes to the status line; only messages of type ERROR_MESSAGE also open a
        // dialog.
        setStatus(message);
        if (messageType == ERROR_MESSAGE)
            ErrorDisplayUtil.showErrorMessage(getParentWindow(), message, LocalizedString.DIALOG_TITLE);
    }

    void setStatus(String text)
    {
        // Empty or null text becomes a single space, the same value the label starts with, so the
        // status line never collapses to zero height.
        status_.setText((text == null || text.length() == 0) ? " " : text);
    }

    public String getStatusText()
    {
        return status_.getText();
    }
}
