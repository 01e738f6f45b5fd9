/*
 * A wizard page that shows a virtual-machine hierarchy for the selected server in either a vSphere
 * or a vCloud view, and lets the user pick one VM from it. initialize and the switch link both
 * call loadData, which clears the tree, shows a busy overlay and asks BpVMReqDelegate for the
 * hierarchy; VMHierarchyListener then rebuilds the tree model through refreshUI and populateChild.
 * Selecting a childless ESX server or vApp node builds a search query from that node up to the
 * root and fetches its VMs asynchronously, attaching them as children of that node. Selecting a VM
 * node stores its name in the shared VmMachinesWizardInfo, which getNextArgument hands on. The
 * busy overlay is one shared instance that showBusy creates and showNotBusy removes.
 */
package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.IconProvider;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.adapter.IVMDataFetchListener;
import vrts.nbu.admin.icache.bpVMReq.adapter.VMHierarchyEvent;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class VMBrowsePanel extends VmMachinesWizardPanel implements vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants, VmMachinesWizardConstants {

	/**
	 * Inserted into Vsphere_BrowseFooterMessage by loadData when the current browse type is not
	 * "vcloud".
	 */
	private final String vSphereFooterText = "ESX server";
	/**
	 * Inserted into the same footer message when the browse type is "vcloud".
	 */
	private final String vCloudFooterText =  "vApp";
	
	private JVLabel switchLabel;
	private JVLabel switchLabelDesc;
	
	/**
	 * Shared wizard state: it carries the selected server, the browse type and the selected VM
	 * between this page and the rest of the wizard.
	 */
	private VmMachinesWizardInfo m_VMMachinesWizardInfo;
	/**
	 * Built once from the UI subject and server name, and used for both the hierarchy fetch and
	 * the per-node VM list fetch.
	 */
	private BpVMReqDelegate bpVMReqDelegate;

	private JVTree vmHierarchyTree_;
	private JVTreePane treePane; 
	
	private DefaultTreeModel vmTreeModel;
	
	private VMBrowseTreeNode rootNode;
	private ESXServerInfo eSXServerInfo;
	
	/**
	 * Non-null only while the overlay is showing; showNotBusy resets it to null so the next
	 * showBusy creates a fresh one.
	 */
	private BusyAnimation busyAnimation_ = null;
	
	/**
	 * getLargeIcon compares the root node's name against this value to choose the vCloud client
	 * icon.
	 */
	public static final String V_CLOUD_VIEW_ROOT_NODE_NAME = "vCloud View";
	
	public VMBrowsePanel(VmMachinesWizardInfo machinesWizardInfo)
	{
		super(3, machinesWizardInfo, VmMachines_WizardTitle, null);
		m_VMMachinesWizardInfo  = machinesWizardInfo;
		// The delegate needs the UI arguments' subject and server name, so it can only be created
		// once the wizard info is available.
		bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(), m_VMMachinesWizardInfo.getUIargs().getServerName());
	}

	public void initialize(Object arg) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		// Each call reloads the tree from the server, so re-entering the page discards any VMs
		// fetched earlier.
		loadData();
	}
	
	/**
	 * Relies on vmTreeModel and both switch labels, so createMainPanel must have run before this
	 * is called.
	 */
	private void loadData(){
		// The old tree is cleared first, so a stale hierarchy is not shown while the new fetch is
		// pending.
		vmTreeModel.setRoot(null);
		showBusy(LB_Loading_VMbrowseResult);
		// The switch link always offers the view that is not current, and the footer names the
		// node type the user should expand in the current view.
		if( m_VMMachinesWizardInfo.getBrowseType().equals("vcloud")){
			switchLabel.setText("<html><u><font color=blue>"+VmMachine_Switch2Label+"</font></u></html>");
			switchLabelDesc.setText(VmMachine_SwitchLabelDesc);
			setFooterText(Util.format(Vsphere_BrowseFooterMessage,vCloudFooterText));
		}else {
			switchLabel.setText("<html><u><font color=blue>"+VmMachine_SwitchLabel+"</font></u></html>");
			switchLabelDesc.setText(VmMachine_Switch2LabelDesc);
			setFooterText(Util.format(Vsphere_BrowseFooterMessage,vSphereFooterText));
		}	
		// The call returns before the data arrives; VMHierarchyListener fills the tree and removes
		// the busy overlay.
		bpVMReqDelegate.fetchVMBrowseHirarchy(m_VMMachinesWizardInfo.getSelectedServer(),m_VMMachinesWizardInfo.getBrowseType(), 
				new VMHierarchyListener());
	}
	
	protected Component createMainPanel() {

		// Starts with an empty placeholder root; refreshUI later replaces it with a
		// VMBrowseTreeNode built from the fetched data.
		vmTreeModel = new DefaultTreeModel(new DefaultMutableTreeNode(""));
		treePane = new JVTreePane(vmTreeModel);
		vmHierarchyTree_ = treePane.getTree() ;
		vmHierarchyTree_.setRootVisible(true);
		vmHierarchyTree_.setBackground(Color.white);
		vmHierarchyTree_.setAutoExpandNode(true);

		vmHierarchyTree_.addTreeSelectionListener(new TreeSelectionListener(){
			public void valueChanged(TreeSelectionEvent e) {
				
				Object terminalNode = vmHierarchyTree_.getLastSelectedPathComponent();
				if(terminalNode instanceof VMBrowseTreeNode) {
				    final VMBrowseTreeNode node = (VMBrowseTreeNode)terminalNode;
				    int nodeType = node.getNodeType();
				    // Only a childless ESX server or vApp node triggers a fetch; once its VMs are
				    // attached it has children, so selecting it again falls to the else branch and
				    // does not fetch.
				    if(node.isLeaf() && 
				            ((nodeType == BpVMReqConstants.NODE_TYPE_ESX_SERVER) || 
				                     (nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP))){
				        
				        //create a listener that updates the UI when data arrives
				        IBpVMReqAdapter adapter = new IBpVMReqAdapter(){
				               
				            public void searchVMResultListUpdated(BpVMReqEvent event){
				                
				                // Each result becomes a VM-type node that is named after the
				                // client machine name; an empty list adds nothing, so the node
				                // stays a leaf and can be fetched again.
				                List VMSerachResultsList = (List) event.getReturnValue();
				                ArrayList modelArrayList = new ArrayList();
				                // The results go under the node that started the request, whatever
				                // is selected when they arrive.
				                VMBrowseTreeNode vmTreeNode = node;
				                for(int i=0;i<VMSerachResultsList.size();i++){
				                    VMSearchResultInfo vmSearchResultInfo = (VMSearchResultInfo)VMSerachResultsList.get(i);
				                    ESXServerInfo.ChildNode model = new ESXServerInfo.ChildNode();
				                    model.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VM);
				                    model.setNodeName(vmSearchResultInfo.getClientMachineName());
				                    modelArrayList.add(model);
				                    ((ESXServerInfo.ChildNode)vmTreeNode.getUserObject()).setChildren(modelArrayList);
				                    vmTreeNode.add(new VMBrowseTreeNode(model));
				                }
				                showNotBusy();
				                expandNode(vmTreeNode);
				                
				            }
				            
				            // On failure the busy overlay is removed, the error is shown over the
				            // wizard, and 8102 and 8104 are disabled.
				            public void portalException(PortalExceptionEvent e){
				                showNotBusy();
					            AttentionDialog.showMessageDialog(m_VMMachinesWizardInfo.getWizard(),e.getPortalException().getMessage() ,
						                    vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle, 64);
					            setEnabled(8102, false);
					            setEnabled(8104, false);
				            }
				            
				        };
				        showBusy(LocalizedConstants.LB_Loading_VMSerachResult);
						StringBuffer searchString = new StringBuffer();
						boolean isProcessParent = true;
						VMBrowseTreeNode tempNode = node;
						// build the query from the selected leaf up to (but not including) the root
						while(isProcessParent){
						    if(tempNode.isLeaf()){
						        searchString.append(getQueryString(tempNode));
						        tempNode = (VMBrowseTreeNode) tempNode.getParent();
						    }else if(tempNode.isRoot()){
						        isProcessParent = false;
						    }else{  
						        searchString.append(" AND " + getQueryString(tempNode));
						        tempNode = (VMBrowseTreeNode) tempNode.getParent();
						    }
						}
						try{
						    // The whole query is encoded as one string before it is sent; the
						    // reply comes back through the adapter above.
						    bpVMReqDelegate.fetchVirtualMachineList(m_VMMachinesWizardInfo.getSelectedServer(), Util.encode(searchString.toString()), adapter);
						}catch(UnsupportedEncodingException uee){
						    uee.printStackTrace();
						}
				    }else{
				        // A non-leaf node, or a leaf of any other type, lands here; only a VM node
				        // records a selection, and every other node disables 8104.
				        if(((ESXServerInfo.ChildNode)node.getUserObject()).getNodeType() == BpVMReqConstants.VCLOUD_NODE_TYPE_VM){
				            m_VMMachinesWizardInfo.setSelectedVM(node.toString());
				            setEnabled(8104, true);
				        } else{
				            setEnabled(8104, false);
				        }
				    }

				}
			}
			
			// Maps each node type to its search field and quotes the escaped display name; a type
			// that has no case gives null.
			public String getQueryString(VMBrowseTreeNode vmTreeNode){
			    String searchQueryString = null;
			    try{
				    switch(vmTreeNode.getNodeType()){
			        case BpVMReqConstants.NODE_TYPE_VC:
					    searchQueryString = "vCenter Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
				    case BpVMReqConstants.NODE_TYPE_ESX_SERVER:
					    searchQueryString = "ESXServer Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
			        case BpVMReqConstants.NODE_TYPE_DC:
					    searchQueryString = "DataCenter Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
				    case BpVMReqConstants.NODE_TYPE_CLUSTER:
				        searchQueryString = "Cluster Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
				        break;
				    case BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP:
					    searchQueryString = "vCDvAPP Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
				    case BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION:
				        searchQueryString = "vCDOrg Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
				    case BpVMReqConstants.VCLOUD_NODE_TYPE_VDC:
				        searchQueryString = "vCDOrgvDC Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
				    case BpVMReqConstants.VCLOUD_NODE_TYPE_VCLOUD_CELL:
				        searchQueryString = "vCDServer Equal '" + Util.escapeCharacters(vmTreeNode.toString())+"'";
					    break;
			    }
			    } catch (Exception e) {
				    e.printStackTrace();
			    }
				return searchQueryString;
			}
			
			
	});
		vmHierarchyTree_.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e)
			{
				
			}
		});

		JPanel mainPanel = new JPanel(new GridBagLayout());
		switchLabel = new JVLabel();
		switchLabel.setAlignmentX(1.0f);
		switchLabel.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent me) {
				if(switchLabel != null){
					switchLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				}
			}
			public void mouseExited(MouseEvent me) {
				if(switchLabel != null){
					switchLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
			public void mouseClicked(MouseEvent me) {
				// Toggles the view: "vsphere" becomes "vcloud", and any other value becomes
				// "vsphere"; then the tree is refetched for the new type.
				m_VMMachinesWizardInfo.setBrowseType(m_VMMachinesWizardInfo.getBrowseType().equals("vsphere")?"vcloud":"vsphere");
				loadData();
			}
		}); 

		switchLabelDesc = new JVLabel();
		
		// The description takes all the extra width in column 0, the link keeps its natural width
		// at the right, and the tree fills the row below.
		GUIHelper.addTo(mainPanel, switchLabelDesc, 0, 0, 1, 1, 1D, 0D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0);
		GUIHelper.addTo(mainPanel, switchLabel, 1, 0, 1, 1, 0D, 0D,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 5, 0), 0, 0);
		GUIHelper.addTo(mainPanel, treePane, 0, 1, 3, 1, 1D, 1D,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);

		return mainPanel;
	}
	
	/**
	 * Copies the ChildNode tree into tree nodes depth first; a child of type 4 ends the loop, so
	 * neither it nor its later siblings are added under this parent.
	 */
	private void populateChild(VMBrowseTreeNode parentTreeNode, ChildNode parentChildNode){
    	if(parentChildNode.hasChildren()){
			ArrayList childArray = parentChildNode.getChildren();
			if(childArray == null) return;
			for(int i=0; i<childArray.size(); i++){
				ChildNode child = (ChildNode)childArray.get(i);
				if(child.getNodeType() == 4){
					return;
				}
				VMBrowseTreeNode node = new VMBrowseTreeNode(child);
				parentTreeNode.add(node);
				populateChild(node, child);
			}
    	}
    }
     
    /**
     * When the event carries no data, the model keeps the empty root set by loadData, and
     * expansion starts from whatever rootNode holds.
     */
    private void refreshUI(ESXServerInfo eSXServerInfo)
	{
    	this.eSXServerInfo = eSXServerInfo;
    	if(this.eSXServerInfo != null)
    	{
    		ChildNode parentChildNode = this.eSXServerInfo.getRootNode();
    		// The root tree node is created even when the data has no children, so the tree then
    		// shows just that root.
    		rootNode = new VMBrowseTreeNode(parentChildNode);
    		if(parentChildNode != null && parentChildNode.hasChildren()){
    	    	populateChild(rootNode, parentChildNode);
    		}
	    	vmTreeModel.setRoot(rootNode);
    	}
    	expandAllNodes(rootNode);
	}
    
    /**
     * Expands the given node and each of its following siblings; the root has no parent and so has
     * no siblings, which means only the root is expanded when this is called from refreshUI.
     */
    void expandAllNodes(DefaultMutableTreeNode node) {
        while(node != null) {
            expandNode(node);
            node = node.getNextSibling();
        }
    }

    void expandNode(DefaultMutableTreeNode node) {
        if(node == null)
            return;
        TreePath path = new TreePath(node.getPath());

        vmHierarchyTree_.expandPath(path);
        // expandPath does not notify listeners when the path is already expanded, so the event is
        // also fired explicitly here.
        vmHierarchyTree_.fireTreeExpanded(path);
    }


	public int getNextPanel() {
		// Returns -1 whatever the state of the page.
		return -1;
	}
	
	public int getPreviousPanel() {
		return 0;
	}
	
	public Object getNextArgument() {
		// Passes on the shared wizard info, which includes the VM name stored when a VM node was
		// selected.
		return m_VMMachinesWizardInfo;
	}

	public HelpTopicInfo getHelpTopicInfo()
	{
		String baseHelpTopic = "Client";
		// The topic follows the browse type current at each call.
		m_helpTopicInfo = null;
		if ( m_helpTopicInfo == null )
		{
			// "vcloud" selects the vCloud topic; any other browse type gets the vSphere topic.
			if( m_VMMachinesWizardInfo.getBrowseType().equals("vcloud")){
				m_helpTopicInfo = new HelpTopicInfo( baseHelpTopic, "VM_BROWSE_VCLOUD_PANEL" );
			} else {
				m_helpTopicInfo = new HelpTopicInfo( baseHelpTopic, "VM_BROWSE_VSHPERE_PANEL" );
			}
		}
		return m_helpTopicInfo;
	}

	/**
	 * The user object is always treated as a ChildNode, and every node loads its own set of nine
	 * icons when it is created.
	 */
	private class VMBrowseTreeNode extends DefaultMutableTreeNode implements IconProvider {
		
		final ImageIcon esxServerImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
		final ImageIcon dataCenterImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
		final ImageIcon clusterNodeImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_SERVER_CLUSTUR)));
		
		final ImageIcon vAppImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.VM_VAPPS)));
		final ImageIcon organizationImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_ORGANIZATION)));
		final ImageIcon orgVDCImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_ORGVDC)));
		final ImageIcon vmImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GFs_VirtualMachine_Off)));
		
		final ImageIcon vSphereClientImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VSPHERE_CLIENT)));
		final ImageIcon vCloudClientImageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VCLOUD_CLIENT)));
		
		public VMBrowseTreeNode(Object userObject) 
		{
			super(userObject);
		}
		public Object getNodeUserObject() 
		{
			return (ChildNode)this.getUserObject();
		}
		public int getNodeType()
		{
			return ((ChildNode)this.getUserObject()).getNodeType();
		}
		public String toString()
		{
			// "%20" in node names is shown as a space; this text is used for display, in the
			// search query, and as the selected VM name.
			return ((ChildNode)this.getUserObject()).getNodeName().replaceAll("%20", " ");
		}
		public Icon getSmallIcon() {
			return getLargeIcon();
		}

		public Icon getLargeIcon() {
			int nodeType = getNodeType();
			if(nodeType == BpVMReqConstants.NODE_TYPE_ESX_SERVER)
				return esxServerImageIcon;
			else if(nodeType == BpVMReqConstants.NODE_TYPE_VC)
				return vSphereClientImageIcon;
			else if(nodeType == BpVMReqConstants.NODE_TYPE_DC)
				return dataCenterImageIcon;
			else if(nodeType == BpVMReqConstants.NODE_TYPE_CLUSTER)
				return clusterNodeImageIcon;
			else if(nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VCLOUD_CELL)
				return vCloudClientImageIcon;
			else if(nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION)
				return organizationImageIcon;
			else if(nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC)
				return orgVDCImageIcon;
			else if(nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP)
				return vAppImageIcon;
			else  if(nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VM)
				return vmImageIcon;
			else if(nodeType == -1){
				// A node of type -1 is given a client icon only when its name matches one of these
				// two root names; any other unmatched node has no icon.
				if(toString().equals("VCenters")){
					return vSphereClientImageIcon;
				} else if (toString().equals(V_CLOUD_VIEW_ROOT_NODE_NAME)){
					return vCloudClientImageIcon;
				}
			}
			return null;
		}
	}
	
	private class VMHierarchyListener implements IVMDataFetchListener {
		/**
		 * Builds the new tree before removing the busy overlay, so the overlay stays up until the
		 * data is in place.
		 */
		public void fetchVMHierarchy(VMHierarchyEvent vmSearchCompliedEvent){
			final ESXServerInfo eSXServerInfo = vmSearchCompliedEvent.getEsxServerInfo();
			refreshUI(eSXServerInfo);
			showNotBusy();
		}
		
		public void fetchFolderHierarchy(VMHierarchyEvent vmSearchCompliedEvent){
		}
		
		/**
		 * The error dialog is parented to this panel, while the VM-list failure handler parents
		 * its dialog to the wizard.
		 */
		public void portalException(PortalExceptionEvent e){
			showNotBusy();
			AttentionDialog.showMessageDialog(VMBrowsePanel.this, e.getPortalException().getMessage() ,
					LocalizedString.VM_BROWSE_DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void showBusy(String busyText)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// If an overlay is already showing, it is kept as it is and the new text is not applied;
		// only the cursor changes.
		if( busyAnimation_ == null )
		{
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText( busyText );
			busyAnimation_.showPane( m_VMMachinesWizardInfo.getWizard() );
		}
	}

	private void showNotBusy()
	{
		setCursor(Cursor.getDefaultCursor() );

		if( busyAnimation_ != null )
		{
			busyAnimation_.hidePane();
			// Dropping the reference lets a later showBusy create and show a new overlay.
			busyAnimation_ = null;
		}
	}
}
