/*
 * Covers the IEjectAgent operations and adds continueAction, ejectAction and pollingAction.
 * ejectAction has the same parameter and return types as ejectVolume. pollVolumeEjectStatus here
 * returns a single VolumePortalInfo, while pollingAction returns an array.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

public interface IEjectDelegate {
	
	 public abstract void continueAction()
     throws PortalException;

	 public abstract VolumePortalInfo ejectAction(String mediaId)
     throws PortalException;

	 public abstract void abortEject()
     throws PortalException;
	 
	 public abstract void queryACSEjectComplete()
     throws PortalException;

	 public abstract VolumePortalInfo pollVolumeEjectStatus()
     throws PortalException;

	 public abstract void continueEject()
     throws PortalException;
	 
	 public abstract VolumePortalInfo initializeMultipleEject(VolumeInfo volumes[], String hostName)
     throws IllegalArgumentException, PortalException;

	 /**
	  * Returns an array, as IEjectAgent.pollVolumeEjectStatus does, but also lists
	  * IllegalArgumentException.
	  */
	 public abstract VolumePortalInfo[] pollingAction()
     throws IllegalArgumentException, PortalException;
}
