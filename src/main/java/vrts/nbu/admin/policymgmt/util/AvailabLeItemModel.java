package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.icache.ClientInfo;

/**
 * Table model holding ClientInfo rows, kept sorted by client name.
 */

public class AvailabLeItemModel extends SelectionBaseTableModel implements LocalizedString
{
    /**
     * Rows must be ClientInfo, since the comparator casts each one. They are re-sorted by client
     * name after every add or remove.
     */
    protected Vector m_label = new Vector();
    /**
     * A single column, so getValueAt ignores columnIndex.
     */
    private static String[] columnNames = {AVAILABE_CLIENT_NAME};
    // Sorting of vectore elements for interfaces
    private class VectoreCompare extends Vector implements Comparator
    {
        /**
         * Case-insensitive comparison; a row that is not a ClientInfo throws ClassCastException
         * during the sort.
         */
        public int compare( Object o1, Object o2)
        {
            return ((ClientInfo)o1).getClientName().compareToIgnoreCase(
            ((ClientInfo)o2).getClientName());
        }
     }

    public Object getRowObject( int rowIndex)
    {
        // An index out of range returns null rather than throwing.
        if (rowIndex < 0 || rowIndex + 1 > m_label.size())
            return null;

        return m_label.elementAt(rowIndex);
    }

    /**
    ** Returns the total number of rows in this data model
    ** 
    ** @return rows  total number rows
    */
    public int getRowCount()
    {
        return(m_label==null ? 0 : m_label.size());
    }

     /**
      ** Adds rows to data model
      ** 
      ** @param object rows to add
      */
    public void addRows(Object[] object)
    {
            
        // A null array is ignored and null elements are skipped.
        if (object == null) return;
        for (int i = 0; i < object.length; i++) {
            if (object[i] != null)
                m_label.addElement(object[i]);
        } 
        // Sorting after appending means new rows may end up anywhere, not at the end.
        Collections.sort(m_label, new VectoreCompare()); 

        fireTableDataChanged();
            
    }

     /**
     ** Adds a row to data model
     ** 
     ** @param Object row to add
     */
    public void addRow( Object Object)
    {
        if (Object == null) return;
        m_label.addElement(Object);
        Collections.sort(m_label, new VectoreCompare());
        fireTableDataChanged();    
    }
    
    /**
     ** Adds rows to data model
     ** 
     ** @param v        containing rows
     */
    public void addRows(Vector v)
    {
        
        // v must be non-null. Unlike the array overload, its elements are not checked for null.
        if (v.isEmpty()) { 
            return;
        }
        for(int i = 0; i< v.size(); i++) {  
            m_label.addElement(v.get(i)); 
        }
        Collections.sort(m_label, new VectoreCompare()); 
        fireTableDataChanged();    
        
    }

    /**
     ** Removes rows from data model
     **
     ** @param v       containing rows to be removed
     */
    public void removeRows(Vector v)
    {
        if (v.isEmpty()) {
            return;
        }
        for(int i = 0; i< v.size(); i++) {
            // removeElement drops only the first equal row, so a duplicate loses one copy per
            // matching entry in v.
            m_label.removeElement(v.get(i));
        }
        Collections.sort(m_label, new VectoreCompare());
        fireTableDataChanged();
    }
     
     /**
     ** Removes row from data model
     ** 
     ** @param Object        Row to be removed 
     */
    public void removeRow(Object Object)
    {
        if (Object == null) return;
            m_label.removeElement( Object); 
            Collections.sort(m_label, new VectoreCompare()); 
            fireTableDataChanged();
    }

     /**
     ** Removes specifed row index
     **
     ** @param rowIndex    rowIndex to be removed
     */
    public void removeRow( int rowIndex)
    {
        // An index out of range is ignored.
        if (rowIndex < 0 || rowIndex >= m_label.size()) return;
            m_label.removeElementAt( rowIndex);
            Collections.sort(m_label, new VectoreCompare());
            fireTableRowsDeleted( rowIndex, rowIndex);
    }
        
    /**
     ** Removes all rows from data model
     */            
    public void removeAllRows()
    {
        int size = m_label.size();
        m_label.clear();
        // No event is fired when the model was already empty, since the range 0..-1 would be
        // meaningless.
        if (size > 0)
                fireTableRowsDeleted( 0, size - 1);
    }
    
    /**
     ** Updates the data model with specified Objects
     **
     ** param Object[]   contains row elements
     */
    public void updateModel(Object[] Object)
    {
    
        // Clearing fires no event itself; the event comes from addRows, and a null array fires
        // none.
        m_label.clear();
        addRows(Object);    
    }
    
     /**
     ** Updates the data model with specified Objects
     **
     ** param ArrayList contains row elements
     */
    public void updateModel(ArrayList arrayList)
    {
        m_label.clear();
        addRows(arrayList.toArray());
    }
    
     /**
     ** Clears the row objects and updates the model with the given rows
     **
     ** @param v    contains row elements
     */
    public void updateModel( Vector v) {
        m_label.clear();
        // A null v leaves the model empty without an event.
        if (v == null) return;
        Object[] temp = new Object[v.size()];
        v.copyInto(temp);
        addRows(temp);
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }


    public boolean isCellEditable( int rowIndex, int colIndex)
    {
        return false;
    }

    public Icon getSmallIcon(int nRow)
    {
        return null;
    }

    public Icon getLargeIcon(int nRow)
    {
        return null;
    }

    public Object getRowKey(int nRow)
    {
        return getRowObject(nRow);
    }

    public Integer[] getColumnIndexesForRightAlignment()
    {
        return null;
    }

    public Vector getAllRows()
    {
        // Returns the backing Vector itself, so a caller's changes alter the model without any
        // event.
        return m_label;
    }
    
    public String getColumnIdentifier(int columnIndex)
    {
        return null;
    }

    public String getModelIdentifier()
    {
        return null;
    }

     /*
     ** Returns the client name at the specified row
     **
     ** @return  the client name
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Reads the clientName_ field directly, whatever the column.
        return ((ClientInfo)m_label.get(rowIndex)).clientName_; 
    }

    /**
     ** Returns specified column name
     ** @return String the column name
     */
    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }
    
}
