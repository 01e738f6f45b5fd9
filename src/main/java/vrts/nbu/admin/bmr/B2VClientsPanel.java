/*
 * Shows the BMR clients whose records are marked as B2V and their configurations in a tree on the
 * left and in tables on the right, and adds a Convert to VM action on top of the shared clients
 * panel. Tree and table selection feed shouldEnable and shouldEnableForTree, whose bit sets
 * setMenuState turns into enabled actions. Picking a configuration node lists its fixed detail
 * categories, and picking a category loads the configuration details from the portal into one of
 * six detail panes. Convert to VM runs on a worker thread: it finds the configuration and its
 * details, builds disk labels and opens the vSphere restore wizard with them.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.WindowsDisk;
import vrts.nbu.common.vsphereRestoreWizard.SelectedBMRConfigurations;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;

public class B2VClientsPanel extends ClientsBasePanel {
    private JVMultiViewPane m_mvpNetworkInterfaces;
    private JVMultiViewPane m_mvpNetworkRoutes;
    private JVMultiViewPane m_mvpDisks;
    private JVMultiViewPane m_mvpCPU;
    private JVMultiViewPane m_mvpRAM;
    private JVMultiViewPane m_mvpHostsToUse;
    private NetworkInterfaceTableModel m_networkInterfacesTableModel;
    private HostRoutesTableModel m_networkRoutesTableModel;
    private DiskTableModel m_DiskTableModel;
    private CPUTableModel m_CPUTableModel;
    private RAMTableModel m_RAMTableModel;
    private HostsToUseTableModel m_hostsToUseTableModel;
    private Convert2VMAction m_Conver2VMAction;
    private ActionImageButton m_btnConver2VMAction;
    /**
     * Labels of the detail categories under each configuration; once sorted, this order sets both
     * the child order in the tree and the rows listed for a configuration.
     */
    private static String[] s_winNodes = new String[] {TR_Hosts, TR_NetworkInterfaces, TR_NetworkRoutes, TR_Disks, TR_CPU, TR_RAM};

    static {
        // Sorted once at class load, so every later insert by array index follows the comparator's
        // order.
        Arrays.sort(s_winNodes, new StringComparator());
    }

    public B2VClientsPanel(UIArgumentSupplier uiArgumentSupplier, UIObject uiObject) {
        super(uiArgumentSupplier, uiObject);
        // Prefix put in front of this panel's debug messages.
        debugHeader_ = "bmr.B2VClientsPanel->";
        // Created here so the toolbar, menu and popups built later all share this one action
        // instance.
        m_Conver2VMAction = new Convert2VMAction();
    }

    protected void initTables() {
        super.initTables();
        Utilities.setTableTitleString(m_mvpClients, TA_B2VClients);
        // This pane gets no model here; updateCurrentViewForSubConfigNodes installs a new one,
        // built for the selected client's OS, each time the category is opened.
        m_mvpNetworkInterfaces = new JVMultiViewPane();
        setTableProps(m_mvpNetworkInterfaces);
        m_networkRoutesTableModel = new HostRoutesTableModel();
        m_mvpNetworkRoutes = new JVMultiViewPane(m_networkRoutesTableModel);
        setTableProps(m_mvpNetworkRoutes);
        m_RAMTableModel = new RAMTableModel();
        m_mvpRAM = new JVMultiViewPane(m_RAMTableModel);
        setTableProps(m_mvpRAM);
        m_DiskTableModel = new DiskTableModel();
        m_mvpDisks = new JVMultiViewPane(m_DiskTableModel);
        setTableProps(m_mvpDisks);
        m_CPUTableModel = new CPUTableModel();
        m_mvpCPU = new JVMultiViewPane(m_CPUTableModel);
        setTableProps(m_mvpCPU);
        m_hostsToUseTableModel = new HostsToUseTableModel();
        m_mvpHostsToUse = new JVMultiViewPane(m_hostsToUseTableModel);
        setTableProps(m_mvpHostsToUse);
    }

    protected JToolBar createToolBar() {
        JToolBar jToolBar_ = super.createToolBar();
        Insets insets = new Insets(0, 0, 0, 0);
        // Created here if the constructor has not yet run, so the button always has an action to
        // bind to.
        if (m_Conver2VMAction == null) {
            m_Conver2VMAction = new Convert2VMAction();
        }
        m_btnConver2VMAction = BaseMgmt.createImageButton(URL_GF_ConvertToVM, m_Conver2VMAction, TT_Convert2VM);
        // Starts disabled; setMenuState enables it once bit 4 is set.
        m_btnConver2VMAction.setEnabled(false);
        jToolBar_.add(m_btnConver2VMAction);
        m_btnConver2VMAction.setMargin(insets);
        return jToolBar_;
    }

    protected JMenuBar createMenuBar() {
        super.createMenuBar();
        // Each pane gets its own array from a separate call, so every popup holds its own
        // separator instances; a Swing component can have only one parent.
        m_mvpNetworkInterfaces.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpNetworkRoutes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDisks.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpCPU.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpRAM.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpHostsToUse.setCustomPopupMenuObjects(configurePopupMenus());
        // Convert to VM goes at the end of the Action menu, after a separator.
        m_menuAction.add(new JPopupMenu.Separator());
        m_menuAction.add(m_Conver2VMAction);
        return menubar_;
    }

    protected Object[] configurePopupMenus() {
        // All seven slots are filled in this order: convert, separator, new, change, delete,
        // separator, export.
        Object [] anObject = new Object[7];
        int index = 0;
        anObject[index++] = m_Conver2VMAction;
        anObject[index++] = new JPopupMenu.Separator();
        anObject[index++] = m_newConfigAction;
        anObject[index++] = m_changeConfigAction;
        anObject[index++] = m_deleteAction;
        anObject[index++] = new JPopupMenu.Separator();
        anObject[index++] = m_exportAction;
        return anObject;
    }

    /**
     * Bit indexes are shared with shouldEnable and shouldEnableForTree: 1 refresh, 4 convert, 5
     * export, 7 new configuration, 8 change configuration, 9 delete. Unset bits disable the
     * action.
     */
    protected void setMenuState(BitSet bitSet) {
        m_refreshAction.setEnabled(bitSet.get(1));
        m_Conver2VMAction.setEnabled(bitSet.get(4));
        m_newConfigAction.setEnabled(bitSet.get(7));
        m_changeConfigAction.setEnabled(bitSet.get(8));
        m_deleteAction.setEnabled(bitSet.get(9));
        m_exportAction.setEnabled(bitSet.get(5));
    }

    protected BitSet shouldEnable() {
        // The 6 is only an initial size hint; BitSet grows on its own to hold bit 9.
        BitSet shouldEnable = new BitSet(6);
        JVTable jVTable = getCurrentPane().getTable();
        // Clients and configurations panes. Example: configs pane with rows, one type 2
        // configuration selected gives bits 5, then 4, 9 and 7, then no 8 because of the type,
        // then 9 is cleared, then 1, so refresh, convert, export and new are enabled.
        if (getCurrentPane() == m_mvpClients || getCurrentPane() == m_mvpConfigs) {
            if (jVTable.getRowCount() > 0) {
                shouldEnable.set(5);
            }
            if (jVTable.getSelectedRowCount() > 0) {
                shouldEnable.set(4);
                shouldEnable.set(9);
                shouldEnable.set(7);
                // Change is offered only on the configurations pane, never for a selected client
                // row, and never for types 2 or 5.
                if (getCurrentPane() != m_mvpClients && (getSelectedConfiguration() != null) && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5) {
                    shouldEnable.set(8);
                }
                if ((getSelectedConfiguration() != null) && getSelectedConfiguration().getType() == 2) {
                    // Delete stays off for a type 2 configuration even though it was set just
                    // above.
                    shouldEnable.clear(9);
                }
            } else {
                if (getCurrentPane() == m_mvpConfigs) {
                    // With no selection, a new configuration can still be made from the
                    // configurations pane, but not from the clients pane.
                    shouldEnable.set(7);
                }
            }
            shouldEnable.set(1);
        } else {
            // Detail panes: the category-list pane never gets export or refresh, while the
            // per-category panes do.
            if (getCurrentPane() != m_mvpConfigSubNodes && jVTable.getRowCount() > 0) {
                shouldEnable.set(5);
            }
            if (jVTable.getSelectedRowCount() > 0) {
                // Only change can be enabled by a selection here; convert, new and delete stay off
                // in every detail pane.
                if (getSelectedConfiguration() != null && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5) {
                    shouldEnable.set(8);
                }
            }
            if (getCurrentPane() != m_mvpConfigSubNodes) {
                shouldEnable.set(1);
            }
        }
        return shouldEnable;
    }

    protected BitSet shouldEnableForTree() {
        BitSet shouldEnable = new BitSet(6);
        // With no tree selection the empty set is returned, so every action, refresh included, is
        // disabled.
        if (tree.getLastSelectedPathComponent() == null) {
            return shouldEnable;
        }
        // The root node gets only refresh and, if the current table has rows, export.
        if (!((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).isRoot()) {
            int level = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getLevel();
            // Root is level 0, clients 1, configurations 2 and the detail nodes added by
            // addConfigDetailNodes 3, so new and delete are offered for clients and configurations
            // but not for detail nodes.
            if (level != 3 && level != 4) {
                shouldEnable.set(7);
                shouldEnable.set(9);
            }
            // Every non-root node that is not a Client (configurations and their detail nodes)
            // enables convert. Example: a level 3 detail node of a type 5 configuration gives bits
            // 4, 1 and maybe 5, but not 7, 8 or 9.
            if (!(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject() instanceof Client)) {
                if (getSelectedConfiguration() != null && getSelectedConfiguration().getType() != 2 && getSelectedConfiguration().getType() != 5) {
                    shouldEnable.set(8);
                }
                shouldEnable.set(4);
                if ((getSelectedConfiguration() != null) && getSelectedConfiguration().getType() == 2) {
                    shouldEnable.clear(9);
                }
            }
        }
        shouldEnable.set(1);
        if (getCurrentPane().getTable().getRowCount() > 0) {
            shouldEnable.set(5);
        }
        return shouldEnable;
    }

    protected JVTreePane constructTreePane() {
        // The renderer is created before the base tree pane is built and installed on its tree
        // right after.
        B2VClientsTreeCellRenderer b2VClientsTreeCellRenderer = new B2VClientsTreeCellRenderer();
        JVTreePane jVTreePane = super.constructTreePane();
        jVTreePane.getTree().setCellRenderer(b2VClientsTreeCellRenderer);
        // Renames the root node and titles the tree with the server name.
        root.setUserObject(TR_B2VClients);
        jVTreePane.setTreeTitleText(Util.format(TR_B2VClientsFor, argumentSupplier_.getServerName()));
        return jVTreePane;
    }

    protected void constructTreePopupMenu() {
        CommonPopupMenu treePopupMenu = new CommonPopupMenu();
        treePopupMenu.add(m_newConfigAction);
        treePopupMenu.add(new JPopupMenu.Separator());
        treePopupMenu.add(m_Conver2VMAction);
        treePopupMenu.add(new JPopupMenu.Separator());
        treePopupMenu.add(m_changeConfigAction);
        treePopupMenu.add(m_deleteAction);
        treePopupMenu.add(new JPopupMenu.Separator());
        treePopupMenu.add(m_refreshAction);
        // Attaches the popup to mouse events on the tree, so right-clicks on any node show these
        // actions.
        treePopupMenu.armMouse(tree);
    }

    protected void updateCurrentViewForSubConfigNodes(Object object) {
        // A configuration node shows the list of its detail categories, titled with its client and
        // configuration names.
        if (object instanceof Config) {
            m_configSubNodesTableModel.updateModel(s_winNodes);
            m_mvpConfigSubNodes.setTableTitleText(Util.format(TA_DetailInformationForB2VConfiguration, new String[] {((Config)object).getClientName(), ((Config)object).getName()}), true);
            splitPane.setRightComponent(m_mvpConfigSubNodes);
        } else {
            // Details are fetched once from the portal and shared by whichever category branch
            // below matches the node's label.
            Bmr bmr_ = m_bmrClientConfigurationPortal.getConfigDetails(getSelectedConfiguration());
            if (bmr_ == null) Debug.println("In valueChanged(): called getConfigDetaild() - null returned from portal");
            if (object.toString().equals(TR_NetworkInterfaces)) {
                // A new interfaces model is built each time from the selected client's OS and
                // installed before it is filled.
                m_networkInterfacesTableModel = new NetworkInterfaceTableModel(getSelectedClient().getOs());
                m_mvpNetworkInterfaces.getTable().setDataModel(m_networkInterfacesTableModel);
                m_networkInterfacesTableModel.updateModel(bmr_);
                splitPane.setRightComponent(m_mvpNetworkInterfaces);
                setTableTitleString();
            } else {
                if (object.toString().equals(TR_NetworkRoutes)) {
                    m_networkRoutesTableModel.updateModel(bmr_);
                    splitPane.setRightComponent(m_mvpNetworkRoutes);
                    // The routes title takes a fifth value, the default gateway of the first
                    // network in the details, or the None label when there are no networks or the
                    // first one is null.
                    String s_ = LB_None;
                    if (!bmr_.m_vNetwork.isEmpty()) {
                        Network network = (Network)bmr_.m_vNetwork.firstElement();
                        if (network != null) s_ = Utilities.getIPString(network.getDefaultGateway());
                    }
                    // Format arguments in order: row count, client host name, configuration name,
                    // selected row count and gateway text.
                    m_mvpNetworkRoutes.setTableTitleText(Util.format(TA_NetworkRoutesForBMRConfiguration, new Object [] {new Integer(m_mvpNetworkRoutes.getTable().getRowCount()), getSelectedClient().getHostName(), getSelectedConfiguration().getName(), new Integer(m_mvpNetworkRoutes.getTable().getSelectedRowCount()), s_}));
                } else {
                    if (object.toString().equals(TR_Disks)) {
                        m_DiskTableModel.updateModel(bmr_);
                        splitPane.setRightComponent(m_mvpDisks);
                        setTableTitleString();
                    } else {
                        if (object.toString().equals(TR_CPU)) {
                            m_CPUTableModel.updateModel(bmr_);
                            splitPane.setRightComponent(m_mvpCPU);
                            setTableTitleString();
                        } else {
                            if (object.toString().equals(TR_RAM)) {
                                m_RAMTableModel.updateModel(bmr_);
                                splitPane.setRightComponent(m_mvpRAM);
                                setTableTitleString();
                            } else {
                                // A label that matches no category leaves the right-hand pane as
                                // it was.
                                if (object.toString().equals(TR_Hosts)) {
                                    m_hostsToUseTableModel.updateModel(bmr_);
                                    splitPane.setRightComponent(m_mvpHostsToUse);
                                    setTableTitleString();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshConfigDetails(final Config config_) {
        // The refresh runs on a new thread, so the caller returns at once; concurrent calls are
        // ordered through the shared lock and flag.
        Thread refreshConfigDetailsThread = new Thread() {
            public void run() {
                // Holds the shared lock for the whole refresh. While flag is set, waits for a
                // notify before refreshing, then sets flag and wakes one waiter.
                synchronized(lock) {
                    while(flag) {
                        try {
                            lock.wait();
                        }catch(InterruptedException exc) {
                            Debug.println(8, "Interrupted exception:"+exc, true);
                        }
                    }
                    // Reloads this configuration's details through the portal, with the panel's
                    // adapter passed along.
                    m_bmrClientConfigurationPortal.refreshConfigDetails(config_, m_BMRClientConfigurationAdapter, false);
                    flag = true;
                    lock.notify();
                }
            }
        };
        refreshConfigDetailsThread.start();
    }

    protected void addConfigDetailNodes(Config config_) {
        // Walks each client under the root and each configuration under that client, and matches
        // on both configuration name and client name, since names alone can repeat across clients.
        for (int k=0; k<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount(); k++) {
            DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)treeModel.getChild(root, k);
            for (int configIndex=0; configIndex<clientNode.getChildCount(); configIndex++) {
                DefaultMutableTreeNode configNode = (DefaultMutableTreeNode)clientNode.getChildAt(configIndex);
                if (((Config)configNode.getUserObject()).getName().equals(config_.getName()) && ((Config)configNode.getUserObject()).getClientName().equals(config_.getClientName())) {
                    // Detail nodes are added only once; a configuration that already has children
                    // is left unchanged.
                    if (configNode.getChildCount() > 0) return;
                    for (int detailIndex=0; detailIndex<s_winNodes.length; detailIndex++) {
                        DefaultMutableTreeNode detailNode = new DefaultMutableTreeNode(s_winNodes[detailIndex]);
                        detailNode.setAllowsChildren(false);
                        // Inserted as leaves at their index in the sorted array, so the tree shows
                        // categories in the same order as the category table.
                        treeModel.insertNodeInto(detailNode, configNode, detailIndex);
                    }
                    // Stops at the first matching configuration node.
                    return;
                }
            }
        }
    }

    protected void showEditConfDialog(int rightClickRow) {
        Client client = getSelectedClient();
        Config config_ = getSelectedConfiguration();
        String s = Util.format(DG_ChangeConfiguration, new String[] {config_.getName(), config_.getClientName()});
        // Open dialogs are looked up by title plus server name, so each configuration on each
        // server has at most one edit dialog.
        EditConfigurationDialog editConfigurationDialog = EditConfigurationDialogManager.getEditConfigurationDialog(s + argumentSupplier_.getServerName());
        if (editConfigurationDialog != null) {
            // An open dialog is hidden and shown again to bring it forward, then moved to the
            // clicked row; one that is no longer displayable is left alone and no new dialog is
            // made.
            if (editConfigurationDialog.isDisplayable()) {
                getFrame().setCursor(waitCursor_);
                editConfigurationDialog.hide();
                editConfigurationDialog.show();
                editConfigurationDialog.setSelectedNode(rightClickRow);
                getFrame().setCursor(defaultCursor_);
            }
            return;
        }
        getFrame().setCursor(waitCursor_);
        // The clicked row is passed so the new dialog starts on that entry; the dialog is then
        // registered under the same key used for the lookup above.
        EditConfigurationDialog newEditDialog = new EditConfigurationDialog(argumentSupplier_, false, client, config_, rightClickRow, true);
        newEditDialog.setTitle(s);
        EditConfigurationDialogManager.addEditConfigurationDialog(s + argumentSupplier_.getServerName(), newEditDialog);
    }

    /**
     * Maps a detail category label to a fixed integer code; Hosts and any unknown label give 0.
     */
    protected int getSelectedSubConfigNodes(String s) {
        if (s.equals(TR_NetworkInterfaces)) {
            return 1;
        } else if (s.equals(TR_NetworkRoutes)) {
            return 4;
        } else if (s.equals(TR_Disks)) {
            return 2;
        } else if (s.equals(TR_RAM)) {
            return 8;
        } else if (s.equals(TR_CPU)) {
            return 7;
        } else {
            return 0;
        }
    }

    protected void setTableTitleString() {
        String s = "";
        // Assumes the right-hand component is always one of the multi-view panes.
        JVMultiViewPane multiViewPane = (JVMultiViewPane)splitPane.getRightComponent();
        if (multiViewPane == m_mvpClients) {
            Utilities.setTableTitleString(m_mvpClients, TA_B2VClients);
        }
        if (multiViewPane == m_mvpConfigs) {
            // The configurations title needs a selected client; without one the title is left
            // unchanged.
            if (getSelectedClient() == null) return;
            m_mvpConfigs.setTableTitleText(Util.format(TA_ConfigsForB2VClient, new Object [] {new Integer(m_mvpConfigs.getTable().getRowCount()), getSelectedClient().getHostName(), new Integer(m_mvpConfigs.getTable().getSelectedRowCount())}));
        } else {
            // Detail titles need both a selected client and a configuration, because the host name
            // and configuration name are format arguments.
            if ((getSelectedClient() == null) || (getSelectedConfiguration() == null)) return;
            if (multiViewPane == m_mvpNetworkInterfaces) {
                s = TA_NetworkInterfacesForBMRConfiguration;;
            } else if (multiViewPane == m_mvpNetworkRoutes) {
                s = TA_NetworkRoutesForBMRConfiguration;;
            } else if (multiViewPane == m_mvpDisks) {
                s = TA_DisksForB2VConfiguration;;
            } else if (multiViewPane == m_mvpCPU) {
                s = TA_CPUForB2VConfiguration;;
            } else if (multiViewPane == m_mvpRAM) {
                s = TA_RAMForB2VConfiguration;;
            } else if (multiViewPane == m_mvpHostsToUse) {
                s = TA_HostsForBMRConfiguration;;
            }
            // Arguments in order: row count, client host name, configuration name, selected row
            // count; the routes pattern is used here without the gateway value that
            // updateCurrentViewForSubConfigNodes supplies.
            multiViewPane.setTableTitleText(Util.format(s, new Object [] {new Integer(multiViewPane.getTable().getRowCount()), getSelectedClient().getHostName(), getSelectedConfiguration().getName(), new Integer(multiViewPane.getTable().getSelectedRowCount())}));
        }
    }

    class B2VClientsTreeCellRenderer extends ClientsBasePanel.ClientTreeCellRenderer {
        ImageIcon  DiskIcon;
        ImageIcon  ramIcon;
        ImageIcon  networkItfIcon;
        ImageIcon  networkRoutesIcon;
        ImageIcon  cpuIcon;
        ImageIcon  hostsToUseIcon;

        /**
         * All icons are loaded once here and reused for every cell drawn.
         */
        public B2VClientsTreeCellRenderer() {
            super();
            rootIcon = new ImageIcon(URL_GF_B2VClients);
            DiskIcon = new ImageIcon(URL_GF_Disk);
            ramIcon = new ImageIcon(URL_GF_RAM) ;
            networkItfIcon = new ImageIcon(URL_GF_NetworkInterfaces);
            networkRoutesIcon = new ImageIcon(URL_GF_NetworkRoutes);
            cpuIcon = new ImageIcon(URL_GF_CPU);
            hostsToUseIcon = new ImageIcon(URL_GF_HostsToUse);
        }

        public Component getTreeCellRendererComponent(JTree jTree, Object object, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component component = super.getTreeCellRendererComponent(jTree, object, selected, expanded, leaf, row, hasFocus);
            // Root tooltip names the server; configuration nodes name the configuration and,
            // through the parent node, its client.
            if (((DefaultMutableTreeNode)object).isRoot()) {
                setToolTipText(Util.format(LocalizedConstants.TT_AllB2VClientsFor, argumentSupplier_.getServerName()));
            } else if (((DefaultMutableTreeNode)object).getUserObject() instanceof Config) {
                setToolTipText(Util.format(LocalizedConstants.TT_B2VConfigurationForClient, new String [] {object.toString(), ((DefaultMutableTreeNode)object).getParent().toString()}));
            }
            return component;
        }

        /**
         * Picks the icon by matching the node label; a label that matches none keeps the icon set
         * by the superclass.
         */
        protected void setConfigSubNodesIcon (Object object) {
            if (object.toString().equals(LocalizedConstants.TR_Disks)) setIcon(DiskIcon);
            else if (object.toString().equals(LocalizedConstants.TR_NetworkInterfaces)) setIcon(networkItfIcon);
            else if (object.toString().equals(LocalizedConstants.TR_NetworkRoutes)) setIcon(networkRoutesIcon);
            else if (object.toString().equals(LocalizedConstants.TR_RAM)) setIcon(ramIcon);
            else if (object.toString().equals(LocalizedConstants.TR_CPU)) setIcon(cpuIcon);
            else if (object.toString().equals(LocalizedConstants.TR_Hosts)) setIcon(hostsToUseIcon);
            // Every detail node gets its own label as the tooltip.
            setToolTipText(object.toString());
        }
    }

    class Convert2VMAction extends BMRBasePanel.BMRBasePanelAction {
        public Convert2VMAction() {
            super(LocalizedConstants.Convert_TO_VM_Configuration, new ImageIcon(LocalizedConstants.URL_GF_ConvertToVM));
            // Starts disabled; setMenuState turns it on through bit 4.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent actionEvent) {
            // The lookups and the wizard run on a worker thread, so the slow portal calls do not
            // block the Swing event thread.
            SwingWorker worker = new SwingWorker() {
                public Object construct() {
                    // The try/finally resets the wait cursor on every exit, including the early
                    // return when no configuration is found.
                    setWaitCursor(true);
                    try {
                    Client client = getSelectedClient();
                    Config config = getSelectedConfiguration();
                    if (config == null) {
                        // poll the portal until the client's configurations are available
                        Config[] configs = m_bmrClientConfigurationPortal.getClientConfigurations(client.getHostName());
                        // Keeps asking the portal until it returns a non-null array.
                        while (configs == null) {
                            configs = m_bmrClientConfigurationPortal.getClientConfigurations(client.getHostName());
                        }
                        // With no configuration selected, the last configuration of type 2 in the
                        // client's list is used; if there is none, nothing is converted.
                        for (int index = 0; index < configs.length; index++) {
                            if (configs[index].getType() == 2) config=configs[index];
                        }
                        if (config == null) return null;
                    }
                    VsphereRestoreWizardInfo wizardInfo = new VsphereRestoreWizardInfo();
                    wizardInfo.setUIArgs(argumentSupplier_);
                    Bmr bmr = null;
                    // Reads cached details first; on a miss it asks the portal to refresh, then
                    // keeps reading until the details arrive.
                    bmr = m_bmrClientConfigurationPortal.getConfigDetails(config);
                    if (bmr == null) {
                        m_bmrClientConfigurationPortal.refreshConfigDetails(config, m_BMRClientConfigurationAdapter, false);
                        bmr = m_bmrClientConfigurationPortal.getConfigDetails(config) ;
                        while (bmr == null) {
                            bmr = m_bmrClientConfigurationPortal.getConfigDetails(config);
                        }
                    }
                    // Each Windows disk found in the details is checked; only disks that are not
                    // restricted, have a non-zero bytes-per-sector value and a non-blank location
                    // become destinations.
                    Vector winVolumes = VolFind.getWindowsDisks(bmr.m_vWindowsDisk);
                    SelectedBMRConfigurations selectedConfigurations = new SelectedBMRConfigurations();
                    List storageDestinationNames = new ArrayList();
                    List systemAndBootDisks = new ArrayList();
                    for (Iterator iterator = winVolumes.iterator(); iterator.hasNext();) {
                        WindowsDisk winDisk = (WindowsDisk)iterator.next();
                        if (!winDisk.getRestricted() && (winDisk.getBytesPerSector() != 0) && !(winDisk.getLocation() == null) && !(winDisk.getLocation().trim().length() == 0)) {
                            // Each label is client name, disk name, disk size and used space,
                            // joined by " : ". Example: client alpha and disk Disk0 give "alpha :
                            // Disk0 : size : used", with both sizes written by SizeInUnits.
                            StringBuffer sb = new StringBuffer();
                            sb.append(config.getClientName());
                            sb.append(" : ");
                            sb.append(winDisk.getName());
                            sb.append(" : ");
                            sb.append(new SizeInUnits(winDisk.getLength()).toString());
                            sb.append(" : ");
                            // A system or boot disk also goes into the second list, with the same
                            // prefix but with system used space in the last field instead of used
                            // space from the file systems.
                            if(VolFind.isSystemORBootDisk(bmr, winDisk)) {
                                String tempString = sb.toString();
                                systemAndBootDisks.add(tempString + new SizeInUnits(VolCalculations.getWindowsDiskSystemUsedSpace(bmr, winDisk)).toString());
                            }
                            sb.append(new SizeInUnits(VolCalculations.getWindowsDiskUsedSpaceFromFS(bmr, winDisk)));
                            storageDestinationNames.add(sb.toString());
                        }
                    }
                    // The wizard gets the selected client's host name with the chosen
                    // configuration's name and both disk lists.
                    selectedConfigurations.setSelectedClient(getSelectedClient().getHostName());
                    selectedConfigurations.setSelectedConfiguration(config.getName());
                    selectedConfigurations.setStorageDestinationNames(storageDestinationNames);
                    selectedConfigurations.setSystemAndBootDisks(systemAndBootDisks);
                    wizardInfo.bmrConfig = selectedConfigurations;
                    // The success flag is reset before the wizard starts.
                    wizardInfo.setRestoreFiredSuccessfully(false);
                    VsphereRestoreWizard vsphereRestoreWizard = new VsphereRestoreWizard(wizardInfo);
                    wizardInfo.setWizard(vsphereRestoreWizard);
                    vsphereRestoreWizard.setLocationRelativeTo(argumentSupplier_.getFrame());
                    vsphereRestoreWizard.startChildOperation();
                    wizardInfo.isRestoreFiredSuccessfully();
                    return null;
                    } finally {
                        setWaitCursor(false);
                    }
                }
            };
            worker.start();
        }
    }
    
    @Override
    protected Client[] getClients(Client[] allClients) {
        Vector<Client> vClients = new Vector<Client>();
        for(Client cl : allClients) {
            if(cl.isB2VClient()) {
                vClients.add(cl);
            }
        }
        Client clients[] = new Client[vClients.size()];
        vClients.copyInto(clients);
        return clients;
    }
    
    @Override
    protected void prepareNewConfiguration() {
        Client client = getSelectedClient();
        Config config_ = getSelectedConfiguration();
        // Without a selected client there is nothing to create a configuration for. The selected
        // configuration may be null and is passed on as it is.
        if (client == null) return;

        String s = Util.format(DG_NewConfigurationForB2vClient, client.getHostName());
        // Dialogs are reused by title plus server name; a reused dialog is given the current
        // configuration and brought forward by hiding and showing it.
        NewConfigurationDialog newConfigurationDialog = NewConfigurationDialogManager.getNewConfigurationDialog(s + argumentSupplier_.getServerName());
        if (newConfigurationDialog != null) {
            newConfigurationDialog.setSelectedConfiguration(config_);
            newConfigurationDialog.hide();
            newConfigurationDialog.show();
            return;
        }
        getFrame().setCursor(waitCursor_);
        // The new dialog is shown and brought to the front before it is registered under the same
        // key, and the cursor goes back to default after.
        NewConfigurationDialog newDialog = new NewConfigurationDialog(argumentSupplier_, false, client, config_, true);
        newDialog.setTitle(s);
        newDialog.setLocationRelativeTo(getFrame());
        newDialog.setVisible(true);
        newDialog.toFront();
        NewConfigurationDialogManager.addNewConfigurationDialog(s + argumentSupplier_.getServerName(), newDialog);
        getFrame().setCursor(defaultCursor_);
    }

    /**
     * Inserts the node at index k only for configuration types 7, 2 and 5 and returns the next
     * free index. Example: k = 3 with a type 2 node inserts at 3 and returns 4; a type 1 node is
     * skipped and 3 is returned.
     */
    protected int addConfigurationsInTree(DefaultMutableTreeNode configNode, DefaultMutableTreeNode parentNode, int k) {
        if (((Config)configNode.getUserObject()).getType() == 7 || ((Config)configNode.getUserObject()).getType() == 2 || ((Config)configNode.getUserObject()).getType() == 5) {
            treeModel.insertNodeInto(configNode, parentNode, k++);
        }
        return k;
    }

    protected void addConfigurationsInTable(Config [] configs) {
        // The table gets the same three configuration types as the tree, in their input order.
        Vector vector = new Vector();
        for (int k=0; k<configs.length; k++) {
            if (configs[k].getType() == 2 || configs[k].getType() == 7 || configs[k].getType() == 5) {
                vector.add(configs[k]);
            }
        }
        m_clientConfigTableModel.updateModel(vector.toArray());
    }

}
