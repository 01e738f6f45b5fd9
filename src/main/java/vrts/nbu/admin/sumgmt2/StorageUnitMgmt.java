/*
 * Shows a master server's storage units and storage unit groups in one table, read from two
 * portals that report back to this object as listener. refreshDisplay asks both portals for their
 * lists. Each list arrives in its own refreshed event, which stores it and sets its flag. showData
 * then merges the units and groups into the table, and the busy animation ends only once both
 * lists are in. Menu, popup and tool bar items are ViewActions that pass a command string to
 * doAction. doAction hands the command to the policy or window view when one is showing, and
 * otherwise handles it here. A dialog whose save is running is remembered in savingDialog_: a
 * success event closes it through saveDone, and a failure shows the message and leaves it open.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.SUGroupModelEvent;
import vrts.nbu.admin.icache.SUGroupModelListener;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.StorageUnitModelListener;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.adapter.SUGroupPortal;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The storage units view: a table of the master server's storage units and storage unit groups,
 * with new, change and delete for both. It also builds the menu bar and tool bar the whole
 * Storage branch shares; their New, Change, Delete, Copy and Refresh act on the view that is
 * shown (storage units, storage lifecycle policies or their windows).
 */
public class StorageUnitMgmt extends CommonBaseMgmt
    implements LocalizedConstants, StorageUnitConstants, StorageUnitModelListener, SUGroupModelListener {

    /**
     * The unit whose change is being saved, as the dialog had it before; the source of the
     * portal's failure event for that change.
     */
    private static StorageUnitInfo origSUInfo_ = null;

    /**
     * Unit and group portals; their answers come back to this object through the listener methods
     * below.
     */
    private final StorageUnitPortal suPortal_;
    private final SUGroupPortal suGroupPortal_;

    private final SUInfoTableModel tableModel_ = new SUInfoTableModel();
    private final JVMultiViewPane tablePane_ = new JVMultiViewPane(tableModel_);
    private final JVTable table_ = tablePane_.getTable();

    /**
     * The last lists received; showData joins them, units first.
     */
    private StorageUnitInfo[] units_ = new StorageUnitInfo[0];
    private StorageUnitGroup[] groups_ = new StorageUnitGroup[0];
    /**
     * Cleared by refreshDisplay, and set by each list's refreshed event or by a failure. The busy
     * animation is hidden only when both are set, and initializeView reads the lists again only
     * while either is unset.
     */
    private boolean gotUnits_ = false;
    private boolean gotGroups_ = false;

    /**
     * Null until setStorageViews runs; doAction and getMenuBar check these before use.
     */
    private StorageServiceMgmt storageServiceMgmt_ = null;
    private UIObject storageServiceNode_ = null;
    private SLPWindowMgmt slpWindowMgmt_ = null;

    /**
     * Every action only runs doAction with its fixed command. newAction_ ("new") serves the tool
     * bar's New, which follows whichever view is shown.
     */
    private final CommonAbstractAction newUnitAction_ = new ViewAction("new-storage-unit");
    private final CommonAbstractAction newGroupAction_ = new ViewAction("new-storage-unit-group");
    private final CommonAbstractAction newAction_ = new ViewAction("new");
    private final CommonAbstractAction changeAction_ = new ViewAction("change");
    private final CommonAbstractAction deleteAction_ = new ViewAction("delete");
    private final CommonAbstractAction copyAction_ = new ViewAction("copy");
    private final CommonAbstractAction refreshAction_ = new ViewAction("refresh");

    /**
     * Built once, on the first getPopupMenu call.
     */
    private CommonPopupMenu popup_ = null;

    /**
     * The dialog whose save is running; null when none is.
     */
    private CommonBaseDialog savingDialog_ = null;

    public StorageUnitMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        super(argumentSupplier, uiObject);
        debugHeader_ = "sumgmt2.StorageUnitMgmt-> ";
        // The unit portal comes through PortalControl, while the group portal is built here for
        // the subject and server name.
        suPortal_ = PortalControl.getServerPortal(argumentSupplier).getStorageUnitAdapter();
        suGroupPortal_ = new SUGroupPortal(argumentSupplier.getSubject(), argumentSupplier.getServerName());
        suPortal_.addStorageUnitModelListener(this);
        suGroupPortal_.addSUGroupModelListener(this);

        tablePane_.setCustomPopupMenuComponents(new JComponent[] {
            createMenuItem(MNe_New_Storage_Unit, URL_Gs_New, newUnitAction_),
            createMenuItem(MNe_New_Storage_Unit_Group, URL_Gs_New, newGroupAction_),
            createMenuItem(MNe_Change, URL_Gs_Change, changeAction_),
            createMenuItem(MN_Delete, URL_Gs_Delete, deleteAction_) });
        // A change of selection re-enables the actions for the new row count and updates the
        // counts in the title.
        table_.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                resetMenuAndToolbarWidgets(true);
                updateTableTitle();
            }
        });
        // An action event from the table opens Change for the selected row.
        table_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                handleChange();
            }
        });
        addToMainPanel(tablePane_);
        updateTableTitle();
    }

    /**
     * The storage lifecycle policy and window views whose commands the shared bars also run; the
     * bars' Change, Delete and Copy actions are handed to them. The policies' own items are offered
     * only where their node's check (its licence) passes.
     */
    public void setStorageViews(StorageServiceMgmt storageServiceMgmt, UIObject storageServiceNode,
                                SLPWindowMgmt slpWindowMgmt) {
        storageServiceMgmt_ = storageServiceMgmt;
        storageServiceNode_ = storageServiceNode;
        slpWindowMgmt_ = slpWindowMgmt;
        storageServiceMgmt.setToolbarActions(changeAction_, deleteAction_, copyAction_);
        slpWindowMgmt.setToolbarActions(changeAction_, deleteAction_, copyAction_);
    }

    /**
     * The unit whose change is being saved; null when none is.
     */
    public static Object getOrigSUInfo() {
        return origSUInfo_;
    }

    /**
     * The view for viewName: the storage units and groups ("storage-unit-display").
     */
    public Component getPanel(String viewName) {
        debugPrint("getPanel(): " + viewName);
        return getPanel();
    }

    /**
     * The storage units node was selected: the list is read the first time.
     */
    public void suInfoTreeNodeSelected() {
        initializeView();
    }

    public void initializeView() {
        // After a failed read both flags are set, so selecting the node again does not read the
        // lists again; Refresh does.
        if (!gotUnits_ || !gotGroups_) {
            refreshDisplay(new BitSet(), false, true);
        }
        resetMenuAndToolbarWidgets(true);
    }

    /**
     * Reads the units and groups again.
     */
    public void refreshDisplay(BitSet changed, boolean useCached, boolean showDialog) {
        // Both flags are cleared before the requests, so that the first list to arrive keeps the
        // busy animation showing until the second one does.
        gotUnits_ = false;
        gotGroups_ = false;
        showBusyAnimation();
        suPortal_.refreshStorageUnitsAndGroups(this);
        suGroupPortal_.refreshSUGroupInfo(this);
    }

    /**
     * The shortcut menu of the storage units node in the tree.
     */
    public CommonPopupMenu getTreePopupMenu(String viewName) {
        CommonPopupMenu menu = new CommonPopupMenu();
        menu.add(createMenuItem(MNe_New_Storage_Unit, URL_Gs_New, newUnitAction_));
        menu.add(createMenuItem(MNe_New_Storage_Unit_Group, URL_Gs_New, newGroupAction_));
        menu.addSeparator();
        menu.add(createMenuItem(MN_Refresh, URL_Gs_Refresh, refreshAction_));
        return menu;
    }

    public CommonPopupMenu getPopupMenu() {
        if (popup_ == null) {
            popup_ = new CommonPopupMenu();
            popup_.add(createMenuItem(MNe_New_Storage_Unit, URL_Gs_New, newUnitAction_));
            popup_.add(createMenuItem(MNe_New_Storage_Unit_Group, URL_Gs_New, newGroupAction_));
            popup_.add(createMenuItem(MNe_Change, URL_Gs_Change, changeAction_));
            popup_.add(createMenuItem(MN_Delete, URL_Gs_Delete, deleteAction_));
        }
        return popup_;
    }

    /**
     * The menu bar of the Storage branch.
     */
    public JMenuBar getMenuBar() {
        // The bar is built only once, so setStorageViews must run before the first call. Otherwise
        // the policy and window items are left out for good.
        if (menubar_ == null) {
            menubar_ = new JMenuBar();
            JVMenu actions = new JVMenu(MN_SU_Actions);
            JVMenu newMenu = new JVMenu(MN_SU_New);
            newMenu.add(createMenuItem(MNe_New_Storage_Unit, URL_Gs_New, newUnitAction_));
            newMenu.add(createMenuItem(MNe_New_Storage_Unit_Group, URL_Gs_New, newGroupAction_));
            // A non-null node means setStorageViews ran, and that call would already have failed
            // on a null storageServiceMgmt, so storageServiceMgmt_ is set here.
            boolean slpLicensed = storageServiceNode_ != null && storageServiceNode_.isAuthorized();
            if (slpLicensed) {
                newMenu.add(createMenuItem(MNe_New_Storage_Service, URL_Gs_New, storageServiceMgmt_.getAddAction()));
            }
            if (slpWindowMgmt_ != null) {
                newMenu.add(createMenuItem(MNe_New_SLP_Window, URL_Gs_New, slpWindowMgmt_.getAddAction()));
            }
            actions.add(newMenu);
            if (slpLicensed) {
                actions.addSeparator();
                actions.add(createMenuItem(MN_Suspend_Secondary_Operation, URL_Gs_SuspendMenuIcon,
                                           storageServiceMgmt_.getActivateAction()));
                actions.add(createMenuItem(MN_Activate_Secondary_Operation, URL_Gs_ResumeMenuIcon,
                                           storageServiceMgmt_.getDeActivateAction()));
            }
            menubar_.add(actions);
            JVMenu edit = new JVMenu(MN_SU_Edit);
            edit.add(createMenuItem(MNe_Change, URL_Gs_Change, changeAction_));
            edit.add(createMenuItem(MN_Copy, URL_Gs_Copy, copyAction_));
            edit.add(createMenuItem(MN_Delete, URL_Gs_Delete, deleteAction_));
            menubar_.add(edit);
            JVMenu view = new JVMenu(MN_SU_View);
            view.add(createMenuItem(MN_Refresh, URL_Gs_Refresh, refreshAction_));
            menubar_.add(view);
        }
        return menubar_;
    }

    /**
     * The tool bar of the Storage branch.
     */
    public JToolBar getToolBar() {
        if (toolbar_ == null) {
            toolbar_ = new JToolBar();
            // New uses the generic "new" command, so it creates a unit here, or a policy or window
            // when that view is shown.
            toolbar_.add(createImageButton(TT_SU_New, URL_Gs_New, newAction_));
            toolbar_.add(createImageButton(TT_SU_Change, URL_Gs_Change, changeAction_));
            toolbar_.add(createImageButton(TT_SU_Copy, URL_Gs_Copy, copyAction_));
            toolbar_.add(createImageButton(TT_SU_Delete, URL_Gs_Delete, deleteAction_));
            addToolBarSpacer(toolbar_);
            toolbar_.add(createImageButton(TT_SU_Refresh, URL_Gs_Refresh, refreshAction_));
        }
        return toolbar_;
    }

    /**
     * Change needs one selected row, delete one or more; storage units are not copied.
     */
    protected void resetMenuAndToolbarWidgets(boolean isRefresh) {
        // For example, with 0 rows selected Change and Delete are off, and with 3 rows Delete is
        // on and Change is off.
        int selected = table_.getSelectedRowCount();
        changeAction_.setEnabled(selected == 1);
        deleteAction_.setEnabled(selected > 0);
        copyAction_.setEnabled(false);
    }

    public Object getSelectedObject() {
        Object[] selected = getSelectedObjects();
        // The first selected row's object, or null when no row is selected.
        return (selected.length > 0) ? selected[0] : null;
    }

    public Object[] getSelectedObjects() {
        // Each selected row is looked up in the table model, which holds both units and groups.
        int[] rows = table_.getSelectedDataModelRows();
        IStorageUnitData[] selected = new IStorageUnitData[rows.length];
        for (int i = 0; i < rows.length; i++) {
            selected[i] = (IStorageUnitData) tableModel_.getRowObject(rows[i]);
        }
        return selected;
    }

    /**
     * Runs a command of the shared bars on the view that is shown.
     */
    protected void doAction(String command) {
        // The policy view is checked first, then the window view, then this view. When another
        // view is showing, every command, the unit ones included, goes to that view. Copy in the
        // policy view runs its copy action, and "new" in the window view runs its add action.
        if (storageServiceMgmt_ != null && storageServiceMgmt_.isShowing()) {
            if (command.equals("copy")) {
                storageServiceMgmt_.getCopyAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
            } else {
                storageServiceMgmt_.doAction(command);
            }
        } else if (slpWindowMgmt_ != null && slpWindowMgmt_.isShowing()) {
            if (command.equals("new")) {
                slpWindowMgmt_.getAddAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
            } else {
                slpWindowMgmt_.doAction(command);
            }
        } else if (command.equals("new") || command.equals("new-storage-unit")) {
            handleNewStorageUnit();
        } else if (command.equals("new-storage-unit-group")) {
            handleNewGroup();
        } else if (command.equals("change")) {
            handleChange();
        } else if (command.equals("delete")) {
            handleDelete();
        } else if (command.equals("refresh")) {
            refreshDisplay(new BitSet(), false, true);
        }
    }

    private void handleNewStorageUnit() {
        // A null original makes a new unit. On OK, a null result from the dialog sends nothing and
        // the dialog stays open.
        final StorageUnitDialog dialog = new StorageUnitDialog(getFrame(), argumentSupplier_, suPortal_, null);
        dialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StorageUnitInfo su = dialog.getStorageUnitInfo();
                if (su != null) {
                    setWaitCursor(true, dialog);
                    suPortal_.createStorageUnit(su, new DialogListener(dialog), dialog.getScheduleSession());
                }
            }
        });
        dialog.setVisible(true);
    }

    private void handleNewGroup() {
        // Offers the units of the last refresh as possible members.
        final StorageUnitGroupDialog dialog = new StorageUnitGroupDialog(getFrame(), argumentSupplier_.getServerName(), units_, null);
        dialog.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StorageUnitGroup group = dialog.getStorageUnitGroup();
                if (group != null) {
                    setWaitCursor(true, dialog);
                    suGroupPortal_.createSUGroup(group, new DialogListener(dialog));
                }
            }
        });
        dialog.setVisible(true);
    }

    private void handleChange() {
        Object selected = getSelectedObject();
        if (selected instanceof StorageUnitInfo) {
            final StorageUnitInfo orig = (StorageUnitInfo) selected;
            final StorageUnitDialog dialog = new StorageUnitDialog(getFrame(), argumentSupplier_, suPortal_, orig);
            dialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StorageUnitInfo su = dialog.getStorageUnitInfo();
                    if (su != null) {
                        // Set just before the update so that a failure event can carry the
                        // original unit; storageUnitChanged or the failure clears it.
                        origSUInfo_ = orig;
                        setWaitCursor(true, dialog);
                        suPortal_.updateStorageUnit(su, new DialogListener(dialog), dialog.getScheduleSession(),
                                                    dialog.getChangedProperties(su));
                    }
                }
            });
            dialog.setVisible(true);
        } else if (selected instanceof StorageUnitGroup) {
            final StorageUnitGroupDialog dialog = new StorageUnitGroupDialog(getFrame(),
                argumentSupplier_.getServerName(), units_, (StorageUnitGroup) selected);
            dialog.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    StorageUnitGroup group = dialog.getStorageUnitGroup();
                    if (group != null) {
                        setWaitCursor(true, dialog);
                        suGroupPortal_.updateStorageUnitGroup(group, new DialogListener(dialog));
                    }
                }
            });
            dialog.setVisible(true);
        }
    }

    private void handleDelete() {
        Object[] selected = getSelectedObjects();
        if (selected.length == 0) {
            return;
        }
        String[] names = new String[selected.length];
        Vector units = new Vector();
        Vector groups = new Vector();
        // Labels for the confirmation keep the selection order. Groups are split from everything
        // else, which counts as a unit.
        for (int i = 0; i < selected.length; i++) {
            names[i] = ((IStorageUnitData) selected[i]).getLabel();
            (selected[i] instanceof StorageUnitGroup ? groups : units).addElement(selected[i]);
        }
        JVDeleteDialog confirm = new JVDeleteDialog(getFrame(), names);
        confirm.setLocationRelativeTo(getFrame());
        confirm.setVisible(true);
        if (!confirm.getDeleteChoice()) {
            return;
        }
        // From here on the portals report back through this object's deleted events or
        // portalException.
        showBusyAnimation();
        if (!units.isEmpty()) {
            StorageUnitInfo[] su = new StorageUnitInfo[units.size()];
            units.copyInto(su);
            // The labels of disk staging units are gathered separately and passed along with the
            // delete.
            Vector staging = new Vector();
            for (int i = 0; i < su.length; i++) {
                if (su[i].isDiskStaging()) {
                    staging.addElement(su[i].getLabel());
                }
            }
            suPortal_.deleteStorageUnitList(su, staging, this);
        }
        if (!groups.isEmpty()) {
            StorageUnitGroup[] g = new StorageUnitGroup[groups.size()];
            groups.copyInto(g);
            suGroupPortal_.deleteSUGroups(g, this);
        }
    }

    private void showData() {
        // Units come first, then groups. For example, 3 units and 2 groups give 5 rows, with the
        // groups at rows 3 and 4.
        IStorageUnitData[] all = new IStorageUnitData[units_.length + groups_.length];
        System.arraycopy(units_, 0, all, 0, units_.length);
        System.arraycopy(groups_, 0, all, units_.length, groups_.length);
        tableModel_.setData(all);
        updateTableTitle();
        resetMenuAndToolbarWidgets(true);
        if (gotUnits_ && gotGroups_) {
            hideBusyAnimation();
        }
    }

    private void updateTableTitle() {
        // The title is filled with the table's row count and selected row count.
        tablePane_.setTableTitleText(Util.format(FMT_STORAGE_UNITS, new String[] {
            String.valueOf(table_.getRowCount()), String.valueOf(table_.getSelectedRowCount()) }));
    }

    // StorageUnitModelListener

    public void storageUnitRefreshed(StorageUnitModelEvent e) {
        units_ = e.getStorageUnitInfo();
        gotUnits_ = true;
        showData();
    }

    public void storageUnitAdded(StorageUnitModelEvent e) {
        // The dialog is closed first, then both lists are read again.
        saveDone();
        refreshDisplay(new BitSet(), false, false);
    }

    public void storageUnitDeleted(StorageUnitModelEvent e) {
        refreshDisplay(new BitSet(), false, false);
    }

    public void storageUnitChanged(StorageUnitModelEvent e) {
        // Ends the change: the original unit is forgotten and the dialog closed, with no new read
        // here, unlike an add.
        origSUInfo_ = null;
        saveDone();
    }

    public void storageUnitCopied(StorageUnitModelEvent e) {
        refreshDisplay(new BitSet(), false, false);
    }

    // SUGroupModelListener

    public void suGroupRefreshed(SUGroupModelEvent e) {
        // A null group list is treated as no groups.
        groups_ = (e.getSUGroupInfo() == null) ? new StorageUnitGroup[0] : e.getSUGroupInfo();
        gotGroups_ = true;
        showData();
    }

    public void suGroupAdded(SUGroupModelEvent e) {
        // The event's group list replaces groups_ directly, with no new request; a null list
        // empties the group rows.
        saveDone();
        suGroupRefreshed(e);
    }

    public void suGroupDeleted(SUGroupModelEvent e) {
        suGroupRefreshed(e);
    }

    public void suGroupChanged(SUGroupModelEvent e) {
        saveDone();
        suGroupRefreshed(e);
    }

    /**
     * A failure of a list read or a delete.
     */
    public void portalException(PortalExceptionEvent e) {
        // Both flags are set so that the busy animation ends even if the other list never arrives;
        // a list that arrives later still goes through showData.
        gotUnits_ = true;
        gotGroups_ = true;
        hideBusyAnimation();
        AttentionDialog.showMessageDialog(getFrame(), e.getPortalException().getMessage(),
                                          getMessageFrameTitle(e.getOperation()), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Shows the server's message over a dialog whose save failed, and leaves it open.
     */
    private class DialogListener implements PortalExceptionListener {
        private final CommonBaseDialog dialog_;

        DialogListener(CommonBaseDialog dialog) {
            dialog_ = dialog;
            // Creating the listener records its dialog as the one being saved, replacing any
            // dialog recorded before.
            savingDialog_ = dialog;
        }

        public void portalException(PortalExceptionEvent e) {
            // Both pieces of save state are cleared and the cursor restored, so a retry from the
            // still-open dialog starts fresh.
            origSUInfo_ = null;
            savingDialog_ = null;
            setWaitCursor(false, dialog_);
            AttentionDialog.showMessageDialog(dialog_, e.getPortalException().getMessage(), dialog_.getTitle(),
                                              JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Closes the dialog whose save succeeded.
     */
    private void saveDone() {
        // Does nothing when no dialog is recorded, for example after its save failed.
        if (savingDialog_ != null) {
            setWaitCursor(false, savingDialog_);
            savingDialog_.dispose();
            savingDialog_ = null;
        }
    }

    /**
     * A command of the view or of the shared bars.
     */
    private class ViewAction extends CommonAbstractAction {
        /**
         * The fixed command passed to doAction; its enabled state is set in
         * resetMenuAndToolbarWidgets.
         */
        private final String command_;

        ViewAction(String command) {
            command_ = command;
        }

        public void actionPerformed(ActionEvent e) {
            doAction(command_);
        }
    }
}
