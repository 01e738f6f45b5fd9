/*
 * Swing panel that shows a storage server's replication targets and, for scalable dedup servers, a
 * second table of optimized duplication targets, each with add, delete and edit or refresh
 * buttons. fetchReplicationTargets loads both tables through DedupeReplicationVolumeListener,
 * which reads three lists from the server result: replication rows, duplication rows and errors.
 * Adding a replication target runs through AddRepDialog, which can open InterDomainAddDialog to
 * register a new target master. Adding a duplication target chains OpenStorageServersListener,
 * ServerGroupListener, displayComponent and AddOptDupDialog. fetchReplicationTargets must run
 * before AddRepDialog looks up a known target master, because it creates replicationTargetInfoMap.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import Symantec.NetBackup.SL.InterDomainMgmt.STORAGE_SERVER_TYPE;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;

import vrts.NbjConfig;
import vrts.common.server.VMangle;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ReplicationVolumeListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ValidateReplicationTopologyListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.ITargetMasterReplicationInfo;

/**
 * The constructor builds components only for qualifying storage servers, so for any other type the
 * panel stays empty and every field that init sets up, the tables and buttons included, stays
 * null.
 */
public class STSReplicationPanel extends JPanel {
    /**
     * Busy overlay shared by the panel's own operations: showBusy creates it only when it is null
     * and otherwise just swaps its text, and showNotBusy hides it and sets it back to null, so
     * repeated showBusy calls never stack overlays.
     */
    private BusyAnimation busyAnimation_ = null;
    // Interface to interact with the UI
    private UIArgumentSupplier uiargSupplier = null;
    // Storage server for which replication targets are displayed
    private StorageServerInfo storageServerInfo = null;
    // Table holding the replication targets
    private JVTable jvTableReplicationTargets;
    // Replication target table model
    private ReplicationTargetsTableModel replicationTargetsTableModel;
    // Table pane
    private JVTablePane repTablePane;
    // Add, Edit & Delete buttons
    private JVButton addRepButton, editRepButton, deleteRepButton;
    /**
     * Info note shown above the replication table, built in createTable and placed in row 0 of the
     * replication panel by addComponents.
     */
    private JPanel repHelpPanel;
    // Flag indicating if the replication targets are sent from server
    private boolean hasFetchedReplicationTargets = false;
    // ReplicationTargetInfos received from server
    private ReplicationTargetInfo[] replicationTargetInfos;
    // ReplicationTargetInfos Map
    HashMap<String, ReplicationTargetInfo[]> replicationTargetInfoMap = null;
    // Add dialog for replication targets
    private AddRepDialog addRepDialog = null;

    // Table holding the optimized duplication targets
    private JVTable jvTableOptDuplicationTargets;
    // Optimized Duplication target table model
    private OptimizedDuplicationTargetsTableModel optimizedDuplicationTargetsTableModel;
    // Table pane
    private JVTablePane optTablePane;
    // Add, Delete & Refresh buttons
    private JVButton addOptButton, deleteOptButton, refreshOptButton;
    /**
     * Info note for the duplication table, created only when the source server is a scalable dedup
     * type, like the rest of the duplication components.
     */
    private JPanel optHelpPanel;
    // Add dialog for optimized duplication targets
    private AddOptDupDialog addOptDupDialog = null;
    // Button Operations
    private static final String DELETE_REPLICATION = "DELETE_REPLICATION";
    /**
     * These strings serve as button action commands and also as the operation types handed to
     * StorageServerPropertyListener and DedupeReplicationVolumeListener, which choose their table
     * and error text by comparing against them. EDIT_REPLICATION and REFRESH_OPTDUPLICATION are
     * only passed as arguments and are not set on any button.
     */
    private static final String DELETE_OPTDUPLICATION = "DELETE_OPTDUPLICATION";
    private static final String ADD_REPLICATION = "ADD_REPLICATION";
    private static final String EDIT_REPLICATION = "EDIT_REPLICATION";
    private static final String ADD_OPTDUPLICATION = "ADD_OPTDUPLICATION";
    private static final String REFRESH_OPTDUPLICATION = "REFRESH_OPTDUPLICATION";
    // Server property values
    private static final String OPERATION_KEY = "operation";
    // operation values for puredisk
    private static final String DELETE_REPLICATION_OPERATION = "delete-replication";
    /**
     * Key that carries the target server name in both the add and the delete property sets built
     * for "PureDisk" targets.
     */
    private static final String REPHOSTNAME_KEY = "rephostname";
    /**
     * Property name whose value is a "##"-delimited tuple, built by getDedupReplicationTargetToAdd
     * when adding and rewritten by getDedupReplicationTargetToDelete when deleting.
     */
    private static final String PROPERTY_DEDUP_REP_TARGET = "DEDUP:REP_TARGET";
    /**
     * Used only when deleting optimized duplication targets; adding them goes through
     * addOptimizedDuplicationTarget on the disk group delegate instead of a property.
     */
    private static final String PROPERTY_DEDUP_OPTDUPLICATION_TARGET = "DEDUP:DUP_TARGET";
    /**
     * Tuple field separator; getDedupReplicationTargetToDelete finds its last occurrence in order
     * to replace the final field.
     */
    private static final String DELIMETER = "##";
    // Storage servers that can be added as optimized duplication targets
    private HashMap<String,StorageServerInfo> addtargetStorageServerInfoList = new HashMap<String,StorageServerInfo>();
    /**
     * Target chooser for the add-duplication dialog. AddAction recreates it for every request, and
     * AddOptDupDialog reads this outer field directly, so it must exist before displayComponent
     * builds the dialog.
     */
    private LightComboBox cmbStsName;
    // Map of server name to the servers of its server group
    private HashMap<String,List> serverGroupNames = null;
    /**
     * Model behind cmbStsName, recreated together with it by AddAction and filled by
     * displayComponent from addtargetStorageServerInfoList.
     */
    private DefaultArrayComboBoxModel StsModel;
    // Server group delegate
    private IServerGroupDelegate serverGroupDelegate = null;
    // OpenStorage server listener
    private OpenStorageServersListener m_listener;

    /**
     * The single OpenStorageServersListener is reused for every add-duplication fetch. The UI is
     * built only for a "PureDisk" or scalable dedup server with snapshots off; for example, a
     * "PureDisk" server with snapshots enabled yields an empty panel.
     */
    public STSReplicationPanel(final StorageServerInfo storageServerInfo, final UIArgumentSupplier uiargSupplier) {
        this.storageServerInfo = storageServerInfo;
        this.uiargSupplier  = uiargSupplier;
        m_listener = new OpenStorageServersListener();
        // Cached so that ServerGroupListener can unregister itself from the same delegate that
        // OpenStorageServersListener registered it with.
        serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier).getServerGroupDelegate();

