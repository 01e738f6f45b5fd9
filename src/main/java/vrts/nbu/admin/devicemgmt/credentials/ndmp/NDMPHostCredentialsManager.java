/*
 * Shows the NDMP hosts from the device portal's global info in a table and offers new, change and
 * delete actions for them. The first call to getDisplayComponent builds everything: it registers
 * this object as a global info listener, creates the three actions, builds the panel and fetches
 * the data. Results come back through globalInfoUpdate, which stores the host array, passes host
 * names to the new and change actions and reloads the table. Table rows and the stored array share
 * indexes, and selection changes update the title and the enabled state of the actions.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

public class NDMPHostCredentialsManager extends AbstractChildNodeManager
        implements DeviceModelListener, LocalizedConstants, MediaManagerConstants {

    private NDMPHostInfoTableModel m_NDMPHostInfoTableModel;
    private JVMultiViewPane m_NDMPHostsInfoTablePane;
    private JVTable m_NDMPHostsTable;
    private JPanel m_NDMPHostsPanel;
    private ServerPortal m_serverPortal;
    /**
     * Indexed by data-model row, because the table model is loaded from this same array.
     */
    private NDMPServerInfo[] m_NDMPServerInfo;
    private NewNDMPHostAction m_newNDMPHost;
    private ChangeNDMPHostAction m_changeNDMPHost;
    private DeleteNDMPHostAction m_deleteNDMPHost;

    public NDMPHostCredentialsManager(UIArgumentSupplier argumentSupplier) {
        super(argumentSupplier);
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier);
    }

    /**
     * An empty table is skipped, since the range 0 to -1 would not be a valid interval.
     */
    public void deSelectAllRows() {
        if (m_NDMPHostsTable.getRowCount() > 0)
            m_NDMPHostsTable.removeRowSelectionInterval(0, m_NDMPHostsTable.getRowCount() - 1);
    }

    /**
     * These three delegates need createActionObjects to have run first, through
     * getDisplayComponent or getActionMenuNewEntries; before that the action fields are null.
     */
    public void doChangeAction() {
        m_changeNDMPHost.doChange();
    }

    public void doDeleteAction() {
        m_deleteNDMPHost.doDelete();
    }

    public void doNewAction() {
        m_newNDMPHost.doNewAction();
    }

    /**
     * A forced fetch asks the portal to refresh the global info instead of reading it as it
     * stands.
     */
    public void doRefreshAction() {
        fetchData(true);
    }

    public CommonMenuItem[] getActionMenuNewEntries() {
        // Creates the actions first, so that getActionObject can resolve the "new-ndmp-host"
        // command of the returned item.
        createActionObjects();
        CommonMenuItem[] action_mis = new CommonMenuItem[1];
        action_mis[0] = createMenuItem("new-ndmp-host", MNe_NDMP_Host, URL_GFs_new_ndmp_host);
        return action_mis;
    }

    public Component getDisplayComponent() {
        // The build runs only once, and its order matters: the listener is registered before the
        // fetch so that the update reaches this object, and the actions exist before the panel
        // whose handlers call them.
        if (m_NDMPHostsPanel == null) {
            registerPortalListeners();
            createActionObjects();
            m_NDMPHostsPanel = createNDMPHostsPanel();
            initDelegations(m_NDMPHostsInfoTablePane);
            fetchDataIfNeeded();
        }

        return m_NDMPHostsPanel;
    }

    protected void doAction(String actionId) {}

    public DocFlavor getDocFlavor() {
        return m_NDMPHostsTable.getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        return m_NDMPHostsTable.getPrintData(pageFormat);
    }

    /**
     * Get the first selected NDMP host, or null if no row is selected.
     */
    public Object getSelectedObject() {
        // Returns null when nothing is selected; otherwise the first entry of getSelectedObjects.
        if (m_NDMPHostsTable.getSelectedRowCount() == 0)
            return null;
        Object aobj[] = getSelectedObjects();
        return aobj[0];
    }

    public Object[] getSelectedObjects() {
        // No selection gives null rather than an empty array.
        if (m_NDMPHostsTable.getSelectedRowCount() == 0)
            return null;
        NDMPServerInfo nsi[] = new NDMPServerInfo[this.m_NDMPHostsTable.getSelectedRowCount()];

        // Data-model rows index m_NDMPServerInfo directly, so a sorted view still maps to the
        // correct host. For example, model rows {2, 0} give {info[2], info[0]}.
        int rows[] = m_NDMPHostsTable.getSelectedDataModelRows();
        for (int j = 0; j < rows.length; j++) {
            nsi[j] = m_NDMPServerInfo[rows[j]];
        }
        return nsi;
    }

    public Transferable getTransferable() {
        return m_NDMPHostsTable.getTransferable();
    }

    public CommonPopupMenu getTreePopupMenu() {
        CommonPopupMenu commonPopupMenu = new CommonPopupMenu();

        commonPopupMenu.add(createMenuItem("new-ndmp-host", MNe_New_NDMP_Host,
                URL_GFs_new_ndmp_host));
        return commonPopupMenu;
    }

    /**
     * The flag is not read. Toolbar widgets change only while this node is selected, but the
     * action objects are updated every time: change needs exactly one selected row, and delete
     * needs at least one.
     */
    public void resetMenuAndToolbarWidgets(boolean flag) {
        if (isCurrentlySelectedNode()) {
            setNewEnabled(true);
            setChangeEnabled(isSingleRowSelected());
            setDeleteEnabled(isAtleastOneRowSelected());
        }
        m_changeNDMPHost.setEnabled(isSingleRowSelected());
        m_deleteNDMPHost.setEnabled(isAtleastOneRowSelected());
    }

    public void askDaemonRestart(DeviceModelEvent deviceModelEvent) {}

    /**
     * A failed read or change of the NDMP hosts: the busy animation stops and the error is shown.
     */
    public void portalException(PortalExceptionEvent event) {
        hideBusyAnimation();
        CommonBaseDialog.displayMMErrorMessage(getFrame(), DG_Media_and_Device_Management_NetBackup,
                                               event.getPortalException().getStatusCode(),
                                               event.getPortalException().getMessages());
    }

    /**
     * A null event does nothing, and DeleteNDMPHostAction sends one before each deletion.
     */
    public void globalInfoUpdate(DeviceModelEvent deviceModelEvent) {
        if (deviceModelEvent != null) {
            hideBusyAnimation();
            m_NDMPServerInfo = deviceModelEvent.getGlobalInfo().getNDMPHostInfo();

            // Host names are passed only to actions that have already been created.
            if (m_newNDMPHost != null)
                m_newNDMPHost.setHostNames(deviceModelEvent.getGlobalInfo().getHostnames());
            if (m_changeNDMPHost != null)
                m_changeNDMPHost.setHostNames(deviceModelEvent.getGlobalInfo().getHostnames());

            dataRefreshed();
        }
    }

    /**
     * Unknown commands, or a call made before the actions exist, return null.
     */
    public CommonAbstractAction getActionObject(String strCmd) {

        if (strCmd.equals("new-ndmp-host"))
            return m_newNDMPHost;

        if (strCmd.equals("change-ndmp-host"))
            return m_changeNDMPHost;

        if (strCmd.equals("delete-ndmp-host"))
            return m_deleteNDMPHost;

        return null;
    }

    private void fetchData(boolean bForceRefresh) {
        // Every path must stop this animation, either here on an exception or in globalInfoUpdate
        // or portalException.
        showBusyAnimation();

        if (bForceRefresh)
            m_serverPortal.getDevicePortal().refreshGlobalInfo(this);
        else {
            try {
                m_serverPortal.getDevicePortal().getGlobalInfo(this);
            } catch (PortalException portalexception) {
                // A PortalException thrown directly stops the animation here and shows the error
                // dialog.
                hideBusyAnimation();
                CommonBaseDialog.displayMMErrorMessage(getFrame(), DG_Media_and_Device_Management_NetBackup,
                                                       portalexception.getStatusCode(),
                                                       portalexception.getMessages());
            }
        }

    }

    private void dataRefreshed() {
        // The selected row objects are saved before setData replaces the rows, then restored
        // afterwards so that the same hosts stay selected.
        HashMap hashMap = m_NDMPHostsTable.getSelectedRowObjectHash();
        m_NDMPHostInfoTableModel.setData(this.m_NDMPServerInfo);

        // The array index j is used as the table row index. A host is enabled only when its media
        // server is an active or a virtual node; for example, a host at index 3 whose server is
        // neither gets row 3 disabled.
        for (int j = 0; j < this.m_NDMPServerInfo.length; j++) {
            HostInfo hostInfo = m_NDMPServerInfo[j].getMediaServer();

            if ((hostInfo.isActiveNode()) || (hostInfo.isVirtualNode())) {
                m_NDMPHostsTable.setRowEnabled(j, true);
            } else {
                m_NDMPHostsTable.setRowEnabled(j, false);
            }
        }

        m_NDMPHostsTable.setSelectedRowsFromHash(hashMap);

        setNDMPHostTableTitle();
    }

    private void setNDMPHostTableTitle() {
        // Uses the total row count and the selected count; for example, 5 rows with 2 selected
        // give the arguments {"5", "2"}.
        String[] args = {String.valueOf(m_NDMPHostInfoTableModel.getRowCount()),
                String.valueOf((m_NDMPHostsTable.getSelectedDataModelRows()).length)};
        String titleText = Util.format(FMT_numberArg_NDMP_Hosts_numberArg_Selected, args);
        m_NDMPHostsInfoTablePane.setTableTitleText(titleText);
    }

    private void fetchDataIfNeeded() {
        fetchData(false);
    }

    private JPanel createNDMPHostsPanel() {

        JPanel ndmpHostInfoPanel = new JPanel(new BorderLayout());
        m_NDMPHostInfoTableModel = new NDMPHostInfoTableModel();

        m_NDMPHostsInfoTablePane = new JVMultiViewPane(m_NDMPHostInfoTableModel);
        m_NDMPHostsTable = this.m_NDMPHostsInfoTablePane.getTable();
        // An action event from the table opens the change dialog for the selection.
        m_NDMPHostsTable.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent actionevent) {
                m_changeNDMPHost.doChange();
            }
        });
        m_NDMPHostsTable.addListSelectionListener(new ListSelectionListener(){

            // Keeps the title's selected count and the enabled actions in step with each selection
            // change.
            public void valueChanged(ListSelectionEvent listselectionevent) {
                setNDMPHostTableTitle();
                resetMenuAndToolbarWidgets(false);
            }

        });

        m_NDMPHostsInfoTablePane.setCustomPopupMenuComponents(getNDMPHostPopupMenu());
        ndmpHostInfoPanel.add(m_NDMPHostsInfoTablePane, "Center");
        addToMainPanel(ndmpHostInfoPanel);
        // The table panel sits inside the main panel, which is what this method returns.
        return getPanel();
    }

    private JComponent[] getNDMPHostPopupMenu() {
        // The menu has three items, one for each action command that getActionObject resolves.
        int size = 3;
        JComponent[] comp = new JComponent[size]; 

        comp[0] = createMenuItem("new-ndmp-host", MNe_New_NDMP_Host, URL_GFs_New);
        comp[1] = createMenuItem( "change-ndmp-host", MNe_Change,  URL_Gs_Change);
        comp[2] = createMenuItem( "delete-ndmp-host", MN_Delete,  URL_Gs_Delete);
        return comp;
    }

    private void createActionObjects() {

        // Guarded by the first field only, because all three actions are always created together.
        if (m_newNDMPHost == null) {
            m_newNDMPHost = new NewNDMPHostAction(getFrame(), m_serverPortal, this);
            m_changeNDMPHost = new ChangeNDMPHostAction(getFrame(), m_serverPortal, this);
            m_deleteNDMPHost = new DeleteNDMPHostAction(getFrame(), m_serverPortal, this);
        }
    }

    private void registerPortalListeners() {
        // Needed before any fetch, since the portal reports results to its global info listeners.
        m_serverPortal.getDevicePortal().addGlobalInfoListener(this);

    }

    private boolean isSingleRowSelected() {
        // Returns false until the table has been built; the same holds for isAtleastOneRowSelected
        // below.
        if (m_NDMPHostsTable != null) {
            if (m_NDMPHostsTable.getSelectedRowCount() == 1)
                return true;
        }
        return false;
    }

    private boolean isAtleastOneRowSelected() {
        if (m_NDMPHostsTable != null) {
            if (m_NDMPHostsTable.getSelectedRowCount() > 0)
                return true;
        }
        return false;
    }

}
