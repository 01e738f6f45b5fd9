/*
 * Shows the volumes of one server as a table on the right, filtered by the entry selected in a
 * tree of pools, groups and robots on the left. Each tree node carries a Filter, and the selected
 * Filter decides which volumes the table lists. refreshDisplay asks the volume portal for fresh
 * data, and the portal hands it back through the listener callbacks, which store the arrays and
 * rebuild the tree branches. The configured robots are read separately on a SwingWorker and merged
 * with the robots found on volumes. initializeView must run before any callbacks can arrive, since
 * it registers the listeners, and close unregisters them.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.TreeMap;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumeModelEvent;
import vrts.nbu.admin.icache.VolumeModelListener;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.intf.IVolumePortal;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/**
 * The media view: a tree of the volume pools, volume groups and robots of the server on the
 * left, and on the right the volumes of the selected tree entry with their attributes. Its menus
 * freeze, unfreeze, suspend and unsuspend the selected volumes, change their media owner, eject
 * them from their robot, and start the volume configuration wizard. It listens to the volume
 * portal, so it shows the volumes again after every change.
 */
public class MediaManagerMgmt extends CommonBaseMgmt implements DeviceMgmtInf, VolumeModelListener, LocalizedConstants
{
    /**
     * The same portal is handed to the status actions and the wizard, so they all work against the
     * same server.
     */
    private final ServerPortal serverPortal_;
    private final IVolumePortal volumePortal_;

    /**
     * These arrays start empty and are replaced whole by the callbacks, never edited in place, so
     * the loops over them work before the first update arrives.
     */
    private VolumeInfo[] volumes_ = new VolumeInfo[0];
    private VolumePoolInfo[] pools_ = new VolumePoolInfo[0];
    private VolumeGroupInfo[] groups_ = new VolumeGroupInfo[0];
    private RobotInfo[] configuredRobots_ = new RobotInfo[0];
    /**
     * Guards against registering the listeners twice when initializeView runs again, and against
     * removing them twice in close.
     */
    private boolean listening_ = false;

    /**
     * The root's ALL filter shows every volume. The three branch headers carry NONE, which accepts
     * nothing, so selecting a header shows an empty table titled with the header's label.
     */
    private final DefaultMutableTreeNode root_ = new DefaultMutableTreeNode(new Filter(Filter.ALL, null, TR_All_Volumes));
    private final DefaultMutableTreeNode poolsNode_ = new DefaultMutableTreeNode(new Filter(Filter.NONE, null, TR_Volume_Pools));
    private final DefaultMutableTreeNode groupsNode_ = new DefaultMutableTreeNode(new Filter(Filter.NONE, null, TR_Volume_Groups));
    private final DefaultMutableTreeNode robotsNode_ = new DefaultMutableTreeNode(new Filter(Filter.NONE, null, TR_Robots));
    /**
     * Because branch children are replaced directly on the nodes, each rebuild must call
     * nodeStructureChanged on this model before the tree shows them.
     */
    private final DefaultTreeModel treeModel_ = new DefaultTreeModel(root_);
    private final JTree tree_ = new JTree(treeModel_);
    private final VolumeInfoTableModel tableModel_ = new VolumeInfoTableModel();
    private final JVTablePane tablePane_ = new JVTablePane(tableModel_);

    private final FreezeAction freezeAction_;
    private final FreezeAction unfreezeAction_;
    private final SuspendAction suspendAction_;
    private final SuspendAction unsuspendAction_;
    private final MediaOwnerAction mediaOwnerAction_;
    private final CommonAbstractAction ejectAction_ = new EjectAction();
    private final CommonAbstractAction wizardAction_ = new WizardAction();
    private final CommonAbstractAction refreshAction_ = new RefreshAction();
    private CommonPopupMenu popup_ = null;

