/*
 * Abstract panel that wraps a SwingTree drawn with a selectable-node renderer, leaving subclasses
 * to build the tree, load its data and report selected or deleted objects. Users change a node's
 * mark either by clicking its checkbox area or by pressing keypad plus or minus on the focused
 * node. Selecting a group node in the tree reloads the dialog's table for that node through the
 * argument supplier, so setArgSupplier has to be called before any item event arrives. The
 * tree-loaded and load-interrupted flags are only stored here, for callers to read.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.client.JBP.JBPTreeUI;

/**
 * This class is a JPanel that contains a selectable tree. It is a base class
 * from which to derive panel classes that show a tree of selectable nodes.
 * <p>
 */


public abstract class SelectableTreePanel extends JPanel implements CommonTreeNodeLoader, ItemListener {

    protected static Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Built once in initComponents; stays null if building it threw.
     */
    protected SwingTree tree = null;
    /**
     * Provides the table that itemStateChanged fills; TreeTableSelectableBaseDialog sets itself
     * here in its constructor.
     */
    private DialogArgumentSupplier argSupplier = null;
    private MarkSelectedListener markSelectedListener = new MarkSelectedListener();
    private UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();
    /**
     * TreeTableSelectableBaseDialog.refreshPanel calls initTree only while this is false, so it
     * avoids reloading a tree that is already loaded.
     */
    private boolean isTreeLoaded = false;
    private boolean loadInterrupted = false;

    /**
     * Creates the panel and its tree; a non-empty title is shown in a title bar
     * above the tree.
     */
    public SelectableTreePanel(String treeTitle) {
        // A null or empty title adds no title bar.
        initComponents(treeTitle);

    }

    public SwingTree getTreeObject() {
        return this.tree;
    }

    private void initComponents(String treeTitle) {
        setBackground(Color.WHITE);
        setLayout(new BorderLayout(0, 0));

        // Any exception here is printed and swallowed, so the panel can end up without a tree or
        // with one only partly wired.
        try {

            SelectableTreeNodeRenderer oRenderer = new SelectableTreeNodeRenderer();
            tree = new SwingTree(oRenderer);
            tree.setUI(new JBPTreeUI());
            tree.setBackground(Color.WHITE);
            if (treeTitle != null && !treeTitle.isEmpty()) {
                tree.addTreeTitleBar(treeTitle);
            }

            // Attach the inner classes to listen for key events
            tree.getRealTree().registerKeyboardAction(unmarkSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0), JComponent.WHEN_FOCUSED);

            // Both key bindings act only while the inner tree has focus, and they apply to the
            // currently selected node.
            tree.getRealTree().registerKeyboardAction(markSelectedListener,
                    KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0), JComponent.WHEN_FOCUSED);

            // Raw mouse presses are checked against each row's checkbox area in MyMouseAdapter.
            tree.addRawMouseListener(new MyMouseAdapter());

            // Tree selection changes come back to itemStateChanged on this panel.
            tree.addItemListener(this);
            add(tree, "Center");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void makeTree();

    public abstract void initTree();

    protected abstract void loadData(boolean showFullDisk);

    protected abstract ArrayList<? extends BaseInfo> getSelectedObjects();

    protected abstract ArrayList<? extends BaseInfo> getDeletedObjects();

    protected abstract void setSelectedObjects(ArrayList<? extends BaseInfo> list);

    /**
     * Loads nothing and reports true for any node.
     */
    public boolean loadChildren(CommonTree tree, CommonTreeNode node) {
        return true;
    }

    /**
     * Acts only when the event comes from a SwingTree whose selected node is a
     * GroupSelectableTreeNode; other nodes leave the table as it is.
     */
    public void itemStateChanged(ItemEvent event) {
        CommonTreeNode selectNode = null;
        if (event.getSource() instanceof SwingTree)
            selectNode = ((SwingTree) event.getSource()).getSelectedNode();
        String oldServerName = null;

        if (selectNode != null && selectNode instanceof GroupSelectableTreeNode) {
            GroupSelectableTreeNode oGroupSelectableTreeNode = (GroupSelectableTreeNode) selectNode;
            argSupplier.getTable().loadTable((GroupSelectableTreeNode) selectNode);
        }
    }

    private class MyMouseAdapter extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            int mouseX = e.getX();
            int mouseY = e.getY();

            GroupSelectableTreeNode sel = (GroupSelectableTreeNode) tree.getNodeAtPoint(mouseX, mouseY);
            Rectangle bounds = tree.getBoundsForLocation(e);

            if (bounds == null || sel == null)
                return;

            if (!sel.isSelectable())
                return;

            // Hit test for the checkbox: the click must lie 3 to 13 pixels right of the row's left
            // edge and within 4 pixels of its vertical midpoint. For a row with y=100 and
            // height=20 the midpoint is 110, so a click 8 pixels in at y=107 gives xDelta 8 and
            // yDelta -3, which counts as a hit.
            int boundsYMidpoint = bounds.y + (bounds.height / 2);
            int xDelta = mouseX - bounds.x;
            int yDelta = mouseY - boundsYMidpoint;

            // This is an attempt to calculate the correct position of the clicked row to
            // see if a checkbox was hit.
            if (xDelta > 2 && xDelta < 14 && yDelta >= -4 && yDelta <= 4) {

                // Toggles the mark through the node itself, with no explicit state.
                sel.selectNodeFromTree();
            }
        }
    }

    private class MarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(SelectableTableObject.SELECTED);
        }
    }

    private class UnmarkSelectedListener implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            setNodeSelection(SelectableTableObject.UNSELECTED);
        }
    }

    /**
     * Uses the tree's selected node, not a mouse position; a null or non-selectable node is
     * ignored.
     */
    private void setNodeSelection(int state) {
        GroupSelectableTreeNode n = (GroupSelectableTreeNode) (tree.getSelectedNode());

        if (n == null || !n.isSelectable())
            return;

        n.selectNodeFromTree(state);
    }

    public DialogArgumentSupplier getArgSupplier() {
        return argSupplier;
    }

    public void setArgSupplier(DialogArgumentSupplier argSupplier) {
        this.argSupplier = argSupplier;
    }

    public void setTreeLoaded(boolean isTreeLoaded) {
        this.isTreeLoaded = isTreeLoaded;
    }

    public boolean isTreeLoaded() {
        return isTreeLoaded;
    }

    /**
     * Stored flag only; nothing in this class sets or reads it.
     */
    public boolean isLoadInterrupted() {
        return loadInterrupted;
    }

    public void setLoadInterrupted(boolean loadInterrupted) {
        this.loadInterrupted = loadInterrupted;
    }

    /**
     * Passes the packet's statusCode and errorMessage fields to the two-argument overload.
     */
    public String getErrorMessage(ServerRequestPacket request) {
        return getErrorMessage(request.statusCode, request.errorMessage);
    }

    public String getErrorMessage(int statusCode, String errorMessage) {
        String text = null;

        return text;
    }

    public void showErrorDlg(String errMsg) {

        if (argSupplier != null) {

        }
    }
}
