/*
 * Shows storage lifecycle policy records in a table and sends create, change, copy, delete and
 * suspend or activate requests to the server's SLP portal. Requests go through the inner content
 * provider, which listens to the portal. Its callbacks update the cached list, load it into the
 * table model and end the busy animation through checkForDone once m_GotStorageService is set.
 * Selection changes recompute which menu and toolbar actions are enabled and refresh the title
 * counts. Open change and copy dialogs are remembered by name, so a second request for the same
 * name brings the visible dialog forward instead of opening another.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.ObjectNameProvider;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBESLPWindowObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.ISLPModelListener;
import vrts.nbu.admin.icache.intf.ISLPWindowListener;
import vrts.nbu.admin.icache.slp.adapter.SLPPortal;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceEvent;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceModelAdapter;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * The class for Storage Service management
 */
public class StorageServiceMgmt extends CommonBaseMgmt
        implements LocalizedConstants {
    private StorageServiceTableModel m_StorageServiceTableModel = null;
    private JVMultiViewPane m_StorageServiceTJVTablePane = null;
    private JVTable m_StorageServiceTJVTable = null;
    /**
     * Menu actions created once in createActions. They must exist before createTable, because the
     * table's popup items are bound to them there.
     */
    private CommonAbstractAction m_AddAction;
    private CommonAbstractAction m_ChangeAction;
    private CommonAbstractAction m_DeleteAction;
    private CommonAbstractAction m_CopyAction;
    private CommonAbstractAction m_ActivateAction;
    private CommonAbstractAction m_DeActivateAction;
    private CommonAbstractAction m_RefreshAction;
    /**
     * Toolbar counterparts supplied through setToolbarActions. The enable helpers set their state
     * next to the menu actions, so they must be set before the first selection change or
     * initializeView.
     */
    private CommonAbstractAction m_ToolbarDeleteAction;
    private CommonAbstractAction m_ToolbarChangeAction;
    private CommonAbstractAction m_ToolbarCopyAction;

    /**
     * Maps a storage service name to the change or copy dialog last opened under that name. Being
     * static, it is shared by every instance. A stored dialog is reused only while it is still
     * visible.
     */
    private static Hashtable m_storageServiceDialogs_ = new Hashtable();
    /**
     * Built on the first getPopupMenu call and returned unchanged afterwards.
     */
    private CommonPopupMenu m_Popup_;
    /**
     * The provider used by this instance for its fetches and edits.
     */
    private StorageUnitContentProvider m_StorageUnitContentProvider = null;

    // State indicators for dialog holding off

    private boolean m_GotStorageService = false;

    // Static data members (caching)

    private static final Cursor WAIT_CURSOR =
            Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    // Cell Renderers
    private StorageServiceTableCellRenderer m_SSTCellRenderer;

    /**
     * The two images back the icons the cell renderer is given for suspended and active rows.
     */
    private static Image smallImage = Util.getImage(URL_Gs_SLP);
    private static Image smallDisabledImage = Util.getImage(URL_Gs_Disabled_SLP);

    private static ImageIcon icon = new ImageIcon(smallImage);
    private static ImageIcon disabledSmallIcon = new ImageIcon(smallDisabledImage);

    /**
     * Cached records. Each fetch replaces it with a clone of the fetched container, while
     * getStorageServiceList hands out copies so callers never hold this list itself.
     */
    private ArrayList storageServiceList = null;

    /**
     * Set by initializeView so the next fetch result fills this table rather than going to the
     * model listener. storageServiceFetched clears it after every result.
     */
    private boolean isLocal = false;

    /**
     * Listener stored by populateStorageServiceList when no list has been fetched yet.
     * storageServiceFetched forwards later results to it under the conditions checked there.
     */
    private ISLPModelListener slpWindowMgmtListener = null;

    /**
     * Passed to every presenter built for the new, copy and change dialogs.
     */
    private ISLPWindowListener slpWindowListener;


    /**
     * StorageServiceMgmt constructor
     */
    public StorageServiceMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        // Order matters: the provider and list come first, actions before createTable because the
        // popup items bind them, and the pane must exist before it is added to the main panel.
        super(argumentSupplier, uiObject);

        m_StorageUnitContentProvider = new StorageUnitContentProvider();
        storageServiceList = new ArrayList();
        createActions();

        createTable();
        StorageServiceManager.setArgSupplier(argumentSupplier);
        addToMainPanel(m_StorageServiceTJVTablePane);
    }

    /**
     * create table
     */
    private void createTable() {
        m_StorageServiceTableModel = new StorageServiceTableModel();
        m_StorageServiceTJVTablePane = new JVMultiViewPane(m_StorageServiceTableModel);
        m_StorageServiceTJVTable = m_StorageServiceTJVTablePane.getTable();

        // The pane's custom popup gets its own items, separate from the menu that getPopupMenu
        // builds lazily.
        m_StorageServiceTJVTablePane.setCustomPopupMenuComponents(createJPopupMenu());

        m_SSTCellRenderer = new StorageServiceTableCellRenderer(disabledSmallIcon, icon);

        // Every column gets the same renderer. Column 3 is registered once more below through the
        // table's own setColumnCellRenderer.
        for (int col = 0; col < m_StorageServiceTableModel.getColumnCount(); col++)
            m_StorageServiceTJVTable.getColumnModel().getColumn(col).
                    setCellRenderer(m_SSTCellRenderer);

        m_StorageServiceTJVTable.setColumnCellRenderer(3,
                m_SSTCellRenderer);

        // Any selection change recomputes action enablement and the selected and total counts in
        // the title.
        m_StorageServiceTJVTable.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                resetView();
            }
        });

        //handle change in the property of an object
        m_StorageServiceTJVTable.addActionListener
                (new ActionListener() {
                    // Any action event the table fires opens, or brings forward, the change dialog
                    // for the first selected row.
                    public void actionPerformed(ActionEvent e) {
                        handleChange();
                    }
                });
    }


    /**
     * Hide the busy animation and reset widgets once the storage services are fetched.
     */
    private void checkForDone() {
        // Both conditions are needed. The animation is hidden only after a fetch or portal
        // callback has set the flag, and only if it is actually showing.
        if ((m_GotStorageService) && (busyShowing_)) {
            hideBusyAnimation();
            resetMenuAndToolbarWidgets(true);
        }
    }

    /**
     * Initialize viewer
     */
    public void initializeView() {
        showBusyAnimation();
        // Marks the next fetch result as local, so storageServiceFetched fills this table even
        // when a model listener is registered.
        isLocal = true;


        // Only fetch content once
        if (storageServiceList.size() == 0) {
            m_GotStorageService = false;
            populateStorageServiceList(null);
        } else {
            // The cached records go straight to the table, and setTableData ends the busy
            // animation if the flag is still set from an earlier fetch.
            setTableData(getStorageServiceList());
        }


        resetMenuAndToolbarWidgets(true);
    }

    /**
     * Reset viewer
     */
    public void resetView() {
        // Called on every selection change, so enablement and title always reflect the current
        // selection.
        resetMenuAndToolbarWidgets(true);
        updateTableTitle();
    }

    /**
     * Retrieve the list of selected items from the table so that
     * they can be dragged and dropped to somewhere else.
     */
    public Transferable getTransferable() {
        return (m_StorageServiceTJVTable.getTransferable());
    }

    /**
     * Get copy of StorageServiceInfo objects currently in the list.
     */
    public ArrayList getStorageServiceList() {
        // Shallow copy. The list is new but holds the same record objects, so callers can reorder
        // or trim it without changing the cache. A null cache gives an empty list.
        ArrayList objs = new ArrayList();

        if (storageServiceList != null) {
            for (int i = 0; i < storageServiceList.size(); i++)
                objs.add(storageServiceList.get(i));
        }
        return objs;
    }

    /**
     * Get the print data of the table.
     */
    public Object getPrintData(PageFormat pf) {
        return (m_StorageServiceTJVTable.getPrintData(pf));
    }

    public DocFlavor getDocFlavor() {
        return (m_StorageServiceTJVTable.getDocFlavor());
    }

    /**
     * Perform an action, called from framework.
     */
    protected void doAction(String action) {
        // Strings other than the four shown are ignored. For refresh, refreshDisplay reads only
        // its dialog flag, so the empty BitSet and false are not used.
        if (action.equals("new"))
            handleNew();
        else if (action.equals("change"))
            handleChange();
        else if (action.equals("delete"))
            handleDelete();
        else if (action.equals("refresh"))
            refreshDisplay(new BitSet(), false, true);
    }

    /**
     * Register toolbar action.
     */
    protected void setToolbarActions(CommonAbstractAction change,
                                     CommonAbstractAction delete,
                                     CommonAbstractAction copy) {
        // Stores the toolbar actions that the enable helpers update alongside the menu actions.
        this.m_ToolbarChangeAction = change;
        this.m_ToolbarDeleteAction = delete;
        this.m_ToolbarCopyAction = copy;
    }

    /**
     * Bring window up to date with most recent information from Portal.
     */
    public void refreshDisplay(BitSet changedRows, boolean replicate, boolean dialog) {
        // The busy animation started here is ended only by a later portal callback through
        // setTableData or checkForDone.
        showBusyAnimation();

        // Clearing the flag keeps checkForDone from hiding the busy animation until the refetch
        // answers. The cached list stays empty until the refetch answers.
        storageServiceList = new ArrayList();
        m_GotStorageService = false;

        //
        // If contentProvider not initialized yet, initialize it first,
        // then fetch the content.
        //

        if (!m_StorageUnitContentProvider.isInitialized())
            m_StorageUnitContentProvider.initialize();

        // Checked again after initialize, so the fetch is issued in the same call that sets up the
        // portal.
        if (m_StorageUnitContentProvider.isInitialized())
            m_StorageUnitContentProvider.fetchStorageService(dialog);
    }


    /*
     * Hands the storage service list to the given listener, fetching it first
     * if it has not been fetched yet.
     */
    public void populateStorageServiceList(ISLPModelListener listener) {

        // A null listener only triggers the fetch. With a listener and a finished fetch, it gets
        // an event at once over a copy of the cache. Otherwise it is stored and gets the result
        // later through storageServiceFetched.
        if (listener != null) {

            if (m_GotStorageService) {
                StorageServiceIterator itr = new StorageServiceIterator(
                        getStorageServiceList());
                listener.storageServiceFetched(new StorageServiceEvent(this, itr));
            } else {
                this.setModelListener(listener);
            }
        }

        // The fetch is skipped once any callback has set the flag, so repeated calls do not
        // refetch.
        if (!m_GotStorageService) {
            if (!m_StorageUnitContentProvider.isInitialized())
                m_StorageUnitContentProvider.initialize();

            if (m_StorageUnitContentProvider.isInitialized())
                m_StorageUnitContentProvider.fetchStorageService(true);
        }
    }

    /**
     * Get toolbar.
     */
    public JToolBar getToolBar() {
        return (uiObject_.getParent().getAppToolBar());
    }

    /**
     * Show on-line help.
     */
    public void showHelp() {
        // The help topic is looked up by this fixed map key under the Main help set.
        String helpMap = "H8IDD_STORAGE_SERVICE_MAIN";
        Util.showHelpTopic("Main",
                helpMap,
                getFrame());
    }

    /**
     * Get parent's menu bar.
     */
    public JMenuBar getMenuBar() {
        return (uiObject_.getParent().getAppMenuBar());
    }

    /**
     * Get popup menu for shortcut(right mouse button) menu.
     */
    public CommonPopupMenu getPopupMenu() {
        // Same six items as createJPopupMenu. The item labelled as suspend runs m_ActivateAction,
        // which calls handleSuspend(false). The one labelled as activate runs m_DeActivateAction,
        // which calls handleSuspend(true).
        if (null == m_Popup_) {
            m_Popup_ = new CommonPopupMenu();
            m_Popup_.add(createMenuItem(MNe_New_Storage_Service,
                    URL_Gs_New,
                    m_AddAction));
            m_Popup_.add(createMenuItem(MNe_Change,
                    URL_Gs_Change,
                    m_ChangeAction));
            m_Popup_.add(createMenuItem(MN_Delete,
                    URL_Gs_Delete,
                    m_DeleteAction));
            m_Popup_.add(createMenuItem(MN_Copy,
                    URL_Gs_Copy,
                    m_CopyAction));
            m_Popup_.add(createMenuItem(MN_Suspend_Secondary_Operation,
                    URL_Gs_SuspendMenuIcon,
                    m_ActivateAction));
            m_Popup_.add(createMenuItem(MN_Activate_Secondary_Operation,
                    URL_Gs_ResumeMenuIcon,
                    m_DeActivateAction));

        }
        return m_Popup_;
    }

    /**
     * Get the add action.
     */
    public CommonAbstractAction getAddAction() {
        return (this.m_AddAction);
    }

    public CommonAbstractAction getRefreshAction() {
        return (this.m_RefreshAction);
    }

    /**
     * Get the change action.
     */
    public CommonAbstractAction getChangeAction() {
        return (this.m_ChangeAction);
    }

    /**
     * Get the copy action.
     */
    public CommonAbstractAction getCopyAction() {
        return (this.m_CopyAction);
    }

    /**
     * Get the ActivateAction action.
     */
    public CommonAbstractAction getActivateAction() {
        return (this.m_ActivateAction);
    }

    /**
     * Get the deActivate Action.
     */
    public CommonAbstractAction getDeActivateAction() {
        return (this.m_DeActivateAction);
    }


    /**
     * Get the delete action.
     */
    public CommonAbstractAction getDeleteAction() {
        return (this.m_DeleteAction);
    }

    /**
     * Builds the table pane's popup items, in the same order as getPopupMenu, and returns them as
     * an array sized to the list.
     */
    private JComponent[] createJPopupMenu() {
        ArrayList menuItems = new ArrayList();

        menuItems.add(createMenuItem(MNe_New_Storage_Service,
                URL_Gs_New,
                m_AddAction));
        menuItems.add(createMenuItem(MNe_Change,
                URL_Gs_Change,
                m_ChangeAction));
        menuItems.add(createMenuItem(MN_Delete,
                URL_Gs_Delete,
                m_DeleteAction));
        menuItems.add(createMenuItem(MN_Copy,
                URL_Gs_Copy,
                m_CopyAction));
        menuItems.add(createMenuItem(MN_Suspend_Secondary_Operation,
                URL_Gs_SuspendMenuIcon,
                m_ActivateAction));
        menuItems.add(createMenuItem(MN_Activate_Secondary_Operation,
                URL_Gs_ResumeMenuIcon,
                m_DeActivateAction));

        JComponent[] popupItems = null;
        popupItems = new JComponent[menuItems.size()];
        menuItems.toArray(popupItems);

        return (popupItems);
    }

    /**
     * Create a new Storage Service Info.
     */
    private void handleNew() {
        // The wait cursor covers only dialog construction. The finally block restores the old
        // cursor even if construction throws.
        Window w = Util.getWindow(this.getFrame());
        Cursor oldCursor = w.getCursor();
        w.setCursor(StorageServiceMgmt.WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleNew");

            StorageServiceDialog newSLPDlg = new StorageServiceDialog(getFrame(),
                    FMT_NEW_STORAGE_SERVICE_DIALOG_TITLE,
                    false, 1, argumentSupplier_);
            // EventHandler builds a new record from the dialog's fields and sends a create request
            // when the dialog fires its action.
            newSLPDlg.addActionListener(new EventHandler(newSLPDlg));
            // The dialog gets every row currently in the table model, not only the selection.
            newSLPDlg.setStorageServiceInfoList(this.getAllStorageServiceObjects());
            StorageServicePresenter slpPresenter = new StorageServicePresenter(newSLPDlg);
            slpPresenter.setSlpWindowListener(slpWindowListener);

        } finally {
            if (null != oldCursor)
                w.setCursor(oldCursor);
        }
    }

    /**
     * Suspend/activate selected storage service.
     */
    private void handleSuspend(final boolean FLAG) {


        // The portal is looked up on every call, and a one-shot listener is built for this single
        // request.
        final SLPPortal slpPortal = PortalControl.getServerPortal(
                argumentSupplier_.getSubject(),
                argumentSupplier_.getServerName()).getSLPPortal();

        // The adapter removes itself from the portal both on success and on error, so each
        // request's callbacks run once.
        StorageServiceModelAdapter slpPortalAdapter = new StorageServiceModelAdapter() {
            public void storageServiceActivated(StorageServiceEvent ev) {
                ev.getSSNamesList();
                m_GotStorageService = true;
                slpPortal.removeSSModelListener(this);
                updateTableTitle();
                checkForDone();
                // Reloads the whole list so the changed state shows in the table. refreshDisplay
                // restarts the busy animation that checkForDone just hid.
                refreshDisplay(null, false, true);
            }

            public void portalException(PortalExceptionEvent ev) {
                String errMessage = ev.getPortalException().getMessage();
                displayErrorDialog(errMessage);
                slpPortal.removeSSModelListener(this);
                checkForDone();
            }
        };

        debugPrint("StorageServiceMgmt.handleSuspend");

        ArrayList suspendList = null;

        // Get selected Storage Service Objects
        int[] modelIndices = m_StorageServiceTJVTable.getSelectedDataModelRows();

        // With no selection, suspendList stays null and no request is sent, though the adapter is
        // still registered below.
        if (modelIndices.length > 0) {

            StorageServiceInfo ssInfo = null;
            suspendList = new ArrayList();

            for (int i = 0; i < modelIndices.length; i++) {

                ssInfo = m_StorageServiceTableModel.getRowObject(modelIndices[i]);
                // FLAG false, from m_ActivateAction, sets inactive-until to 2147483647000L. FLAG
                // true, from m_DeActivateAction, sets it to 0. The same FLAG is then passed to the
                // portal.
                if (!FLAG)
                    ssInfo.setInactiveUntil(2147483647000L);
                else
                    ssInfo.setInactiveUntil(0L);

                suspendList.add(ssInfo);
            }
        }
        slpPortal.addSSModelListener(slpPortalAdapter);

        if (suspendList != null) {
            showBusyAnimation();

            // The adapter is passed both as the registered model listener and as this request's
            // callback.
            slpPortal.suspendStorageServiceList(suspendList, FLAG, slpPortalAdapter);

        }


    }

    /**
     * Splits the portal message at commas, one dialog line per piece. For example "a,b,c" gives
     * three lines, and a message with no commas gives a single line.
     */
    public void displayErrorDialog(String errorMessage) {

        StringTokenizer st = new StringTokenizer
                (errorMessage, ",");

        Vector errorVector = new Vector();

        while (st.hasMoreTokens())
            errorVector.add(st.nextToken());

        String dialogTitle = LBc_STORAGE_LIFECYCLE_POLICIES;
        String errorString = ERROR_IN_UPDATING_MULTIPLE_SLPs;

        StorageServiceSuspendStatusDialog statusDialog =
                new StorageServiceSuspendStatusDialog(null, dialogTitle,
                        errorString, true, errorVector);
        statusDialog.show();

    }

    /**
     * The status dialog is owned by the storage service dialog whose request failed, so that
     * dialog stays open behind it.
     */
    public void displayValidationErrorDialog(StorageServiceDialog dialog,
                                             StorageServiceValidationInfo[] errorList) {

        String dialogTitle = LBc_STORAGE_LIFECYCLE_POLICIES;
        String errorString = ERROR_WHILE_UPDATING_SLP;

        StorageServiceValidationStatusDialog validationDlg =
                new StorageServiceValidationStatusDialog(dialog, dialogTitle,
                        errorString, errorList);
        validationDlg.show();

    }

    /**
     * Copy selected storage service (only one).
     */
    private void handleCopy() {
        // Uses only the first selected row. Its clone is renamed with "_copy", so "gold" becomes
        // "gold_copy", and that new name is the dialog table key.
        Window w = Util.getWindow(this.getFrame());
        Cursor oldCursor = w.getCursor();
        w.setCursor(StorageServiceMgmt.WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleCopy");

            StorageServiceInfo selectedSLP = this.getSelectedObject();

            if (selectedSLP != null) {
                StorageServiceInfo oldSLP = (StorageServiceInfo) selectedSLP.clone();
                oldSLP.setName(selectedSLP.getName() + "_copy");

                StorageServiceDialog ssDialog = null;
                ssDialog = (StorageServiceDialog) m_storageServiceDialogs_.get(oldSLP.getName());
                // A visible dialog stored under the copy's name is brought forward. That name may
                // also be the key of a change dialog for an existing service of that name.
                if ((ssDialog != null) && (ssDialog.isVisible() == true))
                    ssDialog.toFront();
                else {

                    StorageServiceDialog copySLPDlg = new StorageServiceDialog(getFrame(),
                            FMT_COPY_STORAGE_SERVICE_DIALOG_TITLE,
                            false,
                            1,
                            argumentSupplier_);
                    copySLPDlg.addActionListener(new EventHandler(copySLPDlg));
                    StorageServicePresenter slpPresenter =
                            new StorageServicePresenter(copySLPDlg, oldSLP);
                    slpPresenter.setSlpWindowListener(slpWindowListener);
                    // The name field is left editable so the copy can be renamed. The dialog stays
                    // stored under the generated name even if it is renamed.
                    copySLPDlg.setNameEnabled(true);

                    //  Remember dialog (used if property changed)
                    m_storageServiceDialogs_.put(oldSLP.getName(), copySLPDlg);
                }
            }
        } finally {
            if (null != oldCursor) w.setCursor(oldCursor);
        }

    }


    /**
     * Change the selected Storage Service Info
     */
    private void handleChange() {
        Window w = Util.getWindow(this.getFrame());
        Cursor oldCursor = w.getCursor();
        w.setCursor(StorageServiceMgmt.WAIT_CURSOR);
        try {
            debugPrint("StorageServiceMgmt.handleChange");

            StorageServiceInfo selectedSLPObject =
                    this.getSelectedObject();
            StorageServiceDialog ssDialog = null;

            if (selectedSLPObject != null) {
                // The service name is the key, so only one visible change dialog exists per
                // service, and a hidden stored dialog is replaced by a fresh one.
                ssDialog = (StorageServiceDialog) m_storageServiceDialogs_.get(selectedSLPObject.getName());

                if ((ssDialog != null) && (ssDialog.isVisible() == true))
                    ssDialog.toFront();
                else {

                    StorageServiceDialog changeSLPDlg = new StorageServiceDialog(
                            getFrame(),
                            FMT_CHANGE_STORAGE_SERVICE_DIALOG_TITLE,
                            false,
                            2,
                            argumentSupplier_);
                    // ChangeEventHandler builds the update from the dialog and sends it through
                    // the provider's updateStorageService.
                    changeSLPDlg.addActionListener(
                            new ChangeEventHandler(changeSLPDlg));
                    StorageServicePresenter slpPresenter =
                            new StorageServicePresenter(changeSLPDlg, selectedSLPObject);

                    // The dialog gets every row currently in the table model.
                    changeSLPDlg.setStorageServiceInfoList(this.getAllStorageServiceObjects());
                    slpPresenter.setSlpWindowListener(slpWindowListener);

                    //  Remember dialog (used if property changed)
                    m_storageServiceDialogs_.put(selectedSLPObject.getName(),
                            changeSLPDlg);
                }
            }

        } finally {
            if (null != oldCursor) w.setCursor(oldCursor);
        }
    }

    /**
     * Delete selected storage services.
     */
    private void handleDelete() {
        debugPrint("StorageServiceMgmt.handleDelete");
        SSInfoONP ssInfoONP = null;
        ArrayList delList = null;

        // Get selected Storage Service Objects
        int[] modelIndices = m_StorageServiceTJVTable.getSelectedDataModelRows();
        // Collects the record of every selected row, in model index order. With no selection,
        // nothing is shown or deleted.
        if (modelIndices.length > 0) {
            delList = new ArrayList();
            for (int i = 0; i < modelIndices.length; i++) {
                delList.add(m_StorageServiceTableModel.getRowObject(modelIndices[i]));
            }
        }

        if (delList != null) {
            ssInfoONP = new SSInfoONP(delList);
            // A temporary frame owns the confirmation dialog. Both are disposed once the choice
            // has been read after setVisible returns.
            Frame ownerFrame = new Frame();
            JVDeleteDialog deletedlg =
                    new JVDeleteDialog(ownerFrame, ssInfoONP);
            deletedlg.setLocationRelativeTo(deletedlg.getParent());
            deletedlg.setVisible(true);
            boolean doDelete = deletedlg.getDeleteChoice();
            deletedlg.dispose();
            ownerFrame.dispose();

            // The busy animation is ended from the portal's delete callback. The provider's portal
            // must already be set up by an earlier fetch.
            if (doDelete) {
                showBusyAnimation();
                m_StorageUnitContentProvider.deleteStorageService(delList);
            }
        }
    }

    /**
     * For use by JVDeleteDialog
     */
    private class SSInfoONP implements ObjectNameProvider {
        private ArrayList ssInfo_ = null;

        public SSInfoONP(ArrayList obj) {
            ssInfo_ = obj;
        }

        public int getCount() {
            return ssInfo_.size();
        }

        public String getNameAt(int i) {
            StorageServiceInfo ssInfo = (StorageServiceInfo) ssInfo_.get(i);
            return (ssInfo.getName());
        }
    }

    /**
     * Get selected storage service from the table.
     */
    public StorageServiceInfo[] getSelectedObjects() {
        // Returns one record per selected row in the order the table reports them, or null if the
        // table gives no index array.
        debugPrint("StorageServiceMgmt.getSelectedObjects");
        StorageServiceInfo[] ssInfo = null;
        int[] modelIndices = m_StorageServiceTJVTable.getSelectedDataModelRows();
        if (modelIndices != null) {
            ssInfo = new StorageServiceInfo[modelIndices.length];
            for (int i = 0; i < modelIndices.length; i++)
                ssInfo[i] = 
                        m_StorageServiceTableModel.getRowObject(modelIndices[i]);
        }
        return (ssInfo);
    }


    /**
     * Get selected storage service from the table.
     */
    public StorageServiceInfo getSelectedObject() {
        // Returns the first selected record, or null when nothing is selected.
        debugPrint("StorageServiceMgmt.getSelectedObject");
        StorageServiceInfo ret = null;
        StorageServiceInfo[] ALL_SD = getSelectedObjects();
        if (ALL_SD.length > 0)
            ret = ALL_SD[0];
        return (ret);
    }



    /**
     * Snapshot of every table model row in model order. It is handed to the new and change
     * dialogs.
     */
    public StorageServiceInfo[] getAllStorageServiceObjects() {

        debugPrint("StorageServiceMgmt.getAllStorageServiceObjects");

        StorageServiceInfo[] ssInfo = new StorageServiceInfo[m_StorageServiceTableModel.getRowCount()];

        for (int i = 0; i < m_StorageServiceTableModel.getRowCount(); i++) {

            ssInfo[i] = 
                    m_StorageServiceTableModel.getRowObject(i);

        }

        return ssInfo;
    }


    /**
     * Enable/disable menu items and toolbar buttons according to
     * current selection in the displayed Storage Service list.
     */
    protected void resetMenuAndToolbarWidgets(boolean enable) {
        // The enable argument is not read. Change and copy need exactly one selected row, and
        // delete needs at least one. With two active rows selected, delete and the activate action
        // are on, while change, copy and deactivate are off.
        int numrows = m_StorageServiceTJVTable.getSelectedRowCount();
        setChangeEnable(numrows == 1);
        setDeleteEnable(numrows > 0);
        setCopyEnable(numrows == 1);
        setActivateEnable(isAllActive());
        setDeActivateEnable(isAllSuspended());
    }

    /**
     * Check whether all Storage Service Objects selected for suspended state.
     */
    private boolean isAllSuspended() {

        // True only when the selection is non-empty and every selected record is suspended. The
        // loop stops at the first active one, and an empty selection gives false.
        StorageServiceInfo[] selObj = this.getSelectedObjects();
        boolean ret = false;
        for (int i = 0; i < selObj.length; i++) {
            if (!selObj[i].isSuspended()) {
                ret = false;
                break;
            } else
                ret = true;
        }

        return (ret);
    }


    /**
     * Check whether all Storage Service Objects selected for active state.
     */
    private boolean isAllActive() {

        // Mirror of isAllSuspended. True only for a non-empty selection in which no record is
        // suspended, such as [active, active]; [active, suspended] gives false.
        StorageServiceInfo[] selObj = this.getSelectedObjects();
        boolean ret = false;
        for (int i = 0; i < selObj.length; i++) {
            if (selObj[i].isSuspended()) {
                ret = false;
                break;
            } else
                ret = true;
        }
        return (ret);
    }

    /**
     * Create callback object.
     */
    private void createActions() {
        // m_ActivateAction is an ActivateHandler, which calls handleSuspend(false).
        // m_DeActivateAction is a SuspendHandler, which calls handleSuspend(true).
        m_AddAction = new AddHandler();
        m_ChangeAction = new ChangeHandler();
        m_DeleteAction = new DeleteHandler();
        m_CopyAction = new CopyHandler();
        m_ActivateAction = new ActivateHandler();
        m_DeActivateAction = new SuspendHandler();
        m_RefreshAction = new RefreshHandler();
    }

    /**
     * Update the label of the title panel.
     */
    private void updateTableTitle() {
        // The format gets the total row count first and the selected count second. For example, 12
        // rows with 3 selected gives {"12", "3"}.
        int selected = m_StorageServiceTJVTable.getSelectedRowCount();
        int avail = m_StorageServiceTJVTable.getRowCount();
        String title = null;

        String[] titleFormat = {String.valueOf(avail),
                String.valueOf(selected)};
        title = Util.format(FMT_STORAGE_SERVICE,
                titleFormat);
        m_StorageServiceTJVTablePane.setTableTitleText(title);
    }

    /**
     * Update the enable flag of delete action.
     */
    private void setDeleteEnable(boolean enable) {
        // Both the menu and toolbar delete actions follow the same flag, so setToolbarActions must
        // have run first.
        m_DeleteAction.setEnabled(enable);
        m_ToolbarDeleteAction.setEnabled(enable);
    }

    /**
     * Update the enable flag of copy action.
     */
    private void setCopyEnable(boolean enable) {
        m_CopyAction.setEnabled(enable);
        m_ToolbarCopyAction.setEnabled(enable);
    }

    /**
     * Update the enable flag of activate action.
     */
    private void setActivateEnable(boolean enable) {
        // The activate and deactivate actions have no toolbar counterpart, so only the menu action
        // is updated.
        m_ActivateAction.setEnabled(enable);
    }

    /**
     * Update the enable flag of deActivate action.
     */
    private void setDeActivateEnable(boolean enable) {
        m_DeActivateAction.setEnabled(enable);
    }

    /**
     * Update the enable flag of change action.
     */
    private void setChangeEnable(boolean enable) {
        m_ChangeAction.setEnabled(enable);
        m_ToolbarChangeAction.setEnabled(enable);
    }

    /**
     * EventHandler responds to events("ok" button pressed) in a dialog.
     */
    private class EventHandler implements ActionListener {
        /**
         * One handler per new or copy dialog. It keeps the dialog so it can read the fields and
         * pass the dialog on as the owner of later callbacks.
         */
        private StorageServiceDialog dialog_ = null;

        public EventHandler(StorageServiceDialog dialog) {

            dialog_ = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint(
                    "StorageServiceMgmt::EventHandler.actionPerformed");

            try {

                // Invalid input sends nothing and leaves the dialog open. Valid input becomes a
                // fresh record, including the dialog's status flags.
                if (dialog_.isValidInput()) {
                    StorageServiceInfo ssInfo = new StorageServiceInfo();
                    ssInfo.setName(dialog_.getName());
                    ssInfo.setDataClassification(dialog_.getSelectedDataClassification());
                    ssInfo.setJobPriority(dialog_.getJobPriority());
                    ssInfo.setFlags(dialog_.getStatusFlags());
                    ssInfo.setInactiveUntil(dialog_.getInactiveUntilDate());
                    ssInfo.setStorageServiceDestinationList(dialog_.getDestinations());

                    // The provider remembers this dialog, so the created, fetched and validation
                    // callbacks can clear its wait cursor and the created callback can dispose it.
                    setWaitCursor(true, dialog_);
                    m_StorageUnitContentProvider.createStorageService(ssInfo,
                            dialog_);
                }

            } catch (Exception ex) {
                //
                // If there's a logic error, let them know.
                //
                CommonBaseDialog.displayNBUErrorMessage(dialog_,
                        dialog_.getTitle(),
                        0,
                        new String[]{ex.getMessage()});
            }
        }
    }

    /**
     * EventHandler responds to events("save" button pressed) in a dialog.
     */
    private class ChangeEventHandler implements ActionListener {
        /**
         * One handler per change dialog, keeping the dialog so the save can read its fields and
         * the original record it was opened with.
         */
        private StorageServiceDialog dialog_ = null;

        public ChangeEventHandler(StorageServiceDialog dialog) {

            dialog_ = dialog;
        }

        public void actionPerformed(ActionEvent e) {

            StorageServiceInfo ssInfo = null;

            try {

                if (dialog_.isValidInput()) {
                    debugPrint("StorageServiceMgmt::EventHandler.actionPerformed");

                    ssInfo = new StorageServiceInfo();
                    ssInfo.setName(dialog_.getName());
                    ssInfo.setDataClassification(dialog_.getSelectedDataClassification());
                    ssInfo.setJobPriority(dialog_.getJobPriority());
                    // Version number, flags and maximum duplication jobs come from the original
                    // record, not from the dialog. updateStorageService applies the dialog's
                    // status flags only if the record differs.
                    ssInfo.setVersionNumber(dialog_.getSsInfotoCompare().getVersionNumber());
                    ssInfo.setFlags(dialog_.getSsInfotoCompare().getFlags());
                    ssInfo.setInactiveUntil(dialog_.getInactiveUntilDate());
                    ssInfo.setMaxDuplicationJob(dialog_.getSsInfotoCompare().getMaxDuplicationJob());
                    ssInfo.setStorageServiceDestinationList(dialog_.getDestinations());

                    setWaitCursor(true, dialog_);
                    m_StorageUnitContentProvider.updateStorageService(ssInfo,
                            dialog_);
                }

            } catch (Exception ex) {
                System.out.println(ex.getStackTrace());
                CommonBaseDialog.displayNBUErrorMessage(dialog_,
                        dialog_.getTitle(),
                        0,
                        new String[]{ex.getMessage()});
            }
        }
    }


    /**
     * Action to handle add event.
     */
    private class AddHandler extends CommonAbstractAction {
        public AddHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::AddHandler.actionPerformed");
            handleNew();
        }
    }

    /**
     * Action to handle Refresh event.
     */
    private class RefreshHandler extends CommonAbstractAction {
        public RefreshHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::AddHandler.actionPerformed");
            refreshDisplay(new BitSet(), false, true);
        }
    }

    /**
     * Action to handle change event.
     */
    private class ChangeHandler extends CommonAbstractAction {
        public ChangeHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::ChangeHandler.actionPerformed");
            handleChange();
        }
    }

    /**
     * Action to handle delete event.
     */
    private class DeleteHandler extends CommonAbstractAction {
        public DeleteHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::DeleteHandler.actionPerformed");
            handleDelete();
        }
    }

    /**
     * Action to handle copy event.
     */
    private class CopyHandler extends CommonAbstractAction {
        public CopyHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::CopyHandler.actionPerformed");
            handleCopy();
        }
    }

    /**
     * Action to handle activate event.
     */
    private class SuspendHandler extends CommonAbstractAction {
        public SuspendHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::SuspendHandler.actionPerformed");
            // Passes true to handleSuspend, which sets inactive-until to 0.
            handleSuspend(true);
        }
    }

    /**
     * Action to handle deactivate event.
     */
    private class ActivateHandler extends CommonAbstractAction {
        public ActivateHandler() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            debugPrint("StorageServiceMgmt::ActivateHandler.actionPerformed");
            // Passes false to handleSuspend, which sets the far inactive-until value.
            handleSuspend(false);
        }
    }

    /**
     * set the data to table
     */
    public void setTableData(ArrayList slpList) {

        // The model is cleared before the new rows are set. checkForDone then ends the busy
        // animation if a callback has already set the fetch flag.
        m_StorageServiceTableModel.clearAll();
        m_StorageServiceTableModel.setData(slpList);
        updateTableTitle();
        checkForDone();
    }

    /**
     * set the slp model listener to this
     */
    public void setModelListener(ISLPModelListener slpModelListener) {
        // The listener stored here gets forwarded fetch results only under the conditions checked
        // in storageServiceFetched.
        this.slpWindowMgmtListener = slpModelListener;
    }

    /*=========================================================================
     *
     *                          INNER CLASSES
     *
     *=========================================================================
     */

    /**
     * Content provider for Storage Service information. This class is used to
     * get/set information related to storage service.
     */

    private class StorageUnitContentProvider implements ISLPModelListener {

        /**
         * Stays false until initialize runs. slpPortal is null until then, so every request method
         * needs initialize first.
         */
        private boolean isInitialized = false;
        private SLPPortal slpPortal = null;

        /**
         * Last dialog passed to a create or update request. It is not cleared afterwards, so later
         * callbacks, including fetches and errors, still use it as owner and cursor target.
         */
        private StorageServiceDialog dialog_ = null;

        public StorageUnitContentProvider() {

        }

        /**
         * Initialize content provider.
         */
        private void initialize() {
            // Registers this provider as a standing portal listener, in addition to passing it as
            // the callback for each request.
            slpPortal = PortalControl.getServerPortal(
                    argumentSupplier_.getSubject(),
                    argumentSupplier_.getServerName()).getSLPPortal();
            slpPortal.addSSModelListener(this);
            isInitialized = true;
        }

        /**
         * If content provider has been initialized.
         */
        public boolean isInitialized() {
            return (isInitialized);
        }

        /**
         * Fetch content from portal.
         */
        public void fetchStorageService(boolean dialog) {
            // The result arrives in storageServiceFetched, or in portalException on failure.
            slpPortal.fetchSLPList(dialog, this);
        }

        /**
         * Create a storage service.
         */
        public void createStorageService(StorageServiceInfo ssInfoObject,
                                         StorageServiceDialog dialog) {

            dialog_ = dialog;
            slpPortal.createSLP(ssInfoObject, this);
        }

        /**
         * Modify properties of the selected storage service.
         */
        public void updateStorageService(StorageServiceInfo ssInfoObject,
                                         StorageServiceDialog dialog) {

            dialog_ = dialog;
            // There are three outcomes. If the record differs, it is updated with the dialog's
            // flags. If only the flags differ, the record is suspended or activated. If nothing
            // changed, the updated callback runs locally without a portal request.
            boolean isSame = ssInfoObject.equals(dialog_.getSsInfotoCompare());

            if (!isSame) {
                // ChangeEventHandler filled the flags from the original record, so the dialog's
                // flags are put in just before sending.
                ssInfoObject.setFlags(dialog_.getStatusFlags());
                slpPortal.updateSLP(ssInfoObject, this);
            } else if ((isSame) && (dialog_.getStatusFlags() != dialog_.getSsInfotoCompare().getFlags())) {
                // Only the status changed: suspend or activate instead of updating.
                boolean isSuspend = (dialog_.getStatusFlags() & 0x08) != 0x08;
                // isSuspend is true when bit 0x08 of the dialog's flags is clear. For example,
                // flags 0x00 give true and flags 0x08 give false.
                ArrayList ssInfotoSuspend = new ArrayList();
                ssInfotoSuspend.add(ssInfoObject);

                slpPortal.suspendStorageServiceList(ssInfotoSuspend, isSuspend, this);

            } else {
                this.storageServiceUpdated(
                        new StorageServiceEvent(this, ssInfoObject));
            }
        }

        /**
         * Delete storage services
         */
        public void deleteStorageService(ArrayList delList) {
            // The names of the deleted records come back in storageServiceDeleted.
            slpPortal.deleteSLPList(delList, this);
        }

        /*--------------------------------------------------------------------
         * Implement ISLPModelListener
         *--------------------------------------------------------------------
         */

        public void storageServiceFetched(StorageServiceEvent ev) {
            StorageServiceIterator it = ev.getSSListIterator();
            // The container is cloned so later changes to the cache do not alter the list the
            // event carries.
            ArrayList slpList = (ArrayList) it.getContainer();

            Object oldList;
            oldList = slpList.clone();
            storageServiceList = (ArrayList) oldList;

            //Set this boolean to true as we got storage service
            m_GotStorageService = true;

            // The event goes to the registered listener only if one is set, this fetch was not
            // started by initializeView, and the SLP window is the selected tree object. Otherwise
            // this table is filled. The cache is updated either way.
            if (slpWindowMgmtListener != null && !isLocal && isSLPWindowSelected()) {
                slpWindowMgmtListener.storageServiceFetched(ev);
            } else {
                setTableData(getStorageServiceList());
            }

            // Cleared after every result, so only the first fetch after initializeView is kept
            // local.
            isLocal = false;
            setWaitCursor(false, dialog_);
        }

        public void storageServiceCreated(StorageServiceEvent ev) {

            // Appends the created record to the cache and reloads the table from a copy, without
            // fetching again, then closes the dialog that sent it.
            storageServiceList.add(ev.getSSInfo());
            setTableData(getStorageServiceList());
            m_GotStorageService = true;

            setWaitCursor(false, dialog_);

            if (dialog_ != null) {
                dialog_.dispose();
            }
        }

        public void storageServiceUpdated(StorageServiceEvent ev) {

            // The returned record is not used. The full list is refetched below instead.
            ev.getSSInfo();
            m_GotStorageService = true;
            updateTableTitle();
            setWaitCursor(false, dialog_);
            // Hides the current busy animation. refreshDisplay then shows it again and clears the
            // flag until the refetch answers.
            checkForDone();

            if (dialog_ != null) {
                dialog_.dispose();
            }
            refreshDisplay(null, false, true);
        }

        public void storageServiceDeleted(StorageServiceEvent ev) {

            // ArrayList.remove(Object) drops the first cached element equal to each returned
            // entry. An entry with no equal element leaves the list unchanged.
            ArrayList delNames = ev.getSSNamesList();

            //
            // Update local list of SlpInfo objects, by removing entries
            // associated with deleted names.
            //

            for (int i = 0; i < delNames.size(); i++) {
                storageServiceList.remove(delNames.get(i));
            }
            // The table is reloaded before the flag is set, so checkForDone inside setTableData
            // sees the flag's earlier value.
            setTableData(getStorageServiceList());
            m_GotStorageService = true;
        }

        public void portalException(PortalExceptionEvent pee) {
            // Set so checkForDone can end the busy animation even though no data arrived.
            m_GotStorageService = true;
            String title = getMessageFrameTitle(
                    pee.getOperation());
            String message = pee.getPortalException().getMessage();
            // The message is owned by the last dialog used for a request, which may belong to an
            // earlier operation.
            AttentionDialog.showMessageDialog(
                    dialog_, message, title);

            updateTableTitle();
            checkForDone();
        }

        /**
         * Handles activation results of requests sent through this provider. It closes the
         * remembered dialog and reloads the whole list.
         */
        public void storageServiceActivated(StorageServiceEvent ev) {
            m_GotStorageService = true;
            updateTableTitle();
            checkForDone();

            if (dialog_ != null) {
                dialog_.dispose();
            }
            refreshDisplay(null, false, true);
        }

        public void storageServiceValidationFailed(StorageServiceEvent ev) {
            // The dialog is not disposed, so it stays open for correction behind the validation
            // status dialog.
            StorageServiceValidationInfo[] errors = ev.getValidationInfos();

            displayValidationErrorDialog(dialog_, errors);

            checkForDone();
            setWaitCursor(false, dialog_);
        }
    }

    /**
     * @return Returns the slpWindowListener.
     */
    public ISLPWindowListener getSlpWindowListener() {
        return slpWindowListener;
    }

    /**
     * @param slpWindowListener The slpWindowListener to set.
     */
    public void setSlpWindowListener(ISLPWindowListener slpWindowListener) {
        this.slpWindowListener = slpWindowListener;
    }

    private boolean isSLPWindowSelected() {
        // True only when the frame's selected tree object is an NBESLPWindowObject.
        // storageServiceFetched uses it to decide where a fetch result goes.
        return super.getSelectedTreeObject() instanceof NBESLPWindowObject;
    }

}
