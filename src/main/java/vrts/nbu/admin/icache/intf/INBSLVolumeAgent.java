/*
 * Declares operations on volume groups, volume pools and single volumes keyed by media ID. These
 * cover lookups that return info objects, batch changes that take arrays of media IDs, and label,
 * erase and barcode rescan actions on one medium. Every method declares PortalException, so a
 * caller must be ready for failure from any of them. The interface fixes no shared state and no
 * order of calls.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

public interface INBSLVolumeAgent {
	
	   /**
	    * Looks up one group by name, while getAllVolumeGroupInfo returns every group as an array.
	    */
	   public VolumeGroupInfo getVolumeGroupInfo(String volumeGroupName) throws PortalException;
	    
	    public VolumeGroupInfo[] getAllVolumeGroupInfo() throws PortalException;

	    public VolumeInfo[] getAllVolumesForGroup(String volumeGroupName) throws PortalException;
	    
	    /**
	     * Takes an array so that several groups can be deleted in one call.
	     */
	    public void deleteVolumeGroupInfo(String[] volumeGroupNames) throws PortalException;

	    public boolean volumeGroupResidence(String volumeGroupName, 
	                                      RobotInfo robotInfo) throws PortalException;

	    public VolumePoolInfo getVolumePoolInfo(String volumePoolName) throws PortalException;

	    public VolumePoolInfo[] getAllVolumePoolInfo() throws PortalException;

	    public VolumeInfo[] getAllVolumesForPool(String volumePoolName) throws PortalException;

	    public boolean addVolumePoolInfo(VolumePoolInfo volumePoolInfo) throws PortalException;

	    public void deleteVolumePoolInfo(String[] volumePoolNames) throws PortalException;

	    public void updateVolumePoolInfo(VolumePoolInfo volPoolInfo) throws PortalException;

	    /**
	     * Takes a refresh flag rather than a group or pool name, unlike the other volume lookups.
	     */
	    public VolumeInfo[] changedVolumeInfo(boolean forceRefresh) throws PortalException;

	    public VolumeInfo getVolumeInfo(String mediaId) throws PortalException;

	    public void addVolumeInfo(VolumePortalInfo vortalInfo) throws PortalException;

	    /**
	     * Media IDs and bar codes come as two separate arrays, and the signature does not tie
	     * their lengths together.
	     */
	    public void deleteVolumeInfo(String[] mediaIds, String[] barCodes) throws PortalException;
	    
	    public boolean volumeGroupName(String[] mediaIds, String volumeGroupName) throws PortalException;

	    /**
	     * One VolumeInfo is passed alongside many media IDs.
	     */
	    public boolean updateVolume(String[] mediaIds, VolumeInfo volume) throws PortalException;

	    public void mediaOwner(String[] mediaIds, String owner) throws PortalException;

	    /**
	     * The target host, the robot and the slot number are passed once and apply to the whole
	     * media ID array.
	     */
	    public void volumeResidence(String[] mediaIds, 
	                                String assignedHost,
	                                RobotInfo robotInfo,
	                                int slot_number) throws PortalException;

	    /**
	     * Freeze and unfreeze, and below them suspend and unsuspend, form matching pairs, and each
	     * takes a batch of media IDs and returns a boolean.
	     */
	    public boolean freezeMedias(String[] mediaIds) throws PortalException;

	    public boolean unfreezeMedias(String[] mediaIds) throws PortalException;

	    public boolean suspendMedias(String[] mediaIds) throws PortalException;

	    public boolean unsuspendMedias(String[] mediaIds) throws PortalException;

	    /**
	     * Verification takes arrays of IDs, bar codes and labels, whereas labeling and erasing act
	     * on a single mediaId.
	     */
	    public void verifyLabelVolumeInfo(String[] mediaIds,
	                             String[] bar_codes,
	                             String [] labels,
	                             String  degree_of_label_scan_label_parm_value) throws PortalException;

	    public boolean labelVolumeInfo(String mediaId,
	                                  String label,
	                                  String bar_code,
	                                  String degree_of_label_scan_label_parm_value,
	                                  boolean barcode_rules_parm_value) throws PortalException;

	    /**
	     * Long and quick erase have the same parameter shape and differ only in which erase
	     * parameter values they carry.
	     */
	    public void longEraseVolumeInfo(String mediaId,
	                                      String mediaType,
	                                      String bar_code,
	                                      String type_of_tpreq_erase_long_parm_value,
	                                      boolean vsm_erase_long_parm_value) throws PortalException;

	    public void quickEraseVolumeInfo(String mediaId,
	                                       String mediaType,
	                                       String bar_code,
	                                       String type_of_tpreq_erase_short_parm_value,
	                                       boolean vsm_erase_short_parm_value) throws PortalException;

	    /**
	     * Returns a String for a single medium rather than an info object.
	     */
	    public String rescanBarCodeInfo(String mediaId) throws PortalException;

}
