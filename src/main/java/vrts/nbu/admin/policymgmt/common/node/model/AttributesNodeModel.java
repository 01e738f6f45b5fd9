package vrts.nbu.admin.policymgmt.common.node.model;

import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;

/**
 * Interface declaring a model for a policy's attributes node.
 * <P>
 * Models for attributes nodes of any kind of policy should derive from this
 * interface, with any additional information added in through the true class.
 *
 */
public interface AttributesNodeModel {

    /**
     * Get the policy type.
     *
     * @return the type of policy; either a valid type from PolicyAttrInfo,
     *         or the default policy type-
     */
    public int getPolicyType();

    /**
     * Set the type of policy.
     *
     * @param inType A valid policy type (see {@link PolicyAttrInfo} Static
     *        types.
     */
    public void setPolicyType(int inType);

    /**
     * Get the status of the "follow NFS" parameter.
     *
     * @return True if the "follow nfs" parameter is enabled, false otherwise.
     */
    public boolean isFollowNFSEnabled();

    /**
     * Set the status of the "follow NFS" parameter.
     *
     * @param inFollow True to enable the "follow NFS" parameter, false to
     *                 disable it.
     */
    public void setFollowNFSEnabled(boolean inFollow);

    /**
     * Get the status of the "Compression" parameter.
     *
     * @return True if compression is enabled, false otherwise.
     */
    public boolean isCompressionEnabled();

    /**
     * Set the status of the "Compression" parameter.
     *
     * @param inCompressed True to enable compression, false to disable.
     */
    public void setCompressionEnabled(boolean inCompressed);

    /**
     * Get the policy priority.
     *
     * @return An integer representing policy priority.
     */
    public int getPriority();

    /**
     * Set the policy priority.
     *
     * @param inPriority An integer representing policy priority.
     */
    public void setPriority(int inPriority);

    /**
     * Get the encryption parameter for the policy.
     *
     * @return An integer indicating the encryption setting for the policy.
     */
    public int getEncryption();

    /**
     * Set the encryption setting for the policy.
     *
     * @param inEncryption An integer indicating encryption setting for the
     *                     policy.
     */
    public void setEncryption(int inEncryption);

    /**
     * Get the status of the "BMR" parameter.
     *
     * @return True if BMR is enabled, false otherwise.
     */
    public boolean isBareMetalRestoreEnabled();

    /**
     * Set the status of the "BMR" parameter.
     *
     * @param inBareMetalRestoreEnabled True if BMR is enabled, false otherwise
     */
    public void setBareMetalRestoreEnabled(boolean inBareMetalRestoreEnabled);

    /**
     * Get the maximum number of jobs allowed for the policy.
     *
     * @return An integer indicating the maximum job-limit for the policy.
     */
    public int getMaxPolicyJobs();

    /**
     * Set the maximum number of jobs allowed for the policy.
     *
     * @param inMaxPolicyJobs The maximum number of jobs to be allowed for the
     *                        policy.
     */
    public void setMaxPolicyJobs(int inMaxPolicyJobs);

    /**
     * Get the status of the cross-mountpoints parameter.
     *
     * @return True if Cross-mountpoints is enabled, false otherwise.
     */
    public boolean isCrossMountPointsEnabled();

    /**
     * Set the status of the cross-mountpoints parameter.
     *
     * @param inCrossMountPointsEnabled True to enable the parameter, false
     *                                  otherwise.
     */
    public void setCrossMountPointsEnabled(boolean inCrossMountPointsEnabled);

    /**
     * Get the status of the "Active" parameter.
     *
     * @return True if the "Active" parameter is enabled, false otherwise.
     */
    public boolean isActive();

    /**
     * Set the "Active" parameter's state.
     *
     * @param inActive True to enable the parameter, false to disable.
     */
    public void setActive(boolean inActive);

    /**
     * Get the state of the "True Image Recovery" parameter.
     *
     * @return True if True Image Recovery is enabled, false otherwise.
     */
    public boolean isTrueImageRecoveryEnabled();

    /**
     * Set the state of the "True Image Recovery" parameter.
     *
     * @param inTIR True to enable the parameter, false to disable.
     */
    public void setTrueImageRecoveryEnabled(boolean inTIR);

