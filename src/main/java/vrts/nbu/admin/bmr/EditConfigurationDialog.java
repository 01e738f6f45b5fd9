/*
 * Shows a modal or modeless dialog for editing one client configuration, which the user browses as
 * a tree of categories with one editing panel at a time on the right. The constructor only sends
 * an asynchronous request for the editable configuration's details. The listener callbacks then
 * fetch the read-only original named by the edit session and, when a restore task is waiting, a
 * discovered configuration for auto-initialize. The dialog builds its tree and panels only once
 * both the editable and read-only Bmr objects have arrived. OK either verifies the configuration
 * first or applies changes directly. Applying either starts a restore preparation, closes the
 * dialog, or marks it to close when the next update event arrives.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.ConfigEditSession;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.bmr.db.ZfsVolume;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelEvent;
import vrts.nbu.admin.icache.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRClientModelAdapter;
import vrts.nbu.admin.icache.BMRClientModelEvent;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.BMRConfigForAutoInitializeModelEvent;
import vrts.nbu.admin.icache.BMRConfigVerificationAdapter;
import vrts.nbu.admin.icache.BMRConfigVerifiedEvent;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Also acts as the OK and Help button listener and as the tree selection listener, so each user
 * action comes through actionPerformed or valueChanged.
 */
public class EditConfigurationDialog extends CommonDialog implements LocalizedConstants, ActionListener, TreeSelectionListener {
    
    /**
     * Node selectors, used by the constructor's initial selection, getSelectedNode and the
     * setSelectedNode(int) switch. NODE_HOT_FIXES has no branch in any switch here, so as an
     * initial selection it falls through to selecting the root.
     */
    public static final int NODE_CONFIG_SUMMARY = 0;
    public static final int NODE_NET_ITF = 1;
    public static final int NODE_DRIVERS = 2;
    public static final int NODE_HOSTS = 3;
    public static final int NODE_NET_ROUTES = 4;
    public static final int NODE_HOT_FIXES = 5;
    public static final int NODE_VOLUMES = 6;
    public static final int NODE_CPUS = 7;
    public static final int NODE_RAMS = 8;
    /**
     * The client and the configuration that identify what is edited; events for other clients or
     * configuration ids are ignored by comparing against these two.
     */
    private Client m_client = null;
    private Config m_config = null;
    /**
     * Details of the original configuration, loaded after the editable copy; the renderer formats
     * Windows volume labels with it, and getReadOnlyBmrConfigObject reads its first configuration.
     */
    private Bmr m_bmrReadOnly = null;
    /**
     * Id taken from the edit session in getReadOnlySource; a details-refresh event carrying this
     * id is treated as the read-only copy, not the editable one.
     */
    private long m_readOnlyConfigId = 0;
    /**
     * Editable configuration tree, replaced whenever a details refresh for m_config or a matching
     * change event arrives; setSelectedView does nothing while this or the read-only copy is still
     * null.
     */
    private Bmr m_bmrEditable = null;
    /**
     * Holds one of the NODE_ constants; valueChanged updates it from the tree, and
     * setDefaultSelectedNode reads it as the starting node.
     */
    private int m_currentSelection = NODE_CONFIG_SUMMARY;
    protected JPanel m_outerMostPanel;
    protected JPanel m_bottomButtonPanel;
    protected JPanel m_upperPanel;
    protected JPanel m_leftTreePanel;
    protected JPanel m_rightTopPanel;
    protected JPanel m_rightBottomPanel;
    private CommonLabel m_clStatus;
    private CommonImageButton m_cmdOk;
    private CommonImageButton m_cmdHelp;
    private JVTree m_tree = null;
    private JVTreePane m_treePane = null;
    private DefaultTreeModel m_treeModel = null;
    /**
     * Editor behind the right-hand panel; OK and Help are forwarded to it, and it is told before
     * the selection moves elsewhere.
     */
    private BaseConfigObject m_currObject = null;
    private ConfigSummary m_configSummary = null;
    private ECDrivers m_ecDrivers = null;
    private ECHostsToUse m_ecHostsToUse = null;
    private ECNetworkInterfaces m_ecNetworkInterfaces = null;
    private ECNetworkRoutes m_ecNetworkRoutes = null;
    private ECVolumes m_ecVolumes = null;
    private ECRams m_ecRams = null;
    private ECCPUS m_ecCPUS = null;
    /**
     * Provides the owner frame, status line, subject and server name used for portal lookups and
     * the dialog registry key.
     */
    private UIArgumentSupplier m_uiArgSup = null;
    /**
     * Configuration portal used for every asynchronous request here; its replies arrive through
     * the three adapter classes below.
     */
    private BMRClientConfigurationPortal m_bmrConfigPortal = null;
    private MyBMRClientConfigModelAdapter m_bmrConfigModelAdapter = null;
    /**
     * Client portal used only for restore preparation; its adapter is registered only on the
     * auto-initialize path and removed again by each of its event handlers.
     */
    private BMRPortal m_bmrClientPortal = null;
    private MyBMRClientModelAdapter m_bmrClientModelAdapter = null;   
    /**
     * Created afresh by each verifyConfig call and removed from the portal by both of its result
     * handlers.
     */
    private MyBMRConfigVerificationAdapter m_bmrConfigVerificationAdapter = null;
    // flag to know if "auto initialize" process has been started
    private boolean m_autoInitialize = false;
    /**
     * Set when the editable configuration contains a restore task in the waiting state; its fields
     * become the arguments of prepareToRestoreClient.
     */
    private RestoreTask m_restoreTaskWaiting = null;
    /**
     * Counterpart of m_restoreTaskWaiting for clients opened with the P2V flag.
     */
    private P2VRestoreTask m_p2vRestoreTaskWaiting = null;
        
    // set when the dialog should close once the pending update has come back
    private boolean m_bDisposeDlg = false;
    // if the outermost panel is added or not
    private boolean m_addedOuterMostPanel = false;
    
    /**
     * Busy animation in the bottom panel; it is hidden until startProgressStatus shows it and
     * starts it.
     */
    private AnimationImagePanel animationButton;
    
    /**
     * Chooses CPU and RAM nodes instead of the drivers node, and P2V restore tasks instead of
     * ordinary ones, throughout the dialog.
     */
    boolean isB2VClientNode = false;
    
