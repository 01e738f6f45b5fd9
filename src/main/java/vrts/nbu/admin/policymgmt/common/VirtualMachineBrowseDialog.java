/*
 * Lets the user pick virtual machines as backup clients, either by typing one name or by browsing
 * a checkbox tree of servers and their machines fetched for a proxy server. Ticking the browse
 * checkbox or confirming a refresh runs performBrowse, which resets the tree and asks
 * VirtualMachinesProvider to request the machine list. The provider's modelUpdated callback
 * flattens the returned server tree with serverList, and refreshUI rebuilds the checkbox tree from
 * that list. CheckboxTreeNode keeps server and machine check states in step, Find Next walks the
 * tree with a stored enumeration, and getAllSelectedClients returns whichever choice the current
 * mode holds. enableBrowsePanel runs before every fetch, because it empties the tree and resets
 * the Find position.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.IconProvider;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.swing.tree.CheckBoxTreeValue;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.IVirtualMachineListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.VirtualMachineEvent;
import vrts.nbu.admin.icache.VirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class VirtualMachineBrowseDialog extends CommonBaseDialog {

    /*
     * This constant is used to indicate that VM is created with "virtual
     * machine" OS name.
     */
    private final static String OS_VIRTUAL_MACHINE = "Virtual_Machine";
    /**
     * Hardware values stamped on a typed-in client in getAllSelectedClients, chosen by
     * m_useHyperV, because a typed name carries no hardware of its own.
     */
    private final static String HARDWARE_VMWARE = "VMWare";
    private final static String HARDWARE_HYPERV = "Hyper-V";
    private UIArgumentSupplier m_argSupplier = null;

    /**
     * The icons are loaded once, when the class is initialised, and every dialog shares them;
     * CheckboxTreeNode chooses among them by its user object and power state.
     */
    public final static ImageIcon m_ServerImageIcon = new ImageIcon(
            vrts.common.utilities.Util.getImage(Util
                    .getURL(LocalizedConstants.GFs_VM_Server_Host)));

    public final static ImageIcon m_VirtualMachineOnImageIcon = new ImageIcon(
            vrts.common.utilities.Util.getImage(Util
                    .getURL(LocalizedConstants.GFs_VirtualMachine_On)));

    public final static ImageIcon m_VirtualMachineOffImageIcon = new ImageIcon(
            vrts.common.utilities.Util.getImage(Util
                    .getURL(LocalizedConstants.GFs_VirtualMachine_Off)));

    private CommonTextField searchTextField = null;
    private JVTree tree_;
    private JVTreePane treePane_ = null;
    private DefaultTreeModel treeModel_ = null;
    private CheckBoxTreeMap checkBoxTreeMap_;
    private VirtualMachinesProvider vmMachinesProvider = null;
    private String m_vmProxyServer;
    private DefaultMutableTreeNode[] rootNodes_;
    private CommonTextField clientText = null;
    private CommonCheckBox browseEnableCheckBox = null;
    private CommonLabel findLabel = null;
    private CommonLabel lastUpdateTimeLabel = null;
    private CommonTextField lastUpdatedText = null;
    private JVButton findNextButton = null;
    private CommonImageButton refreshVMButton = null;
    /**
     * Find position: a depth-first enumeration kept across Find Next clicks, null whenever the
     * next search must restart from the top; enableBrowsePanel also clears it each time the tree
     * is reset.
     */
    private Enumeration allTreeNodes;
    /**
     * Bits combined by setCacheFlags and passed to the portal's getAllVMsList; the refresh button
     * sends GETVM_REFRESH_CACHE, while ticking the checkbox sends 0.
     */
    private static final int GETVM_REFRESH_CACHE = 0x01;
    private static final int GETVM_INCLUDE_POWERSTATE = 0x02;

    /**
     * Selects the Hyper-V fetch path and the hardware value stamped on a typed-in client; it is
     * set only in the constructors.
     */
    private boolean m_useHyperV = false;

    /**
     * Constructor
     * 
     * @param owner
     *            Dialog owner
     * @param modal
     *            Modal
     */
    public VirtualMachineBrowseDialog(Dialog owner, boolean modal,
            UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperv) {
        super(owner, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
        m_argSupplier = argSupplier;
        m_vmProxyServer = vmProxyServer;
        m_useHyperV = useHyperv;

        init();
    }

    /**
     * Constructor
     * 
     * @param owner
     *            Frame owner
     * @param modal
     *            Modal
     */
    public VirtualMachineBrowseDialog(Frame owner, boolean modal,
            UIArgumentSupplier argSupplier, String vmProxyServer, boolean useHyperv) {
        super(owner, LocalizedString.VM_BROWSE_DIALOG_TITLE, modal, null);
        m_argSupplier = argSupplier;
        m_vmProxyServer = vmProxyServer;
        m_useHyperV = useHyperv;

        init();
    }

    private void init() {

        setLayout(new GridBagLayout());

        /*
         * Component initialization - start
         */
        CommonLabel clientLabel = new CommonLabel(
                LocalizedString.LBc_VM_BROWSE_ENTERCLIENT_TEXT);
        clientText = new CommonTextField(20);

        browseEnableCheckBox = new CommonCheckBox(
                LocalizedString.LB_VM_BROWSE_CHECKBOX);
        // Ticking or unticking switches the mode; flags 0 request the list without
        // GETVM_REFRESH_CACHE or GETVM_INCLUDE_POWERSTATE.
        browseEnableCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                performBrowse(event, setCacheFlags(false, false));
            }
        });

        lastUpdateTimeLabel = new CommonLabel(
                LocalizedString.LBc_VM_LAST_UPDATE);
        lastUpdatedText = new CommonTextField(20);
        lastUpdatedText.setBackground(Color.LIGHT_GRAY);
        lastUpdatedText.setEditable(false);
        refreshVMButton = new CommonImageButton(
                vrts.nbu.LocalizedConstants.URL_GF_refreshs);
        refreshVMButton.setPadding(new Insets(1, 1, 1, 1));
        refreshVMButton.setBorderStyle(9);
        refreshVMButton.setBorderVisibility(4);
        refreshVMButton.setToolTipText(LocalizedString.BT_REFRESH_LIST_TOOLTIP);
        refreshVMButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The fetch with GETVM_REFRESH_CACHE (value 1) only runs after the user answers
                // yes to the confirmation.
                if (AttentionDialog.showYesNoDialog(VirtualMachineBrowseDialog.this, 
                        LocalizedString.LB_VM_REFRESH_CONTINUE, LocalizedString.VM_BROWSE_DIALOG_TITLE, 
                        JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION)) {
                    performBrowse(evt, setCacheFlags(true, false));
                }   
            }
        });
        
        findLabel = new CommonLabel(LocalizedString.LBc_VM_BROWSE_FIND_TEXT);
        searchTextField = new CommonTextField(20);

        findNextButton = new JVButton(LocalizedString.LB_VM_BROWSE_FIND__BUTTON);
        findNextButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {

                processFindAction(event);
            }

        });

        // One model backs both checkBoxTreeMap_ and the tree pane, so the setRoot calls in
        // enableBrowsePanel and refreshUI change what is shown.
        treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
        checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);
        treePane_ = new JVTreePane(checkBoxTreeMap_);
        tree_ = treePane_.getTree();
        // The root is hidden so that the server nodes appear as the top-level rows.
        tree_.setRootVisible(false);
        tree_.setBackground(Color.white);

        CheckBoxCellEditToolkit ct = new CheckBoxCellEditToolkit();
        ct.install(tree_);

        /*
         * Component initialization - end
         */

        /*
         * Layout management - start
         */
        JPanel browsePanel = new JPanel(new GridBagLayout());
        browsePanel.setBorder(BorderFactory.createEtchedBorder());

        JPanel mediaServerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(mediaServerPanel, lastUpdateTimeLabel, 0, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(mediaServerPanel, lastUpdatedText, 1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(mediaServerPanel, refreshVMButton, 2, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0);

        JPanel lowerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(lowerPanel, findLabel, 0, 0, 2, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(2, 5, 0, 5), 0, 0);
        GUIHelper.addTo(lowerPanel, searchTextField, 0, 1, 1, 1, 0.5, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 5, 5, 5), 0, 0);
        GUIHelper.addTo(lowerPanel, findNextButton, 1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(2, 5, 5, 5), 0, 0);

        // The last-update row and the refresh button are laid out only when HostGenderInfoProvider
        // reports the release as compatible; refreshUI tests the same condition before it writes
        // the timestamp.
        if (HostGenderInfoProvider.isReleaseVersionCompatible(
                "7.6.0.2",
                "6.5.1")) {
            GUIHelper.addTo(browsePanel, mediaServerPanel, 0, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        }
        GUIHelper.addTo(browsePanel, lowerPanel, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(browsePanel, treePane_, 0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);

        GUIHelper.addTo(this, clientLabel, 0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, clientText, 0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(this, browseEnableCheckBox, 0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(10, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, browsePanel, 0, 3, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5), 0, 0);
        // Button panel from CommonBaseDialog; its OK button becomes the default button at the end
        // of init.
        GUIHelper.addTo(this, createButtonPanel(false, false), 0, 4, 1, 1, 1.0,
                0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        /*
         * Layout management - end
         */

        pack();

        // center the dialog
        setLocationRelativeTo(getParent());

        /*
         * Hide browser until user checks the browse checkbox
         */
        browseEnableCheckBox.setSelected(false);
        // The dialog starts in typed-name mode: browse controls disabled, client field enabled,
        // tree empty.
        enableBrowsePanel(browseEnableCheckBox.isSelected());

        setDefaultButton(getButton("OK"));
    }

    /**
     * Set values based on user action to refresh cache or include power state
     * 
     * @param refreshCache
     * @param includePowerState
     * @return 
     */
    protected int setCacheFlags(boolean refreshCache, boolean includePowerState) {
        // Builds a bit mask: (true,false) gives 1, (false,true) gives 2, both give 3 and neither
        // gives 0; the third test is needed because the second assignment replaces the first
        // rather than adding to it.
        int cacheFlags = 0;
        if (refreshCache == true) {
            cacheFlags = GETVM_REFRESH_CACHE;
        }
        if (includePowerState == true) {
            cacheFlags = GETVM_INCLUDE_POWERSTATE;
        }
        if (refreshCache == true && includePowerState == true) {
            cacheFlags = GETVM_REFRESH_CACHE | GETVM_INCLUDE_POWERSTATE;
        }
        return cacheFlags;
    }

    /**
     * Always brings the panel into line with the checkbox, which also empties the tree; a fetch
     * follows only when browsing is on, so unticking just returns to typed-name mode. The event
     * argument is not read.
     */
    private void performBrowse(ActionEvent event, int refreshFlag) {

        enableBrowsePanel(browseEnableCheckBox.isSelected());
        if (browseEnableCheckBox.isSelected()) {
            fetchDataInBackground(refreshFlag);
        }

    }

    /**
     * The browse controls and the client text field are enabled in opposite ways, so only one way
     * of choosing a client is active at a time. The tree root, rootNodes_ and the Find enumeration
     * are all dropped here, so each fetch starts from an empty tree and Find restarts at the top.
     */
    private void enableBrowsePanel(boolean flag) {

        lastUpdateTimeLabel.setEnabled(flag);
        refreshVMButton.setEnabled(flag);
        clientText.setEnabled(!flag);
        findLabel.setEnabled(flag);
        searchTextField.setEnabled(flag);
        findNextButton.setEnabled(flag);
        treePane_.setEnabled(flag);
        tree_.setEnabled(flag);

        rootNodes_ = null;
        allTreeNodes = null;
        treeModel_.setRoot(null);
    }

    /**
     * The servers of a fetched server tree, each with its virtual machines, as refreshUI lists
     * them (the tree's own root and the servers under it, depth first); each machine record
     * becomes the VirtualMachineInfo that the tree's icons and Find read.
     */
    private static ArrayList serverList(vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo root) {
        ArrayList servers = new ArrayList();
        addServers(root, servers);
        return servers;
    }

    /**
     * Walks depth first: a server with a null or empty name is left out of the list, but its child
     * servers are still visited.
     */
    private static void addServers(vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo server, ArrayList into) {
        if (server == null) {
            return;
        }
        vrts.nbu.admin.policymgmt.VmMachineInfo[] machines = server.getVirtualMachineInfos();
        if (server.getVServerName() != null && server.getVServerName().length() > 0) {
            VirtualMachineServerInfo info = new VirtualMachineServerInfo();
            info.setVirtualMachineServerName(server.getVServerName());
            ArrayList list = new ArrayList();
            // A null machine array gives a server with an empty list, which refreshUI shows as a
            // server with no children.
            for (int i = 0; machines != null && i < machines.length; i++) {
                VirtualMachineServerInfo.VirtualMachineInfo vm = info.new VirtualMachineInfo();
                vm.setVirtualMachineName(machines[i].getVirtualMachineName());
                vm.setIpAddress(machines[i].getIpAddress());
                vm.setVmUUID(machines[i].getVmBIOSUUID());
                vm.setVmHardware(machines[i].getVmHardware());
                vm.setVmOS(machines[i].getVmOS());
                vm.setMoreF(machines[i].getMoreF());
                // The match is case-sensitive and exact, so only "ON" gives power state 1; any
                // other value, null included, gives 0 and therefore the off icon.
                vm.setPowerState("ON".equals(machines[i].getPowerState()) ? 1 : 0);
                list.add(vm);
            }
            info.setVirtualMachineList(list);
            into.add(info);
        }
        vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo[] children = server.getVirtualServerInfos();
        for (int i = 0; children != null && i < children.length; i++) {
            addServers(children[i], into);
        }
    }

    /**
     * Rebuilds the tree from the given virtual machine server list and shows
     * the oldest cache update time.
     */
    private void refreshUI(ArrayList inputList) {
        // A null or empty list leaves the tree as enableBrowsePanel cleared it. Otherwise every
        // server becomes a child of one empty-named root, and each machine node holds its
        // VirtualMachineInfo, which the icons, Find and getAllSelectedClients read.
        if(inputList != null && inputList.size()>0){
        	rootNodes_ = new CheckboxTreeNode[1];
        	rootNodes_[0] = new CheckboxTreeNode("");
            CheckboxTreeNode vmServerNode;
        	int index = 1;
        	Iterator iter = inputList.iterator();
        	while(iter.hasNext()){
        		VirtualMachineServerInfo vmServerInfo = null;
        		vmServerInfo = (VirtualMachineServerInfo)iter.next();
        		vmServerNode = new CheckboxTreeNode(vmServerInfo.getVirtualMachineServerName());
        		rootNodes_[0].add(vmServerNode);
        		ArrayList vmList = vmServerInfo.getVirtualMachineList();
        		if(vmList != null && vmList.size() >0) {
        			for (int vmCount = 0; vmCount < vmList.size(); vmCount++) {
                        CheckboxTreeNode vmInfoNode = null;
        				vmInfoNode = new CheckboxTreeNode(vmList.get(vmCount));
        				// Each new node goes through checkBoxTreeMap_ as unchecked, so a rebuilt
        				// tree starts with nothing selected.
        				checkBoxTreeMap_.valueForPathChanged(new TreePath(vmInfoNode.getPath()), new Boolean(false));
        				vmServerNode.add(vmInfoNode);
        			}
        		}

        		checkBoxTreeMap_.valueForPathChanged(new TreePath(vmServerNode.getPath()), new Boolean(false));
        		index++;
        	}
        	
        	treeModel_.setRoot(rootNodes_[0]);
            // Expands the first server and every sibling after it, so all machines are visible.
            expandAllNodes((DefaultMutableTreeNode) rootNodes_[0].getFirstChild());
        }
        
        if (HostGenderInfoProvider.isReleaseVersionCompatible(
                "7.6.0.2",
                "6.5.1")) {
            if (inputList != null && inputList.size() >  0) {
               // Shows the oldest cache time across the servers as a running minimum in which 0
               // means not yet set. Example: 500, 300, 800 gives 300, but 500, 0, 800 gives 800,
               // because the 0 becomes the minimum and is then replaced by the next server's time.
               long updateTimestamp = 0;
               long tempTimestamp = 0;
               Iterator VMServerListIter = inputList.iterator();
               while(VMServerListIter.hasNext()) {
                  VirtualMachineServerInfo tempInfo = (VirtualMachineServerInfo)VMServerListIter.next();
                  if (updateTimestamp == 0) {
                     updateTimestamp = tempInfo.getVirtualListCacheUpdateTime();    
                  } else {
                     tempTimestamp = tempInfo.getVirtualListCacheUpdateTime();
                     if (tempTimestamp < updateTimestamp)
                        updateTimestamp = tempTimestamp;   
                  }
               }
               lastUpdatedText.setText(ResourceTranslator.formatDateTime( new Date(updateTimestamp)));    
            } 
         }    
    }

    /**
     * Called when the user presses the OK button.
     */
    @Override
    protected void okButton_clicked() {
        // Only fires the "OK" action command to the dialog's listeners; this method reads no
        // selection.
        fireActionPerformed("OK");
    }

    /**
     * Expand all for a childList.
     * 
     * @param startNode
     *            the first child.
     */
    void expandAllNodes(DefaultMutableTreeNode startNode) {
        // Loop through all nodes.
        while (startNode != null) {
            // Expand.
            expandNode(startNode);
            // Next one.
            startNode = startNode.getNextSibling();
        }
    }

    /**
     * Expand one node.
     * 
     * @param node
     *            the node to expand.
     */
    void expandNode(DefaultMutableTreeNode node) {
        // If null return.
        if (node == null) {
            return;
        }
        // The path is built from the root, so the node must already belong to treeModel_;
        // refreshUI calls this only after setRoot.
        TreePath path = new TreePath(node.getPath());
        tree_.expandPath(path);
        tree_.fireTreeExpanded(path);
    }

    /**
     * In browse mode, returns the user objects of the checked nodes two levels below the root,
     * which are the VirtualMachineInfo of each checked machine, in tree order; server nodes are
     * never returned themselves. Otherwise, returns one VirtualMachineInfo built from the trimmed
     * typed name, or an empty list when that field is blank.
     */
    public ArrayList getAllSelectedClients() {

        ArrayList clients = new ArrayList();
        if (browseEnableCheckBox.isSelected()) {
            CheckboxTreeNode rootNode = (CheckboxTreeNode) checkBoxTreeMap_
                    .getRoot();
            if (rootNode != null) {
                Enumeration firstLevelElements = rootNode.children();
                while (firstLevelElements.hasMoreElements()) {
                    CheckboxTreeNode firstLevelNode = (CheckboxTreeNode) firstLevelElements
                            .nextElement();
                    Enumeration secondLevelElements = firstLevelNode.children();
                    while (secondLevelElements.hasMoreElements()) {
                        CheckboxTreeNode secondLevelNode = (CheckboxTreeNode) secondLevelElements
                                .nextElement();
                        if (secondLevelNode.isSelected()) {
                            clients.add(secondLevelNode.getUserObject());
                        }
                    }
                }
            }
        } else if (clientText != null
                && !clientText.getText().trim().equals("")) {
            VirtualMachineServerInfo vmServerInfoObject = new VirtualMachineServerInfo();
            VirtualMachineServerInfo.VirtualMachineInfo vmInfo = vmServerInfoObject.new VirtualMachineInfo();
            vmInfo.setVirtualMachineName(clientText.getText().trim());
            if (m_useHyperV == true)
                vmInfo.setVmHardware(HARDWARE_HYPERV); // Since user typed in
            else
                vmInfo.setVmHardware(HARDWARE_VMWARE); // Since user typed in
                                                       // the text box we
                                                       // defaulting it in
            vmInfo.setVmOS(OS_VIRTUAL_MACHINE);
            clients.add(vmInfo);

        }
        return clients;

    }

    /**
     * Matches machine names with a case-sensitive substring test; server nodes and the root are
     * passed over.
     */
    private void processFindAction(ActionEvent event) {

        /*
         * If Find Text field is empty/whitespace ie,if there is nothing to find
         * then donothing
         */
        String searchString = searchTextField.getText();
        if (searchString == null || searchString.trim().length() <= 0) {
            return;
        }
        searchString = searchString.trim();

        /*
         * Find the next virtual machine whose name contains the entered
         * string. Start from the Node where a find was last successful.
         */
        if (null == allTreeNodes) {
            CheckboxTreeNode rootNode = (CheckboxTreeNode) checkBoxTreeMap_.getRoot();
            if (rootNode == null) {
                return;
            }
            // depthFirstEnumeration is post-order, so a server's machines come before the server,
            // and the root comes last. Example: with machines web1 then web2 and the text "web",
            // the first click selects web1 and the second selects web2.
            allTreeNodes = rootNode.depthFirstEnumeration();
        }

        boolean searchCompleted = false;
        while (!searchCompleted && allTreeNodes.hasMoreElements()) {

            CheckboxTreeNode node = (CheckboxTreeNode) allTreeNodes.nextElement();
            Object dataObject = node.getUserObject();
            if (dataObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {
                if (((VirtualMachineServerInfo.VirtualMachineInfo) dataObject)
                        .getVirtualMachineName().indexOf(searchString) != -1) {
                    searchCompleted = true;
                    tree_.setSelectedNode(node);
                    tree_.scrollPathToVisible(new TreePath(node.getPath()));

                }
            }
        }
        // Once the enumeration is used up, the position is dropped, so the next click starts again
        // from the first machine; a click that finds nothing only resets the position.
        if (!allTreeNodes.hasMoreElements()) {
            allTreeNodes = null;
        }
    }

    private void fetchDataInBackground(int refreshFlag) {

        // Get virtual machines

        if (vmMachinesProvider == null) {
            // The provider is created on first use and then reused, because it is also the
            // listener that receives every fetch result.
            vmMachinesProvider = new VirtualMachinesProvider();
        }

        // The result comes back through the provider's modelUpdated or portalException callback,
        // which rebuilds the tree or reports the error.
        if (m_useHyperV == true) {
            vmMachinesProvider.fetchHyperVMachine(m_vmProxyServer, refreshFlag);
        } else {
            vmMachinesProvider.fetchVirtualMachines(m_vmProxyServer, refreshFlag);
        }
    }

    /**
     * Tree node with a check state: server nodes and the root hold a String, machine nodes hold a
     * VirtualMachineInfo.
     */
    private class CheckboxTreeNode extends DefaultMutableTreeNode implements
            CheckBoxTreeValue, IconProvider {

        boolean selected = false;

        public CheckboxTreeNode(Object userObject) {
            super(userObject);
        }

        public boolean isSelected() {
            return selected;
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(boolean control, Object invertedLabel,
                Object locked) {
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(boolean state) {

            // Passes the new state down to every child through checkBoxTreeMap_, then asks the
            // parent to reconsider: checking may complete the parent, and unchecking may clear it.
            selected = state;
            boolean propagate = true;
            if (propagate) {
                Enumeration children = children();
                while (children.hasMoreElements()) {
                    CheckboxTreeNode child = (CheckboxTreeNode) children
                            .nextElement();
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(child
                            .getPath()), new Boolean(state));
                }
            }
            boolean bubbleUp = true;
            if (bubbleUp) {
                CheckboxTreeNode parent = (CheckboxTreeNode) this.getParent();
                if (parent != null) {
                    if (state) {
                        parent.checkForOn();
                    } else {
                        parent.turnOff();
                    }
                }
            }
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(int state) {
            // Not used
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(boolean control, boolean invertedLabel) {
            // Not used
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(boolean control, Object model) {
        }

        // Extension of the CheckBoxTreeValue interface.
        public void setSelected(Integer iNode, Object model, Object locked) {
        }

        // Clears this node when none of its children is selected.
        public void turnOff() {
            if (!selected) {
                return;
            }
            // Example: a server is checked and machines A and B are checked; unchecking A leaves B
            // checked, so the server stays checked; unchecking B then clears the server.
            Enumeration children = children();
            boolean allChildrenUnselected = true;
            while (children.hasMoreElements()) {
                CheckboxTreeNode child = (CheckboxTreeNode) children
                        .nextElement();
                if (child.isSelected()) {
                    allChildrenUnselected = false;
                    break;
                }
            }
            if (allChildrenUnselected) {
                checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
                        new Boolean(false));
            }
        }

        // Selects this node when all of its children are selected.
        public void checkForOn() {
            if (selected) {
                return;
            }
            // Example: with A and B unchecked, checking A leaves the server off; checking B then
            // finds every child on, and the server is checked through checkBoxTreeMap_.
            Enumeration children = children();
            boolean allChildrenSelected = true;
            while (children.hasMoreElements()) {
                CheckboxTreeNode child = (CheckboxTreeNode) children
                        .nextElement();
                if (!child.isSelected()) {
                    allChildrenSelected = false;
                    break;
                }
            }
            if (allChildrenSelected) {
                checkBoxTreeMap_.valueForPathChanged(new TreePath(getPath()),
                        new Boolean(true));
            }
        }

        // Extension of the IconProvider interface.
        public Icon getSmallIcon() {
            // String user objects (server names and the root) get the server icon; a machine shows
            // the off icon when its power state is 0, the value addServers gives to any state
            // other than "ON".
            if (userObject instanceof String) {
                return VirtualMachineBrowseDialog.m_ServerImageIcon;
            } else if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {

                if (((VirtualMachineServerInfo.VirtualMachineInfo) userObject)
                        .getPowerState() == 0) {
                    return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
                } else {
                    return VirtualMachineBrowseDialog.m_VirtualMachineOnImageIcon;
                }
            } else
                return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon; // Default
                                                                                // for
                                                                                // any
                                                                                // other
                                                                                // node.
        }

        // Extension of the IconProvider interface.
        public Icon getLargeIcon() {
            // Makes the same choice as getSmallIcon, so both icon sizes agree.
            if (userObject instanceof String) {
                return VirtualMachineBrowseDialog.m_ServerImageIcon;
            } else if (userObject instanceof VirtualMachineServerInfo.VirtualMachineInfo) {

                if (((VirtualMachineServerInfo.VirtualMachineInfo) userObject)
                        .getPowerState() == 0) {
                    return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon;
                } else {
                    return VirtualMachineBrowseDialog.m_VirtualMachineOnImageIcon;
                }
            } else
                return VirtualMachineBrowseDialog.m_VirtualMachineOffImageIcon; // Default
                                                                                // for
                                                                                // any
                                                                                // other
                                                                                // node.
        }
    }

    /**
     * Requests the machine list through the portal and receives the result itself as the listener;
     * both fetch methods set a wait cursor that only the two callbacks restore.
     */
    private class VirtualMachinesProvider implements IVirtualMachineListener {

        public VirtualMachinesProvider() {
            super();

        }

        public void fetchVirtualMachines(String mediaServer, int refreshFlag) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            PortalControl.getServerPortal(m_argSupplier).getPolicyPortal().
            getAllVMsList(mediaServer, this, refreshFlag);
        }

        public void fetchHyperVMachine(String hyperVMaster, int refreshFlag) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The Hyper-V path trims the server name and ORs in bit 0x04, so a confirmed refresh
            // (1) is sent as 5.
            PortalControl.getServerPortal(m_argSupplier).getPolicyPortal().
            getAllVMsList(hyperVMaster.trim(), this, refreshFlag | 0x04);
        }

        @Override
        public void modelUpdated(VirtualMachineEvent event) {

            ArrayList inputList = null;
            // Flattens the returned server tree into the list that refreshUI expects; the cursor
            // is restored only after the tree is rebuilt.
            inputList = serverList(event.getVMServerList());
            refreshUI(inputList);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void portalException(final PortalExceptionEvent event) {
            // Shows the portal's error message and restores the cursor; the tree stays as
            // enableBrowsePanel left it, empty.
            AttentionDialog.showMessageDialog(VirtualMachineBrowseDialog.this,
                    event.getPortalException().getMessage(), LocalizedString.VM_BROWSE_DIALOG_TITLE,
                            JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

    }
}
