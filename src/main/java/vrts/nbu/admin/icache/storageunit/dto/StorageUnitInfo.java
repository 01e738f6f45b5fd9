/*
 * Holds the settings and space figures of one storage unit on a master server, so that they can be
 * listed, compared and filtered. The type code suType_ (0 disk, 2 media manager, 3 NDMP) and the
 * disk subtype suDiskType_ work together: each disk-subtype predicate checks both fields. Robot
 * and density values are kept as int ordinals and turned into names or command identifiers by the
 * provider classes. Equality uses the label and the type ID, and getPropertyValue serves fields by
 * integer index for filtering. Capacity and free space are stored in units of 1048576 bytes and
 * turned into byte counts on request.
 */
package vrts.nbu.admin.icache.storageunit.dto;

import java.io.Serializable;

import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.StorageUnitDataTypeI;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * The constant interfaces it implements let constants such as ANY_AVAILABLE_STRING1, LB_Disk,
 * LB_Media_Manager and LB_NDMP be used here without a prefix.
 */
public class StorageUnitInfo extends BaseInfo implements Serializable, FilterObjectI, StorageUnitConstants, IStorageUnitData, LocalizedConstants, NBUConstants {

    // CLASS VARIABLES

    public static final String SU_TYPE_DISK_FLAG = Integer.toString(0);
    public static final String SU_TYPE_MM_FLAG = Integer.toString(2);
    public static final String SU_TYPE_NDMP_FLAG = Integer.toString(3);

    // INSTANCE VARIABLES

	private String masterServerName_ = null;
    private String suLabel_; // == the SU name
    private int suType_; // 0 == disk ; 2 == media manager ; 3 == ndmp

    /**
     * Starts false, so a new unit is not on-demand-only until setOnDemand(true) is called.
     */
    private boolean onDemandOnly_ = false;
    /**
     * The subtype counts only while suType_ is 0. With the default of 1, a unit whose type is set
     * to disk reads as basic disk until the subtype is changed.
     */
    private int suDiskType_ = 1; // 1 == BasicDisk ; 2 == NearStore ; 3 == SnapVault ; 6 == OpenStorage
    private boolean diskStaging_ = false;

    /**
     * This single server is consulted for every unit that is not OpenStorage. OpenStorage units
     * use mediaServerList_ instead, and isMediaServerAnyAvailable and getMediaServersString choose
     * between the two fields the same way.
     */
    private String mediaServer_; // might be NULL (this means : Any available)
    private int robotType_;
    /**
     * setRobotTypeOrdinal stores its argument here and also copies any non-null value into
     * robotType_. Every robot getter reads robotType_.
     */
    private Integer robotTypeOrdinal_;

    private int robotNumber_;
    private int density_;
    /**
     * Works like robotTypeOrdinal_: a non-null value is also copied into density_, which is what
     * the density getters read.
     */
    private Integer densityOrdinal_;
    private String ndmpHostName_;
    private String pathname_;
    private int maxConcDrives_;
    private int maxConcJobs_;
    private int maxMPX_;
    private int maxFragSize_;

    /**
     * The defaults are 98 and 80. The setters store any int without checking the range or that the
     * low mark stays below the high mark.
     */
    private int highWaterMark_ = 98;
    private int lowWaterMark_ = 80;
    private boolean okOnRoot_;
    private boolean blockSharing_;
    private boolean fileSystemExport_;
    private boolean fileSystemExportCapable_ = false;
    private boolean primary;
    private boolean mirror;
    private boolean replicationSource;
    private boolean replicationTarget;
    private boolean independent;
    /**
     * capacity_ and availableSpace_ are in units of megabyte (1048576 bytes), as shown by the byte
     * getters, which multiply by that constant.
     */
    private long capacity_;

    private long availableSpace_;
    private String diskGroupName_;
    private String[] mediaServerList_; // might be NULL (this means : Any available, for OpenStorage disks)
    private boolean isSnapshotEnabled;

    /**
     * 2 to the power 20. It turns stored sizes into byte counts, so a capacity of 2 gives 2097152
     * bytes.
     */
    private static final long megabyte = 1048576L;
    private boolean refreshInProgress_ = false;

