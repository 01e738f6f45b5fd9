package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;

/**
 * This class acts as a model for Attributes nodes of all kinds of BP
 * policies. The data members of the model mirror the data members defined in
 * the PolicyAttrInfo class.
 *
 */
public class AttributesNodeInfoModel implements AttributesNodeModel, Cloneable {

    /** Hint that the user has enabled TIR Move Detection explicitly. */
    private boolean tirMoveDetectionEnabledHint_ = false;

    /** The PolicyAttrInfo holding the value for the node configuration. */
    private PolicyAttrInfo info_;

    /**
     * A default constructor for the model. Creates a new PolicyAttrInfo for
     * holding an empty data.
     */
    public AttributesNodeInfoModel() {
        // Passes null so the other constructor creates an empty PolicyAttrInfo.
        this(null);
    }

    /**
     * Construct from an existing PolicyAtrrInfo object.
     *
     * @param inInfo A PolicyAttrInfo containing the attributes data.
     */
    public AttributesNodeInfoModel(PolicyAttrInfo inInfo) {
        // A null argument gets a fresh PolicyAttrInfo. This means info_ is never null, and every
        // delegating accessor below can dereference it without a check.
        if (inInfo == null) {
            info_ = new PolicyAttrInfo();
        } else {
            // The given object is kept by reference, not copied. Setters on this model therefore
            // change the caller's PolicyAttrInfo as well.
            info_ = inInfo;
        }
    }

    /**
     * Get the info held by this model.
     *
     * @return An PolicyAttrInfo instance representing the info held by this
     *         model.
     */
    public PolicyAttrInfo getInfo() {
        // Returns the live backing object, not a copy. Changes made to it show up through this
        // model's getters.
        return info_;
    }

    /**
     * Set the info held by this model.
     *
     * @param inInfo A new PolicyAttrInfo holding the info.
     */
    public void setInfo(PolicyAttrInfo inInfo) {
        // Rejects null to keep the rule set up by the constructors that info_ is never null.
        if (inInfo == null) {
            throw new NullPointerException(
                "PolicyAttrInfo cannot be null for the model."
            );
        }
        info_ = inInfo;
    }

    /** @see AttributesNodeModel#getPolicyType */
    public int getPolicyType() {
        return info_.getPolicyType();
    }

    /** @see AttributesNodeModel#setPolicyType */
    public void setPolicyType(int inPolicyType) {
        info_.setPolicyType(inPolicyType);
    }

    /** @see AttributesNodeModel#isFollowNFSEnabled */
    public boolean isFollowNFSEnabled() {
        return info_.isFollowNFSEnabled();
    }

