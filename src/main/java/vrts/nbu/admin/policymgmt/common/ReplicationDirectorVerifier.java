package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * Answers whether a server has the Replication Director license, caching one answer per server
 * name in a static map.
 */
public class ReplicationDirectorVerifier {
	
	private static HashMap<String, Boolean> licenseMap = new HashMap<String, Boolean>();
	
	/*
	 * This method takes UIArgumentSupplier argument to check if this server has Replication Director licensed.
	 */
	public static boolean isReplicationDirectorLicensed(UIArgumentSupplier argSupplier){
		return isReplicationDirectorLicensed(argSupplier.getSubject(), argSupplier.getServerName());
	}
	
	/*
	 * This method takes the Subject (for authentication) and server name to check if this server has Replication Director licensed
	 */
	public static boolean isReplicationDirectorLicensed(Subject subject, String serverName){
		boolean isLicensed=false;
		// Cached answers, false included, are reused for the life of the class; the server is
		// queried only once per name.
		if(licenseMap.containsKey(serverName)){
			isLicensed = licenseMap.get(serverName).booleanValue();
		} else {
			ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
			isLicensed = checkLicensingAPI(serverPortal);
			licenseMap.put(serverName, new Boolean(isLicensed));
		}
		
		return isLicensed;
	}
	/*
	 * checkLicensingAPI checks that the server is licensed for Replication Director
	 */
    private static boolean checkLicensingAPI(ServerPortal serverPortal) {
        boolean isReplicationDirectorLicensed = false;
        LicenseFeature[] lcdFeatures = null;
        lcdFeatures = serverPortal.getLicensingDelegate().getAllActiveLicenseFeatures();
        // A null feature list counts as unlicensed.
        if (lcdFeatures != null) {
            for (int i = 0; i < lcdFeatures.length; i++) {
                switch (lcdFeatures[i].getFeatureID()) {
	                // One active feature with this ID is enough; the other features are ignored.
	                case 89:
	                    isReplicationDirectorLicensed = true;
	                    break;
                }
            }
        }
        return isReplicationDirectorLicensed;
    }
}
