/*
 * Looks up, per server name, which of four license feature IDs are active on that server and
 * caches the result in a static map, so each server is queried only on the first request.
 * isLicensed obtains a ServerPortal for the subject and server name. checkLicensingAPI then fills
 * the map from the portal's active license features, and later calls read the map directly.
 */
package vrts.nbu.admin.devicemgmt.credentials;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/*
 * Caches, per server, which of the relevant license features are active.
 */
public class CredentialsNodeLicenseVerifier {
	
	/**
	 * Maps a server name to an ArrayList of Integer feature IDs. Entries are never removed here,
	 * so a cached list is returned on every later call for that name.
	 */
	private static HashMap serversHash = new HashMap();
	
	public static ArrayList isLicensed(UIArgumentSupplier uiArgs){
		return (CredentialsNodeLicenseVerifier.isLicensed(uiArgs.getSubject(), uiArgs.getServerName()));
	}
	
	public static ArrayList isLicensed(Subject subject, String serverName){
		ArrayList  keyList ;
		// On a cache miss the list is stored under the portal's own server name and then read back
		// by the requested name.
		if(!serversHash.containsKey(serverName)){
			ServerPortal serverPortal = PortalControl.getServerPortal(subject,serverName );
			checkLicensingAPI(serverPortal);
			keyList = (ArrayList)serversHash.get(serverName);
		}else{
			keyList = (ArrayList)serversHash.get(serverName);
		}
		return keyList;
	}
	
	private static void checkLicensingAPI(ServerPortal serverPortal) {
			ArrayList keyList = new ArrayList();
			LicenseFeature [] features =  null ;
			features = serverPortal.getLicensingDelegate().getAllActiveLicenseFeatures();
			if (features != null){
				for (int i = 0; i < features.length; i++) {
					// Each active feature whose ID matches one of the four checked values adds
					// that ID to the list. Other IDs are ignored, and a null feature array stores
					// an empty list.
					if (features[i].getFeatureID() == 79) {
						keyList.add(new Integer(79));
					}
					if (features[i].getFeatureID() == 78) {
						keyList.add(new Integer(78));
					}
					if (features[i].getFeatureID() == 62) {
						keyList.add(new Integer(62));
					}
					if (features[i].getFeatureID() == 85) {
						keyList.add(new Integer(85));
					}
				}
			}
			serversHash.put(serverPortal.getServerName(), keyList);
		}
}
