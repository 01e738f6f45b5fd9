/*
 * Shows a wizard page with a table that maps each disk being restored to a target datastore, with
 * a status for each row. pageShown rebuilds the rows each time the page is shown, either from the
 * VMDK restore objects or from the disk strings of a BMR configuration, and every row starts at
 * the destination datastore. createMainPanel must run before initialize and pageShown, because
 * they use the table and model it creates. The datastore column's "..." button opens a selection
 * dialog, and a chosen datastore reaches its row through setSelectedDataStore. getNextArgument
 * passes the finished rows on to the next page.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.client.JBP.RestoreInfoObject;

public class VmdkDataStoreMappingPanel extends VsphereWizardPanel implements LocalizedConstants, VshpereWizardConstants {
	/**
	 * Wizard state shared with the other pages; initialize replaces the instance given to the
	 * constructor with its parameter.
	 */
	private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;
	private JVTable jvTable;
	private VmdkTableModel vmdkTableModel;
	/**
	 * Each renderer is a single instance that is reused to paint every row of its column.
	 */
	private VmdkTableCellRenderer vmdkTableCellRenderer = new VmdkTableCellRenderer();
	private VmdkDataStoreCellRenderer vmdkDataStoreRenderer = new VmdkDataStoreCellRenderer();
	private VmdkTableCellEditor vmdkTableCellEditor;
	
	/**
	 * Status icons that the status renderer picks from the row's validation result.
	 */
	private static final ImageIcon warningImageIcon = new ImageIcon(URL_GF_warnings);
	private static final ImageIcon infoImageIcon = new ImageIcon(URL_GF_info);
	private static final ImageIcon errorImageIcon = new ImageIcon(URL_GF_Error);
	
	public VmdkDataStoreMappingPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo) {
		super(5, vSphereRestoreWizardInfo, Vsphere_VmdkDataStoreMapping_PageTitile, Vsphere_VmdkDataStoreMapping_PageSubTitile);
		this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
	}
	
	/**
	 * Copies every row object in table order into a new list and stores it on the wizard info, so
	 * a page whose table was never built passes on an empty list.
	 */
	public Object getNextArgument() {
		ArrayList<Object> nextList = new ArrayList<Object>();
		if (vmdkTableModel != null) {
			int cnt = vmdkTableModel.getRowCount();
            for (int i = 0; i < cnt; i++) {
                    nextList.add(vmdkTableModel.getRowObject(i));
            }
		}
		vSphereRestoreWizardInfo.setFileDataStoreArray(nextList);
		return vSphereRestoreWizardInfo;
	}

	/**
	 * The following page depends on whether network information is being stripped.
	 */
	public int getNextPanel() {
		if(vSphereRestoreWizardInfo.isStripNetworkInfo())
			return 6;
		else
			return 7;
	}

	public int getPreviousPanel() {
		return 2;
	}
	
	/**
	 * The thin-disk flag is set before the rows are added because the model uses it both for the
	 * shown disk name and for the size it checks. Clearing first discards any datastores picked on
	 * an earlier visit.
	 */
	protected void pageShown() {
		vmdkTableModel.setThinDiskSelected(vSphereRestoreWizardInfo.isCreateThinDisks());
		vmdkTableModel.removeAllRows();
		// populate the table data
		ESXServerInfo.ChildNode dataStore=vSphereRestoreWizardInfo.getDestinationDataStore();
		// With no BMR configuration, rows come from the file restore objects, and only those that
		// isVMDKfile accepts get a row.
		if(vSphereRestoreWizardInfo.bmrConfig==null){
			Vector fileRios=vSphereRestoreWizardInfo.getFileRios();
			for(int i=0;i<fileRios.size();i++){
				RestoreInfoObject rio = (RestoreInfoObject) fileRios.elementAt(i);
				if((isVMDKfile(rio))){
					VmdkTableRowData rowData=new VmdkTableRowData(rio, dataStore);
					vmdkTableModel.addRow(rowData);
				}
			}
		}else{
			SelectedBMRConfigurations bmrConfig=vSphereRestoreWizardInfo.bmrConfig;				
			List<?> fileRios;
			// The full list of storage destinations is replaced by only the system and boot disks
			// when restoring the system only.
			fileRios=bmrConfig.getStorageDestinationNames();
			if(vSphereRestoreWizardInfo.isSystemOnly()){
				fileRios=bmrConfig.getSystemAndBootDisks();
			}	
			for(int i=0;i<fileRios.size();i++){
				String diskName=(String)fileRios.get(i);
				VmdkTableRowData rowData=new VmdkTableRowData(diskName, dataStore);
				// Each disk string is ':'-separated; the third token is the disk size and the
				// fourth is the used space, so a string with fewer than four tokens throws
				// NoSuchElementException. For example, "a:b:10:4" gives size "10" and used space
				// "4".
				StringTokenizer st = new StringTokenizer(diskName,":");
				st.nextToken();
				st.nextToken();
				rowData.setDiskSize(st.nextToken());
				rowData.setDiskUsedSpace(st.nextToken());
				vmdkTableModel.addRow(rowData);
			}			
		}		
	}
	
	/**
	 * Creates the model and the table that the rest of the page depends on, and puts them in a
	 * scroll pane that fills the panel in both directions.
	 */
	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel(new GridBagLayout());
		vmdkTableModel = new VmdkTableModel();
		jvTable = new JVTable(vmdkTableModel);
		JScrollPane scrollPane = new JScrollPane(jvTable);
		FocusedLineBorder focusBorder = new FocusedLineBorder(
				getBackground(), jvTable, scrollPane);
		// The focus border is drawn outside the scroll pane's existing border, which is kept.
		scrollPane.setBorder(new CompoundBorder(focusBorder, scrollPane.getBorder()));
		scrollPane.setPreferredSize(new Dimension(310,100));
		jvTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jvTable.setShowGrid(false);
		// Adds 7 pixels to the table's default row height.
		jvTable.setRowHeight(jvTable.getRowHeight() + 7);
		GridBagConstraints gbc =  new GridBagConstraints();
		gbc.fill = gbc.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		mainPanel.add(scrollPane,gbc);
		return mainPanel;
	}
	
	/**
	 * Turns the cancel button on and disables control 8104, then rebinds the wizard info and
	 * installs the column renderers and editor.
	 */
	public void initialize(Object param) {
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
		setEnabled(8104, false);
		vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) param;
		initializeTable();
	}
	
	/**
	 * Needs jvTable from createMainPanel. A new datastore editor is made on every call.
	 */
	private void initializeTable(){
		TableColumnModel tableColModel=jvTable.getColumnModel();		
		tableColModel.getColumn(VmdkTableModel.COL_STATUS).setCellRenderer(vmdkTableCellRenderer);
		tableColModel.getColumn(VmdkTableModel.COL_DATA_STORE).setCellRenderer(vmdkDataStoreRenderer);
		tableColModel.getColumn(VmdkTableModel.COL_DATA_STORE).setCellEditor(new VmdkDataStoreCellEditor(jvTable));
		tableColModel.getColumn(VmdkTableModel.COL_STATUS).setPreferredWidth(196);
		tableColModel.getColumn(VmdkTableModel.COL_DATA_STORE).setPreferredWidth(185);
	}

	/**
	 * JTable.setValueAt converts the selected view row to a model row. The model stores the value
	 * only if it is a DataStore or a StoragePodChildNode and ignores any other value.
	 */
	public void setSelectedDataStore(ESXServerInfo.ChildNode dataStore) {
		jvTable.setValueAt(dataStore, jvTable.getSelectedRow(), VmdkTableModel.COL_DATA_STORE);
	}
	
	/**
	 * Ignores the cell value and asks the model to validate the painted row, so the status follows
	 * the row's current datastore and thin-disk setting.
	 */
	public class VmdkTableCellRenderer extends JLabel implements TableCellRenderer {
		   /**
		    *  Return a component that has been configured to display the specified
		    * value. That component's <code>paint</code> method is then called to
		    * "render" the cell.
		    */
		   public Component getTableCellRendererComponent(JTable table, Object value,
		            boolean isSelected, boolean hasFocus, int row, int column) {
		        int validationError = vmdkTableModel.getValidationError(row);
		        String statusString = null;
		        ImageIcon statusIcon= null;
		        VmdkTableModel tableModel = vmdkTableModel;
		        // No datastore gives the error icon and insufficient space gives the warning icon.
		        // Any other result, including a row the model does not have, shows the
		        // sufficient-space info message.
		        if(validationError == VmdkTableModel.VSPHERE_DATASTORE_NOT_SELECTED){
		        	statusString = LocalizedConstants.Vsphere_Datastore_Not_Selected;
		        	statusIcon = errorImageIcon;
		        }else if(validationError == VmdkTableModel.VSPHERE_INSUFFICIENT_SPACE){
		        	statusString = LocalizedConstants.Vsphere_Insufficient_Space;
		        	statusIcon = warningImageIcon;
		        }else{
		        	statusString = LocalizedConstants.Vsphere_Sufficient_Space_OkMsg;
		        	statusIcon = infoImageIcon;
		        }
		        setIcon(statusIcon);		        
		        setText(statusString);
		        setToolTipText(statusString);
		        return this;
		    }//end getTableCellRendererComponent
		   
		   /**
		    *  Defeat the 'validate' method call.
		    */
		   public void validate() {
		   }//end validate
		   
		   
		   /**
		    *  Defeat the 'revalidate' method call.
		    */
		   public void revalidate() {
		   }//end revalidate
		   
		   /**
		    * Defeat 'firePropertyChange' method call.
		    */
		   protected void firePropertyChange(String propName, Object oldVal,
		            Object newVal) {
		   }//end firePropertyChange
		    
	}
	
	/**
	 * Editor built on a given combo box: it selects the cell's value when editing starts and
	 * returns the combo's selected item as the edited value.
	 */
	public class VmdkTableCellEditor extends AbstractCellEditor implements TableCellEditor {
	      JComboBox component = null;
	      VmdkTableCellEditor(JComboBox component){
	    	  this.component = component;
	      }
	      public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {             
	          component.setSelectedItem(value);
	          return component;
	      }
	      public Object getCellEditorValue() {
	          return component.getSelectedItem();
	      }
	      
	      protected void fireEditingStopped(){
	    	  super.fireEditingStopped();
	      }
	  }
	
	/**
	 * Method to get the help topic for the current panel.
	 * <p>
	 *
	 * @return          The help topic info for the current panel
	 */
	public HelpTopicInfo getHelpTopicInfo()
	{
		// The topic is worked out on the first call only and then cached, so a later change to
		// bmrConfig does not change it.
		if (m_helpTopicInfo == null)
		{
			m_helpTopicInfo = new HelpTopicInfo("Client", null);
			if(vSphereRestoreWizardInfo.bmrConfig!=null){
				m_helpTopicInfo.helpTopic = "IDD_VM_CONVERSION_WIZARD_DATASTORE";
			}else{			
				m_helpTopicInfo.helpTopic = "IDD_VSPHERE_DATASTORE_PAGE";
			}
		}
		return m_helpTopicInfo;
	}
	
	/**
	 * Empties the table and fires a delete event for the rows that were there.
	 */
	public void cleanup(){
		vmdkTableModel.removeAllRows();
	}
	
	/**
	 * Common layout for the datastore renderer and editor: the name label stretches across column
	 * 0, and the "..." button sits in column 1, so the cell looks the same whether it is being
	 * edited or not.
	 */
	public class DataStorePanel extends JPanel {
		protected JButton editButton = new JButton("...");
		protected JLabel lblDataStoreName = new JVLabel();
		public DataStorePanel(){
			setLayout(new GridBagLayout());
			// A non-focusable button leaves keyboard focus on the table when it is clicked.
			editButton.setFocusable(false);
			editButton.setRolloverEnabled(false);
			// Add dataStore name label
			GUIHelper.addTo(this, lblDataStoreName, 0, 0, new Insets(3, 3, 0, 0),
					2, 1.0, 0.0, 0, 0);			
			// Add edit button
			GUIHelper.addTo(this, editButton, 1, 0, new Insets(1, 0, 1, 0),
					0, 0.0, 0.0, 0, 0);
		}
	}
	
	public class VmdkDataStoreCellRenderer extends DataStorePanel implements TableCellRenderer{
		public VmdkDataStoreCellRenderer(){
			super();
			setName("Table.cellRenderer");
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The model gives the datastore's node name, or null when none is chosen, which leaves
			// the label empty.
			lblDataStoreName.setText((String)value);
			return this;
		}
	}
	
	/**
	 * Its editor value is always "", which the model's setValueAt ignores, so ending an edit never
	 * changes the row. The button only opens the datastore selection dialog.
	 */
	public class VmdkDataStoreCellEditor extends DataStorePanel implements TableCellEditor{
		public VmdkDataStoreCellEditor(final JTable table) {
			super();
			MouseAdapter mouseListener = new MouseAdapter() {
				// When the button is pressed on the selected editing row without Shift, the panel
				// takes the table's background.
				public void mousePressed(MouseEvent e) {
					if (((JButton) e.getSource()).getModel().isPressed()
							&& table.isRowSelected(table.getEditingRow())
							&& !e.isShiftDown()) {
						setBackground(table.getBackground());
					}
				}
			};
			editButton.addMouseListener(mouseListener);
			editButton.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					// Editing is stopped before the dialog opens, so the table is no longer
					// editing while the dialog is up.
					fireEditingStopped();
					String title = VM_CHANGE_DATASTORE_DIALOG_TITLE;
					String serverName = vSphereRestoreWizardInfo.getDestinationVC();
					// With a blank vCenter name, the destination ESX server is used as the server
					// passed to the dialog.
					if(serverName.trim().length() == 0)
						serverName = vSphereRestoreWizardInfo.getDestinationEsxServer();
					String proxyName = vSphereRestoreWizardInfo.getVmProxy();
					// A null or blank VM proxy falls back to the destination proxy server.
					if(proxyName == null || proxyName.trim().length() == 0){
						proxyName = vSphereRestoreWizardInfo.getDestinationProxyServer();
					}
					SelectESXServerDlg selectESXServerDlg = new SelectESXServerDlg(
							vSphereRestoreWizardInfo.getDefaultWizardArgSupplier().getParentDialog(),
							title,
							SelectESXServerDlg.selectDataStoreDialog,
							vSphereRestoreWizardInfo.getUIargs(),
							proxyName,
							serverName,
							vSphereRestoreWizardInfo.getDestinationDataCentre(),
							vSphereRestoreWizardInfo.getDestinationEsxServer(),
							vSphereRestoreWizardInfo.getServerName());
					selectESXServerDlg.setVisible(true);
				}
			});
			// A click on the panel outside the button also ends editing.
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					fireEditingStopped();
				}
			});
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			return this;
		}

		public Object getCellEditorValue() {
			return "";
		}

		public boolean isCellEditable(EventObject e) {
			return true;
		}

		public boolean shouldSelectCell(EventObject anEvent) {
			return true;
		}

		public boolean stopCellEditing() {
			fireEditingStopped();
			return true;
		}

		public void cancelCellEditing() {
			fireEditingCanceled();
		}

		/**
		 * Created on first use and then reused for every stop and cancel notification from this
		 * editor.
		 */
		protected transient ChangeEvent changeEvent = null;

		protected void fireEditingStopped() {
			Object[] listeners = listenerList.getListenerList();
			// The listener list holds pairs of listener class and listener. Walking from the end
			// in steps of two notifies the most recently added CellEditorListener first and skips
			// listeners of any other type.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == CellEditorListener.class) {
					if (changeEvent == null) {
						changeEvent = new ChangeEvent(this);
					}
					((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
				}
			}
		}

		protected void fireEditingCanceled() {
			Object[] listeners = listenerList.getListenerList();
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == CellEditorListener.class) {
					if (changeEvent == null) {
						changeEvent = new ChangeEvent(this);
					}
					((CellEditorListener) listeners[i + 1])
							.editingCanceled(changeEvent);
				}
			}
		}

		/**
		 * Uses the listener list that JComponent provides, which is the one the fire methods walk.
		 */
		public void addCellEditorListener(CellEditorListener l) {
			listenerList.add(CellEditorListener.class, l);
		}

		public void removeCellEditorListener(CellEditorListener l) {
			listenerList.remove(CellEditorListener.class, l);
		}
		
		public CellEditorListener[] getCellEditorListeners() {
			return listenerList.getListeners(CellEditorListener.class);
		}
	}
}