    /**
     * Get the state of the "Move Detection" parameter for
     * the "True Image Recovery" parameter.
     *
     * @return True if move-detection is enabled, false otherwise.
     */
    public boolean isTIRMoveDetectionEnabled();

    /**
     * Set the state of the "Move Detection" parameter for
     * the "True Image Recovery" parameter.
     *
     * @param inTIRMove True to enable, false to disable.
     */
    public void setTIRMoveDetectionEnabled(boolean inTIRMove);

    /**
     * Get the state of the "Block Level Incrementals" parameter.
     * @return TRUE if the "Block Level Incrementals" parameter is enabled
     * and FALSE otherwise.
     */
    public boolean isBlockLevelIncrementalsEnabled();

    /**
     * Set the state of the "Block Level Incrementals" parameter.
     * @param enable Enable or disable the "Block Level Incrementals" parameter
     */
    public void setBlockLevelIncrementalsEnabled(boolean enable);

    /**
     * Get the state of the "Individual File Restore from Raw" parameter.
     * @return TRUE if the "Individual File Restore from Raw" parameter is
     * enabled and FALSE otherwise.
     */
    public boolean isIndividualFileRestoreFromRawEnabled();

    /**
     * Set the state of the "Individual File Restore from Raw" parameter.
     * @param enable Enable or disable the "Individual File Restore from Raw" parameter
     */
    public void setIndividualFileRestoreFromRawEnabled(boolean enable);

    /**
     * Get the state of the "Multiple Data Streams" parameter.
     * @return TRUE if the "Multiple Data Streams" parameter is enabled,
     * and FALSE otherwise.
     */
    public boolean isMultipleDataStreamsEnabled();

    /**
     * Set the state of the "Multiple Data Streams" parameter.
     * @param enable Enable or disable the "Multiple Data Streams" parameter.
     */
    public void setMultipleDataStreamsEnabled(boolean enable);

    /**
     * Get the state of the "Snapshot Backup" parameter.
     * @return TRUE if the "Snapshot Backup" parameter is enabled, and FALSE otherwise.
     */
    public boolean isSnapshotBackupEnabled();

    /**
     * Set the state of the "Snapshot Backup" parameter.
     * @param enable Enable or disable the "Snapshot Backup" parameter
     */
    public void setSnapshotBackupEnabled(boolean enable);

    /**
     * Get the date set as the effective date parameter.
     *
     * @return The Date representing the effective date parameter
     */
    public Date getEffectiveDate();

    /**
     * Set the date as the effective date parameter
     *
     * @param inEffectiveDate The date to set as the effective date parameter
     */
    public void setEffectiveDate(Date inEffectiveDate);

    /**
     * Get the state of the "Checkpoint" parameter.
     * @return True if the "Checkpoint restart" parameter is enabled,
     * and false otherwise.
     */
    public boolean isCheckpointEnabled();

    /**
     * Set the state of the "Checkpoint" parameter
     *
     * @param inCheckpoint True to enable, false to disable.
     */
    public void setCheckpointEnabled(boolean inCheckpoint);

    /**
     * Get the checkpoint interval.
     *
     * @return An integer indicating the time interval after which checkpoints
     *         are to be taken during a job.
     */
    public int getCheckpointInterval();

    /**
     * Set the checkpoint interval.
     *
     * @param inCheckpointInterval Time interval after which checkpoints are to
     *                             be taken during a job.
     */
    public void setCheckpointInterval(int inCheckpointInterval);

    /**
     * Get the state of the "Retain Snapshots" parameter for the policy
     *
     * @return True if the parameter is enabled, false otherwise.
     */
    public boolean isRetainSnapshotsEnabled();

    /**
     * Set the retain snapshot parameter for policy.
     *
     * @param inRetainSnap True to enable, false to disable.
     */
    public void setRetainSnapshotsEnabled(boolean inRetainSnap);

    /**
     * Get the state of the "Off Host Backup" parameter for the policy
     *
     * @return True if the off-host backup option is enabled, false otherwise.
     */
    public boolean isOffhostBackupEnabled();

