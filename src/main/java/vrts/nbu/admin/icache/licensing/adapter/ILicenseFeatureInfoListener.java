package vrts.nbu.admin.icache.licensing.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Hears the active license features after they were read afresh.
 */
public interface ILicenseFeatureInfoListener extends PortalExceptionListener {

    public void activeLicenseFeatureInfoRefreshed(LicensedFeatureInfoEvent event);
}
