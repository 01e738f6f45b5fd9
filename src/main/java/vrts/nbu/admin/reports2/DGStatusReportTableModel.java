package vrts.nbu.admin.reports2;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.ValueInPercentage;

/*
 * DGStatusReportTableModel is the data model for the report-view of the Disk Group Status report.
 */
public class DGStatusReportTableModel extends BaseReportTableModel implements VMultiViewModel, LocalizedConstants {
    // the default set of columns we want to display header for
    private static int[] idefaultColumns = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    // the data to be displayed
    private Object[][] data;

    /**
     * The set column Classes.
     */
    private static final Class[] columnClasses = { Object.class, Object.class, Object.class, Number.class,
            Object.class, SizeInUnits.class, ValueInPercentage.class, ValueInPercentage.class, Number.class,
            Number.class, Number.class };

    /*
     * The set of all column names that we have
     */
    private static final String[] columnNames = {
            CH_DiskPool,
            LB_Status,
            LB_StorageServerList,
            LB_NumberofSharedStorageUnits,
            LB_SharedStorageUnits,
            LB_TotalCapacity,
            vrts.nbu.admin.LocalizedConstants.CH_UsedCapacity,
            LB_AvailableCapacity,
            LB_HighWaterMark,
            LB_LowWaterMark,
            vrts.nbu.admin.LocalizedConstants.CH_NumberOfVols };

    /**
     * This name is passed to the base model along with the column arrays.
     */
    private static String reportName = "RepDiskGroupStatus";

    private static final String EMPTY_STRING = "";

    private static final String COL_ORDER_DELIMITER = " ";

    /**
     * C'tor: The TableModel for this report, which retrieves its data from the <code>Object[][] data</code>.
     * 
     * @param <code>Object[][] data</code>, the array (of rows) of arrays (of columns) of data to be displayed.
     */
    public DGStatusReportTableModel(Object[][] data) {
        // idefaultColumns, columnNames and columnClasses must stay index-aligned, with 11 entries
        // each. They must also follow the order in which DGStatusReportTableModelCreator fills
        // each row. Column 6, for example, is used capacity as a ValueInPercentage.
        super(idefaultColumns, columnNames, columnClasses, reportName);
        this.data = data;
    }

    /**
     * getRowCount: get the number of Rows in the data to be displayed
     * 
     * @returns rows: number of rows in data
     */
    public int getRowCount() {
        // A null data array is shown as an empty table rather than failing.
        if (data != null)
            return data.length;
        else
            return 0;
    }

    /**
     * getValueAt: interface method to get the data to be displayed
     * 
     * @param <code>i</code>, row index
     * @param <code>j</code>, column index
     * @return the data corresponding to <code>i</code>,<code>j</code>
     */
    public Object getValueAt(int i, int j) {
        // With null data the row count is 0, so this fallback only matters if a caller asks for a
        // cell anyway.
        if (data != null)
            return data[i][j];
        else
            return EMPTY_STRING;
    }

    /**
     * getColumnName: get the column's name
     * 
     * @param i column index
     * @return the name of the column[i]
     */
    public String getColumnName(int i) {
        // There is no range check, so an index outside 0-10 throws ArrayIndexOutOfBoundsException.
        return columnNames[i];
    }

    /**
     * getColCount: get the number of columns
     * 
     */
    public static int getColCount() {
        // we've defined columnName[] as a static class member,
        // so we can get its length without instantiating an
        // object of this class
        return columnNames.length;
    }
}
