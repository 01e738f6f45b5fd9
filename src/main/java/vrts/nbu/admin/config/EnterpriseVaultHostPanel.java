package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;

/**
 * Lists the front-end and component host pairs with Add, Change and Remove buttons. Owns the table
 * model. shDialog holds the most recently opened dialog, and newValueAdded and entryModified read
 * their values from it.
 */
public class EnterpriseVaultHostPanel extends JPanel implements LocalizedConstants, ListSelectionListener
{

     ///////////////////////////////////////
     // Private Variables
     ///////////////////////////////////////

     private CommonLabel introLabel;
     private JVTable hostsTable=null;

     private JVButton addButton;

     private JVButton changeButton;

     private JVButton removeButton;

     private HPD hostPropertiesDialog;

     private EnterpriseVaultTableModel enterprisevaultTableModel;

     private EnterpriseVaultEntryDialog shDialog;

     public EnterpriseVaultHostPanel( HPD hpd)
     {
	  super();
	  hostPropertiesDialog = hpd;
	  initComponents();
     }

     /** This method is called from within the constructor to
      * initialize the form.
      */
     private void initComponents()
     {
	  introLabel = new CommonLabel( LB_ENTERPRISE_VAULT_HP_TITLE);
	  addButton = new JVButton( BTe_Add);
	  removeButton = new JVButton( BT_Remove);
	  changeButton = new JVButton( BT_Edit);

          enterprisevaultTableModel = new EnterpriseVaultTableModel(hostPropertiesDialog );
          JVTablePane  jvtablePane = new JVTablePane (enterprisevaultTableModel);
          hostsTable = jvtablePane.getTable();
          hostsTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS);
	  hostsTable.addListSelectionListener( this);
          // Single selection means changeButtonClicked and entryModified can take the first
          // selected model row as the only one.
          hostsTable.setMultipleSelectionAllowed( false);
          hostsTable.autoAdjustColumnsToViewportSize();

          // double click on a row opens the change dialog
          hostsTable.addMouseListener(new java.awt.event.MouseAdapter()
          {
          public void mouseClicked(java.awt.event.MouseEvent e)
              {
                  // A double-click behaves like Change, so nothing happens when no row is
                  // selected.
                  if(e.getClickCount() == 2)
                  {
                      changeButtonClicked();
                  }
              }
          });

	  addButton.addActionListener( new java.awt.event.ActionListener()
	  {
	       public void actionPerformed( java.awt.event.ActionEvent evt)
	       {
		    addButtonClicked( evt);
	       }
	  });

	  removeButton.addActionListener( new java.awt.event.ActionListener()
	  {
	       public void actionPerformed( java.awt.event.ActionEvent evt)
	       {
		    removeButtonClicked( evt);
	       }
	  });

	  changeButton.addActionListener( new java.awt.event.ActionListener()
	  {
	       public void actionPerformed( java.awt.event.ActionEvent evt)
	       {
		    changeButtonClicked( );
	       }
	  });
	  JPanel buttonPanel = new JPanel( new GridLayout ( 3, 1));
	  buttonPanel.add( addButton);
	  buttonPanel.add( changeButton);
	  buttonPanel.add( removeButton);
	  JPanel bottomPanel = new JPanel( );
	  bottomPanel.add( buttonPanel);

