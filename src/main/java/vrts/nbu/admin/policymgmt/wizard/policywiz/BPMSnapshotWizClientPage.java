/*
 * Lets a wizard user choose the virtual machine clients of a policy, either as a table of clients
 * added and removed by hand or as one discovery host picked from a combo box. pageShown builds the
 * controls once, and on every showing it forces the selection type to automatic when the policy is
 * application consistent. The selection handler swaps the visible controls between the two modes.
 * The page's ClientCollection holds the client rows: the browse dialog adds nodes to it, the
 * delete button removes them, and the table model reads it through getSelectedRowCollection.
 * canShowNext writes the chosen clients and the discovery flag back into wizard.policyInfo, and
 * getNextPanel picks the following page from the same mode.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientCollection;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.table.DialogClientListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * Page to display within the backup policy wizard, for selecting the
 * virtual machine clients of a snapshot policy, either manually or by
 * automatic discovery.
 */
public class BPMSnapshotWizClientPage extends BackupPoliciesWizardPage
        implements BackupPolicyDialogConstants, RowCollectionSource,
        LocalizedConstants, BackupPoliciesConstants {

    /**
     * Combo box item text for the two selection modes; the handler, canShowNext and getNextPanel
     * each test the selection against AUTOMATIC with equals.
     */
    private static final String AUTOMATIC = SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT;
    private static final String MANUAL = SNAPSHOT_WIZ_VM_MANUAL_TEXT;
    HelpTopicInfo helpTopicInfo = null;
    private BrowseDialog addClientDialog = null;
    PolicyTableModel clientTableModel;
    JVTable clientTable = null;
    JVScrollPane clientTableScroller;
    /**
     * Holds the client nodes shown in the table. doInitialization replaces it with an empty
     * collection and cleanupPage sets it to null.
     */
    private ClientCollection list = null;
    private JVButton addButton;
    private JVButton deleteButton;
    /**
     * -1 means no previous page has been recorded yet; getNextPanel fills it and cleanupPage
     * resets it.
     */
    private int previousPanel = -1;

    private LightComboBox vmSelectionTypeCombobox = null;
    private CommonLabel vmSelectionTypeLabel = null;

    private CommonLabel discoveryHostLabel = null;
    private LightComboBox discoveryHostCombobox = null;
    private DefaultArrayComboBoxModel vmProxymodel;

    /**
     * Navigation parameter indicating where this page is in the
     * the backup policy wizard.
     */
    public BPMSnapshotWizClientPage(int pageID,
            BackupPoliciesWizard wizard) {
        super(pageID, wizard);
        this.wizard = wizard;
    }

    /** 
     * Builds the page components the first time it is shown.
     */
    @Override
    protected void pageShown() {
        // Controls are built only on the first showing. Later showings skip to the selection-type
        // check at the end, so the combo box, table and buttons keep their state.
        if (firstTimeShown) {
            // Remove all components before building up.
            removeAll();
            invalidate();
            super.pageShown();
            int currentY = 0;
            int w = getPreferredTextWidth();
            currentY = addHeader(SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_HEADER,
                    SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_SUBHEADER);

            vmSelectionTypeCombobox = new LightComboBox();
            vmSelectionTypeCombobox.addItem(MANUAL);
            vmSelectionTypeCombobox.addItem(AUTOMATIC);
            // MANUAL is selected before the listener is attached, because the handler dereferences
            // clientTable and the buttons, which are still null at this point.
            vmSelectionTypeCombobox.setSelectedItem(MANUAL);
            vmSelectionTypeCombobox.addItemListener(
                    new VMClientTypeSelectionHandler());

            Insets insets = new Insets(0, 0, 0, 0);
            vmSelectionTypeLabel = new CommonLabel(
                    SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY);

            discoveryHostLabel = new CommonLabel(
                    vrts.nbu.admin.policymgmt.wizard.policywiz.LocalizedConstants.SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST);
            discoveryHostCombobox = new LightComboBox();
            vmProxymodel = new DefaultArrayComboBoxModel();
            discoveryHostCombobox.setModel(vmProxymodel);

            // Starts from the server name in the argument supplier and replaces it with the master
            // server name from the portal. If that lookup throws, the first name stays.
            String vmHostName = wizard.getUIArgumentSupplier()
                    .getServerName();
            try {
                vmHostName = PortalControl
                        .getServerPortal(wizard.getUIArgumentSupplier())
                        .getServerObjectPortal().getMasterServerName();

            } catch (Exception ex) {
            }
            Object rows = null;

            // A proxy list is used only when it has more than one entry; with one entry or none,
            // the else branch offers the master name alone.
            if (wizard.policyInfo
                    .getVMProxyServersList() != null
                    && wizard.policyInfo.getVMProxyServersList().length > 1) {
                // The master name goes first and each proxy is added unless already present. For
                // example, master "m1" with proxies {"m1","p1","p1"} gives {"m1","p1"}.
                ArrayList<String> hostList = new ArrayList<String>();
                hostList.add(vmHostName);

                // create the combo model with proxy servers list.
                int count = wizard.policyInfo.getVMProxyServersList().length;
                String[] vmProxyServers = wizard.policyInfo.getVMProxyServersList();
                for (int i = 0; i < count; i++) {
                    if (!hostList.contains(vmProxyServers[i])) {
                        hostList.add(vmProxyServers[i]);
                    }
                }
                vmProxyServers = hostList.toArray(new String[0]);
                vmProxymodel.changeModel(vmProxyServers);
                if (vmProxyServers.length > 0) {
                    // Selects the literal "Backup Media Server"; canShowNext maps this same text
                    // to "MEDIA_SERVER" when it builds the discovery client.
                    discoveryHostCombobox.setSelectedItem("Backup Media Server");
                }
            } else {
                // Only the master server is offered.
                String[] vmProxyServers = new String[1];
                vmProxyServers[0] = vmHostName;
                vmProxymodel.changeModel(vmProxyServers);
                discoveryHostCombobox.setSelectedIndex(0);
            }
            // This Insets object is reused and changed in place: the else branch below sets the
            // top to 15, and the table later adds a bottom of 20.
            insets.top = 10;
            insets.bottom = 0;
            insets.left = 10;
            insets.right = 10;
            MultilineLabel vmClientRadioPanelLabel = new MultilineLabel(
                    SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO);
            vmClientRadioPanelLabel.setSize(w, 1);

            JPanel vmSelectionTypeComboPanel = new JPanel();
            vmSelectionTypeComboPanel.setLayout(new GridBagLayout());

            // Inside the sub-panel, the selection-type label and combo box occupy grid row 0 and
            // the discovery host pair occupies row 2, with the label in column 0 and the combo box
            // in column 1.
            GUIHelper.addTo(vmSelectionTypeComboPanel, vmSelectionTypeLabel, 0,
                    0, 1,
                    1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(20, 10, 5, 5), 0, 0);

            GUIHelper.addTo(vmSelectionTypeComboPanel,
                    vmSelectionTypeCombobox, 1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(20, 0, 5, 10), 0,
                    0);

            // Add the discovery host
            GUIHelper.addTo(vmSelectionTypeComboPanel, discoveryHostLabel, 0, 2,
                    1,
                    1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE,
                    new Insets(5, 10, 5, 5), 0, 0);

            GUIHelper.addTo(vmSelectionTypeComboPanel, discoveryHostCombobox,
                    1,
                    2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 10), 0,
                    0);

            // Only virtual machine policies get the selection-type panel, so only they can switch
            // to automatic discovery.
            if (wizard.policyInfo.useVirtualMachine) {

                /* add panel with vmSelectionTypeComboPanel component */
                addTo(this, vmSelectionTypeComboPanel, 0, currentY++, 1, 1, 1.0,
                        0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0);

            } else {
                /* add label only */
                insets.top = 15;
                insets.bottom = 0;
                MultilineLabel vmClientTextLabel = new MultilineLabel(
                        SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO2);
                vmClientTextLabel.setSize(w, 1);

                addTo(this, discoveryHostLabel, 0, currentY++, 1, 1,
                        1.0, 0.0, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL, insets, 0);

            }
            // Hide the discovery host controls.
            discoveryHostLabel.setVisible(false);
            discoveryHostCombobox.setVisible(false);

            // add button boxes
            insets.bottom = 20;
            // The table gets the page's reused insets, which are (10,10,20,10) for virtual machine
            // policies and (15,10,20,10) otherwise, and vertical weight 1.0 so it takes the
            // remaining height.
            try {
                // The model is given this page as its RowCollectionSource, and
                // getSelectedRowCollection returns list, so firing a change makes the table show
                // the current contents of list.
                clientTableModel = new PolicyTableModel(this,
                        new DialogClientListColumnModel());
                clientTable = new JVTable(clientTableModel);
                clientTable.autoAdjustColumnsToViewportSize();

                clientTableScroller = new JVScrollPane(clientTable);
                // A zero preferred size leaves the scroller's size to the grid weights instead of
                // the table's row count.
                clientTableScroller.setPreferredSize(new Dimension(0, 0));
                JVButton[] buttons = createButtons(clientTable);

                addTo(this, clientTableScroller,
                        clientTable, buttons, 0, currentY++, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, insets);

            } catch (Exception e) {
            }
            validate();
            // Clears the flag so the build block above runs only once.
            setFirstTimeShown(false);
        }
        // An applicationConsistent value of -1 or lower leaves the choice to the user; any higher
        // value locks the page in automatic mode.
        if (wizard.policyInfo.applicationConsistent > -1) {
            vmSelectionTypeCombobox.setSelectedItem(AUTOMATIC);
            vmSelectionTypeCombobox.setEnabled(false);
        } else {
            vmSelectionTypeCombobox.setSelectedItem(MANUAL);
            vmSelectionTypeCombobox.setEnabled(true);
        }
    }

    /**
     * Reacts to changes in the selection-type combo box. Automatic hides the table and its buttons
     * and shows the discovery host pair; manual does the opposite.
     */
    private class VMClientTypeSelectionHandler implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent evt) {

            if (vmSelectionTypeCombobox.getSelectedItem().equals(AUTOMATIC)) {
                clientTable.setVisible(false);
                clientTableScroller.setVisible(false);
                addButton.setVisible(false);
                deleteButton.setVisible(false);

                discoveryHostLabel.setVisible(true);
                discoveryHostCombobox.setVisible(true);
            } else {
                // Switching back to manual replaces list with an empty collection, so clients
                // added before the switch are dropped.
                doInitialization();
                clientTable.setVisible(true);
                clientTableScroller.setVisible(true);
                addButton.setVisible(true);
                deleteButton.setVisible(true);

                discoveryHostLabel.setVisible(false);
                discoveryHostCombobox.setVisible(false);
            }

        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    /**
     * Converts the children of list to ClientNode instances; canShowNext uses the result as the
     * policy's clients in manual mode.
     */
    ClientNode[] getClients() {
        return ClientNode.castNodeArray(list.getChildren());
    }

    /**
     * Installs a new empty ClientCollection. The table is refreshed only once the model exists,
     * which is after the first build in pageShown.
     */
    private void doInitialization() {
        list = new ClientCollection();
        if (clientTableModel != null) {
            clientTableModel.fireTableDataChanged();
        }
        return;
    }

    /**
     * Initialize the client list when the page is initialized.
     */
    @Override
    protected void initializePage(String type,
            DefaultPolicyResources defaultPolicyResources) {
        doInitialization();
    }

    /**
     * Called when this panel is no longer visible in the 
     * backup policy wizard.
     */
    @Override
    protected void cleanupPage() {
        // Drops the client list and the recorded previous page so the next pass through the wizard
        // starts fresh.
        list = null;
        previousPanel = -1;
        if (clientTableModel != null) {
            clientTableModel.fireTableDataChanged();
        }
    }

    /**
     * Returns the add and delete buttons in that order. They are also kept in fields so the
     * selection handler can hide and show them.
     */
    private JVButton[] createButtons(JVTable table) {
        addButton = createAddButton(table,
                new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent e) {
                        addAction();
                    }
                }, ADD_ELLIPSE_BUTTON);
        deleteButton = createDeleteButton(table,
                new ButtonAdapter() {
                    @Override
                    public void buttonClicked(ActionEvent e) {
                        deleteAction();
                    }
                });
        JVButton[] buttons = new JVButton[2];
        buttons[0] = addButton;
        buttons[1] = deleteButton;
        return buttons;
    }

    private void addAction() {
        // Hyper-V policies browse from the trimmed Hyper-V name with the boolean flag set to true;
        // all other policies browse from the proxy server name with the flag false.
        if (this.wizard.policyInfo.useHyperv) {
            String hypervName = this.wizard.policyInfo.hypervName;
            if (hypervName != null) {
                hypervName = hypervName.trim();
            }
            addClientDialog = new BrowseDialog(this.wizard, true,
                    this.wizard.getUIArgumentSupplier(), hypervName,
                                               true,
                    this.wizard.policyInfo.methodArgs, null);
        } else {
            addClientDialog = new BrowseDialog(this.wizard, true,
                    this.wizard.getUIArgumentSupplier(),
                    this.wizard.policyInfo.vmProxyServerName,
                                               false,
                    this.wizard.policyInfo.methodArgs, null);
        }
        addClientDialog.setResizable(false);
        // The listener runs processAddClientResults while the dialog is still open, before the
        // dispose below.
        addClientDialog.addActionListener(new ButtonAdapter() {
            @Override
            public void buttonClicked(ActionEvent e) {
                processAddClientResults();
            }
        });

        addClientDialog.setVisible(true);
        // For a modal dialog, setVisible(true) returns only after the dialog closes, so it can be
        // disposed and released here.
        if (addClientDialog.isModal()) {
            addClientDialog.dispose();
            addClientDialog = null;
        }
    }

    /**
     * Removes each selected node from its parent collection, then fires one data change for the
     * whole table. An empty selection changes nothing.
     */
    private void deleteAction() {
        Object[] selClients = clientTable.getSelectedRowObjects();
        if (selClients.length > 0) {
            for (int i = 0; i < selClients.length; i++) {
                ClientNode rowClient = (ClientNode) selClients[i];
                rowClient.removeFromParent();
            }
            clientTableModel.fireTableDataChanged();
        }
    }

    private void processAddClientResults() {
        // -1 means the method arguments carry no client-name key; in that case each row is named
        // by its virtual machine name.
        int hostId = -1;
        Properties methodArgs = this.wizard.policyInfo.methodArgs;
        if (methodArgs.containsKey(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME)) {
            hostId = Integer.parseInt(
                    methodArgs
                            .get(FrozenImageAgent.KEY_VM_BACKUP_CLIENT_NAME)
                            .toString());
        }
        Cursor currentCursor = addClientDialog.getCursor();
        addClientDialog.setCursor(Cursor.getPredefinedCursor(
                Cursor.WAIT_CURSOR));
        ArrayList selectedLis = addClientDialog.getSelectedVms();
        Iterator vmIter = selectedLis.iterator();
        Iterator iter = selectedLis.iterator();
        // With host-name mode (0), a virtual machine whose host name is empty cannot be named, so
        // its machine name is listed in the error message. The add loop below then skips it
        // because its display name is empty.
        if (hostId == 0) {
            StringBuffer clientNames = new StringBuffer();
            while (iter.hasNext()) {
                VmMachineInfo vm = (VmMachineInfo) iter.next();
                if (vm.getHostName().equals("")) {
                    clientNames.append(vm.getVirtualMachineName() + "\n");
                }
            }
            if (clientNames.length() > 0) {
                ErrorDisplayUtil.showErrorMessage(addClientDialog,
                        Util.format(DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM,
                                clientNames));
            }
        }
        // Picks the row name from hostId: 0 host name, 1 virtual machine name, 2 BIOS UUID, 3 DNS
        // name, 4 instance UUID. Any other value keeps the machine name. Example: with hostId 3, a
        // machine whose DNS name is null is skipped.
        while (vmIter.hasNext()) {
            VmMachineInfo vm = (VmMachineInfo) vmIter.next();
            String displayName = vm.getVirtualMachineName();
            if (hostId == 0) {
                displayName = vm.getHostName();
            } else if (hostId == 1) {
                displayName = vm.getVirtualMachineName();
            } else if (hostId == 2) {
                displayName = vm.getVmBIOSUUID();
            } else if (hostId == 3) {
                displayName = vm.getDnsName();
            } else if (hostId == 4) {
                displayName = vm.getVmInstanceUUID();
            }

            if (displayName != null && !displayName.equals("")) {
                ClientNode newNode = new ClientNode(displayName);
                newNode.setHardware(vm.getVmHardware());
                newNode.setOS(vm.getVmOS());
                newNode.addToParent(list);

                // Runs once per added node. It announces and scrolls to the last row of the
                // current list.
                int nRows = clientTableModel.getRowCount();
                int newRowIndex = nRows - 1;
                clientTableModel.fireTableRowsInserted(newRowIndex, newRowIndex);
                clientTable.scrollRowToVisible(newRowIndex);
                clientTable.repaint();
            }
        }
        // Restores the cursor saved before the wait cursor was set, then hides the dialog so
        // addAction's modal call can return.
        addClientDialog.setCursor(currentCursor);
        addClientDialog.setVisible(false);
    }


    @Override
    protected boolean canShowNext() {
        // Automatic mode applies only to virtual machine policies once the combo box exists; every
        // other case stores the manual table contents.
        if (this.wizard.policyInfo.useVirtualMachine && vmSelectionTypeCombobox != null
                && vmSelectionTypeCombobox.getSelectedItem().equals(
                        AUTOMATIC)) {

            this.wizard.policyInfo.isDiscoverySupported = true;

            if (this.discoveryHostCombobox != null) {
                String discoveryHost = "";
                discoveryHost = discoveryHostCombobox.getSelectedItem() != null
                        ? discoveryHostCombobox.getSelectedItem().toString()
                        : "";
                // The literal "Backup Media Server" is stored as "MEDIA_SERVER", and any other
                // host name is stored as it is. The resulting node is marked VMware for both
                // hardware and OS.
                if (discoveryHost.equalsIgnoreCase("Backup Media Server")) {
                    discoveryHost = "MEDIA_SERVER";
                }
                ClientNode newNode = new ClientNode(discoveryHost);
                newNode.setHardware("VMware");
                newNode.setOS("VMware");
                newNode.addToParent(list);
                // In automatic mode the policy gets exactly one client, which is the discovery
                // host node.
                ClientNode[] vmClient = new ClientNode[1];
                vmClient[0] = newNode;
                this.wizard.policyInfo.vmClients = vmClient;
            }

        } else {
            this.wizard.policyInfo.isDiscoverySupported = false;
            this.wizard.policyInfo.vmClients = getClients();
        }
        // Navigation is never blocked by this page; the method is used only to store the selection
        // into policyInfo.
        return true;
    }


    public int getNextPanel() {
        // Records the previous page the first time a next page is requested, so getPreviousPanel
        // keeps returning it until cleanupPage resets the field.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }
        if (this.wizard.policyInfo.useVirtualMachine && vmSelectionTypeCombobox != null
                && vmSelectionTypeCombobox.getSelectedItem().equals(
                        AUTOMATIC)) {
            // Returns 25 in automatic mode and 26 otherwise, under the same condition canShowNext
            // tests.
            return 25;
        }
        return 26;

    }


    @Override
    public int getPreviousPanel() {
        // Until getNextPanel has recorded a page, this defers to the superclass.
        if (previousPanel < 0) {
            return super.getPreviousPanel();
        }
        return previousPanel;
    }


    @Override
    public PolicyTableRowCollection getSelectedRowCollection() {
        return list;
    }


    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on the first request and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
                    "HLIDD_VM_SELECT_LIST");
        }
        return helpTopicInfo;
    }

}
