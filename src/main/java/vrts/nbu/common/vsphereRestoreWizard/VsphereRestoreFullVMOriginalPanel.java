/*
 * Collects the proxy server, restore media server and transfer type for a full-VM restore, and for
 * vCloud restores also fetches the vApp's VM list. On first display, initialize fills the media
 * server combo from the shared VsphereRestoreWizardInfo and starts an asynchronous proxy-list
 * request through the inner BpVMReqProvider. That request's callback fills the proxy combo,
 * preselects the backup's proxy and refreshes the transfer-type defaults. getNextArgument copies
 * the selections back into the shared info, and getNextPanel and getPreviousPanel read that info
 * to pick numbered pages. The wait cursor is shared between the synchronous vApp lookup and the
 * counted asynchronous requests.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;

public class VsphereRestoreFullVMOriginalPanel extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants { 
	
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;		
	private VSphereRestoreVMTransferTypePanel vsphereRestoreTransferTypePanel;
	private JPanel backupInfoPanel;
	
	private JVLabel virtualMachineProxyServerLabel;
	private LightComboBox virtualMachineProxyServerComboBox;
		
	private JVLabel mediaServerLabel;
	private LightComboBox mediaServerComboBox;
		
	private BpVMReqDelegate bpVMReqDelegate;
	private BpVMReqProvider bpVMReqProvider;
	/**
	 * Stays null until getNextArgument fetches it. It is fetched at most once per panel instance,
	 * and whether it is non-null also decides whether getNextPanel goes to page 9.
	 */
	private ArrayList vAppVMList;
	
	
	public VsphereRestoreFullVMOriginalPanel(final VsphereRestoreWizardInfo vSphereRestoreWizardInfo){
		// The 1 matches the page number that VsphereRestoreFullVMPanel.getNextPanel returns for an
		// original-VM restore.
		super(1, vSphereRestoreWizardInfo, Vsphere_RestoreToOriginalLocation_PageTitile, Vsphere_RestoreToOriginalLocation_PageSubTitile);	
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
		// One delegate, built from the UI subject and server name, serves both the asynchronous
		// proxy-list request and the synchronous vApp VM-list call.
		bpVMReqDelegate = new BpVMReqDelegate(this.vSphereRestoreWizardInfo.getUIargs().getSubject(), this.vSphereRestoreWizardInfo.getUIargs().getServerName());
		bpVMReqProvider = new BpVMReqProvider();
		
	}
	
	/**
	*This method of WizardPanel interface will be called by the framework
	*to determine the next panel to show
	**/
	@Override
	public int getNextPanel() {
		// For example, a vCloud original-location restore whose VM list was fetched goes to 9, and
		// a vCloud alternate-location restore goes to 11. Everything else goes to 2, including a
		// vCloud original-location restore whose fetch failed and left the list null.
		if((restoreInvCloudToOriginalLocation == vSphereRestoreWizardInfo.getRestoreFullVMType())
				&& (vAppVMList != null)){
			return 9;
		}else if(restoreInvCloudToAlternateLocation == vSphereRestoreWizardInfo.getRestoreFullVMType()){
			return 11;
		}
		else{
			return 2;
		}		
		
	}
	
	/**
	*This method of WizardPanel interface will be called by the framework
	*to determine the previous panel to show
	**/
	@Override
	public int getPreviousPanel() {
		// Both vCloud restore types return to page 8; any other type returns to page 0, the number
		// of VsphereRestoreFullVMPanel.
		if((restoreInvCloudToOriginalLocation == vSphereRestoreWizardInfo.getRestoreFullVMType())
				|| (restoreInvCloudToAlternateLocation == vSphereRestoreWizardInfo.getRestoreFullVMType())){
			return 8;
		}
		return 0;
	}
	
	/**
	* The page is valid once a proxy server is selected and the VM server is known
	*/
	@Override
	public boolean validatePage() {
		boolean value = true;
		// The page needs a proxy selection and a known VM server; the media server is not checked
		// because getNextArgument turns a missing choice into an empty string.
		if((virtualMachineProxyServerComboBox.getSelectedItem() != null) && (vSphereRestoreWizardInfo.getVmServer() != null))
			return value;
		else
			return false;
	}
	
	/**
	* This method of WizardPanel interface will be called by the framework
	* to determine the object that will be passed to next panel
	*/
	@Override
	public Object getNextArgument(){
		
		// Proxy combo items are the Strings from the proxy list, so the cast holds. This must run
		// before the vApp fetch below, which reads the destination proxy back from the info.
		vSphereRestoreWizardInfo.setDestinationProxyServer(	(String)virtualMachineProxyServerComboBox.getSelectedItem());
		vSphereRestoreWizardInfo.setDestinationTransferType(vsphereRestoreTransferTypePanel.getDestinationTransferTypeLabel());
		vSphereRestoreWizardInfo.setDestinationTransferTypeValue(vsphereRestoreTransferTypePanel.findTransferType());						
		//set the selected Media Server:
		String strMediaServer = "";
		// No selection, or the default entry, is stored as an empty string, so later pages never
		// see the default label itself.
		if ((this.mediaServerComboBox.getSelectedItem() != null) && !(LAB_DEFAULT.equals(this.mediaServerComboBox.getSelectedItem()))) {
			strMediaServer = this.mediaServerComboBox.getSelectedItem().toString();
		}		
		vSphereRestoreWizardInfo.setSelectedMediaServer(strMediaServer);
		
		//if vApp VMs restore is selected, fetch the list of virtual machines once
		if ((restoreInvCloudToOriginalLocation == vSphereRestoreWizardInfo.getRestoreFullVMType()) && (vAppVMList == null) ){
			setWaitCursor(true);
			try{
				// Blocking call on the calling thread. If it throws, the stack trace is printed
				// and vAppVMList stays null, so getNextPanel routes to page 2.
				vAppVMList = bpVMReqDelegate.getvAppVMList(vSphereRestoreWizardInfo.getServerName(), 
						vSphereRestoreWizardInfo.getDestinationProxyServer(),
						vSphereRestoreWizardInfo.getVCloudServer(), 
						vSphereRestoreWizardInfo.getVCloudOrganization(), 
						vSphereRestoreWizardInfo.getVCloudVApp(), 
						vSphereRestoreWizardInfo.getVCloudCatalog(), vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate());
			}catch (PortalException e) {
				e.printStackTrace();
				setWaitCursor(false);
			}
			setWaitCursor(false);
		}		
		// The flag is only ever set to true here, and only for a non-empty list; an empty or null
		// list leaves any earlier value unchanged.
		if((vAppVMList != null) && (vAppVMList.size() > 0))
			vSphereRestoreWizardInfo.setVAppExistInvCloud(true);
		// The list is stored even when null, so later pages must handle a missing list.
		vSphereRestoreWizardInfo.setVAppVMList(vAppVMList);		
		return vSphereRestoreWizardInfo;		
	}
	
	@Override
	protected Component createMainPanel() {
		//create UI Components
		JPanel mainPanel = new JPanel( new GridBagLayout() );
		GridBagConstraints gridBagConstraints;
		int yCount = 0;
		Insets insets = new Insets(5,5,5,5);
		
		// Placed in row 0 across all three columns with a 25-pixel top inset; initialize hides it
		// for vCloud restores.
		backupInfoPanel = createBackupInfoPanel(Vsphere_backupDestinationInfoPanelLabel);		
	
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(25, 5, 5, 5);
		mainPanel.add (backupInfoPanel, gridBagConstraints);
		
		yCount++;
				
		//Virtual Machine Proxy Server:
        virtualMachineProxyServerLabel  = new  JVLabel(Vsphere_proxyServerLabel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = yCount;        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10,10,10,10);
		
		mainPanel.add( this.virtualMachineProxyServerLabel, gridBagConstraints );
		
		//And the panel to select the vritual machine proxy server		
        this.virtualMachineProxyServerComboBox = new LightComboBox();        
        // Both combos share a fixed 210x25 preferred size so the two rows line up.
        this.virtualMachineProxyServerComboBox.setPreferredSize( new Dimension(210, 25) );
        this.virtualMachineProxyServerComboBox.setUsingSteppedPopup(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = yCount;
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = insets;
		
		mainPanel.add( this.virtualMachineProxyServerComboBox, gridBagConstraints );
		
		// set Label to force mneumonic focus transfer:
		virtualMachineProxyServerLabel.setLabelFor( this.virtualMachineProxyServerComboBox );
		
		// A JComboBox fires DESELECTED for the old item and SELECTED for the new one, so filtering
		// on SELECTED refreshes the transfer types once per change.
		this.virtualMachineProxyServerComboBox.addItemListener(new ItemListener() {
			
			@Override
			public void itemStateChanged(ItemEvent e) {
				if(e.getStateChange() == ItemEvent.SELECTED)
					getApplicableTransferTypes();
			}
		});

		yCount++;

		//Media Server for Restore:
        mediaServerLabel  = new  JVLabel(LAB_MEDIA_SERVER_RESTORE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = yCount;        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10,10,10,10);
		
		mainPanel.add( this.mediaServerLabel, gridBagConstraints );
		
		//And the panel to select the Media Server for Restore		
        this.mediaServerComboBox = new LightComboBox();        
        this.mediaServerComboBox.setPreferredSize( new Dimension(210, 25) );
        this.mediaServerComboBox.setUsingSteppedPopup(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = yCount;
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.insets = insets;
		
		mainPanel.add( this.mediaServerComboBox, gridBagConstraints );
		
		// set Label to force mneumonic focus transfer:
		mediaServerLabel.setLabelFor( this.mediaServerComboBox );

		yCount++;
		
		//Add transfer type component here
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount;
		gridBagConstraints.gridwidth = 3;
		// The transfer-type panel and the filler row both have weighty 1, so spare vertical height
		// is split between them.
		gridBagConstraints.ipady = 20;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(10, 0, 10, 5);
		vsphereRestoreTransferTypePanel = new VSphereRestoreVMTransferTypePanel();
		mainPanel.add( vsphereRestoreTransferTypePanel.getTransferTypePanel(), gridBagConstraints );		
		yCount++;
		
		//Filler
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = yCount;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.ipady = 20;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		// An empty label fills the last row, keeping the real rows pinned to the top.
		mainPanel.add( new JLabel(), gridBagConstraints);		
		return mainPanel;
	}
	
	
	/**
	 * Only acts when the backup recorded a default transport type; otherwise the transfer panel
	 * keeps its current state. It does not read the selected proxy.
	 */
	private void getApplicableTransferTypes(){
				
		if(vSphereRestoreWizardInfo.getDefaultBackupTransportType() != null){
			vsphereRestoreTransferTypePanel.setDefaultTransferTypesForRestore(vSphereRestoreWizardInfo.getDefaultBackupTransportType());			
		}  
	}
	
	/* This will be called by framework just before the panel switches to 
	* this panel
	**/
	@Override
	public void initialize(Object args) {			
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled( true );

		setEnabled(8104, false);					
		// The shared info object replaces the field on every entry; args must be a
		// VsphereRestoreWizardInfo or the cast throws.
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) args;			
		
		if ((restoreInvCloudToOriginalLocation == vSphereRestoreWizardInfo.getRestoreFullVMType())
					||(restoreInvCloudToAlternateLocation == vSphereRestoreWizardInfo.getRestoreFullVMType())){
			// Hidden for vCloud restores; nothing in this class makes it visible again.
			backupInfoPanel.setVisible(false);		
		}
		// These steps run only on first display, so the combos are filled once and re-entering the
		// page keeps the user's selections.
		if( this.firstTimeShown ) {
			if ((restoreInvCloudToOriginalLocation != vSphereRestoreWizardInfo.getRestoreFullVMType())
					&& (restoreInvCloudToAlternateLocation != vSphereRestoreWizardInfo.getRestoreFullVMType())){
				initializeBackInfoPanelValues(vSphereRestoreWizardInfo);
			}
			initializeMediaServerList();
			bpVMReqProvider.fetchProxyServerList();
		}
		backupReferenceLabel.setVisible(false);
		backupReferenceValueLabel.setVisible(false);
		// For RD snapshots the proxy cannot be changed by hand, and the provider also leaves its
		// item listeners detached.
		if(vSphereRestoreWizardInfo.isRDSnapshot()){
			virtualMachineProxyServerComboBox.setEnabled(false);
		}
		setFirstTimeShown( false );
	}
	
	/**
	 * The default entry always goes first. With a null or empty list the combo holds only that
	 * entry and is disabled. A second call would add duplicate entries, which is why initialize
	 * runs it only on first display.
	 */
	public void initializeMediaServerList(){
				
		List madiaServerList = vSphereRestoreWizardInfo.getMadiaServerList();
		this.mediaServerComboBox.addItem(LAB_DEFAULT);
		
		if( madiaServerList != null && madiaServerList.size() > 0){
			this.mediaServerComboBox.setEnabled( true );
			
			for(int x=0; x<madiaServerList.size();x++){
				this.mediaServerComboBox.addItem(madiaServerList.get(x));				
			}
		}else{			
			this.mediaServerComboBox.setEnabled( false );
		}				
	}
	
	/**
	 * The help topic is built on first request and cached in m_helpTopicInfo.
	 */
	public HelpTopicInfo getHelpTopicInfo(){       
	        String className = "Client";
	    if( m_helpTopicInfo == null ){          
	            m_helpTopicInfo = new HelpTopicInfo(className, "IDD_VSPHERE_ORIGINAL_CONF");
	    }   	    
	    return m_helpTopicInfo;
	}
	
	/**
	 * Receives the delegate's asynchronous callbacks and counts outstanding requests, so the wait
	 * cursor stays on until the last one finishes.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter {
        int requestsCount		= 0;
        Boolean requestCountLocked	= new Boolean(false);

        public BpVMReqProvider() {
            super();
        }

        public synchronized int incrementRequestsCount() {
            requestsCount++;
            setWaitCursor(true);
            return requestsCount;
        }

        /**
         * The cursor turns off only when the count returns to zero. With two requests the count
         * goes 1 to 2, then 2 to 1 with the cursor still on, and 1 to 0 turns it off.
         */
        public synchronized int decrementRequestsCount() {
            requestsCount--;

            if (requestsCount == 0) {
                setWaitCursor(false);
            } 
            return requestsCount;
        }

        public void fetchProxyServerList() {

			setFooterText(LocalizedConstants.LB_Loading_proxyServers);
			// The count is raised before the request so that the decrement in
			// proxyServerListUpdated or portalException balances it.
			incrementRequestsCount();
			bpVMReqDelegate.getProxyServerList(vSphereRestoreWizardInfo.getServerName(),this);			
		}

        @Override
        public void proxyServerListUpdated(BpVMReqEvent event) {            
			 
        	vSphereRestoreWizardInfo.setProxyServerList((ArrayList)event.getReturnValue());
			ItemListener[] itemListeners = virtualMachineProxyServerComboBox.getItemListeners();
			// The listeners are detached while items are added, so filling the combo does not
			// refresh the transfer types for each item it selects.
			removeProxyServerItemListeners(itemListeners);
			String vmProxyServer = null;
			// With an empty list the combo stays empty and unselected, so validatePage keeps
			// returning false.
			if (vSphereRestoreWizardInfo.getProxyServerList().size() > 0) {
								
				for (Iterator i = vSphereRestoreWizardInfo.getProxyServerList().listIterator(); i.hasNext(); ) {
					
					String vmProxy = (String)i.next();					
					virtualMachineProxyServerComboBox.addItem(vmProxy);
					// Matching ignores case; if the list holds duplicates, the last match wins.
					if((vSphereRestoreWizardInfo.getVmProxy() != null) && vSphereRestoreWizardInfo.getVmProxy().equalsIgnoreCase(vmProxy)){
						vmProxyServer = vmProxy;						
					}
				}
				// no exact match: try the short host name without the domain
				if((vSphereRestoreWizardInfo.getVmProxy() != null) && (vmProxyServer == null)){
					String vmProxy = vSphereRestoreWizardInfo.getVmProxy();
					int index = vSphereRestoreWizardInfo.getVmProxy().indexOf(".");
					if(index != -1){
						vmProxy = vSphereRestoreWizardInfo.getVmProxy().substring(0, index);
						for (Iterator i = vSphereRestoreWizardInfo.getProxyServerList().listIterator(); i.hasNext(); ) {							
							String vmProxyLocal = (String)i.next();
							if(vmProxyLocal.equalsIgnoreCase(vmProxy)){
								vmProxyServer = vmProxyLocal;
								break;
							}
						}																		
					}					
				}
				// The listeners are re-attached before the selection is set, so setSelectedItem
				// fires the refresh. For RD snapshots none are re-attached, hence the direct call
				// below.
				addProxyServerItemListeners(itemListeners);			
				if(vmProxyServer != null){
					// If the wanted proxy is already selected, for instance auto-selected by the
					// first addItem, setSelectedItem would fire no event, so the refresh is called
					// directly.
					if((virtualMachineProxyServerComboBox.getSelectedItem() != null) 
							&& (virtualMachineProxyServerComboBox.getSelectedItem().equals(vmProxyServer))){
						getApplicableTransferTypes();
					}else{						
						virtualMachineProxyServerComboBox.setSelectedItem(vmProxyServer);
						if(vSphereRestoreWizardInfo.isRDSnapshot()){
							getApplicableTransferTypes();
						}
					}
				}else{
					// With no match, the first entry is chosen; the refresh is called directly
					// because index 0 may already be selected and then no event fires.
					virtualMachineProxyServerComboBox.setSelectedIndex(0);
					getApplicableTransferTypes();
				}
			} 
			// Runs whether or not the list was empty, keeping the request count balanced.
			decrementRequestsCount();
			setFooterText("");
		}


		/**
		 * For RD snapshots nothing is re-added, so the proxy combo keeps no item listeners after
		 * the list arrives.
		 */
		private void addProxyServerItemListeners(ItemListener[] itemListeners){
			if(itemListeners != null){
				if (!vSphereRestoreWizardInfo.isRDSnapshot()) {
					for (int index=0; index<itemListeners.length; index++) {
						if (itemListeners[index] != null) {
							virtualMachineProxyServerComboBox.addItemListener(
									itemListeners[index]);
						}
					}
				}
			}
		}

		private void removeProxyServerItemListeners(ItemListener[] itemListeners){
			if(itemListeners != null){
				for (int index=0; index<itemListeners.length; index++) {
					if (itemListeners[index] != null) {
						virtualMachineProxyServerComboBox.removeItemListener(
								itemListeners[index]);
					}
				}
			}
		}

        @Override
        public void portalException(PortalExceptionEvent event) {
            decrementRequestsCount();			
			setFooterText("");
        }
    }
}
