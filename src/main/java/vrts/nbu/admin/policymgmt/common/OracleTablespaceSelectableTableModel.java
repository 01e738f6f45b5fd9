/*
 * Models three columns of selectable tablespace rows: the name column holds the row object itself,
 * and the size and status columns come from its tablespace info. Column classes sit in one static
 * array shared by all instances, while the constructor fills per-instance arrays of column ids and
 * localized headers.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleTablespaceSelectableTableModel extends SelectableTableBaseModel {
    public static int NUMBER_OF_COLUMNS = 3;
    public static final int TABLESPACE_NAME_OFFSET = 0;
    public static final int TABLESPACE_SIZE_OFFSET = 1;
    public static final int TABLESPACE_STATUS_OFFSET = 2;

    /**
     * Sized once, at class initialization, from the value NUMBER_OF_COLUMNS has then (3).
     */
    private static Class<?>[] columnClasses = new Class[NUMBER_OF_COLUMNS];
    static {
        columnClasses[TABLESPACE_NAME_OFFSET] = OracleTablespaceSelectableTableObject.class;
        columnClasses[TABLESPACE_SIZE_OFFSET] = Long.class;
        columnClasses[TABLESPACE_STATUS_OFFSET] = String.class;

    }

    public OracleTablespaceSelectableTableModel() {
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnHeaders = new String[NUMBER_OF_COLUMNS];

        columnIDs[TABLESPACE_NAME_OFFSET] = ("tablespaceName");
        columnHeaders[TABLESPACE_NAME_OFFSET] = LocalizedConstants.LB_Name;

        columnIDs[TABLESPACE_SIZE_OFFSET] = ("tablespaceSize");
        columnHeaders[TABLESPACE_SIZE_OFFSET] = LocalizedConstants.CH_Size;

        columnIDs[TABLESPACE_STATUS_OFFSET] = ("tablespaceStatus");
        columnHeaders[TABLESPACE_STATUS_OFFSET] = LocalizedConstants.CH_Status;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes the array directly, so an index outside 0..2 throws instead of returning null.
        return columnClasses[columnIndex];
    }

    @Override
    public String getColumnIdentifier(int columnIndex) {
        return columnIDs[columnIndex];
    }

    @Override
    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each data_ element must be an OracleTablespaceSelectableTableObject, or the cast throws.
        // Returning the object itself for the name column lets the cell show its toString, which
        // is the tablespace name. An unknown column yields an empty string.
        OracleTablespaceSelectableTableObject obj = (OracleTablespaceSelectableTableObject) (data_[rowIndex]);
        switch (columnIndex) {
        case TABLESPACE_NAME_OFFSET:
            return obj;
        case TABLESPACE_SIZE_OFFSET:
            return obj.getInfo_().getTsSize();
        case TABLESPACE_STATUS_OFFSET:
            return obj.getInfo_().getTsStatus();
        default:
            return "";
        }
    }

    @Override
    public String getModelIdentifier() {
        return "OracleTablespaceSelectableTableModel";
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }
}
