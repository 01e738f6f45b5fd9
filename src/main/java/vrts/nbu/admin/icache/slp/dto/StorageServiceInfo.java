package vrts.nbu.admin.icache.slp.dto;

import Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceInfoTreeNode;
import Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceDestTreeNode;

import java.util.ArrayList;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceDestinationIterator;

/**
 * The class stores a storage service info.
 */

@SuppressWarnings({"rawtypes", "unchecked"})
public class StorageServiceInfo {
    // The name starts as "", but the classification starts as null. This matters to equals and
    // hashCode, which treat null separately.
    private String m_SServiceName ="";

    private String m_DataClassificationName = null;
    private int m_iMaxDuplicationJob = 0;

    /**
        Job priority
    */
    private int m_iJobPriority = 0;

    private int flags = 0;
    private int versionNumber=0;

    private ArrayList<StorageServiceDestinationInfo> m_SSDestinationInfoList = null;

    // The Object "null" CORBA field forced to NetBackup NULL
    private static final String NULL_POINTER = "*NULL*";
    // Milliseconds converted from the CORBA activation time. Only the 7.6 constructor sets it, so
    // it stays 0 otherwise.
    private long inactiveUntilDate;


    /**
     * Creates an empty storage service info.
     *
     */
    public StorageServiceInfo() {
    }

    // Checks run from the 7.6 node type down to the base type, so when one node type extends
    // another, the most specific constructor wins. Moving a later check earlier would pick a
    // constructor that reads fewer fields.
    public static StorageServiceInfo createStorageServiceInfo(Object info,
            IStorageUnitData[] allStoragePartners) {
        if (info instanceof StorageServiceInfoTreeNode) {
            return new StorageServiceInfo((StorageServiceInfoTreeNode) info,
                    allStoragePartners);
        } else if (info instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) {
            return new StorageServiceInfo(
                    (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode) info,
                    allStoragePartners);
        } else if (info instanceof Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode) {
            return new StorageServiceInfo(
                    (Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode) info,
                    allStoragePartners);
        }
        // Null input and any unrecognized node type give null, so callers must check the result.
        return null;
    }

    /**
     * Object Public Constructor
     *
     * @param aStorageServiceInfo one storage service tree node received from NBSL
     * @param allStoragePartners an array of partner storage which allows us to create SSDestinationInfo with GUI display friendly object ID numbers
     */
    public StorageServiceInfo(Symantec.NetBackup.SL.StorageServiceMgmt.StorageServiceInfoTreeNode aStorageServiceInfo,
            IStorageUnitData[] allStoragePartners) {
        // Populate the data
        StorageServiceDestTreeNode destinationNSLArray[] = aStorageServiceInfo.rootLevelDestinations;
        // Starting the level at -1 makes root-level destinations level 0 after the first
        // increment.
        ArrayList<StorageServiceDestinationInfo> destinationGUIArray = new ArrayList<StorageServiceDestinationInfo>();
        fillDestinationsForSSInfoNBSLtoGUI(destinationNSLArray, destinationGUIArray,
                -1, allStoragePartners);

        setName(aStorageServiceInfo.storageServiceName);
        setDataClassification(aStorageServiceInfo.dataClassification);
        setMaxDuplicationJob(aStorageServiceInfo.maxJobs);
        setJobPriority(aStorageServiceInfo.dupPriority);
        setFlags(aStorageServiceInfo.flags);
        setStorageServiceDestinationList(destinationGUIArray);
    }

