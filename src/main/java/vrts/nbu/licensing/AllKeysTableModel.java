package vrts.nbu.licensing;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * One row per feature of each key, not one per key: a key with three features fills three rows
 * that share the same key string, date and icon.
 */
public class AllKeysTableModel extends AbstractTableModel
        implements VTableIconModel, LocalizedConstants {
    private static final int COL_ID_CH_KEY = 0;
    private static final int COL_ID_CH_DATE = 1;
    private static final int COL_ID_CH_FEATURES = 2;

    /**
     * Position i here must match columnHeaders[i] and the switch cases in getColumnClass and
     * getValueAt; getColumnCount is taken from this array.
     */
    private int columnIDs[] = {COL_ID_CH_KEY, COL_ID_CH_DATE,
            COL_ID_CH_FEATURES};
    private String columnHeaders[] = {CH_License_Key, CH_Date, CH_Features};

    private LicKeyRowObj m_rowObjects[] = null;

    private static final ImageIcon ACTIVE_ICON = new ImageIcon(URL_GF_LicenseKeyActive);
    private static final ImageIcon INACTIVE_ICON = new ImageIcon(URL_GF_LicenseKeyInactive);

    /**
     * Construct a <B>AllKeysTableModel</B> that represents a
     * tabular view of the keys
     */
    AllKeysTableModel() {
    }

    AllKeysTableModel(LicenseKey keys[]) {
        setData(keys);
    }


    /**
     * Sets the data for the model to the array of <CODE>LicenseKeys</CODE>.
     *
     * @param keys the licenses
     */
    public void setData(LicenseKey keys[]) {
        // The rows are rebuilt completely on every call, then listeners are told that all of the
        // data changed.
        m_rowObjects = getRowObjects(keys);
        fireTableDataChanged();
    }


    /**
     * convert array of LicenseKeys to array of LicKeyRowObject,
     * one row per feature of each key
     *
     * @param data the licenses
     */
    private LicKeyRowObj[] getRowObjects(LicenseKey data[]) {
        ArrayList rowObjList = new ArrayList();
        LicKeyRowObj curRow;
        // A null keys array or a null features array throws here. An empty array gives zero rows,
        // and a key with no features adds no rows.
        for (int i = 0; i < data.length; i++) {
            LicenseKey tempKey = data[i];
            LicenseFeature features[] = data[i].getFeatures();
            for (int j = 0; j < features.length; j++) {
                curRow = new LicKeyRowObj(tempKey.getLicKey(),
                        tempKey.getHostName(), tempKey.getTimeAdded(),
                        features[j].getFeatureName(), tempKey.isValid());
                rowObjList.add(curRow);
            }
        }
        return (LicKeyRowObj[]) rowObjList.toArray(new LicKeyRowObj[0]);
    }

    /**
     * Returns the class of the object in the specified column.
     * Note this is not the value of a specific cell, it is always
     * the common identity of the contents of the column.
     * <p>
     * The date column holds dates; all other columns are strings.
     */
    public Class getColumnClass(int column) {
        switch (column) {
            case COL_ID_CH_KEY:
            case COL_ID_CH_FEATURES:
                return String.class;
            case COL_ID_CH_DATE:
                return java.util.Date.class;
            default:
                return String.class;
        }
    }


    /**
     * Returns the number of rows in the table.
     * This is a O(1) operation.
     *
     * @return the number of rows
     */
    public int getRowCount() {
        // Before setData is called, m_rowObjects is null and the table reports no rows.
        return (m_rowObjects != null) ? m_rowObjects.length : 0;
    }

    /**
     * There is no range check, so rowIndex must be below getRowCount().
     */
    public LicKeyRowObj getRowObject(int rowIndex) {
        return m_rowObjects[rowIndex];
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
            case COL_ID_CH_KEY:
                value = m_rowObjects[rowIndex].getLicKeyStr();
                break;
            case COL_ID_CH_DATE:
                // The date is converted from CORBA time on every read. It is returned as a Date to
                // match getColumnClass, so the table renders it as a date, not as text.
                value = new java.util.Date(Util.getMilliSecsFromCORBATime(m_rowObjects[rowIndex].getTimeAdded()));
                break;
            case COL_ID_CH_FEATURES:
                value = m_rowObjects[rowIndex].getFeatureName();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }


    /**
     * @param rowIndex the index of the row requested
     * @see VTableIconModel#getIcon
     */
    public Icon getIcon(int rowIndex) {
        // The icon shows whether the whole key is valid, so every feature row of one key gets the
        // same icon.
        if (m_rowObjects[rowIndex].isValid()) {
            return ACTIVE_ICON;
        }
        return INACTIVE_ICON;
    }
}
