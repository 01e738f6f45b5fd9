package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotModelListener;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesConstants;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * This class provides VMWare attributes editing capabilities for policy edit/Add dialogs.
 * It is consists of VMWare Host panel and VMWare properties panel.
 */
public class EditVMWarePanel extends ClassVariableBaseEditPanel 
implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString, 
NBUConstants,FrozenImageLocalizedStrings, BackupPoliciesConstants {
    
    private static final String VIRTUAL_MACHINE_QUIESCE="Virtual machine quiesce";
    
    //The label for vmware host name
    private JVLabel vmHostLabel = null;

    //the class node this backup policy
    private ClassNode classNode = null;
    private final String VMWARE_SNAPSHOT_METHOD = "VMware_v2";

    private VMProxyServerComboBox vmProxyServerComboBox;

    private FimMethodInfo[] fimMethodInfos;
	private Hashtable frozenImageAttributesHash; 
    
    private EventListenerList snapshotParamListeners_ = new EventListenerList();

    //vm ware panel
    private VMWareHyperVPropertiesPanel vmhypervPanel ;
    private ServerPortal portal;

    private EditAttributesPanel editAttributesPanel;
    private SnapshotPortal snapshotPortal;
    private SnapshotPortalModelAdapter listener;
    
    public  boolean tabLoadComplete = false , serverComboBoxupdated = false;
    private PolicyInfo policyInfoObj ;
    private String m_errorString = null;
 
    /**
     * The constructor of this class
     * @param view the BackupPoliciesView
     * @param policyInfoObj PolicyInfo
	 * @param editAttributesPanel EditAttributesPanel.
     */
    public EditVMWarePanel(BackupPoliciesView view, PolicyInfo policyInfoObj,EditAttributesPanel editAttributesPanel)
    {
		super(view);
		setLayout(new GridBagLayout());
		this.editAttributesPanel = editAttributesPanel;		

		this.policyInfoObj = policyInfoObj;
		
		//add vmware host panel
		GUIHelper.addTo(this, createVMHostPanel(), 0,0, 1,1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE , new Insets(0,0,0,0), 100,0); 

		//settings for vm ware panel
		vmhypervPanel  = new VMWareHyperVPropertiesPanel((JDialog)view,view.getUIArgumentSupplier(),policyInfoObj, 
			0, 1, true);
		GUIHelper.addTo(this, vmhypervPanel, 0,1, 1,1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH , new Insets(0,0,0,0), 0,0); 

		// Edits in the properties panel are passed on as state changes of this panel.
		vmhypervPanel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e ) {
				fireStateChanged();
			}
		});
    }
 
    
    /**
     * Set the class node for this panel
     * @param classNode the class node
     */
    public void setClassVariables(ClassNode classNode)
    {
        // This copy is used by restoreValues and hasVMWareInfoChanged, while the policy-type check
        // uses getClassNode from the superclass.
        this.classNode = classNode;
        super.setClassVariables(classNode);
    }
    
    /**
     * clean up the resources held by this panel
     */
    public void cleanupTab()
    {
        //clean the fim methodinfo
	if(fimMethodInfos != null)
		fimMethodInfos = null;
        //clean the frozen image attr hashtable
	if(frozenImageAttributesHash != null)
		frozenImageAttributesHash = null;
    }

    
    /**
     * restore the default values of the ui comps, when he hits revert button
     *
     */
    public void restoreValues()
    {
	// This requires showTab to have already filled frozenImageAttributesHash with an entry for the
	// stored snapshot method. Otherwise the lookup or getParameters below fails.
	AttributesNode attriNode = this.classNode.getAttributes();

	//Update the combo selection
	vmProxyServerComboBox.setVMProxySelection( attriNode.getVMProxyServerName() );
	String snapshotMethod = attriNode.getSnapshotMethod(); //"VMware_v2"
	//Update the VM WARE Properties
	SnapshotInfo objSnapShotInfo  = (SnapshotInfo)frozenImageAttributesHash.get(snapshotMethod); //NON-NLS
	vmhypervPanel.initializeVmWareFimParameters(objSnapShotInfo.getParameters(), fimMethodInfos );  

	SnapshotInfo objModSnapInfo = updateFrozenImageParametesValue(objSnapShotInfo,attriNode.getSnapshotMethodArgs());

	// The second argument is true only when the attributes panel holds no snapshot method
	// arguments yet.
	vmhypervPanel.setVMWareDefaultValues(objModSnapInfo, (editAttributesPanel.getSnapshotMethodArgs() == null)?true:false );

        vmhypervPanel.setPolicyInfo(((ClassNodeInfoModel)(this.classNode).getModel()).getInfo());

        // When Accelerator is on, block-level incremental is forced on and locked. Otherwise it
        // follows the value held by the attributes panel.
        if(policyInfoObj.getAttributes().isEnableAccelerator() == true) {
            vmhypervPanel.setBlockLevelIncrBackupEnabled(false);
            vmhypervPanel.setBlockLevelIncrBackup(true);
        }
        else {
            vmhypervPanel.setBlockLevelIncrBackup(editAttributesPanel.getBlockLevelIncr());
        }

        vmhypervPanel.setSnapshotMethodValues(attriNode.getSnapshotMethod(),new String[]{attriNode.getSnapshotMethod()},objSnapShotInfo);
        vmhypervPanel.setSelectedSnapshotInfo( vmhypervPanel.removeFixedParameters(objModSnapInfo) );
	//for Asc and App
	vmhypervPanel.setApplicationProtectionPanelValues();
    }

    /**
     * Set snap shot method.
     */
    public void setSnapShotMethod(){
		editAttributesPanel.setSnapShotMethod(this.VMWARE_SNAPSHOT_METHOD);
    }

    /**
     * Get the tab panel help id
     * @return the help id
     */
    public String getHelpID()
    {
        return null;
    }
    
    /**
     * Checks whether the VMware settings allow indexing: file recovery must be
     * enabled and Exchange, SQL and SharePoint recovery must all be disabled.
     * The error string is set when the check fails.
     *
     * @return true if the settings allow indexing, otherwise false
     */
    public boolean isEligibleForIndexing()
    {
		boolean status = true;

		// Until the asynchronous parameter load has finished, tabLoadComplete is false and this
		// check passes without looking at the properties panel.
		if(tabLoadComplete) {
			if(vmhypervPanel.isFileRecoveryEnable()) {
				if(vmhypervPanel.getEnableExchangeRecovery() == true ||
				   vmhypervPanel.getEnableSQLRecovery() == true ||
				   vmhypervPanel.getEnableSharePointRecovery() == true) {
					status = false;
					setErrorString(INVALID_VMWARE_APP_PROTECTION);
				}
			}
			else {
				status = false;
				setErrorString(Util.format(INVALID_FILE_RECOVERY,new String[]{ TB_VMWare}));
			}
		}
		return status;
    }

    public String getErrorString() {
	return m_errorString;
    } 


    public void setErrorString(String errorStr) {
	m_errorString = errorStr;
    } 

    /**
     * Validated the user inputs on the tab panel. This method will be invoked
     * by the main edit/add dialog when the user hit save or Ok button.
     * @return true/false. If has error, return false, otherwise return true
     */
    public boolean validateInputs(){
		boolean status = true; 

		// The indexing rules are applied only when indexing is enabled on the attributes panel.
		// Otherwise this tab always validates.
		if (editAttributesPanel.isIndexing() == true ) {
	    	status = isEligibleForIndexing();
		}
        return status;
    }
   
    /**
     * get the vmproxy server selection
     * @return the selected vm proxy, MEDIA_SERVER for the backup media server,
     * or null if the selection is empty.
     */
    public String getVMProxyServer()
    {
        String retVal = (String)vmProxyServerComboBox.getSelectedItem();
        // A blank or whitespace-only selection is returned as null. The display label "Backup
        // Media Server", matched without regard to case, is turned into the stored token
        // MEDIA_SERVER.
        if(retVal != null && (retVal.trim().length() == 0))
	   	retVal = null;

	if(retVal != null && retVal.equalsIgnoreCase("Backup Media Server")){
               retVal = "MEDIA_SERVER";
	 }
        return retVal;
    }
    
    /**
     * Does any initialization or runs server checks. This method will be invoked just before the dlg is made visible. Typically the server hit is initiated 
     * here.
     */
    public void showTab()
    {
	//for server hit
	portal = 	PortalControl.getServerPortal( getView().getUIArgumentSupplier());
	
	//get the frozen image methods info
	if(fimMethodInfos == null){
	    try{
			fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();    
	    }catch(PortalException pe){
			// On failure fimMethodInfos stays null, so the fetch is tried again on the next
			// showTab.
			ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] {VMWARE_SNAPSHOT_METHOD})  );
	    }
	}

	// the policy as it is now: a change applied in the dialog replaces the one the tab was made with
	policyInfoObj = ((ClassNodeInfoModel)this.classNode.getModel()).getInfo();
	vmhypervPanel.setPolicyInfo(policyInfoObj);
	PolicyAttrInfo attriInfo = this.policyInfoObj.getAttributes();
	int iApplicationConsistent = attriInfo.getApplicationConsistent();
	List alSSM = attriInfo.getSecondarySnapshotMethods();

	//Enable crash consistent backup check box
	vmhypervPanel.enableControls4CrashConsistentBackup(attriInfo);
	// Crash-consistent or quiesced controls are restricted only when the policy has a non-negative
	// application-consistent value and at least one secondary snapshot method. Any value other
	// than 0 or 1 leaves the controls as they are.
	if( (iApplicationConsistent > -1) && (alSSM != null) && (alSSM.size() > 0) )
	{
		switch(iApplicationConsistent)
		{ 
			case 0:
			{
				 //Disable virtual machine quisce  
				vmhypervPanel.enableControls4CrashConsistentBackup(false);

				//disable SharePoint recovery
				vmhypervPanel.enableSharePointRecovery(false);
				break;
			}
			case 1:
			{
				 //Disable crash consistent  
				vmhypervPanel.enableControls4QuisedBackup(false);

				//disable SharePoint recovery
				vmhypervPanel.enableSharePointRecovery(false);
				break;
			}
			default:
			break;
		}
	}
	
	if(frozenImageAttributesHash == null)
		frozenImageAttributesHash = new Hashtable(19); 

	// The default VMware parameters are fetched only while the cache is empty, so after the first
	// load later calls to showTab reuse the cached SnapshotInfo. The result arrives asynchronously
	// through the listener, and modelChanged ends in finishGetSnapshotParameters, which sets
	// tabLoadComplete.
	if(frozenImageAttributesHash.size() == 0 && portal != null){
	    //to get the default fim parameters
	    snapshotPortal = portal.getSnapshotPortal();
	    //since the classnode is shared by all panels..the model listener needs to be removed, if already exists
	    removeSnapshotInfoPortalListeners(snapshotPortal);
	    
	    listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
		listener.setMethod(VMWARE_SNAPSHOT_METHOD) ;
		snapshotPortal.addSnapInfoListModelListener(listener);
		snapshotPortal.getServerSnapshotMethods(listener);
		
	} 