    /**
     * Set the off-host backup parameter for a policy.
     *
     * @param inOffhostBackup True to enable off-host backup for the policy,
     *                        false to disable it.
     */
    public void setOffhostBackupEnabled(boolean inOffhostBackup);

    /**
     * Get the state of the "Use Alternate Client" parameter for
     * the policy.
     *
     * @return True if the parameter is enabled, false otherwise.
     */
    public boolean isUseAlternateClientEnabled();

    /**
     * Set "Use Alternate Client" parameter for the policy.
     *
     * @param inUseAltClient True to enable the option, false to disable.
     */
    public void setUseAlternateClientEnabled(boolean inUseAltClient);

    /**
     * Check if HyperV based backup alternate client option is enabled.
     *
     * @return True if the "HyperV via Backup Host" option is enabled, false otherwise.
     */
    public boolean isHyperVEnabled();

    /**
     * Enable/Disable option "HyperV via Backup Host" for the policy.
     *
     * @param enable True to enable the option, false to disable.
     */
    public void setUserHyperVEnabled(boolean enable);

    /**
     * Get the state of the "Use Data Mover" parameter for the policy
     *
     * @return True if the "use data mover" option is enabled, false otherwise.
     */
    public boolean isUseDataMoverEnabled();

    /**
     * Set the "Use Data Mover" parameter for a policy.
     *
     * @param inBackupUsingDataMover  True to enable the parameter, false
     *                                to disable.
     */
    public void setUseDataMoverEnabled(boolean inBackupUsingDataMover);

    /**
     * Get the data-mover type for a policy.
     *
     * @return An integer indicating the data-mover type.
     */
    public int getDataMoverType();

    /**
     * Set the data-mover type for a policy.
     *
     * @param inDataMoverType The data-mover type to be set for the policy.
     */
    public void setDataMoverType(int inDataMoverType);

    /**
     * Get the keyword phrase associated with the policy.
     *
     * @return String representing the key-phrase associated with the policy.
     */
    public String getKeywordPhrase();


    /**
     * Set the keyword phrase appropiate for the policy.
     *
     * @param  inKeywordPhrase The String representing the keyword
     *                         phrase associated with the policy.
     */
    public void setKeywordPhrase(String inKeywordPhrase);


     /**
     * Set the storage unit for the policy
     *
     * @param  storageUnit The storage units for which the policy
     *                     is configured
     */
    public void setStorageUnits(String[] storageUnit);


      /**
     * Get the storage unit configured for the policy
     *
     * @return  String[] of storage units configured for the policy
     *
     */
    public String[] getStorageUnits();


     /**
     * Set the volume pools for the policy
     *
     * @param  volPools  Array of Volume Pool strings
     */
    public void setVolumePools(String[] volPools);


      /**
     * Get the Volume Pools configured for the policy
     *
     * @return  String[] Collection of Volume Pools configured for the policy
     *
     */
    public String[] getVolumePools();

     /**
     * Set whether the policy uses any storage unit selections
     *
     * @param  residenceIsSS Boolean representing whether the policy
     *                       uses any storage unit selection
     */
    public void setResidenceIsSS(boolean residenceIsSS);


      /**
     * See whether the policy has any storage selection configured
     *
     * @return  Boolean representing whether the policy has any
     *          storage unit selection or not
     *
     */
    public boolean isResidenceSS();

    /**
     * @return the data classification name that is configured for the policy.
     *         This string can have an empty value
     */
    public String getDataClassification();

    /**
     * Set the data classification name
     * @param dataClassificationName the string name representing classification data.
     *        This can be an empty string
     */
    public void setDataClassification(String dataClassificationName);

    /**
     * Get the share groups.
     * @return the list of names of share groups.
     */
    public String[] getShareGroups();

    /**
     * Set the list of share groups to the model.
     * @param shareGroups a string array of share group names
     */
    public void setShareGroups(String[] shareGroups);


     /**
     * Get the name of the client used as an alternate backup client.
     * @return The name of the client used as an alternate backup client
     */
    public String getAlternateClientName();

    /**
     * Set the name of the client used as an alternate backup client.
     * @param inClientName The name of the client used as an alternate backup
     * client.
     */
    public void setAlternateClientName(String inClientName);