    /**
     * Object Public Constructor
     *
     * @param aStorageServiceInfo one storage service tree node received from NBSL
     * @param allStoragePartners an array of partner storage which allows us to create SSDestinationInfo with GUI display friendly object ID numbers
     */
    public StorageServiceInfo(Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceInfoTreeNode aStorageServiceInfo,
            IStorageUnitData[] allStoragePartners) {
        // Populate the data -- the destination layout decides how destinations are read
        StorageServiceDestTreeNode[] destinationNSLArray = aStorageServiceInfo.rootLevelDestinations;
        ArrayList<StorageServiceDestinationInfo> destinationGUIArray = new ArrayList<StorageServiceDestinationInfo>();
        // The runtime type of the array picks the reader. Any array not created as a 7.0.2
        // destination array must hold 7.6 nodes, or the cast in the 7.6 reader throws
        // ClassCastException.
        if (destinationNSLArray instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[]) {
            // handle the 7.0.2 destination structure layout
            fillDestinationsForSSInfoNBSLtoGUI702(destinationNSLArray, destinationGUIArray, -1, allStoragePartners);
        } else {
            // handle the 7.6 destination structure layout
            fillDestinationsForSSInfoNBSLtoGUI76(destinationNSLArray, destinationGUIArray, -1, allStoragePartners);
        }

        setName(aStorageServiceInfo.storageServiceName);
        setDataClassification(aStorageServiceInfo.dataClassification);
        setMaxDuplicationJob(aStorageServiceInfo.maxJobs);
        setJobPriority(aStorageServiceInfo.dupPriority);
        // The base-node constructor never sets the version number, so it stays 0 there.
        setVersionNumber(aStorageServiceInfo.versionNumber);
        setFlags(aStorageServiceInfo.flags);
        setStorageServiceDestinationList(destinationGUIArray);
    }

    /**
     * Object Public Constructor
     *
     * @param aStorageServiceInfo one storage service tree node received from NBSL
     * @param allStoragePartners an array of partner storage which allows us to create SSDestinationInfo with GUI display friendly object ID numbers
     */
    public StorageServiceInfo(StorageServiceInfoTreeNode aStorageServiceInfo,
            IStorageUnitData[] allStoragePartners) {
        // Populate the data -- the destination layout decides how destinations are read
        StorageServiceDestTreeNode[] destinationNSLArray = aStorageServiceInfo.rootLevelDestinations;
        ArrayList<StorageServiceDestinationInfo> destinationGUIArray = new ArrayList<StorageServiceDestinationInfo>();
        if (destinationNSLArray instanceof Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode[]) {
            // handle the 7.0.2 destination structure layout
            fillDestinationsForSSInfoNBSLtoGUI702(destinationNSLArray, destinationGUIArray, -1, allStoragePartners);
        } else {
            // handle the 7.6 destination structure layout
            fillDestinationsForSSInfoNBSLtoGUI76(destinationNSLArray, destinationGUIArray, -1, allStoragePartners);
        }

        setName(aStorageServiceInfo.storageServiceName);
        setDataClassification(aStorageServiceInfo.dataClassification);
        setMaxDuplicationJob(aStorageServiceInfo.maxJobs);
        setJobPriority(aStorageServiceInfo.dupPriority);
        setVersionNumber(aStorageServiceInfo.versionNumber);
        setFlags(aStorageServiceInfo.flags);
        // The node's CORBA time is stored as milliseconds so that equals can compare it as a plain
        // long.
        setInactiveUntil(Util.getMilliSecsFromCORBATime(aStorageServiceInfo.activationTime));
        setStorageServiceDestinationList(destinationGUIArray);
    }

    /**
     * Recursive method to get destinations on the consumer side
     *
     * @param destinationNSLArray an array of destinations in NSL format
     * @param destinationGUIArray an array of destinations in GUI format
     * @param index the current index this destination will fall into with all of its children
     * @param allStoragePartners an array of storage units configured on this master server
     */
    public void fillDestinationsForSSInfoNBSLtoGUI(
            StorageServiceDestTreeNode[] destinationNSLArray,
            ArrayList<StorageServiceDestinationInfo> destinationGUIArray, int index,
            IStorageUnitData[] allStoragePartners) {
        if (destinationNSLArray != null) {
            // The level is raised once before the loop, so all siblings share one level and each
            // child array sits one level deeper. For example, root A with child B, then root C,
            // gives A(0), B(1), C(0) in that order: each node is followed by its descendants.
            ++index;
            for (int i = 0; i < destinationNSLArray.length; i++) {
                // Null entries and null child arrays are skipped, and they add nothing to the
                // list.
                if (destinationNSLArray[i] != null) {
                    destinationGUIArray.add(new StorageServiceDestinationInfo(
                            destinationNSLArray[i], index, allStoragePartners));
                    fillDestinationsForSSInfoNBSLtoGUI(destinationNSLArray[i].children,
                            destinationGUIArray, index, allStoragePartners);
                }
            }
        }
    }