    /**
     * The fixed list that isCloudEnabled matches protocol IDs against, ignoring case.
     */
    private static final String cloudProviderTypes[] = new String[] { "nirvanix_crypt", "att_crypt", "amazon_crypt", "rackspace_crypt", "nirvanix_raw",
            "att_raw", "amazon_raw", "rackspace_raw" };

    // CONSTRUCTORS

    public StorageUnitInfo()
    {
        // Chains to the one-argument constructor, leaving both the master server name and the
        // label null.
        this((String)null);
    }
    
    @Override
    public boolean equals(Object obj) {
        boolean equalsFlag = false;
        if(obj == this) {
            equalsFlag = true;
        } else if (obj instanceof StorageUnitInfo) {
            StorageUnitInfo objectToBeCompared = (StorageUnitInfo)obj;
            equalsFlag = (this.suLabel_ == null) ? (objectToBeCompared.suLabel_ == null) : this.suLabel_.equals(objectToBeCompared.suLabel_);
            if(equalsFlag && this instanceof IStorageUnitData && objectToBeCompared instanceof IStorageUnitData) {
                equalsFlag = this.getSUDataTypeID() == objectToBeCompared.getSUDataTypeID();            
            }
        }
        return equalsFlag;
    }
    
    public StorageUnitInfo(String masterServerName_)
    {          
        super();
        this.masterServerName_ = masterServerName_;
    }
    
    /**
     * Unlike the one-argument constructor, it also sets the label, which is used for getKey,
     * toString and equality.
     */
    public StorageUnitInfo(String masterServerName_, String suLabel)
    {
        this.masterServerName_ = masterServerName_;
        this.suLabel_ = suLabel;
    }

    // FILTEROBJECTI INTERFACE ...

    public String getDebugName(int prop)
    {
        return "";
    }

    public Integer getDensityTypeOrdinal()
    {
        return new Integer(density_);
    }

    /**
     * Passes the boxed density_ to DensityTypeProvider.getCommandIdentifier, so the result depends
     * only on the current density_.
     */
    public String getDensityTypeCmdID()
    {
        Integer myDensityType = getDensityTypeOrdinal();

        if (myDensityType != null)
        {
            return DensityTypeProvider.getCommandIdentifier(myDensityType);
        }
        else
        {
            errorPrint("getDensityTypeCmdID(): ERROR - Unable to get density type identifier; density type ordinal is null");
            return "";
        }

    }

    // "shortName" == false => display name ; "shortName" == true => full display name
    public String getDensityTypeDisplayName(boolean shortName)
    {
        String myDensityTypeDisplayName;
        Integer myDensityTypeInt = new Integer(density_);

        // Only ordinals 0 through 22 are looked up, so density -1 or 23 gives "" without calling
        // DensityTypeProvider.
        if ((myDensityTypeInt == null) || (myDensityTypeInt.intValue() < 0) || (myDensityTypeInt.intValue() >= 23)) // only known density types have a name
        {
            myDensityTypeDisplayName = "";
        }
        else
        {
            if (!shortName)
            {
                myDensityTypeDisplayName = DensityTypeProvider.getDisplayName(myDensityTypeInt);
            }
            else
            {
                myDensityTypeDisplayName = DensityTypeProvider.getFullDisplayName(myDensityTypeInt);
            }
        }

        return myDensityTypeDisplayName;
    }

    @Override
    public String getLabel()
    {
        return suLabel_;
    }

    @Override
    public String getMasterServerName()
    {
        return masterServerName_;
    }

    public int getMaxConcurrentDrives()
    {
        return maxConcDrives_;
    }

    public Long getMaxConcDrivesLong()
    {
        return new Long(maxConcDrives_);
    }

    public int getMaxConcurrentJobs()
    {
        return maxConcJobs_;
    }

    public Long getMaxConcJobsLong()
    {
        return new Long(maxConcJobs_);
    }

    public int getMaxFragmentSize()
    {
        return maxFragSize_;
    }

