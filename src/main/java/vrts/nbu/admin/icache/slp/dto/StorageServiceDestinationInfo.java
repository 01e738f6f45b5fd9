/*
 * Holds the settings of one storage lifecycle policy destination, built either empty or from one
 * of three tree-node types whose fields the constructors copy in through the setters. Going
 * through the setters applies their rules: an empty storage unit or alternate read server becomes
 * the "*NULL*" marker, a null window close option becomes the same marker, and integer usage and
 * retention codes are looked up in the interfaces' enum arrays. Each constructor also resolves the
 * matching storage unit object from a supplied list by case-insensitive label. equals and hashCode
 * cover the same fields, leaving out slpIndex, statusFlags and windowCloseOptions, while clone
 * copies every field.
 */
package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;

import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * Holds the settings of one destination of a Storage Lifecycle Policy (SLP).
 * 
 */
public class StorageServiceDestinationInfo {

    /**
     * Usage starts as BACKUP and stays so until a constructor or setUseFor replaces it.
     */
    private IStorageDestinationUsageType m_UseFor = IStorageDestinationUsageType.BACKUP;
    /**
     * Holds "" only on a fresh instance, because setStorageUnit turns an empty argument into
     * NULL_POINTER.
     */
    private String m_strStorageUnit = "";
    private String m_strVolumePool = "";
    private String m_strServerGroup = "";
    /**
     * Stays null unless set through the 7.6 constructor or the setter; it takes part in equals and
     * hashCode.
     */
    public String targetMasterServer;

    public String targetImportSLP;
    /**
     * Fixed retention is the default until a constructor or setRetentionType replaces it.
     */
    private IStorageDestinationRetentionType m_RetentionType = IStorageDestinationRetentionType.RET_FIXED;
    /**
     * -1 until set; each node constructor sets it from the node.
     */
    private int m_iRetentionLevel = -1;
    private String m_strAlternateReadServer = "";
    /**
     * Marker stored in place of an empty storage unit or alternate read server, and in place of
     * null window close options.
     */
    private static final String NULL_POINTER = "*NULL*";
    private boolean m_lPreserveMpx = false;

    /**
     * Stays 0 unless set; only the 7.0.2 and 7.6 constructors copy a job priority from the node.
     */
    private int jobPriority;

    /**
     * Stays null when no unit list was given or no label matched; isSnapshotEnabled then reports
     * false.
     */
    private IStorageUnitData m_selStorageUnit; // selected storage unit

    /*
     * SLP Window's name
     */
    private String m_slpWindowName = "";

    /**
     * SLP index
     */
    private int m_slpIndex;

    /**
     * Depth value passed in by the caller; 0 on an empty instance.
     */
    private int level = 0;

    // Window close options
    private String windowCloseOptions;

    // Status flags
    private int statusFlags;

    /*
     * Creates an empty destination
     */
    public StorageServiceDestinationInfo() {
    }

    /**
     * Creates a new instance of StorageServiceDestinationInfo
     * 
     * @param node StorageServiceDestTreeNode
     */
    public StorageServiceDestinationInfo(StorageServiceDestTreeNode node, int level, IStorageUnitData[] allUnits) {
        // The match below gets the raw node.residence, not the normalized name, so with a
        // non-empty unit list a null residence would fail inside equalsIgnoreCase.
        setUseFor(node.usageType);
        setStorageUnit(node.residence);
        setStorageUnitObj(node.residence, allUnits);
        setVolumePool(node.volumePool);
        setServerGroup(node.serverGroup);
        setRetentionType(node.retentionType);
        setRetentionLevel(node.retentionLevel);
        setAlternateReadServer(node.altReadServer);
        setPreserveMpx(node.preserveMpx);
        setLevel(level);
    }

    /**
     * Set the storage unit object based on storage unit name and stu list
     * 
     * @param storageUnit
     * @param allUnits
     */
    private void setStorageUnitObj(String storageUnit, IStorageUnitData[] allUnits) {
        // A null list leaves m_selStorageUnit as it was. Otherwise the first label that matches
        // ignoring case wins, so "stu1" selects a unit labelled "STU1", and later matches are
        // skipped by the break.
        if (null != allUnits) {
            for (int i = 0; i < allUnits.length; i++) {
                if (storageUnit.equalsIgnoreCase(allUnits[i].getLabel())) {
                    this.m_selStorageUnit = allUnits[i];
                    break;
                }
            }

        }
    }

