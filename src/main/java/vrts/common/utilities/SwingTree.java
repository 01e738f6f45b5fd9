package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A scrolled tree of CommonTreeNodes (usually SwingTreeNodes), which may have several nodes at
 * the top. Listeners get an ItemEvent for each node selected or deselected, and a
 * CommonTreeItemEvent (id 703, SELECTED on expansion, DESELECTED on collapse) for each node
 * expanded or collapsed.
 */
public class SwingTree extends JPanel implements ItemSelectable {

    /**
     * The id of the CommonTreeItemEvents sent on expansion and collapse.
     */
    private static final int EXPANSION_EVENT = 703;

    /**
     * 1 puts a node after its sibling, 3 before it.
     */
    private static final int INSERT_AFTER = 1;
    private static final int INSERT_BEFORE = 3;

    /**
     * The tree model's root, above the nodes at the top; never shown.
     */
    private final Object hiddenRoot_ = new Object();
    private final Vector topNodes_ = new Vector();
    private final EventListenerList modelListeners_ = new EventListenerList();
    private ItemListener itemListeners_ = null;

    protected CommonTree tree;
    private final JScrollPane scrollPane_;

    public SwingTree() {
        this(null);
    }

    /**
     * @param renderer draws the nodes; null for the default
     */
    public SwingTree(DefaultTreeCellRenderer renderer) {
        super(new BorderLayout());
        tree = new CommonTree(new Model());
        if (renderer != null) {
            tree.setCellRenderer(renderer);
        }
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                handleTreeSelection(e);
            }
        });
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent e) {
                fireExpansion(e, ItemEvent.SELECTED);
            }

            public void treeCollapsed(TreeExpansionEvent e) {
                fireExpansion(e, ItemEvent.DESELECTED);
            }
        });
        scrollPane_ = new JScrollPane(tree);
        add(scrollPane_, BorderLayout.CENTER);
    }

    /**
     * Called on each selection change; by default tells the item listeners.
     */
    protected void handleTreeSelection(TreeSelectionEvent e) {
        sendTreeSelectionEvent(e);
    }

    /**
     * Tells the item listeners which nodes the selection change deselected, then which it
     * selected.
     */
    protected void sendTreeSelectionEvent(TreeSelectionEvent e) {
        TreePath[] paths = e.getPaths();
        for (int pass = 0; pass < 2; pass++) {
            boolean added = pass == 1;
            for (int i = 0; i < paths.length; i++) {
                if (e.isAddedPath(paths[i]) == added) {
                    fireItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, paths[i].getLastPathComponent(),
                            added ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
                }
            }
        }
    }

    private void fireExpansion(TreeExpansionEvent e, int stateChange) {
        fireItemEvent(new CommonTreeItemEvent(this, EXPANSION_EVENT, e.getPath().getLastPathComponent(), stateChange));
    }

    private void fireItemEvent(ItemEvent event) {
        ItemListener listeners = itemListeners_;
        if (listeners != null) {
            listeners.itemStateChanged(event);
        }
    }

    public void addItemListener(ItemListener listener) {
        itemListeners_ = AWTEventMulticaster.add(itemListeners_, listener);
    }

    public void removeItemListener(ItemListener listener) {
        itemListeners_ = AWTEventMulticaster.remove(itemListeners_, listener);
    }

    /**
     * The selected nodes.
     */
    public Object[] getSelectedObjects() {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null) {
            return null;
        }
        Object[] nodes = new Object[paths.length];
        for (int i = 0; i < paths.length; i++) {
            nodes[i] = paths[i].getLastPathComponent();
        }
        return nodes;
    }

    /**
     * The tree itself, e.g. for key bindings.
     */
    public CommonTree getRealTree() {
        return tree;
    }

    public void setUI(TreeUI ui) {
        tree.setUI(ui);
    }

    public void setBackground(Color color) {
        super.setBackground(color);
        if (tree != null) {
            tree.setBackground(color);
            scrollPane_.getViewport().setBackground(color);
        }
    }

    /**
     * Shows title in a bar above the tree.
     */
    public void addTreeTitleBar(String title) {
        JLabel bar = new JLabel(title);
        bar.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(2, 4, 2, 4)));
        add(bar, BorderLayout.NORTH);
        revalidate();
    }

    /**
     * Listens to the mouse on the tree itself; its events are in the tree's coordinates.
     */
    public void addRawMouseListener(MouseListener listener) {
        tree.addMouseListener(listener);
    }

    /**
     * The first node at the top of the tree; null for an empty tree.
     */
    public CommonTreeNode getRoot() {
        return topNodes_.isEmpty() ? null : (CommonTreeNode) topNodes_.firstElement();
    }

    CommonTreeNode getTopNodeAfter(CommonTreeNode node) {
        int index = topNodes_.indexOf(node);
        return (index < 0 || index + 1 >= topNodes_.size()) ? null : (CommonTreeNode) topNodes_.elementAt(index + 1);
    }

    /**
     * Adds node after the nodes at the top of the tree.
     */
    public void add(CommonTreeNode node) {
        insertAt(null, node, topNodes_.size());
    }

    /**
     * Adds child after the other children of parent.
     */
    public void add(CommonTreeNode parent, CommonTreeNode child) {
        insertAt(parent, child, parent.getChildCount());
    }

    /**
     * Puts node after (where 1) or before (where 3) sibling, under sibling's parent.
     */
    public void insert(CommonTreeNode node, CommonTreeNode sibling, int where) {
        if (where != INSERT_AFTER && where != INSERT_BEFORE) {
            throw new IllegalArgumentException("insert position " + where);
        }
        CommonTreeNode parent = sibling.getParent();
        int index = parent == null ? topNodes_.indexOf(sibling) : parent.getIndex(sibling);
        if (index < 0) {
            throw new IllegalArgumentException("sibling is not in the tree");
        }
        insertAt(parent, node, where == INSERT_AFTER ? index + 1 : index);
    }

    private void insertAt(CommonTreeNode parent, CommonTreeNode node, int index) {
        node.setTree(this);
        if (parent == null) {
            topNodes_.insertElementAt(node, index);
        } else {
            parent.insertChild(node, index);
        }
        fireModelEvent(0, new TreeModelEvent(this, pathTo(parent), new int[] { index }, new Object[] { node }));
    }

    /**
     * Takes node, with its children, out of the tree.
     */
    public void remove(CommonTreeNode node) {
        CommonTreeNode parent = node.getParent();
        int index = parent == null ? topNodes_.indexOf(node) : parent.getIndex(node);
        if (index < 0) {
            return;
        }
        TreePath parentPath = pathTo(parent);
        if (parent == null) {
            topNodes_.removeElementAt(index);
        } else {
            parent.removeChild(node);
        }
        fireModelEvent(1, new TreeModelEvent(this, parentPath, new int[] { index }, new Object[] { node }));
    }

    /**
     * Repaints node after its text, image or state changed.
     */
    public void notifyNodeChanged(CommonTreeNode node) {
        CommonTreeNode parent = node.getParent();
        int index = parent == null ? topNodes_.indexOf(node) : parent.getIndex(node);
        if (index >= 0) {
            fireModelEvent(2, new TreeModelEvent(this, pathTo(parent), new int[] { index }, new Object[] { node }));
        }
    }

    /**
     * Lays node out again after its children, or whether it has any, changed.
     */
    void notifyNodeStructureChanged(CommonTreeNode node) {
        if (node.getTree() == this && isInTree(node)) {
            fireModelEvent(3, new TreeModelEvent(this, pathTo(node)));
        }
    }

    private boolean isInTree(CommonTreeNode node) {
        CommonTreeNode top = node;
        while (top.getParent() != null) {
            top = top.getParent();
        }
        return topNodes_.contains(top);
    }

    /**
     * 0 inserted, 1 removed, 2 changed, 3 structure changed.
     */
    private void fireModelEvent(int kind, TreeModelEvent event) {
        Object[] listeners = modelListeners_.getListenerList();
        for (int i = listeners.length - 1; i >= 0; i -= 2) {
            TreeModelListener listener = (TreeModelListener) listeners[i];
            switch (kind) {
            case 0:
                listener.treeNodesInserted(event);
                break;
            case 1:
                listener.treeNodesRemoved(event);
                break;
            case 2:
                listener.treeNodesChanged(event);
                break;
            default:
                listener.treeStructureChanged(event);
            }
        }
    }

    /**
     * The path from the hidden root to node; the hidden root alone for null.
     */
    private TreePath pathTo(CommonTreeNode node) {
        Vector nodes = new Vector();
        for (CommonTreeNode n = node; n != null; n = n.getParent()) {
            nodes.insertElementAt(n, 0);
        }
        nodes.insertElementAt(hiddenRoot_, 0);
        return new TreePath(nodes.toArray());
    }

    /**
     * The selected node; the first of them when several are selected, null when none is.
     */
    public CommonTreeNode getSelectedNode() {
        TreePath path = tree.getSelectionPath();
        return path == null ? null : (CommonTreeNode) path.getLastPathComponent();
    }

    public void selectNode(CommonTreeNode node) {
        TreePath path = pathTo(node);
        tree.setSelectionPath(path);
        tree.scrollPathToVisible(path);
    }

    public void clearNodeSelection() {
        tree.clearSelection();
    }

    public void expandNode(CommonTreeNode node) {
        tree.expandPath(pathTo(node));
    }

    /**
     * The node whose row is at (x, y) in the tree's coordinates; null when there is none.
     */
    public Object getNodeAtPoint(int x, int y) {
        TreePath path = tree.getPathForLocation(x, y);
        return path == null ? null : path.getLastPathComponent();
    }

    /**
     * The bounds of the node's row the mouse event is on; null when it is on none.
     */
    public Rectangle getBoundsForLocation(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        return path == null ? null : tree.getPathBounds(path);
    }

    /**
     * The SwingTree's nodes as a TreeModel for its tree.
     */
    private class Model implements TreeModel {

        public Object getRoot() {
            return hiddenRoot_;
        }

        public Object getChild(Object parent, int index) {
            return parent == hiddenRoot_ ? topNodes_.elementAt(index) : ((CommonTreeNode) parent).getChildAt(index);
        }

        public int getChildCount(Object parent) {
            return parent == hiddenRoot_ ? topNodes_.size() : ((CommonTreeNode) parent).getChildCount();
        }

        public boolean isLeaf(Object node) {
            return node != hiddenRoot_ && ((CommonTreeNode) node).isLeaf();
        }

        public void valueForPathChanged(TreePath path, Object newValue) {
            ((CommonTreeNode) path.getLastPathComponent()).setText(String.valueOf(newValue));
            notifyNodeChanged((CommonTreeNode) path.getLastPathComponent());
        }

        public int getIndexOfChild(Object parent, Object child) {
            if (parent == null || child == null) {
                return -1;
            }
            return parent == hiddenRoot_ ? topNodes_.indexOf(child) : ((CommonTreeNode) parent).getIndex((CommonTreeNode) child);
        }

        public void addTreeModelListener(TreeModelListener listener) {
            modelListeners_.add(TreeModelListener.class, listener);
        }

        public void removeTreeModelListener(TreeModelListener listener) {
            modelListeners_.remove(TreeModelListener.class, listener);
        }
    }
}
