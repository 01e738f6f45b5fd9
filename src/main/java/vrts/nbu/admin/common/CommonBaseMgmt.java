package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

/**
 * Base of the administration views. The view is the panel itself (getPanel): its content is set
 * with addToMainPanel, and a busy bar shows under it while data loads. Menu items and tool bar
 * buttons made with a command string report it to actionPerformed, which hands it to doAction;
 * those made with an action run the action.
 */
public abstract class CommonBaseMgmt extends BaseMgmt implements BaseMgmtInterface, ActionListener {

    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    protected UIArgumentSupplier argumentSupplier_;

    /**
     * The tree node that shows this view; null when it was not given.
     */
    protected UIObject uiObject_;

    /**
     * Built by the subclass on the first getToolBar / getMenuBar.
     */
    protected JToolBar toolbar_ = null;
    protected JMenuBar menubar_ = null;

    protected Cursor defaultCursor_ = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    protected Cursor waitCursor_ = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    protected String debugHeader_ = "common.CommonBaseMgmt-> ";

    /**
     * True between showBusyAnimation and hideBusyAnimation.
     */
    protected boolean busyShowing_ = false;

    private JPanel content_ = null;

    public CommonBaseMgmt(UIArgumentSupplier argumentSupplier) {
        this(argumentSupplier, null);
    }

    public CommonBaseMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        super();
        argumentSupplier_ = argumentSupplier;
        uiObject_ = uiObject;
    }

    public Frame getFrame() {
        return argumentSupplier_.getFrame();
    }

    /**
     * The panel that shows this view.
     */
    public JPanel getPanel() {
        return this;
    }

    /**
     * Shows panel as the view's content.
     */
    public void addToMainPanel(JPanel panel) {
        content_ = panel;
        setContent(panel);
    }

    /**
     * Export data of the view: the rows of its table when its content is a table pane, else
     * null (nothing to export).
     */
    public Transferable getTransferable() {
        return (content_ instanceof JVMultiViewPane) ? ((JVMultiViewPane) content_).getTransferable() : null;
    }

    public DocFlavor getDocFlavor() {
        return (content_ instanceof JVMultiViewPane) ? ((JVMultiViewPane) content_).getDocFlavor() : null;
    }

    public Object getPrintData(PageFormat pageFormat) {
        return (content_ instanceof JVMultiViewPane) ? ((JVMultiViewPane) content_).getPrintData(pageFormat) : null;
    }

    public void showBusyAnimation() {
        busyShowing_ = true;
        super.showBusyAnimation();
    }

    public void hideBusyAnimation() {
        busyShowing_ = false;
        super.hideBusyAnimation();
    }

    /**
     * Sets the wait or the default cursor on the window of the view.
     */
    public void setWaitCursor(boolean wait) {
        Util.setFrameCursor(wait ? waitCursor_ : defaultCursor_, getFrame());
    }

    /**
     * As setWaitCursor, on the window of the view and on the window of comp (e.g. a dialog).
     */
    public void setWaitCursor(boolean wait, Component comp) {
        setWaitCursor(wait);
        if (comp != null) {
            Util.setFrameCursor(wait ? waitCursor_ : defaultCursor_, comp);
        }
    }

    /**
     * A menu item that reports command to actionPerformed.
     */
    public CommonMenuItem createMenuItem(String command, String text, URL iconURL) {
        CommonMenuItem item = (iconURL == null) ? new CommonMenuItem(text)
                : new CommonMenuItem(text, new ImageIcon(Util.getImage(iconURL)));
        item.setActionCommand(command);
        item.addActionListener(this);
        return item;
    }

    /**
     * A menu item that runs action and follows its enabled state.
     */
    public ActionMenuItem createMenuItem(String text, URL iconURL, CommonAbstractAction action) {
        ActionMenuItem item = createMenuItem(text, action);
        if (iconURL != null) {
            item.setIcon(new ImageIcon(Util.getImage(iconURL)));
        }
        return item;
    }

    /**
     * A tool bar button that reports command to actionPerformed.
     */
    public CommonImageButton createImageButton(String command, String toolTip, URL iconURL) {
        CommonImageButton button = (iconURL == null) ? new CommonImageButton() : new CommonImageButton(iconURL);
        button.setToolTipText(toolTip);
        button.setActionCommand(command);
        button.addActionListener(this);
        return button;
    }

    /**
     * A tool bar button that runs action and follows its enabled state.
     */
    public ActionImageButton createImageButton(String toolTip, URL iconURL, CommonAbstractAction action) {
        return createImageButton(iconURL, action, toolTip);
    }

    /**
     * Hands the command of a menu item or button made by this view to doAction.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        debugPrint("actionPerformed(): " + command);
        if (command != null) {
            doAction(command);
        }
    }

    /**
     * Runs the view's command ("new", "change", "delete", "refresh", ...).
     */
    protected abstract void doAction(String command);

    /**
     * Fills or updates the view when its node is shown; by default brings the menu and tool bar
     * state up to date.
     */
    public void initializeView() {
        resetMenuAndToolbarWidgets(false);
    }

    public abstract void refreshDisplay(BitSet changed, boolean useCached, boolean showDialog);

    /**
     * Enables the view's menu items and tool bar buttons as the selection allows.
     */
    protected abstract void resetMenuAndToolbarWidgets(boolean isRefresh);

    public abstract JMenuBar getMenuBar();

    public abstract JToolBar getToolBar();

    /**
     * The view's shortcut menu; views without one return null, and none is shown.
     */
    public CommonPopupMenu getPopupMenu() {
        return null;
    }

    public abstract Object getSelectedObject();

    public abstract Object[] getSelectedObjects();

    /**
     * The node selected in the console's tree among this view's node and its sibling nodes: the
     * one whose view is showing; null when none of them is.
     */
    public Object getSelectedTreeObject() {
        if (uiObject_ == null || uiObject_.getParent() == null) {
            return null;
        }
        UIObject[] nodes = uiObject_.getParent().getChildren();
        for (int i = 0; i < nodes.length; i++) {
            Component view = nodes[i].getDisplayComponent();
            if (view != null && view.isShowing()) {
                return nodes[i];
            }
        }
        return null;
    }

    /**
     * The title of messages about an operation of this view: the name of its node, or the
     * frame's title when the view has no node.
     */
    public String getMessageFrameTitle(int operation) {
        debugPrint("getMessageFrameTitle(): operation " + operation);
        if (uiObject_ != null) {
            return uiObject_.getDisplayName();
        }
        Frame frame = getFrame();
        return (frame == null) ? AttentionDialog.DG_Attention : frame.getTitle();
    }

    /**
     * Shows the messages, one a line, as an error titled title.
     */
    public void displayMessageToUser(String title, String[] msgs) {
        CommonBaseDialog.displayNBUErrorMessage(getFrame(), title, 0, msgs);
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg);
    }

    protected void errorPrint(String msg) {
        Debug.println(-1, debugHeader_ + "ERROR - " + msg);
    }
}
