package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * This class provides a method that verifies whether the server has a SAN Client
 * license for the given credentials.
 */
public class SANClientLicenseVerifier {
	
	// SAN Client feature ID
	private static final int TRANSPORT_FREE_FEATURE_ID = 84;
	
	// cached license status per server name
	private static HashMap licenseMap = new HashMap();
	
	/**
	 * Determines whether the server has a SAN Client license for the given credentials.
	 * @param argument the credentials.
	 * @return true iff the server has a SAN Client license for the given credentials.
	 */
	public static boolean isSANClientLicensed(UIArgumentSupplier argument) {
		return isSANClientLicensed(argument.getSubject(), argument.getServerName());
	}

	/**
	 * Determines whether the server has a SAN Client license for the given credentials.
	 * @param subject the authentication subject.
	 * @param server the server name.
	 * @return true iff the server has a SAN Client license for the given credentials.
	 */
	public static boolean isSANClientLicensed(Subject subject, String server) {
		// Use the cached status, otherwise retrieve it from the server
		boolean isLicensed = false;
		
		// The cache is keyed by server name only, not by subject. The first answer for a server is
		// reused for every later subject and is never refreshed, because nothing removes entries.
		if (licenseMap.containsKey(server)) {
			isLicensed = ((Boolean)licenseMap.get(server)).booleanValue();
		} else {
			ServerPortal portal = PortalControl.getServerPortal(subject, server);
			isLicensed = checkLicensingAPI(portal);
			licenseMap.put(server, new Boolean(isLicensed));
		}

		return isLicensed;
	}

	/**
	 * True if any active feature has TRANSPORT_FREE_FEATURE_ID. A null feature array counts as
	 * unlicensed.
	 */
	private static boolean checkLicensingAPI(ServerPortal portal) {
		boolean result = false;
		Object delegate = null;
		
		LicenseFeature[] features = portal.getLicensingDelegate().getAllActiveLicenseFeatures();
		int i;
		if (features != null)
		{
			for ( i = 0; i < features.length; i++ )
			{
				if (features[i].getFeatureID() == TRANSPORT_FREE_FEATURE_ID )
				{
					result = true;
				}
			}
		}
		return result;
	}
}