    public Long getMaxFragSizeLong()
    {
        return new Long(maxFragSize_);
    }

    public int getMaxMpx()
    {
        return maxMPX_;
    }

    public Long getMaxMpxLong()
    {
        return new Long(maxMPX_);
    }

    public String getMediaServerName()
    {
        return mediaServer_;
    }

    public String[] getMediaServerList()
    {
        return mediaServerList_;
    }

    public String getSANDiskName()
    {
        return diskGroupName_;
    }

    public String getNdmpAttachHost()
    {
        return ndmpHostName_;
    }

    public boolean getOnDemand()
    {
        return onDemandOnly_;
    }

    public Boolean getOnDemandB()
    {
        return new Boolean(onDemandOnly_);
    }

    @Override
    public Object getPropertyValue(int prop)
    {
        Object r = null;
        // Maps a property index to a value and boxes primitive fields into Integer or Boolean.
        // Indexes with no case (8, 14 to 23, 25, 27 and above) return null. Index 26 returns the
        // disk group name, the same field that getSANDiskName returns.
        switch (prop)
        {
        case 0:
            r = getLabel();
            break;
        case 1:
            r = getSUDataType(); 
            break;
        case 2:
            r = getMediaServerName();
            break;
        case 3:
            r = getRobotTypeOrdinal();
            break;
        case 4:
            r = getRobotNumber();
            break;
        case 5:
            r = getDensityTypeOrdinal();
            break;
        case 6:
            r = new Integer(getMaxConcurrentDrives());
            break;
        case 7:
            r = new Integer(getMaxConcurrentJobs());
            break;
        case 9:
            r = getNdmpAttachHost();
            break;
        case 10:
            r = getPathName();
            break;
        case 11:
            r = new Boolean(getOnDemand());
            break;
        case 12:
            r = new Integer(getMaxMpx());
            break;
        case 13:
            r = new Integer(getMaxFragmentSize());
            break;
        case 24:
            r = new Boolean(isBlockSharing());
            break;
        case 26:
            r = getDiskGroupName();
            break;
        default:
            break;
        }
        return r;
    }

    public Integer getRobotNumber()
    {
        // Returns a fresh Integer on each call, never null; getRobotNumberInt gives the same value
        // unboxed.
        return new Integer(robotNumber_);
    }

    public int getRobotNumberInt()
    {
        return robotNumber_;
    }

    public Integer getRobotTypeOrdinal()
    {
        return new Integer(robotType_);
    }


    public String getRobotTypeCmdID()
    {
        Integer myRobotType = getRobotTypeOrdinal();

        if (myRobotType != null)
        {
            return RobotTypeProvider.getCommandIdentifier(myRobotType);
        }
        else
        {
            errorPrint("getRobotTypeCmdID(): ERROR - Unable to get robot type identifier; robot type ordinal is null");
            return "";
        }
    }

    // "shortName" == false => display name ; "shortName" == true => full display name
    public String getRobotTypeDisplayName(boolean shortName)
    {
        String myRobotTypeDisplayName;
        // A negative robot type gives "" at once. Otherwise, as with density, only ordinals 0
        // through 22 get a display name from RobotTypeProvider.
        if (this.robotType_ >= 0)
        {
            Integer myRobotTypeInt = new Integer(robotType_);
            if ((myRobotTypeInt == null) || (myRobotTypeInt.intValue() < 0) || (myRobotTypeInt.intValue() >= 23)) // only known robot types have a name
            {
                myRobotTypeDisplayName = "";
            }
            else
            {
                if (!shortName)
                {
                    myRobotTypeDisplayName = RobotTypeProvider.getDisplayName(myRobotTypeInt.intValue());
                }
                else
                {
                    myRobotTypeDisplayName = RobotTypeProvider.getFullDisplayName(myRobotTypeInt.intValue());
                }
            }
        }
        else
        {
            myRobotTypeDisplayName = "";
        }

        return myRobotTypeDisplayName;
    }

    /**
     * @return Gets the storage unit type
     */
    public int getSUType()
    {
        return suType_;
    }