         this.setLayout(new java.awt.GridBagLayout());
	 GUIHelper.addTo( this, introLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 5, 10, 5, 5), 0.0, 0.0, 0, 1 );
	 GUIHelper.addTo( this, jvtablePane, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 10, 5, 5), 1.0, 1.0, 1, 0 );
	 GUIHelper.addTo( this, buttonPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 10, 5, 5), 0.0, 0.0, 0, 1);

	 FocusedLineBorder focusBorder = new FocusedLineBorder( this.getBackground( ), hostsTable, jvtablePane);
	 jvtablePane.setBorder( new CompoundBorder( focusBorder, jvtablePane.getBorder( ) ) );
     }

     protected void changeButtonClicked( )
     {
	  // make sure there is atleast a row
          int viewrow = -1;
          // viewrow is assigned inside the condition. With an empty table or no selection, no
          // dialog opens.
          if(enterprisevaultTableModel.getRowCount( ) > 0 && (( viewrow = hostsTable.getSelectedRow()) != -1))
          {
               if( (viewrow != -1 && hostsTable.getSelectedRowCount()!=1) )
               {
                    // ERROR: More than one row is selected.
                    return;
               }
	       // to avoid the confusion in the row index mapping we assume that the
               // dialog is modal and user cannot do any data list modifications
               // while the dialog box is up
	       int rows[] = hostsTable.getSelectedDataModelRows();
	       int row = 0;
	       EnterpriseVaultHostData m_SHData = (EnterpriseVaultHostData)enterprisevaultTableModel.getRowObject(rows[row]);
	       // The dialog is modal, so show() blocks and the selection cannot change before
	       // entryModified reads it.
	       shDialog = new EnterpriseVaultEntryDialog( hostPropertiesDialog, m_SHData, this);
	       shDialog.show( );
          }
     }

     protected void removeButtonClicked( java.awt.event.ActionEvent evt)
     {
	    int rowCount = 0;
	    // Model indices of the selected rows. With multiple selection disabled this is normally
	    // one row.
	    int[] selectedRows = hostsTable.getSelectedDataModelRows();
	    int rowsToDelete =selectedRows.length;
	    if(rowsToDelete > 0)
	    {
		 // delete the rows from the table
		 for(int row = 0; row < selectedRows.length; row++)
		 {
		      enterprisevaultTableModel.removeRow(selectedRows[row]);
		      rowCount++;
		 }
		 if(rowCount > 0)
		 {
		      enterprisevaultTableModel.fireTableDataChanged();
		 }

		 // After removal, selection stays at the same index if a row still exists there, otherwise
		 // moves to the last row. Example: 3 rows, removing index 2 leaves 2 rows and selects
		 // index 1. An empty table gets no selection.
		 int nextSelectedRow = selectedRows[0];
		 int totalRows= enterprisevaultTableModel.getRowCount();
		 if(nextSelectedRow > 0 )
		 {
		      if(totalRows >= nextSelectedRow+1)
		      {
			   hostsTable.setRowSelectionInterval(nextSelectedRow,nextSelectedRow);
		      }
		      else
		      {
			   hostsTable.setRowSelectionInterval(totalRows-1,totalRows-1);
		      }
		 }
		 else
		 {
		      if(totalRows > 0)
		      {
			   hostsTable.setRowSelectionInterval(0,0);
		      }
		 }
	    }
     }

     protected void addButtonClicked( java.awt.event.ActionEvent evt)
     {
	  // create a new dialog with empty values
	  shDialog = new EnterpriseVaultEntryDialog( hostPropertiesDialog, this);
	  shDialog.show( );
     }

     /**
      * called whenever the current selection changes.
      */
    public void valueChanged(ListSelectionEvent e)
    {
	if(hostsTable.getSelectedRow() != -1)
	{
	    changeButton.setEnabled(true);
	    removeButton.setEnabled(true);
	}
	else
	{
	    changeButton.setEnabled(false);
	    removeButton.setEnabled(false);
	}
    }

    /*
     * if user pressed OK on the add dialog, this function will be called
     */
    public void newValueAdded()
    {
	// set the values on the table
	EnterpriseVaultHostData m_SHD = new EnterpriseVaultHostData();
	m_SHD.setFarmFrontEndHost( shDialog.getFrontEndHost());
	m_SHD.setFarmComponentHost( shDialog.getComponentsHost());
	// make sure there are no duplicates
        int selectedRow = hostsTable.getSelectedRow();
        if(enterprisevaultTableModel.isDuplicate( m_SHD))
        {
               // The dialog is the parent and the method returns without clearing, so the user can
               // correct the duplicate pair in place.
               AttentionDialog.showMessageDialog( shDialog, ERROR_Duplicate_Hosts, ERROR_Duplicate_Attn_Title, JOptionPane.INFORMATION_MESSAGE);
	       return;
        }
        enterprisevaultTableModel.addRow( m_SHD);
	enterprisevaultTableModel.fireTableDataChanged();
	if ( selectedRow != -1)
	{
	     hostsTable.setRowSelectionInterval( selectedRow, selectedRow);
	}
	else
	{
	     //first elem
	     hostsTable.setRowSelectionInterval(0,0);
	}
	// clear the dialog
	shDialog.clearFields();
	// display add dialog again
	shDialog.setVisible(true);
    }

    /*
     * if user pressed OK on the change dialog, this function will be called
     */
    public void entryModified()
    {
	// this row is selected when user changed it
	int[] selectedRows = hostsTable.getSelectedDataModelRows();
	// Nothing to update when no row is selected or the selection is larger than the model.
	if(selectedRows.length == 0 || selectedRows.length>enterprisevaultTableModel.getRowCount())
	{
	    return;
	}
	int row = 0;
	// change the values in the table model
	EnterpriseVaultHostData m_SHD = new EnterpriseVaultHostData();
	m_SHD.setFarmFrontEndHost( shDialog.getFrontEndHost());
	m_SHD.setFarmComponentHost( shDialog.getComponentsHost());
	enterprisevaultTableModel.setRowObject( m_SHD, selectedRows[row]);
	// update the table with the change values
        int viewrow = hostsTable.convertRowIndexToTableView( selectedRows[row]);
	enterprisevaultTableModel.fireTableDataChanged();
	// set selection on the same row
	if(viewrow != -1)
	{
	    hostsTable.setRowSelectionInterval( viewrow, viewrow);
	}
	else
	{
	    // set selection on the first row
	    hostsTable.setRowSelectionInterval( 0, 0);
	}
	// Hidden rather than disposed. The next Change creates a new dialog.
	shDialog.setVisible(false);
      }

      /**
       * Reloads the rows from the property manager and drops any edits not yet written by
       * updateChangedProperties.
       */
      public void refreshPanel( )
      {
	   enterprisevaultTableModel.reset();
	   enterprisevaultTableModel.initialize();
	   if(enterprisevaultTableModel.getRowCount( ) > 0)
	   {
		hostsTable.setRowSelectionInterval( 0, 0);
	   }
	   // A synthetic event updates the Change and Remove buttons even when the table is empty and
	   // no selection was set.
	   valueChanged( new ListSelectionEvent( hostsTable, 0, 0, false));
      }
      public EnterpriseVaultTableModel getTableModel()
      {
	   return enterprisevaultTableModel;
      }
}
