/*
 * Lets the user map a client's network interfaces using two tables: the upper one shows the
 * interfaces of the dialog's read-only BMR object and the lower one those of the editable copy. A
 * selection change in either table recomputes which popup actions are enabled. Map and Change open
 * MapOrChangeNetItfDialog with a cached list of unused interfaces, which is rebuilt lazily when
 * marked stale. Unmap and Unmap all start a progress status and then call the configuration
 * portal, which reports back through the dialog's configuration listener. getMainDisplayComponent
 * must run before updateCurrentView, because it creates both table models.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.NetworkIdentity;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * This class provides a panel for user to map network interfaces.
 */
class ECNetworkInterfaces extends BaseConfigObject
        implements LocalizedConstants, ActionListener {
    private String m_title = TR_NetworkInterfaces;
    private JVMultiViewPane m_mvpNet = null;
    private JVMultiViewPane m_mvpNetDest = null;
    /**
     * Both models are null until getMainPanel creates them.
     */
    private NetworkInterfaceTableModel m_sourceNetItfModel = null;
    private NetworkInterfaceTableModel m_destNetItfModel = null;
    private CommonImageButton m_cmdImport = null;
    private CommonImageButton m_cmdAutoMap = null;
    private CommonImageButton m_cmdUnmapAll = null;
    private MapAction m_mapAction = null;
    private UnmapAction m_unmapAction = null;
    private ChangeAction m_changeAction = null;
    /**
     * Bit positions in the BitSet that shouldEnable builds and setMenuState reads, one for each
     * popup action.
     */
    private static final int BIT_MAP = 0;
    private static final int BIT_UNMAP = 1;
    private static final int BIT_CHANGE = 2;
    /**
     * Result of VolFind.findUnusedInterfaces, recomputed only when m_refreshItfNeeded is set and
     * then handed to MapOrChangeNetItfDialog.
     */
    private Vector m_unusedInterfaces;
    /**
     * Starts true so the first use computes the list. Each action that can change the
     * configuration sets it again.
     */
    private boolean m_refreshItfNeeded = true;

    ECNetworkInterfaces(EditConfigurationDialog editConf) {
        super(editConf);

        // The actions are created before any table exists, because getMainPanel puts them into
        // popup menus and setMenuState toggles them.
        m_mapAction = new MapAction();
        m_unmapAction = new UnmapAction();
        m_changeAction = new ChangeAction();
    }

    protected int getNodeID() {
        return 1;
    }

    @Override
    String getDisplayName() {
        return m_title;
    }

    /**
     * Get this object's main display Component
     * @return a Component
     */
    protected JPanel getMainDisplayComponent() {
        JPanel returnValue = new JPanel(new GridBagLayout()); /*NOI18N*/
        Utilities.constrain(getMainPanel(), returnValue, 0, 0,
                GridBagConstraints.NORTH,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                1.0F, 1.0F, 1, 1);
        // This needs the models that getMainPanel created on the line above; before that they are
        // null.
        updateTableModels();
        return returnValue;
    }

    protected void updateCurrentView() {
        updateTableModels();
    }

    private void updateTableModels() {
        // The upper table always reads the read-only object and the lower table the editable one.
        m_sourceNetItfModel.updateModel(m_editConf.getReadOnlyBmrObject());
        m_destNetItfModel.updateModel(m_editConf.getBmrObject());
    }

    /**
     * Get the tool bar.
     */
    private JPanel getToolBar() {
        JPanel returnPanel = null;
        JPanel pan1 = new JPanel(new GridLayout(1, 3, 3, 3));
        returnPanel = new JPanel(new BorderLayout(3, 3));
        returnPanel.setBorder(new EmptyBorder(3, 2, 3, 5));

        // Check if the client is B2V
        if (!m_editConf.isB2VClientNode) {
            // Initialize
            Border border = Utilities.getRolloverBorder();
            m_cmdImport = new CommonImageButton(LocalizedConstants.BT_Initialize,
                    new ImageIcon(URL_GF_Initialize));
            m_cmdImport.setRolloverEnabled(true);
            m_cmdImport.setBorder(border);
            m_cmdImport.setToolTipText(TT_Initialize);

            // Auto map
            m_cmdAutoMap = new CommonImageButton(BT_AutoMap,
                    new ImageIcon(URL_GF_AutoMap));
            m_cmdAutoMap.setToolTipText(TT_AutoMap);
            m_cmdAutoMap.setRolloverEnabled(true);
            m_cmdAutoMap.setBorder(border);

            // Unmap all
            m_cmdUnmapAll = new CommonImageButton(BT_UnmapAll,
                    new ImageIcon(URL_GF_UnmapAll));
            m_cmdUnmapAll.setToolTipText(TT_UnmapAll);
            m_cmdUnmapAll.setRolloverEnabled(true);
            m_cmdUnmapAll.setBorder(border);

            // Add the action listener
            m_cmdImport.addActionListener(this);
            m_cmdAutoMap.addActionListener(this);
            m_cmdUnmapAll.addActionListener(this);

            pan1.add(m_cmdImport);
            pan1.add(m_cmdUnmapAll);

            returnPanel.add(pan1, BorderLayout.WEST);
        }
        return returnPanel;
    }

    private JPanel getMainPanel() {
        // Create the listeners
        ActionListener doubleClickListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                processDoubleClick(e);
            }
        };

        // Create the selection listener
        ListSelectionListener selListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the intermediate events fired while a selection is still being adjusted,
                // so the enable state is recomputed once per finished change.
                if (e.getValueIsAdjusting() == false) {
                    processSelectionChanged(e);
                }
            }
        };
        JPanel returnValue = new JPanel(new GridBagLayout());

        // Add toolbar to the main panel
        Utilities.constrain(getToolBar(), returnValue, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0.0F,
                0.0F, 1, 1);

        // Get NetworkInterfaceTableModel
        m_sourceNetItfModel = new NetworkInterfaceTableModel(
                    m_editConf.getClient().getOs());
        m_mvpNet = new JVMultiViewPane(m_sourceNetItfModel);

        JVTable table = m_mvpNet.getTable();
        // Single selection means each action works on exactly one interface row.
        table.setMultipleSelectionAllowed(false);

        // Add an action listener for table double click
        table.addActionListener(doubleClickListener);

        // Add a selection listener to be notified when the selection changes
        table.getSelectionModel().addListSelectionListener(selListener);

        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);
        table.autoAdjustColumnsToViewportSize();

        // Set the custom menu items
        Object myPopUpObjects[] = new Object[1];
        int pos = 0;
        myPopUpObjects[pos++] = m_mapAction;
        m_mvpNet.setCustomPopupMenuObjects(myPopUpObjects);

        // Set the custom title
        m_mvpNet.setTableTitleText(TA_OriginalNetworkInformation);

        Utilities.constrain(m_mvpNet, returnValue, 0, 1, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(0, 20, 10, 20),
                1.0F, 1.0F, 1, 1);

        m_destNetItfModel = new NetworkInterfaceTableModel(
                    m_editConf.getClient().getOs());
        m_mvpNetDest = new JVMultiViewPane(m_destNetItfModel);
        table = m_mvpNetDest.getTable();
        table.setMultipleSelectionAllowed(false);

        // Add an action listener for table double click
        table.addActionListener(doubleClickListener);

        // Add a selection listener to be notified when the selection changes
        table.getSelectionModel().addListSelectionListener(selListener);

        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);
        table.autoAdjustColumnsToViewportSize();

        // The new table's popup offers Unmap and Change.
        myPopUpObjects = new Object[2];
        pos = 0;
        myPopUpObjects[pos++] = m_unmapAction;
        myPopUpObjects[pos++] = m_changeAction;
        m_mvpNetDest.setCustomPopupMenuObjects(myPopUpObjects);

        // Set the custom title
        m_mvpNetDest.setTableTitleText(TA_NewNetworkInformation);

        Utilities.constrain(m_mvpNetDest, returnValue, 0, 2, GridBagConstraints.WEST,
                GridBagConstraints.BOTH,
                new Insets(10, 20, 20, 20),
                1.0F, 1.0F, 1, 1);

        return returnValue;
    }

    /*
     * Process the double click for the table
     */
    private void processDoubleClick(ActionEvent e) {
        // Only a double-click on the new table opens the change dialog; a double-click on the
        // original table does nothing.
        if (e.getSource() == m_mvpNetDest.getTable()) {
            doChangeAction();
        }
    }

    private void processSelectionChanged(ListSelectionEvent e) {
        BitSet bs = shouldEnable();
        setMenuState(bs);
    }

    private void setMenuState(BitSet bs) {
        m_mapAction.setEnabled(bs.get(BIT_MAP));
        m_unmapAction.setEnabled(bs.get(BIT_UNMAP));
        m_changeAction.setEnabled(bs.get(BIT_CHANGE));
    }

    /**
     * Reads both tables' selections. For example, a row selected in the original table with no
     * unused interfaces left sets BIT_MAP and then clears it, so Map stays disabled. A row
     * selected in the new table sets BIT_UNMAP and BIT_CHANGE.
     */
    private BitSet shouldEnable() {
        BitSet returnValue = new BitSet(3);

        // Determine whether to disable the map action
        JVTable table = m_mvpNet.getTable();
        if (table.getSelectedRowCount() > 0) {
            // there was a selection now make sure there are unused interfaces
            // to choose
            returnValue.set(BIT_MAP);
            // Rebuilds the cached list only when it is flagged stale, so repeated selection
            // changes do not rerun the VolFind search.
            if (m_refreshItfNeeded)
                refreshUnusedInterfaces();
            if (m_unusedInterfaces.size() == 0)
                returnValue.clear(BIT_MAP);
        }

        // Determine whether to disable the edit and unmap action
        table = m_mvpNetDest.getTable();
        if (table.getSelectedRowCount() > 0) {
            returnValue.set(BIT_UNMAP);
            returnValue.set(BIT_CHANGE);
        }

        return returnValue;
    }

    // BMRObjectPanel interface implementation
    String updateChangedProperties() {
        // There is no valid information here to update
        return null;
    }

    protected void refreshData() {
        // Starts a progress status, then asks the portal to reload this configuration's details by
        // id, with results going to the dialog's configuration listener.
        BMRClientConfigurationPortal portal = this.getClientConfigPortal();

        m_editConf.startProgressStatus(LB_Refreshing_Data);

        portal.refreshConfigDetails(getConfig().getId(),
                m_editConf.getConfigListener(), true);
    }

    // End BMRObjectPanel interface implementation

    /*
     ************************************************************************
     * Implement the ActionListener interface methods
     *
     * Handle any action taken by the user
     ************************************************************************
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == m_cmdImport) {
            // Show import network interface dialog
            ImportFromConfigDialog dlg = new ImportFromConfigDialog(
                    m_editConf, 1);
            // Marks the unused-interface cache stale before the dialog opens, so the next use
            // recomputes it.
            m_refreshItfNeeded = true;
            dlg.setLocationRelativeTo(m_editConf);
            dlg.setVisible(true);
            dlg.toFront();
        } else if (evt.getSource() == m_cmdAutoMap) {
            System.out.println("auto map");
        } else if (evt.getSource() == m_cmdUnmapAll) {
            // Asks for confirmation first. Declining returns before the cache is marked stale or
            // anything is sent to the portal.
            if(!AttentionDialog.showYesNoDialog(m_editConf,
                    FMTq_UnmapAllNetwork,
                    LocalizedConstants.DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION)) {
                return;
            }
            m_refreshItfNeeded = true;
            m_editConf.startProgressStatus(LB_Saving_Changes);            
            
            // Passes the editable object's whole interface list. The result reaches the dialog's
            // configuration listener, which follows the progress status started above.
            getClientConfigPortal().unmapAllNetworkIInterfaces(
                    m_editConf.getConfig(),
                    m_editConf.getBmrObject().m_vNetworkInterface,
                    m_editConf.getConfigListener());
        }
    }

    protected void okClicked() {
        // nothing to do here
    }

    protected void helpClicked() {
        vrts.common.utilities.Util.showHelpTopic("Bmr",
                "BMRChangeConfig_NetworkInterfacesSelected",
                vrts.common.utilities.Util.getWindow(m_editConf));
    }

    /**
     * Opens the dialog for the interface selected in the original table with final argument 0. It
     * reuses the cached unused list that shouldEnable filled when it enabled Map, rather than
     * rebuilding it.
     */
    private void doMapAction() {
        // Get the selected network interface
        Object selected = Utilities.getSelectedObject(m_mvpNet);
        // An empty selection returns before the wait cursor is set, so there is no cursor to
        // restore.
        if (selected == null) {
            return;
        }

        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        NetworkInterfaceTableRow row = (NetworkInterfaceTableRow) selected;

        // Get the map or change dialog
        MapOrChangeNetItfDialog dlg = new MapOrChangeNetItfDialog(m_editConf,
                this, m_editConf.getArgSup().getServerName(), row.getNetItf(),
                m_unusedInterfaces, m_editConf.getReadOnlyBmrObject(),
                m_editConf.getBmrObject(), 0);
        // Marked stale before the dialog is shown, so the next use after the dialog's changes
        // recomputes the list.
        m_refreshItfNeeded = true;
        dlg.setLocationRelativeTo(m_editConf);

        dlg.setVisible(true);
        dlg.toFront();
        // Restored only after setVisible returns, so the wait cursor spans building and showing
        // the dialog.
        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Opens the same dialog for the interface selected in the new table, with final argument 1.
     * Unlike doMapAction it rebuilds a stale unused list here, because shouldEnable rebuilds it
     * only when the original table has a selection.
     */
    private void doChangeAction() {
        // Get the selected network interface
        Object selected = Utilities.getSelectedObject(m_mvpNetDest);
        if (selected == null) {
            return;
        }

        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        NetworkInterfaceTableRow row = (NetworkInterfaceTableRow) selected;

        // Find all the network identities allocated for this network interface
        int i = 0;
        Vector netIdList = new Vector();
        // Walks the editable object's network identities and keeps those whose interface id equals
        // the selected interface's id.
        while (i < m_editConf.getBmrObject().m_vNetworkIdentity.size()) {
            NetworkIdentity newNetId = (NetworkIdentity) m_editConf.getBmrObject().m_vNetworkIdentity.get(i);
            if (newNetId.getNetworkInterfaceId() == row.getNetItf().getId()) {
                // Save the network identities
                netIdList.add(newNetId);
            }
            i++;
        }
        netIdList.copyInto(new NetworkIdentity[netIdList.size()]);
        if (m_refreshItfNeeded)
            refreshUnusedInterfaces();

        // Get the map or change dialog
        MapOrChangeNetItfDialog dlg = new MapOrChangeNetItfDialog(m_editConf,
                this, m_editConf.getArgSup().getServerName(), row.getNetItf(),
                m_unusedInterfaces, m_editConf.getReadOnlyBmrObject(),
                m_editConf.getBmrObject(), 1);
        m_refreshItfNeeded = true;
        dlg.setLocationRelativeTo(m_editConf);
        dlg.setVisible(true);
        dlg.toFront();
        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Asks VolFind for the interfaces not in use in the editable object, then clears the stale
     * flag. Both callers check the flag first.
     */
    private void refreshUnusedInterfaces() {
        // get the list of unused interfaces from volume finder
        m_unusedInterfaces = VolFind.findUnusedInterfaces(
                m_editConf.getBmrObject());
        m_refreshItfNeeded = false;
    }

    /**
     * Starts disabled and is enabled only through setMenuState.
     */
    class MapAction extends CommonAbstractAction {
        public MapAction() {
            super(MNe_Map, new ImageIcon(URL_GF_Map));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent evt) {
            doMapAction();
        }
    }

    /**
     * Server calls in this panel go through the dialog's configuration portal.
     */
    BMRClientConfigurationPortal getClientConfigPortal() {
        return m_editConf.getConfigPortal();
    }
    

    class UnmapAction extends CommonAbstractAction {
        public UnmapAction() {
            super(MN_Unmap, new ImageIcon(URL_GF_Unmap));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent evt) {
            // Starts a progress status, marks the unused list stale and asks the portal to remove
            // every network identity of the interface selected in the new table.
            m_editConf.startProgressStatus(LB_Saving_Changes);            
            NetworkInterfaceTableRow row = (NetworkInterfaceTableRow) Utilities
                    .getSelectedObject(m_mvpNetDest);
            m_refreshItfNeeded = true;
            getClientConfigPortal().removeAllNetworkIdsOfInterface(
                    m_editConf.getConfig(), row.getNetItf(),
                    m_editConf.getConfigListener());
        }
    }

    class ChangeAction extends CommonAbstractAction {
        public ChangeAction() {
            super(vrts.LocalizedConstants.MNe_Change,
                    new ImageIcon(
                    vrts.nbu.LocalizedConstants.URL_Gs_Change));
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent evt) {
            doChangeAction();
        }
    }
}
