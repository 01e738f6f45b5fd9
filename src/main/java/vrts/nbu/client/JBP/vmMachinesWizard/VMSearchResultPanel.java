package vrts.nbu.client.JBP.vmMachinesWizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;

/**
 * Shows the virtual machines found by a search.
 * 
 */
public class VMSearchResultPanel extends VmMachinesWizardPanel implements LocalizedConstants, VmMachinesWizardConstants
{
	private VmMachinesWizardInfo m_VMMachinesWizardInfo;
	private BpVMReqDelegate bpVMReqDelegate;
	private BpVMReqProvider bpVMReqProvider;
	private vrts.nbu.client.JBP.vmMachinesWizard.VMSearchTableModel m_tableModel;
    private JVTablePane m_tablePane;
    private JVTable m_table;
	private JTextArea m_QueryLabel;
	private JScrollPane commentsScrollPane;
	
	private BusyAnimation busyAnimation_ = null;
	
	/**
	 * Default constructor.
	 * @param wizardInfo virtual machine wizard info.
	 */
    public VMSearchResultPanel( VmMachinesWizardInfo wizardInfo )
	{
		// Page index 2 must match this panel's position in VmMachinesWizard.addPanels (third
		// added).
		super( VMSearchResultPanel.VmMachinesWizardPage2, wizardInfo,
			VmMachines_WizardTitle, null
		);
		this.m_VMMachinesWizardInfo = wizardInfo;
		// One delegate is built per panel from the subject and server in the UI args, and every
		// search on this panel reuses it.
		this.bpVMReqDelegate = new BpVMReqDelegate(m_VMMachinesWizardInfo.getUIargs().getSubject(),m_VMMachinesWizardInfo.getUIargs().getServerName());
	}	
	

    /**
     * This method is called every time user enter panel. 
     * It should update the state of buttons on the panel.
     * 
     *@param obj
     *            argument object is always the Wizard object
     *            VmMachinesWizardInfo passed to the Wizard Panel.
     */
    public void initialize( Object obj )
	{
    	
		cancelButton.setText( BT_Cancel );
		// Runs on every entry to the panel. 8104 stays disabled until a row is selected in the
		// table.
		setEnabled( 8101, true );
		setEnabled( 8104, false );		
		setFooterText("");	
		
		// A search runs only when a search string is set, and it runs again on each entry. The
		// label shows the raw string; the request sends the encoded one.
		if(m_VMMachinesWizardInfo.getSearchString() != null){
			m_QueryLabel.setText(Query_MESSAGE+"vmsearch:/;reqType=search?filter="+m_VMMachinesWizardInfo.getSearchString());
			loadData();
		}
    }
    
	/**
	 * The provider is created once and reused, so one listener instance receives every search
	 * callback.
	 */
	private void loadData(){
		if(bpVMReqProvider == null)
			bpVMReqProvider = new BpVMReqProvider();
		bpVMReqProvider.fetchVirtualMachineList();

	}

    
	/**
	 * Adds components to panel.
	 * @return 
	 */
	protected java.awt.Component createMainPanel()
	{
        JPanel panel = new JPanel( new BorderLayout( 0, 15 ) );
        m_QueryLabel = new MultilineLabel(5, 20);
        m_QueryLabel.setWrapStyleWord(true); 
        commentsScrollPane = new JScrollPane();
        commentsScrollPane.setViewportView(m_QueryLabel);

        panel.add( commentsScrollPane,  BorderLayout.NORTH );
        m_QueryLabel.setEditable( false );
    
		JPanel listPanel = new JPanel( new GridBagLayout() );	
		m_tableModel = new VMSearchTableModel();
				    
        m_tablePane = new JVTablePane(m_tableModel);
        m_table = m_tablePane.getTable();
        // Single selection lets the listener read only objs[0].
        m_table.setMultipleSelectionAllowed(false);
        m_table.addListSelectionListener(new ListSelectionListener(){      	
        	public void valueChanged(ListSelectionEvent e) {
            	// Only a non-empty selection stores the VM and enables 8104. Clearing the
            	// selection leaves both unchanged.
            	Object[] objs = m_table.getSelectedRowObjects();
                if (objs != null && objs.length > 0) {
                	VMSearchResultInfo info = (VMSearchResultInfo) objs[0];
                    m_VMMachinesWizardInfo.setSelectedVM(info.getClientMachineName());
                    setEnabled( 8104, true );
                }	               
            }
        });
        // Columns keep their own widths instead of being squeezed to fit the panel's width.
        m_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		
		GUIHelper.addTo( listPanel, m_tablePane, 0, 0,
		    2, 1, 1.0, 1.0,
		    GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH, new Insets( 2, 2, 2, 2 ), 0, 0 );

		panel.add( listPanel, BorderLayout.CENTER );		
		return panel;
	}

