package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRDiscoveredConfigModelEvent;
import vrts.nbu.admin.icache.BMRDiscoveredConfigModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * The panel which displays the discovered configuration information
 * Container for table UI component
 * Registers as a listener for notifications from the model (portal)
 * This panel is used as a leaf or terminal node
 */

public class BMRDiscoveredConfigsPanel extends BMRBasePanel {
    /**
     * Table pane created in initTables; createUIComp and every action read it, so initTables has
     * to run before either.
     */
    private JVMultiViewPane m_mvpDiscoveredConfig;
    private DiscoveredConfigsTableModel m_discoveredConfigTableModel;
    /**
     * Latest configs from the server, replaced wholesale on each refresh or delete reply.
     */
    private Config[] m_discoveredConfigs;
    /**
     * Systems from the same reply; ShowPropertiesAction looks up the system for a config here by
     * config id.
     */
    private vrts.nbu.admin.bmr.db.System[] m_sysArray;

    private BMRClientConfigurationPortal m_bmrConfigPortal;

    private MyBMRDiscoveredConfigModelAdapter m_BMRDiscoveredConfigModelAdapter = null;

    // actions
    private DeleteDiscoveredConfigAction m_deleteDiscoveredConfigAction;
    // see: base class for m_refreshAction
    private SelectPtRAction m_prepToRestoreAction = null;
    private PtDAction m_prepDiscoverAction;

    private ShowPropertiesAction m_showPropertiesAction;
    private ExportAction m_exportAction;

    private ActionImageButton m_delConfBtn;


    /**
     * CTOR - see base class
     */
    public BMRDiscoveredConfigsPanel(UIArgumentSupplier args, UIObject handler) {
        super(args, handler);

        debugHeader_ = "bmr." + "BMRDiscoveredConfigsPanel->";

        // get the portal.
        m_bmrConfigPortal = m_serverPortal.getBMRClientConfigurationPortal();

        // add listeners
        m_BMRDiscoveredConfigModelAdapter = new MyBMRDiscoveredConfigModelAdapter();
        // The same adapter is passed to the refresh and delete requests below, so every reply and
        // every portal error comes back through it.
        m_bmrConfigPortal.addDiscoveredConfigModelListener(m_BMRDiscoveredConfigModelAdapter);
    }// ctor


    /**
     * Create this panel's UIComponent. Uncustomized UIComponent is returned to the framework.
     * 
     * @return this panel's UIComponent
     */
    protected UIComponent createUIComp() {
        // The real swing components are in the UIComponent content
        JPanel panel = new JPanel(new BorderLayout());
        // Needs the pane built by initTables; a null pane here makes the add fail.
        panel.add(m_mvpDiscoveredConfig, BorderLayout.CENTER);
        // now create ourselves the UIComponent
        m_uicComp = new UIComponent(); // param could be string to identify this panel
        m_uicComp.setContent(panel); // to tell the comp. who the panel is - render, rpt info

        return m_uicComp;
    }// createUIComp

