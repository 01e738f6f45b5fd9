/*
 * Manages a parent tree node that owns one menu bar and one toolbar for itself and all its
 * children, and routes commands to whichever child is selected. setChildNodes collects each child
 * node's manager, links each one back to this parent, and drops the cached menu bar so the next
 * getMenuBar rebuilds it from the children's entries. The menu bar and toolbar are built lazily
 * and cached. Their New, Change, Delete and Refresh widgets are the ones that children toggle
 * through the enable setters. Selection is a flag on each manager: when this node's flag is set,
 * commands apply to the node itself; otherwise they go to a child whose flag is set.
 */
package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.Transferable;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;

import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.AbstractChildNode;
import vrts.nbu.admin.common.CommonBaseMgmt;

public abstract class AbstractParentNodeManager extends CommonBaseMgmt {
    /**
     * Entry i is the manager of m_childNodes[i], filled by setChildNodes; it stays null until a
     * non-null array is set.
     */
    protected AbstractChildNodeManager[] m_childNodeManagers;

    protected AbstractChildNode[] m_childNodes;
    protected JMenuBar m_menuBar;
    protected JToolBar m_toolbar;
    protected boolean m_currentlySelectedNode;
    protected CommonImageButton m_toolBarButton_NEW, m_toolBarButton_CHANGE, m_toolBarButton_DELETE,
            m_toolBarButton_REFRESH;
    protected CommonAnimateImageButton animationImage_;
    /**
     * These menu items are created only while the Edit and View menus are built, and the enable
     * setters skip them while they are still null.
     */
    private CommonMenuItem m_changeMenuItem;
    private CommonMenuItem m_deleteMenuItem;
    private CommonMenuItem m_refreshMenuItem;
    /**
     * The four delegating actions are created with the Edit and View menus. initDelegations hands
     * them to a multi-view pane, so it passes nulls if getMenuBar has not run yet.
     */
    private FindDelegatingAction findDelegatingAction_;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;
    private SortDelegatingAction sortDelegatingAction_;
    private FilterDelegatingAction filterDelegatingAction_;

    public AbstractParentNodeManager(UIArgumentSupplier parent) {
        super(parent);
        m_currentlySelectedNode = false;
    }

    public void setChildNodes(AbstractChildNode[] childNodes) {
        m_childNodes = childNodes;

        // A null array replaces m_childNodes but leaves the earlier managers and the cached menu
        // bar in place.
        if (m_childNodes != null) {
            m_childNodeManagers = new AbstractChildNodeManager[m_childNodes.length];
            for (int i = 0; i < m_childNodes.length; i++) {
                m_childNodeManagers[i] = m_childNodes[i].getChildNodeManager();
            }

            initChildNodeManagers();

            // Only the menu bar is dropped for rebuilding; a toolbar that has already been built
            // is kept as it is.
            m_menuBar = null;
        }
    }

    /**
     * When the node itself is selected, New, Change and Delete are all disabled. Otherwise the
     * selected child resets them through its parent link, and if no child is selected nothing
     * changes.
     */
    public void resetMenuAndToolbarWidgets(boolean isRefresh) {
        if (isCurrentlySelectedNode()) {
            resetDefaultToolBarButtons();
        } else {
            AbstractChildNodeManager selectedChildNode = getCurrentSelectedChildNode();
            if (selectedChildNode != null) {
                selectedChildNode.resetMenuAndToolbarWidgets(isRefresh);
            }
        }
    }

    public void clearNodeSelected() {
        m_currentlySelectedNode = false;
    }

    public void setNodeSelected() {
        m_currentlySelectedNode = true;
    }