	public boolean canFinishHere()
	{
		return true;
	}

	/**
	 * Gets the next page number.
	 * 
	 * @return The page number (index)which is greater than the
	 *  current page number.
	 */
	public int getNextPanel()
	{				
		// -1 means no next page. This is the last page on the search path.
		return -1;
	}

	/**
	 * Gets the previous page number.
	 * 
	 * @return The page number (index)which is less than the current page number.
	 */
	public int getPreviousPanel()
	{
		// Calling this has a side effect: Finish is disabled. VmMachinesWizard.backButton_clicked
		// calls it up to three times per click.
		finishButton.setEnabled( false );
		return VmMachinesWizardPage1;
	}
	
	/**
	 * Returns the object to be passed as argument to the next Wizard Panel.
	 * This function is called before getNextPanel().
	 * 
	 * @return the object to be passed as argument to the next Wizard Panel.
	 */
	public Object getNextArgument()
	{	
		return m_VMMachinesWizardInfo;
	}
	
	public HelpTopicInfo getHelpTopicInfo()
    {
    	String product = "Client";
    	        	
    	// The help topic is built on first request and cached in m_helpTopicInfo.
    	if(m_helpTopicInfo==null)	
    		m_helpTopicInfo = new HelpTopicInfo(product, "VM_SEARCH_RESULT_PANEL");       	
    	
		return m_helpTopicInfo;
	}
    
	/**
	 * Listener for the virtual machine search request.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter{

		
		  public void fetchVirtualMachineList() {
		    	
		    	// The busy state is shown and the table is cleared before the request, so earlier
		    	// results are not shown while this search is pending. The reply arrives in
		    	// searchVMResultListUpdated or in portalException, and both clear the busy state.
		    	showBusy(LB_Loading_VMSerachResult);    	      
		    	
		    	m_tableModel.setData( null );
		    	
		    	try {
		    		// Encode the search string before sending the request.
		    		bpVMReqDelegate.fetchVirtualMachineList(m_VMMachinesWizardInfo.getSelectedServer(), Util.encode(m_VMMachinesWizardInfo.getSearchString()), this);
		    	} catch (UnsupportedEncodingException e1) {
		    		e1.printStackTrace();
		    	}

		 }
		
		public void searchVMResultListUpdated(BpVMReqEvent vme)
		{	
			// A null return value gives an empty table, because getRowCount returns 0 for a null
			// list.
			List virtualMachienList = (List) vme.getReturnValue();
			m_tableModel.setData( virtualMachienList );
			showNotBusy();
		}		
		
		public void portalException( PortalExceptionEvent pee )
		{
			// The busy state is cleared before the message dialog opens. After a failure, both
			// 8102 and 8104 are disabled.
			showNotBusy();
			AttentionDialog.showMessageDialog( m_VMMachinesWizardInfo.getWizard(),
					pee.getPortalException().getMessage(),
					vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
					64 );
			setEnabled( 8102, false );
			setEnabled( 8104, false );						
		}
		
        private void showBusy( String text )
        {
    		setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
    		// Only one animation exists at a time. A repeated call while busy only resets the
    		// cursor and keeps the first text.
    		if ( busyAnimation_ == null )
    		{
    			busyAnimation_ = new BusyAnimation();
    			busyAnimation_.setText( text );
    			busyAnimation_.showPane( m_VMMachinesWizardInfo.getWizard() );
    	    }
        }
        private void showNotBusy()
        {
        	setCursor( Cursor.getDefaultCursor() );
        	if ( busyAnimation_ != null )
        	{
        		busyAnimation_.hidePane();
        		// The field is reset to null so that the next showBusy creates a new animation.
        		busyAnimation_ = null;
        	}
        }    
		
	}

}