//VM Proxy Server
	//get the vmproxy servers
	vmProxyServerComboBox.updateVMProxyServerNames();

    setAcceleratorSelected(policyInfoObj.getAttributes().isEnableAccelerator());
    }
	
	private void removeSnapshotInfoPortalListeners(SnapshotPortal snapshotPortal) {
	    SnapshotModelListener[] snapModelListeners = snapshotPortal.getSnapInfoListModelListeners();
		if (snapModelListeners != null) {
		    for (int i=0; i<snapModelListeners.length; i++)
			 snapshotPortal.removeSnapInfoListModelListener(snapModelListeners[i]);
		}
	}

	/**
     * Return a boolean to indicate if this tab is allowed in the parent
     * dialog. This tab is only allowed for VMware policies.
     * @return boolean, return true if the tab is allowed; otherwise, 
     * return false
     */
    public boolean isTabAllowed()
    {
        boolean bstatus = false;
		bstatus = isVMWareBackupPolicyType();	
        return bstatus;
    }

	private boolean isVMWareBackupPolicyType() {
		boolean bstatus = false;
		ClassNode cNode = getClassNode();
		int policyType = -1 ;
		if(cNode != null)
			policyType = cNode.getClassType();
		// 40 is the VMware policy type
		if(policyType == 40)
			bstatus = true;
		return bstatus; 
	}


    /**
     * Validate the inputs on this panel
     * @return true if validate ok; otherwise, return false 
     */
    public boolean validateInput() {
		boolean state = true; 

		state = vmhypervPanel.validateInput();
		
        return state;
    }

    /**
     * Controls if the Apply button is allowed for this tab panel
     * @return true if allowed; otherwise return false
     */
    public boolean isApplyButtonAllowed() {
		return true;
    }

	/**
	* Create VMware host panel
	* @return JPanel, return VMware host Panel.
	*/
    public JPanel createVMHostPanel() {
	JPanel vmHostPanel = new JPanel();
	vmHostPanel.setLayout(new GridBagLayout());
		
	vmHostLabel = new JVLabel(LocalizedString.VM_HOST_NAME_TEXT);

	GUIHelper.addTo(vmHostPanel, vmHostLabel, 0, 0,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(10, 10, 5, 5),
			0.0, 1.0,
			1, 1);

	vmProxyServerComboBox = new VMProxyServerComboBox("enableOffhostBackupMachine");

	GUIHelper.addTo(vmHostPanel, vmProxyServerComboBox, 1, 0,
			GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(10, 5, 5, 400),
			1.0, 1.0,
			1, 1);
	
	// Every selection action in the proxy combo box marks the panel as changed.
	vmProxyServerComboBox.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			fireStateChanged();
		}
	});

	return vmHostPanel;
    }
    
    
    /**
     * Returns whether the VMWare backup information has changed.
     * @return boolean
     */
    public boolean hasVMWareInfoChanged() 
    {
	boolean bStatus = false;
	AttributesNode attriNode = this.classNode.getAttributes();
	// the application protection too is compared with the policy as it is now (saved by Apply)
	vmhypervPanel.setPolicyInfo(((ClassNodeInfoModel)this.classNode.getModel()).getInfo());
	
	if (attriNode != null) 
	{
		String strVMProxyServer = attriNode.getVMProxyServerName();
	    // A policy with no proxy server name is treated the same as one that uses the media
	    // server.
	    if(strVMProxyServer == null)
			strVMProxyServer = "MEDIA_SERVER";
	    if( serverComboBoxupdated == true ) {
			Object objSelectedItem= this.vmProxyServerComboBox.getSelectedItem();
			if (objSelectedItem != null)  {
				//Changed if the stored server is MEDIA_SERVER and the combo box does not show the backup media server,
				//or if the stored server differs from the combo box selection.
			    if (strVMProxyServer.equals("MEDIA_SERVER")){
			    	if (!objSelectedItem.equals("Backup Media Server")){
			    		bStatus = true;
			    		}
					}
			    else {
					if (strVMProxyServer.equals(objSelectedItem) == false) {
						bStatus = true;
					}
				}
			}
	    }
		if(attriNode.getBlockLevelIncr() != vmhypervPanel.getBlockLevelIncrBackup()) {
			bStatus = true;
		}

	// Check for the property changes.
		
		Properties vmwareProperties = attriNode.getSnapshotMethodArgs(); 
		if(vmhypervPanel.isVMParametersChanged(vmwareProperties)){
			bStatus =  true;
		}

 	}    
	return bStatus;
    }      

    /**
     * updateSnapShotMethod.
     */
    public void updateSnapShotMethod() {
		editAttributesPanel.setSnapShotMethod(this.VMWARE_SNAPSHOT_METHOD);
    }

    /**
     * updateSnapShotMethodArgs.
     */
    public void updateSnapShotMethodArgs(Properties sneffePro) {
        Properties vmwareNewProperties = null;

	// The arguments are only replaced while the tab is visible and the panel yields at least one
	// property. Otherwise the previous method arguments are left as they are.
	if(isVisible()){
	    vmwareNewProperties = vmhypervPanel.fillVmWareFrozenImageParameters(VMWARE_SNAPSHOT_METHOD);
	    if( vmwareNewProperties != null && vmwareNewProperties.size() != 0 ) {

		// preserve the enable_vCloud flag from the given method args
		if ( (sneffePro != null) && (sneffePro.getProperty("enable_vCloud")!= null  )) {
			// enable_vCloud does not come from the properties panel, so it is copied from the
			// incoming arguments to keep it in the new set.
			vmwareNewProperties.put("enable_vCloud", sneffePro.getProperty("enable_vCloud") );
		}

		editAttributesPanel.setSnapshotMethodArgs(vmwareNewProperties);
	    }
	}
    }
	
    public void updateVMProxyServer(){
		String vmProxyServer = vmProxyServerComboBox.getSelectedItem().toString();
	    // The display label is turned into the stored token MEDIA_SERVER, matching
	    // getVMProxyServer.
	    if((vmProxyServer != null) && (vmProxyServer.equalsIgnoreCase("Backup Media Server")))
			vmProxyServer = "MEDIA_SERVER";
		editAttributesPanel.setVMProxyServer(vmProxyServer);	
	}
	
	public void updateBlockLevelIncremental(){
		editAttributesPanel.setBlockLevelIncremental(vmhypervPanel.getBlockLevelIncrBackup());	
	}
	
	public boolean getBlockLevelIncrementalState() {
	    return vmhypervPanel.getBlockLevelIncrBackup();
	}

	public void setBlockLevelIncrementalEnabled(boolean enabled) {
	    vmhypervPanel.setBlockLevelIncrBackupEnabled(enabled);
	}

	public void setBlockLevelIncrementalSelected(boolean selected) {
	    vmhypervPanel.setBlockLevelIncrBackup(selected);
	}

	public void setAcceleratorSelected(boolean selected) {
	    vmhypervPanel.setAcceleratorSelected(selected);
	}

	/**
     * Get the selected values of Application consistent, applications and Attributes.
     */

	public String[] getAscAppandAttrs() {
		return vmhypervPanel.getApplicationProtectionPanelValues();
	}

    /**
     * This class extends a LightComboBox and implements AttributePropertyEditor.
     */
    private class AttributeComboBox extends LightComboBox implements AttributePropertyEditor {
	
	private AttributeKey key;


	private String attributeChangeMethod;
	EventListenerList attributeListeners = new EventListenerList();

	public AttributeComboBox(AttributeKey key, String attributeChangeMethod, 
				 ComboBoxModel dataModel) {
		super(dataModel);
		setUsingSteppedPopup(true);
		this.key=key;
		this.attributeChangeMethod=attributeChangeMethod;
	}
	
	public void addAttributeChangeListener(AttributeChangeListener listener) {
	    	// Attribute change listeners are registered as action listeners, so they are called on
	    	// every selection action of the combo box.
	    	addActionListener(listener);
	}

	public AttributeKey getKey() {
		return key;
	}
	
	public String getAttributeChangeMethod() {
		return attributeChangeMethod;
	}
    }

    /**
     * The combo box used to list the VMWARE proxy servers
     */
    private class VMProxyServerComboBox extends AttributeComboBox implements PopupMenuListener { 

        String[] vmProxyServers = null;
	Cursor oldCursor = null;
	boolean fetchPending = false;

	VMProxyServerComboBox(String attributeChangeMethod) {
		super(AttributeKey.VM_PROXY, attributeChangeMethod,
		      new DefaultArrayComboBoxModel());
		setEditable(false);
		setMaximumRowCount(4);
		addPopupMenuListener(this);
	}

	public void addAttributeChangeListener(AttributeChangeListener listener) {
		super.addAttributeChangeListener(listener);
	}

        /**
         * The selection is refreshed each time the list is opened. The server list is fetched only
         * if it has not been loaded yet.
         */
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	    updateVMProxyServerNames();
	}

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

        public void popupMenuCanceled(PopupMenuEvent e) {}

	/**
	 * A wait cursor is shown on the parent. It is restored either in setVMProxySelection() after
	 * the list arrives or in portalException on failure.
	 */
	public void updateVMProxyServerNames() {
	    if (fetchPending)
		return;
	    Container parent =  getParent();
	    if (parent != null) {
                oldCursor = parent.getCursor();
                parent.setCursor(Cursor.getPredefinedCursor(
                                 Cursor.WAIT_CURSOR));
 	    }
            // The proxy list is fetched from the server only once and then kept in vmProxyServers.
            // Later calls only reapply the selection.
            if (vmProxyServers == null){

                fetchPending = true;
                ServerPortal portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

		portal.getServerObjectPortal().getVMAndMediaServers(
		    new ServerObjectModelAdapter() {
			String[] vmServers;
			public void vmProxyServerListFetched(VMProxyListFetchedEvent evt) {
				fetchPending = false;
				vmServers = evt.getVMProxyServerList();
				// "Backup Media Server" is always placed first, ahead of the fetched servers. For
				// example, 3 fetched names give a 4-entry array with the label at index 0.
				vmProxyServers = new String[vmServers.length + 1]; 
				vmProxyServers [0] = "Backup Media Server";
				System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);
                                setVMProxySelection();
			}
            		public void portalException(PortalExceptionEvent evt)
            		{
                	   if (Debug.doDebug(DEBUG_LEVEL))
                   	   {
                    	      debugPrintln(DEBUG_LEVEL, evt.getPortalException().getMessage());
                   	   }
		    	   // On failure vmProxyServers stays null, so the next call, such as opening the
		    	   // popup, fetches the list again.
		    	   getParent().setCursor( oldCursor );
		    	   fetchPending = false;
            		}
		});
            }
	    else {
		setVMProxySelection();	
	    }
        }

	private void setVMProxySelection() {
		// The current selection is read before the model is replaced, so it survives the reload.
		Object currSel = getSelectedItem();
		getParent().setCursor( oldCursor );
		setVMProxySelection((String)currSel);
		// hasVMWareInfoChanged compares the combo box with the stored proxy only after this flag
		// has been set.
		serverComboBoxupdated= true;
	}

	public void setVMProxySelection(String str) {
		DefaultArrayComboBoxModel model = (DefaultArrayComboBoxModel)getModel();
		model.changeModel(vmProxyServers);
		// With no current selection, the stored proxy is used instead. A null stored proxy selects
		// the first entry, and the stored token MEDIA_SERVER is shown as the "Backup Media Server"
		// label.
		if (str != null && !str.equals("")) {
			if (str.equalsIgnoreCase("MEDIA_SERVER")) // NON-NLS
				str = "Backup Media Server";
			setSelectedItem(str);                
		}
		else {
			AttributesNode aNode = EditVMWarePanel.this.getClassNode().getAttributes();
			String vmProxyServer = aNode.getVMProxyServerName();
			if(vmProxyServer == null )
			    setSelectedItem(model.getElementAt(0));
			else {
			    if(vmProxyServer.equalsIgnoreCase("MEDIA_SERVER") ) // NON-NLS
				vmProxyServer = "Backup Media Server"; 
			    setSelectedItem(vmProxyServer);
			}
		}

	}
    }
    
    class SnapshotPortalModelAdapter extends SnapshotModelAdapter 
    { 
		int type_ = -1;
		String method_ = null;
		String client_ = null;
		String cacheDevice_ = null;
	
		SnapshotPortalModelAdapter(int type)
		{
			super();
			type_ = type;
		}
    
		public void setMethod(String method)
		{
	    		method_ = method;
		}    
	
		public void setClient(String client)
		{
	    		client_ = client;
		}
	
		public void setCacheDevice(String cacheDevice)
		{
	    	cacheDevice_ = cacheDevice;
		}
	
		public void portalException(PortalExceptionEvent ex) 
		{
			// Only adapters created for fetching a method report failures. Adapters of any other
			// type ignore portal exceptions.
			if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD)
		    	{
					SnapshotParameterEvent snapshotParameterEvent =
		        	new SnapshotParameterEvent(method_, SnapshotParameterEvent.TYPE_EXCEPTION);

					snapshotParameterEvent.setException(
            		new SnapshotParametersException(Util.format(LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG,
					new String[] {method_})) );
					fireSnapshotParameterEvent(snapshotParameterEvent);
					ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] {method_}));
		    	}
		}

		public void modelChanged(SnapshotModelEvent event) 
		{
		 	// Both the initial fetch and a refresh of the server snapshot methods complete the
		 	// load.
		 	if ((event.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS) || 
		     	(event.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS))
		 	{
				finishGetSnapshotParameters(event.getCompleteFrozenImageInfo(), method_);
		 	}
		}
    }
				
	public void fireSnapshotParameterEvent(SnapshotParameterEvent e) 
	{
	    Object[] listeners = snapshotParamListeners_.getListenerList();
	    // Process the listeners last to first, notifying
	    // those that are interested in this event

	    for (int i = listeners.length-2; i>=0; i-=2) {
		if (listeners[i]==SnapshotParameterListener.class) {
		    	if(e.getType() == SnapshotParameterEvent.TYPE_EXCEPTION)
				((SnapshotParameterListener)listeners[i+1]).snapshotParameterException(e.getException());
			else
				((SnapshotParameterListener)listeners[i+1]).snapshotParameterProvided(e);
		}
	    }	 		
	}
	
	private void finishGetSnapshotParameters(SnapshotInfo[] allInfo, String method) 
	{
				// A null or empty result fires the unsupported-method exception, but the lookup
				// below still runs and may find an entry cached by an earlier load.
				if (allInfo == null || allInfo.length < 1)
		    		{
					fireUnsupportedMethodException(method);
		    		}
				else {

			    		for (int i=0; i<allInfo.length; i++)
			    		{
			        		frozenImageAttributesHash.put(allInfo[i].getMethod(), allInfo[i]);
			    		}
				}
				getSnapshotParamFromHashAndNotifyListeners(method);
    	}
    
	 /**
     	* Fires the snapshot parameter exception event
     	*/
    	private void fireUnsupportedMethodException(String method) 
    	{
		SnapshotParameterEvent snapshotParameterEvent =
			new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_EXCEPTION);
		snapshotParameterEvent.setException(
            	   new SnapshotParametersException(Util.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] {method})) );
		fireSnapshotParameterEvent(snapshotParameterEvent);
    	}
	
	/**
	 * info is null when the method is not in the cache. In that case no parameter event is fired
	 * and updateFrozenImageParametesValue returns null.
	 */
	private void getSnapshotParamFromHashAndNotifyListeners(String method) 
	{
		SnapshotInfo info = (SnapshotInfo) frozenImageAttributesHash.get(method); 
	   	if (info != null) 
	   	{
			SnapshotParameterEvent snapshotParameterEvent = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_GET_METHOD);	
			snapshotParameterEvent.setSnapshotInfo(info);
			fireSnapshotParameterEvent(snapshotParameterEvent);
	   	}
	
		//Update the service plus fim cache device parameters	

		if (vmhypervPanel != null && info != null)	{			
			vmhypervPanel.initializeVmWareFimParameters(info.getParameters(), fimMethodInfos );   //NON-NLS
		}

		SnapshotInfo objModSnapInfo = updateFrozenImageParametesValue(info,editAttributesPanel.getSnapshotMethodArgs());
		vmhypervPanel.setVMWareDefaultValues(objModSnapInfo, (editAttributesPanel.getSnapshotMethodArgs() == null)?true:false);

        if(policyInfoObj.getAttributes().isEnableAccelerator() == true) {
            vmhypervPanel.setBlockLevelIncrBackupEnabled(false);
            vmhypervPanel.setBlockLevelIncrBackup(true);
        }
        else {
            vmhypervPanel.setBlockLevelIncrBackup(editAttributesPanel.getBlockLevelIncr());
        }

		vmhypervPanel.setSnapshotMethodValues(VMWARE_SNAPSHOT_METHOD,new String[]{VMWARE_SNAPSHOT_METHOD},info);
		vmhypervPanel.setSelectedSnapshotInfo( vmhypervPanel.removeFixedParameters(objModSnapInfo) );
		// The listener is removed after its first delivery, so later snapshot model events from
		// the shared portal do not reapply the defaults over the user's edits.
		if(snapshotPortal != null && listener != null)
			snapshotPortal.removeSnapInfoListModelListener(listener);
		
		//for Asc and App values
		vmhypervPanel.setApplicationProtectionPanelValues();
		// This is set even when the method was not found and info is null, so validation becomes
		// active after any completed load.
		tabLoadComplete = true;
	}


	/**
	 * This builds a new SnapshotInfo with the same number of parameters and the same key, type and
	 * alias for each. Each value comes from methodPros when it has the key, otherwise from the
	 * original default. The original is not modified. A null input returns null.
	 */
	private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo orgSnapshotInfo, Properties methodPros ) {
		if(orgSnapshotInfo != null) {
			SnapshotInfo newSnapInfo = new SnapshotInfo(orgSnapshotInfo.getMethod(), null);
			newSnapInfo.setParameters(new FrozenImageParameter[orgSnapshotInfo.getParameters().length]);
			for (int i=0; i<newSnapInfo.getParameters().length; i++)
			{
				newSnapInfo.setParameter(i,
						new FrozenImageParameter(orgSnapshotInfo.getParameters()[i].key,
								orgSnapshotInfo.getParameters()[i].type,
								orgSnapshotInfo.getParameters()[i].alias,
								getValueFromProperties(methodPros,orgSnapshotInfo.getParameters()[i].key,						            	orgSnapshotInfo.getParameters()[i].type,orgSnapshotInfo.getParameters()[i].value)));
			}
			return newSnapInfo;
		}
		return null;
	}
 
    /**
     * If the key is missing from properties, or properties is null, strVal is used. For boolean
     * parameters "1" becomes LB_Yes, "0" becomes LB_No, and any other value is kept. For example,
     * "1" gives LB_Yes. A cache-type parameter with an empty value becomes DEFAULT_CACHE_DEVICE.
     */
    private String getValueFromProperties(Properties properties, String itemName, String dataType , String strVal) {

	String defaultValue = strVal; 
	if( properties != null  ){
		defaultValue  = properties.getProperty(itemName,strVal);
	} 
	
	if(dataType.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)){
		if(defaultValue.equals("0")) defaultValue = LB_No;
		else if(defaultValue.equals("1")) defaultValue = LB_Yes;
		}
	else if(dataType.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE) && defaultValue.equals("") ){
		defaultValue = DEFAULT_CACHE_DEVICE;
		}
	return defaultValue;
	}

	/**
	 * Show SharePoint Dialog method.
	 */
    public boolean showSharePointConfigDialog(){
		return vmhypervPanel.showSharePointConfigDialog();
    }

	/**
     * For the tab index.
     */
    public int getTabIndex(){
		return 4;
    }

}
