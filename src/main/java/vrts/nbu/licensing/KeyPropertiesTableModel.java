package vrts.nbu.licensing;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * <p>Description: Model for the keyproperties table</p>
 */

public class KeyPropertiesTableModel extends AbstractTableModel
        implements LocalizedConstants {
    private Vector vec_labels;
    private Vector vec_values;
    /**
     * Initial capacity of both vectors. When full they grow by MAX_INCR elements at a time.
     */
    final int length = 8;
    final int COL_LABEL = 0;
    final int COL_VALUE = 1;
    final int MAX_INCR = 100;
    LicenseKey keyData[];

    /**
     * The table has a label column and a value column, both with
     * empty headers.
     */
    private final String[] columnNames;


    /**
     * Only the array reference is stored here. No rows exist until getData is called.
     */
    public KeyPropertiesTableModel(LicenseKey keyData[]) {
        columnNames = new String[2];
        columnNames[0] = "";
        columnNames[1] = "";

        vec_labels = new Vector(length, MAX_INCR);
        vec_values = new Vector(length, MAX_INCR);

        this.keyData = keyData;

    }

    private void clear() {

        vec_labels.clear();
        vec_values.clear();
    }

    /**
     * Clearing first matters: fillKeyData only appends, so without it every call would add a
     * duplicate set of rows.
     */
    public void getData() {

        clear();

        fillKeyData(keyData);

        fireTableDataChanged();
    }


    /**
     * Returns the number of rows in the model. A
     * <code>JTable</code> uses this method to determine how many rows it
     * should display.  This method should be quick, as it
     * is called frequently during rendering.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */

    public int getRowCount() {
        return vec_labels.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        switch (columnIndex) {
            case COL_LABEL:
                return vec_labels.elementAt(rowIndex);
            case COL_VALUE:
                return vec_values.elementAt(rowIndex);
            default:
                return null;
        }
    }


    /**
     * Returns the number of columns in the model. A
     * <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int columnIndex) {
        return columnNames[columnIndex];
    }


    /**
     * Labels and values are appended in pairs, so row i of both vectors belongs together. Each key
     * gives six fixed rows plus one per feature; for example, a key with 2 features gives 8 rows.
     * This method does not clear existing rows.
     */
    public void fillKeyData(LicenseKey keyData[]) {
        for (int i = 0; i < keyData.length; i++) {
            vec_labels.addElement(LBc_License_Key);
            vec_values.addElement(keyData[i].getLicKey());
            vec_labels.addElement(LBc_Host);
            vec_values.addElement(keyData[i].getHostName());
            vec_labels.addElement(LBc_Date_Added);
            vec_values.addElement(
                    ResourceTranslator.formatDateTime(new Date(Util.getMilliSecsFromCORBATime(keyData[i].getTimeAdded()))));
            vec_labels.addElement(LBc_Product);
            vec_values.addElement(keyData[i].getProductName());

            LicenseFeature features[] = keyData[i].getFeatures();
            for (int j = 0; j < features.length; j++) {
                vec_labels.addElement(LBc_Feature);
                vec_values.addElement(Util.format(FMT_FeatureWithState,
                        new String[]{features[j].getFeatureName(),
                                (features[j].isInCompliance() ? ST_Active
                                        : ST_Inactive)}));
            }
            vec_labels.addElement(LBc_Valid);
            vec_values.addElement(keyData[i].isValid() ? LB_Yes : LB_No);
            vec_labels.addElement(LBc_Expiration);
            long coorbaTime =
                    Util.getMilliSecsFromCORBATime(this.keyData[i].getExpirationTime());
            // A converted time of 0 means the key has no expiration date.
            if (coorbaTime == 0) {
                vec_values.addElement(ST_No_Expiration_Date);
            } else {
                vec_values.addElement(ResourceTranslator.formatDateTime(new Date(coorbaTime)));
            }

        }
    }
}
