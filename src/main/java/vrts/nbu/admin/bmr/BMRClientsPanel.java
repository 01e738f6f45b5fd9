package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.Network;

/**
 * This panel is responsible for displaying the Client-specific configuration
 * information (in the BMR tab)
 */

public class BMRClientsPanel extends ClientsBasePanel {

    private JVMultiViewPane m_mvpNetworkInterfaces;
    private JVMultiViewPane m_mvpNetworkRoutes;
    private JVMultiViewPane m_mvpVolumes;
    private JVMultiViewPane m_mvpHostsToUse;
    private JVMultiViewPane m_mvpDrivers;
    private JVMultiViewPane m_mvpDevices;
    private CommonSplitterPane m_cspDevicesAndDrivers;

    private NetworkInterfaceTableModel m_networkInterfacesTableModel;
    private HostRoutesTableModel m_networkRoutesTableModel;
    private VolumeTableModel m_volumeTableModel;
    private HostsToUseTableModel m_hostsToUseTableModel;
    private DriverPackagesTableModel m_driversTableModel;
    private ClientViewDevicesTableModel m_devicesTableModel;

    /**
     * Config nodes that go with Windows client operating systems
     */
    private static String[] s_winNodes = {
            TR_DevicesAndDrivers, TR_Hosts, TR_NetworkInterfaces, TR_NetworkRoutes, TR_Volumes};
    /**
     * Config nodes that go with Unix client operating systems
     */
    private static final String[] s_unixNodes = {TR_Hosts, TR_NetworkInterfaces, TR_NetworkRoutes, TR_Volumes};

