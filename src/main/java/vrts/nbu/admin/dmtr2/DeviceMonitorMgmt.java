/*
 * The constructor lays out four table panes in two tabs and hooks the drive table's selection to
 * the path table and the menu state. setActive(true) registers this object with the device monitor
 * portal and asks for a refresh. The answer comes back through deviceMonitorInfoUpdate, which
 * refills the drive and request tables, keeps their selections and rebuilds the paths from the
 * selected drive; updateTable keeps the configuration for the title. Disk pools are read through
 * the disk group delegate only while their tab is shown, and the inner DiskPoolListener takes the
 * results. doAction handles the request, pool and view commands itself and hands every other
 * command to the drive action object, while close stops the refresher and removes the listeners.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceMonitorModelEvent;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.RobotInventoryPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

/**
 * The device monitor: the drives of the master server with their state, the paths of the
 * selected drive and the pending requests on one tab, the disk pools on another. The drive and
 * path actions go to DevMonDriveAction; requests are assigned, denied and resubmitted here, and
 * disk pools set up or down. While the view is shown the auto refresher reads the device state
 * again every interval.
 */
public class DeviceMonitorMgmt extends CommonBaseMgmt implements DeviceMonitorMgmtInf, DeviceMonitorModelListener,
    RecurrenceListener, AgentProvider, DeviceMonitorConstants, DeviceMonitorMgmtConstants, LocalizedConstants
{
    /** Milliseconds between two automatic refreshes. */
    static final int REFRESH_INTERVAL = 15000;

    /**
     * Every other portal here is obtained from this one, including the host and volume portals
     * handed out by getAgent.
     */
    private final ServerPortal serverPortal_;
    private final DeviceMonitorPortal deviceMonitorPortal_;
    private final IDiskGroupDelegate diskGroupDelegate_;
    private final RobotInventoryPortal robotInventoryPortal_;
    /**
     * Receives every command doAction does not recognize and is given each new drive list.
     */
    private final DevMonDriveAction driveAction_;
    private final DevMonAutoRefresher autoRefresher_;
    private final DiskPoolListener diskPoolListener_ = new DiskPoolListener();
    /**
     * True from the first setActive(true) until close. It keeps the portal listener from being
     * added twice and stops the tab listener from reading pools before the view is active.
     */
    private boolean listening_ = false;
    /**
     * Tracked apart from listening_ because the pool listener is added lazily, at the first disk
     * pool read, not at activation.
     */
    private boolean listeningToPools_ = false;
    /**
     * Volatile because updateTable writes it and showTitle reads it later from a Runnable on the
     * event thread.
     */
    private volatile GlobalInfo globalInfo_ = null;
    /**
     * Start time of the last finished automatic refresh. It stays 0 until one has finished, and
     * until then the title shows no time.
     */
    private long lastRefresh_ = 0;

    private final DriveStatusTableModel driveModel_ = new DriveStatusTableModel();
    private final DrivePathInfoTableModel pathModel_ = new DrivePathInfoTableModel();
    private final RequestTableModel requestModel_ = new RequestTableModel();
    private final DiskGroupInfoTableModel diskPoolModel_ = new DiskGroupInfoTableModel();
    /**
     * Each pane shows its model's rows; the models are final and are refilled with setData.
     */
    private final JVTablePane drivePane_ = new JVTablePane(driveModel_);
    private final JVTablePane pathPane_ = new JVTablePane(pathModel_);
    private final JVTablePane requestPane_ = new JVTablePane(requestModel_);
    private final JVTablePane diskPoolPane_ = new JVTablePane(diskPoolModel_);
    private final JTabbedPane tabs_ = new JTabbedPane();
    /**
     * Both are built on first request. sharedDriveStatusItem_ stays null until getMenuBar runs,
     * which is why resetMenuAndToolbarWidgets checks it.
     */
    private CommonPopupMenu popup_ = null;
    private CommonMenuItem sharedDriveStatusItem_ = null;

    public DeviceMonitorMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject)
    {
        super(argumentSupplier, uiObject);
        debugHeader_ = "DMTR2.DeviceMonitorMgmt-> ";
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        deviceMonitorPortal_ = serverPortal_.getDeviceMonitorPortal();
        diskGroupDelegate_ = serverPortal_.getDiskGroupDelegate();
        robotInventoryPortal_ = new RobotInventoryPortal(serverPortal_.getSubject(), serverPortal_.getServerName());
        driveAction_ = new DevMonDriveAction(argumentSupplier, this, this);
        // Refreshes every REFRESH_INTERVAL milliseconds, that is every 15 seconds, while enabled.
        autoRefresher_ = new DevMonAutoRefresher(argumentSupplier, this, REFRESH_INTERVAL, 5);

        drivePane_.getTable().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                // Paths first, then menu state, both taken from the new drive selection.
                showPaths();
                resetMenuAndToolbarWidgets(false);
            }
        });
        pathPane_.setTableTitleText(LB_Drive_Paths);
        requestPane_.setTableTitleText(LB_Pending_Requests);
        pathPane_.setPreferredSize(new Dimension(400, 110));
        requestPane_.setPreferredSize(new Dimension(400, 140));

        JSplitPane drives = new JSplitPane(JSplitPane.VERTICAL_SPLIT, drivePane_, pathPane_);
        // With weight 0.7 the drive table takes 70 percent of any extra height and the path table
        // 30. The outer split shares extra height the same way between drives and requests.
        drives.setResizeWeight(0.7);
        JSplitPane drivesAndRequests = new JSplitPane(JSplitPane.VERTICAL_SPLIT, drives, requestPane_);
        drivesAndRequests.setResizeWeight(0.7);
        tabs_.addTab(TAB_Drives, drivesAndRequests);
        tabs_.addTab(TAB_Disk_Pools, diskPoolPane_);
        tabs_.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent e)
            {
                // Only after activation does switching to the pool tab read the pools. It passes
                // showDialog false, so a failure shows in the tab title rather than in a dialog.
                if (listening_ && tabs_.getSelectedComponent() == diskPoolPane_)
                {
                    refreshDiskPools(false);
                }
            }
        });
        JPanel content = new JPanel(new BorderLayout());
        content.add(tabs_, BorderLayout.CENTER);
        addToMainPanel(content);
        // globalInfo_ is still null here, so the title names the current device host.
        showTitle();
    }

    /**
     * Starts listening to the device monitor portal, reads the device state (and the disk pools
     * when their tab is shown), and starts or stops the automatic refresh.
     */
    public void setActive(boolean active)
    {
        if (active)
        {
            // Guarded so that repeated activation registers the listener only once.
            if (!listening_)
            {
                deviceMonitorPortal_.addDeviceMonitorModelListener(this);
                listening_ = true;
            }
            // A pool read failure started from here is shown in a dialog.
            refreshDisplay(null, false, true);
            autoRefresher_.setAutoRefreshStatus(getCurrentDeviceHost());
            autoRefresher_.setEnabled(true);
        }
        else
        {
            // Deactivating only pauses the refresher; the portal and pool listeners stay
            // registered until close.
            autoRefresher_.setEnabled(false);
        }
    }

    /**
     * Stops the refresh and the listening.
     */
    public void close()
    {
        // The refresher is stopped before the listeners are removed, and driveAction_ is cleaned
        // up whether or not the view ever listened.
        autoRefresher_.setEnabled(false);
        driveAction_.cleanup();
        if (listening_)
        {
            deviceMonitorPortal_.removeDeviceMonitorModelListener(this);
            // listeningToPools_ is reset with it, so the next pool read registers the listener
            // anew.
            diskGroupDelegate_.removeNBDGModelListener(diskPoolListener_);
            listening_ = false;
            listeningToPools_ = false;
        }
    }

    public void refreshDisplay(BitSet changed, boolean useCached, boolean showDialog)
    {
        // The busy animation is hidden again by deviceMonitorInfoUpdate or portalException.
        showBusyAnimation();
        // This object is passed as the listener, so the results are delivered to its
        // DeviceMonitorModelListener methods.
        deviceMonitorPortal_.refreshDataModel(this, getCurrentDeviceHost());
        // Pools are read only when their tab is the one shown; otherwise the tab listener reads
        // them when the user switches to it.
        if (tabs_.getSelectedComponent() == diskPoolPane_)
        {
            refreshDiskPools(showDialog);
        }
    }

    /**
     * Reads the disk pools of the disk pool tab; read only while the tab is shown. A failed read
     * is told in a dialog when showDialog, else in the tab's title. The tab listens for disk pool
     * changes from its first read on: the delegate takes a registered listener for one that holds
     * the whole list, and would cache a pool made before that read as the only one.
     */
    private void refreshDiskPools(boolean showDialog)
    {
        // Resetting the title clears an error text left by an earlier failed read.
        diskPoolPane_.setTableTitleText(TAB_Disk_Pools);
        // DiskPoolListener.portalException reads this to choose between a dialog and the tab
        // title.
        diskPoolListener_.showErrors_ = showDialog;
        if (!listeningToPools_)
        {
            diskGroupDelegate_.addNBDGModelListener(diskPoolListener_);
            listeningToPools_ = true;
        }
        // The listener passed here also receives the answer to this read.
        diskGroupDelegate_.refreshNBDGList(diskPoolListener_);
    }

    /**
     * Called by the data retriever of each refresh with the device configuration it read.
     */
    public void updateTable(Object unused, GlobalInfo info)
    {
        globalInfo_ = info;
        // The title changes on the event thread, whatever thread delivered the configuration.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                showTitle();
            }
        });
    }

    private void showTitle()
    {
        GlobalInfo info = globalInfo_;
        // The EMM server name is preferred. With no configuration yet, or a blank name, the
        // current device host is shown.
        String host = (info == null || Util.isBlank(info.getEmmServerName())) ? getCurrentDeviceHost()
            : info.getEmmServerName();
        String title = Util.format(FMT_Drives_Of, host);
        // The time is added only once an automatic refresh has finished. It is the start time of
        // that refresh, shown in the default locale's default time style.
        if (lastRefresh_ > 0)
        {
            title += " (" + DateFormat.getTimeInstance().format(new Date(lastRefresh_)) + ")";
        }
        drivePane_.setTableTitleText(title);
    }

    // ------------------------------------------------------------------ commands

    protected void doAction(String command)
    {
        // Commands are matched by string, and assign, deny and resubmit share one handler.
        if (ASSIGN_REQUEST.equals(command) || DENY_REQUEST.equals(command) || RESUBMIT_REQUEST.equals(command))
        {
            requestAction(command);
        }
        else if (UP_DISK_GROUP.equals(command) || DOWN_DISK_GROUP.equals(command))
        {
            diskPoolAction(UP_DISK_GROUP.equals(command));
        }
        else if (VIEW_DA_SUMMARY.equals(command))
        {
            showSharedDriveSummary();
        }
        else if (VIEW_SHARED_DRIVE_STATUS.equals(command))
        {
            showSharedDriveStatus();
        }
        else if ("refresh".equals(command))
        {
            // The refresh command of the menu, toolbar and popup; pool read failures it causes are
            // shown in a dialog.
            refreshDisplay(null, false, true);
        }
        else
        {
            // Every other command, such as the drive and path up, down and reset items, is passed
            // on as an ActionEvent with this object as its source.
            driveAction_.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        }
    }

    /**
     * Assigns the selected requests to the selected drive, or denies or resubmits them.
     */
    private void requestAction(String command)
    {
        Object[] requests = requestPane_.getTable().getSelectedRowObjects();
        DriveStatusInfo[] drives = getSelectedDriveStatusInfo();
        // Deny and resubmit send -1; only assign replaces it with the selected drive's index.
        int driveIndex = -1;
        if (ASSIGN_REQUEST.equals(command))
        {
            // Assigning needs exactly one selected drive. With none or several, an error is shown
            // and no request is sent.
            if (drives.length != 1)
            {
                CommonBaseDialog.displaySimpleErrorMessage(getFrame(), ERRORMSG_Select_Drive_For_Request,
                                                           getDialogTitle());
                return;
            }
            driveIndex = drives[0].getDriveIndex();
        }
        // One portal call is made per selected request, each to the request's own host, so with no
        // request selected nothing is sent. The request ID string must parse as an int.
        for (int i = 0; i < requests.length; i++)
        {
            RequestInfo request = (RequestInfo) requests[i];
            deviceMonitorPortal_.performRequestAction(this, command, request.getHostname(),
                                                      Integer.parseInt(request.getRequestID()), driveIndex);
        }
    }

    private void diskPoolAction(boolean up)
    {
        Object[] pools = diskPoolPane_.getTable().getSelectedRowObjects();
        String[] names = new String[pools.length];
        for (int i = 0; i < pools.length; i++)
        {
            names[i] = ((NBDiskGroupInfo) pools[i]).getName();
        }
        // With no pool selected, nothing is sent and no busy animation starts.
        if (names.length == 0)
        {
            return;
        }
        showBusyAnimation();
        // Failures of an up or down request are always shown in a dialog.
        diskPoolListener_.showErrors_ = true;
        if (up)
        {
            diskGroupDelegate_.upNBDG(names, diskPoolListener_);
        }
        else
        {
            diskGroupDelegate_.downNBDG(names, diskPoolListener_);
        }
    }

    /**
     * The drives shared through the device allocator, and the hosts that share them.
     */
    private void showSharedDriveSummary()
    {
        // The cursor is reset in finished, on both the success and the failure path.
        setWaitCursor(true);
        new SwingWorker() {
            public Object construct()
            {
                try
                {
                    HostPortal hostPortal = serverPortal_.getHostPortal();
                    // The host table is read first because the drive read takes it as an argument.
                    Hashtable hosts = hostPortal.getDAHostInfo(getCurrentDeviceHost(), true);
                    Vector drives = hostPortal.getDADriveInfo(getCurrentDeviceHost(), hosts);
                    // Index 0 holds the hosts and index 1 the drives; finished reads them back by
                    // these positions.
                    return new Object[] {hosts, drives};
                }
                catch (PortalException e)
                {
                    // The exception is returned, not thrown, so finished can tell it apart from a
                    // result with instanceof.
                    return e;
                }
            }

            public void finished()
            {
                setWaitCursor(false);
                if (getValue() instanceof PortalException)
                {
                    PortalException pe = (PortalException) getValue();
                    displayMMErrorMessage(getDialogTitle(), pe.getStatusCode(), pe.getMessages());
                    return;
                }
                Object[] result = (Object[]) getValue();
                Vector drives = (Vector) result[1];
                // A null drive vector gives an empty table.
                Object[][] driveRows = new Object[(drives == null) ? 0 : drives.size()][];
                for (int i = 0; i < driveRows.length; i++)
                {
                    DeviceAllocationDriveInfo d = (DeviceAllocationDriveInfo) drives.get(i);
                    // The host lists are trimmed because each name is followed by a space: for
                    // example, "hostA hostB " shows as "hostA hostB".
                    driveRows[i] = new Object[] {d.getName(), d.reserved_ ? LB_Yes : LB_No, d.getReservedHost().trim(),
                        d.reservedDateTime_, d.getScanHost().trim(), Integer.toString(d.getNRegHosts())};
                }
                Hashtable hosts = (Hashtable) result[0];
                Vector hostRows = new Vector();
                // Host rows follow the Hashtable's enumeration order and are not sorted.
                for (Enumeration e = hosts.elements(); e.hasMoreElements();)
                {
                    DeviceAllocationHostInfo h = (DeviceAllocationHostInfo) e.nextElement();
                    hostRows.add(new Object[] {h.getName(), h.isRegistered() ? LB_Yes : LB_No,
                        h.isScanning() ? LB_Yes : LB_No});
                }
                // Drives take the center, so extra height goes to them; hosts sit below with a 10
                // pixel gap.
                JPanel panel = new JPanel(new BorderLayout(0, 10));
                panel.add(table(new String[] {CH_Drive_Name, CH_Reserved, CH_Reserved_By, CH_Reserved_Time,
                    CH_Scanned_By, CH_Registered_Hosts}, driveRows), BorderLayout.CENTER);
                panel.add(table(new String[] {vrts.nbu.LocalizedConstants.CH_Host_Name, CH_Registered, CH_Scanning},
                    (Object[][]) hostRows.toArray(new Object[hostRows.size()][])), BorderLayout.SOUTH);
                showDialog(DG_Shared_Drive_Summary, panel);
            }
        }.start();
    }

    /**
     * The state of the selected shared drive on each host that shares it.
     */
    private void showSharedDriveStatus()
    {
        DriveStatusInfo[] drives = getSelectedDriveStatusInfo();
        // Only the first selected drive counts, and only when it is shared; otherwise the command
        // does nothing.
        if (drives.length == 0 || !drives[0].isMultihosted())
        {
            return;
        }
        String[][] rows = deviceMonitorPortal_.fetchSharingHostsStatus(drives[0]);
        // The nine headers must match the columns of the rows the portal returns.
        showDialog(Util.format(DG_Shared_Drive_Status, drives[0].getDriveName()),
                   table(new String[] {LocalizedConstants.CH_Device_Host, CH_Control, CH_Drive_Index, CH_Drive_Path,
                       LocalizedConstants.CH_NDMP_Host, CH_Port, CH_Bus, CH_Target, CH_Lun}, rows));
    }

    private static JVScrollPane table(String[] headers, Object[][] rows)
    {
        // Cells are read-only, and the rows are shown as given.
        DefaultTableModel model = new DefaultTableModel(rows, headers) {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        JVScrollPane pane = new JVScrollPane(new JVTable(model));
        pane.setPreferredSize(new Dimension(600, 140));
        return pane;
    }

    private void showDialog(String title, java.awt.Component content)
    {
        // The dialog is not modal, so the monitor stays usable and several such dialogs can be
        // open at once.
        JDialog dialog = new JDialog(getFrame(), title, false);
        dialog.getContentPane().add(content);
        dialog.pack();
        dialog.setLocationRelativeTo(getFrame());
        dialog.setVisible(true);
    }

    /**
     * View > Shared Drive Status is enabled when a shared drive is selected.
     */
    protected void resetMenuAndToolbarWidgets(boolean isRefresh)
    {
        DriveStatusInfo[] drives = getSelectedDriveStatusInfo();
        debugPrint("resetMenuAndToolbarWidgets(): " + drives.length + " drive(s) selected");
        if (sharedDriveStatusItem_ != null)
        {
            // Only the first selected drive decides. A shared drive selected first among several
            // still enables the item.
            sharedDriveStatusItem_.setEnabled(drives.length > 0 && drives[0].isMultihosted());
        }
    }

    public JMenuBar getMenuBar()
    {
        if (menubar_ == null)
        {
            // Built once; later calls return the same bar.
            menubar_ = new JMenuBar();
            CommonMenu actions = new CommonMenu(MN_DevMon_Actions);
            actions.add(createMenuItem(AVR_UP_DRIVE, vrts.nbu.admin.common.LocalizedConstants.LB_UP_DRIVE, null));
            actions.add(createMenuItem(OPR_UP_DRIVE, vrts.nbu.admin.common.LocalizedConstants.LB_UP_DRIVE_OPERATOR_CONTROL, null));
            actions.add(createMenuItem(DOWN_DRIVE, vrts.nbu.admin.common.LocalizedConstants.LB_DOWN_DRIVE, null));
            actions.add(createMenuItem(RESET_DRIVE, vrts.nbu.admin.common.LocalizedConstants.LB_RESET_DRIVE, null));
            actions.addSeparator();
            actions.add(createMenuItem(AVR_UP_PATH, MN_Up_Path, null));
            actions.add(createMenuItem(OPR_UP_PATH, MN_Up_Path_Operator, null));
            actions.add(createMenuItem(DOWN_PATH, MN_Down_Path, null));
            actions.add(createMenuItem(RESET_PATH, MN_Reset_Path, null));
            actions.addSeparator();
            actions.add(createMenuItem(CHANGE_DRIVE_COMMENT, MN_Change_Drive_Comment, null));
            actions.add(createMenuItem(VIEW_DRIVE_DETAILS, MN_Drive_Details, null));
            actions.addSeparator();
            actions.add(createMenuItem(ASSIGN_REQUEST, MN_Assign_Request, null));
            actions.add(createMenuItem(DENY_REQUEST, MN_Deny_Request, null));
            actions.add(createMenuItem(RESUBMIT_REQUEST, MN_Resubmit_Request, null));
            actions.addSeparator();
            actions.add(createMenuItem(UP_DISK_GROUP, MN_Up_Disk_Pool, null));
            actions.add(createMenuItem(DOWN_DISK_GROUP, MN_Down_Disk_Pool, null));
            menubar_.add(actions);
            CommonMenu view = new CommonMenu(MN_DevMon_View);
            view.add(createMenuItem("refresh", MN_DevMon_Refresh, null));
            view.add(createMenuItem(VIEW_DA_SUMMARY, MN_Shared_Drive_Summary, null));
            sharedDriveStatusItem_ = createMenuItem(VIEW_SHARED_DRIVE_STATUS, MN_Shared_Drive_Status, null);
            view.add(sharedDriveStatusItem_);
            menubar_.add(view);
            // Called after the status item exists, so its first enabled state matches the current
            // selection.
            resetMenuAndToolbarWidgets(false);
        }
        return menubar_;
    }

    public JToolBar getToolBar()
    {
        if (toolbar_ == null)
        {
            toolbar_ = new JToolBar();
            toolbar_.setFloatable(false);
            toolbar_.add(createImageButton("refresh", MN_DevMon_Refresh, null));
        }
        return toolbar_;
    }

    public CommonPopupMenu getPopupMenu()
    {
        if (popup_ == null)
        {
            popup_ = new CommonPopupMenu();
            popup_.add(createMenuItem("refresh", MN_DevMon_Refresh, null));
            popup_.add(createMenuItem(VIEW_DA_SUMMARY, MN_Shared_Drive_Summary, null));
        }
        return popup_;
    }

    // ------------------------------------------------------------------ the selection

    public Object getSelectedObject()
    {
        DriveStatusInfo[] drives = getSelectedDriveStatusInfo();
        // The first selected drive, or null when none is selected.
        return (drives.length == 0) ? null : drives[0];
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedDriveStatusInfo();
    }

    public DriveStatusInfo[] getSelectedDriveStatusInfo()
    {
        return toDrives(drivePane_.getTable().getSelectedRowObjects());
    }

    public DriveStatusInfo[] getSelectedDrivePathStatusInfo()
    {
        return toDrives(pathPane_.getTable().getSelectedRowObjects());
    }

    private static DriveStatusInfo[] toDrives(Object[] rows)
    {
        // Copied into a typed array because the table returns its selected rows as Object[].
        DriveStatusInfo[] drives = new DriveStatusInfo[rows.length];
        System.arraycopy(rows, 0, drives, 0, rows.length);
        return drives;
    }

    /**
     * The paths of the selected drive: its own and those on the hosts that share it.
     */
    private void showPaths()
    {
        DriveStatusInfo[] drives = getSelectedDriveStatusInfo();
        Vector paths = new Vector();
        // Paths show only when exactly one drive is selected; none or several leave the path table
        // empty.
        if (drives.length == 1)
        {
            paths.add(drives[0]);
            // The drive itself is the first row, followed by the entries of its collection.
            paths.addAll(drives[0].getCollection());
        }
        pathModel_.setData((DriveStatusInfo[]) paths.toArray(new DriveStatusInfo[paths.size()]));
    }

    public String getCurrentDeviceHost()
    {
        return argumentSupplier_.getServerName();
    }

    public String getDialogTitle()
    {
        return TR_Device_Monitor_Title;
    }

    public AgentProvider getAgentProvider()
    {
        return this;
    }

    /**
     * The portals the drive actions ask for, by AgentProvider id; null for an id the monitor
     * has none for.
     */
    public AgentIntf getAgent(int agentID)
    {
        switch (agentID)
        {
            case DEVICE_MONITOR_AGENT:
                return deviceMonitorPortal_;
            case HOST_AGENT:
                return serverPortal_.getHostPortal();
            case ROBOT_INVENTORY_AGENT:
                return robotInventoryPortal_;
            case VOLUME_AGENT:
                return (AgentIntf) serverPortal_.getVolumePortal();
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ listeners

    /**
     * New device state: the tables show it, keeping the selected rows, and an open drive
     * details dialog follows it.
     */
    public void deviceMonitorInfoUpdate(DeviceMonitorModelEvent event)
    {
        hideBusyAnimation();
        DeviceMonitorInfo info = event.getDeviceMonitorInfo();
        // Without data the tables keep their rows, but the busy animation is still hidden.
        if (info == null)
        {
            return;
        }
        DriveStatusInfo[] drives = info.getDriveStatus();
        // The path selection is saved before showPaths replaces the path rows, and restored after
        // them.
        HashMap paths = pathPane_.getTable().getSelectedRowObjectHash();
        HashMap selected = drivePane_.getTable().getSelectedRowObjectHash();
        // The drive selection is restored before showPaths runs, so the paths shown belong to the
        // same drive as before the update.
        driveModel_.setData(drives);
        drivePane_.getTable().setSelectedRowsFromHash(selected);
        selected = requestPane_.getTable().getSelectedRowObjectHash();
        requestModel_.setData(info.getRequests());
        requestPane_.getTable().setSelectedRowsFromHash(selected);
        showPaths();
        pathPane_.getTable().setSelectedRowsFromHash(paths);
        driveAction_.updateDriveDetails(drives);
    }

    public void portalException(PortalExceptionEvent event)
    {
        hideBusyAnimation();
        PortalException pe = event.getPortalException();
        // Monitor read failures always go to a dialog, unlike disk pool failures.
        displayMMErrorMessage(getDialogTitle(), pe.getStatusCode(), pe.getMessages());
    }

    public void recurrenceEventFinished(RecurrenceEvent event)
    {
        debugPrint("refreshed: " + event.getDefinition());
    }

    /**
     * An automatic refresh has ended: its time shows in the title of the drives.
     */
    public void recurrenceActivityFinished(final long activityStartTime)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                // Both the field and the title change on the event thread. The time kept is when
                // the refresh began.
                lastRefresh_ = activityStartTime;
                showTitle();
            }
        });
    }

    // ------------------------------------------------------------------ CommonBaseMgmtInf

    public void displayNBUErrorMessage(String caption, int errorNum, String msg)
    {
        // The single message is wrapped in an array for the array overload.
        displayNBUErrorMessage(caption, errorNum, new String[] {msg});
    }

    public void displayNBUErrorMessage(String caption, int errorNum, String[] msgs)
    {
        CommonBaseDialog.displayNBUErrorMessage(getFrame(), caption, errorNum, msgs);
    }

    public void displayMMErrorMessage(String caption, int errorNum, String msg)
    {
        displayMMErrorMessage(caption, errorNum, new String[] {msg});
    }

    public void displayMMErrorMessage(String caption, int errorNum, String[] msgs)
    {
        CommonBaseDialog.displayMMErrorMessage(getFrame(), caption, errorNum, msgs);
    }

    public void displayNBUErrorMessage(String warnText, ServerPacket retPkt)
    {
        // The packet supplies the status code and the messages.
        displayNBUErrorMessage(warnText, retPkt.getStatusCode(), retPkt.getMessages());
    }

    public void displayMMErrorMessage(String warnText, ServerPacket retPkt)
    {
        displayMMErrorMessage(warnText, retPkt.getStatusCode(), retPkt.getMessages());
    }

    /**
     * The disk pools of the disk pool tab; a failed read is told in a dialog when asked for, else
     * in the tab's title.
     */
    private class DiskPoolListener implements NBDGModelListener
    {
        /**
         * Each pool request's caller sets this before the request, and portalException reads it to
         * pick a dialog or the title.
         */
        boolean showErrors_ = true;

        private void show(NBDGModelEvent event)
        {
            hideBusyAnimation();
            // An event without a model leaves the pool table as it was.
            if (event.getNBDGModel() != null)
            {
                diskPoolModel_.setData(event.getNBDGModel());
            }
        }

        public void diskGroupAdded(NBDGModelEvent event)
        {
            show(event);
        }

        public void diskGroupModelUpdated(NBDGModelEvent event)
        {
            show(event);
        }

        public void diskGroupUpdated(NBDGModelEvent event)
        {
            show(event);
        }

        public void diskGroupCapacityUpdated(NBDGModelEvent event)
        {
            show(event);
        }

        public void diskGroupsDeleted(NBDGModelEvent event)
        {
            show(event);
        }

        /**
         * A disk pool went up or down: the pools are read again.
         */
        public void diskGroupStateChanged(NBDGModelEvent event)
        {
            // A re-read after a state change reports failures in the title only, without a dialog.
            showErrors_ = false;
            diskGroupDelegate_.refreshNBDGList(this);
        }

        public void portalException(PortalExceptionEvent event)
        {
            hideBusyAnimation();
            PortalException pe = event.getPortalException();
            if (showErrors_)
            {
                displayMMErrorMessage(getDialogTitle(), pe.getStatusCode(), pe.getMessages());
            }
            else if (pe.getMessages() != null && pe.getMessages().length > 0)
            {
                // Only the first message is shown, after the tab name; the next refreshDiskPools
                // clears it.
                diskPoolPane_.setTableTitleText(TAB_Disk_Pools + ": " + pe.getMessages()[0]);
            }
        }
    }
}
