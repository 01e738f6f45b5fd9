/*
 * Event that carries an array of license keys from a source object to ILicenseKeyInfoListener.
 */
package vrts.nbu.admin.icache.licensing.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * Carries the license keys installed on a master server.
 */
public class LicenseKeyInfoEvent extends EventObject {

    private LicenseKey[] keys_;

    public LicenseKeyInfoEvent(Object source, LicenseKey[] keys) {
        super(source);
        // A null array becomes an empty one, so getAllActiveKeys never returns null.
        keys_ = (keys == null) ? new LicenseKey[0] : keys;
    }

    public LicenseKey[] getAllActiveKeys() {
        return keys_;
    }
}