    /**
     * @return Gets the storage unit type (as an Integer)
     */
    public Integer getSUTypeInteger()
    {
        return new Integer(suType_);
    }

    /**
     * Each disk-subtype predicate below first requires this check to pass. A media manager unit
     * (type 2) that still holds suDiskType_ 6 is therefore not reported as OpenStorage.
     */
    public boolean isDiskType()
    {
        return (suType_ == 0);
    }

    public boolean isBasicDiskType()
    {
        return (isDiskType() && suDiskType_ == 1);
    }

    public boolean isOpenStorageDiskType()
    {
        return (isDiskType() && suDiskType_ == 6);
    }

    public boolean isNearStoreType()
    {
        return (isDiskType() && suDiskType_ == 2);
    }

    public boolean isSnapVaultType()
    {
        return (isDiskType() && suDiskType_ == 3);
    }

    /**
     * Always false.
     */
    public boolean isKeyedByString()
    {
        return false;
    }

    public boolean isMediaManagerType()
    {
        return (suType_ == 2);
    }

    public boolean isNDMPType()
    {
        return (suType_ == 3);
    }

    public boolean isDiskStaging()
    {
        return diskStaging_;
    }

    public void setDiskStaging(boolean diskStaging)
    {
        diskStaging_ = diskStaging;
    }

    /**
     * - applicable only if the StorageUnitInfo type is disk
     * 
     * @return the type of the DISK
     */
    @Override
    public int getSUDiskType()
    {
        return suDiskType_;
    }

    /**
     * Sets the type of the DISK
     * <P>
     * - applicable only if the StorageUnitInfo type is disk
     */
    public void setSUDiskType(int suDiskType)
    {
        suDiskType_ = suDiskType;
    }

    public boolean isRobotic()
    {
        // Ordinal 0 means not robotic. Any other value, negative ones included, counts as robotic.
        Integer iRt = getRobotTypeOrdinal();
        if ((iRt == null) || (iRt.intValue() == 0))
        {
            return false;
        }

        return true;
    }

    public void setDensityTypeOrdinal(Integer iDt)
    {
        densityOrdinal_ = iDt;
        if (densityOrdinal_ != null)
        {
            density_ = densityOrdinal_;
        }
    }

    public void setDensityType(int iDt)
    {
        density_ = iDt;
    }

    @Override
    public void setLabel(String v)
    {
        suLabel_ = v;
    }

    public void setMaxConcurrentDrives(int v)
    {
        maxConcDrives_ = v;
    }

    public void setMaxConcurrentJobs(int v)
    {
        maxConcJobs_ = v;
    }

    public void setMaxFragmentSize(int v)
    {
        maxFragSize_ = v;
    }

    public void setMaxMpx(int v)
    {
        maxMPX_ = v;
    }

    public void setMediaServerName(String v)
    {
        mediaServer_ = v;
    }

    public void setMediaServerList(String[] v)
    {
        mediaServerList_ = v;
    }

    public void setDiskGroupName(String v)
    {
        diskGroupName_ = v;
    }

    /**
     * Sets both fields together, so isDiskType and isOpenStorageDiskType both return true
     * afterwards.
     */
    public void setSTUTypeOpenStorage()
    {
        suType_ = 0;
        suDiskType_ = 6;
    }

    public String getDiskGroupName()
    {
        return diskGroupName_;
    }

    public void setNdmpAttachHost(String v)
    {
        ndmpHostName_ = v;
    }

    public void setOnDemand(boolean v)
    {
        onDemandOnly_ = v;
    }

    public void setPathName(String v)
    {
        pathname_ = v;
    }

    public void setRobotNumber(int v)
    {
        robotNumber_ = v;
    }

    /**
     * @return High Water Mark
     */
    public int getHighWaterMark()
    {
        return highWaterMark_;
    }

    /**
     * Sets the High Water Mark
     * @param highWaterMark
     */
    public void setHighWaterMark(int highWaterMark)
    {
        this.highWaterMark_ = highWaterMark;
    }

    /**
     * @return Low Water Mark
     */
    public int getLowWaterMark()
    {
        return lowWaterMark_;
    }

