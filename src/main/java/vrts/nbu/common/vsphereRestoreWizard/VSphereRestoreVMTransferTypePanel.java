/*
 * Shows a titled list of four transfer types (san, nbd, nbdssl, hotadd) that can be checked and
 * reordered, and converts between that list and colon-separated id strings and numeric codes. The
 * constructor builds the table, its up and down buttons and the inner ColumnTableModel, then loads
 * the four items. Callers show the panel from getTransferTypePanel, set checks with
 * setDefaultTransferTypes or setDefaultTransferTypesForRestore, and read the result with
 * findTransferType or findTransferTypeNumber. The model holds the item vector by reference, so
 * methods that fetch it with getModelData edit the live rows and then call updateModel to refresh
 * the table. Every model event is passed on to registered ChangeListeners, and each button action
 * works out its enabled state from the selection.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.BooleanCheckBoxCellEditor;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.BooleanCheckBoxTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

/**
 * Implements TableModelListener so the model's events reach tableChanged, which passes them on to
 * ChangeListeners.
 */
public class VSphereRestoreVMTransferTypePanel extends JPanel implements vrts.nbu.client.JBP.LocalizedConstants,
		TableModelListener {

	/**
	 * Transfer type ids. Single ids match CheckListItem ids; combined ones are the colon lists
	 * that findTransferType produces for those checks in exactly that order.
	 */
	private static final String HOTADD_ONLY= "hotadd";
	private static final String SAN_NBDSSL = "san:nbdssl";
	private static final String SAN_NBD= "san:nbd";
	private static final String NBDSSL_ONLY= "nbdssl";
	private static final String NBD_ONLY= "nbd";
	private static final String SAN_ONLY= "san";
	private static final String ALL_TRANSFER_TYPES= "san:hotadd:nbd:nbdssl";
	
	/**
	 * Numeric codes used by setDefaultTransferTypes, convertToString and findTransferTypeNumber;
	 * for example "3" stands for the list "san:nbd".
	 */
	private static final String SAN_ONLY_VALUE = "0";
	private static final String NBD_ONLY_VALUE = "1";
	private static final String NBDSSL_ONLY_VALUE = "2";
	private static final String SAN_NBD_VALUE = "3";
	private static final String SAN_NBDSSL_VALUE = "4";
	private static final String HOTADD_ONLY_VALUE = "5";
	private static final String ALL_TRANSFER_TYPES_VALUE = "6";
	
	/**
	 * A second numbering, used only by convertToStringForRestore, where the same digit can mean
	 * another list: "2" is "san:nbd" here but "nbdssl" in the codes above.
	 */
	private static final String RESTORE_SAN_ONLY_VALUE = "0";
	private static final String RESTORE_NBD_ONLY_VALUE = "1";
	private static final String RESTORE_NBDSSL_ONLY_VALUE = "5";
	private static final String RESTORE_SAN_NBD_VALUE = "2";
	private static final String RESTORE_SAN_NBDSSL_VALUE = "6";
	private static final String RESTORE_HOTADD_ONLY_VALUE = "3";
	private static final String RESTORE_ALL_TRANSFER_TYPES_VALUE = "4";

	/**
	 * Row offsets added to the selected row index when an item is moved.
	 */
	private static final int UP_DIRECTION = -1;
	private static final int DOWN_DIRECTION = 1;
	
	private JVScrollPane scroller;
	/**
	 * Holds the table, the info label and the buttons; the constructor builds it but does not add
	 * it to this panel, so callers show it through getTransferTypePanel.
	 */
	private JPanel transferTypePanel;
	private MultilineLabel transferTypeInfo;
	private JVTable columnTable;
	/**
	 * The same instance as columnTable's model, kept typed so its vector can be read and replaced.
	 */
	private ColumnTableModel columnTableModel;


	private final static int COLUMN_TABLE_PREF_WIDTH = 310;
	private final static int COLUMN_TABLE_PREF_HEIGHT = 60;
   
	/**
     *  Initialize the VSphereRestoreVMTransferTypePanel.
     */
    public VSphereRestoreVMTransferTypePanel() {
        // Must run first, because it creates columnTable and columnTableModel, which updateModel
        // below uses.
        createTransferType();
        // The default order is san, nbd, nbdssl, hotadd, all unchecked; updateModel selects row 0.
        Vector vTypes = new Vector();
    	vTypes.add(new CheckListItem(SAN_LABEL, SAN_ONLY));
    	vTypes.add(new CheckListItem(NBD_LABEL, NBD_ONLY));
    	vTypes.add(new CheckListItem(NBDSSL_LABEL, NBDSSL_ONLY));
    	vTypes.add(new CheckListItem(HOTADD_LABEL, HOTADD_ONLY));    	    	
    	updateModel(vTypes);
    }

    /**
     *  Create the transferTypepanel content.
     *
     *  @return Created transferTypePanel.
     */
    public JPanel createTransferType()
    {     	
    	transferTypePanel = new JPanel();
    	Border etched = BorderFactory.createEtchedBorder();
    	transferTypePanel.setBorder(BorderFactory.createTitledBorder(etched, TRANSPORT_TYPE_LABEL));    	
        columnTable = createTable();
        // Must be assigned before createButtonPanel runs, since createButton registers each action
        // on both the table and this model.
        columnTableModel = (ColumnTableModel)columnTable.getModel();
        scroller = new JVScrollPane(columnTable);
        scroller.setHorizontalScrollBar(scroller.getHorizontalScrollBar());
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Lets tableChanged pass every model change on to this panel's ChangeListeners.
        columnTableModel.addTableModelListener(this);
        
        FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), columnTable, scroller);
        scroller.setBorder(new CompoundBorder(focusBorder, scroller.getBorder()));
        
        scroller.setPreferredSize(new Dimension(COLUMN_TABLE_PREF_WIDTH, 
						 COLUMN_TABLE_PREF_HEIGHT));
        transferTypePanel.setLayout(new GridBagLayout());        
        transferTypeInfo = new MultilineLabel(TRANSPORT_TYPE_INFO_LABEL);
        // The info label spans both columns of row 0, the scrolling table fills column 0 of row 1
        // and takes the extra space, and the button column sits to its right.
        GUIHelper.addTo(transferTypePanel,transferTypeInfo,0,0,2,1,1.0,0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,5,1,5),0,0); 
        GUIHelper.addTo(transferTypePanel, scroller,
		    0,1,1,1,1.0,1.0,
		    GridBagConstraints.NORTHWEST,
		    GridBagConstraints.BOTH,
		    new Insets(1, 5, 1, 5), 0, 0);
        
		GUIHelper.addTo(transferTypePanel, createButtonPanel(),
		    1,1,1,1,0.0,1.0,
		    GridBagConstraints.NORTHEAST,
		    GridBagConstraints.VERTICAL,
		    new Insets(1,10,0,10), 0, 0);		

    	         
    	return transferTypePanel;
    }
    
    /**
     *  Getting transfer type panel.
     *
     */
    public JPanel getTransferTypePanel() {
    	return transferTypePanel;
    }
    
    /**
     * Replaces the model's row vector by reference and selects row 0, so the vector must hold at
     * least one item.
     */
    public void updateModel(Vector dataVec) {
        columnTableModel.updateModel(dataVec);
        columnTable.setRowSelectionInterval(0,0);
    }
    
    /**
     * Returns the colon-separated ids of the checked items in table order, not their display
     * labels.
     */
    public String getDestinationTransferTypeLabel()
    {
 		return findTransferType();

    }

	
    /**
     *  Check and move to the top the transfer types named in the
     *  colon separated list, keeping their order.
     */
    public void initializeTransferType(String selectedTypes) {
        // Tokens are compared case-insensitively with item ids; tokens that match no remaining
        // item, including repeats, are skipped.
        StringTokenizer st = new StringTokenizer(selectedTypes, ":");
        Vector modelData = columnTableModel.getModelData();
        Vector newData = new Vector(modelData.size());
        
        // Trace: with rows san, nbd, nbdssl, hotadd and the input "nbd:san", nbd and then san are
        // checked and moved out, which gives nbd, san, nbdssl, hotadd.
        while(st.hasMoreTokens()) {
            String val1 = (st.nextToken()).toString();
            for(int i = 0; i < modelData.size(); i++) {
				CheckListItem item1 = (CheckListItem)modelData.get(i);
            	if(item1.getId().equalsIgnoreCase(val1)){
                    item1.setSelected(true);				
            	     newData.add(item1);
            	     // Removing the match from the live vector keeps the loop below from appending
            	     // it a second time.
            	     modelData.remove(i);
            	}
            }                        
        }
                
        // Items not named keep their relative order and their current check state, which is why
        // callers reset the checks first.
        for(int j =0;j < modelData.size() ; j++) {
            newData.add(modelData.get(j));
        }
        
        // The new vector becomes the model's data and row 0 is selected again.
        updateModel(newData);
        columnTableModel.fireTableRowsUpdated(0, 3);
    }

    public void setDefaultTransferTypes(String defaultTransferType) {
    	String oldDefaultTransferType = defaultTransferType;
    	String newDefaultTransferType;
    	// Clearing first ensures that only the types named in the value end up checked.
    	resetTransferTypeChecks();    	    	        	
        boolean o=true; 
		// A value that parses as an integer is treated as a numeric backup code. Null stands for
		// all transfer types. Anything else, including an empty string, is used as a colon list.
		try{Integer.parseInt(defaultTransferType);}catch(Exception e){o=false;}		
		if(!o) { 			
			newDefaultTransferType = (oldDefaultTransferType == null) ? ALL_TRANSFER_TYPES : oldDefaultTransferType; //Converted to string already
		}
		else {
			// A numeric backup code: "4" becomes "san:nbdssl", and an unknown number such as "9"
			// becomes all types.
			newDefaultTransferType = convertToString(defaultTransferType);
		}
		initializeTransferType(newDefaultTransferType); 		        
    }
    
    public void setDefaultTransferTypesForRestore(String defaultTransferType) {
    	String oldDefaultTransferType = defaultTransferType;
    	String newDefaultTransferType;
    	resetTransferTypeChecks();
    	boolean o = true;
		// The same flow as setDefaultTransferTypes but with the restore numbering; a non-numeric
		// value is passed on unchanged, with no null fallback.
		try{Integer.parseInt(defaultTransferType);}catch(Exception e){o=false;}		
		if(!o) { 
			newDefaultTransferType = oldDefaultTransferType;
		}
		else {
			// Example: "5" becomes "nbdssl" here, whereas setDefaultTransferTypes reads "5" as
			// hotadd.
			newDefaultTransferType = convertToStringForRestore(defaultTransferType);
		}
		initializeTransferType(newDefaultTransferType);        
    }
    
    public String convertToString(String defaultTransferType) {
    	// Each code is tested in turn, and the default stays when none matches; the value must not
    	// be null, since equalsIgnoreCase is called on it.
    	String transferType = ALL_TRANSFER_TYPES;
		if(defaultTransferType.equalsIgnoreCase(SAN_ONLY_VALUE)) {
			transferType = SAN_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(NBD_ONLY_VALUE)) {
			transferType = NBD_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(NBDSSL_ONLY_VALUE)) {
			transferType = NBDSSL_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(SAN_NBD_VALUE)) {
			transferType = SAN_NBD;
		}
		if(defaultTransferType.equalsIgnoreCase(SAN_NBDSSL_VALUE)) {
			transferType = SAN_NBDSSL;
		}
		if(defaultTransferType.equalsIgnoreCase(HOTADD_ONLY_VALUE)) {
			transferType = HOTADD_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(ALL_TRANSFER_TYPES_VALUE)) {
			transferType = ALL_TRANSFER_TYPES;
		}
        
        return transferType;
    }
    
    public String convertToStringForRestore(String defaultTransferType) {
    	// The same lookup as convertToString but with the restore codes; values that match no code
    	// give all types.
    	String transferType = ALL_TRANSFER_TYPES;
		if(defaultTransferType.equalsIgnoreCase(RESTORE_SAN_ONLY_VALUE)) {
			transferType = SAN_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_NBD_ONLY_VALUE)) {
			transferType = NBD_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_NBDSSL_ONLY_VALUE)) {
			transferType = NBDSSL_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_SAN_NBD_VALUE)) {
			transferType = SAN_NBD;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_SAN_NBDSSL_VALUE)) {
			transferType = SAN_NBDSSL;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_HOTADD_ONLY_VALUE)) {
			transferType = HOTADD_ONLY;
		}
		if(defaultTransferType.equalsIgnoreCase(RESTORE_ALL_TRANSFER_TYPES_VALUE)) {
			transferType = ALL_TRANSFER_TYPES;
		}
        
        return transferType;
    }
    
    public String findTransferType() {
    	Vector modelData = columnTableModel.getModelData();
    	String transferType = null;
        int index = 0;
    	String labels = null;
		StringBuilder sb = new StringBuilder(30);
		
        int transferTypeCount  = modelData.size();
        // Unchecked rows are skipped, and index counts the ids already written so the separator
        // goes only between ids. Example: nbd and hotadd checked at rows 0 and 3 give
        // "nbd:hotadd"; nothing checked gives "".
        for(int i=0;i<transferTypeCount;i++) {
                        
            CheckListItem item = (CheckListItem)modelData.get(i);
            if(!item.isSelected()){
				continue;
            }
			else{
				if(index > 0) 
					sb.append(":");
				sb = sb.append(item.getId());
				index += 1;
			}
        }
		labels = sb.toString();
		transferType = labels;		
        return transferType;
    }
    
	public String findTransferTypeNumber()
    {
    	String transferType;
    	transferType = ALL_TRANSFER_TYPES_VALUE;
    	
    	// Matching is against the exact joined string, so order matters: "san:nbd" gives "3", but
    	// "nbd:san" matches nothing and leaves the default "6", as does an empty selection.
    	String strTransferType = findTransferType();
    	if(strTransferType.equalsIgnoreCase(SAN_ONLY)){     		
    		transferType = SAN_ONLY_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(NBD_ONLY)){       		
    		transferType = NBD_ONLY_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(NBDSSL_ONLY)){     		
    		transferType = NBDSSL_ONLY_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(SAN_NBD)){       		
    		transferType = SAN_NBD_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(SAN_NBDSSL)){     		
    		transferType = SAN_NBDSSL_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(HOTADD_ONLY)){        		
    		transferType = HOTADD_ONLY_VALUE;
        }
        
        if(strTransferType.equalsIgnoreCase(ALL_TRANSFER_TYPES)){ 
    		transferType = ALL_TRANSFER_TYPES_VALUE;
        }
        	    
    	return transferType;	
    }
    
    /**
     *  validate the transferTypePanel.
     */
	public boolean isValidTransferTypeSelection() {
        // True when at least one row is checked; an empty model gives false.
        boolean transferTypeSelected = false;
        Vector modelData = columnTableModel.getModelData();
        for(int i = 0; i < modelData.size(); i++) {
            CheckListItem item = (CheckListItem)modelData.get(i);
            if(item.isSelected()) {
               transferTypeSelected = true;
            }
        }
		
        return transferTypeSelected;
    }
    
    /**
     *  Reset transfer Type CheckBoxes.
     */
	public void resetTransferTypeChecks() {
	    Vector modelData = columnTableModel.getModelData();
        for(int i = 0; i < modelData.size(); i++) {
            CheckListItem item = (CheckListItem)modelData.get(i);
            // Items are changed in place, and the same vector is passed to updateModel so the
            // table repaints and row 0 is selected.
            item.setSelected(false);
        }
        updateModel(modelData);
    }
   
    private JVTable createTable() {
        // The table has no header; column 0 is the checkbox and column 1 the label.
        JVTable table = new JVTable(new ColumnTableModel());
        table.setTableHeader(null);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        TableColumn showColumn = table.getColumnModel().getColumn(0);
		Color bkgrnd = table.getBackground();
        Color frgrnd = table.getForeground();
        BooleanCheckBoxTableCellRenderer bcbrend = new BooleanCheckBoxTableCellRenderer();
        // The selection colors equal the normal colors, so the checkbox cell does not show the row
        // highlight.
        bcbrend.setSelectionBackground(bkgrnd);		
        bcbrend.setSelectionForeground(frgrnd);	
        showColumn.setCellRenderer(bcbrend);
        BooleanCheckBoxCellEditor bcbedit = new BooleanCheckBoxCellEditor();
        bcbedit.setBackground(bkgrnd);
		bcbedit.setForeground(frgrnd);		
        showColumn.setCellEditor(bcbedit);
		// Caps the checkbox column at the editor's preferred width so the label column gets the
		// remaining width.
		showColumn.setMaxWidth(bcbedit.getComponent().getPreferredSize().width);
		showColumn.setPreferredWidth(100);
        return table;
    }

    /**
     * Swaps the selected item with its neighbour in the given direction. It relies on
     * DirectionAction enabling the button only when exactly one row is selected and the target row
     * exists. Example: moving row 2 up swaps rows 1 and 2 and selects row 1.
     */
    private void moveSelection(int direction) {
        int fromRow = columnTable.getSelectedRow();
        int toRow = fromRow + direction;
		Vector modelData = columnTableModel.getModelData();
		CheckListItem idSwap;
		idSwap = (CheckListItem)modelData.get(toRow);
		modelData.set(toRow, (CheckListItem)modelData.get(fromRow));
		modelData.set(fromRow, idSwap);
        columnTableModel.updateModel(modelData);
		// firstRow is the smaller of the two swapped rows, so the update covers both of them.
		int firstRow = (toRow < fromRow) ? toRow : fromRow;
        columnTableModel.fireTableRowsUpdated(firstRow, firstRow + 1);
        // Moves the selection onto the moved item so that repeated clicks keep moving the same
        // item.
        columnTable.changeSelection(toRow, 1, false, false);  
        
    }
	
    private JPanel createButtonPanel(){
        JVButton upB = createUpDown(BT_Up, UP_DIRECTION);
        JVButton downB = createUpDown(BT_Down, DOWN_DIRECTION);
                
        JPanel buttonPnl = new JPanel();
        buttonPnl.setLayout(new GridBagLayout());
        // The up button sits over the down button with a 10 pixel gap.
        GUIHelper.addTo(buttonPnl, upB, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
        GUIHelper.addTo(buttonPnl, downB, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10,0,0,0), 0, 0);
		                
        return buttonPnl;
    }
    
    /**
     * Reports, by case-insensitive comparison, whether the current colon list differs from the
     * given default.
     */
    public boolean isTransferTypeChanged(String defaultTransferType){
		boolean transferTypeChanged = false;
        boolean o=true; 
		try{Integer.parseInt(defaultTransferType);}catch(NumberFormatException e){o=false;}
        // Non-numeric text is compared with the colon list, which depends on order: a default of
        // "san:nbd" against a current "nbd:san" counts as changed. A number is compared with
        // findTransferTypeNumber, so "3" with san and nbd checked in that order counts as
        // unchanged.
        if(defaultTransferType != null && !defaultTransferType.equals("")){
		    if(!o){
		    	transferTypeChanged = !defaultTransferType.equalsIgnoreCase(findTransferType());      	
		    } else {
			    transferTypeChanged = !defaultTransferType.equalsIgnoreCase(findTransferTypeNumber()); 
		    }
        }	
		else   {
		    // Null and empty strings fail parseInt, so they take this branch and count as all
		    // types: the result is changed unless the list is exactly "san:hotadd:nbd:nbdssl".
		    if(!o){
				if(!findTransferType().equalsIgnoreCase(ALL_TRANSFER_TYPES))
		    	    transferTypeChanged = true;
		    }
			else{
			    if(findTransferTypeNumber()!= ALL_TRANSFER_TYPES_VALUE)	
					transferTypeChanged = true;
			}	
		}		
		return transferTypeChanged;
    }

    private JVButton createUpDown(String label, int direction){
        return createButton(new DirectionAction(label, direction));        
    }

    private JVButton createButton(ButtonAction action){
        JVButton b = new JVButton(action);
        // Listening to both selection and model events keeps the button's enabled state up to date
        // after clicks, moves and reloads.
        columnTable.addListSelectionListener(action);
        columnTableModel.addTableModelListener(action);
        return b;
    }
    
    private abstract class ButtonAction extends AbstractVAction implements
			ListSelectionListener, TableModelListener {

		/**
		 * Starts disabled until the first selection or model event works out its state.
		 */
		ButtonAction(String label) {
			super(label);
            setEnabled(false);
        }

        public void valueChanged(ListSelectionEvent e) {
			// Skips events fired while the selection is still being dragged and reacts only to the
			// settled selection.
			if (!e.getValueIsAdjusting())
			    stateChanged(columnTable.getSelectedRows());
        }

        public void tableChanged(TableModelEvent evt){
		    stateChanged(columnTable.getSelectedRows());
        }

		abstract void stateChanged(int[] selectedRows);

    }

    private class DirectionAction extends ButtonAction {
        private int direction;
		DirectionAction(String label, int direction){
            super(label);
            this.direction = direction;
        }

		public void actionPerformed(ActionEvent e) {
		    moveSelection(direction);
        }

		/**
		 * Enabled only when exactly one row is selected and the target row lies inside the list.
		 * Example with four rows: row 0 disables up (target -1), row 3 disables down (target 4),
		 * and row 1 enables both.
		 */
		void stateChanged(int[] selectedRows){
        	boolean enable = false;	
           	Vector modelData = columnTableModel.getModelData();
        	if (selectedRows != null && selectedRows.length == 1){
			    int targetRow = selectedRows[0] + direction;
			    int items = modelData != null ? modelData.size() : 0;
			    enable = (targetRow >= 0 && targetRow < items); 
            }
            setEnabled(enable);
        }
    }
    
    /**
     * A two-column model over a vector of CheckListItem: column 0 is the Boolean check state and
     * column 1 the item label.
     */
    private class ColumnTableModel extends AbstractTableModel {
        Vector m_data = new Vector();
        public ColumnTableModel(){
           super();
        }
        
        public void updateModel(Vector data) {
            // Keeps the caller's vector itself, so later edits to it through getModelData change
            // the rows directly.
            m_data = data;
		    // Fires on the outer columnTableModel field, which is this same model once
		    // createTransferType has assigned it.
		    VSphereRestoreVMTransferTypePanel.this.columnTableModel.fireTableDataChanged();
		    
        }
        public Vector getModelData() {
            return m_data;
        }
	public String getColumnName(int c){
        return (c == 0) ? CH_Show: CH_Column;
    }
    
	/**
	 * Rows out of range and columns other than 0 and 1 yield null.
	 */
	public Object getValueAt(int r, int c){
		String retval = null;
	    if(m_data != null && r < m_data.size()){
                if( c == 0 ) {
                    return (((CheckListItem)m_data.get(r)).isSelected()) ? Boolean.TRUE : Boolean.FALSE;
				}
	    else{
		    if( c == 1 ) {
                retval = ((CheckListItem)m_data.get(r)).toString();
		    }
	    }
	    }
	    return retval;
    }
    
    public void setValueAt(Object aValue, int r, int c){
	    // Only column 0 of an existing row stores a value, but the cell update is fired in every
	    // case, and it reaches tableChanged and so the ChangeListeners.
	    if(c == 0 && m_data != null && r < m_data.size()) {
            ((CheckListItem)m_data.get(r)).setSelected(((Boolean)aValue).booleanValue());
		
	    }
	    fireTableCellUpdated(r, c);
    }

    public boolean isCellEditable(int r, int c) { 
        // Only the checkbox column is editable, so labels change only through code.
        return ((c == 0 && m_data != null && r < m_data.size())); 
    }
    
		public int getColumnCount(){return 2;}
		public int getRowCount() { 
		    return ((m_data == null) ? 0:m_data.size()); 
    	}  
	}
	/**
	 * One row item: the label is what the table shows through toString, and the id is what colon
	 * lists contain and what initializeTransferType matches against.
	 */
	public class CheckListItem {
    	private String label;
    	private boolean isSelected = false;
		private String id;
		
    	public CheckListItem( String label, String id ) {
        	this.label = label;
			this.id = id;	
    	}
    
    	public boolean isSelected() {
        	return isSelected;
    	}
    
    	public void setSelected(boolean isSelected){
        	this.isSelected = isSelected;
    	}
    
    	public String toString() {
        	return label;
    	}
		
		public String getId() { 
			return id;
		}
	}
	
	/* Listeners notified whenever the transfer type table changes. */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}
	
	protected void fireStateChanged() {
		// Class and listener pairs in the listenerList inherited from JComponent, walked from the
		// last pair back to the first.
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length -2; i >= 0; i-=2) {
			if (listeners[i] == ChangeListener.class) {
				ChangeEvent e = new ChangeEvent(this);
				((ChangeListener)listeners[i+1]).stateChanged(e);
			}//if
		}//for
	}
	
	/**
	 * Called for every model event, including check toggles, moves and reloads, so listeners see
	 * each change.
	 */
	public void tableChanged(TableModelEvent evt){
		fireStateChanged();
	}
	
	/**
	 * Also applies the state to the table, the inner panel, its scroller and the info label; the
	 * up and down buttons keep the state their actions set.
	 */
	public void setEnabled(boolean value) {
		super.setEnabled(value);
        columnTable.setEnabled(value);
        transferTypePanel.setEnabled(value);
        scroller.setEnabled(value);
		transferTypeInfo.setEnabled(value);
    }
}
