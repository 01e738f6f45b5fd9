package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import vrts.common.utilities.CollatableString;
import vrts.nbu.LocalizedConstants;

/**
* This class extends the SelectionBaseTableModel and it sets the columns
* isCellEditable to be false. There is no need to edit value in this table cells.
* This model holds client names and status, kept sorted by client name.
*/

public class AvailableClientsModel extends SelectionBaseTableModel implements LocalizedString
{
    /**
     * Rows must be ParsedClientInfo, since the comparator and getValueAt cast each one. They are
     * re-sorted by client name after every add or remove.
     */
    protected ArrayList m_Clients;
    
    /**
     * Column indexes matching the order of columnNames.
     */
    private static final int NAME_OFFSET = 0;
    private static final int STATUS_OFFSET = 1;
    
    private static String[] columnNames = {AVAILABE_CLIENT_NAME,AVAILABLE_CLIENTS_INFO
    }; 
    /**
     * Shared value returned for any column other than name and status.
     */
    private final CollatableString COLLATABLE_DASHES =
        new CollatableString(LocalizedConstants.LB_DashDash);
        
    
    

    public int getColumnCount()
    {
        return columnNames.length;
    }
    
    public AvailableClientsModel()
    {
       m_Clients = new ArrayList();
    }

    // To sort the arrayList for interfaces
    private class VectoreCompare extends Vector implements Comparator
    {
        public int compare( Object o1, Object o2)
        {
            // Case-insensitive comparison; a row that is not a ParsedClientInfo throws
            // ClassCastException during the sort.
            return ((ParsedClientInfo)o1).getClientName().compareToIgnoreCase(
            ((ParsedClientInfo)o2).getClientName());
        }
     }

    public Object getRowObject( int rowIndex)
    {
        // An index out of range returns null rather than throwing.
        if (rowIndex < 0 || rowIndex + 1 > m_Clients.size())
            return null;

        return m_Clients.get(rowIndex);
    }

    /**
    ** Returns the total number of rows in this data model
    **
    ** @return rows  total number rows
    */
    public int getRowCount()
    {
        return(m_Clients==null ? 0 : m_Clients.size());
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
                m_Clients.add(object[i]);
        }
        Collections.sort(m_Clients, new VectoreCompare());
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
        m_Clients.add(Object);
        Collections.sort(m_Clients, new VectoreCompare());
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
            // Removes only the first equal row. A boxed Integer argument selects this overload,
            // not removeRow(int).
            m_Clients.remove( Object);
            Collections.sort(m_Clients, new VectoreCompare());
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
        if (rowIndex < 0 || rowIndex >= m_Clients.size()) return;
            m_Clients.remove( rowIndex);
            Collections.sort(m_Clients, new VectoreCompare());
            fireTableRowsDeleted( rowIndex, rowIndex);
    }

    /**
     ** Removes all rows from data model
     */
    public void removeAllRows()
    {
        int size = m_Clients.size();
        m_Clients.clear();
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
        m_Clients.clear();
        addRows(Object);
    }

     /**
     ** Updates the data model with specified Objects
     **
     ** param ArrayList contains row elements
     */
    public void updateModel(ArrayList arrayList)
    {
        m_Clients.clear();
        addRows(arrayList.toArray());
    }

    /**
     ** Returns if a cell is editable
     **
     ** param rowIndex the index of the row
     ** param colIndex the index of the column
     ** @return boolean true if the cell is editable, otherwise false.
     **
     */
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        return false;
    }
    
    /**
     ** Returns specified column name.
     **
     ** @param columnIndex index of column
     ** @return String the column name
     */
    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex];
    }
    
    /**
     ** Returns all rowObjects held by this data model.
     ** 
     ** @return Vector all rowObjects.
     */
    public Vector getAllRows()
    {
      
        // A new Vector each call, so changing it leaves the model alone; the row objects
        // themselves are shared.
        Vector v = new Vector();
        for (int i=0; i< m_Clients.size(); i++) {
            v.add(m_Clients.get(i));
        }
        return v;
    }
    
    /**
     ** Returns the String identifer of this model.
     ** 
     ** @return String model identifer
     */
    public String getModelIdentifier()
    {
        return "AvailableClientModel";
    }

     /**
     ** Sets object at specified row and column
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
        // value must be non-null, since toString is called on it. A name change does not re-sort,
        // so rows stay in their old order until the next add or remove.
        ParsedClientInfo client = ((ParsedClientInfo)m_Clients.get(rowIndex));
        switch (columnIndex)
        {
            case NAME_OFFSET:
                client.setClientName(value.toString());
                break;
            case STATUS_OFFSET:
                client.setStatus(value.toString());
            default:
                break;
        }
        // Fired for every columnIndex, including ones that set nothing.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
    /*
     ** Returns object at specified row and column
     **
     ** @return  Object which has type of the column
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        ParsedClientInfo client = ((ParsedClientInfo)m_Clients.get(rowIndex));
        // Unknown column indexes return the dashes placeholder.
        CollatableString aString = COLLATABLE_DASHES; 
        switch (columnIndex)
        {
            case NAME_OFFSET:
                aString =  new CollatableString(client.getClientName()); 
                break;
            case STATUS_OFFSET:
                aString =  new CollatableString(client.getStatus()); 
                break;
        }
        return aString;
    }
    
    /**
     ** Returns the column identifer.
     **
      ** @param columnIndex index of column
     ** @return String name of the  column identifer
     */
    public String getColumnIdentifier(int columnIndex)
    {
        // Identifiers are the same strings as the column names.
        return columnNames[columnIndex];
    }
}
