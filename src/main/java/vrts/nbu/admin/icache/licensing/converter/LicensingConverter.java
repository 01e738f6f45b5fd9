/*
 * Copies license key and feature records from the NBSL LicMgmt types into the application's
 * LicenseKey and LicenseFeature objects. The public array methods keep length and order and hand
 * each element to a private single-record overload. The key overload calls the feature array
 * method for its nested features, so a key and its features are converted in one pass.
 */
package vrts.nbu.admin.icache.licensing.converter;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfo;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

public class LicensingConverter {

    public static LicenseKey[] convertLicKeyInfo(LicKeyInfo[] licKeyInfo) {
        LicenseKey[] ret = null;

        // A null array yields null rather than an empty array, and a zero-length array yields a
        // zero-length result. Each element must be non-null, because the overload reads its fields
        // directly.
        if (licKeyInfo != null) {
            ret = new LicenseKey[licKeyInfo.length];

            for (int i = 0; i < licKeyInfo.length; i++) {
                ret[i] = convertLicKeyInfo(licKeyInfo[i]);
            }
        }

        return ret;
    }

    private static LicenseKey convertLicKeyInfo(LicKeyInfo licKeyInfo) {
        LicenseKey ret = new LicenseKey();

        ret.setExpirationTime(licKeyInfo.expirationTime);
        // A key whose source features array is null ends up with null features, not an empty
        // array.
        ret.setFeatures(convertLicFeatureInfo(licKeyInfo.features));
        ret.setHostName(licKeyInfo.hostName);
        ret.setLicKey(licKeyInfo.LicKey);
        ret.setProductID(licKeyInfo.productID);
        ret.setProductName(licKeyInfo.productName);
        ret.setTimeAdded(licKeyInfo.timeAdded);
        ret.setValid(licKeyInfo.isValid);

        return ret;
    }

    public static LicenseFeature[] convertLicFeatureInfo(LicFeatureInfo[] licFeatureInfo) {
        LicenseFeature[] ret = null;

        if (licFeatureInfo != null) {
            ret = new LicenseFeature[licFeatureInfo.length];

            for (int i = 0; i < licFeatureInfo.length; i++) {
                ret[i] = convertLicFeatureInfo(licFeatureInfo[i]);
            }
        }

        return ret;
    }

    private static LicenseFeature convertLicFeatureInfo(LicFeatureInfo licFeatureInfo) {
        LicenseFeature ret = new LicenseFeature();

        ret.setCapacityUnit(licFeatureInfo.capacityUnit);
        ret.setFeatureID(licFeatureInfo.featureID);
        ret.setFeatureName(licFeatureInfo.featureName);
        ret.setInCompliance(licFeatureInfo.inCompliance);
        ret.setLicensedCapacity(licFeatureInfo.licensedCapacity);
        ret.setUsedCapacity(licFeatureInfo.usedCapacity);

        return ret;
    }

}
