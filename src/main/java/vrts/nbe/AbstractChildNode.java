/*
 * A tree node that sits under a parent node and hands its display, printing, export and activation
 * work to its AbstractChildNodeManager. Its menu bar, toolbar and popup menu come from the parent.
 * When the node is selected, it marks itself selected in the manager and then sends action 2 to
 * the parent. An AbstractParentNode answers that action by resetting its menus and toolbar.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractChildNodeManager;

public abstract class AbstractChildNode
    extends NBEObject
    implements Exportable, PrintCapable, Troubleshooter.NotSupported
{
    /**
     * No method here checks this for null, so a null manager makes every delegating call throw
     * NullPointerException.
     */
    AbstractChildNodeManager m_manager = null;

    public AbstractChildNode(UIArgumentSupplier argumentSupplier, AbstractChildNodeManager manager)
    {
	super(argumentSupplier);
	m_manager = manager;
    }

    public boolean isPrintCapable()
    {
	return true;
    }

    public boolean isExportable()
    {
	return true;
    }

    /**
     * Only action 1 is handled here; any other value does nothing.
     */
    public void doAction(int whatAction)
    {
	// 1: node selected; the parent is then told that the status changed (2)
	if (whatAction == 1)
	{
	    m_manager.setNodeSelected();
	    // Needs a non-null parent_, which is dereferenced directly.
	    parent_.doAction(2);
	}
    }

    public JMenuBar getAppMenuBar()
    {
	return parent_.getAppMenuBar();
    }

    public JToolBar getAppToolBar()
    {
	return parent_.getAppToolBar();
    }

    public CommonPopupMenu getPopupMenu()
    {
	return parent_.getPopupMenu();
    }

    public Component getDisplayComponent()
    {
	// Clears the parent's current selection before marking this node, so only one node stays
	// selected; a parent of any other type skips the clearing.
	if (parent_ instanceof AbstractParentNode)
	{
	    ((AbstractParentNode)parent_).clearNodeSelection();
	}
	m_manager.setNodeSelected();
	return m_manager.getDisplayComponent();
    }

    public Transferable getTransferable()
    {
	return m_manager.getTransferable();
    }

    public DocFlavor getDocFlavor()
    {
	return m_manager.getDocFlavor();
    }

    public Object getPrintData(PageFormat page)
    {
	return m_manager.getPrintData(page);
    }

    public AbstractChildNodeManager getChildNodeManager()
    {
	return m_manager;
    }

    public void activate(boolean iconified)
    {
	m_manager.activated(iconified);
    }

    public void deactivate(boolean iconified)
    {
	m_manager.deactivated(iconified);
    }

}
