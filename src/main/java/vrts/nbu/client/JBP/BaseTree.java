/*
 * Abstract panel hosting a SwingTree with a check-box renderer, a custom UI and a title bar. It
 * gives node loaders the config, file separator and frame. Error and no-files display go to the
 * BaseJBPPanel given through setPanel, and a debug line is logged when none is set. Keypad plus
 * and minus mark or unmark the selected node, and MyMouseAdapter toggles a node when a press lands
 * in its check-box area. Each path then calls the subclass's updateButtons.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNodeRenderer;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;

public abstract class BaseTree extends JPanel implements LocalizedConstants,
	ClientConstants, vrts.dbext.LocalizedConstants, BRTreeNodeArgSupplier,
	CommonTreeNodeLoader

{
    protected SwingTree tree = null;

    protected TreeListener treeListener = null;

    protected String m_fileSeparator;

    protected JBPConfig jbpConfig_ = null;

    protected String PC_LOTUS_LIB = "NbLotusNotes.dll";

    protected String[] fixedDrives = new String[] {};

    protected BaseJBPPanel panel_ = null;

    private static final String NO_PARENT_PANEL = "Cannot process error because of missing parent panel.";

    public BaseTree(JBPConfig jbpConfig)
    {
	this.setBackground(Color.white);
	this.setLayout(new BorderLayout(0, 0));

	jbpConfig_ = jbpConfig;
	m_fileSeparator = JBPConfig.getFileSeparator();

	// Any exception while building the tree is printed and swallowed, so tree stays null if
	// SwingTree creation fails.
	try
	{
	    SelectableTreeNodeRenderer renderer = new SelectableTreeNodeRenderer();
	    tree = new SwingTree(renderer);
	    tree.setUI(new JBPTreeUI());

	    tree.setBackground(java.awt.Color.white);
	    tree.addTreeTitleBar(LAB_DIRSTR);

	    // The keys are bound on the inner tree with WHEN_FOCUSED, so they act only while that tree
	    // has focus.
	    tree.getRealTree().registerKeyboardAction(
		    unmarkSelectedListener,
		    KeyStroke.getKeyStroke(KeyEvent.VK_SUBTRACT, 0),
		    JComponent.WHEN_FOCUSED);

	    tree.getRealTree().registerKeyboardAction(markSelectedListener,
		    KeyStroke.getKeyStroke(KeyEvent.VK_ADD, 0),
		    JComponent.WHEN_FOCUSED);

	    add(BorderLayout.CENTER, tree);

	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    /**
     * Reports success without loading anything; subclasses override this to fill nodes.
     */
    public boolean loadChildren(vrts.common.utilities.CommonTree tree,
	    vrts.common.utilities.CommonTreeNode node)
    {
	return true;
    }

    public JBPConfig getJBPConfig()
    {
	return jbpConfig_;
    }

    public Frame getGuiFrame()
    {
	return Util.getFrame(this);
    }

    public String getCommandString()
    {
	return "commandString";
    }

    public SwingTree getTree()
    {
	return tree;
    }

    public BaseTable getTable()
    {
	return null;
    }

    public boolean isPC()
    {
	return jbpConfig_.getPC();
    }

    public String[] getFixedDrives()
    {
	return fixedDrives;
    }

    public BaseTree getTreePanel()
    {
	return this;
    }

    public void setFocusToPreviousSelection()
    {
    }

    /**
     * Delegates to the parent panel; without one, only a debug line is written and no dialog
     * appears.
     */
    public void showNoFilesDialog()
    {
	if (getPanel() != null)
	{
	    getPanel().showNoFilesDialog();
	}
	else
	{
	    Debug.println(-1, NO_PARENT_PANEL);
	}
    }

    public void showErrorDlg(String errorMessage)
    {
	if (getPanel() != null)
	{
	    getPanel().showError(errorMessage);
	}
	else
	{
	    Debug.println(-1, NO_PARENT_PANEL);
	}
    }

    public String getErrorMessage(ServerRequestPacket returnPacket)
    {
	return getErrorMessage(returnPacket.statusCode,
		returnPacket.errorMessage);
    }

    /**
     * Returns the NO_PARENT_PANEL text instead of null when no panel is set, so callers always get
     * a message.
     */
    public String getErrorMessage(int xs, String name)
    {
	String ok = null;
	if (getPanel() != null)
	{
	    ok = getPanel().getErrorMessage(xs, name);
	}
	else
	{
	    ok = NO_PARENT_PANEL;
	}

	return ok;
    }

    public abstract void updateButtons();

    public abstract void selectNode(BRTreeNode node);

    public abstract void selectNode(BRTreeNode node, boolean changed);

    public abstract void updateNodeGoneAwol(BRTreeNode node);

    public void setPanel(BaseJBPPanel panel)
    {
	panel_ = panel;
    }

    public BaseJBPPanel getPanel()
    {
	return panel_;
    }

    /**
     * Toggles a node only when the press falls in its check-box area and the node is selectable;
     * presses elsewhere do nothing.
     */
    protected class MyMouseAdapter extends MouseAdapter
    {
	public void mousePressed(MouseEvent evt)
	{
	    int x = evt.getX();
	    int y = evt.getY();

	    BRTreeNode node = (BRTreeNode) tree.getNodeAtPoint(x, y);

	    Rectangle bounds = tree.getBoundsForLocation(evt);

	    if ((bounds == null) || (node == null))
	    {
		return;
	    }

	    if (!node.isSelectable())
	    {
		return;
	    }

	    // a click on the check box area toggles the node's selection
	    int yCenter = bounds.y + bounds.height / 2;
	    int xDiff = x - bounds.x;
	    int yDiff = y - yCenter;

	    // The hit box runs from 3 to 13 pixels right of the row's left edge and within 4 pixels of
	    // its vertical center. Example: bounds x=100, y=40, height=18 give yCenter 49. A press at
	    // (105,52) gives xDiff 5 and yDiff 3, so it toggles; a press at (115,49) gives xDiff 15
	    // and is ignored.
	    if (xDiff > 2 && xDiff < 14 && yDiff >= -4 && yDiff <= 4)
	    {
		node.selectNodeFromTree();

		updateButtons();
	    }
	}
    }

    /**
     * Acts on the tree's current selection and does nothing when no node is selected or it is not
     * selectable.
     */
    private void setNodeSelection(int selectionState)
    {
	BRTreeNode node = (BRTreeNode) tree.getSelectedNode();

	if (node == null || !node.isSelectable())
	{
	    return;
	}

	node.selectNodeFromTree(selectionState);

	updateButtons();
    }

    private class MarkSelectedListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    setNodeSelection(SelectableTableObject.SELECTED);
	}
    }

    private class UnmarkSelectedListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    setNodeSelection(SelectableTableObject.UNSELECTED);
	}
    }

    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor registers them.
     */
    MarkSelectedListener markSelectedListener = new MarkSelectedListener();

    UnmarkSelectedListener unmarkSelectedListener = new UnmarkSelectedListener();
}
