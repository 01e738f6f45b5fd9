/*
 * Edits the routing part of a BMR client configuration: a default-gateway address field and a
 * single-selection table of host routes with Add, Change and Remove buttons. Route edits go
 * through a modal dialog and then to the configuration portal together with a RouteChangeListener.
 * On success that listener patches the local table row, sets m_refreshDataNeeded and closes the
 * dialog; on failure it reports the error and leaves the dialog open. The default gateway is sent
 * only by saveSettings, which compares the field with the value recorded by updateCurrentView and
 * reports back through MyBMRClientConfigModelAdapter. Each listener is registered with the portal
 * before its call and removed later, either by the listener itself or, for add and change, when
 * the dialog is disposed or a new listener of the same kind replaces it.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.ipcomponent.IPTextField;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Gateway;
import vrts.nbu.admin.bmr.db.Network;
import vrts.nbu.admin.bmr.db.NetworkInterface;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Handles its own three buttons as their action listener. The route dialog and the portal
 * listeners are inner classes that read and write this object's fields directly.
 */
class ECNetworkRoutes extends BaseConfigObject implements LocalizedConstants, ActionListener {

    private String m_title = TR_NetworkRoutes;

    private JVTablePane m_jtpHostRoutes = null;

    private HostRoutesTableModel m_hostRoutesTableModel = null;

    private IPTextField m_jctxtDefaultGatewayValue = null;

    private CommonImageButton m_cmdAdd = null;
    
    private CommonImageButton m_cmdChange = null;

    private CommonImageButton m_cmdRemove = null;
    
    /**
     * Created on each Change action. The CHANGE listener reads this field to stop the progress
     * animation and dispose the dialog on success.
     */
    private AddOrChangeHostRouteTable changeGatewayDialog;
    
    /**
     * Created on each Add press. The ADD listener reads this field in the same way, so it must be
     * set before addGateway runs.
     */
    private AddOrChangeHostRouteTable addGatewayDialog;

    /**
     * The current add listener. addGateway replaces it, and the add dialog's dispose unregisters
     * it.
     */
    private RouteChangeListener addGatewayListener;
    
    private RouteChangeListener changeGatewayListener;
    
    /**
     * Set by removeGateway. The listener unregisters itself in both of its callbacks.
     */
    private RouteChangeListener removeGatewayListener;
    
    /**
     * The field value recorded by updateCurrentView. isUpdateNeededForOtherSettings compares the
     * field against it to detect an edited default gateway.
     */
    private String orgDefaultGateway = "";

    /**
     * Set only by the change dialog's OK handler and passed to the portal's changeGateway.
     */
    private String oldGatewayName = "";
    
    /**
     * Sticky: once a differing gateway is seen it stays true, even if the original value is typed
     * back. Only a successful save in MyBMRClientConfigModelAdapter clears it.
     */
    private boolean m_updateNeededForGatewayForOtherSettings = false;

    /**
     * Set after any successful route add, change or remove. While true, updateCurrentView leaves
     * the locally patched rows alone, and a failed gateway save calls refreshData.
     */
    private boolean m_refreshDataNeeded = false;

    //for distinguishing action of adding, changing or removing gateway
    public static final int ADD = 1;

    public static final int CHANGE = 2;
    
    public static final int REMOVE = 3;
    
    /**
     * A new adapter is created for every gateway save and removed from the portal when that save
     * succeeds or fails.
     */
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter;

    /**
     * Fetched lazily from the edit dialog by getClientConfigPortal. It stays null until the first
     * save or route operation.
     */
    private BMRClientConfigurationPortal m_bmrConfigPortal;

    /**
     * Row chosen when the change dialog opened. In change mode the edited values go to a new
     * newGateway, which replaces this row only once the change has succeeded.
     */
    private Gateway oldGateway;
    
    /**
     * Built by the change dialog's OK handler and handed to changeGateway. Its listener keeps a
     * reference of its own for changeRow.
     */
    private Gateway newGateway;
    
    

    /**
     * Constructor.
     */
    ECNetworkRoutes(EditConfigurationDialog ed) {
        super(ed);
    }

    /**
     * 4 is also the node that the gateway field's focus handler re-selects after invalid input.
     */
    protected int getNodeID() {
        return 4;
    }

    String getDisplayName() {
        return m_title;
    }

    /**
     * Requires a non-null field. The result is just the field's own isValidIP check, with no
     * further rules.
     */
    private boolean isValidDefaultGateway(IPTextField jctxtDefaultGatewayValue) {

        if (!(jctxtDefaultGatewayValue.isValidIP())) {
            return false;
        }
        return true; 

    }

    protected void setRefreshNeeded(boolean refreshNeeded) {
        m_refreshDataNeeded = refreshNeeded;
    }

