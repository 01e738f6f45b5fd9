/*
 * Reads the license features and keys of one master server through a LicensingPortal and adds or
 * removes keys. getAllActiveLicenseFeatures runs on the caller's thread and prefers the portal's
 * cached features. The refresh, add and remove calls each start a SwingWorker: its construct makes
 * the portal call in the background and returns the result or the PortalException, and its
 * finished makes exactly one listener callback. The three key operations share runKeyOperation,
 * which tells them apart by a nullable Boolean.
 */
package vrts.nbu.admin.icache.licensing.adapter;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.licensing.LicensingPortal;
import vrts.nbu.admin.icache.licensing.constants.LicensingConstants;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * Reads the license features and keys of a master server and adds or removes keys. The
 * operations that take a listener run in the background and report to it on the event thread.
 */
public class LicensingDelegate {

    /**
     * One portal per delegate; every call here goes through it, so all calls use the same subject
     * and server.
     */
    private LicensingPortal portal_;

    public LicensingDelegate(Subject subject, String serverName) {
        portal_ = new LicensingPortal(subject, serverName);
    }

    /**
     * The active license features, read when not yet known; null when they cannot be read.
     */
    public LicenseFeature[] getAllActiveLicenseFeatures() {
        // A non-null cached array is returned as is; only null triggers a read from the server.
        LicenseFeature[] features = portal_.getAllActiveLicenseFeatureInfo();
        if (features != null) {
            return features;
        }
        try {
            return portal_.refreshActiveLicenseFeatureInfo();
        } catch (PortalException e) {
            // A failure is logged at debug level 4 and reported as null, so callers must treat
            // null as "unknown", not as "no features".
            Debug.println(4, "LicensingDelegate.getAllActiveLicenseFeatures(): " + e.getMessage());
            return null;
        }
    }

    public void refreshActiveLicenseFeatureInfo(final ILicenseFeatureInfoListener listener) {
        new SwingWorker() {
            public Object construct() {
                try {
                    // The exception is returned instead of thrown so that finished can get it
                    // through getValue and report it to the listener.
                    return portal_.refreshActiveLicenseFeatureInfo();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object result = getValue();
                if (result instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(LicensingDelegate.this, (PortalException) result,
                        LicensingConstants.OP_REFRESH_LIC_FEATURES));
                } else {
                    listener.activeLicenseFeatureInfoRefreshed(
                        new LicensedFeatureInfoEvent(LicensingDelegate.this, (LicenseFeature[]) result));
                }
            }
        }.start();
    }

    public void refreshLicenseKeyInfo(ILicenseKeyInfoListener listener) {
        runKeyOperation(null, null, listener);
    }

    public void addLicKey(String key, ILicenseKeyInfoListener listener) {
        runKeyOperation(key, Boolean.TRUE, listener);
    }

    public void removeLicKey(LicenseKey key, ILicenseKeyInfoListener listener) {
        runKeyOperation(key.getLicKey(), Boolean.FALSE, listener);
    }

    /**
     * Adds (add true) or removes (add false) the key, or only reads the keys (add null); then
     * tells the listener the keys as they now are.
     */
    private void runKeyOperation(final String key, final Boolean add, final ILicenseKeyInfoListener listener) {
        new SwingWorker() {
            public Object construct() {
                try {
                    if (add == null) {
                        return portal_.refreshLicenseKeyInfo();
                    }
                    if (add.booleanValue()) {
                        portal_.addLicKey(key);
                    } else {
                        portal_.removeLicKey(key);
                    }
                    // After an add or remove, the listener gets whatever getAllLicKeyInfo then
                    // returns, rather than the result of a separate refresh.
                    return portal_.getAllLicKeyInfo();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                Object result = getValue();
                if (result instanceof PortalException) {
                    // The same add flag picks the operation code: null gives OP_REFRESH_LIC_KEYS,
                    // true gives OP_ADD_LIC_KEY and false gives OP_REMOVE_LIC_KEY.
                    int op = (add == null) ? LicensingConstants.OP_REFRESH_LIC_KEYS
                        : add.booleanValue() ? LicensingConstants.OP_ADD_LIC_KEY : LicensingConstants.OP_REMOVE_LIC_KEY;
                    listener.portalException(new PortalExceptionEvent(LicensingDelegate.this, (PortalException) result, op));
                    return;
                }
                // A null key array from the portal reaches the listener as an empty array through
                // LicenseKeyInfoEvent.
                LicenseKeyInfoEvent event = new LicenseKeyInfoEvent(LicensingDelegate.this, (LicenseKey[]) result);
                if (add == null) {
                    listener.licenseKeyInfoRefreshed(event);
                } else if (add.booleanValue()) {
                    listener.licenseKeyAdded(event);
                } else {
                    listener.licenseKeyRemoved(event);
                }
            }
        }.start();
    }
}
