/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It is also
 * the licence server, and it refuses every licence: no key is valid, no feature is licensed and
 * every key added is refused.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.LicMgmt.LicFeatureInfo;
import Symantec.NetBackup.SL.LicMgmt.LicKeyInfo;
import Symantec.NetBackup.SL.LicMgmt.LicModifiableFacetPOA;
import Symantec.NetBackup.SL.LicMgmt.LicQueryFacetPOA;
import Symantec.NetBackup.SL.LicMgmt.LicenseManagerPOA;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;

/**
 * The license manager and its facets. The keys are the records of the <code>licenses</code>
 * table: <code>key</code>, <code>product</code>, <code>product_id</code>, <code>host</code>,
 * <code>added</code> and <code>expires</code> (seconds since 1970), <code>features</code>
 * (<code>id:name,id:name</code>).
 */
final class LicenseManagerServant extends LicenseManagerPOA {

    private final HostSessionServant session;

    LicenseManagerServant(HostSessionServant session) {
        this.session = session;
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("LicQueryFacet", Query::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("LicModifiableFacet", Modify::new));
    }

    /** The keys of the table. None is valid: this licence server validates no key. */
    private LicKeyInfo[] keys() {
        List<Map<String, String>> rows = session.state().list("licenses");
        LicKeyInfo[] keys = new LicKeyInfo[rows.size()];
        for (int i = 0; i < keys.length; i++) {
            Map<String, String> row = rows.get(i);
            LicKeyInfo key = new LicKeyInfo() {};
            key.LicKey = row.get("key");
            key.productName = row.getOrDefault("product", "");
            key.productID = Integer.parseInt(row.getOrDefault("product_id", "0"));
            key.hostName = row.getOrDefault("host", session.master());
            key.timeAdded = Long.parseLong(row.getOrDefault("added", "0"));
            key.expirationTime = Long.parseLong(row.getOrDefault("expires", "0"));
            key.isValid = false;
            key.features = features(row.getOrDefault("features", ""));
            keys[i] = key;
        }
        return keys;
    }

    /** The features a key names; none is licensed or in compliance. */
    private static LicFeatureInfo[] features(String list) {
        List<LicFeatureInfo> features = new ArrayList<>();
        for (String item : list.split(",")) {
            int colon = item.indexOf(':');
            if (colon > 0) {
                LicFeatureInfo f = new LicFeatureInfo() {};
                f.featureID = Integer.parseInt(item.substring(0, colon).trim());
                f.featureName = item.substring(colon + 1).trim();
                f.inCompliance = false;
                features.add(f);
            }
        }
        return features.toArray(new LicFeatureInfo[0]);
    }

    /** Lists the keys, and the features of the valid keys as the licensed ones. */
    final class Query extends LicQueryFacetPOA {

        @Override
        public LicKeyInfo[] getAllLicInfo() {
            return keys();
        }

        @Override
        public LicFeatureInfo[] getAllLicFeatureInfo() {
            List<LicFeatureInfo> licensed = new ArrayList<>();
            for (LicKeyInfo key : keys()) {
                if (key.isValid) {
                    licensed.addAll(List.of(key.features));
                }
            }
            return licensed.toArray(new LicFeatureInfo[0]);
        }
    }

    /** Refuses every key added; removes a key of the table. */
    final class Modify extends LicModifiableFacetPOA {

        @Override
        public void addLicKey(String key) throws NBSLOpException {
            throw Faults.opFailed(session.master(), Faults.FAILED,
                    "The license key is not valid. This server accepts no license key.");
        }

        @Override
        public void removeLicKey(String key) throws NBSLOpException {
            if (!session.state().delete("licenses", "key", key, session.user())) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "No license key " + key + " is installed.");
            }
        }
    }
}