    /**
     * Recursive method to get destinations on the consumer side
     *
     * @param destinationNSLArray an array of destinations in NSL format
     * @param destinationGUIArray an array of destinations in GUI format
     * @param index the current index this destination will fall into with all of its children
     * @param allStoragePartners an array of storage units configured on this master server
     */
    public void fillDestinationsForSSInfoNBSLtoGUI702(
            StorageServiceDestTreeNode[] destinationNSLArray,
            ArrayList<StorageServiceDestinationInfo> destinationGUIArray, int index,
            IStorageUnitData[] allStoragePartners) {
        if (destinationNSLArray != null) {
            ++index;
            for (int i = 0; i < destinationNSLArray.length; i++) {
                if (destinationNSLArray[i] != null) {
                    destinationGUIArray.add(new StorageServiceDestinationInfo(
                            (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_0_2.StorageServiceDestTreeNode) destinationNSLArray[i],
                            index, allStoragePartners));
                    // Children are read through this method too, so entries at every level
                    // go through the 7.0.2 destination constructor.
                    fillDestinationsForSSInfoNBSLtoGUI702(destinationNSLArray[i].children,
                            destinationGUIArray, index, allStoragePartners);
                }
            }
        }
    }

    /**
     * Recursive method to get destinations on the consumer side
     *
     * @param destinationNSLArray an array of destinations in NSL format
     * @param destinationGUIArray an array of destinations in GUI format
     * @param index the current index this destination will fall into with all of its children
     * @param allStoragePartners an array of storage units configured on this master server
     */
    public void fillDestinationsForSSInfoNBSLtoGUI76(
            StorageServiceDestTreeNode[] destinationNSLArray,
            ArrayList<StorageServiceDestinationInfo> destinationGUIArray, int index,
            IStorageUnitData[] allStoragePartners) {
        if (destinationNSLArray != null) {
            ++index;
            for (int i = 0; i < destinationNSLArray.length; i++) {
                if (destinationNSLArray[i] != null) {
                    destinationGUIArray.add(new StorageServiceDestinationInfo(
                            (Symantec.NetBackup.SL.StorageServiceMgmt.NBU_7_6.StorageServiceDestTreeNode) destinationNSLArray[i],
                            index, allStoragePartners));
                    // Every level recurses into this method, so each node at any depth must be a
                    // 7.6 destination node.
                    fillDestinationsForSSInfoNBSLtoGUI76(destinationNSLArray[i].children,
                            destinationGUIArray, index, allStoragePartners);
                }
            }
        }
    }

    /**
     * Set the storage service info name.
     *
     * @param name the storage service info name.
     */
    public void setName(String name) {
        m_SServiceName = name;
    }
    /**
     * Get storage service info name.
     *
     * @return storage service info name.
     */
    public String getName() {
        return (m_SServiceName);
    }
    /**
     * getKey() - get the key value of StorageServiceInfo object
     *
     * @return the unique key for the StorageServiceInfo object
     */
    public String getKey() {
        return (getName());
    }

    /**
     * Set the data classification name.
     *
     * @param classificationName the data classification name.
     */
    public void setDataClassification(String classificationName) {
        // An empty classification is stored as the "*NULL*" marker, while null stays null. A value
        // already equal to the marker, as passed on by clone, is kept unchanged.
        if (classificationName != null && classificationName.equals("")) {
            classificationName = NULL_POINTER;
        }
        m_DataClassificationName = classificationName;
    }
    /**
     * Gets the data classification name.
     *
     * @return data classification name.
     */
    public String getDataClassification() {
        return (m_DataClassificationName);
    }

