/*
 * Routes volume, volume group and volume pool administration for one host to four collaborators.
 * All four are built in the constructor from the same Subject and host name. Most list, erase,
 * relabel, move and update calls go to the VolumeAgent. Record-level edits and media state changes
 * go to the NBSL volume agent, and eject steps go to the eject delegate. The ServerPacket fetch
 * methods also run each returned VolumeInfo through populateVolumeInfo, which asks the host
 * attribute delegate for a media type object. The class keeps no state beyond these collaborator
 * references.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.MediaInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.common.HostAttrDelegate;
import vrts.nbu.admin.icache.intf.IEjectDelegate;
import vrts.nbu.admin.icache.intf.INBSLVolumeAgent;
import vrts.nbu.admin.icache.intf.IVolumeDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;

public class VolumeDelegate implements IVolumeDelegate {
    /**
     * Target of every non-NBSL, non-eject operation, including all ServerPacket fetches and the
     * erase, relabel and barcode rescans.
     */
    private VolumeAgent                 m_VolumeAgent;
    /**
     * Used only for media lookups: the non-robotic robot type in fetchStandaloneVolumeList and
     * per-volume media types in populateVolumeInfo.
     */
    private HostAttrDelegate            hostAttrDelegate;
    private IEjectDelegate              m_EjectDelegate             = null;
    /**
     * Declared with the interface type, which is why reconnect casts it back to the concrete
     * NBSLVolumeAgent built in the constructor.
     */
    private INBSLVolumeAgent            m_NBSLVolumeAgent           = null;

    /**
     * Each collaborator gets the same Subject and host name, so every call made through this
     * object runs under one identity against one host.
     */
    public VolumeDelegate(Subject subject, String hostName) {
        m_VolumeAgent = new VolumeAgent(subject, hostName);
        this.hostAttrDelegate = new HostAttrDelegate(subject, hostName);
        m_EjectDelegate = new EjectDelegate(subject, hostName);
          m_NBSLVolumeAgent  = new NBSLVolumeAgent(subject, hostName );
    }
    @Override
    public String[] addVolumeList(String[] newVolumesInfo)
            throws PortalException {
        return m_VolumeAgent.addVolumeList(newVolumesInfo);
    }
    @Override
    public VolumeResultsInfo deleteVolumeGroups(VolumeGroupInfo[] volumeGroup)
	    throws PortalException {
		return m_VolumeAgent.deleteVolumeGroupList(volumeGroup);
    }
    @Override
    public VolumeResultsInfo deleteVolumeList(String mediaServer, VolumeInfo[] volumeInfo)
            throws PortalException {
        return m_VolumeAgent.deleteVolumeList(mediaServer, volumeInfo);
    }
    @Override
    public VolumeResultsInfo deleteVolumeList(VolumeInfo[] volumeInfo)
	    throws PortalException {
    return m_VolumeAgent.deleteVolumeList(volumeInfo);
    }
    @Override
    public VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] volumePools)
	    throws PortalException {
    return m_VolumeAgent.deleteVolumePoolList(volumePools);
    }
    /**
     * A failed robot type lookup is only logged. The agent is then still called, with rt left
     * null.
     */
    @Override
    public ServerPacket fetchStandaloneVolumeList(String mediaServer) {
	    ServerPacket packet = null;
	    RobotType rt = null;
        try {
            rt = hostAttrDelegate.getNonRoboticType(mediaServer);
        } catch (PortalException e) {
            Debug.println("getStandaloneVolumeList(): Could not get robot type - " + e.getMessage());
        }
    packet = m_VolumeAgent.fetchStandaloneVolumeList(mediaServer, rt);
        // A non-null object array is rewrapped in a new packet that copies the status code,
        // exception and messages. The objects are replaced by the array after media types have
        // been filled in.
        if (packet.getObjects() != null) {
	    return new ServerPacket(packet.getStatusCode(), packet.getException(),
				    packet.getMessages(), populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
	    return packet;
    }
    /**
     * This method and the three overloads below follow the same fetch pattern. A packet with null
     * objects is returned as is; otherwise its VolumeInfo array gets media types before it is
     * rewrapped.
     */
    @Override
    public ServerPacket fetchVolumeList() {
	    ServerPacket packet = m_VolumeAgent.fetchVolumeList();
        if (packet.getObjects() != null) {
	        return new ServerPacket(packet.getStatusCode(), packet.getException(),
				    packet.getMessages(), populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
	        return packet;
    }
    @Override
    public ServerPacket fetchVolumeList(long mediaID) {
	    ServerPacket packet = m_VolumeAgent.fetchVolumeList(mediaID);
        if (packet.getObjects() != null) {
	        return new ServerPacket(packet.getStatusCode(), packet.getException(),
				    packet.getMessages(), populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }
    @Override
    public ServerPacket fetchVolumeList(RobotInfo robotInfo) {
        ServerPacket packet = m_VolumeAgent.fetchVolumeList(robotInfo);
        if (packet.getObjects() != null) {
	    return new ServerPacket(packet.getStatusCode(), packet.getException(),
				    packet.getMessages(), populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }
    @Override
    public ServerPacket fetchVolumeList(String mediaServerName) {
        ServerPacket packet = m_VolumeAgent.fetchVolumeList(mediaServerName);
        if (packet.getObjects() != null) {
	    return new ServerPacket(packet.getStatusCode(), packet.getException(),
				    packet.getMessages(), populateVolumeInfo((VolumeInfo[])packet.getObjects()));
        }
        return packet;
    }
    @Override
    public MediaInfo[] fetchAssignedMediaInfo(String hostName)
            throws PortalException {
        return m_VolumeAgent.fetchAssignedMediaInfo(hostName);
    }
    @Override
    public boolean isVolumeListCached(String hostName) {
        return m_VolumeAgent.isVolumeListCached( hostName );
    }
    /**
     * Forwards to longEraseVolumeList on the agent, the same call that longEraseVolumeList in this
     * class makes.
     */
    @Override
    public VolumeResultsInfo longEraseVolumes(VolumeInfo[] volumeInfo,
					      String barcodeRule,
					      boolean movePoolMedia)
            throws PortalException {
	return m_VolumeAgent.longEraseVolumeList(volumeInfo, barcodeRule, movePoolMedia);
    }
    @Override
    public VolumeResultsInfo moveVolumeGroup(String hostName)
            throws PortalException {
        return m_VolumeAgent.moveVolumeGroup(hostName);
    }
    /**
     * Returns the agent's String array unchanged. Argument problems can surface as
     * IllegalArgumentException as well as PortalException.
     */
    @Override
    public String[] moveVolumeList( String[] volumesToMove)
	    throws IllegalArgumentException, PortalException {
    return m_VolumeAgent.moveVolumeList(volumesToMove);
    }
    @Override
    public VolumeResultsInfo quickEraseVolumes(VolumeInfo[] volumeInfo,
					       String barcodeRule,
					       boolean movePoolMedia)
            throws PortalException {
	return m_VolumeAgent.quickEraseVolumeList(volumeInfo, barcodeRule, movePoolMedia);
    }
    @Override
    public VolumeResultsInfo relabelVolumes(VolumeInfo[] volumeInfo,
					    String barcodeRule,
					    boolean movePoolMedia)
            throws PortalException {
	return m_VolumeAgent.relabelVolumeList(volumeInfo, barcodeRule, movePoolMedia);
    }
    @Override
    public String[] rescanBarCodes(String hostName,
					    String mediaId)
            throws PortalException {
	return m_VolumeAgent.rescanBarCodeList(hostName, mediaId);
    }
    @Override
    public String[] updateVolumeGroup( VolumePortalInfo newGroupPortalInfo )
	   throws PortalException {
	return m_VolumeAgent.updateVolumeGroup(newGroupPortalInfo);
    }
    @Override
    public String[] updateVolumeList( VolumePortalInfo volumeInfo )
	    throws PortalException {
    return m_VolumeAgent.updateVolumeList(volumeInfo );
    }
    @Override
    public String[] updateVolumePool(String strPoolName, VolumePortalInfo newVolumePortalInfo)
	throws PortalException {
    return m_VolumeAgent.updateVolumePool(strPoolName, newVolumePortalInfo);
    }
    @Override
    public void verifyLabel(VolumeInfo[] volumeInfo, String mediaServer) 
        throws PortalException {
	m_VolumeAgent.verifyLabel(volumeInfo, mediaServer);
    }

    /**
     * Reconnects only the two agents. The eject delegate and the host attribute delegate are left
     * as they are.
     */
    public void reconnect() {
        m_VolumeAgent.reconnect();
        ((NBSLVolumeAgent)m_NBSLVolumeAgent).reconnect();
    }

    /**
     * Mutates the given array in place and returns that same array. When a lookup throws
     * PortalException, that element keeps whatever media type object it had and the loop goes on
     * with the next one. An empty array comes back untouched.
     */
    private VolumeInfo[] populateVolumeInfo(VolumeInfo[] volumeInfoArray) {
	int size = volumeInfoArray.length;
	for (int i = 0; i < size; i++) {
	    try {
		// The lookup key is the volume's media manager host name plus its media type name, so
		// volumes on different hosts are resolved separately.
		volumeInfoArray[i].setMediaTypeObject_(hostAttrDelegate.getMediaType(volumeInfoArray[i].getMediaManagerHostname_(),
					volumeInfoArray[i].getMediaTypeName()));
	    } catch (PortalException e) {
		/* do nothing */
	    }
	}
		
		return volumeInfoArray;
    }
    
    /**
     *  NBSL Methods
     */

    public void addVolumeInfo(VolumePortalInfo volumePortalInfo) throws PortalException  {
        // The NBSL section below forwards straight to the NBSL agent and lets its PortalException
        // propagate.
        m_NBSLVolumeAgent.addVolumeInfo( volumePortalInfo );
    }

	/**
	 * The agent takes the primary key first, so the two arguments are swapped here.
	 */
	public void updateVolume(VolumeInfo volumeInfo, String[] primaryKey) throws PortalException {
        m_NBSLVolumeAgent.updateVolume( primaryKey, volumeInfo);        
	}

    public void deleteVolumeInfo( String[] mediaIDs, String[] mediaTypes ) throws PortalException {
        m_NBSLVolumeAgent.deleteVolumeInfo(mediaIDs, mediaTypes);
    }

	/**
	 * Arguments are reordered for the agent as mediaIDs, residence, robotInfo, mediaTypesIndex.
	 */
	public void volumeResidence( String residence , String[] mediaIDs, int mediaTypesIndex, RobotInfo robotInfo) throws PortalException {
        m_NBSLVolumeAgent.volumeResidence( mediaIDs, residence, robotInfo, mediaTypesIndex );        
	}

    public void addVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException {
        m_NBSLVolumeAgent.addVolumePoolInfo(volumePoolInfo);
    }

    public void updateVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException {
        m_NBSLVolumeAgent.updateVolumePoolInfo(volumePoolInfo);        
    }

    public void deleteVolumePoolInfo( String[] volumePoolNames ) throws PortalException {
        m_NBSLVolumeAgent.deleteVolumePoolInfo(volumePoolNames);        
    }

	public void volumeGroupName(String[] volumeGroupName, String mediaId) throws PortalException {
        m_NBSLVolumeAgent.volumeGroupName( volumeGroupName, mediaId );
	}

	public void volumeGroupResidence(String volumeGroupName, RobotInfo robotInfo) throws PortalException {
        m_NBSLVolumeAgent.volumeGroupResidence( volumeGroupName, robotInfo );		
	}

	public void deleteVolumeGroupInfo( String[] volumeGroupName ) throws PortalException {
        m_NBSLVolumeAgent.deleteVolumeGroupInfo(volumeGroupName );        
	}

	public void mediaOwner( String[] mediaIDs, String volumeOwner ) throws PortalException {
        m_NBSLVolumeAgent.mediaOwner( mediaIDs, volumeOwner );        
	}

	/**
	 * The freeze, unfreeze, suspend and unsuspend methods return the agent's boolean result
	 * unchanged.
	 */
	public boolean freezeMedias(String[] medias ) throws PortalException  {
		return m_NBSLVolumeAgent.freezeMedias(medias);
	}

	public boolean unfreezeMedias(String[] medias ) throws PortalException {
		return m_NBSLVolumeAgent.unfreezeMedias(medias);
	}

	public boolean suspendMedias(String[] medias ) throws PortalException {
		return m_NBSLVolumeAgent.suspendMedias(medias);
	}

	public boolean unsuspendMedias(String[] medias ) throws PortalException {
		return m_NBSLVolumeAgent.unsuspendMedias( medias );
	}

	/**
	 * Always asks the agent with a fixed false flag; callers cannot choose that value.
	 */
	public VolumeInfo[] changedVolumeInfo() throws PortalException {
		return m_NBSLVolumeAgent.changedVolumeInfo(false);
	}

	public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException {
		return m_NBSLVolumeAgent.getAllVolumeGroupInfo();
	}

	public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException {
		return m_NBSLVolumeAgent.getAllVolumePoolInfo();
	}

	/**
	 * Same agent call as relabelVolumes; the two names are interchangeable. The erase pairs below
	 * work the same way.
	 */
	public VolumeResultsInfo relabelVolumeList(VolumeInfo[] volumeInfo, String barcodeRule, boolean movePoolMedia) throws PortalException {
		return m_VolumeAgent.relabelVolumeList( volumeInfo, barcodeRule, movePoolMedia );		
	}


	public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] volumeInfo, String barcodeRule, boolean movePoolMedia) throws PortalException {
		return m_VolumeAgent.longEraseVolumeList( volumeInfo, barcodeRule, movePoolMedia );
	}


	public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] volumeInfo, String barcodeRule, boolean movePoolMedia) throws PortalException {
		return m_VolumeAgent.quickEraseVolumeList( volumeInfo, barcodeRule, movePoolMedia );
	}
	public String[] rescanBarCodeList(String hostName, VolumeInfo[] volumeInfo, int volumeInfoIndex) throws PortalException {

			// Only the media ID of the element at volumeInfoIndex is sent. An index outside the
			// array throws ArrayIndexOutOfBoundsException before the agent is reached.
			return m_VolumeAgent.rescanBarCodeList( hostName, volumeInfo[volumeInfoIndex].getMediaID() );
	}
	
	/**
	 * The eject methods below forward to the eject delegate with no state or ordering checks of
	 * their own.
	 */
	public void abortEject() throws PortalException {
	    m_EjectDelegate.abortEject();		
	}
	public void queryACSEjectComplete() throws PortalException {
	    m_EjectDelegate.queryACSEjectComplete();
	}
	public void continueEject() throws PortalException {
            m_EjectDelegate.continueEject();
	}
	public VolumePortalInfo ejectAction(String mediaServerName) throws PortalException {
	    return m_EjectDelegate.ejectAction(mediaServerName);
	}
	public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumeInfoArray, String mediaServerHostName) throws PortalException {
	    return(m_EjectDelegate.initializeMultipleEject(volumeInfoArray, mediaServerHostName));
	}
	public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
	    return m_EjectDelegate.pollVolumeEjectStatus();
	}

	/**
	 * Returns the agent's String array for the given portal info unchanged.
	 */
	public String []  formatVolumeList(VolumePortalInfo volumePortalInfo) throws PortalException{
		return m_VolumeAgent.formatVolumeList(volumePortalInfo);
	}
    
  }
