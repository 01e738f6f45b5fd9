/*
 * Supplies a one-column table model for picking Oracle instance groups, whose rows come from the
 * inherited data_ array. The constructor fills the column id and localized header arrays that the
 * getters index into, and the static block sets the column class. getValueAt returns the row
 * object itself for column 0, so the cell shows its toString, which is the group name. Rows of any
 * other type, and any other column, yield an empty string.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleInstanceGroupSelectableTableModel extends SelectableTableBaseModel {

    public static int NUMBER_OF_COLUMNS = 1;

    public static final int INSTANCE_GROUP_NAME_OFFSET = 0;

    private static Class<?>[] columnClasses = new Class[NUMBER_OF_COLUMNS];

    static {
        columnClasses[INSTANCE_GROUP_NAME_OFFSET] = OracleInstanceGroupSelectableTableObject.class;
    }

    public OracleInstanceGroupSelectableTableModel() {
        super();
        columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[0] = "instanceGrpName";

        columnHeaders = new String[NUMBER_OF_COLUMNS];
        columnHeaders[0] = LocalizedConstants.CH_Instance_Group;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // The column must be from 0 to NUMBER_OF_COLUMNS - 1, since every column array is sized by
        // it; any other index throws.
        return columnClasses[column];
    }

    @Override
    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    @Override
    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Guards the cast below; a null row also fails instanceof and shows as empty.
        if (!(data_[row] instanceof OracleInstanceGroupSelectableTableObject)) {
            return "";
        }

        OracleInstanceGroupSelectableTableObject sto = (OracleInstanceGroupSelectableTableObject) data_[row];

        switch (column) {
        case INSTANCE_GROUP_NAME_OFFSET:
            return sto;

        default:
            return "";
        }
    }

    @Override
    public String getModelIdentifier() {
        return "OracleInstanceGroupSelectableTableModel";
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

}
