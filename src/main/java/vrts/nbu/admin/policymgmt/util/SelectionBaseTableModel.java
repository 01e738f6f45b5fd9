package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

/**
 * Table model that keeps its rows in m_label in insertion order. It has no sorting, and subclasses
 * may keep rows elsewhere.
 */
public abstract class SelectionBaseTableModel extends BaseInfoTableModel {
    
     /**
     * The list of table rows for the model. <br> Each vector entry is
     * a new table row.
     */
    protected Vector m_label = new Vector();
    /**
     * default constructor
     */
    public SelectionBaseTableModel() {
    }
    
    public abstract String getModelIdentifier();

    public abstract Object getValueAt(int row, int col);

    public abstract int getColumnCount();

    public abstract String getColumnName(int col);
    
    public Object getRowObject(int row) {
        // This test is the same as row < size. An out-of-range index returns null.
        if(row >= 0 && (row + 1) <= m_label.size()) {
            return m_label.elementAt(row);
        }
        else
            return null;
    }
    public int getRowCount()
    {
        return ( m_label == null ? 0 : m_label.size() );
    }
    
    
    /**
     * Add a new an array of rows to the model
     * 
     * @param v - the rows to add
     */
    public void addRows( Object[] v )
    {
        if( v == null )
        {
            return;
        }
        
        int first = m_label.size();
        //Add elements to the vector
        for (int i = 0; i < v.length; i++)
        {
            // Null entries are skipped.
            if(v[i] != null)
                m_label.addElement(v[i]);
        }
        
        //Notify listeners that rows have been inserted
        if( m_label.size() > first )
        {
            fireTableRowsInserted( first,  m_label.size() - 1 );
        }
    }

    public void addRow(Object row) {
        if(row == null) return;
        m_label.add(row);
        //Notify listeners that rows have been inserted
        fireTableRowsInserted( m_label.size() - 1,  m_label.size() - 1 );
    }
    /**
     * Add a new vector of rows to the model
     * 
     * @param v - the rows to add
     */
    
    
    public void addRows( Vector v )
    {
        if( !v.isEmpty() )
        {
            //Add elements to the vector
            for (int i = 0; i < v.size(); i++)
            {
                // This adds every element, including nulls. A null vector throws.
                m_label.addElement(v.get(i));
            }
            
            //Notify listeners that rows have been inserted
            fireTableDataChanged();
        }
    }
    
    
    /**
     * Remove the vector of select rows from the model
     * 
     * @param v - the rows to remove
     */
    public void removeRows(Vector v)
    {
        if( !v.isEmpty() )
        {
            //Remove elements from the vector
            for (int i = 0; i < v.size(); i++)
            {
                // removeElement drops only the first element equal to each given row.
                m_label.removeElement(v.get(i));
            }
            
            //Notify listeners that the data has changed
            fireTableDataChanged();
        }
    }
    
    public void removeRow(Object row) {
        if(row != null) {
            m_label.removeElement(row);
            fireTableDataChanged();
            
        }
    }
    
    /**
     * Remove a row from the model at the specified row index. <br>
     * Posts a rowsDeleted agent notification
     * 
     * @param iRow row index to remove from
     */
    public void removeRow(int iRow)
    {
        //Check if valid row value
        if((iRow >= 0)&&(iRow < m_label.size()))
        {
            //Remove the row
            m_label.removeElementAt(iRow);
            
            //Notify listeners
            fireTableRowsDeleted(iRow,iRow);
        }
    }
    
    
    
    /**
     * Remove all rows from the model
     * 
     */
    public void removeAllRows()
    {
        int size = m_label.size();
        m_label.clear();
        
        if( size > 0 )
        {
            fireTableRowsDeleted( 0, size - 1 );
        }
    }
    
    /**
     * Clears the model and loads a new array of row information
     * into the model
     * 
     * @param data new row data
     */
    public void updateModel( Object[] data )
    {
        // removeAllRows reports the removed rows. The new rows are reported by the addRows call
        // that follows.
        removeAllRows();
        addRows(data);
    }

    public void updateModel(ArrayList al) {
        removeAllRows();
        addRows(al.toArray());
    }

    
    /**
     * Clears the model and loads a new vector of row information
     * into the model
     * 
     * @param data new row data
     */
    public void updateModel( Vector data )
    {
        removeAllRows();
        
        // A null vector leaves the model empty.
        if( data == null )
        {
            return;
        }
        
        Object[] tmpData = new Object[data.size()];
        data.copyInto(tmpData);
        addRows(tmpData);
    }
    
    
    public boolean isCellEditable(int rowIndex, int columnIndex) {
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
        // Returns the live vector, not a copy. Changes made through it fire no table events.
        return m_label;
    }
}
