package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRClientModelAdapter;
import vrts.nbu.admin.icache.BMRClientModelEvent;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public abstract class ClientsBasePanel extends BMRBasePanel implements TreeSelectionListener, TreeWillExpandListener{
    // To display the list of available clients.
    protected JVMultiViewPane m_mvpClients;
    // To display the list of available configs
    protected JVMultiViewPane m_mvpConfigs;

    //to display the config related sub-nodes
    protected JVMultiViewPane m_mvpConfigSubNodes;

    // To model the client table
    protected ClientTableModel m_clientsTableModel;
    // To model the configuration table
    protected ClientConfigurationTableModel m_clientConfigTableModel;

    //To model the config sub-nodes.
    protected ConfigSubNodesTableModel m_configSubNodesTableModel;
    // SplitPane
    protected CommonSplitterPane splitPane;
    // TreeModel
    protected DefaultTreeModel treeModel;

    // JVTree
    protected JVTree tree;

    // Root Node
    protected DefaultMutableTreeNode root;

    // hash table containing the client names for whom the
    // configuration details are supposed to be refreshed.
    protected Hashtable m_toRefreshHash=null;

    // Portal for client host related actions
    protected BMRPortal m_bmrHostsPortal;

    protected ClientModelAdapter m_BMRClientModelAdapter = null;
    protected BMRClientConfigurationPortal m_bmrClientConfigurationPortal = null;
    protected ClientConfigurationModelAdapter m_BMRClientConfigurationAdapter = null;
    //Action that handles new Configuration
    protected NewConfigurationAction m_newConfigAction;
    // Action to change a configuration
    protected ChangeConfigurationAction m_changeConfigAction;
    // Action to delete the selections
    protected DeleteEntityAction m_deleteAction;
    // Action that handles exporting of selections to a file
    protected ExportAction m_exportAction;
    // Action that handles the prepare to restore operation.
    protected PrepareToRestoreAction m_prepareToRestoreAction;
    //    Action that handles the prepare to Discover operation.
    protected PrepareToDiscoverAction m_prepareToDiscoverAction;
    //  Prepare to Restore action Button 		
    protected ActionImageButton m_btnPtR;
    //  Prepare to Discover action Button 		
    protected ActionImageButton m_btnPtD;
    // Button to handle the new action
    protected ActionImageButton m_btnNew;
    // Button to handle change action
    protected ActionImageButton m_btnChange;
    // Button to handle delete action
    protected ActionImageButton m_btnDelete;
    /**
     * lock and flag serialize the config fetches started by refreshClientConfigs and
     * refreshConfigDetails. flag is true while one portal request is outstanding. The
     * configuration adapter callbacks clear it and call notify, which releases the next waiting
     * fetch thread.
     */
    protected Object lock = new Object();
    protected boolean flag = false;

    //whenever refresh action is performed,set this variable based on
    //which node shud be expanded i.e. selected after refresh.
    //0 root
    //1 client node
    //2 configuration node
     protected int NODE_TYPE_REFR=0;
    /**
     * These are the values NODE_TYPE_REFR can hold. hideBusy uses them to decide whether the root,
     * a client or a config is reselected after a refresh.
     */
    protected static final int ROOT = 0;
    protected static final int CLIENT = 1;
    protected static final int CONFIG = 2;
    // whenever refresh action is performed, this array should contain
       // the name of the node that is to be selected after refresh.
    protected String[] m_nodeNameToBeRefreshed = null;

    //the pending refresh operations
    protected int m_pendingRefresh=0;
     // to check if any particular node is to be selected or not.
    protected boolean  checkSelectedNode = false;

    /**
     * Both adapters are registered with their portals here. All later refresh callbacks reach this
     * panel through them.
     */
    public ClientsBasePanel(UIArgumentSupplier argumentSupplier, UIObject uio) {
        super(argumentSupplier,uio);

        m_toRefreshHash = new Hashtable();
        m_bmrHostsPortal = m_serverPortal.getBMRPortal();
        m_bmrClientConfigurationPortal = m_serverPortal.getBMRClientConfigurationPortal();
        m_BMRClientModelAdapter = new ClientModelAdapter();
        m_BMRClientConfigurationAdapter = new ClientConfigurationModelAdapter();
        // Add a model listener to the BMR config portal
        m_bmrHostsPortal.addClientModelListener(m_BMRClientModelAdapter);
        m_bmrClientConfigurationPortal.addClientConfigurationModelListener(m_BMRClientConfigurationAdapter);
        m_refreshAction = new RefreshAction();
        m_newConfigAction = new NewConfigurationAction();
        m_changeConfigAction=new ChangeConfigurationAction();
        m_deleteAction=new DeleteEntityAction();
        m_exportAction = new ExportAction(this, getFrame());
        m_prepareToRestoreAction=new PrepareToRestoreAction();
        m_prepareToDiscoverAction=new PrepareToDiscoverAction();
    }


    /**
       *  Creates Main Component i.e. splitpane.
       *  Left Component of splitPane contains the Tree Panel
       *  Right Component of splitPane either shows list of clients or
       *  list of configurations installed on the particular client which is
       *  selected by the user.
       */
    protected UIComponent createUIComp(){
        // m_mvpClients must already have been built by initTables, because it becomes the initial
        // right-hand component.
        JPanel pnlContent = new JPanel(new BorderLayout());
        try{

            splitPane = CommonSplitterPane.getInstance(0, false);
            splitPane.setOneTouchExpandable(true);
            pnlContent.add(splitPane, BorderLayout.CENTER);

            JVTreePane treePane = constructTreePane();
            // add the Tree Pane to the Left Component
            splitPane.setLeftComponent(treePane);

            // add the JVMutliViewPane to the Right Component
            splitPane.setRightComponent(m_mvpClients);
            // set the divider location
            splitPane.setDividerLocation(270);
            // 40% of any extra width goes to the tree side; widening by 100 px gives the tree 40.
            splitPane.setResizeWeight(0.4);

        } catch(Exception e) {
            Debug.println(4, "Exception: " + e, true);
        }

        // set the default selected node as root node.
        tree.setSelectedNode(root);

        // create the main component - this will contain only content,
        // but will not include title, tollbar or menubar
        m_uicComp = new UIComponent();
        m_uicComp.setContent(pnlContent);
        return m_uicComp;
    }

    /**
     *  Build and return a Tree pane
     */
    protected JVTreePane constructTreePane() {
        // construct the tree
        root = new DefaultMutableTreeNode(new Boolean(true));
        treeModel = new DefaultTreeModel(root);
        treeModel.setAsksAllowsChildren(true);
        JVTreePane jpTree = new JVTreePane(treeModel);
        tree = jpTree.getTree();
        // Registers tree so tooltip values are returned
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.setRootCollapsible(false);

        tree.setEnabledRightClickSelection(true);
        tree.setLargeModel(true);
        // add the listener to treeselection event.
        tree.addActionListener(this);
        tree.addTreeSelectionListener(this);
        tree.addTreeWillExpandListener(this);

        tree.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e){
                // if there is any table selection get hows off the table
                //It provides seperate focus context for the Tree and table.
                // ie even though focus is on the tree,if you press Ctrl+X
                // on the table selection should go off the table and not
                // off the tree.
                getCurrentPane().getTable().setSelectedDataModelRows(null);
                // The tree's menu state replaces the table's, since table selection was just
                // cleared.
                setMenuState(shouldEnableForTree());
            }

            public void focusLost(FocusEvent e){
            }
        });
        return jpTree;
    }

    /**
     *  Initialisze MultiViewPanes i.e 3 Panes.
     *  one for listing clients,
     *  one for listing available configurations
     *  for the selected client from the tree, and one for the
     *  config sub-nodes. It gives the option
     *  of toggling between various views
     *  using MultiViewPane.
     */
    protected void initTables(){
        // Allocate TableModel
        m_clientsTableModel = new ClientTableModel();

        // Allocate MultiViewPane for listing clients
        m_mvpClients = new JVMultiViewPane(m_clientsTableModel);
        setTableProps(m_mvpClients);
        // Allocate TableModel
        m_clientConfigTableModel = new ClientConfigurationTableModel();

        // Allocate MultiViewPane
        m_mvpConfigs = new JVMultiViewPane(m_clientConfigTableModel);
        setTableProps(m_mvpConfigs);
        m_configSubNodesTableModel = new ConfigSubNodesTableModel();
        m_mvpConfigSubNodes = new JVMultiViewPane(m_configSubNodesTableModel);
        setTableProps(m_mvpConfigSubNodes);	
    }

    /**
     *  Sets properties that are common
     *  to all the tables.
     */
    protected void setTableProps(JVMultiViewPane mvp){
        // sets up the attributes of the tables
        JVTable table = mvp.getTable();
        table.setMultipleSelectionAllowed(false);
        // Add Action Listener for double click
        table.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                processDoubleClick(evt);
            }
        });
        // Add following list
        table.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Intermediate drag events are ignored, so selection handling runs once per
                // gesture.
                if (!evt.getValueIsAdjusting()) {
                        processSelectionChanged(evt);
                        setTableTitleString();
                }
            }
        });
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.setShowGrid(false);

        // Add a listener to see if table has focus and hence show the
        // accelrator in the menu item
        table.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e){
                setMenuState(shouldEnable());
            }
            public void focusLost(FocusEvent e){}
        });


    }

    /**
     *  Sets the title for the current table displayed
     */
    protected abstract void setTableTitleString();

    /**
     *  Handle double click.
     *  In the table -- double clicking on a client
     *  should take to the appropriate node in the tree
     *  and select that node
     *
     */
    public void processDoubleClick(ActionEvent evt){
        // These are read before any tree selection changes below. The fallback branch uses them to
        // record the refresh target.
        Client selectedClient=getSelectedClient();
        Config selectedConfig =getSelectedConfiguration();
        // The branch depends on the row type. A Client row selects the client node found by host
        // name; a Config row selects the child of the current tree node with that name; any other
        // row selects the child of the current tree node with that label.
        if(getSelectedObject() instanceof Client){
            Enumeration e = root.children();
            DefaultMutableTreeNode clientNode=null;
            while(e.hasMoreElements()){
                clientNode=(DefaultMutableTreeNode)e.nextElement();
                if(((Client)clientNode.getUserObject()).getHostName().equals(((Client)(getSelectedObject())).getHostName())){
                    tree.requestFocus();
                    tree.setSelectedNode(clientNode); 
                    tree.expandNode(clientNode);
                    tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
                    break;
                }
            }
        }
        else if(getSelectedObject() instanceof Config){
            DefaultMutableTreeNode clientNode =(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
            for(int i=0;i<clientNode.getChildCount();i++){
                // search the children of the selected client for the particular config and then select that
                if(clientNode.getChildAt(i).toString().equals(selectedConfig.getName())){
                    tree.expandNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
                    tree.setSelectedNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
                    tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)clientNode.getChildAt(i)).getPath()));
                    break;

                }
            }
        }
        else{
            // find the selected object in the tree nodes 			
            Object obj = getSelectedObject();
            if(obj == null)
                return;
            String objName = obj.toString();
            boolean found = false;
            DefaultMutableTreeNode clientNode =(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
            for(int i=0;i<clientNode.getChildCount();i++){
                if(clientNode.getChildAt(i).toString().equals(objName)){
                    tree.setSelectedNode((DefaultMutableTreeNode)clientNode.getChildAt(i));
                    tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)clientNode.getChildAt(i)).getPath()));
                    found=true;
                    break;
                }
            }
            // means configs have not yet been refreshed.
            // so set the condition and expand the configs for that client.			
            if(found==false){
                // set the node type var.
                NODE_TYPE_REFR= CONFIG;
                // Layout for a CONFIG target: [0] client host name, [1] config name, [2] config
                // type as a decimal string (type 7 is stored as "7"), [3] label of the node to
                // reselect. hideBusy reads this layout back.
                m_nodeNameToBeRefreshed=new String[3+1];
                m_nodeNameToBeRefreshed[0]=selectedClient.getHostName();
                m_nodeNameToBeRefreshed[1]=selectedConfig.getName();
                m_nodeNameToBeRefreshed[2]=new Integer(selectedConfig.getType()).toString();
                m_nodeNameToBeRefreshed[3]=obj.toString();
                checkSelectedNode = true;
                tree.expandNode((DefaultMutableTreeNode)tree.getLastSelectedPathComponent());
            }
            // Editing/viewing should happen on double click of a detail node.
            if(clientNode.getUserObject() instanceof String && getSelectedConfiguration() != null && 
                    (getSelectedConfiguration().getType() == 3 || getSelectedConfiguration().getType() == 7)){
                m_changeConfigAction.actionPerformed(null);
            }
            return;
        }
    }


    /**
     *  Return the currently selected pane.
     *
     */
    protected JVMultiViewPane getCurrentPane(){
        // The right-hand component is always one of the three multi-view panes, which this cast
        // relies on.
        return (JVMultiViewPane)splitPane.getRightComponent();
    }
    /**
     *  getResourcesFromServer()
     *
     */
    protected void getResourcesFromServer(boolean showBusy){
        // A targeted refresh is chosen from what is showing. When a table row is selected, the
        // visible pane decides; otherwise the tree selection does. The client and config branches
        // return after issuing one request. The root case, and an empty tree, fall through to a
        // full reload of all clients.
        m_uicComp.showBusyAnimation();
        //reset the hashTable
        m_toRefreshHash.clear();
        // if there is some data in the tree
        // check what is refreshed.
        if(((DefaultMutableTreeNode)tree.getRoot()).getChildCount()>0){
            // The pending count starts again from zero. Each targeted request adds one, and each
            // completion or portal exception removes one.
            m_pendingRefresh=0;
            if(getSelectedObject()!=null){
                if (getCurrentPane()!= m_mvpClients){
                    if(getCurrentPane()==m_mvpConfigs){
                        // refresh the config details for the current client node.
                        refreshSelectedAtClientNode();
                        return;
                    }else{
                        // refresh the currently selected config node.
                        refreshSelectedAtConfNode();
                        return;
                    }	
                }else{ // means root node is selected
                    refreshSelectedAtRootNode();
                }
            }else{// means tree has focus
                if(getSelectedClient()!=null){
                    if(getSelectedConfiguration()==null){ // means we need to refresh the currently selected client
                        refreshSelectedAtClientNode();
                        return;
                    }else{
                        refreshSelectedAtConfNode();
                        return;
                    }
                }else{
                    refreshSelectedAtRootNode();
                }
            }
        }
        // Reached only for an empty tree or a root selection. The whole config cache is dropped,
        // so configs are re-fetched when clients are expanded again.
        checkSelectedNode=true;
        // delete the complete cache for Bare Metal configs
        m_bmrClientConfigurationPortal.deleteCompleteConfigCache();
        // refresh all the clients
        m_bmrHostsPortal.refreshClientInfo(m_BMRClientModelAdapter);
    }


    private void refreshSelectedAtRootNode(){
        NODE_TYPE_REFR=ROOT;
        checkSelectedNode=true;
        for(int i=0;i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount();i++){
            DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode)((DefaultMutableTreeNode) tree.getRoot()).getChildAt(i);
            // DefaultMutableTreeNode.isLeaf() means "no children loaded yet" here. That is not the
            // model's allows-children test.
            if(tree.isExpanded(clientNode) && !clientNode.isLeaf() ){
                // this vector keeps track of all expanded config nodes
                Vector confsToBeRefreshed= new Vector();
                for(int j = 0; j < clientNode.getChildCount(); j++){
                    DefaultMutableTreeNode confNode= (DefaultMutableTreeNode)clientNode.getChildAt(j);
                    if(tree.isExpanded(confNode) && ! confNode.isLeaf() ) {
                        confsToBeRefreshed.add(confNode.getUserObject());
                    }
                }
                m_toRefreshHash.put(((Client)clientNode.getUserObject()).getHostName(), confsToBeRefreshed);
            }
        }//end of outer for
 
    }
    private void refreshSelectedAtClientNode(){
        Client currClient=getSelectedClient();
        DefaultMutableTreeNode clientNode=null;
        for(int i=0;i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount();i++){
            DefaultMutableTreeNode node=(DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getRoot()).getChildAt(i);
            // The node is matched by object identity, not host name. It is found only if the node
            // still holds the very Client instance that getSelectedClient returned. If no node
            // matches, the busy animation is hidden and no request is sent.
            if(node.getUserObject() == currClient){
                clientNode= node;
                break;
            }
        }
        if(clientNode == null){
            m_uicComp.hideBusyAnimation();
            return;
        }
        //get all the configs for that particular client
        Vector confsToBeRefreshed = new Vector();
        if(tree.isExpanded(clientNode) && ! clientNode.isLeaf() ){
            // Only an expanded client is recorded. checkIfMoreExpansionNeeded then re-expands it
            // instead of merely selecting it once its details arrive.
            m_toRefreshHash.put(((Client)clientNode.getUserObject()).getHostName(),confsToBeRefreshed);
        }
        m_pendingRefresh++;
        NODE_TYPE_REFR=CLIENT;
        m_nodeNameToBeRefreshed = new String[1];
        m_nodeNameToBeRefreshed[0]=((Client)clientNode.getUserObject()).getHostName();
        checkSelectedNode = true;				
        // The client's cached configs are dropped before its children are removed and its details
        // are requested.
        m_bmrClientConfigurationPortal.deleteConfigCacheForClient((Client)clientNode.getUserObject());
        refreshClientNode(clientNode);
    }

    private void refreshSelectedAtConfNode(){
        // get the currently selected node of the tree
        Client currClient=getSelectedClient();
        Config selectedNode=getSelectedConfiguration();
        DefaultMutableTreeNode clientNode = getClientNode(currClient.getHostName());
        if(clientNode == null){
            // we can just return.
            m_uicComp.hideBusyAnimation();
            return;
        }
        DefaultMutableTreeNode confNode = null;
        for(int i = 0; i < clientNode.getChildCount(); i++){
            Config conf = (Config)((DefaultMutableTreeNode)clientNode.getChildAt(i)).getUserObject();
            // Configs are matched on both name and type, so two configs sharing a name but
            // differing in type are kept apart.
            if(conf.getName().equals(selectedNode.getName()) && conf.getType() == selectedNode.getType()){
                confNode = (DefaultMutableTreeNode)clientNode.getChildAt(i);
                break;
            }
        }
        if(confNode == null){
            // node may have been modified
            m_uicComp.hideBusyAnimation();
            return;
        }
        m_pendingRefresh++;
        NODE_TYPE_REFR=CONFIG;
        // Same four-slot layout that hideBusy expects for a CONFIG target: host, config name, type
        // as a string, and the label of the tree node that was selected.
        m_nodeNameToBeRefreshed = new String[3+1];
        m_nodeNameToBeRefreshed[0]=currClient.getHostName();
        m_nodeNameToBeRefreshed[1]=selectedNode.getName();
        m_nodeNameToBeRefreshed[2] = new Integer(selectedNode.getType()).toString();
        // This is the label of either the config node itself or one of its detail sub-nodes.
        // hideBusy compares it with slot [1] to decide which of the two to reselect.
        m_nodeNameToBeRefreshed[3]=tree.getLastSelectedPathComponent().toString();
        checkSelectedNode = true;

        refreshConfigNode(confNode);
    }
    private void refreshConfigNode(DefaultMutableTreeNode node){
        Config conf = (Config)node.getUserObject();
        // remove all children
        for(int i = treeModel.getChildCount(node); i > 0; i--){
            treeModel.removeNodeFromParent((DefaultMutableTreeNode)treeModel.getChild(node, i-1));
        }
        refreshConfigDetails(conf);
    }

    private void refreshClientNode(DefaultMutableTreeNode node){
        // remove all children
        for(int i = treeModel.getChildCount(node); i > 0; i--){
            treeModel.removeNodeFromParent((DefaultMutableTreeNode)treeModel.getChild(node, i-1));
        }
        m_bmrHostsPortal.getClientDetails(((Client)node.getUserObject()).getHostName(), m_BMRClientModelAdapter);
    }
    /**
     *  Build toolbar
     */
    protected JToolBar createToolBar() {
        // Build toolbar
        toolbar_ = new JToolBar();
        Insets i = new Insets(0,0,0,0);
        toolbar_.setFloatable(false);
        BaseMgmt.addToolBarSpacer(toolbar_);
        // Each action is created here if still null, so the toolbar can be built whether or not
        // the constructor has assigned it yet. Every button except Refresh starts disabled.
        if(m_newConfigAction == null){
            m_newConfigAction=new NewConfigurationAction();
        }
        m_btnNew=BaseMgmt.createImageButton( URL_GF_NewConfig,m_newConfigAction,TT_NewClientConfig);
        toolbar_.add(m_btnNew);
        m_btnNew.setEnabled(false);
        m_btnNew.setMargin(i);
        if(m_changeConfigAction == null){
            m_changeConfigAction=new ChangeConfigurationAction();
        }
        m_btnChange=BaseMgmt.createImageButton( URL_Gs_Change,m_changeConfigAction,TT_Change);
        toolbar_.add(m_btnChange);
        m_btnChange.setEnabled(false);
        m_btnChange.setMargin(i);
        if(m_deleteAction == null){
            m_deleteAction=new DeleteEntityAction();
        }
        m_btnDelete=BaseMgmt.createImageButton( URL_Gs_Delete,m_deleteAction,TT_Delete);
        toolbar_.add(m_btnDelete);
        m_btnDelete.setEnabled(false);
        m_btnDelete.setMargin(i);

        if(m_refreshAction == null){
            m_refreshAction = new RefreshAction();
        }
        ActionImageButton btn=BaseMgmt.createImageButton(URL_Gs_Refresh,m_refreshAction,TT_Refresh);
        toolbar_.add(btn);
        btn.setMargin(i);

        if(m_prepareToRestoreAction == null){
            m_prepareToRestoreAction = new PrepareToRestoreAction();
        }

        m_btnPtR=BaseMgmt.createImageButton(URL_GF_PrepareToRestore, m_prepareToRestoreAction, TT_PrepareToRestore);
        m_btnPtR.setEnabled(false);
        toolbar_.add(m_btnPtR);
        m_btnPtR.setMargin(i);

        if(m_prepareToDiscoverAction == null){
            m_prepareToDiscoverAction = new PrepareToDiscoverAction();
        }
        m_btnPtD=BaseMgmt.createImageButton(URL_GF_PrepareToDiscover, m_prepareToDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(m_btnPtD);
        m_btnPtD.setEnabled(false);
        m_btnPtD.setMargin(i);

        return toolbar_;
    }


    /**
     *  Build menubar
     */
    protected JMenuBar createMenuBar() {
        // The panes from initTables must exist before this call. Each pane gets its own popup-menu
        // objects, while menu items share the action objects with the toolbar.
        constructTreePopupMenu();
        // set the custom popup menus on the table
        m_mvpConfigs.setCustomPopupMenuObjects(configurePopupMenus());
        m_mvpClients.setCustomPopupMenuObjects(configurePopupMenus());	    
        m_mvpConfigSubNodes.setCustomPopupMenuObjects(configurePopupMenus());
                // Create a new menu bar and add menus to our menubar_ for 'Edit', 'Action', and 'View'
		m_menuEdit = new CommonMenu(MN_Edit);
		m_menuAction = new CommonMenu(MN_Actions);
		m_menuView = new CommonMenu(MN_View);
		
		m_menuEdit.add(m_changeConfigAction);
		m_menuEdit.add(m_deleteAction);
		m_menuAction.add(m_newConfigAction);		
		m_menuAction.add(new JPopupMenu.Separator());
		m_menuAction.add(m_prepareToRestoreAction);
		m_menuAction.add(m_prepareToDiscoverAction);	
		m_menuView.add(m_refreshAction);
		menubar_ = new JMenuBar();
		menubar_.add(m_menuEdit);
		menubar_.add(m_menuAction);
		menubar_.add(m_menuView);

        return menubar_;
    }

    /**
       * Responsible for creating treePopupMenu Action items for the Tree.
       */
    protected abstract void constructTreePopupMenu();
    /**
     *  Set up custom pop menu objects if any
     */
    protected abstract Object[] configurePopupMenus();
    /**
     *  Returns the menu state to use while the tree has focus.
     */
    protected abstract BitSet shouldEnableForTree();
    /**
     *  reset the client nodes in the tree
     *  with newly retrieved info.
     */
    protected void resetClientNodesInTree(Client[] newlistOfClients){
        DefaultMutableTreeNode child;
        int childCount = treeModel.getChildCount(root);
        int i = childCount;
        // remove all existing client nodes
        while (i > 0) {
            child = (DefaultMutableTreeNode)treeModel.getChild(root, i-1);
            treeModel.removeNodeFromParent(child);
            i--;


        }


        // The caller's array is sorted in place before insertion, so client node i matches element
        // i of the sorted array.
        Arrays.sort(newlistOfClients, new NameComparator());
        // now add the clients to the tree
        for(i=0;i<newlistOfClients.length;i++){
            DefaultMutableTreeNode childNode= new DefaultMutableTreeNode(newlistOfClients[i]);
            treeModel.insertNodeInto(childNode, root, i);
        }


        // expand the clients whose configs are to be refreshed.
        for(i=0;i<((DefaultMutableTreeNode)tree.getRoot()).getChildCount();i++){
            DefaultMutableTreeNode clientNode=(DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getRoot()).getChildAt(i);
            if(m_toRefreshHash.containsKey(((Client)clientNode.getUserObject()).getHostName())){
                tree.expandNode(clientNode);
                tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
            }
        }
        // select the root node
        tree.setSelectedNode(root);
        tree.scrollPathToVisible(new TreePath(root.getPath()));
    }

    // some customized configs for the client have been retrieved.
    // check if all of them are to be refreshed or not.
    protected void getConfDetailsIfRefreshOn(String clientName){
        // m_toRefreshHash maps a host name to a Vector of Config objects whose nodes should be
        // re-expanded. Matching is on name plus type. The entry is removed after this call whether
        // or not anything matched, so each client is handled once.
        if(m_toRefreshHash.size() == 0){
            return;
        }
        Vector choosen = (Vector)m_toRefreshHash.get(clientName);
        if(choosen != null &&choosen.size() != 0){
            // search for the node in the tree
            DefaultMutableTreeNode cNode = null;
            for(int p = 0; p < ((DefaultMutableTreeNode)tree.getRoot()).getChildCount(); p++){
                DefaultMutableTreeNode cnode = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getRoot()).getChildAt(p);
                if(((Client)cnode.getUserObject()).getHostName().equals(clientName)){
                    cNode = cnode;
                    break;
                }
            }
            if(cNode == null){
                return;
            }
            // for every child, check if it has to be expanded or not
            for(int q = 0; q<cNode.getChildCount(); q++){
                DefaultMutableTreeNode cconfNode = (DefaultMutableTreeNode)cNode.getChildAt(q);
                boolean found = false;
                for(int f = 0; f < choosen.size(); f++){
                    Config c = (Config)choosen.get(f);
                    if(c.getName().equals(((Config)cconfNode.getUserObject()).getName()) && c.getType() == ((Config)cconfNode.getUserObject()).getType()){
                        found = true;
                        break;
                    }
                }
                if(found == true){
                    tree.expandNode(cconfNode);
                    tree.scrollPathToVisible(new TreePath(cconfNode.getPath()));
                }
            }
        }
        m_toRefreshHash.remove(clientName);
    }
    // addConfigurationsInTree()
    protected void addConfigurationsInTree(String clientName){
        // get the treenode for the client specified.
        // remove all existing nodes under that node.
        // get all the configs of the client from the portal
        // and add them to that child node.
        for(int j=0;j<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount();j++){
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeModel.getChild(root,j);
            if(clientName.equals(((Client)node.getUserObject()).getHostName())){
                // get the number of child nodes
                int childCount=treeModel.getChildCount(node);
                // remove all child nodes
                int i= childCount;

                while (i > 0) {
                    DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)treeModel.getChild(node, i-1);
                    treeModel.removeNodeFromParent(childNode);
                    i--;
                }
                Config[] configs=m_bmrClientConfigurationPortal.getClientConfigurations(clientName);
                // When the portal has no config list, the client node is left with no children.
                if(configs == null){
                    Debug.println("addConfigurationsInTree(): Called getClientConfigurations() - null returned from portal");
                    return;
                }

                Vector nodes = new Vector();
                for(i=0; i<configs.length; i++){
                    nodes.add(new DefaultMutableTreeNode(configs[i]));
                }
                if(nodes.size() == 0){
                    return;
                }
                DefaultMutableTreeNode[] nodesArr = new DefaultMutableTreeNode[nodes.size()];
                nodes.copyInto(nodesArr);
                // ConfNodeComparator puts type 2 first, so it is inserted directly. The remaining
                // configs go through the subclass hook, which returns the next insert position.
                // For example, sorted [type 2 "A", "b", "c"] puts "A" at 0 and hands "b" to the
                // hook with index 1.
                Arrays.sort(nodesArr, new ConfNodeComparator());
                int v = 0;
                for(int p = 0; p < nodesArr.length; p++){
                    if(((Config)nodesArr[p].getUserObject()).getType() == 2){
                        treeModel.insertNodeInto(nodesArr[p], node, v);
                        v++;
                    }else{
                        // the other configurations are inserted by the subclass
                        v = addConfigurationsInTree(nodesArr[p], node, v);
                    }
                }
            }
        }
    }
    /*
      This function is to insert the configuration nodes of a client
      into the tree view
    */
    protected abstract int addConfigurationsInTree(DefaultMutableTreeNode configNode, DefaultMutableTreeNode parentNode, int insertIndex) ;    
    /**
     *  Add the retrieved configurations in the table.
     */
    protected abstract void addConfigurationsInTable(Config[] configs);
    /**
     * Set the configurations in the table
     *
     *
     */
    public void setConfigurationsInTable(String clientName){
        if(tree.getLastSelectedPathComponent() == null){
            return;
        }
        Object obj=((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
        // The table is filled only while this same client is still selected in the tree. A late
        // answer for another client therefore does not replace the visible table.
        if(obj instanceof Client && ((Client)obj).getHostName().equals(clientName)){
            Config[] configs=m_bmrClientConfigurationPortal.getClientConfigurations(clientName);
            if(configs == null){
                Debug.println("setConfigurationsInTable(): Called getClientConfigurations() - null returned from portal");
                return;
            }
            addConfigurationsInTable(configs);
            splitPane.setRightComponent(m_mvpConfigs);
            setTableTitleString();
            tree.requestFocus();
        }
    }


    // method to refresh the configurations of a client
    public void refreshClientConfigs(final String clientName) {
        // spawn a new thread to do the refresh action
        new Thread() {
            public void run() {
                synchronized(lock) {
                    while(flag) {
                        try {
                            lock.wait();
                        }catch(InterruptedException ie) {
                            Debug.println(8, "Interrupted exception:" + ie,true);
                        }
                    }

                    m_bmrClientConfigurationPortal.refreshClientConfigurationInfo(clientName, m_BMRClientConfigurationAdapter);

                    flag = true;

                    lock.notify();
                }
            }
        }.start();
    }

    // method to refresh configuration details
    public void refreshConfigDetails(final Config confObj){
        // spawn a new thread to do the refresh action for configuration

        new Thread(){

            public void run(){
                synchronized(lock){
                    while(flag){
                        try{
                            lock.wait();
                        }catch(InterruptedException ie){
                            Debug.println(8, "Interrupted exception:" +ie, true);
                        }
                    }
                    m_bmrClientConfigurationPortal.refreshConfigDetails(confObj,m_BMRClientConfigurationAdapter, true);

                    flag = true;
                    lock.notify();
                }
            }
        }.start();
    }// end of method

    public void valueChanged(TreeSelectionEvent evt){
        updateCurrentView();
    }


    private void updateCurrentView(){

        if(tree.getLastSelectedPathComponent()==null)
            return;

        // if there is any table selection get hows off the table
        //It provides seperate focus context for the Tree and table.
        // ie even though focus is on the tree,if you press Ctrl+X
        // on the table selection should go off the table and not
        // off the tree.
        getCurrentPane().getTable().setSelectedDataModelRows(null);
        setMenuState(shouldEnableForTree());
        Object obj = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
        // If root node is selected
        if(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).isRoot()){
            // set the previously refreshed client as the Component
            splitPane.setRightComponent(m_mvpClients);
        }
        else if(obj instanceof Client){

            // If configuration of the selected client
            // are not previousely retrieved, go ahread and fetch
            // them from the server
            if(((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getChildCount()>0){
                // means the configurations have been retrieved for the client
                // display them in the right side panel
                DefaultMutableTreeNode lastSelNode =(DefaultMutableTreeNode)tree.getLastSelectedPathComponent();
                // Every child of a client node is assumed to hold a Config.
                Config[] configs = new Config[lastSelNode.getChildCount()];
                for(int i=0;i<lastSelNode.getChildCount();i++){
                    configs[i]=(Config)(((DefaultMutableTreeNode)(lastSelNode.getChildAt(i))).getUserObject());
                }
                addConfigurationsInTable(configs);
                splitPane.setRightComponent(m_mvpConfigs);
                setTableTitleString();
            }else{
                //    Means the configuration of the selected client
                // were not retrieved yet.
                // so fetch them from the server
                m_uicComp.showBusyAnimation();
                // The busy animation started here is hidden by hideBusy once
                // clientConfigurationRefreshed arrives.
                refreshClientConfigs(((Client)obj).getHostName());
            }
        }else{
            updateCurrentViewForSubConfigNodes(obj);
        }
        getCurrentPane().getTable().setSelectedDataModelRows(null);
        m_mvpClients.requestFocus();
        tree.requestFocus();
    }

    protected abstract void updateCurrentViewForSubConfigNodes(Object obj);

    /**
     * Path count 2 is root plus a client; path count 3 is root, client and config. Children are
     * fetched only when the expanded node has none yet, so expanding an already loaded node sends
     * no request. Deeper levels are ignored.
     */
    public synchronized void treeWillExpand(TreeExpansionEvent event) {
        int ex = event.getPath().getPathCount();

        if(ex == 2){ // means client has been expanded
            Client c = (Client)((DefaultMutableTreeNode)event.getPath().getLastPathComponent()).getUserObject();
            if(((DefaultMutableTreeNode)event.getPath().getLastPathComponent()).getChildCount() == 0){
                m_uicComp.showBusyAnimation();
                refreshClientConfigs(c.getHostName());
            }
        }else if (ex == 3) { // means a configuration of a client node has been expanded
            //we would need to get the info for the config details of the node.
            DefaultMutableTreeNode confNode = (DefaultMutableTreeNode)event.getPath().getLastPathComponent();
            if(((DefaultMutableTreeNode)event.getPath().getLastPathComponent()).getChildCount() == 0){
                m_uicComp.showBusyAnimation();
                refreshConfigDetails((Config)confNode.getUserObject());
            }
        }
    }

    public void treeWillCollapse(TreeExpansionEvent event){
    }

    /*
       method to return the currently selected client.
    */
    public Client getSelectedClient(){
        // Returns null when the root is selected and no table row is. A table row counts only
        // while the clients or configs pane shows. Otherwise the client comes from the tree: the
        // client node itself, a config's parent, or a sub-node's grandparent.
        Client client=null;
        if((tree.getLastSelectedPathComponent()==tree.getRoot()) &&(getSelectedObject()==null))
            return null;
        if(getSelectedObject() != null && (getCurrentPane() == m_mvpClients || getCurrentPane() == m_mvpConfigs ) ){
            if(getSelectedObject() instanceof Client){
                client =  (Client)getSelectedObject();
            }else if(getSelectedObject() instanceof Config){
                if (tree.getLastSelectedPathComponent() == null){
                    return null;
                }
                Object o = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
                if(o instanceof Client){
                    client = (Client)o;
                }else if(o instanceof Config){
                    client =(Client)((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getSelectedObject()).getParent()).getUserObject();
                }
            }
        }else{
            if(tree.getLastSelectedPathComponent()==null){
                return null;
            }
            Object o = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
            if(o instanceof Client){
                client=(Client)o;
            }
            else if(o instanceof Config){
                client =(Client)((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getUserObject();
            }else{
                client =(Client)((DefaultMutableTreeNode)((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getParent()).getUserObject();
            }
        }
        return client;
    }


    //method to return the currently selected config.
    public Config getSelectedConfiguration(){
        // Returns null for a client selection, in the table or the tree. Otherwise it yields the
        // Config of the selected row or node, or of the parent of a selected sub-node.
        Config config = null;
        if(getSelectedObject() == null){
            if(tree.getLastSelectedPathComponent() == null){
                return null;
            }
            Object o = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
            if(o instanceof Client){ // thiis cannot be a client node
                return null;
            }else if(o instanceof Config){
                config = (Config)o;
            }else{
                config = (Config)((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getUserObject();
            }
        }else if(getSelectedObject() instanceof Client){// if client is there neglect and return
            return null;
        }else{
            if(getSelectedObject() instanceof Config) {
                config = (Config)getSelectedObject();
            }else if (getSelectedObject() instanceof String) {
                Object o = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
                if(o instanceof Config){
                    config=(Config)o;
                }
                else{
                    Object o1 = ((DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent()).getUserObject();
                    if(o1 instanceof Config){
                        config =(Config)o1;
                    }
                }			
            }else{

                DefaultMutableTreeNode node = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getParent();
                if(node.getUserObject() instanceof Config){

                    config =(Config)node.getUserObject();
                }
            }
        }
        return config;            
    }


    /**
     * Returns 0 when the config itself is the target. For a sub-node, it returns what
     * getSelectedSubConfigNodes gives for that node's label. With no table row, a tree selection
     * must exist.
     */
    private int getSelectedNodeForEditConf(){
        String nodeName = null;
        if(getSelectedObject() == null){
            Object o = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).getUserObject();
            if(o instanceof Config){
                return 0;
            }else{
                nodeName = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).toString();

            }
        }else { // means the selected object is a config or configsubnode 
            if(getCurrentPane() == m_mvpConfigs){
                return 0;
            }else if(getCurrentPane() == m_mvpConfigSubNodes){
                nodeName = (String)getSelectedObject();
            }else{
                nodeName = ((DefaultMutableTreeNode)tree.getLastSelectedPathComponent()).toString();	
            }
        }// end of outer else
        if(nodeName != null){
            return getSelectedSubConfigNodes(nodeName) ;
        }else{
            return 0;
        }
    }


    protected abstract int getSelectedSubConfigNodes(String nodeName);
    protected abstract void showEditConfDialog(int result);
    /**
     *  Helper method to add the config details retreived for a particular
     *  configuration as a child of that configuration node.
     */
    protected abstract void addConfigDetailNodes(Config selObj);
    /**
     *  Handles the creation of a new configuration
     *
     */
    protected abstract void prepareNewConfiguration();

    // Everytime an operation is refreshed, this function should be called.
    // this function, will
    // hide the busy animation.
    // set the tree change events on the selected node.
    private void hideBusy(){
        // is someother refresh operation pending ?
        if(m_pendingRefresh <=0){ // no refresh operation pending
            // check if we need to check for any selected node
            if(!checkSelectedNode){
                // means no node needs to be selected.
                m_uicComp.hideBusyAnimation();
                return;
            }
            // The flag is cleared before the selection changes. Selecting a node can start another
            // fetch, and that fetch's completion calls hideBusy again; clearing first keeps that
            // later call from repeating the reselection.
            checkSelectedNode = false;
            if(NODE_TYPE_REFR==ROOT){
                tree.setSelectedNode((DefaultMutableTreeNode)tree.getRoot());
                tree.scrollPathToVisible(new TreePath(root.getPath()));
            }else if (NODE_TYPE_REFR==CLIENT){
                if(m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>0){
                    DefaultMutableTreeNode cnode = getClientNode( m_nodeNameToBeRefreshed[0]);
                    if(cnode != null){
                        tree.setSelectedNode(cnode);
                        tree.scrollPathToVisible(new TreePath(cnode.getPath()));
                    }
                }
            }else if (NODE_TYPE_REFR==CONFIG){
                if(m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>2){
                    String cName = m_nodeNameToBeRefreshed[0];
                    String confName = m_nodeNameToBeRefreshed[1];
                    // Slot [2] was written from an int, so parsing it back gives the same config
                    // type.
                    int confType = new Integer(m_nodeNameToBeRefreshed[2]).intValue();
                    DefaultMutableTreeNode cnode = getClientNode(cName);
                    if(cnode == null){
                        m_uicComp.hideBusyAnimation();
                        return;
                    }
                    for(int i = 0; i < cnode.getChildCount(); i++){
                        Config c = (Config)((DefaultMutableTreeNode)cnode.getChildAt(i)).getUserObject();
                        if(c.getName().equals(confName) && c.getType() == confType){

                            if(!m_nodeNameToBeRefreshed[3].equals(confName)){
                                // select the sub node that was selected before
                                DefaultMutableTreeNode conNode = (DefaultMutableTreeNode)cnode.getChildAt(i);
                                // There is no break in this loop, so if several sub-nodes share
                                // the label, the last match ends up selected.
                                for(int j = 0; j < conNode.getChildCount(); j++){
                                    DefaultMutableTreeNode n = (DefaultMutableTreeNode)conNode.getChildAt(j);
                                    if(n.toString().equals(m_nodeNameToBeRefreshed[3])){
                                        tree.setSelectedNode(n);
                                        tree.scrollPathToVisible(new TreePath(n.getPath()));
                                    }
                                }
                            }else{
                                tree.setSelectedNode((DefaultMutableTreeNode)cnode.getChildAt(i));
                                tree.scrollPathToVisible(new TreePath(((DefaultMutableTreeNode)cnode.getChildAt(i)).getPath()));
                            }
                        }
                    }
                }
            }

            m_uicComp.hideBusyAnimation();
        }
    }

    private DefaultMutableTreeNode getClientNode(String clientName){
        for(int j=0;j<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount();j++){
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeModel.getChild(root,j);
            if(clientName.equals(((Client)node.getUserObject()).getHostName())){
                return node;
            }
        }
        return null;
    }

    // method to construct the clientNode tooltip
    // clientnode1
    // Operating System:Windows 2000
    private String getClientNodeTooltip(DefaultMutableTreeNode n){
        StringBuffer sb = new StringBuffer("<HTML>");
        sb.append(Util.format(TT_BMRClient,n.toString()));
        sb.append("<BR>");
        Client client = (Client)n.getUserObject();
        sb.append(Util.format(TT_OperatingSystem, BMRConstants.getDisplayableOSValue(client.getOs(),client.getOsLevel(), client.getOsQualifier())));
        sb.append("</HTML>");
        return sb.toString();
    }

    class ClientModelAdapter extends BMRClientModelAdapter {


        public void clientsDeleted(BMRClientModelEvent evt) {
            // get all the clients and update the client table model
            m_clientsTableModel.updateModel(getClients(evt.getCompleteClientInfo()));
            // get the deleted client
            Client[] modClients = evt.getChangedClientInfo();
            // Only the first changed client is removed from the tree; the table is rebuilt from
            // the complete list.
            Client delClient=modClients[0];
            for(int j=0;j<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount();j++){
                DefaultMutableTreeNode clientnode = (DefaultMutableTreeNode)treeModel.getChild(root,j);
                if(delClient.getHostName().equals(((Client)clientnode.getUserObject()).getHostName())){
                    treeModel.removeNodeFromParent(clientnode);
                    break;
                }
            }
            tree.setSelectedNode((DefaultMutableTreeNode)treeModel.getRoot());
            tree.scrollPathToVisible(new TreePath(root.getPath()));
            // With a client refresh pending, a deleted target ends that refresh and shows the
            // "might be deleted" message. With nothing pending, the deletion explanation is shown
            // instead.
            if(m_pendingRefresh >0){
                if(NODE_TYPE_REFR==CLIENT && m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>0){
                    String cName = m_nodeNameToBeRefreshed[0];
                    // if the client to be refreshed was deleted,
                    // tell the user about it.
                    Client[] clients = evt.getChangedClientInfo();
                    for(int i = 0; i < clients.length; i++){
                        if(cName.equals(clients[i].getHostName())){
                            m_pendingRefresh--;
                            AttentionDialog.showMessageDialog(getFrame(),
                                    Util.format(LocalizedConstants.FMT_ClientMightBeDeleted, cName),
                                    LocalizedConstants.DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }
            }else{
                AttentionDialog.showMessageDialog(getFrame(),
                        Util.format(LocalizedConstants.FMTq_DeleteClientExplanantion, delClient.getHostName()),
                        LocalizedConstants.DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
            }
            hideBusy();
            getFrame().setCursor(defaultCursor_);
        }

        public void clientsRefreshed(BMRClientModelEvent evt) {

            Client[] clients=getClients(evt.getCompleteClientInfo());

            // touch the client clientsTableModel
            m_clientsTableModel.updateModel(clients);


            // reset the client nodes of the tree
            resetClientNodesInTree(clients);
            tree.requestFocus();
            splitPane.setRightComponent(m_mvpClients);
            setTableTitleString();
            hideBusy();
        }


        // got the details for a client - preselect the node for the client from the refresh hash table

        public void clientDetailsRetrieved(BMRClientModelEvent evt){
            // The pending count drops before the result is inspected, so an empty answer still
            // counts as done.
            m_pendingRefresh--;
            Client[] clientsArr = evt.getChangedClientInfo();
            if(clientsArr == null || clientsArr.length == 0){
                // no details - remove the client node from the root node.
                String cName = null;
                Enumeration e = m_toRefreshHash.keys();
                if(e.hasMoreElements()){
                    // With no details, the node to remove is taken from the first key that
                    // m_toRefreshHash enumerates. Hashtable gives no order, so this is only well
                    // defined when the table holds a single client.
                    cName = e.nextElement().toString();
                }
                for(int t = 0; t < root.getChildCount(); t++){
                    if(((Client)((DefaultMutableTreeNode)root.getChildAt(t)).getUserObject()).getHostName().equals(cName)){
                        treeModel.removeNodeFromParent((DefaultMutableTreeNode)root.getChildAt(t));
                        hideBusy();
                        return;
                    }
                }
                hideBusy();
                return;
            }else{
                Client client = clientsArr[0];
                //find out this client node in the tree
                for(int i = 0; i < root.getChildCount(); i++){
                    if(((Client)((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject()).getHostName().equals(client.getHostName()) ){
                        treeModel.removeNodeFromParent((DefaultMutableTreeNode)root.getChildAt(i));
                        // The node is rebuilt at the same index with the new Client object, which
                        // keeps the sorted order. Later identity lookups see the new instance.
                        DefaultMutableTreeNode d = new DefaultMutableTreeNode(client, true);
                        treeModel.insertNodeInto(d, root, i);
                        break;
                    }
                }
                // now check if this client is to be expanded/selected further
                checkIfMoreExpansionNeeded(client);
            }
        }

        /**
         * The pending count drops so hideBusy can end the busy state.
         */
        public void portalException(PortalExceptionEvent evt) {
            Utilities.handlePortalException(evt,m_uicComp);
            getFrame().setCursor(defaultCursor_);
                m_pendingRefresh--;
            hideBusy();
        }


        private void checkIfMoreExpansionNeeded(Client client){
            //find out this client node in the tree
            //and expand or select the node
            DefaultMutableTreeNode clientNode = null;
            for(int i = 0; i < root.getChildCount(); i++){
                if(((Client)((DefaultMutableTreeNode)root.getChildAt(i)).getUserObject()).getHostName().equals(client.getHostName()) ){
                    clientNode = (DefaultMutableTreeNode)root.getChildAt(i);
                    break;
                }
            }
            if(clientNode == null){
                return;
            }
            // If a config refresh is still pending for this client, the node is expanded, which
            // fetches its configs; otherwise it is only selected.
            boolean yes = m_toRefreshHash.containsKey(client.getHostName());
            if(!yes){ // if no related refresh of the configs is pending
                // then get the system selected
                tree.setSelectedNode(clientNode);
            }else{
                tree.expandNode(clientNode);
            }
            tree.scrollPathToVisible(new TreePath(clientNode.getPath()));
        }
    }


    class ClientConfigurationModelAdapter extends BMRClientConfigurationModelAdapter {

        // service the BMRConfigModelEvent event
        public void clientConfigurationAdded(BMRClientConfigurationModelEvent evt) {
            // get modified configs
            Config[] modConfigs = evt.getChangedClientConfigurationInfo();
            Config[] completeConfigs = evt.getCompleteClientConfigurationInfo();
            addConfigurationsInTable(completeConfigs);
            // add the new customized config to the tree for the client node
            for(int j=0;j<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount();j++){
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeModel.getChild(root,j);
                if(evt.getClientName().equals(((Client)node.getUserObject()).getHostName())){
                    DefaultMutableTreeNode d = new DefaultMutableTreeNode(modConfigs[0],true);
                    boolean foundPos = false;
                    int k = 0;
                    for(k = 0; k < node.getChildCount(); k++){
                        Config confObj=(Config)((DefaultMutableTreeNode)node.getChildAt(k)).getUserObject();
                        // The new node goes before the first sibling whose name sorts at or after
                        // its own, skipping type 2 and type 5 nodes; otherwise it goes at the end.
                        // Example: children ["cur" (type 2), "alpha", "gamma"] with new "beta"
                        // gives index 2, before "gamma".
                        if(confObj.getName().compareTo(modConfigs[0].getName()) >= 0 && confObj.getType() != 2 && confObj.getType() != 5){
                            treeModel.insertNodeInto(d, node, k);
                            foundPos = true;
                            break;
                        }
                    }
                    if(foundPos == false){
                        treeModel.insertNodeInto(d, node, k);
                    }
                }
            }
        }


        /*
          conf deleted event.
        */
        public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent evt) {
            // get all configs retrieved and show in table/tree
            Config[] modConfigs =evt.getCompleteClientConfigurationInfo();
            addConfigurationsInTable(modConfigs);

            // get changed configurations
            Config[] modifiedConfig = evt.getChangedClientConfigurationInfo();
            Config delConfig=modifiedConfig[0];

            // search for the node with the config in the tree
            // and remove that node
            for(int j=0;j<((DefaultMutableTreeNode)treeModel.getRoot()).getChildCount();j++){
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)treeModel.getChild(root,j);
                if(evt.getClientName().equals(((Client)node.getUserObject()).getHostName())){
                    // remove that child configuration from that node.
                    for(int i=0;i<node.getChildCount();i++){
                        // remove the child configuration having the selected name.
                        if(((Config)((DefaultMutableTreeNode)node.getChildAt(i)).getUserObject()).getName().equals(delConfig.getName())){
                            treeModel.removeNodeFromParent((DefaultMutableTreeNode)node.getChildAt(i));
                            tree.setSelectedNode(node);
                            tree.scrollPathToVisible(new TreePath(node.getPath()));
                            break;
                        }
                    }
                }// end of clients comparison if.
            }// end of outer for


            // If the pending refresh targeted the config just deleted, it is counted as finished
            // and the user is told.
            if(m_pendingRefresh > 0){ // a pending refresh exists.
                // check if the config to be refreshed is the same node that has been deleted.
                if(NODE_TYPE_REFR==CONFIG && m_nodeNameToBeRefreshed!=null && m_nodeNameToBeRefreshed.length>2){
                    String cName = m_nodeNameToBeRefreshed[0];
                    String confName = m_nodeNameToBeRefreshed[1];
                    Config[] cons = evt.getChangedClientConfigurationInfo();
                    for(int i = 0; i < cons.length; i++){
                        if( cName.equals(evt.getClientName()) && confName.equals(cons[i].getName())){
                            m_pendingRefresh--;
                            AttentionDialog.showMessageDialog(getFrame(),
                                    Util.format(LocalizedConstants.FMT_ConfigMightBeDeleted, new String[]{confName, cName}), LocalizedConstants.DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                }

            }

            // flag must be cleared and a waiter woken here as well. Otherwise a fetch thread
            // waiting on lock would stay blocked.
            synchronized(lock){
                flag = false;
                lock.notify();
            }
            hideBusy();
            getFrame().setCursor(defaultCursor_);
        }



        /*
          received all the config info of a client:
          set the client configurations in the tree and the table
        */
        public void clientConfigurationRefreshed(BMRClientConfigurationModelEvent evt){
            m_pendingRefresh--;
            synchronized(lock ){
                // An empty config list is treated as the client having gone. The user is told, and
                // every client node with that label is removed.
                if(evt.getCompleteClientConfigurationInfo().length == 0 ){
                    AttentionDialog.showMessageDialog(getFrame(),
                            Util.format(LocalizedConstants.FMT_ClientMightBeDeleted, evt.getClientName()), LocalizedConstants.DG_BMRMgt, JOptionPane.INFORMATION_MESSAGE);
                    // remove the tree node for this client name
                    if(tree != null){
                        // Client nodes are walked from the last index down, so removing one does
                        // not skip the next.
                        for(int p = ((DefaultMutableTreeNode)tree.getRoot()).getChildCount() - 1; p >= 0; p--){
                            DefaultMutableTreeNode c = (DefaultMutableTreeNode)((DefaultMutableTreeNode)tree.getRoot()).getChildAt(p);
                            if(c.toString().equals(evt.getClientName())){
                                treeModel.removeNodeFromParent(c);
                            }
                        }
                    }
                }
                addConfigurationsInTree(evt.getClientName());
                setConfigurationsInTable(evt.getClientName());
                // its time to take care of the refreshFlag for
                // client config details.
                getConfDetailsIfRefreshOn(evt.getClientName());
                flag = false;
                lock.notify();
            }

            hideBusy();
        }

        //used to add the Config Details nodes
        public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent pevt){
            m_pendingRefresh--;
            synchronized(lock){
                addConfigDetailNodes(pevt.getConfig());
                updateCurrentView();
                flag = false;
                lock.notify();
            }
            hideBusy();
        }

        public void clientConfigChanged(BMRConfigChangeModelEvent evt){
            updateCurrentView();
        }


        public void portalException(PortalExceptionEvent  evt ){
                m_pendingRefresh--;
            // Releases any fetch thread waiting on lock and drops the pending count, so the busy
            // state can end after a failure.
            synchronized(lock){
                flag = false;
                lock.notify();
            }
            Utilities.handlePortalException(evt,m_uicComp);
            getFrame().setCursor(defaultCursor_);
            hideBusy();
        }
    }

    /**
     *
     *  New action when the New Button/menu is pressed
     *  creates a new configuration
     */
    class NewConfigurationAction extends BMRBasePanelAction {
        /**
         * Starts disabled, like the other panel actions.
         */
        public NewConfigurationAction(){
            super(LocalizedConstants.MNe_New_Client_Configuration,new ImageIcon(LocalizedConstants.URL_GF_NewConfig));
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt){
            prepareNewConfiguration();
        }
    }


    /**
     *  Change action which pops up the dialog
     */
    class ChangeConfigurationAction extends BMRBasePanelAction {
        public ChangeConfigurationAction(){
            super(vrts.LocalizedConstants.MNe_Change,new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Change));
            setEnabled(false);
        }
        /**
         * getSelectedNodeForEditConf returns 0 for the config itself or a sub-node index for a
         * detail node.
         */
        public void actionPerformed(ActionEvent evt){
            // get the currently selcted config
            showEditConfDialog(getSelectedNodeForEditConf());
        }
    }
    /**
     *  Delete action which deletes the selected
     *  client or configuration after confirmation.
     */
    class DeleteEntityAction extends BMRBasePanelAction {
        public DeleteEntityAction()    {
            super(vrts.LocalizedConstants.MN_Delete,new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt){
            //check to see if the selected object is config or client.

            Config config=getSelectedConfiguration();
            // A null config means the selection is a client, so the client is deleted.
            if(config == null){
                Client c = getSelectedClient();
                if(!AttentionDialog.showYesNoDialog(getFrame(), Util.format(LocalizedConstants.FMTq_DeleteClient, c.getHostName()), LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)){
                    return;
                }
                Client [] clientToBeDeleted= new Client[1];
                clientToBeDeleted[0]=c;
                // go ahead and delete the client.
                getFrame().setCursor(waitCursor_);
                m_bmrHostsPortal.deleteClients(clientToBeDeleted,m_BMRClientModelAdapter);
            }else{
                Client c = getSelectedClient();
                if(!AttentionDialog.showYesNoDialog(getFrame(),
                        Util.format(LocalizedConstants.FMTq_DeleteConfiguration, new String[]{config.getName(), config.getClientName()}),
                        LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)){
                    return;
                }
                Config[] confToBeDeleted = new Config[1];
                confToBeDeleted[0]=config;
                // go ahead and delete the selected config.
                getFrame().setCursor(waitCursor_);
                m_bmrClientConfigurationPortal.deleteConfigurations(c.getHostName(), confToBeDeleted,m_BMRClientConfigurationAdapter);
            }
        }
    }


    // Tree Cell Renderer
    class ClientTreeCellRenderer extends DefaultTreeCellRenderer{
        ImageIcon rootIcon = new ImageIcon(LocalizedConstants.URL_GF_AllClients);
        ImageIcon clientIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRClient);
        ImageIcon configIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRConfiguration);
        ImageIcon pitConfigIcon = new ImageIcon(LocalizedConstants.URL_GF_PITConfig);
        ImageIcon currentConfigIcon = new ImageIcon(LocalizedConstants.URL_GF_BMRCurrentConfiguration);



        public ClientTreeCellRenderer(){
        }

        public Component getTreeCellRendererComponent(
                JTree tree,
                Object value,
                boolean sel,
                boolean expanded,
                boolean leaf,
                int row,
                boolean hasFocus) {

            super.getTreeCellRendererComponent(
                    tree, value, sel,
                    expanded, leaf, row,
                    hasFocus);

            // The colors are reset on every call because one renderer paints every cell. When the
            // tree lacks focus, the selection uses the inactive-title colors.
            setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));	
            setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));	
            if (!tree.hasFocus())
            {   
                setBackgroundSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleBackground"));
                setTextSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleForeground"));
            }

            if(value==null){
                return this;
            }
            if (((DefaultMutableTreeNode)value).isRoot()){
                setIcon(rootIcon);
                setToolTipText(Util.format(LocalizedConstants.TT_AllBMRClientsFor,argumentSupplier_.getServerName()));
            }else if( (((DefaultMutableTreeNode)value).getUserObject()) instanceof Client){
                setIcon(clientIcon);
                setToolTipText(  getClientNodeTooltip( (DefaultMutableTreeNode)value) );
            }else if(((DefaultMutableTreeNode)value).getUserObject() instanceof Config){
                // Type 2 and type 5 configs get their own icons; every other type gets the generic
                // config icon.
                if(((Config)((DefaultMutableTreeNode)value).getUserObject()).getType() == 2){
                    setIcon(currentConfigIcon);
                }else if (((Config)((DefaultMutableTreeNode)value).getUserObject()).getType() == 5){
                    setIcon(pitConfigIcon);
                }else{
                    setIcon(configIcon);
                }
            }else{
                setConfigSubNodesIcon( value);
            }
            return this;

        }
        /**
         * Hook for icons on nodes that are neither root, client nor config. By default it leaves
         * the icon set by the superclass.
         */
        protected void setConfigSubNodesIcon( Object value){
        }
    }


    /**
     *  Prepare to Restore.
     */
    class PrepareToRestoreAction extends BMRBasePanelAction{
        public PrepareToRestoreAction(){
            super(LocalizedConstants.MNe_PrepareToRestore, new ImageIcon(LocalizedConstants.URL_GF_PrepareToRestore));
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt){
            showPtR(getSelectedClient(), getSelectedConfiguration());
        }
        /**
         * method used to call the Ptor dialog with the incoming client name
         *
         */
        public void showPtR(Client client, Config selectedConfiguration){     
            // check whether some thing is selected in the tree or not
            if(client ==null)
                return;
            // now get the name of the client and open a dialog.
            String clientName = client.getHostName();            
            // open the dialog
            String dialogKey = Util.format(LocalizedConstants.DG_PrepareToRestoreClient, clientName);
            // The key joins the dialog title and server name, so the same client on different
            // servers gets separate dialogs. An open dialog is updated and brought forward instead
            // of being recreated.
            PrepareToRestoreDialog obj = PrepareToRestoreDialogManager.getPrepareToRestoreDialog(dialogKey + argumentSupplier_.getServerName());

            // if the dialog is already open, bring it to the front
            if(obj != null){
                obj.setSelectedConfiguration(selectedConfiguration);
                obj.hide();
                obj.show();
                return;
            }
            getFrame().setCursor(waitCursor_);
            PrepareToRestoreDialog dialog= new PrepareToRestoreDialog(argumentSupplier_,false, client, selectedConfiguration);
            // The dialog is registered only if it became displayable, so the next call can create
            // it afresh.
            if(dialog.isDisplayable()) {
                dialog.setTitle(dialogKey);
                dialog.setLocationRelativeTo(getFrame());
                dialog.setVisible(true);
                dialog.toFront();
                PrepareToRestoreDialogManager.addPrepareToRestoreDialog(dialogKey + argumentSupplier_.getServerName(), dialog);
            }
            getFrame().setCursor(defaultCursor_);
        }
    }

    /**
     *  Prepare to Discover.
     */
    class PrepareToDiscoverAction extends BMRBasePanelAction{
        public PrepareToDiscoverAction(){
            super(LocalizedConstants.MNe_PrepareToDiscover, new ImageIcon(LocalizedConstants.URL_GF_PrepareToDiscover));
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent evt){
            // check whether some thing is selected in the tree or not
			Client client = getSelectedClient();
			Config selectedConfig = getSelectedConfiguration();
            if(client ==null)
                return;

			// The key is server name followed by host name, for example "srv1" and "hostA" give
			// "srv1hostA".
			String dialogKey = argumentSupplier_.getServerName()+client.getHostName();
            PrepareToDiscoverDialog obj = PrepareToDiscoverDialogManager.getPrepareToDiscoverDialog(dialogKey );

            // if the dialog is already open, bring it to the front
            if(obj != null){
				obj.hide();
                obj.show();
                return;
            }
            getFrame().setCursor(waitCursor_);

            PrepareToDiscoverDialog dialog= new PrepareToDiscoverDialog(argumentSupplier_,false,client,selectedConfig);
            dialog.setLocationRelativeTo(getFrame());
            dialog.setVisible(true);
            dialog.toFront();
            PrepareToDiscoverDialogManager.addPrepareToDiscoverDialog(dialogKey, dialog);
            getFrame().setCursor(defaultCursor_);
        }
    }

    /*
      Node sorter
      will ensure that the current config is sorted before
      the other configs.
    */
    class ConfNodeComparator implements Comparator{
        /**
         * Type 2 configs sort first; the rest follow in String.compareTo order of name, which is
         * case-sensitive, so "B" comes before "a".
         */
        public int compare(Object conf1, Object conf2){
            Config c1 = (Config)((DefaultMutableTreeNode)conf1).getUserObject();
            Config c2 = (Config)((DefaultMutableTreeNode)conf2).getUserObject();
            if(c1.getType() == 2){
                return -1;
            }else if (c2.getType() == 2){
                return 1;
            }else{
                return c1.getName().compareTo(c2.getName());
            }
        }

    }
        /**
         * Hook applied to every complete client list before it reaches the table and the tree. By
         * default it passes the array through unchanged.
         */
        protected Client[] getClients(Client []clients){
                return clients;
        }

}// end of class
