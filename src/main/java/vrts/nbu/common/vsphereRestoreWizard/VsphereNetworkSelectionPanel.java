/*
 * Runs a vSphere restore wizard page where the user chooses destination networks for a restored
 * VM. The page offers a retain-original-network checkbox, a two-column table of checkable network
 * names with a select-all header checkbox, and Up/Down buttons that reorder rows. On the first
 * visit, initialize disables Next and loads the list. The list comes either straight from the
 * backed-up network names or from an asynchronous delegate request whose callback fills the table
 * model. The model, header checkbox, reorder actions and suppressEvent flag are wired through
 * listeners so each model change re-syncs the header and button states. getNextArgument finally
 * copies the checked rows, in table order, into the shared wizard info.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BooleanCheckBoxCellEditor;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.BooleanCheckBoxTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;

public class VsphereNetworkSelectionPanel  extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants
{
    
    /**
     * Added to the selected row index to get the row it swaps with, so Up looks one row earlier.
     */
    private static final int UP_DIRECTION = -1;
   
    private static final int DOWN_DIRECTION = 1;
    
    
    private JVCheckBox retainOriginalNetworkCheckBox;
    private JVLabel noNetworkLabel;
	private JVTable jvTable ;
	private VsphereNetworkSelectTableModel nSelectTableModel; 
    private VsphereRestoreWizardInfo vsphereWizardInfo; 
    private JVTablePane tablePane;
    private JPanel buttonPanel;
    private BpVMReqDelegate delegate ;    
    private BpVMReqProvider bpVMReqProvider;  
	/**
	 * Becomes true after the first initialize call, so the network list is loaded and Next
	 * disabled only once per page instance.
	 */
	private boolean firstTimeSelect;
    // header
	private CheckBoxHeader checkBoxHeader;
	
	// Flag to prevent loops between select all checkbox & the selection event
	boolean suppressEvent = false;

	/**
	 * Passes page index 7 to the wizard base class and builds the request delegate from the
	 * subject and server name in the wizard's UI arguments.
	 */
	public VsphereNetworkSelectionPanel(VsphereRestoreWizardInfo vswizardinfo)
    {
        super(7, vswizardinfo,Vsphere_NetworkSelection_PageTitile, 
        		Vsphere_NetworkSelection__PageSubTitile);
        this.vsphereWizardInfo = vswizardinfo;
        delegate = new BpVMReqDelegate(vswizardinfo
    				.getUIargs().getSubject(), vswizardinfo
    				.getUIargs().getServerName());
        bpVMReqProvider =  new BpVMReqProvider();
        
        if(vsphereWizardInfo.bmrConfig != null)
        {
        	nSelectTableModel.allowMultipleSelection = false ;
        }
    }

	protected Component createNetworkSelectionTable() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		retainOriginalNetworkCheckBox = new JVCheckBox(
				Vsphere_RetainNetworkConfigurationCheckBoxLabel);
        
		
        
		// Checking "retain" disables the table and the header; both the header panel and its inner
		// checkbox are disabled because the header renders as a panel wrapping the checkbox.
		retainOriginalNetworkCheckBox.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ev)
			{
				jvTable.setEnabled(!retainOriginalNetworkCheckBox.isSelected());
				checkBoxHeader.setEnabled(!retainOriginalNetworkCheckBox.isSelected());
				checkBoxHeader.getCheckBox().setEnabled(!retainOriginalNetworkCheckBox.isSelected());
			}
		});
		
		
        // Every model change, including reloads, reorders and select-all, recomputes whether the
        // header checkbox should show as checked.
        nSelectTableModel = new VsphereNetworkSelectTableModel ();
        nSelectTableModel.addTableModelListener(new TableModelListener()
		   {
	    	 public void tableChanged(TableModelEvent e) {
	    		  handleNetworkNameSelection();
	    	 }
    	});
        // Must run after the model exists, since the table pane is built from it, and before the
        // border below, which needs jvTable and tablePane.
        createTable();
        

		FocusedLineBorder focusedLineBorder = new FocusedLineBorder(
				getBackground(), jvTable, tablePane);
		tablePane.setBorder(new CompoundBorder(focusedLineBorder, tablePane
				.getBorder()));
		
		// Grid layout: the checkbox spans both columns of row 0, the table fills cell (0,1) in
		// both directions, and the button column (1,1) stretches only vertically.
		GUIHelper.addTo(panel, retainOriginalNetworkCheckBox, 0, 0, 2, 1, 1, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0);


		GUIHelper.addTo(panel, tablePane, 0, 1, 1, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 0), 0, 0);

        GUIHelper.addTo(panel, createButtonPanel(), 1, 1, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets(10, 0, 0, 0), 0, 0);
          
		return panel;
	}
	
	/**
	 * Column 0 is the check column and column 1 the network name; the reorder and select-all code
	 * depend on this fixed order.
	 */
	private void createTable() { 

        tablePane = new JVTablePane(nSelectTableModel,false);
        jvTable = tablePane.getTable();
        
        TableColumnModel columnModel = jvTable.getColumnModel();
        TableColumn checkBoxColumn = columnModel.getColumn(0);
        jvTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN); 
        //set Column Header left align.
        TableColumn networkNameColumn = columnModel.getColumn(1);
        networkNameColumn.setHeaderRenderer(new HeaderRenderer());

	    //set columns with checkbox renderer and editor
		Color background = jvTable.getBackground();
		Color foreground = jvTable.getForeground();

		BooleanCheckBoxTableCellRenderer checkBoxRenderer = new BooleanCheckBoxTableCellRenderer();
		// Using the table's normal colours as the selection colours keeps checked rows from being
		// highlighted in the check column.
		checkBoxRenderer.setSelectionBackground(background);
		checkBoxRenderer.setSelectionForeground(foreground);
		checkBoxColumn.setCellRenderer(checkBoxRenderer);
		
		BooleanCheckBoxCellEditor checkBoxEditor = new BooleanCheckBoxCellEditor();

		// use only the table's background & foreground when table is selected
		// and editor is shown
		checkBoxEditor.setBackground(background);
		checkBoxEditor.setForeground(foreground);
		checkBoxColumn.setCellEditor(checkBoxEditor);
		int prefWidth = checkBoxEditor.getComponent().getPreferredSize().width;
		
		// TableColumn clamps the preferred width to the maximum, so the later 100 becomes the
		// editor's preferred width whenever that is smaller, keeping the check column tight.
		checkBoxColumn.setMaxWidth(prefWidth);
		checkBoxColumn.setPreferredWidth(100);
		
		
		// The header checkbox drives MyItemListener, which checks or unchecks every row.
		checkBoxHeader = new CheckBoxHeader(new MyItemListener());
		checkBoxColumn.setHeaderRenderer(checkBoxHeader);


    }// createTable
	
	
	
	/**
	 * Up sits in row 0 with no vertical weight and Down in row 1 with weight 1 anchored north, so
	 * both stay stacked at the top and spare height falls below Down.
	 */
	private JPanel createButtonPanel()
    {
        //create buttons
        final JVButton upButton = createUpDown(BT_Up, UP_DIRECTION);
        final JVButton downButton = createUpDown(BT_Down, DOWN_DIRECTION);
        
        //position buttons
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        
        int row = 0;
        
        GUIHelper.addTo(buttonPanel, 
                upButton, 
                0, row++,
    			1, 1,
    			1, 0,
    			GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
    			new Insets(10,0,0,0), 0,0);
        
        GUIHelper.addTo(buttonPanel, 
                downButton, 
                0, row,
    			1, 1,
    			1, 1,
    			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
    			new Insets(10,0,0,0), 0,0);
        
        return buttonPanel;
        
    }
    
    
    private JVButton createUpDown(String name, int direction)
    {
        return createButton(new DirectionAction(name, direction));
    }

    
    /**
     * The action listens to table selection and model changes so its enabled state is recomputed
     * whenever either changes.
     */
    private JVButton createButton(ButtonAction action)
    {
        // button
        final JVButton button = new JVButton(action);
        jvTable.addListSelectionListener(action);
        nSelectTableModel.addTableModelListener(action);
        return button;
    }
    
    
    private abstract class ButtonAction 
    extends AbstractVAction 
    implements ListSelectionListener, TableModelListener
    {
        ButtonAction(String name)
        {
            super(name);
            // Buttons start disabled until a single row is selected.
            setEnabled(false);
        }

        public void valueChanged(ListSelectionEvent e)
        {
            // Intermediate events during a drag selection are ignored; only the final selection
            // re-evaluates the button.
            if (!e.getValueIsAdjusting())
                stateChanged(jvTable.getSelectedRows());
        }
        
        public void tableChanged(TableModelEvent e){
        	stateChanged(jvTable.getSelectedRows());
        }
       
        abstract void stateChanged(int[] selectedRows);
    }
    
        
    private class DirectionAction
    extends ButtonAction 
    {
        private int direction;

        DirectionAction(String name, int direction)
        {
            super(name);
            this.direction = direction;
        }

        public void actionPerformed(ActionEvent e)
        {
            moveSelection(direction);
        }

        /**
         * Enabled only for a single selected row whose neighbour in this direction exists. With 3
         * rows and row 0 selected, Up gives -1 and is disabled, while Down gives 1 and is enabled;
         * with row 2 selected, Down gives 3 and is disabled.
         */
        void stateChanged(int[] selectedRows)
        {
            boolean enable = false;
            List modelData = nSelectTableModel.getModelData();
            if (selectedRows != null && selectedRows.length == 1)
            {
                int selectedRow = selectedRows[0];
                
                int nextRow = selectedRow + direction;
                
                int modelDataSize = 0;
                if (modelData != null)
                {
                    modelDataSize = modelData.size();
                }
                
                if (nextRow >= 0 && nextRow < modelDataSize)
                    enable = true;
            }
            
            setEnabled(enable);
            
        } //stateChanged
        
    }//DirectionAction
    
    
    /**
     * Depends on stateChanged having enabled the button only when nextRow is in range; it is not
     * re-checked here.
     */
    private void moveSelection(int direction)
    {
        // get the selection
        int selectedRow = jvTable.getSelectedRow();
        int nextRow = selectedRow + direction;
        List modelData = nSelectTableModel.getModelData();
        NetworkItem replacingNetworkItem = (NetworkItem)modelData.get(nextRow);
        NetworkItem replacedNetworkItem = (NetworkItem)modelData.get(selectedRow);


        // Swapping the elements 
        modelData.set(nextRow, replacedNetworkItem);
        modelData.set(selectedRow, replacingNetworkItem);      
        // The model is handed a new list holding the swapped items, then only the two affected
        // rows are repainted.
        nSelectTableModel.updateModel(new ArrayList(modelData));
       
        
        // Picks the lower of the two rows. For example, moving row 3 up gives nextRow 2, so rows 2
        // to 3 are updated.
        int firstRow = nextRow < selectedRow ? nextRow : selectedRow;
        nSelectTableModel.fireTableRowsUpdated(firstRow, firstRow + 1);

        // change selection
        jvTable.changeSelection(nextRow, 1, false, false);
        
    }//moveSelection
	
	
	
    
	protected Component createMainPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());

		JVLabel tableLabel = new JVLabel(Vsphere_NetworkTableLabel);
		GUIHelper.addTo(panel, tableLabel, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(20, 10, 0, 10), 0, 0);
		Component table = createNetworkSelectionTable();
		
		// The table section takes vertical weight 0.2 while the two labels take none.
		GUIHelper.addTo(panel, table, 0, 1, 1, 1, 1.0, 0.2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 10, 0, 10), 0, 0);
		
		// Stays empty unless the backed-up list for a cloud restore turns out to have no networks.
		noNetworkLabel = new JVLabel();
		
		GUIHelper.addTo(panel, noNetworkLabel, 0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 0, 10), 0, 0);
		
		return panel;

	}
 
	/**
	 * Created once and cached; the topic is chosen by whether a BMR configuration is present on
	 * the first call.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Client", null);
		    if(vsphereWizardInfo.bmrConfig != null)
		    {
		    	m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_NETWORK";
		    }
		    else
		    {
		    	m_helpTopicInfo.helpTopic = "IDD_VSPHERE_NETWORK_PAGE";
		    }
		}
		return m_helpTopicInfo;
	} //getHelpTopicInfo

	public int getNextPanel() {
		// A cloud-to-alternate-location restore moves on to page index 13; every other restore
		// type goes to 6.
		if(vsphereWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation)
			return 13;
		else
		return 6;
	}

	public int getPreviousPanel() {
		if(vsphereWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation)
		{
			return 2;
		}
		// Goes back to page 2 for a cloud restore or when one datastore is used for all VMDKs,
		// otherwise to 5.
		if(vsphereWizardInfo.isUseDataStoreForAllVMDK())
			return 2;
		else
			return 5;
	}

	public Object getNextArgument() {
		// Collecting the selection also sets the retain and has-no-networks flags on the shared
		// wizard info as side effects.
		vsphereWizardInfo.setSelectedNetworkNamesList(getselectedCredentialList());
		return vsphereWizardInfo;
	}

	public void initialize(Object arg) {
		
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		
		vsphereWizardInfo = (VsphereRestoreWizardInfo) arg;
		
		
		// In BMR mode the retain option and reordering are hidden, so only the table choice
		// applies.
		if(vsphereWizardInfo.bmrConfig != null)
	    {
			retainOriginalNetworkCheckBox.setVisible(false);
			buttonPanel.setVisible(false);
	    }
		
		
		
		if(!firstTimeSelect){
			//initially we want to disable the NEXT button until the network list is loaded
			nextButton.setEnabled(false);
			
			if(vsphereWizardInfo.bmrConfig == null)
			{
				// doClick toggles the retain checkbox and runs its action listener, which disables
				// the table, so a first non-BMR visit normally starts with retain checked.
				retainOriginalNetworkCheckBox.doClick();
			}
			this.bpVMReqProvider.initialiseNetworkListBG();

		}
		firstTimeSelect = true;
	}
	
	/**
	 * With retain checked, returns an empty list and records retain; otherwise it returns the
	 * checked items in their current table order, which is why reordering matters.
	 */
	public ArrayList getselectedCredentialList () {
		ArrayList selecteditems = new ArrayList();
	
		if (retainOriginalNetworkCheckBox.isSelected()) {
			vsphereWizardInfo.setRetainNetwork(true);
			return selecteditems;
		} 
		else
			vsphereWizardInfo.setRetainNetwork(false);
		
		{
			List modelData = nSelectTableModel.getModelData();
			for(int counter = 0; counter < modelData.size(); counter++)
			{ 
				if(((NetworkItem)modelData.get(counter)).isSelected())
				{
					selecteditems.add(modelData.get(counter));
				}
			}
			
			// Set true only when the retain checkbox is visible (non-BMR) and no row is checked;
			// in BMR mode it is always false.
			vsphereWizardInfo.setHasNoNetworks(
					retainOriginalNetworkCheckBox.isVisible() && 
					selecteditems.size() == 0);
		}
		
		return selecteditems;
		
	}
	
	/**
	 * Counts outstanding background requests; the wait cursor is shown from the first increment
	 * and cleared only when the count returns to zero. For example, with two requests in flight
	 * the cursor stays until both finish.
	 */
	private class BpVMReqProvider extends IBpVMReqAdapter 
	{
		int requestsCount = 0;
		Boolean requestCountLocked = new Boolean(false);  	
    	
	    /**
	     * increment count of ongoing requests in background for operation orientation
	     */
	    public synchronized int incrementRequestsCount(){
	        requestsCount++;
	        setWaitCursor(true);
	        return requestsCount;
	    }
	    
	    public synchronized int decrementRequestsCount(){
	        requestsCount--;
	        if (requestsCount == 0){
	            setWaitCursor(false);
	        }
	        return requestsCount;
	    }
	    
        
		public void initialiseNetworkListBG() {
			// A cloud restore builds rows synchronously from the backed-up names with no request,
			// so Next is enabled right away.
			if(vsphereWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation)
			{
				ArrayList backedupNetworkList = vsphereWizardInfo.getBackedupNetworkList();
				Vector networkList = new Vector();                  
     
				for(Iterator iterator = backedupNetworkList.iterator(); iterator.hasNext();)
				{
					NetworkItem networkItem = new NetworkItem((String)iterator.next());
					networkList.add(networkItem);
				}               
     
				if(networkList != null && networkList.size()>0)
				{
					nSelectTableModel.updateModel(networkList);
				}
     
				else
				{
					noNetworkLabel.setText(vrts.nbu.client.JBP.LocalizedConstants.Vsphere_NoNetworkAvailableLabel);
				}
     
				nextButton.setEnabled(true);
			}
			else
			{
				//Calling of delegate using vc and esx
				String proxyServerName = vsphereWizardInfo.getDestinationProxyServer();
				String esxServername = vsphereWizardInfo.getDestinationEsxServer();
				String vcServername = vsphereWizardInfo.getDestinationVC();
				
				// With a vCenter name it is passed as the target host; when that name is null or
				// empty, the ESX name is passed in both positions.
				if(vcServername!=null && !vcServername.equals("")){
					delegate.getNetworkOptions(vsphereWizardInfo.getServerName(),
							this, proxyServerName, vcServername, esxServername);
				}else
					{
					delegate.getNetworkOptions(vsphereWizardInfo.getServerName(),
							this, proxyServerName, esxServername, esxServername);
					}
				setFooterText(LB_Loading_networkList);
				// Paired with the decrement in networkListUpdated or portalException, whichever
				// the delegate calls back.
				incrementRequestsCount();
			}
			
		}

		
		/**
		 * Delegate callback for the network request. A null result is only logged at level 4 and
		 * leaves the table unchanged, but the count, footer and Next button are still reset.
		 */
		public void networkListUpdated(final BpVMReqEvent e) {

			ArrayList networkNameList = (ArrayList) e.getReturnValue();
			if (networkNameList == null) {
				Debug.println(4,  "Error, a null networkNameList was returned by vsphereWizardInfo dto");
			} else {
				Vector networkList = new Vector();

				for (Iterator i = networkNameList.iterator(); i.hasNext();){
					NetworkItem networkItem = new NetworkItem((String) i.next());
					networkList.add(networkItem);
				}
				
				// Pre-checks each returned network whose label equals a backed-up name. For
				// example, a result of A, B, C with backed-up B leaves only B checked.
				if (networkList != null && vsphereWizardInfo.getBackedupNetworkList() != null) {
					for(int j=0; j< networkList.size(); j++){
						NetworkItem networkItem = (NetworkItem) networkList.get(j);
	                    for (int i=0; i<vsphereWizardInfo.getBackedupNetworkList().size(); i++){
	                    	if (networkItem.label.equals(vsphereWizardInfo.getBackedupNetworkList().get(i))){
	                    		networkItem.setSelected(true);
	                    	}
	                    }
					}
                }

				nSelectTableModel.updateModel(networkList);

			}

			decrementRequestsCount();
			setFooterText("");//reset the footer text 
			nextButton.setEnabled(true);
		}
		
	
		
	/**
	 * On request failure the counter and footer are reset before the error dialog appears.
	 */
	public void portalException (PortalExceptionEvent e)
	{
		decrementRequestsCount();
		setFooterText("");//reset the footer text 
		showAttentionDialog(e.getPortalException().getMessage());
		setEnabled(8102, false);	    	        
	}
	
	}
	
    private AttentionDialog showAttentionDialog(String message){
		String btnLabel[] = new String[1];
		btnLabel[0] = BT_OK;
	
		// Fixed initial size of 230 by 115, then resized to fit the message.
		AttentionDialog d = new AttentionDialog( Util
				.getFrame(this), message, btnLabel, 230, 115,
				false);
		d.setTitle(Vsphere_popupDialogTitle);
		AttentionDialog.resizeDialog(d);
		// show the dialog
		d.setVisible(true);
		return d;
    }
	
	/**
	 * One table row: the label is compared against backed-up names and shown through toString, and
	 * the flag is what the check column and the header checkbox change.
	 */
	public class NetworkItem {
		private String label;
		private boolean isSelected = false;

		public NetworkItem(String labelString) {
			label = labelString;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSel) {
			isSelected = isSel;
		}

		public String toString() {
			return label;
		}
		
	}
	
	/**
	 * The header shows checked only when every row is checked; an empty model leaves allSelected
	 * true, so the header then shows checked.
	 */
	public void handleNetworkNameSelection() {
		NetworkItem datastoreItem = null;
		boolean allSelected = true;
		List modelData = nSelectTableModel.getModelData();
		for (int counter = 0; counter < modelData.size(); counter++) {
			datastoreItem = (NetworkItem) modelData.get(counter);
			if (!datastoreItem.isSelected()) {
				allSelected = false;
				break;
			}
		}
		// Raising suppressEvent stops MyItemListener from overwriting every row when the header is
		// set programmatically.
		this.suppressEvent = true;
		checkBoxHeader.getCheckBox().setSelected(allSelected);
		this.updateUI();
		this.suppressEvent = false;
	}//handleNetworkNameSelection
	

	
	private class CheckBoxHeader extends JPanel implements TableCellRenderer
	{
		/**
		 * This field specifies the index of the checkbox column
		 */
		private int column;
		/**
		 * Records a press over the header so that only a press-then-click sequence toggles the
		 * checkbox.
		 */
		private boolean mousePressed = false;
		/**
		 * The header that already carries this renderer's mouse listener
		 */
		private JTableHeader listenedHeader;
		/**
		 * This is the checkbox
		 */
		JVCheckBox checkbox;
		/**
		 * Constructor for the class specifies a item listener as a parameter
		 * @param il
		 */
		public CheckBoxHeader(ItemListener il)
		{
			/**
			 * ItemListener for the checkbox
			 */
			checkbox = new JVCheckBox();
			checkbox.addItemListener(il);
			/**
			 * Sets the layout of the panel that is the table header
			 */
			setLayout(new GridBagLayout());
			/**
			 * Adds the checkbox to the panel
			 */
			add(checkbox);
		}//Constructor

		/**
		 * Return the header's checkbox
		 */
		protected JCheckBox getCheckBox()
		{
			return checkbox;
		}
		/**
		 * This returns the table cell renderer component for the header
		 * @param table The JTable containing the colum
		 * @param value The value to assign to the caption
		 * @param isSelected Is the header selected
		 * @param hasFocus Does the header have the focus
		 * @param row The row index in the table
		 * @param column The column index in the table
		 */
		public java.awt.Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
		{
			if(table!=null)
			{
				JTableHeader header = table.getTableHeader();
				if(header!=null)
				{
					/**
					 * Sets the foreground colour, the background colour and the font of the panel that is the table header
					 */
					setForeground(header.getForeground());
					setBackground(header.getBackground());
					setFont(header.getFont());
					/**
					 * Add a mouse listener to the table header once
					 */
					if(header != listenedHeader)
					{
					// The renderer is called on every header paint, so the listener is added once
					// per header object to avoid duplicate toggles.
					listenedHeader = header;
					header.addMouseListener(new MouseAdapter()
					{
						   /**
					     * Mouse clicked event handler.  
					     * @param e The the mouse event object.
					     */
					    public void mouseClicked(MouseEvent e)
					    {
					        //	call checkbox handler
					        handleClickEvent(e);

					        //	refresh the display
					        ((JTableHeader)e.getSource()).repaint();

					    }
					
					    /**
					     * Mouse pressed event handler.  
					     * This event occurs before the mouse clicked event.  
					     * The purpose of this method s to let us know that the mouse press occurred over the button, and 
					     * therefore the additional mouse click is a valid event for the button.
					     * @param e The the mouse event object.
					     */
					    public void mousePressed(MouseEvent e)
					    {
					        mousePressed = true;
					    }
					});
					}
				}
			}
			//set the columns
			setColumn(column);
			//Get a divider border
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			
			//return the panel as the renderer component
			return this;
		}//getTableCellRendererComponent
		
		/**
		 * This sets the column of this checkbox
		 * @param c The column index
		 */		
		protected void setColumn(int c)
		{
			column = c;
		}//setColumn
		
		/**
		 * Click event handler.
		 * This method gets the header of the event that fired and checks whether it occurred in the column
		 * that the checkbox is in header.  
		 * if so, then a click is handled
		 * @param e The mouse event object
		 */
		protected void handleClickEvent(MouseEvent e)
		{
			if(mousePressed)
			{
				mousePressed = false;
				
				JTableHeader header = (JTableHeader)(e.getSource());
				
				JTable table = header.getTable();
				TableColumnModel colModel = table.getColumnModel();
				
				// getColumnIndexAtX gives -1 outside all columns, so clicks past the last column
				// never match.
				int index = colModel.getColumnIndexAtX(e.getX());
				
				int modelIndex = table.convertColumnIndexToModel(index);
				
				//	if the click occurred on the column that header is in then
				//	process the even, otherwise ignore the event.
				if(index==column && e.getClickCount()==1 && modelIndex!=-1)
				{
					//	call the JCheckBox to handle the click event
					checkbox.doClick();
				}//if
			}//if
		}//handleClickEvent
		
	}//CheckBoxHeader
	
	
	/**
	 * This is the item listener that you need to check for updates to checkbox selections
	 */
	private class MyItemListener implements ItemListener 
	{
	   /**
	    * Sets every row to the header's new state, then repaints them all; the repaint fires
	    * tableChanged, which re-syncs the header under suppressEvent.
	    */
	   public void itemStateChanged(ItemEvent evt) 
	   {
		   if(!suppressEvent)
		   {
			   NetworkItem dataStoreItem = null;
			   List modelData = nSelectTableModel.getModelData();
			   for(int counter = 0; counter < modelData.size(); counter++)
				{ 
					dataStoreItem = (NetworkItem)modelData.get(counter);
					if(evt.getStateChange() == ItemEvent.SELECTED){
						dataStoreItem.setSelected(true);
					}else{
						dataStoreItem.setSelected(false);
					}
				}
			   // Skipped for an empty model, where the row range would be 0 to -1.
			   if(modelData.size() > 0)
			   {
				   nSelectTableModel.fireTableRowsUpdated(0, modelData.size() - 1);
			   }
		}
	   }
	}
	
	private class HeaderRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table,
		Object object, boolean boolean1, boolean boolean2, int int1,
		int int2) {
			
			// Reuses the table's default header renderer and only changes its alignment; the cast
			// relies on that renderer returning a JLabel.
			JLabel label = (JLabel) table.getTableHeader().getDefaultRenderer()
			.getTableCellRendererComponent(table, 
			object, boolean1, boolean2, int1, int2);
			label.setHorizontalAlignment(JLabel.LEFT);
			return label;
		}

	}
	
}