    public MediaManagerMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject)
    {
        super(argumentSupplier, uiObject);
        debugHeader_ = "MEDIAMGMT2.MediaManagerMgmt-> ";
        serverPortal_ = PortalControl.getServerPortal(argumentSupplier);
        volumePortal_ = serverPortal_.getVolumePortal();

        // The same action class serves both directions of each pair, told apart only by the last
        // argument.
        freezeAction_ = new FreezeAction(this, this, serverPortal_, true);
        unfreezeAction_ = new FreezeAction(this, this, serverPortal_, false);
        suspendAction_ = new SuspendAction(this, this, serverPortal_, true);
        unsuspendAction_ = new SuspendAction(this, this, serverPortal_, false);
        mediaOwnerAction_ = new MediaOwnerAction(this, this, serverPortal_);

        // The three branches exist for the whole life of the view. The rebuild methods only
        // replace their children.
        root_.add(poolsNode_);
        root_.add(groupsNode_);
        root_.add(robotsNode_);
        tree_.setShowsRootHandles(true);
        // The selection listener is added after this line, so this first selection does not call
        // showVolumes, and the table stays empty until volumeInfoUpdate.
        tree_.setSelectionPath(new TreePath(root_));
        tree_.expandPath(new TreePath(root_));
        tree_.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e)
            {
                showVolumes();
            }
        });
        // Each change of the table selection re-evaluates which actions are enabled.
        tablePane_.getTable().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)
            {
                resetMenuAndToolbarWidgets(false);
            }
        });
        // The popup reuses the action objects of the menu bar, so one setEnabled call updates both
        // places.
        tablePane_.setCustomPopupMenuObjects(new Object[] {createMenuItem(MN_Freeze, null, freezeAction_),
            createMenuItem(MN_Unfreeze, null, unfreezeAction_), createMenuItem(MN_Suspend, null, suspendAction_),
            createMenuItem(MN_Unsuspend, null, unsuspendAction_),
            createMenuItem(MN_Change_Media_Owner, null, mediaOwnerAction_),
            createMenuItem(MN_Eject_Volumes, URL_GF_Eject, ejectAction_)});

        JPanel content = new JPanel(new BorderLayout());
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree_), tablePane_);
        split.setDividerLocation(200);
        content.add(split, BorderLayout.CENTER);
        addToMainPanel(content);
        // Nothing is selected yet, so this disables every action that needs a selected volume.
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * Starts listening to the volume portal on the first call, then loads the volumes, pools,
     * groups and robots of the server.
     */
    public void initializeView()
    {
        if (!listening_)
        {
            volumePortal_.addVolumeInfoListener(this);
            volumePortal_.addVolumePoolInfoListener(this);
            volumePortal_.addVolumeGroupInfoListener(this);
            listening_ = true;
        }
        // A useCached of false becomes getGlobalInfo(true) in the worker, so the device
        // configuration is read afresh, and errors are shown in a dialog.
        refreshDisplay(null, false, true);
        super.initializeView();
    }

    /**
     * Stops listening to the volume portal.
     */
    public void close()
    {
        if (listening_)
        {
            volumePortal_.removeVolumeInfoListener(this);
            volumePortal_.removeVolumePoolInfoListener(this);
            volumePortal_.removeVolumeGroupInfoListener(this);
            listening_ = false;
        }
    }

    /**
     * Fetches the volumes, pools and groups again (the listeners receive them) and the robots of
     * the device configuration.
     */
    public void refreshDisplay(BitSet changed, boolean useCached, boolean showDialog)
    {
        // The busy state set here is ended by volumeInfoUpdate, mediaInfoFetch or portalException.
        // The robot worker below does not end it.
        showBusyAnimation();
        // These calls hand back no data here: the results arrive later through the
        // VolumeModelListener methods of this class.
        volumePortal_.refreshVolumeInfo(this);
        volumePortal_.refreshMediaManagerInfo(this);
        // The blocking read of the device configuration runs in construct, and its result is
        // applied to the tree in finished.
        new SwingWorker() {
            public Object construct()
            {
                try
                {
                    ServerPacket packet = serverPortal_.getHostPortal().getGlobalInfo(!useCached);
                    // A packet is used only when its status is 0 and it holds at least one object.
                    // Anything else counts as no configured robots.
                    GlobalInfo info = (packet != null && packet.getStatusCode() == 0 && packet.getObjects() != null
                        && packet.getObjects().length > 0) ? (GlobalInfo) packet.getObjects()[0] : null;
                    return (info == null) ? null : info.getRobotInfo();
                }
                catch (PortalException e)
                {
                    // The exception is returned as the value rather than thrown, so finished can
                    // tell the failure apart from a result and report it.
                    return e;
                }
            }

            public void finished()
            {
                Object value = getValue();
                if (value instanceof PortalException)
                {
                    PortalException pe = (PortalException) value;
                    debugPrint("getGlobalInfo(): " + pe.getMessage());
                    if (showDialog)
                    {
                        displayMMErrorMessage(getMessageFrameTitle(0), pe.getStatusCode(), pe.getMessages());
                    }
                    // Clearing the value makes a failure leave an empty configured-robot list, so
                    // the robots found on volumes still appear.
                    value = null;
                }
                RobotInfo[] robots = (RobotInfo[]) value;
                // An empty array instead of null keeps the loop in getRobots free of null checks.
                configuredRobots_ = (robots == null) ? new RobotInfo[0] : robots;
                rebuildRobots();
            }
        }.start();
    }

    /**
     * Only the "refresh" command is handled. Any other command is ignored.
     */
    protected void doAction(String command)
    {
        if ("refresh".equals(command))
        {
            refreshDisplay(null, false, true);
        }
    }

    /**
     * isRefresh is not used. The six volume actions are enabled exactly when at least one row is
     * selected, while the wizard and refresh actions are never switched off here.
     */
    protected void resetMenuAndToolbarWidgets(boolean isRefresh)
    {
        boolean selected = tablePane_.getTable().getSelectedRowCount() > 0;
        freezeAction_.setEnabled(selected);
        unfreezeAction_.setEnabled(selected);
        suspendAction_.setEnabled(selected);
        unsuspendAction_.setEnabled(selected);
        mediaOwnerAction_.setEnabled(selected);
        ejectAction_.setEnabled(selected);
    }

    public JMenuBar getMenuBar()
    {
        // Built once and cached in the inherited field, so later calls return the same menu bar.
        if (menubar_ == null)
        {
            menubar_ = new JMenuBar();
            CommonMenu actions = new CommonMenu(MN_Media_Actions);
            actions.add(createMenuItem(MN_Freeze, null, freezeAction_));
            actions.add(createMenuItem(MN_Unfreeze, null, unfreezeAction_));
            actions.add(createMenuItem(MN_Suspend, null, suspendAction_));
            actions.add(createMenuItem(MN_Unsuspend, null, unsuspendAction_));
            actions.addSeparator();
            actions.add(createMenuItem(MN_Change_Media_Owner, null, mediaOwnerAction_));
            actions.add(createMenuItem(MN_Eject_Volumes, URL_GF_Eject, ejectAction_));
            actions.addSeparator();
            actions.add(createMenuItem(MN_Configure_Volumes, URL_GF_Volume_Wizard, wizardAction_));
            menubar_.add(actions);
            CommonMenu view = new CommonMenu(MN_Media_View);
            view.add(createMenuItem(MN_Media_Refresh, URL_GF_Refresh, refreshAction_));
            menubar_.add(view);
        }
        return menubar_;
    }

    public JToolBar getToolBar()
    {
        if (toolbar_ == null)
        {
            toolbar_ = new JToolBar();
            toolbar_.setFloatable(false);
            toolbar_.add(createImageButton(MN_Media_Refresh, URL_GF_Refresh, refreshAction_));
            toolbar_.add(createImageButton(MN_Configure_Volumes, URL_GF_Volume_Wizard, wizardAction_));
            toolbar_.add(createImageButton(MN_Eject_Volumes, URL_GF_Eject, ejectAction_));
        }
        return toolbar_;
    }

    public CommonPopupMenu getPopupMenu()
    {
        if (popup_ == null)
        {
            popup_ = new CommonPopupMenu();
            popup_.add(createMenuItem(MN_Configure_Volumes, URL_GF_Volume_Wizard, wizardAction_));
            popup_.add(createMenuItem(MN_Media_Refresh, URL_GF_Refresh, refreshAction_));
        }
        return popup_;
    }

    // ------------------------------------------------------------------ the selection

    public Object getSelectedObject()
    {
        Object[] selected = getSelectedObjects();
        return (selected.length == 0) ? null : selected[0];
    }

    /**
     * The selected volumes, as a VolumeInfo array.
     */
    public Object[] getSelectedObjects()
    {
        // Copying into a VolumeInfo array lets callers such as EjectAction cast the result to
        // VolumeInfo[]. arraycopy throws ArrayStoreException if a row object is not a VolumeInfo.
        Object[] rows = tablePane_.getTable().getSelectedRowObjects();
        VolumeInfo[] volumes = new VolumeInfo[rows.length];
        System.arraycopy(rows, 0, volumes, 0, rows.length);
        return volumes;
    }

    /**
     * The robots of the server: those of the device configuration and those volumes are in.
     */
    public RobotInfo[] getRobots()
    {
        // The TreeMap keyed by robotKey sorts the robots by key text and collapses duplicates.
        // Configured robots go in first, so they win over a robot of the same key found on a
        // volume.
        TreeMap robots = new TreeMap();
        for (int i = 0; i < configuredRobots_.length; i++)
        {
            robots.put(robotKey(configuredRobots_[i]), configuredRobots_[i]);
        }
        for (int i = 0; i < volumes_.length; i++)
        {
            RobotInfo robot = volumes_[i].getRobotInfo();
            if (robot != null && !robots.containsKey(robotKey(robot)))
            {
                // This writes the server name into the RobotInfo object held by the volume itself,
                // not into a copy.
                robot.vmdbHostname_ = argumentSupplier_.getServerName();
                robots.put(robotKey(robot), robot);
            }
        }
        return (RobotInfo[]) robots.values().toArray(new RobotInfo[0]);
    }

    private static String robotKey(RobotInfo robot)
    {
        // For a robot of type "abc", number 2 on host1, the key is "ABC(2) - host1". The tree
        // entries and Filter.accepts both match robots by this key.
        return robot.getRobotTypeIdentifier().toUpperCase() + "(" + robot.getRobotNumberString() + ") - "
            + robot.getDeviceHostname();
    }

    /**
     * Shows the volumes of the entry selected in the tree.
     */
    private void showVolumes()
    {
        TreePath path = tree_.getSelectionPath();
        // With no selection, the root's ALL filter is used, so every volume is shown.
        Filter filter = (path == null) ? (Filter) root_.getUserObject()
            : (Filter) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        java.util.Vector shown = new java.util.Vector();
        for (int i = 0; i < volumes_.length; i++)
        {
            if (filter.accepts(volumes_[i]))
            {
                shown.add(volumes_[i]);
            }
        }
        tableModel_.setData(shown.toArray(new VolumeInfo[shown.size()]));
        // The title is the filter label and the number of rows shown. For example, a pool entry
        // "scratch" that accepts 12 volumes gives "scratch (12)".
        tablePane_.setTableTitleText(filter.toString() + " (" + shown.size() + ")");
        // The new rows replace any earlier selection, so the actions are re-evaluated.
        resetMenuAndToolbarWidgets(false);
    }

    /**
     * The filter of the entry selected under the branch; null when the selection is elsewhere.
     */
    private Filter selectedFilterIn(DefaultMutableTreeNode branch)
    {
        TreePath path = tree_.getSelectionPath();
        // A path of fewer than three nodes is the root or a branch header itself. The node before
        // the last must be this very branch node (compared by identity), so only direct children
        // of the branch count.
        if (path == null || path.getPathCount() < 3 || path.getPathComponent(path.getPathCount() - 2) != branch)
        {
            return null;
        }
        return (Filter) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }

    /**
     * After the branch was rebuilt, selects its entry of the same kind and key again, or the
     * branch when the entry is gone; nothing when no entry of the branch was selected.
     */
    private void reselect(DefaultMutableTreeNode branch, Filter selected)
    {
        // A null means the selection was outside this branch before the rebuild, so it is left as
        // it is.
        if (selected == null)
        {
            return;
        }
        // Starting from the branch means that when the old entry has vanished, the branch header
        // itself becomes selected.
        DefaultMutableTreeNode target = branch;
        for (int i = 0; i < branch.getChildCount(); i++)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) branch.getChildAt(i);
            Filter f = (Filter) child.getUserObject();
            // Matching is by kind and key, not by node, because the rebuild created new nodes. The
            // STANDALONE entry has a null key, so it matches on its kind alone.
            if (f.kind_ == selected.kind_ && (f.key_ == null ? selected.key_ == null : f.key_.equals(selected.key_)))
            {
                target = child;
                break;
            }
        }
        // When the selection actually changes, the tree listener fires and showVolumes refreshes
        // the table.
        tree_.setSelectionPath(new TreePath(target.getPath()));
    }

    private void rebuildPools()
    {
        // The selected filter must be captured before removeAllChildren, because afterwards its
        // node is no longer in the tree.
        Filter selected = selectedFilterIn(poolsNode_);
        poolsNode_.removeAllChildren();
        for (int i = 0; i < pools_.length; i++)
        {
            String name = pools_[i].getVolumePoolName();
            // The pool name serves as both the filter key and the visible label.
            poolsNode_.add(new DefaultMutableTreeNode(new Filter(Filter.POOL, name, name)));
        }
        treeModel_.nodeStructureChanged(poolsNode_);
        reselect(poolsNode_, selected);
    }

    private void rebuildGroups()
    {
        Filter selected = selectedFilterIn(groupsNode_);
        groupsNode_.removeAllChildren();
        for (int i = 0; i < groups_.length; i++)
        {
            String name = groups_[i].getVolumeGroupName();
            groupsNode_.add(new DefaultMutableTreeNode(new Filter(Filter.GROUP, name, name)));
        }
        treeModel_.nodeStructureChanged(groupsNode_);
        reselect(groupsNode_, selected);
    }

    private void rebuildRobots()
    {
        Filter selected = selectedFilterIn(robotsNode_);
        robotsNode_.removeAllChildren();
        // getRobots also reads volumes_, so this branch depends on both the robot worker and
        // volumeInfoUpdate, and each of them rebuilds it.
        RobotInfo[] robots = getRobots();
        for (int i = 0; i < robots.length; i++)
        {
            String key = robotKey(robots[i]);
            // The label is formatted for display only, while the filter keeps robotKey as its key
            // so it can match volumes.
            String label = Util.format(FMT_Robot_Name, new String[] {robots[i].getRobotTypeIdentifier().toUpperCase(),
                robots[i].getRobotNumberString(), robots[i].getDeviceHostname()});
            robotsNode_.add(new DefaultMutableTreeNode(new Filter(Filter.ROBOT, key, label)));
        }
        // The Standalone entry is always added last, even when there are no robots.
        robotsNode_.add(new DefaultMutableTreeNode(new Filter(Filter.STANDALONE, null, TR_Standalone)));
        treeModel_.nodeStructureChanged(robotsNode_);
        reselect(robotsNode_, selected);
    }

    // ------------------------------------------------------------------ VolumeModelListener

    public void volumeInfoUpdate(VolumeModelEvent event)
    {
        // A null list from the event becomes an empty array.
        volumes_ = (event.getVolumeInfo() == null) ? new VolumeInfo[0] : event.getVolumeInfo();
        // The robots are rebuilt from the new volumes before the table is refilled, so robot
        // entries and the table agree.
        rebuildRobots();
        showVolumes();
        // Ends the busy state started in refreshDisplay.
        hideBusyAnimation();
    }

    public void volumePoolInfoUpdate(VolumeModelEvent event)
    {
        pools_ = (event.getVolumePoolInfo() == null) ? new VolumePoolInfo[0] : event.getVolumePoolInfo();
        rebuildPools();
    }

    public void volumeGroupInfoUpdate(VolumeModelEvent event)
    {
        groups_ = (event.getVolumeGroupInfo() == null) ? new VolumeGroupInfo[0] : event.getVolumeGroupInfo();
        rebuildGroups();
    }

    /**
     * The view asks for no assigned-media list; a fetch for it only ends the busy state.
     */
    public void mediaInfoFetch(VolumeModelEvent event)
    {
        hideBusyAnimation();
    }

    public void portalException(PortalExceptionEvent event)
    {
        hideBusyAnimation();
        PortalException pe = event.getPortalException();
        // The operation code of the event selects the title of the error frame.
        displayMMErrorMessage(getMessageFrameTitle(event.getOperation()), pe.getStatusCode(), pe.getMessages());
    }

    // ------------------------------------------------------------------ DeviceMgmtInf

    public void showBusyExecuting(boolean executing)
    {
        if (executing)
        {
            showBusyAnimation();
        }
        else
        {
            hideBusyAnimation();
        }
    }

    /**
     * The device configuration of the server; null when it cannot be read.
     */
    public GlobalInfo getGlobalInfo(boolean refresh)
    {
        try
        {
            // This read runs on the caller's thread, unlike the worker in refreshDisplay. A
            // non-zero status or an empty packet falls through to the null return.
            ServerPacket packet = serverPortal_.getHostPortal().getGlobalInfo(refresh);
            if (packet != null && packet.getStatusCode() == 0 && packet.getObjects() != null
                && packet.getObjects().length > 0)
            {
                return (GlobalInfo) packet.getObjects()[0];
            }
        }
        catch (PortalException e)
        {
            debugPrint("getGlobalInfo(): " + e.getMessage());
        }
        return null;
    }

    public MediaManagerInfo getMediaManagerInfo(boolean refresh)
    {
        try
        {
            return volumePortal_.getMediaManagerInfo(refresh);
        }
        catch (PortalException e)
        {
            debugPrint("getMediaManagerInfo(): " + e.getMessage());
            return null;
        }
    }

    public HostInfo getHostInfo(String hostname, boolean refresh)
    {
        GlobalInfo info = getGlobalInfo(refresh);
        // Returns null when the device configuration cannot be read.
        return (info == null) ? null : info.getHostInfo(hostname);
    }

    /**
     * Reads the host's full information again; with showErrors a failure is shown.
     */
    public void setCompleteHostInfo(String hostname, boolean showErrors)
    {
        try
        {
            // The returned information is not used here. Only a failure has an effect, and only
            // when showErrors is set.
            serverPortal_.getHostPortal().getHostInfo(hostname, true);
        }
        catch (PortalException e)
        {
            if (showErrors)
            {
                displayMMErrorMessage(getMessageFrameTitle(0), e.getStatusCode(), e.getMessages());
            }
        }
    }

    public void displayNBUErrorMessage(String caption, int errorNum, String msg)
    {
        // The single-message overloads wrap the text in a one-element array and pass it to the
        // array form, which opens the dialog over this view's frame.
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
        displayNBUErrorMessage(warnText, retPkt.getStatusCode(), retPkt.getMessages());
    }

    public void displayMMErrorMessage(String warnText, ServerPacket retPkt)
    {
        displayMMErrorMessage(warnText, retPkt.getStatusCode(), retPkt.getMessages());
    }

    // ------------------------------------------------------------------ actions and tree

    /** Opens the eject dialog for the selected volumes, which must be in one robot. */
    private class EjectAction extends CommonAbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            // This cast holds because getSelectedObjects builds a VolumeInfo array.
            VolumeInfo[] selected = (VolumeInfo[]) getSelectedObjects();
            RobotInfo robot = (selected.length == 0) ? null : selected[0].getRobotInfo();
            // The loop stops as soon as robot becomes null. Any standalone volume, or one whose
            // robotKey differs from the first volume's, clears it. For example, two volumes in
            // "ABC(2) - host1" plus one standalone volume lead to the error message.
            for (int i = 0; robot != null && i < selected.length; i++)
            {
                RobotInfo other = selected[i].getRobotInfo();
                if (other == null || !robotKey(other).equals(robotKey(robot)))
                {
                    robot = null;
                }
            }
            if (robot == null)
            {
                CommonBaseDialog.displaySimpleErrorMessage(getFrame(), ERRORMSG_Eject_Select_Robot_Volumes,
                                                           DG_Eject_Volumes);
                return;
            }
            // The dialog receives all the selected volumes, which are known at this point to share
            // one robot.
            new EjectVolumesDialog(MediaManagerMgmt.this, volumePortal_, selected).setVisible(true);
        }
    }

    /** Starts the volume configuration wizard. */
    private class WizardAction extends CommonAbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            new VolumeConfigWizard(MediaManagerMgmt.this, serverPortal_).setVisible(true);
        }
    }

    private class RefreshAction extends CommonAbstractAction
    {
        public void actionPerformed(ActionEvent e)
        {
            refreshDisplay(null, false, true);
        }
    }

    /**
     * A tree entry and the volumes it shows: all, those of a pool, a group or a robot, or the
     * standalone ones.
     */
    private static class Filter
    {
        /**
         * NONE marks the branch headers and falls to the default case of accepts, so it never
         * accepts a volume.
         */
        static final int NONE = 0, ALL = 1, POOL = 2, GROUP = 3, ROBOT = 4, STANDALONE = 5;

        final int kind_;
        final String key_;
        final String label_;

        Filter(int kind, String key, String label)
        {
            kind_ = kind;
            key_ = key;
            label_ = label;
        }

        boolean accepts(VolumeInfo v)
        {
            switch (kind_)
            {
                case ALL:
                    return true;
                case POOL:
                    return key_.equals(v.getVolumePool());
                case GROUP:
                    return key_.equals(v.volumeGroup_);
                case ROBOT:
                    // Robots are compared through robotKey, the same key the tree entries carry,
                    // so a volume shows under the entry of its robot.
                    return v.getRobotInfo() != null && key_.equals(robotKey(v.getRobotInfo()));
                case STANDALONE:
                    return v.getRobotInfo() == null;
                default:
                    return false;
            }
        }

        public String toString()
        {
            return label_;
        }
    }
}