    /**
     * Set the max duplication job number.
     *
     * @param maxDuplicationJobNumber the max duplication job number.
     */
    public void setMaxDuplicationJob(int maxDuplicationJobNumber) {
        m_iMaxDuplicationJob = maxDuplicationJobNumber;
    }
    /**
     * Gets the max duplication job number.
     *
     * @return the max duplication job number.
     */
    public int getMaxDuplicationJob() {
        return (m_iMaxDuplicationJob);
    }

    /**
     * Set the job priority.
     *
     * @param priority the job priority.
     */
    public void setJobPriority(int priority) {
        m_iJobPriority = priority;
    }

    /**
     * Gets the job priority.
     *
     * @return job priority.
     */
    public int getJobPriority() {
        return (m_iJobPriority);
    }

     /**
     * Gets the flags.
     *
     * @return the flags.
     */
    public int getFlags(){
        return(flags);
    }

    /**
     * Sets the flags.
     *
     * @param flags the flags.
     */
    public void setFlags(int flags){
        this.flags = flags;
    }

    /**
     * Gets the suspended state
     *
     * @return true if this SLP is suspended and false otherwise.
     */
    public boolean isSuspended(){
        // Bit 0x8 is the SUSPENDED bit. Other flag bits do not affect the result.
        return ((flags & 0x00000008)  == 0x00000008);
    }

    /**
     * Set the suspension state for this SLP.
     *
     * @param suspendState the new suspension state of this SLP.
     */
    public void setSuspended(boolean suspendState){
        if(suspendState){
            flags &= ~0x00000008; // Turn SUSPENDED bit to OFF
        }else{
            flags |= 0x00000008; // Turn SUSPENDED bit to ON
        }

        // Always set the PARTIAL_UPDATE bit to ON
        flags |= 0x00000001;
    }

    /**
     * Set the Storage Destination List.
     *
     * @param destinationInfoList the destinations to populate this Storage Service
     */
    public void setStorageServiceDestinationList(ArrayList<StorageServiceDestinationInfo> destinationInfoList) {
        m_SSDestinationInfoList = destinationInfoList;
    }
    /**
     * Gets the Storage Destination List array.
     *
     * @return Storage Destination ArrayList
     */
    public ArrayList<StorageServiceDestinationInfo> getStorageServiceDestinationList() {
        // Returns the live list, not a copy, and it is null on an object built with the
        // no-argument constructor until a list is set.
        return (m_SSDestinationInfoList);
    }
    /**
     * Gets the number of storage service destinations in a storage service.
     *
     * @return an integer value with the number of storage service destinations
     * if any or 0 if there are no storage service destinations configured
     */
    public int getNumberOfSSDestinations() {
        // A list that was never set counts as zero destinations.
        int numDestinations = 0;
        if (m_SSDestinationInfoList != null) {
            numDestinations = m_SSDestinationInfoList.size();
        }
        return (numDestinations);
    }

    /**
     * Sets the SLP version number.
     *
     * @param versionNumber the version number of this SLP
     */
    public void setVersionNumber(int versionNumber){
        this.versionNumber = versionNumber;
    }
    /**
     * Gets the SLP version number.
     *
     * @return the version number of this SLP
     */
    public int getVersionNumber(){
        return (versionNumber);
    }

    public long getInactiveUntil() {
        return inactiveUntilDate;
    }

    public void setInactiveUntil(long inactiveUntilDate) {
        this.inactiveUntilDate = inactiveUntilDate;
    }

