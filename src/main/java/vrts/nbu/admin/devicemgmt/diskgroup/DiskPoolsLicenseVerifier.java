package vrts.nbu.admin.devicemgmt.diskgroup;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

/**
 * A utility class for executing license verification.
 */
public class DiskPoolsLicenseVerifier {

    /**
     * Maps server name to Boolean. Entries are never removed, so the first answer for a server,
     * true or false, is kept for as long as the class is loaded.
     */
    private static HashMap licenseMap = new HashMap();

    /**
     * Checks the valid licenses for the master server of the caller perspective.
     * 
     * @param args - UI argument supplier
     * @return boolean - true if features are licensed.
     */
    public static boolean isLicensedForDiskPools(UIArgumentSupplier args) 
    {
	return isLicensedForDiskPools(args.getSubject(), args.getServerName());
    }

    /**
     * Checks the valid licenses for the given server; results are cached per server.
     * 
     * @param subject  - information to determine user authorization level
     * @param inServerName - the server whose licenses have to be checked
     * @return boolean - true if features are licensed.
     */
    public static boolean isLicensedForDiskPools(Subject subject, 
	    String inServerName)
    {
	boolean isLicensed = false ;
	
	// The subject is not part of the key. A later call for the same server with another subject
	// gets the cached answer without a new check.
	if(licenseMap.containsKey(inServerName))
	{
	    isLicensed = ((Boolean)licenseMap.get(inServerName)).booleanValue();
	}
	else
	{
	    ServerPortal mpi = PortalControl.getServerPortal(subject, inServerName);
	    isLicensed = checkLicensingAPI(mpi);
	    licenseMap.put(inServerName, new Boolean(isLicensed));
	}

	return isLicensed;
    }

    private static boolean checkLicensingAPI(	ServerPortal mpc ) 
    {
	boolean isLicensed = false ;
	
	boolean advancedDiskLicensed = false,
	manyST_SSO_Licensed = false,
	snapShotLicensed = false,
	snapShotGroupLicensed = false;
	LicenseFeature[] licenseFeatures = null;
	
	//find out which features are licensed
	licenseFeatures = mpc.getLicensingDelegate().getAllActiveLicenseFeatures();
	// A null feature list leaves the result false, and that false is cached like any other answer.
	if (licenseFeatures != null)
	{
	    for (int i = 0; i < licenseFeatures.length; i++) 
	    {
		// Each feature is compared against all four IDs, so the order of features and any repeated
		// IDs make no difference.
		if(licenseFeatures[i].getFeatureID() == 79)
		    advancedDiskLicensed = true; 

		if(licenseFeatures[i].getFeatureID() == 30)
		    manyST_SSO_Licensed = true;

		if(licenseFeatures[i].getFeatureID() == 78)
		    snapShotLicensed = true;

		if(licenseFeatures[i].getFeatureID() == 85)
		    snapShotGroupLicensed = true;
	    }
	    // any one of these features is enough
	    if ((advancedDiskLicensed |manyST_SSO_Licensed | 
		 snapShotLicensed | snapShotGroupLicensed))
		isLicensed = true ;
	    else
		isLicensed = false ;
	}
	return isLicensed;
    }

   
}
