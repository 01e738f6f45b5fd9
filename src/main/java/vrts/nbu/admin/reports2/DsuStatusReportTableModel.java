package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.SizeInUnits;

/**
 * Table Model for DSU Status Report combined with DisplayModel to specify
 * non-editable cells, default rendering behavior.
 */
public class DsuStatusReportTableModel extends BaseReportTableModel implements
	VMultiViewModel, LocalizedConstants {

    /**
     * Constructor for the object.
     * 
     * @param data
     *            array of report column values
     */
    public DsuStatusReportTableModel(Object[][] data) {
	// report table
	super(idefaultColumns, columnNames, columnClasses, reportName);
	// Data may be null; the model then reports no rows.
	this.data = data;
    }

    /**
     * return the total row count for the model.
     */
    public int getRowCount() {
	if (data != null) {
	    return data.length;
	} else {
	    return 0;
	}
    }

    /**
     * return the value at the specified row and column.
     */
    public Object getValueAt(int row, int col) {
	if (data != null) {
	    return data[row][col];
	}
	// Returned only when the data is null. Row count is 0 then, so a table does not normally ask.
	return EMPTY_STRING;
    }

    /**
     * All three column arrays are index-aligned, with 11 entries each. They must also match the
     * COL_INDEX constants in DsuStatusReportTableModelCreator.
     */
    private static int[] idefaultColumns = new int[] { 0, 1, 2, 3, 4, 5, 6, 7,
	    8, 9, 10 };
    private Object[][] data;

    /**
     * SizeInUnits marks the three capacity columns and Number the water marks and job limit; the
     * creator fills dash placeholders of these same types.
     */
    private static final Class[] columnClasses = { Object.class, // "Disk Storage
								// Unit Name"
	    Object.class, // "Media Server / Host"
	    SizeInUnits.class, // "Total Capacity"
	    SizeInUnits.class, // "Used Capacity"
	    SizeInUnits.class, // "Available Capacity"
	    Number.class, // "High Water Mark"
	    Number.class, // "Low water mark"
	    Number.class, // "Max Concurrent Jobs"
	    Object.class, // Path
	    Object.class, // Disk Pool
	    Object.class, // Disk Type
     };

    private static final String[] columnNames = { LB_StorageUnitName,
	    LB_MediaServerList, LB_TotalCapacity,
	    vrts.nbu.admin.LocalizedConstants.CH_UsedCapacity,
	    LB_AvailableCapacity, LB_HighWaterMark, LB_LowWaterMark,
	    LB_MaximumConcurrentJobs, vrts.nbu.admin.LocalizedConstants.CH_Path,
	    CH_DiskPool,
	    CH_DiskType
    };

    private static String reportName = "RepDiskStuStatus";

    private final static String EMPTY_STRING = "";

    /** delimeter between colorder */
    private final static String COL_ORDER_DELIMITER = " ";

}// end of class DsuStatusReportTableModel