    /**
     * Sets the Low Water Mark
     * @param lowWaterMark
     */
    public void setLowWaterMark(int lowWaterMark)
    {
        this.lowWaterMark_ = lowWaterMark;
    }

    public boolean isOkOnRoot()
    {
        return okOnRoot_;
    }

    public void setOkOnRoot(boolean flag)
    {
        this.okOnRoot_ = flag;
    }

    @Override
    public boolean isPrimary()
    {
        return primary;
    }

    @Override
    public boolean isMirror()
    {
        return mirror;
    }
    
    public boolean isReplicationSource()
    {
        return replicationSource;
    }
    
    public boolean isReplicationTarget()
    {
        return replicationTarget;
    }

    public void setPrimary(boolean flag)
    {
        this.primary = flag;
    }

    public void setMirror(boolean flag)
    {
        this.mirror = flag;
    }

    public void setReplicationSource(boolean flag)
    {
        this.replicationSource = flag;
    }
    
    public void setReplicationTarget(boolean flag)
    {
        this.replicationTarget = flag;
    }
    
    @Override
    public boolean isIndependent()
    {
        return independent;
    }

    public void setIndependent(boolean flag)
    {
        this.independent = flag;
    }

    public void setRobotTypeOrdinal(Integer rt)
    {
        robotTypeOrdinal_ = rt;
        if (robotTypeOrdinal_ != null)
        {
            robotType_ = robotTypeOrdinal_;
        }
    }

    public void setRobotType(int rt)
    {
        robotType_ = rt;
    }

    // IStorageUnitData Interface
    @Override
    public String getKey()
    {
        // The key is the label, the same value that toString returns and that equals compares.
        return getLabel();
    }

    public boolean isMediaServerAnyAvailable()
    {
        // Only OpenStorage units check the server list; all other units check the single server,
        // and null means any server is available. For example, an OpenStorage unit with
        // mediaServer_ set but mediaServerList_ null still returns true.
        if (isOpenStorageDiskType())
        {
            return (mediaServerList_ == null);
        }
        else
        {
            return (mediaServer_ == null);
        }
    }

    public void setPropertyValue(int xref, Object obj)
    {
    }

    // FILTEROBJECTI INTERFACE ...

    public Object getPropertyValue(String getXref)
    {
        return null;
    }

    public ConfigTypeInf getType()
    {
        return null;
    }

    public String getPathName()
    {
        // Removes leading and trailing white space on each read, so " /disk1 " comes back as
        // "/disk1". A null path stays null.
        String rv = pathname_;
        if (rv != null)
            rv = rv.trim();
        return rv;
    }

    /**
     * Sets the storage unit type
     */
    public void setSUType(int type)
    {
        suType_ = type;
    }

