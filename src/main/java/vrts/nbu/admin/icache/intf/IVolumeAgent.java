package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.MediaInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;

/**
 * Agent interface for volume, volume group and volume pool operations
 */
public interface IVolumeAgent {

    /**
     * Is the <code>volumeListCache</code> not <b>null</b> and <b>not</b> empty
     * 
     * @return is cached volume list usable or not
     */
    public boolean isVolumeListCached(String key);

    /**
     * Fetch the volume list for a library host
     */
    public ServerPacket fetchVolumeList(long vLibHostId);

    /**
     * This no-argument overload sits beside the long, String and RobotInfo overloads. Which one
     * runs depends only on the static argument type.
     */
    public ServerPacket fetchVolumeList();

    /**
     * A bare null argument matches both this overload and the RobotInfo one, so it fails to
     * compile. Cast it to pick one.
     */
    public ServerPacket fetchVolumeList(String m_strAddCatalogPath);

    /**
     * Fetch the volumes of a robot
     * 
     * @param ri
     *            the robot information object
     * @return a server packet with volume data
     */
    public ServerPacket fetchVolumeList(RobotInfo ri);

    /**
     * Fetch the standalone volumes
     * 
     * @param mediaServer
     * @param robotType
     *            the robot type
     * @return a server packet with volume data
     */
    public ServerPacket fetchStandaloneVolumeList(String mediaServer,
            RobotType robotType);

    /**
     * Rescan the barcode
     * 
     * @param list
     * @param path
     */
    public String[] rescanBarCodeList(String list, String path)
            throws PortalException;

    /**
     * Add volume
     * 
     * @param addList
     * @throws PortalException
     */
    public String[] addVolumeList(String[] addList) throws PortalException;

    /**
     * Move Volume
     * 
     * @param addList
     * @throws PortalException
     */
    public String[] moveVolumeList(String[] addList)
            throws IllegalArgumentException, PortalException;

    /**
     * Change Volume
     * 
     * @param volinfo
     * @throws PortalException
     */
    public String[] updateVolumeList(VolumePortalInfo volinfo)
            throws PortalException;

    /**
     * Change Volume Group
     * 
     * @param volinfo
     * @throws PortalException
     */
    public String[] updateVolumeGroup(VolumePortalInfo volinfo)
            throws PortalException;

    /**
     * Change volume pool
     * 
     * @param volume
     * @param volinfo
     * @throws PortalException
     */
    public String[] updateVolumePool(String volume, VolumePortalInfo volinfo)
            throws PortalException;

    /**
     * Delete Volume
     * 
     * @param deleteList
     * @throws PortalException
     */
    public VolumeResultsInfo deleteVolumeList(VolumeInfo[] deleteList)
            throws PortalException;

    /**
     * This is the two-argument overload of deleteVolumeList. IVolumeDelegate names the matching
     * first parameter robotName.
     */
    public VolumeResultsInfo deleteVolumeList(String string,
            VolumeInfo[] deleteList) throws PortalException;

    /**
     * Delete Volume Group
     * 
     * @param deleteList
     * @throws PortalException
     */
    public VolumeResultsInfo deleteVolumeGroupList(VolumeGroupInfo[] deleteList)
            throws PortalException;

    /**
     * Delete Volume Pool
     * 
     * @param deleteList
     * @throws PortalException
     */
    public VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] deleteList)
            throws PortalException;

    /**
     * Move Volume Group
     * 
     * @param string
     * @throws PortalException
     */
    public VolumeResultsInfo moveVolumeGroup(String string)
            throws PortalException;

    /**
     * Verify Volume Label
     * 
     * @param verifyList
     * @param path
     * @throws PortalException
     */
    public void verifyLabel(VolumeInfo[] verifyList, String path)
            throws PortalException;

    /**
     * relabelVolumeList, quickEraseVolumeList and longEraseVolumeList have identical parameter
     * lists. Calling the wrong one compiles silently and performs a different operation on the
     * media.
     */
    public VolumeResultsInfo relabelVolumeList(VolumeInfo[] set,
            String barCodeRules, boolean preserveExpTime)
            throws PortalException;

    public VolumeResultsInfo quickEraseVolumeList(VolumeInfo[] set,
            String barCodeRules, boolean preserveExpTime)
            throws PortalException;

    public VolumeResultsInfo longEraseVolumeList(VolumeInfo[] set,
            String barCodeRules, boolean preserveExpTime)
            throws PortalException;

    /**
     * Fetch assigned media info for a robot
     * 
     * @param robotName
     *            robotName
     * @return MediaInfo media server info object array
     */
    public MediaInfo[] fetchAssignedMediaInfo(String robotName)
            throws PortalException;
}
