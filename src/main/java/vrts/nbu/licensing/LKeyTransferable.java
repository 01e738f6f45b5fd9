/*
 * Turns one license key into matching lists of labels and values for a property-list transfer. The
 * constructor fills both lists in one fixed order: key, host, date added, product, one row per
 * feature with its state, valid, and expiration. Index i of the labels matches index i of the
 * values, and the accessors read the two lists by the same index.
 */
package vrts.nbu.licensing;

import java.util.Date;
import java.util.Vector;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractPropertyListTransferable;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

public class LKeyTransferable
        extends AbstractPropertyListTransferable
        implements LocalizedConstants {
    Vector vec_labels;
    Vector vec_values;

    LKeyTransferable(LicenseKey keyData) {
        int length = 8;
        vec_labels = new Vector(length);
        vec_values = new Vector(length);

        // Rows are added only for a key with a non-empty host name; a null or empty host leaves
        // both lists empty, so getSize returns 0.
        if (keyData.getHostName() != null &&
                !(keyData.getHostName()).equals("")) {
            vec_labels.addElement(LB_License_Key);
            vec_values.addElement(keyData.getLicKey());
            vec_labels.addElement(LB_Host);
            vec_values.addElement(keyData.getHostName());
            vec_labels.addElement(LB_Date_Added);
            vec_values.addElement(
                    ResourceTranslator.formatDateTime(new Date(Util.getMilliSecsFromCORBATime(keyData.getTimeAdded()))));
            vec_labels.addElement(LB_Product);
            vec_values.addElement(keyData.getProductName());

            // Each feature adds one row, so a key with three features yields 4 + 3 + 2 = 9 rows.
            LicenseFeature features[] = keyData.getFeatures();
            for (int i = 0; i < features.length; i++) {
                vec_labels.addElement(LB_Feature);
                vec_values.addElement(Util.format(FMT_FeatureWithState,
                        new String[]{features[i].getFeatureName(),
                                (features[i].isInCompliance()
                                        ? ST_Active : ST_Inactive)}));
            }

            vec_labels.addElement(LB_Valid);
            vec_values.addElement(keyData.isValid() ? LB_Yes : LB_No);
            vec_labels.addElement(LB_Expiration);
            long coorbaTime =
                    Util.getMilliSecsFromCORBATime(keyData.getExpirationTime());
            // An expiration of zero milliseconds is shown as having no expiration date instead of
            // being formatted as a date.
            if (coorbaTime == 0) {
                vec_values.addElement(ST_No_Expiration_Date);
            } else {
                vec_values.addElement(ResourceTranslator.formatDateTime(new Date(coorbaTime)));
            }
        }
    }

    public String getTitle() {
        return null;
    }


    public int getSize() {
        return vec_labels.size();
    }

    public String getStringElementAt(int i) {
        // A Date value is formatted as a date only; any other value is returned as the stored
        // string.
        if (vec_values.elementAt(i) instanceof Date) {
            return ResourceTranslator.formatDate((Date) vec_values.elementAt(i));
        } else {
            return (String) vec_values.elementAt(i);
        }
    }

    public String getStringKeyAt(int i) {
        return (String) vec_labels.elementAt(i);
    }
}