    /**
     * Gets a string which represents this storage service info.
     *
     * @return a string holds information of this storage service info.
     */
    public String toString() {
        StringBuffer buffer    = new StringBuffer();
        buffer.append(this.getClass().getName());
        buffer.append("[");
        buffer.append(",Name=" + getName());
        buffer.append(",Data Classification=" + getDataClassification());
        buffer.append(",Maximum Duplication Job=" + getMaxDuplicationJob());
        buffer.append(",Job Priority=" + getJobPriority());
        buffer.append(",SLP Status=" + getFlags());

        // A destination list must be set before this is called, because the loop reads it
        // directly.
        for (StorageServiceDestinationInfo ssDestinationInfo : getStorageServiceDestinationList()) {
            buffer.append(",Storage Destination=" + ssDestinationInfo.toString());
        }
        buffer.append("]");
        return buffer.toString();
    }

    /** Creates and returns a copy of this object.
    *
    * @return A copy of this object
    */
    public Object clone() {
        // Builds a plain StorageServiceInfo without super.clone, so a subclass instance clones to
        // the base type.
        StorageServiceInfo mSS     = new StorageServiceInfo();
        mSS.setName(getName());
        mSS.setDataClassification(getDataClassification());
        mSS.setMaxDuplicationJob(getMaxDuplicationJob());
        mSS.setJobPriority(getJobPriority());
        mSS.setVersionNumber(getVersionNumber());
        mSS.setFlags(getFlags());
        mSS.setInactiveUntil(getInactiveUntil());

        // copy storage destination
        ArrayList<StorageServiceDestinationInfo> sdl = new ArrayList<StorageServiceDestinationInfo>();
        // Each destination is cloned in turn, so changes to the copy's destinations leave this
        // object's destinations unchanged.
        StorageServiceDestinationIterator iterator = new StorageServiceDestinationIterator(getStorageServiceDestinationList());
        while (iterator.hasNext()) {
            sdl.add((StorageServiceDestinationInfo)iterator.nextStorageServiceDestinationInfo().clone());
        }
        mSS.setStorageServiceDestinationList(sdl);

        return mSS;
    }

    /**
     * hash code generator
     *
     * @return the hash code for this object.
     */
    public int hashCode() {
        // Uses only the fields equals always compares. Flags, version and the inactive-until date
        // are left out because equals may ignore them.
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((m_DataClassificationName == null) ? 0
                        : m_DataClassificationName.hashCode());
        result = prime
                * result
                + ((m_SSDestinationInfoList == null) ? 0 : m_SSDestinationInfoList
                        .hashCode());
        result = prime * result
                + ((m_SServiceName == null) ? 0 : m_SServiceName.hashCode());
        result = prime * result + m_iJobPriority;
        result = prime * result + m_iMaxDuplicationJob;
        return result;
    }

    /**
     * Compares the data classification, destinations, name, job priority and
     * max duplication jobs, and the inactive-until date when flags and that date are set.
     *
     * @return true if all criteria match, false otherwise
     */
    public boolean equals(Object obj){

	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	if (!(obj instanceof StorageServiceInfo))
	    return false;
	StorageServiceInfo other = (StorageServiceInfo) obj;
	if (m_DataClassificationName == null) {
	    if (other.m_DataClassificationName != null)
		return false;
	} else if (!m_DataClassificationName
		.equals(other.m_DataClassificationName))
	    return false;
	// List equality depends on order and on StorageServiceDestinationInfo.equals, so the same
	// destinations in a different traversal order are not equal.
	if (m_SSDestinationInfoList == null) {
	    if (other.m_SSDestinationInfoList != null)
		return false;
	} else if (!m_SSDestinationInfoList
		.equals(other.m_SSDestinationInfoList))
	    return false;

	if (m_SServiceName == null) {
	    if (other.m_SServiceName != null)
		return false;
	} else if (!m_SServiceName.equals(other.m_SServiceName))
	    return false;
	if (m_iJobPriority != other.m_iJobPriority)
	    return false;
	if (m_iMaxDuplicationJob != other.m_iMaxDuplicationJob)
	    return false;
	// Only this object's flags and date decide whether the dates are compared. If either is 0
	// here, the other side's date is ignored. The version number is never compared.
	if(flags != 0 && inactiveUntilDate != 0 && inactiveUntilDate != other.inactiveUntilDate)
		return false;

	return true;
    }

}
