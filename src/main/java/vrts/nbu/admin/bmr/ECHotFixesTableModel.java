package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.bmr.db.Package;

/**
 * TableModel for Hotfixes
 */
public class ECHotFixesTableModel
        extends BMRBaseTableModel
        implements LocalizedConstants, VTableModel, VTableEnhancedModel {
    /**
     * Header labels. Their order must match the COL_CONFIG_HOTFIXES_* indices.
     */
    private static final String columnNames[] = {
        CH_Name,
                CH_Description
    };
    private static final int COL_CONFIG_HOTFIXES_NAME = 0;
    private static final int COL_CONFIG_HOTFIXES_DESCR = 1;
    private static final String COL_IDF_NAME = "BMRConfigHotFixName";
    private static final String COL_IDF_DESCR = "BMRConfigHotFixDescr";
    private final static String BMR_ECHOTFIXES_TABLE_MODEL_IDENTIFIER = "BMRECHotFixesTableModelIdentifier";
    private static final ImageIcon m_icoHotfix = new ImageIcon(URL_GF_HotFixes);

    public ECHotFixesTableModel() {
        super();
    }

    /**
     * Get the model identifier for this table model
     */
    public String getModelIdentifier() {
        return BMR_ECHOTFIXES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * This only empties the row vector and fires no table event, so the caller must notify the
     * view.
     */
    public void reset() {
        m_label.clear();
    }


    public Object getRowObject(int row) {
        return m_label.elementAt(row);
    }

    public void setRowObject(Object rowObject, int row) {
        // The row object must be a Package, or the cast throws ClassCastException. Only that one
        // row is reported as updated.
        m_label.setElementAt((Package) rowObject, row);
        this.fireTableRowsUpdated(row, row);
    }

    public Object getRowKey(int row) {
        // The key is the row position itself, so it shifts when rows are inserted or removed above
        // it.
        return new Integer(row);
    }


    public int getRowCount() {
        // A model without a row vector reports zero rows instead of failing.
        return (m_label == null) ? 0 : m_label.size();
    }

    // Table Model interface implementation
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Both columns return the plain String from the Package, which matches getColumnClass.
        Package r = (Package) m_label.elementAt(rowIndex);

        switch (columnIndex) {
            case COL_CONFIG_HOTFIXES_NAME:
                return r.getName();
            case COL_CONFIG_HOTFIXES_DESCR:
                return r.getDescription();
            default:
                break;
        }
        return null;
    }

    /**
     * Get a small icon for this row
     * @param row the row index
     * @return the small icon
     */
    public Icon getSmallIcon(int row) {
        return m_icoHotfix;
    }

    /**
     * Get the number of columns
     * @return the number of columnns
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Get the label for the given column
     * @param columnIndex the column's index
     * @return the column's label
     */
    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }

    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    /**
     * The hotfix list is display-only.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Get the column identifier
     *
     * @param columnIndex column number
     * @return the column identifier, or null for an unknown column
     */
    public String getColumnIdentifier(int columnIndex) {
        String returnValue = null;

        switch (columnIndex) {
        case COL_CONFIG_HOTFIXES_NAME:
            returnValue = COL_IDF_NAME;
            break;
        case COL_CONFIG_HOTFIXES_DESCR:
            returnValue = COL_IDF_DESCR;
            break;
        }

        return returnValue;
    }
}
