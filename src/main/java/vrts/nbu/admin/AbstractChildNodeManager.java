/*
 * A base for the manager of a child tree node. It hands its toolbar and menu enable state to the
 * parent node manager that is set on it, and it tracks whether this node is the one currently
 * selected. activated and deactivated flip that flag and ask the subclass to reset its widgets,
 * and deactivation clears row selection first. The menu bar, toolbar and refreshDisplay are final
 * and do nothing here. A child only supplies arrays of buttons and menu items, which the parent
 * merges into its own shared bars.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseMgmt;

public abstract class AbstractChildNodeManager extends CommonBaseMgmt {
    protected AbstractParentNodeManager m_parentNodeManager;
    protected boolean m_currentlySelectedNode;

    public AbstractChildNodeManager(UIArgumentSupplier parent) {
        super(parent);
        m_currentlySelectedNode = false;
    }

    /**
     * The action the node runs for a command of its menu items; null when doAction handles it.
     */
    public CommonAbstractAction getActionObject(String command) {
        return null;
    }

    /**
     * A menu item made with a command runs the node's action for that command, else doAction.
     */
    public void actionPerformed(ActionEvent e) {
        // A null action command skips the lookup, so getActionObject is never called with null.
        // When no action is found, the base class handles the event instead.
        CommonAbstractAction action = (e.getActionCommand() == null) ? null : getActionObject(e.getActionCommand());
        if (action != null) {
            action.actionPerformed(e);
        } else {
            super.actionPerformed(e);
        }
    }

    public void setParentNodeManager(AbstractParentNodeManager parent) {
        m_parentNodeManager = parent;
    }

    /**
     * The enable setters forward to the parent, which owns the shared New, Change and Delete
     * widgets. Until setParentNodeManager has run they do nothing.
     */
    public void setNewEnabled(boolean enabled) {
        if (m_parentNodeManager != null) {
            m_parentNodeManager.setNewEnabled(enabled);
        }
    }

    public void setChangeEnabled(boolean enabled) {
        if (m_parentNodeManager != null) {
            m_parentNodeManager.setChangeEnabled(enabled);
        }
    }

    public void setDeleteEnabled(boolean enabled) {
        if (m_parentNodeManager != null) {
            m_parentNodeManager.setDeleteEnabled(enabled);
        }
    }

    public void setNodeSelected() {
        m_currentlySelectedNode = true;
    }

    public void clearNodeSelected() {
        m_currentlySelectedNode = false;
    }

    public abstract Component getDisplayComponent();

    public abstract Transferable getTransferable();

    public abstract DocFlavor getDocFlavor();

    public abstract Object getPrintData(PageFormat pForm);

    public abstract void resetMenuAndToolbarWidgets(boolean isRefresh);

    public abstract CommonMenuItem[] getActionMenuNewEntries();

    public JVMenu[] getActionSubMenuEntries() {
        return null;
    }

    public CommonMenuItem[] getActionMenuEntries() {
        return null;
    }

    /**
     * Final and always null, so a child cannot supply its own bar. Its entries appear only through
     * the parent's createMenuBar, which collects getActionMenuEntries and getActionSubMenuEntries
     * from each child.
     */
    public final JMenuBar getMenuBar() {
        return null;
    }

    public CommonImageButton[] getToolBarButtons() {
        return null;
    }

    public final JToolBar getToolBar() {
        return null;
    }

    /**
     * Passes true to resetMenuAndToolbarWidgets whatever isRefresh is, while deactivated always
     * passes false.
     */
    public void activated(boolean isRefresh) {
        m_currentlySelectedNode = true;
        resetMenuAndToolbarWidgets(true);
    }

    public void deactivated(boolean isRefresh) {
        m_currentlySelectedNode = false;
        // Rows are cleared before the widgets are reset, so the reset runs with this node already
        // marked unselected and no rows selected.
        deSelectAllRows();
        resetMenuAndToolbarWidgets(false);
    }

    public final void refreshDisplay(BitSet refreshBits, boolean uiFrameworkRefresh, boolean bindDataNow) {
    }

    public abstract void deSelectAllRows();

    public boolean isCurrentlySelectedNode() {
        return m_currentlySelectedNode;
    }

    public void initDelegations(JVMultiViewPane mDIPanel) {
        // Needs setParentNodeManager to have run first; with no parent this throws a
        // NullPointerException.
        m_parentNodeManager.initDelegations(mDIPanel);
    }

    public abstract void doNewAction();

    public abstract void doChangeAction();

    public abstract void doDeleteAction();

    public abstract void doRefreshAction();

    public abstract CommonPopupMenu getTreePopupMenu();
}