    /**
     * Unlike clearNodeSelected, this also clears the flag of every child, so afterwards
     * getCurrentSelectedChildNode returns null.
     */
    public void clearNodeSelection() {
        clearNodeSelected();

        if (m_childNodeManagers != null) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                m_childNodeManagers[i].clearNodeSelected();
            }
        }
    }

    public void activated(boolean isRefresh) {
        m_currentlySelectedNode = true;
        // Passes false whatever isRefresh is; since the flag was just set, this always disables
        // the New, Change and Delete defaults.
        resetMenuAndToolbarWidgets(false);
    }

    public void deactivated(boolean isRefresh) {
        m_currentlySelectedNode = false;
    }

    public boolean isCurrentlySelectedNode() {
        return m_currentlySelectedNode;
    }

    public abstract Component getDisplayComponent();

    public void refreshDisplay(BitSet refreshBits, boolean uiFrameworkRefresh, boolean bindDataNow) {
    }

    /**
     * New has only a toolbar button; the Edit menu built here has no New item to toggle.
     */
    public void setNewEnabled(boolean enable) {
        if (m_toolBarButton_NEW != null) {
            m_toolBarButton_NEW.setEnabled(enable);
        }
    }

    public void setChangeEnabled(boolean enable) {
        if (m_toolBarButton_CHANGE != null) {
            m_toolBarButton_CHANGE.setEnabled(enable);
        }
        if (m_changeMenuItem != null) {
            m_changeMenuItem.setEnabled(enable);
        }
    }

    public void setDeleteEnabled(boolean enable) {
        if (m_toolBarButton_DELETE != null) {
            m_toolBarButton_DELETE.setEnabled(enable);
        }
        if (m_deleteMenuItem != null) {
            m_deleteMenuItem.setEnabled(enable);
        }
    }

    public void setRefreshEnabled(boolean enable) {
        if (m_toolBarButton_REFRESH != null) {
            m_toolBarButton_REFRESH.setEnabled(enable);
        }
        if (m_refreshMenuItem != null) {
            m_refreshMenuItem.setEnabled(enable);
        }
    }

    public Transferable getTransferable() {
        return null;
    }

    public JMenuBar getMenuBar() {
        // Built on first use. setChildNodes nulls the field so that children set later are
        // reflected in the next call.
        if (m_menuBar == null) {
            m_menuBar = createMenuBar();
        }

        return m_menuBar;
    }

    public JToolBar getToolBar() {
        if (m_toolbar == null) {
            m_toolbar = createToolBar();
        }

        return m_toolbar;
    }

    public CommonPopupMenu getPopupMenu() {
        // The node's own popup is null unless a subclass overrides getNodePopupMenu. A child's
        // popup is null when no child is selected.
        if (isCurrentlySelectedNode()) {
            return getNodePopupMenu();
        } else {
            return getCurrentSelectedChildPopupMenu();
        }
    }

    public void doAction(String itemName) {
        // With the node itself selected, only "refresh" is handled, refreshing every child; other
        // commands are ignored. Otherwise the command goes to the selected child, and is dropped
        // if there is none.
        if (isCurrentlySelectedNode()) {
            if (itemName.equals("refresh")) {
                refreshAllChildNodes();
            }
        } else {
            // Do Child Node specific action
            AbstractChildNodeManager selectedChild = getCurrentSelectedChildNode();
            if (selectedChild != null) {
                delegateToChild(selectedChild, itemName);
            }
        } /* End of else clause */
    }

    // set the multiviewpane to correspondingly delegate
    public void initDelegations(JVMultiViewPane mDIPanel) {
        // The actions exist only after getEditMenu and getViewMenuEntries have run, so this call
        // should come after getMenuBar.
        mDIPanel.delegateActions(findDelegatingAction_, columnLayoutDelegatingAction_, sortDelegatingAction_,
                filterDelegatingAction_);
    }

    protected UIObject[] getChildNodes() {
        return m_childNodes;
    }

    protected void resetDefaultToolBarButtons() {
        setNewEnabled(false);
        setChangeEnabled(false);
        setDeleteEnabled(false);
    }

    protected CommonPopupMenu getNodePopupMenu() {
        // delegate this to descendants
        return null;
    }

    protected JMenuBar createMenuBar() {
        // Menus appear as Actions, Edit, View. Building Edit and View also creates the menu items
        // and delegating actions that the enable setters and initDelegations depend on.
        JMenuBar menuBar = new JMenuBar();

        JVMenu mainMenu = new JVMenu(LocalizedConstants.MN_Actions);

        JVMenu newSubMenu = getActionsNewSubMenu();
        if (newSubMenu != null) {
            mainMenu.add(newSubMenu);
        }

        // Inside Actions, the New submenu comes first if any child offers entries, then every
        // child's submenus, then every child's plain entries, each in child array order.
        addActionSubMenus(mainMenu);
        addActionMenuEntries(mainMenu);

        menuBar.add(mainMenu);

        JVMenu editMenu = getEditMenu();
        menuBar.add(editMenu);

        JVMenu viewMenu = getViewMenuEntries();
        menuBar.add(viewMenu);

        return menuBar;
    }

    protected JVMenu getViewMenuEntries() {
        JVMenu viewMenu = new JVMenu(LocalizedConstants.MN_View);
        m_refreshMenuItem = createMenuItem("refresh", LocalizedConstants.MN_Refresh,
                LocalizedConstants.URL_Gs_Refresh);

        viewMenu.add(m_refreshMenuItem);

        /* Add column/sort/Filter items */
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        viewMenu.add(columnLayoutDelegatingAction_);
        viewMenu.add(sortDelegatingAction_);
        viewMenu.addSeparator();
        viewMenu.add(filterDelegatingAction_);

        return viewMenu;
    }

    protected JVMenu getEditMenu() {
        JVMenu editMenu = new JVMenu(LocalizedConstants.MN_Edit);

        m_changeMenuItem = createMenuItem("change", LocalizedConstants.MNe_Change,
                LocalizedConstants.URL_Gs_Change);
        editMenu.add(m_changeMenuItem);

        m_deleteMenuItem = createMenuItem("delete", LocalizedConstants.MN_Delete,
                LocalizedConstants.URL_Gs_Delete);
        editMenu.add(m_deleteMenuItem);

        // add find menu item
        findDelegatingAction_ = new FindDelegatingAction();
        editMenu.add(findDelegatingAction_);
        return editMenu;
    }

    protected JToolBar createToolBar() {
        // Button order is New, Change, Delete, then each child's buttons in child order, then
        // Refresh. All of them sit in one inner bar, with the animation panel to its right when
        // enabled.
        JToolBar toolbar = new JToolBar();
        JToolBar defToolbarButtons = getDefaultToolBar();

        // Add Node Specific Toolbar buttons
        addChildNodeToolBarButtons(defToolbarButtons);

        addRefreshButton(defToolbarButtons);

        JPanel toolBarPanel = createToolBarPanel(defToolbarButtons);

        toolbar.add(toolBarPanel);

        return toolbar;
    }

    protected JPanel createToolBarPanel(JToolBar defToolbarButtons) {
        JPanel toolBarPanel = new JPanel();
        toolBarPanel.setLayout(new GridBagLayout());

        // Weight 1.0 with horizontal fill lets the button bar take the spare width, while the
        // optional animation panel stays unstretched at the east edge.
        GUIHelper.addTo(toolBarPanel, defToolbarButtons, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 5), 1.0, 1.0);

        if (showAnimationPanel()) {
            GUIHelper.addTo(toolBarPanel, createAnimationPanel(), 1, 0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0);
        }

        return toolBarPanel;
    }

    protected void addRefreshButton(JToolBar toolbar) {
        m_toolBarButton_REFRESH = createImageButton("refresh",
                MMLocalizedConstants.TT_Refresh_Display, LocalizedConstants.URL_Gs_Refresh);
        toolbar.add(m_toolBarButton_REFRESH);
    }

    /**
     * Subclasses return true to add the animation panel. The start and stop methods check both
     * this flag and that the image exists, so before createToolBar has run they do nothing.
     */
    protected boolean showAnimationPanel() {
        return false;
    }

    public void startToolBarAnimation() {

        if (showAnimationPanel() && animationImage_ != null) {
            animationImage_.start();
        }

    }

    public void stopToolBarAnimation() {
        if (showAnimationPanel() && animationImage_ != null) {
            animationImage_.stop();
        }
    }

    protected JPanel createAnimationPanel() {
        animationImage_ = new CommonAnimateImageButton(vrts.nbu.admin.common.LocalizedConstants.GF_ActiveThreadAnim,
                "", 16, 16, 23, 5);

        JPanel animationPanel = new JPanel(new BorderLayout(8, 5));
        animationPanel.setBorder(new EtchedBorder());
        animationPanel.add(animationImage_, BorderLayout.CENTER);

        return animationPanel;
    }

    protected void addChildNodeToolBarButtons(JToolBar defToolbarButtons) {
        CommonImageButton[] childNodeToolBarButtons = null;

        // Children whose getToolBarButtons returns null, which is the child base class default,
        // add nothing.
        if (m_childNodeManagers != null && m_childNodeManagers.length > 0) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                childNodeToolBarButtons = m_childNodeManagers[i].getToolBarButtons();

                if (childNodeToolBarButtons != null) {
                    for (int j = 0; j < childNodeToolBarButtons.length; j++) {
                        defToolbarButtons.add(childNodeToolBarButtons[j]);
                    }
                }
            }
        }
    }

    protected JToolBar getDefaultToolBar() {
        JToolBar toolbarButtons = new JToolBar();
        toolbarButtons.setBorder(null);
        toolbarButtons.setRollover(true);

        m_toolBarButton_NEW = createImageButton("new", LocalizedConstants.TT_New,
                vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New);
        m_toolBarButton_CHANGE = createImageButton("change", LocalizedConstants.TT_Change,
                LocalizedConstants.URL_Gs_Change);
        m_toolBarButton_DELETE = createImageButton("delete", LocalizedConstants.TT_Delete,
                LocalizedConstants.URL_Gs_Delete);

        toolbarButtons.add(m_toolBarButton_NEW);
        toolbarButtons.add(m_toolBarButton_CHANGE);
        toolbarButtons.add(m_toolBarButton_DELETE);

        return toolbarButtons;
    }

    protected void addActionSubMenus(JVMenu menu) {
        JVMenu[] actionSubMenus = null;

        if (m_childNodeManagers != null && m_childNodeManagers.length > 0) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                actionSubMenus = m_childNodeManagers[i].getActionSubMenuEntries();

                if (actionSubMenus != null) {
                    for (int j = 0; j < actionSubMenus.length; j++) {
                        menu.add(actionSubMenus[j]);
                    }
                }
            }
        }
    }

    protected void addActionMenuEntries(JVMenu menu) {
        CommonMenuItem[] menuItems = null;

        if (m_childNodeManagers != null && m_childNodeManagers.length > 0) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                menuItems = m_childNodeManagers[i].getActionMenuEntries();

                if (menuItems != null) {
                    for (int j = 0; j < menuItems.length; j++) {
                        menu.add(menuItems[j]);
                    }
                }
            }
        }
    }

    /**
     * Gathers each child's getActionMenuNewEntries into one New submenu.
     */
    protected JVMenu getActionsNewSubMenu() {
        JVMenu menu = new JVMenu(LocalizedConstants.MN_New);

        CommonMenuItem[] menuEntries = null;

        if (m_childNodeManagers != null) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                menuEntries = m_childNodeManagers[i].getActionMenuNewEntries();

                if (menuEntries != null) {
                    for (int j = 0; j < menuEntries.length; j++) {
                        menu.add(menuEntries[j]);
                    }
                }
            }
        }

        // An empty submenu becomes null so that createMenuBar leaves the New entry out, for
        // example when there are no children or every child returns null.
        if (menu.getMenuComponentCount() == 0) {
            menu = null;
        }

        return menu;
    }

    protected CommonPopupMenu getCurrentSelectedChildPopupMenu() {
        AbstractChildNodeManager selectedNode = null;

        CommonPopupMenu selectedPopupMenu = null;

        selectedNode = getCurrentSelectedChildNode();

        if (selectedNode != null) {
            selectedPopupMenu = selectedNode.getTreePopupMenu();
        }

        return selectedPopupMenu;
    }

    protected AbstractChildNodeManager getCurrentSelectedChildNode() {
        AbstractChildNodeManager selectedNode = null;

        // Returns null when the node itself is selected or when there are no children. The loop
        // does not stop at the first match, so if several children are flagged the last one in
        // array order wins.
        if (isCurrentlySelectedNode() == true) {
            return selectedNode;
        }

        if (m_childNodeManagers == null) {
            return selectedNode;
        }

        for (int i = 0; i < m_childNodeManagers.length; i++) {
            if (m_childNodeManagers[i].isCurrentlySelectedNode() == true) {
                selectedNode = m_childNodeManagers[i];
            }
        }

        return selectedNode;
    }

    /**
     * Asks each child to run its own refresh, whether or not it is selected.
     */
    private void refreshAllChildNodes() {
        if (m_childNodeManagers != null) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                m_childNodeManagers[i].doRefreshAction();
            }
        }
    }

    private void initChildNodeManagers() {
        if (m_childNodeManagers != null) {
            for (int i = 0; i < m_childNodeManagers.length; i++) {
                m_childNodeManagers[i].setParentNodeManager(this);
            }
        }
    }

    /**
     * Maps a command to the child's matching do*Action method; any other string is only logged.
     * The strings match the first argument this class passes to createMenuItem and
     * createImageButton.
     */
    protected void delegateToChild(AbstractChildNodeManager childManager, String itemName) {
        if (itemName.equals("new")) {
            childManager.doNewAction();
        } else if (itemName.equals("change")) {
            childManager.doChangeAction();
        } else if (itemName.equals("delete")) {
            childManager.doDeleteAction();
        } else if (itemName.equals("refresh")) {
            childManager.doRefreshAction();
        } else {
            Debug.println("Couldn't Delegate" + itemName);
        }
    }

}
