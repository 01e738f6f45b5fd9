/*
 * Extends JTree with a cell renderer, mouse, selection, expansion and key listeners, all wired in
 * the constructor. Three flags set through the public setters are read by those listeners each
 * time an event arrives, so changing a flag affects later clicks, selections and collapses. A
 * double left-click on a row or Enter with a selection reaches fireActionPerformed, which notifies
 * the ActionListeners stored in the JComponent listenerList. The node helpers turn a
 * DefaultMutableTreeNode into a TreePath from its parent chain and then call the matching JTree
 * method.
 */
package vrts.common.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.tree.EnabledStateTreeValue;

/**
 * The console's tree. Nodes (or their user objects) that are IconProviders show their own small
 * icon, and EnabledStateTreeValue nodes can be drawn disabled. Double-click or Enter on a node is
 * reported to the action listeners.
 */
public class JVTree extends JTree {

    /**
     * Name that links the Enter keystroke in the input map to its entry in the action map.
     */
    private static final String ENTER_ACTION = "JVTree.enter";

    /**
     * Each flag is read by a listener at event time, not when it is set.
     */
    private boolean autoExpandNode_ = false;
    private boolean rightClickSelection_ = false;
    private boolean rootCollapsible_ = true;

    public JVTree(TreeModel model) {
        super(model);
        setCellRenderer(new NodeRenderer());
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Selection changes only when the press lands on a row; a right-click on empty
                // space (null path) keeps the current selection.
                if (rightClickSelection_ && SwingUtilities.isRightMouseButton(e)) {
                    TreePath path = getPathForLocation(e.getX(), e.getY());
                    if (path != null) {
                        setSelectionPath(path);
                    }
                }
            }

            public void mouseClicked(MouseEvent e) {
                // A double-click outside any row fires nothing. JTree's own double-click expand
                // toggle still runs alongside this.
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)
                        && getPathForLocation(e.getX(), e.getY()) != null) {
                    fireActionPerformed();
                }
            }
        });
        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                // The new lead path is null when the selection is cleared, so clearing never tries
                // to expand.
                if (autoExpandNode_ && e.getNewLeadSelectionPath() != null) {
                    expandPath(e.getNewLeadSelectionPath());
                }
            }
        });
        addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) {
            }

            public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException {
                // A path count of 1 is the root itself, so only collapsing the root is vetoed; any
                // deeper node still collapses normally.
                if (!rootCollapsible_ && e.getPath().getPathCount() == 1) {
                    throw new ExpandVetoException(e);
                }
            }
        });
        // WHEN_FOCUSED means Enter reaches this action only while the tree itself has the focus.
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ENTER_ACTION);
        getActionMap().put(ENTER_ACTION, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Enter with nothing selected is ignored, so listeners can expect a selection.
                if (getSelectionPath() != null) {
                    fireActionPerformed();
                }
            }
        });
    }

    public void addActionListener(ActionListener listener) {
        // listenerList is inherited from JComponent; adding the same listener twice makes it
        // receive each event twice.
        listenerList.add(ActionListener.class, listener);
    }

    private void fireActionPerformed() {
        // The command string is empty and the source is the tree, so listeners must ask the tree,
        // for example getSelectedObject, for the node.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
        ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].actionPerformed(event);
        }
    }

    /**
     * Read from the current model each time, so it follows a later setModel.
     */
    public Object getRoot() {
        return getModel().getRoot();
    }

    /**
     * Selects the node and scrolls it into view.
     */
    public void setSelectedNode(DefaultMutableTreeNode node) {
        // The path comes from the node's own parent chain, so it matches a shown row only if that
        // chain is the one the model shows.
        TreePath path = new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
    }

    /**
     * Returns the same value as getSelectedObject: the node itself, not its user object, or null
     * when nothing is selected.
     */
    public Object getSelectedTreeNode() {
        return getLastSelectedPathComponent();
    }

    public Object getSelectedObject() {
        return getLastSelectedPathComponent();
    }

    public void expandNode(DefaultMutableTreeNode node) {
        expandPath(new TreePath(node.getPath()));
    }

    public boolean isExpanded(DefaultMutableTreeNode node) {
        return isExpanded(new TreePath(node.getPath()));
    }

    /**
     * When on, selecting a node also expands it.
     */
    public void setAutoExpandNode(boolean autoExpand) {
        autoExpandNode_ = autoExpand;
    }

    /**
     * When on, the right mouse button selects the node under it, as the left one does.
     */
    public void setEnabledRightClickSelection(boolean enabled) {
        rightClickSelection_ = enabled;
    }

    /**
     * When off, the root stays expanded.
     */
    public void setRootCollapsible(boolean collapsible) {
        // Turning this off does not expand a root that is already collapsed; it only vetoes later
        // collapses.
        rootCollapsible_ = collapsible;
    }

    /**
     * Shows the icons that nodes supply, and disabled nodes greyed.
     */
    private static class NodeRenderer extends DefaultTreeCellRenderer {
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                      boolean expanded, boolean leaf, int row, boolean focus) {
            // The default renderer first sets the text, colours and leaf or folder icon; the lines
            // below then override only the icon and enabled state.
            super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, focus);
            Object source = value;
            // The node itself is checked first, and its user object only when the node is not an
            // IconProvider.
            if (!(source instanceof IconProvider) && value instanceof DefaultMutableTreeNode) {
                source = ((DefaultMutableTreeNode) value).getUserObject();
            }
            if (source instanceof IconProvider) {
                Icon icon = ((IconProvider) source).getSmallIcon();
                // A null small icon keeps the default leaf or folder icon.
                if (icon != null) {
                    setIcon(icon);
                }
            }
            // Only the value itself is checked here, not its user object.
            if (value instanceof EnabledStateTreeValue && !((EnabledStateTreeValue) value).isEnabled()) {
                setEnabled(false);
                setDisabledIcon(((EnabledStateTreeValue) value).getSmallDisabledIcon());
            } else {
                // The one renderer component is reused for every row, so the enabled state must be
                // reset here or a disabled row would grey the rows drawn after it.
                setEnabled(tree.isEnabled());
            }
            return this;
        }
    }
}
