package vrts.nbu.licensing;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * Model for the summary of licensed features displayed in the Licensing Panel
 */
class SummaryKeysTableModel extends AbstractTableModel implements LocalizedConstants {

    // Column IDs
    private static final int COL_ID_CH_DESCR = 0;
    private static final int COL_ID_CH_COUNT = 1;

    /**
     * columnIDs and columnHeaders are parallel. A column's index is its ID and selects its header,
     * and getValueAt switches on that index, so all three must change together.
     */
    private int[] columnIDs = {
        COL_ID_CH_DESCR,
        COL_ID_CH_COUNT
    };

    private String[] columnHeaders = {
        CH_Description,
        CH_Count
    };

    private LicenseFeature[] m_licFeatureInfo = null;

    // default constructor
    SummaryKeysTableModel() {
    }

    // constructor
    SummaryKeysTableModel(LicenseFeature[] featureInfo) {
        setData(featureInfo);
    }

    // methods for manipulating the table
    public void setData(LicenseFeature[] featureInfo) {
        // replace the existing data in this jtable
        m_licFeatureInfo = featureInfo;
        // The array is kept as given, not copied. Null is allowed and shows an empty table. Views
        // learn of new data only through this event.
        fireTableDataChanged();
    }

    // superclass method overrides
    public Class getColumnClass(int columnIndex) {
        // Every column is text, including Count, which getCountString formats.
        return String.class;
    }

    public int getRowCount() {
        int numRows = 0;

        if (m_licFeatureInfo != null) {
            numRows = m_licFeatureInfo.length;
        }

        return numRows;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    /**
     * This relies on rows being requested only below getRowCount(), which is 0 while the data is
     * null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case COL_ID_CH_DESCR:
                return m_licFeatureInfo[rowIndex].getFeatureName();
            case COL_ID_CH_COUNT:
                return getCountString(m_licFeatureInfo[rowIndex]);
            default:
                return null;
        }
    }

    private String getCountString(LicenseFeature featureInfo) {
        if (featureInfo.getLicensedCapacity() == 0) // This is a feature license
        {
            return ST_See_License_Certificate;
        } else // This is a capacity-based license
        {
            // unit 2 is shown as a formatted size
            if (featureInfo.getCapacityUnit() == 2) {
                return Util.sizeToString((featureInfo.getLicensedCapacity()));
            } else {
                return String.valueOf(featureInfo.getLicensedCapacity());
            }
        }
    }

}
