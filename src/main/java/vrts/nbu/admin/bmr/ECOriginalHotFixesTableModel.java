package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.bmr.db.WindowsHotFix;

/**
 * This class is a table model for the Original hotfixes.
 */
public class ECOriginalHotFixesTableModel extends BMRBaseTableModel
        implements LocalizedConstants, VTableModel,
        VTableEnhancedModel {
    /**
     * Header labels. Their order must match the COL_CONFIG_ORIGINALHOTFIXES_* indices.
     */
    private static final String columnNames[] = {
        CH_Name,
                CH_Description,
                CH_DSRRequired
    };
    private static final int COL_CONFIG_ORIGINALHOTFIXES_NAME = 0;
    private static final int COL_CONFIG_ORIGINALHOTFIXES_DESCR = 1;
    private static final int COL_CONFIG_ORIGINALHOTFIXES_DSRRQ = 2;
    private static final String COL_IDF_NAME = "BMRConfigOriginalHotFixName";
    private static final String COL_IDF_DESCR = "BMRConfigOriginalHotFixDescr";
    private static final String COL_IDF_DSRRQ =
            "BMRConfigOriginalHotFixDSRRequired";
    private final static String BMR_ECORIGINALHOTFIXES_TABLE_MODEL_IDENTIFIER = "BMRECOriginalHotFixesTableModelIdentifier";
    private static final ImageIcon m_icoHotfix = new ImageIcon(URL_GF_HotFixes);

    public ECOriginalHotFixesTableModel() {
        super();
    }


    /**
     * Get the model identifier for this table model
     */
    public String getModelIdentifier() {
        return BMR_ECORIGINALHOTFIXES_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * This only empties the row vector and fires no table event, so the caller must notify the
     * view.
     */
    public void reset() {
        m_label.clear();
    }

    public void setRowObject(Object rowObject, int row) {
        // The row object must be a WindowsHotFix, or the cast throws ClassCastException. Only that
        // one row is reported as updated.
        m_label.setElementAt((WindowsHotFix) rowObject, row);
        this.fireTableRowsUpdated(row, row);
    }


    public int getRowCount() {
        // A model without a row vector reports zero rows instead of failing.
        return (m_label == null) ? 0 : m_label.size();
    }

    // Table Model interface implementation
    public Object getValueAt(int rowIndex, int columnIndex) {
        WindowsHotFix r = (WindowsHotFix) m_label.elementAt(rowIndex);

        switch (columnIndex) {
            case COL_CONFIG_ORIGINALHOTFIXES_NAME:
                return r.getName();
            case COL_CONFIG_ORIGINALHOTFIXES_DESCR:
                return r.getDescription();
            case COL_CONFIG_ORIGINALHOTFIXES_DSRRQ:
                // The boolean is shown as localized Yes/No text, so every column stays a String as
                // getColumnClass declares.
                return (r.getRequired()) ? LB_Yes : LB_No;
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
     * The original hotfix list is display-only.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Appends all given rows after the existing ones without removing duplicates. A null vector
     * throws NullPointerException. The full data-changed event makes views re-read every row.
     */
    public void addRows(Vector newVector) {
        m_label.addAll(newVector);
        this.fireTableDataChanged();
        
    }

    /**
     * Get the column identifier
     *
     * @param columnIndex column number
     * @return the column identifier, or null for an unknown column
     */
    public String getColumnIdentifier(int columnIndex) {
        // Returns null for any index outside 0..2.
        String returnValue = null;
        
        switch (columnIndex) {

            case COL_CONFIG_ORIGINALHOTFIXES_NAME:
                returnValue = COL_IDF_NAME;
                break;
            case COL_CONFIG_ORIGINALHOTFIXES_DESCR:
                returnValue = COL_IDF_DESCR;
                break;
            case COL_CONFIG_ORIGINALHOTFIXES_DSRRQ:
                returnValue = COL_IDF_DSRRQ;
                break;
        }

        return returnValue;
    }
}
