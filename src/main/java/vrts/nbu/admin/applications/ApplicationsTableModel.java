package vrts.nbu.admin.applications;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;

/**
 * One-column model that lists UIObjects by display name and shows each row's own icon.
 */
public class ApplicationsTableModel extends BaseInfoTableModel implements LocalizedConstants, VMultiViewModel
{
	private static final int COL_APPLICATION_TYPE = 0;

    private UIObject[] objects_;
    
    private static int NUM_COLUMNS = 1;

    private static String[] columnIDs = new String[NUM_COLUMNS];

    static
    {	
    	columnIDs[COL_APPLICATION_TYPE] = "CH_Application_Type";
    	}

    private static String[] columnHeaders = new String[NUM_COLUMNS];
    
    static
    {	
    	columnHeaders[COL_APPLICATION_TYPE] = CH_Application_Type;
    	}

    /**
     * @return the number of columns used in this model
     */    
    public int getColumnCount()
    {
        // The column count follows the header array, so a new column needs NUM_COLUMNS raised and
        // both static arrays filled at the new index.
        return columnHeaders.length;
    }

    /**
     * @param rowIndex   row ordinal being requested
     * @param columnIndex  column ordinal being requested
     * @return  Object at this positon, or null 
     */    
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        switch (columnIndex)
        {
			case COL_APPLICATION_TYPE:
                // Only column 0 has a value; any other column index yields null.
                return getCollatableString(objects_[rowIndex].getDisplayName());

            default:
                break;
        }
        return null;
    }
    
    public String getModelIdentifier()
    {
        return getClass().getName();
    }
    
    public String getColumnIdentifier(int nCol)
    {
        return columnIDs[nCol];
    }
    
    public String getColumnName(int nCol)
    {
        return columnHeaders[nCol];
    }

    /**
     * Get the image associated with the object represented by a row.
     * @param row Row index of object
     * @return Image icon object
     */
    public javax.swing.Icon getLargeIcon(int row)
    {
        return getSmallIcon(row); // No appropriate large icon, so by default, use small one
    }
    
    /**
     * Get the image associated with the object represented by a row.
     * @param row Row index of object
     * @return Image icon object
     */
    public Icon getSmallIcon(int row)
    {
        return objects_[row].getIcon();
    }

    /**
     * Set an array of data that should be represented by this data model.
     * @param objects Array of objects. 
     */
    public void setData(UIObject[] objects)
    {
        // The array is kept by reference, not copied. Changing its elements later is not announced
        // to the table until setData is called again.
        objects_ = objects;
        fireTableDataChanged();
    }

    /**
     * @param row to map to an unique object
     * @return key object
     */
    public Object getRowKey(int row)
    {
        // The row key is the UIObject itself, the same object getRowObject returns.
        return objects_[row];
    }
    
	public Object getRowObject(int row)
	{
		return objects_[row];
	}

    /**
     * @return the row count for which this model is dealing with
     */
    public int getRowCount()
    {
        // Before the first setData the model reports zero rows, so the methods that index objects_
        // are not reached for an empty model.
        return objects_ == null ? 0 : objects_.length;
    }
}
