package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;

public class ProgressPanel
    extends NBDGWizardPanel
    implements LocalizedConstants, NBDGWizardConstants {

	private static int FIRST_ROW = 0;
	private static int SECOND_ROW = 1;
	private static int THIRD_ROW = 2;
    /**
     * These row objects are shared across runs. showNotBusy replaces them with new RowData, so
     * their own text and icon stay unchanged.
     */
    private final RowData THIRD_ROW_DATA = new RowData(LB_STS_Wizard_DeleteDP,
            new ImageIcon(Util.getImage(URL_GF_ArrowBullet)));
    private final RowData SECOND_ROW_DATA= new RowData(LB_Creating_KG,
            new ImageIcon(Util.getImage(URL_GF_ArrowBullet)));
    private final RowData FIRST_ROW_DATA= new RowData(LB_Creating_NBDG,
            new ImageIcon(Util.getImage(URL_GF_ArrowBullet)));

	private NBDiskGroupInfo m_diskGroup;
    private ProgressTableModel m_progressTableModel;
    /**
     * Field initializers run after the superclass constructor returns, so m_NBDGWizardInfo must
     * already be assigned by super(...).
     */
    private NBDGWizard m_wizard = (NBDGWizard) m_NBDGWizardInfo.getWizard();
    JPanel successPanel;
	private MyKmsListener myKmsListener;
    
    /**
     *  Constructor for ProgressPanel.
     *
     * @param pWizardData
     *  reference to the NBDGWizardInfo class that stores shared data for the wizard.
     **/
    public ProgressPanel( NBDGWizardInfo pWizardData ) {
        super( PANEL_PROGRESS,
              pWizardData,
              LB_NBDG_Wizard_ProgressTitle,
              LB_NBDG_Wizard_ProgressSubTitle );
        
    }
    /**
    * Defines the next panel to be used: if the server is not the master server
    * we go to the final panel.
     */
    public int getNextPanel() {
        try {
            // A server other than the master goes to panel 8, the master to panel 6.
            if ( !HostnameValidator.isSameHost(m_NBDGWizardInfo.getServerPortal().getServerName(), m_NBDGWizardInfo.getServerPortal().getServerObjectPortal().getMasterServerName()) ) {
                return PANEL_FINISH;
            }
            return PANEL_STU_OPTION;
        } catch (PortalException e) {
            // If the master server name cannot be read, the wizard goes to panel 8, the same as
            // for a server that is not the master.
            this.debugPrintln(1, "Encountered exception getting master server name. Moving to finish page");
            return PANEL_FINISH;
        }
    }
    
    public int getPreviousPanel() {
        return PANEL_SUMMARY;
    }
    
    /**
     *  Method getHelpTopicInfo.
     *
     * @return HelpTopicInfo object containing the help topic info for this wizard panel.
     **/
    public HelpTopicInfo getHelpTopicInfo() {
        String lsPanelName = "Wizard";
        String lsTopicTag  = "HSIDD_NBDG_PROGRESS_HELP";
        
        // The help topic is built once and reused on later calls.
        if ( m_helpTopicInfo == null ) {
            m_helpTopicInfo = new HelpTopicInfo( lsPanelName, lsTopicTag );
        }
        
        return m_helpTopicInfo;
        
    }
   
    /**
     *  Method initialize. Creates the disk group
     *  based upon user input.
     *
     * @param pData
     *  Object passed into panel, in this case a 'NBDGEditableProperties' instance
     *  storing user input.
     **/
    public void initialize(Object pData) {
        // get NBDGEditableProperties storing user input
        NBDGEditableProperties lProperties =  (NBDGEditableProperties) pData;
         // get NBDiskGroup portal
        IDiskGroupDelegate lDiskGroupPortal = m_NBDGWizardInfo.getDiskGroupPortal();
        MyNBDGModelAdapter lListener = new MyNBDGModelAdapter();
        // disable a wizard button while adding DG.
        setEnabled( 8101, false );
        // Clears the table of any previous entries.
        m_progressTableModel.reset();
        // add first to-do task
        m_progressTableModel.addRow(FIRST_ROW_DATA);
        // start progress meter
        showBusy();
        // Both calls report to the same listener, so completion handling does not depend on which
        // path ran.
        if(m_NBDGWizardInfo.isMultipleStorageServersAllowed()){
        	lDiskGroupPortal.createDiskGroupBySTServers(m_NBDGWizardInfo.getStorageServers(), m_NBDGWizardInfo.getSelectedDiskVolumeList(), lProperties, lListener);
        }else{
        lDiskGroupPortal.createOpenStorageDiskGroup(m_NBDGWizardInfo.getSelectedOpenStorageServer(), 
        											m_NBDGWizardInfo.getSelectedDiskVolumeList(), 
        											lProperties,
        											m_NBDGWizardInfo.isSnapshotEnabled(), 
        											lListener);
        }
        // hide success panel until the task finishes.
        successPanel.setVisible(false);
    }
    
    /**
     * Valid only after diskGroupAdded has run; until then m_diskGroup is null and this throws.
     */
    @Override
    public Object getNextArgument() {
    	// this value would be passed from panel to next panel.
    	return m_diskGroup.getName();
    }
    
    public void setDiskGroup(NBDiskGroupInfo m_diskGroup) {
		this.m_diskGroup = m_diskGroup;
	}

	/**
     * Sets the progress panel to a busy state. Animation of the progress meter is started
     * and wizard buttons are disabled.
     **/
    private void showBusy() {
        // start progress meter
        m_wizard.startAnimation(true);
         // inform user it could be a long time till task completes
        setFooterText( LB_NBDG_Long_Time );
        setEnabled(8102, false);
        setEnabled(8103, false);
    }
    
    /**
     * Sets the progress panel to a not busy state. The given row is updated, and when the
     * task sequence has ended the animation of the progress meter is stopped and the state
     * of the wizard buttons is set.
     **/
    private void showNotBusy(int row, RowData rowData,  boolean status) {
        // update given row's "row data", i.e. set updated description and icon
    	m_progressTableModel.setRowObject( row, rowData );
        // disk group creation failed, or the delete task finished
        if (((row == FIRST_ROW) && !status) || (row == THIRD_ROW)) {          
            // stop and outright end progress meter
        	m_wizard.stopAnimation();
            // Ending after a failure or a delete leaves 8102 disabled and re-enables 8103 and
            // 8101. The delete outcome passes through here whatever its status, so even a
            // successful delete never enables 8102.
            setEnabled(8102, false);
            setEnabled(8103, true);
            setEnabled(8101, true);
            m_wizard.setDefaultButton();
            
        }
        // all requested tasks succeeded
        else if (((status && (row == FIRST_ROW)
        		&& m_NBDGWizardInfo.getVolume() == null)
        		|| 
        		(status && (row == SECOND_ROW)))) {
            // stop and outright end progress meter
        	m_wizard.stopAnimation();
            // Success enables only 8102; 8101 stays disabled from initialize and 8103 from
            // showBusy.
            setEnabled( 8102, true );
            // make success panel visible
            successPanel.setVisible(true);
            m_wizard.setDefaultButton();
            setFooterText(LB_To_continue_click_Next);
        }
    }
    
    /**
     * Creates the main panel for this wizard panel.
     **/
    protected Component createMainPanel() {
        JPanel lMainPanel = new JPanel( new GridBagLayout() );
        GUIHelper.addTo(lMainPanel, createInnerPanel(), 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 0, 0, 0), 1.0, 1.0);
        return lMainPanel;
    }
    /**
     * Creates the inner panel for this wizard panel.
     * 
     * Table containing progress status 
     **/
    private Component createInnerPanel(){
        JPanel lPanel = new JPanel(new GridBagLayout());
        JPanel innerPanel = getTextPanel(LB_NBDG_Wizard_ProgressHeader, 45);        
        JPanel tablePanel = getTablePanel();        
        // initialize uses successPanel and m_progressTableModel, which only exist once
        // createMainPanel has built this panel.
        successPanel = getsuccessPanel();
        // initially success panel is invisible, it is made visible when the tasks finish.
        successPanel.setVisible(false);
        GUIHelper.addTo(lPanel, innerPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 1.00, 0.00);
        GUIHelper.addTo(lPanel, tablePanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 1.00, 0.00);
        GUIHelper.addTo(lPanel, successPanel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 1.00, 0.00);
        return lPanel;
    }
   
    /**
     * creates success panel
     */
    private JPanel getsuccessPanel(){
        JPanel successPanel = new JPanel(new GridBagLayout());
        JPanel p = getTextPanel(LB_NBDG_Wizard_Success, 45);
        // x is 1, y is 0, occupying 1 cell both vertically and horizontally.
        GUIHelper.addTo(successPanel, p, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0.00, 0.00,1,1);
    	return successPanel;
    }
    
    private JPanel getTablePanel(){
        JPanel tablePanel = new JPanel(new GridBagLayout());
        JVTablePane tablePane = getTablePane();
        
        GUIHelper.addTo(tablePanel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 8, 0), 0.00, 0.00);
        return tablePanel;
    }
    
    /**
     * Creates the Table Pane for this wizard panel.
     *
     **/
    private JVTablePane getTablePane(){
        // The model is created here, not in a field initializer, so initialize depends on this
        // having run first.
        m_progressTableModel	 = new ProgressTableModel();
        JVTablePane tablePane   = new JVTablePane(m_progressTableModel);
      
        tablePane.setPreferredSize(new Dimension(450, 200));
        JVTable vTable  = tablePane.getTable();
        // Column 0 shows only the icon, and getValueAt returns a blank for it. The 60 + 360 widths
        // fit the 450 pixel pane, and the last column absorbs any resizing.
        TableColumn col = vTable.getColumnModel().getColumn(0);
	    col.setCellRenderer( new IconRenderer());
        col.setPreferredWidth(60);
        
        TableColumn ntaskcol = vTable.getColumnModel().getColumn(1);
        ntaskcol.setPreferredWidth(360);
        vTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
        FocusedLineBorder focusLineBorder =  new FocusedLineBorder(Color.GRAY, 
                vTable, tablePane);
        tablePane.setBorder(new CompoundBorder( focusLineBorder, tablePane.getBorder() ));
        return tablePane;
    }
	
    
    /**
     * Inner Class for storing data in TableModel.
     */
   class RowData{
    	private String m_taskDescription		= "";
    	private ImageIcon m_Icon = null;
    	
    	public RowData(String description, ImageIcon Icon){
    		m_taskDescription			= description;
    		m_Icon = Icon;
    		
    	}
 
    	protected Icon getIcon(){
    		return m_Icon;
    	}
    	
    	protected void setIcon(ImageIcon newIcon){
    		m_Icon = newIcon;
    	}
    	
    	protected String getTaskDescription(){
    		return m_taskDescription;
    	}
    	
        protected void setTaskDescription(String newText){
    		m_taskDescription = newText;
    	}
    	
    	
    }
    
    /**
     * Table Model Class of Table showing progress of the wizard tasks
     *
     */
    class ProgressTableModel
        extends AbstractTableModel implements VTableIconModel{
        
        public static final int COL_STATUS     		= 0;
        public static final int COL_TASK	        = 1;
 
        public static final String COL_IDF_STATUS   	= "Status";
        public static final String COL_IDF_TASK	= "PerformingTasks";
        
        private String[] m_columnNames	= {vrts.nbu.LocalizedConstants.CH_Status, LB_NBDG_Wizard_PerformingTasks};

        private Vector m_RowData	= null;

	    public ProgressTableModel(){
            this.m_RowData =  new Vector();
            
            // The vector is new and empty here; reset also fires a change so any attached view
            // redraws.
            reset();
        }

        public int getColumnCount(){
            return m_columnNames.length;
        }

        public int getRowCount(){
	        // m_RowData is assigned in the constructor and never cleared to null, so this returns
	        // the vector size.
	        return m_RowData==null ? 0 : m_RowData.size();
        }

        /**
         * Return the name of the specified column.
         * 
         * @param	column_index	Specified column
         **/
        public String getColumnName(int column_index)
	    {
            return m_columnNames[column_index];
	    }
	        
        public void setRowObject( int row, Object pobj ) {
            // The row must already exist: setElementAt does not append and throws for an index at
            // or past the size.
            m_RowData.setElementAt( (RowData)pobj, row );
            this.fireTableDataChanged();
	    }

        public Object getValueAt(int row, int column){
            Object retVal = null;
            // Rows past the end give null rather than throwing. Any column other than the task
            // column gives a blank string, because the icon is drawn by IconRenderer.
            if (row < getRowCount() ){
	            if (m_RowData.elementAt(row) != null){
	    	        RowData rData = (RowData)m_RowData.elementAt(row);
	    	  
	    	        switch(column){
	    	            case COL_TASK:
                            retVal = rData.getTaskDescription();
	    	         	    break;
	    		    default:
                            retVal = " ";
	    	        }
	            }
            }
            return retVal;
        }
        
        /**
         * Only the task text is stored; other columns are ignored. isCellEditable returns false,
         * so this is reached only by direct calls.
         */
        public void setValueAt(Object newValue, int row, int column){
            switch( column ){
	            case COL_TASK:
		        	((RowData)m_RowData.elementAt(row)).setTaskDescription((String)newValue);
				break;
		    default:
		    	break;
            }
        }

	    public void addRow(Object row) {
		    m_RowData.addElement(row);
            this.fireTableDataChanged();
        }
    
        /**
         * Return the specified column's class.
         * 
         * @param	col_index	Identifies the desired column
         * 
         * @return	Appropriate class
         **/
        public Class getColumnClass( int col_index )
	    {
            switch( col_index )
    	    {
            	default:
                	return CollatableString.class;
    		}
        }
        
        /**
         * Indicates whether the specified cell can be edited.
         * 
         * @param	row_index	Row index for cell in question
         * @param	col_index	Column index for cell in question
         * 
         * @return	'true' if cell can be edited, else 'false'
         **/
        public boolean isCellEditable( int row_index, int col_index )
	    {
            return (false);
        }
        
        /**
	     * Clears the table.
         **/
        private void reset()
        {
	        m_RowData.clear();
            this.fireTableDataChanged();
        }

	    /**
	     * An index past the end throws; a null element gives no icon.
	     */
	    public Icon getIcon(int row) {
	    	if(m_RowData.elementAt(row) != null){
	    		return ((RowData)m_RowData.elementAt(row)).getIcon();
	    	}
	    	return null;
	    }
	    
	    public void setIconAt(ImageIcon icon, int row) {
	    	((RowData)m_RowData.elementAt(row)).setIcon(icon);
	    	this.fireTableDataChanged();
	    }
	}
    
    /**
     * Icon Renderer for the first column in table
     */
	private class IconRenderer implements TableCellRenderer{
	    JVTable vTable = null;
	    
	    /**
	     *  Returns a centered label showing the row's icon when the table's model
	     *  provides icons.
	     **/
	    public Component getTableCellRendererComponent( JTable table,
                                                        Object value,
                                                        boolean is_selected,
                                                        boolean has_focus,
                                                        int row,
                                                        int column ) {
	        // This renderer must only be installed on a JVTable, or the cast fails.
	        vTable = (JVTable)table;
	        JLabel cell = (JLabel)(new DefaultVTableCellRenderer()).getTableCellRendererComponent( table,
	                                                                                               value,
	                                                                                               is_selected,
	                                                                                               has_focus,
	                                                                                               row,
	                                                                                               column );
	        // When the model supplies icons, the default renderer's label is replaced by a new
	        // centered label. Selection and focus styling from the default renderer is therefore
	        // not carried over.
	        if (vTable.getDataModel()instanceof VTableIconModel) {
	            Icon icon = (((VTableIconModel)vTable.getDataModel()).getIcon(row));
	            cell = new JLabel(icon, SwingConstants.CENTER);
	        }
	        return cell;
	    }
	}
    
	/**
     * MyNBDGModelAdapter.
     *
     */
    class MyNBDGModelAdapter
    	extends NBDGModelAdapter {
    	@Override
    	public void diskGroupAdded(NBDGModelEvent pEvent) {
            showNotBusy(FIRST_ROW,
            		new RowData(LB_NBDG_Wizard_Created, new ImageIcon(Util
                            .getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true );
            
            // here we get only one changed diskgroups.
            NBDiskGroupInfo[] changedDGs = pEvent.getChangedDGs();
            // Only the first changed disk group is used; an empty array throws here.
            setDiskGroup(changedDGs[0]);
        	m_NBDGWizardInfo.setSelectedMediaServers(changedDGs[0].getMediaServerList());
            // if there is an encryption request then create KG.
           if(m_NBDGWizardInfo.getVolume() != null){
               // add second to-do task
        	m_progressTableModel.addRow(SECOND_ROW_DATA);
        	myKmsListener = new MyKmsListener();
        	// The key group is requested only when a volume is set; without a volume, showNotBusy
        	// above has already ended the sequence as a success.
        	m_NBDGWizardInfo.getServerPortal().getKMSPortal().createKey(m_NBDGWizardInfo.getSelectedOpenStorageServer().getName(),
        			new String[]{m_NBDGWizardInfo.getVolume()},new String[]{
        					m_NBDGWizardInfo.getPassphrase()}, 
        					myKmsListener );
    		}
    	}
    	
	    public void portalException(PortalExceptionEvent pEvent) {
			   
			showNotBusy( FIRST_ROW,
						  new RowData( LB_NBDG_Wizard_CreationFailure, 
						  new ImageIcon( Util.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed) )), false);
            // The failed row is shown before the message dialog opens, so the table is already
            // final behind it.
            AttentionDialog.showMessageDialog(ProgressPanel.this.getParent(), pEvent.getPortalException().getLocalizedMessage(), LB_NBDG_Wizard_ProgressTitle,
					JOptionPane.ERROR_MESSAGE);
			
            
		}  
        
    }

    class DeleteNBDGModelAdapter
    	extends NBDGModelAdapter {
	    	@Override
	    	public void diskGroupsDeleted(NBDGModelEvent pEvent) {
	    		// THIRD_ROW ends the sequence whatever the outcome, so both callbacks stop the
	    		// meter and restore the buttons.
	    		showNotBusy(THIRD_ROW,
						  new RowData(LB_NBDG_Wizard_Deleted, new ImageIcon(Util
									   .getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
	    	}
	     
		    public void portalException(PortalExceptionEvent pEvent) {
					   
				showNotBusy(THIRD_ROW,
							  new RowData(LB_NBDG_Wizard_KGCreationFailure, 
							  new ImageIcon( Util.getImage(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed) )), false);
	            AttentionDialog.showMessageDialog(ProgressPanel.this.getParent(), 
            			pEvent.getPortalException().getLocalizedMessage(), 
            			LB_NBDG_Wizard_ProgressTitle,
						JOptionPane.ERROR_MESSAGE);
			}  
    	
    }
    /**
     * Listens for the result of key group creation; on failure the created
     * disk group is deleted again.
     */
	private class MyKmsListener implements KMSListener{
        
		
    	public void keyAdded() {
    		 showNotBusy(ProgressPanel.SECOND_ROW,
 				    		new RowData(LB_NBDG_Wizard_KGCreated, new ImageIcon(Util
 									   .getImage(vrts.nbu.admin.LocalizedConstants.URL_GF_Checkmark))), true);
    	}

		/**
		 * Only keyAdded and portalException affect progress; database and service notices are
		 * ignored.
		 */
		@Override
		public void kmsDatabaseCreated() {
		}


		@Override
		public void kmsServiceStarted(String[] services) {
		}


		@Override
		public void portalException(PortalExceptionEvent pEvent) {
			// Order matters. Row 1 is marked failed first, which leaves the wizard busy. Row 2 is
			// then appended before the delete starts, so the delete listener's update on THIRD_ROW
			// finds an existing row. The delete uses m_diskGroup, which diskGroupAdded set.
			showNotBusy(ProgressPanel.SECOND_ROW,
				    		new RowData(LB_NBDG_Wizard_KGCreationFailure, new ImageIcon(Util
									   .getImage(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed))), false);

            m_progressTableModel.addRow(THIRD_ROW_DATA);
            DeleteNBDGModelAdapter lListener = new DeleteNBDGModelAdapter();
            m_NBDGWizardInfo.getDiskGroupPortal().deleteNBDG(m_diskGroup, lListener);
            AttentionDialog.showMessageDialog(ProgressPanel.this.getParent(),
					pEvent.getPortalException().getLocalizedMessage(),
					LB_NBDG_Wizard_ProgressTitle, JOptionPane.ERROR_MESSAGE);
			
		}
    	
    }
    
}
