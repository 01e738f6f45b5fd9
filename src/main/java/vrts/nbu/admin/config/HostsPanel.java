/*
 * Shows host properties in an administration console: a category list plus master, media server,
 * client and index server tables, each in a multi-view pane that is wrapped lazily into a
 * UIComponent. Host lists load in a SwingWorker through getHostsFromServer, and listener inner
 * classes write each service reply into a table model and hide the busy animation. Connecting runs
 * HPLoadIPWorker, performConnectAction, connectToHost and getHostInfo, which fill each row's
 * ConfigArgsSupplier and copy the result to the same host in the other tables. The field
 * currentNodeID picks the table that selection, menu state, dialogs, export and print use, and
 * menu enabling comes from the BitSet built by shouldEnable.
 */
package vrts.nbu.admin.config;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.beans.PropertyChangeEvent;
import java.util.BitSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PolicyModelAdapter;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyPortalAdapter;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTServersModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.SANClientsModelEvent;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.indexing.adapter.IIndexingServerDelegate;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Main Node Hosts Panel.
 *
 */
public class HostsPanel implements LocalizedConstants,
HPConstants, FrameworkConstants,
ExportSelectionProvider,
vrts.common.utilities.framework.Exportable,
PrintCapable, ActionTarget {

        /**
         * Marks the client list as stale. Both change listeners set it on policy or SAN client
         * events and updateClientList clears it. activate reloads the client list only when the
         * client node is entered while the flag is true, so a hidden client table is not reloaded
         * on every event.
         */
        private boolean clientUpdatePending;

        // connect action types
        public static final int CONNECT_IF_UNCONNECTED = 1;
        /**
         * These values travel as an Integer argument to HPLoadIPWorker and select the rule in
         * connectToHost. CONNECT_IF_UNCONNECTED touches only rows still in state 0. CONNECT_ALL
         * reconnects every selected row whatever its state. CONNECT_REFRESH reloads the lists and
         * reconnects every row, in the tables the server type uses, that is not in state 0.
         */
        public static final int CONNECT_ALL = 2;
        public static final int CONNECT_REFRESH = 3;

        // tree node types
        public static final int HOST_PROP           = 0;
        /**
         * The node values double as the states of currentNodeID and as the switch keys of
         * getDisplayPane, createUIComp, getCurrentUIComp and getCurrentPane. INDEX_SERVER is 4
         * here, although getTransferable passes 3 for the index view to the export layout.
         */
        public static final int MASTER_SERVER       = 1;
        public static final int MEDIA_SERVER        = 2;
        public static final int CLIENT              = 3;
        public static final int INDEX_SERVER        = 4;
        /**
         * Appliance message state kept across selection events in processSelectionChanged.
         * isfirstTimeDialogShown decides whether the group message appears. tempvar stays true
         * until a message has been shown and becomes true again when a row without a group is
         * selected. applianceGroupName holds the group of the first selected row from the previous
         * event, and isalreadySelected records whether the current first row belongs to that same
         * group.
         */
        private boolean isfirstTimeDialogShown = true;
        private boolean tempvar = true;
        private String applianceGroupName="";
        private boolean isalreadySelected =false;

        /** no component active */
        public static final int NODE_NONE           = -99;

	/**
	 * Bit positions in the BitSet returned by shouldEnable; setMenuState reads each one to enable
	 * the properties, export and refresh actions respectively.
	 */
	public static final int BIT_PROPERTIES     = 0;
	public static final int BIT_EXPORT         = 1;
	public static final int BIT_REFRESH        = 2;

        /**
         * The frame shows waitCursor while a property dialog or an export is being prepared and
         * goes back to defCursor afterwards; m_showHPD restores it after displayHPD returns.
         */
        Cursor waitCursor, defCursor;

        JMenuBar menuBar;
        CommonMenu menu_action, menu_Edit, menu_Help, menu_View;

        CommonMenuItem menuItem_Properties, menuItem_Export, menuItem_Print;
        CommonMenuItem menuItemP_Properties, menuItemP_Export, menuItemP_Print;
        CommonMenuItem menuItem_Refresh, menuItem_RefreshAll, menuItemP_Refresh;
        CommonMenuItem menuItemP_tshooter;
        CommonMenuItem menuItemP_Copy;
        CommonMenuItem menuItem_Find, menuItem_FindNext;
        CommonMenuItem menuItem_FindPrevious;
        CommonMenuItem menuItem_FindAll, menuItem_SelectAll;
        CommonMenuItem menuItemP_SelectAll;
        CommonMenuItem menuItem_About, menuItem_HelpT;

        // configure media server / client menu items
        CommonMenuItem configureMediaServerMI = null;
        CommonMenuItem configureClientMI      = null;

        /**
         * Created with this panel as the selection provider, so an export calls back into
         * getExportSelection and getTransferable. Its enabled flag, set from BIT_EXPORT, is also
         * what isExportable reports.
         */
        private ExportAction exportAction;
        /**
         * One instance of each delegating action is shared by all five panes through
         * delegateActions and is also placed in the Edit and View menus, so the same menu entries
         * serve every table.
         */
        ColumnLayoutDelegatingAction columnLayoutDelegatingAction;
        vrts.common.swing.SortDelegatingAction sortDelegatingAction;
        vrts.common.swing.FindDelegatingAction findDelegatingAction;
        vrts.common.swing.FilterDelegatingAction filterDelegatingAction;

        ShowPropertyAction showPropertyAction;
        RefreshAction refreshAction;
        TroubleShooterAction tsAction;

        // Configure actions for the menu and the toolbar
        ConfigureMediaServerAction configureMSAction = null;
        ConfigureClientAction      configureClientAction = null;
        ConfigureIndexServerAction  configureIndexServerAction = null;
        RefreshAllAction refreshAllAction;
        SelectAllAction selectAllAction;
        protected vrts.common.swing.JVMultiViewPane multiviewPane = null;
        /**
         * The five table models are built once in initTables and kept for the panel's whole life;
         * reloads replace their rows through updateModel rather than replacing the model objects.
         */
        protected HostsTypeTableModel  hostsTypeTableModel;
        protected MasterTableModel masterTableModel;
        protected MediaTableModel mediaTableModel;
        protected ClientTableModel clientTableModel;
        protected IndexTableModel indexTableModel;
        /**
         * True while a SwingWorker load started by fireGetHostsFromServer is running. A second
         * request during that time returns at once, RefreshAllAction ignores clicks, and only the
         * worker's finished callback clears the flag.
         */
        private boolean gettingHosts;

        /**
         * Each UIComponent stays null until createUIComp builds it. That happens either when
         * getDisplayPane first shows the node or when getHostsFromServer needs its busy animation
         * before the node has been shown.
         */
        private UIComponent uicHosts, uicMaster, uicMedia,
        uicIndex, uicClient;

        /**
         * Unlike the UIComponents, the tables and panes are all created eagerly by initTables,
         * because the popup menus and delegated actions are attached to the panes during
         * construction.
         */
        private JVTable  hostsTable, masterTable, mediaTable,
        clientTable, indexTable;
        private vrts.common.swing.JVMultiViewPane mvpHostTypes,
        mvpMaster, mvpMedia, mvpIndex,
        mvpClient;

        /**
         * Which of the five views is active; getDisplayPane and activate set it. An unknown node
         * id in getDisplayPane leaves NODE_NONE, and then shouldEnable returns an empty set and
         * getCurrentPane returns null.
         */
        private int currentNodeID = NODE_NONE;
        /**
         * Cleared by whichever of getDisplayPane or processDoubleClick runs first, and that call
         * starts the one automatic host load. After that, lists reload only through refresh-all or
         * through clientUpdatePending.
         */
        private boolean bFirstTime = true;


        /**
         * Child nodes of the host-properties node. setChild also adds them as rows of the category
         * table, and a double-click in that table selects one of them in the UI context.
         */
        UIObject [] children_  = null;

        // argument supplier
        private UIArgumentSupplier m_uiArgSup_;

        /** Attribute: Server Object model portal.
         *  Client portal provides access to remote
         *  services needed to implement local
         *  behavior.
         *
         *  Note: this is the portal into the trusted client service
         *  model.
         */
        private IServerObjectPortal serverObjectPortal = null;

        /**
         * Attribute: FT Pipe delegate
         */
        private FTPipeDelegate ftPipeDelegate = null;

        /**
         * Attribute: Server Group delegate
         */
        private IServerGroupDelegate serverGroupDelegate =  null;

        /** Attribute: Policy model portal.
         *  Client portal provides access to remote
         *  services needed to implement local
         *  behavior.
         *
         *  Note: this is the portal into the trusted client service
         *  model.
         */
        private IPolicyPortal policyPortal = null;

        /** Our listener objects. */
        private PolicyChangeListener policyChangeListener_ = null;
        /**
         * Long-lived listener registered once by ensureSANClientsChangeListener. Unlike the
         * one-shot data adapters it stays registered until close, and it only sets
         * clientUpdatePending.
         */
        private SANClientsChangeListener m_SANClientsChangeListener = null;



        /** Image loader. */
        protected vrts.ImageLoader imageLoader = null;

        JLabel iconLabel;

        /**
         * work worker
         */
        private HPLoadIPWorker m_LoadWorker;

        /**
         * set when the busy worker was interrupted
         */
        private boolean wasInterrupted;
        /**
         * Replaced by each exportDataToFile call with a layout for the property dialog and view
         * type of that export.
         */
        private ExportLayout expLayout = null;

        /**
         * Source of host system information for getHostInfo and of the platform check when an
         * index server is added; createBasis fetches it again from serverPortal.
         */
        private vrts.nbu.admin.icache.common.adapter.HostGenderPortal hostGenderPortal;

        /** Attribute: server portal.
         *  Client portal provides remote server
         *  access. Note: this is the portal for the host
         *  currently administered.
         */
        ServerPortal serverPortal;

        /**
         * Posted with SwingUtilities.invokeLater by double-click and by the properties action, so
         * the wait cursor set just before can take effect before the dialog is built. The cursor
         * is restored after displayHPD returns, including when no dialog is shown.
         */
        Runnable m_showHPD;

        //////////////////////////////////////////////////////////////// CONSTRUCTOR
        public HostsPanel(UIArgumentSupplier uiArgSup) {

                // The supplier must be stored before initializeAll, because every setup step reads
                // the server name, cluster name, frame or server type from it.
                m_uiArgSup_ = uiArgSup;
                initializeAll();
        }

        Vector vector_deletedHosts = new Vector();

        // input dialogs of the configure actions
        private InputTextDialog configMeSDialog = null;
        /**
         * Each of the three input dialogs is created on the first use of its action and then
         * reused, with its text cleared before each showing.
         */
        private InputTextDialog configClientDialog = null;
        private InputTextDialog configIndexServerSDialog = null;
        /**
         * Negation of the isBS global attribute read in initializeAll. It enables or disables the
         * configure-media-server action on every setMenuState call and the matching toolbar
         * button, and it stays true if the attribute fetch fails.
         */
        private boolean remoteMediaServerAllowed = true;
        /**
         * Creates the host property dialogs and supplies the server portal from which createBasis
         * takes its delegates.
         */
        private HPDManager Mgr;
        public UIArgumentSupplier uiArgSup_;
        /**
         * Used only by getHostInfo, to read the resilient network status of each host.
         */
        private HostPropertiesDelegate hpDelegate;

        /**
         * Order matters here. Mgr supplies serverPortal, and createBasis needs serverPortal.
         * initTables must create the panes before createMenuBar attaches popups and delegated
         * actions to them, and the worker must exist before any selection can start it. The
         * global-attribute check runs last, so a failure there leaves the panel fully built.
         */
        private void initializeAll() {

                waitCursor = new Cursor(Cursor.WAIT_CURSOR);
                defCursor = new Cursor(Cursor.DEFAULT_CURSOR);
                if (Mgr == null) Mgr = new HPDManager(m_uiArgSup_);

                serverPortal = Mgr.getServerPortal();

                m_showHPD = new Runnable() {

                        public void run() {
                                displayHPD();
                                m_uiArgSup_.getFrame().setCursor(defCursor);
                        }
                };

                createBasis();

                initTables();
                createMenuBar();

                if (m_LoadWorker == null) m_LoadWorker = new HPLoadIPWorker();

                GlobalAttrPortal gaPortal = serverPortal.getGlobalAttrPortal();

                try {
                        // The attributes are fetched for the administered server; when their isBS
                        // flag is set, configuring a media server is turned off.
                        remoteMediaServerAllowed = !gaPortal.getGlobalAttributes ( serverPortal.getServerName()).isBS;


                } catch (PortalException pe) {
                        // A failed fetch is only logged at level 8, and remoteMediaServerAllowed
                        // keeps its true default.
                        debugPrint(8, "Could not get Global Attributes - " + pe.getMessage());
		}
        }


        /** Create the internal model portal objects. */
        private void createBasis() {
                // create the delegate objects and set their default values
                debugPrint( 16,"Creating HostGenderAgent");
                // Called at construction, at the start of a CONNECT_REFRESH and when the busy
                // worker is interrupted, so every portal and delegate reference is looked up again
                // from serverPortal each time.
                hostGenderPortal = serverPortal.getHostGenderPortal();

                serverObjectPortal = serverPortal.getServerObjectPortal();
                ftPipeDelegate = serverPortal.getFTPipeDelegate();
                policyPortal = serverPortal.getPolicyPortal();
                hpDelegate = serverPortal.getHostPropertiesDelegate();
                serverGroupDelegate=serverPortal.getServerGroupDelegate();
	}

        /**
         * Returns the node's panel, building it on first request, and makes that node current. The
         * menu state is recomputed so the actions follow the selection of the newly shown table.
         * An unknown id returns null and sets NODE_NONE. The first call of any kind also starts
         * the background host load.
         */
        public JPanel getDisplayPane(int nodeID) {
                UIComponent uiComp = null;
                switch (nodeID) {
                case HOST_PROP:
                        if(uicHosts == null)createUIComp(nodeID);
                        currentNodeID = HOST_PROP;
                        uiComp = uicHosts;
                        break;
                case MASTER_SERVER:
                        if(uicMaster == null)createUIComp(nodeID);
                        currentNodeID = MASTER_SERVER;
                        uiComp = uicMaster;
                        break;
                case MEDIA_SERVER:
                        if(uicMedia == null)createUIComp(nodeID);
                        currentNodeID = MEDIA_SERVER;
                        uiComp = uicMedia;
                        break;
                case CLIENT:
                        if(uicClient == null)createUIComp(nodeID);
                        currentNodeID = CLIENT;
                        uiComp = uicClient;
                        break;
                case INDEX_SERVER:
                        if(uicIndex == null)createUIComp(nodeID);
                        currentNodeID = INDEX_SERVER;
                        uiComp = uicIndex;
                        break;
                default:
                        debugPrint(-1, "bad nodeType in getDisplayPane()");
                        uiComp = null;
                        currentNodeID = NODE_NONE;
                }
                BitSet enable = shouldEnable();
                setMenuState(enable);
		// Only the first display triggers the automatic load. bFirstTime is cleared before the
		// call, so a second display during a slow load does not start another one.
		if(bFirstTime){
                        bFirstTime = false;
                        fireGetHostsFromServer();
		}
                return uiComp;
        }

        /**
         * Wraps the eagerly built pane in a BorderLayout panel inside a new UIComponent and stores
         * it in the field for that node; an unknown id only logs. Callers check the field for null
         * first, so each component is built once.
         */
        private void createUIComp(int nodeID) {

                JPanel panel = null;
                switch (nodeID) {
                case HOST_PROP:
                        panel = new JPanel(new java.awt.BorderLayout());
                        panel.add(mvpHostTypes, java.awt.BorderLayout.CENTER);
                        uicHosts = new UIComponent();
                        uicHosts.setContent(panel);
                        break;
                case MASTER_SERVER:
                        panel = new JPanel(new java.awt.BorderLayout());
                        panel.add(mvpMaster, java.awt.BorderLayout.CENTER);
                        uicMaster = new UIComponent();
                        uicMaster.setContent(panel);
                        break;
                case MEDIA_SERVER:
                        panel = new JPanel(new java.awt.BorderLayout());
                        panel.add(mvpMedia, java.awt.BorderLayout.CENTER);
                        uicMedia = new UIComponent();
                        uicMedia.setContent(panel);
                        break;
                case CLIENT:
                        panel = new JPanel(new java.awt.BorderLayout());
                        panel.add(mvpClient, java.awt.BorderLayout.CENTER);
                        uicClient = new UIComponent();
                        uicClient.setContent(panel);
                        break;
                case INDEX_SERVER:
                        panel = new JPanel(new java.awt.BorderLayout());
                        panel.add(mvpIndex, java.awt.BorderLayout.CENTER);
                        uicIndex = new UIComponent();
                        uicIndex.setContent(panel);
                        break;
                default:
                        debugPrint(-1, "bad nodeType in createUIComp()");
                }
        }

        /**
         * Maps currentNodeID to its UIComponent. The result is null for NODE_NONE, or for a node
         * whose component createUIComp has not built yet.
         */
        private UIComponent getCurrentUIComp() {
                switch (currentNodeID) {
                case HOST_PROP:
                        return uicHosts;
                case MASTER_SERVER:
                        return uicMaster;
                case MEDIA_SERVER:
                        return uicMedia;
                case CLIENT:
                        return uicClient;
                case INDEX_SERVER:
                        return uicIndex;
                default:
                        return null;
                }
        }

        /**
         * Maps currentNodeID to its pane, which exists for every node once initTables has run;
         * NODE_NONE gives null.
         */
        private vrts.common.swing.JVMultiViewPane getCurrentPane() {
                switch (currentNodeID) {
                case HOST_PROP:
                        return mvpHostTypes;
                case MASTER_SERVER:
                        return mvpMaster;
                case MEDIA_SERVER:
                        return mvpMedia;
                case CLIENT:
                        return mvpClient;
                case INDEX_SERVER:
                        return mvpIndex;
                default:
                        return null;
                }
        }

        /**
         * Builds all five models and panes. The category table is single-select and only listens
         * for double-clicks. The other four are multi-select and share one double-click listener
         * and one selection listener. Titles of the media, index and client tables are formatted
         * from the total rows, the server name and the selected rows.
         */
        private void initTables() {

                java.awt.event.ActionListener doubleClick =
                        new java.awt.event.ActionListener() {

                                public void actionPerformed(java.awt.event.ActionEvent e) {
                                        processDoubleClick(e);
				}
                        };


                hostsTypeTableModel = new HostsTypeTableModel();

                //create host prop table
                mvpHostTypes = new JVMultiViewPane(hostsTypeTableModel);
                hostsTable =  mvpHostTypes.getTable();
                // Single selection, because a double-click on this table navigates to exactly one
                // child node, read from the first selected row.
                hostsTable.setMultipleSelectionAllowed(false);
                hostsTable.addActionListener(doubleClick);
                hostsTable.setRowSelectionAllowed(true);
                hostsTable.setColumnSelectionAllowed(false);
                hostsTable.setShowGrid(false);
                mvpHostTypes.setTableTitleText(
                                               Util.format(LB_HostPropertiesFor,
                                                           m_uiArgSup_.getServerName()), true);

                // Events whose getValueIsAdjusting is true are dropped. processSelectionChanged
                // raises the adjusting flag while it adds appliance peers, and with the standard
                // selection model restoring it fires one combined event, so the added rows cause
                // one more pass instead of one pass per row.
                javax.swing.event.ListSelectionListener selectionListener =
                        new javax.swing.event.ListSelectionListener() {
                                public void valueChanged(final javax.swing.event.ListSelectionEvent e) {
                                        if (e.getValueIsAdjusting()) return;
                                        processSelectionChanged(e);
				}
                        };

                // create master table
                masterTableModel = new MasterTableModel();
                mvpMaster = new JVMultiViewPane(masterTableModel);
                masterTable =  mvpMaster.getTable();
                masterTable.setMultipleSelectionAllowed(true);
                masterTable.addActionListener(doubleClick);
                masterTable.getSelectionModel().addListSelectionListener(selectionListener);
                masterTable.setRowSelectionAllowed(true);
                masterTable.setColumnSelectionAllowed(false);
                masterTable.setShowGrid(false);
		// remove the cluster columns if there is no cluster
                if (m_uiArgSup_.getClusterName().length() == 0){
                        javax.swing.table.TableColumnModel tbl =  masterTable.getColumnModel();
                        javax.swing.table.TableColumn removeColumn =  tbl.getColumn(7);
                        masterTable.removeColumn(removeColumn);
                        removeColumn =  tbl.getColumn(6);
                        masterTable.removeColumn(removeColumn);
		}
                mvpMaster.setTableTitleText(
                                            LB_MasterServers, true);

                //create media table
                mediaTableModel = new MediaTableModel();
                mvpMedia = new JVMultiViewPane(mediaTableModel);
                mediaTable =  mvpMedia.getTable();
                mediaTable.setMultipleSelectionAllowed(true);
                mediaTable.addActionListener(doubleClick);
                mediaTable.getSelectionModel().addListSelectionListener(selectionListener);
                mediaTable.setRowSelectionAllowed(true);
                mediaTable.setColumnSelectionAllowed(false);
                mediaTable.setShowGrid(false);

                // The tables are still empty at this point, so the title arguments come out as
                // {"0", server name, "0"}. The finished callback of fireGetHostsFromServer and
                // later selection changes write the real counts.
                int [] mediaSel = mediaTable.getSelectedDataModelRows();
                int mediaCount  = mediaTable.getRowCount();

                String [] mediaMsgArgs = { // 0: total number of items
                        (new Integer(mediaCount)).toString(),
                        // 1: server name
                        m_uiArgSup_.getServerName(),
                        // 2: number of selected items
                        (new Integer(mediaSel.length)).toString()
                };
                // msg: All media servers for server
 		mvpMedia.setTableTitleText(
                                           Util.format(LB_AllMediaServersFor, mediaMsgArgs), true);

                // create index table
                indexTableModel = new IndexTableModel();
                mvpIndex = new JVMultiViewPane(indexTableModel);
                indexTable =  mvpIndex.getTable();
                indexTable.setMultipleSelectionAllowed(true);
                indexTable.addActionListener(doubleClick);
                indexTable.getSelectionModel().addListSelectionListener(selectionListener);
                indexTable.setRowSelectionAllowed(true);
                indexTable.setColumnSelectionAllowed(false);
                indexTable.setShowGrid(false);
                int [] indexSel = indexTable.getSelectedDataModelRows();
                int indexCount  = indexTable.getRowCount();

                String [] indexMsgArgs = { // 0: total number of items
                        (new Integer(indexCount)).toString(),
                        // 1: server name
                        m_uiArgSup_.getServerName(),
                        // 2: number of selected items
                        (new Integer(indexSel.length)).toString()
                };
                // msg: All index servers for server
 		mvpIndex.setTableTitleText(
                                           Util.format(LB_AllIndexServersFor, indexMsgArgs), true);

                // create client table
                clientTableModel = new ClientTableModel();
                mvpClient = new JVMultiViewPane(clientTableModel);
                clientTable =  mvpClient.getTable();
                clientTable.setMultipleSelectionAllowed(true);
                clientTable.addActionListener(doubleClick);
                clientTable.getSelectionModel().addListSelectionListener(selectionListener);
                clientTable.setRowSelectionAllowed(true);
                clientTable.setColumnSelectionAllowed(false);
                clientTable.setShowGrid(false);

                int [] clientSel = clientTable.getSelectedDataModelRows();
                int clientCount  = clientTable.getRowCount();

                String [] clientMsgArgs = { // 0: total number of items
                        (new Integer(clientCount)).toString(),
                        // 1: server name
                        m_uiArgSup_.getServerName(),
                        // 2: number of selected items
                        (new Integer(clientSel.length)).toString()
                };
                // msg: All clients for server
 		mvpClient.setTableTitleText(
                                            Util.format(LB_AllClientsFor, clientMsgArgs), true);
	}

        /**
         * Opens the property dialog for the selected rows only when shouldEnable grants
         * BIT_PROPERTIES, that is, when at least one selected host is connected. The index server
         * name given to the dialog is the text in column 0 of the first selected view row.
         */
        private void displayHPD() {
	        ConfigArgsSupplier[] casArray = getSelectedCAS();
                HPD hpd;
                boolean test = shouldEnable().get(BIT_PROPERTIES);
                if (test) {
                        hpd = Mgr.createHPD(getCurrentUIComp(), casArray);
                        // BIT_PROPERTIES is set only when some row is selected, so
                        // getSelectedHosts has an element at index 0 here.
                        hpd.setIndexServerName(getSelectedHosts()[0]);
                        hpd.show(m_uiArgSup_, casArray, currentNodeID);
                }
        }

        /**
         * Collects export data from the dialog for the selected rows; with no selection it returns
         * null without asking the dialog.
         */
        private Hashtable displayHPE(HPD hpd) {
                ConfigArgsSupplier[] casArray = getSelectedCAS();
                Hashtable exportData = null;
                if (casArray.length > 0 ) {
                        exportData = hpd.getExportData(m_uiArgSup_, casArray, currentNodeID);
                }
                return exportData;
        }

        /**
         * Translates the selected view rows into model rows and returns their row objects as
         * ConfigArgsSupplier, in the order getSelectedDataModelRows gives. An empty selection
         * gives an empty array, and a row object of another type fails the cast.
         */
        public ConfigArgsSupplier[] getSelectedCAS() {
	        vrts.common.swing.JVTable table = getCurrentPane().getTable();
                VMultiViewModel model = (VMultiViewModel)table.getDataModel();
                int[] rows = table.getSelectedDataModelRows();

                ConfigArgsSupplier[] cas = new ConfigArgsSupplier[rows.length];
                for (int i = 0; i < rows.length; i++) {
                        cas[i] = (ConfigArgsSupplier)model.getRowObject(rows[i]);
                }
                return cas;
        }

	/**handles selection changes*/
       	public void processSelectionChanged(javax.swing.event.ListSelectionEvent e) {

	        // Handles selection changes on the four host tables; an empty selection ends here
	        // without touching titles or menu state. If a selected host is not yet connected, the
	        // busy worker connects the unconnected ones. On the media table, selecting a member of
	        // an appliance group also selects its peers and may show a message. Last, the table
	        // title and the menu states are refreshed.
	        if(getCurrentPane().getTable().getSelectedRowCount() <= 0 )
                        return;
		// shouldDisplayDialog only tests whether some selected host is in state 0. The worker then
		// runs in CONNECT_IF_UNCONNECTED mode, so hosts already connected or failed are left as
		// they are.
		if(shouldDisplayDialog())
                        getCurrentUIComp().startBusyWorker( m_LoadWorker , new Integer(CONNECT_IF_UNCONNECTED));
                // selecting an appliance media server selects the rest of its appliance group
                if (currentNodeID == MEDIA_SERVER) {
                        vrts.common.swing.JVTable table = getCurrentPane().getTable();
			int [] rows = table.getSelectedDataModelRows();
			VMultiViewModel model  = (VMultiViewModel)table.getDataModel();
			// Only the first selected row is compared with applianceGroupName. A first row without
			// a group leaves both the stored name and isalreadySelected as the previous event set
			// them.
			if(((ConfigArgsSupplier)model.getRowObject(rows[0])).getApplianceGroupName() != null){
			if (applianceGroupName.equals(((ConfigArgsSupplier)model.getRowObject(rows[0])).getApplianceGroupName()))
				isalreadySelected =true;
				else{
				 isalreadySelected =false;
				 applianceGroupName = ((ConfigArgsSupplier)model.getRowObject(rows[0])).getApplianceGroupName();
				}
			}
			// flag turns true only when a peer row had to be added. str collects one message part
			// per selected grouped host, whether or not that host's peers were already selected.
			boolean flag=false;
			StringBuffer str = new StringBuffer();

			for(int i=0;i<rows.length;i++){
			if(((ConfigArgsSupplier)model.getRowObject(rows[i])).getApplianceGroupName() != null){
				str.append(LB_MS_Appliance_Msg1).append(((ConfigArgsSupplier)model.getRowObject(rows[i])).getHostName()).append(LB_MS_Appliance_Msg2).append(LB_MS_Appliance_Msg3);
			// The adjusting flag is raised while peers are added, so the listener skips each
			// intermediate event. It is put back to its saved value once this host's peers are
			// done.
			boolean adjust = table.getSelectionModel().getValueIsAdjusting();
                table.getSelectionModel().setValueIsAdjusting(true);

				for(int j=0;j<model.getRowCount();j++){
				if(((ConfigArgsSupplier)model.getRowObject(j)).getApplianceGroupName() != null){
				// Group names match without regard to case. A row matches its own group, but it is
				// already selected, so it adds nothing.
				if(((ConfigArgsSupplier)model.getRowObject(rows[i])).getApplianceGroupName().equalsIgnoreCase(((ConfigArgsSupplier)model.getRowObject(j)).getApplianceGroupName())){
					// The loop walks model rows while the selection model uses view rows, so each
					// index is converted before it is tested and before it is selected.
					if(!table.getSelectionModel().isSelectedIndex(table.convertRowIndexToTableView(j))){
					flag=true;
					// Decision for the message: before any message has been shown (tempvar true)
					// it is shown; afterwards it is shown only when the first selected row's group
					// differs from the previous event's. Example: clicking host A of group G with
					// peer B unselected selects B and sets flag. The combined event fired when the
					// adjusting flag is restored finds nothing to add, so only the first pass
					// shows the message and clears tempvar.
					if(tempvar)
					isfirstTimeDialogShown=true;
					else if(!isalreadySelected)
					isfirstTimeDialogShown=true;
					else
					isfirstTimeDialogShown=false;
					table.addRowSelectionInterval(table.convertRowIndexToTableView(j),table.convertRowIndexToTableView(j));
					}
				}
				}
			}
                table.getSelectionModel().setValueIsAdjusting(adjust);
			}else{
			// A selected row with no group turns the message off for now and sets tempvar again,
			// so the next group selection shows its message even if it is the same group. A later
			// grouped row in the same loop can turn it back on.
			isfirstTimeDialogShown=false;
			tempvar=true;
			}
			}
			// The message appears at most once per pass and lists every selected grouped host,
			// including those whose peers were already selected.
			if(flag && isfirstTimeDialogShown){
				tempvar=false;
				AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),str.toString(),LB_MS_Appliance_Dialog_Title);
			}
	    }
               // Only the media, client and index titles carry counts; the master and category
               // titles are fixed text and are left alone.
               vrts.common.swing.JVTable table = getCurrentPane().getTable();
                int [] sel = table.getSelectedDataModelRows();
                int count  = table.getRowCount();

                // Example: a client table with 12 rows and 3 selected produces the arguments
                // {"12", server name, "3"} for the title format.
                String [] msgArgs = { // 0: total number of items
                        (new Integer(count)).toString(),
                        // 1: server name
                        m_uiArgSup_.getServerName(),
                        // 2: number of selected items
                        (new Integer(sel.length)).toString()
                };
                // update the title of the current table
                switch (currentNodeID) {
                case MEDIA_SERVER:
		        mvpMedia.setTableTitleText(
                                                           Util.format(LB_AllMediaServersFor, msgArgs), true);

                        break;
                case CLIENT:
		        mvpClient.setTableTitleText(
                                                            Util.format(LB_AllClientsFor, msgArgs), true);
                        break;
                case INDEX_SERVER:
                        mvpIndex.setTableTitleText(
                                                  Util.format(LB_AllIndexServersFor, msgArgs),true);
                        break;

                default: // nothing
                }
                // Menu state is recomputed last, so it sees the selection including any appliance
                // peers added above.
                BitSet mi = shouldEnable();
                setMenuState(mi);
        }


        /**
         * Returns the text in column 0 of each selected view row. Unlike getSelectedCAS it reads
         * view rows, so its order follows the table's current sort.
         */
        String[] getSelectedHosts() {
	        vrts.common.swing.JVTable table = getCurrentPane().getTable();
                int hostArray[] =  table.getSelectedRows();
                String[] hosts  = new String[table.getSelectedRowCount()];
                for(int i = 0; i < hostArray.length; i++) {
                        hosts[i] = table.getValueAt(hostArray[i],0).toString();
                }
                return hosts;
        }

        /**
         * synchronized serializes overlapping connect runs on this panel. CONNECT_REFRESH walks
         * every row of the tables the administered server type shows, while other modes only visit
         * the supplied selection in the supplied model. The menu state is recomputed afterwards
         * because connect states may have changed.
         */
        private synchronized void performConnectAction(Object[] selectedCAS,
                                                       HostPropertiesTableModel selectedTable,
                                                       int type) {

                //if we are refreshing all hosts then the servers
                // must be refreshed FIRST then the clients
                if (type == CONNECT_REFRESH) {
                        // recreate the portal objects
                        createBasis();
                        // Starts the list reload in the background. The loops below walk the rows
                        // the models hold at this moment, and a row object that is no longer in
                        // its model is skipped by the row lookup in connectToHost.
                        fireGetHostsFromServer();
                        // server types: 0 master, 1 media, 2 client, 4 index
                        int myType = m_uiArgSup_.getServerType();

                        // Tables visited by server type: master only for type 0, media for 0 and
                        // 1, index for 0 and 4, and client for 0 and 2. A media server, for
                        // example, refreshes just its media table.
                        if (myType == 0 ){
                                HostPropertiesTableModel masterTable = masterTableModel;
                                for ( int index=0; index<masterTable.getRowCount(); index++) {
                                        ConfigArgsSupplier casSup = (ConfigArgsSupplier)masterTable.getRowObject (index);
                                        connectToHost (casSup, masterTable, type);
				}
			}
                        if((myType == 0) || (myType == 1) ) {
                                HostPropertiesTableModel mediaTable = mediaTableModel;
                                for ( int index=0; index<mediaTable.getRowCount(); index++) {
                                        ConfigArgsSupplier casSup = (ConfigArgsSupplier)mediaTable.getRowObject (index);
                                        connectToHost (casSup, mediaTable, type);
				}
			}

                        if((myType == 0) || (myType == 4)){
                                HostPropertiesTableModel indexTable = indexTableModel;
                                for ( int index=0; index<indexTable.getRowCount(); index++) {
                                        ConfigArgsSupplier casSup = (ConfigArgsSupplier)indexTable.getRowObject (index);
                                        connectToHost (casSup, indexTable, type);
				}
			}

                        if((myType == 0) || (myType == 2) ){
                                debugPrint("reconnecting connected/failed clients");
                                HostPropertiesTableModel clientTable = clientTableModel;
                                for ( int index=0; index<clientTable.getRowCount(); index++) {
                                        ConfigArgsSupplier casSup = (ConfigArgsSupplier)clientTable.getRowObject (index);
                                        connectToHost (casSup, clientTable, type);
				}
                                debugPrint("reconnecting connected/failed clients done");
			}
		}
                else {
                        // The selection may include rows already in the requested state;
                        // connectToHost applies its rule per row and skips the ones it excludes.
                        for (int i=0; i < selectedCAS.length; i++){
                                ConfigArgsSupplier casSup = (ConfigArgsSupplier) selectedCAS[i];
                                connectToHost(casSup, selectedTable, type);
			}
		}

                BitSet mi = shouldEnable();
                setMenuState(mi);
	}

        /**
         * Applies the three bits to their actions. The media server action ignores the selection
         * and follows remoteMediaServerAllowed. The supplier then receives a property change named
         * update_internal_state with null old and new values.
         */
        private void setMenuState(BitSet states) {
                showPropertyAction.setEnabled(states.get(BIT_PROPERTIES));
                exportAction.setEnabled(states.get(BIT_EXPORT));
                refreshAction.setEnabled(states.get(BIT_REFRESH));
                configureMSAction.setEnabled(remoteMediaServerAllowed);
                PropertyChangeEvent event;
                event = new PropertyChangeEvent (this, "update_internal_state",null,null);
                m_uiArgSup_.propertyChange(event);
	}
        /** show the property window */
        public void processDoubleClick(java.awt.event.ActionEvent e) {
                // A double-click can come before any display call, so it can also trigger the
                // first host load. On the category table it selects the child node of the clicked
                // row in the UI context. On the host tables it sets the wait cursor and posts
                // m_showHPD.
                if(bFirstTime){
                        bFirstTime = false;
                        fireGetHostsFromServer();
		}

                if (currentNodeID == HOST_PROP){
                        // The category table is single-select and a double-click comes with a
                        // selected row, so only index 0 is read.
                        int [] sel = hostsTable.getSelectedDataModelRows();
                        int ndx = 0;

                        UIContext ctx =  m_uiArgSup_.getUIContext();
                        UIObject node =
                                (UIObject) hostsTypeTableModel.getRowObject(
                                                                            sel[ndx]);
                        ctx.select((UIParentNode)node.getParent(), node);
                } else {
                        m_uiArgSup_.getFrame().setCursor(waitCursor);
		        SwingUtilities.invokeLater(m_showHPD);
		}
	}

        /**
         * Scans the selected model rows in order and stops at the first whose connect state is 0.
         * For example, states {1, 0, 2} stop at the second row and return true. The category view
         * and an empty selection return false. casArray only receives the rows examined.
         */
        private boolean shouldDisplayDialog() {
                if ((currentNodeID == HOST_PROP) )
                        return false;
                vrts.common.swing.JVTable table = getCurrentPane().getTable();
                int[] rows = table.getSelectedDataModelRows();
                int c = 0;
                boolean found = false;
                ConfigArgsSupplier[] casArray =
                        new ConfigArgsSupplier[table.getSelectedRowCount()];
                // look for a selected host that is not connected yet
                while ((!found) && (c < casArray.length)) {
                        if ((casArray[c] = (ConfigArgsSupplier)
                             ((VMultiViewModel)table.getDataModel()).
                             getRowObject(rows[c++])).getConnectState() ==
                            0)
                                found = true;
		}
                return found;
	}

        /**
         * Refresh needs any selection, while properties and export need at least one selected row
         * in connect state 1. The loop runs while at most the refresh bit is set, so it stops as
         * soon as a connected row is found. For states {2, 1, 0} refresh is set first, the second
         * row adds the other two bits and the third is never read. The category view and NODE_NONE
         * give an empty set.
         */
        private BitSet shouldEnable() {
	        BitSet state = new BitSet(3);
                ConfigArgsSupplier[] casArray;
                int[] rows;
                if ((currentNodeID == HOST_PROP) || (currentNodeID == NODE_NONE) )
                        return state;
                vrts.common.swing.JVTable table = getCurrentPane().getTable();
                rows = table.getSelectedDataModelRows();
                casArray = new ConfigArgsSupplier[table.getSelectedRowCount()];
                if (casArray.length > 0) state.set(BIT_REFRESH);
                int index = 0;
                // properties and export need a connected host
                while((state.cardinality() <= 1) && (index < casArray.length)) {
                        if (((ConfigArgsSupplier)
                             ((VMultiViewModel)table.getDataModel()).
                             getRowObject(rows[index++])).getConnectState() ==
                            1) {
                                state.set(BIT_PROPERTIES);
                                state.set(BIT_EXPORT);
			}
		}
                return state;
        }

	/**
	 * Connnect to a host
	 */
        private void connectToHost(
                                   ConfigArgsSupplier cas,
                                   HostPropertiesTableModel selectedTable, int type) {

                // A row object no longer in the model, for example after the list was reloaded, is
                // ignored, since there is no row to update.
                int row = selectedTable.getRowFromRowObject(cas);
                if (row == -1) return;

                // Rule for connecting: CONNECT_ALL always connects, CONNECT_IF_UNCONNECTED only
                // for state 0, and CONNECT_REFRESH only for nonzero states. A refresh therefore
                // re-reads connected and failed hosts and leaves never-contacted ones alone.
                // Example: a row in state 2 is reconnected by a refresh and by CONNECT_ALL, but
                // skipped by CONNECT_IF_UNCONNECTED.
                int connectState = cas.getConnectState();
		boolean canConnect = false;
                // connect state 0: not connected yet
                if ((type == CONNECT_ALL) ||
                    ((type == CONNECT_IF_UNCONNECTED) &&
                     (connectState ==
                      0) ) ||
                    ((type == CONNECT_REFRESH) &&
                     (connectState != 0))
                    )
                        canConnect = true;


                if (canConnect) {
	                // During a refresh of all tables, the current pane may show a different table
	                // than selectedTable, so the selection is saved and restored only when they
	                // match.
	                vrts.common.swing.JVTable table  = getCurrentPane().getTable();
                        getHostInfo(cas);
                        // getHostInfo blocks on the host. If the worker was interrupted meanwhile,
                        // the row is neither repainted nor copied to other tables.
                        if (wasInterrupted) return;

                        HashMap selectedSaveObjs = null;
                        if(table.getDataModel() == selectedTable)
                                selectedSaveObjs = table.getSelectedRowObjectHash();

                        // The selection is saved as a hash of row objects before the update and
                        // reapplied afterwards, so it follows the objects rather than row indexes.
                        selectedTable.fireTableRowsUpdated(row, row);
                        if(selectedSaveObjs != null)
                                table.setSelectedRowsFromHash(selectedSaveObjs);

                        // master server
                        if (m_uiArgSup_.getServerType() == 0 ) {
                                connectSameHost (masterTableModel,cas);
                                connectSameHost (mediaTableModel,cas);
                                connectSameHost (clientTableModel,cas);
                                connectSameHost (indexTableModel,cas);
			}
		}
	}

        /**
         * Hosts match through HostnameValidator.isSameHost on the row and source host names, not
         * by exact string. A matching row is overwritten only when its connect state differs from
         * the source, so rows already in the same state keep their other fields and are not
         * repainted. The release string is copied only when the source has one.
         */
        private void connectSameHost(
                                     VMultiViewModel model,
                                     ConfigArgsSupplier cas) {

                for (int row=0; row<model.getRowCount(); row++) {
                        if ( vrts.common.utilities.HostnameValidator.isSameHost(
                                                                                ((ConfigArgsSupplier)model.getRowObject(row)).getHostName().toString(),
                                                                                cas.getHostName().toString())
                             ) {
                                ConfigArgsSupplier casSup = (ConfigArgsSupplier)model.getRowObject(row);
                                if (casSup != null) {
                                        if (cas != null ) {
                                                if ( casSup.getConnectState() != cas.getConnectState() ) {
                                                        casSup.setMachineType(cas.getMachineType ().toString());
                                                        casSup.setOS(cas.getOS().toString());
                                                        casSup.setHostType (cas.getHostType().toString());
                                                        casSup.setNBVersion (cas.getNBVersion().toString());
                                                        casSup.setReleaseNumber(cas.getReleaseNumber());
                                                        casSup.setConnectState (cas.getConnectState());
                                                        casSup.setStatus (cas.getStatus().toString());
                                                        casSup.setStatusCode (cas.getStatusCode());
							casSup.setResilentNetworkStatus( cas.getResilentNetworkStatus().toString() );
							if ( cas.getReleaseString() != null )
								casSup.setReleaseString( cas.getReleaseString() );
                                                        HashMap selectedSaveHash=null;
                                                        vrts.common.swing.JVTable table  = getCurrentPane().getTable();

                                                        // As in connectToHost, the selection is kept only
                                                        // when the repainted model is the one currently
                                                        // shown.
                                                        if(table.getDataModel() == model)
                                                                selectedSaveHash = table.getSelectedRowObjectHash();

                                                        ((AbstractTableModel) model).fireTableRowsUpdated( row,row) ;
                                                        if(selectedSaveHash != null)
                                                                table.setSelectedRowsFromHash(selectedSaveHash);
                                                }
					}
				}
			}
		}
	}

        /**
         * Gets the Hosts from the Server in a background thread
         * and updates the table titles when done.
         */
        private void fireGetHostsFromServer(){
                // Only one host load runs at a time; a call during a load returns without queueing
                // another. construct runs getHostsFromServer in the background. finished rewrites
                // the media, index and client titles with the current counts and clears
                // gettingHosts.
                if (gettingHosts){
                        return;
		}

                gettingHosts = true;

                SwingWorker getHostsWorker =  new SwingWorker() {
                                public Object construct() {
                                        debugPrint("getting Hosts: started");
                                        getHostsFromServer();
                                        return null;
				}
                                public void finished() {
                                        debugPrint("getting Hosts: done!");

                                        // update media table title w/ server name
                                        int [] sel = mediaTable.getSelectedDataModelRows();
                                        int count  = mediaTable.getRowCount();
				        String [] mediaTitleArgs = {
                                                // 0: total number of items
                                                (new Integer(count)).toString(),
                                                // 1: server name
                                                m_uiArgSup_.getServerName(),
                                                // 2: number of selected items
                                                (new Integer(sel.length)).toString()
					};
                                        mvpMedia.setTableTitleText(
                                                                   Util.format(LB_AllMediaServersFor, mediaTitleArgs),true );

                                        // update index table title w/ server name
                                        int [] indexSel = indexTable.getSelectedDataModelRows();
                                        int indexCount  = indexTable.getRowCount();

                                        String [] indexTitleArgs = { // 0: total number of items
                                                (new Integer(indexCount)).toString(),
                                                // 1: server name
                                                m_uiArgSup_.getServerName(),
                                                // 2: number of selected items
                                                (new Integer(indexSel.length)).toString()
			};

                                        mvpIndex.setTableTitleText(
                                                                   Util.format(LB_AllIndexServersFor, indexTitleArgs),true );
                        // update client table title w/ server name
                        int [] clientSel = clientTable.getSelectedDataModelRows();
                        int clientCount  = clientTable.getRowCount();

                        String [] clientTitleArgs = {
                                // 0: total number of items
                                (new Integer(clientCount)).toString(),
                                // 1: server name
                                m_uiArgSup_.getServerName(),
                                // 2: number of selected items
                                (new Integer(clientSel.length)).toString()
			};
                        mvpClient.setTableTitleText(
                                                    Util.format(LB_AllClientsFor, clientTitleArgs),true );

                        // Clearing the flag here lets the next fireGetHostsFromServer call or
                        // refresh-all click start a new load.
                        gettingHosts = false;
			}
		};
                getHostsWorker.start();
        }

	/**
	 * request a list of hosts from the server ...
	 * fills the host tables
	 */
        private void getHostsFromServer(){
                // Runs on the SwingWorker thread and issues the list requests; each table is
                // filled by its listener. A master puts its own name into an empty master table
                // once. The media and index components are created if needed so their busy
                // animations can show, and the matching listener hides each one. The server type
                // decides which lists are requested, as in performConnectAction.
                debugPrint("getHostsFromServer() started");
                // server types: 0 master, 1 media, 2 client, 4 index
                int myType = m_uiArgSup_.getServerType();

                if ((myType == 0) &&
                    (masterTableModel.getRowCount() <= 0 )) {
                        // put this server's name in the master table
                        String [] srvName = { m_uiArgSup_.getServerName() };
                        masterTableModel.updateModel(srvName);
		}

                // (1) get all MEDIA hosts
                if((myType == 0) ||
                   (myType == 1) ){
                        // The media component may not exist yet when loading starts before the
                        // media node has been shown; building it here gives showBusyAnimation a
                        // target.
                        if(uicMedia == null)
                                createUIComp(MEDIA_SERVER);
                        uicMedia.showBusyAnimation();
                        updateMediaServerList();
                        debugPrint("getting MediaHostList");
		}

                // (2) get all INDEX hosts
                if((myType == 0) ||
                   (myType == 4) ){
                        if(uicIndex == null)
                                createUIComp(INDEX_SERVER);
                        uicIndex.showBusyAnimation();
                        updateIndexServerList();
                        debugPrint("getting IndexServerList");
		}

                // (3) get all CLIENT hosts
                if((myType == 0) ||
                   (myType == 2) ){
                        updateClientList();

                }
                debugPrint("getHostsFromServer() finished");
	}

        /**
         * A new adapter is made for each request. Its serverObjectRefreshed fills the media table
         * and then requests FT and appliance media server data.
         */
        private void updateMediaServerList() {

                ServerGetDataAdapter getDataListener = new ServerGetDataAdapter();
                serverObjectPortal.getServerObjects(getDataListener);
        }

        /**
         * The adapter only uses the refresh event as a trigger and reads the index server names
         * through IndexingConfigManager.
         */
        private void updateIndexServerList() {

                IndexingGetDataAdapter indexGDA = new IndexingGetDataAdapter () ;
		serverObjectPortal.getServerObjects(indexGDA);
        }

	/**
	 * fetch the client list from the policy configuration node
	 */
        private void getPolicyClients() {
                // The one-shot data adapter is registered as a policy model listener and also
                // passed to getPolicies; it removes itself after its first modelChanged or
                // portalException. The long-lived change listener is added once before the
                // request. The local policyPortal here hides the field of the same name.
                IPolicyPortal policyPortal =
                        serverPortal.getPolicyPortal();
                PolicyGetDataAdapter getDataListener = new PolicyGetDataAdapter();
                policyPortal.addPolicyModelListener(getDataListener);
		ensurePolicyChangeListener();
		policyPortal.getPolicies(getDataListener);
        }

         private void getApplianceMediaServers(){
                // One-shot listener: it removes itself after the refresh or the error and hands
                // the server groups to the media model.
                ServerGroupListener serverGroupListener = new ServerGroupListener () ;
                serverGroupDelegate.addServerGroupModelListener(serverGroupListener);
                serverGroupDelegate.getServerGroups(serverGroupListener);

        }
	/**
	 * fetch the FT media server list
	 */
        private void getFTMediaServers() {
                // Requested only from ServerGetDataAdapter when a SAN client license is present.
                // The adapter removes itself once the list or an error arrives.
                FTServersGetDataAdapter getFTServersListener =  new FTServersGetDataAdapter();
                ftPipeDelegate.addFTServerModelListener(getFTServersListener);
                ftPipeDelegate.getFTServersList(getFTServersListener);
        }

        /**
         * fetch the san client list from the san client configuration node
         */
        private void getSANClients(String[] serverPolicyClients) {
                // The adapter carries the policy client names, so its reply can merge them with
                // the SAN client names. The long-lived SAN change listener is ensured before the
                // fetch.
                SANClientsGetDataAdapter getSANClientsListener =  new SANClientsGetDataAdapter();
                getSANClientsListener.setPolicyClients(serverPolicyClients);
                ftPipeDelegate.addSANClientModelListener(getSANClientsListener);
                ensureSANClientsChangeListener();
                ftPipeDelegate.fetchSANClientsList(getSANClientsListener);
	}

        /**
         * A master loads the client list asynchronously through the policy portal. Other servers
         * list only their own name. The pending flag is cleared here, so change events that arrive later mark the
         * list stale again.
         */
        private void updateClientList() {
                // The non-master branch runs synchronously and replaces the client rows with a
                // single entry, the administered server's name.
                String[] serverPolicyClients = null;
                if(m_uiArgSup_.getServerType() == 0  ) {
                        // we are the master so display the client properties
                        if(uicClient == null)
                                createUIComp(CLIENT);
                        uicClient.showBusyAnimation();
                        // get all the client hosts from policy configuration node
                        debugPrint("getting ClientList from Policies");
                        getPolicyClients();
                } else {
                        // only display the client name if we
                        // are displaying client props
                        serverPolicyClients = new String [1];
                        serverPolicyClients[0] = m_uiArgSup_.getServerName();
                        clientTableModel.updateModel(serverPolicyClients);
		}
                clientUpdatePending = false;
        }

	/**
	 * merges two lists into one list and ensures
	 * that there are no duplicates
	 */
        private String[] mergeLists(FTClientIterator listA, String[] listB){
                // Merges the SAN client names into the policy client names through a HashSet.
                // Duplicates collapse by exact, case-sensitive match, and the result order follows
                // the set, not the inputs. Example: policy names {"a", "b"} and SAN names {"b",
                // "c"} give three names. A null policy list with an empty SAN list gives an empty
                // array.
                if( (listB == null) && (listA.size() == 0) )
                        return (new String[0]);
                HashSet temp = new HashSet();
                // first add listB elements
                int idx;
                if(listB != null){
                        for (idx = 0; idx < listB.length; idx++ ){
                                temp.add(listB[idx]);
			}
		}
                // now add listA elements
                FTClientInfo clientInfo;
                if ( listA != null ) {                        
                        // The iterator is reset because SANClientsGetDataAdapter has already
                        // walked it in prepareHash.
                        listA.reset();
			while ( listA.hasNext() )
                        {
				clientInfo = listA.nextFTClientInfo();
				// add element only if it's not already there
				if(!temp.contains(clientInfo.getHostName()))
                                        temp.add(clientInfo.getHostName());
			}
		}
                // now build the array
                String[] mergedList = new String[temp.size()];
                temp.toArray(mergedList);

                return mergedList;
        }

	/**
	 * obtains the system information of a host and records
	 * a failed connection in the supplier
	 */
        private void getHostInfo(ConfigArgsSupplier cas) {
                // Fills cas with host system information, then with the resilient network status,
                // then, for a clustered host, requests the cluster node list. A failure in the
                // first step marks the row connect state 2, with the exception's localized text
                // and status code. A failure in the second step is only printed, and the row keeps
                // whatever the first step set.
                debugPrint("getHostInfo("+cas+") started");
                //host gender info for our serverName
                try {
                        debugPrint("getting HostGenderInfo from HostAgent");
                        HostGenderInfo hgi =
                                hostGenderPortal.
                                getHostGenderInfo(cas.getHostName().toString(), true);
                        // The blocking call may finish after the worker was interrupted. Returning
                        // here keeps the late answer out of the row; connectToHost checks the same
                        // flag.
                        if(wasInterrupted)
                                return;
                        cas.fillHostInfo(hgi);
                        debugPrint("HostGenderInfo: " + hgi.toString());
                        debugPrint("getting HostGenderInfo from HostAgent done!");

                } catch (PortalException re) {
                        // set up a failed connection
                        debugPrint("getting HostGenderInfo from HostAgent FAILED!");
                        cas.setStatus(re.getLocalizedMessage());
                        cas.setConnectState (2);
                        cas.setStatusCode (re.getStatusCode());
	        }


        	try
                {
	        	// Runs after the host information step whether that step succeeded or failed, so a
	        	// host marked failed still gets a network status lookup.
	        	cas.setResilentNetworkStatus( hpDelegate.
                                fetchResilentNetworkStatus(
                				cas.getHostName().toString()
                                		));
        	}
        	catch(PortalException re)
                {
                	System.out.println( "Problem connecting to server "
                        	+cas.getHostName().toString() + "" );

	               	System.out.println( "Status "+ re.getStatusCode()
                        	+": "+re.getMessage() );
		    	Debug.println( 16, re.getMessage());
        	}

                // For a clustered host, a dedicated adapter is given this supplier. Its
                // serverObjectsInCluster callback stores the node list in the host's cluster
                // information.
                if (cas.getClusterInfo() != null){
                        ServerGetDataAdapter getDataListener =
                                new ServerGetDataAdapter();
                        //set the selected Node
                        getDataListener.setSelectedCAS(cas);
                        serverObjectPortal.getServerObjectsInCluster(getDataListener, m_uiArgSup_.getClusterName());
		}
                debugPrint("getHostInfo("+cas+") finished");
        }

        /**
         * Keeps the children and appends them as rows of the category table; processDoubleClick
         * later selects them by row.
         */
        public void setChild(UIObject[] children){
                children_ = children;
                hostsTypeTableModel.addRows(children_);

        }

	//////////////////////////////////////////////////////////////// INTERFACE: NODE

        public void activate(int nodeID, boolean fromUser) {
                // Only records the node; building the panel and setting the menu state happen in
                // getDisplayPane. Entering the client node reloads the client list when a change
                // event has marked it stale. Unknown ids are ignored.
                switch(nodeID){
                case HOST_PROP:
                case MASTER_SERVER:
                case MEDIA_SERVER:
		case INDEX_SERVER:
                        currentNodeID = nodeID;
		        break;
                case CLIENT:
                        currentNodeID = nodeID;
			if (clientUpdatePending ) 
				updateClientList();
			break;
                default:
                        return;
		}

        }

        public void deactivate(int nodeID, boolean fromUser) {
        }

        public void close()
        {
                // Detaches the two long-lived listeners; the one-shot data adapters remove
                // themselves when their replies arrive.
                removePolicyChangeListener();
                removeSANClientsChangeListener();
        }

        public JToolBar	getToolBar()
        {
                // Builds a new toolbar on each call, with buttons for refresh-all, configure media
                // server, configure client and configure index server. The buttons share the
                // panel's action objects, and the media server button's enabled state is also set
                // from remoteMediaServerAllowed. Only the last button gets the zero margin.
                JToolBar	toolbar	= new javax.swing.JToolBar();
                java.awt.Insets	margin	= new java.awt.Insets( 0, 0, 0, 0 );

                // set toolbar properties
                toolbar.setFloatable( false );

                // define the buttons for the refresh and
                // configure actions and add them to the toolbar
                toolbar.add( vrts.common.utilities.framework.
                             BaseMgmt.createImageButton( URL_Gs_Refresh, this.refreshAllAction, TT_Refresh ) );

                ActionImageButton button =
                        vrts.common.utilities.framework.BaseMgmt.createImageButton( URL_Gs_ConfigureMeServerIcon, this.configureMSAction, TT_Configure_MeServer );

                button.setEnabled(remoteMediaServerAllowed);
                toolbar.add( button );

               button =
                        vrts.common.utilities.framework.BaseMgmt.createImageButton(URL_Gs_Clients, this.configureClientAction, TT_Configure_Client );
               toolbar.add( button );

               button =
                        vrts.common.utilities.framework.BaseMgmt.createImageButton( URL_Gs_IndexServer, this.configureIndexServerAction, DG_Configure_IndexServer );
                toolbar.add( button );
                button.setMargin(margin);

                return	toolbar;
	}

	/**
	 * get the menu bar
	 */
        public JMenuBar getMenuBar() {
                return this.menuBar;
        }



        private JMenuBar createMenuBar() {

                // The actions are created before configurePopupMenus, which puts them into the
                // popup arrays. configurePopupMenus also creates the delegating actions that the
                // Edit and View menus add below, so they exist before the menus are filled.
                this.refreshAllAction	= new RefreshAllAction();
                this.selectAllAction	= new SelectAllAction();

                this.showPropertyAction  = new ShowPropertyAction();
                this.refreshAction	= new RefreshAction();
                // Export runs with this panel as the selection provider and with the frame as the
                // owner of its dialogs.
                this.exportAction	= new ExportAction(this, m_uiArgSup_.getFrame());
                this.tsAction =	new TroubleShooterAction();

                this.configureMSAction  = new ConfigureMediaServerAction();
                this.configureClientAction = new ConfigureClientAction();
                this.configureIndexServerAction  = new ConfigureIndexServerAction();

                configurePopupMenus();

		this.menu_action = new
                        vrts.common.utilities.CommonMenu (vrts.LocalizedConstants.MN_Actions);
		this.menu_Edit = new
                        vrts.common.utilities.CommonMenu (vrts.LocalizedConstants.MN_Edit);

		this.menu_View = new
                        vrts.common.utilities.CommonMenu (vrts.LocalizedConstants.MN_View);


		this.menu_action.add(showPropertyAction);
                this.menu_action.addSeparator();

                // Append configure media server, client and index server
                this.menu_action.add( this.configureMSAction );
                this.menu_action.add( this.configureClientAction );

                this.menu_action.add( this.configureIndexServerAction );

                menu_Edit.add(selectAllAction);
	        menu_Edit.addSeparator();
		menu_Edit.add(findDelegatingAction);
                this.menu_View.add(refreshAction);
                this.menu_View.add(refreshAllAction);
                this.menu_View.addSeparator();
		menu_View.add(columnLayoutDelegatingAction);
		menu_View.add(sortDelegatingAction);
	        menu_View.addSeparator();
		menu_View.add(filterDelegatingAction);
        	this.menuBar	= new javax.swing.JMenuBar();

		this.menuBar.add(menu_action);
		this.menuBar.add(menu_Edit);
	        this.menuBar.add(menu_View);
	        return this.menuBar;
	}

        private void configurePopupMenus() {
                // One popup array is reused for the four host panes. Separators sit at positions
                // 1, 3 and 6 and are replaced with new instances before each pane receives the
                // array, since a Swing component can have only one parent; the actions in the
                // other slots are shared. The category pane gets no custom popup, only the
                // delegated actions.
                this.columnLayoutDelegatingAction =
                        new ColumnLayoutDelegatingAction();

                this.sortDelegatingAction =
                        new vrts.common.swing.SortDelegatingAction();

                this.findDelegatingAction =
                        new vrts.common.swing.FindDelegatingAction();

                this.filterDelegatingAction =
                        new vrts.common.swing.FilterDelegatingAction();

                Object [] popupMenuObjects = new Object[8];
                int index = 0;
                popupMenuObjects[index++] = showPropertyAction;
                popupMenuObjects[index++] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[index++] = exportAction;
                popupMenuObjects[index++] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[index++] = refreshAction;
                popupMenuObjects[index++] = selectAllAction;
                popupMenuObjects[index++] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[index++] = tsAction;

                // master popup
                mvpMaster.setCustomPopupMenuObjects(popupMenuObjects);
                // media popup
                popupMenuObjects[1] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[3] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[6] = new javax.swing.JPopupMenu.Separator();
                mvpMedia.setCustomPopupMenuObjects(popupMenuObjects);

                // client popup
                popupMenuObjects[1] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[3] = new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[6] = new javax.swing.JPopupMenu.Separator();
                mvpClient.setCustomPopupMenuObjects(popupMenuObjects);

                // index popup
                popupMenuObjects[1] =
                        new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[3] =
                        new javax.swing.JPopupMenu.Separator();
                popupMenuObjects[6] = new javax.swing.JPopupMenu.Separator();
                mvpIndex.setCustomPopupMenuObjects(popupMenuObjects);

                mvpMaster.delegateActions(findDelegatingAction,
                                          columnLayoutDelegatingAction,
                                          sortDelegatingAction,
                                          filterDelegatingAction );

                mvpMedia.delegateActions(findDelegatingAction,
                                         columnLayoutDelegatingAction,
                                         sortDelegatingAction,
                                         filterDelegatingAction );

                mvpIndex.delegateActions(findDelegatingAction,
                                         columnLayoutDelegatingAction,
                                         sortDelegatingAction,
                                         filterDelegatingAction );

                mvpClient.delegateActions(findDelegatingAction,
                                          columnLayoutDelegatingAction,
                                          sortDelegatingAction,
                                          filterDelegatingAction );

                mvpHostTypes.delegateActions(findDelegatingAction,
                                             columnLayoutDelegatingAction,
                                             sortDelegatingAction,
                                             filterDelegatingAction );
        }

        /////// -------- Target -------- ///////

        public Object getTarget(){

                return this;
        }

        // printable

        /**
         * the panel can be printed
         */
        public boolean isPrintCapable()
        {
                return true;
        }

        /**
         * gets the document flavor for printing the panel.
         */
        public DocFlavor getDocFlavor(){
                // Both the print format and the print data come from the current pane, so printing
                // follows whichever table is shown.
                return getCurrentPane().getDocFlavor();
        }

        /**
         * gets the data to be printed for the page.
         */
        public Object getPrintData (PageFormat pageFormat){
                return getCurrentPane().getPrintData(pageFormat);

        }
	//////////////////////////////////////////////////////////////// INTERFACE:
	// ExportSelectionProvider

        /**
         * whether the current selection can be exported.
         * @see ExportSelectionProvider
         */
        public boolean isExportable()
        {
                // Mirrors the export action's enabled state, which setMenuState sets from
                // BIT_EXPORT, so export is offered only while a connected host is selected.
                return exportAction.isEnabled();
        }

        public Transferable getTransferable() {
                // Builds an export transferable for the current host table. The argument is a view
                // type for ExportLayout, numbered 0 to 3 for master, media, client and index,
                // which differs from the node id for index servers. The category view and
                // NODE_NONE give null.
                HPExportTransferable transfer = null;
                switch (currentNodeID) {
                case HOST_PROP:
                        break;
                case MASTER_SERVER:
                        transfer = new HPExportTransferable(0);
                        break;
                case MEDIA_SERVER:
                        transfer = new HPExportTransferable(1);
                        break;
                case CLIENT:
                        transfer = new HPExportTransferable(2);
                        break;

                case INDEX_SERVER:
                        transfer = new HPExportTransferable(3);
                        break;

                default:
                        transfer = null;
                }
                return transfer;
        }

        public Object getExportSelection() {
                // The panel itself is the export selection, so getTransferable and
                // exportDataToFile work on the current selection.
                return this;
        }

        /**
         * Common base of the panel's menu and toolbar actions; setState reapplies the current
         * enabled flag.
         */
        abstract class HostsPanelAction extends CommonAbstractAction {
                public HostsPanelAction() {
                        super();
		}

                public HostsPanelAction(String label) {
                        super(label);
		}

                public HostsPanelAction(String label, Icon icon) {
                        super(label, icon);
		}

                public void setState() {
                        setEnabled (isEnabled());
		}
	}

        class TroubleShooterAction extends HostsPanelAction {
                public TroubleShooterAction() {
                        // Always enabled, unlike the properties and refresh actions, because
                        // showTroubleshooter also handles an empty selection by opening the
                        // default lookup.
                        super(MN_TroubleShooter,new ImageIcon(vrts.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon));
			setEnabled(true);

	        }

                public void actionPerformed(ActionEvent e) {
		     showTroubleshooter();
                }


        }

        /**
         * Maps a status code to the window id of its troubleshooter window, with key 0 for the
         * default lookup; it is created on the first showTroubleshooter call.
         */
        private Hashtable troubleshooters = null;

        private void showDefaultTroubleshooter() {
                // The stored id is read and then overwritten, so the default lookup opens a new
                // window on every call. It relies on troubleshooters existing, which
                // showTroubleshooter ensures first.
                Integer windowID = (Integer) troubleshooters.get(new Integer(0));
                windowID = Troubleshooter.showLookup(null);
                troubleshooters.put(new Integer(0), windowID);
        }

        public void showTroubleshooter() {
                // Opens one troubleshooter per distinct status code among the selected hosts. A
                // window already open for a code is brought to the front, and if toFront fails a
                // new one opens. iter counts only newly opened windows, for cascading. Example:
                // codes X, X, Y open a window for X at step 0, bring it forward again for the
                // second host, and open the window for Y at step 1.
                Integer windowID = null;
                if (troubleshooters == null){
                        troubleshooters = new Hashtable();
		}

                ConfigArgsSupplier[] casssup = this.getSelectedCAS();
                if (casssup != null && casssup.length > 0) {
                        int numaylist = casssup.length;
                        int iter = 0;
                        for (int i = 0; i < numaylist; i++) {
                                windowID = new Integer(-1);
                                int statcode = casssup[i].getStatusCode();
                                Integer key = new Integer(statcode);
                                windowID = (Integer) troubleshooters.get(key);

                                if (windowID != null) {
                                        if( ! Troubleshooter.toFront(windowID)){
                                                windowID = null;
					}
				}

                                if (windowID == null){
                                        windowID =
                                                Troubleshooter.showLookup(
                                                                          null,
                                                                          statcode,
                                                                          SS_TroubleShooter,
                                                                          calculateDialogLocation(iter++,
                                                                                                  numaylist));
                                        troubleshooters.put(key, windowID);
				}
			}
		}
                else showDefaultTroubleshooter();
	}

        private Point calculateDialogLocation(int iter, int numaylist) {

                // With several windows, the first 16 cascade at absolute screen positions (20 + 10
                // * i, 20 + 30 * i), so step 3 lands at (50, 110). Later steps, and a single
                // window, sit 50 pixels right of and below the frame's top-left corner. Negative
                // coordinates, possible when the frame lies left of or above the screen origin,
                // are clamped to 0.
                Point loc = m_uiArgSup_.getFrame().getLocationOnScreen();
                java.awt.Rectangle rect = m_uiArgSup_.getFrame().getBounds();
                java.awt.Point ssLoc = null;
                rect = null;
                if (numaylist > 1) {
                        if (iter < 16) {
                                ssLoc = new Point(
                                                  20 + iter * 10,
                                                  20 + iter * 30);
		        } else {
                                ssLoc = new Point(
                                                  loc.x + 50,
                                                  loc.y + 50);
			}
		}
                else {
                        ssLoc = new Point(
                                          loc.x + 50,
                                          loc.y + 50);
		}

                if (ssLoc.x < 0) {
		        ssLoc.x = 0;
		}

                if (ssLoc.y < 0) {
		        ssLoc.y = 0;
		}
                return ssLoc;
	}

	class ShowPropertyAction extends HostsPanelAction {
                public ShowPropertyAction() {
                        // Starts disabled; setMenuState enables it once a connected host is
                        // selected, and it opens the dialog through the same path as a
                        // double-click.
                        super(LocalizedConstants.MN_Properties);
                        setEnabled(false);
	        }

                public void actionPerformed(ActionEvent e) {
                        m_uiArgSup_.getFrame().setCursor(waitCursor);
			SwingUtilities.invokeLater(m_showHPD);
		}

	}

        class RefreshAction extends HostsPanelAction {
                public RefreshAction() {
                        // Starts disabled until something is selected. It then reconnects every
                        // selected host, regardless of state, through the busy worker of the
                        // current component.
                        super(LocalizedConstants.MN_Refresh);
                        setEnabled(false);
                }

                public void actionPerformed(ActionEvent e) {
                        getCurrentUIComp().startBusyWorker(m_LoadWorker, new Integer(HostsPanel.CONNECT_ALL));
		}
	}

        public String exportDataToFile(int vType) {
                // Builds plain export text. A property dialog is created for the selected rows and
                // its export data is collected under the wait cursor. Each selected host in
                // connect state 1 then gets a starred header with host name, OS, machine type,
                // host type and version, followed by what ExportLayout adds for that host; hosts
                // in other states are left out. A RuntimeException shows an error and the text
                // built so far is returned.
                StringBuffer exportBuffer = new StringBuffer();
                ConfigArgsSupplier[] cas = getSelectedCAS();
                HPD hpdExport = Mgr.createHPD(getCurrentUIComp(), cas);
                m_uiArgSup_.getFrame().setCursor(waitCursor);
                Hashtable ht = displayHPE(hpdExport);
                m_uiArgSup_.getFrame().setCursor(defCursor);
                int i=0;
                expLayout = new ExportLayout(hpdExport, vType);
                try {
                        for (;cas.length > i;i++){
                                // only connected hosts are exported
                                if(cas[i].getConnectState() ==
                                   1){
                                        exportBuffer.append("\n " +
                                                            "**********************************************************\n"+
                                                            CH_Host+":"+cas[i].getHostName().toString()+"\n"+
                                                            CH_OperatingSystem+":"+cas[i].getOS().toString()+
                                                            "\n"+CH_MachineType+":"+cas[i].getMachineType().toString()+"\n"+
                                                            CH_HostType+":"+cas[i].getHostType().toString()+"\n"+
                                                            CH_Version+":"+cas[i].getNBVersion().toString()+"\n"
                                                            );
                                        exportBuffer.append(
                                                            "**********************************************************\n\n"
                                                            );
                                        // update returns the buffer to keep writing to, so the
                                        // local reference is replaced with it.
                                        exportBuffer = expLayout.update(exportBuffer, cas[i].getHostName().toString());
				}
			}
		}catch(RuntimeException e){
                        AttentionDialog.showMessageDialog(hpdExport, e.getMessage() , hpdExport.getTitle(), JOptionPane.ERROR_MESSAGE);
                        // The dialog is released on the error path, and again after the loop in
                        // every case.
                        HPDManager.dialogExits(hpdExport);
		}
                HPDManager.dialogExits(hpdExport);
                return exportBuffer.toString();
        }


        class ConfigureMediaServerAction extends HostsPanelAction {
                /**
                 * Asks for host names, splits the trimmed text on single spaces and opens a media
                 * server property dialog for them, without looking the hosts up first; getResult 0
                 * is the confirmed case. Two spaces in a row produce an empty name: "a  b" gives
                 * {"a", "", "b"}. Empty input shows the invalid-hosts message.
                 */
                public ConfigureMediaServerAction() {
                        super(LocalizedConstants.MN_ConfMediaServer,
                              new ImageIcon( LocalizedConstants.URL_Gs_ConfigureMeServerIcon ) );
                        // Set up the tooltip inside this button
                        putValue( "ShortDescription", LocalizedConstants.TT_Configure_MeServer );
                        setEnabled(true);
		}

                public void actionPerformed(ActionEvent e) {

                        if( configMeSDialog == null) {
                                configMeSDialog = new vrts.common.utilities.InputTextDialog(m_uiArgSup_.getFrame(),
                                                                                            DG_Configure_MeServer,
                                                                                            SS_Configure_MeServer);
		        }
                        configMeSDialog.setInputText("");
                        configMeSDialog.setVisible(true);
                        // result 0: dialog confirmed
                        if(configMeSDialog.getResult() == 0) {
                                String test = configMeSDialog.getInputText().trim();
                                if(test.length() > 0) {
                                        String [] hosts = test.split(" ");
			                HPD hpd = Mgr.createHPD(
                                                                getCurrentUIComp(), hosts);
			                hpd.show(m_uiArgSup_, hosts,
                                                 MEDIA_SERVER);
		                } else {
                                        vrts.common.utilities.AttentionDialog.
                                                showMessageDialog( m_uiArgSup_.getFrame(),
                                                                   vrts.nbu.admin.config.LocalizedConstants.ERROR_OneOrMoreHostsInvalid,
                                                                   DG_Configure_MeServer);

                                }
			}
		}
	}

        class ConfigureClientAction extends HostsPanelAction {
                /**
                 * Same flow as the media server action, except that the dialog opens in client
                 * mode.
                 */
                ConfigureClientAction() {
                        super(MN_ConfClient,
                              new ImageIcon(URL_Gs_Clients)
                              );
                        putValue ("ShortDescription" ,TT_Configure_Client) ;
                        setEnabled(true);
		}

                public void actionPerformed(ActionEvent e) {

                        if ( configClientDialog == null) {
                                configClientDialog = new vrts.common.utilities.InputTextDialog(m_uiArgSup_.getFrame(),
                                                                                               DG_Configure_Client,
                                                                                               SS_Configure_Client);
		        }

                        configClientDialog.setInputText("");
                        configClientDialog.setVisible(true);
                        // result 0: dialog confirmed
                        if(configClientDialog.getResult() == 0) {
                                String test = configClientDialog.getInputText().trim();
                                if(test.length() > 0) {
                                        String [] hosts = test.split(" ");
			                HPD hpd = Mgr.createHPD(
                                                                getCurrentUIComp(), hosts);
			                hpd.show(m_uiArgSup_, hosts,
                                                 CLIENT);
		                } else {
                                        vrts.common.utilities.AttentionDialog.showMessageDialog(
			                        m_uiArgSup_.getFrame(),
                                                vrts.nbu.admin.config.LocalizedConstants.ERROR_OneOrMoreHostsInvalid,
                                                DG_Configure_Client);

				}
			}
		}
        }

        class ConfigureIndexServerAction extends HostsPanelAction {
                /**
                 * Adds an index server. After the input is confirmed, the user must also accept a
                 * warning. The trimmed name must be a Windows host according to its host
                 * information, and addIndexingServer then registers it. On success the index list
                 * is reloaded and a property dialog opens. Failures are reported by status code,
                 * and a failure while fetching the host information shows the invalid host
                 * message.
                 */
                public ConfigureIndexServerAction() {
                        super(MN_ConfIndexServer,
                              new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_server));
                        putValue ("ShortDescription" ,DG_Configure_IndexServer) ;
                        setEnabled(true);
		}

                public void actionPerformed(ActionEvent e) {

                        if( configIndexServerSDialog == null) {
                                configIndexServerSDialog = new vrts.common.utilities.InputTextDialog(m_uiArgSup_.getFrame(),
                                                                                                     DG_Configure_IndexServer,
                                                                                                     SS_Configure_IndexServer);
		        }
                        configIndexServerSDialog.setInputText("");
                        configIndexServerSDialog.setVisible(true);
                        // result 0: dialog confirmed
                        if(configIndexServerSDialog.getResult() == 0) {

                                if(!AttentionDialog.showYesNoDialog (
                                           getCurrentUIComp(),
                                           WARNING_AddIndexServer1 +"\n"+WARNING_AddIndexServer2,
                                           DG_Configure_IndexServer,
                                           JOptionPane.ERROR_MESSAGE,
                                           JOptionPane.YES_OPTION
                                           )){
                                        return;
				}

                                String serverName  = configIndexServerSDialog.getInputText().trim();
                                System.out.println("index server=>"+serverName);
                                try{
                                        if(serverName.length() > 0) {

                                                // A server portal is fetched through PortalControl
                                                // here, separate from the field; it is used only to
                                                // fill hostGenderPortal when that is null.
                                                ServerPortal serverPortal =
                                                        PortalControl.getServerPortal(m_uiArgSup_.getSubject(),
                                                                                      m_uiArgSup_.getServerName());
			                        if (null == hostGenderPortal)
                                                        hostGenderPortal= serverPortal.getHostGenderPortal();

                                                // index servers must run on Windows
                                                if (hostGenderPortal.getHostGenderInfo(serverName, true).isWindows()) {

                                                        // flagErr stays true unless addIndexingServer
                                                        // returns normally; the reload and the dialog below
                                                        // run only when it has been cleared.
                                                        boolean flagErr = true;
                                                        IIndexingServerDelegate indexignServerDelegate =
                                                                PortalControl.getServerPortal(m_uiArgSup_.getSubject(),
                                                                                              m_uiArgSup_.getServerName()).getIndexignServerDelegate();

                                                        try{
			                                        indexignServerDelegate.addIndexingServer(serverName);
                                                                flagErr = false;
				                        }catch(RuntimeException e1){
							        e1.printStackTrace();
                                                                AttentionDialog.
                                                                        showMessageDialog( m_uiArgSup_.getFrame(),
                                                                                           e1.getMessage(),
                                                                                           DG_Configure_IndexServer);

							}catch(PortalException e2){
                                                                e2.printStackTrace();
							        // Status code 5018 still opens the property dialog for the
							        // host, but the index list is not reloaded. 5038 shows the
							        // service's own message, and other codes show the generic
							        // invalid host text.
							        if(e2.getStatusCode() == 5018){
							        	String [] hosts = { serverName };
                                                                HPD hpd = Mgr.createHPD(
                                                                                        getCurrentUIComp(), hosts);
                                                                hpd.setIndexServerName(serverName);
			                                        hpd.show(m_uiArgSup_, hosts,
                                                                         INDEX_SERVER);
							        }else if(e2.getStatusCode() == 5038){
                                                                        AttentionDialog.
                                                                                showMessageDialog( m_uiArgSup_.getFrame(),
                                                                                                   e2.getMessage(),
                                                                                                   DG_Configure_IndexServer);
							        }else{
							        	AttentionDialog.
                                                                        showMessageDialog( m_uiArgSup_.getFrame(),
                                                                                           LocalizedConstants.ERROR_HostInvalid,
                                                                                           DG_Configure_IndexServer);
							        }
						}

                                                // The list is read again from IndexingConfigManager
                                                // rather than appended to, so the table matches the
                                                // server; a failure shows a warning on the index
                                                // component.
                                                try{
			                                if(flagErr == false){
				                        IndexingConfigManager icm = new IndexingConfigManager();
							indexTableModel.updateModel(icm.getIndexingServerNames());
                                                }
				                } catch (PortalException pe) {
                                                        HostsPanel.debugPrint(
                                                                              LocalizedString.FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG);
						        HostsPanel.debugPrint(pe.getStackTrace().toString());
                                                        uicIndex.getMessageDisplayer().
                                                        displayMessageToUser(vrts.nbu.admin.LocalizedConstants.DG_Warning,
                                                                             LocalizedString.FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG);
						    }
                                                if(flagErr == false){
                                                        String [] hosts = { serverName };
                                                        HPD hpd = Mgr.createHPD(
                                                                                getCurrentUIComp(), hosts);
                                                        hpd.setIndexServerName(serverName);
                                                        hpd.show(m_uiArgSup_, hosts,
                                                                 INDEX_SERVER);
                                                }
                                        }
                                        else {
						AttentionDialog.
				                showMessageDialog( m_uiArgSup_.getFrame(),
                                                                   LocalizedConstants.ERROR_InvalidIndexingServerPlatform,
                                                                   DG_Configure_IndexServer);
			                }
                                }else{
					// Empty input after trimming gets the same invalid host message as a failed
					// lookup.
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                                                                          LocalizedConstants.ERROR_HostInvalid,
                                                                          DG_Configure_IndexServer);
		                }

                                } catch (RuntimeException e4){
                                        // A RuntimeException from the lookup is only printed; a
                                        // PortalException also shows the invalid host message.
                                        e4.printStackTrace();
                                }catch(PortalException e3){
                                        e3.printStackTrace();
					AttentionDialog.showMessageDialog(m_uiArgSup_.getFrame(),
                                                                          LocalizedConstants.ERROR_HostInvalid,
                                                                          DG_Configure_IndexServer);
				}
			}
                }

                public vrts.common.utilities.framework.UIArgumentSupplier
                        getUIArgumentSupplier()
                {
		        // Returns uiArgSup_, which is a different field from the m_uiArgSup_ used
		        // everywhere else in the panel.
		        return uiArgSup_;
		}

	}

        class SelectAllAction extends HostsPanelAction {
                public SelectAllAction() {
                        super(LocalizedConstants.MN_SelectAll);
                        // Always enabled; selectAll runs only when the current table has rows.
                        setEnabled(true);
          	}

                public void actionPerformed(ActionEvent e) {
                        vrts.common.swing.JVTable table = getCurrentPane().getTable();
                        if(table.getRowCount() > 0) table.selectAll();
           	}
	}

        //////////////////////////////////////////////////////////////// PRIVATE: listeners
        /**
         * Ensure that we've added the policy
         * model listeners.
         */
        private void ensurePolicyChangeListener() {
                // Registers one long-lived listener for both policy model events and policy client
                // events, using the policy portal looked up through PortalControl for the
                // administered server. Later calls do nothing because the field is already set.
                if (policyChangeListener_ == null) {
                        policyChangeListener_ = new PolicyChangeListener();
                        IPolicyPortal policyPortal =
                                PortalControl
                                .getServerPortal(m_uiArgSup_.getSubject(), m_uiArgSup_.getServerName())
                                .getPolicyPortal();
                        policyPortal.addPolicyModelListener(policyChangeListener_);
                        policyPortal.addPolicyModelClientListener(policyChangeListener_);
		}
	}

	/**
	 * Remove our policy model listeners.
	 *
	 */
        private synchronized void removePolicyChangeListener() {
                // Removes both registrations from the portal, found the same way as when they were
                // added.
                if (policyChangeListener_ != null) {
                        IPolicyPortal policyPortal =
                                PortalControl
                                .getServerPortal(m_uiArgSup_.getSubject(), m_uiArgSup_.getServerName())
                                .getPolicyPortal();

                        policyPortal.removePolicyModelListener(policyChangeListener_);
                        policyPortal.removePolicyModelClientListener(policyChangeListener_);
		}
	}

        /**
         * Ensure that we've added the san client
         * model listeners.
         */
        private void ensureSANClientsChangeListener() {
                // Same once-only registration, here for SAN client changes on the FT pipe
                // delegate.
                if (m_SANClientsChangeListener == null) {
                        m_SANClientsChangeListener = new SANClientsChangeListener();
                        PortalControl
                                .getServerPortal(m_uiArgSup_.getSubject(), m_uiArgSup_.getServerName())
                                .getFTPipeDelegate()
                                .addSANClientModelListener(m_SANClientsChangeListener);
		}
	}

        /**
         * Remove our san client model listeners.
         *
         */
        private synchronized void removeSANClientsChangeListener() {
                // The FT pipe delegate is looked up the same way as at registration before the
                // listener is removed from it.
                if (m_SANClientsChangeListener != null) {
                        PortalControl
                                .getServerPortal(m_uiArgSup_.getSubject(), m_uiArgSup_.getServerName())
                                .getFTPipeDelegate()
                                .removeSANClientModelListener(m_SANClientsChangeListener);
		}
	}



        class RefreshAllAction extends HostsPanelAction {
                /**
                 * Starts enabled. A click reloads the lists and then reconnects all connected or
                 * failed hosts, and a click during a load is ignored so that only one load runs.
                 */
                public RefreshAllAction() {
                        super(LocalizedConstants.MN_RefreshAll,
                              new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Refresh));
                        setEnabled(true);

                }
                public void actionPerformed(ActionEvent e) {
                        if (gettingHosts){
                                return;
			}
                        getCurrentUIComp().startBusyWorker(m_LoadWorker, new Integer(HostsPanel.CONNECT_REFRESH));
        	}
        }


        private static String debugHeader_ = "Config.HostsPanel-> ";

        /**
         * Level used by the one-argument debugPrint overload.
         */
        static final int DEFAULT_DEBUG_LEVEL = 8;


        private static void debugPrint(String msg) {

                Debug.println( DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
        }

        private static void debugPrint(int level, String msg) {

                Debug.println( level, debugHeader_ + msg, true);
        }

        /**
         * Unlike the other two overloads, prints to standard output with the stack trace,
         * regardless of debug level.
         */
        protected static void debugPrint(String msg, Exception e) {

                System.out.println( msg );
                e.printStackTrace();
	}



        /**
         * the busy worker which connects to the selected hosts
	 * or refreshes all hosts.
	 *
	 */
        class HPLoadIPWorker implements BusyWorker
        {
                /**
                 * Busy worker for connect runs. startWork runs performConnectAction with the mode
                 * passed in, and for every mode except refresh it reads the current table's model
                 * and selected row objects. workInterrupted sets wasInterrupted, which
                 * connectToHost and getHostInfo check after blocking calls, and fetches the portal
                 * references again. workFinished has nothing to do, because rows are repainted
                 * during the work.
                 */
                public void workFinished( Object result )
                {
                }

                public void workInterrupted()
                {
                        wasInterrupted = true;
                        createBasis();
                }


                public Object startWork( Object args ) {
                        // The flag is reset at the start of each run, so an earlier interruption
                        // does not stop a new one.
                        wasInterrupted = false;
                        Object [] selected = null;
                        HostPropertiesTableModel tableModel = null;
                        int type = ((Integer) args).intValue();
                        // A refresh walks whole tables itself and needs no selection; the other
                        // modes capture the selection when the work starts.
                        if (type != CONNECT_REFRESH) {
                                vrts.common.swing.JVTable table  = getCurrentPane().getTable();
                                tableModel = (HostPropertiesTableModel) table.getDataModel();
                                selected = table.getSelectedRowObjects();
			}
                        performConnectAction(selected, tableModel, type);
                        return null;
		}
	}

        class HPExportTransferable extends StringExportTransferable {
                /**
                 * View type forwarded to exportDataToFile and from there to ExportLayout.
                 */
                int vType_;

                public HPExportTransferable(int vType) {
                        super(null);
                        vType_ = vType;
		}

                // Override the getTransferData to build the
                // export text before passing it up
                public Object getTransferData(DataFlavor df)
                        throws
                        UnsupportedFlavorException,
                        java.io.IOException
                {
		        // The export text is rebuilt on each request, so it reflects the selection at
		        // transfer time rather than when the transferable was created.
		        string = exportDataToFile(vType_);
                        return super.getTransferData(df);
		}
	}

	/**
	 * Policy model listener that fills the client table.
	 *
	 */
       public class PolicyGetDataAdapter extends PolicyModelAdapter
        {

                // Attributes: policy info.
                private PolicyInfo [] policies_;

		/**
		 * Delegate built when the adapter is created, from the subject and server name of the
		 * policy portal field; it is used only to expand instance groups.
		 */
		IpolicyDelegate delegate = new vrts.nbu.admin.icache.policy.delegate.PolicyDelegate(policyPortal.getSubject(),
                                                                                                    policyPortal.getServerName());


        	/**
        	 * On error, the user sees a warning on the client component, the busy animation stops
        	 * and the adapter unregisters itself.
        	 */
        	public void portalException(PortalExceptionEvent event)
                {

	    		uicClient.getMessageDisplayer().
                        displayMessageToUser(
                                             vrts.nbu.admin.LocalizedConstants.DG_Warning,
								  event.getPortalException().getMessage() );
                        uicClient.hideBusyAnimation();

                        policyPortal.removePolicyModelListener(this);
		}

                public void modelChanged(PolicyModelEvent event)
                {
                        // policies_ is replaced only when the event type shares a bit with 0x18;
                        // otherwise it keeps the value from an earlier event.
                        int type = event.getEventType();
                        // policies added or deleted
                        if ( ( type & 0x18 ) != 0 ) {
                                policies_ = event.getAllPolicies();
                        }

                        // With a SAN client license, the policy client names go to getSANClients,
                        // whose adapter fills the table and stops the busy animation. Without one,
                        // the table is filled here from the policy names alone, keeping the
                        // selection.
                        if(vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier.
                           isSANClientLicensed(m_uiArgSup_))
                                getSANClients(PolicyUtilities.getUniqueClientNamesNonVM(this,policies_));
                        else {
                                java.util.HashMap selectedSaveObjs = clientTable.getSelectedRowObjectHash();
                                // don't display san clients
                                clientTableModel.updateModel(
                                                             mergeLists(null,
                                                                        PolicyUtilities.getUniqueClientNamesNonVM(this,policies_)));
				clientTable.setSelectedRowsFromHash(selectedSaveObjs);
                                uicClient.hideBusyAnimation();

                        }

                        // we don't need this listener any longer
                        policyPortal.removePolicyModelListener(this);
		}

                /**
                 * Returns the instances of an instance group through the policy delegate. On
                 * failure it reports through portalException, which also unregisters this adapter,
                 * and returns null.
                 */
                public ClientInfo [] expandOracleInstanceGroup(PolicyInfo poInfo)
                {
                        ClientInfo [] ppm = null;

                        try
                        {
                                ppm = delegate.getInstancesInGroup(poInfo);
                        }
                        catch(PortalException pe)
                        {
                                portalException(new PortalExceptionEvent( poInfo, pe ));
                        }
                        return ppm;
		}
	};

        class PolicyChangeListener extends PolicyPortalAdapter
        {
                /**
                 * Marks the client list stale for policy events whose type shares no bit with
                 * 0x18, and for every policy client event; it never reloads anything by itself.
                 */
                public void modelChanged(PolicyModelEvent e) {
                        int type = e.getEventType();
                        // neither added nor deleted policies
                        if ( ( type & 0x18 ) == 0 ) {
                                this.reset();
			}
		}

                public void modelChanged(PolicyModelClientEvent e) {
                        reset();
		}

	        public void reset() {
                        clientUpdatePending = true;
		}
	}

        class FTServersGetDataAdapter extends FTServersModelAdapter
        {

                FTServerIterator iterator;

                /**
		 * model updated
		 */
        	public void modelUpdated(FTServersModelEvent e){
	    		// Unregisters first, then hands the FT server iterator to the media model. The
	    		// busy animation is not touched here, because ServerGetDataAdapter hides it after
	    		// requesting this list.
	    		ftPipeDelegate.removeFTServerModelListener(this);
		        iterator = e.getFTServersModelIterator();
                        mediaTableModel.updateMediaTableModel(iterator);
	        }


                /**
                 * On error, the media component shows a warning and hides its busy animation.
                 */
                public void portalException(PortalExceptionEvent e){
    		        debugPrint("...server data fetch failure");
                        uicMedia.getMessageDisplayer().
                        displayMessageToUser(
                                             vrts.nbu.admin.LocalizedConstants.DG_Warning,
								  e.getPortalException().getMessage() );
                        uicMedia.hideBusyAnimation();
                        ftPipeDelegate.removeFTServerModelListener(this);
	        }

    	}; // FTServersModelAdapter

        class SANClientsGetDataAdapter extends SANClientsModelAdapter {

                String [] policyClients_;
                FTClientIterator iterator;
		/**
		 * model updated
		 */
        	public void modelUpdated(SANClientsModelEvent e){
                        // Fills the client table from both sources. prepareHash reads the SAN
                        // iterator first, then mergeLists walks it again after its own reset and
                        // adds the policy client names. The selection is kept across the update,
                        // and the adapter unregisters itself.
                        iterator = e.getSANClientsModelIterator();
			// prepare hashtable for descriptor changes
                        iterator.reset();
                        clientTableModel.prepareHash(iterator);
	    		// now merge lists
                        String [] list = mergeLists(iterator,policyClients_);
                        java.util.HashMap selectedSaveObjs = clientTable.getSelectedRowObjectHash();
                        clientTableModel.updateModel(list);
                        clientTable.setSelectedRowsFromHash(selectedSaveObjs);

                        ftPipeDelegate.removeSANClientModelListener(this);
                        uicClient.hideBusyAnimation();
	        }


                /**
                 * On failure, the table falls back to the policy client names alone.
                 */
                public void portalException(PortalExceptionEvent e){
    		        debugPrint("...san client data fetch failure");
                        uicClient.getMessageDisplayer().
                        displayMessageToUser(
                                             vrts.nbu.admin.LocalizedConstants.DG_Warning,
								  e.getPortalException().getMessage() );

                        java.util.HashMap selectedSaveObjs = clientTable.getSelectedRowObjectHash();
                        clientTableModel.updateModel( mergeLists(null,policyClients_) );
			clientTable.setSelectedRowsFromHash(selectedSaveObjs);

                        uicClient.hideBusyAnimation();
                        ftPipeDelegate.removeSANClientModelListener(this);
	        }

                /**
                 * Called before the fetch, as getSANClients does, because both callbacks read
                 * these names.
                 */
                public void setPolicyClients(String[] policyClients){
                        policyClients_ = policyClients;
		}
    	}; // SANClientsModelAdapter

        /**
         * Long-lived SAN change listener: every update marks the client list stale, and errors are
         * only logged.
         */
        class SANClientsChangeListener extends SANClientsModelAdapter
        {

                public void modelUpdated() {
                        this.reset();
		}

                public void modelUpdated(SANClientsModelEvent e) {
                        this.reset();
		}

	        public void portalException(PortalExceptionEvent e){
    		        debugPrint("...san client data fetch failure");
                }

                public void reset() {

                        clientUpdatePending = true;
		}
    	}; // SANClientsModelAdapter


        class ServerGroupListener extends ServerGroupModelAdapter {

                /**
                 * One-shot: unregisters, then passes the appliance server groups to the media
                 * model.
                 */
                public void serverGroupRefreshed(ServerGroupModelEvent serverGroupModelEvent){
                        serverGroupDelegate.removeServerGroupModelListener(this);
                        mediaTableModel.updateMediaTableModel(serverGroupModelEvent.getCompleteServerGroupInfo());
                        debugPrint("HostsPanel.ServerGroupListener.serverGroupRefreshed ");
                }

                public void portalException(PortalExceptionEvent e){
    		        debugPrint("...server data fetch failure");
                        // On failure, the media model gets an empty group array and the listener
                        // unregisters.
                        mediaTableModel.updateMediaTableModel(new ServerGroupInfo[0]);
                        uicMedia.hideBusyAnimation();
                        serverGroupDelegate.removeServerGroupModelListener(this);

                }
        }



        /**
         * Serves two requests: a full media list refresh from updateMediaServerList, and a cluster
         * node lookup from getHostInfo, which sets selectedCAS first.
         */
        class ServerGetDataAdapter extends ServerObjectModelAdapter {


                private ServerObjectInfo [] servers;
                private ConfigArgsSupplier selectedCAS;

                public void serverObjectRefreshed (ServerObjectModelEvent serverObjectModelEvent) {

                        int onlineCount = -1;
                        // Replaces the media rows with the media server names while keeping the
                        // selection. It then requests FT servers when licensed and appliance
                        // server groups in every case. With a cluster name, the servers of type 5
                        // go to the master table, and when its updateModel returns less than their
                        // count the same servers are also handed to the media model.
                        servers = serverObjectModelEvent.getCompleteServerObjectInfo();
			java.util.HashMap selectedSaveObjs = mediaTable.getSelectedRowObjectHash();
			mediaTableModel.updateModel( ServerObjectUtilities.getMediaServerNames ( servers ));

                        mediaTable.setSelectedRowsFromHash(selectedSaveObjs);

                         if(SANClientLicenseVerifier.
                           isSANClientLicensed(m_uiArgSup_))
                        getFTMediaServers();
                        getApplianceMediaServers();
                        // server type 5: master servers
                        ServerObjectInfo [] masters =
                                ServerObjectUtilities.getServersOfType (servers, 5);
                        if (m_uiArgSup_.getClusterName().length() > 0){
                                if ( masterTableModel.updateModel(
                                                                  m_uiArgSup_.getClusterName(),
                                                                  masters) < masters.length)
                                        mediaTableModel.updateModel(
                                                                    m_uiArgSup_.getClusterName(),
                                                                    masters);

			}
                        uicMedia.hideBusyAnimation();
                }
                public void serverObjectsInCluster (ServerObjectModelEvent serverObjectModelEvent) {
                        // Used only through an adapter set up by getHostInfo; the changed server
                        // objects become the cluster's node list.
                        selectedCAS.getClusterInfo().
                        setNodeList(
                                    serverObjectModelEvent.getChangedServerObjectInfo());
		}


        	public void portalException(PortalExceptionEvent event) {

                        debugPrint("...server data fetch failure");

                        // Shows the service's message on the media component and stops its busy
                        // animation.
                        uicMedia.getMessageDisplayer().
                        displayMessageToUser(
                                             vrts.nbu.admin.LocalizedConstants.DG_Warning,
								  event.getPortalException().getMessage() );
                        uicMedia.hideBusyAnimation();
                } // portalError

                public void setSelectedCAS(ConfigArgsSupplier cas){
                        selectedCAS = cas;
		}
	}; // ServerGetDataAdapter




        class IndexingGetDataAdapter extends ServerObjectModelAdapter {


                private ServerObjectInfo [] servers;
                private ConfigArgsSupplier selectedCAS;

                /**
                 * Ignores the event's contents and reads the names again through
                 * IndexingConfigManager. On failure a warning is shown and the table is emptied,
                 * since indexServers keeps its empty default.
                 */
                public void serverObjectRefreshed (ServerObjectModelEvent serverObjectModelEvent) {

                        IndexingConfigManager icm = new IndexingConfigManager();
                        String indexServers []   = new String [0];

			try {
                                indexServers = icm.getIndexingServerNames();

			} catch (PortalException pe) {
                                HostsPanel.debugPrint(LocalizedString.FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG);
			        HostsPanel.debugPrint(pe.getStackTrace().toString());
                                uicIndex.getMessageDisplayer().
                                displayMessageToUser(
                                                     vrts.nbu.admin.LocalizedConstants.DG_Warning,
                                                     LocalizedString.FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG);
		        }

                        // reset the model and keep the selection
                        java.util.HashMap selectedSaveObjs = indexTable.getSelectedRowObjectHash();

                        indexTableModel.updateModel(indexServers);
                        indexTable.setSelectedRowsFromHash(selectedSaveObjs);
                        uicIndex.hideBusyAnimation();
                }




        	public void portalException(PortalExceptionEvent event) {

                        debugPrint("...server data fetch failure");

                        // Shows the service's message on the index component and stops its busy
                        // animation, leaving the table rows unchanged.
                        uicIndex.getMessageDisplayer().
                        displayMessageToUser(
                                             vrts.nbu.admin.LocalizedConstants.DG_Warning,
								  event.getPortalException().getMessage() );


                        uicIndex.hideBusyAnimation();
                } // portalError

	}; // IndexingGetDataAdapter

}
