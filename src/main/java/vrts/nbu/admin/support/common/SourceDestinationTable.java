/*
 * Builds a two-table picker in which entries move one at a time between a source table and a
 * destination table through add and remove buttons. createUI must run first. It calls initialize,
 * which creates both table panes and both buttons and registers this object as the buttons' action
 * listener and the tables' selection listener. It then builds the button panel that
 * disableComponents and enableComponents rely on. Each move removes the selected string from one
 * HostTableModel and adds it to the other, and the caller's TableModelListener, attached to both
 * models, hears the change.
 */
package vrts.nbu.admin.support.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.support.LocalizedConstants;

public class SourceDestinationTable implements ActionListener,ListSelectionListener,LocalizedConstants{

	JVTablePane sourceTable;
	
	HostTableModel sourceTableModel;
	
	JVTablePane destTable;
	
	HostTableModel destTableModel;
	
	private JVButton addButton;
	
	private JVButton removeButton;
	
	private JPanel buttonPanel;
	private final static int INSET1 = 4;
	
	/**
	 * The caller's listener, added to both models in initialize so it is told of every row that is
	 * moved.
	 */
	TableModelListener listener ;
	
	/**
	 * Only stores the models and the listener; no components exist until createUI runs.
	 */
	public SourceDestinationTable (HostTableModel sourceModel, HostTableModel destModel , TableModelListener listener) {
		sourceTableModel = sourceModel;
		destTableModel = destModel;
		this.listener = listener;
	}
	
	
	/**
	 * Null until createUI has been called, and the same holds for getDestTable.
	 */
	public JVTablePane getSourceTable() {
		return sourceTable;
	}

	public void setSourceTable(JVTablePane sourceTable) {
		this.sourceTable = sourceTable;
	}

	public JVTablePane getDestTable() {
		return destTable;
	}

	public void setDestTable(JVTablePane destTable) {
		this.destTable = destTable;
	}
	
    /**
     * Single selection on both tables lets the move handlers act on element 0 of the selected rows
     * alone. The add button starts enabled and remove starts disabled until a selection change
     * runs setButtonState.
     */
    private void initialize () {
        sourceTable = new JVTablePane(sourceTableModel);
        sourceTableModel.addTableModelListener(listener);
        ((sourceTable.getTable())).addListSelectionListener(this);
        sourceTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sourceTable.setPreferredSize(new Dimension(200, 200));
        sourceTable.getTable().autoAdjustColumnsToViewportSize();
        
        
        destTable = new JVTablePane(destTableModel);
        destTableModel.addTableModelListener(listener);
        destTable.getTable().addListSelectionListener(this);
        ((destTable.getTable())).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        destTable.setPreferredSize(new Dimension(200, 200));
        destTable.getTable().autoAdjustColumnsToViewportSize();
        
        addButton = new JVButton(BT_AddWithArrow);
		addButton.addActionListener(this);
		
		removeButton = new JVButton(BT_RemoveWithArrow);
		removeButton.addActionListener(this);
		removeButton.setEnabled(false);
        
    }
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == addButton) {
          addButtonClicked();
        } else if (event.getSource() == removeButton) {
          removeButtonClicked();
        }
      }
	
	/**
	 * Moves the selected destination row back into the source model and does nothing when no row
	 * is selected. Rows are cast to String, so the models must hold strings.
	 */
	private void removeButtonClicked () {
		Object selObjs[] = destTable.getTable().getSelectedRowObjects();
		if (selObjs != null && selObjs.length > 0) {
			destTableModel.removeRow((String)selObjs[0]);
			sourceTableModel.addRow((String)selObjs[0]);
		}
	}
	
	  
	/**
	 * Mirror of removeButtonClicked, moving the selected source row into the destination model.
	 */
	private void addButtonClicked () {
		Object selObjs[] = sourceTable.getTable().getSelectedRowObjects();
		if (selObjs != null && selObjs.length > 0) {		
			sourceTableModel.removeRow((String)selObjs[0]);
			destTableModel.addRow((String)selObjs[0]);
		}
	}
	
	  /**
	   * Creates fresh components on every call, so a second call replaces the tables and buttons
	   * this object refers to.
	   */
	  public JPanel createUI( )
	  {
		  initialize();
	    JPanel mainPanel = new JPanel(new GridBagLayout());

	    Insets spacing = new Insets(INSET1, INSET1, 0, INSET1);

	    GUIHelper.addTo(mainPanel, sourceTable, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, spacing, 1, 1.0, 1, 1);
	    GUIHelper.addTo(mainPanel, getButtonPanel(), 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, spacing, 0, 0, 1, 1);
	    GUIHelper.addTo(mainPanel, destTable, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, spacing, 1, 1.0, 1, 1);
	    return mainPanel;
	  }
	  
	  /**
	   * Stacks add above remove in a two-row grid with 5-pixel gaps. buttonPanel must be set here
	   * before disableComponents or enableComponents run.
	   */
	  private JPanel getButtonPanel() {
			
			buttonPanel = new JPanel(new GridLayout(2, 1, 5, 5));
			buttonPanel.add(addButton);
			buttonPanel.add(removeButton);
			return buttonPanel;	
		}


	public void valueChanged(ListSelectionEvent event) {
		setButtonState();		
	}
	
	
	
	/**
	 * Enables each button only while its own table has a selected row, so add needs a source
	 * selection and remove needs a destination selection.
	 */
	private void setButtonState( ) {

		if (sourceTable.getTable().getSelectedRowCount() > 0) {
			addButton.setEnabled(true);

		} else {
			addButton.setEnabled(false);
		}
		if (destTable.getTable().getSelectedRowCount() > 0) {
			removeButton.setEnabled(true);

		} else {
			removeButton.setEnabled(false);
		}

	}
	
	//disable all GUI elements
	public void disableComponents(){
		sourceTable.getTable().setEnabled(false);
		destTable.getTable().setEnabled(false);
		Component components[] = buttonPanel.getComponents();
		for(Component component : components ){
			component.setEnabled(false);
		}
	}
	
	//enable all GUI elements
	public void enableComponents(){
		sourceTable.getTable().setEnabled(true);
		destTable.getTable().setEnabled(true);
		Component components[] = buttonPanel.getComponents();
		for(Component component : components ){
			component.setEnabled(true);
		}
		// Re-derives the button state after the blanket enable, so a button whose table has no
		// selection is disabled again.
		setButtonState();
	}
	
	public int getDestTableRowCount(){
		return destTable.getTable().getRowCount();
	}	
	
	public int getSourceTableRowCount(){
		return sourceTable.getTable().getRowCount();
	}
	
	/**
	 * Returns the destination model's data as a new String array in model order, casting each
	 * element.
	 */
	public String[] getDestTableObjects(){
		return getStrArrFromObjArr(destTableModel.getData().toArray());
	}

	public String[] getSourceTableObjects(){
		return getStrArrFromObjArr(sourceTableModel.getData().toArray());
	}

	private String[] getStrArrFromObjArr( Object[] objectArr ){
		String tempArr[] = new String [objectArr.length];
		for(int i = 0; i < objectArr.length ; i++ ){
			tempArr[i] = (String)objectArr[i];
		}
		return tempArr;
	}
	
}
