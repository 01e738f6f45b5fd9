/*
 * Provides the console node that lists virtual machine servers in a table and routes the new,
 * change, delete and refresh commands. The first three commands go to VMServerHostAction
 * instances. The panel, the actions and the portal listener are built on the first
 * getDisplayComponent call, which then fetches the host list once. The portal answers through
 * VMServerHostListener, which stores the list in m_vmServerHostInfo, loads it into the table model
 * and retitles the table. Selected view rows are mapped to data model rows and looked up in
 * m_vmServerHostInfo, so that list and the table model must hold the same data.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.ArrayList;

import javax.print.DocFlavor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AbstractChildNodeManager;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public class VMServerHostCredentialsManager extends AbstractChildNodeManager {
	
	
    
    private VMServerHostTableModel m_vmServerHostsTableModel = null;
    private JVMultiViewPane m_vmServerHostsInfoTablePane = null;
    private JVTable m_vmServerHostsTable = null;
    private JPanel m_vmServerHostsPanel = null;
    private ServerPortal m_serverPortal = null;
    private VMServerHostListener m_vmServerHostListener = null;
    /**
     * Last host list received from the portal, indexed by data model row; it stays null until the
     * first update, and fetchDataIfneeded uses that to decide whether to load.
     */
    private ArrayList m_vmServerHostInfo = null;
    
    
    /**
     * There are three separate action objects, one per command, and each registers its own console
     * state listener when created.
     */
    private VMServerHostAction m_newVMServerHostAction = null;
    private VMServerHostAction m_changeVMServerHostAction = null ;
    private VMServerHostAction m_deleteVMServerHostAction = null ;
    
    /**
     * These command strings are shared with VMServerHostAction.actionPerformed, which compares
     * them with equals, and with getActionObject, which compares references.
     */
    public static String NEW_VMSERVER_HOST = "new-vmserver-host";
    public static String CHANGE_VMSERVER_HOST = "change-vmserver-host";
    public static String DELETE_VMSERVER_HOST = "delete-vmserver-host";
    
    /**
     * Constructor for  VMServerHostCredentialsManager.
     * @param uiArgSup
     */
    public VMServerHostCredentialsManager(UIArgumentSupplier uiArgSup) {
        super(uiArgSup);
        // The portal is looked up from the argument supplier stored by the base constructor.
        m_serverPortal = PortalControl.getServerPortal(argumentSupplier_);  
    }
    
    public void deSelectAllRows()
    {
        // The table is null until the panel is built; the row count check skips the clearing call
        // on an empty table, where the end index would be -1.
        if(m_vmServerHostsTable != null)
        {
            if( m_vmServerHostsTable.getRowCount() >  0)
            {
                m_vmServerHostsTable.removeRowSelectionInterval(0,m_vmServerHostsTable.getRowCount() - 1);
            }
        }
    }

    //  Singled Out Action issued to its delegated instances.
	public void doChangeAction() 
	{
		// The action fields stay null until createActionObjects has run, from
		// getActionMenuNewEntries or from the first getDisplayComponent.
		m_changeVMServerHostAction.doChangeAction();
	}
	
	public void doDeleteAction() 
	{
		m_deleteVMServerHostAction.doDeleteAction();
	}
	
	public void doNewAction() 
	{
		m_newVMServerHostAction.doNewAction();
	}
	
	public void doRefreshAction() 
	{
		// A refresh always refetches, while the first display fetches only when no list is held
		// yet.
		refreshVMServerHostInfo();
	}
	
	/**
	 * @see vrts.nbu.admin.AbstractChildNodeManager#doAction(String)
	 */
	protected void doAction(String actionCommand) {
		
	}
	
	/**
	 *getActionMenuNewEntries
	 */
	public CommonMenuItem[] getActionMenuNewEntries() {
		
		CommonMenuItem[] vmserverhostitems = new CommonMenuItem[1];
		// Creates the actions first, so they exist before the New menu item is made, even if the
		// node's panel has not been built.
		createActionObjects();
		vmserverhostitems[0] = createMenuItem(NEW_VMSERVER_HOST,
				LocalizedConstants.MNe_New_VMServer_Host, Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host));
		return vmserverhostitems;
	}

    
    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getDisplayComponent()
     */
    public Component getDisplayComponent() 
    {
        // Runs once. The actions and the listener are created before the panel, whose table events
        // call them. The table model exists before fetching, because the listener writes into it.
        if (m_vmServerHostsPanel == null) {
            createActionObjects();
            registerPortalListener();
            m_vmServerHostsPanel = getVMServerHostsPanel();
            initDelegations(m_vmServerHostsInfoTablePane);
            fetchDataIfneeded();
        }
        return m_vmServerHostsPanel;
    }
    
    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getDocFlavor()
     */
    public DocFlavor getDocFlavor() {
        
        // The print and transfer methods delegate to the table and depend on the panel having been
        // built.
        return m_vmServerHostsTable.getDocFlavor();
    }
    
    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getPrintData(PageFormat)
     */
    public Object getPrintData(PageFormat pf) {
        
        return m_vmServerHostsTable.getPrintData(pf);
    }
    
    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#getTransferable()
     */
    public Transferable getTransferable() {
        
        return m_vmServerHostsTable.getTransferable();
    }

	/**
	 * @see vrts.nbu.admin.AbstractChildNodeManager#getTreePopupMenu()
	 */
	public CommonPopupMenu getTreePopupMenu() 
	{

		CommonPopupMenu commonpopuptmenuVS = new CommonPopupMenu();
		commonpopuptmenuVS.add(createMenuItem(NEW_VMSERVER_HOST,
				LocalizedConstants.MNe_New_VMServer_Host, Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host)));
		return commonpopuptmenuVS;
	}
    
    public Object getSelectedObject() {
    	
    		// Returns the first host of getSelectedObjects, or null when nothing is selected.
    		if(m_vmServerHostsTable.getSelectedRowCount() == 0)
    			return null;
    		return getSelectedObjects()[0];
    }
    public ArrayList getSelectedRowObjectList(){
    		// Returns null rather than an empty list when nothing is selected. If the selected
    		// view rows map to model rows 3 and 0, the list holds entries 3 and 0 of
    		// m_vmServerHostInfo, in that order.
    		if(m_vmServerHostsTable.getSelectedRowCount() == 0)
			return null;
		ArrayList hostList = new ArrayList(m_vmServerHostsTable.getSelectedRowCount());
		int[] rows = m_vmServerHostsTable.getSelectedDataModelRows();
		for (int i=0; i < rows.length; i++)
			hostList.add(m_vmServerHostInfo.get(rows[i]));
		return hostList;
    }
    public Object[] getSelectedObjects() {
        if(m_vmServerHostsTable.getSelectedRowCount() == 0)
            return null;
        // Same mapping as getSelectedRowObjectList, but the result is a typed array.
        VMServerHostInfo[] vmserverhostsobject = new VMServerHostInfo[m_vmServerHostsTable.getSelectedRowCount()];
        int[] rows = m_vmServerHostsTable.getSelectedDataModelRows();
        for (int i=0; i < rows.length; i++)
            vmserverhostsobject[i] = (VMServerHostInfo)m_vmServerHostInfo.get(rows[i]);
        return vmserverhostsobject;
    }


    /**
     * @see vrts.nbu.admin.AbstractChildNodeManager#resetMenuAndToolbarWidgets(boolean)
     */
    public void resetMenuAndToolbarWidgets(boolean showMenuAndToolbarItem)
    {
        // The shared New, Change and Delete widgets change only while this node is selected, but
        // the change and delete actions are updated in every case: change needs exactly one
        // selected row, delete at least one.
        if (isCurrentlySelectedNode())
        {
            setNewEnabled(true);
            setChangeEnabled(isSingleRowSelected());
            setDeleteEnabled(isAtleastOneRowSelected());           
        }

        m_changeVMServerHostAction.setEnabled(isSingleRowSelected());		
        m_deleteVMServerHostAction.setEnabled(isAtleastOneRowSelected());

    }
    
    public CommonAbstractAction getActionObject(String ActionCommand){
    
        // Matches by reference, so it returns an action only for the same String objects held in
        // the static fields.
        if(ActionCommand == NEW_VMSERVER_HOST)
        {   
            return m_newVMServerHostAction; 
        }
        else if (ActionCommand == CHANGE_VMSERVER_HOST)  
        {
            return m_changeVMServerHostAction;
        }
        else if(ActionCommand == DELETE_VMSERVER_HOST)
        {		
            return m_deleteVMServerHostAction;
        }
        return null;
    }
    
    private boolean isSingleRowSelected()
    {
        // Both selection checks return false before the table exists.
        if (m_vmServerHostsTable != null && m_vmServerHostsTable.getSelectedRowCount() == 1  )
        {
            return true;
        }
        return false;

    }
    
    private boolean isAtleastOneRowSelected()
    {

        if (m_vmServerHostsTable != null && m_vmServerHostsTable.getSelectedRowCount() > 0 )
        {
            return true;
        }
        return false;
    }
    
    
    
    private JPanel getVMServerHostsPanel() {
        JPanel vmserverhostspanel = new JPanel(new BorderLayout());
        
        m_vmServerHostsTableModel = new VMServerHostTableModel();
        m_vmServerHostsInfoTablePane = new JVMultiViewPane(m_vmServerHostsTableModel);
        m_vmServerHostsTable = m_vmServerHostsInfoTablePane.getTable();

        // An action event from the table opens the change dialog for the current selection.
        m_vmServerHostsTable.addActionListener(new
                ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                m_changeVMServerHostAction.doChangeAction();
                }
            }
        );

        // Each selection change retitles the table and recomputes which actions are enabled.
        m_vmServerHostsTable.addListSelectionListener( new ListSelectionListener() {
                public void valueChanged( ListSelectionEvent e ) {
                    setVMServerHostsTableTitle();
                    resetMenuAndToolbarWidgets(false);
                }
        });
        m_vmServerHostsInfoTablePane.setCustomPopupMenuComponents(getVMServerHostsPopupMenu());
        vmserverhostspanel.add(m_vmServerHostsInfoTablePane, BorderLayout.CENTER);
        // The local panel is added through addToMainPanel, and the method returns the panel from
        // getPanel(), not the local one.
        addToMainPanel(vmserverhostspanel);
        return( getPanel() );
    }
    
    private void setVMServerHostsTableTitle() {
        
        // With 7 rows and 3 selected, titleargs is {"7", "3"}, and these fill the two placeholders
        // of FMT_VMServer_Selected.
        String[] titleargs = { String.valueOf(
                m_vmServerHostsTableModel.getRowCount()
                ), String.valueOf(
                m_vmServerHostsTable.getSelectedDataModelRows().length
                ) };
            m_vmServerHostsInfoTablePane.setTableTitleText(
                Util.format(LocalizedConstants.FMT_VMServer_Selected, titleargs) );
    
    }
    
    
    private JComponent[] getVMServerHostsPopupMenu() {
        
        // New, Change and Delete in that order, each created with its command string so that it
        // maps to its action.
        JComponent[] vmserverhostspopupmenu = new JComponent[3];
        
        vmserverhostspopupmenu[0] = createMenuItem(NEW_VMSERVER_HOST,
			LocalizedConstants.MNe_New_VMServer_Host, Util.getURL(vrts.nbu.admin.common.LocalizedConstants.GFs_VM_Server_Host));
        vmserverhostspopupmenu[1] = createMenuItem(CHANGE_VMSERVER_HOST,
                vrts.LocalizedConstants.MNe_Change,  vrts.nbu.LocalizedConstants.URL_Gs_Change );

        vmserverhostspopupmenu[2] = createMenuItem(DELETE_VMSERVER_HOST,
                vrts.LocalizedConstants.MN_Delete, vrts.nbu.LocalizedConstants.URL_Gs_Delete );
        
        return vmserverhostspopupmenu;
    }
    
    private void fetchDataIfneeded() {
        // Loads only while no list has been received; later loads come through doRefreshAction.
        if (m_vmServerHostInfo  == null) {
            refreshVMServerHostInfo ();
        }
    }
    
    private void refreshVMServerHostInfo() {
        // The busy animation started here is hidden by the listener on either outcome.
        showBusyAnimation();
        m_serverPortal.getVMServerHostDelegate().refreshVMServerHostList(m_vmServerHostListener);
    }
    
    private void registerPortalListener() {
        // The listener is registered with the delegate only once, and the same object is passed
        // with each refresh request.
        if (m_vmServerHostListener == null) {
            m_vmServerHostListener = new VMServerHostListener();
            m_serverPortal.getVMServerHostDelegate().addVMServerHostModelListener(m_vmServerHostListener);
        }
    }
    
    private void createActionObjects(){
        
        // Only the first field is checked, because all three actions are always created together.
        if (m_newVMServerHostAction == null) {
            m_newVMServerHostAction = new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
            m_changeVMServerHostAction = new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
            m_deleteVMServerHostAction = new VMServerHostAction(this, argumentSupplier_, m_serverPortal);
        }
        
    }
    
    private class VMServerHostListener extends VMServerHostModelAdapter {
        public void modelUpdated(VMServerHostEvent ev) {
            // Replaces the held list before the model, so selection lookups made after this update
            // index the new list.
            m_vmServerHostInfo = ev.getVMServerHostModel();
            m_vmServerHostsTableModel.setData(m_vmServerHostInfo);
            m_vmServerHostsTableModel.fireTableDataChanged();
            setVMServerHostsTableTitle();
            hideBusyAnimation();
        }
        public void portalException(PortalExceptionEvent ev) {
            // On failure the previous list is kept, and the user sees the portal messages. The
            // title and widget states are recomputed before the animation stops.
            debugPrint("VMServerHostCrednetialsManager->vmServerHostListener->portalException: " +
                    ev.getPortalException());
            displayMessageToUser(LocalizedConstants.TT_Refresh, ev.getPortalException().getMessages());
            setVMServerHostsTableTitle();
		resetMenuAndToolbarWidgets( false );
            hideBusyAnimation();
        }
    }
}