    /**
     * Creates a new instance of StorageServiceDestinationInfo for 7.0.2 version
     * 
     * @param node StorageServiceDestTreeNode
     */
    public StorageServiceDestinationInfo(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode node,
            int level, IStorageUnitData[] allUnits) {
        // Same steps as the base node constructor, plus the destination job priority that this
        // node type carries.
        setUseFor(node.usageType);
        setStorageUnit(node.residence);
        setStorageUnitObj(node.residence, allUnits);
        setVolumePool(node.volumePool);
        setServerGroup(node.serverGroup);
        setRetentionType(node.retentionType);
        setRetentionLevel(node.retentionLevel);
        setAlternateReadServer(node.altReadServer);
        setPreserveMpx(node.preserveMpx);
        setJobPriority(node.destJobPriority);
        setLevel(level);
    }

    /**
     * Creates a new instance of StorageServiceDestinationInfo for 7.6 version
     * 
     * @param node StorageServiceDestTreeNode
     */
    public StorageServiceDestinationInfo(
            Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode node, int level,
            IStorageUnitData[] allUnits) {
        // Besides the base fields, this node type supplies the target import SLP, the target
        // master server, the window name, the index, the flags and the window close options.
        setUseFor(node.usageType);
        setStorageUnit(node.residence);
        setStorageUnitObj(node.residence, allUnits);
        setVolumePool(node.volumePool);
        setServerGroup(node.serverGroup);
        setRetentionType(node.retentionType);
        setRetentionLevel(node.retentionLevel);
        setAlternateReadServer(node.altReadServer);
        setPreserveMpx(node.preserveMpx);
        setJobPriority(node.destJobPriority);
        setTargetImportSLP(node.targetImportSLP);
        setTargetMasterServer(node.targetMasterServer);

        // These setters receive the same node values as the calls above, so the fields end with
        // the values already set.
        setServerGroup(node.serverGroup);
        setRetentionType(node.retentionType);
        setRetentionLevel(node.retentionLevel);
        setAlternateReadServer(node.altReadServer);
        setPreserveMpx(node.preserveMpx);
        setJobPriority(node.destJobPriority);

        // A null dupSchedWindowName stays null here, while a null windowCloseOptions becomes
        // NULL_POINTER through its setter.
        setSLPWindowName(node.dupSchedWindowName);
        setSlpIndex(node.slpIndex);
        setStatusFlags(node.flags);
        setWindowCloseOptions(node.windowCloseOptions);
        setLevel(level);

    }

    /**
     * @return int
     */
    public int getJobPriority() {
        return jobPriority;
    }

    /**
     * @param p_jobPriority int
     */
    public void setJobPriority(int p_jobPriority) {
        jobPriority = p_jobPriority;
    }

    /**
     * @return boolean
     */
    public boolean getPreserveMpx() {
        return (m_lPreserveMpx);
    }

    /**
     * @param p_lPreserveMpx boolean
     */
    public void setPreserveMpx(boolean p_lPreserveMpx) {
        m_lPreserveMpx = p_lPreserveMpx;
    }

    /**
     * @return String
     */
    public String getAlternateReadServer() {
        return (m_strAlternateReadServer);
    }

    /**
     * @param p_strAlternateReadServer String
     */
    public void setAlternateReadServer(String p_strAlternateReadServer) {
        // Only the empty string is replaced: "" is stored as "*NULL*", and null is stored as null.
        if ((p_strAlternateReadServer != null) && p_strAlternateReadServer.equals("")) {
            p_strAlternateReadServer = NULL_POINTER;
        }

        m_strAlternateReadServer = p_strAlternateReadServer;
    }

    /**
     * @return int
     */
    public int getRetentionLevel() {
        return (m_iRetentionLevel);
    }

    /**
     * @param p_iRetentionLevel int
     */
    public void setRetentionLevel(int p_iRetentionLevel) {
        m_iRetentionLevel = p_iRetentionLevel;
    }

    /**
     * @return int
     */
    public int getLevel() {
        return (level);
    }

    /**
     * @param p_iLevel int
     */
    public void setLevel(int p_iLevel) {
        level = p_iLevel;
    }

