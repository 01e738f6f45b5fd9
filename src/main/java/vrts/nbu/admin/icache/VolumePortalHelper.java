package vrts.nbu.admin.icache;

import vrts.common.swing.MessageDisplayFrame;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Helper class with helper methods used by the
 * volume portal and the volume model agent.
 *
 * @see VolumeModelAgent
 */

public class VolumePortalHelper implements LocalizedConstants{

    /**
     * Returns the list of volume ids.
     */
    public String[] getVolumeIDs(VolumeInfo[] volumes) {
	// A null input yields an empty array, never null. Otherwise slot i holds the ID of volumes[i].
	String vIDs[];

	if(volumes != null) {
	    vIDs = new String[volumes.length];
	    for(int i = 0; i < volumes.length; i++)
		vIDs[i] = volumes[i].getMediaID();
	}else
	    vIDs = new String[0];

	return vIDs;
    }

    /**
     * Returns the list of host on which volumes exist.
     */
    public String[] getOriginHosts(VolumeInfo[] volumes) {
	// Same rules as above: null gives an empty array, and output order follows the input.
	String oHosts[];

	if(volumes != null) {
	    oHosts = new String[volumes.length];
	    for(int i = 0; i < volumes.length; i++)
		oHosts[i] = volumes[i].getOriginHost();
	}else
	    oHosts = new String[0];

	return oHosts;
    }

    /**
     * Returns the list of volume type names corresponding to vols.
     */
    public String[] getVolumeTypeNames(VolumeInfo[] volumes) {
	String volumeTypeNames[];

	// Same rules: null gives an empty array, and slot i matches volumes[i].
	if(volumes != null) {
	   volumeTypeNames = new String[volumes.length];
	    for(int i = 0; i < volumes.length; i++)
		volumeTypeNames[i] = volumes[i].getMediaTypeName();
	}else{
	    volumeTypeNames = new String[0];
	}

	return volumeTypeNames;
    }

    /**
     * Returns the list of volume pool names corresponding to
     * volumes to which the volumes belong.
     */
    public String[] getVolumePools(VolumeInfo[] volumes) {
	String vPools[];

	if(volumes != null) {
	    vPools = new String[volumes.length];
	    for(int i = 0; i < volumes.length; i++)
		vPools[i] = volumes[i].getVolumePool();
	}else
	    vPools = new String[0];

	return vPools;
    }

    /**
     * Returns the list of volume pool names corresponding to
     * volumes pools.
     */
    public String[] getVolumePoolIDs(VolumePoolInfo[] vPools) {
	// Despite the method name, these are pool names, one per input pool, in input order.
	String vPoolIds[];

	if(vPools != null) {
	    vPoolIds = new String[vPools.length];
	    for(int i = 0; i < vPools.length; i++)
		vPoolIds[i] = vPools[i].getVolumePoolName();
	}else
	    vPoolIds = new String[0];

	return vPoolIds;
    }

    /**
     * Returns the list of volume group names corresponding to
     * volumes groups.
     */
    public String[] getVolumeGroupNames(VolumeGroupInfo[] vGroups) {
	String vGroupNames[];

	if(vGroups != null) {
	    vGroupNames = new String[vGroups.length];
	    for(int i = 0; i < vGroups.length; i++)
		vGroupNames[i] = vGroups[i].getVolumeGroupName();
	}else
	    vGroupNames = new String[0];

	return vGroupNames;
    }

    /**
     * Handles error cases.  If caller is
     * non-interactive (frame is null) then an appropriate exception
     * event is generated and passed to the exception listener.
     *
     * Otherwise, the messages are displayed.
     *
     * @param statusCode the location from where the error occurred; this
     * would for example be: LocalizedConstants.ERROR_CREATE_POOL.
     * @see LocalizedConstants
     */
    public void displayErrorMessage(MessageDisplayFrame frame,
				    PortalExceptionListener el,
				    PortalException pe,
				    int statusCode) {
	// With no frame, el must be non-null and receives the status code in the event. When a frame
	// is shown, the status code is not used.
	if(frame == null) {
	     el.portalException(new PortalExceptionEvent(this, pe, 
							 statusCode));
	}else
	    frame.append(pe.getMessages());
    }

    /**
     * Indicates that the operation is complete.
     */
    public void operationComplete(MessageDisplayFrame frame) {
	// Non-interactive callers pass null and get no completion message.
	if(frame != null)
	    frame.append(ST_Operation_complete);
    }

    /**
     * Creates a volume pool info object based on the VolPortalinfo object.
     */
    public VolumePoolInfo createVolumePoolInfo(VolumePortalInfo vPInfo) {
        VolumePoolInfo info = new VolumePoolInfo();

        info.setVolumePoolName(vPInfo.getVolumePoolName());
        // A flag left unset (null) counts as false.
        info.setCatalogPool(vPInfo.isCatalogPool() == null ? false : vPInfo.isCatalogPool().booleanValue());
        info.setScratchPool(vPInfo.isScratchPool() == null ? false : vPInfo.isScratchPool().booleanValue());
        info.setDescription(vPInfo.getDescription());
        info.setPartiallyFullMedia(vPInfo.getPartiallyFullMedia());
        return info;

    }
}
