/*
 * Shows the OpenStorage servers in a top table and, below it, the media servers of the one
 * selected server, and routes the add, cloud add, delete, change and update commands to action
 * objects. The display component is built lazily: the action objects are created, one shared inner
 * listener is registered with the portal adapter, the split pane is assembled, and the server list
 * is fetched if none is cached. Fetch results and add or delete events come back through that
 * listener, which refreshes the table model, the cached array, both titles and the busy animation.
 * Selection changes fill the media server table and set which actions are enabled.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.VTableModel;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class OpenStorageServersManager
    extends AbstractChildNodeManager
    implements ListSelectionListener, LocalizedConstants {

    /**
     * Server type names compared case-insensitively against the selected server's type; a server
     * of either type cannot be changed.
     */
    private static String ADVANCED_DISK = "AdvancedDisk";
    private static String SHARED_DISK = "SharedDisk";

    /**
     * Command ids used both as menu item ids and as the keys matched in getActionObject and
     * doAction.
     */
    public static String NEW_STORAGE_SERVER = "new-storage-server";
    public static String NEW_CLOUD_STORAGE_SERVER = "new-cloud-storage-server";
    public static String DELETE_STORAGE_SERVER = "delete-storage-server";
    public static String CHANGE_STORAGE_SERVER = "change_storage_server";
    public static String UPDATE_STORAGE_SERVER = "update_storage_server";
    /**
     * Initial divider position of the split pane, in pixels, giving the server table the top
     * portion.
     */
    private static final int DIV_LOC = 380;
    private OpenStorageServersTableModel m_openStorageServersTableModel;
    private JVMultiViewPane m_openStorageServersTablePane;
    private JVTable m_openStorageServersTable;
    private JPanel m_openStorageServersPanel;
    private final ServerPortal m_serverPortal;
    /**
     * Stays null until the first fetch finishes, and fetchDataIfNeeded treats null as not yet
     * loaded. After add or delete events it is reread from the table model so its indexes match
     * the model rows used by getSelectedRowObjectList.
     */
    private StorageServerInfo[] m_storageServers = null;
    /**
     * One instance receives fetch results, storage server add or delete events, and credential
     * events.
     */
    private OpenStorageServersListener m_listener;
    private MediaServerNamesTableModel m_mediaServersTableModel;
    private JVMultiViewPane m_mediaServersPane;
    private JSplitPane m_splitterPane;
    private StorageServerCredentialAction m_changeStorageServerAction = null;
    private StorageServerActions m_newStorageServerAction;
    private StorageServerActions m_deleteStorageServerAction;
    private StorageServerActions m_updateStorageServerAction;
    private final UIArgumentSupplier m_argumentSupplier;

    public OpenStorageServersManager(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        m_argumentSupplier = argumentSupplier;
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier);
    }

    /**
     * removeRowSelectionInterval needs a valid range, so an empty table is skipped; with 5 rows it
     * clears rows 0 through 4.
     */
    public void deSelectAllRows() {
        if (m_openStorageServersTable != null) {
            if (m_openStorageServersTable.getRowCount() > 0)
                m_openStorageServersTable
                    .removeRowSelectionInterval(0,
                    m_openStorageServersTable.getRowCount() - 1);
        }
    }

    public void doChangeAction() {
        m_changeStorageServerAction.doChangeAction();

    }

    public void doDeleteAction() {
        m_deleteStorageServerAction.doDeleteAction();

    }

    public void doNewAction() {
        m_newStorageServerAction.doNewAction();
    }

    /**
     * The busy animation shown here is hidden again by the listener, either in
     * openStorageServerListFetched or in portalException.
     */
    public void doRefreshAction() {
        showBusyAnimation();
        m_serverPortal
            .getDiskGroupDelegate()
            .fetchOpenStorageServerList(m_listener);
    }

    public CommonMenuItem[] getActionMenuNewEntries() {
        // Ensures the action objects exist, so getActionObject returns non-null values for these
        // menu ids.
        createActionObjects();
        CommonMenuItem[] arrCommonMenuItem = new CommonMenuItem[2];
        arrCommonMenuItem[0] =
            createMenuItem(
                NEW_STORAGE_SERVER,
                MNe_Add_Storage_Server,
                Util.getURL(GFs_OpenStorage_Servers));
        arrCommonMenuItem[1] =
                createMenuItem(
                    NEW_CLOUD_STORAGE_SERVER,
                    MNe_Add_Cloud_Storage_Server,
                    Util.getURL("vrts/nbu/images/cloud-storage-server.gif"));
        return arrCommonMenuItem;
    }

    /**
     * Can be called repeatedly. The three StorageServerActions objects are created together,
     * guarded only by the check on the new action.
     */
    private void createActionObjects() {

        if (m_newStorageServerAction == null) {
            m_newStorageServerAction =
                new StorageServerActions(
                    this, m_serverPortal, m_argumentSupplier);
            m_deleteStorageServerAction =
                new StorageServerActions(
                    this, m_serverPortal, m_argumentSupplier);
            m_updateStorageServerAction =
                new StorageServerActions(
                    this, m_serverPortal, m_argumentSupplier);
        }
        if (m_changeStorageServerAction == null) {
            m_changeStorageServerAction =
                new StorageServerCredentialAction(this, m_argumentSupplier);
        }
    }

    /**
     * Both the new and the new cloud ids map to the same action object; doAction decides which of
     * its methods runs. Any id not listed returns null.
     */
    public CommonAbstractAction getActionObject(String parmString) {
        if (parmString.equals(NEW_STORAGE_SERVER))
            return m_newStorageServerAction;
        else if (parmString.equals(NEW_CLOUD_STORAGE_SERVER))
            return m_newStorageServerAction;
        else if (parmString.equals(DELETE_STORAGE_SERVER))
            return m_deleteStorageServerAction;
        if (parmString == CHANGE_STORAGE_SERVER)
            return m_changeStorageServerAction;
        if (parmString == UPDATE_STORAGE_SERVER)
            return m_updateStorageServerAction;
        return null;

    }

    /**
     * Creates the listener and registers it for storage server events only if no listener exists
     * yet. For that reason getDisplayComponent calls this before
     * registerSTSCredentialActionListener, which would otherwise create the listener first and
     * cause this registration to be skipped.
     */
    private void registerPortalListener() {
        if (m_listener == null) {
            m_listener = new OpenStorageServersListener();
            m_serverPortal
                .getStorageServerPortalAdapter()
                .addStorageServerHostModelListener(
                m_listener);

        }
    }

    /**
     * Unlike registerPortalListener, this always registers, reusing the listener if one exists.
     */
    private void registerSTSCredentialActionListener() {
        if (m_listener == null) {
            m_listener = new OpenStorageServersListener();
        }
        m_serverPortal
            .getStorageServerPortalAdapter()
            .addSTSCredentialActionListener(m_listener);

    }

    /**
     * Runs once, on the first call. Action objects come first because the popup and the table's
     * action listener use them. The listener is registered before the fetch because
     * doRefreshAction passes it as the fetch callback. The fetch runs last because the callback
     * writes into table models that getOpenStorageServersPanel creates.
     */
    public Component getDisplayComponent() {
        if (m_openStorageServersPanel == null) {
            createActionObjects();
            registerPortalListener();
            registerSTSCredentialActionListener();
            m_openStorageServersPanel = getOpenStorageServersPanel();
            initDelegations(m_openStorageServersTablePane);
            fetchDataIfNeeded();
        }
        return m_openStorageServersPanel;
    }

    /**
     * These three delegate to the server table, so they need getDisplayComponent to have built it
     * first.
     */
    public DocFlavor getDocFlavor() {
        return m_openStorageServersTable.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return m_openStorageServersTable.getPrintData(pageFormat);
    }

    public Transferable getTransferable() {
        return m_openStorageServersTable.getTransferable();
    }

    public CommonPopupMenu getTreePopupMenu() {
        CommonPopupMenu popup = new CommonPopupMenu();
        popup.add(
            createMenuItem(
                NEW_STORAGE_SERVER,
                MNe_Add_Storage_Server,
                Util.getURL(GFs_OpenStorage_Servers)));
        popup.add(
                createMenuItem(
                    NEW_CLOUD_STORAGE_SERVER,
                    MNe_Add_Cloud_Storage_Server,
                    Util.getURL("vrts/nbu/images/cloud-storage-server.gif")));
        return popup;
    }

    /**
     * The shared menu and toolbar state is updated only while this node is selected, but the local
     * action objects are updated every time. For example, with two rows selected, delete is
     * enabled while update and change are not.
     */
    public void resetMenuAndToolbarWidgets(boolean flag) {
        if (isCurrentlySelectedNode()) {
            setNewEnabled(true);
            // Because && short-circuits, the type checks run only when exactly one row is
            // selected, so getSelectedObjects is never null at that point.
            setChangeEnabled(isSingleRowSelected() && ! isAdvancedDiskSelected() && !isSharedDiskSelected());
            setDeleteEnabled(isAtleastOneRowSelected());
        }
        m_deleteStorageServerAction.setEnabled(isAtleastOneRowSelected());
        m_updateStorageServerAction.setEnabled(isSingleRowSelected());
        m_changeStorageServerAction.setEnabled(isSingleRowSelected() && ! isAdvancedDiskSelected() && !isSharedDiskSelected());
    }

    /**
     * Checks only the first selected server's type, so it needs at least one selected row.
     */
    private boolean isSharedDiskSelected() {
        StorageServerInfo[] stInfo = (StorageServerInfo[])getSelectedObjects();
        if (stInfo[0].getStsType().equalsIgnoreCase(SHARED_DISK)){
            return true;
        }
        return false;
    }

    private boolean isSingleRowSelected() {
        if (m_openStorageServersTable != null) {
            if (m_openStorageServersTable.getSelectedRowCount() == 1) {
                return true;
            }
        }
        return false;
    }

    private boolean isAdvancedDiskSelected() {
        StorageServerInfo[] stInfo = (StorageServerInfo[])getSelectedObjects();
        if (stInfo[0].getStsType().equalsIgnoreCase(ADVANCED_DISK)){
            return true;
        }
        return false;
    }

    private boolean isAtleastOneRowSelected() {
        if (m_openStorageServersTable != null) {
            if (m_openStorageServersTable.getSelectedRowCount() > 0) {
                return true;
            }

        }
        return false;
    }

    /**
     * New and new cloud share one action object but call different methods on it; any other string
     * does nothing.
     */
    protected void doAction(String s) {
    if (s.equalsIgnoreCase(NEW_STORAGE_SERVER)) {
            m_newStorageServerAction.doNewAction();
        } else if (s.equalsIgnoreCase(NEW_CLOUD_STORAGE_SERVER)) {
            m_newStorageServerAction.doNewCloudAction();
        } else if (s.equalsIgnoreCase(DELETE_STORAGE_SERVER)) {
            m_deleteStorageServerAction.doDeleteAction();
        } else if (s.equalsIgnoreCase(UPDATE_STORAGE_SERVER)) {
            m_updateStorageServerAction.syncEMMWithStorageServer();
        }
    }

    public Object getSelectedObject() {

        if (m_openStorageServersTable.getSelectedRowCount() == 0)
            return null;
        return getSelectedObjects()[0];

    }

    /**
     * Turns the selected view rows into model rows before looking up the objects. It returns a
     * StorageServerInfo array, which is why callers can cast the result, or null when nothing is
     * selected.
     */
    public Object[] getSelectedObjects() {
        if (m_openStorageServersTable.getSelectedRowCount() == 0)
            return null;
        else {
            StorageServerInfo[] arrEvents =
                new StorageServerInfo
                    [m_openStorageServersTable.getSelectedRowCount()];
            int[] modelRow = m_openStorageServersTable.getSelectedDataModelRows();
            for (int i = 0; i < modelRow.length; i++) {
                arrEvents[i] =
                    (StorageServerInfo) (m_openStorageServersTableModel
                        .getRowObject(
                        modelRow[i]));
            }
            return arrEvents;
        }
    }

    /**
     * Fetches only when nothing has been loaded yet; later calls rely on events or an explicit
     * refresh.
     */
    private void fetchDataIfNeeded() {
        if (m_storageServers == null)
            doRefreshAction();
    }

    /**
     * The order of this array sets the order of the items in the table's custom popup menu.
     */
    private JComponent[] getStorageServerPopupMenu() {
        JComponent[] components = new JComponent[5];
        components[0] =
            createMenuItem(
                NEW_STORAGE_SERVER,
                MNe_Add_Storage_Server,
                Util.getURL(GFs_OpenStorage_Servers));
        components[1] =
                createMenuItem(
                    NEW_CLOUD_STORAGE_SERVER,
                    MNe_Add_Cloud_Storage_Server,
                    Util.getURL("vrts/nbu/images/cloud-storage-server.gif"));

        components[2] =
            createMenuItem(
                DELETE_STORAGE_SERVER,
                LocalizedConstants.MNe_Delete_Storage_Server,
                URL_Gs_Delete);
        components[3] =
            createMenuItem(CHANGE_STORAGE_SERVER, MNe_Change, URL_Gs_Change);
        components[4] =
            createMenuItem(
                UPDATE_STORAGE_SERVER,
                MNe_Update_Storage_Server,
                URL_Gs_SSUpdate);
        return components;
    }

    private JPanel getOpenStorageServersPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        m_openStorageServersTableModel = new OpenStorageServersTableModel();
        m_openStorageServersTablePane =
            new JVMultiViewPane(m_openStorageServersTableModel);
        m_openStorageServersTablePane.setCustomPopupMenuComponents(
            getStorageServerPopupMenu());
        m_openStorageServersTable = m_openStorageServersTablePane.getTable();
        m_openStorageServersTable.addListSelectionListener(this);
        m_openStorageServersTable.setMultipleSelectionAllowed(true);
        // Column 2 is the snapshot column in the table model's column order. Auto resize is turned
        // off so this width holds.
        m_openStorageServersTable
            .getColumnModel()
            .getColumn(2)
            .setPreferredWidth(120);
        m_openStorageServersTable.setAutoResizeMode(
            JTable.AUTO_RESIZE_OFF);
        m_mediaServersTableModel = new MediaServerNamesTableModel();
        m_mediaServersPane = new JVMultiViewPane(m_mediaServersTableModel);
        // Selection in the media server table only changes its title count.
        m_mediaServersPane
            .getTable()
            .addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                setMediaServersTableTitle();
            }
        });
        // A table action event runs the change action only for servers that are neither
        // AdvancedDisk nor SharedDisk.
        m_openStorageServersTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent arg0) {
                if(!isAdvancedDiskSelected() && !isSharedDiskSelected()){
                    m_changeStorageServerAction.doChangeAction();
                }
            }
        });
        m_splitterPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        m_splitterPane.setTopComponent(m_openStorageServersTablePane);
        m_splitterPane.setBottomComponent(m_mediaServersPane);
        m_splitterPane.setDividerLocation(DIV_LOC);
        panel.add(m_splitterPane, BorderLayout.CENTER);
        setStorageServersTableTitle();
        setMediaServersTableTitle();
        // The local panel is handed to the base class, and the base class's panel, not the local
        // one, is returned.
        addToMainPanel(panel);
        return getPanel();
    }

    /**
     * Inner class so that callbacks can update the manager's models, cached array and titles
     * directly.
     */
    private class OpenStorageServersListener
        implements IStorageServerListener, OpenStorageFetchListener,
        ISTSCredentialActionListener {
        public void openStorageServerListFetched(StorageServerInfo[] storageServers) {

            // Replaces the whole list and clears the media server table, because the old
            // selection's media servers no longer apply.
            m_storageServers = storageServers;
            m_openStorageServersTableModel.setData(
                m_storageServers);
            m_mediaServersTableModel.setServerNames(null);
            setStorageServersTableTitle();
            setMediaServersTableTitle();
            hideBusyAnimation();

        }
        /**
         * Shows the portal messages and refreshes the titles and widgets; the data already shown
         * is left as it was.
         */
        public void portalException(PortalExceptionEvent fetchEvent) {
            OpenStorageServersManager.this.debugPrint(
                "OpenStorageServersManager->OpenStorageServersListener->portalException: "
                    + fetchEvent.getPortalException());

            displayMessageToUser(
                TT_Refresh,
                fetchEvent.getPortalException().getMessages());
            setStorageServersTableTitle();
            setMediaServersTableTitle();
            resetMenuAndToolbarWidgets(false);
            hideBusyAnimation();
        }
        public void storageServerAdded(StorageServerInfo stsHostModel) {
        }
        public void storageServerDeleted() {
        }
        public void storageServerUpdated() {
        }
        /**
         * For ADD_SS only the first server in the event array is added. Any other operation
         * deletes every listed server and clears the media server list.
         */
        public void refreshDataModel(StorageServerEvent stsEvent) {
            if(stsEvent.getOperation() == StorageServerEvent.ADD_SS){
                m_openStorageServersTableModel.addStorageServer(stsEvent.getStorageerverHostModel()[0]);
            }
            else{
                m_openStorageServersTableModel.deleteStorageServers(stsEvent.getStorageerverHostModel());
                m_mediaServersTableModel.setServerNames(null);
            }
            
             // Resyncs the cached array with the model so row indexes agree after the change.
             m_storageServers =
                m_openStorageServersTableModel.getData();

             setStorageServersTableTitle();
             setMediaServersTableTitle();
             hideBusyAnimation();
        }
        
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumes) {
        }
        /**
         * Reloads the storage server list after a credential action.
         */
        public void stsCredentialActionPerformed(STSCredentialActionEvent stsEvent){
            doRefreshAction();
        }
        public void stsCredentialFetched(STSCredentialActionEvent stsEvent){
        }
    }

    /**
     * Called whenever the value of the selection changes.
     * @param e the event that characterizes the change.
     */

    public void valueChanged(ListSelectionEvent e) {
        // Only a single selection loads media servers. With zero or several rows selected, the
        // previous media list stays shown.
        JVTable mTable = m_openStorageServersTable;
        if (mTable.getSelectedRowCount() == 1) {
            StorageServerInfo serverHostModel = (StorageServerInfo)
                           (m_openStorageServersTableModel
                           .getRowObject(mTable.getSelectedDataModelRows()[0]));
            m_mediaServersTableModel.setServerNames(
                    serverHostModel.getMediaServerList());
        }
        //setting count
        setStorageServersTableTitle();
        setMediaServersTableTitle();
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * The title shows the total and selected counts; for example, 7 rows with 2 selected formats
     * the arguments {"7", "2"}.
     */
    private void setStorageServersTableTitle() {
        String arrayTitleArgs[] =
            {
                String.valueOf(m_openStorageServersTable.getRowCount()),
                String.valueOf(
                    m_openStorageServersTable
                        .getSelectedDataModelRows()
                        .length)};
        m_openStorageServersTablePane.setTableTitleText(
            Util.format(FMT_numberArg_OpenStorage_Servers_numberArg_Selected, arrayTitleArgs));
    }

    private void setMediaServersTableTitle() {
        JVTable mTable = m_mediaServersPane.getTable();
        String arrayTitleArgs[] =
            {
                String.valueOf(mTable.getRowCount()),
                String.valueOf(mTable.getSelectedDataModelRows().length)};
        m_mediaServersPane.setTableTitleText(
            Util.format(FMT_numberArg_OpenStorage_MediaServers_Selected, arrayTitleArgs));
    }

    /**
     * Single-column model for the media server names of the selected server; a null array shows as
     * zero rows.
     */
    public static class MediaServerNamesTableModel
        extends AbstractTableModel
        implements VTableModel {
        String[] serverNames;

        public void setServerNames(String[] serverNames) {
            this.serverNames = serverNames;
            fireTableDataChanged();
        }

        public int getColumnCount() {
            return 1;
        }

        public String getColumnName(int parm1) {
            return LocalizedConstants.CH_Name;
        }

        public int getRowCount() {
            if (serverNames == null)
                return 0;
            return serverNames.length;
        }

        public Object getValueAt(int parm1, int parm2) {
            return serverNames[parm1];
        }
        public String getColumnIdentifier(int parm1) {
            return "MediaServerNames";
        }
        public String getModelIdentifier() {
            return "MediaServerNamesTableModel";
        }
    }
	
   /**
    * Indexes m_storageServers by model row, so it relies on that array following the table model's
    * order, which the listener keeps in sync. Returns null when nothing is selected.
    */
   public ArrayList getSelectedRowObjectList() {
        if (m_openStorageServersTable.getSelectedRowCount() == 0) {
            return null;
        }
        ArrayList selected =
            new ArrayList(m_openStorageServersTable.getSelectedRowCount());
        int[] modelRow =
            m_openStorageServersTable.getSelectedDataModelRows();
        for (int i = 0; i < modelRow.length; i++) {
            selected.add(m_storageServers[modelRow[i]]);
        }
        return selected;
    } 
}