    static {
        // Sorting fixes the order of the sub-nodes in both the tree and the sub-node table.
        // addConfigDetailNodes inserts them at index z in this sorted order, so the tree order
        // follows the comparator, not the order written above.
        Arrays.sort(s_winNodes, new StringComparator());
        // Both arrays are sorted once, at class load, and are then shared by every panel instance.
        Arrays.sort(s_unixNodes, new StringComparator());
    }

// -----------------------------------------------------------------------------
    /**
     * @param argumentSupplier  supplier of the server arguments
     * @param container         the owning UI object
     */
    public BMRClientsPanel
        (UIArgumentSupplier argumentSupplier, UIObject container) {
        super(argumentSupplier, container);
        debugHeader_ = "bmr.BMRClientsPanel->";
    }

// -----------------------------------------------------------------------------
    /**
     * Initialize tables
     */
    protected void initTables() {
        super.initTables();

        // setting the titles
        Utilities.setTableTitleString(m_mvpClients, TA_BMRClients);

        // create panes
        m_mvpNetworkInterfaces = new JVMultiViewPane();
        // This pane gets no model here. Its NetworkInterfaceTableModel depends on the client OS,
        // so it is created and attached in updateCurrentViewForSubConfigNodes, and
        // m_networkInterfacesTableModel stays null until then.
        setTableProps(m_mvpNetworkInterfaces);

        m_networkRoutesTableModel = new HostRoutesTableModel();
        m_mvpNetworkRoutes = new JVMultiViewPane(m_networkRoutesTableModel);
        setTableProps(m_mvpNetworkRoutes);

        m_driversTableModel = new DriverPackagesTableModel();
        m_mvpDrivers = new JVMultiViewPane(m_driversTableModel);
        setTableProps(m_mvpDrivers);

        m_devicesTableModel = new ClientViewDevicesTableModel();
        m_mvpDevices = new JVMultiViewPane(m_devicesTableModel);
        setTableProps(m_mvpDevices);

        try {
            // If the splitter cannot be created, the stack trace is printed and
            // m_cspDevicesAndDrivers stays null.
            m_cspDevicesAndDrivers = CommonSplitterPane.getInstance(
                1, false);
            // The divider sits 280 pixels in, giving the devices table (top) the larger share by
            // default.
            m_cspDevicesAndDrivers.setDividerLocation(280);
            m_cspDevicesAndDrivers.setTopComponent(m_mvpDevices);
            m_cspDevicesAndDrivers.setBottomComponent(m_mvpDrivers);
        } catch (Exception e) {
            e.printStackTrace();
        }

        m_volumeTableModel = new VolumeTableModel();
        m_mvpVolumes = new JVMultiViewPane(m_volumeTableModel);
        setTableProps(m_mvpVolumes);
        // Alignment is applied after the pane is built with its model, because the renderer is set
        // per column of m_volumeTableModel.
        Utilities.setColumnRendererRightAlign(m_mvpVolumes, m_volumeTableModel);

        m_hostsToUseTableModel = new HostsToUseTableModel();
        m_mvpHostsToUse = new JVMultiViewPane(m_hostsToUseTableModel);
        setTableProps(m_mvpHostsToUse);
    }

// -----------------------------------------------------------------------------
    /**
     * Returns the currently displayed pane.
     */
    protected JVMultiViewPane getCurrentPane() {
        // The devices/drivers splitter is not a JVMultiViewPane, so one of its two tables is
        // picked. Drivers wins only when it or its table has focus. Otherwise devices is returned.
        if (splitPane.getRightComponent() == m_cspDevicesAndDrivers) {
            if (m_mvpDrivers.hasFocus() || m_mvpDrivers.getTable().hasFocus()) {
                return m_mvpDrivers;
            } else {
                return m_mvpDevices;
            }
        } else {
            // Every other right-hand component is assumed to be a JVMultiViewPane.
            return (JVMultiViewPane) splitPane.getRightComponent();
        }
    }

// -----------------------------------------------------------------------------
    /**
     * Creates the menu bar for this panel.
     *
     * @return The menu bar that was created.
     */
    protected JMenuBar createMenuBar() {
        super.createMenuBar();

        /* Attach the popup menu the tables */
        m_mvpNetworkInterfaces.setCustomPopupMenuObjects(configurePopupMenus());
        // Each pane gets its own array from a fresh configurePopupMenus call. This means each gets
        // its own JPopupMenu.Separator instances, since one Swing component can have only one
        // parent.
        m_mvpNetworkRoutes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpVolumes.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpHostsToUse.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDrivers.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpDevices.setCustomPopupMenuObjects(configurePopupMenus());

        return menubar_;
    }

// -----------------------------------------------------------------------------
    /**
     * Defines the items of the popup menus used in the tree and the table.
     *
     * @return The menu items
     */
    protected Object[] configurePopupMenus() {
        // The size must equal the number of entries filled below. Adding an item without raising
        // it throws ArrayIndexOutOfBoundsException.
        Object[] objects = new Object[8];

        int idx = 0;
        objects[idx++] = m_prepareToRestoreAction;
        objects[idx++] = m_prepareToDiscoverAction;
        objects[idx++] = new JPopupMenu.Separator();
        objects[idx++] = m_newConfigAction;
        objects[idx++] = m_changeConfigAction;
        objects[idx++] = m_deleteAction;
        objects[idx++] = new JPopupMenu.Separator();
        objects[idx++] = m_exportAction;

        return objects;
    }

// -----------------------------------------------------------------------------
    /**
     * Sets the enabled state of the menu items.
     *
     * @param mask
     *            A bit mask indicating which menu items should be enabled.
     */
    protected void setMenuState(java.util.BitSet mask) {
        // Bit positions used here: 1 refresh, 4 prepare to restore, 5 export, 6 prepare to
        // discover, 7 new config, 8 change config, 9 delete. Bits 0, 2 and 3 are not read.
        // shouldEnable and shouldEnableForTree must set the same positions.
        m_refreshAction.setEnabled(mask.get(1));
        m_prepareToRestoreAction.setEnabled(mask.get(4));
        m_prepareToDiscoverAction.setEnabled(mask.get(6));
        m_newConfigAction.setEnabled(mask.get(7));
        m_changeConfigAction.setEnabled(mask.get(8));
        m_deleteAction.setEnabled(mask.get(9));
        m_exportAction.setEnabled(mask.get(5));
    }

// -----------------------------------------------------------------------------
    /**
     * Analyzes which menu items should be enabled, returns a bit set with
     * enabled items
     * 
     * @return      the enabled items
     */
    protected BitSet shouldEnable() {
        // 7 is only an initial size hint. The BitSet grows as needed to hold bits 8 and 9.
        BitSet flags = new BitSet(7);
        JVTable t = getCurrentPane().getTable();

        // The clients and configs tables share the action rules. All other panes fall to the else
        // branch.
        if (getCurrentPane() == m_mvpClients || getCurrentPane() == m_mvpConfigs) {
            if (t.getRowCount() > 0) {
                //export
                flags.set(5);
            }

            // Any selected row turns on restore, delete, new config and discover, on either the
            // clients or the configs table.
            if (t.getSelectedRowCount() > 0) {
                //restore, delete, new config, prepare for discovery
                flags.set(4);
                flags.set(9);
                flags.set(7);
                flags.set(6);

                // Change config is offered only on the configs table, and never for configuration
                // types 2 or 5.
                if (getCurrentPane() != m_mvpClients
                    && getSelectedConfiguration() != null
                    && getSelectedConfiguration().getType() != 2
                    && getSelectedConfiguration().getType() != 5) {
					//change config
                    flags.set(8);
                }

                //can't delete a template config
                if (getSelectedConfiguration() != null && getSelectedConfiguration().getType() == 2) {
                    // This must come after flags.set(9) above, so type 2 loses delete even though
                    // a row is selected.
                    flags.clear(9);
                }
            } else if (getCurrentPane() == m_mvpConfigs) {
                //new config
                flags.set(7);
            }

            //refresh
            flags.set(1);
        } else { //config sub nodes and detail panes
            // The sub-node list table never offers export, even when it has rows.
            if (getCurrentPane() != m_mvpConfigSubNodes && t.getRowCount() > 0) {
                flags.set(5);
            }

            // On detail panes, change config needs a selected row and a configuration whose type
            // is neither 2 nor 5.
            if (t.getSelectedRowCount() > 0 && getSelectedConfiguration() != null
                && getSelectedConfiguration().getType() != 2
                && getSelectedConfiguration().getType() != 5) {
                flags.set(8);
            }
        }

        //refresh
        if (getCurrentPane() != m_mvpConfigSubNodes) {
            // Refresh stays off only while the sub-node list table is shown. For the clients and
            // configs tables it was already set above.
            flags.set(1);
        }

        return flags;
    }

// -----------------------------------------------------------------------------
    /**
     * Analyzes which menu items should be enabled, returns a bit set with
     * enabled items based on the selected node from the tree
     *
     * @return      the enabled items
     */
    protected BitSet shouldEnableForTree() {
        BitSet flags = new BitSet(7);

        Object obj = tree.getLastSelectedPathComponent();

        // With no tree selection the empty set is returned, so every action, refresh included, is
        // disabled.
        if (obj == null) {
            return flags;
        }

        if (!((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).isRoot()) {
            // Depth counts from the root at 0: clients at 1, configs at 2, the config detail nodes
            // added by addConfigDetailNodes at 3.
            int level =
                ((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getLevel();
            // Detail nodes at depth 3 or 4 get none of restore, new config, delete or discover.
            if (level != 3 && level != 4) {
                flags.set(4);
                flags.set(7);
                flags.set(9);
                flags.set(6);
            }

            // Change and delete rules apply to config and detail nodes, not to client nodes.
            if (!(((DefaultMutableTreeNode) tree.getLastSelectedPathComponent()).getUserObject() instanceof Client)) {
                if (getSelectedConfiguration() != null
                    && getSelectedConfiguration().getType() != 2
                    && getSelectedConfiguration().getType() != 5) {
                    flags.set(8);
                }

                //can't delete a template config
                if (getSelectedConfiguration() != null && getSelectedConfiguration().getType() == 2) {
                    // Clearing after the set at 282 keeps delete off for type 2.
                    flags.clear(9);
                }
            }
        }

        //refresh
        flags.set(1);
        // Export depends on the rows of whichever table is currently shown, not on the tree node.
        if (getCurrentPane().getTable().getRowCount() > 0) {
            flags.set(5);
        }

        return flags;
    }

// ----------------------------------------------------------------------------
    /**
     * Construct the tree pane and tree.
     *
     * @return A JVTreePane instance
     */
    protected JVTreePane constructTreePane() {
        BMRClientsTreeCellRenderer dtcr = new BMRClientsTreeCellRenderer();
        JVTreePane jvtp = super.constructTreePane();

        jvtp.getTree().setCellRenderer(dtcr);
        // The root's label is replaced after the base tree pane is built.
        root.setUserObject(TR_BMRClients);
        jvtp.setTreeTitleText(Util.format(TR_BareMetalRestoreClientsFor, argumentSupplier_.getServerName()));
        return jvtp;
    }

// ----------------------------------------------------------------------------
    /**
     * Creates the tree popup menu.
     */
    protected void constructTreePopupMenu() {
        // The tree popup has refresh but no export, unlike the table popup from
        // configurePopupMenus. armMouse ties it to the tree, so no field keeps it.
        CommonPopupMenu popup_ = new CommonPopupMenu();

        popup_.add(m_prepareToRestoreAction);
        popup_.add(m_prepareToDiscoverAction);
        popup_.add(new JPopupMenu.Separator());
        popup_.add(m_newConfigAction);
        popup_.add(m_changeConfigAction);
        popup_.add(m_deleteAction);
        popup_.add(new JPopupMenu.Separator());
        popup_.add(m_refreshAction);

        popup_.armMouse(tree);
    }

// ----------------------------------------------------------------------------
    /**
     * Updates the current view when we are updating configuration nodes
     *
     * @param selectedNode  Selected node from tree
     *
     * @return void
     */
    protected void updateCurrentViewForSubConfigNodes(Object selectedNode) {
        // A Config selection shows the list of its sub-nodes. Any other selection is a sub-node
        // label and shows that detail table.
        if (selectedNode instanceof Config) {
            // If it is a Windows client, update the configSubNodesTable with Windows specific nodes
            if (((Client) ((DefaultMutableTreeNode)
                ((DefaultMutableTreeNode) this.tree.getLastSelectedPathComponent()).getParent())
                .getUserObject()).getOs() == 1) {
                m_configSubNodesTableModel.updateModel(s_winNodes);
            } else { // If it is a Unix client - update the configSubNodesTable with Unix specific nodes
                m_configSubNodesTableModel.updateModel(s_unixNodes);
            }

            // setting the titles
            m_mvpConfigSubNodes.setTableTitleText(Util.format(
                TA_DetailInformationForConfiguration,
                new String[] { ((Config) selectedNode).getClientName(),
                ((Config) selectedNode).getName() }), true);
            // Add m_mvpConfigSubNodes in Splitpane
            this.splitPane.setRightComponent(m_mvpConfigSubNodes);
        } else {
            // The details are fetched again from the portal on every sub-node selection.
            Bmr config = this.m_bmrClientConfigurationPortal.getConfigDetails(
                getSelectedConfiguration());
            // A null result is only logged here. The branches below still pass config on.
            if (config == null) {
                Debug.println("In valueChanged(): called getConfigDetaild() - null returned from portal");
            }
            if ((selectedNode.toString()).equals(TR_NetworkInterfaces)) {
                // A new model is built on every selection, because its columns depend on the
                // client OS.
                m_networkInterfacesTableModel
                    = new NetworkInterfaceTableModel(getSelectedClient().getOs());
                m_mvpNetworkInterfaces.getTable().setDataModel(
                    m_networkInterfacesTableModel);
                m_networkInterfacesTableModel.updateModel(config);
                this.splitPane.setRightComponent(m_mvpNetworkInterfaces);
                setTableTitleString();
            } else if ((selectedNode.toString()).equals(TR_NetworkRoutes)) {
                Network net = null;
                // The title shows LB_None as the gateway unless the configuration has at least one
                // network. In that case the first network's default gateway is used.
                String gw = LB_None;
                // The model is updated before the title is built, so the row count in the title
                // reflects the new data. The title arguments are row count, host, config name,
                // selected count and gateway.
                m_networkRoutesTableModel.updateModel(config);
                if (!config.m_vNetwork.isEmpty()) {
                    net = (Network) config.m_vNetwork.firstElement();
                }
                if (net != null) {
                    gw = Utilities.getIPString(net.getDefaultGateway());
                }

                /*
                 * Set the table title string too (changed on selection).
                 */
                m_mvpNetworkRoutes.setTableTitleText(Util.format(
                    TA_NetworkRoutesForBMRConfiguration,

                    new Object[] {
                    new Integer(m_mvpNetworkRoutes.getTable().getRowCount()),

                    getSelectedClient().getHostName(),
					getSelectedConfiguration().getName(),
                    new Integer(m_mvpNetworkRoutes.getTable().getSelectedRowCount()), 

                    gw }));
                this.splitPane.setRightComponent(m_mvpNetworkRoutes);
            } else if ((selectedNode.toString()).equals(TR_Volumes)) {
                m_volumeTableModel.updateModel(config, getSelectedClient().getOs());
                this.splitPane.setRightComponent(m_mvpVolumes);
                setTableTitleString();
            } else if ((selectedNode.toString()).equals(TR_Hosts)) {
                m_hostsToUseTableModel.updateModel(config);
                this.splitPane.setRightComponent(m_mvpHostsToUse);
                setTableTitleString();
            } else if ((selectedNode.toString()).equals(TR_DevicesAndDrivers)) {
                m_driversTableModel.updateModel(config);
                m_devicesTableModel.updateModel(config);
                // The splitter holds two tables. setTableTitleString handles it separately and
                // titles both.
                this.splitPane.setRightComponent(m_cspDevicesAndDrivers);
                setTableTitleString();
            } // end if
        } // end if
    }

// ----------------------------------------------------------------------------
    /**
     * Add BMR config details nodes to the tree
     *
     * @param config    Selected Config object
     *
     * @return  void
     */
    protected void addConfigDetailNodes(Config config) {
        DefaultMutableTreeNode clientNode = null;
        DefaultMutableTreeNode configNode = null;
        DefaultMutableTreeNode tmpConfigNode = null;

        // This is a linear search over every client and config. The first config whose name and
        // client name both match gets the detail nodes.
        for (int i = 0; i < ((DefaultMutableTreeNode) treeModel.getRoot()).getChildCount(); ++i) {
            clientNode = (DefaultMutableTreeNode) treeModel.getChild(root, i);
            for (int j = 0; j < clientNode.getChildCount(); ++j) {
                tmpConfigNode = (DefaultMutableTreeNode) clientNode.getChildAt(j);
                if (((Config) tmpConfigNode.getUserObject()).getName().equals(config.getName())
                    && ((Config) tmpConfigNode.getUserObject()).getClientName().equals(config.getClientName())) {
                    configNode = tmpConfigNode;

                    // If this config node is already loaded (has child nodes), return.
                    if (configNode.getChildCount() > 0) {
                        return;
                    }

                    // If it is a Windows client, add Windows specific nodes under the config node
                    if (((Client) clientNode.getUserObject()).getOs() == 1) {
                        for (int z = 0; z < s_winNodes.length; ++z) {
                            DefaultMutableTreeNode newNode =
                                new DefaultMutableTreeNode(s_winNodes[z]);
                            newNode.setAllowsChildren(false);
                            // Inserting through treeModel fires the insertion events that let the
                            // tree display the new nodes.
                            treeModel.insertNodeInto(newNode, configNode, z);
                        } // end for
                    } else { // If it is a Unix client, add Unix specific nodes under this config node
                        for (int z = 0; z < s_unixNodes.length; ++z) {
                            DefaultMutableTreeNode newNode =
                                new DefaultMutableTreeNode(s_unixNodes[z]);
                            newNode.setAllowsChildren(false);
                            treeModel.insertNodeInto(newNode, configNode, z);
                        } // end for
                    } // end if
                    /*
                     * Return from here, no more adding/searching.
                     */
                    return;
                } // end if
            } // end for
        } // end for
    }

// ----------------------------------------------------------------------------
    /**
     * Set table title string for active MultiViewPane for this panel.
     * Assumes that the selections have been set correctly, so that
     * selected client/config can be found in those panes, and also in the tree
     *
     * @return      void
     */
    protected void setTableTitleString() {
        // The devices/drivers splitter is not a JVMultiViewPane, so it is handled in the else-if
        // below.
        if (this.splitPane.getRightComponent() instanceof JVMultiViewPane) {
            // get the pane currently shown on the right
            JVMultiViewPane pane = (JVMultiViewPane)
                this.splitPane.getRightComponent();

            if (pane == m_mvpClients) {
                Utilities.setTableTitleString(m_mvpClients, TA_BMRClients);
            } else {
                Client client = getSelectedClient();

                // if this table showing configurations, configuration is not involved
                if (pane == m_mvpConfigs) {
                    // Without a selected client the configs title is left unchanged.
                    if (client == null) {
                        return;
                    }

                    m_mvpConfigs.setTableTitleText(Util.format(
                        TA_ConfigsForBMRClient,

                        new Object[] {
                        new Integer(m_mvpConfigs.getTable().getRowCount()),

                        getSelectedClient().getHostName(),
                        new Integer(m_mvpConfigs.getTable().getSelectedRowCount()) }));
                } else {
                    // this table is showing sub-info for a configuration
                    Config config = getSelectedConfiguration();

                    // Both a client and a configuration are needed to title a detail pane.
                    // Otherwise the current title stays.
                    if (client == null || config == null) {
                        return;
                    }

                    String format = null;
                    if (pane == m_mvpNetworkInterfaces) {
                        format = TA_NetworkInterfacesForBMRConfiguration;
                    } else if (pane == m_mvpNetworkRoutes) {
                        format = TA_NetworkRoutesForBMRConfiguration;
                    } else if (pane == m_mvpHostsToUse) {
                        format = TA_HostsForBMRConfiguration;
                    } else if (pane == m_mvpVolumes) {
                        format = TA_VolumesForBMRConfiguration;
                    } else if (pane == m_mvpDrivers) {
                        format = TA_DriverPackagesForBMRConfiguration;
                    }

                    // The arguments are, in order: row count, host name, config name, selected row
                    // count.
                    pane.setTableTitleText(Util.format(format,

                        new Object[] {
                        new Integer(pane.getTable().getRowCount()), client.getHostName(),
                        config.getName(),
                        new Integer(pane.getTable().getSelectedRowCount()) }));
                } // end if
            } // end if
        } else if (this.splitPane.getRightComponent() == m_cspDevicesAndDrivers) {
            Client client = getSelectedClient();

            // this table is showing sub-info for a configuration
            Config config = getSelectedConfiguration();

            m_mvpDrivers.setTableTitleText(Util.format(TA_DriverPackagesForBMRConfiguration,
                new Object[] {
                new Integer(m_mvpDrivers.getTable().getRowCount()),

                client.getHostName(),
                config.getName(),
                new Integer(m_mvpDrivers.getTable().getSelectedRowCount()) }));

            m_mvpDevices.setTableTitleText(Util.format(TA_DevicesForBMRConfiguration,
                new Object[] {
                new Integer(m_mvpDevices.getTable().getRowCount()),

                client.getHostName(),
                config.getName(),
                new Integer(m_mvpDevices.getTable().getSelectedRowCount()) }));
        } // end if
    }

// -----------------------------------------------------------------------------
    /**
     * Displays the change configuration dialog for the currently selected
     * client and config.
     *
     * @param      nodeIndex
     *             Which tab should get initial focus
     *
     * @return      void
     */
    protected void showEditConfDialog(int nodeIndex) {
        // Get currently selected client and configuration
        Client client = getSelectedClient();
        Config config = getSelectedConfiguration();
        // The server name is appended to the key, so the same configuration on different servers
        // gets separate dialogs.
        String windowName = Util.format(DG_ChangeConfiguration, new String[]{config.getName(), config.getClientName()});
        EditConfigurationDialog dialog =
            EditConfigurationDialogManager.getEditConfigurationDialog(windowName + this.argumentSupplier_.getServerName());

        // If we are already visible, just bring us to the front
        if (dialog != null) {
            // An existing dialog is brought forward by hiding and re-showing it, and then moved to
            // the requested node. A dialog that is no longer displayable is left as it is.
            if (dialog.isDisplayable()) {
                getFrame().setCursor(waitCursor_);
                dialog.hide();
                dialog.show();
                dialog.setSelectedNode(nodeIndex);
                getFrame().setCursor(defaultCursor_);
            }
        } else {
            getFrame().setCursor(waitCursor_);
            dialog = new EditConfigurationDialog(this.argumentSupplier_, false, client, config, nodeIndex, false);
            dialog.setTitle(windowName);
            EditConfigurationDialogManager.addEditConfigurationDialog(windowName + this.argumentSupplier_.getServerName(), dialog);
        }
    }

// -----------------------------------------------------------------------------
    /**
     * Function to return the index of selected configuration sub nodes such
     * as Network Intf, Network Routes, etc.
     *
     * @param selectedNodeTitle
     *
     * @return int
     *      returns the enum value corresponding to the selected node type
     */
    protected int getSelectedSubConfigNodes(String selectedNodeTitle) {
        // The returned values are not in display order. Any unrecognised title returns 0.
        if (selectedNodeTitle.equals(TR_NetworkInterfaces)) {// Network Intf
			return 1;
        } else if (selectedNodeTitle.equals(TR_NetworkRoutes)) {// Network Routes
			return 4;
        } else if (selectedNodeTitle.equals(TR_DevicesAndDrivers)) {// Devices and Drivers
			return 2;
        } else if (selectedNodeTitle.equals(TR_Volumes)) {// Volumes
			return 6;
        } else if (selectedNodeTitle.equals(TR_Hosts)) {// Hosts
			return 3;
        } else {
            return 0;
        } // end if - else if
    }

// ----------------------------------------------------------------------------
    /**
     * BMR specific renderer.  Sets icons and tool tips for the root,
     * the configurations and the configuration sub nodes.
     */
    class BMRClientsTreeCellRenderer extends ClientTreeCellRenderer {

        /**
         * Icon for "Volumes" Node
         */
        ImageIcon volumesIcon =
            new ImageIcon(LocalizedConstants.URL_GF_Volumes);

        /**
         * Icon for "Hosts" Node
         */
        ImageIcon hostsToUseIcon =
            new ImageIcon(LocalizedConstants.URL_GF_HostsToUse);

        /**
         * Icon for "Network Interfaces" Node
         */
        ImageIcon networkItfIcon =
            new ImageIcon(LocalizedConstants.URL_GF_NetworkInterfaces);

        /**
         * Icon for "Network Routes" Node
         */
        ImageIcon networkRoutesIcon =
            new ImageIcon(LocalizedConstants.URL_GF_NetworkRoutes);

        /**
         * Icon for "Discovered Devices" Node
         */
        ImageIcon discoveredDevicesIcon =
            new ImageIcon(LocalizedConstants.URL_GF_Drivers);

        /**
         * Inner class constructor
         */
        public BMRClientsTreeCellRenderer() {
            // Default Constructor of super class - ClientTreeCellRenderer
            super();
        }

        /**
         * Edit the cells
         */
        public Component getTreeCellRendererComponent(JTree tree,
            Object value, boolean isSelected, boolean isExpanded,
            boolean isLeaf, int isHead, boolean hasFocus) {
            // The superclass render sets the label and icon first. Only the tooltip is replaced
            // below.
            Component returnValue = super.getTreeCellRendererComponent(
                tree, value, isSelected, isExpanded, isLeaf, isHead,
                hasFocus);
            // A config node's tooltip names the config and its parent client node.
            if (((DefaultMutableTreeNode) value).isRoot()) {
                /* Set the new Tool Tip Text. */
                this.setToolTipText(Util.format(LocalizedConstants.TT_AllBMRClientsFor,
                    argumentSupplier_.getServerName()));
            } else if ((((DefaultMutableTreeNode) value).getUserObject()
                ) instanceof Config) {
                /* Set the new Tool Tip Text. */
                this.setToolTipText(
                    Util.format(
                        LocalizedConstants.TT_BMRConfigurationForClient,

                        new String[] {
                        value.toString(),
                        ((DefaultMutableTreeNode) value).getParent().toString() }));
            } // end if - else if
            return returnValue;
        }

        /**
         * Sets config sub node's icons.
         *
         * @param value
         * @return  Nothing.
         */
        protected void setConfigSubNodesIcon(Object value) {
            // Icons are matched on the node's label text. A label not listed keeps its current
            // icon but still gets itself as the tooltip.
            if (value.toString().equals(LocalizedConstants.TR_Volumes)) {// Volume node for Unix/Windows
				this.setIcon(this.volumesIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_NetworkInterfaces)) {// Network Intf node for Unix/Windows
				this.setIcon(this.networkItfIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_NetworkRoutes)) {// Network Routes node for Unix/Windows
				this.setIcon(this.networkRoutesIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_Hosts)) {// Hosts node for Unix/Windows
				this.setIcon(this.hostsToUseIcon);
            } else if (value.toString().equals(LocalizedConstants.TR_DevicesAndDrivers)) {// Devices and Drivers node for Windows
				this.setIcon(this.discoveredDevicesIcon);
            } // end if - elseif

            /* Set the new Tool Tip Text. */
            this.setToolTipText(value.toString());
        }

    } // end class BMRClientsTreeCellRenderer

// -----------------------------------------------------------------------------
    /**
     * The new configuration action was selected
     *
     * @return      void
     */
    protected void prepareNewConfiguration() {
        // Get currently selected client and configuration
        Client client = getSelectedClient();
        // The configuration may be null. It is passed to the dialog as it is, and only the client
        // is required.
        Config config = getSelectedConfiguration();

        // must have client to continue
        if (client == null) {
            return;
        }

        NewConfigurationDialog dialog =
            NewConfigurationDialogManager.getNewConfigurationDialog(Util.format(DG_NewConfigurationForBMRClient, client.getHostName()) + this.argumentSupplier_.getServerName());

        // If we are already visible, just bring us to the front
        if (dialog != null) {
            // A reused dialog takes the current configuration selection before being shown again.
            dialog.setSelectedConfiguration(config);
            dialog.hide();
            dialog.show();
        } else {
            getFrame().setCursor(waitCursor_);

            dialog = new NewConfigurationDialog(
                this.argumentSupplier_, false, client, config, false);
            dialog.setTitle(Util.format(DG_NewConfigurationForBMRClient, client.getHostName()));
            // The dialog is centred on the frame and registered under the same key used for lookup
            // above. The wait cursor is reset only after that.
            dialog.setLocationRelativeTo(getFrame());
            dialog.setVisible(true);
            dialog.toFront();
            NewConfigurationDialogManager.addNewConfigurationDialog(
                Util.format(DG_NewConfigurationForBMRClient, client.getHostName()) + this.argumentSupplier_.getServerName(),
                dialog);
            getFrame().setCursor(defaultCursor_);
        }
    }

// -----------------------------------------------------------------------------
    /**
     * Add config to the tree.  Only configs of type 2, 3 and 5 are inserted.
     *
     * @param configNode The config node to be inserted in the tree
     * @param clientNode The parent node
     * @param row The row idx for inserting this config node
     *
     * @return The row idx for next config node
     */
    protected int addConfigurationsInTree(DefaultMutableTreeNode configNode,
        DefaultMutableTreeNode clientNode, int row) {
        // Only types 3, 2 and 5 are inserted. Others are skipped and row is returned unchanged.
        // For example, with row 0, a type 1 config returns 0 and a type 3 config is inserted at 0
        // and returns 1.
        if (((Config) configNode.getUserObject()).getType() == 3
            || ((Config) configNode.getUserObject()).getType() == 2
            || ((Config) configNode.getUserObject()).getType() == 5) {
            treeModel.insertNodeInto(configNode, clientNode, row);
            row++;
        }
        return row;
    }

// -----------------------------------------------------------------------------
    /**
     * Add configs to the table.  Only configs of type 2, 3 and 5 are shown.
     *
     * @param configs Config object array
     */
    protected void addConfigurationsInTable(Config[] configs) {
        Vector<Config> configList = new Vector<Config>();

        // This uses the same type filter as addConfigurationsInTree, so the table and the tree
        // list the same configs. An empty array clears the table.
        for (int i = 0; i < configs.length; i++) {
            if (configs[i].getType() == 2
                || configs[i].getType() == 3
                || configs[i].getType() == 5) {
                configList.add(configs[i]);
            }
        }
        m_clientConfigTableModel.updateModel(configList.toArray());
    }
} // end class BMRClientsPanel