    /**
     * Called from BMRBasePanel to register table listeners and init table related things
     */
    protected void initTables() {
        ActionListener doubleClickListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                processDoubleClick(ae);
            }
        };

        ListSelectionListener selectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
                // do nothing if the event is still adjusting the selection.
                if (!lse.getValueIsAdjusting()) {
                    // Runs only once the selection has settled, so one click updates the state
                    // once, not for each intermediate step.
                    processSelectionChanged(lse);
                    Utilities.setTableTitleString(m_mvpDiscoveredConfig,
                            LocalizedConstants.TA_BMRDiscoveredConfigs);
                }
            }
        };

        m_discoveredConfigTableModel = new DiscoveredConfigsTableModel();
        m_mvpDiscoveredConfig = new JVMultiViewPane(m_discoveredConfigTableModel);
        JVTable tb = m_mvpDiscoveredConfig.getTable();
        // Single selection: the delete and properties actions each act on exactly one selected
        // Config.
        tb.setMultipleSelectionAllowed(false);
        tb.addActionListener(doubleClickListener);
        tb.getSelectionModel().addListSelectionListener(selectionListener);
        tb.setRowSelectionAllowed(true);
        tb.setColumnSelectionAllowed(false);
        tb.setShowGrid(false);
    }// initTables


    /**
     * process a mouse double clicked on table cells
     * 
     * @param ae
     *            action event provided on double click
     */
    public void processDoubleClick(java.awt.event.ActionEvent ae) {
        // Double-click does the same as the Properties action. That action ignores its event, so
        // null is passed.
        m_showPropertiesAction.actionPerformed(null);
    }// processDoubleClick


    /*
     * The method that is called to get the resources. This overrides the one define in the parent
     * class. This just gets Discovered Configurations.
     */
    protected void getResourcesFromServer(boolean forceRefresh) {
        // initiate animation
        m_uicComp.showBusyAnimation(); // turn on busy animation
        // Asynchronous. The busy animation started above is hidden only by
        // discoveredConfigsRefreshed or portalException on the adapter.
        m_bmrConfigPortal.refreshDiscoveredConfigInfo(m_BMRDiscoveredConfigModelAdapter);
        // Immediately returns.
    }// getResourcesFromServer


    /**
     * called by Server when selected for make and show - launches action to initialize the tables
     * 
     * @return JPanel UI panel
     */
    public javax.swing.JPanel getDisplayPane() {
        JPanel jpnl = new JPanel();

        if (m_uicComp == null) {
            m_uicComp = createUIComp();
        }

        // m_uicComp is a UIComponent which is actually a javax.swing panel
        // which has been extended to store additional info, eg. nodepath
        jpnl = m_uicComp;

        // set menu state- call to super base class method..enables/disables
        createMenuBar();
        // Order matters. createMenuBar creates all the actions. createToolBar then reuses them
        // through its null checks and creates m_delConfBtn. setMenuState needs both, so reordering
        // leaves null references.
        createToolBar();
        // Initial state is computed before any data arrives, so only refresh is enabled until the
        // first reply.
        setMenuState(shouldEnable());
        // fire action to load data - contained in itemsInfo
        // just launch a thread passing in:
        // force refresh and notify
        // but rely on base classes to handle notification
        // don't duplicate code
        fireGetResourcesFromServer(true, false);

        return jpnl;
    }


    /**
     * Utility method to return the current pane
     */
    protected JVMultiViewPane getCurrentPane() {
        return m_mvpDiscoveredConfig;
    }// getCurrentPane

    protected JToolBar createToolBar() {
        // Use UIFramework to add in tool bar buttons and action associations...
        toolbar_ = new JToolBar();
        Insets insets = new Insets(0, 0, 0, 0);
        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer(toolbar_);

        // add Prepare to Restore
        if (m_prepToRestoreAction == null)
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);

        // The button is bound to the same action object as the menu item, so both share one
        // enabled state.
        ActionImageButton button_PR = BaseMgmt.createImageButton(URL_GF_PrepareToRestore, // small
                                                                                          // icon
                m_prepToRestoreAction, TT_PrepareToRestore);

        toolbar_.add(button_PR);
        button_PR.setMargin(insets);

        // add Prepare to discover
        if (m_prepDiscoverAction == null)
            m_prepDiscoverAction = new PtDAction(argumentSupplier_);

        ActionImageButton button_PD = BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, // small
                                                                                            // icon
                m_prepDiscoverAction, TT_PrepareToDiscover);

        toolbar_.add(button_PD);
        button_PD.setMargin(insets);

        // add Delete


        if (m_deleteDiscoveredConfigAction == null)
            m_deleteDiscoveredConfigAction = new DeleteDiscoveredConfigAction();

        m_delConfBtn = BaseMgmt.createImageButton(URL_Gs_Delete, // small icon
                m_deleteDiscoveredConfigAction, TT_Delete);

        toolbar_.add(m_delConfBtn);
        m_delConfBtn.setMargin(insets);

        // add Refresh
        if (m_refreshAction == null)
            m_refreshAction = new BMRBasePanel.RefreshAction();

        ActionImageButton button_refresh = BaseMgmt.createImageButton(URL_Gs_Refresh,
                                                                       m_refreshAction, TT_Refresh);

        toolbar_.add(button_refresh);
        button_refresh.setMargin(insets);

        return toolbar_;
    }



    // create the menu bar
    protected JMenuBar createMenuBar() {

        // create actions
        m_refreshAction = new BMRBasePanel.RefreshAction();
        // Each call replaces all actions with new instances. The toolbar and popup built
        // afterwards pick these up, so they must be built after this method.
        m_showPropertiesAction = new ShowPropertiesAction();
        m_deleteDiscoveredConfigAction = new DeleteDiscoveredConfigAction();
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);

        m_exportAction = new ExportAction(this, getFrame());

        // Must follow the action creation above; the popup array would otherwise hold nulls.
        configurePopupMenus();

        m_menuEdit = new CommonMenu(MN_Edit);
        m_menuAction = new CommonMenu(MN_Actions);
        m_menuView = new CommonMenu(MN_View);

        m_menuEdit.add(m_deleteDiscoveredConfigAction);

        m_menuAction.add(m_showPropertiesAction);
        m_menuAction.addSeparator();
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);

        m_menuView.add(m_refreshAction);

        menubar_ = new JMenuBar();
        menubar_.add(m_menuEdit);
        menubar_.add(m_menuAction);
        menubar_.add(m_menuView);

        return menubar_;
    }


    protected void configurePopupMenus() {
        // Size 6 matches exactly the six entries filled below; adding an entry means growing the
        // array.
        Object[] o = new Object[6];
        {
            int index = 0;
            o[index++] = m_showPropertiesAction;
            o[index++] = m_deleteDiscoveredConfigAction;
            // separator
            o[index++] = new JPopupMenu.Separator();
            o[index++] = m_prepDiscoverAction;
            // separator
            o[index++] = new JPopupMenu.Separator();
            // export
            o[index++] = m_exportAction;
        }
        // objects are added to popup menu
        m_mvpDiscoveredConfig.setCustomPopupMenuObjects(o);
    }


    /**
     * set menu state for configured menus and actions
     * 

     */
    protected void setMenuState(BitSet bitSet) {

        // Bit indices must match shouldEnable: 0 properties, 1 refresh, 5 export, 11 delete.
        m_showPropertiesAction.setEnabled(bitSet.get(0));
        m_deleteDiscoveredConfigAction.setEnabled(bitSet.get(11));
        // The toolbar button is set explicitly as well, keeping it in step with the delete action.
        m_delConfBtn.setEnabled(bitSet.get(11));
        m_refreshAction.setEnabled(bitSet.get(1));
        m_exportAction.setEnabled(bitSet.get(5));
    }// setMenuState


    /**
     * Check current selected items
     * 

     */
    protected BitSet shouldEnable() {
        // The size is only an initial hint; BitSet grows, so setting bit 11 is valid.
        BitSet bitSet = new BitSet(5);

        JVMultiViewPane pane = getCurrentPane();
        JVTable table = pane.getTable();

        // export is enabled if no rows selected but rows exist in table
        if (table.getRowCount() > 0)
            bitSet.set(5);

        // check selection based items
        int num = table.getSelectedRowCount();
        // Properties and delete need a selected row; with single selection, num is 0 or 1.
        if (num > 0) {
            bitSet.set(0);
            bitSet.set(11);
        }

        bitSet.set(6);
        // Refresh is always enabled, even with an empty table.
        bitSet.set(1); // refresh
        return bitSet;
    }// shouldEnable


    // DISCONFIGDEL_ACTION
    class DeleteDiscoveredConfigAction extends BMRBasePanelAction {
        public DeleteDiscoveredConfigAction() {
            super(vrts.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            // Single selection guarantees one Config. The cast fails if the table model returns
            // anything else.
            Config config = (Config) getSelectedObject();
            // get confirmation message from the
            // user for deleting the selected configuration information.
            if (!AttentionDialog.showYesNoDialog(getFrame(), Util
                    .format(LocalizedConstants.FMTq_DeleteDiscoveredConfiguration,
                            config.getName()), LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION)) {
                // A No answer leaves the config and the cursor unchanged.
                return;
            }

            // delete the selected configuration information.
            Config[] configArray = new Config[1];
            // The portal takes an array; this one always holds just the single selected config.
            configArray[0] = config;

            // Wait cursor stays until discoveredConfigsDeleted or portalException resets it.
            getFrame().setCursor(waitCursor_);
            // call portal to delete selected configuration.
            m_bmrConfigPortal.deleteDiscoveredConfig(configArray,
                    m_BMRDiscoveredConfigModelAdapter);
        }
    }


    /**
     * Nested class adapter used to handle server response event produced by
     * m_BMRDiscoveredConfigModelAdapter usually populate result data and notifies BaseTableModel
     * for update
     */
    class MyBMRDiscoveredConfigModelAdapter implements BMRDiscoveredConfigModelListener {

        /**
         * completed discovered configurations list is retrived and populates table
         * 
         * @param e
         *            event object with server response
         */
        public void discoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent e) {
            // the data loads asynch in background;
            // reflect its change in table model
            reflectDiscConfigs(e);

            /* stop animation */
            m_uicComp.hideBusyAnimation();
        }


        /**
         * Keeps the discovered configuration sent from the event handler and updates the table
         * model.
         * 
         * @param e
         *            event object with server response
         */
        private void reflectDiscConfigs(BMRDiscoveredConfigModelEvent e) {
            // The same reply shape serves both refresh and delete: the full remaining list, not a
            // delta.
            Bmr dbObject = e.getCompleteDiscoveredConfigInfo();
            // Arrays are sized from the vectors so copyInto fills them exactly; an empty reply
            // gives zero-length arrays.
            m_discoveredConfigs = new Config[dbObject.m_vConfig.size()];
            m_sysArray = new vrts.nbu.admin.bmr.db.System[dbObject.m_vSystem.size()];
            dbObject.m_vConfig.copyInto(m_discoveredConfigs);
            dbObject.m_vSystem.copyInto(m_sysArray);

            // unselected any selected rows
            m_mvpDiscoveredConfig.getTable().setSelectedDataModelRows(null);

            // let table model sort out what to display
            m_discoveredConfigTableModel.updateModel(m_discoveredConfigs, m_sysArray);

            Utilities.setTableTitleString(m_mvpDiscoveredConfig,
                    LocalizedConstants.TA_BMRDiscoveredConfigs);
            // Recomputed after the reload because the selection was cleared, which disables
            // properties and delete until a row is chosen again.
            setMenuState(shouldEnable());
        }// reflectDiscConfigs


        /**
         * Called to indicate that discovered or discovered configurations were deleted. This will
         * refresh the information on the client machine after the discovered information is
         * deleted.
         * 
         * @param e
         *            BMRDiscoveredConfigModelEvent
         */
        public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent e) {
            // In this case, the configurations have already been deleted on the server.
            // Just refresh the client display.
            reflectDiscConfigs(e);
            // Undoes the wait cursor set by DeleteDiscoveredConfigAction.
            getFrame().setCursor(defaultCursor_);
        }

        /**
         * Called to indicate that handling of prepareToDiscover request was successful.
         * 
         * @param e
         *            BMRDiscoveredConfigModelEvent
         */
        public void prepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent e) {
            // nothing to do
        }


        /**
         * portal exception notification
         * 
         * @param e
         *            event object with server response
         */
        public void portalException(PortalExceptionEvent e) {
            // handle the exception
            Utilities.handlePortalException(e, m_uicComp);
            // Either a refresh or a delete may have failed, so both the cursor and the animation
            // are reset.
            getFrame().setCursor(defaultCursor_);
            m_uicComp.hideBusyAnimation();// stop animation
        }
    }// MyBMRDiscoveredConfigModelAdapter


    // SHOW_PROPERTIES ACTION
    class ShowPropertiesAction extends BMRBasePanelAction {
        public ShowPropertiesAction() {
            super(LocalizedConstants.MNe_Properties, new ImageIcon(
                    LocalizedConstants.URL_GF_Properties));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
            Config config = (Config) getSelectedObject();
            // Dialogs are keyed by server name followed by config name. For example, server "srv1"
            // and config "web" give the key "srv1web". Line 503 must register under the same key.
            DiscoveredConfigPropertiesDialog dialog = DiscConfigPropertiesDialogManager
                    .getDiscoveredConfigPropertiesDialog(argumentSupplier_.getServerName()
                            + config.getName());
            // At most one dialog per key. An open one is brought back instead of a second being
            // created.
            if (dialog != null) {
                dialog.hide();
                dialog.show();
                return;
            }

            getFrame().setCursor(waitCursor_);

            // find the system object associated with this selected config
            vrts.nbu.admin.bmr.db.System system = null;
            // Linear search by config id. If no system matches, system stays null and null is
            // passed to the dialog.
            for (int i = 0; i < m_sysArray.length; i++) {
                if (m_sysArray[i].getConfigId() == config.getId()) {
                    system = m_sysArray[i];
                    break;
                }
            }

            dialog = new DiscoveredConfigPropertiesDialog(argumentSupplier_, config, system, false);
            dialog.setTitle(Util.format(LocalizedConstants.DG_DiscoveredConfigProperties, config
                    .getName()));
            dialog.setLocationRelativeTo(getFrame());
            // this makes the dialog visible
            dialog.setVisible(true);
            dialog.toFront();
            // Registered only after it is shown, under the same key used for the lookup above.
            DiscConfigPropertiesDialogManager.addDiscoveredConfigPropertiesDialog(
                    argumentSupplier_.getServerName() + config.getName(), dialog);

            // Normal path restores the cursor. The early-return path above never set it.
            getFrame().setCursor(defaultCursor_);
        }
    }

} // BMRDiscoveredConfigsPanel
