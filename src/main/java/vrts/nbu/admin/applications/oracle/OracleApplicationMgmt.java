/*
 * Presents Oracle instances and instance groups in two tables that share one card panel, and
 * drives server-side operations on them through the Oracle delegate of a server portal. The
 * constructor builds the tables and action objects. The portal and delegate are not obtained until
 * the first setCurrentView call, which also builds the popup menus and issues the first
 * asynchronous fetches. Results come back through the IOracleInstanceListener callbacks, which
 * replace the cached lists, reload the table models and clear the busy animation once both lists
 * have arrived. Each selection, focus or data change reruns resetMenuAndToolbarWidgets, which
 * recomputes which actions are enabled from the selection and from whether it came from the tree
 * or a table.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.net.URL;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEInstancesObject;
import vrts.nbu.admin.applications.JVOperationDialog;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.applications.oracle.IOracleAppAgent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleAppCB;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

/**
 * This class is the main area in the right side of the framework three-pane
 * window. It consists of a button bar at the top, and a menu bar that displays
 * when the portal is selected in the tree. It also consists of a JVMultiViewPane
 * which displays the Oracle instances and instance groups and their properties.
 */
public class OracleApplicationMgmt extends CommonBaseMgmt
    implements LocalizedConstants, ListSelectionListener,
            IOracleInstanceListener, BaseInfoSelectionListener,
            IOracleAppConstants, ActionListener {

    /**
     * Holds only a New Instance item, and is null until init runs. getTreePopupMenu therefore
     * returns null for the instances card before the first setCurrentView.
     */
    private CommonPopupMenu instancesTreePopupMenu;
    private CommonPopupMenu instanceGroupsTreePopupMenu;

    /**
     * Each action object is shared by the toolbar, the menu bar and the popups, so enabling or
     * disabling it in resetMenuAndToolbarWidgets reaches every widget built from it.
     */
    private CommonAbstractAction m_registerInstance;
    private CommonAbstractAction m_viewInstanceProperties;
    private CommonAbstractAction m_activateInstance;
    private CommonAbstractAction m_deactivateInstance;
    private CommonAbstractAction m_deleteAction;
    private CommonAbstractAction m_removeAction;
    private CommonAbstractAction m_discoverAction;
    private CommonAbstractAction m_refreshAction;
    private CommonAbstractAction m_newInstanceAction;
    private AutoRegisterInstanceHandler m_autoRegister;
    private AddToGroupHandler m_addToGroupHandler;
    private CommonAbstractAction m_newGroupAction;
    private CommonAbstractAction m_groupPropertiesAction;

    /*
	 * Dialog reference to the Oracle Instance Properties dialog
  	 */
    private OracleInstancePropertiesDlg m_instancePropsDlg = null;
    /**
     * Like the properties dialog, these dialog fields are created lazily by the handlers. Some
     * handlers set the field back to null after showing it, so their next use builds a fresh
     * dialog.
     */
    private OracleRegisterInstanceDlg m_registerInstanceDlg = null;
    private OracleNewGroupDlg m_newInstanceGroupDlg = null;
    private OracleAutoRegisterDlg m_oracleAutoRegisterDlg = null;

    /**
     * These two values are the only ones currentTableView_ takes. ViewPropertiesHandler also takes
     * them as its type, to choose between instance and group properties.
     */
    private final static int TABLE_INSTANCES = 1;
    private final static int TABLE_INSTANCE_GROUPS = 2;
    /**
     * Decides which table the print, transfer, title and selection methods read. It changes only
     * through tree-node selection, baseInfoSelected and setCurrentView, not through table focus.
     */
    private int currentTableView_ = TABLE_INSTANCES;

    /**
     * Card names under which the two panes are added to tablePanel_. setCurrentView and
     * getTreePopupMenu compare their argument against exactly these strings.
     */
    public final static String INSTANCES_DISPLAY = "oracle-instances-display";
    public final static String INSTANCE_GROUPS_DISPLAY = "oracle-instance-groups-display";

    // Instances table and its model.
    private JVMultiViewPane m_oracleInstancesJVTablePane;
    /**
     * The table inside m_oracleInstancesJVTablePane. It shows either the full instance list or
     * only the members of the group selected in the tree, depending on which method last loaded
     * the model.
     */
    private JVTable m_oracleInstancesJVTable;
    private OracleInstanceTableModel m_instancesTableModel;

    // Instance groups table and its model.
    private JVTable m_instanceGroupsJVTable;
    private JVMultiViewPane m_instanceGroupsJVMultiPane;
    private OracleInstanceGroupsTableModel m_instanceGroupsTableModel;

    /**
     * Latest full instance list from the delegate, replaced in oracleInstancesRefreshed.
     * instanceInfoTreeNodeSelected reloads the table from it to undo any group filtering.
     */
    private ArrayList<OracleInstanceInfo> oracleInstanceInfo = new ArrayList<OracleInstanceInfo> ();
    /**
     * Latest group list, replaced in oracleInstanceGroupsRefreshed. Its size alone decides whether
     * auto-registration is enabled.
     */
    private ArrayList<OracleInstanceGroupsInfo> oracleInstanceGroupsInfo = new ArrayList<OracleInstanceGroupsInfo> ();

    private OracleGettingStartedDlg dlgGettingStarted;
    /**
     * Cleared the first time the getting-started dialog is shown, so the dialog appears at most
     * once for this object even though setCurrentView runs many times.
     */
    private boolean firstTimeShown = true;

    /**
     * Both panes are stacked in this panel under tableCardLayout_, and only one card is visible at
     * a time.
     */
    private JPanel tablePanel_ = null;
    private CardLayout tableCardLayout_ = null;

    private final static Cursor WAIT_CURSOR =
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /**
     * Stays null until initAndLoadData runs. setCurrentView uses the null test to run init exactly
     * once, and resetMenuAndToolbarWidgets enables only the New actions while it is null.
     */
    private ServerPortal serverPortal_;
    /**
     * True when the selection should be taken from the tree node rather than a table.
     * Tree-selection handlers set it, and table focus or a table selection change clears it.
     */
    private boolean isTree_;
    private UIObject m_uiObject;

    private OracleAppDelegate oracleAppAdapter;
    /**
     * These two flags record whether each of the two outstanding fetches has answered.
     * checkForDone hides the busy animation only when both are set, and RefreshAction clears them
     * before fetching again.
     */
    private boolean gotInstancesInfo; // indicates whether instances info is
                                         // available
    private boolean gotInstanceGroupsInfo;// indicates whether instance groups
                                            // info is available

    private boolean isCurrentTreeObjectInstanceWrapper;

    private String allSUsTableTitle_;

    /**
     * A single instance of each delegating action is registered with both panes below, so find,
     * sort, filter and column layout commands work on whichever pane is active.
     */
    private FindDelegatingAction findDelegatingAction_;
    private SortDelegatingAction sortDelegatingAction_;
    private FilterDelegatingAction filterDelegatingAction_;
    private ColumnLayoutDelegatingAction columnLayoutDelegatingAction_;

    /**
     * Operation codes given to ActivateInstanceHandler to choose which state it writes.
     */
    private final static int NONE = 0;
    private final static int OP_ACTIVATE = 1;
    private final static int OP_DEACTIVATE = 2;

    /**
     * Construct an OracleApplicationMgmt for given argument supplier and UIObject.
     *
     * @param argSupplier
     *            UIArgumentSupplier from the framework.
     * @param uiObject
     *            UIObject from the framework.
     */
    public OracleApplicationMgmt(UIArgumentSupplier argSupplier, UIObject uiObject) {
        // The superclass must be built before initGuiComponents, which calls its addToMainPanel.
        super(argSupplier, uiObject);
        m_uiObject = uiObject;
        // The tables must exist before initActionObjects, because the action objects read their
        // selection. Both must exist before resetMenuAndToolbarWidgets, which reads every action's
        // enabled state.
        initGuiComponents();

        // The initialization of serverPortal object will be deferred
        // until setCurrentView is called.
        initActionObjects();

        // set the initial enabled state of the actions
        resetMenuAndToolbarWidgets(true);
    }

    /**
     * Builds both table panes with identical wiring: shared delegating actions, a focus listener,
     * a selection listener and a double-click listener. It then stacks the panes as cards and
     * places the card panel into the main panel.
     */
    private void initGuiComponents() {
        tableCardLayout_ = new CardLayout();
        tablePanel_ = new JPanel();
        tablePanel_.setLayout(tableCardLayout_);

        // Get Delegating Actions to delegate to the current view
        findDelegatingAction_ = new FindDelegatingAction();
        sortDelegatingAction_ = new SortDelegatingAction();
        filterDelegatingAction_ = new FilterDelegatingAction();
        columnLayoutDelegatingAction_ = new ColumnLayoutDelegatingAction();

        // Setup the instances table
        // Create and initialize JVMultiViewPane for oracle instances.
        m_instancesTableModel = new OracleInstanceTableModel();
        m_oracleInstancesJVTablePane =
                new JVMultiViewPane(m_instancesTableModel);

        m_oracleInstancesJVTablePane.delegateFindAction(findDelegatingAction_);
        m_oracleInstancesJVTablePane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_oracleInstancesJVTablePane.delegateSortAction(sortDelegatingAction_);
        m_oracleInstancesJVTablePane.delegateFilterAction(filterDelegatingAction_);

        m_oracleInstancesJVTable =
                m_oracleInstancesJVTablePane.getTable();

        // Focus on the table means later selection reads must come from this table instead of the
        // tree node, so the tree flag is cleared before the actions are recomputed.
        m_oracleInstancesJVTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                isTree_ = false;
                resetMenuAndToolbarWidgets(true);
            }
        });
        m_oracleInstancesJVTable.autoAdjustColumnsToViewportSize();
        // Selection changes arrive at valueChanged, which updates the title and the enabled
        // actions. Double clicks arrive at actionPerformed because of the next listener.
        m_oracleInstancesJVTable.addListSelectionListener(this);
        m_oracleInstancesJVTable.addActionListener(this);

        // Setup the instance groups table
        //
        // Create and initialize ViewPane for Instance groups objects.
        m_instanceGroupsTableModel = new OracleInstanceGroupsTableModel();
        m_instanceGroupsJVMultiPane =
                new JVMultiViewPane(m_instanceGroupsTableModel);

        m_instanceGroupsJVMultiPane.delegateFindAction(findDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateColumnLayoutAction(columnLayoutDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateSortAction(sortDelegatingAction_);
        m_instanceGroupsJVMultiPane.delegateFilterAction(filterDelegatingAction_);

        m_instanceGroupsJVTable = m_instanceGroupsJVMultiPane.getTable();
        // Same focus handling as for the instances table, so focus on either table switches the
        // selection source away from the tree.
        m_instanceGroupsJVTable.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent fe) {
                isTree_ = false;
                resetMenuAndToolbarWidgets(true);
            }
        });
        m_instanceGroupsJVTable.addListSelectionListener(this);

        m_instanceGroupsJVTable.addActionListener(this);
        // The first card added is the one a CardLayout displays initially, so the instances table
        // is visible until another card is shown.
        tablePanel_.add(m_oracleInstancesJVTablePane, INSTANCES_DISPLAY);
        tablePanel_.add(m_instanceGroupsJVMultiPane, INSTANCE_GROUPS_DISPLAY);

        addToMainPanel(tablePanel_);
    }

    /**
     * Creates one instance of each action. Properties for instances and properties for groups are
     * two ViewPropertiesHandler objects that differ only in their type, and activate and
     * deactivate are two ActivateInstanceHandler objects that differ only in their operation.
     */
    private void initActionObjects() {
        m_registerInstance = new RegisterInstanceHandler();
        m_viewInstanceProperties = new ViewPropertiesHandler(TABLE_INSTANCES);
        m_newInstanceAction = new NewInstanceAction();
        m_activateInstance = new ActivateInstanceHandler(OP_ACTIVATE);
        m_deactivateInstance = new ActivateInstanceHandler(OP_DEACTIVATE);
        m_deleteAction = new DeleteAction();
        m_removeAction = new RemoveAction();
        m_discoverAction = new DiscoverAction();
        m_newGroupAction = new NewGroupAction();
        m_autoRegister = new AutoRegisterInstanceHandler();
        m_addToGroupHandler = new AddToGroupHandler();
        m_refreshAction = new RefreshAction();
        m_groupPropertiesAction = new ViewPropertiesHandler(TABLE_INSTANCE_GROUPS);
    }

    public CommonPopupMenu getTreePopupMenu() {
        return ( getTreePopupMenu(INSTANCES_DISPLAY));
    }

    /**
     * For the instances card, an instance-group tree node gets a popup built fresh on every call
     * from the group-table items. Any other node gets the stored instances popup. An unknown card
     * name returns null.
     */
    public CommonPopupMenu getTreePopupMenu(String cardName) {
        if (cardName.equals(INSTANCES_DISPLAY)) {
            if (isInstanceGroupTreeNodeSelected()) {
                JComponent[] objects = createJPopupMenu(TABLE_INSTANCE_GROUPS);
                CommonPopupMenu popup = new CommonPopupMenu();
                if (objects != null) {
                    for (int i = 0; i < objects.length; i++) {
                        popup.add(objects[i]);
                    }
                }
                return popup;
            }
            return instancesTreePopupMenu;
        }
        if (cardName.equals(INSTANCE_GROUPS_DISPLAY)) {
            return instanceGroupsTreePopupMenu;
        }
        return ( null );
    }

    /**
     * Returns the print data of the current table.
     *
     * @return Object to print
     */
    public Object getPrintData(PageFormat format) {
        // Print data comes from whichever table currentTableView_ names, and null is returned if
        // it names neither.
        if (currentTableView_ == TABLE_INSTANCES) {
            return m_oracleInstancesJVTable.getPrintData(format);
        }
        if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getPrintData(format);
        }
        return null;
    }

    /**
     * The specified instance info was selected in the tree.
     */
    public void instanceInfoTreeNodeSelected() {
        // Switches the selection source to the tree and reloads the instances model with the full
        // cached list, which replaces any group-member subset left by baseInfoSelected. The
        // visible card is not switched here.
        isTree_ = true;
        isCurrentTreeObjectInstanceWrapper = false;
        m_oracleInstancesJVTable.setName(allSUsTableTitle_);

        // Selections are cleared in both tables so that stale table rows can't drive the enabled
        // actions once the tree is the selection source.
        m_oracleInstancesJVTable.clearSelection();
        m_instanceGroupsJVTable.clearSelection();

        m_instancesTableModel.setData(oracleInstanceInfo);

        currentTableView_ = TABLE_INSTANCES;
        resetMenuAndToolbarWidgets(updateTableTitle());
    }

    /**
     * Tests the raw tree object from the superclass. The overridden getSelectedTreeObject below
     * unwraps it and returns null for other node types.
     */
    private boolean isInstanceGroupTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof InstanceGroupTreeNodeWrapper;
    }

    /**
     * The specified instance groups info was selected in the tree.
     */
    public void instanceGroupInfoTreeNodeSelected() {
        m_oracleInstancesJVTable.clearSelection();
        m_instanceGroupsJVTable.clearSelection();
        isTree_ = true;
        isCurrentTreeObjectInstanceWrapper = false;
        // Unlike instanceInfoTreeNodeSelected, this brings the groups card forward but leaves both
        // table models as they are.
        tableCardLayout_.show(tablePanel_, INSTANCE_GROUPS_DISPLAY);
        currentTableView_ = TABLE_INSTANCE_GROUPS;
        resetMenuAndToolbarWidgets(updateTableTitle());
    }

    /**
     * Called when a group is chosen elsewhere. The instances table is narrowed to that group's
     * members and shown, and isCurrentTreeObjectInstanceWrapper is set here, where the other tree
     * handlers clear it.
     */
    public void baseInfoSelected(BaseInfoSelectionEvent e) {
        isTree_ = true;
        isCurrentTreeObjectInstanceWrapper = true;
        // The cast assumes the event always carries an OracleInstanceGroupsInfo; any other
        // BaseInfo would throw ClassCastException.
        filterInstances((OracleInstanceGroupsInfo) e.getBaseInfo());
        tableCardLayout_.show(tablePanel_, INSTANCES_DISPLAY);
        currentTableView_ = TABLE_INSTANCES;
        resetMenuAndToolbarWidgets(updateTableTitle());
    }

    /**
     * Asks the group for its members among every instance the delegate currently holds, and takes
     * the first Vector of the array that getMembers returns. The Vector is copied into a typed
     * array for updateTable.
     */
    private void filterInstances(OracleInstanceGroupsInfo groupInfo) {
        Vector members = groupInfo.getMembers(oracleAppAdapter.fetchAllOracleInstances(false))[0];
        OracleInstanceInfo[] instances = new OracleInstanceInfo[members.size()];
        members.copyInto(instances);
        updateTable(m_oracleInstancesJVTable, m_instancesTableModel, instances);
    }

    /**
     * Hiding removes the Instance Group column from the view only. Showing adds it back at the end
     * and then moves it to view index 5; for example, with eight visible columns it goes from
     * index 7 to index 5.
     */
    public void setColumnVisible(boolean visible) {
        TableColumn instanceGroupColumn = m_oracleInstancesJVTable.getColumn(CH_Instance_Group);
        if (!visible) {
            m_oracleInstancesJVTable.removeColumn(instanceGroupColumn);
        } else {
            m_oracleInstancesJVTable.addColumn(instanceGroupColumn);
            m_oracleInstancesJVTable.moveColumn(m_oracleInstancesJVTable.getColumnCount() - 1, 5);
        }
    }

    /**
     * Replaces the model contents while keeping the user's selection. The selected row objects are
     * captured as a hash before setData and selected again afterwards. An empty or null array just
     * empties the model, and nothing is captured.
     */
    private void updateTable(JVTable table, BaseInfoTableModel model,
            OracleInstanceInfo[] instances) {
        ArrayList dataList = new ArrayList();
        if (instances == null || instances.length == 0) {
            ((OracleInstanceTableModel) model).setData(dataList);
        } else {
            HashMap selectedMap = table.getSelectedRowObjectHash();
            for (OracleInstanceInfo instance : instances) {
                dataList.add(instance);
            }
            ((OracleInstanceTableModel) model).setData(dataList);
            table.setSelectedRowsFromHash(selectedMap);
        }
    }

    /**
     * Returns the DocFlavor to use when printing the current table.
     *
     * @return DocFlavor The print job DocFlavor
     */
    public DocFlavor getDocFlavor() {
        if (currentTableView_ == TABLE_INSTANCES) {
            return m_oracleInstancesJVTable.getDocFlavor();
        }
        if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getDocFlavor();
        }
        return null;
    }

    /**
     * A table double click whose first selected object is an instance or a group opens the
     * properties for that selection. Events from any other source go to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        // An Oracle Data Object was double-clicked, so we should pop up a property
        // sheet.
        //
        if (e.getSource() instanceof JVTable) { // double click on table
            Object oracleDataObjects = this.getSelectedObject();
            if (oracleDataObjects != null &&
                    (oracleDataObjects instanceof OracleInstanceInfo ||
                     oracleDataObjects instanceof OracleInstanceGroupsInfo)) {
                this.changeSelectedOracleDataObject();
            }
        } else {
            // pass up the chain to performed the desired action
            super.actionPerformed(e);
        }
    } // end of method actionPerformed

    /**
     * Opens the properties dialog for the selected instances or instance
     * groups.
     */
    protected void changeSelectedOracleDataObject() {
        // The runtime array type picks the overload. Table selections are built as
        // OracleInstanceInfo[] or OracleInstanceGroupsInfo[] in getObjectsFromTable, while tree
        // selections are plain BaseInfo[] and reach the error branch.
        BaseInfo[] oracleDataObjects = (BaseInfo []) this.getSelectedObjects();
        if (oracleDataObjects instanceof OracleInstanceInfo[]) {
            changeOracleObject((OracleInstanceInfo[]) oracleDataObjects);
        } else if (oracleDataObjects instanceof OracleInstanceGroupsInfo[]) {
            changeOracleObject((OracleInstanceGroupsInfo[]) oracleDataObjects);
        } else {
            errorPrint("changeSelectedSUDataObject(): ERROR - the selected "
                    + "object is not a StorageUnitDataI object");
        }
    }

    /**
     * The first element only becomes the event source. ViewPropertiesHandler reads the current
     * selection itself, so the selection must still be in place when this runs.
     */
    public void changeOracleObject(OracleInstanceInfo[] oracleInstancesInfo) {
        if (oracleInstancesInfo != null) {
            ActionEvent evt =
                    new ActionEvent(oracleInstancesInfo[0],
                            ActionEvent.ACTION_PERFORMED, "change");
            m_viewInstanceProperties.actionPerformed(evt);
        }
    }

    /**
     * Same pattern as the instance overload, but routed to the group-properties handler.
     */
    public void changeOracleObject(OracleInstanceGroupsInfo[] oracleInstanceGroupsInfo) {
        if (oracleInstanceGroupsInfo != null) {
            ActionEvent evt =
                    new ActionEvent(oracleInstanceGroupsInfo[0],
                            ActionEvent.ACTION_PERFORMED, "change");
            m_groupPropertiesAction.actionPerformed(evt);
        }
    }

    /**
     * Copies the action's enabled state onto the new button at build time. The toolbar is built
     * while the actions already hold the state set in the constructor.
     */
    private CommonImageButton createBoundToolbarButton(String name, URL url,
            CommonAbstractAction action) {
        CommonImageButton button = createImageButton(name, url, action);
        button.setEnabled(action.isEnabled());

        return ( button );
    }

    /**
     * The menu-item twin of createBoundToolbarButton, copying the action's enabled state at
     * creation.
     */
    private ActionMenuItem createBoundMenuItem(String name, URL url,
            CommonAbstractAction action) {
        ActionMenuItem item = createMenuItem(name, url, action);
        item.setEnabled(action.isEnabled());
        return ( item );
    }

    /**
     * Handles only the command string given to the Help Topics item in getMenuBar; every other
     * action name does nothing here.
     */
    protected void doAction(String actionName) {
        // the Help menu's Help Topics is the one item made with a command
        if ("help-topics".equals(actionName)) {
            showHelp();
        }
    }

    public void refreshDisplay(BitSet ids, boolean addToTree,
            boolean wipeAllExisting) {
        System.out.println("refreshDisplay");
    } // end of method refreshDisplay

    /**
     * Creates the getting-started dialog on first use and shows it only when the dialog reports it
     * should be displayed and it hasn't been shown yet by this object.
     */
    private void invokeGettingStartedDialog() {
        if (dlgGettingStarted == null) {
            dlgGettingStarted =
                    new OracleGettingStartedDlg(argumentSupplier_);
        }
        if (dlgGettingStarted.shouldBeDisplayed()) {
            if (firstTimeShown == true) {
                dlgGettingStarted.setVisible(true);
                firstTimeShown = false;
            }
        }
    }

    /**
     * Built once and cached in toolbar_. Later calls return the same toolbar, and its buttons
     * follow the shared action objects.
     */
    public JToolBar getToolBar() {
        if (toolbar_ == null) {

            toolbar_ = new JToolBar();

            // add toolbar button clients

            // new instance
            toolbar_.add(createBoundToolbarButton(TT_New_Instance, URL_GF_New_Instance,
                    m_newInstanceAction));

            // new instance group
            toolbar_.add(createBoundToolbarButton(TT_New_Instance_Group,
                    URL_GF_New_Instance_Group, m_newGroupAction));

            // discover
            toolbar_.add(createBoundToolbarButton(TT_Ora_DiscoverInstances,
                    URL_Oracle_DiscoverInstances, m_discoverAction));
            addToolBarSpacer(toolbar_);

            // Delete
            toolbar_.add(createBoundToolbarButton(TT_Delete,
                    vrts.nbu.LocalizedConstants.URL_Gs_Delete, m_deleteAction));

            // remove from group
            toolbar_.add(createBoundToolbarButton(TT_Ora_RemoveFromGroup,
                    URL_Oracle_RemoveInstancesFromGroup, m_removeAction));

            // properties
            toolbar_.add(createBoundToolbarButton(TT_Properties,
                    vrts.nbu.LocalizedConstants.URL_Gs_Change, m_viewInstanceProperties));

            // register
            toolbar_.add(createBoundToolbarButton(TT_Register,
                    URL_Register_Instance, m_registerInstance));

            // activate
            toolbar_.add(createBoundToolbarButton(TT_Activate, URL_GFs_ACTIVATE,
                    m_activateInstance));

            // deactivate
            toolbar_.add(createBoundToolbarButton(TT_DeActivate,
                    URL_GFs_DEACTIVATE, m_deactivateInstance));

            addToolBarSpacer(toolbar_);

            // refresh
            toolbar_.add(createBoundToolbarButton(TT_Refresh,
                    LocalizedConstants.URL_Gs_Refresh, m_refreshAction));

        } // end of if-block

        return ( toolbar_ );

    }

    public CommonAbstractAction getActionObject(String objectName) {
        return ( null );
    }

    public JMenuBar getMenuBar() {
        // Built once and cached in menubar_. The Help item is the only one made from a command
        // string, and doAction handles that command.
        if (menubar_ == null) {
            menubar_ = new JMenuBar();

            CommonMenu menu;

            // Edit menu ( delete )
            menu = new CommonMenu(MN_Edit);

            menu.addSeparator();
            menu.add(createBoundMenuItem(MN_Delete,
                    URL_Gs_Delete, m_deleteAction));
            menubar_.add(menu);

            // Actions menu
            menu = new CommonMenu(MN_Actions);
            // new menu
            CommonMenu childMenu = new CommonMenu(MN_New);

            // new instance
            childMenu.add(createBoundMenuItem(MNe_New_Instance,
                    URL_GF_New_Instance, m_newInstanceAction));

            // new instance group
            childMenu.add(createBoundMenuItem(MNe_New_Instance_Group,
                    URL_GF_New_Instance_Group, m_newGroupAction));
            menu.add(childMenu);
            menu.addSeparator();

            // Instance properties
            menu.add(createBoundMenuItem(MNe_Properties,
                    URL_Gs_Change, m_viewInstanceProperties));

            // Register
            menu.add(createBoundMenuItem(MNe_Register,
                    URL_Register_Instance, m_registerInstance));

            // Activate
            menu.add(createBoundMenuItem(MNe_Activate,
                    URL_GFs_ACTIVATE, m_activateInstance));

            // Deactivate
            menu.add(createBoundMenuItem(MNe_DeActivate,
                    URL_GFs_DEACTIVATE, m_deactivateInstance));

            // Delete menu items
            menu.add(createBoundMenuItem(MNe_Delete,
                    URL_Gs_Delete, m_deleteAction));
            menu.add(createBoundMenuItem(MNe_Ora_RemoveFromGroup,
                    URL_Oracle_RemoveInstancesFromGroup, m_removeAction));

            // create group menu item
            menu.add(createBoundMenuItem(MNe_Create_Group,
                    URL_GF_New_Instance_Group, m_addToGroupHandler));
            menu.addSeparator();

            // auto register instances menu item
            menu.add(createBoundMenuItem(MNe_Auto_Registration,
                    URL_AutoRegister_Instance, m_autoRegister));

            // discover menu item
            menu.add(createBoundMenuItem(MNe_Ora_DiscoverInstances,
                    URL_Oracle_DiscoverInstances, m_discoverAction));
            menubar_.add(menu);

            // View Menu
            menu = new CommonMenu(MN_View);

            // refresh
            menu.add(createBoundMenuItem(MN_Refresh,
                    URL_Gs_Refresh, m_refreshAction));
            menubar_.add(menu);

            // Help Menu
            menu = new CommonMenu(MN_Help);
            menu.add(createMenuItem("help-topics", MN_Help_Topics,
                    URL_Gs_Help));

            menubar_.add(menu);
        }
        return menubar_;
    }

    /**
     * In tree mode the result is a BaseInfo[] of length 0 or 1, taken from the unwrapped tree
     * group. In table mode it is a typed array from the current table. Handlers that cast to
     * OracleInstanceInfo[] therefore only work with a table selection.
     */
    public Object[] getSelectedObjects() {
        Object objects = null;
        BaseInfo[] obj = null;
        if (isTree_) {
            BaseInfo reqObject = (BaseInfo) getSelectedTreeObject();
            // A null tree object becomes an empty array, so callers can test length without a null
            // check.
            if (reqObject == null) {
                obj = new BaseInfo[0];
            } else {
                obj = new BaseInfo[] {reqObject};
            }
        } else if (currentTableView_ == TABLE_INSTANCES) {
            obj = getObjectsFromTable(m_oracleInstancesJVTable);
        } else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
            obj = getObjectsFromTable(m_instanceGroupsJVTable);
        }
        objects = obj;

        return ( (Object []) objects);
    }

    /**
     * Unwraps an instance-group tree node into its OracleInstanceGroupsInfo. Every other node type
     * yields null, which getSelectedObjects turns into an empty selection.
     */
    @Override
    public final Object getSelectedTreeObject() {
        Object o = super.getSelectedTreeObject();
        if (o instanceof InstanceGroupTreeNodeWrapper) {
            return ( ( (InstanceGroupTreeNodeWrapper) o).getInstanceGroup());
        }
        return ( null);
    }

    /**
     * Converts the selected rows of the model into row objects. The array is created with the
     * element type of the current view so that the instanceof tests in resetMenuAndToolbarWidgets
     * and changeSelectedOracleDataObject can tell instances from groups. An empty selection
     * returns a BaseInfo[0], which matches neither test.
     */
    private BaseInfo[] getObjectsFromTable(JVTable table) {
        int[] selectedRows = table.getSelectedDataModelRows();
        BaseInfo[] objects = null;
        if (selectedRows.length > 0) {
            if (currentTableView_ == TABLE_INSTANCES) {
                objects = new OracleInstanceInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    objects[i] = m_instancesTableModel.getRowObject(selectedRows[i]);
                }
            } else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
                objects = new OracleInstanceGroupsInfo[selectedRows.length];
                for (int i = 0; i < selectedRows.length; i++) {
                    objects[i] = m_instanceGroupsTableModel.getRowObject(selectedRows[i]);
                }
            }
        } else {
            objects = new BaseInfo[0];
        }
        return ( objects);
    }

    /**
     * Returns the transferable of the current table.
     */
    public Transferable getTransferable() {
        // Transfer data follows the same current-view choice as printing and returns null for an
        // unknown view.
        if (currentTableView_ == TABLE_INSTANCES) {
            return m_oracleInstancesJVTable.getTransferable();
        }
        if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
            return m_instanceGroupsJVTable.getTransferable();
        }

        return null;
    }

    /**
     * Get the selected object ( only the first selected object, if more than one is
     * actually selected ). This is commonly called by our actions.
     *
     * @return the Object that is currently selected
     */
    public Object getSelectedObject() {
        // Returns the first element of getSelectedObjects, or null when that array is null or
        // empty.
        Object[] objects = getSelectedObjects();

        if (objects == null || objects.length == 0) {
            return ( null);
        } else {
            return getSelectedObjects()[0];
        }
    }

    /**
     * Computes every action's enabled state from scratch and writes only the states that changed.
     * All actions are disabled while busy. Only New and New Group are enabled before the portal
     * exists. After that, tree and table selections enable different sets.
     */
    protected void resetMenuAndToolbarWidgets(boolean forceTableRefresh) {

        boolean enableNew = false;
        boolean enableNewGroup = false;
        boolean enableAutoRegister = false;
        boolean enableRefresh = false;
        boolean enableDelete = false;
        boolean enableRemove = false;
        boolean enableDiscover = false;
        boolean enableRegister = false;
        boolean enableViewProperties = false;
        boolean enableActivate = false;
        boolean enableDeactivate = false;
        boolean enableGroupProperties = false;
        boolean enableAddToGroup = false;

        if (!busyShowing_) { // suppress button handling if busy

            enableNew = true;
            enableNewGroup = true;
            if (serverPortal_ != null) {
                Object[] seltdObjs = getSelectedObjects();

                // Auto-registration needs at least one instance group, whatever is selected.
                if (oracleInstanceGroupsInfo.size() > 0) {
                    enableAutoRegister = true;
                }

                enableRefresh = true;

                enableDiscover = true;

                if (seltdObjs.length > 0) {
                    if (isTree_) {
                        // A tree selection enables only group properties and group delete, and
                        // only while the instances card is current and an instance-group node is
                        // selected.
                        if (currentTableView_ == TABLE_INSTANCES && isInstanceGroupTreeNodeSelected()) {
                            enableGroupProperties = true;
                            enableDelete = true;
                        }
                    } else {
                        // enable the menu items
                        // allowable objects depends on what tab the user is in
                        if (currentTableView_ == TABLE_INSTANCES) {
                            // This also excludes the empty BaseInfo[0] case, although the length
                            // test above already does that.
                            if (seltdObjs instanceof OracleInstanceInfo[]) {
                                OracleInstanceInfo[] objs =
                                        (OracleInstanceInfo[]) seltdObjs;

                                // Starts true and is cleared by the first instance that has an
                                // empty group name. For example, selecting instances in groups
                                // "g1" and "" disables Remove.
                                enableRemove = true;
                                for (int i = 0; i < objs.length; i++) {
                                    OracleInstanceInfo instanceInfo =
                                            objs[i];

                                    // remove only makes sense if every instance is in a group
                                    if (enableRemove && instanceInfo.getInstanceGroup().length() == 0) {
                                        enableRemove = false;
                                    }

                                    // state 1 can be activated, state 0 can be deactivated
                                    if (!enableActivate &&
                                            instanceInfo.getState() == 1) {
                                        // The loop only needs to find one instance in each state.
                                        // For states 1 and 0 both flags are set by the second
                                        // instance, and the loop stops early once Remove has also
                                        // been ruled out.
                                        enableActivate = true;
                                    }

                                    if (!enableDeactivate &&
                                            instanceInfo.getState() == 0) {
                                        enableDeactivate = true;
                                    }

                                    // don't waste anymore time
                                    if (enableActivate && enableDeactivate &&
                                            !enableRemove) {
                                        break;
                                    }
                                }

                                // Register and Add to Group need only a non-empty instance
                                // selection. Properties also require exactly one instance.
                                enableRegister = true;

                                enableAddToGroup = true;
                                if (seltdObjs.length == 1) {
                                    // properties only make sense if a single instance is selected
                                    enableViewProperties = true;
                                }
                                // Deleting instances from the table is offered only when no
                                // instance-group node is selected in the tree.
                                if (!isInstanceGroupTreeNodeSelected()) {
                                    enableDelete = true;
                                }
                            }
                        } else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
                            // The groups table enables delete for any non-empty selection and
                            // group properties for exactly one selection.
                            enableDelete = true;
                            if (seltdObjs.length == 1) {
                                enableGroupProperties = true;
                            }
                        }
                    } // end of else-block
                } // end of if-block
            } // end of if-block
        } // end of if-block

        // Set enabled state only if requested state is different from current
        // state.. otherwise there is no point in calling into the widget.
        if (m_newInstanceAction.isEnabled() != enableNew) {
            // Comparing against the current state skips setEnabled when nothing changed, which
            // avoids needless updates of every bound button and menu item.
            m_newInstanceAction.setEnabled(enableNew);
        }
        if (m_newGroupAction.isEnabled() != enableNewGroup) {
            m_newGroupAction.setEnabled(enableNewGroup);
        }
        if (m_autoRegister.isEnabled() != enableAutoRegister) {
            m_autoRegister.setEnabled(enableAutoRegister);
        }
        if (m_refreshAction.isEnabled() != enableRefresh) {
            m_refreshAction.setEnabled(enableRefresh);
        }
        if (m_deleteAction.isEnabled() != enableDelete) {
            m_deleteAction.setEnabled(enableDelete);
        }
        if (m_removeAction.isEnabled() != enableRemove) {
            m_removeAction.setEnabled(enableRemove);
        }
        if (m_discoverAction.isEnabled() != enableDiscover) {
            m_discoverAction.setEnabled(enableDiscover);
        }
        if (m_registerInstance.isEnabled() != enableRegister) {
            m_registerInstance.setEnabled(enableRegister);
        }
        if (m_viewInstanceProperties.isEnabled() != enableViewProperties) {
            m_viewInstanceProperties.setEnabled(enableViewProperties);
        }
        if (m_activateInstance.isEnabled() != enableActivate) {
            m_activateInstance.setEnabled(enableActivate);
        }
        if (m_deactivateInstance.isEnabled() != enableDeactivate) {
            m_deactivateInstance.setEnabled(enableDeactivate);
        }
        if (m_groupPropertiesAction.isEnabled() != enableGroupProperties) {
            m_groupPropertiesAction.setEnabled(enableGroupProperties);
        }
        if (m_addToGroupHandler.isEnabled() != enableAddToGroup) {
            m_addToGroupHandler.setEnabled(enableAddToGroup);
        }
    }

    private boolean isInstancesTreeNodeSelected() {
        return super.getSelectedTreeObject() instanceof NBEInstancesObject;
    }

    /**
     * Sets the current view displayed in card layout
     *
     * @param cardName
     *                name of card to display
     */
    public void setCurrentView(String cardName) {
        // The first call does the deferred initialization and starts loading data. Every later
        // call finds serverPortal_ set and skips it.
        if (serverPortal_ == null) {
            init(argumentSupplier_);
        }
        // Switches the visible card and the current view together, so selection, title, printing
        // and transfer all read the table that is on screen.
        if (cardName.equals(INSTANCES_DISPLAY)) {
            tableCardLayout_.show(tablePanel_, INSTANCES_DISPLAY);

            currentTableView_ = TABLE_INSTANCES;
            resetMenuAndToolbarWidgets(updateTableTitle());
        } else if (cardName.equals(INSTANCE_GROUPS_DISPLAY)) {
            tableCardLayout_.show(tablePanel_, INSTANCE_GROUPS_DISPLAY);

            currentTableView_ = TABLE_INSTANCE_GROUPS;
            resetMenuAndToolbarWidgets(updateTableTitle());
        }

        // Runs on every view change, but invokeGettingStartedDialog shows the dialog at most once.
        invokeGettingStartedDialog();
    }

    /**
     * Writes "total rows, selected rows" into the title of the current pane, using the format for
     * instances or for groups. For example, 12 rows with 3 selected gives the args {"12", "3"}.
     * Both branches set success, so the result passed on to resetMenuAndToolbarWidgets is true.
     */
    public boolean updateTableTitle() {
        boolean success = false;
        int[] selRows;
        JVMultiViewPane pane = null;
        int totalCount = 0;
        if (currentTableView_ == TABLE_INSTANCES) {
            pane = m_oracleInstancesJVTablePane;
            selRows = m_oracleInstancesJVTable.getSelectedDataModelRows();
            totalCount = m_oracleInstancesJVTable.getRowCount();
            String[] args = new String[] {totalCount + "", selRows.length + ""};
            pane.setTableTitleText(Util.format(FMT_Selected_Oracle_Instances, args));
            success = true;
        } else {

            pane = m_instanceGroupsJVMultiPane;
            selRows = m_instanceGroupsJVTable.getSelectedDataModelRows();
            totalCount = m_instanceGroupsJVTable.getRowCount();
            String[] args = new String[] {totalCount + "", selRows.length + ""};
            pane.setTableTitleText(Util.format(FMT_Selected_Oracle_Instance_Groups, args));
            success = true;
        }
        if (success) {
            return ( true);
        } else {
            return ( false);
        }
    }

    // Creates the popup menus and starts loading the data from the server.
    private void init(UIArgumentSupplier argSupp) {
        // start the wait animation
        showBusyAnimation();
        // The wait cursor is placed on the top-level window and the previous cursor is restored at
        // the end. The fetches started below are only requested here, so the cursor returns before
        // their results arrive.
        Window topLevel = Util.getWindow(getFrame());
        Cursor savedCursor = topLevel.getCursor();
        topLevel.setCursor(WAIT_CURSOR);
        // change popups here
        m_oracleInstancesJVTablePane.setCustomPopupMenuComponents(createJPopupMenu(TABLE_INSTANCES));
        m_instanceGroupsJVMultiPane.setCustomPopupMenuComponents(createJPopupMenu(TABLE_INSTANCE_GROUPS));
        instancesTreePopupMenu = new CommonPopupMenu();
        instanceGroupsTreePopupMenu = new CommonPopupMenu();
        instancesTreePopupMenu.add(createBoundMenuItem(MNe_Popup_New_Instance,
                URL_GF_New_Instance, m_newInstanceAction));
        instanceGroupsTreePopupMenu.add(createBoundMenuItem(MNe_Popup_New_Instance_Group,
                URL_GF_New_Instance_Group, m_newGroupAction));
        // Assigns serverPortal_, and so has to run before the reset below for that reset to enable
        // anything beyond the New actions.
        initAndLoadData(argSupp);
        resetMenuAndToolbarWidgets(updateTableTitle());
        topLevel.setCursor(savedCursor);
    }

    /**
     * Looks up the portal for the argument supplier, registers this object as a listener on its
     * Oracle delegate, and requests both lists. The answers arrive in oracleInstancesRefreshed and
     * oracleInstanceGroupsRefreshed, whose checkForDone calls hide the busy animation.
     */
    private void initAndLoadData(UIArgumentSupplier argSupp) {
        serverPortal_ = PortalControl.getServerPortal(argSupp);
        this.oracleAppAdapter = serverPortal_.getOracleAppAdapter();
        // The listener is registered before any fetch so that the refresh callbacks and
        // portalException can reach this object.
        oracleAppAdapter.addOracleAppModelListener(this);

        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleInstances(this, true);
        oracleAppAdapter.fetchAllInstanceGroups(this, true);
    }

    /**
     * Creates the JPopup menu for the associated table
     */
    private JComponent[] createJPopupMenu(int tabType) {
        // Builds the item list for a table popup. Instance tables get instance actions plus
        // Delete, Remove and Create Group, while group tables get New Group, group properties and
        // Delete. Any other tab type yields an empty array.
        ArrayList list = new ArrayList();
        if (tabType == TABLE_INSTANCES) {
            // new instance
            list.add(createMenuItem(MNe_Popup_New_Instance, URL_GF_New_Instance, m_newInstanceAction));
            // Only the New item above is made with createMenuItem, so its enabled state isn't
            // copied from the action at creation. Every item from here on copies it.
            list.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_viewInstanceProperties));
            list.add(createBoundMenuItem(MNe_Register, URL_Register_Instance, m_registerInstance));
            list.add(createBoundMenuItem(MNe_Activate, URL_GFs_ACTIVATE, m_activateInstance));
            list.add(createBoundMenuItem(MNe_DeActivate, URL_GFs_DEACTIVATE, m_deactivateInstance));
            list.add(createBoundMenuItem(MNe_Delete,
                    URL_Gs_Delete, m_deleteAction));

            list.add(createBoundMenuItem(MNe_Ora_RemoveFromGroup,
                    URL_Oracle_RemoveInstancesFromGroup, m_removeAction));

            list.add(createBoundMenuItem(MNe_Create_Group, URL_GF_New_Instance_Group,
                    m_addToGroupHandler));

        } else if (tabType == TABLE_INSTANCE_GROUPS) {
            // Again the New item is made without copying the action's enabled state, while the
            // rest copy it.
            list.add(createMenuItem(MNe_Popup_New_Instance_Group, URL_GF_New_Instance_Group,
                    m_newGroupAction));
            list.add(createBoundMenuItem(MNe_Properties, URL_Gs_Change, m_groupPropertiesAction));
            list.add(createBoundMenuItem(MNe_Delete,
                    URL_Gs_Delete, m_deleteAction));
        }
        JComponent[] componentList = new JComponent[list.size()];
        list.toArray(componentList);
        return componentList;
    }

    /**
     * Removes the selected instances from their groups after confirmation. It acts only in the
     * instances view, and its cast requires a table selection of instances, which is also the only
     * case where Remove is enabled.
     */
    class RemoveAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("RemoveAction:actionPerformed called");
            if (currentTableView_ == TABLE_INSTANCES) {

                OracleInstanceInfo[] instancesInfo = (OracleInstanceInfo[]) getSelectedObjects();
                String[] instanceNames = new String[instancesInfo.length];

                for (int i = 0; i < instancesInfo.length; i++) {
                    instanceNames[i] = instancesInfo[i].getInstanceName();
                }

                if (showRemoveDialog(instanceNames)) {
                    showBusyAnimation();
                    // Uses the fromGroup delete mode, where DeleteAction uses fromNBU. The result
                    // comes back through oracleInstanceDeleted, which hides the busy animation
                    // started here.
                    oracleAppAdapter.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromGroup, instancesInfo, OracleApplicationMgmt.this);
                }
            }
        }

        /**
         * A confirmation dialog that differs from JVOperationDialog only in its title and warning
         * text.
         */
        private class removeDialog extends JVOperationDialog {
            removeDialog(Frame f, Object[] objects) {
                super(LocalizedConstants.DLG_Remove_Confirmation, f, objects);
            }

            @Override
            public String getWarningMsg() {
                return ( LocalizedConstants.LB_Remove_Message);
            }
        }

        /**
         * Shows the dialog with a temporary Frame as owner and disposes both once setVisible
         * returns. The result is the user's choice as reported by getOperationChoice.
         */
        public boolean showRemoveDialog(String[] instanceNames) {
            Frame owner = new Frame();
            JVOperationDialog dlg = new removeDialog(owner, instanceNames);
            dlg.setLocationRelativeTo(dlg.getParent());
            dlg.setVisible(true);
            boolean choice = dlg.getOperationChoice();
            dlg.dispose();
            owner.dispose();
            return ( choice);
        }

    } // end of class RemoveAction

    /**
     * Shows a single-OK message with the info image; mode is passed straight to AttentionDialog.
     */
    private void showAttentionDialogOK(String message, String title, int mode) {
        String[] buts = {BT_OK};
        Image image = Util.getImage(vrts.nbu.LocalizedConstants.URL_GF_infobubble);
        AttentionDialog ad = new AttentionDialog(getFrame(), message, image, buts, mode, 0);
        ad.setTitle(title);
        AttentionDialog.resizeDialog(ad);
        ad.setVisible(true);
        ad.dispose();
    }

    /**
     * Offers Yes and Cancel with the warning image. Yes is the first button, so a selected index
     * of 0 means the user confirmed, and any other index, including a closed dialog, counts as
     * declined.
     */
    private boolean showAttentionDialogYES(String message, String title, int mode) {
        String[] buts = {BT_Yes, BT_Cancel};
        Image image = Util.getImage(vrts.nbu.LocalizedConstants.URL_GF_warning);
        AttentionDialog ad = new AttentionDialog(getFrame(), message, image, buts, mode, 0);
        ad.setTitle(title);
        AttentionDialog.resizeDialog(ad);
        ad.setVisible(true);
        ad.dispose();
        return ad.getSelectedButtonIndex() == 0;
    }

    /**
     * Joins the parts with the delimiter between them but not before the first or after the last.
     * For example, ("\n\n", "a", "b", "c") gives "a\n\nb\n\nc", one part gives that part alone,
     * and no parts give an empty string.
     */
    public static String buildMessage(String delimiter, String... msgs) {
        final StringBuilder message = new StringBuilder ();
        for (int idx = 0; idx < msgs.length; idx++) {
            final String msg = msgs[idx];
            if (idx > 0) message.append(delimiter);
            message.append(msg);
        }
        return message.toString();
    }

    class DiscoverAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("DiscoverAction:actionPerformed called");
            // The five discovery text blocks become paragraphs separated by blank lines in the
            // confirmation dialog.
            final String message =
            		buildMessage( "\n\n",
            				LB_Ora_DiscoverInstances1,
            				LB_Ora_DiscoverInstances2,
            				LB_Ora_DiscoverInstances3,
            				LB_Ora_DiscoverInstances4,
            				LB_Ora_DiscoverInstances5
            		);
        	// Declining the confirmation returns before the busy animation starts, so nothing
        	// needs to be undone.
        	if ( !showAttentionDialogYES( message, DLG_Ora_DiscoverInstances, 500 ) )
            {
                return;
            }

            showBusyAnimation();
            // Discovery reports back through this callback rather than through the listener
            // methods. The busy animation is hidden first, so it clears even when the result is
            // ignored.
            oracleAppAdapter.discoverInstances(OracleApplicationMgmt.this, new IOracleAppCB() {

                public void operationComplete(OracleAppEvent event) {
                    hideBusyAnimation();
                    OracleResultRecord res = event.getOracleResultRecord();
                    if (res == null) {
                        return;
                    }
                    OracleResultRecord.OracleResultSequence[] oracleResult = res.getOracleResult();

                    // Only a result holding exactly one sequence is inspected. A missing result, a
                    // missing sequence array or any other count ends the callback silently.
                    if (oracleResult == null || oracleResult.length != 1) {
                        return;
                    }
                    // error code 1935 is not reported
                    if (oracleResult[0].getErrorCode() == 0 ||
                            oracleResult[0].getErrorCode() == 1935) {
                        // Error code 0 and 1935 both end the callback with no dialog.
                        return;
                    }

                    // The error code and the localized message fill the two arguments of the
                    // portal-exception format, and the result is appended to the discovery error
                    // prefix.
                    String[] args = {new Long(oracleResult[0].getErrorCode()).toString(), oracleResult[0].getLocalizedErrMsg()};
                    String message = ERR_Ora_DiscoverInstances + Util.format(ERR_PortalException_Msg, args);

                    AttentionDialog.showMessageDialog(getPanel(), message, DLG_Ora_DiscoverInstances, JOptionPane.ERROR_MESSAGE);

                }

            });

        }
    }

    /**
     * Deletion depends on where the selection lives: a tree group node, the instances table or the
     * groups table. Each branch asks for confirmation with the item names, then starts the busy
     * animation and an asynchronous delete whose result reaches oracleInstanceDeleted or
     * oracleInstanceGroupsDeleted.
     */
    class DeleteAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("DeleteAction:actionPerformed called");
            if (isTree_) { // local delete on instance groups
                // Delete is enabled in tree mode only when an instance-group node is selected, so
                // the unwrapped tree object is a group here.
                OracleInstanceGroupsInfo group = (OracleInstanceGroupsInfo) getSelectedTreeObject();

                if (showDeleteDialog(new String[] {group.toString()})) {
                    showBusyAnimation();
                    oracleAppAdapter.deleteInstanceGroups(new OracleInstanceGroupsInfo[] {group},
                            OracleApplicationMgmt.this);
                }
            } else if (currentTableView_ == TABLE_INSTANCES) {

                OracleInstanceInfo[] instancesInfo = (OracleInstanceInfo[]) getSelectedObjects();
                String[] instanceNames = new String[instancesInfo.length];

                for (int i = 0; i < instancesInfo.length; i++) {
                    instanceNames[i] = instancesInfo[i].getInstanceName();
                }

                if (showDeleteDialog(instanceNames)) {
                    showBusyAnimation();
                    // fromNBU is the mode here, as opposed to fromGroup in RemoveAction. Instances
                    // go through deleteInstances and groups through deleteInstanceGroups.
                    oracleAppAdapter.deleteInstances(IOracleAppAgent.OracleInstanceDeleteMode.fromNBU,
                            instancesInfo, OracleApplicationMgmt.this);
                }
            } else if (currentTableView_ == TABLE_INSTANCE_GROUPS) {
                OracleInstanceGroupsInfo[] groupsInfo = (OracleInstanceGroupsInfo[]) getSelectedObjects();
                String[] groupNames = new String[groupsInfo.length];

                for (int i = 0; i < groupsInfo.length; i++) {
                    groupNames[i] = groupsInfo[i].getGroupName();
                }
                if (showDeleteDialog(groupNames)) {
                    showBusyAnimation();
                    oracleAppAdapter.deleteInstanceGroups(groupsInfo, OracleApplicationMgmt.this);
                }

            }
        }

        /**
         * Same temporary-owner pattern as showRemoveDialog: a throwaway Frame owns the dialog, and
         * both are disposed after the choice is read.
         */
        public boolean showDeleteDialog(String[] instanceNames) {
            Frame frame = new Frame();
            JVDeleteDialog dlg = new JVDeleteDialog(frame, instanceNames);
            dlg.setLocationRelativeTo(dlg.getParent());
            dlg.setVisible(true);
            boolean choice = dlg.getDeleteChoice();
            dlg.dispose();
            frame.dispose();
            return ( choice);
        }

    } // end of class DeleteAction

    /**
     * Clearing both flags before the fetches makes checkForDone wait for both new answers before
     * hiding the busy animation.
     */
    class RefreshAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            showBusyAnimation();
            gotInstancesInfo = gotInstanceGroupsInfo = false;
            oracleAppAdapter.fetchAllOracleInstances(OracleApplicationMgmt.this, true);
            oracleAppAdapter.fetchAllInstanceGroups(OracleApplicationMgmt.this, true);
        }
    }

    // *************************************************************************
    // implementation of ListSelectionListener
    public void valueChanged(ListSelectionEvent e) {
        // Any change of selection in either table makes the table the selection source again
        // before the title and actions are recomputed.
        isTree_ = false;
        resetMenuAndToolbarWidgets(updateTableTitle());
    }

    /**
     * Registers the selected instances through the register dialog, but only if they all report
     * the same OS type. The first element is read without a length check, which relies on Register
     * being enabled only for a non-empty instance selection in a table.
     */
    public class RegisterInstanceHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::RegisterInstanceHandler.actionPerformed");

            boolean registerEnabled = true;
            // check whether the instances selected for registration are from the same os
            OracleInstanceInfo[] selectedObjects = (OracleInstanceInfo[]) getSelectedObjects();
            int noOfInstances = selectedObjects.length;
            // Compares every instance against the first one. For example, OS types [2, 2, 3] stop
            // at the third instance and show the warning instead of the dialog.
            int osType = selectedObjects[0].getOSType();
            for (int i = 1; i < noOfInstances; i++) {
                if (osType != selectedObjects[i].getOSType()) {
                    registerEnabled = false;
                    break;
                }
            }
            if (!registerEnabled) {
                showAttentionDialog(
                		"Please select instances with the same OS to register successfully.",
                		DLG_Register_Instance);
            } else {
                if (m_registerInstanceDlg == null) {
                    m_registerInstanceDlg = new OracleRegisterInstanceDlg(argumentSupplier_);
                }
                // The group list and credentials are loaded into the dialog before it is shown,
                // and setMode and setSubMode are given fixed values.
                m_registerInstanceDlg.refreshInstanceGroups();
                m_registerInstanceDlg.fetchInstanceCredentials(
                        (OracleInstanceInfo[]) getSelectedObjects());
                m_registerInstanceDlg.setMode(0);
                m_registerInstanceDlg.setSubMode(1);

                m_registerInstanceDlg.setVisible(true);
                // Clearing the field means the next registration builds a new dialog instead of
                // reusing this one.
                m_registerInstanceDlg = null;
            }
        }
    } // end of class RegisterInstanceHandler

    /**
     * Keeps its group dialog between uses. With instances selected, it opens with mode 0 and those
     * instances; with nothing selected, it opens with mode 2 and a new empty group info.
     */
    public class AddToGroupHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (m_newInstanceGroupDlg == null) {
                m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
            }
            // getSelectedObjects is called again inside the branch, and the cast there needs the
            // selection to be an instance array from the instances table.
            if (getSelectedObjects().length > 0) {
                m_newInstanceGroupDlg.setMode(0);
                m_newInstanceGroupDlg.setSelectedInstances(
                        (OracleInstanceInfo[]) getSelectedObjects());
            } else {
                m_newInstanceGroupDlg.setInstanceGroupInfo(new
                        OracleInstanceGroupsInfo());
                m_newInstanceGroupDlg.setMode(2);

            }
            m_newInstanceGroupDlg.setVisible(true);
        }
    }

    /**
     * The auto-register dialog is created once and reused. Its groups are initialized again before
     * every showing.
     */
    public class AutoRegisterInstanceHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (m_oracleAutoRegisterDlg == null) {
                m_oracleAutoRegisterDlg = new OracleAutoRegisterDlg(argumentSupplier_);
            }
            m_oracleAutoRegisterDlg.initAutoRegisterGroups();
            m_oracleAutoRegisterDlg.setVisible(true);
        }
    }

    /**
     * Writes a new state into every selected instance and sends them all in one
     * modifyInstanceProperties call. Activation writes state 0 and deactivation writes state 1,
     * matching the enable rules where state 1 enables Activate and state 0 enables Deactivate.
     */
    public class ActivateInstanceHandler extends CommonAbstractAction {
        private int operation = NONE;

        public ActivateInstanceHandler(int op) {
            operation = op;
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::ActivateInstanceHandler.actionPerformed");
            if (currentTableView_ == TABLE_INSTANCES) {
                OracleInstanceInfo[] instanceInfoList = (OracleInstanceInfo[]) getSelectedObjects();
                int numSelections = instanceInfoList.length;
                // The whole selection is validated before any object is changed, so a single
                // state-2 instance cancels the operation with nothing modified.
                for (int i = 0; i < numSelections; i++) {
                    // state 2 cannot be changed; checked before any object is changed
                    if (instanceInfoList[i].getState() == 2) {
                        showAttentionDialog(ERR_Activation_Validation, "");
                        return;
                    }
                }
                // The states are set on the selected row objects themselves before they are sent.
                // For example, activating a selection in states [1, 0] leaves both at 0, and only
                // the first object is changed.
                for (int i = 0; i < numSelections; i++) {
                    if (operation == OP_ACTIVATE) {
                        if (instanceInfoList[i].getState() != 0) {
                            instanceInfoList[i].setState(0);
                        }
                    } else if (operation == OP_DEACTIVATE) {
                        if (instanceInfoList[i].getState() != 1) {
                            instanceInfoList[i].setState(1);
                        }
                    }
                }
                // The result arrives in oracleInstanceModified, which hides this busy animation
                // and fetches the instances again.
                showBusyAnimation();
                oracleAppAdapter.modifyInstanceProperties(instanceInfoList, OracleApplicationMgmt.this);
            }
        }
    }

    /**
     * Shows the shared group dialog as it stands, creating it first if needed, without setting a
     * mode or any group info.
     */
    public class CreateGroupHandler extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::CreateGroupHandler.actionPerformed");
            if (m_newInstanceGroupDlg == null) {
                m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
            }
            m_newInstanceGroupDlg.setVisible(true);
        }
    }

    /**
     * Opens instance properties or group properties depending on the type given at construction.
     * In both cases it reads the current selection rather than the event.
     */
    public class ViewPropertiesHandler extends CommonAbstractAction {
        private int type;

        public ViewPropertiesHandler(int type) {
            this.type = type;
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::ViewPropertiesHandler.actionPerformed");
            if (type == OracleApplicationMgmt.TABLE_INSTANCES) {

                // A new instance properties dialog is built whenever the field is null. Because it
                // is set back to null after showing, the next properties request builds another.
                if (m_instancePropsDlg == null) {
                    m_instancePropsDlg = new OracleInstancePropertiesDlg(argumentSupplier_);
                }
                m_instancePropsDlg.setMode(1);
                m_instancePropsDlg.setInstanceInfo((OracleInstanceInfo)
                        getSelectedObjects()[0]);
                m_instancePropsDlg.setVisible(true);
                m_instancePropsDlg = null;
            } else {
                OracleInstanceGroupsInfo groupInfo = null;
                if (m_newInstanceGroupDlg == null) {
                    m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
                }

                // An empty selection falls back to the group from the tree node. A tree selection
                // normally arrives here already as a one-element array, so it takes the else
                // branch.
                if (getSelectedObjects().length <= 0) {
                    // instance group tree node was possibly selected
                    groupInfo = new OracleInstanceGroupsInfo((OracleInstanceGroupsInfo) getSelectedTreeObject());
                } else {
                    // instance groups table was selected
                    groupInfo = new OracleInstanceGroupsInfo(
                            (OracleInstanceGroupsInfo) getSelectedObjects()[0]);
                }

                // The dialog gets a new OracleInstanceGroupsInfo built from the selected group,
                // with mode 1. Its instance list is every instance whose group name equals that
                // group's name.
                m_newInstanceGroupDlg.setInstanceGroupInfo(groupInfo);
                m_newInstanceGroupDlg.setMode(1);

                m_newInstanceGroupDlg.setSelectedInstances(filterInstancesOnGroup(groupInfo));
                m_newInstanceGroupDlg.setVisible(true);
                // Clearing the shared group dialog field here also affects AddToGroupHandler and
                // CreateGroupHandler, which will build their own dialog the next time.
                m_newInstanceGroupDlg = null;
            }
        }
    }

    /**
     * Reuses the properties dialog if it is currently visible, after raising it; otherwise a new
     * one replaces the field. Either way it is loaded with a new empty instance info in mode 0, so
     * a dialog already open with other content is reset.
     */
    public class NewInstanceAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::NewInstanceAction.actionPerformed");
            setWaitCursor(true);
            if (m_instancePropsDlg != null && m_instancePropsDlg.isVisible()) {
                m_instancePropsDlg.requestFocus();
                m_instancePropsDlg.toFront();
            } else {
                m_instancePropsDlg = new OracleInstancePropertiesDlg(argumentSupplier_);
            }
            m_instancePropsDlg.setInstanceInfo(new OracleInstanceInfo());
            m_instancePropsDlg.setMode(0);
            m_instancePropsDlg.setVisible(true);
            setWaitCursor(false);
        }
    }

    /**
     * Same reuse-or-create pattern as NewInstanceAction, applied to the group dialog with a new
     * empty group info and mode 2.
     */
    public class NewGroupAction extends CommonAbstractAction {
        public void actionPerformed(ActionEvent e) {
            debugPrint("OracleInstancesMgmt::NewGroupAction.actionPerformed");
            setWaitCursor(true);
            if (m_newInstanceGroupDlg != null && m_newInstanceGroupDlg.isVisible()) {
                m_newInstanceGroupDlg.requestFocus();
                m_newInstanceGroupDlg.toFront();
            } else {
                m_newInstanceGroupDlg = new OracleNewGroupDlg(argumentSupplier_);
            }
            m_newInstanceGroupDlg.setInstanceGroupInfo(new OracleInstanceGroupsInfo());
            m_newInstanceGroupDlg.setMode(2);
            m_newInstanceGroupDlg.setVisible(true);
            setWaitCursor(false);
        }
    }

    // Show Help
    //
    public void showHelp() {
        // Opens the help topic from this class's fixed topic arguments, with the application frame
        // as owner.
        Util.showHelpTopic("Main", "MMMainHelp", getFrame());
    }

    /**
     * Scans every instance the delegate currently holds and keeps those whose instance-group name
     * equals the group's name exactly. No match gives an empty array, not null.
     */
    public OracleInstanceInfo[] filterInstancesOnGroup(OracleInstanceGroupsInfo groupInfo) {
        ArrayList filteredInstances = new ArrayList();
        for (OracleInstanceInfo instance : oracleAppAdapter.fetchAllOracleInstances(false)) {
            if (instance.getInstanceGroup().equals(groupInfo.getGroupName())) {
                filteredInstances.add(instance);
            }
        }
        return (OracleInstanceInfo[]) filteredInstances.toArray(new OracleInstanceInfo[0]);

    }

    /**
     * Part of IOracleInstanceListener; this class does nothing when an instance is created.
     */
    public void oracleInstanceCreated(OracleAppEvent event) {}

    /**
     * Shows an error-type message dialog owned by the application frame.
     */
    private void showAttentionDialog(String message, String title) {
        AttentionDialog.showMessageDialog(getFrame(), message, title, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Ends the busy animation from the delete request, lists the failures if any entity failed,
     * then starts a new busy animation and fetches the instances again. Since both got flags are
     * still set from the previous load, checkForDone in oracleInstancesRefreshed can hide the new
     * animation.
     */
    public void oracleInstanceDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        if (event.getOracleResultRecord().getNoFailedEntities() > (long) 0) {
            OracleAppErrDialog dlg =
                    new OracleAppErrDialog(2,
                            getFrame(), event.getOracleResultRecord());
            dlg.show();
        }
        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleInstances(this, false);
    }

    /**
     * Same sequence as oracleInstanceDeleted, run after a property change: report failures, then
     * fetch the instances again under a new busy animation.
     */
    public void oracleInstanceModified(OracleAppEvent event) {
        hideBusyAnimation();

        if (event.getOracleResultRecord().getNoFailedEntities() > (long) 0) {

            OracleAppErrDialog dlg =
                    new OracleAppErrDialog(2,
                            getFrame(), event.getOracleResultRecord());
            dlg.show();
        }

        showBusyAnimation();
        oracleAppAdapter.fetchAllOracleInstances(this, false);
    }

    /**
     * Stores the new list first, so the reload below and the auto-register rule work with the
     * latest data. A selected group node gets only its members in the table, and otherwise the
     * full list is shown.
     */
    public void oracleInstancesRefreshed(OracleAppEvent event) {
        oracleInstanceInfo = event.getInstancesInfo();

        gotInstancesInfo = true;
        resetMenuAndToolbarWidgets(updateTableTitle());
        checkForDone();
        if (isInstanceGroupTreeNodeSelected()) {
            filterInstances((OracleInstanceGroupsInfo) getSelectedTreeObject());
        } else {
            m_instancesTableModel.setData(oracleInstanceInfo);
        }
        // Recomputed a second time because the earlier reset ran before the model changed, and the
        // title's row and selection counts depend on the new rows.
        resetMenuAndToolbarWidgets(updateTableTitle()); // reset after updating data
                                                            // within table
        checkForDone();
    }

    /**
     * Hides the busy animation and refreshes the actions only when the animation is showing and
     * both lists have been received.
     */
    private void checkForDone() {
        // this method is generaly called twice while adding
        // the busyShowing_ check ensures that only
        // one call occurs.
        if (busyShowing_ && gotInstancesInfo &&
                gotInstanceGroupsInfo) { // got both refreshes
            hideBusyAnimation();
            resetMenuAndToolbarWidgets(false);
        }
    }

    /**
     * Stores the groups list and reloads the groups table, then marks the groups answer as
     * received so checkForDone can finish once the instances have also arrived.
     */
    public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
        oracleInstanceGroupsInfo = event.getInstanceGroupsInfo();
        m_instanceGroupsTableModel.setData(oracleInstanceGroupsInfo);
        gotInstanceGroupsInfo = true;

        resetMenuAndToolbarWidgets( updateTableTitle() );
        checkForDone();
        m_uiObject.getParent();
    }

    public void oracleCredentialsValidated(OracleAppEvent event) {}

    /**
     * Shows the exception's messages with one extra line holding the lookup label and the status
     * code; for example, status 5 gives the label followed by " 5". When the exception has no
     * messages, only a console line is printed.
     */
    public void portalException(PortalExceptionEvent mgrEvent) {
        String msgTitle = getMessageFrameTitle(mgrEvent.getOperation());
        String[] msgs = mgrEvent.getPortalException().getMessages();
        if (msgs == null) {
            System.out.println("OracleApplicationMgmt message array for event: " + mgrEvent.toString());
        } else {
            String[] emsgs = new String[msgs.length + 1];
            for (int i = 0; i < msgs.length; i++) {
                emsgs[i] = msgs[i];
            }
            Integer i = new Integer(mgrEvent.getPortalException().getStatusCode());
            StringBuffer code = new StringBuffer(LB_Lookup).append(" ").
                    append(i.toString());
            emsgs[msgs.length] = code.toString();
            displayMessageToUser(msgTitle, emsgs);
        }
        // Both flags are set even though a fetch failed, so checkForDone can still hide the busy
        // animation instead of waiting for answers that won't come.
        gotInstancesInfo = true;
        gotInstanceGroupsInfo = true;
        checkForDone();
    }

    /**
     * Reports failed group deletions with the group-specific error dialog, then fetches only the
     * group list again under a new busy animation.
     */
    public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
        hideBusyAnimation();
        if (event.getOracleResultRecord().getNoFailedEntities() >
                (long) 0) {
            OracleAppErrDialog dlg =
                    new OracleAppErrDialog(3,
                            getFrame(), event.getOracleResultRecord());
            dlg.show();
        }

        showBusyAnimation();
        oracleAppAdapter.fetchAllInstanceGroups(this, false);
    }

    /**
     * These remaining listener methods are required by the interface and do nothing in this class.
     */
    public void oracleCredentialsFetched(OracleAppEvent e) {}

    public void oracleInstanceGroupCreated(OracleAppEvent e) {}

    public void oracleInstanceTablespaceRefreshed(OracleAppEvent e) {}

    public void oracleInstanceDatafilesRefreshed(OracleAppEvent e) {}

}