    /**
     * Returns before any UI exists; the tree and panels are built later by allSet once both
     * configuration copies have been delivered to the adapter.
     */
    public EditConfigurationDialog(
        UIArgumentSupplier anUIArgSup, 
        boolean modal, 
        Client client, 
        Config config,
        int currentSelectedObject,
        boolean isP2VClient) {
            
        super(anUIArgSup.getFrame(), modal);
        
        m_uiArgSup = anUIArgSup;
        m_config = config;
        m_client = client;
        m_currentSelection = currentSelectedObject;
        isB2VClientNode = isP2VClient;
    
        // Closing the window goes through dispose so the registry entry and portal listener are
        // removed.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });  
        
        ServerPortal sPortal = null;
        // Reuses an existing server portal and creates one only when the lookup throws a
        // RuntimeException.
        try {
            sPortal = PortalControl.getServerPortal(m_uiArgSup);
        } catch (RuntimeException ex) {
            sPortal = PortalControl.createServerPortal(m_uiArgSup, m_uiArgSup.getSubject(), m_uiArgSup.getServerName());
        }
        m_bmrConfigPortal = sPortal.getBMRClientConfigurationPortal();
        m_bmrClientPortal = sPortal.getBMRPortal();
        
        // The config adapter must be registered before the refresh request below, so that the
        // reply, a later deletion and change events all reach it.
        m_bmrConfigModelAdapter = new MyBMRClientConfigModelAdapter();
        m_bmrConfigPortal.addClientConfigurationModelListener(m_bmrConfigModelAdapter);
        
        // Only created here; it is attached to the client portal only when a restore is prepared
        // in auto-initialize mode.
        m_bmrClientModelAdapter = new MyBMRClientModelAdapter(); 

        Debug.println(16, "Creating the change configuration dialog...", true);
        m_uiArgSup.showStatus(SL_ConstructingChangeConfigDialog);
        // The wait cursor stays until a callback resets it, after the details arrive or a portal
        // exception is handled.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Asynchronous request; the reply arrives in clientConfigDetailsRefreshed with m_config's
        // id, starting the load sequence.
        m_bmrConfigPortal.refreshConfigDetails(m_config, m_bmrConfigModelAdapter, true);        
    }

    /**
     * Runs once, from clientConfigDetailsRefreshed, after both Bmr objects are present; later
     * refreshes go to updateAllComponents instead.
     */
    private void allSet() {
        
        // Must come first: the left panel built by getOuterMostPanel places m_treePane, which only
        // createTree sets.
        createTree();

        add(getOuterMostPanel());

        // Marks the UI as built, so the next refresh updates the panels instead of adding a second
        // outermost panel.
        m_addedOuterMostPanel = true;

        // Volume subnodes can be added only now that m_treeModel exists and the Volumes node has
        // been inserted.
        getECVolumesObject().addVolumeSubnodes(m_treeModel);
        // Selecting a node fires valueChanged, which builds the first right-hand panel; both Bmr
        // objects are already set, so setSelectedView does not return early.
        setDefaultSelectedNode();

        // setSize after pack fixes the window at 800 by 600 whatever the packed size was.
        pack();
        setSize(800,600);
        
        // widen the left tree panel a little beyond its packed size
        m_leftTreePanel.setPreferredSize(new Dimension(m_leftTreePanel.getWidth()+40, m_leftTreePanel.getHeight()));
        
        // Clears the status text and frame cursor set while the dialog was being built.
        m_uiArgSup.showStatus("");
        m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setLocationRelativeTo(m_uiArgSup.getFrame());
        setVisible(true);
        toFront();
    }   
    
    public UIArgumentSupplier getArgSup() {
        return m_uiArgSup;
    }
    
    public boolean isAutoInitialize() {
        return m_autoInitialize;
    }
    
    public int getSelectedNode() {
        return m_currentSelection;
    }
    
