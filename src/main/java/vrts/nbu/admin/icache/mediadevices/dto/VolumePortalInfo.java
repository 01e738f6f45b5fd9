/*
 * Carries the inputs of one volume operation from the caller to whatever runs it, with one
 * constructor per operation: labeling new volumes, updating attributes, moving, setting a media
 * owner, pairing volumes or a robot with a volume group, adding a volume pool, and inventory. Each
 * constructor fills only its own subset of fields, and every other field keeps the Java default of
 * null, 0 or false. Several getter pairs read the same field: getDescription and
 * getNewDescription, getVolumeGroup and getNewVolumeGroup, getRobot and getNewRobotInfo, and
 * getVolumePoolNumber and getNewVolumePoolNumber. Only the default CAP, the CAP flag and the robot
 * type string can change after construction.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;

public final class VolumePortalInfo extends BaseInfo {

    private String description_;

    private Integer volumePoolNumber_;

    private Integer firstSlotNumber_;

    private String volumeGroup_;

    private RobotInfo robotInfo_;

    private int numberVolumes_;

    private String firstMediaID_;

    private MediaType mediaType_;

    private String partnerMediaID_;

    private int maxCleanings_;

    private int mediaIDStyle_;

    private int opticalMediaOption_;

    private boolean updateBarcodes_;

    private VolumeInfo[] volumes_;

    private String cleaningCount_;

    private String maxMounts_;

    private Long expirationDate_;

    private String mediaOwner;

    private String volumePoolName_;

    private String hostAccess_;

    private Boolean scratchPool_;

    private Boolean catalogPool_;

    /**
     * A primitive int, so it reads as 0 for every instance not built by the add-pool constructor.
     */
    private int m_partiallyFullMedia;

    private String[] volumeNames_;

    private String[] locations_;

    private String[] status_;

    private String[] caps_;

    private String[] errors_;

    private boolean ejectBoolean_;

    private String defaultCap_;

    private String robotType_;

    private boolean isCap_;

    /**
     * Fills the labeling fields; the volume name vName is stored in description_, so
     * getDescription returns it. The update, pool and inventory fields stay null, 0 or false.
     */
    public VolumePortalInfo(int numVols, Integer firstSlot, String vName, String vGroup,
            String firstMediaID_, Integer vPoolNumber, MediaType mediaType_, String pMediaID,
            int maxCleanings, RobotInfo targetRobot_, int mediaIDStyle, int labelOpticalMediaOption,
            boolean allowUpdateDuplicateBarcodes) {
        numberVolumes_ = numVols;
        firstSlotNumber_ = firstSlot;
        description_ = vName;
        volumeGroup_ = vGroup;
        // The parameter has the same name as the field, so this. is needed; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.firstMediaID_ = firstMediaID_;
        volumePoolNumber_ = vPoolNumber;
        // Same shadowing as firstMediaID_: the parameter mediaType_ hides the field.
        this.mediaType_ = mediaType_;
        partnerMediaID_ = pMediaID;
        maxCleanings_ = maxCleanings;
        robotInfo_ = targetRobot_;
        mediaIDStyle_ = mediaIDStyle;
        opticalMediaOption_ = labelOpticalMediaOption;
        updateBarcodes_ = allowUpdateDuplicateBarcodes;
    }

    /*
     * Getter's and Settor's
     */
    public int getNumberOfVolumes() {
        return numberVolumes_;
    }

    public Integer getFirstSlotNumber() {
        return firstSlotNumber_;
    }

    public String getDescription() {
        return description_;

    }

    public String getVolumeGroup() {
        return volumeGroup_;
    }

    /**
     * getFirstMediaIDToLabel
     * 
     * @return String
     */
    public String getFirstMediaID() {
        return firstMediaID_;
    }

    public Integer getVolumePoolNumber() {
        return volumePoolNumber_;
    }

    public MediaType getMediaType() {
        return this.mediaType_;
    }

    /**
     * getPartnerMediaIDToLabel. Used only with optical drives.
     * 
     * @return String
     */
    public String getPartnerMediaID() {
        return partnerMediaID_;
    }

    /**
     * getMaxCleanings
     * 
     * @return int
     */
    public int getMMountsCCount() {
        // Returns the maxCleanings value given to the labeling constructor, or 0 for an object
        // built any other way.
        return maxCleanings_;
    }

    /**
     * getTargetRobot
     * 
     * @return RobotInfo
     */
    public RobotInfo getRobot() {
        return robotInfo_;
    }

    /**
     * getMediaIDStyle
     * 
     * @return int
     */
    public int getMediaIDStyle() {
        return mediaIDStyle_;
    }

    /**
     * getLabelOpticalMediaOption. Used only with optical media.
     * 
     * @return int
     */
    public int getLabelOpticalMediaOption() {
        return opticalMediaOption_;
    }

    /**
     * getUpdateBarcodes.
     * 
     * @return boolean
     */
    public boolean getUpdateBarcodes() {
        return updateBarcodes_;
    }

    /**
     * 
     * This constructor is used for the 'update attributes' operation.
     * 
     * @param vols VolumeInfo[]
     * @param desc String
     * @param cCount String
     * @param max String
     * @param expdate Long
     * @param vPoolNewSel Integer
     */
    public VolumePortalInfo(VolumeInfo[] vols, String desc, String cCount, String max,
            Long expdate, Integer vPoolNewSel) {
        // Keeps the caller's array reference, so later changes to that array's elements show
        // through getVolumes.
        volumes_ = vols;
        description_ = desc;
        cleaningCount_ = cCount;
        maxMounts_ = max;
        expirationDate_ = expdate;
        // Shares the field read by getVolumePoolNumber, so both getters return vPoolNewSel here.
        volumePoolNumber_ = vPoolNewSel;
    }

    public VolumeInfo[] getVolumes() {
        return volumes_;
    }

    /**
     * Reads the same field as getDescription, so it also returns the labeling constructor's volume
     * name or the add-pool description.
     */
    public String getNewDescription() {
        return description_;
    }

    public String getNewCleaningCount() {
        return cleaningCount_;
    }

    public String getNewMaximumMounts() {
        return maxMounts_;
    }

    public Long getNewExpirationDate() {
        return expirationDate_;
    }

    public Integer getNewVolumePoolNumber() {
        return volumePoolNumber_;
    }

    /**
     * This constructor is used for the move operation.
     * 
     * @param vols VolumeInfo[]
     * @param targetRobot_ RobotInfo
     * @param vGroup String
     * @param fSlot Integer
     */
    public VolumePortalInfo(VolumeInfo[] vols, RobotInfo targetRobot_, String vGroup, Integer fSlot) {
        // Uses the same robotInfo_, volumeGroup_ and firstSlotNumber_ fields as the labeling
        // constructor, so getRobot and getNewRobotInfo both return targetRobot_.
        volumes_ = vols;
        robotInfo_ = targetRobot_;
        volumeGroup_ = vGroup;
        firstSlotNumber_ = fSlot;
    }

    public RobotInfo getNewRobotInfo() {
        return robotInfo_;
    }

    public String getNewVolumeGroup() {
        return volumeGroup_;
    }

    /**
     * This constructor takes the media owner for the given volumes.
     * 
     * @param mediaOwner_ String
     * @param vols VolumeInfo[]
     */
    public VolumePortalInfo(String mediaOwner_, VolumeInfo[] vols) {
        volumes_ = vols;
        // The parameter carries the trailing underscore and the field does not, so no this. is
        // needed.
        mediaOwner = mediaOwner_;
    }

    public String getMediaOwner() {
        return mediaOwner;
    }

    /**
     * This constructor takes volumes and a volume group.
     * 
     * @param vols VolumeInfo[]
     * @param vGroup String
     */
    public VolumePortalInfo(VolumeInfo[] vols, String vGroup) {
        volumes_ = vols;
        volumeGroup_ = vGroup;
    }

    /**
     * This constructor takes a volume group and a robot.
     * 
     * @param vGroup
     * @param targetRobot_
     */
    public VolumePortalInfo(String vGroup, RobotInfo targetRobot_) {
        volumeGroup_ = vGroup;
        robotInfo_ = targetRobot_;
    }

    /**
     * Constructor for add volume pool operation.
     * 
     * @param pName
     * @param associateMedia
     * @param description
     * @param sPool
     * @param cPool
     * @param partiallyFullMedia
     */
    public VolumePortalInfo(String pName, String associateMedia, String description,
            Boolean sPool, Boolean cPool, int partiallyFullMedia) {
        // associateMedia is stored as the host access string that getHostAccess returns.
        volumePoolName_ = pName;
        hostAccess_ = associateMedia;
        description_ = description;
        scratchPool_ = sPool;
        catalogPool_ = cPool;
        m_partiallyFullMedia = partiallyFullMedia;
    }

    public String getVolumePoolName() {
        return volumePoolName_;
    }

    public String getHostAccess() {
        return hostAccess_;
    }

    /**
     * Returns a Boolean object that is null unless the add-pool constructor set it, so unboxing it
     * in a condition throws NullPointerException.
     */
    public Boolean isScratchPool() {
        return scratchPool_;
    }

    public Boolean isCatalogPool() {
        return catalogPool_;
    }

    public int getPartiallyFullMedia() {
        return m_partiallyFullMedia;
    }

    /**
     * Constructor for inventory operation.
     * 
     * @param names
     * @param locations
     * @param status
     * @param caps
     * @param errors
     * @param ejectBoolean
     */
    public VolumePortalInfo(String names[], String locations[], String status[], String caps[],
            String errors[], boolean ejectBoolean) {
        // The five arrays are stored by reference as passed; nothing checks that they are non-null
        // or that their lengths match.
        volumeNames_ = names;
        locations_ = locations;
        status_ = status;
        caps_ = caps;
        errors_ = errors;
        ejectBoolean_ = ejectBoolean;
    }

    public String[] getVolumeNames() {
        return volumeNames_;
    }

    public String[] getLocations() {
        return locations_;
    }

    public String[] getStatus() {
        return status_;
    }

    public String[] getCaps() {
        return caps_;
    }

    public String[] getErrors() {
        return errors_;
    }

    public boolean getEjectBoolean() {
        return ejectBoolean_;
    }

    /**
     * These setters fill fields that no constructor sets, so a caller sets them after construction
     * when it needs a default CAP, the CAP flag or a robot type.
     */
    public void setDefaultCap(String cap) {
        defaultCap_ = cap;
    }

    public String getDefaultCap() {
        return defaultCap_;
    }

    public void setIsCap(boolean bool) {
        isCap_ = bool;
    }

    public boolean getIsCap() {
        return isCap_;
    }

    public void setRobotType(String type) {
        robotType_ = type;
    }

    public String getRobotType() {
        return robotType_;
    }

    /**
     * Returns null for every instance.
     */
    public String getKey() {
        return null;
    }

}