    protected boolean isRefreshNeeded() {
        //no refresh while a default gateway change is still pending
        if (isUpdateNeededForOtherSettings()) {
            return false;
        } else {
            return m_refreshDataNeeded;
        }
    }

    /**
     * Only the default gateway counts as an unsaved change. Route edits go to the portal at once
     * and never make this true.
     */
    protected boolean isUpdateNeeded() {
        return isUpdateNeededForOtherSettings();
    }

    /**
     * Requires getMainDisplayComponent to have created the gateway field.
     */
    private boolean isUpdateNeededForOtherSettings() {
        String currentGateway = m_jctxtDefaultGatewayValue.getIPValue();
        if (currentGateway == null ? orgDefaultGateway != null
                : !currentGateway.equals(orgDefaultGateway)) {
            m_updateNeededForGatewayForOtherSettings = true;
        }
        return m_updateNeededForGatewayForOtherSettings;
    }

    /**
     * Does nothing unless the gateway differs or an earlier save is still unconfirmed. The result
     * arrives later through MyBMRClientConfigModelAdapter.
     */
    protected void saveSettings() {
        if (isUpdateNeededForOtherSettings()) {
            saveChangedProperties();
        }
    }

    private void saveChangedProperties() {
        // The adapter must be registered before changeDefaultGateway runs, because its callbacks
        // stop the progress status and unregister it.
        createClientConfigPortalAndAddListener();
        long gatewayChanged = 0;
        // Converts the dotted text in the field to the numeric form the portal call takes.
        gatewayChanged = Utilities.getIPLong(m_jctxtDefaultGatewayValue.getIPValue());   
        ((EditConfigurationDialog) getDialog()).startProgressStatus(LB_Saving_Changes);
        m_bmrConfigPortal.changeDefaultGateway(getConfig(), gatewayChanged,
                m_bmrConfigModelAdapter);
    }

