/*
 * Lists the schedules of one internal policy as windows in a table and provides new, change, copy,
 * delete and refresh actions over them. fetchSLPWindowData loads the policy named by
 * SLP_Internal_Policy_Name in a background worker and fills the table model, putting the default
 * 24x7 window first. Edits come back through changeOrAddWindow or createNewWindow, which write the
 * schedule and its start windows through a policy delegate created on first use, then fetch again.
 * A storage service list, filled by an inner listener after fetchAllSLP, is shared state used to
 * block deleting a window that a destination still names and to build the impact report. Row
 * selection decides which actions are enabled and what the table title shows.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Color;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.ISLPModelListener;
import vrts.nbu.admin.icache.intf.ISLPWindowListener;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleWindowInfo;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceEvent;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceWindowImpactReportInfo;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.ScheduleNameValidator;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class SLPWindowMgmt extends CommonBaseMgmt implements LocalizedConstants {
    /**
     * Name passed to fetchPolicy in fetchSLPWindowData; the first policy returned under this name
     * supplies every row of the table.
     */
    final String SLP_Internal_Policy_Name = "SLP_Internal_Policy";
    /**
     * Default upgraded environment 24x7 window name.
     */
    private static final String DEFAULT_24X7_WINDOW_NAME = "Default_24x7_Window";
    /**
     * Marker compared with a destination's target master server and target import SLP in
     * showSLPReport; if either equals it, the report falls back to the destination's storage unit.
     */
    private static final String NULL_POINTER = "*NULL*";

    /**
     * Indicates if the data has been fetched.
     */
    boolean dataFetched = false;

    /**
     * The table model containing the data.
     */
    private SLPWindowTableModel windowTableModel = null;

    /**
     * Pane that holds the table and its title bar; updateTableTitle writes the row and selection
     * counts into that title.
     */
    private JVMultiViewPane windowJVTablePane = null;
    /**
     * Table taken from the pane; its selection decides which actions are enabled and which
     * schedule the handlers act on.
     */
    private JVTable windowJVTable = null;

    /**
     * Action which handles adding a new SLP Window.
     */
    private CommonAbstractAction m_NewAction;

    /**
     * Action which changes the selected SLP Window.
     */
    private CommonAbstractAction m_ChangeAction;

    /**
     * Action which deletes the selected SLP Window.
     */
    private CommonAbstractAction m_DeleteAction;

    /**
     * Action which copies the selected SLP Window.
     */
    private CommonAbstractAction m_CopyAction;

    /**
     * Action which refreshes the SLP Window list.
     */
    private CommonAbstractAction m_RefreshAction;

    /**
     * Action which deletes the selected SLP Window using the toolbar.
     */
    private CommonAbstractAction m_ToolbarDeleteAction;

    /**
     * Action which changes the selected SLP Window using the toolbar.
     */
    private CommonAbstractAction m_ToolbarChangeAction;

    /**
     * Action which copies the selected SLP Window using the toolbar.
     */
    private CommonAbstractAction m_ToolbarCopyAction;

    // Used to hold pointer to server portal.
    private ServerPortal serverPortal;

    /**
     * Policy cached by fetchSLPWindowData and passed to every delegate write below; refreshDisplay
     * and a failed fetch set it back to null.
     */
    private PolicyInfo slpInternalPolicy = null;

    /**
     * Built on the first call to getPolicyDelegate and reused after that.
     */
    private IpolicyDelegate policyDelegate = null;

    /**
     * Supplied by setStorageServiceList; while it is null, fetchAllSLP does nothing and
     * storageServiceList keeps its last value.
     */
    private StorageServiceMgmt storageServiceMgmt = null;

    /**
     * Receives the storage service callbacks; only its fetched callback changes state, by
     * replacing storageServiceList.
     */
    private StorageUnitContentProvider storageServiceListener = null;

    /**
     * Snapshot of storage services; it stays null until the first fetched callback, and
     * isSlpWindowShared and showSLPReport both treat null as no services.
     */
    private StorageServiceInfo[] storageServiceList = null;


    /**
     * Icon loaded from URL_Gs_Schedules and set by the renderer on name-column cells.
     */
    private ImageIcon windowImageIcon = null;

    /**
     * One renderer instance shared by every column of the table.
     */
    private SLPWindowTableCellRenderer slpWindowCellRenderer = null;

    /**
     * Built on first request in getPopupMenu and kept afterwards.
     */
    private CommonPopupMenu m_Popup_;

    /**
     * Created on first request in getSLPWindowListener.
     */
    private SLPWindowListener slpWindowListener;

    /**
     * Creates the SLP window view.
     *
     * @param args Contains the parent <CODE>Frame</CODE> and other flags.
     * @param uio  The callback UI object to use when calling the parent's methods.
     */
    public SLPWindowMgmt(UIArgumentSupplier args, UIObject uio) {
        super(args, uio);
        // The listener has to exist before fetchAllSLP hands it to populateStorageServiceList.
        storageServiceListener = new StorageUnitContentProvider();

        // Actions are created before the table because createTable builds the title-bar popup menu
        // from them; in the other order the menu items would be given null actions.
        createActions();
        createTable();

        // Puts the table pane into the panel that CommonBaseMgmt manages.
        addToMainPanel(windowJVTablePane);
    }

    /**
     * Create the table view.
     */
    private void createTable() {
        // The model holds ScheduleInfo rows; getSelectedObjects reads rows back from it by model
        // index.
        windowTableModel = new SLPWindowTableModel();
        windowJVTablePane = new JVMultiViewPane(windowTableModel);
        windowJVTable = windowJVTablePane.getTable();
        // Sizes the columns once, at creation; later data loads do not call this again.
        windowJVTable.adjustColumnWidthsToPreferredSize();

        // Add a popup menu to the title bar of the table view
        windowJVTablePane.setCustomPopupMenuComponents(createJPopupMenu());

        // Display the SLP window icon against each row
        windowImageIcon = new ImageIcon(URL_Gs_Schedules);
        slpWindowCellRenderer = new SLPWindowTableCellRenderer(windowImageIcon);
        // Applies the same renderer to every column so that each cell gets the disabled styling
        // work in SLPWindowTableCellRenderer.
        for (int i = 0; i < windowTableModel.getColumnCount(); i++) {
            windowJVTable.getColumnModel().getColumn(i).setCellRenderer(
                    slpWindowCellRenderer);
        }
        // Also registers the renderer for column 0 through JVTable's own per-column setter,
        // alongside the column model entry set in the loop.
        windowJVTable.setColumnCellRenderer(
                0,
                slpWindowCellRenderer);

        // Listens to row selection changes
        windowJVTable.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Every selection change re-evaluates the enabled actions and refreshes the
                // selected count in the title.
                resetView();
            }
        });

        // Listens for double-click or Enter
        windowJVTable.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Double-click or Enter opens the change dialog for the first selected row, the
                // same path as the Change action.
                handleChange();
            }
        });
    }

    @Override
    public void initializeView() {
        // Fetches only when no successful fetch has finished yet; the flag is cleared again by
        // refreshDisplay and by the window listener's added event.
        if (!dataFetched) {
            fetchSLPWindowData();
        }
        // The storage service list is requested on every initialization, whether or not the
        // windows were fetched.
        fetchAllSLP();
        // Runs at once, before the background fetch finishes, so it reflects the selection the
        // table has now.
        resetMenuAndToolbarWidgets(true);
    }

    /**
     * Create the context menu.
     *
     * @return the new popup menu
     */
    private JComponent[] createJPopupMenu() {
        // Items are gathered in a list and then turned into the array that
        // setCustomPopupMenuComponents takes.
        ArrayList popupMenu = new ArrayList();

        popupMenu.add(createMenuItem(MNe_New, URL_Gs_New, m_NewAction));
        popupMenu.add(
                createMenuItem(MNe_Change, URL_Gs_Change, m_ChangeAction));
        popupMenu.add(
                createMenuItem(LocalizedString.MENU_COPYTO, URL_Gs_CopyTo,
                        m_CopyAction));
        popupMenu.add(createMenuItem(MN_Delete, URL_Gs_Delete, m_DeleteAction));

        // Set up the actual menu; use this instead of a vector as
        // the frame/internal window setJMenuBar method expects
        // an array of menu items and not a vector
        JComponent[] menuItemsArray = null;
        // The array is sized from the list, so toArray fills it in place in the order New, Change,
        // Copy To, Delete.
        menuItemsArray = new JComponent[popupMenu.size()];
        popupMenu.toArray(menuItemsArray);

        return menuItemsArray;
    }

    /**
     * Create the various actions for the table context menu, main menu and toolbar.
     */
    private void createActions() {
        // Menu and popup share these four action objects, so enabling or disabling one affects
        // every place it appears.
        m_NewAction = new NewHandler();
        m_ChangeAction = new ChangeHandler();
        m_DeleteAction = new DeleteHandler();
        m_CopyAction = new CopyHandler();
        m_RefreshAction = new RefreshHandler();

        // Only the toolbar change action gets its own instance here; the toolbar delete and copy
        // actions stay null until setToolbarActions supplies them, and that call also replaces
        // this one.
        m_ToolbarChangeAction = new ChangeHandler();
    }

    // ****************************** Actions ****************************** //

    // Action handling ... New menu is clicked.
    private class NewHandler extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent evt) {
            debugPrint("SLPWindowMgmt::NewHandler.actionPerformed");
            handleNew();
        }
    }

    // Action handling ... Change menu is clicked.
    private class ChangeHandler extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent evt) {
            debugPrint("SLPWindowMgmt::ChangeHandler.actionPerformed");
            handleChange();
        }
    }

    // Action handling ... Delete menu is clicked.
    private class DeleteHandler extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent evt) {
            debugPrint("SLPWindowMgmt::DeleteHandler.actionPerformed");
            handleDelete();
        }
    }

    // Action handling ... Copy To menu is clicked.
    private class CopyHandler extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent evt) {
            debugPrint("SLPWindowMgmt::CopyHandler.actionPerformed");
            handleCopy();
        }
    }

    // Action handling ... Refresh menu is clicked.
    private class RefreshHandler extends CommonAbstractAction {
        @Override
        public void actionPerformed(ActionEvent evt) {
            debugPrint("SLPWindowMgmt::RefreshHandler.actionPerformed");
            // The arguments do not matter, because this overload of refreshDisplay ignores them
            // and does a full refetch.
            refreshDisplay(new BitSet(), false, true);
        }
    }

    /**
     * Stores the management object that fetchAllSLP asks for storage services; the list itself
     * comes later through the listener.
     */
    public void setStorageServiceList(StorageServiceMgmt storageServiceMgmt) {
        this.storageServiceMgmt = storageServiceMgmt;
    }

    /**
     * Called on every selection change; updates the enabled actions and then the title counts.
     */
    public void resetView() {
        resetMenuAndToolbarWidgets(true);
        updateTableTitle();
    }

    /**
     * Sets the title with total count and selected count of the SLP window table.
     */
    private void updateTableTitle() {
        Object[] args = null;
        // Selection and row counts are read from the table view, so they count the rows currently
        // shown.
        int selectedCount = windowJVTable.getSelectedRowCount();
        int rowCount = windowJVTable.getRowCount();

        // Both counts are passed as strings, row count first; for example 5 rows with 1 selected
        // gives the arguments "5" and "1".
        args = new String[2];
        args[0] = String.valueOf(rowCount);
        args[1] = String.valueOf(selectedCount);

        String title = Util.format(FMT_SLP_WINDOWS, args);
        windowJVTablePane.setTableTitleText(title);
    }

    private void handleNew() {
        // The dialog is given this object, which owns the data and the write methods.
        EditSLPWindowDialog dlg = new EditSLPWindowDialog(getFrame(), this,
                EditSLPWindowDialog.NEW_MODE);
        // The list may still be null if no storage service fetch has completed.
        dlg.setStorageServiceList(getStorageServiceList());
        dlg.show();
    }

    private void handleChange() {
        // The Change action is enabled only when exactly one row is selected, so the dialog then
        // edits that row.
        ScheduleInfo selectedSchedule = getSelectedObject();
        EditSLPWindowDialog dlg = new EditSLPWindowDialog(getFrame(), this,
                EditSLPWindowDialog.CHANGE_MODE);
        dlg.setStorageServiceList(getStorageServiceList());
        dlg.setScheduleInfo(selectedSchedule);
        // Packing after setScheduleInfo lets the dialog size itself to the schedule content it was
        // just given.
        dlg.pack();
        dlg.show();
    }

    private void handleCopy() {
        ScheduleInfo selectedSchedule = getSelectedObject();
        // Field 0 holds the source window name and field 1 the new name.
        String[] labels = {LB_SLP_Window_To_Copy, LB_New_SLP_Window};
        InputTextDialog dlg =
                new InputTextDialog(getFrame(), LB_Copy_SLP_Window_Title, labels, true) {
                    // Checks the new name before the dialog is allowed to close; on
                    // NodeNameException the parent's handler is never reached, so the dialog stays
                    // open with the bad part highlighted.
                    @Override
                    public void okButton_clicked() {
                        try {
                            ScheduleNameValidator snv = new ScheduleNameValidator();
                            // Only field 1 is checked; the source name in field 0 is not passed to
                            // the validator.
                            snv.validate(getInputText(1));
                            super.okButton_clicked();
                        } catch (NodeNameException ex) {
                            ErrorDisplayUtil.showErrorMessage(this, ex.getMessage());
                            CommonTextField invalidNameField = getTextField(1);
                            // The exception gives the range of offending characters; for example
                            // start 3 and end 4 selects the fourth character of the name.
                            invalidNameField.select(ex.getInvalidCharStart(),
                                    ex.getInvalidCharEnd());
                            invalidNameField.requestFocus();
                        }
                    }
                };
        // Pre-fills the source with the selected name and clears the target field.
        dlg.setInputText(selectedSchedule.getScheduleName(), 0);
        dlg.setInputText("", 1);
        dlg.requestInputFocus(0);
        dlg.setVisible(true);
        // A result of 0 is treated as OK; any other result ends the method without doing anything.
        if (dlg.getResult() == 0) {
            String newSchName = dlg.getInputText(1);
            boolean found = false;
            // The source name may have been edited, so it is matched against the selected
            // schedules; for example selecting "Weekend" and typing "Nightly" in field 0 finds
            // nothing and leads to the error dialog.
            ScheduleInfo[] schedules = (ScheduleInfo[]) getSelectedObjects();
            for (int i = 0; i < schedules.length; i++) {
                if (schedules[i].getScheduleName().equals(dlg.getInputText(0))) {
                    found = true;
                    break;
                }
            }
            if (found) {
                EditSLPWindowDialog copyToDlg = new EditSLPWindowDialog(getFrame(),
                        this, EditSLPWindowDialog.COPY_MODE);
                copyToDlg.setStorageServiceList(getStorageServiceList());
                // The copy is a new ScheduleInfo that carries the new name, with its other
                // settings taken from the selected schedule.
                ScheduleInfo scheduleInfo = new ScheduleInfo();
                scheduleInfo.setScheduleName(newSchName);
                // copyScheduleInfo never sets the name, so the new name set just above is kept.
                copyScheduleInfo(selectedSchedule, scheduleInfo);
                copyToDlg.setScheduleInfo(scheduleInfo);
                copyToDlg.pack();
                copyToDlg.show();
                return;
            } else {
                AttentionDialog.showMessageDialog(getFrame(),
                        Util.format(LB_SLP_Window_Not_Found_Err, dlg.getInputText(0)),
                        DG_SLP_WINDOW_ERROR_TITLE,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
    }

    /**
     * Copies the listed schedule attributes from source to target but not the name; day-of-month
     * and day-of-week settings are copied only for keys 1 and 2.
     */
    public void copyScheduleInfo(ScheduleInfo source, ScheduleInfo target) {
        target.setIsSLPScheduleInfo(source.isSLPScheduleInfo());
        target.setInternal(source.isInternal());
        target.setCalendarSelected(source.isCalendarSelected());
        target.setCopyCount(source.getCopyCount());
        target.setMaxMediaMultiplexing(source.getMaxMediaMultiplexing());
        target.setRetentionLevels(source.getRetentionLevels());
        target.setAfterEachBackupSession(source.isAfterEachBackupSession());
        target.setScheduleType(source.getScheduleType());
        target.setExcludeDates(source.getExcludeDates());

        target.setDaysOfMonth((short) 1, source.getDaysOfMonth(
                (short) 1));
        target.setDaysOfWeek((short) 1,
                source.getDaysOfWeek((short) 1));
        target.setDaysOfMonth((short) 2,
                source.getDaysOfMonth((short) 2));
        target.setDaysOfWeek((short) 2,
                source.getDaysOfWeek((short) 2));

        // Start windows are copied last, using the same getter and setter pair as in
        // changeOrAddWindow and createNewWindow.
        target.setStartWindows(source.getStartWindows());
    }

    private void handleDelete() {
        // The Delete action is enabled only when exactly one row is selected, so this is the row
        // the user chose.
        ScheduleInfo selectedSchedule = getSelectedObject();
        /**
         * If an SLP window is being used by any SLP, show a warning instead of
         * deleting the schedule.
         */
        if (isSlpWindowShared(selectedSchedule.getScheduleName())) {
            // isSlpWindowShared has already built the warning dialog when it returns true, so no
            // delete is sent.
            return;
        }

        // The busy indicator covers the server call and the refetch that follows.
        showBusyAnimation();

        try {
            // Deletes the single schedule from the cached internal policy by wrapping it in a
            // one-element array.
            getPolicyDelegate(this.argumentSupplier_).deleteSchedule(
                    slpInternalPolicy, new ScheduleInfo[]{selectedSchedule});
        } catch (PortalException exception) {
            AttentionDialog.showMessageDialog(getFrame(),
                    exception.getLocalizedMessage(),
                    DG_SLP_WINDOW_ERROR_TITLE);
            updateTableTitle();
            hideBusyAnimation();
        }
        // Reached after a success or after a reported failure, so the table is fetched again
        // either way.
        refreshDisplay();

        updateTableTitle();
        hideBusyAnimation();
    }

    /**
     * Captures event when user clicks View Report button in
     * SLPWindowWarningDialog.
     */
    public class WarningDlgActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Only the "VIEWREPORT" command opens the report; any other command from the warning
            // dialog is ignored.
            if (e.getActionCommand().equals("VIEWREPORT")) {
                showSLPReport();
            }
        }
    }

    // ****************************** Refresh ****************************** //

    @Override
    public void refreshDisplay(BitSet start_units, boolean force_rebuild,
                               boolean foreground) {
        // Every refresh request becomes a full refetch through the no-argument overload; the unit
        // set, rebuild flag and foreground flag make no difference.
        refreshDisplay();
    }

    // ************************* Inherited Methods ************************* //

    /**
     * Returns the <CODE>Transferable</CODE> data for this view.
     *
     * @return The transferable object for the selected table entries.
     */
    @Override
    public Transferable getTransferable() {
        // Copy and print data all come from the table's own selection support.
        return windowJVTable.getTransferable();
    }

    /**
     * Returns the printable data for this view.
     *
     * @return The printable object for the selected table entries.
     */
    @Override
    public Object getPrintData(PageFormat pageFormat) {
        return windowJVTable.getPrintData(pageFormat);
    }

    /**
     * Returns the DocFlavor for this view.
     */
    @Override
    public DocFlavor getDocFlavor() {
        return windowJVTable.getDocFlavor();
    }

    /**
     * Gets the main menu bar in the application.
     *
     * @return The main menu bar.
     */
    @Override
    public JMenuBar getMenuBar() {
        // The menu bar and toolbar belong to the parent frame, not to this view.
        return uiObject_.getParent().getAppMenuBar();
    }

    /**
     * Gets the table popup menu in the application.
     *
     * @return The table popup menu.
     */
    @Override
    public CommonPopupMenu getPopupMenu() {
        // Built once and then reused; it holds only the New item, unlike the four-item title-bar
        // menu made in createJPopupMenu.
        if (null == m_Popup_) {
            m_Popup_ = new CommonPopupMenu();
            m_Popup_.add(createMenuItem(MNe_New, URL_Gs_New, m_NewAction));
        }
        return m_Popup_;
    }

    /**
     * Returns the first selected SLP window.
     *
     * @return The selected window, or null if none is selected.
     */
    @Override
    public ScheduleInfo getSelectedObject() {
        debugPrint("SLPWindowMgmt.getSelectedObject");

        // Returns element 0 of getSelectedObjects, or null when that array is empty.
        ScheduleInfo[] selectedWindows = (ScheduleInfo[]) getSelectedObjects();
        if (selectedWindows.length > 0) {
            return selectedWindows[0];
        } else {
            return null;
        }
    }

    @Override
    public Object[] getSelectedObjects() {
        debugPrint("SLPWindowMgmt.getSelectedObjects");

        // Selected rows are converted to model indexes, so sorting the view still maps each row to
        // the right ScheduleInfo.
        int[] selectedRows = windowJVTable.getSelectedDataModelRows();
        ScheduleInfo[] windows = null;
        // When the table reports no row array, the method returns null rather than an empty array.
        if (selectedRows != null) {
            windows = new ScheduleInfo[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++) {
                windows[i] = windowTableModel.getRowObject(selectedRows[i]);
            }
        }

        return windows;
    }

    /**
     * Gets the main toolbar in the application.
     *
     * @return The main toolbar.
     */
    @Override
    public JToolBar getToolBar() {
        return uiObject_.getParent().getAppToolBar();
    }

    /**
     * Resets the menu widgets and the toolbar widgets based on the number of selected
     * items in the table.
     */
    @Override
    protected void resetMenuAndToolbarWidgets(boolean sameSelection) {
        // Change, Delete and Copy are each enabled only when exactly one row is selected; zero or
        // two rows disable all three, and sameSelection is not used.
        int selectedCount = windowJVTable.getSelectedRowCount();
        // Each setter also touches a toolbar action, so setToolbarActions has to have been called
        // before the first reset, which happens in initializeView.
        setChangeEnable(selectedCount == 1);
        setDeleteEnable(selectedCount == 1);
        setCopyEnable(selectedCount == 1);
    }

    /**
     * Fetches SLP Windows data.
     */
    public void fetchSLPWindowData() {
        (new SwingWorker() {
            @Override
            public Object construct() {
                // construct returns either the fetched policy or the PortalException, and finished
                // tells the two apart with instanceof.
                Object result = null;

                showBusyAnimation();

                try {
                    // fetchPolicy returns an array, and the first entry is taken as the internal
                    // policy.
                    slpInternalPolicy = getServerPortal().getPolicyPortal().fetchPolicy(
                            SLPWindowMgmt.this.SLP_Internal_Policy_Name,
                            true)[0];
                } catch (PortalException exception) {
                    // The exception is returned as the worker's value rather than thrown, so
                    // finished can report it.
                    result = exception;
                    return result;
                }

                result = slpInternalPolicy;
                return result;
            }

            @Override
            public void finished() {
                Object result = getValue();
                // Any value that is not a PolicyInfo is assumed to be a PortalException.
                if (result instanceof PolicyInfo) {
                    ArrayList sortedListOfSLPWindows = new ArrayList();
                    if (slpInternalPolicy != null) {
                        ScheduleInfo[] schedulesToAddEntries =
                                slpInternalPolicy.getSchedules();
                        for (int i = 0; i < schedulesToAddEntries.length; i++) {
                            // The default 24x7 window goes in at index 0 and all others are
                            // appended in server order; for example A, Default_24x7_Window, B
                            // becomes Default_24x7_Window, A, B.
                            if (schedulesToAddEntries[i].getScheduleName().equals(
                                    DEFAULT_24X7_WINDOW_NAME)) {
                                sortedListOfSLPWindows.add(0,
                                        schedulesToAddEntries[i]);
                            } else {
                                sortedListOfSLPWindows.add(
                                        schedulesToAddEntries[i]);
                            }
                        }
                    }
                    // The old rows are cleared before the new list is set, so windows deleted on
                    // the server disappear from the table.
                    windowTableModel.clearAll();
                    windowTableModel.setData(sortedListOfSLPWindows);
                    // The flag is set only on success, so after a failure the next initializeView
                    // tries again.
                    dataFetched = true;
                } else {
                    PortalException exception = (PortalException) result;
                    AttentionDialog.showMessageDialog(getFrame(),
                            exception.getLocalizedMessage(),
                            DG_SLP_WINDOW_ERROR_TITLE);
                    // After the error is reported, the cached policy is cleared. The next view
                    // initialization or refresh starts another fetch.
                    slpInternalPolicy = null;
                }
                // Runs on both paths, so the title counts and busy indicator always match the
                // outcome.
                updateTableTitle();
                hideBusyAnimation();
            }
        }).start();
    }

    /**
     * The list is not returned here; it reaches storageServiceList through the listener's fetched
     * callback.
     */
    public void fetchAllSLP() {
        if (storageServiceMgmt != null) {
            storageServiceMgmt.populateStorageServiceList(storageServiceListener);
        }
    }

    /**
     * When a user modifies an SLP Window, this function is called to make the necessary
     * changes in the list.
     *
     * @param newScheduleInfo is the new window.
     * @param oldScheduleInfo is the window that has been modified.
     */
    public void changeOrAddWindow(ScheduleInfo newScheduleInfo,
                                  ScheduleInfo oldScheduleInfo) {
        // Writes the schedule first and, only if that reports success, writes its start windows; a
        // false result skips the window write without a message, but the table is still refetched.
        showBusyAnimation();
        try {
            boolean sucess =
                    getPolicyDelegate(this.argumentSupplier_).updateScheduleForInternalPolicy(
                            slpInternalPolicy, newScheduleInfo);
            if (sucess) {
                ScheduleInfo.StartWindow[] startWindows =
                        newScheduleInfo.getStartWindows();
                // Each start window is split into two parallel arrays with the same index; for
                // example windows (0, 86400) and (90000, 3600) give startTime {0, 90000} and
                // duration {86400, 3600}.
                long startTime[] = new long[startWindows.length];
                long duration[] = new long[startWindows.length];
                for (int i = 0; i < startWindows.length; i++) {
                    startTime[i] = startWindows[i].getStartTime();
                    duration[i] = startWindows[i].getDuration();
                }

                // The window record names the server, the internal policy and the schedule, so it
                // applies to the schedule just written.
                ScheduleWindowInfo newScheduleWindowInfo =
                        new ScheduleWindowInfo(this.argumentSupplier_.getServerName(),
                                slpInternalPolicy.getPolicyName(),
                                newScheduleInfo.getScheduleName(),
                                startTime, duration, true);
                getPolicyDelegate(this.argumentSupplier_).changeScheduleWindow(
                        slpInternalPolicy, newScheduleWindowInfo);
            }
        } catch (PortalException exception) {
            AttentionDialog.showMessageDialog(getFrame(),
                    exception.getLocalizedMessage(),
                    DG_SLP_WINDOW_ERROR_TITLE);
            updateTableTitle();
            hideBusyAnimation();
        }
        // Refetches after both success and failure, so the table shows what the server now holds.
        refreshDisplay();

        updateTableTitle();
        hideBusyAnimation();
    }

    /**
     * When a user adds an SLP Window then this function is called to make the necessary
     * changes in the list.
     *
     * @param newScheduleInfo is the new window.
     */
    public void createNewWindow(ScheduleInfo newScheduleInfo) {
        // Same sequence as changeOrAddWindow, but the result of the create call is not checked, so
        // the window write always follows unless an exception is thrown.
        showBusyAnimation();
        try {
            getPolicyDelegate(this.argumentSupplier_).createOrUpdateScheduleForInternalPolicy(
                    slpInternalPolicy, newScheduleInfo);
            ScheduleInfo.StartWindow[] startWindows =
                    newScheduleInfo.getStartWindows();
            long startTime[] = new long[startWindows.length];
            long duration[] = new long[startWindows.length];
            // Builds the same parallel start time and duration arrays as in changeOrAddWindow.
            for (int i = 0; i < startWindows.length; i++) {
                startTime[i] = startWindows[i].getStartTime();
                duration[i] = startWindows[i].getDuration();
            }

            ScheduleWindowInfo newScheduleWindowInfo = new ScheduleWindowInfo(
                    this.argumentSupplier_.getServerName(),
                    slpInternalPolicy.getPolicyName(),
                    newScheduleInfo.getScheduleName(),
                    startTime, duration, true);
            getPolicyDelegate(this.argumentSupplier_).changeScheduleWindow(
                    slpInternalPolicy, newScheduleWindowInfo);
        } catch (PortalException exception) {
            AttentionDialog.showMessageDialog(getFrame(),
                    exception.getLocalizedMessage(),
                    DG_SLP_WINDOW_ERROR_TITLE);
            updateTableTitle();
            hideBusyAnimation();
        }
        // The new window appears only after the background refetch finishes, not straight away.
        refreshDisplay();

        updateTableTitle();
        hideBusyAnimation();
    }

    /**
     * Returns the table model data.
     *
     * @return the data
     */
    public ArrayList<ScheduleInfo> getSLPWindowList() {
        // Returns whatever list the table model holds, in display load order with the default
        // window first.
        return windowTableModel.getModel();
    }

    /**
     * Returns the ServerPortal that corresponds to our current master server.
     *
     * @return ServerPortal
     */
    public ServerPortal getServerPortal() {
        // Looked up once from PortalControl using the subject and server name, then cached for
        // later calls.
        if (this.serverPortal == null) {
            this.serverPortal = PortalControl.getServerPortal(
                    this.argumentSupplier_.getSubject(),
                    this.argumentSupplier_.getServerName());
        }
        return this.serverPortal;
    }

    /**
     * Enables or disables the Change menu and toolbar widgets.
     *
     * @param enable is true to enable change menu and toolbar, otherwise false.
     */
    private void setChangeEnable(boolean enable) {
        // The menu and toolbar versions of each action are kept in step by always setting both
        // together.
        m_ChangeAction.setEnabled(enable);
        m_ToolbarChangeAction.setEnabled(enable);
    }

    /**
     * Enables or disables the Delete menu and toolbar widgets.
     *
     * @param enable is true to enable delete menu and toolbar, otherwise false.
     */
    private void setDeleteEnable(boolean enable) {
        m_DeleteAction.setEnabled(enable);
        m_ToolbarDeleteAction.setEnabled(enable);
    }

    /**
     * Enables or disables the copy menu and toolbar widgets.
     *
     * @param enable is true to enable copy menu and toolbar, otherwise false.
     */
    private void setCopyEnable(boolean enable) {
        m_CopyAction.setEnabled(enable);
        m_ToolbarCopyAction.setEnabled(enable);
    }

    /**
     * Stores our toolbar actions for future use.
     */
    protected void setToolbarActions(
            CommonAbstractAction toolbarChangeAction,
            CommonAbstractAction toolbarDeleteAction,
            CommonAbstractAction toolbarCopyAction) {
        // Replaces the toolbar change action made in createActions and supplies the delete and
        // copy actions that the enable setters need.
        m_ToolbarChangeAction = toolbarChangeAction;
        m_ToolbarDeleteAction = toolbarDeleteAction;
        m_ToolbarCopyAction = toolbarCopyAction;
    }

    /**
     * Execute the actions for our toolbar and menus.
     */
    protected void doAction(String cmd) {
        // Matches the exact lowercase command strings; "new" and any unknown command are ignored.
        if (cmd.equals("change")) {
            handleChange();
        } else if (cmd.equals("delete")) {
            handleDelete();
        } else if (cmd.equals("copy")) {
            handleCopy();
        } else if (cmd.equals("refresh")) {
            refreshDisplay(new BitSet(), false, true);
        }
    }

    /**
     * Gets the reference to PolicyDelegate instance.
     *
     * @return PolicyDelegate object.
     */
    private IpolicyDelegate getPolicyDelegate(UIArgumentSupplier args) {
        // Only the arguments of the first call are used; later calls return the cached delegate
        // whatever arguments they pass.
        if (policyDelegate == null) {
            policyDelegate = new PolicyDelegate(
                    args.getSubject(), args.getServerName());
        }
        return policyDelegate;
    }

    /**
     * Refresh the table.
     */
    public void refreshDisplay() {
        // Clears the cache and flag, then starts a background fetch; the widget reset below runs
        // at once, against the rows shown before the fetch finishes.
        slpInternalPolicy = null;
        dataFetched = false;
        fetchSLPWindowData();
        resetMenuAndToolbarWidgets(true);
    }

    public CommonAbstractAction getAddAction() {
        return m_NewAction;
    }

    public CommonAbstractAction getRefreshAction() {
        return m_RefreshAction;
    }

    public CommonAbstractAction getChangeAction() {
        return m_ChangeAction;
    }

    public CommonAbstractAction getDeleteAction() {
        return m_DeleteAction;
    }

    public CommonAbstractAction getCopyAction() {
        return m_CopyAction;
    }


    /**
     * Of its callbacks, only storageServiceFetched does anything; the others, portalException
     * included, are empty.
     */
    private class StorageUnitContentProvider implements ISLPModelListener {
        public void storageServiceActivated(StorageServiceEvent event) {
        }

        public void storageServiceCreated(StorageServiceEvent event) {
        }

        public void storageServiceDeleted(StorageServiceEvent event) {

        }

        public void storageServiceFetched(StorageServiceEvent event) {
            // The container list is cloned, which is a shallow copy, so later changes to that list
            // do not change this snapshot.
            ArrayList slpList = (ArrayList) ((ArrayList) event.getSSListIterator().getContainer()).clone();
            // The whole array is replaced on every fetch rather than merged with the previous one.
            storageServiceList = new StorageServiceInfo[slpList.size()];
            for (int i = 0; i < storageServiceList.length; i++) {
                storageServiceList[i] = (StorageServiceInfo) slpList.get(i);
            }
        }

        public void storageServiceUpdated(StorageServiceEvent event) {
        }

        public void storageServiceValidationFailed(StorageServiceEvent event) {
        }

        @Override
        public void portalException(PortalExceptionEvent evt) {

        }
    }

    /**
     * Checks if SLP Window is being used by any SLP destination. If it is in use, it
     * shows a warning dialog.
     */
    public boolean isSlpWindowShared(String slpWindowName) {
        // Starts as true and is cleared only when no service uses the window, which lets
        // handleDelete go ahead.
        boolean isInUse = true;
        String message = null;
        int moveCount = 0;
        int slpCount = 0;
        int destCount = 0;
        boolean useFor = false;

        /**
         * Iterate through the SLPs to count the destinations and SLPs using this
         * window. Depending on these numbers change the message appropriately.
         */
        if (storageServiceList != null) {
            for (int i = 0; i < storageServiceList.length; i++) {
                // Reset for each service so that slpCount counts services rather than
                // destinations.
                useFor = false;
                ArrayList tmpDestList =
                        storageServiceList[i].getStorageServiceDestinationList();
                for (int j = 0; j < tmpDestList.size(); j++) {
                    // destCount counts every matching destination; for example service A with two
                    // destinations on window W and service B with one gives destCount 3 and
                    // slpCount 2.
                    if (((StorageServiceDestinationInfo) tmpDestList.get(j)).
                            getSLPWindowName().equals(slpWindowName)) {
                        destCount++;
                        useFor = true;
                    }
                }
                if (useFor) {
                    slpCount++;
                }
            }
        }
        if (slpCount > 0) {
            Integer[] info = new Integer[2];
            // Boxes the two counts as Integer values for the formatter.
            info[0] = Integer.valueOf(String.valueOf(destCount));
            info[1] = Integer.valueOf(String.valueOf(slpCount));
            // The message takes the destination count first and the service count second.
            message = Util.format(LB_SLP_WINDOW_WARNING_MSG, (Object[]) info);
        } else {
            isInUse = false;
        }

        // A message exists only when slpCount is above zero, so the dialog appears exactly when
        // the method returns true.
        if (message != null) {
            // The listener lets the dialog's View Report button reach showSLPReport.
            new SLPWindowWarningDialog(getFrame(), message,
                    new WarningDlgActionListener());
        }

        return isInUse;
    }

    /**
     * This method displays a dialog to user, showing all the SLP destinations that use
     * the selected window.
     */
    public void showSLPReport() {
        // Uses the same scan as isSlpWindowShared but builds one report row for each destination
        // that uses the selected window.
        ScheduleInfo selectedSchedule = getSelectedObject();
        int uniqueSLP = 0;
        int count = 0;
        boolean found = false;
        ArrayList importSlps = new ArrayList();
        if (storageServiceList != null) {
            for (int i = 0; i < storageServiceList.length; i++) {
                ArrayList tmpDestList = storageServiceList[i].getStorageServiceDestinationList();
                for (int j = 0; j < tmpDestList.size(); j++) {
                    StorageServiceDestinationInfo tmpDest = (StorageServiceDestinationInfo)
                            tmpDestList.get(j);
                    if (tmpDest.getSLPWindowName().equals(selectedSchedule.getScheduleName())) {
                        // count is the number of matching destinations; uniqueSLP, updated below,
                        // is the number of services with at least one match.
                        count++;
                        found = true;
                        StorageServiceWindowImpactReportInfo rptInfo =
                                new StorageServiceWindowImpactReportInfo();
                        rptInfo.setSlpName(storageServiceList[i].getName());
                        IStorageDestinationUsageType type = tmpDest.getUseFor();
                        // The operation column shows the name of the destination's usage type.
                        rptInfo.setOperation(type.getName());
                        // An import destination lists its own storage unit as the source; any
                        // other type lists the storage unit of the destination just before it, or
                        // its own if it is first, so j=2 reads entry 1 and j=0 reads itself.
                        if (type == IStorageDestinationUsageType.IMPORT) {
                            rptInfo.setSourceStorage(tmpDest.getStorageUnit());
                        } else {
                            int prevcount = 0;
                            if (j != 0) {
                                prevcount = j - 1;
                            } else {
                                prevcount = j;
                            }
                            rptInfo.setSourceStorage(((StorageServiceDestinationInfo)
                                    tmpDestList.get(prevcount)).
                                    getStorageUnit());
                        }

                        // Import and index-from-snapshot destinations show the catalog label as
                        // their destination.
                        if (type == IStorageDestinationUsageType.IMPORT ||
                                type ==
                                        IStorageDestinationUsageType.INDEXFROMSNAPSHOT) {
                            rptInfo.setDestinationStorage(LBc_Catalog);
                        } else {
                            // The target is used only when both fields are non-null, not the
                            // marker value and not empty; for example hostB and slpX give
                            // "hostB:slpX", and anything else falls back to the storage unit.
                            if (tmpDest.getTargetMasterServer() != null &&
                                    tmpDest.getTargetImportSLP() != null &&
                                    !NULL_POINTER.equals(
                                            tmpDest.getTargetMasterServer()) &&
                                    !NULL_POINTER.equals(
                                            tmpDest.getTargetImportSLP()) &&
                                    !"".equals(tmpDest.getTargetMasterServer()) &&
                                    !"".equals(tmpDest.getTargetImportSLP())) {
                                rptInfo.setDestinationStorage(
                                        tmpDest.getTargetMasterServer() + ":" +
                                                tmpDest.getTargetImportSLP());
                            } else {
                                rptInfo.setDestinationStorage(
                                        tmpDest.getStorageUnit());
                            }
                        }
                        importSlps.add(rptInfo);
                    }
                }
                // found is cleared for each service so the next service is counted on its own.
                if (found) {
                    uniqueSLP++;
                    found = false;
                }
            }
        }


        // No dialog appears when no destination uses the window.
        if (importSlps.size() > 0) {
            // create arguments for formatting.
            Object[] args = {selectedSchedule.getScheduleName(), count, uniqueSLP};

            // The message takes the window name, the destination count and the service count, in
            // that order.
            String msgForDlg = Util.format(LBc_SLP_Window_Impact_Report_Msg, args);
            SLPWindowImpactReportDialog showSLPImportReport =
                    new SLPWindowImpactReportDialog(getFrame(),
                            msgForDlg);

            showSLPImportReport.setData(importSlps);

            showSLPImportReport.show();
        }
    }

    /**
     * Returns the fetched storage lifecycle policies.
     */
    public StorageServiceInfo[] getStorageServiceList() {
        // Null until the first storage service fetch completes.
        return storageServiceList;
    }

    // Cell renderer that sets an icon on the window name cell.
    private class SLPWindowTableCellRenderer extends DefaultVTableCellRenderer {
        /**
         * Icon set on cells in column 0 only.
         */
        ImageIcon icon;

        public SLPWindowTableCellRenderer(ImageIcon icon) {
            super();
            this.icon = icon;
        }

        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column) {
            // A null value skips the row-based styling and is rendered through the superclass as
            // an empty cell.
            if (value != null) {
                Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                JVTable jvtable = (JVTable) table;
                VTableEnhancedModel model = (VTableEnhancedModel) jvtable.getDataModel();
                // Converts the view row to a model row so that sorting the table does not attach
                // the styling to the wrong schedule.
                int modelRow = jvtable.convertRowIndexToTableModel(row);
                setForeground(table.getForeground());
                setOpaque(true);

                // When there is no model row for this view row, the renderer returns itself
                // without setting text.
                if (modelRow != -1) {
                    ScheduleInfo scheduleInfo;
                    // Only column 0 decides whether the row is enabled; the other columns only get
                    // their text set.
                    if (column == 0) {
                        scheduleInfo = (ScheduleInfo) model.getRowObject(modelRow);

                        /**
                         * Check if the schedule is the Default_24x7_Window, Enable
                         * selection and disable it if it is because we are not allowing
                         * the user to modify this window.
                         */
                        if (value.toString().equals(DEFAULT_24X7_WINDOW_NAME)) {
                            // The row is disabled by view index, so the flag follows the row's
                            // current position in the display.
                            jvtable.setRowEnabled(row, false);
                            component.setForeground(Color.gray);
                            component.setEnabled(false);
                        } else {
                            // Other rows are enabled again explicitly, because the shared renderer
                            // and the table row flags keep earlier state.
                            jvtable.setRowEnabled(row, true);
                            component.setEnabled(true);
                            component.setForeground(Color.black);
                        }
                        setIcon(icon);
                    }
                    // Sets the cell's text from the value for every column.
                    setText(value.toString());
                    return component;
                } else {
                    return this;
                }
            }

            // The value passed to the superclass here is null.
            return super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
        }
    }

    /**
     * Created on first request and reused, so each caller gets the same listener instance.
     */
    public ISLPWindowListener getSLPWindowListener() {
        if (this.slpWindowListener == null) {
            this.slpWindowListener = new SLPWindowListener();
        }

        return slpWindowListener;
    }

    /**
     * A window-added event only clears dataFetched, which makes the next initializeView refetch;
     * it does not start a fetch itself.
     */
    private class SLPWindowListener implements ISLPWindowListener {
        public void fireSlpWindowAdded() {
            dataFetched = false;
        }

        public void portalException(PortalExceptionEvent evt) {
            // Portal errors reported to the listener are shown in the same error dialog title as
            // local failures.
            AttentionDialog.showMessageDialog(getFrame(),
                    evt.getPortalException().getLocalizedMessage(),
                    DG_SLP_WINDOW_ERROR_TITLE
            );
        }
    }
}