    /**
     * Get the snapshot method used by the policy.
     * @return The snapshot method used by the policy.
     */
    public String getSnapshotMethod();

    /**
     * Set the snapshot method to be used by the policy.
     * @param inSnapshotMethod The snapshot method to be used by the policy.
     */
    public void setSnapshotMethod(String inSnapshotMethod);

    /**
     * Get the number of arguments possessed by the snapshot method.
     * @return The number of arguments possessed by the snapshot method.
     */
    public int getSnapshotMethodArgCount();

    /**
     * Set the number of arguments possessed by the snapshot method.
     * @param inSnapshotMethodArgCount The number of arguments possessed by
     * the snapshot method.
     */
    public void setSnapshotMethodArgCount(int inSnapshotMethodArgCount);

    /**
     * Get the arguments of the snapshot method.
     * @return The arguments of the snapshot method.
     */
    public Properties getSnapshotMethodArgs();

    /**
     * Set the arguments of the snapshot method.
     * @param inSnapshotMethodArgs The arguments of the snapshot method.
     */
    public void setSnapshotMethodArgs(Properties inSnapshotMethodArgs);

    /**
     * Clone this model instance.
     * @return A clone of this model; the caller can safely modify this
     * clone without modifying the original model.
     */
    public Object clone();

    /**
     * Set "Granular Restore" for  policy.
     * @param bEnable True to set the option, false to unset.
     */
    public void setGranularRestore(boolean bEnable);

    /**
     * Get "Granular Restore" for  policy.
     * @return true if the parameter is set, false otherwise.
     */
    public boolean isGranularRestore();


    /**
     * Check if "Enable Accelerator" for  policy.
     * @return true if the parameter is set, false otherwise.
     */
    public boolean isEnableAccelerator();

    /**
     * Set "Enable Accelerator" for policy.
     * @param bEnable True to set the option, false to unset.
     */
    public void setEnableAccelerator(boolean bEnable);

    /**
     * Check if VM Backup option is enabled.
     * @return true if the parameter is set, false otherwise.
     */
    public boolean isUseVirtualMachine();

    /**
     * Set "Use VM" for policy.
     * @param bEnable True to set the option, false to unset.
     */
    public void setUseVirtualMachine(boolean bEnable);

    /**
     * Get VM proxy server name
     * @return VM Proxy server name
     */
    public String getVMProxyServerName();

    /**
     * Set VM Proxy server name
     * @param sName VM Proxy server name
     */
    public void setVMProxyServerName(String sName);

    /**
     * Set the generation parameter for the policy.
     *
     * @param inGeneration generation parameter for policy.
     */
    public void setGeneration(int inGeneration);

    /**
     * Get the generation parameter for the policy.
     *
     * @return it  generation option value in integer.
     */
    public int getGeneration();

    /**
     * Enable/disable HyperV Machine type for backup.
     *
     * @param isEnabled hyperv machine as HyperV backup option for a policy.
     */
    public void setUseHyperVMachine(boolean isEnabled);

    /**
     * Get the HyperV machine name.
     * @return  the HyperV machine name.
     */
    public String getHyperVMahineName();

    /**
     * Set HyperV machine name as MachineName.
     * @param machineName
     */
    public void setHyperVMachineName(String machineName);

    /**
     * Get the source type used for Exchange Database backup.
     *
     */
    public int getExchangeDBBackupSource();

    /**
     * Set the source type for Exchange Database backup.
     *
     * @param type Type of backup for exchange.
     */
    public void setExchangeDBBackupSource(int type);

    /**
     * It is to return the exchange perferred Server List.
     */
    public Vector getPreferredExchangeServers();

    /**
    * It is to set the Exchange Server List.
    */
    public void setPreferredExchangeServers(Vector vPrefServers);

    /**
     * Enable or disable the Ignore Client Direct option; isIgnoreClientDirectEnabled returns the
     * value set here.
     */
    void setIgnoreClientDirectEnabled(boolean b);
    public boolean isIgnoreClientDirectEnabled();

    /**
     * Set the Indexing option; isIndexing returns the value set here.
     */
    void setIndexing(boolean b);