    /**
     * Picks the first node to show: the Volumes node in auto-initialize mode, otherwise the node
     * requested in the constructor, matched by its label among the root's children.
     */
    private void setDefaultSelectedNode() {
        // Auto-initialize overrides the caller's choice because the tree then holds only the
        // Volumes node.
        if (m_autoInitialize) { // for auto initialize go to volumes node
            m_currentSelection = NODE_VOLUMES;
        }
        // The summary is the root itself, so this case and any value without a matching child end
        // at the root selection below.
        if (m_currentSelection == NODE_CONFIG_SUMMARY) { // Config summary node

        } else {
            // Scans only the root's direct children; a requested node that was not inserted, such
            // as drivers for a P2V client, leaves the loop and selects the root.
            for (int i=0; i< ((DefaultMutableTreeNode)m_tree.getRoot()).getChildCount(); i++) {
                DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)
                                ((DefaultMutableTreeNode)m_tree.getRoot()).getChildAt(i);
                switch (m_currentSelection) {
                    case NODE_NET_ITF:
                        if (childNode.toString().equals(TR_NetworkInterfaces)) {
                            m_tree.setSelectedNode(childNode);
                            return;
                        }
                        break;
                    case NODE_NET_ROUTES:
                        if (childNode.toString().equals(TR_NetworkRoutes)) {
                            m_tree.setSelectedNode(childNode);
                            return;
                        }
                        break;
                    case NODE_DRIVERS:
                        if (childNode.toString().equals(TR_DevicesAndDrivers)) {
                            m_tree.setSelectedNode(childNode);
                            return;
                        }
                        break;
                    case NODE_HOSTS:
                        if (childNode.toString().equals(TR_Hosts)) {
                            m_tree.setSelectedNode(childNode);
                            return;
                        }
                        break;
                    case NODE_CPUS:
                        if (childNode.toString().equals(TR_CPU)) {
                            m_tree.setSelectedNode(childNode);
                            
                            return;
                        }
                        break;
                    case NODE_RAMS:
                        if (childNode.toString().equals(TR_RAM)) {
                            m_tree.setSelectedNode(childNode);
                            
                            return;
                        }
                        break;
                    case NODE_VOLUMES:
                        if (childNode.toString().equals(TR_Volumes)) {
                            m_tree.setSelectedNode(childNode);
                            return;
                        }
                        break; 
                }
            }
        }
        // Reached for the summary, for an unmatched value, or when no child label matches.
        m_tree.setSelectedNode((DefaultMutableTreeNode)m_tree.getRoot());
    }
    
    /**
     *   Create the JVTree object which is going to
     *   be used by the user to navigate through the configuration
     *   nodes.
     */
    private void createTree()
    {
        // The root's label is TR_Configuration, which valueChanged maps back to
        // NODE_CONFIG_SUMMARY.
        String itemName = TR_Configuration;

        DefaultMutableTreeNode configurationNode = new DefaultMutableTreeNode(itemName, true);
        m_treeModel = new DefaultTreeModel(configurationNode);
        // With asksAllowsChildren on, nodes made with allowsChildren false are drawn as leaves,
        // while Volumes, made with true, shows as a folder before its subnodes exist.
        m_treeModel.setAsksAllowsChildren(true);
        // the scroll pane with the tree object inside
        m_treePane = new JVTreePane(m_treeModel);

        // the tree object inside the pane
        m_tree = m_treePane.getTree();
        // Registration is needed for the renderer's per-cell tooltip text to be displayed.
        ToolTipManager.sharedInstance().registerComponent(m_tree);
        
        BMRTreeCellRenderer renderer = new BMRTreeCellRenderer();
        m_tree.setCellRenderer(renderer);
        // Keeps the root expanded so the category nodes stay visible.
        m_tree.setRootCollapsible(false);

        m_tree.setEnabledRightClickSelection(false);
        m_tree.setLargeModel(true);
        m_tree.addTreeSelectionListener(this);
        
        addDetailNodesInTree();
    }

    /**
     * Inserts category nodes under the root at increasing indexes. For a non-P2V client whose OS
     * value matches, the order is drivers, hosts, interfaces, routes, volumes at 0 to 4; a P2V
     * client gets CPU, RAM, hosts, interfaces, routes, volumes at 0 to 5.
     */
    private void addDetailNodesInTree() {
        int index = 0;

        DefaultMutableTreeNode newNode = null;
        
        // In auto-initialize mode only the Volumes node is added, which is why
        // setDefaultSelectedNode forces NODE_VOLUMES.
        if (!m_autoInitialize) {
            if (!isB2VClientNode) {
                // the drivers node is shown only for this client OS type
                if (m_client.getOs() == 1) {
                    newNode = new DefaultMutableTreeNode(TR_DevicesAndDrivers, false);
                    m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
                }
            } else {
                
                newNode = new DefaultMutableTreeNode(TR_CPU, false);
                m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
                newNode = new DefaultMutableTreeNode(TR_RAM, false);
                m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
            }
            newNode = new DefaultMutableTreeNode(TR_Hosts, false);
            m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
            newNode = new DefaultMutableTreeNode(TR_NetworkInterfaces, false);
            m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
            newNode = new DefaultMutableTreeNode(TR_NetworkRoutes, false);
            m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
        }
        // Inserted in every mode; insertNodeInto notifies the model so the tree shows each node at
        // once.
        newNode = new DefaultMutableTreeNode(TR_Volumes, true); // volumes subnodes are added later
        m_treeModel.insertNodeInto(newNode, (DefaultMutableTreeNode)m_tree.getRoot(), index++);
       
    }

    /**
     * Builds the outermost panel on first use only; the right-hand editor is added to its CENTER
     * later by setRightComponent.
     */
    protected JPanel getOuterMostPanel() {
        if (m_outerMostPanel == null)
            m_outerMostPanel = createOuterMostPanel();
        return m_outerMostPanel;
    }

    /**
     * Bottom buttons go SOUTH and the tree WEST, leaving CENTER for the editing panel.
     */
    private JPanel createOuterMostPanel() {
        JPanel p = new JPanel(new BorderLayout());
        m_bottomButtonPanel = getBottomButtonPanel();
        p.add(m_bottomButtonPanel, BorderLayout.SOUTH);
        m_upperPanel = getUpperPanel();
        p.add(m_upperPanel, BorderLayout.WEST);
        return p;
    }

   /**
    * Replaces the right-hand content with the given editor component, reusing one panel. Adding it
    * again at CENTER of the BorderLayout replaces whatever held that position. It needs
    * m_outerMostPanel, so it works only after allSet has created it.
    */
   private void setRightComponent(Component component) {
        if (m_rightTopPanel == null)
            m_rightTopPanel = new JPanel(new BorderLayout());
        // Clears the previous editor so only one component occupies the panel.
        m_rightTopPanel.removeAll();
        m_rightTopPanel.add(component, BorderLayout.CENTER);
        m_rightTopPanel.setBorder(new EtchedBorder());
        m_rightTopPanel.repaint();
        m_outerMostPanel.add(m_rightTopPanel, BorderLayout.CENTER);
        // validate lays the container out again so the new component appears without a resize.
        m_outerMostPanel.validate();
    }

    private JPanel getBottomButtonPanel()
    {
        if (m_bottomButtonPanel == null)
            m_bottomButtonPanel = createBottomButtonPanel();
        return m_bottomButtonPanel;
    }

    private JPanel getUpperPanel() {
        if (m_upperPanel == null)
            m_upperPanel = createUpperPanel();
        return m_upperPanel;
    }

    /**
     * Builds the status row: animation on the left, status label in the middle, OK and Help
     * buttons on the right.
     */
    private JPanel createBottomButtonPanel()
    {
        // One row of four equal cells, of which OK and Help fill two.
        JPanel actButtonsPanel = new JPanel(new GridLayout(1, 4, 3, 3));
        JPanel bottomButtonsPanel = new JPanel(new BorderLayout(3,3));
        
        bottomButtonsPanel.setBorder(new EmptyBorder(3, 2, 3, 5));
        
        m_cmdOk = new CommonImageButton(BT_OK);
        m_cmdOk.addActionListener(this);

        m_cmdHelp = new CommonImageButton(BT_Help);
        m_cmdHelp.addActionListener(this);
        m_cmdHelp.setDefaultCapable(false);

        m_clStatus = new CommonLabel("");

        actButtonsPanel.add(m_cmdOk);
        actButtonsPanel.add(m_cmdHelp);

        JPanel p = new JPanel();        
        animationButton = new AnimationImagePanel();        
        p.add(animationButton);

        // Hidden until a progress status starts, so the row shows only the label and buttons while
        // idle.
        animationButton.setVisible(false);
        
        bottomButtonsPanel.add(p, BorderLayout.WEST);
        bottomButtonsPanel.add(m_clStatus, BorderLayout.CENTER);
        bottomButtonsPanel.add(actButtonsPanel, BorderLayout.EAST);

        return bottomButtonsPanel;
    }

    /**
     * The BorderLayout panel is immediately replaced by the tree panel, so the tree panel, with an
     * extra etched border, is what is returned.
     */
    private JPanel createUpperPanel() {
        JPanel p = new JPanel(new BorderLayout());
        p = getLeftTreePanel();
        p.setBorder(new EtchedBorder());
        return p;
    }
    
    private JPanel getLeftTreePanel() {
        if (m_leftTreePanel == null)
            m_leftTreePanel = createLeftTreePanel();
        return m_leftTreePanel;
    }

    /**
     * Wraps the tree's scroll pane; createTree must already have run because m_treePane is read
     * here.
     */
    private JPanel createLeftTreePanel() {
        JPanel temp = new JPanel(new BorderLayout());
        temp.setBorder(new EtchedBorder());
        temp.add(m_treePane, BorderLayout.CENTER);
        return temp;
    }

    /**
     * Only the panel currently shown is told to write its changes; other editors that were visited
     * earlier are not called here.
     */
    private void applyAllChanges()
    {
        if (m_currObject != null) {
            m_currObject.updateChangeProperties();
        }
    }
    
    
    /**
     * Shows the status text and animation, and blocks input when asked, but only while the dialog
     * is visible. Calls made before allSet, such as the first getReadOnlySource, therefore show
     * nothing.
     */
    public void startProgressStatus(String text, boolean blockInput){
        if (isVisible()) {
            m_clStatus.setText(text);        

            // Input stays enabled when blockInput is false; only the text and animation are shown.
            if ( blockInput == true )
                blockInput(blockInput);
            
            animationButton.setVisible(true);
            animationButton.start();           
        }               
    }
    
    /**
     * Defaults to blocking input while the operation runs.
     */
    public void startProgressStatus(String text) {
        startProgressStatus(text, true);
    }

    public void startProgressStatus() {
        startProgressStatus("", true);
    } 
    
    /**
     * Clears the status text and stops the animation; like startProgressStatus it does nothing
     * while the dialog is hidden.
     */
    public void stopProgressStatus(){
        
        if (isVisible()) {            
            
            m_clStatus.setText("");
            
            // Re-enables input whether or not the matching start call blocked it.
            allowInput();
            
            if (animationButton.isVisible() == true) {
                animationButton.stop();
                animationButton.setVisible(false);
            }
        }
    }

    /**
     * Single exit path, used by the window close, by deletion and restore events, and by
     * applyChanges. Editors are cleaned up first, while their fields are still set, then the
     * registry entry and config listener are removed.
     */
    public void dispose() {
        //  Make sure we clean up everything first
        cleanup();
        // The registry key is the dialog title followed by the server name, so it must match the
        // key used when the dialog was registered.
        EditConfigurationDialogManager.removeEditConfigurationDialog(getTitle()+m_uiArgSup.getServerName());
        m_uiArgSup.showStatus("");
        // Without this, later configuration events would still reach a disposed dialog.
        m_bmrConfigPortal.removeClientConfigurationModelListener(m_bmrConfigModelAdapter);
        if (!isB2VClientNode) {
            m_ecDrivers = null;   
        } else {
            m_ecRams = null;
            m_ecCPUS = null;
        }         
        m_ecVolumes = null;        
        m_configSummary = null;
        m_ecNetworkInterfaces = null;    
        m_ecNetworkRoutes = null;    
        m_ecHostsToUse = null;    
        m_currObject = null;    
        m_bmrClientModelAdapter = null;   
        m_bmrConfigModelAdapter = null;        
        super.dispose();
    }

    /**
     * Asks every editor created so far to release its resources; the null checks skip editors
     * whose node was never selected.
     */
    private void cleanup() {
        if (m_ecVolumes != null) 
            m_ecVolumes.cleanup();
        if (m_configSummary != null) 
            m_configSummary.cleanup();   
        if (m_ecNetworkInterfaces != null) 
            m_ecNetworkInterfaces.cleanup();    
        if (m_ecNetworkRoutes != null) 
            m_ecNetworkRoutes.cleanup();    
        if (m_ecHostsToUse != null) 
            m_ecHostsToUse.cleanup();              
        // Only the editors that fit the client kind are checked, mirroring the nodes added by
        // addDetailNodesInTree.
        if (!isB2VClientNode) {
            if (m_ecDrivers != null) 
                m_ecDrivers.cleanup();   
        } else {
            if (m_ecCPUS != null) 
                m_ecCPUS.cleanup();   
            if (m_ecRams != null) 
                m_ecRams.cleanup();   
        }
    }

    /**
     * OK verifies first when the server passes the host-version compatibility check, otherwise it
     * applies at once; Help is passed to the current editor.
     */
    public void actionPerformed(ActionEvent e)
    {                 
        if (e.getSource() == m_cmdOk) {
            
            // verifyConfig applies the changes only after the verification callback, or after the
            // user confirms despite a verification error.
            if (HostGenderInfoProvider.isHostVersionCompatible(
                m_uiArgSup.getSubject(), m_uiArgSup.getServerName(), "6.5.4")) {                                
                verifyConfig();
            } else {
                applyChanges();
            }
        } else if (e.getSource() == m_cmdHelp) {
            // m_currObject is set once the first node is selected during allSet, before the
            // buttons can be clicked.
            m_currObject.helpClicked();
        }
    }

    public Bmr getReadOnlyBmrObject() {
        return m_bmrReadOnly;
    }

    public Config getReadOnlyBmrConfigObject() {
        // Returns the first configuration stored in the read-only Bmr; getReadOnlyBmrObject must
        // already be loaded.
        return (Config)Utilities.findFirstinVector(getReadOnlyBmrObject().m_vConfig);
    }

    public Bmr getBmrObject() {
        return m_bmrEditable;
    }

    public Client getClient() {
        return m_client;
    }
    
    public Config getConfig() {
        return m_config;
    }
    
    public BMRClientConfigurationPortal getConfigPortal() {
        return m_bmrConfigPortal;
    }
    
    public BMRClientConfigurationModelListener getConfigListener() {
        return m_bmrConfigModelAdapter;
    }    
    
    /**
     * Like the other editor getters, creates the editor on first request and keeps it until
     * dispose clears the field.
     */
    public ConfigSummary getConfigSummaryObject() {
        if (m_configSummary == null)
            m_configSummary = new ConfigSummary(this);
        return m_configSummary;
    }

    private ECDrivers getECDriversObject() {
        if (m_ecDrivers == null)
            m_ecDrivers = new ECDrivers(this);
        return m_ecDrivers;
    }

    private ECHostsToUse getECHostsToUseObject() {
        if (m_ecHostsToUse == null)
            m_ecHostsToUse = new ECHostsToUse(this);
        return m_ecHostsToUse;
    }
    
    private ECRams getECRamsObject() {
        if (m_ecRams == null)
            m_ecRams = new ECRams(this);
        return m_ecRams;
    }
    
    private ECCPUS getECCPUSObject() {
        if (m_ecCPUS == null)
            m_ecCPUS = new ECCPUS(this);
        return m_ecCPUS;
    }
    
    private ECNetworkInterfaces getECNetworkInterfacesObject() {
        if (m_ecNetworkInterfaces == null)
            m_ecNetworkInterfaces = new ECNetworkInterfaces(this);
        return m_ecNetworkInterfaces;
    }

    private ECNetworkRoutes getECNetworkRoutesObject() {
        if (m_ecNetworkRoutes == null)
            m_ecNetworkRoutes = new ECNetworkRoutes(this);
        return m_ecNetworkRoutes;
    }

    public ECVolumes getECVolumesObject() {
        if (m_ecVolumes == null)
            m_ecVolumes = new ECVolumes(this);
        return m_ecVolumes;
    }
    
    /**
     * Maps the new selection to a NODE_ value and shows its editor. Paths longer than two, such as
     * root, Volumes, a volume group, always show the volumes editor focused on the last node.
     * Other selections are resolved from the selected node's label.
     */
    public void valueChanged(TreeSelectionEvent e) 
    {
        // A cleared selection gives a null last component; the current view is then left alone.
        if (m_tree.getLastSelectedPathComponent() == null) {
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Lets the outgoing editor react before it is replaced.
        if (m_currObject != null) {
            m_currObject.nodeSelectionChange();
        }

        // A deeper path that is not under Volumes leaves m_currentSelection unchanged and shows
        // the previous category again below.
        if (e.getPath().getPathCount() > 2) { // 0 as root, 1 as children, 2 or more volume or volume tree
            Object parentNode = e.getPath().getPathComponent(1);
            if (parentNode.toString().equals(TR_Volumes)) {
                m_currentSelection = NODE_VOLUMES;
                m_currObject = getECVolumesObject();
                setRightComponent(m_currObject.getDisplayComponent());
                getECVolumesObject().updateCurrentView(
                    (DefaultMutableTreeNode)e.getPath().getLastPathComponent());
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }    
        else if (e.getPath().getPathCount() <= 2) {
            // root or one of its direct children selected
            if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Configuration)) {
                m_currentSelection = NODE_CONFIG_SUMMARY;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_NetworkInterfaces)) {
                m_currentSelection = NODE_NET_ITF;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_NetworkRoutes)) {
                m_currentSelection = NODE_NET_ROUTES;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_DevicesAndDrivers)) {
                m_currentSelection = NODE_DRIVERS;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Hosts)) {
                m_currentSelection = NODE_HOSTS;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_CPU)) {
                m_currentSelection = NODE_CPUS;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_RAM)) {
                m_currentSelection = NODE_RAMS;
            } else if (m_tree.getLastSelectedPathComponent().toString().equals(TR_Volumes)) {
                m_currentSelection = NODE_VOLUMES;
            }
        }
        
        // keep the wait cursor when the driver panel is created for the first time
        boolean keepWaitCursor = false;
        // Checked before setSelectedView creates the drivers editor, because afterwards
        // m_ecDrivers is no longer null.
        if (m_currentSelection == NODE_DRIVERS && m_ecDrivers == null) {
            keepWaitCursor = true;
        }
        
        // Creates the editor on first use and shows it; for routes an existing editor is refreshed
        // first.
        setSelectedView(m_currentSelection);
        
        // Also reached when Volumes itself is selected, focusing the volumes editor on that node.
        if (m_currentSelection == NODE_VOLUMES) {
            getECVolumesObject().updateCurrentView(
                    (DefaultMutableTreeNode)e.getPath().getLastPathComponent());    
        }

        // When the drivers editor was just created the cursor is left as the wait cursor here.
        if (!keepWaitCursor)
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    
    /**
     * Makes the editor for the given NODE_ value current and shows its component. A value with no
     * case, such as NODE_HOT_FIXES, keeps the previous editor.
     */
    private void setSelectedView(int value) {
        // Editors need both Bmr copies, so nothing is shown until both have arrived.
        if (m_bmrEditable == null || m_bmrReadOnly == null) 
            return;

        switch (value) {
            case NODE_CONFIG_SUMMARY:
                m_currObject = getConfigSummaryObject();
                break;

            case NODE_NET_ITF:
                m_currObject = getECNetworkInterfacesObject();
                break;
                
            case NODE_NET_ROUTES:
                // if the component is null, the current view needn't be updated
                boolean keepSame = (m_ecNetworkRoutes == null);
                m_currObject = getECNetworkRoutesObject();
                if (!keepSame)
                    ((ECNetworkRoutes)m_currObject).updateCurrentView();
                break;
                
            case NODE_DRIVERS:
                m_currObject = getECDriversObject();
                break;

            case NODE_VOLUMES:
                m_currObject = getECVolumesObject();
                break;
                
            case NODE_HOSTS:
               m_currObject = getECHostsToUseObject();
               break;
               
            case NODE_CPUS:
               m_currObject = getECCPUSObject();
               break;
               
            case NODE_RAMS:
               m_currObject = getECRamsObject();
               break;
        }
        // Runs for every value once both copies exist, so m_currObject must already be set.
        setRightComponent(m_currObject.getDisplayComponent());
    }

    /**
     * Selects a category by its label; selection fires valueChanged, which loads the editor.
     * Values with no case, such as NODE_HOT_FIXES, select nothing.
     */
    public void setSelectedNode(int nodeValue) {
        switch (nodeValue) {
            case NODE_CONFIG_SUMMARY:
                setSelectedNode(TR_Configuration);
                break;
            case NODE_NET_ITF: 
                setSelectedNode(TR_NetworkInterfaces);
                break;
            case NODE_NET_ROUTES:
                setSelectedNode(TR_NetworkRoutes);
                break;
            case NODE_DRIVERS:
                setSelectedNode(TR_DevicesAndDrivers);
                break;
            case NODE_HOSTS:
                setSelectedNode(TR_Hosts);
                break;
            case NODE_RAMS:
                setSelectedNode(TR_RAM);
                break;
            case NODE_CPUS:
                setSelectedNode(TR_CPU);
                break;
            case NODE_VOLUMES:
                setSelectedNode(TR_Volumes);
                break;
        }    
    }
    
    
    /**
     * Searches only the root's direct children; a label that is not present leaves the selection
     * unchanged.
     */
    private void setSelectedNode(String nodeName) {
        DefaultMutableTreeNode treeRootNode = (DefaultMutableTreeNode)m_tree.getRoot();
        for (int i=0; i< treeRootNode.getChildCount(); i++) {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)treeRootNode.getChildAt(i);
            if (childNode.toString().equals(nodeName)) {
                m_tree.setSelectedNode(childNode);
                return;
            }
        }
    }
    
    /**
     * Null when nothing is selected.
     */
    public DefaultMutableTreeNode getSelectedNodeInTree() {
        return (DefaultMutableTreeNode)m_tree.getLastSelectedPathComponent();
    }

    /**
     * Expands and selects the node, then scrolls its path into view; null is ignored.
     */
    public void expandNodeInTreeAndSetSelected(DefaultMutableTreeNode selectNode) {
        if(selectNode != null) {
            m_tree.expandNode(selectNode);
            m_tree.setSelectedNode(selectNode);
            m_tree.scrollPathToVisible(new TreePath(selectNode.getPath()));
        }
    }

    /**
     * Gives the inner classes the dialog as parent for error dialogs.
     */
    private CommonDialog getDialog() {
        return this;
    }

    // Requests the read-only (original) configuration the editable one was made from
    private void getReadOnlySource() {
        // Called after the editable copy arrives; it is skipped while the editable copy is still
        // missing.
        if (m_bmrEditable == null) return;
        
        // Get the OriginalConfigId from the configEditSession node.
        if (m_bmrEditable.m_vConfigEditSession == null || m_bmrEditable.m_vConfigEditSession.size() <= 0) {
            Debug.println(8, "ConfigEditSession vector in editable config empty", true);
            return;
        }
        // Get the readonly config details
        ConfigEditSession configSession = (ConfigEditSession)m_bmrEditable.m_vConfigEditSession.get(0);
        m_readOnlyConfigId = configSession.getOriginalConfigId();

        // The reply arrives in clientConfigDetailsRefreshed, where this id routes it to the
        // read-only branch.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        startProgressStatus(LB_Saving_Changes);

        m_bmrConfigPortal.refreshConfigDetails(m_readOnlyConfigId, m_bmrConfigModelAdapter, true);
    }

    /**
     * Refreshes the views of every editor that exists after a new editable copy arrives. Editors
     * never created are skipped, and this is safe to call before allSet because then none exist.
     */
    private void updateAllComponents() {
        if (m_configSummary != null) 
            m_configSummary.updateCurrentView();
        if (m_ecNetworkInterfaces != null) 
            m_ecNetworkInterfaces.updateCurrentView();    
        if (m_ecNetworkRoutes != null) 
            m_ecNetworkRoutes.updateCurrentView();    
        if (m_ecHostsToUse != null) 
            m_ecHostsToUse.updateCurrentView();   
        if (!isB2VClientNode) {
           if (m_ecDrivers != null)
            m_ecDrivers.updateCurrentView(); 
        } else {
           if (m_ecRams != null)
            m_ecRams.updateCurrentView(); 
           if (m_ecCPUS != null)
            m_ecCPUS.updateCurrentView(); 
        }
         
        // The volumes editor is refreshed only while it is the selected category, using the tree's
        // selected node.
        if (getSelectedNode() == NODE_VOLUMES) {
            if (m_ecVolumes != null) {
                m_ecVolumes.updateCurrentView(
                    (DefaultMutableTreeNode)m_tree.getSelectedTreeNode(), true);
            }
        }
    }

    /**
     * Completes a close deferred by applyChanges once the requested update has come back.
     */
    private void disposeDialogIfNeeded() {
        if (m_bDisposeDlg) dispose();
    }
    
    /**
     * Chooses icons by node label or user-object type, and paints the selection in inactive
     * colours when the tree has no focus.
     */
    class BMRTreeCellRenderer extends DefaultTreeCellRenderer {       
            
            ImageIcon rootIcon = new ImageIcon(URL_GF_BMRConfiguration);
            ImageIcon driversIcon = new ImageIcon(URL_GF_Drivers);
            ImageIcon volumesIcon = new ImageIcon(URL_GF_Volumes);
            ImageIcon hostsToUseIcon = new ImageIcon(URL_GF_HostsToUse);
            ImageIcon cpuIcon;
            ImageIcon ramIcon;            
            ImageIcon networkIcon = new ImageIcon(URL_GF_NetworkInterfaces);
            ImageIcon networkRouteIcon = new ImageIcon(URL_GF_NetworkRoutes);
            
            public BMRTreeCellRenderer() {
                cpuIcon = new ImageIcon(URL_GF_CPU);
                ramIcon = new ImageIcon(URL_GF_RAM);
            }

            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

                // Uses the look and feel's inactive title colours when the tree does not have
                // focus, so the selection looks dimmed.
                if (!tree.hasFocus()) {
                    setBackgroundSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleBackground"));
                    setTextSelectionColor(UIManager.getColor("InternalFrame.inactiveTitleForeground"));
                } else {
                    setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
                    setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
                }
                
                // The root always gets the configuration icon; every other node is matched below.
                if (((DefaultMutableTreeNode)value).isRoot()) {
                    this.setIcon(rootIcon);
                } else { 
                    Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
                    // Windows volume nodes get their label text from VolFind using the read-only
                    // copy, before the icon checks, which still compare the node's own label.
                    if (userObject instanceof WindowsVolume) {
                        setText(VolFind.getWinVolString((WindowsVolume)userObject, getReadOnlyBmrObject()));
                    }
                    // Label matches come first, so a node whose label equals a category name gets
                    // that category's icon whatever its user object is.
                    if (value.toString().equals(TR_DevicesAndDrivers)) { // drivers
                        this.setIcon(driversIcon);
                    } else if (value.toString().equals(TR_CPU)) { // cpu
                        this.setIcon(cpuIcon);
                    } else if (value.toString().equals(TR_RAM)) { // ram
                        this.setIcon(ramIcon);
                    } else if (value.toString().equals(TR_Volumes)) { // volumes
                        // Level 1 is the Volumes category under the root; deeper nodes with the
                        // same label get the container icon.
                        if(((DefaultMutableTreeNode)value).getLevel() == 1) {
                            this.setIcon(volumesIcon);
                        } else {
                            this.setIcon(new ImageIcon(URL_GF_VolumeContainer));
                        }
                    } else if (value.toString().equals(TR_NetworkInterfaces)) { // network interfaces
                        this.setIcon(networkIcon);
                    } else if (value.toString().equals(TR_NetworkRoutes)) { // network routes
                        this.setIcon(networkRouteIcon);
                    } else if (value.toString().equals(TR_Hosts)) { // hosts
                        this.setIcon(hostsToUseIcon);
                    }else if (userObject instanceof Volume) {
                        this.setIcon(new ImageIcon(URL_GF_Volumes));
                    } else if (value.toString().equals(TR_DiskGroups)
                        || value.toString().equals(TR_DiskSets)
                        || value.toString().equals(TR_VolumeGroups)) {
                        this.setIcon(new ImageIcon(URL_GF_DGContainer));
                    } else if (value.toString().equals(TR_SymantecVolumeManager)
                        || value.toString().equals(TR_SolarisVolumeManager)
                        || value.toString().equals(TR_LogicalDiskManager)
                        || value.toString().equals(TR_LogicalVolumeManager)
						|| value.toString().equals(ZFS_Manager)
                        || value.toString().equals(TR_NonManaged)
                        || value.toString().equals(TR_NativeDisks)
                         || value.toString().equals(TR_Physical_Volumes)) {
                        this.setIcon(new ImageIcon(URL_GF_VolMgr));
                    } else if (value.toString().equals(TR_Disks)
                        || value.toString().equals(TR_EmptyDisks)) {
                        this.setIcon(new ImageIcon(URL_GF_DiskContainer));
                    } else if (value.toString().equals(TR_Slices)
                        || value.toString().equals(TR_Partitions)
                        || value.toString().equals(TR_MultiDeviceVolumes)
                        || value.toString().equals(LocalizedConstants.TR_StateDatabaseReplicas)) {                           
                           this.setIcon(new ImageIcon(URL_GF_VolumeContainer));
                    } else if (value.toString().equals(LocalizedConstants.TR_HotSparePools)) {
                           this.setIcon(new ImageIcon(URL_GF_DiskContainer));
					} else if (value.toString().equals(LocalizedConstants.ZFS_Pools)) {
                           this.setIcon(new ImageIcon(URL_GF_ZFS_POOLS_GROUP));
					} else if (value.toString().equals(LocalizedConstants.ZFS_FileSystem)) {
                    	this.setIcon(new ImageIcon(URL_GF_ZFS_FILESYSTEM_GROUP));
					} else if (value.toString().equals(LocalizedConstants.ZFS_Volume)) {
		                this.setIcon(new ImageIcon(URL_GF_ZFS_VOLUME_GROUP));
					} else if (userObject instanceof ZfsStoragePool) {
                        this.setIcon(new ImageIcon(URL_GF_ZFS_POOLS));
					} else if (userObject instanceof ZfsFileSystem) {
                        this.setIcon(new ImageIcon(URL_GF_ZFS_FILESYSTEM));
					} else if (userObject instanceof ZfsVolume) {
                        this.setIcon(new ImageIcon(URL_GF_ZFS_VOLUME));
                    } else if (userObject instanceof DiskGroup
                            || value.toString().equals("BasicGroup")) {
                        this.setIcon(new ImageIcon(URL_GF_DiskGroup));
                    }
                }

                // The tooltip repeats the rendered text, including the text set for Windows
                // volumes.
                setToolTipText(getText());

                return this;
            }
    }

    /**
     * Receives configuration portal replies and keeps the two Bmr copies current. It also closes
     * the dialog when its configuration is deleted or a failure leaves it unusable.
     */
    class MyBMRClientConfigModelAdapter extends BMRClientConfigurationModelAdapter {
            public void clientConfigurationsDeleted(BMRClientConfigurationModelEvent e) {
                Config[] deleteConfigs = e.getChangedClientConfigurationInfo();
                // Only the first deleted configuration is compared with the one being edited.
                if (deleteConfigs == null || deleteConfigs.length ==0) return;

                // Ids are compared, so a deletion of another configuration leaves the dialog open.
                if (deleteConfigs[0].getId() == m_config.getId() ) { // current config
                    // the change dialog should be dismissed
                    dispose();
                }
            }

            // called with the editable config details first and then
            // with the read only config details
            public void clientConfigDetailsRefreshed(BMRConfigDetailsModelEvent e) { 
                // The event's id decides the branch: m_config's id updates the editable copy, and
                // m_readOnlyConfigId updates the read-only one.
                Config refreshConfig = e.getConfig();
                if (refreshConfig.getId() == m_config.getId() ) { // current configuration
                    // Prepare editable DB accordingly
                    m_bmrEditable = e.getCompleteConfigDetailsInfo();

                    // Scans the restore tasks of the kind that fits the client and stops at the
                    // first one whose state is the waiting value.
                    boolean foundStarted = false;
                    if (isB2VClientNode) {
                        for (int i=0; i< m_bmrEditable.m_vP2VRestoreTask.size(); i++) {
                            P2VRestoreTask srtr = (P2VRestoreTask)m_bmrEditable.m_vP2VRestoreTask.get(i);
                            if (srtr.getState() == 4) { // waiting
                                m_p2vRestoreTaskWaiting = srtr;
                                foundStarted = true;
                                break;
                            }
                        }
                    } else {
                        // if there is a waiting restore task, then set foundStarted obj. to true
                        for (int i=0; i< m_bmrEditable.m_vRestoreTask.size(); i++) {
                            RestoreTask srtr = (RestoreTask)m_bmrEditable.m_vRestoreTask.get(i);
                            if (srtr.getState() == 4) { // waiting
                                m_restoreTaskWaiting = srtr;
                                foundStarted = true;
                                break;
                            }
                        }
                    }
                    
                    // if restore task waiting, get the discovered config for auto initialize
                    if (foundStarted) { 
                        // The discovered configuration reply arrives in confRetrForAutoInitialize;
                        // the read-only copy is requested only after that.
                        Debug.println(16, "Restore task waiting, checking for discovered config for auto initialize...", true);
                        // get the discovered config for auto initialize
                        m_bmrConfigPortal.getDiscConfigForAutoInitialize(m_config.getId(), m_bmrConfigModelAdapter);
                    } else {
                        // The read-only copy is requested once; later editable refreshes reuse it.
                        if (m_bmrReadOnly == null) {
                             getReadOnlySource(); 
                        }
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }

                } else if (refreshConfig.getId() == m_readOnlyConfigId) {
                    // prepare the bmr object read only database
                    m_bmrReadOnly = e.getCompleteConfigDetailsInfo();
                    // Stops the status started by getReadOnlySource; before allSet the dialog is
                    // hidden, so this does nothing.
                    stopProgressStatus();
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                // The UI is built on the first event that finds both copies present, and later
                // events only refresh it.
                if (m_bmrEditable != null && m_bmrReadOnly != null) {
                    // allSet tree creation, panel creations, enabling etc...
                    if (!m_addedOuterMostPanel) {
                        allSet();
                    } else {
                        updateAllComponents();
                        stopProgressStatus();
                    }
                }
                // Runs after any refresh, so a close deferred by applyChanges happens once the
                // update has been received.
                disposeDialogIfNeeded();
                
            }

           /**
            * Handles a change notification carrying a new editable tree. The configuration is
            * matched by client host name, configuration name and type, not by id.
            */
           public void clientConfigChanged(BMRConfigChangeModelEvent dsme) {
               Config changedConfig = dsme.getConfigObject();
               // if the editable version changes or creates, then it is corresponding to the same config as current
               if (changedConfig.getClientName().equals(getClient().getHostName()) &&
                      changedConfig.getName().equals(getConfig().getName()) &&
                      changedConfig.getType() == getConfig().getType()) {

                   // A null tree leaves the current copy in place, but a pending close still goes
                   // ahead.
                   Bmr bmrObject = dsme.getConfigQueryTree();
                   if (bmrObject != null) {
                        // Prepare editable DB accordingly
                        m_bmrEditable = bmrObject;
                        updateAllComponents();
                        stopProgressStatus();
                        // Starts the read-only request when a change arrives before that copy has
                        // been fetched.
                        if (m_bmrReadOnly == null) {
                             getReadOnlySource();  
                        } 
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    } 
                    disposeDialogIfNeeded();                    
               } 
           }

            /**
             * Receives the discovered configuration for a waiting restore. A null one falls back
             * to the normal path of loading the read-only copy; otherwise the configuration is
             * initialized from it in auto-initialize mode.
             */
            public void confRetrForAutoInitialize(BMRConfigForAutoInitializeModelEvent e) {
                if (e.getConfigId() == m_config.getId()) {
                        Config discConfig = e.getDiscConfigForAutoInitialize();
                        // Without a discovered configuration the dialog opens as an ordinary edit.
                        if (discConfig == null) {
                            Debug.println(16, "In confRetrForAutoInitialize(): discovered config object is null", true);
                            if (m_bmrReadOnly == null) {
                                 getReadOnlySource(); 
                            }
                            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            return;
                        }
                        
                        Debug.println(16, "In confRetrForAutoInitialize(): got discovered config for auto initialize", true);
                        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // Must be set before the tree is built, since addDetailNodesInTree and
                        // setDefaultSelectedNode read it to show only the Volumes node.
                        m_autoInitialize = true;
                        // The result of this request is expected to return through this adapter's
                        // details or change callbacks.
                        m_bmrConfigPortal.initializeConfig(m_config, m_client, discConfig, null,
                                                2, m_bmrConfigModelAdapter);                    
                }
            }
            
            // a portal exception occurred on a configuration request
            public void portalException(PortalExceptionEvent evnt) {
                 // Any configuration request failure is shown to the user and the cursors are
                 // reset.
                 stopProgressStatus();
                 Utilities.handlePortalException(evnt, getDialog());
                 m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                 setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                 // Closes when the dialog never received both copies, since it cannot be used, or
                 // when a close was already pending.
                 if (m_bmrEditable == null || m_bmrReadOnly == null || m_bDisposeDlg) {
                    dispose();
                 }
            }
            
    }


    /**
     * Receives client portal events after a restore was prepared in auto-initialize mode. Each
     * handler checks only the first client, removes itself and, unless it is the exception
     * handler, closes the dialog.
     */
    class MyBMRClientModelAdapter extends BMRClientModelAdapter {
        
        /**
         * Acts only in auto-initialize mode, and only for the client being edited.
         */
        public void clientPreparedForRestore(BMRClientModelEvent evt) {
            
            Client[] clients = evt.getChangedClientInfo();
            
            if (m_autoInitialize && clients != null && clients.length > 0) {

                Client cli = clients[0];

                // ignore events for other clients
                if (cli == null || !cli.getHostName().equals(m_client.getHostName()))
                    return;

                // Removed before dispose so no further client events reach the closed dialog.
                m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);
                
                // Reset the cursor to default regardless of the a/c type, whether a synchronous
                // or an asynchronous call...
                m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
                dispose();
            }
        }

        // close the dialog if the client is deleted
        public void clientsDeleted(BMRClientModelEvent e)
        {
            // Handles a deletion only when the first deleted client has the edited client's host
            // name.
            Client[] clients = e.getChangedClientInfo();
            if( clients != null && clients.length > 0 )
            {
                Client cli = clients[0];

                // ignore events for other clients
                if( cli == null || !cli.getHostName().equals( m_client.getHostName() ) )
                    return;
                
                m_bmrClientPortal.removeClientModelListener( m_bmrClientModelAdapter );

                // Reset the cursor to default regardless of the a/c type, whether a synchronous
                // or an asynchronous call...
                m_uiArgSup.getFrame().setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );

                dispose();
                // do not do anything else, the dialog has been closed
            }
        }
        
        
        /**
         * Unlike clientPreparedForRestore, this closes the dialog whether or not auto-initialize
         * is on.
         */
        public void clientRestoreTaskActive(BMRClientModelEvent evt) {
            
            Client[] clients = evt.getChangedClientInfo();
            
            if (clients != null && clients.length > 0) {
                
                Client cli = clients[0];
                
                // ignore events for other clients
                if (cli == null || !cli.getHostName().equals(m_client.getHostName()))
                    return;
                
                m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);
                
                // Reset the cursor to default regardless of the a/c type, whether a synchronous
                // or an asynchronous call...
                m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
                dispose();
            }
        }
        
        // a portal exception occurred on a client request
        public void portalException(PortalExceptionEvent evnt) {
            // Reports the failure but leaves the dialog open; the adapter stops listening, so a
            // retry through applyChanges registers it again only on the non-P2V path.
            stopProgressStatus();
            Utilities.handlePortalException(evnt, getDialog());            
            m_uiArgSup.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));               
            m_bmrClientPortal.removeClientModelListener(m_bmrClientModelAdapter);
        }        
    }
    
    /**
     * Starts asynchronous validation; the result goes to MyBMRConfigVerificationAdapter, which
     * applies the changes on success or after the user confirms.
     */
    private void verifyConfig() {
        m_bmrConfigVerificationAdapter = new MyBMRConfigVerificationAdapter();
        
        startProgressStatus(SL_VerifyClientConfig);
        
         //  Listen for BMRConfigVerified and PortalException events from the config portal
        m_bmrConfigPortal.addConfigVerificationListener(m_bmrConfigVerificationAdapter);
        // The adapter is both registered and passed with the request; each handler removes it when
        // the result comes back.
        m_bmrConfigPortal.validateClientConfig(getClient(), getConfig(), m_bmrConfigVerificationAdapter);
    }
    
    /**
     * Applies the current editor's changes, then chooses how to finish. In auto-initialize mode it
     * prepares the restore; otherwise it closes at once when nothing needed updating, or marks the
     * dialog to close when the next update arrives.
     */
    private void applyChanges() {
        // Queried before applyAllChanges calls the editor's updateChangeProperties.
        boolean needToUpdateDB = m_currObject.isUpdateNeeded();
        applyAllChanges();

        // if configuration dialog is for auto initialize, initiate the restore process
        if (m_autoInitialize) {
            // The dialog stays open until a client portal event or exception arrives.
            startProgressStatus(SL_PreparingToRestore);
            if (isB2VClientNode) {
                m_bmrClientPortal.prepareToRestoreClient(m_client,
                        m_config, m_restoreTaskWaiting.getSrtName(),
                        m_restoreTaskWaiting.getSystemOnly(),
                        m_restoreTaskWaiting.getImportVgs(),
                        m_restoreTaskWaiting.getQuickFormat(),
                        m_restoreTaskWaiting.getDdr(),
                        m_restoreTaskWaiting.getRunEp(),
                        m_restoreTaskWaiting.getLogging(),
                        m_bmrClientModelAdapter, null);
            } else {
                // Only this branch registers the client adapter, whose handlers later close the
                // dialog.
                m_bmrClientPortal.addClientModelListener(m_bmrClientModelAdapter);
                if (m_client.getOs() == 1) {
                    m_bmrClientPortal.setRTActive(m_client,
                            m_config.getName(),
                            m_bmrClientModelAdapter);
                } else {
                    m_bmrClientPortal.prepareToRestoreClient(m_client,
                        m_config, m_restoreTaskWaiting.getSrtName(),
                        m_restoreTaskWaiting.getSystemOnly(),
                        m_restoreTaskWaiting.getImportVgs(),
                        m_restoreTaskWaiting.getQuickFormat(),
                        m_restoreTaskWaiting.getDdr(),
                        m_restoreTaskWaiting.getRunEp(),
                        m_restoreTaskWaiting.getLogging(),
                        m_bmrClientModelAdapter, null);
                }
            }
        } else if (!needToUpdateDB) {
            // No database update was needed, so no event will arrive and the dialog can close now.
            dispose();
        } else {
            // Left open; disposeDialogIfNeeded closes it when the refresh or change event for the
            // update arrives, and portalException also closes it.
            m_bDisposeDlg = true;
        }
    }

    /**
     * Receives the outcome of validateClientConfig; both outcomes stop the progress status and
     * unregister the adapter before acting.
     */
    class MyBMRConfigVerificationAdapter extends BMRConfigVerificationAdapter {

        /**
         * Builds an error report from the exception and asks whether to continue; Yes applies the
         * changes despite the failed verification.
         */
        public void portalException(PortalExceptionEvent evnt) {
            stopProgressStatus();
            m_bmrConfigPortal.removeConfigVerificationListener(m_bmrConfigVerificationAdapter);            
            
            PortalException ex1 = evnt.getPortalException();

            /*  PortalException message can span multiple lines */
            String[] ss = ex1.getMessages();
            // Each message is followed by a newline, so messages "a" and "b" become "a\nb\n";
            // without a message array only getMessage is used.
            StringBuffer errbuf = new StringBuffer();
            if ( ss == null ) {
                errbuf.append( ex1.getMessage() );
            } else {
                for ( int i0=0; i0<ss.length; i0++ ) {
                    errbuf.append(ss[i0]);
                    errbuf.append("\n");
                }
            }

            // The joined messages and the numeric status code are placed into FMT_ErrStat, then
            // into the continue question.
            String statusReport = Util.format( FMT_ErrStat, new Object[] {errbuf.toString(), new Integer(ex1.getStatusCode()) } );
            String confirmAbortMessage = Util.format (ERROR_DoYouWantToContinue, statusReport);                
      
            // The dialog's default answer is No, so pressing Enter leaves the changes unapplied.
            boolean conf = AttentionDialog.showYesNoDialog(getDialog(),
                          confirmAbortMessage, DG_BMRMgt, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);

            // No leaves the dialog open and unchanged so the user can keep editing.
            if (conf) { // applying the changes
                
                applyChanges();
            } 
        }

        // the config is verified so, apply the changes
        public void clientConfigVerified(BMRConfigVerifiedEvent evnt) {    
            // Verification passed, so the changes are applied exactly as if verification had been
            // skipped.
            stopProgressStatus();
            m_bmrConfigPortal.removeConfigVerificationListener(m_bmrConfigVerificationAdapter);            
            applyChanges();
        }
    }
}