    /**
     * @return IStorageDestinationRetentionType
     */
    public IStorageDestinationRetentionType getRetentionType() {
        return (m_RetentionType);
    }

    /**
     * @param p_RetentionType IStorageDestinationRetentionType
     */
    public void setRetentionType(IStorageDestinationRetentionType p_RetentionType) {
        m_RetentionType = p_RetentionType;
    }

    /**
     * @param retentionType int
     */
    public void setRetentionType(int retentionType) {
        // The int is an index into RET_TYPES_ENUM, so a negative value or one past the array's end
        // throws ArrayIndexOutOfBoundsException.
        m_RetentionType = IStorageDestinationRetentionType.RET_TYPES_ENUM[retentionType];
    }

    /**
     * @return String
     */
    public String getServerGroup() {
        return (m_strServerGroup);
    }

    /**
     * @param p_strServerGroup String
     */
    public void setServerGroup(String p_strServerGroup) {
        m_strServerGroup = p_strServerGroup;
    }

    /**
     * @return String
     */
    public String getStorageUnit() {
        return (m_strStorageUnit);
    }

    /**
     * @param p_strStorageUnit String
     */
    public void setStorageUnit(String p_strStorageUnit) {
        // As with the alternate read server, "" becomes "*NULL*" while null is kept, so
        // getStorageUnit never returns "" after this setter runs.
        if ((p_strStorageUnit != null) && p_strStorageUnit.equals("")) {
            p_strStorageUnit = NULL_POINTER;
        }

        m_strStorageUnit = p_strStorageUnit;
    }

    /**
     * @return IStorageDestinationUsageType
     */
    public IStorageDestinationUsageType getUseFor() {
        return (m_UseFor);
    }

    /**
     * @param p_UseFor IStorageDestinationUsageType
     */
    public void setUseFor(IStorageDestinationUsageType p_UseFor) {
        m_UseFor = p_UseFor;
    }

    /**
     * @param p_usageType int
     */
    public void setUseFor(int p_usageType) {
        // The int indexes USAGE_TYPE_ENUM; a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        m_UseFor = IStorageDestinationUsageType.USAGE_TYPE_ENUM[p_usageType];
    }

    /**
     * @return String
     */
    public String getVolumePool() {
        return (m_strVolumePool);
    }

    /**
     * @param p_strVolumePool String
     */
    public void setVolumePool(String p_strVolumePool) {
        m_strVolumePool = p_strVolumePool;
    }

    /**
     * @return the targetMasterServer
     */
    public String getTargetMasterServer() {
        return targetMasterServer;
    }

    /**
     * @param targetMasterServer the targetMasterServer to set
     */
    public void setTargetMasterServer(String targetMasterServer) {
        this.targetMasterServer = targetMasterServer;
    }

    /**
     * @return the targetImportSLP
     */
    public String getTargetImportSLP() {
        return targetImportSLP;
    }

    /**
     * @param targetImportSLP the targetImportSLP to set
     */
    public void setTargetImportSLP(String targetImportSLP) {
        this.targetImportSLP = targetImportSLP;
    }

