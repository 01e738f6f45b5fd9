/*
 * Declares eject calls that work on VolumeInfo or a media id and report through VolumePortalInfo.
 * Every method declares PortalException, and the interface fixes no call order.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

public interface IEjectAgent {
	
	 /**
	  * Also lists the unchecked IllegalArgumentException, which callers are not required to catch.
	  */
	 public abstract VolumePortalInfo initializeMultipleEject(VolumeInfo volumes[], String hostName)
     throws IllegalArgumentException, PortalException;
	 
	 public abstract VolumePortalInfo ejectVolume(String mediaId)
     throws PortalException;
	 
	 /**
	  * Returns an array of statuses; IEjectDelegate declares a method of the same name that
	  * returns a single VolumePortalInfo.
	  */
	 public abstract VolumePortalInfo[] pollVolumeEjectStatus()
     throws PortalException;

	 public abstract void continueEject()
     throws PortalException;

	 public abstract void abortEject()
	 throws PortalException;

	 public abstract void queryACSEjectComplete()
	 throws PortalException;
	 
}
