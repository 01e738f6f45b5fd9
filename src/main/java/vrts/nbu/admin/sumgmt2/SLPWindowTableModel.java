package vrts.nbu.admin.sumgmt2;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * The TableModel/Data for ScheduleWindows.
 */
public class SLPWindowTableModel extends AbstractTableModel implements LocalizedConstants, VMultiViewModel {
    
    // schedule window fields
    /** The Constant NUM_WINDOWS_COLUMNS. */
    static final int NUM_WINDOWS_COLUMNS = 1;
    
    /** The Constant COL_SLP_WINDOW_NAME. */
    static final int COL_SLP_WINDOW_NAME = 0;
    
    /** The slp window list. */
    ArrayList<ScheduleInfo> slpWindowList = new ArrayList<>();
    
    /** The Constant columnIDs. */
    private static final String columnIDs[] = new String[NUM_WINDOWS_COLUMNS];
    
    /** The Constant columnHeaders. */
    private static final String columnHeaders[] = new String[NUM_WINDOWS_COLUMNS];

    static {
        // The identifier is a fixed key while the header is localized. Both arrays must keep
        // NUM_WINDOWS_COLUMNS entries.
        columnIDs[COL_SLP_WINDOW_NAME] = "CH_Window_Name";
        columnHeaders[COL_SLP_WINDOW_NAME] = CH_Window_Name;
       
    }

       
    /**
     * Gets the column count.
     *
     * @return the column count
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // The column count comes from columnIDs, so adding a column means growing both arrays and
        // NUM_WINDOWS_COLUMNS.
        return columnIDs.length;
    }

    /**
     * Gets the row count.
     *
     * @return the row count
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        return slpWindowList.size();
    }

    /**
     * Gets the value at.
     *
     * @param row the row
     * @param col the col
     * @return the value at
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int col) {
        ScheduleInfo slpWindow;
        // A row outside the list throws IndexOutOfBoundsException.
        slpWindow = slpWindowList.get(row);
        switch (col) {
        case COL_SLP_WINDOW_NAME:
            return slpWindow.getScheduleName();
        
        default:
            return null;
        }
    }

    /**
     * Sets the value at.
     *
     * @param value the value
     * @param row the row
     * @param col the col
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object value, int row, int col) {
        ScheduleInfo slpWindow;
        slpWindow = slpWindowList.get(row);

        switch (col) {
         
        case COL_SLP_WINDOW_NAME:
            // A null value throws NullPointerException from toString().
            slpWindow.setScheduleName(value.toString());
            break;
      
        default:
            break;
        }
        // The update event fires even for a column that changed nothing.
        fireTableCellUpdated(row, col);
    }
    
    /**
     * Returns an identifier associated with the column at the index specified
     * by column.
     *
     * @param column the column
     * @return an identifier associated with the column at the index specified
     *         by column
     */
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    /**
     * Gets the column name.
     *
     * @param col the col
     * @return the column name
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int col) {
        return columnHeaders[col];
    }

    /**
     * Sets the data.
     *
     * @param slpWinList the new data
     */
    public void setData(ArrayList slpWinList) {
        // The caller's list is kept by reference, not copied. Later changes to it bypass table
        // events, and clearAll() empties the caller's list too.
        slpWindowList = slpWinList;
        fireTableDataChanged();
    }    

    /**
     * Clear all the data.
     */
    public void clearAll() {
        slpWindowList.clear();
        fireTableDataChanged();
    }
    
    /**
     * 
     * Gets the row key from the model. The caller must know exactly what type of
     * objects are hold in the row and the developer of the receiver class
     * should know what type of object should be acted as key in which case,
     * this call will work adequately.
     *
     * @param row
     * @return Returns the row key from the model. Note that the return object is
     *         not copied.
     */
    public Object getRowKey(int row) {
        ScheduleInfo modelSlpWindowInfo = slpWindowList.get(row);
        return (Object)modelSlpWindowInfo.getKey();
    }

    /**
     * Returns the row object from the model which is stored in the
     * corresponding row in the model.
     *
     * @param rowIndex the row index
     * @return the row object from the model which is stored in the corresponding
     *         row in the model.
     */
    public ScheduleInfo getRowObject(int rowIndex) {
    	return slpWindowList.get(rowIndex);
    }
       
    /**
     * Adds the row.
     *
     */
    public void addRow(ScheduleInfo slpWindow) {
        slpWindowList.add(slpWindow);
        fireTableDataChanged();
    }   
    
    /**
     * Removes the row.
     *
     * @param key the key
     */
    public void removeRow(Object key) {
        // Only the first element equal to the argument is removed. With no match the list is
        // unchanged, but the event still fires.
        slpWindowList.remove(key);
        fireTableDataChanged();
    }
    
    /**
     * Removes the multiple rows.
     *
     * @param keys the keys
     */
    public void removeRows(ArrayList keys) {
        // A single data-changed event follows all the removals.
        for (int i=0; i<keys.size(); i++) {
        	slpWindowList.remove(keys.get(i));
        }
        fireTableDataChanged();
    }
    
    /**
     * {@inheritDoc}
     */
    public String getModelIdentifier() {
        return getClass().getName();
    }
    
    /**
     * Gets the column class.
     *
     * @param col the col
     * @return the column class
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int col) {
        // Every column, known or not, reports String.
        try {
            switch (col) {
            case COL_SLP_WINDOW_NAME:
                return String.class;
            default:
                return String.class;
            }
        } catch (Exception x) {
            return Object.class;
        }
    }
 
    /**
     * This returns the live list, so edits through it fire no table events.
     */
    public ArrayList<ScheduleInfo> getModel() {
    	return slpWindowList;
    }
    
}//end Class