    /** @see AttributesNodeModel#setFollowNFSEnabled */
    public void setFollowNFSEnabled(boolean inEnabled) {
        info_.setFollowNFSEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isCompressionEnabled */
    public boolean isCompressionEnabled() {
        return info_.isCompressionEnabled();
    }

    /** @see AttributesNodeModel#setCompressionEnabled */
    public void setCompressionEnabled(boolean inEnabled) {
        info_.setCompressionEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#getPriority */
    public int getPriority() {
        return info_.getPriority();
    }

    /** @see AttributesNodeModel#setPriority */
    public void setPriority(int inPriority) {
        info_.setPriority(inPriority);
    }

    /** @see AttributesNodeModel#getEncryption */
    public int getEncryption() {
        return info_.getEncryption();
    }

    /** @see AttributesNodeModel#setEncryption */
    public void setEncryption(int inEncryption) {
        info_.setEncryption(inEncryption);
    }

    /** @see AttributesNodeModel#isBareMetalRestoreEnabled */
    public boolean isBareMetalRestoreEnabled() {
        return info_.isBareMetalRestoreEnabled();
    }

    /** @see AttributesNodeModel#setBareMetalRestoreEnabled */
    public void setBareMetalRestoreEnabled(boolean inEnabled) {
        info_.setBareMetalRestoreEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#getMaxPolicyJobs */
    public int getMaxPolicyJobs() {
        return info_.getMaxPolicyJobs();
    }

    /** @see AttributesNodeModel#setMaxPolicyJobs */
    public void setMaxPolicyJobs(int inMaxPolicyJobs) {
        info_.setMaxPolicyJobs(inMaxPolicyJobs);
    }

    /** @see AttributesNodeModel#isCrossMountPointsEnabled */
    public boolean isCrossMountPointsEnabled() {
        return info_.isCrossMountPointsEnabled();
    }

    /** @see AttributesNodeModel#setCrossMountPointsEnabled */
    public void setCrossMountPointsEnabled(boolean inEnabled) {
        info_.setCrossMountPointsEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isActive */
    public boolean  isActive() {
        return info_.isActive();
    }

    /** @see AttributesNodeModel#setActive */
    public void setActive(boolean inActive) {
        info_.setActive(inActive);
    }

    /** @see AttributesNodeModel#isTrueImageRecoveryEnabled */
    public boolean isTrueImageRecoveryEnabled() {
        // Codes 1 and 2 both count as enabled; only 0 means TIR is off.
        return info_.getTrueImageRecovery() != 0;
    }

    /**
     * True image recovery values: 0 disabled, 1 enabled without move
     * detection, 2 enabled with move detection.
     *
     * @see AttributesNodeModel#setTrueImageRecoveryEnabled
     */
    public void setTrueImageRecoveryEnabled(boolean inEnabled) {
        // The move-detection hint chooses the enabled code: 2 if move detection was requested,
        // otherwise 1. Disabling TIR leaves the hint alone, so a later enable restores the earlier
        // move-detection choice.
        if (inEnabled) {
            info_.setTrueImageRecovery(
                tirMoveDetectionEnabledHint_
                ? 2
                : 1
            );
        } else {
            info_.setTrueImageRecovery(
                0
            );
        }
    }

    /** @see AttributesNodeModel#isTIRMoveDetectionEnabled */
    public boolean isTIRMoveDetectionEnabled() {
        // A stored code of 2 always reports true. Otherwise the hint is reported, so a
        // move-detection choice made while TIR is off still reads back as enabled.
        return (
            info_.getTrueImageRecovery() ==
            2
        ) ? true
          : tirMoveDetectionEnabledHint_;
    }

    /** @see AttributesNodeModel#setTIRMoveDetectionEnabled */
    public void setTIRMoveDetectionEnabled(boolean inEnabled) {
        // Rewrites the stored code only while TIR is on. With TIR off the code stays 0, and the
        // choice lives only in the hint until setTrueImageRecoveryEnabled(true) is called.
        if (isTrueImageRecoveryEnabled()) {
            info_.setTrueImageRecovery(
                inEnabled ? 2
                          : 1
            );
        }
        // Recorded in every case, so a later TIR enable picks 2 or 1 to match this choice.
        tirMoveDetectionEnabledHint_ = inEnabled;
    }

    /** @see AttributesNodeModel#isBlockLevelIncrementalsEnabled */
    public boolean isBlockLevelIncrementalsEnabled() {
        return info_.isBlockLevelIncrementalsEnabled();
    }

    /** @see AttributesNodeModel#setBlockLevelIncrementalsEnabled */
    public void setBlockLevelIncrementalsEnabled(boolean inEnabled) {
        info_.setBlockLevelIncrementalsEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isIndividualFileRestoreFromRawEnabled */
    public boolean isIndividualFileRestoreFromRawEnabled() {
        return info_.isIndividualFileRestoreFromRawEnabled();
    }

    /** @see AttributesNodeModel#setIndividualFileRestoreFromRawEnabled */
    public void setIndividualFileRestoreFromRawEnabled(boolean inEnabled) {
        info_.setIndividualFileRestoreFromRawEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isMultipleDataStreamsEnabled */
    public boolean isMultipleDataStreamsEnabled() {
        return info_.isMultipleDataStreamsEnabled();
    }

    /** @see AttributesNodeModel#setMultipleDataStreamsEnabled */
    public void setMultipleDataStreamsEnabled(boolean inEnabled) {
        info_.setMultipleDataStreamsEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isSnapshotBackupEnabled */
    public boolean isSnapshotBackupEnabled() {
        return info_.isSnapshotBackupEnabled();
    }

    /** @see AttributesNodeModel#setSnapshotBackupEnabled */
    public void setSnapshotBackupEnabled(boolean inEnabled) {
        info_.setSnapshotBackupEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#getEffectiveDate */
    public Date getEffectiveDate() {
        // Builds a new Date from the stored millisecond value on each call. Mutating the returned
        // Date does not change the model.
        return new Date(info_.getEffectiveDate());
    }

    /** @see AttributesNodeModel#setEffectiveDate */
    public void setEffectiveDate(Date inEffectiveDate) {
        // Only the millisecond value is stored, so later changes to the caller's Date are not
        // seen. A null date throws NullPointerException.
        info_.setEffectiveDate(inEffectiveDate.getTime());
    }

    /** @see AttributesNodeModel#isCheckpointEnabled */
    public boolean isCheckpointEnabled() {
        return info_.isCheckpointEnabled();
    }

    /** @see AttributesNodeModel#setCheckpointEnabled */
    public void setCheckpointEnabled(boolean inEnabled) {
        info_.setCheckpointEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#getCheckpointInterval */
    public int getCheckpointInterval() {
        return info_.getCheckpointInterval();
    }

    /** @see AttributesNodeModel#setCheckpointInterval */
    public void setCheckpointInterval(int inCheckpointInterval) {
        info_.setCheckpointInterval(inCheckpointInterval);
    }

    /** @see AttributesNodeModel#isRetainSnapshotsEnabled */
    public boolean isRetainSnapshotsEnabled() {
        return info_.isRetainSnapshotsEnabled();
    }

    /** @see AttributesNodeModel#setRetainSnapshotsEnabled */
    public void setRetainSnapshotsEnabled(boolean inEnabled) {
        info_.setRetainSnapshotsEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isOffhostBackupEnabled */
    public boolean isOffhostBackupEnabled() {
        return info_.isOffhostBackupEnabled();
    }

    /** @see AttributesNodeModel#setOffhostBackupEnabled */
    public void setOffhostBackupEnabled(boolean inEnabled) {
        info_.setOffhostBackupEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isUseAlternateClientEnabled */
    public boolean isUseAlternateClientEnabled() {
        return info_.isUseAlternateClientEnabled();
    }

    /** @see AttributesNodeModel#setUseAlternateClientEnabled */
    public void setUseAlternateClientEnabled(boolean inEnabled) {
        info_.setUseAlternateClientEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#isUseDataMoverEnabled */
    public boolean isUseDataMoverEnabled() {
        return info_.isUseDataMoverEnabled();
    }

    /** @see AttributesNodeModel#setUseDataMoverEnabled */
    public void setUseDataMoverEnabled(boolean inEnabled) {
        info_.setUseDataMoverEnabled(inEnabled);
    }

    /** @see AttributesNodeModel#getDataMoverType */
    public int getDataMoverType() {
        return info_.getDataMoverType();
    }

    /** @see AttributesNodeModel#setDataMoverType */
    public void setDataMoverType(int inDataMoverType) {
        info_.setDataMoverType(inDataMoverType);
    }

    /** @see AttributesNodeModel#getKeywordPhrase */
    public String getKeywordPhrase() {
        return info_.getKeywordPhrase();
    }

    /** @see AttributesNodeModel#setKeywordPhrase */
    public void setKeywordPhrase(String inKeywordPhrase) {
        info_.setKeywordPhrase(inKeywordPhrase);

    }

    /** @see AttributesNodeModel#getStorageUnits */
    public String[] getStorageUnits() {

        return info_.getStorageUnits();
    }

    /** @see AttributesNodeModel#setStorageUnits */
    public void setStorageUnits(String[] storageUnit) {

        info_.setStorageUnits(storageUnit);
    }

    /** @see AttributesNodeModel#getVolumePools */
    public String[] getVolumePools() {

        return info_.getVolumePools();
    }

    /** @see AttributesNodeModel#setVolumePools */
    public void setVolumePools(String[] volPools) {

        info_.setVolumePools(volPools);
    }

    /** @see AttributesNodeModel#isResidenceSS */
    public boolean isResidenceSS() {

        return info_.isResidenceSS();
    }

    /** @see AttributesNodeModel#setResidenceIsSS */
    public void setResidenceIsSS(boolean residenceIsSS) {

        info_.setResidenceIsSS(residenceIsSS);
    }

    /** @see AttributesNodeModel#getDataClassification */
    public String getDataClassification() {
        return info_.getDataClassification();
    }

    /** @see AttributesNodeModel#setDataClassification */
    public void setDataClassification(String dataClassification) {
        info_.setDataClassification(dataClassification);
    }

    /** @see AttributesNodeModel#getShareGroups */
    public String[] getShareGroups() {
        return info_.getShareGroups();
    }

    /** @see AttributesNodeModel#setShareGroups */
    public void setShareGroups(String[] grps) {
        info_.setShareGroups(grps);
    }

    /** @see AttributesNodeModel#getAlternateClientName */
    public String getAlternateClientName() {
        return info_.getAlternateClientName();
    }

    /** @see AttributesNodeModel#setAlternateClientName */
    public void setAlternateClientName(String clientName) {
        info_.setAlternateClientName(clientName);
    }

    /** @see AttributesNodeModel#getSnapshotMethod */
    public String getSnapshotMethod() {
        return info_.getSnapshotMethod();
    }

    /** @see AttributesNodeModel#setSnapshotMethod */
    public void setSnapshotMethod(String method) {
        info_.setSnapshotMethod(method);
    }

    /** @see AttributesNodeModel#getSnapshotMethodArgCount */
    public int getSnapshotMethodArgCount() {
        return info_.getSnapshotMethodArgCount();
    }

    /** @see AttributesNodeModel#setSnapshotMethodArgCount */
    public void setSnapshotMethodArgCount(int setSnapshotMethodArgCount) {
        info_.setSnapshotMethodArgCount(setSnapshotMethodArgCount);
    }

    /** @see AttributesNodeModel#getSnapshotMethodArgs */
    public Properties getSnapshotMethodArgs() {
        return info_.getSnapshotMethodArgs();
    }

    /** @see AttributesNodeModel#setSnapshotMethodArgs */
    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        info_.setSnapshotMethodArgs(snapshotMethodArgs);
    }

    /** @see java.lang.Object#clone */
    public Object clone() {
        AttributesNodeInfoModel model;
        try {
            // Object.clone makes a shallow copy that already carries the move-detection hint.
            // info_ is replaced below so the copy does not share the backing object.
            model = (AttributesNodeInfoModel)super.clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if cloning were refused, which cannot happen because this class
            // implements Cloneable. The hint is copied by hand because this path skips
            // Object.clone.
            model = new AttributesNodeInfoModel();
            // Should not Occur.

            // Copy any non-clonable data members...
            model.tirMoveDetectionEnabledHint_ = tirMoveDetectionEnabledHint_;
        }
        // Gives the copy its own PolicyAttrInfo through that class's clone, so setters on either
        // model do not write into the other's info object.
        model.setInfo((PolicyAttrInfo)info_.clone());
        return model;
    }


    /** @see AttributesNodeModel#setGranularRestore */
    public void setGranularRestore(boolean enable) {
        info_.setGranularRestore(enable);
    }

    /** @see AttributesNodeModel#isGranularRestore */
    public boolean isGranularRestore() {
        return info_.isGranularRestore();
    }

    /**
     * @see AttributesNodeModel#isEnableAccelerator
     */
    public boolean isEnableAccelerator() {
        return info_.isEnableAccelerator();
    }

    /**
     * @see AttributesNodeModel#setEnableAccelerator
     */
    public void setEnableAccelerator(boolean enable) {
        info_.setEnableAccelerator(enable);
    }


    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#isUseVirtualMachine()
     */
    public boolean isUseVirtualMachine() {
        return info_.isUseVirtualMachine();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#setUseVirtualMachine(boolean)
     */
    public void setUseVirtualMachine(boolean enabled) {
        info_.setUseVirtualMachine(enabled);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#getVMProxyServerName()
     */
    public String getVMProxyServerName() {
        return info_.getVMProxyServerName();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#setVMProxyServerName(java.lang.String)
     */
    public void setVMProxyServerName(String sName) {
            info_.setVMProxyServerName(sName);
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#setGeneration(int)
     */
    public void setGeneration(int generation) {
        info_.setGeneration(generation);

    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#getGeneration()
     */
    public int getGeneration() {
        return info_.getGeneration();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#isHyperVEnabled()
     */
    public boolean isHyperVEnabled() {
        // Reads the same flag that both setUserHyperVEnabled and setUseHyperVMachine write.
        return info_.isUseHyperV();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#setUserHyperVEnabled(boolean)
     */
    public void setUserHyperVEnabled(boolean enabled) {
        // Writes the same flag as setUseHyperVMachine; the two setters are interchangeable.
        info_.setIsUseHyperV(enabled);
    }


   public  String getHyperVMahineName() {
        return info_.getHyperVMachineName();
    }


    public void setHyperVMachineName(String machineName) {
        info_.setHyperVMachineName(machineName);
    }

    public void setUseHyperVMachine(boolean enabled) {
        // Writes the same flag as setUserHyperVEnabled; isHyperVEnabled reads it back.
        info_.setIsUseHyperV(enabled);
    }

    /**
     * Get the source type used for Exchange Database backup.
     *
     */
    public int getExchangeDBBackupSource() {
        return info_.getExchangeDbBackupSource();
    }

    /**
     * Set the source type for Exchange Database backup.
     *
     * @param type Type of backup for exchange.
     */
    public void setExchangeDBBackupSource(int type) {
        info_.setExchangeDbBackupSource(type);
    }

    /**
     * Get the preferred exchange server list.
     *
     */
    public Vector getPreferredExchangeServers() {
        return info_.getPreferredExchangeServers();
    }

    /**
     * Set the preferred exchange server list.
     *
     * @param vPrefServers Vector of preferred servers.
     */
    public void setPreferredExchangeServers(Vector vPrefServers) {
        info_.setPreferredExchangeServers(vPrefServers);
    }

    /**
     * Check if Ignore Client Direct option is enabled.
     */
    public boolean isIgnoreClientDirectEnabled() {
            return info_.isIgnoreClientDirectEnabled();
    }
    /**
     * Check if Indexing option is enabled.
     */
    public boolean isIndexing() {
        // indexing and indexingServer are public fields of PolicyAttrInfo and are read and written
        // directly here, with no accessor in between.
        return (info_.indexing);
    }

    /**
     * Set  Indexing.
     *
     * @param enable true to enable Indexing.
     */
    public void setIndexing(boolean enable) {
        info_.indexing = enable;
    }

    /**
     * Set  Ignore Client Direct.
     *
     * @param enable true to enable Ignore Client Direct.
     */
    public void setIgnoreClientDirectEnabled(boolean enable) {
        info_.setIgnoreClientDirectEnabled(enable);
    }

    public String getIndexingServer() {
        return info_.indexingServer;
    }

    public void setIndexingServer(String inServerName) {
        info_.indexingServer = inServerName;
    }

    /**
     * Get the Class Id.
     */
    public String getClassId() {
        return info_.getClassId();
    }

    /**
     * Set the Class Id.
     */
    public void setClassId(String classId) {
        info_.setClassId(classId);
    }

        /**
         * The discovery interval is kept in the info's recovery-till field. setDiscoveryInterval
         * writes the same field, so the two stay consistent.
         */
        public long getDiscoveryInterval() {
            return info_.getRecoveryTill();
        }

    /**
     * Check if Auto discovery option is enabled.
     */
    public boolean isAutoDiscoveryEnabled() {
            return info_.isDiscoverySupported();
    }

    /**
     * Set  Auto discovery for the selected class id.
     */
    public void setAutoDiscoveryEnabled(boolean enable) {
            info_.setDiscoverySupported(enable);
    }

    public void setDiscoveryInterval(long discInterval) {
            // Writes the recovery-till field that getDiscoveryInterval reads back.
            info_.setRecoveryTill(discInterval);
    }

    public void setApplicationProtectionAttrs(String[] appProtectionAttributes) {
            info_.setApplicationProtectionAttrs(appProtectionAttributes);
    }

    public String[] getApplicationProtectionAttrs() {
            return info_.getApplicationProtectionAttrs();
    }

    public List<SecondarySnapshotMethod> getSecondarySnapshotMethods() {
            return info_.getSecondarySnapshotMethods();
    }

    public void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> methods) {
            info_.setSecondarySnapshotMethods(methods);
    }

    public int getApplicationConsistent(){
            // Stored as an int rather than a boolean, so values other than 0 and 1 pass through
            // unchanged.
            return info_.getApplicationConsistent();
    }

    public void setApplicationConsistent(int enable){
            info_.setApplicationConsistent(enable);
    }

    //Oracle
    public String getOraBkupDataFileNameFmt(){
        return info_.getOraBkupDataFileNameFmt();
    }

    public void setOraBkupDataFileNameFmt(String backupDataFileNameFmt){
        info_.setOraBkupDataFileNameFmt(backupDataFileNameFmt);
    }

    public String getOraBkupArchFileNameFmt(){
        return info_.getOraBkupArchFileNameFmt();
    }

    public void setOraBkupArchFileNameFmt(String backupArchFileNameFmt){
        info_.setOraBkupArchFileNameFmt(backupArchFileNameFmt);
    }

    public String getOraBkupCtrlFileNameFmt(){
        return info_.getOraBkupCtrlFileNameFmt();
    }

    public void setOraBkupCtrlFileNameFmt(String backupCtrlFileNameFmt){
        info_.setOraBkupCtrlFileNameFmt(backupCtrlFileNameFmt);
    }

    public String getOraBkupFraFileNameFmt(){
        return info_.getOraBkupFraFileNameFmt();
    }

    public void setOraBkupFraFileNameFmt(String backupFraFileNameFmt){
        info_.setOraBkupFraFileNameFmt(backupFraFileNameFmt);
    }

    public String getOraBkupSetId(){
        return info_.getOraBkupSetId();
    }

    public void setOraBkupSetId(String backupId){
        info_.setOraBkupSetId(backupId);
    }

    public Properties getOraBkupDataFileArgs() {
        return info_.getOraBkupDataFileArgs();
    }

    public void setOraBkupDataFileArgs(Properties backupDataFileArgs) {
        info_.setOraBkupDataFileArgs(backupDataFileArgs);
    }

    public Properties getOraBkupArchLogArgs() {
        return info_.getOraBkupArchLogArgs();
    }

    public void setOraBkupArchLogArgs(Properties backupArchLogArgs) {
        info_.setOraBkupArchLogArgs(backupArchLogArgs);
    }

    /**
     * @param clientListType The Client List type to be set.
     */
    public void setClientListType(int clientListType) {
    	info_.setClientListType(clientListType);
    }
    
    
    /**
     * @return client list type.
     */
    public int getClientListType() {
        return info_.getClientListType();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#getBackupSelectionListType()
     */
    public int getBackupSelectionListType() {
    	// The backup selection list type maps onto the info's selection list type; the setter
    	// below writes the same field.
    	return info_.getSelectionListType();
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel#setBackupSelectionListType(int)
     */
    public void setBackupSelectionListType(int listType) {
    	info_.setSelectionListType(listType);
    }
    
    public boolean isOptimizedBackup() {
        // Maps to the info's allow-optimized-backup flag; setOptimizedBackup writes the same flag.
        return info_.isAllowOptimizedBackup(); 
    }
    
    public void setOptimizedBackup(boolean optimized) {
           info_.setAllowOptimizedBackup(optimized); 
    }
    
}
