/*
 * Event that carries license features to ILicenseFeatureInfoListener, with a filter that picks out
 * the capacity-licensed ones.
 */
package vrts.nbu.admin.icache.licensing.adapter;

import java.util.EventObject;
import java.util.Vector;

import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * Carries the active license features of a master server.
 */
public class LicensedFeatureInfoEvent extends EventObject {

    private LicenseFeature[] features_;

    public LicensedFeatureInfoEvent(Object source, LicenseFeature[] features) {
        super(source);
        // A null array becomes an empty one, so both getters can loop over features_ without a
        // null check.
        features_ = (features == null) ? new LicenseFeature[0] : features;
    }

    public LicenseFeature[] getAllActiveLicFeatures() {
        return features_;
    }

    /**
     * The features licensed by capacity (those with a capacity unit).
     */
    public LicenseFeature[] getAllActiveCapacityLicFeatures() {
        Vector<LicenseFeature> result = new Vector<LicenseFeature>();
        for (int i = 0; i < features_.length; i++) {
            // A capacity unit above zero marks capacity licensing; for features with units 0, 2,
            // 0, only the second is kept, in its original order.
            if (features_[i].getCapacityUnit() > 0) {
                result.add(features_[i]);
            }
        }
        return result.toArray(new LicenseFeature[result.size()]);
    }
}