        // Only PureDisk or scalable dedup storage servers without snapshot support show replication targets
        if (("PureDisk".equals(storageServerInfo.getStsType()) || storageServerInfo.isScalableDedupType()) && !storageServerInfo.isSnapshotEnabled()) {
            // init must run first because addComponents places the tables, help panels and buttons
            // that init and createTable create.
            this.init();
            this.addComponents();
        }
    }


    /*
     * Dialog to add an optimized duplication target for a scalable storage server. After adding,
     * the duplication target list is refreshed.
     */
    private class AddOptDupDialog extends BaseDialog {
        private MultilineLabel lblHeaderNote;
        private JVLabel lblInfo;
        private JVLabel lblStsName;
        private JPanel infoPanel;
        /**
         * Source storage server for the new duplication target; displayComponent passes the outer
         * panel's server, so it is the same one the tables describe.
         */
        private StorageServerInfo storageServerInfo = null;
        /**
         * Target chosen in the combo box. okButton_clicked sets it, and the asynchronous disk
         * group callbacks read it later for lookups and error text.
         */
        private StorageServerInfo addStorageServerInfo= null ;
        // Animation panel
        private BusyAnimation busyAnimation_ = null;

        /**
         * Modal dialog owned by the supplier's frame; init creates the labels that addComponents
         * then lays out.
         */
        public AddOptDupDialog(StorageServerInfo ssInfo, UIArgumentSupplier uisupplier) {
            super(uisupplier.getFrame(),
                    LocalizedConstants.LB_Add_Optimized_duplication_Target,
                    true, null);
            this.storageServerInfo = ssInfo;
            this.init();
            this.addComponents();
        }

        /**
         * Called by displayComponent just before the modal setVisible so OK holds focus when the
         * dialog opens.
         */
        private void focus() {
            getButton("OK").requestFocus();
        }

        /**
         * Builds the note, info icon and name label; the combo box itself is the outer cmbStsName,
         * created earlier by AddAction.
         */
        private void init() {
            lblHeaderNote = new MultilineLabel(
                    LocalizedConstants.LB_Optimized_duplication_AddNote);
            Font font = lblHeaderNote.getFont();
            lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
            // Sets a 300-pixel width on the note label before layout so the multiline text is laid
            // out against that width.
            Dimension d = new Dimension(300, 1);
            lblHeaderNote.setSize(d);

            lblInfo = new JVLabel(" ", new ImageIcon(Util
                    .getImage(LocalizedConstants.URL_GF_infobubble)),
                    SwingConstants.LEFT);

            // storage server name
            lblStsName = new JVLabel(LocalizedConstants.LB_StorageServer_Name);
            // Binds the label to the outer combo for accessibility; this works only because
            // AddAction assigns cmbStsName before the dialog is constructed.
            lblStsName.setLabelFor(cmbStsName);
        }

        /**
         * Top panel holds the info note in row 0 and the server chooser in row 1, and the button
         * panel from BaseDialog sits beneath it.
         */
        private void addComponents() {
            setLayout(new GridBagLayout());
            JPanel topPanel = new JPanel(new GridBagLayout());

            topPanel.setBorder(new TitledBorder(new EtchedBorder(),
                    LocalizedConstants.LB_Frame_Optimized_duplication_Target));

            // Note panel
            infoPanel = new JPanel(new BorderLayout(10, 10));
            infoPanel
            .setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createLineBorder(Color.gray),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            infoPanel.add(lblInfo, BorderLayout.WEST);
            infoPanel.add(lblHeaderNote, BorderLayout.CENTER);
            GUIHelper.addTo(topPanel, infoPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 0, 5), 0.0, 0.0, 1, 1);

            // Storage server panel
            GUIHelper.addTo(topPanel, createStorageServerPanel(), 0, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 1, 0,
                    1, 1);
            // OK starts enabled because displayComponent opens the dialog only when the combo has
            // at least one server and selects index 0 first.
            getButton("OK").setEnabled(true);
            getButton("OK").requestFocus();
            // top level panel
            GUIHelper.addTo(this, topPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(10, 10, 10, 10), 1, 1, 1, 1);
            // Button panel
            GUIHelper.addTo(this, createButtonPanel(), 0, 1,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);
            // Makes Enter trigger OK.
            getRootPane().setDefaultButton(getButton("OK"));
            setHelp();
            pack();
        }

        private void setHelp() {
            setHelpTopicInfo(new HelpTopicInfo("Main",
                    "HSIDD_STS_ADD_DUPLICATION_HELP"));
        }

        // Creates storage server panel for optimized duplication target
        private JPanel createStorageServerPanel() {
            // Label in row 0 and combo in row 1 of the same column, so the name label sits above
            // the chooser.
            JPanel tmpPanel = new JPanel(new GridBagLayout());
            // Name
            GUIHelper.addTo(tmpPanel, lblStsName, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.5, 0, 1, 1);
            GUIHelper.addTo(tmpPanel, cmbStsName, 0, 1,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 1, 0, 1,
                    1);
            return tmpPanel;
        }

        /**
         * Restores the cursor and removes this dialog's own overlay, separate from the panel's
         * overlay.
         */
        private void showNotBusy() {
            setCursor(Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }

        /**
         * Unlike the outer showBusy, a second call while the overlay is showing keeps the first
         * message.
         */
        private void showBusy(String msg_) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(msg_);
                busyAnimation_.setLableSize(240, 1);
                busyAnimation_.showPane(this);

            }
        }

        /**
         * Reads the chosen target, shows progress, then refreshes the disk group list, because the
         * add call needs disk group names rather than storage server names. On success the dialog
         * closes and the duplication table is refetched. A null selection does nothing.
         */
        @Override
        protected void okButton_clicked() {
            addStorageServerInfo = (StorageServerInfo) cmbStsName.getSelectedItem();

            if (addStorageServerInfo != null) {
                String args[] = {addStorageServerInfo.getName(), storageServerInfo.getName()};
                String msg = Util.format( LocalizedConstants.LB_Adding_Optimized_duplication_Target, args);
                // serverGroupNames is null until a server group refresh has succeeded, so the
                // plain message is used until then.
                if (serverGroupNames != null){
                    List list = serverGroupNames.get(addStorageServerInfo.getName());
                    if (list != null && list.size() > 1){
                        msg = Util.format(LocalizedConstants.LB_Adding_Optimized_duplication_Target_Multiple, storageServerInfo.getName());
                    }
                }
                // For a target in a server group of two or more members the message names only the
                // source server, since the add affects the group rather than one target name.
                addOptDupDialog.showBusy(msg);
                // Find DiskGroupInfo names from actual storage server names
                PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().refreshNBDGList(new NBDGModelAdapter(){

                    // Maps both storage server names to their disk groups using the freshly
                    // refreshed model; the add proceeds only when both disk groups are found.
                    public void diskGroupModelUpdated(NBDGModelEvent event) {
                        try {
                            NBDiskGroupInfo diskGroupInfo = DGPortalClientHelper.findDiskGroup(event.getNBDGModel(), addStorageServerInfo.getName(), addStorageServerInfo.getStsType());
                            NBDiskGroupInfo diskGroupTargetInfo = DGPortalClientHelper.findDiskGroup(event.getNBDGModel(), storageServerInfo.getName(), storageServerInfo.getStsType());

                            if (diskGroupTargetInfo != null && diskGroupInfo != null){
                                // Add Opt Duplication target
                                PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().addOptimizedDuplicationTarget(new String[]{diskGroupTargetInfo.getName()}, new String[]{diskGroupInfo.getName()});
                                // The dialog is closed before the panel's overlay is shown, so
                                // progress appears on the panel while ADD_OPTDUPLICATION makes the
                                // listener update only the duplication table.
                                addOptDupDialog.dispose();
                                STSReplicationPanel.this.showBusy(LocalizedConstants.LB_Fetching_SS_DuplicationTargets);
                                // Refresh Table list
                                PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
                                .fetchDedupReplicationTargets(storageServerInfo, new DedupeReplicationVolumeListener(ADD_OPTDUPLICATION));

                            }
                        } catch(PortalException pe){
                            // On failure the dialog stays open with its overlay removed, so the
                            // user can choose another server or cancel.
                            addOptDupDialog.showNotBusy();
                            StringBuffer msg = new StringBuffer(Util.format( LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                    new String[] {addStorageServerInfo.getName(), storageServerInfo.getName() }));
                            msg.append(pe.getLocalizedMessage());
                            AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                        } catch(RuntimeException re){
                            addOptDupDialog.showNotBusy();
                            StringBuffer msg = new StringBuffer(Util.format( LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                    new String[] {addStorageServerInfo.getName(), storageServerInfo.getName() }));
                            msg.append(re.getLocalizedMessage());
                            AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                        }
                    }

                    // Failure of the disk group refresh itself; reported in the same form as a
                    // failed add, using the chosen and source server names.
                    public void portalException(PortalExceptionEvent exception) {
                        addOptDupDialog.showNotBusy();
                        StringBuffer msg = new StringBuffer(Util.format( LocalizedConstants.StsOptimized_DuplicationTargetAddOperationFailed,
                                new String[] {addStorageServerInfo.getName(), storageServerInfo.getName() }));
                        msg.append(exception.getPortalException().getLocalizedMessage());
                        AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                    }
                });

            }
        }
    }
    /**
     * OpenStorageFetchListener collecting the storage servers available as optimized duplication targets
     */
    private class OpenStorageServersListener implements OpenStorageFetchListener {

        /**
         * Callback for any exceptions from the server
         * @param event
         */
        public void portalException(PortalExceptionEvent event) {
            // Clears the panel overlay that AddAction raised before starting the fetch.
            showNotBusy();
            StringBuffer msg = new StringBuffer(LocalizedConstants.StsOptimized_DuplicationTargetAddFetchOperationFailed);
            msg.append(event.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title,
                    JOptionPane.ERROR_MESSAGE);
        }

        /**
         *
         * @param diskvolumeinfo the DiskVolumeInfo[] in this call back
         * @see OpenStorageFetchListener
         */
        public void openStorageServerVolumesFetched(DiskVolumeInfo[] diskvolumeinfo) {
        }

        /**
         * Callback for returning the StorageServerInfo[] fetched from the server
         * @param stsArray
         */

        public void openStorageServerListFetched(StorageServerInfo[] stsArray) {
            // Keeps scalable dedup servers only, then drops the source and every existing target.
            // For example, with the array [S, A, B, C], source S, B not scalable and A already in
            // the table, only C is left.
            if (stsArray != null && stsArray.length != 0) {
                for (int i = 0; i < stsArray.length; i++) {
                    if (stsArray[i].isScalableDedupType()) {
                        addtargetStorageServerInfoList.put(stsArray[i].getName(), stsArray[i]);
                    }
                }
                // Remove Added Storage Server from List
                addtargetStorageServerInfoList.remove(storageServerInfo.getName());
                // Remove already added Dup target from the List
                ArrayList list = optimizedDuplicationTargetsTableModel.getData();
                // getData may return null for an empty table, in which case nothing more is
                // removed.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        STSOptimizedDuplicationTargetsInfo optdupsinfo = (STSOptimizedDuplicationTargetsInfo) list.get(i);
                        addtargetStorageServerInfoList.remove(optdupsinfo.getTargetStorageServerInfo().getName());
                    }
                }
                // Server groups arrive asynchronously. The same listener is registered for model
                // events and passed as the request callback, and it unregisters itself in both its
                // success and failure callbacks.
                ServerGroupListener bLister = new ServerGroupListener();
                IServerGroupDelegate serverGroupDelegate = PortalControl.getServerPortal(uiargSupplier).getServerGroupDelegate();
                // Receive server groups from server
                serverGroupDelegate.addServerGroupModelListener(bLister);
                serverGroupDelegate.getServerGroups(bLister);
            } else {
                // An empty or null server list goes straight to displayComponent, which finds no
                // candidates and shows a message instead of the dialog.
                displayComponent(); //Show the no candidate message
            }
        }
    }
    /**
     * Second stage of the add-duplication chain: removes the source's server group peers from the
     * candidates, then opens the dialog.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {
        /**
        * Callback for returning the ServerGroupInfo[] fetched from the server
        * @param sgme_ event fired containing server group information
        */
        public void serverGroupRefreshed(ServerGroupModelEvent sgme_){
            // A fresh map on each refresh, so groups that no longer exist do not linger.
            serverGroupNames = new HashMap<>();
            // Unregistered first so later model events do not reopen the dialog.
            serverGroupDelegate.removeServerGroupModelListener(this);
            ServerGroupInfo serverGroupsInfo[] = sgme_.getCompleteServerGroupInfo();
            for (int i = 0; i < serverGroupsInfo.length; i++) {
                // If server group type is a HA Appliance take member names
                if ("5".equals(serverGroupsInfo[i].getServerGroupType()) || "HAAppliance".equals(serverGroupsInfo[i].getServerGroupType())) {
                    // Take all the server names which are part the Server Group and add them to a HashMap.
                    List lsonlyserInfo = serverGroupsInfo[i].getServers();
                    for (int j = 0; j < lsonlyserInfo.size() ; j++){
                        ServerGroupServerInfo serverInfo = (ServerGroupServerInfo) lsonlyserInfo.get(j);
                        // Every member name maps to the same member list, so looking up any member
                        // yields the whole group. A group with members X and Y gives X→[X,Y] and
                        // Y→[X,Y].
                        serverGroupNames.put(serverInfo.getServerName(), lsonlyserInfo);
                    }
                }
            }
            // Remove all the server names which belong to the server group of the current storage server.
            if (storageServerInfo != null){
                // If the source is X from the example above, both X and Y are removed from the
                // candidates, since a server cannot be a duplication target of its own group.
                List l = serverGroupNames.get(storageServerInfo.getName());
                if (l != null){
                    for (int i= 0; i< l.size(); i++){
                        ServerGroupServerInfo s = (ServerGroupServerInfo)l.get(i);
                        addtargetStorageServerInfoList.remove(s.getServerName());
                    }
                }
            }
            // The chain ends here: the combo is filled and the dialog shown, or a message is shown
            // if no candidate is left.
            displayComponent(); //display GUI
        }

        /**
         * On failure group filtering is skipped and serverGroupNames keeps its earlier value,
         * which stays null if no refresh ever succeeded; the dialog still opens.
         */
        public void portalException(PortalExceptionEvent e_){
            serverGroupDelegate.removeServerGroupModelListener(this);
            displayComponent(); //Show the add opt. dup. dialog
        }
    }
    /**
     * Final step of the add-duplication chain, reached from the server group callbacks or directly
     * when no servers came back.
     */
    private void displayComponent(){
        // Add target using an add optimized duplication dialog
        ArrayList tmplist = new ArrayList();
        // Copies the candidate map into an array; the order follows HashMap iteration, so the
        // combo is not sorted.
        for (String s : addtargetStorageServerInfoList.keySet()) {
            tmplist.add(addtargetStorageServerInfoList.get(s));
        }
        StorageServerInfo[] storageServerInfoList = (StorageServerInfo[]) tmplist
                .toArray(new StorageServerInfo[0]);
        // Replaces the whole combo content, so candidates from an earlier request do not remain.
        StsModel.changeModel(storageServerInfoList);

        // Add dialog
        addOptDupDialog = new AddOptDupDialog(storageServerInfo, uiargSupplier);
        showNotBusy();
        // No candidates left: the message depends on why. If the duplication table already has
        // rows, the candidates were taken by existing targets; otherwise no eligible server
        // exists.
        if ((cmbStsName != null) && (cmbStsName.getItemCount() == 0)) {
            String msg = "";
            // For already present duplication targets on the storage server
            ArrayList data = optimizedDuplicationTargetsTableModel.getData();
            // getData may be null for an empty table, which counts as no existing targets.
            if (data != null && data.size() > 0) {
                msg = Util.format(LocalizedConstants.LB_Optimized_duplication_Add_Exists, storageServerInfo.getName());
            } else { // If No Storage Server is available to be added as duplication target.
                msg = Util.format(LocalizedConstants.LB_Optimized_duplication_Add_Empty, storageServerInfo.getName());
            }
            AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title,
                    JOptionPane.ERROR_MESSAGE);
        } else {
            // Preselects the first candidate so OK, enabled in addComponents, has a value to
            // submit.
            cmbStsName.setSelectedIndex(0);
            addOptDupDialog.focus();
            addOptDupDialog.setVisible(true);
        }
    }

    /*
     * Dialog which accepts credentials from user to add a replication target. After adding a
     * replication target replication target list will be refreshed.
     */
    private class AddRepDialog extends BaseDialog {
        // Storage server info which is part of replication target
        private StorageServerInfo storageServerInfo = null;
        private JVLabel lblTargetMasterName;
        private LightComboBox cmbTargetMasterServers;
        private JVLabel lblStsName;
        private JVLabel lblStsType;
        private LightComboBox cmbTargetStorageServers;
        private CommonTextField txtTargetStorageServerType; // STS Type text field
        private CommonTextField txtTargetStorageServer; // STS name text field
        private JSeparator separator;
        private MultilineLabel lblHelpText;
        private JVLabel lblDedupServerName;
        private CommonTextField txtDedupServerName;
        private JVLabel lblUserName;
        private JVLabel lblPassword;
        private MultilineLabel lblCredentialsHeader1, lblCredentialsHeader2;
        private CommonTextField txtUserName; // User name text field
        private JPasswordField txtPassword; // Password text field
        private String masterServerName; // Name of the master
        private String targetMasterServerName; // Name of the target master
        private String stsName; // Name of the target storage server
        private String stsType; // Type of target storage server
        private String sourceVolume; // Source volume name
        private String targetVolume; // Target volume name
        /**
         * Set from the stored topology in setReplicationParameters and reset to false whenever a
         * target is chosen or typed; it becomes the secure flag "1" or "0" in the tuple.
         */
        private boolean isSecure; // True if SSL enabled
        private long port; // HTTP(S) port
        private ArrayList<String> targetMasterServers; // List of available targetMasters
        // Used to remember if the source storage server is PD DO or PureDisk
        boolean isPDDO = true;
        /**
         * Starts true and is cleared only when the source host reports a SuSE OS, linux hardware
         * and a release that HostGenderInfoProvider accepts against "7.6.0".
         */
        boolean isPureDiskLessThan76 =true;
        // Constants
        private static final String DEFAULT_SURESCALE_VOLUME = "SureScale-Pool";
        /**
         * Keys of the "PureDisk" add request: login and mangled password, plus the random hex
         * value used for the mangling, sent under REMANGLEKEY_KEY.
         */
        private static final String REPPASSWD_KEY = "reppasswd";
        private static final String REPLOGIN_KEY = "replogin";
        private static final String SET_REPLICATION_OPERATION = "set-replication";
        private static final String REMANGLEKEY_KEY = "reppasswd_VKey";
        private MyDocumentListener myDocumentListener;
        /**
         * These ids are stored as the NAME property of each field's Document, so the one shared
         * MyDocumentListener can tell which field changed.
         */
        public static final int TXTUSERNAME = 0;
        public static final int TXTPASSWORD = 1;
        public static final int TXTDEDUPSERVERNAME = 2;
        public static final int TXTSTORAGESERVERNAME = 3;
        /**
         * Compared with the trimmed VALIDATE_REPLICATION_TOPOLOGY option; when equal,
         * non-"PureDisk" adds first validate the topology.
         */
        private static final String VALIDATE_REPLICATION = "1";
        // the key for name attribute of the document
        private final String NAME = "name";
        // Lists replication targets
        private ArrayList<STSDedupReplicationTargetsInfo> targets;
        // Animation panel
        private BusyAnimation busyAnimation_ = null;
        private MultilineLabel lblHeaderNote, lblStorageServerNote;
        private JVLabel lblInfo, lblStorageServerNoteIcon;

        /**
         * dupsAdded is the replication table's data list; init only checks it for null before
         * filtering the storage server combo.
         */
        public AddRepDialog(StorageServerInfo ssInfo,
                UIArgumentSupplier uisupplier,ArrayList<STSDedupReplicationTargetsInfo> dupsAdded) {
            super(uisupplier.getFrame(),
                    LocalizedConstants.LB_Add_ReplicationTarget_Credentials,
                    true, null);
            this.storageServerInfo = ssInfo;
            this.targets = dupsAdded;
            this.init();
            this.addComponents();

        }

        private void showNotBusy() {
            setCursor(Cursor.getDefaultCursor());
            if (busyAnimation_ != null) {
                busyAnimation_.hidePane();
                busyAnimation_ = null;
            }
        }

        /**
         * Unlike AddOptDupDialog's version, a repeated call updates the text of the overlay
         * already showing.
         */
        private void showBusy(String msg_) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            if (busyAnimation_ == null) {
                busyAnimation_ = new BusyAnimation();
                busyAnimation_.setText(msg_);
                busyAnimation_.setLableSize(240, 1);
                busyAnimation_.showPane(this);
            } else {
                busyAnimation_.setText(msg_);
            }
        }

        /**
         * Builds the fields, then makes synchronous server calls for the master name and the
         * target master list, starts the asynchronous source volume fetch, and sets the header
         * text from the source server type. All of it runs on construction, which is why AddAction
         * shows busy while the dialog is created.
         */
        private void init() {
            lblTargetMasterName = new JVLabel(LocalizedConstants.LB_TargetMasterName);
            cmbTargetMasterServers = new LightComboBox();
            lblTargetMasterName.setLabelFor(cmbTargetMasterServers);
            cmbTargetMasterServers.setBackground(Color.WHITE);
            // Editable so a target master not yet known can be typed in; a typed value gives
            // selected index -1.
            cmbTargetMasterServers.setEditable(true);
            lblHeaderNote = new MultilineLabel(
                    LocalizedConstants.LB_Replication_AddNote_PureDisk);
            Font font = lblHeaderNote.getFont();
            lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
            lblInfo = new JVLabel(" ", new ImageIcon(Util
                    .getImage(LocalizedConstants.URL_GF_infobubble)),
                    SwingConstants.LEFT);
            lblCredentialsHeader1 = new MultilineLabel(
                    LocalizedConstants.LB_ReplicationTarget_Credential_Note1);
            lblCredentialsHeader2 = new MultilineLabel(
                    LocalizedConstants.LB_ReplicationTarget_Credential_Note2);

            Font smallerFont = lblCredentialsHeader1.getFont();
            lblCredentialsHeader1.setFont(smallerFont.deriveFont(Font.PLAIN));
            lblCredentialsHeader2.setFont(smallerFont.deriveFont(Font.PLAIN));

            Dimension pdim = new Dimension(300, 25);
            cmbTargetMasterServers.setPreferredSize(pdim);

            // Combo layout after populateTargetMasters: index 0 is the default placeholder, 1
            // through n-2 are known target masters, and the last entry opens the
            // add-trusted-master dialog. With items [default, m1, m2, add], OK can enable only for
            // index 1 or 2, or for index -1 with non-blank typed text.
            cmbTargetMasterServers.addActionListener(new ActionListener() {
                public void actionPerformed (ActionEvent e){
                    // At least two items means populateTargetMasters has added the placeholder and
                    // the add entry; earlier events during setup are ignored.
                    if (cmbTargetMasterServers.getSelectedItem() != null && cmbTargetMasterServers.getItemCount()>= 2){

                        if (txtUserName.getText().trim().length()>0 &&
                                (txtDedupServerName.isVisible()? txtDedupServerName.getText().length() > 0 : true ) &&
                                (txtTargetStorageServer.isVisible()?txtTargetStorageServer.getText().length() > 0: true) &&
                                new String(txtPassword.getPassword()).length()>0 &&
                                ((cmbTargetMasterServers.getSelectedIndex()== -1 && cmbTargetMasterServers.getSelectedItem().toString().trim().length()>0) ||
                                (cmbTargetMasterServers.getSelectedIndex()
                                        > 0 && cmbTargetMasterServers.getSelectedIndex()
                                        < cmbTargetMasterServers.getItemCount()-1))  )

                            getButton("OK").setEnabled(true);
                        else
                            getButton("OK").setEnabled(false);
                    // Choosing the last entry opens the modal trusted-master dialog; its cancel
                    // resets the selection to index 0, and its OK inserts and selects the new
                    // master.
                    if (cmbTargetMasterServers.getSelectedIndex()
                            == cmbTargetMasterServers.getItemCount()-1){
                        InterDomainAddDialog ab = new InterDomainAddDialog(uiargSupplier);
                        ab.setVisible(true);

                    }else if (cmbTargetMasterServers.getSelectedIndex()>0 && !isPDDO){
                        // Fetch list of STS added on the TargetMaster
                        populateStorageServerList((String)cmbTargetMasterServers.getSelectedItem());
                    }else if (cmbTargetMasterServers.getSelectedIndex()==0) {
                        // Back on the placeholder: state 3 clears all fields and returns to manual
                        // storage server entry.
                        showHideGUIComponents(3);
                    }
                }
            }
            });


            lblStsName = new JVLabel(LocalizedConstants.LB_TargetStorageServer_Name);
            // Storage server name combo box if any STS available on selected Master
            cmbTargetStorageServers = new LightComboBox();
            cmbTargetStorageServers.setPreferredSize(pdim);
            lblStsName.setLabelFor(cmbTargetStorageServers);

            lblStorageServerNote = new MultilineLabel(LocalizedConstants.LB_Replication_TrustedMasterNote);
            lblStorageServerNote.setFont(smallerFont.deriveFont(Font.PLAIN));
            lblStorageServerNoteIcon = new JVLabel("", new ImageIcon(Util
                    .getImage(vrts.LocalizedConstants.URL_GF_info)),
                    SwingConstants.LEFT);

            // Free-text target server name, shown instead of cmbTargetStorageServers when the
            // target master is unknown or offers no servers.
            txtTargetStorageServer = new CommonTextField();
            // Leaving the field while it is visible fixes the parameters for a manually typed
            // target: not secure, the configured port, the default volume and type "PureDisk". The
            // target master name is recorded only when the master combo holds a valid choice.
            txtTargetStorageServer.addFocusListener(new FocusAdapter(){
                @Override public void focusLost(FocusEvent fe){
                    if (txtTargetStorageServer.isVisible()){
                        isSecure = false;
                        NbjConfig nbjconfig = NbjConfig.getInstance();
                        port = nbjconfig.getNbsdsPort();
                        targetVolume = DEFAULT_SURESCALE_VOLUME;

                        // Same validity test as in the master combo listener: typed text at index
                        // -1, or an index strictly between the placeholder and the add entry.
                        if(cmbTargetMasterServers.isEnabled() &&
                                ((cmbTargetMasterServers.getSelectedIndex()== -1 && cmbTargetMasterServers.getSelectedItem().toString().trim().length()>0) ||
                                (cmbTargetMasterServers.getSelectedIndex()
                                        > 0 && cmbTargetMasterServers.getSelectedIndex()
                                        < cmbTargetMasterServers.getItemCount()-1))){
                            targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
                        }
                        if (txtTargetStorageServer.getText().trim().length()>0){
                            stsName = txtTargetStorageServer.getText().trim();
                            lblHelpText.setText(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, stsName));
                        } else
                            lblHelpText.setText(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
                        // A typed target is taken as type "PureDisk", so state 5 shows the
                        // credential headers rather than the dedup server field.
                        stsType = "PureDisk";
                        showHideGUIComponents(5);
                    }
                }
            });
            cmbTargetStorageServers.setBackground(Color.WHITE);
            cmbTargetStorageServers.setEditable(true);
            // Selecting, adding or clearing items fires TargetSTSAction, which calls
            // setReplicationParameters with the current selection, possibly null.
            cmbTargetStorageServers
            .addActionListener(new TargetSTSAction());

            // STS type text field
            txtTargetStorageServerType = new CommonTextField();
            txtTargetStorageServerType.setPreferredSize(pdim);
            lblStsType = new JVLabel(LocalizedConstants.LB_TargetStorageServerType);
            lblStsType.setLabelFor(txtTargetStorageServerType);
            txtTargetStorageServerType.setBackground(Color.WHITE);
            txtTargetStorageServerType.setEditable(false);
            txtTargetStorageServerType.setText("PureDisk");
            // Default target type; the duplicate filters, the document listener and the add branch
            // in okButton_clicked all compare against it.
            stsType = "PureDisk";

            lblDedupServerName = new JVLabel(LocalizedConstants.LB_Dedup_Server_Name);
            txtDedupServerName = new CommonTextField();
            lblDedupServerName.setLabelFor(txtDedupServerName);
            lblHelpText = new MultilineLabel(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));

            separator = new JSeparator(SwingConstants.HORIZONTAL);

            lblUserName = new JVLabel(LocalizedConstants.LBc_User_Name);
            lblPassword = new JVLabel(vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants.LBc_Password_P);
            txtUserName = new CommonTextField();
            txtPassword = new JPasswordField();
            lblUserName.setLabelFor(txtUserName);
            lblPassword.setLabelFor(txtPassword);

            // add document listeners
            myDocumentListener = new MyDocumentListener();
            txtTargetStorageServer.getDocument().addDocumentListener(myDocumentListener);
            txtTargetStorageServer.getDocument().putProperty(NAME,
                    Integer.valueOf(TXTSTORAGESERVERNAME));

            // Dedup server name document listeners
            txtDedupServerName.getDocument().addDocumentListener(myDocumentListener);
            txtDedupServerName.getDocument().putProperty(NAME,
                    Integer.valueOf(TXTDEDUPSERVERNAME));
            txtDedupServerName.setEditable(true);

            // add document listeners for userName
            txtUserName.getDocument().addDocumentListener(myDocumentListener);
            txtUserName.getDocument().putProperty(NAME,
                    Integer.valueOf(TXTUSERNAME));
            // Caps the user name at 50 characters.
            txtUserName.setMaximumLength(50);
            txtUserName.setEditable(true);

            // add document listeners for password
            txtPassword.getDocument().addDocumentListener(myDocumentListener);
            txtPassword.getDocument().putProperty(NAME,
                    Integer.valueOf(TXTPASSWORD));
            txtPassword.setEditable(true);
            // Asynchronous: sourceVolume stays null until STSOpenStorageFetchListener receives the
            // source server's volumes.
            PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
            .fetchDiskVolumesForStorageServers(
                    new StorageServerInfo[] { storageServerInfo },
                    new STSOpenStorageFetchListener());
            // Synchronous; okButton_clicked compares this name with the chosen target master, and
            // getDedupReplicationTargetToAdd writes it into the tuple.
            setMasterServerName();

            // Fetch target masters and remove already added targets from the combo box
            populateTargetMasters();
            // Removes from the storage server combo each name in column 1 of a table row whose
            // column 2 equals the current type; the same filter runs again whenever the combo is
            // refilled.
            if (targets != null){
                for (int i = 0; i< replicationTargetsTableModel.getRowCount(); i++){
                    if (stsType.equals(replicationTargetsTableModel.getValueAt(i, 2))){
                        cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(i,1));
                    }
                }
            }


            // Reset before evaluation so a source that is not of type "PureDisk" keeps both flags
            // true.
            isPDDO = true;
            isPureDiskLessThan76 = true;

            // Check if the source storage server type is PureDisk
            if ("PureDisk".equals(storageServerInfo.getStsType())) {

                // isPDDO is cleared when the source server's own name appears in its media server
                // list; the loop stops at the first match.
                if (storageServerInfo.getMediaServerList() != null) {
                    for (int i = 0; i < storageServerInfo.getMediaServerList().length; i++) {
                        if (storageServerInfo.getName().equals(
                                storageServerInfo.getMediaServerList()[i])) {
                            isPDDO = false;
                            try{
                                // Host details come from a synchronous call; any PortalException
                                // or RuntimeException is ignored, which leaves
                                // isPureDiskLessThan76 true.
                                HostGenderInfo storageServerHostGenderInfo =
                                        PortalControl.getServerPortal(uiargSupplier).getHostGenderPortal().getHostGenderInfo(storageServerInfo.getName(), false);
                                if (storageServerHostGenderInfo.getOSType().startsWith("SuSE") &&
                                        "linux".equalsIgnoreCase(storageServerHostGenderInfo.getHWType()) &&
                                        HostGenderInfoProvider.isReleaseVersionCompatible(storageServerHostGenderInfo.getReleaseString(), "7.6.0")){
                                    isPureDiskLessThan76 = false;
                                }
                            }catch(PortalException exception){

                            }catch(RuntimeException re){

                            }
                            break;
                        }
                    }
                }

                // Check if the source storage server is a PD DO and enable-disable related GUI
                // components
                if (isPDDO) {
                    // All three branches enable the master combo; they differ in whether the
                    // trusted-master note is shown and which header text applies.
                    cmbTargetMasterServers.setEnabled(true);
                    lblStorageServerNoteIcon.setVisible(false);
                    lblStorageServerNote.setVisible(false);
                    lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PDDO);
                } else {
                    cmbTargetMasterServers.setEnabled(true);
                    lblStorageServerNoteIcon.setVisible(true);
                    lblStorageServerNote.setVisible(true);
                    lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_PureDisk);
                }
            } else {
                // Source that is not of type "PureDisk" (reachable only for scalable dedup
                // servers, per the constructor check): shows the trusted-master note and its own
                // header.
                cmbTargetMasterServers.setEnabled(true);
                lblStorageServerNoteIcon.setVisible(true);
                lblStorageServerNote.setVisible(true);
                lblHeaderNote.setText(LocalizedConstants.LB_Replication_AddNote_SureScale);
            }
        }

        /**
         * The replication panel spans rows 0 to 15 and the buttons sit in row 16, so the OK row
         * stays below every field.
         */
        private void addComponents() {
            setLayout(new GridBagLayout());
            // Replication panel
            GUIHelper.addTo(this, createReplicationPanel(), 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10),
                    1.0, 1.0, 1, 16);
            // Button panel
            GUIHelper.addTo(this, createButtonPanel(), 0,
                    16, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 10,
                            10), 0.5, 0.1, 1, 1);
            // OK starts disabled; MyDocumentListener and the master combo listener enable it once
            // the required fields are filled.
            getButton("OK").setEnabled(false);
            getRootPane().setDefaultButton(getButton("OK"));
            setHelp();
            // State 0 picks field visibility by source type before pack, so the first layout is
            // already sized correctly.
            showHideGUIComponents(0);
            pack();
        }

        private void setHelp() {
            setHelpTopicInfo(new HelpTopicInfo("Main",
                    "HSIDD_STS_ADD_REPLICATION_HELP"));
        }

        /**
         * Synchronous fetch of the known target masters. A failure still rebuilds the combo with
         * only the placeholder and the add entry. If the call returns [m1, m2], the items are
         * [default, m1, m2, add].
         */
        private void populateTargetMasters() {

            String returnValue[]= null; // stores target master servers
            try {
                showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
                // get list of Target Master Servers
                returnValue = PortalControl.getServerPortal(uiargSupplier)
                        .getHostPropertiesDelegate().getAllTargetMasterServers();
                showNotBusy();
            } catch (PortalException pe) {
                // Clears the panel's fetched flag so the next fetchReplicationTargets call asks
                // the server again.
                hasFetchedReplicationTargets = false;
                showNotBusy();
                StringBuffer msg = new StringBuffer(LocalizedConstants.StsRepTargetFetchOperationFailed);
                msg.append(pe.getLocalizedMessage());
                AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Replication_tab_title,
                        JOptionPane.ERROR_MESSAGE);
            }

            // Set Default comboitem on Target Master Servers Combo
            cmbTargetMasterServers.removeAllItems();
            // Keeps a plain list of known masters; populateStorageServerList and
            // InterDomainAddDialog check membership here rather than in the combo.
            targetMasterServers = new ArrayList<>();
            // The placeholder at index 0 is what the listeners treat as no target master chosen.
            cmbTargetMasterServers.addItem(LocalizedConstants.Default_Target_Master_String);
            // On Adding of Target-Master update the targetMasters list
            if (returnValue != null && returnValue.length > 0) {
                for (int i = 0; i < returnValue.length; i++){
                    targetMasterServers.add(returnValue[i]);
                    cmbTargetMasterServers.addItem(returnValue[i]);
                }

            }
            // Add the "add target master" item at the end of the combo
            cmbTargetMasterServers.addItem(LocalizedConstants.Add_Target_Master_String);
        }

        /**
         * Reached from TargetSTSAction whenever the storage server combo changes. A null name, as
         * fired while items are cleared, only resets the help text. Otherwise it resets the
         * connection defaults, clears the credentials, then copies known values from the cached
         * topology for the current target master.
         */
        protected void setReplicationParameters(String targetSTSName) {
            lblHelpText.setText(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
            if (targetSTSName != null) {
                // Get the target master for the STS
                isSecure = false;
                NbjConfig nbjconfig = NbjConfig.getInstance();
                port = nbjconfig.getNbsdsPort();
                // Needs a non-null master selection; it is reached only after
                // populateStorageServerList or the topology callback has filled the storage combo
                // for a chosen master.
                targetMasterServerName = cmbTargetMasterServers.getSelectedItem().toString();
                stsName = targetSTSName;
                stsType = "PureDisk"; // Hard coded target type
                targetVolume = DEFAULT_SURESCALE_VOLUME;
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                txtDedupServerName.setEditable(true);
                txtUserName.setEditable(true);
                lblHelpText.setText(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, targetSTSName));
                // If the STS type is PureDisk, the available replication targets information can be
                // retrieved from the target master server
                if (stsType.equals("PureDisk")) {
                    // Searches the topology fetched for the current master by server name and
                    // type; the first match pre-fills the user name and locks it against editing,
                    // leaving only the password to enter.
                    for (int i = 0; i < replicationTargetInfos.length; i++) {
                        if (stsName.equals(replicationTargetInfos[i]
                                .getStsInfo().getStorageServerName())
                                && stsType.equals(replicationTargetInfos[i]
                                        .getStsInfo()
                                        .getStorageServerType())) {
                            if (replicationTargetInfos[i]
                                    .getStsInfo().getUserName() != null
                                    && replicationTargetInfos[i]
                                            .getStsInfo().getUserName().length() > 0) {
                                txtUserName.setText(replicationTargetInfos[i]
                                        .getStsInfo().getUserName());
                                txtUserName.setEditable(false);
                            }


                            break;
                        }
                    }
                } else if (stsType.startsWith("SureScale")) {
                    for (int i = 0; i < replicationTargetInfos.length; i++) {
                        if (stsName.equals(replicationTargetInfos[i]
                                .getStsInfo().getStorageServerName())
                                && stsType.equals(replicationTargetInfos[i]
                                        .getStsInfo()
                                        .getStorageServerType())) {
                            // Topology match of the other type: target volume, dedup server, user,
                            // secure flag and port all come from the stored entry, and only the
                            // first listed volume is used.
                            targetVolume = replicationTargetInfos[i].getStsInfo().getVolumes()[0];
                            txtDedupServerName.setText(replicationTargetInfos[i]
                                    .getDedupServer().getServerName());
                            txtUserName.setText(replicationTargetInfos[i]
                                    .getDedupServer().getUserName());
                            isSecure = replicationTargetInfos[i].getDedupServer()
                                    .isSecure();
                            port = replicationTargetInfos[i].getDedupServer().getPort();
                            txtDedupServerName.setEditable(false);
                            txtUserName.setEditable(false);

                            break;
                        }
                    }
                }
                // Show the credential fields and set the focus
                showHideGUIComponents(4);
            }

        }
        /**
         * Splits on whether the master is in targetMasterServers. A known master shows the storage
         * server combo, filled from the cache or from an asynchronous fetch. An unknown, typed
         * master switches to free-text entry with cleared credentials.
         */
        protected void populateStorageServerList(String targetMasterServer) {
            boolean found = false;
            targetMasterServerName = targetMasterServer;
            // Membership uses String equals, so a known master typed with different case or
            // spacing is treated as unknown.
            if (targetMasterServers != null && targetMasterServers.contains(targetMasterServer)){
                found = true;
            }
            if (found){
                // If the target master exists, fetch STS information from memory or server and
                // populate combo box.
                cmbTargetStorageServers.setVisible(true);
                lblStsName.setLabelFor(cmbTargetStorageServers);
                txtTargetStorageServer.setVisible(false);
                // Cache keyed by master name, created in fetchReplicationTargets and filled by
                // TargetMasterReplicationInfoImpl.
                replicationTargetInfos = replicationTargetInfoMap
                        .get(targetMasterServer);

                // A cached empty array counts as missing, so a master that had no targets is asked
                // again each time it is selected.
                if (replicationTargetInfos == null || (replicationTargetInfos != null && replicationTargetInfos.length == 0)) {
                    showBusy(Util.format(
                            LocalizedConstants.LB_Fetching_SS_StorageServer_info,
                            targetMasterServer));
                    // Get available replication targets info from the target master server
                    if (storageServerInfo.getStsType().equals("PureDisk")) {
                        // The source type picks which storage server type to request from the
                        // target master; both paths report to a new
                        // TargetMasterReplicationInfoImpl.
                        PortalControl
                        .getServerPortal(uiargSupplier)
                        .getHostPropertiesDelegate()
                        .getReplicationTargetInfoFromTargetMaster(
                                targetMasterServer,
                                STORAGE_SERVER_TYPE.ST_MSDP,
                                new TargetMasterReplicationInfoImpl());
                    } else if (storageServerInfo.isScalableDedupType()) {
                        PortalControl
                        .getServerPortal(uiargSupplier)
                        .getHostPropertiesDelegate()
                        .getReplicationTargetInfoFromTargetMaster(
                                targetMasterServer,
                                STORAGE_SERVER_TYPE.ST_TITAN,
                                new TargetMasterReplicationInfoImpl());
                    }
                } else {
                    // Cached path: rebuilds the combo from memory with the same filtering as the
                    // asynchronous callback, so both paths show the same list.
                    cmbTargetStorageServers.removeAllItems();
                    if (replicationTargetInfos != null && replicationTargetInfos.length > 0) {
                        txtPassword.setEnabled(true);
                        for (int i = 0; i < replicationTargetInfos.length; i++) {
                            if (replicationTargetInfos[i].getStsInfo() != null && stsType
                                    .equals(replicationTargetInfos[i].getStsInfo().getStorageServerType())) {
                                cmbTargetStorageServers.addItem(
                                        replicationTargetInfos[i].getStsInfo()
                                        .getStorageServerName());
                            }
                        }
                        // Drops servers already configured as targets of this type, using table
                        // columns 1 and 2 as in init.
                        if (replicationTargetsTableModel != null){
                            for (int i = 0; i< replicationTargetsTableModel.getRowCount(); i++){
                                if (stsType.equals(replicationTargetsTableModel.getValueAt(i, 2))){
                                    cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(i,1));
                                }
                            }
                        }

                    }
                    // State 2 decides between the filled combo and manual entry by the combo's
                    // item count.
                    showHideGUIComponents(2);
                }
            }else{
                // If the target master does not exists, display add storage server name
                cmbTargetStorageServers.setVisible(false);
                // Free-text entry for a target master that is not in the known list.
                txtTargetStorageServer.setVisible(true);
                lblStsName.setLabelFor(txtTargetStorageServer);

                //Clear text boxes for User name and Password
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");

                // set cursor to StorageServer name field
                txtTargetStorageServer.setText("");
                // Focus moves to the name field, whose focusLost handler then fixes the connection
                // parameters.
                txtTargetStorageServer.requestFocus();
            }
        }

        /**
         * Cache the master server name
         */
        private void setMasterServerName() {
            // On failure masterServerName stays null; okButton_clicked passes it to isSameHost,
            // and the tuple would contain the text "null".
            try {
                masterServerName = PortalControl.getServerPortal(uiargSupplier)
                        .getServerObjectPortal().getMasterServerName();

            } catch (PortalException pe) {
                hasFetchedReplicationTargets = false;
                showNotBusy();

                // Unlike the other fetch errors, this one shows only the localized text without
                // the exception message.
                String msg = LocalizedConstants.StsRepTargetFetchOperationFailed;
                AttentionDialog.showMessageDialog(getParent(), msg,
                        LocalizedConstants.DG_Replication_tab_title,
                        JOptionPane.ERROR_MESSAGE);
            }
        }

        /**
         * Grid rows: note 0–4, target master 5, type 6, storage server 7, trusted-master note 8–9,
         * separator 10, help text and credential header 11–12, dedup server 13, user 14, password
         * 15.
         */
        private JPanel createReplicationPanel() {
            JPanel topPanel = new JPanel(new GridBagLayout());
            topPanel
            .setBorder(new TitledBorder(
                    new EtchedBorder(),
                    LocalizedConstants.LB_Add_ReplicationTarget_FRAME));
            // Information panel
            JPanel infoPanel = new JPanel(new GridBagLayout());
            infoPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
            GUIHelper.addTo(infoPanel, lblInfo, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 5);
            GUIHelper.addTo(infoPanel, lblHeaderNote, 1, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1, 0, 1,
                    5);
            // REMAINDER width makes the note span all columns of the top panel.
            GUIHelper.addTo(topPanel, infoPanel, 0, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.0, 0.0,
                    GridBagConstraints.REMAINDER, 5);
            // Target master name
            GUIHelper.addTo(topPanel, lblTargetMasterName, 0, 5,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1,
                    1);
            // Target master server name combo box
            GUIHelper.addTo(topPanel, cmbTargetMasterServers, 1, 5,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    1);
            // Target STS type
            GUIHelper.addTo(topPanel, lblStsType, 0, 6,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1,
                    1);
            // Target STS type text field
            GUIHelper.addTo(topPanel, txtTargetStorageServerType, 1, 6,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    1);
            // Storage server name
            GUIHelper.addTo(topPanel, lblStsName, 0, 7,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0, 1,
                    1);
            // Target storage server name
            GUIHelper.addTo(topPanel, cmbTargetStorageServers, 1, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    1);
            // Text box storage server Name.
            GUIHelper.addTo(topPanel, txtTargetStorageServer, 1, 7,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    1);
            // Extra note about the trusted target master
            JPanel infoPanel1 = new JPanel(new GridBagLayout());
            GUIHelper.addTo(infoPanel1, lblStorageServerNoteIcon, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
            GUIHelper.addTo(infoPanel1, lblStorageServerNote, 1, 0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    2);
            GUIHelper.addTo(topPanel, infoPanel1, 0, 8,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1, 0, 2, 2);
            // Separator
            GUIHelper.addTo(topPanel, separator, 0, 10,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1, 0, 2, 1);
            Font f = topPanel.getFont();
            lblHelpText
            .setFont(f.deriveFont(Font.PLAIN));
            // The dedup help text shares rows 11–12 with the credential headers;
            // showHideGUIComponents shows one or the other, never both, so they do not overlap on
            // screen.
            GUIHelper.addTo(topPanel, lblHelpText, 0, 11,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1, 0, 2, 2);
            // Dedup server name
            GUIHelper.addTo(topPanel, lblDedupServerName, 0, 13,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0,
                    1, 1);
            GUIHelper.addTo(topPanel, txtDedupServerName, 1, 13,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                    1);
            // Credentials header
            GUIHelper.addTo(topPanel, lblCredentialsHeader1, 0, 11,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0.0, 0.0, 2, 1);
            // The second header line takes row 12 with a height of 2, which also covers row 13;
            // the dedup server row is hidden whenever the headers are shown.
            GUIHelper.addTo(topPanel, lblCredentialsHeader2, 0, 12,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0.0, 0.0, 2, 2);
            // User name
            GUIHelper.addTo(topPanel, lblUserName, 0, 14,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 1,
                    1);
            GUIHelper.addTo(topPanel, txtUserName, 1, 14,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.5, 0.0,
                    1, 1);
            // Password
            GUIHelper.addTo(topPanel, lblPassword, 0, 15,
                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.5, 0.0,
                    1, 1);
            GUIHelper.addTo(topPanel, txtPassword, 1, 15,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0.5, 0.0,
                    1, 1);

            return topPanel;
        }
        /**
         * Sets field visibility, contents, editability and focus for one stage of the dialog, then
         * repacks. Callers pass 0 for the initial state, 2 once a master's server list is known, 3
         * to reset to manual entry, 4 after a server is picked from the combo and 5 after a name
         * is typed.
         */
        private void showHideGUIComponents(int required) {
            switch (required) {
            // Initial state: blank fields and manual server entry. The source type decides whether
            // dedup fields or credential headers are shown.
            case 0: // initial state
                txtTargetStorageServer.setText("");
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                // Hide storage server name combo box.
                cmbTargetStorageServers.setVisible(false);
                txtTargetStorageServer.setVisible(true);
                lblStsName.setLabelFor(txtTargetStorageServer);
                // A source that is not scalable gets the credential headers and starts at the
                // server name; a scalable source gets the dedup server field and starts at the
                // master combo.
                if (!storageServerInfo.isScalableDedupType()) {
                    lblDedupServerName.setVisible(false);
                    txtDedupServerName.setVisible(false);
                    lblHelpText.setVisible(false);
                    lblCredentialsHeader1.setVisible(true);
                    lblCredentialsHeader2.setVisible(true);
                    txtTargetStorageServer.requestFocus();
                } else {
                    lblDedupServerName.setVisible(true);
                    txtDedupServerName.setVisible(true);
                    lblHelpText.setVisible(true);
                    lblCredentialsHeader1.setVisible(false);
                    lblCredentialsHeader2.setVisible(false);
                    cmbTargetMasterServers.requestFocus();
                }
                break;

            // Clears everything and picks field visibility by the current type, then chooses combo
            // or text entry from the master selection.
            case 1:
                txtTargetStorageServer.setText("");
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                txtUserName.setEditable(true);
                txtDedupServerName.setEditable(true);
                // "PureDisk" targets need only user and password; other types also need the dedup
                // server name.
                if ("PureDisk".equals(stsType)) {
                    lblDedupServerName.setVisible(false);
                    txtDedupServerName.setVisible(false);
                    lblHelpText.setVisible(false);
                    lblCredentialsHeader1.setVisible(true);
                    lblCredentialsHeader2.setVisible(true);
                } else {
                    lblDedupServerName.setVisible(true);
                    txtDedupServerName.setVisible(true);
                    lblHelpText.setVisible(true);
                    lblCredentialsHeader1.setVisible(false);
                    lblCredentialsHeader2.setVisible(false);
                }
                // A valid known master is any index except -1, the placeholder and the add entry,
                // with non-blank text. For [default, m1, add] only index 1 qualifies.
                if (cmbTargetMasterServers.getSelectedIndex() != -1
                        && cmbTargetMasterServers.getSelectedIndex() != 0
                        && cmbTargetMasterServers.getSelectedIndex() != (cmbTargetMasterServers.getItemCount()-1)
                        && cmbTargetMasterServers.getSelectedItem() != null
                        && cmbTargetMasterServers.getSelectedItem().toString().trim().length() != 0){
                    // With a valid master but no servers offered, the dialog falls back to typing
                    // a server name.
                    if (cmbTargetStorageServers.getItemCount() == 0){
                        cmbTargetStorageServers.setVisible(false);
                        txtTargetStorageServer.setVisible(true);
                        lblStsName.setLabelFor(txtTargetStorageServer);
                        txtTargetStorageServer.requestFocus();
                    }else{
                        cmbTargetStorageServers.setVisible(true);
                        txtTargetStorageServer.setVisible(false);
                        lblStsName.setLabelFor(cmbTargetStorageServers);
                        // With servers offered, the combo is used and user and dedup fields are
                        // locked, leaving the password to enter.
                        txtUserName.setEditable(false);
                        txtDedupServerName.setEditable(false);
                        txtPassword.requestFocus();
                    }
                }else{
                    cmbTargetStorageServers.setVisible(false);
                    txtTargetStorageServer.setVisible(true);
                    lblStsName.setLabelFor(txtTargetStorageServer);
                    // Text typed directly into the master combo moves focus to the server name;
                    // otherwise focus returns to the master combo.
                    if (cmbTargetMasterServers.getSelectedIndex() == -1
                            && cmbTargetMasterServers.getSelectedItem() != null
                            && cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0){
                        txtTargetStorageServer.requestFocus();
                    }else{
                        cmbTargetMasterServers.requestFocus();
                    }
                }
                break;
            // Called once a known master's storage servers are in the combo, or when a fetch comes
            // back empty.
            case 2: // Target master name is known, storage server name is required
                if (cmbTargetMasterServers.getSelectedIndex() != -1
                        && cmbTargetMasterServers.getSelectedIndex() != 0
                        && cmbTargetMasterServers.getSelectedIndex() != cmbTargetMasterServers.getItemCount() - 1
                        && cmbTargetMasterServers.getSelectedItem() != null
                        && cmbTargetMasterServers.getSelectedItem().toString().trim().length() != 0){
                    // Servers offered: the combo replaces the text field and focus goes to the
                    // password.
                    if (cmbTargetStorageServers.getItemCount() > 0){
                        cmbTargetStorageServers.setVisible(true);
                        lblStsName.setLabelFor(cmbTargetStorageServers);
                        txtTargetStorageServer.setVisible(false);
                        txtPassword.requestFocus();
                    }else{
                        // Nothing offered: the user name is made editable again, since an earlier
                        // selection may have locked it.
                        txtUserName.setEditable(true);
                        // No storage server available on the target master, display add storage server name
                        cmbTargetStorageServers.setVisible(false);
                        txtTargetStorageServer.setVisible(true);
                        lblStsName.setLabelFor(txtTargetStorageServer);

                        //Clear text boxes for User name and Password
                        txtTargetStorageServer.setText("");
                        txtDedupServerName.setText("");
                        txtUserName.setText("");
                        txtPassword.setText("");

                        // set cursor to StorageServer name field
                        txtTargetStorageServer.requestFocus();
                    }
                }else{
                    cmbTargetStorageServers.setVisible(false);
                    txtTargetStorageServer.setVisible(true);
                    lblStsName.setLabelFor(txtTargetStorageServer);
                    if (cmbTargetMasterServers.getSelectedIndex() == -1
                            && cmbTargetMasterServers.getSelectedItem() != null
                            && cmbTargetMasterServers.getSelectedItem().toString().trim().length() > 0){
                        txtTargetStorageServer.requestFocus();
                    }else{
                        cmbTargetMasterServers.requestFocus();
                    }
                }
                break;

            // Full reset to manual entry of a server of type "PureDisk", used for the placeholder
            // choice and after a failed topology fetch.
            case 3:
                txtUserName.setEditable(true);
                txtDedupServerName.setEditable(true);
                txtTargetStorageServer.setText("");
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                cmbTargetStorageServers.setVisible(false);
                txtTargetStorageServer.setVisible(true);
                lblStsName.setLabelFor(txtTargetStorageServer);
                // The type is forced before the check, so the branch below takes the "PureDisk"
                // path.
                stsType = "PureDisk";
                if ("PureDisk".equals(stsType)) {
                    lblDedupServerName.setVisible(false);
                    txtDedupServerName.setVisible(false);
                    lblHelpText.setVisible(false);
                    lblCredentialsHeader1.setVisible(true);
                    lblCredentialsHeader2.setVisible(true);
                    txtTargetStorageServer.requestFocus();
                } else {
                    lblDedupServerName.setVisible(true);
                    txtDedupServerName.setVisible(true);
                    lblHelpText.setVisible(true);
                    lblCredentialsHeader1.setVisible(false);
                    lblCredentialsHeader2.setVisible(false);
                    cmbTargetMasterServers.requestFocus();
                }
                break;
            // After a server is picked from the combo: shows the fields for the current type and
            // focuses the first one still empty, otherwise the password.
            case 4:
                if ("PureDisk".equals(stsType)) {
                    lblDedupServerName.setVisible(false);
                    txtDedupServerName.setVisible(false);
                    lblHelpText.setVisible(false);
                    lblCredentialsHeader1.setVisible(true);
                    lblCredentialsHeader2.setVisible(true);
                    // An empty user name gets focus; a pre-filled, locked one sends focus to the
                    // password.
                    if (txtUserName.getText().length() == 0) {
                        txtUserName.requestFocus();
                    } else {
                        txtPassword.requestFocus();
                    }
                } else if (stsType.startsWith("SureScale")) {
                    // Type strings starting with "SureScale" take the dedup server path; any other
                    // type leaves visibility unchanged.
                    lblCredentialsHeader1.setVisible(false);
                    lblCredentialsHeader2.setVisible(false);
                    lblDedupServerName.setVisible(true);
                    txtDedupServerName.setVisible(true);
                    lblHelpText.setVisible(true);
                    if (txtDedupServerName.getText().length() == 0) {
                        txtDedupServerName.requestFocus();
                    } else {
                        txtPassword.requestFocus();
                    }
                }
                break;
            // After a name was typed: does nothing while the name is empty, otherwise unlocks the
            // user and dedup fields and shows those that fit the type.
            case 5:
                if (txtTargetStorageServer.getText().length() > 0) {
                    txtUserName.setEditable(true);
                    txtDedupServerName.setEditable(true);
                    if ("PureDisk".equals(stsType)) {
                        lblDedupServerName.setVisible(false);
                        txtDedupServerName.setVisible(false);
                        lblHelpText.setVisible(false);
                        lblCredentialsHeader1.setVisible(true);
                        lblCredentialsHeader2.setVisible(true);
                        // The fields were made editable just above, so focus goes to the user name
                        // here.
                        if (!txtUserName.isEditable() && txtUserName.getText().length() !=0 ){
                            txtPassword.requestFocus();
                        }else{
                            txtUserName.requestFocus();
                        }

                    } else {
                        lblCredentialsHeader1.setVisible(false);
                        lblCredentialsHeader2.setVisible(false);
                        lblDedupServerName.setVisible(true);
                        txtDedupServerName.setVisible(true);
                        lblHelpText.setVisible(true);
                        // As above, the dedup field is editable at this point, so it receives
                        // focus.
                        if (!txtDedupServerName.isEditable() && txtDedupServerName.getText().length() != 0){
                            if (!txtUserName.isEditable() && txtUserName.getText().length() != 0){
                                txtPassword.requestFocus();
                            }else{
                                txtUserName.requestFocus();
                            }
                        }else{
                            txtDedupServerName.requestFocus();
                        }

                    }
                }
                break;
            }
            // Repacks in every state, since shown and hidden rows change the dialog's preferred
            // size.
            pack();
        }

        /**
         * Listener for receiving replication targets information fetched from the target master
         * server
         */
        private final class TargetMasterReplicationInfoImpl implements ITargetMasterReplicationInfo {
            /**
             * Stores the fetched topology both in the panel's current array, which
             * setReplicationParameters reads, and in the cache under the master name that
             * populateStorageServerList set before the request.
             */
            public void targetMasterReplicationInfoFetched(ReplicationTargetInfo[] replicationTargetInfos) {
                hasFetchedReplicationTargets = false;
                // Writes the panel field, not a field of the dialog, so later selections read this
                // master's targets.
                STSReplicationPanel.this.replicationTargetInfos = replicationTargetInfos; // set the instance
                // variable
                // Add it to map also
                replicationTargetInfoMap.put(targetMasterServerName, replicationTargetInfos);

                // Clearing and refilling fires TargetSTSAction; the final selection ends up in
                // setReplicationParameters.
                cmbTargetStorageServers.removeAllItems();
                if (STSReplicationPanel.this.replicationTargetInfos != null && STSReplicationPanel.this.replicationTargetInfos.length > 0) {
                    txtPassword.setEnabled(true);
                    for (int i = 0; i < STSReplicationPanel.this.replicationTargetInfos.length; i++) {
                        if (STSReplicationPanel.this.replicationTargetInfos[i]
                                .getStsInfo() != null
                                && stsType.equals(STSReplicationPanel.this.replicationTargetInfos[i]
                                        .getStsInfo().getStorageServerType())) {
                            cmbTargetStorageServers
                            .addItem(STSReplicationPanel.this.replicationTargetInfos[i]
                                    .getStsInfo()
                                    .getStorageServerName());
                        }
                    }
                    // Hides servers already configured as targets of the current type.
                    if (replicationTargetsTableModel != null){
                        for (int i = 0; i< replicationTargetsTableModel.getRowCount(); i++){
                            if (stsType.equals(replicationTargetsTableModel.getValueAt(i, 2))){
                                cmbTargetStorageServers.removeItem(replicationTargetsTableModel.getValueAt(i,1));
                            }
                        }
                    }

                }
                    // State 2 then shows the combo when entries remain, or falls back to typing a
                    // name.
                    showHideGUIComponents(2);
                    showNotBusy();
            }

            /**
             * A failed fetch puts the dialog back to manual entry, then reports which target
             * master failed.
             */
            public void portalException(PortalExceptionEvent event) {
                hasFetchedReplicationTargets = false;
                // State 3 also resets the type, so the user can continue by typing a server name.
                showHideGUIComponents(3);
                showNotBusy();
                StringBuffer msg = new StringBuffer(
                        Util.format(
                                LocalizedConstants.StsRepTargetAddFetchOperationFailed,
                                targetMasterServerName));
                msg.append(event.getPortalException()
                        .getLocalizedMessage());
                AttentionDialog.showMessageDialog(getParent(), msg
                        .toString(),
                        LocalizedConstants.DG_Replication_tab_title,
                        JOptionPane.ERROR_MESSAGE);

            }
        }
        /**
         * OpenStorageFetchListener
         */
        private final class STSOpenStorageFetchListener implements
        OpenStorageFetchListener {
            /**
             * Callback for any exceptions from the server
             * @param event
             */
            public void portalException(PortalExceptionEvent event) {
                // Failure to load the source volumes is reported, but the dialog stays open with
                // sourceVolume still null.
                StringBuffer msg = new StringBuffer(
                        LocalizedConstants.StsRepTargetFetchOperationFailed);
                msg.append(event.getPortalException().getLocalizedMessage());
                AttentionDialog.showMessageDialog(getParent(), msg.toString(),
                        LocalizedConstants.DG_Replication_tab_title,
                        JOptionPane.ERROR_MESSAGE);
            }

            /**
             * Callback for returning the StorageServerInfo[] fetched from the server
             * @param stsArray
             */
            public void openStorageServerListFetched(StorageServerInfo[] stsArray) {
            }

            /**
             * Callback for returning the DiskVolumeInfo[] fetched from the server
             * @param diskvolumeinfo
             */
            public void openStorageServerVolumesFetched(
                    DiskVolumeInfo[] diskvolumeinfo) {
                // Only the first volume is used as the source volume; a null or empty array leaves
                // the previous value.
                if (diskvolumeinfo != null) {
                    if (diskvolumeinfo.length > 0) {
                        sourceVolume = diskvolumeinfo[0].getName();
                    }
                }
            }
        }

        /**
         * Action listener to change the STS when the target STS is changed
         */
        private class TargetSTSAction implements ActionListener {
            /**
             * Passes the raw selection, which may be null while the combo is being refilled.
             */
            public void actionPerformed(ActionEvent ae) {
                setReplicationParameters((String) cmbTargetStorageServers.getSelectedItem());
            }
        }

        /**
         * Shared by the target server, dedup server, user and password fields; it recomputes OK's
         * state after each insert or removal.
         */
        class MyDocumentListener implements DocumentListener {
            // Handle insertion
            public void insertUpdate(DocumentEvent e) {
                updateLog(e);
            }

            // Handle removal
            public void removeUpdate(DocumentEvent e) {
                updateLog(e);
            }

            // Handle change
            public void changedUpdate(DocumentEvent e) {
            }

            // Modify the button state
            public void updateLog(DocumentEvent e) {
                // For non-PureDisk targets a valid target master selection is required, and a
                // visible storage server combo needs a selection.
                if (!"PureDisk".equals(stsType)
                        && (cmbTargetMasterServers.getSelectedIndex() == 0
                        || cmbTargetMasterServers.getSelectedIndex() ==
                            cmbTargetMasterServers.getItemCount() - 1
                                || (cmbTargetMasterServers.getSelectedItem() == null ||
                                cmbTargetMasterServers.getSelectedItem().toString().trim().length() == 0))){
                    getButton("OK").setEnabled(false);
                    return;
                }
                // While the storage server combo is visible it must hold a non-blank selection
                // before OK can enable.
                if (cmbTargetStorageServers.isVisible() && (cmbTargetStorageServers.getSelectedItem() == null ||
                    cmbTargetStorageServers.getSelectedItem().toString().trim().length() == 0)){
                    getButton("OK").setEnabled(false);
                    return;
                }
                // Identifies the edited field through the NAME property set in init; the changed
                // document's own length stands in for that field's text.
                Document doc = e.getDocument();
                int len = doc.getLength();
                int selectedDoc = Integer.parseInt((doc.getProperty(NAME))
                        .toString());
                // Each case requires the edited field to be non-empty and every other required,
                // visible field to be filled; hidden fields are skipped.
                switch (selectedDoc) {
                // Example: user "u" typed, password set, dedup field hidden and the target name
                // field visible and filled: OK enables.
                case TXTUSERNAME:
                    // if username is empty disable button
                    if (len > 0 && (txtDedupServerName.isVisible()? txtDedupServerName.getText().length() > 0 : true ) &&
                            (txtTargetStorageServer.isVisible()? txtTargetStorageServer.getText().length() > 0 : true ) &&
                            new String(txtPassword.getPassword()).length() > 0) {
                        getButton("OK").setEnabled(true);
                    } else {
                        getButton("OK").setEnabled(false);
                    }
                    break;
                // The password is checked through the changed document's length, since the
                // JPasswordField text is not read here.
                case TXTPASSWORD:
                // if password is empty disable button
                    if (len > 0 &&  (txtDedupServerName.isVisible()? txtDedupServerName.getText().length() > 0 : true ) &&
                            (txtTargetStorageServer.isVisible()? txtTargetStorageServer.getText().length() > 0 : true ) &&
                            txtUserName.getText().length() > 0) {
                        getButton("OK").setEnabled(true);
                    } else {
                        getButton("OK").setEnabled(false);
                    }
                    break;
                // The dedup server field is required only when visible, so this case mostly fires
                // for non-"PureDisk" targets.
                case TXTDEDUPSERVERNAME:
                    // if dedup servername is empty disable button
                    if (len > 0 && txtUserName.getText().length() > 0 &&
                            (txtTargetStorageServer.isVisible()? txtTargetStorageServer.getText().length() > 0 : true ) &&
                            new String(txtPassword.getPassword()).length() > 0) {
                        getButton("OK").setEnabled(true);
                    } else {
                        getButton("OK").setEnabled(false);
                    }
                    break;
                // Clearing the target name also clears every credential and resets the help text,
                // so credentials entered for one server are not sent for another.
                case TXTSTORAGESERVERNAME:
                    // if storageServer name is empty clear the other fields and disable button
                    if (len == 0){
                        // These setText calls fire this listener again for the other fields, each
                        // of which leaves OK disabled.
                        txtUserName.setText("");
                        txtDedupServerName.setText("");
                        txtPassword.setText("");
                        lblHelpText.setText(Util.format(LocalizedConstants.LB_Dedup_Server_Name_Help_Text, ""));
                    }


                    // The password length is read directly here because this event belongs to the
                    // name field.
                    if (len > 0 && txtUserName.getText().length() > 0 &&
                            ((txtDedupServerName.isVisible()?txtDedupServerName.getText().length() > 0: true )) &&
                            new String(txtPassword.getPassword()).length() > 0) {
                        getButton("OK").setEnabled(true);
                    } else {
                        getButton("OK").setEnabled(false);
                    }
                    break;
                }
            }
        }

        /**
         * Returns false when a table row already has this target's type in column 2 and its name
         * in column 1. Target "s2" of the current type, already listed, is rejected; the same name
         * with another type passes.
         */
        private boolean isValidInput(){
            boolean toReturn = true;
            if (replicationTargetsTableModel != null){
                for (int i = 0; i< replicationTargetsTableModel.getRowCount(); i++){
                    if (stsType.equals(replicationTargetsTableModel.getValueAt(i, 2))
                            && stsName.equals(replicationTargetsTableModel.getValueAt(i, 1))
                            ){
                        toReturn = false;
                        break;
                    }
                }
            }
            return toReturn;
        }

        /**
         * Checks run in order: the target master must not be this master, the target must differ
         * from the source, and it must not already be in the table. Only then is the add sent,
         * through one of three paths.
         */
        @Override
        protected void okButton_clicked() {
            // HostnameValidator compares the two names as hosts, so a short name and its fully
            // qualified form of the same machine are rejected as well.
            if (targetMasterServerName != null && HostnameValidator.isSameHost(masterServerName, targetMasterServerName)) {
                AttentionDialog.showMessageDialog(getParent(), LocalizedConstants.Error_master_Server_same, LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
                return;
            }
            // Passes when a target master is set, or the type or name differs from the source.
            // Without a master, type "PureDisk" and target name equal to the source name, the
            // same-server warning is shown instead.
            if (((targetMasterServerName != null && !"".equals(targetMasterServerName)) ||
            		(!stsType.equals(storageServerInfo.getStsType())) ||
            		(!stsName.equals(storageServerInfo.getName())))){
            // A duplicate clears all fields and refocuses whichever server name input is visible.
            if (!isValidInput()){ //Validate no duplicate target
                String msg = Util.format(LocalizedConstants.Error_storage_Server_duplicate, stsName);
                AttentionDialog.showMessageDialog(getParent(), msg, LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
                txtTargetStorageServer.setText("");
                txtDedupServerName.setText("");
                txtUserName.setText("");
                txtPassword.setText("");
                if (txtTargetStorageServer.isVisible()) {
                    txtTargetStorageServer.requestFocus();
                }else{
                    cmbTargetStorageServers.requestFocus();
                }
                return;
            }
            // Call server side api based on whether PureDisk or SureScale
            showBusy(
                    Util.format(
                            LocalizedConstants.LB_Adding_Replication_Target,
                            new String[]{ stsName, storageServerInfo.getName()}));
            // PureDisk targets are added through operation properties, others through a replication tuple
            if ("PureDisk"
                    .equalsIgnoreCase(stsType)) {
                // Properties that needs to be sent
                StorageServerProperty ssProperties[] = new StorageServerProperty[5];
                // operation
                StorageServerProperty operationProp = new StorageServerProperty();
                // The first property names the server-side operation; the others carry the target
                // name, login and password.
                operationProp.setName(OPERATION_KEY);

                operationProp.setValue(SET_REPLICATION_OPERATION);
                operationProp.setIntDataType(StorageServerProperty.CDT_STRING);
                ssProperties[0] = operationProp;
                // servername
                StorageServerProperty repHostNameProp = new StorageServerProperty();
                repHostNameProp.setName(REPHOSTNAME_KEY);

                // stsName comes from focusLost on the text field or from setReplicationParameters,
                // depending on how the target was chosen.
                repHostNameProp.setValue(stsName);
                repHostNameProp.setIntDataType(StorageServerProperty.CDT_STRING);
                ssProperties[1] = repHostNameProp;
                // username
                StorageServerProperty replicationLoginProp = new StorageServerProperty();
                replicationLoginProp.setName(REPLOGIN_KEY);
                replicationLoginProp.setValue(txtUserName.getText());
                replicationLoginProp.setIntDataType(StorageServerProperty.CDT_STRING);
                ssProperties[2] = replicationLoginProp;
                // password
                String enc = null;
                // A fresh random hex value per request; it mangles the password and is sent as its
                // own property, so each request carries its own key value.
                String randomNumberInHex = Util.generateRandomNumInHex();

                // The password leaves the dialog only in mangled form in this path.
                enc = VMangle.mangle("MANGLE_KEY_PLACEHOLDER", randomNumberInHex,
                        new String(txtPassword.getPassword()));

                StorageServerProperty replicaionPasswordProp = new StorageServerProperty();
                replicaionPasswordProp.setName(REPPASSWD_KEY);
                replicaionPasswordProp.setValue(enc);
                replicaionPasswordProp.setIntDataType(StorageServerProperty.CDT_STRING);
                ssProperties[3] = replicaionPasswordProp;

                StorageServerProperty replicationPasswordVKeyProp = new StorageServerProperty();
                replicationPasswordVKeyProp.setName(REMANGLEKEY_KEY);
                replicationPasswordVKeyProp.setValue(randomNumberInHex);
                replicationPasswordVKeyProp.setIntDataType(StorageServerProperty.CDT_STRING);
                ssProperties[4] = replicationPasswordVKeyProp;

                // The row shown in the table is built now but added only in stsPropertiesSaved
                // after the server confirms.
                STSDedupReplicationTargetsInfo replicationTarget =
                        new STSDedupReplicationTargetsInfo(sourceVolume,
                                vrts.nbu.admin.LocalizedConstants.LB_Puredisk_disk_type, stsName, true);

                // send the properties to the backend
                PortalControl
                .getServerPortal(uiargSupplier).
                getStorageServerPortalAdapter()
                .addReplicationTarget(
                        ssProperties,
                        storageServerInfo, true,
                        new StorageServerPropertyListener(
                                ADD_REPLICATION,
                                replicationTarget));
            } else if (VALIDATE_REPLICATION.equals(NbjConfig.getOptionValue("VALIDATE_REPLICATION_TOPOLOGY").trim())){
                // If VALIDATE_REPLICATION_TOPOLOGY is set to 1, validate the credentials provided to add replication target
                PortalControl
                .getServerPortal(uiargSupplier)
                .getDiskGroupDelegate().validateReplicationTopology(storageServerInfo.getName(),
                        txtDedupServerName.getText(), txtUserName.getText(),
                        new String(txtPassword.getPassword()), Long.toString(port),
                        new ValidateReplicationTopology());
            }else {
                // Default path for targets not of type "PureDisk": one property carrying the full
                // tuple, with no prior validation.
                StorageServerProperty ssProperties[] = new StorageServerProperty[1];
                ssProperties[0] = new StorageServerProperty();
                // Set property name
                ssProperties[0].setName(PROPERTY_DEDUP_REP_TARGET);
                // Construct property value
                String tuple = getDedupReplicationTargetToAdd();
                // The same tuple is kept on the row object so that a later delete can rebuild it
                // with the delete marker.
                ssProperties[0].setValue(tuple);
                ssProperties[0]
                        .setIntDataType(StorageServerProperty.CDT_STRING);
                // Replication target shown in the table
                STSDedupReplicationTargetsInfo replicationTarget =
                        new STSDedupReplicationTargetsInfo(sourceVolume,
                                targetMasterServerName, stsType, stsName, targetVolume, false);
                // Set tuple
                replicationTarget.setTuple(tuple);
                // Add the replication target
                PortalControl
                        .getServerPortal(uiargSupplier).
                        getStorageServerPortalAdapter()
                        .addReplicationTarget(
                                ssProperties,
                                storageServerInfo, false,
                                new StorageServerPropertyListener(
                                        ADD_REPLICATION,
                                        replicationTarget));
            }
            }else{
                AttentionDialog.showMessageDialog(getParent(), Util.format(LocalizedConstants.Error_Storage_Server_same,
                        new String[] { stsName, stsName }), LocalizedConstants.DG_Replication_tab_title, JOptionPane.WARNING_MESSAGE);
            }
        }
        /**
         * Success of the validation goes on to the same single-property add as the default path.
         */
        private  class ValidateReplicationTopology implements ValidateReplicationTopologyListener {

            /**
             * On validation failure the dialog stays open, with a warning that names both servers.
             */
            public void portalException(PortalExceptionEvent event) {
                StringBuffer msg = new StringBuffer();
                msg.append(Util.format( LocalizedConstants.StsRepTargetValidateOperationFailed, new String[] {
                        stsName, storageServerInfo.getName() }));
                showNotBusy();
                msg.append(event.getPortalException()
                        .getLocalizedMessage());
                AttentionDialog.showMessageDialog(getParent(),
                        msg.toString(),
                        LocalizedConstants.DG_Replication_tab_title,
                        JOptionPane.WARNING_MESSAGE);
            }

            /**
             * Runs only after the server accepts the credentials; it rebuilds the tuple at this
             * point from the current field values.
             */
            public void replicationTopologyValidated() {
                StorageServerProperty ssProperties[] = new StorageServerProperty[1];
                ssProperties[0] = new StorageServerProperty();
                // Set property name
                ssProperties[0].setName(PROPERTY_DEDUP_REP_TARGET);
                // Construct property value
                String tuple = getDedupReplicationTargetToAdd();
                ssProperties[0].setValue(tuple);
                ssProperties[0]
                        .setIntDataType(StorageServerProperty.CDT_STRING);
                // Replication target shown in the table
                STSDedupReplicationTargetsInfo replicationTarget =
                        new STSDedupReplicationTargetsInfo(sourceVolume,
                                targetMasterServerName, stsType, stsName, targetVolume, false);
                // Set tuple
                replicationTarget.setTuple(tuple);
                // Add the replication target
                PortalControl
                        .getServerPortal(uiargSupplier).getStorageServerPortalAdapter()
                        .addReplicationTarget(
                                ssProperties,
                                storageServerInfo, false,
                                new StorageServerPropertyListener(
                                        ADD_REPLICATION,
                                        replicationTarget));
            }

        }
        /**
         * Builds the 14-field add tuple. Example:
         * "src##tgt##T:s1:m1##d1##p##u##pw##0##tm##X##s2######1", where the source type, name and
         * master are joined with ":" in field 3 and fields 12 and 13 are empty.
         */
        private String getDedupReplicationTargetToAdd() {
            String tuple = sourceVolume + DELIMETER;
            tuple = tuple + targetVolume + DELIMETER;
            // The source identity goes in one field, with its three parts separated by ":" rather
            // than "##".
            tuple = tuple + storageServerInfo.getStsType() + ":" + storageServerInfo.getName() + ":" + masterServerName + DELIMETER;
            tuple = tuple + txtDedupServerName.getText() + DELIMETER;
            tuple = tuple + port + DELIMETER;
            tuple = tuple + txtUserName.getText() + DELIMETER;
            tuple = tuple + new String(txtPassword.getPassword()) + DELIMETER;
            // The secure flag is encoded as "1" or "0".
            if (isSecure) {
                tuple += "1" + DELIMETER;
            } else {
                tuple += "0" + DELIMETER;
            }
            tuple = tuple + targetMasterServerName + DELIMETER;
            tuple = tuple + stsType + DELIMETER;
            tuple = tuple + stsName + DELIMETER;
            // Two empty fields precede the final marker, which is why the example ends in six "#"
            // before the last digit.
            tuple = tuple + "" + DELIMETER;
            tuple = tuple + "" + DELIMETER;
            // The final field "1" marks an add; getDedupReplicationTargetToDelete replaces this
            // last field with "2".
            tuple = tuple + "1";
            return tuple;
        }
        /**
         * Registers a trusted target master: validates the host name, rejects known names, splits
         * a domain from the user name, calls the server, then inserts the master into the combo
         * and loads its storage servers.
         */
        class InterDomainAddDialog extends BaseDialog {
            // User name, password and master server text boxes.
            private CommonTextField userNameTextField;
            private JPasswordField passwordTextField;
            private CommonTextField masterServerTextField;
            private HostPropertiesDelegate hostPropertiesDelegate = null;
            private MyDocumentListener myDocumentListener;
            // the key for name attribute of the document
            private final String NAME = "name";
            // indexes which signifies different data fields of interdomain Panel
            public static final int TXTUSERNAME = 0;
            public static final int TXTPASSWORD = 1;
            public static final int TXTMASTERSERVERNAME = 2;
            private HostnameValidator hostnameValidator = new HostnameValidator();
            /**
             * Shadows the outer supplier with the one passed to the constructor.
             */
            private UIArgumentSupplier uiargSupplier;
            private MultilineLabel lblHeaderNote, lblUserNameNote;
            private JVLabel lblInfo, lblUserNameNoteIcon;
            private JSeparator  separator;
            private MultilineLabel lblHelpText;
            private static final String domainNameSeparator = "\\\\";
            /**
             * Domain used when the user name contains no backslash.
             */
            private static final String defaultDomainName = "unixpwd";
            /**
             * Help text truncation: a 60-character master name shows as its first 50 characters
             * followed by "...".
             */
            public static final int MASTERSERVER_NAME_DISPLAY_LIMIT = 50;

            /**
             * The document listener must exist before init, which attaches it to all three fields.
             */
            public InterDomainAddDialog(UIArgumentSupplier uisupplier) {
                super(uisupplier.getFrame(),
                        LocalizedConstants.LB_TrustedMaster_Title, true, null);
                myDocumentListener = new MyDocumentListener();
                uiargSupplier = uisupplier;
                this.init();
                // Fetched after init; only okButton_clicked uses it.
                hostPropertiesDelegate = PortalControl
                .getServerPortal(uisupplier)
                .getHostPropertiesDelegate();
            }

            // initializes the components to be added to the dialog
            private void init() {
                // Builds the whole dialog in one pass: note panel at the top, master name, help
                // text, user name with a domain hint, and password.
                setLayout(new GridBagLayout());
                JPanel topPanel = new JPanel(new GridBagLayout());

                topPanel.setBorder(BorderFactory
                        .createCompoundBorder(
                                BorderFactory.createTitledBorder(
                                        new EtchedBorder(),
                                        LocalizedConstants.LB_TrustedMaster_FrameTitle),
                                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));

                JPanel innerPanel = new JPanel(new GridBagLayout());

                JPanel mastertPanel = new JPanel(new GridBagLayout());
                JPanel credPanel = new JPanel(new GridBagLayout());
                innerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
                lblHeaderNote = new MultilineLabel(
                        LocalizedConstants.LB_TrustedMaster_AddNote);
                Font font = lblHeaderNote.getFont();
                lblHeaderNote.setFont(font.deriveFont(Font.PLAIN));
                lblInfo = new JVLabel(" ", new ImageIcon(Util
                        .getImage(LocalizedConstants.URL_GF_infobubble)),
                        SwingConstants.LEFT);

                // User name note
                lblUserNameNote = new MultilineLabel(
                        LocalizedConstants.LB_TrustedMaster_Domain_Name_Help);
                lblUserNameNote.setFont(font.deriveFont(Font.PLAIN));
                lblUserNameNote.setPreferredSize(new Dimension(350, 40));

                lblUserNameNoteIcon = new JVLabel("", new ImageIcon(Util
                        .getImage(LocalizedConstants.URL_GF_warnings)),
                        SwingConstants.LEFT);

                userNameTextField = new CommonTextField();
                Dimension d = new Dimension(300,25);
                userNameTextField.setPreferredSize(d);

                passwordTextField = new JPasswordField();
                passwordTextField.setPreferredSize(d);
                // Starts with an empty name; focusLost on the master field fills it in.
                lblHelpText = new MultilineLabel(Util.format(LocalizedConstants.LB_TrustedMaster_Help, ""));
                lblHelpText.setFont(font.deriveFont(Font.PLAIN));
                masterServerTextField = new CommonTextField();
                masterServerTextField.setPreferredSize(d);
                // On leaving the master field, the help text is refreshed with the trimmed,
                // possibly truncated name, and the dialog is repacked to fit the longer text.
                masterServerTextField.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusLost(FocusEvent fe){
                        if (masterServerTextField.getText().trim().length() > 0){
                            String name = masterServerTextField.getText().trim();
                            // The length test and substring both use the trimmed text.
                            if (masterServerTextField.getText().trim().length() > MASTERSERVER_NAME_DISPLAY_LIMIT){
                                name = name.substring(0, MASTERSERVER_NAME_DISPLAY_LIMIT) + "...";
                            }
                            lblHelpText.setText(Util.format(LocalizedConstants.LB_TrustedMaster_Help, name));
                            pack();
                        }else {
                            lblHelpText.setText(Util.format(LocalizedConstants.LB_TrustedMaster_Help, ""));
                        }
                    }
                });

                separator = new JSeparator(SwingConstants.HORIZONTAL);

                // add document listeners for TargetMaster
                masterServerTextField.getDocument().addDocumentListener(myDocumentListener);
                // Fields are tagged through their Documents just as in AddRepDialog, but with this
                // dialog's own ids and listener.
                masterServerTextField.getDocument().putProperty(NAME,
                        Integer.valueOf(TXTMASTERSERVERNAME));

                // add document listeners for userName
                userNameTextField.getDocument().addDocumentListener(myDocumentListener);
                userNameTextField.getDocument().putProperty(NAME,
                        Integer.valueOf(TXTUSERNAME));

                // add document listeners for password
                passwordTextField.getDocument().addDocumentListener(myDocumentListener);
                passwordTextField.getDocument().putProperty(NAME,
                        Integer.valueOf(TXTPASSWORD));

                // Information panel
                GUIHelper.addTo(innerPanel, lblInfo, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0.0, 0.0, 1, 4);
                GUIHelper.addTo(innerPanel, lblHeaderNote, 1, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 10, 5), 1, 0, 1,
                        4);

                // Master server Name
                GUIHelper.addTo(credPanel, new JVLabel(
                        vrts.nbu.admin.config.LocalizedConstants.LB_MasterServerName), 0, 0,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0,
                        1, 1);
                GUIHelper.addTo(credPanel, masterServerTextField, 1, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1, 1);
                // Separator
                GUIHelper.addTo(credPanel, separator, 0, 1,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1, 0, 2, 1);

                // Help text
                GUIHelper.addTo(credPanel, lblHelpText, 0, 2,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 1, 0, 2, 2);

                // User name
                GUIHelper.addTo(credPanel, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.LBc_Login_User_name), 0, 4,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 1,
                        1);
                GUIHelper.addTo(credPanel, userNameTextField, 1, 4,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1, 1);

                GUIHelper.addTo(mastertPanel, lblUserNameNoteIcon, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 2);
                GUIHelper.addTo(mastertPanel, lblUserNameNote, 1, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                        2);
                GUIHelper.addTo(credPanel, mastertPanel, 0, 5,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(10, 5, 0, 5), 1, 0, 2, 2);

                // Password
                GUIHelper.addTo(credPanel, new JVLabel(vrts.nbu.admin.config.LocalizedConstants.LBc_Login_Password), 0, 7,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 1,
                        1);
                GUIHelper.addTo(credPanel, passwordTextField, 1, 7,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1, 0, 1,
                        1);

                GUIHelper.addTo(topPanel, innerPanel, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 1, 0, 1, 3);
                GUIHelper.addTo(topPanel, credPanel, 0, 3,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 5, 5), 1, 0, 1, 8);

                // Disable OK-Button
                getButton("OK").setEnabled(false);
                GUIHelper.addTo(this, topPanel, 0, 0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 1, 1, 1,
                        1);
                // Button panel
                GUIHelper.addTo(this, createButtonPanel(), 0, 1,
                        GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.5, 0.1, 1, 1);
                getRootPane().setDefaultButton(getButton("OK"));
                setHelp();
                pack();
            }

            private void setHelp() {
                setHelpTopicInfo(new HelpTopicInfo("Main",
                        "HSIDD_ADD_REMOTE_MASTER_HELP"));
            }

            /**
             * Implement the click on Cancel button: reset the target master selection.
             */
            @Override
            protected void cancelButton_clicked() {
                // Resets the master combo to the placeholder so it does not stay on the add entry
                // after the dialog closes.
                cmbTargetMasterServers.setSelectedIndex(0);
                dispose();
            }

            /**
             * Implement the click on OK button: add the trusted master server.
             */
            @Override
            protected void okButton_clicked() {
                // Wait cursor for the synchronous server call; each exit path below restores the
                // default cursor.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {
                    // Use the HostnameValidator util class to validate the host name entered by user.
                    if (!hostnameValidator.isValid(masterServerTextField
                            .getText().trim())) {
                        // An invalid host name keeps the dialog open and returns focus to the
                        // master field.
                        new AttentionDialog(
                                this,
                                vrts.nbu.admin.config.LocalizedConstants.ERROR_Invalid_Host_name_specified,
                                LocalizedConstants.ST_Invalid_Input).show();
                        masterServerTextField.requestFocus();
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        return;
                    }
                    // Check if the entered target master exists, display an error and return
                    if (targetMasterServers != null && targetMasterServers.contains(masterServerTextField.getText().trim())){
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        AttentionDialog.showMessageDialog(getParent(), vrts.nbu.admin.config.LocalizedConstants.ERROR_EntryAlreadyExists, LocalizedConstants.LB_TrustedMaster_Title, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Only the user name is split; the trimmed password and master name are sent
                    // as typed.
                    String userName = userNameTextField.getText().trim();
                    // Remove the domain name
                    String name[] = userName.split(domainNameSeparator);
                    String domainName = defaultDomainName;
                    // With no backslash the split yields one element and the default domain stays.
                    if (name != null && name.length > 1){
                        domainName = name[0];
                        userName = name[1];
                    }
                    // Synchronous; a PortalException skips all combo updates below and keeps the
                    // dialog open.
                    hostPropertiesDelegate.addRemoveTrustedMasterServer(
                            PortalControl.getServerPortal(uiargSupplier).getServerObjectPortal().getMasterServerName(),
                            masterServerTextField.getText().trim(),
                            userName,
                            passwordTextField.getText().trim(),
                            domainName,
                            false);


                    // Inserts just before the add entry. With [default, m1, add] the count is 3,
                    // so the new master goes to index 2, giving [default, m1, new, add], and index
                    // 2 is selected.
                    int index = cmbTargetMasterServers.getItemCount() - 1;//Insert just before the "Add"
                    cmbTargetMasterServers.insertItemAt(masterServerTextField.getText().trim(), index);
                    // Added to the known list before populateStorageServerList, so that method
                    // treats the master as known and fetches its storage servers.
                    targetMasterServers.add(masterServerTextField.getText().trim());
                    cmbTargetMasterServers.setSelectedIndex(index);
                    // populate Storageserver list from target master
                    populateStorageServerList((String) cmbTargetMasterServers.getSelectedItem());
                    // The dialog closes only after the storage server fetch has started.
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    this.dispose();

                } catch (PortalException pe) {
                    // Each non-empty message overwrites errorMessage, so only the last one is
                    // shown; if none exists, the exception's own message is used.
                    String messages[] = pe.getMessages();
                    String errorMessage = null;
                    for (int i = 0; i < messages.length; i++) {
                        if (messages[i] != null
                                && !(messages[i].equals(""))) {
                            errorMessage = messages[i] + "\n";
                        }
                    }
                    if (errorMessage == null) {
                        errorMessage = pe.getMessage();
                    }
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    // Status codes 5680 through 5699 are shown with the error icon and all others
                    // with the warning icon.
                    if ((pe.getStatusCode() >= 5680)
                            && (pe.getStatusCode() <= 5699)) {
                        AttentionDialog.showMessageDialog(getParent(),
                                errorMessage,
                                LocalizedConstants.LB_TrustedMaster_Title,
                                JOptionPane.ERROR_MESSAGE);
                    } else {
                        AttentionDialog.showMessageDialog(
                                getParent(),
                                errorMessage,
                                LocalizedConstants.LB_TrustedMaster_Title,
                                JOptionPane.WARNING_MESSAGE);
                    }
                }
            }

            /**
             * OK enables only when master name, user name and password are all non-empty; the
             * changed field is tested through its document length.
             */
            class MyDocumentListener implements DocumentListener {
                public void insertUpdate(DocumentEvent e) {
                    updateLog(e);
                }

                public void removeUpdate(DocumentEvent e) {
                    updateLog(e);
                }

                public void changedUpdate(DocumentEvent e) {
                }

                public void updateLog(DocumentEvent e) {
                    Document doc = e.getDocument();
                    int len = doc.getLength();
                    int selectedDoc = Integer.parseInt((doc.getProperty(NAME))
                            .toString());
                    switch (selectedDoc) {
                    case TXTUSERNAME:
                        // if username is empty disable button
                        if (len > 0 && masterServerTextField.getText().length() > 0 &&
                                (new String(passwordTextField.getPassword()).length() > 0)) {
                            getButton("OK").setEnabled(true);
                        } else {
                            getButton("OK").setEnabled(false);
                        }
                        break;
                        case TXTPASSWORD:
                            // if password is empty disable button
                            if (len > 0 && masterServerTextField.getText().length() > 0 &&
                                    (userNameTextField.getText().length() > 0)) {
                                getButton("OK").setEnabled(true);
                            } else {
                                getButton("OK").setEnabled(false);
                            }
                            break;
                            case TXTMASTERSERVERNAME:
                                // if master server is empty disable button
                                if (len > 0 && userNameTextField.getText().length() > 0 &&
                                        (new String(passwordTextField.getPassword()).length() > 0)) {
                                    getButton("OK").setEnabled(true);
                                } else {
                                    getButton("OK").setEnabled(false);
                                }
                                break;
                    }

                }
            }
        }
    }

    /**
     * Creates the tables, then the buttons. Edit and delete start disabled until a row is
     * selected, and the duplication buttons exist only for scalable dedup sources.
     */
    private void init() {
        this.createTable();
        DeleteAction deleteAction = new DeleteAction();
        AddAction addAction = new AddAction();
        deleteRepButton = new JVButton(
                LocalizedConstants.BT_Delete_Replication_Target);
        deleteRepButton.setActionCommand(DELETE_REPLICATION);
        deleteRepButton.addActionListener(deleteAction);
        editRepButton = new JVButton(LocalizedConstants.BT_Edit);
        // Edit stays hidden, but its listener and selection-based enabling are still wired up.
        editRepButton.setVisible(false);
        editRepButton.addActionListener(new EditAction(uiargSupplier
                .getFrame()));
        addRepButton = new JVButton(LocalizedConstants.BT_Add);
        addRepButton.setActionCommand(ADD_REPLICATION);
        addRepButton.addActionListener(addAction);
        this.addRepButton.setEnabled(true);
        this.editRepButton.setEnabled(false);
        this.deleteRepButton.setEnabled(false);
        // For other source types the duplication buttons stay null, and addComponents skips them
        // under the same check.
        if (storageServerInfo.isScalableDedupType()) {
            deleteOptButton = new JVButton(
                    LocalizedConstants.BT_Delete_Optimized_duplication_Target);
            deleteOptButton.addActionListener(deleteAction);
            deleteOptButton.setActionCommand(DELETE_OPTDUPLICATION);
            refreshOptButton = new JVButton(
                    LocalizedConstants.BT_Refresh_Optimized_duplication_Target);
            refreshOptButton.addActionListener(new RefreshAction());
            addOptButton = new JVButton(
                    LocalizedConstants.BT_Add_Optimized_duplication_Target);
            addOptButton.setActionCommand(ADD_OPTDUPLICATION);
            addOptButton.addActionListener(addAction);
            this.addOptButton.setEnabled(true);
            this.refreshOptButton.setEnabled(false);
            this.deleteOptButton.setEnabled(false);
        }
    }

    /**
     * Builds the replication table, which always exists, and, for scalable sources, the
     * duplication table with matching size, border, note panel and single-row selection.
     */
    private void createTable() {
        replicationTargetsTableModel = new ReplicationTargetsTableModel();
        repTablePane = new JVTablePane(replicationTargetsTableModel);
        Dimension d = repTablePane.getPreferredSize();
        // Fixed 160-pixel preferred height for the table area; the width keeps its default.
        d.height = 160;
        repTablePane.setPreferredSize(d);
        jvTableReplicationTargets = repTablePane.getTable();
        String stsType = storageServerInfo.getStsType();
        // If the source storage server is not SureScale, remove the "Target Master Server" column
        if (!(stsType.equals("SureScale")) && !(stsType.equals("SureScale_crypt"))) {
            // The column is removed from the view only. The model keeps it, so getValueAt(i, 1)
            // and getValueAt(i, 2) elsewhere still index model columns.
            int col = replicationTargetsTableModel.getColumnIndexByName(LocalizedConstants.CH_Target_MasterServer);
            Object ob = replicationTargetsTableModel.getColumnIdentifier(col);
            TableColumn tableColumn = jvTableReplicationTargets.getColumn(ob);
            jvTableReplicationTargets.removeColumn(tableColumn);
        }

        FocusedLineBorder focusedBorder = new FocusedLineBorder(this
                .getBackground(), jvTableReplicationTargets, repTablePane);
        repTablePane.setBorder(new CompoundBorder(focusedBorder, repTablePane
                .getBorder()));
        // Help panel for replication table
        repHelpPanel = new JPanel(new GridBagLayout());
        repHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        GUIHelper.addTo(repHelpPanel, new JVLabel("",
                new ImageIcon(Util
                        .getImage(LocalizedConstants.URL_GF_infobubble)),
                        SwingConstants.LEFT), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                                5, 5, 0, 5), 0.0, 0.0, 1, 1);
        MultilineLabel repTableNoteLine = new MultilineLabel(
                LocalizedConstants.LB_Replication_Note);
        repTableNoteLine.setFont(repTableNoteLine.getFont().deriveFont(
                Font.PLAIN));
        GUIHelper.addTo(repHelpPanel, repTableNoteLine, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 1.0, 1.0, 0, GridBagConstraints.REMAINDER);
        jvTableReplicationTargets
        .setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        // Single selection, so delete and edit handle exactly one row.
        jvTableReplicationTargets.setMultipleSelectionAllowed(false);
        repTablePane.setSortable(false);

        jvTableReplicationTargets
        .addListSelectionListener(new ListSelectionListener() {
            // Delete enables on any selection. Edit enables only for targets whose
            // isPureDiskTarget is false, the kind that carry a tuple.
            public void valueChanged(ListSelectionEvent e) {
                if (jvTableReplicationTargets.getSelectedRowCount() > 0) {
                    deleteRepButton.setEnabled(true);
                    if (!((STSDedupReplicationTargetsInfo) jvTableReplicationTargets
                            .getSelectedRowObjects()[0]).isPureDiskTarget()) {
                        editRepButton.setEnabled(true);
                    } else {
                        editRepButton.setEnabled(false);
                    }
                } else {
                    deleteRepButton.setEnabled(false);
                    editRepButton.setEnabled(false);
                }
            }
        });
        // Same setup as the replication table, minus column removal and the edit rule.
        if (storageServerInfo.isScalableDedupType()) {
            optimizedDuplicationTargetsTableModel = new OptimizedDuplicationTargetsTableModel();
            optTablePane = new JVTablePane(optimizedDuplicationTargetsTableModel);
            Dimension d1 = optTablePane.getPreferredSize();
            d1.height = 160;
            optTablePane.setPreferredSize(d1);
            jvTableOptDuplicationTargets = optTablePane.getTable();
            FocusedLineBorder focusedBorder1 = new FocusedLineBorder(this
                    .getBackground(), jvTableOptDuplicationTargets, optTablePane);
            optTablePane.setBorder(new CompoundBorder(focusedBorder1, optTablePane
                    .getBorder()));
            // Help panel for optimized duplication table
            optHelpPanel = new JPanel(new GridBagLayout());
            optHelpPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
            GUIHelper.addTo(optHelpPanel, new JVLabel(
                    "",
                    new ImageIcon(Util
                            .getImage(vrts.LocalizedConstants.URL_GF_infobubble)),
                            SwingConstants.LEFT), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
                                    5, 5, 0, 5), 0.0, 0.0, 1, 1);
            MultilineLabel optTableNoteLine = new MultilineLabel(
                    LocalizedConstants.LB_Optimized_duplication_Note);
            optTableNoteLine.setFont(optTableNoteLine.getFont().deriveFont(
                    Font.PLAIN));
            GUIHelper.addTo(optHelpPanel, optTableNoteLine, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                    new Insets(5, 5, 0, 5), 1.0, 1.0, 0, GridBagConstraints.REMAINDER);
            jvTableOptDuplicationTargets
            .setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
            jvTableOptDuplicationTargets.setMultipleSelectionAllowed(false);
            optTablePane.setSortable(false);

            jvTableOptDuplicationTargets
            .addListSelectionListener(new ListSelectionListener() {
                // Delete and refresh both need a selected row, so they enable and disable
                // together.
                public void valueChanged(ListSelectionEvent e) {
                    if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
                        deleteOptButton.setEnabled(true);
                        refreshOptButton.setEnabled(true);
                    } else {
                        deleteOptButton.setEnabled(false);
                        refreshOptButton.setEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * Returns the array of selected objects from the table
     * @return Object array
     */
    public Object[] getSelectedObjects(String operation) {
        // Returns an array typed to the table's row class, so callers can cast it to
        // STSDedupReplicationTargetsInfo[] or STSOptimizedDuplicationTargetsInfo[]. It returns
        // null when nothing is selected or the operation is not recognised.
        Object[] result = null;

        // Edit reads from the replication table, just like delete.
        if (DELETE_REPLICATION.equals(operation) || EDIT_REPLICATION.equals(operation)) {
            if (jvTableReplicationTargets.getSelectedRowCount() != 0) {
                // View rows are converted to model rows, which matters only if row order differs
                // between view and model.
                int[] rows = jvTableReplicationTargets
                .getSelectedDataModelRows();
                // get the selected objects
                result = new STSDedupReplicationTargetsInfo[((JVTable) jvTableReplicationTargets)
                        .getSelectedRowCount()];
                for (int i = 0; i < rows.length; i++) {
                    ((Object[]) result)[i] = replicationTargetsTableModel
                            .getRowObject(rows[i]);
                }
                return result;
            }
        } else if (DELETE_OPTDUPLICATION.equals(operation)) {
            if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
                int[] rows = jvTableOptDuplicationTargets.getSelectedDataModelRows();
                // get the selected objects
                result = new STSOptimizedDuplicationTargetsInfo[jvTableOptDuplicationTargets
                        .getSelectedRowCount()];
                for (int i = 0; i < rows.length; i++) {
                    result[i] = optimizedDuplicationTargetsTableModel
                            .getRowObject(rows[i]);
                }
                return result;
            }
        }
        // Reached with null when the matching table has no selection.
        return result;
    }

    /**
     * Adds the various components to the panel.
     */
    private void addComponents() {
        // Main Panel
        this.setLayout(new GridBagLayout());
        // The replication panel goes in row 0 and, for scalable sources, the duplication panel in
        // row 1, both in one top panel.
        JPanel mainTopPanel = new JPanel(new GridBagLayout());
        // Panel for Replication table and its buttons
        JPanel replicationTablePanel = new JPanel(new GridBagLayout());
        replicationTablePanel
        .setBorder(new TitledBorder(
                LocalizedConstants.DG_Replicationtarget_table_title));
        GUIHelper.addTo(mainTopPanel, replicationTablePanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
        // Replication table
        GUIHelper.addTo(replicationTablePanel, repHelpPanel, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(replicationTablePanel, repTablePane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 0, 1);
        // Replication table add, Edit & Delete buttons
        GUIHelper.addTo(replicationTablePanel, addRepButton, 0, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(replicationTablePanel, editRepButton, 1, 2, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(replicationTablePanel, deleteRepButton, 2, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);

        // Panel for Optimized duplication targets table and its buttons
        if (storageServerInfo.isScalableDedupType()) {
            JPanel optDuplicationTablePanel = new JPanel(new GridBagLayout());
            optDuplicationTablePanel
            .setBorder(new TitledBorder(
                    LocalizedConstants.DG_Optimized_Duplicationtarget_table_title));
            GUIHelper.addTo(mainTopPanel, optDuplicationTablePanel, 0, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 1.0, 1.0, 1, 1);
            // Optimized duplication targets table
            GUIHelper.addTo(optDuplicationTablePanel, optHelpPanel, 0, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 1.0, 0.0, 0, 1);
            GUIHelper.addTo(optDuplicationTablePanel, optTablePane, 0, 1, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 0, 1);
            // Optimized duplication targets Add, Delete & Refresh buttons
            GUIHelper.addTo(optDuplicationTablePanel, addOptButton, 0, 2, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
            GUIHelper.addTo(optDuplicationTablePanel, deleteOptButton, 1, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1,
                    1);
            GUIHelper.addTo(optDuplicationTablePanel, refreshOptButton, 2, 2,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1,
                    1);
        }
        // main content panel at the top
        this.setLayout(new BorderLayout());
        // Placed at PAGE_START of the final BorderLayout, so the tables keep their preferred
        // height at the top instead of stretching to fill the panel.
        this.add(mainTopPanel, BorderLayout.PAGE_START);
    }

    /**
     * Panel-level overlay removal, used by every asynchronous panel callback.
     */
    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * A repeated call while busy only updates the text, so chained steps can show their progress
     * in one overlay.
     */
    private void showBusy(String msg_) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(msg_);
            busyAnimation_.setLableSize(240, 1);
            busyAnimation_.showPane(this);
        } else {
            busyAnimation_.setText(msg_);
        }
    }

    /**
     * Method to send the fetch replication targets command to the server
     *
     */
    public void fetchReplicationTargets() {
        // Loads both tables once. Later calls do nothing until a failure clears
        // hasFetchedReplicationTargets.
        ServerPortal serverPortal = PortalControl.getServerPortal(uiargSupplier);
        if (!hasFetchedReplicationTargets) {
            showBusy(LocalizedConstants.LB_Fetching_SS_ReplicationTargets);
            // The per-master topology cache is rebuilt on each fetch, so AddRepDialog asks target
            // masters again afterwards.
            replicationTargetInfoMap = new HashMap<>();
            serverPortal.getDiskGroupDelegate().fetchDedupReplicationTargets(
                    storageServerInfo,
                    new DedupeReplicationVolumeListener(OPERATION_KEY));
        }

    }

    /**
     * Actionlistener to perform the delete action
     */
    private class DeleteAction implements ActionListener {
        /**
         * The replication branch builds one delete request per selected row; with single selection
         * that is one. Other action commands fall to the duplication branch.
         */
        public void actionPerformed(ActionEvent event) {
            if (DELETE_REPLICATION.equals(event.getActionCommand())) {
                STSDedupReplicationTargetsInfo replicationTargetInfos[] = (STSDedupReplicationTargetsInfo[]) getSelectedObjects(event
                        .getActionCommand());
                // Confirmation and progress text name only the first selected target.
                if (AttentionDialog.showYesNoDialog(
                        getParent(),
                        Util.format(
                                LocalizedConstants.LB_Delete_Replication_Target,
                                new String[]{replicationTargetInfos[0].getTargetStorageServerName(),
                                    storageServerInfo.getName()}),
                                    LocalizedConstants.DG_Replication_tab_title,
                                    JOptionPane.ERROR_MESSAGE,
                                    JOptionPane.YES_OPTION)) {
                    showBusy(Util.format(
                            LocalizedConstants.LB_Deleting_Replication_Target,
                            new String[]{replicationTargetInfos[0].getTargetStorageServerName(),
                                storageServerInfo.getName()}));
                    // Copies the selection into a list; each element becomes the row object that
                    // its listener removes on success.
                    ArrayList toDelete = new ArrayList();
                    for (STSDedupReplicationTargetsInfo replicationTargetInfo : replicationTargetInfos) {
                        toDelete.add(replicationTargetInfo);
                    }

                    // Replaced for each row before it is sent.
                    StorageServerProperty ssProperties[] = new StorageServerProperty[0];
                    boolean isPureDisk = true;
                    // Each row gets its own request and listener, so a failure for one row leaves
                    // the others' results unaffected.
                    for (int i = 0; i < toDelete.size(); i++) {
                        // PureDisk targets are deleted through operation properties
                        if (((STSDedupReplicationTargetsInfo) toDelete
                                .get(i)).getTargetStorageServerType()
                                .equals("PureDisk")) {
                            // "PureDisk" targets are deleted by naming the target host under the
                            // delete-replication operation.
                            isPureDisk = true;

                            String targetSTSName = ((STSDedupReplicationTargetsInfo) toDelete
                                    .get(i)).getTargetStorageServerName();
                            // Properties that need to be sent
                            ssProperties = new StorageServerProperty[2];

                            // operation
                            StorageServerProperty operationProp = new StorageServerProperty();
                            operationProp.setName(OPERATION_KEY);
                            operationProp.setValue(DELETE_REPLICATION_OPERATION);
                            operationProp.setIntDataType(StorageServerProperty.CDT_STRING);
                            ssProperties[0] = operationProp;

                            // rephostname
                            StorageServerProperty repHostNameProp = new StorageServerProperty();
                            repHostNameProp.setName(REPHOSTNAME_KEY);
                            repHostNameProp.setValue(targetSTSName);
                            repHostNameProp.setIntDataType(StorageServerProperty.CDT_STRING);
                            ssProperties[1] = repHostNameProp;
                        } else { // SureScale or SureScale_crypt
                            // Other types are deleted by sending their stored tuple with the last
                            // field changed to "2".
                            isPureDisk = false;
                            ssProperties = new StorageServerProperty[1];
                            ssProperties[0] = new StorageServerProperty();
                            // Set property name
                            ssProperties[0].setName(PROPERTY_DEDUP_REP_TARGET);
                            String tuple = getDedupReplicationTargetToDelete(((STSDedupReplicationTargetsInfo) toDelete.get(i)).getTuple());
                            ssProperties[0].setValue(tuple);
                            ssProperties[0]
                                    .setIntDataType(StorageServerProperty.CDT_STRING);
                        }
                        // Delete replication target
                        PortalControl
                        .getServerPortal(uiargSupplier).getStorageServerPortalAdapter().deleteReplicationTarget(
                                ssProperties, storageServerInfo,
                                isPureDisk,
                                new StorageServerPropertyListener(
                                        DELETE_REPLICATION,
                                        toDelete.get(i)));
                    }
                }
            } else {// For Optimized duplication targets
                // The duplication branch: each row's stored tuple is rewritten as a delete and
                // sent under the duplication target property name.
                STSOptimizedDuplicationTargetsInfo optTargets[] = (STSOptimizedDuplicationTargetsInfo[]) getSelectedObjects(event
                        .getActionCommand());
                if (AttentionDialog.showYesNoDialog(getParent(), Util.format(
                        LocalizedConstants.LB_Delete_Optimized_duplication_Target,
                        new String[]{optTargets[0].getTargetStorageServerInfo().getName(), storageServerInfo.getName()}),
                        LocalizedConstants.DG_Duplication_tab_title,
                        JOptionPane.ERROR_MESSAGE,
                        JOptionPane.YES_OPTION)) {
                    // The null check runs after optTargets[0] has already been used for the
                    // confirmation text.
                    if (optTargets != null) {
                        ArrayList toDelete = new ArrayList();
                        for (STSOptimizedDuplicationTargetsInfo optTarget : optTargets) {
                            toDelete.add(optTarget);
                        }
                        showBusy(Util.format(
                                LocalizedConstants.LB_Deleting_Optimized_duplication_Targets,
                                new String[]{optTargets[0].getTargetStorageServerInfo().getName(), storageServerInfo.getName()}));
                        StorageServerProperty ssProperties[] = new StorageServerProperty[0];
                        for (int i = 0; i < toDelete.size(); i++) {
                            // SureScale or SureScale_crypt
                            ssProperties = new StorageServerProperty[1];
                            ssProperties[0] = new StorageServerProperty();
                            // Set property name
                            ssProperties[0].setName(PROPERTY_DEDUP_OPTDUPLICATION_TARGET);
                            // Rows carry their tuple from the fetch; it is reused here so the
                            // delete names exactly the stored target.
                            String tuple = ((STSOptimizedDuplicationTargetsInfo) toDelete.get(i)).getTupple();
                            tuple = getDedupReplicationTargetToDelete(tuple);
                            ssProperties[0].setValue(tuple);
                            ssProperties[0]
                                    .setIntDataType(StorageServerProperty.CDT_STRING);
                            // Delete optimized duplication target
                            PortalControl
                            .getServerPortal(uiargSupplier).getStorageServerPortalAdapter().deleteReplicationTarget(
                                    ssProperties, storageServerInfo,
                                    false,
                                    new StorageServerPropertyListener(
                                            DELETE_OPTDUPLICATION,
                                            toDelete.get(i)));
                        }
                    }
                }
            }
        }

        // Replaces the last field of the tuple with the delete marker "2"
        private String getDedupReplicationTargetToDelete(String tuple2) {
            // Keeps everything up to the last "##" and appends "##2". For "…s2######1" the result
            // is "…s2######2". A tuple without "##" makes substring(0, -1) throw
            // StringIndexOutOfBoundsException.
            String newTuple = tuple2.substring(0, tuple2.lastIndexOf(DELIMETER));
            newTuple += DELIMETER + "2";
            return newTuple;
        }
    }

    /**
     * Actionlistener to perform the edit action
     */
    private class EditAction implements ActionListener {
        /**
         * Dialog created on first use and reused afterwards; initialize reloads it with the
         * selected target each time.
         */
        private Frame parent_ = null;
        private ChangePasswordReplicationDialog changePasswordReplicationDialog_ = null;

        public EditAction(Frame parent) {
            this.parent_ = parent;
        }

        public void actionPerformed(ActionEvent event) {
            // The same dialog instance serves every edit of this panel.
            if (changePasswordReplicationDialog_ == null) {
                changePasswordReplicationDialog_ = new ChangePasswordReplicationDialog(
                        parent_, uiargSupplier, storageServerInfo);
            }
            // An already visible dialog is left as it is.
            if (!changePasswordReplicationDialog_.isVisible()) {

                // the selected row from the table
                Object selectedObj = null;
                selectedObj = getSelectedObjects(EDIT_REPLICATION);
                STSDedupReplicationTargetsInfo[] repTargetInfos = (STSDedupReplicationTargetsInfo[]) selectedObj;
                // Only the first selected row is edited; selection is single in any case.
                STSDedupReplicationTargetsInfo selectedReplicationTarget = repTargetInfos[0];
                changePasswordReplicationDialog_.initialize(selectedReplicationTarget,
                        null);
                changePasswordReplicationDialog_.setVisible(true);
            }
        }
    }

    /**
     * Actionlistener to perform the add action
     */
    private class AddAction implements ActionListener {
        /**
         * Add replication builds AddRepDialog, whose constructor makes synchronous server calls,
         * while showing busy. Add duplication starts the asynchronous chain that ends in
         * displayComponent.
         */
        public void actionPerformed(ActionEvent event) {
            if (ADD_REPLICATION.equals(event.getActionCommand())) {
                // Busy is shown during construction because the dialog fetches the master name and
                // target masters while being built.
                showBusy(LocalizedConstants.LB_Fetching_SS_Master_info);
                // Display the add replication target dialog
                addRepDialog = new AddRepDialog(storageServerInfo, uiargSupplier,replicationTargetsTableModel.getData());
                showNotBusy();
                addRepDialog.setVisible(true);
            } else if (ADD_OPTDUPLICATION.equals(event.getActionCommand())) {
                showBusy(LocalizedConstants.LB_Fetching_Optimized_duplication_Targets);
                // A new model and combo for each request, so the dialog built later starts with
                // only this fetch's candidates.
                StsModel = new DefaultArrayComboBoxModel();
                cmbStsName = new LightComboBox(StsModel);
                cmbStsName.setBackground(Color.WHITE);
                cmbStsName.setEnabled(true);
                // Find storage server which can be added for duplication target of the current storage server.
                PortalControl
                .getServerPortal(uiargSupplier).getDiskGroupDelegate()
                .fetchOpenStorageServerList(m_listener);
            }
        }
    }

    /**
     * STSPropertyActionListener receives the call backs for fetch, save & delete storage server
     * properties
     */
    private class StorageServerPropertyListener implements
    ISTSPropertiesActionListener {

        /**
         * Row object to add or remove once the server confirms; its runtime type must match the
         * table named by operationType.
         */
        private Object replicationTarget;
        String operationType = null;
        /**
         * One listener per request, so each confirmation updates exactly its own row.
         */
        public StorageServerPropertyListener(String operationType,Object replicationTarget) {
            this.replicationTarget = replicationTarget;
            this.operationType = operationType;
        }

        /**
         * Called after receiving the properties successfully from the server
         */
        public void stsPropertiesFetched(STSCredentialActionEvent event) {
        }

        /**
         * Called after successfully saving the properties to the server
         */
        public void stsPropertiesSaved(STSCredentialActionEvent event) {
            // Add confirmations close their dialog and then add the row; delete confirmations
            // remove it. The overlay is cleared in every case.
            if (ADD_REPLICATION.equals(operationType)){
                addRepDialog.dispose();
                // Refresh table
                replicationTargetsTableModel.addRows(new STSDedupReplicationTargetsInfo[] { (STSDedupReplicationTargetsInfo) replicationTarget });
            }else if (ADD_OPTDUPLICATION.equals(operationType)){
                addOptDupDialog.dispose();
                optimizedDuplicationTargetsTableModel.addRows(new STSOptimizedDuplicationTargetsInfo[] { (STSOptimizedDuplicationTargetsInfo) replicationTarget });
            }else if (DELETE_REPLICATION.equals(operationType)){
                // Removal relies on the row object created during the delete, the same instance
                // that is in the model.
                replicationTargetsTableModel.removeRows(new STSDedupReplicationTargetsInfo[] { (STSDedupReplicationTargetsInfo) replicationTarget });
            }else if (DELETE_OPTDUPLICATION.equals(operationType)){
                optimizedDuplicationTargetsTableModel.removeRows(new STSOptimizedDuplicationTargetsInfo[] { (STSOptimizedDuplicationTargetsInfo)replicationTarget });
            }
            showNotBusy();
        }

        /**
         * In case of any PortalException from server
         */
        public void portalException(PortalExceptionEvent event) {
            // Builds the error text and chooses the parent window by operation: add errors appear
            // over the still-open dialog, delete errors over the panel.
            StringBuffer msg = new StringBuffer();
            // Display the error message
            Container parent = null;
            String tabTitle = "";
            if (ADD_REPLICATION.equals(operationType)) {
                // The failed add keeps the dialog open with the password cleared and focused, for
                // retrying.
                addRepDialog.showNotBusy();
                addRepDialog.txtPassword.setText(""); // Clear the password field
                addRepDialog.txtPassword.requestFocus();
                parent = addRepDialog;
                STSDedupReplicationTargetsInfo item = (STSDedupReplicationTargetsInfo) replicationTarget;
                msg.append(Util.format(
                        LocalizedConstants.StsRepTargetAddOperationFailed,
                        new String[]{item.getTargetStorageServerName(),
                        storageServerInfo.getName()}));
                tabTitle = LocalizedConstants.DG_Replication_tab_title;
            } else if (DELETE_REPLICATION.equals(operationType)) {
                // Delete errors leave the table unchanged, since rows are removed only on success.
                parent = getParent();
                STSDedupReplicationTargetsInfo item = (STSDedupReplicationTargetsInfo) replicationTarget;
                msg.append(Util
                        .format(LocalizedConstants.StsRepTargetDeleteOperationFailedColon,
                                new String[]{
                            item.getTargetStorageServerName(),
                            storageServerInfo.getName() }));
                tabTitle = LocalizedConstants.DG_Replication_tab_title;
            }else if (DELETE_OPTDUPLICATION.equals(operationType)){
                parent = getParent();
                STSOptimizedDuplicationTargetsInfo item = (STSOptimizedDuplicationTargetsInfo)replicationTarget;
                msg.append(Util
                        .format(LocalizedConstants.StsOptimized_DuplicationTargetDeleteOperationFailedColon,
                                new String[] {
                            item.getTargetStorageServerInfo().getName(),
                            storageServerInfo.getName() }));
                tabTitle = LocalizedConstants.DG_Duplication_tab_title;
            }
            // Clears the panel overlay, which a delete started.
            showNotBusy();
            msg.append(event.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(parent, msg.toString(),
                    tabTitle, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Listener to fetch the replication targets from server
     */
    private final class DedupeReplicationVolumeListener implements
    ReplicationVolumeListener {

        /**
         * Handles one fetch. The result list holds replication rows at index 0, duplication rows
         * at index 1 and errors at index 2; operationType decides which tables are updated.
         */
        private String operationType;
        public DedupeReplicationVolumeListener(String operationType){
            this.operationType = operationType;
        }

        /**
         * After receiving the replication targets from the server
         * @param repTargetInfos the replication targets
         */
        public void dedupReplicationTopologyFetched(ArrayList repTargetInfos) {
        	// After adding or refreshing a duplication target only the duplication table is
        	// reloaded; the replication table keeps its rows.
        	if (REFRESH_OPTDUPLICATION.equals(operationType)|| ADD_OPTDUPLICATION.equals(operationType)){
        		if (storageServerInfo.isScalableDedupType()) {
                    optimizedDuplicationTargetsTableModel
                    .updateModel((ArrayList) repTargetInfos.get(1));
            	}
        	} else {
                // Update the replication target table model
                hasFetchedReplicationTargets = true;
                // Any other operation type, including the OPERATION_KEY passed by
                // fetchReplicationTargets, reloads the replication table and, for scalable
                // sources, the duplication table as well.
                replicationTargetsTableModel
                .updateModel((ArrayList) repTargetInfos.get(0));
                if (storageServerInfo.isScalableDedupType()) {
                    optimizedDuplicationTargetsTableModel
                    .updateModel((ArrayList) repTargetInfos.get(1));
                }
            }
            showNotBusy();
            // Partial failures arrive as PortalExceptions in index 2 and are shown after the
            // tables are updated with whatever did load.
            if (repTargetInfos.get(2) != null
                    && ((ArrayList) repTargetInfos.get(2)).size() > 0) {
                StringBuffer msg = new StringBuffer();
                String tabTitle = "";
                if (REFRESH_OPTDUPLICATION.equals(operationType)|| ADD_OPTDUPLICATION.equals(operationType)){
                    msg.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
                    tabTitle = LocalizedConstants.DG_Duplication_tab_title;
                }else {
                    // Partial errors in a full fetch clear the fetched flag so the next
                    // fetchReplicationTargets call tries again.
                    hasFetchedReplicationTargets = false;
                    msg.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
                    tabTitle = LocalizedConstants.DG_Replication_tab_title;
                }
                // Each exception's localized message is appended to the header text.
                ArrayList<PortalException> unprocessed = (ArrayList) repTargetInfos
                .get(2);
                for (PortalException pe : unprocessed) {
                    msg.append(pe.getLocalizedMessage());
                }
                AttentionDialog.showMessageDialog(getParent(), msg
                        .toString(), tabTitle, JOptionPane.ERROR_MESSAGE);
            }
        }
        /**
         * Complete failure: no table is touched, and a full fetch stays marked as not done.
         */
        public void portalException(PortalExceptionEvent event) {

            showNotBusy();
            StringBuffer msg = new StringBuffer();
            String tabTitle = "";
            if (REFRESH_OPTDUPLICATION.equals(operationType)|| ADD_OPTDUPLICATION.equals(operationType)){
                msg.append(LocalizedConstants.StsOptDupTargetFetchOperationFailed);
                tabTitle = LocalizedConstants.DG_Duplication_tab_title;
            }else {
                // Clearing the flag lets fetchReplicationTargets run again later.
                hasFetchedReplicationTargets = false;
                msg.append(LocalizedConstants.StsRepTargetFetchOperationFailed);
                tabTitle = LocalizedConstants.DG_Replication_tab_title;
            }
            msg.append(event.getPortalException().getLocalizedMessage());
            AttentionDialog.showMessageDialog(getParent(),
                    msg.toString(), tabTitle, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Refresh re-adds each selected duplication target through the same disk group lookup and add
     * call used for adding, then refetches the duplication table.
     */
    private class RefreshAction implements ActionListener {
        public void actionPerformed(ActionEvent ae) {
            // Refresh StorageServers selected
            if (jvTableOptDuplicationTargets.getSelectedRowCount() > 0) {
                // Model rows, so the lookup below reaches the row objects the table holds.
                int indices[] = jvTableOptDuplicationTargets.getSelectedDataModelRows();
                for (int i = 0; i < indices.length; i++) {
                    // Get selected duplication object
                    STSOptimizedDuplicationTargetsInfo optInfos = (STSOptimizedDuplicationTargetsInfo) optimizedDuplicationTargetsTableModel.getRowObject(indices[i]);
                    // Get target storage server name
                    final StorageServerInfo refreshStorageServerInfo = optInfos.getTargetStorageServerInfo();
                    // Get target disk group name
                    NBDiskGroupInfo targetDiskGroup = optInfos.getDiskGroupInfo();
                    // Rows missing either their target server or their disk group are skipped.
                    if (refreshStorageServerInfo != null && targetDiskGroup != null) {
                        // Check if selected Target disk pool belongs to more than 1 storage server (load balancing)
                        // If only one storage server then pick the storage server name
                        if ((targetDiskGroup.getStorageServerList() != null) && (targetDiskGroup.getStorageServerList().length > 1)) {
                            // Check whether all storage servers of the disk pool are already listed in the table
                            boolean isMultiple = false;
                            // For a target pool with several storage servers, checks whether each
                            // one is already in the table; isMultiple ends true only if all are.
                            // Pool [A, B] with only A listed gives the new-members message.
                            if (optimizedDuplicationTargetsTableModel != null){
                                for (int j = 0; j < targetDiskGroup.getStorageServerList().length; j++){
                                    StorageServerInfo temp = targetDiskGroup.getStorageServerList()[j];
                                    // Reset for each pool member, so the result describes the last
                                    // member checked before the loop stopped.
                                    isMultiple = false;
                                    for (int k=0; k< optimizedDuplicationTargetsTableModel.getRowCount(); k++){
                                        STSOptimizedDuplicationTargetsInfo tempInfo = (STSOptimizedDuplicationTargetsInfo)optimizedDuplicationTargetsTableModel.getRowObject(k);
                                        if (temp.getName().equalsIgnoreCase(tempInfo.getTargetStorageServerInfo().getName())){
                                            isMultiple = true;
                                            break;
                                        }
                                    }
                                    // Stops at the first unlisted member and shows the message for
                                    // a pool with new members.
                                    if (!isMultiple){
                                        // The disk pool contains a storage server not yet listed in the table
                                        showBusy(Util.format(LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_New_Multiple, storageServerInfo.getName()));
                                        break;
                                    }
                                }
                            }

                            // Every pool member is already listed: the refresh is for a
                            // multi-server pool with no new members.
                            if (isMultiple){
                                showBusy(Util.format(LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets_Multiple, storageServerInfo.getName()));
                            }
                        } else {
                            // Single-server pool: the message names that target server.
                            showBusy(Util.format(LocalizedConstants.LB_Refreshing_Optimized_duplication_Targets, refreshStorageServerInfo.getName()));
                        }
                        // Find DiskGroupInfo names from actual storage server names
                        PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().refreshNBDGList(new NBDGModelAdapter(){

                            // Resolves both disk groups from the refreshed model; if either is
                            // missing, the overlay is cleared without any request.
                            public void diskGroupModelUpdated(NBDGModelEvent event) {
                                try {
                                    NBDiskGroupInfo diskGroupInfo = DGPortalClientHelper.findDiskGroup(event.getNBDGModel(), refreshStorageServerInfo.getName(), refreshStorageServerInfo.getStsType());
                                    NBDiskGroupInfo diskGroupTargetInfo = DGPortalClientHelper.findDiskGroup(event.getNBDGModel(), storageServerInfo.getName(), storageServerInfo.getStsType());


                                    // Refreshing reuses the add call; the REFRESH_OPTDUPLICATION
                                    // fetch that follows reloads only the duplication table.
                                    if (diskGroupTargetInfo != null && diskGroupInfo != null){
                                        // Add Opt Duplication target
                                        PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate().addOptimizedDuplicationTarget(new String[]{diskGroupTargetInfo.getName()}, new String[]{diskGroupInfo.getName()});
                                        // Refresh Table list
                                        PortalControl.getServerPortal(uiargSupplier).getDiskGroupDelegate()
                                        .fetchDedupReplicationTargets(storageServerInfo, new DedupeReplicationVolumeListener(REFRESH_OPTDUPLICATION));
                                    } else {
                                        // No matching disk group: the busy state is cleared and no
                                        // message is shown.
                                        showNotBusy();
                                    }
                                } catch(PortalException pe){
                                    showNotBusy();
                                    StringBuffer msg = new StringBuffer(Util.format( LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                            new String[] {refreshStorageServerInfo.getName(), storageServerInfo.getName() }));
                                    msg.append(pe.getLocalizedMessage());
                                    AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                                } catch(RuntimeException re){
                                    showNotBusy();
                                    StringBuffer msg = new StringBuffer(Util.format( LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                            new String[] {refreshStorageServerInfo.getName(), storageServerInfo.getName() }));
                                    msg.append(re.getLocalizedMessage());
                                    AttentionDialog.showMessageDialog(getParent(), msg.toString(), LocalizedConstants.DG_Duplication_tab_title, JOptionPane.ERROR_MESSAGE);
                                }
                            }

                            // Failure of the disk group refresh, reported with the target and
                            // source names.
                            public void portalException(PortalExceptionEvent exception) {
                                showNotBusy();
                                StringBuffer msg = new StringBuffer(Util.format(  LocalizedConstants.StsOptimized_DuplicationTargetRefreshOperationFailedColon,
                                        new String[] {refreshStorageServerInfo.getName(), storageServerInfo.getName() }));
                                msg.append(exception.getPortalException().getLocalizedMessage());
                                AttentionDialog.showMessageDialog(getParent(), msg.toString(),  LocalizedConstants.DG_Duplication_tab_title,  JOptionPane.ERROR_MESSAGE);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Pairs a stored value with a display label; Swing combo boxes render items through toString,
     * so the label is what appears.
     */
    public class ComboItem
    {
        private String value;
        private String label;

        public ComboItem(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return this.value;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * Returns the label so a combo box shows the label rather than the stored value.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