    /*
     * removes the Portal listener
     */
    protected void removePortalListener() {
        // Removes the adapter of the most recent saveChangedProperties call. It needs
        // m_bmrConfigPortal to have been fetched already.
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);          
    }

    /*
     * Creates the Portal and adds Portal Adapter
     */
    void createClientConfigPortalAndAddListener() {
        // Called only for its side effect of caching m_bmrConfigPortal.
        getClientConfigPortal();
        m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);               
    }

    /*
     * Gets the Portal
     */
    BMRClientConfigurationPortal getClientConfigPortal() {
        // Caches the edit dialog's portal on first use, so every later call and every listener
        // removal uses that same instance.
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
        }
        return m_bmrConfigPortal;
    }


    /**
     * This method builds the main panel for Default Gateway panel.
     * 
     * @return the main panel.
     */
    protected JPanel getMainDisplayComponent() {

        //This gets the main panel
        JPanel content = new JPanel();
        content.setLayout(new GridBagLayout());

        CommonLabel jcmdDefaultGateway;

        // get the label
        jcmdDefaultGateway = new CommonLabel(LBc_DefaultGateway);
        Utilities
                .constrain(jcmdDefaultGateway, content, 0, 0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(75,40,3,20), 0, 0, 1, 1);

        // show text box for the Default Gateway
        m_jctxtDefaultGatewayValue = new IPTextField();
        // When focus leaves an invalid address, the handler shows the error and re-selects this
        // panel's node. It then resets the field to the stored default gateway and returns focus,
        // so the invalid text is not kept.
        m_jctxtDefaultGatewayValue.addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
                if (isValidDefaultGateway(m_jctxtDefaultGatewayValue) == false) {
                            AttentionDialog.showMessageDialog(m_editConf,
                                    ERROR_InvalidValueForGateway, DG_BMRMgt,
                                    JOptionPane.ERROR_MESSAGE);
                    m_editConf.setSelectedNode(4);
                    m_jctxtDefaultGatewayValue
                            .setValue(getDefaultGatewayAddress());
                    m_jctxtDefaultGatewayValue.requestFocus();
                    return;
                }
            }

            public void focusGained(FocusEvent e) {
                // nothing to do yet
            }
        });
        Dimension dim = new Dimension(m_jctxtDefaultGatewayValue
                .getPreferredSize());
        // Only the width is fixed, at 120; the height stays the field's preferred height.
        dim.width = 120;
        m_jctxtDefaultGatewayValue.setPreferredSize(dim);

        jcmdDefaultGateway.setLabelFor(m_jctxtDefaultGatewayValue);

        Utilities.constrain(m_jctxtDefaultGatewayValue, content, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0,40,75,20), 0, 0.0D, 1, 1);

        // The table panel spans three grid columns and takes all extra space, with weights of 1.0
        // in both directions.
        Utilities.constrain(getTablePanel(), content, 0, 2,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 20, 75, 20), 1.0, 1.0, 3,
                1);
        // Runs last because it fills both the gateway field and the table model created above.
        updateCurrentView();
        return content;
    }

    private JPanel getTablePanel() {

        JPanel panelContents = new JPanel(new GridBagLayout());

        m_hostRoutesTableModel = new HostRoutesTableModel();

        m_jtpHostRoutes = new JVTablePane(m_hostRoutesTableModel);
        JVTable table = m_jtpHostRoutes.getTable();
        // Single selection keeps Change and Remove acting on exactly one route.
        table.setMultipleSelectionAllowed(false);
        table.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        // Enables Change and Remove only while a row is selected. This is what
                        // lets the Remove branch of actionPerformed rely on a selection.
                        if (!e.getValueIsAdjusting()) {
                            if (m_jtpHostRoutes.getTable()
                                    .getSelectedRowCount() > 0) {
                                m_cmdRemove.setEnabled(true);
                                m_cmdChange.setEnabled(true);
                            } else {
                                m_cmdRemove.setEnabled(false);
                                m_cmdChange.setEnabled(false);
                            }
                        }
                    }
                });
        // The table's own action event goes through the same change path as the Change button.
        table.addActionListener(new ActionListener() {            
            public void actionPerformed(ActionEvent e) {
                doChangeAction();
            }
        });
        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);

        m_jtpHostRoutes.setTableTitleText(TA_HostRoutes);

        Utilities.constrain(m_jtpHostRoutes, panelContents, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(
                        0, 20, 0, 20), 1, 1, 1, 1);

        // Three equal rows with 3-pixel gaps, one row per button.
        JPanel panelButtons = new JPanel(new GridLayout(3, 1, 3, 3));
        JPanel panel2 = new JPanel(new BorderLayout(3, 3));

        panel2.setBorder(new EmptyBorder(3, 2, 3, 5));

        m_cmdAdd = new CommonImageButton(BTe_Add);
        m_cmdAdd.setActionCommand(BTe_Add);
        m_cmdAdd.addActionListener(this);
        panelButtons.add(m_cmdAdd);
        
        m_cmdChange = new CommonImageButton(BTe_Change);
        m_cmdChange.setActionCommand(BTe_Change);
        // Change and Remove start disabled; only the selection listener above enables them.
        m_cmdChange.setEnabled(false);
        m_cmdChange.addActionListener(this);
        panelButtons.add(m_cmdChange);

        m_cmdRemove = new CommonImageButton(BT_Remove);
        m_cmdRemove.setActionCommand(BT_Remove);
        m_cmdRemove.setEnabled(false);
        m_cmdRemove.addActionListener(this);
        panelButtons.add(m_cmdRemove);

        panel2.add(panelButtons, BorderLayout.CENTER);

        Utilities.constrain(panel2, panelContents, 1, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 20), 0, 0, 1, 1);

        Dimension dim = new Dimension(panelContents.getPreferredSize());
        // Fixes the width of the whole table-and-buttons panel at 250 and keeps its preferred
        // height.
        dim.width = 250;
        panelContents.setPreferredSize(dim);
        return panelContents;
    }

    /**
     * Reads the default gateway only from the first Network of the Bmr object and returns it as a
     * dotted string. Returns null when there is no network or the first entry is null.
     */
    public String getDefaultGatewayAddress() {

        if (!m_editConf.getBmrObject().m_vNetwork.isEmpty()) {
            Network objNetwork = (Network) m_editConf.getBmrObject().m_vNetwork
                    .firstElement();
            if (null != objNetwork) {
                return Utilities.getIPString(objNetwork.getDefaultGateway());
            }
        }
        return null;
    }

    public Object getSelectedObject(JVTablePane tablePane) {
        JVTable table = tablePane.getTable();
        HostRoutesTableModel model = (HostRoutesTableModel) table.getDataModel();
        // Collects every selected data-model row, but only the first row object is returned.
        // Returns null when nothing is selected.
        int selectedRows[] = table.getSelectedDataModelRows();
        Object[] rowObjs = null;
        if (selectedRows.length > 0) {
            rowObjs = new Object[selectedRows.length];
            for (int j = 0; j < selectedRows.length; j++) {
                rowObjs[j] = model.getRowObject(selectedRows[j]);
            }
        }
        if (rowObjs != null && rowObjs.length > 0) {
            return rowObjs[0];
        } else
            return null;
    }

    /**
     * Records the selection in oldGateway before the dialog opens, because the dialog's OK handler
     * copies that object. With no selection the dialog gets null and opens in add mode.
     */
    private void doChangeAction() {
      Gateway selectedGateway = (Gateway) getSelectedObject(m_jtpHostRoutes);
      oldGateway = selectedGateway;
      changeGatewayDialog = new AddOrChangeHostRouteTable(m_editConf,
              selectedGateway);
      changeGatewayDialog.setLocationRelativeTo(m_editConf);
      changeGatewayDialog.setVisible(true);
      changeGatewayDialog.toFront();  
    }
    
    public void actionPerformed(ActionEvent e) {
        // The wait cursor is set for the whole handler and reset to the default cursor at the end,
        // whichever button was pressed.
        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));        
        if (e.getActionCommand().equals(BTe_Add)) { 
            // Passing null chooses add mode. The dialog is stored in addGatewayDialog because the
            // RouteChangeListener constructor reads that field when OK is pressed.
            addGatewayDialog = new AddOrChangeHostRouteTable(m_editConf,
                    null);
            addGatewayDialog.setLocationRelativeTo(m_editConf);
            addGatewayDialog.setVisible(true);
            addGatewayDialog.toFront();                       
        } else if (e.getActionCommand().equals(BTe_Change)) {
            doChangeAction();
        }
        else if (e.getActionCommand().equals(BT_Remove)) {
            // Remove is enabled only while a row is selected, so a Gateway is expected here.
            Gateway selectedGateway = (Gateway) getSelectedObject(m_jtpHostRoutes);
            removeGateway(selectedGateway);
        }
        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /*
     * Update the panel with view with the updated data
     */
    public void updateCurrentView() {
        // Requires the gateway field to exist, so this can run only after getMainDisplayComponent.
        m_jctxtDefaultGatewayValue.setValue(getDefaultGatewayAddress());
        // The baseline is read back from the field rather than taken from
        // getDefaultGatewayAddress, so later comparisons use the field's own form of the value.
        orgDefaultGateway = m_jctxtDefaultGatewayValue.getIPValue();
        // The table is reloaded from the Bmr object only when no route has changed locally.
        // Otherwise the rows patched by addRow, changeRow and removeRow are kept.
        if (m_editConf.getBmrObject() != null
                && m_hostRoutesTableModel != null && !m_refreshDataNeeded) {
            m_hostRoutesTableModel.updateModel(m_editConf.getBmrObject());
        }
    }
    
    /**
     * Left empty; the default gateway is sent only by saveSettings.
     */
    protected void okClicked() {
        
    }

    protected void helpClicked() {
        Util.showHelpTopic("Bmr", "BMRHelpIDForTheChangeConfiguration_RoutesSection", Util.getWindow(m_editConf));        
    }


    /**
     * Receives the result of a default-gateway save started by saveChangedProperties.
     */
    class MyBMRClientConfigModelAdapter extends
            BMRClientConfigurationModelAdapter {

        /**
         * The client configuration has been changed.
         * 
         * @param e
         *            the event object describing the change.
         */
        public void clientConfigChanged(BMRConfigChangeModelEvent e) {
            // Cleared before refreshData, so isRefreshNeeded stops returning false. The next
            // isUpdateNeededForOtherSettings call recomputes the flag from the field.
            m_updateNeededForGatewayForOtherSettings = false;
            refreshData();
            ((EditConfigurationDialog) getDialog()).stopProgressStatus();
            removePortalListener();
        }

        /**
         * On failure the gateway flag stays set. isUpdateNeeded still reports the change, and
         * isRefreshNeeded keeps returning false.
         */
        public void portalException(PortalExceptionEvent e) {
            Utilities.handlePortalException(e, getDialog());
            ((EditConfigurationDialog) getDialog()).stopProgressStatus();

            //refresh data if refresh is needed
            if (m_refreshDataNeeded) {
                // Reloads only if a route operation has succeeded earlier.
                refreshData();
            }
            removePortalListener();
        }
    }
    
    /**
     * One instance per route operation. op selects which table update and which progress indicator
     * its callbacks use.
     */
    class RouteChangeListener extends BMRClientConfigurationModelAdapter{
        
        /**
         * Stays -1 until the constructor stores ADD, CHANGE or REMOVE.
         */
        int op = -1;
        
        Gateway oldGateway;
        
        Gateway newGateway;
        
        AddOrChangeHostRouteTable addChangeGatewayDlg;
        
        /**
         * Captures the matching dialog field here, so addGatewayDialog or changeGatewayDialog must
         * already be set. For REMOVE the reference stays null.
         */
        public RouteChangeListener(int operation, Gateway oldGateway, Gateway newGateway) {            
            op = operation;
            this.oldGateway = oldGateway;
            this.newGateway = newGateway;
            if (op == ADD) {
                addChangeGatewayDlg = addGatewayDialog;
            } else if (op == CHANGE) {
                addChangeGatewayDlg = changeGatewayDialog;
            }
        }
        
        public void clientConfigChanged(BMRConfigChangeModelEvent event) {
            // Marks the table as locally changed so that updateCurrentView will not reload it over
            // the new rows.
            m_refreshDataNeeded = true;
            if (op == ADD) {
                addRow(newGateway);
                addGatewayDialog.stopProgressStatus();
                // The dialog's dispose override also unregisters the add or change listener from
                // the portal.
                addGatewayDialog.dispose();
            } else if (op == CHANGE) {
                changeRow(oldGateway, newGateway);
                changeGatewayDialog.stopProgressStatus();
                changeGatewayDialog.dispose();
            } else if(op == REMOVE) {
                removeRow(oldGateway);
                // The remove listener has no dialog to dispose, so it unregisters itself here.
                m_bmrConfigPortal.removeClientConfigurationModelListener(removeGatewayListener);
                ((EditConfigurationDialog) getDialog()).stopProgressStatus();                
            }
        }
        
        public void portalException(PortalExceptionEvent event) {
            CommonDialog dialog = null;            
            // For add and change, the dialog stays open with input allowed again, so the values
            // can be corrected and OK pressed again. The error is shown over that dialog.
            if(op == ADD || op == CHANGE) {                
                dialog = addChangeGatewayDlg;
                addChangeGatewayDlg.stopProgressStatus();
            } else {
                dialog = getDialog();
                ((EditConfigurationDialog) dialog).stopProgressStatus();
            }
            Utilities.handlePortalException(event, dialog);
            // For ADD and CHANGE the listener stays registered until the dialog is disposed or the
            // next addGateway or changeGateway call replaces it.
            if(op == REMOVE && m_bmrConfigPortal != null) {
                m_bmrConfigPortal.removeClientConfigurationModelListener(removeGatewayListener);   
            }
        }        
    }

    
    /**
     * Modal dialog shared by add and change; a null gateway means add mode.
     */
    class AddOrChangeHostRouteTable extends CommonDialog implements
            ActionListener {

        /**
         * Null in add mode. Its nullness decides add versus change in the title, the OK handler
         * and dispose; when non-null it also prefills the fields.
         */
        private Gateway m_gateway = null;

        private LightComboBox m_cmbNetItfs = null;

        private IPTextField m_jctxtDestinationIPValue = null;

        private IPTextField m_jctxtGatewayValue = null;

        private IPTextField m_jctxtNetmaskValue = null;

        private DefaultVectorComboBoxModel m_netItfModel = null;

        /**
         * Row of OK, Cancel and Help buttons with a progress animation that is started and stopped
         * around each portal call.
         */
        private AnimationStatusButtonPanel southPanel;

        /**
         * Constructor
         */
        AddOrChangeHostRouteTable(CommonDialog owner, Gateway gateway) {
            super(owner, true);
            m_gateway = gateway;

            // Closing the window goes through the dispose override, so the portal listener is
            // removed just as with Cancel.
            this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                }
            });
            // The dialog is built and packed before prefilling, because constructDialog creates
            // the fields and the combo model.
            constructDialog();
            pack();
            // Zero values leave their field blank. A route whose gateway address is 0 therefore
            // shows an empty gateway field. The combo shows the route's own interface.
            if (m_gateway != null) {
                // Looks up the route's interface by id. If none is found, the first interface
                // selected in constructDialog stays selected.
                Object netItf = Bmr.getObjectById(m_editConf.getBmrObject().m_vNetworkInterface,
                        m_gateway.getNetworkInterfaceId());
                if (netItf != null) {
                    m_netItfModel.setSelectedItem(netItf);
                }
                if (m_gateway.getDestNetwork() != 0) {
                    m_jctxtDestinationIPValue.setValue(Utilities
                            .getIPString(m_gateway.getDestNetwork()));
                }
                if (m_gateway.getIpAddress() != 0) {
                    m_jctxtGatewayValue.setValue(Utilities.getIPString(m_gateway.getIpAddress()));
                }                
                if (m_gateway.getDestNetmask() != 0) {
                    m_jctxtNetmaskValue.setValue(Utilities
                            .getIPString(m_gateway.getDestNetmask()));
                }

            }
        }

        /**
         * Unlike constructDialog, this fills the combo with interface names rather than
         * NetworkInterface objects. It then selects the first name, if there is one.
         */
        public void setNicCombo(Vector vNetworkInterface) {
            Vector vNetItfs = new Vector();
            for (int count = 0; count < vNetworkInterface.size(); count++) {
                NetworkInterface netItf = (NetworkInterface) vNetworkInterface
                        .get(count);
                vNetItfs.add(netItf.getName());
            }

            m_netItfModel.changeModel(vNetItfs);
            if(vNetItfs.size() != 0) {
                m_netItfModel.setSelectedItem(vNetItfs.elementAt(0));
            }
        }

        /**
         * This method builds the dialog for Add New/Change Existing Host Route
         */
        private void constructDialog() {

            // The title follows the mode: the add title when no gateway was given, the change
            // title otherwise.
            String dialogTitle = "";
            if (m_gateway == null) {
                dialogTitle = DG_AddNetworkRoute;                
            } else {
                dialogTitle = DG_ChangeNetworkRoute;
            }
            setTitle(dialogTitle);

            GridBagLayout gridBag = new GridBagLayout();            
            setLayout(gridBag);

            JPanel panelContent = new JPanel(new GridBagLayout());

            int row = 0;
            Insets top = new Insets(10,20,2,20);
            Insets none = new Insets(0,20,0,20);


            CommonLabel netItfsLabel = new CommonLabel(LBc_NetworkInterface);
            row++;
            Utilities.constrain(netItfsLabel, panelContent, 0, row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    top, 1.0, 1.0, 1, 1);

            m_netItfModel = new DefaultVectorComboBoxModel();
            m_cmbNetItfs = new LightComboBox(m_netItfModel);
            netItfsLabel.setLabelFor(m_cmbNetItfs);

            Dimension dim = new Dimension(m_cmbNetItfs.getPreferredSize());
            dim.width = 250;
            // The popup shows at most four rows at a time.
            m_cmbNetItfs.setMaximumRowCount(4);
            m_cmbNetItfs.setPreferredSize(dim);
            m_cmbNetItfs.setUsingSteppedPopup(true);

            Vector vNetworkInterface = m_editConf.getBmrObject().m_vNetworkInterface;
            // The combo model holds the NetworkInterface objects themselves, and the first one is
            // selected by default. An empty or null vector leaves the combo empty.
            if(vNetworkInterface != null && vNetworkInterface.size() > 0) {
                m_netItfModel.changeModel(vNetworkInterface);
                m_netItfModel.setSelectedItem(vNetworkInterface.firstElement());
            }
            
            Utilities.constrain(m_cmbNetItfs, panelContent, 0, ++row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    none, 1.0, 1.0, 1, 1);

            CommonLabel destinationLabel = new CommonLabel(
                    LBc_DestinationIP);
            row++;
            Utilities.constrain(destinationLabel, panelContent, 0, row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    top, 1.0, 1.0, 1, 1);

            m_jctxtDestinationIPValue = new IPTextField();
            destinationLabel.setLabelFor(m_jctxtDestinationIPValue);
            
            Utilities.constrain(m_jctxtDestinationIPValue, panelContent, 0, ++row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    none, 1.0, 1.0, 1, 1);

            CommonLabel gatewayLabel = new CommonLabel(LBc_GatewayG);
            row++;
            Utilities.constrain(gatewayLabel, panelContent, 0, row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    top, 1.0, 1.0, 1, 1);

            m_jctxtGatewayValue = new IPTextField();
            gatewayLabel.setLabelFor(m_jctxtGatewayValue);
            
            Utilities.constrain(m_jctxtGatewayValue, panelContent, 0, ++row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    none, 1.0, 1.0, 1, 1);

            CommonLabel netmaskLabel = new CommonLabel(LBc_Netmask);
            row++;
            Utilities.constrain(netmaskLabel, panelContent, 0, row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    top, 1.0, 1.0, 1, 1);

            m_jctxtNetmaskValue = new IPTextField();
            netmaskLabel.setLabelFor(m_jctxtNetmaskValue);
            
            Utilities.constrain(m_jctxtNetmaskValue, panelContent, 0, ++row,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    none, 1.0, 1.0, 1, 1);

            southPanel = new AnimationStatusButtonPanel();
            southPanel.addActionListener(this);
            setDefaultButton(southPanel.getButtonReference(AnimationStatusButtonPanel.OK_BUTTON));
            Utilities.constrain(panelContent, this, 0, 0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 20, 0), 1.0, 1.0, 1, 1);
            Utilities.constrain(southPanel, this, 0, 1, 
                    GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, 
                    new Insets(0,20,0,0), 1.0, 1.0, 1, 1);
            
        }        

        /**
         * An empty field, whose IP value is null, counts as valid because a route may have no
         * gateway address.
         */
        private boolean isValidGateway() {
            if (m_jctxtGatewayValue.getIPValue() == null) {
                return true;
            } else if (!(m_jctxtGatewayValue.isValidIP())) {
                return false;
            } 

            return true; 

        }
        /**
         * Handles the OK, Cancel and Help buttons of the dialog.
         */
        public void actionPerformed(ActionEvent e) {
            // Checks run in the order destination, gateway, netmask. The first failure shows an
            // error, focuses that field and returns without contacting the portal.
            if (e.getActionCommand().equals(vrts.LocalizedConstants.BT_OK)) {

                //validate numeric values    

                if (!(m_jctxtDestinationIPValue.isValidIP())) {
                    AttentionDialog.showMessageDialog(this,
                            ERROR_InvalidValueForIPAddress, DG_BMRMgt,
                            JOptionPane.ERROR_MESSAGE);
                    m_jctxtDestinationIPValue.requestFocus();
                    return;
                }
                
                // The gateway field is checked only when it is not empty.
                if (!(m_jctxtGatewayValue.getIPValue() == null)) {
                    if (!(isValidGateway())) {
                        AttentionDialog
                                .showMessageDialog(this,
                                        ERROR_InvalidValueForGateway,
                                        DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                        m_jctxtGatewayValue.requestFocus();
                        return;
                    }
                }
                if (!(m_jctxtNetmaskValue.isValidIP())){
                    AttentionDialog.showMessageDialog(this,
                            ERROR_InvalidValueForNetworkMask, DG_BMRMgt,
                            JOptionPane.ERROR_MESSAGE);
                    m_jctxtNetmaskValue.requestFocus();
                    return;
                }
                // A null m_gateway selects the add path. Otherwise the change path runs, working
                // from the outer oldGateway set by doChangeAction.
                if (m_gateway == null) {                    

                    Gateway[] gateways = new Gateway[1];
                    gateways[0] = new Gateway();
                    gateways[0].setDestNetwork(Utilities.getIPLong(m_jctxtDestinationIPValue.getIPValue()));
                    // Without a gateway address setIpAddress is not called, so the new Gateway
                    // keeps whatever value its constructor set.
                    if (m_jctxtGatewayValue.getIPValue() != null)
                        gateways[0].setIpAddress(Utilities.getIPLong(m_jctxtGatewayValue.getIPValue()));                    
                    gateways[0].setDestNetmask(Utilities.getIPLong(m_jctxtNetmaskValue.getIPValue()));

                    NetworkInterface mNetInterface;

                    // Finds the interface by the text of the selected combo item. If no interface
                    // has that name, the interface id is left unset and null is passed to the
                    // portal.
                    mNetInterface = (NetworkInterface)Bmr.getObjectByName(m_editConf.getBmrObject().m_vNetworkInterface, m_cmbNetItfs.getSelectedItem().toString());
                    if(mNetInterface != null)
                        gateways[0].setNetworkInterfaceId(mNetInterface.getId());
                    // Input is blocked before the call. The listener re-enables it through
                    // stopProgressStatus on success or failure.
                    startProgressStatus();
                    addGateway(gateways[0], mNetInterface);
                } else {
                    //gateway is being changed
                    newGateway = new Gateway();
                    // Id, metric and interface id are carried over from the old route, and the
                    // address fields come from the dialog. The interface id is replaced below if
                    // the combo's name is found.
                    newGateway.setId(oldGateway.getId());
                    newGateway.setMetric(oldGateway.getMetric());
                    newGateway.setNetworkInterfaceId(oldGateway.getNetworkInterfaceId());
                    // This is the decimal text of the old numeric address, not the dotted form.
                    oldGatewayName = oldGateway.getIpAddress() + "";
                    newGateway.setDestNetwork(Utilities
                            .getIPLong(m_jctxtDestinationIPValue.getIPValue()));
                    if (m_jctxtGatewayValue.getIPValue() != null)
                        newGateway.setIpAddress(Utilities
                            .getIPLong(m_jctxtGatewayValue.getIPValue()));
                    else {
                        // An empty gateway field is stored as 0. Reopening this route then shows
                        // the gateway field empty again.
                        newGateway.setIpAddress(0);                        
                    }
                        
                    newGateway.setDestNetmask(Utilities
                            .getIPLong(m_jctxtNetmaskValue.getIPValue()));                    
                    NetworkInterface mNetInterface;
                    mNetInterface = (NetworkInterface)Bmr.getObjectByName(m_editConf.getBmrObject().m_vNetworkInterface, m_cmbNetItfs.getSelectedItem().toString());
                    
                    if(mNetInterface != null)
                        newGateway.setNetworkInterfaceId(mNetInterface.getId());
                    startProgressStatus();
                    // Passes the outer oldGateway and newGateway. The listener keeps both so that
                    // changeRow can swap the row by identity.
                    changeGateway(oldGateway, newGateway, mNetInterface, oldGatewayName);
                }
            } else if (e.getActionCommand().equals(
                    vrts.LocalizedConstants.BT_Cancel)) {
                dispose();
            } else if (e.getActionCommand().equals(
                    vrts.LocalizedConstants.BT_Help)) {
                Util.showHelpTopic("Bmr", "BMRDialogUsedToModifyARoute", Util
                        .getWindow(this));
            }
        }

        /**
         * Removes the add or change listener according to the dialog's mode, whether closing
         * follows success, Cancel or a window close. This step is skipped when no portal was ever
         * fetched.
         */
        public void dispose() {
            if( m_bmrConfigPortal != null) {
                RouteChangeListener listenerToRemove = null;
                if (m_gateway == null) {
                    listenerToRemove = addGatewayListener;
                }
                else {                
                    listenerToRemove = changeGatewayListener;
                }                
                m_bmrConfigPortal
                .removeClientConfigurationModelListener(listenerToRemove);
            }
            // Focus returns to the host-routes table in a later event-queue task, after the dialog
            // is gone.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_jtpHostRoutes.getTable().requestFocus();
                }
            });
            super.dispose();
        }
        
        /**
         * Blocking input keeps the dialog from taking new actions while the portal call runs.
         * stopProgressStatus undoes both steps.
         */
        private void startProgressStatus() {
            southPanel.start();
            blockInput(true);  
        }
        
        private void stopProgressStatus() {
            southPanel.stop();
            allowInput();   
        }
    }

    /**
     * addRows takes an array, so the single row is wrapped in one.
     */
    private void addRow(Gateway newRow) {                      
        Gateway gateways[] = new Gateway[1];
        gateways[0] = newRow;
        m_hostRoutesTableModel.addRows(gateways);        
    }
    
    /**
     * Matches by identity and appends the new object at the end, so the edited route moves to the
     * last row.
     */
    private void changeRow(Gateway oldRow, Gateway newRow) {
        for (int j = 0; j < m_hostRoutesTableModel.getRowCount(); j++) {
            if (m_hostRoutesTableModel.getRowObject(j) == (Object) oldRow) {
                m_hostRoutesTableModel.removeRow(j);
                break;
            }            
        }
        // If oldRow is not found, nothing is removed and newRow is still appended.
        Gateway gateways[] = new Gateway[1];
        gateways[0] = newRow;
        m_hostRoutesTableModel.addRows(gateways);
    }
    
    /**
     * Matches by identity and removes only the first matching row. Does nothing when the object is
     * not in the table.
     */
    private void removeRow(Gateway gateway) {
        for (int j = 0; j < m_hostRoutesTableModel.getRowCount(); j++) {
            if (gateway == m_hostRoutesTableModel.getRowObject(j)) {
                m_hostRoutesTableModel.removeRow(j);
                break;
            }
        }
    }
    
    private void addGateway(Gateway gateway, NetworkInterface mNetInterface) {
        getClientConfigPortal();
        // Keeps at most one add listener registered: the previous one is unregistered before a new
        // one takes its place.
        if (addGatewayListener != null) {
            m_bmrConfigPortal.removeClientConfigurationModelListener(addGatewayListener);
        }
        // Created after addGatewayDialog has been set, because the constructor captures that
        // field.
        addGatewayListener = new RouteChangeListener(ADD, null, gateway);        
        m_bmrConfigPortal.addClientConfigurationModelListener(addGatewayListener);    
        // The listener is both registered with the portal and passed to the call itself.
        m_bmrConfigPortal.addGateway(gateway, mNetInterface, getConfig(), addGatewayListener);           
    }
    
    private void changeGateway(Gateway oldGateway, Gateway newGateway, NetworkInterface mNetInterface, String oldGatewayName) {
        getClientConfigPortal();
        // Same rule as for add: a previous change listener is unregistered first, and the new one
        // captures changeGatewayDialog.
        if (changeGatewayListener != null) {
            m_bmrConfigPortal.removeClientConfigurationModelListener(changeGatewayListener);
        }
        changeGatewayListener = new RouteChangeListener(CHANGE, oldGateway, newGateway);                
        m_bmrConfigPortal.addClientConfigurationModelListener(changeGatewayListener);    
        m_bmrConfigPortal.changeGateway(newGateway, mNetInterface, oldGatewayName, getConfig(), changeGatewayListener);
    }
    
    private void removeGateway(Gateway gateway) {
        getClientConfigPortal();
        // No earlier remove listener is unregistered here. Each one removes itself in its success
        // or failure callback.
        removeGatewayListener = new RouteChangeListener(REMOVE, gateway, null);                
        m_bmrConfigPortal.addClientConfigurationModelListener(removeGatewayListener);            
        // Describes the removal with the configuration, the gateway object, its display label and
        // its dotted IP as the resource name.
        DDRRemoveActionArgSup removeAASup = new DDRRemoveActionArgSup();
        removeAASup.setEditableConfigObj(getConfig());
        removeAASup.setResource(gateway);
        String resourceLabel = DDRWizardHelper.getResourceLabel(gateway, null);
        removeAASup.setResourceLabel(resourceLabel);
        removeAASup.setResourceName(Utilities.getIPString(gateway.getIpAddress()));
        ((EditConfigurationDialog) getDialog()).startProgressStatus(LB_Saving_Changes);        
        // The remove listener stops the main dialog's progress status on success or failure.
        m_bmrConfigPortal.removeResource(removeAASup, removeGatewayListener);        
    }    

}
