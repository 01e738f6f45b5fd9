package vrts.nbu.licensing;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * One row per LicenseFeature, in array order. Capacities are shown as strings, and a column that
 * cannot be known reads as "not available".
 */
class CapacityLicFeaturesTableModel extends AbstractTableModel
        implements LocalizedConstants {
    private static final int COL_ID_CH_DESCR = 0;
    private static final int COL_ID_CH_LICENSED_CAPACITY = 1;
    private static final int COL_ID_CH_USED_CAPACITY = 2;
    private static final int COL_ID_CH_IN_COMPLIANCE = 3;

    private int columnIDs[] = {COL_ID_CH_DESCR, COL_ID_CH_LICENSED_CAPACITY,
            COL_ID_CH_USED_CAPACITY, COL_ID_CH_IN_COMPLIANCE};
    private String columnHeaders[] = {CH_Description, CH_Licensed_Capacity,
            CH_Used_Capacity, CH_In_Compliance};

    private LicenseFeature m_capLicenseInfo[] = null;

    /**
     * Construct a <B>CapacityLicFeaturesTableModel</B> that represents a
     * tabular view of the capacity license features
     */
    CapacityLicFeaturesTableModel() {
    }

    CapacityLicFeaturesTableModel(LicenseFeature capLicenseInfo[]) {
        setData(capLicenseInfo);
    }


    /**
     * Sets the data for the model to an array of
     * <B>LicenseFeature</B> objects.
     *
     * @param capLicenseInfo the capacity license features
     */
    public void setData(LicenseFeature capLicenseInfo[]) {
        // The array is kept as passed, not copied. Later changes the caller makes to it are seen
        // by the next getValueAt, but listeners are not notified.
        m_capLicenseInfo = capLicenseInfo;
        fireTableDataChanged();
    }

    /**
     * Returns the class of the object in the specified column.
     * Note this is not the value of a specific cell, it is always
     * the common identity of the contents of the column.
     * <p>
     * All columns are strings.
     */
    public Class getColumnClass(int column) {
        return String.class;
    }


    /**
     * Returns the number of rows in the table.
     * This is a O(1) operation.
     *
     * @return the number of rows
     */
    public int getRowCount() {
        // A null array reports zero rows.
        return (m_capLicenseInfo != null) ? m_capLicenseInfo.length : 0;
    }

    /**
     * Returns the number of columns in the table.
     *
     * @return the number of columns
     */
    public int getColumnCount() {
        return columnIDs.length;
    }

    /**
     * Returns the name of the specified column.
     * <P>
     * Column names are translated.
     *
     * @param columnIndex the index of the column requested
     * @return the name of the column at index <code>columnIndex</code>
     */
    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    /**
     * @param rowIndex    the index of the row requested
     * @param columnIndex the index of the column requested
     * @return the value in the cell at <code>rowIndex</code> and
     * <code>columnIndex</code>, or null if there is no
     * value.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value;
        switch (columnIndex) {
            case COL_ID_CH_DESCR:
                value = m_capLicenseInfo[rowIndex].getFeatureName();
                break;
            case COL_ID_CH_LICENSED_CAPACITY:
                value = getLicensedCapacityString(m_capLicenseInfo[rowIndex]);
                break;
            case COL_ID_CH_USED_CAPACITY:
                value = getUsedCapacityString(m_capLicenseInfo[rowIndex]);
                break;
            case COL_ID_CH_IN_COMPLIANCE:
                value = getInComplianceString(m_capLicenseInfo[rowIndex]);
                break;
            default:
                value = null;
                break;
        }
        return value;
    }


    // Capacity unit 2 is a size and is shown formatted; other units are plain numbers.
    private String getLicensedCapacityString(LicenseFeature licensedFeature) {
        String retStr;
        if (licensedFeature.getCapacityUnit() == 2) {
            retStr = Util.sizeToString(licensedFeature.getLicensedCapacity());
        } else {
            retStr = String.valueOf(licensedFeature.getLicensedCapacity());
        }
        return retStr;
    }


    /**
     * Uses the same unit rule as the licensed capacity, so both columns read alike.
     */
    private String getUsedCapacityString(LicenseFeature licensedFeature) {
        String retStr;

        // "Not available" is shown only when the feature is in the unreported set and its used
        // capacity is 0. A nonzero value is still shown, even for those features.
        if (!isUsedCapacityValid(licensedFeature.getFeatureID())
                && (licensedFeature.getUsedCapacity() == 0)) {
            retStr = ST_Info_Not_Available;
        } else {
            if (licensedFeature.getCapacityUnit() == 2) {
                retStr = Util.sizeToString(licensedFeature.getUsedCapacity());
            } else {
                retStr = String.valueOf(licensedFeature.getUsedCapacity());
            }
        }
        return retStr;
    }

    private String getInComplianceString(LicenseFeature licensedFeature) {
        String retStr;

        // For features in the unreported set, compliance is never shown, whatever isInCompliance
        // returns.
        if (isUsedCapacityValid(licensedFeature.getFeatureID())) {
            if (licensedFeature.isInCompliance()) {
                retStr = LB_Yes;
            } else {
                retStr = LB_No;
            }
        } else {
            retStr = ST_Info_Not_Available;
        }
        return retStr;
    }

    /**
     * Returns false for the features whose used capacity is not reported.
     */
    private boolean isUsedCapacityValid(int featureId) {
        // Only the IDs listed below count as not reporting usage. Every other ID, including
        // unknown ones, is treated as valid.
        boolean retVal;

        if ((featureId == 76)
                || (featureId == 81)
                || (featureId == 85)
                || (featureId == 78)) {
            retVal = false;
        } else {
            retVal = true;
        }
        return retVal;
    }
}
