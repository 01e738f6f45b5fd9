/*
 * A modal dialog that shows a one-column table of policy values held in a CriticalPolicyModel.
 * Every constructor passes modal true to the superclass and then calls initialize, which builds
 * the table and wires two listeners. Changes to the model's values refresh the table data, and
 * selection changes refresh the table title. Callers change the contents through addValues,
 * removeValues and clearValues. getSelectedValues maps the table's selected rows back to stored
 * values. The dialog is handed to PolicyTableModel as the row source and supplies rows through
 * getSelectedRowCollection.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.nbu.admin.policymgmt.util.BackupPolicyEditDialog;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableModel;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.RowCollectionSource;

public class AddCriticalPolicyDialog extends BackupPolicyEditDialog implements RowCollectionSource {

	private static final int MINIMUM_WIDTH = 375;
	private static final int MINIMUM_HEIGHT = 250;
	/**
	 * Created in initialize, which every constructor calls, so it is set before any delegating
	 * method can run.
	 */
	private CriticalPolicyModel  criticalPolicyModel;
	private PolicyTableModel tableModel;
	private JVTablePane tablePane;
	private JVTable table;



	public AddCriticalPolicyDialog(Dialog owner, int dialogMode, int buttonLayout, String topic)
	{
		// The literal true requests a modal dialog; all the other constructors do the same.
		super(owner, true,dialogMode,buttonLayout,topic);
		initialize();
	}
	
	public AddCriticalPolicyDialog(Frame owner, int dialogMode, int buttonLayout, String topic)
	{
		super(owner ,true,dialogMode,buttonLayout,topic);
		initialize();
	}

	public AddCriticalPolicyDialog(Frame owner, int dialogMode, int buttonLayout) 
	{
		super(owner, true, dialogMode, buttonLayout);
		initialize();
	}
	
	public AddCriticalPolicyDialog(Dialog owner, int dialogMode, int buttonLayout) 
	{
		super(owner, true, dialogMode, buttonLayout);
		initialize();
	}

	public AddCriticalPolicyDialog(Frame owner, String title, int dialogMode, int buttonLayout) {
		super(owner, title, true, dialogMode, buttonLayout);
		initialize();
	}
	public AddCriticalPolicyDialog(Dialog owner, String title, int dialogMode, int buttonLayout) {
		super(owner, title, true, dialogMode, buttonLayout);
		initialize();
	}
	public AddCriticalPolicyDialog(Frame owner, String title, 
									int dialogMode, int buttonLayout, String helpTopic)
	{
		super(owner,title,true,dialogMode,buttonLayout,helpTopic);
		initialize();
	}
	public AddCriticalPolicyDialog(Dialog owner, String title, 
									int dialogMode, int buttonLayout, String helpTopic)
	{
		super(owner,title,true,dialogMode,buttonLayout,helpTopic);
		initialize();
	}

	public int getMinimumWidth()
	{
		return MINIMUM_WIDTH;
	}

	public int getMinimumHeight()
	{
		return MINIMUM_HEIGHT;
	}

	public void addValues(Object[] values)
	{
		// The model fires a "values" change, and the listener added in initialize turns that into
		// fireTableDataChanged so the table redraws.
		criticalPolicyModel.addValues(values);
	}
	
	public void removeValues(Object[] values)
	{
		criticalPolicyModel.removeValues(values);
	}

	public void clearValues()
	{
		criticalPolicyModel.clearValues();
	}
	
	public Object[] getSelectedValues()
	{
		// Selected rows are taken as data-model rows because getValues indexes the model's list
		// directly.
		int[] modelRows = table.getSelectedDataModelRows();
		return criticalPolicyModel.getValues(modelRows);
	}

	public PolicyTableRowCollection getSelectedRowCollection()
	{
		// PolicyTableModel was given this dialog as its source, so the table reads its rows from
		// the model returned here.
		return criticalPolicyModel;
	}

	/*
	 * initialize - creates models and gui components for usage by the dialog
	 */
	private void initialize()
	{  	
		// Runs for every constructor, so the help button is removed even when a help topic was
		// supplied.
		removeHelpButton();
			
		// The model is created before PolicyTableModel, which is given this dialog as its row
		// source and reaches the model through getSelectedRowCollection.
		criticalPolicyModel = new CriticalPolicyModel();

		mainPanel.setLayout(new BorderLayout());
		JPanel tableArea = new JPanel();
		tableArea.setLayout(new BorderLayout());
		tableArea.setBorder( new CompoundBorder(
								new EmptyBorder(10,10,10,10),
								new BevelBorder(BevelBorder.LOWERED)
							) );
		mainPanel.add(tableArea, BorderLayout.CENTER );

		AbstractColumnModel columnModel = new DialogClassAttributesColumnModel();
		tableModel = new PolicyTableModel(this, columnModel);
		tablePane = new JVTablePane(tableModel);
		// The table is taken from the pane so selection, renderers and the focus border below all
		// work on the component that is actually shown.
		table = tablePane.getTable();
		// line border around the table pane that follows the table's focus
		tablePane.setBorder(
			new CompoundBorder(
				new FocusedLineBorder(getBackground(), 1, table, tablePane),
				tablePane.getBorder())
			);
		// A zero preferred size keeps the table contents from driving the dialog's size.
		// BorderLayout CENTER still stretches the pane to fill tableArea.
		tablePane.setPreferredSize(new Dimension(0,0));
		columnModel.initializeTableCellRenderers(table);

		table.autoAdjustColumnsToViewportSize();
        // Each selection change rebuilds the title from the row and selection counts.
        // CriticalPolicyModel currently returns the same title whatever those counts are.
        table.addListSelectionListener( new ListSelectionListener() { 
			public void valueChanged(ListSelectionEvent e) {
			    refreshTableTitle();
			}
		} );
		
		tableArea.add(tablePane, BorderLayout.CENTER);
	
		// The listener is registered only for VALUES_PROPERTY, which is the only property the
		// model fires. Each add, remove or clear therefore repaints the whole table.
		criticalPolicyModel.addPropertyChangeListener(CriticalPolicyModel.VALUES_PROPERTY,
		new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				tableModel.fireTableDataChanged();
			}
		});
		
		// Sets the initial title, because no selection event has happened yet.
		refreshTableTitle();

		
	} 



	private void refreshTableTitle()
	{
	    int numberOfRows = criticalPolicyModel.getSize();
	    int numberOfSelectedRows = table.getSelectedRowCount();
	    tablePane.setTableTitleText(
	        criticalPolicyModel.getTableTitle(numberOfRows,
	                                          numberOfSelectedRows)
	    );     
	}
	
	private void removeHelpButton()
	{
		// innerButtonPanel and helpButton come from the superclass.
		innerButtonPanel.remove(helpButton);
	}
	
}
