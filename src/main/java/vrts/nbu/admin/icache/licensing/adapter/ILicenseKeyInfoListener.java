package vrts.nbu.admin.icache.licensing.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Hears the license keys after they were read afresh, or a key was added or removed.
 */
public interface ILicenseKeyInfoListener extends PortalExceptionListener {

    public void licenseKeyInfoRefreshed(LicenseKeyInfoEvent event);

    public void licenseKeyAdded(LicenseKeyInfoEvent event);

    public void licenseKeyRemoved(LicenseKeyInfoEvent event);
}
