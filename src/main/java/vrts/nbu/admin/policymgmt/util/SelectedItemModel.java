package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.icache.ClientInfo;

/**
 * Keeps its rows in selectedItems instead of the base class's m_label. Every row method is
 * therefore overridden here, and the list is re-sorted by client name after each change.
 */
public class SelectedItemModel extends SelectionBaseTableModel implements LocalizedString {
    
    
    protected ArrayList selectedItems = new ArrayList();
    private static String[] columnNames = {SELECTED_COL_NAME};
    /**
     * The comparator picks the cast from obj1's type only. Both objects must be ClientInfo, or
     * both ParsedClientInfo; any other mix throws ClassCastException. Names compare
     * case-insensitively.
     */
    private class VectoreCompare extends Vector implements Comparator {
        
         /**
          * Creates a new instance of VectoreCompare
          */
         public VectoreCompare() {
         }
         
         /**
         * Compares the client names, ignoring case
         */
        public int compare(Object obj1, Object obj2) {
            
            String name1 = null;
            String name2 = null;
            
            if ( obj1 instanceof ClientInfo ) {
                name1 = ((ClientInfo)obj1).getClientName();
                name2 = ((ClientInfo)obj2).getClientName();
            } else {
                name1 = ((ParsedClientInfo)obj1).getClientName();
                name2 = ((ParsedClientInfo)obj2).getClientName();
            }
            return name1.compareToIgnoreCase(name2);
        }  
    }
    
    public Object getRowObject(int row) {
        // This test is the same as row < size. An out-of-range index returns null rather than
        // throwing.
        if(row >= 0 && (row + 1) <= selectedItems.size()) {
            return selectedItems.get(row);
        }
        else
            return null;
        
    }
    
    
    
    public int getRowCount() {
        return (selectedItems == null ? 0 : selectedItems.size());
    }
    
    
    
    /** Add a new an array of rows to the model
     *  @param rows the rows to add
     */
    public void addRows( Object[] rows )
    {
        if( rows == null )
        {
            return;
        }
        
        //Add elements to the vector
        for (int i = 0; i < rows.length; i++)
        {
            // Null entries are skipped here. The comparator cannot handle them.
            if(rows[i] != null)
                selectedItems.add(rows[i]);
        }
        // Sorting after the insert means added rows can land anywhere in the list. Row indices
        // held before this call may then point to different items.
        Collections.sort(selectedItems, new VectoreCompare());
        //Notify listeners that the data has changed
        fireTableDataChanged();
    }

    public void addRow(Object row) {
        if(row == null) return;
        selectedItems.add(row);
        Collections.sort(selectedItems, new VectoreCompare());       
        //Notify listeners that the data has changed
        fireTableDataChanged();
    }
    /** Add a new vector of rows to the model
     *  @param rows the rows to add
     */
    
    
    public void addRows( Vector rows )
    {
        if( !rows.isEmpty() )
        {
            //Add elements to the vector
            for (int i = 0; i < rows.size(); i++)
            {
                // Unlike the array overload, this adds every element without a null check. A null
                // vector throws.
                selectedItems.add(rows.get(i));
            }
            Collections.sort(selectedItems, new VectoreCompare());
            fireTableDataChanged();
           
        }
       
    }
    
    
    /** Remove the vector of select rows from the model
     *  @param rows the rows to remove
     */
    public void removeRows( Vector rows )
    {
        if( !rows.isEmpty() )
        {
            //Remove elements from the vector
            for (int i = 0; i < rows.size(); i++)
            {
                // Removes the first element equal to each given row. Rows not present are ignored.
                selectedItems.remove(rows.get(i));
            }
                    Collections.sort(selectedItems, new VectoreCompare());
                    fireTableDataChanged();
        }
    }
    
    public void removeRow(Object row) {
        if(row != null) {
            selectedItems.remove(row);
            Collections.sort(selectedItems, new VectoreCompare());
            fireTableDataChanged();
        }
    }


    /**
     * Remove a row from the model at the specified row index. <br>
     * Posts a rowsDeleted agent notification
     * @param row the row index 
     */
    public void removeRow( int row )
    { 
        //Check if valid row value
        if ((row >= 0)&&(row < selectedItems.size()))
        {
            //Remove the row
            selectedItems.remove(row);
                    // The list is already in order after a removal. The deleted index refers to
                    // the position before removal.
                    Collections.sort(selectedItems, new VectoreCompare());
                    //Notify listeners
            fireTableRowsDeleted( row, row );
        }
    }

    
    
    /**
     * Remove all rows from the model
     */
    public void removeAllRows()
    {
        int size = selectedItems.size();
        selectedItems.clear();
        
        if( size > 0 )
            fireTableRowsDeleted( 0, size - 1 );
    }
    
    /** Clears the model and loads a new array of row information
     *  into the model
     *  @param rows the new row data used to update the model
     */
    public void updateModel( Object[] rows )
    {
        selectedItems.clear();
        addRows(rows);
    }

    public void updateModel(ArrayList al) {
        selectedItems.clear();
        addRows(al.toArray());
    }

    
    public void updateModel( Vector rows )
    {
        selectedItems.clear();
        
        // A null vector leaves the model empty.
        if( rows == null )
            return;
        
        Object[] tempArr = new Object[rows.size()];
        rows.copyInto(tempArr);
        addRows(tempArr);
    }
    
    
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    public Icon getSmallIcon(int row) {
        return null;
    }
    
    public Icon getLargeIcon(int row) {
        return null;
    }
    
    public Object getRowKey(int row) {
        return getRowObject(row);
    }
    
    public Integer[] getColumnIndexesForRightAlignment() {
        return null;
    }
    
    public Vector getAllRows() {
        // Returns a copy, so changing it does not affect the model.
        return new Vector(selectedItems);
    }
    public String getColumnIdentifier(int col) {
        return null;
    }

    public String getModelIdentifier() {
        return null;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int row, int col) {
        // There is no bounds check, so an invalid row throws. The column is ignored because the
        // model has one column.
        Object obj = selectedItems.get(row);
        if (obj instanceof ClientInfo)
            return ((ClientInfo)obj).clientName_;
        else
            return ((ParsedClientInfo)obj).getClientName().toString();
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }
    
    public ArrayList getSelectedList() {
        // Returns the live list. Changes made through it skip sorting and table events.
        return this.selectedItems;
    }
    

}