    /**
     * @return String
     */
    public String getKey() {
        // Joins the usage type's name and the storage unit name with no separator, so a usage
        // named "Dup" with unit "stu1" gives "Dupstu1". An empty unit shows as "*NULL*" in the
        // key, and a null usage type throws NullPointerException.
        return getUseFor().getName() + getStorageUnit();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme over the same fields that equals compares, so equal
        // objects get equal hashes. 1231 and 1237 are the values Boolean.hashCode uses for true
        // and false. slpIndex, statusFlags and windowCloseOptions are left out of both methods.
        final int prime = 31;
        int result = 1;
        result = prime * result + jobPriority;
        result = prime * result + level;
        result = prime * result + ((m_RetentionType == null) ? 0 : m_RetentionType.hashCode());
        result = prime * result + ((m_UseFor == null) ? 0 : m_UseFor.hashCode());
        result = prime * result + m_iRetentionLevel;
        result = prime * result + (m_lPreserveMpx ? 1231 : 1237);
        result = prime * result + ((m_selStorageUnit == null) ? 0 : m_selStorageUnit.hashCode());
        result = prime * result + ((m_strAlternateReadServer == null) ? 0 : m_strAlternateReadServer.hashCode());
        result = prime * result + ((m_strServerGroup == null) ? 0 : m_strServerGroup.hashCode());
        result = prime * result + ((m_strStorageUnit == null) ? 0 : m_strStorageUnit.hashCode());
        result = prime * result + ((m_strVolumePool == null) ? 0 : m_strVolumePool.hashCode());
        result = prime * result + ((targetImportSLP == null) ? 0 : targetImportSLP.hashCode());
        result = prime * result + ((targetMasterServer == null) ? 0 : targetMasterServer.hashCode());
        result = prime * result + ((m_slpWindowName == null) ? 0 : m_slpWindowName.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means an instance of a subclass is never equal to an instance of
        // this class.
        if (getClass() != obj.getClass())
            return false;
        StorageServiceDestinationInfo other = (StorageServiceDestinationInfo) obj;
        if (jobPriority != other.jobPriority)
            return false;
        if (level != other.level)
            return false;
        if (m_RetentionType == null) {
            if (other.m_RetentionType != null)
                return false;
        } else if (!m_RetentionType.equals(other.m_RetentionType))
            return false;
        if (m_UseFor == null) {
            if (other.m_UseFor != null)
                return false;
        } else if (!m_UseFor.equals(other.m_UseFor))
            return false;
        if (m_iRetentionLevel != other.m_iRetentionLevel)
            return false;
        if (m_lPreserveMpx != other.m_lPreserveMpx)
            return false;
        // The selected storage unit is compared with its own equals, so two destinations with the
        // same unit name can still differ if their resolved unit objects do not match.
        if (m_selStorageUnit == null) {
            if (other.m_selStorageUnit != null)
                return false;
        } else if (!m_selStorageUnit.equals(other.m_selStorageUnit))
            return false;
        if (m_strAlternateReadServer == null) {
            if (other.m_strAlternateReadServer != null)
                return false;
        } else if (!m_strAlternateReadServer.equals(other.m_strAlternateReadServer))
            return false;
        if (m_strServerGroup == null) {
            if (other.m_strServerGroup != null)
                return false;
        } else if (!m_strServerGroup.equals(other.m_strServerGroup))
            return false;
        if (m_strStorageUnit == null) {
            if (other.m_strStorageUnit != null)
                return false;
        } else if (!m_strStorageUnit.equals(other.m_strStorageUnit))
            return false;
        if (m_strVolumePool == null) {
            if (other.m_strVolumePool != null)
                return false;
        } else if (!m_strVolumePool.equals(other.m_strVolumePool))
            return false;
        if (targetMasterServer == null) {
            if (other.targetMasterServer != null)
                return false;
        } else if (!targetMasterServer.equals(other.targetMasterServer))
            return false;
        if (targetImportSLP == null) {
            if (other.targetImportSLP != null)
                return false;
        } else if (!targetImportSLP.equals(other.targetImportSLP))
            return false;
        if (m_slpWindowName == null) {
            if (other.m_slpWindowName != null)
                return false;
        } else if (!m_slpWindowName.equals(other.m_slpWindowName))
            return false;
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Each field is prefixed with a comma, so the text reads like "ClassName[,Use
        // For=...,Storage Unit=...]", including the leading comma after the bracket.
        StringBuffer strRet = new StringBuffer();
        strRet.append(this.getClass().getName());
        strRet.append("[");
        strRet.append(",Use For=" + getUseFor());
        strRet.append(",Storage Unit=" + getStorageUnit());
        strRet.append(",Volume Pool=" + getVolumePool());
        strRet.append(",Server Group=" + getServerGroup());
        strRet.append(",Retention Type=" + getRetentionType());
        strRet.append(",Retention Level=" + getRetentionLevel());
        strRet.append(",Alternate Read Server=" + getAlternateReadServer());
        strRet.append(",Preserve Multiplexing=" + getPreserveMpx());
        strRet.append(",Job Priority=" + getJobPriority());
        strRet.append(",Level=" + getLevel());
        strRet.append(",Target Master Server=" + getTargetMasterServer());
        strRet.append(",TargetImportSLP=" + getTargetImportSLP());
        strRet.append(",Level=" + getLevel());
        strRet.append(",SLP Window Name=" + getSLPWindowName());
        strRet.append("]");

        return strRet.toString();
    }

    /**
     * @return Object
     */
    public Object clone() {
        // Builds the copy with the no-argument constructor and setters instead of Object.clone.
        // The copied values pass the setters' rules again: "*NULL*" is kept as is, but a null
        // windowCloseOptions becomes "*NULL*" in the copy. Since equals ignores that field, the
        // copy still equals the original.
        StorageServiceDestinationInfo clonedObj = new StorageServiceDestinationInfo();

        clonedObj.setUseFor(getUseFor());
        clonedObj.setStorageUnit(getStorageUnit());
        clonedObj.setVolumePool(getVolumePool());
        clonedObj.setServerGroup(getServerGroup());
        clonedObj.setRetentionType(getRetentionType());
        clonedObj.setRetentionLevel(getRetentionLevel());
        clonedObj.setAlternateReadServer(getAlternateReadServer());
        clonedObj.setPreserveMpx(getPreserveMpx());
        clonedObj.setJobPriority(getJobPriority());
        clonedObj.setLevel(getLevel());
        // The copy refers to the same storage unit object as the original rather than a duplicate
        // of it.
        clonedObj.setStorageUnitObj(getStorageUnitObj());
        clonedObj.setTargetMasterServer(getTargetMasterServer());
        clonedObj.setTargetImportSLP(getTargetImportSLP());
        clonedObj.setSLPWindowName(getSLPWindowName());
        clonedObj.setStatusFlags(getStatusFlags());
        clonedObj.setSlpIndex(getSlpIndex());
        clonedObj.setWindowCloseOptions(getWindowCloseOptions());

        return (clonedObj);
    }

    /**
     * @return storage unit object
     */
    public IStorageUnitData getStorageUnitObj() {
        return m_selStorageUnit;
    }

    /**
     * @param p_selStorageUnit storage unit object
     */
    public void setStorageUnitObj(IStorageUnitData p_selStorageUnit) {
        this.m_selStorageUnit = p_selStorageUnit;
    }

    /**
     * @return true if a storage unit is selected and it is snapshot enabled
     */
    public boolean isSnapshotEnabled() {
        // No resolved unit, for example when no label matched during construction, counts as not
        // snapshot enabled.
        if (m_selStorageUnit == null) {
            return false;
        }
        return m_selStorageUnit.isSnapshotEnabled();
    }

    /**
     * Returns m_slpWindowName.
     * 
     * @return String m_slpWindowName
     */
    public String getSLPWindowName() {
        return m_slpWindowName;
    }

    /**
     * Sets m_slpWindowName.
     * 
     * @param p_slpWindowName string to be filled in m_slpWindowName
     */
    public void setSLPWindowName(String p_slpWindowName) {
        this.m_slpWindowName = p_slpWindowName;
    }

    /**
     * Returns m_slpIndex.
     * 
     * @return int m_slpIndex
     */

    public int getSlpIndex() {
        return m_slpIndex;
    }

    /**
     * Sets m_slpIndex for the specified value.
     * 
     * @param p_slpIndex the int to be set
     */

    public void setSlpIndex(int p_slpIndex) {
        // slpIndex is stored and cloned but not part of equals or hashCode.
        this.m_slpIndex = p_slpIndex;
    }

    /**
     * @return the windowCloseOptions
     */
    public String getWindowCloseOptions() {
        return windowCloseOptions;
    }

    /**
     * @param p_windowCloseOptions the windowCloseOptions to set
     */
    public void setWindowCloseOptions(String p_windowCloseOptions) {
        // Unlike the storage unit setter, this one replaces null rather than "", so an empty
        // string is stored unchanged.
        if (p_windowCloseOptions == null) {
            p_windowCloseOptions = NULL_POINTER;
        }
        this.windowCloseOptions = p_windowCloseOptions;
    }

    /**
     * @return the statusFlags
     */
    public int getStatusFlags() {
        return statusFlags;
    }

    /**
     * @param p_statusFlags the statusFlags to set
     */
    public void setStatusFlags(int p_statusFlags) {
        // statusFlags is copied by clone but ignored by equals and hashCode, so two destinations
        // that differ only in flags are equal.
        this.statusFlags = p_statusFlags;
    }
}
