/*
 * Runs the Devices branch view. The constructor builds one action object per command family,
 * registers listeners with the device, server group and SAN client portals, and stacks one card
 * per view in a CardLayout. setCurrentView picks a card; initializeView loads it once through
 * refreshDisplay, and replies come back through globalInfoUpdate or the inner listeners, which
 * refill the table models. Selection and focus record, per view, the table that commands act on;
 * getSelectedObjects reads it, selectionChanged fills the detail table below, and
 * resetMenuAndToolbarWidgets enables commands. doAction maps each command string to its action,
 * checking licences first for disk pools, SAN clients and device qualification.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.print.PageFormat;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

import javax.print.DocFlavor;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMenu;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.devqual.DevQualTool;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupAction;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskGroupsTableModel;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.ftpipe.FTServerDataHandler;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.devicemgmt.mhdrives.MultihostedDriveWizard;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualPortal;

/**
 * The view behind every node of the Devices branch: the device hosts (media servers), robots,
 * drives, the topology picture, disk pools, server groups and SAN clients, one at a time as the
 * node shown asks (setCurrentView). It loads each part of the configuration from the server when
 * first shown and on refresh, holds the menus, tool bar and pop-up menus of the branch, and hands
 * each command to the action that carries it out.
 */
public class DeviceMgmt extends CommonBaseMgmt implements DeviceMgmtInf, DeviceModelListener,
    LocalizedConstants, DeviceMgmtConstants {

    private final ServerPortal serverPortal_;
    private final DevicePortal devicePortal_;
    /**
     * The last configuration received, from globalInfoUpdate or getGlobalInfo; null until the
     * first load, and callers such as selectionChanged and restartDeviceDaemon test for that.
     */
    private GlobalInfo globalInfo_ = null;
    private MediaManagerInfo mediaManagerInfo_ = null;
    /**
     * Starts on the device host view; the name is the key into loaded_, activeTables_ and the
     * pop-up choice.
     */
    private String currentView_ = HOST_DISPLAY;
    /**
     * Names of views that have been loaded at least once. refreshDisplay marks a view before it
     * sends its request, so initializeView does not ask again for that view whatever the reply.
     */
    private final HashMap loaded_ = new HashMap();

    private final CardLayout cardLayout_ = new CardLayout();
    private final JPanel cards_ = new JPanel(cardLayout_);
    /**
     * Maps each view name to the table whose selection its commands use. Its keys also define
     * which names setCurrentView accepts, together with the topology view.
     */
    private final HashMap activeTables_ = new HashMap();

    private final DeviceHostTableModel hostModel_ = new DeviceHostTableModel();
    private final FTMediaServerTableModel ftDeviceModel_ = new FTMediaServerTableModel();
    private final RobotTableModel robotModel_ = new RobotTableModel();
    /**
     * Two separate models of the same type: this one lists the drives of the robots selected, the
     * next one lists every drive path.
     */
    private final DrivePathInfoTableModel robotDriveModel_;
    private final DrivePathInfoTableModel driveModel_;
    private final TopologyPanel topologyPanel_ = new TopologyPanel();
    private final DiskGroupsTableModel diskGroupModel_ = new DiskGroupsTableModel(true);
    private final ServerGroupTableModel serverGroupModel_ = new ServerGroupTableModel();
    private final ServerTableModel serverModel_ = new ServerTableModel();
    private final SANClientTableModel sanClientModel_ = new SANClientTableModel();
    private final FTTargetDeviceTableModel ftTargetModel_ = new FTTargetDeviceTableModel();
    private JVMultiViewPane hostPane_;
    private JVMultiViewPane robotPane_;
    private JVMultiViewPane drivePane_;
    private JVMultiViewPane diskGroupPane_;
    private JVMultiViewPane serverGroupPane_;
    private JVMultiViewPane sanClientPane_;
    /**
     * Lowercased host name to FTServerInfo, rebuilt by ftServerListingLoaded; selectionChanged
     * reads the target devices from it and resetMenuAndToolbarWidgets reads which hosts are FT
     * servers.
     */
    private final HashMap ftServers_ = new HashMap();

    private final RobotAction robotAction_;
    private final DriveAction driveAction_;
    private final NewOpticalDriveAction newOpticalDriveAction_;
    private final ChangeOpticalDriveAction changeOpticalDriveAction_;
    private final DeleteDrivePathAction deleteDrivePathAction_;
    /**
     * The inner listeners are created as fields, so they exist before the constructor body passes
     * them to the actions and portals.
     */
    private final ServerGroupListener serverGroupListener_ = new ServerGroupListener();
    private final ServerGroupAction serverGroupAction_;
    private final DiskGroupListener diskGroupListener_ = new DiskGroupListener();
    private final DiskGroupAction diskGroupAction_;
    private final SANClientListener sanClientListener_ = new SANClientListener();
    private final SANClientAction sanClientAction_;
    private final FTServerListener ftServerListener_ = new FTServerListener();
    private final FTServersAction ftServersAction_;
    private final ViewFTConnectionsAction viewFTConnectionsAction_;
    private final FTServerDataHandler ftServerDataHandler_;

    /**
     * These stay null until getMenuBar builds them; resetMenuAndToolbarWidgets tests newMenuItem_
     * before touching any of them.
     */
    private CommonMenuItem newMenuItem_, changeMenuItem_, deleteMenuItem_;
    private CommonMenuItem newRobotItem_, newDriveItem_, newOpticalItem_, newDiskPoolItem_,
        newServerGroupItem_, newSANClientItem_;
    private CommonMenuItem enableFTItem_, disableFTItem_, viewFTItem_, rescanItem_, usageItem_,
        inventoryItem_, updateVolumesItem_, deletePathItem_;
    /**
     * Null until getToolBar runs; resetMenuAndToolbarWidgets tests newButton_ first.
     */
    private vrts.common.utilities.CommonImageButton newButton_, changeButton_, deleteButton_;
    /**
     * Pop-up menus built on first request, keyed by the Integer pop-up id.
     */
    private final HashMap popupMenus_ = new HashMap();

    public DeviceMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject) {
        super(argumentSupplier, uiObject);
        debugHeader_ = "devicemgmt.DeviceMgmt-> ";
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        devicePortal_ = serverPortal_.getDevicePortal();
        robotDriveModel_ = new DrivePathInfoTableModel(this);
        driveModel_ = new DrivePathInfoTableModel(this);

        // Each action receives the portal so it can make its own server requests; doAction only
        // passes it a command string.
        robotAction_ = new RobotAction(this, this, serverPortal_);
        driveAction_ = new DriveAction(this, this, serverPortal_);
        newOpticalDriveAction_ = new NewOpticalDriveAction(this, this, serverPortal_);
        changeOpticalDriveAction_ = new ChangeOpticalDriveAction(this, this, serverPortal_);
        deleteDrivePathAction_ = new DeleteDrivePathAction(this, this, serverPortal_);
        serverGroupAction_ = new ServerGroupAction(this, this, serverPortal_, serverGroupListener_);
        diskGroupAction_ = new DiskGroupAction(this, argumentSupplier, serverPortal_);
        sanClientAction_ = new SANClientAction(this, sanClientListener_, serverPortal_);
        ftServersAction_ = new FTServersAction(this, serverPortal_, ftServerListener_);
        viewFTConnectionsAction_ = new ViewFTConnectionsAction(this, serverPortal_);
        ftServerDataHandler_ = new FTServerDataHandler(argumentSupplier, this);

        // Registers this view with the device portal; the DeviceModelListener methods below
        // receive the configuration replies.
        devicePortal_.addGlobalInfoListener(this);
        // Server group and SAN client listeners are registered once here; the disk pool listener
        // is added on the first disk pool load in refreshDisplay, and the FT server listener is
        // only given to FTServersAction.
        serverPortal_.getServerGroupDelegate().addServerGroupModelListener(serverGroupListener_);
        serverPortal_.getFTPipeDelegate().addSANClientModelListener(sanClientListener_);

        // Must run before anything calls getSelectedObjects or getRowClass, which dereference the
        // pane fields set in createViews.
        createViews();
        addToMainPanel(cards_);
    }

    // ------------------------------------------------------------------ views

    private void createViews() {
        // The FT target device pane gets no view name, so it never becomes an active table and its
        // selection never reaches selectionChanged; it only shows what the host selection puts in
        // it.
        hostPane_ = createPane(hostModel_, TT_Media_Servers, HOST_DISPLAY);
        JVMultiViewPane ftDevicePane = createPane(ftDeviceModel_, LB_FT_Target_Devices, null);
        cards_.add(split(hostPane_, ftDevicePane), HOST_DISPLAY);

        robotPane_ = createPane(robotModel_, LB_Robots, ROBOT_DISPLAY);
        // Both robot tables register under the robot view. The robot table, added first, stays the
        // default, and selecting a drive below makes the drive table active, so change and delete
        // then act on DriveInfo.
        JVMultiViewPane robotDrivePane = createPane(robotDriveModel_, LB_Drives_In_Robot, ROBOT_DISPLAY);
        cards_.add(split(robotPane_, robotDrivePane), ROBOT_DISPLAY);

        drivePane_ = createPane(driveModel_, LB_Drives, DRIVE_DISPLAY);
        cards_.add(drivePane_, DRIVE_DISPLAY);

        // Topology selection changes reach the menus through this listener, because the topology
        // picture has no table to report selection.
        topologyPanel_.setChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                resetMenuAndToolbarWidgets(false);
            }
        });
        // The topology card is not put into activeTables_, which is why setCurrentView and
        // getSelectedObjects treat the topology view apart.
        cards_.add(new JScrollPane(topologyPanel_), TOPOLOGY_DISPLAY);

        diskGroupPane_ = createPane(diskGroupModel_, LB_Disk_Pools, DISK_GROUPS_DISPLAY);
        cards_.add(diskGroupPane_, DISK_GROUPS_DISPLAY);

        serverGroupPane_ = createPane(serverGroupModel_, LB_Server_Groups, SERVER_GROUP_DISPLAY);
        JVMultiViewPane serverPane = createPane(serverModel_, LB_Servers_In_Group, null);
        cards_.add(split(serverGroupPane_, serverPane), SERVER_GROUP_DISPLAY);

        sanClientPane_ = createPane(sanClientModel_, LB_SAN_Clients, SAN_CLIENT_DISPLAY);
        JVMultiViewPane ftTargetPane = createPane(ftTargetModel_, LB_FT_Target_Devices, null);
        cards_.add(split(sanClientPane_, ftTargetPane), SAN_CLIENT_DISPLAY);
    }

    /**
     * A table of model titled title. When view is given, selecting in the table makes it the
     * table whose selection the commands of that view act on.
     */
    private JVMultiViewPane createPane(javax.swing.table.TableModel model, String title, final String view) {
        JVMultiViewPane pane = new JVMultiViewPane(model);
        pane.setTableTitleText(title);
        final JVTable table = pane.getTable();
        if (view != null) {
            // The first table registered for a view stays the default until another table of that
            // view gets a selection or focus.
            if (!activeTables_.containsKey(view)) {
                activeTables_.put(view, table);
            }
            table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Adjusting events are skipped so a mouse drag over rows handles the selection
                    // once, when it settles.
                    if (!e.getValueIsAdjusting()) {
                        // A table becomes active only when it has a selected row, but
                        // selectionChanged runs even on an empty selection so the detail table
                        // below is emptied.
                        if (table.getSelectedRowCount() > 0) {
                            activeTables_.put(view, table);
                        }
                        selectionChanged(table);
                    }
                }
            });
            // Focus alone makes a table active, even with nothing selected, so the enabled
            // commands follow the table the user is in.
            table.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent e) {
                    activeTables_.put(view, table);
                    resetMenuAndToolbarWidgets(false);
                }
            });
            // The table's action event is treated as a change command on the current selection.
            table.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doAction(CHANGE_COMMAND);
                }
            });
        }
        return pane;
    }

    private static JSplitPane split(Component top, Component bottom) {
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
        // A weight of 0.6 gives the upper table 60 percent of any extra height when the split is
        // resized.
        split.setResizeWeight(0.6);
        split.setBorder(null);
        return split;
    }

    /**
     * Shows the view named view ("host_display", "robot_display", "drive_display",
     * "topology_display", "disk_groups_display", "server_group_display" or
     * "san_client_display").
     */
    public void setCurrentView(String view) {
        // Valid names are the six keys registered in createViews plus the topology view; anything
        // else throws, so the CardLayout is never asked for a card it does not hold.
        if (!activeTables_.containsKey(view) && !TOPOLOGY_DISPLAY.equals(view)) {
            throw new IllegalArgumentException("unknown view: " + view);
        }
        currentView_ = view;
        cardLayout_.show(cards_, view);
    }

    public String getCurrentView() {
        return currentView_;
    }

    /**
     * Loads the data of the current view the first time it is shown.
     */
    public void initializeView() {
        // Reads cached values on the first showing; later showings just re-evaluate the commands.
        if (!loaded_.containsKey(currentView_)) {
            refreshDisplay(null, true, false);
        }
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * Reads the data of the current view from the server again (the cached data when
     * useCachedValues and there is some).
     */
    public void refreshDisplay(BitSet whatChanged, boolean useCachedValues, boolean windowPoppedOff) {
        // Tested before the view is marked, so only the very first call for a view adds the disk
        // pool listener.
        boolean firstLoad = !loaded_.containsKey(currentView_);
        loaded_.put(currentView_, Boolean.TRUE);
        // The animation is hidden by whichever callback answers: globalInfoUpdate, one of the
        // inner listeners or portalException.
        showBusyAnimation();
        if (DISK_GROUPS_DISPLAY.equals(currentView_)) {
            IDiskGroupDelegate delegate = serverPortal_.getDiskGroupDelegate();
            if (firstLoad) {
                // listens from the first load on: the delegate caches a pool made before it only
                // while a listener holds the whole list
                delegate.addNBDGModelListener(diskGroupListener_);
            }
            // With cached values allowed the delegate may answer from what it already holds;
            // otherwise it reads the list from the server again.
            if (useCachedValues) {
                delegate.fetchNBDGList(diskGroupListener_);
            } else {
                delegate.refreshNBDGList(diskGroupListener_);
            }
        } else if (SERVER_GROUP_DISPLAY.equals(currentView_)) {
            IServerGroupDelegate delegate = serverPortal_.getServerGroupDelegate();
            if (useCachedValues) {
                delegate.getServerGroups(serverGroupListener_);
            } else {
                delegate.refreshServerGroups(serverGroupListener_);
            }
        } else if (SAN_CLIENT_DISPLAY.equals(currentView_)) {
            FTPipeDelegate delegate = serverPortal_.getFTPipeDelegate();
            if (useCachedValues) {
                delegate.getSANClientsList(sanClientListener_);
            } else {
                delegate.fetchSANClientsList(sanClientListener_);
            }
        } else {
            // The device host, robot, drive and topology views all come from one configuration
            // request; the host view also reads the FT media servers, bypassing the cache when
            // useCachedValues is false.
            if (HOST_DISPLAY.equals(currentView_)) {
                ftServerDataHandler_.fetchFTMediaServer(!useCachedValues);
            }
            if (useCachedValues) {
                try {
                    // This request can fail at once with a PortalException, reported as operation
                    // 101 like the other configuration reads; the refresh call below is made
                    // without such a handler.
                    devicePortal_.getGlobalInfo(this, true);
                } catch (PortalException pe) {
                    portalException(new PortalExceptionEvent(this, pe, 101));
                }
            } else {
                devicePortal_.refreshGlobalInfo(this, true);
            }
        }
    }

    // ------------------------------------------------------------------ data

    public void globalInfoUpdate(DeviceModelEvent e) {
        if (e == null) {
            // a change is being made; the configuration follows
            showBusyAnimation();
            return;
        }
        // A configuration reply refills the host, robot, drive and topology displays together,
        // whatever view is current, so switching among them needs no new request.
        hideBusyAnimation();
        globalInfo_ = e.getGlobalInfo();
        HostInfo[] hosts = globalInfo_.getHostInfo();
        hostModel_.setData(hosts);
        robotModel_.setData(expandRobots(globalInfo_.getCondensedRobotInfo()));
        // The robot detail table is emptied because the robot rows were replaced; it fills again
        // when a robot is selected.
        robotDriveModel_.setData(new DriveInfo[0]);
        driveModel_.setData(expandDrives(globalInfo_.getAllDriveInfo()));
        topologyPanel_.setGlobalInfo(globalInfo_);
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * Each robot, then its entries on the other hosts that use it.
     */
    private static RobotInfo[] expandRobots(RobotInfo[] robots) {
        // Example: robot A with entries A2 and A3 on other hosts, then robot B with none, gives A,
        // A2, A3, B. A null array gives an empty array.
        ArrayList list = new ArrayList();
        for (int i = 0; robots != null && i < robots.length; i++) {
            list.add(robots[i]);
            RobotInfo[] others = robots[i].getRobotInfoList();
            for (int j = 0; j < others.length; j++) {
                list.add(others[j]);
            }
        }
        return (RobotInfo[]) list.toArray(new RobotInfo[list.size()]);
    }

    /**
     * Each drive, then its paths on the other hosts that reach it.
     */
    private static DriveInfo[] expandDrives(DriveInfo[] drives) {
        // Same flattening as expandRobots: each drive is followed at once by its paths on other
        // hosts, and a null array gives an empty one.
        ArrayList list = new ArrayList();
        for (int i = 0; drives != null && i < drives.length; i++) {
            list.add(drives[i]);
            DriveInfo[] others = drives[i].getDriveInfoList();
            for (int j = 0; j < others.length; j++) {
                list.add(others[j]);
            }
        }
        return (DriveInfo[]) list.toArray(new DriveInfo[list.size()]);
    }

    /**
     * The server asks for the device daemon of hostname to be restarted after a change.
     */
    public void askDaemonRestart(DeviceModelEvent e) {
        // The handler is given a one-element host list and is not kept.
        new LTIDDaemonRestartHandler(getFrame(), serverPortal_, new String[] { e.getHostname() });
    }

    public void portalException(PortalExceptionEvent e) {
        // Busy state and wait cursor are cleared even when the event holds no exception; the
        // message appears only when it does.
        hideBusyAnimation();
        setWaitCursor(false);
        PortalException pe = e.getPortalException();
        if (pe != null) {
            displayMMErrorMessage(getMessageFrameTitle(e.getOperation()), pe.getStatusCode(), pe.getMessages());
        }
    }

    /**
     * The Fibre Transport media servers have been read: the device host view marks them.
     */
    public void ftServerListingLoaded(FTServerInfo[] servers) {
        // Cleared first so a host that is no longer an FT server loses its mark and its target
        // devices.
        ftServers_.clear();
        String[] names = new String[servers.length];
        for (int i = 0; i < servers.length; i++) {
            names[i] = servers[i].getHostName();
            // Keys are lowercased to match the lookups in selectionChanged and
            // resetMenuAndToolbarWidgets.
            ftServers_.put(names[i].toLowerCase(), servers[i]);
        }
        hostModel_.setFTServers(names);
        // Re-runs the host detail for the current selection so the FT target devices of newly
        // listed servers appear without a new click.
        selectionChanged(hostPane_.getTable());
    }

    /**
     * The disk pool table is read again (after a disk pool was changed).
     */
    public void updateNBDGTable() {
        // Bypasses the cache; the reply reaches diskGroupListener_, which refills the disk pool
        // table.
        serverPortal_.getDiskGroupDelegate().refreshNBDGList(diskGroupListener_);
    }

    public GlobalInfo getGlobalInfo(boolean refresh) {
        // Unlike refreshDisplay this read returns its answer directly and caches it in
        // globalInfo_, the field globalInfoUpdate also sets.
        if (refresh || globalInfo_ == null) {
            try {
                ServerPacket packet = serverPortal_.getHostPortal().getGlobalInfo(refresh);
                // A non-zero status is shown to the user and null returned; the previously cached
                // configuration is left in place.
                if (packet.getStatusCode() != 0) {
                    displayMMErrorMessage(getMessageFrameTitle(101), packet.getStatusCode(), packet.getMessages());
                    return null;
                }
                // The configuration is the first object of the reply packet.
                globalInfo_ = (GlobalInfo) packet.getObjects()[0];
            } catch (PortalException pe) {
                portalException(new PortalExceptionEvent(this, pe, 101));
                return null;
            }
        }
        return globalInfo_;
    }

    public MediaManagerInfo getMediaManagerInfo(boolean refresh) {
        if (refresh || mediaManagerInfo_ == null) {
            try {
                // Reads for the master server named by the argument supplier; the result is cached
                // like the configuration.
                mediaManagerInfo_ = serverPortal_.getHostPortal().getMediaManagerInfo(argumentSupplier_.getServerName(),
                                                                                      refresh);
            } catch (PortalException pe) {
                portalException(new PortalExceptionEvent(this, pe, 101));
                return null;
            }
        }
        return mediaManagerInfo_;
    }

    public HostInfo getHostInfo(String hostname, boolean refresh) {
        GlobalInfo info = getGlobalInfo(refresh);
        return (info == null) ? null : info.getHostInfo(hostname);
    }

    public void setCompleteHostInfo(String hostname, boolean showErrors) {
        // Always re-reads the configuration, marks the named host complete when it is present, and
        // pushes the result through globalInfoUpdate so every device table is refilled.
        GlobalInfo info = getGlobalInfo(true);
        if (info != null) {
            HostInfo host = info.getHostInfo(hostname);
            if (host != null) {
                host.setInfoComplete(true);
            }
            globalInfoUpdate(new DeviceModelEvent(this, info));
        }
    }

    // ------------------------------------------------------------------ selection

    private JVTable getActiveTable() {
        // Null in the topology view, which has no entry; callers that can run there test for the
        // topology view first.
        return (JVTable) activeTables_.get(currentView_);
    }

    private Class getRowClass(JVTable table) {
        // Tables are matched by identity. Any table not listed here, which means the drive table
        // or the drives-in-robot table, yields DriveInfo.
        if (table == hostPane_.getTable()) {
            return HostInfo.class;
        }
        if (table == robotPane_.getTable()) {
            return RobotInfo.class;
        }
        if (table == diskGroupPane_.getTable()) {
            return NBDiskGroupInfo.class;
        }
        if (table == serverGroupPane_.getTable()) {
            return ServerGroupInfo.class;
        }
        if (table == sanClientPane_.getTable()) {
            return FTClientInfo.class;
        }
        return DriveInfo.class;
    }

    /**
     * The objects selected in the current view, in an array of their type (RobotInfo[],
     * DriveInfo[], ServerGroupInfo[], ...).
     */
    public Object[] getSelectedObjects() {
        if (TOPOLOGY_DISPLAY.equals(currentView_)) {
            Object info = topologyPanel_.getSelectedInfo();
            if (info == null) {
                return new Object[0];
            }
            // An array of the runtime class of the one selected object, so callers can cast the
            // result to that type's array.
            Object[] one = (Object[]) Array.newInstance(info.getClass(), 1);
            one[0] = info;
            return one;
        }
        JVTable table = getActiveTable();
        Object[] rows = table.getSelectedRowObjects();
        // The array is typed by the table's row class; restartDeviceDaemon relies on this to cast
        // the host selection to HostInfo[].
        Object[] typed = (Object[]) Array.newInstance(getRowClass(table), rows.length);
        System.arraycopy(rows, 0, typed, 0, rows.length);
        return typed;
    }

    public Object getSelectedObject() {
        Object[] selected = getSelectedObjects();
        return (selected.length > 0) ? selected[0] : null;
    }

    /**
     * Fills the detail table under table from its selection, and updates the menus.
     */
    private void selectionChanged(JVTable table) {
        if (table == hostPane_.getTable()) {
            ArrayList devices = new ArrayList();
            Object[] hosts = table.getSelectedRowObjects();
            for (int i = 0; i < hosts.length; i++) {
                // Lookups use the lowercased host name; selected hosts that are not FT servers add
                // nothing. Example: two hosts selected, one an FT server with three target
                // devices, fills three rows.
                FTServerInfo server = (FTServerInfo) ftServers_.get(((HostInfo) hosts[i]).getHostname().toLowerCase());
                if (server != null) {
                    devices.addAll(server.getFTTargetDeviceInfo());
                }
            }
            ftDeviceModel_.setData(devices);
        } else if (table == robotPane_.getTable()) {
            Object[] robots = table.getSelectedRowObjects();
            ArrayList drives = new ArrayList();
            // Drive paths on other hosts are included. A drive belongs to a selected robot when it
            // is robotic, has the robot's number and the same device host ignoring case, so robot
            // 0 on hosta does not pick up robot 0 drives on hostb.
            DriveInfo[] all = expandDrives((globalInfo_ == null) ? null : globalInfo_.getAllDriveInfo());
            for (int i = 0; i < robots.length; i++) {
                RobotInfo robot = (RobotInfo) robots[i];
                for (int j = 0; j < all.length; j++) {
                    if (all[j].isRobotic() && all[j].getRobotNumber() == robot.getRobotNumber()
                        && all[j].getDeviceHostname().equalsIgnoreCase(robot.getDeviceHostname())) {
                        drives.add(all[j]);
                    }
                }
            }
            robotDriveModel_.setData((DriveInfo[]) drives.toArray(new DriveInfo[drives.size()]));
        } else if (table == serverGroupPane_.getTable()) {
            Object[] groups = table.getSelectedRowObjects();
            // The servers below are shown only when exactly one group is selected; none or several
            // selected gives an empty table.
            serverModel_.setData((groups.length == 1)
                ? (vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo[])
                      ((ServerGroupInfo) groups[0]).getServers().toArray(
                          new vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo[0])
                : new vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo[0]);
        } else if (table == sanClientPane_.getTable()) {
            Object[] clients = table.getSelectedRowObjects();
            ArrayList devices = new ArrayList();
            for (int i = 0; i < clients.length; i++) {
                // The target devices of every selected SAN client are listed together.
                devices.addAll(((FTClientInfo) clients[i]).getFTTargetDeviceInfo());
            }
            ftTargetModel_.setData(devices);
        }
        resetMenuAndToolbarWidgets(false);
    }

    // ------------------------------------------------------------------ commands

    /**
     * Runs a command of the menus, tool bar or pop-up menus. New, change and delete act on the
     * kind of object of the current view (or selected); the other commands name their action.
     */
    protected void doAction(String command) {
        // The selection is read once before dispatch; change, delete and the shared drive wizard
        // use it.
        Object selected = getSelectedObject();
        if (REFRESH_COMMAND.equals(command)) {
            refreshDisplay(null, false, false);
        } else if (NEW_COMMAND.equals(command)) {
            // New becomes the view's own new command and is dispatched again; the host, drive and
            // topology views fall back to the new tape drive command.
            doAction(newCommandOf(currentView_));
        } else if (CHANGE_COMMAND.equals(command) || DELETE_COMMAND.equals(command)) {
            boolean change = CHANGE_COMMAND.equals(command);
            // Change and delete go by the runtime type of the first selected object; a HostInfo
            // selection or none does nothing here.
            if (selected instanceof RobotInfo) {
                run(robotAction_, change ? CHANGE_ROBOT_COMMAND : DELETE_ROBOT_COMMAND);
            } else if (selected instanceof DriveInfo) {
                // Delete on a drive removes that path; change opens the optical drive dialog when
                // the drive type identifier is optical, otherwise the tape drive dialog.
                if (!change) {
                    run(deleteDrivePathAction_, "delete-drive-path");
                } else if (((DriveInfo) selected).getDriveType() != null
                           && vrts.nbu.admin.DriveTypeProvider.isOptical(((DriveInfo) selected).getDriveTypeIdentifier())) {
                    run(changeOpticalDriveAction_, "change-drive");
                } else {
                    run(driveAction_, CHANGE_DRIVE_COMMAND);
                }
            } else if (selected instanceof ServerGroupInfo) {
                run(serverGroupAction_, change ? "change-server-group" : "delete-server-group");
            } else if (selected instanceof NBDiskGroupInfo) {
                run(diskGroupAction_, change ? "change-disk-group" : "delete-disk-group");
            } else if (selected instanceof FTClientInfo) {
                // Change on a SAN client opens its FT usage preferences.
                run(sanClientAction_, change ? "fat_pipe_usage_preference" : "delete-san_client");
            }
        } else if (NEW_ROBOT_COMMAND.equals(command) || CHANGE_ROBOT_COMMAND.equals(command)
                   || DELETE_ROBOT_COMMAND.equals(command)) {
            run(robotAction_, command);
        } else if (NEW_DRIVE_COMMAND.equals(command) || CHANGE_DRIVE_COMMAND.equals(command)) {
            run(driveAction_, command);
        } else if ("new-optical-drive".equals(command)) {
            run(newOpticalDriveAction_, command);
        } else if ("delete-drive-path".equals(command)) {
            run(deleteDrivePathAction_, command);
        } else if ("new-disk-group".equals(command) || "inventory-disk-group".equals(command)
                   || "update-disk-volume".equals(command)) {
            // No disk pool command runs without the licence; the user sees the not-licensed
            // message instead.
            if (!DiskPoolsLicenseVerifier.isLicensedForDiskPools(argumentSupplier_)) {
                displayMMErrorMessage(LB_Disk_Pools, 0, ERRORMSG_Disk_Pools_Not_Licensed);
                return;
            }
            run(diskGroupAction_, command);
        } else if ("new-server-group".equals(command)) {
            run(serverGroupAction_, command);
        } else if ("new-san_client".equals(command) || "rescan-san_client".equals(command)
                   || "fat_pipe_usage_preference".equals(command)) {
            // SAN client commands named directly are checked for the licence the same way before
            // the action runs.
            if (!SANClientLicenseVerifier.isSANClientLicensed(argumentSupplier_)) {
                displayMMErrorMessage(LB_SAN_Clients, 0, ERRORMSG_SAN_Clients_Not_Licensed);
                return;
            }
            run(sanClientAction_, command);
        } else if ("enable-ft-services".equals(command) || "disable-ft-services".equals(command)) {
            run(ftServersAction_, command);
        } else if ("view-fat-transports".equals(command)) {
            run(viewFTConnectionsAction_, command);
        } else if (DRIVE_NAME_RULES_COMMAND.equals(command)) {
            // The drive name rules action is built afresh for each use, with null as its second
            // argument.
            new ConfigureNameSeedAction(serverPortal_, null).actionPerformed(
                new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
        } else if (RESTART_DAEMON_COMMAND.equals(command)) {
            restartDeviceDaemon();
        } else if (DEVICE_WIZARD_COMMAND.equals(command)) {
            new DeviceConfigWizard(argumentSupplier_, this).start();
        } else if (SHARED_DRIVE_WIZARD_COMMAND.equals(command)) {
            // The wizard starts from the selected drive when there is one, otherwise with null.
            new MultihostedDriveWizard(argumentSupplier_, this).start(
                (selected instanceof DriveInfo) ? (DriveInfo) selected : null);
        } else if (DEVICE_QUALIFICATION_COMMAND.equals(command)) {
            if (!isDeviceQualificationLicensed()) {
                displayMMErrorMessage(DG_Device_Qualification_Test, 0, ERRORMSG_Device_Qualification_Not_Licensed);
                return;
            }
            new DevQualTool(argumentSupplier_, this).setVisible(true);
        }
    }

    /**
     * Whether the master server is licensed for the device qualification test (false when the
     * question fails).
     */
    boolean isDeviceQualificationLicensed() {
        try {
            // The server is asked anew on every call; any PortalException counts as not licensed.
            return new DevQualPortal(argumentSupplier_.getSubject(), argumentSupplier_.getServerName()).isDQTSAllowed();
        } catch (PortalException pe) {
            return false;
        }
    }

    private static String newCommandOf(String view) {
        if (ROBOT_DISPLAY.equals(view)) {
            return NEW_ROBOT_COMMAND;
        } else if (DISK_GROUPS_DISPLAY.equals(view)) {
            return "new-disk-group";
        } else if (SERVER_GROUP_DISPLAY.equals(view)) {
            return "new-server-group";
        } else if (SAN_CLIENT_DISPLAY.equals(view)) {
            return "new-san_client";
        }
        // The device host, drive and topology views, and any other name, get the new tape drive
        // command.
        return NEW_DRIVE_COMMAND;
    }

    private void run(ActionListener action, String command) {
        // The action runs on the caller's thread, with this view as the event source.
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }

    /**
     * Offers the device daemon restart on the device hosts (the selected ones in the device host
     * view, else all of them).
     */
    private void restartDeviceDaemon() {
        ArrayList names = new ArrayList();
        // The selection counts only in the device host view, where getSelectedObjects returns a
        // HostInfo[]. Example: two hosts selected give two names; none selected gives every host
        // of the cached configuration; no configuration gives an empty list.
        Object[] selected = HOST_DISPLAY.equals(currentView_) ? getSelectedObjects() : new Object[0];
        HostInfo[] hosts = (selected.length > 0) ? (HostInfo[]) selected
            : ((globalInfo_ == null) ? new HostInfo[0] : globalInfo_.getHostInfo());
        for (int i = 0; i < hosts.length; i++) {
            names.add(hosts[i].getHostname());
        }
        new LTIDDaemonRestartHandler(getFrame(), serverPortal_, (String[]) names.toArray(new String[names.size()]));
    }

    // ------------------------------------------------------------------ menus and tool bar

    public JMenuBar getMenuBar() {
        // Built once; the item fields assigned here are what resetMenuAndToolbarWidgets later
        // enables and disables.
        if (menubar_ == null) {
            menubar_ = new JMenuBar();
            JVMenu edit = new JVMenu(MN_Edit);
            newMenuItem_ = createMenuItem(NEW_COMMAND, MNe_New, URL_Gs_New);
            changeMenuItem_ = createMenuItem(CHANGE_COMMAND, MNe_Change, URL_Gs_Change);
            deleteMenuItem_ = createMenuItem(DELETE_COMMAND, MN_Delete, URL_Gs_Delete);
            edit.add(newMenuItem_);
            edit.add(changeMenuItem_);
            edit.add(deleteMenuItem_);
            menubar_.add(edit);

            JVMenu view = new JVMenu(MN_View);
            view.add(createMenuItem(REFRESH_COMMAND, MN_Refresh, URL_Gs_Refresh));
            menubar_.add(view);

            JVMenu actions = new JVMenu(MN_Actions);
            JVMenu newMenu = new JVMenu(MN_New);
            newRobotItem_ = createMenuItem(NEW_ROBOT_COMMAND, MNe_Robot, null);
            newDriveItem_ = createMenuItem(NEW_DRIVE_COMMAND, MNe_Tape_Drive, null);
            newOpticalItem_ = createMenuItem("new-optical-drive", MNe_Optical_Drive, null);
            newDiskPoolItem_ = createMenuItem("new-disk-group", MNe_Disk_Pool, null);
            newServerGroupItem_ = createMenuItem("new-server-group", MNe_Server_Group, null);
            newSANClientItem_ = createMenuItem("new-san_client", MNe_SAN_Client, null);
            newMenu.add(newRobotItem_);
            newMenu.add(newDriveItem_);
            newMenu.add(newOpticalItem_);
            newMenu.add(newDiskPoolItem_);
            newMenu.add(newServerGroupItem_);
            newMenu.add(newSANClientItem_);
            actions.add(newMenu);
            actions.addSeparator();
            actions.add(createMenuItem(DEVICE_WIZARD_COMMAND, MNe_Configure_Storage_Devices, null));
            actions.add(createMenuItem(SHARED_DRIVE_WIZARD_COMMAND, MNe_Configure_Shared_Drive, null));
            actions.add(createMenuItem(DEVICE_QUALIFICATION_COMMAND, MNe_Device_Qualification_Test, null));
            actions.add(createMenuItem(DRIVE_NAME_RULES_COMMAND, MNe_Drive_Name_Rules, null));
            actions.add(createMenuItem(RESTART_DAEMON_COMMAND, MNe_Restart_Device_Daemon, null));
            actions.addSeparator();
            deletePathItem_ = createMenuItem("delete-drive-path", MNe_Delete_Drive_Path, null);
            enableFTItem_ = createMenuItem("enable-ft-services", MNe_Enable_FT_Services, null);
            disableFTItem_ = createMenuItem("disable-ft-services", MNe_Disable_FT_Services, null);
            viewFTItem_ = createMenuItem("view-fat-transports", MNe_View_FT_Connections, null);
            rescanItem_ = createMenuItem("rescan-san_client", MNe_Rescan_SAN_Client, null);
            usageItem_ = createMenuItem("fat_pipe_usage_preference", MNe_FT_Usage_Preferences, null);
            inventoryItem_ = createMenuItem("inventory-disk-group", MNe_Inventory_Disk_Pool, null);
            updateVolumesItem_ = createMenuItem("update-disk-volume", MNe_Update_Disk_Volumes, null);
            actions.add(deletePathItem_);
            actions.add(enableFTItem_);
            actions.add(disableFTItem_);
            actions.add(viewFTItem_);
            actions.add(rescanItem_);
            actions.add(usageItem_);
            actions.add(inventoryItem_);
            actions.add(updateVolumesItem_);
            menubar_.add(actions);
            // Sets the new items' enabled state right away instead of waiting for the next
            // selection change.
            resetMenuAndToolbarWidgets(false);
        }
        return menubar_;
    }

    public JToolBar getToolBar() {
        // Built once; the three buttons kept in fields follow the selection through
        // resetMenuAndToolbarWidgets.
        if (toolbar_ == null) {
            toolbar_ = new JToolBar();
            toolbar_.setFloatable(false);
            newButton_ = createImageButton(NEW_COMMAND, TT_New, URL_Gs_New);
            changeButton_ = createImageButton(CHANGE_COMMAND, TT_Change, URL_Gs_Change);
            deleteButton_ = createImageButton(DELETE_COMMAND, TT_Delete, URL_Gs_Delete);
            toolbar_.add(newButton_);
            toolbar_.add(changeButton_);
            toolbar_.add(deleteButton_);
            addToolBarSpacer(toolbar_);
            toolbar_.add(createImageButton(REFRESH_COMMAND, TT_Refresh_Display, URL_Gs_Refresh));
            resetMenuAndToolbarWidgets(false);
        }
        return toolbar_;
    }

    /**
     * The pop-up menu of the current view.
     */
    public CommonPopupMenu getPopupMenu() {
        return getPopupMenu(popupOf(currentView_));
    }

    private static int popupOf(String view) {
        if (ROBOT_DISPLAY.equals(view)) {
            return ROBOT_POPUP;
        } else if (DRIVE_DISPLAY.equals(view)) {
            return DRIVE_POPUP;
        } else if (TOPOLOGY_DISPLAY.equals(view)) {
            return TOPOLOGY_POPUP;
        } else if (SERVER_GROUP_DISPLAY.equals(view)) {
            return SERVER_GROUP_POPUP;
        } else if (SAN_CLIENT_DISPLAY.equals(view)) {
            return SAN_CLIENT_POPUP;
        } else if (DISK_GROUPS_DISPLAY.equals(view)) {
            return DISK_GROUPS_POPUP;
        }
        // The device host view, and any name not listed, uses the host pop-up.
        return HOST_POPUP;
    }

    /**
     * The pop-up menu of a node of the branch: HOST_POPUP, DRIVE_POPUP, TOPOLOGY_POPUP,
     * ROBOT_POPUP, SERVER_GROUP_POPUP, SAN_CLIENT_POPUP or DISK_GROUPS_POPUP.
     */
    public CommonPopupMenu getPopupMenu(int which) {
        Integer key = new Integer(which);
        // Each pop-up is built once per id and reused on later requests.
        CommonPopupMenu menu = (CommonPopupMenu) popupMenus_.get(key);
        if (menu == null) {
            menu = new CommonPopupMenu();
            switch (which) {
            case ROBOT_POPUP:
                menu.add(createMenuItem(NEW_ROBOT_COMMAND, MNe_New_Robot, URL_Gs_New));
                break;
            case DRIVE_POPUP:
                menu.add(createMenuItem(NEW_DRIVE_COMMAND, MNe_New_Tape_Drive, URL_Gs_New));
                menu.add(createMenuItem("new-optical-drive", MNe_New_Optical_Drive, null));
                break;
            case SERVER_GROUP_POPUP:
                menu.add(createMenuItem("new-server-group", MNe_New_Server_Group, URL_Gs_New));
                break;
            case SAN_CLIENT_POPUP:
                menu.add(createMenuItem("new-san_client", MNe_New_SAN_Client, URL_Gs_New));
                break;
            case DISK_GROUPS_POPUP:
                menu.add(createMenuItem("new-disk-group", MNe_New_Disk_Pool, URL_Gs_New));
                break;
            // Every id without its own case, such as the host and topology pop-ups, gets the
            // storage device wizard item.
            default:
                menu.add(createMenuItem(DEVICE_WIZARD_COMMAND, MNe_Configure_Storage_Devices, null));
                break;
            }
            // Refresh is added last to every pop-up, whatever its id.
            menu.add(createMenuItem(REFRESH_COMMAND, MN_Refresh, URL_Gs_Refresh));
            popupMenus_.put(key, menu);
        }
        return menu;
    }

    /**
     * Enables the commands that apply to the current view and its selection.
     */
    public void resetMenuAndToolbarWidgets(boolean isRefresh) {
        // In the topology view this is the picture's selection, otherwise the active table's.
        Object[] selected = getSelectedObjects();
        boolean one = selected.length == 1;
        boolean some = selected.length > 0;
        // The device host and topology views have no new command of their own.
        boolean canNew = !HOST_DISPLAY.equals(currentView_) && !TOPOLOGY_DISPLAY.equals(currentView_);
        // Device hosts are never changed or deleted from here, so a host selection disables change
        // and delete.
        boolean changeable = one && !(selected[0] instanceof HostInfo);
        boolean deletable = some && !(selected[0] instanceof HostInfo);
        // FT commands need the first selected object to be a host listed in ftServers_. Example:
        // selecting hosta, listed as an FT server, enables enable, disable and view FT while
        // change and delete stay off.
        boolean ftServer = some && (selected[0] instanceof HostInfo) && ftServers_.containsKey(
            ((HostInfo) selected[0]).getHostname().toLowerCase());
        // The tool bar and menu bar are built separately on first request, so each group is
        // guarded by its own null test.
        if (newButton_ != null) {
            newButton_.setEnabled(canNew);
            changeButton_.setEnabled(changeable);
            deleteButton_.setEnabled(deletable);
        }
        if (newMenuItem_ != null) {
            newMenuItem_.setEnabled(canNew);
            changeMenuItem_.setEnabled(changeable);
            deleteMenuItem_.setEnabled(deletable);
            deletePathItem_.setEnabled(some && selected[0] instanceof DriveInfo);
            enableFTItem_.setEnabled(ftServer);
            disableFTItem_.setEnabled(ftServer);
            // Viewing FT connections is also allowed for a SAN client selection.
            viewFTItem_.setEnabled(ftServer || (some && selected[0] instanceof FTClientInfo));
            rescanItem_.setEnabled(one && selected[0] instanceof FTClientInfo);
            usageItem_.setEnabled(one && selected[0] instanceof FTClientInfo);
            inventoryItem_.setEnabled(one && selected[0] instanceof NBDiskGroupInfo);
            updateVolumesItem_.setEnabled(one && selected[0] instanceof NBDiskGroupInfo);
        }
    }

    /**
     * Clears the selection of the topology picture; with refresh it is laid out again from the
     * configuration loaded.
     */
    public void resetTopologyWidgets(boolean refresh) {
        // With refresh the picture is rebuilt from the cached configuration; without it only the
        // selection is cleared.
        if (refresh) {
            topologyPanel_.setGlobalInfo(globalInfo_);
        } else {
            topologyPanel_.clearSelection();
        }
    }

    public void showBusyExecuting(boolean executing) {
        if (executing) {
            showBusyAnimation();
        } else {
            hideBusyAnimation();
        }
    }

    // ------------------------------------------------------------------ messages

    public void displayNBUErrorMessage(String caption, int errorNum, String msg) {
        displayNBUErrorMessage(caption, errorNum, new String[] { msg });
    }

    public void displayNBUErrorMessage(String caption, int errorNum, String[] msgs) {
        CommonBaseDialog.displayNBUErrorMessage(getFrame(), caption, errorNum, msgs);
    }

    public void displayMMErrorMessage(String caption, int errorNum, String msg) {
        displayMMErrorMessage(caption, errorNum, new String[] { msg });
    }

    public void displayMMErrorMessage(String caption, int errorNum, String[] msgs) {
        CommonBaseDialog.displayMMErrorMessage(getFrame(), caption, errorNum, msgs);
    }

    /**
     * Shows warnText and the messages of a packet that tells of a failure.
     */
    public void displayNBUErrorMessage(String warnText, ServerPacket retPkt) {
        // Nothing is shown unless the packet reports a non-zero status or carries an exception;
        // the warning text comes before the packet's messages.
        if (retPkt != null && (retPkt.getStatusCode() != 0 || retPkt.getException() != null)) {
            displayNBUErrorMessage(getMessageFrameTitle(-1), retPkt.getStatusCode(),
                                   new String[] { warnText, retPkt.getCompressedMessages() });
        }
    }

    public void displayMMErrorMessage(String warnText, ServerPacket retPkt) {
        if (retPkt != null && (retPkt.getStatusCode() != 0 || retPkt.getException() != null)) {
            displayMMErrorMessage(getMessageFrameTitle(-1), retPkt.getStatusCode(),
                                  new String[] { warnText, retPkt.getCompressedMessages() });
        }
    }

    // ------------------------------------------------------------------ export and print

    public Transferable getTransferable() {
        JVTable table = getActiveTable();
        // Null in the topology view, which has no active table to export.
        return (table == null) ? null : table.getTransferable();
    }

    public DocFlavor getDocFlavor() {
        if (TOPOLOGY_DISPLAY.equals(currentView_)) {
            // The topology picture is printed as the panel itself; tables supply their own print
            // format and data.
            return DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        }
        return getActiveTable().getDocFlavor();
    }

    public Object getPrintData(PageFormat pageFormat) {
        if (TOPOLOGY_DISPLAY.equals(currentView_)) {
            return topologyPanel_;
        }
        return getActiveTable().getPrintData(pageFormat);
    }

    // ------------------------------------------------------------------ listeners

    /**
     * Keeps the server group view up to date with the groups read, added, changed and deleted.
     */
    public class ServerGroupListener extends ServerGroupModelAdapter {
        /**
         * Every server group event replaces the whole table with the complete group list and
         * empties the server detail, since the previous selection no longer applies.
         */
        private void show(ServerGroupModelEvent event) {
            hideBusyAnimation();
            setWaitCursor(false);
            serverGroupModel_.setData(event.getCompleteServerGroupInfo());
            serverModel_.setData(new vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo[0]);
            resetMenuAndToolbarWidgets(false);
        }

        public void serverGroupAdded(ServerGroupModelEvent event) {
            show(event);
        }

        public void serverGroupChanged(ServerGroupModelEvent event) {
            show(event);
        }

        public void serverGroupDeleted(ServerGroupModelEvent event) {
            show(event);
        }

        public void serverGroupRefreshed(ServerGroupModelEvent event) {
            show(event);
        }

        public void serverGroupFetched(ServerGroupModelEvent event) {
            show(event);
        }

        /**
         * Errors go to the view's own handler so busy state clears and the message is shown.
         */
        public void portalException(PortalExceptionEvent event) {
            DeviceMgmt.this.portalException(event);
        }
    }

    private class DiskGroupListener extends NBDGModelAdapter {
        /**
         * Every disk pool event carries the whole model, so add, update and delete all refill the
         * table the same way.
         */
        public void diskGroupModelUpdated(NBDGModelEvent event) {
            hideBusyAnimation();
            diskGroupModel_.setData(event.getNBDGModel());
            resetMenuAndToolbarWidgets(false);
        }

        public void diskGroupAdded(NBDGModelEvent event) {
            diskGroupModelUpdated(event);
        }

        public void diskGroupUpdated(NBDGModelEvent event) {
            diskGroupModelUpdated(event);
        }

        public void diskGroupsDeleted(NBDGModelEvent event) {
            diskGroupModelUpdated(event);
        }

        public void portalException(PortalExceptionEvent event) {
            DeviceMgmt.this.portalException(event);
        }
    }

    private class SANClientListener extends SANClientsModelAdapter {
        private void show(SANClientsModelEvent event) {
            hideBusyAnimation();
            // The clients are copied into a new list for the table, and the FT target detail is
            // emptied until a client is selected again.
            sanClientModel_.setData(new ArrayList(event.getSANClientsModel()));
            ftTargetModel_.setData(new ArrayList());
            resetMenuAndToolbarWidgets(false);
        }

        public void modelUpdated(SANClientsModelEvent event) {
            show(event);
        }

        public void sanClientAdded(SANClientsModelEvent event) {
            show(event);
        }

        public void sanClientsDeleted(SANClientsModelEvent event) {
            show(event);
        }

        public void usagePrefChanged(SANClientsModelEvent event) {
            show(event);
        }

        public void portalException(PortalExceptionEvent event) {
            DeviceMgmt.this.portalException(event);
        }
    }

    private class FTServerListener extends FTServersModelAdapter {
        public void modelUpdated(FTServersModelEvent event) {
            // Listings and enable or disable results all go through ftServerListingLoaded, so host
            // FT marks and target devices follow each change.
            ArrayList servers = new ArrayList(event.getFTServersModel());
            ftServerListingLoaded((FTServerInfo[]) servers.toArray(new FTServerInfo[servers.size()]));
        }

        public void serverEnabled(FTServersModelEvent event) {
            modelUpdated(event);
        }

        public void serverDisabled(FTServersModelEvent event) {
            modelUpdated(event);
        }

        public void portalException(PortalExceptionEvent event) {
            DeviceMgmt.this.portalException(event);
        }
    }
}
