package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.MediaInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;

public interface IVolumeDelegate {

    /**
     * Add a list of volumes
     * 
     * @param volumeList
     *            a list of volumes
     * @return list of error message from add operation
     * @throws PortalException
     *             if an error occurs
     */
    String[] addVolumeList(String[] volumeList) throws PortalException;

    /**
     * Delete a list of volume groups
     * 
     * @param volumeGroupList
     *            a list of volume groups to delete
     * @return the results of the delete operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo deleteVolumeGroups(VolumeGroupInfo[] volumeGroupList)
            throws PortalException;

    /**
     * Delete a list of volumes
     * 
     * @param robotName
     *            the name of the robot containing the volumes to be deleted
     * @param volumeList
     *            a list of volumes to delete
     * @return the results of the delete operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo deleteVolumeList(String robotName,
            VolumeInfo[] volumeList) throws PortalException;

    /**
     * Delete a list of volumes
     * 
     * @param volumeList
     *            a list of volumes to delete
     * @return the results of the delete operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo deleteVolumeList(VolumeInfo[] volumeList)
            throws PortalException;

    /**
     * Delete a list of volume pools
     * 
     * @param volumePoolList
     *            a list of volume pools to delete
     * @return the results of the delete operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo deleteVolumePoolList(VolumePoolInfo[] volumePoolList)
            throws PortalException;

    /**
     * Fetch standalone volume list
     * 
     * @param barcodeFilter
     *            a barcode to filter on
     * @return list of standalone volumes
     */
    ServerPacket fetchStandaloneVolumeList(String barcodeFilter);

    /**
     * Fetch volume list for all robots
     * 
     * @return list of volumes in robots
     */
    ServerPacket fetchVolumeList();

    /**
     * Fetch volume list for a specific robot
     * 
     * @param robot
     *            a robot to get the volume list for
     * @return list of volumes in a robot
     */
    ServerPacket fetchVolumeList(RobotInfo robot);

    /**
     * Fetch volume list for a specific library
     * 
     * @param libraryId
     *            a library id to get the volume list for
     * @return list of volumes in a library
     */
    ServerPacket fetchVolumeList(long libraryId);

    /**
     * Fetch volume list using barcode filter
     * 
     * @param barcodeFilter
     *            a barcode to filter on
     * @return list of volumes
     */
    ServerPacket fetchVolumeList(String barcodeFilter);

    /**
     * Get assigned media info for a host
     * 
     * @param host
     *            the name of the host to get the assigned media info for
     * @return array of MediaInfo objects associated to the host
     * @throws PortalException
     *             if an error occurs
     */
    MediaInfo[] fetchAssignedMediaInfo(String host) throws PortalException;

    /**
     * Check if the volume list is cached
     * 
     * @param volumeKey
     *            volume key to check cache for
     * @return cached volume list usable or not
     */
    boolean isVolumeListCached(String volumeKey);

    /**
     * Long Erase a list of volumes
     * 
     * @param volumeList
     *            a list of volumes to long erase
     * @param barcodeFilter
     *            a barcode to filter on
     * @param forceErase
     *            a flag that indicates whether to force erase or not
     * @return the results of the long erase operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo longEraseVolumes(VolumeInfo[] volumeList,
            String barcodeFilter, boolean forceErase) throws PortalException;

    /**
     * Move a volume group
     * 
     * @param volumeGroup
     *            volume group to move
     * @throws PortalException
     *             if an error occurs
     * @return VolumeResultsInfo object
     */
    VolumeResultsInfo moveVolumeGroup(String volumeGroup)
            throws PortalException;

    /**
     * Moves the volumes from standalone to library
     * 
     * @param volumeList
     *            a list of volumes to move to a library
     * @return results of the command output
     * @throws IllegalArgumentException
     *             if data input is not appropriate
     * @throws PortalException
     *             if an error occurs
     */
    String[] moveVolumeList(String[] volumeList) throws IllegalArgumentException, PortalException;

    /**
     * Quick Erase a list of volumes
     * 
     * @param volumeList
     *            a list of volumes to quick erase
     * @param barcodeFilter
     *            a barcode to filter on
     * @param forceErase
     *            a flag that indicates whether to force erase or not
     * @return the results of the quick erase operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo quickEraseVolumes(VolumeInfo[] volumeList,
            String barcodeFilter, boolean forceErase) throws PortalException;

    /**
     * Relabel a list of volumes
     * 
     * @param volumeList
     *            a list of volumes to relabel
     * @param barcodeFilter
     *            a barcode to filter on
     * @param forceErase
     *            a flag that indicates whether to force erase or not
     * @return the results of the relabel operation
     * @throws PortalException
     *             if an error occurs
     */
    VolumeResultsInfo relabelVolumes(VolumeInfo[] volumeList,
            String barcodeFilter, boolean forceErase) throws PortalException;

    /**
     * Rescan the barcodes for a given robot
     * 
     * @param barcodeFilter
     *            a barcode to filter on
     * @param robotName
     *            robot name to get barcodes for
     * @return the results of the rescan barcode operation
     * @throws PortalException
     *             if an error occurs
     */
    String[] rescanBarCodes(String barcodeFilter, String robotName)
            throws PortalException;

    /**
     * Changes volume group info for a list of volume groups
     * 
     * @param volumePortalInfo
     *            volume portal data
     * @return results of the command output
     * @throws PortalException
     *             if an error occurs
     */
    String[] updateVolumeGroup(VolumePortalInfo volumePortalInfo)
            throws PortalException;

    /**
     * Changes volume info for a list of volumes
     * 
     * @param volumePortalInfo
     *            volume portal data
     * @return results of the command output
     * @throws PortalException
     *             if an error occurs
     */
    String[] updateVolumeList(VolumePortalInfo volumePortalInfo)
            throws PortalException;

    /**
     * Changes volume pool info for a list of volume pools
     * 
     * @param infoPool
     *            a list of volume pools to change
     * @param volumePortalInfo
     *            volume portal data
     * @return results of the command output
     * @throws PortalException
     *             if an error occurs
     */
    String[] updateVolumePool(String infoPool,
            VolumePortalInfo volumePortalInfo) throws PortalException;

    /**
     * Verify the label of a list of volumes
     * 
     * @param volumeList
     *            a list of volumes to verify the label for
     * @param barcodeFilter
     *            a barcode to filter on
     * @throws PortalException
     *             if an error occurs
     */
    void verifyLabel(VolumeInfo[] volumeList, String barcodeFilter)
            throws PortalException;

}