    /**
     * Returns the storage unit type, or -1 if it is negative.
     */
    @Override
    public int getSUDataTypeID()
    {
        int suDataType = this.getSUType();
        if (suDataType >= 0)
        {
            return suDataType;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Builds the Media Server string.
     * 
     * For OpenStorage disks it is the comma separated list of Media Servers, or Any Available.
     * Otherwise it is just a string, either the media server, or Any Available.
     * 
     */
    public String getMediaServersString()
    {
        // Joins the OpenStorage list with ", ". The loop appends every element but the last with a
        // separator, then the last one alone. For example, {"a","b","c"} gives "a, b, c" and {"a"}
        // gives "a". A null list or null single server gives ANY_AVAILABLE_STRING1.
        String mediaServerList = null;

        if (isOpenStorageDiskType())
        {
            if (mediaServerList_ != null)
            {
                StringBuffer sb = new StringBuffer();

                for (int j = 0; j < mediaServerList_.length - 1; j++)
                {
                    sb.append(mediaServerList_[j]).append(", ");
                }

                sb.append(mediaServerList_[mediaServerList_.length - 1]);

                mediaServerList = sb.toString();
            }
            else
            {
                mediaServerList = ANY_AVAILABLE_STRING1;
            }

        }
        else
        {

            if (mediaServer_ != null)
            {
                mediaServerList = mediaServer_;
            }
            else
            {
                mediaServerList = ANY_AVAILABLE_STRING1;
            }
        }
        return mediaServerList;
    }

    /**
     * @param suType
     *            : type of StorageUnit.
     * @return The corresponding name for the StorageUnitInfo type passed
     */

    public String getSUTypeName(int suType)
    {
        // Uses the argument, not this unit's suType_. Codes other than 0, 2 and 3 (for example 1)
        // return null.
        String suTypeName = null;
        if (suType == 0)
        {
            suTypeName = LB_Disk;
        }
        else if (suType == 2)
        {
            suTypeName = LB_Media_Manager;
        }
        else if (suType == 3)
        {
            suTypeName = LB_NDMP;
        }
        return suTypeName;
    }

 
    @Override
    public StorageUnitDataTypeI getSUDataType()
    {
        return null;
    }

    public long getAvailableSpace()
    {
        return availableSpace_;
    }

    public void setAvailableSpace(long s)
    {
        availableSpace_ = s;
    }

    public boolean isBlockSharing()
    {
        return blockSharing_;
    }

    public void setBlockSharing(boolean s)
    {
        blockSharing_ = s;
    }

    public boolean isFileSystemExport()
    {
        return fileSystemExport_;
    }

    public void setFileSystemExport(boolean s)
    {
        this.fileSystemExport_ = s;
    }

    public boolean isFileSystemExportCapable()
    {
        return fileSystemExportCapable_;
    }

    public void setFileSystemExportCapable(boolean s)
    {
        this.fileSystemExportCapable_ = s;
    }

    public long getCapacity()
    {
        return capacity_;
    }

    public void setCapacity(long s)
    {
        capacity_ = s;
    }

    public int getPercentFull()
    {
        // Util.calculatePercentFull receives the raw stored values, capacity_ first and free space
        // second, both in megabyte units.
        return Util.calculatePercentFull(capacity_, availableSpace_);
    }

    public boolean isRefreshInProgress()
    {
        return this.refreshInProgress_;
    }

    public void setRefreshInProgress(boolean refreshInProgress)
    {
        this.refreshInProgress_ = refreshInProgress;
    }

    @Override
    public String toString()
    {
        // Returns the label, which can be null when the unit was built without one.
        return getLabel();
    }

    /** returns the capacity in bytes (does not perform any overflow checks) */
    public long getCapacityInBytes()
    {
        // For example, capacity_ 3 gives 3 * 1048576 = 3145728.
        return capacity_ * megabyte;
    }

    /** returns the available space in bytes (does not perform any overflow checks) */
    public long getAvailableSpaceInBytes()
    {
        return availableSpace_ * megabyte;
    }

    /** returns the used space in bytes (does not perform any overflow checks) */
    public long getUsedCapacityInBytes()
    {
        // The difference is taken after both values are converted to bytes. For example, capacity
        // 10 and available 4 give 6291456 bytes (6 units).
        return getCapacityInBytes() - getAvailableSpaceInBytes();
    }

    public int getRobotType()
    {
        return robotType_;
    }

    @Override
    public boolean isSnapshotEnabled()
    {
        return isSnapshotEnabled;
    }

    @Override
    public void setSnapshotEnabled(boolean isSnapshotEnabled)
    {
        this.isSnapshotEnabled = isSnapshotEnabled;
    }

    /**
     * Matches three fixed protocol IDs, ignoring case. A null protocolID throws
     * NullPointerException, because the method is called on the argument itself.
     */
    public static boolean isSureScale(String protocolID) {
        if(protocolID.equalsIgnoreCase("SureScale") 
                || protocolID.equalsIgnoreCase("SureScale_crypt") 
                || protocolID.equalsIgnoreCase("nirvanix_SureScale")) {
            return true;
        }
        return false;
    }
    
    public static boolean isCloudEnabled(String protocolID) {
        // Calls equalsIgnoreCase on each list entry, so a null protocolID returns false instead of
        // throwing.
        for (String cloudProviderType : cloudProviderTypes) {
            if (cloudProviderType.equalsIgnoreCase(protocolID)){
                return true;
            }
        }
        return false;
    }

}
