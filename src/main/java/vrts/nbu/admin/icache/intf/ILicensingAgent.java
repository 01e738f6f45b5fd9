/*
 * Declares license operations under AgentIntf: listing active features and all keys as arrays, and
 * adding or removing one key given as a String.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

public interface ILicensingAgent extends AgentIntf
{
    public LicenseFeature[] getAllActiveLicFeatures( ) throws PortalException;
    
    public LicenseKey[] getAllLicInfo() throws PortalException;
    
    public void addLicKey( String strKey ) throws PortalException;
    
    public void removeLicKey( String strKey ) throws PortalException;    
}