    public boolean isIndexing() ;

    /**
     * Set the name of the indexing server; getIndexingServer returns the value set here.
     */
    void setIndexingServer(String s);

    public String getIndexingServer();

    /**
     * Get the Class Id configured for the policy.
     */
    public String getClassId();

    /**
     * Set the Class Id for the policy.
     */
    public void setClassId(String classId);

    /**
     * Enable or disable auto discovery for the selected class id; isAutoDiscoveryEnabled returns
     * the value set here.
     */
    void setAutoDiscoveryEnabled(boolean b);

    public boolean isAutoDiscoveryEnabled();

        /**
         * Set the auto discovery interval. It is a long, so callers must not narrow it to int.
         */
        void setDiscoveryInterval(long discInterval);

            /**
             * Get the auto discovery interval set by setDiscoveryInterval.
             */
            public long getDiscoveryInterval();

    /**
     * Set the application protection attributes as an array of strings.
     */
    public void setApplicationProtectionAttrs(String[] appProtectionAttributes);

    /**
     * Get the application protection attributes array.
     */
    public String[] getApplicationProtectionAttrs();

    /**
     * Set the application consistent setting. It is an int, not a boolean, so callers pass the
     * integer code.
     */
    void setApplicationConsistent(int enable);

    /**
     * Get the application consistent setting as an integer code.
     */
    int getApplicationConsistent();

    /**
     * Get the list of secondary snapshot methods configured for the policy.
     */
    List<SecondarySnapshotMethod> getSecondarySnapshotMethods();

    /**
     * Set the list of secondary snapshot methods for the policy.
     */
    void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> methods);

    /**
     * Get the Oracle backup data file name format.
     */
    public String getOraBkupDataFileNameFmt();
    /**
     * Set the Oracle backup data file name format.
     */
    public void setOraBkupDataFileNameFmt(String backupDataFileNameFmt);
    /**
     * Get the Oracle backup archive file name format.
     */
    public String getOraBkupArchFileNameFmt();
    /**
     * Set the Oracle backup archive file name format.
     */
    public void setOraBkupArchFileNameFmt(String backupArchFileNameFmt);
    /**
     * Get the Oracle backup control file name format.
     */
    public String getOraBkupCtrlFileNameFmt();
    /**
     * Set the Oracle backup control file name format.
     */
    public void setOraBkupCtrlFileNameFmt(String backupCtrlFileNameFmt);
    /**
     * Get the Oracle backup FRA file name format.
     */
    public String getOraBkupFraFileNameFmt();
    /**
     * Set the Oracle backup FRA file name format.
     */
    public void setOraBkupFraFileNameFmt(String backupFraFileNameFmt);
    /**
     * Get the Oracle backup set id.
     */
    public String getOraBkupSetId();
    /**
     * Set the Oracle backup set id.
     */
    public void setOraBkupSetId(String backupId);
    /**
     * Get the Oracle backup data file arguments as Properties.
     */
    public Properties getOraBkupDataFileArgs();
    /**
     * Set the Oracle backup data file arguments.
     */
    public void setOraBkupDataFileArgs(Properties backupDataFileArgs);
    /**
     * Get the Oracle backup archive log arguments as Properties.
     */
    public Properties getOraBkupArchLogArgs();
    /**
     * Set the Oracle backup archive log arguments.
     */
    public void setOraBkupArchLogArgs(Properties backupArchLogArgs);

    /**
     * It is to return the backup selection Client List Type.
     * @return backup selection client list type.
     */
     public int getClientListType();
     
  
    /**
     * @param clientListType The Client List type to be set.
     */
     public void setClientListType(int clientListType);
    
     /**
      * @return backup selection list type.
      */
     public int getBackupSelectionListType();
    
     /**
      * @param listType The backup selection list type to be set.
      */
     public void setBackupSelectionListType(int listType);
    
   /**
    * 
    * @return Is Optimized backup enabled.
    */
   public boolean isOptimizedBackup();
   
   /**
    * Enable or disable Optimized Backup
    *
    * @param enable
    */
   public void setOptimizedBackup(boolean enable);
}
