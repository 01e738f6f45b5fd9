package vrts.nbu.client.JBP;

import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.SelectableTableObject;

/**
 * Table model for restore rows; every row in data_ is expected to be a RestoreInfoObject.
 */
class RestoreTableModel extends BaseTableModel {
    /** Restore Name column index */
    protected static final int COL_RESTORE_NAME = 0;
    /** Restore backed up date column index */
    protected static final int COL_RESTORE_BDATE = 1;
    /** Restore size column index */
    protected static final int COL_RESTORE_SIZE = 2;
    /** Restore modified date column index */
    protected static final int COL_RESTORE_MOD = 3;
    /** Restore schedule type column index */
    protected static final int COL_RESTORE_SCHEDULE = 4;
    /** Restore policy column index */
    protected static final int COL_RESTORE_POLICY = 5;
    /** Restore DataFormat column index */
    protected static final int COL_RESTORE_DATAFORMAT = 6;
    /** Restore Image property column index */
    protected static final int COL_RESTORE_IMAGEPROEPRTY = 7;
    /** Restore quiesced column index */
    protected static final int COL_RESTORE_QUISCED = 8;
    /** The number of columns */
    protected static final int NUM_RESTORE_COLUMNS = 9;
    /** Column identifiers */
    private static String columnIDs[] = new String[NUM_RESTORE_COLUMNS];
    static {
	columnIDs[COL_RESTORE_NAME]        = "CH_RESTORE_NAME";
	columnIDs[COL_RESTORE_BDATE]       = "CH_RESTORE_BDATE";
	columnIDs[COL_RESTORE_SIZE]        = "CH_RESTORE_SIZE";
	columnIDs[COL_RESTORE_MOD]         = "CH_RESTORE_MOD";
        columnIDs[COL_RESTORE_SCHEDULE]    = "CH_RESTORE_SCHEDULE";
        columnIDs[COL_RESTORE_POLICY]      = "CH_RESTORE_POLICY";
        columnIDs[COL_RESTORE_DATAFORMAT]  = "CH_RESTORE_DATAFORMAT";
        columnIDs[COL_RESTORE_IMAGEPROEPRTY] = "CH_RESTORE_IMAGEPROEPRTY";
	columnIDs[COL_RESTORE_QUISCED] = "CH_RESTORE_QUISCED";
    }
    private static String columnHeaders[] = new String[NUM_RESTORE_COLUMNS];
    static {
	columnHeaders[COL_RESTORE_NAME]        = LAB_NAME_C;
	columnHeaders[COL_RESTORE_BDATE]       = LAB_BDATE_C;
	columnHeaders[COL_RESTORE_SIZE]        = LAB_SIZE_C;
	columnHeaders[COL_RESTORE_MOD]         = LAB_MOD_C;
        columnHeaders[COL_RESTORE_SCHEDULE]    = CH_Schedule_Type;
        columnHeaders[COL_RESTORE_POLICY]      = CH_Class;
        columnHeaders[COL_RESTORE_DATAFORMAT]  = CH_DataFormat;
        columnHeaders[COL_RESTORE_IMAGEPROEPRTY]   = CH_ImageProeprty;
	columnHeaders[COL_RESTORE_QUISCED] = CH_RESTORE_QUISCED;
    }
    private static Class columnClasses[] = new Class[NUM_RESTORE_COLUMNS];
    static {
	columnClasses[COL_RESTORE_NAME] = RestoreInfoObject.class;
	columnClasses[COL_RESTORE_BDATE] = Date.class;
	columnClasses[COL_RESTORE_SIZE] = FileSize.class;
	columnClasses[COL_RESTORE_MOD] = Date.class;
	columnClasses[COL_RESTORE_SCHEDULE] = String.class;
	columnClasses[COL_RESTORE_POLICY] = String.class;
	columnClasses[COL_RESTORE_DATAFORMAT] = String.class;
	columnClasses[COL_RESTORE_IMAGEPROEPRTY] = String.class;
	columnClasses[COL_RESTORE_QUISCED] = String.class;
    }

    /**
     * Default constructor
     */
    public RestoreTableModel() {
        super();
    }
    
    public int getColumnCount() {
        return NUM_RESTORE_COLUMNS;
    }

    /**
     * An index outside 0 to 8 throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int colIndex) {
        return columnHeaders[colIndex];
    }

    public Class getColumnClass(int colIndex) {
	return columnClasses[colIndex];
    }

    public Object getValueAt(int row, int col) {
	try {
	    // Any failure here returns null for the cell, such as a bad row, a non-RestoreInfoObject
	    // entry or a null raw time.
	    RestoreInfoObject info = (RestoreInfoObject)data_[row];
	    switch (col) {
	    case COL_RESTORE_NAME:
		return info;
	    case COL_RESTORE_BDATE:
		// Raw times are seconds and Date wants milliseconds, so 1000000000 becomes 1000000000000.
		// The product is computed as a long.
		return new Date(info.m_rawBackedUp.longValue() * 1000);
	    case COL_RESTORE_SIZE:
		if (info.isContainer()) {
		    // Container rows have their size object switched to no display value on every read,
		    // before it is returned.
		    info.m_displayFileSize.setNoDisplayValue();
		    return info.m_displayFileSize;
		} else {
		    return info.m_displayFileSize;
		}
	    case COL_RESTORE_MOD:
		return new Date(info.m_rawModified.longValue() * 1000);
	    case COL_RESTORE_SCHEDULE:
		return info.m_schedule;
	    case COL_RESTORE_POLICY:
		return info.m_policy;
	    case COL_RESTORE_DATAFORMAT:
		return info.m_DataFormat;                
	    case COL_RESTORE_IMAGEPROEPRTY:
		return info.m_ImageProperty;  
	    case COL_RESTORE_QUISCED:
		return info.m_Quisced; 
	    default:
		return "";
	    }
	} catch (Exception e) {
	    return null;
	}
    }
    
    /**
     * Set data model.  Takes into account restore data which
     * may have multiple iterations. Retrieves next
     * item and adds to a vector.
     *
     * @param newData - list of objects to display in the table model
     */
    public void setData(SelectableTableObject newData[]) {
	// Flattens each getNext chain into one row list, keeping array order and then chain order. A
	// null array or null entries add no rows.
	Vector v = new Vector();
	if (newData != null) {
	    for (int i=0; i<newData.length; i++) {
		SelectableTableObject item = newData[i];
		while (item != null) {
		    v.addElement(item);
		    item = item.getNext();
		}
	    }
	}
	v.trimToSize();
        data_ = new SelectableTableObject[v.size()];
        v.copyInto(data_);
        // Listeners are told only after data_ holds the new rows.
        fireTableDataChanged();
    }
    
    /**
     * Retrieve column identifier for a given column index
     *
     * @param colIndex - column index to get identifier for
     * @return - column identifier
     */
    public String getColumnIdentifier(int colIndex) {
        return columnIDs[colIndex];
    }
    
    /**
     * Retrieve model identifier
     *
     * @return - model identifier
     */
    public String getModelIdentifier() {
        return "RestoreTableModel";
    }
}
