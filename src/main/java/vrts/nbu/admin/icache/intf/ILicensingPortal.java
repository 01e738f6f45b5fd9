/*
 * Pairs a get method and a refresh method for both the feature array and the key array; only the
 * refresh forms and the add and remove calls declare PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

public interface ILicensingPortal
{
    public LicenseFeature[] getAllActiveLicenseFeatureInfo();
    
    public LicenseFeature[] refreshActiveLicenseFeatureInfo() throws PortalException;
    
    public LicenseKey[] getAllLicKeyInfo();
    
    public LicenseKey[] refreshLicenseKeyInfo() throws PortalException;
    
    public void addLicKey( String strKey ) throws PortalException;
    
    public void removeLicKey( String strKey ) throws PortalException;
}
