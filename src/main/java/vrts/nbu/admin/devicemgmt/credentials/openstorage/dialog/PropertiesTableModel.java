/*
 * Editable Swing table model of storage server properties, with one row per StorageServerProperty
 * in the array given to setData. The rows show each property's name, value and description. Only
 * the value column can be edited, and only for properties that are not read only. setValueAt
 * writes the edit into the same property object, so getData returns the array with the user's
 * changes applied. Column headings and identifiers come from parallel arrays indexed by column
 * number.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;

public class PropertiesTableModel extends AbstractTableModel implements
        LocalizedConstants, VTableModel, VTableEnhancedModel {

    private static final int COLUMN_COUNT = 3;

    private static final int COL_PROPERTY_NAME = 0;

    private static final int COL_PROPERTY_VALUE = 1;

    private static final int COL_PROPERTY_DESCRIPTION = 2;

    private static final String MODEL_IDENTIFIER = "StorageServerProperties";

    private static final String[] COLUMN_IDENTIFIERS = new String[] {
            "PropertyName",
            "PropertyValue",
            "PropertyDescription" };

    private static final String[] COLUMN_NAMES = new String[] {
            PropertiesTableModel.CH_PROPERTY_NAME,
            PropertiesTableModel.CH_PROPERTY_VALUE,
            PropertiesTableModel.CH_PROPERTY_DESCRIPTION };

    /**
     * Held by reference; null means the table has no rows.
     */
    StorageServerProperty[] properties = null;

    /**
     * Sets the data model.
     */
    public void setData(StorageServerProperty[] pptr) {
        // Keeps the caller's array itself, so later cell edits change the caller's property
        // objects.
        properties = pptr;
        fireTableDataChanged();
    }

    /**
     * Returns the modified data.
     */
    public StorageServerProperty[] getData() {
        return properties;
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public int getRowCount() {
        if (properties == null)
            return 0;
        else
            return properties.length;
    }

    /**
     * Reads properties with no null check, so it relies on row being below getRowCount, which is 0
     * while properties is null. A column outside 0 to 2 returns null.
     */
    public Object getValueAt(int row, int column) {

        switch (column) {
        case COL_PROPERTY_NAME:
            return properties[row].getName();
        case COL_PROPERTY_VALUE:
            return properties[row].getValue();
        case COL_PROPERTY_DESCRIPTION:
            return properties[row].getDescription();
        }
        return null;
    }

    /**
     * Only the value column is written, but the cell-updated event fires for whatever column was
     * passed.
     */
    public void setValueAt(Object value, int row, int col) {
        if (col == COL_PROPERTY_VALUE) {
            properties[row].setValue(value);
        }
        fireTableCellUpdated(row, col);
    }

    public String getColumnIdentifier(int column) {
        return COLUMN_IDENTIFIERS[column];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * Rows are keyed by property name.
     */
    public Object getRowKey(int row) {
        return getValueAt(row, COL_PROPERTY_NAME);
    }

    public Object getRowObject(int row) {

        if ((properties != null) && properties.length > row)
            return (Object) properties[row];
        else
            return null;
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    /*
     * Return true only if col is 1, row has been set and the property is not
     * read only.
     */
    public boolean isCellEditable(int row, int col) {
        if ((col == COL_PROPERTY_VALUE) && (properties != null))
            if (properties[row].isReadOnly())
                return false;
            else
                return true;
        else
            return false;
    }
}
