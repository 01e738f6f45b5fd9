/*
 * Holds the attribute settings of one backup policy as a mutable bean: on/off flags, numeric
 * settings, storage targets, snapshot and virtual machine options, and several groups of
 * application-specific values. An instance is either built empty with the declared defaults or
 * built from an array of text lines. In the second case BpplinfoParser.parsePolicyAttrinfo fills a
 * second instance, and its fields are copied over one by one. Callers then read and change values
 * through getters and setters, most of which store the value without any check. clone gives the
 * copy its own storage unit and volume pool arrays and its own Properties tables, toString
 * flattens the state into one string, and two static icons are loaded lazily on first request.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.policy.parser.BpplinfoParser;

/**
 * Static fields such as the two cached icons are not part of the serialized form, so after
 * deserialization getSmallIcon and getLargeIcon simply load them again on first call.
 */
public class PolicyAttrInfo extends BaseInfo implements Serializable
{
  public int policyType_ = 0;
  public boolean followNFSEnabled_ = false;
  public boolean compressionEnabled_ = false;
  public int priority_ = 0;
  public int encryption_ = 0;
  public boolean bareMetalRestoreEnabled_ = false;
  public int maxPolicyJobs_ = 0;
  public boolean crossMountPointsEnabled_ = false;
  /**
   * Defaults to true, unlike the other boolean settings, so an empty instance describes an active
   * policy.
   */
  public boolean active_ = true;
  public int trueImageRecovery_ = 0;
  public boolean blockLevelIncrementalsEnabled_ = false;
  public boolean individualFileRestoreFromRawEnabled_ = false;
  public boolean multipleDataStreamsEnabled_ = false;
  public boolean ignoreClientDirectEnabled_ = false;
  public boolean snapshotBackupEnabled_ = false;
  public long effectiveDate_ = 0L;
  /**
   * Starts at 1 rather than 0, so an empty instance reports a single copy.
   */
  public int copyCount_ = 1;
  public boolean checkpointEnabled_ = false;
  public int checkpointInterval_ = 0;
  public boolean retainSnapshotsEnabled_ = false;
  public boolean offhostBackupEnabled_ = false;
  public boolean useAlternateClientEnabled_ = false;
  public boolean useDataMoverEnabled_ = false;
  public boolean m_isUseVirtualMachine;
  public boolean m_isUseHyperV;
  public String m_hyperVMachineName;
  public String m_VMProxyServerName;
  public boolean indexing = false;
  public String indexingServer;
  private boolean discoverySupported = false;
  /**
   * Holds -1 until setRecoveryTill is called; the parsing constructor never assigns it, so a
   * parsed policy also reports -1.
   */
  private long recoveryTill = -1L;
  public int dataMoverType_ = 0;
  public String keywordPhrase_ = null;

  public String classId = "";
  public String getClassId() {
        return classId;
    }
  public void setClassId(String classId) {
        this.classId = classId;
    }

  /**
   * Starts as a one-element array holding null rather than an empty array, so code reading index 0
   * gets null instead of an ArrayIndexOutOfBoundsException; setStorageUnits keeps the array from
   * ever becoming empty.
   */
  public String[] storageUnits_ =
  {
    null
  };
  /**
   * Same one-null-element default as storageUnits_, guarded by the same checks in setVolumePools.
   */
  public String[] volumePools_ =
  {
    null
  };
  /**
   * Starts null, and setShareGroups accepts null or empty arrays, unlike the storage unit and
   * volume pool setters.
   */
  public String m_shareGroups[];
  public String m_dataClassification;
  public int m_exchangeDbBackupSource;
  /**
   * Starts as an empty Vector, but the parsing constructor and setPreferredExchangeServers replace
   * it with whatever reference they are handed, including null.
   */
  private Vector m_preferredExchangeServers = new Vector();
  public boolean m_isResSS;
  public boolean m_isGranularRestore;
  public boolean m_isEnableAccelerator;
  public int m_generation = 0;
  public String alternateClientName_ = null;
  public String snapshotMethod_ = null;
  /**
   * Kept apart from snapshotMethodArgs_; nothing in this class checks that the count matches the
   * number of entries in that table, so a caller changing one must set the other too.
   */
  public int snapshotMethodArgCount_ = 0;
  private Properties snapshotMethodArgs_ = null;
  /**
   * Null until set; neither the parsing constructor nor clone touches it, so a clone shares the
   * same list with the original.
   */
  public List<SecondarySnapshotMethod> secondarySnapshotMethods_ = null;
  /**
   * Defaults to 1, not 0, and the parsing constructor does not overwrite it.
   */
  public int applicationConsistent_ = 1;
  /**
   * Cached per class rather than per instance; filled by the first getSmallIcon call and then
   * shared by all instances.
   */
  private static ImageIcon smallIcon_;
  private static ImageIcon largeIcon_;
  private String[] ascAppandAttrs = null;

  public String m_jobSubType = "";
  public int clientListType = 0;
  public int selectionListType = 0;
  public String oraBkupDataFileNameFmt;
  public String oraBkupArchFileNameFmt;
  public String oraBkupCtrlFileNameFmt;
  public String oraBkupFraFileNameFmt;
  public String oraBkupSetId;
  public Properties oraBkupDataFileArgs;
  public Properties oraBkupArchLogArgs;

  private BpplinfoParser bpplinfoParser;
  
  public boolean allowOptimizedBackup;
  
  public boolean isAllowOptimizedBackup() {
	  return allowOptimizedBackup;
  }
  
  public void setAllowOptimizedBackup(boolean allow) {
	  allowOptimizedBackup = allow;
  }

  /**
   * Leaves every field at its declared default; only the parser, the debug prefix inherited from
   * BaseInfo and allowOptimizedBackup are assigned.
   */
  public PolicyAttrInfo()
  {
    bpplinfoParser = new BpplinfoParser();
    debugHeader_ = "ICACHE.PolicyAttrInfo-> ";

    allowOptimizedBackup = false;
  }

  /**
   * Package-private shortcut that passes a null ParsePosition to the two-argument constructor; any
   * NBUCommandOutputException from parsing propagates to the caller.
   */
  PolicyAttrInfo(String[] strings) throws NBUCommandOutputException
  {
    this(strings, null);
  }
  /**
   * Constructs PolicyAttrInfo object from the given policy attribute
   * information.
   *
   * @param  strings   policy information string array
   * @param  position parser position
   */
  public PolicyAttrInfo(String[] strings, ParsePosition position)
      throws NBUCommandOutputException
  {
    bpplinfoParser = new BpplinfoParser();
    debugHeader_ = "ICACHE.PolicyAttrInfo-> ";

    // Set before parsing, and the copy below does not overwrite it, so a parsed policy always
    // starts with allowOptimizedBackup false.
    allowOptimizedBackup = false;
    
    // The parser fills an object of its own; this one takes each attribute the parser reads.
    PolicyAttrInfo parsed = BpplinfoParser.parsePolicyAttrinfo(strings, position);
    // Fields absent from this list, among them m_isEnableAccelerator, indexingServer,
    // discoverySupported, recoveryTill, applicationConsistent_, secondarySnapshotMethods_,
    // ascAppandAttrs, clientListType, selectionListType and all ora* values, are not taken from
    // the parsed object and keep their declared defaults.
    policyType_ = parsed.policyType_;
    followNFSEnabled_ = parsed.followNFSEnabled_;
    compressionEnabled_ = parsed.compressionEnabled_;
    priority_ = parsed.priority_;
    encryption_ = parsed.encryption_;
    maxPolicyJobs_ = parsed.maxPolicyJobs_;
    crossMountPointsEnabled_ = parsed.crossMountPointsEnabled_;
    active_ = parsed.active_;
    trueImageRecovery_ = parsed.trueImageRecovery_;
    blockLevelIncrementalsEnabled_ = parsed.blockLevelIncrementalsEnabled_;
    individualFileRestoreFromRawEnabled_ = parsed.individualFileRestoreFromRawEnabled_;
    multipleDataStreamsEnabled_ = parsed.multipleDataStreamsEnabled_;
    snapshotBackupEnabled_ = parsed.snapshotBackupEnabled_;
    effectiveDate_ = parsed.effectiveDate_;
    classId = parsed.classId;
    copyCount_ = parsed.copyCount_;
    checkpointEnabled_ = parsed.checkpointEnabled_;
    checkpointInterval_ = parsed.checkpointInterval_;
    retainSnapshotsEnabled_ = parsed.retainSnapshotsEnabled_;
    offhostBackupEnabled_ = parsed.offhostBackupEnabled_;
    useAlternateClientEnabled_ = parsed.useAlternateClientEnabled_;
    useDataMoverEnabled_ = parsed.useDataMoverEnabled_;
    dataMoverType_ = parsed.dataMoverType_;
    bareMetalRestoreEnabled_ = parsed.bareMetalRestoreEnabled_;
    m_isResSS = parsed.m_isResSS;
    m_isGranularRestore = parsed.m_isGranularRestore;
    m_jobSubType = parsed.m_jobSubType;
    m_isUseHyperV = parsed.m_isUseHyperV;
    m_isUseVirtualMachine = parsed.m_isUseVirtualMachine;
    ignoreClientDirectEnabled_ = parsed.ignoreClientDirectEnabled_;
    m_exchangeDbBackupSource = parsed.m_exchangeDbBackupSource;
    indexing = parsed.indexing;
    m_generation = parsed.m_generation;
    keywordPhrase_ = parsed.keywordPhrase_;
    // Plain assignment shares the parsed object's arrays, Properties and Vector by reference
    // rather than copying them, so this object takes over those exact instances.
    storageUnits_ = parsed.storageUnits_;
    volumePools_ = parsed.volumePools_;
    m_shareGroups = parsed.m_shareGroups;
    m_dataClassification = parsed.m_dataClassification;
    alternateClientName_ = parsed.alternateClientName_;
    m_VMProxyServerName = parsed.m_VMProxyServerName;
    m_hyperVMachineName = parsed.m_hyperVMachineName;
    snapshotMethod_ = parsed.snapshotMethod_;
    snapshotMethodArgCount_ = parsed.snapshotMethodArgCount_;
    snapshotMethodArgs_ = parsed.snapshotMethodArgs_;
    m_preferredExchangeServers = parsed.m_preferredExchangeServers;
  }

  public int getPolicyType()
  {
    return policyType_;
  }

  public void setPolicyType(int policyType_)
  {
    this.policyType_ = policyType_;
  }

  public boolean isFollowNFSEnabled()
  {
    return followNFSEnabled_;
  }

  public void setFollowNFSEnabled(boolean followNFSEnabled_)
  {
    this.followNFSEnabled_ = followNFSEnabled_;
  }

  public boolean isCompressionEnabled()
  {
    return compressionEnabled_;
  }

  public void setCompressionEnabled(boolean compressionEnabled_)
  {
    this.compressionEnabled_ = compressionEnabled_;
  }

  public int getPriority()
  {
    return priority_;
  }

  public void setPriority(int priority_)
  {
    this.priority_ = priority_;
  }

  public int getEncryption()
  {
    return encryption_;
  }

  public void setEncryption(int encryption_)
  {
    this.encryption_ = encryption_;
  }

  public boolean isBareMetalRestoreEnabled()
  {
    return bareMetalRestoreEnabled_;
  }

  public void setBareMetalRestoreEnabled(boolean bareMetalRestoreEnabled_)
  {
    this.bareMetalRestoreEnabled_ = bareMetalRestoreEnabled_;
  }
  public void setJobSubType(String jobSubType)
  {
    m_jobSubType = jobSubType;
  }

  public String getJobSubType()
  {
    return m_jobSubType;
  }
  public int getMaxPolicyJobs()
  {
    return maxPolicyJobs_;
  }

  public void setMaxPolicyJobs(int maxPolicyJobs_)
  {
    this.maxPolicyJobs_ = maxPolicyJobs_;
  }

  public boolean isCrossMountPointsEnabled()
  {
    return crossMountPointsEnabled_;
  }

  public void setCrossMountPointsEnabled(boolean crossMountPointsEnabled_)
  {
    this.crossMountPointsEnabled_ = crossMountPointsEnabled_;
  }

  public boolean isActive()
  {
    return active_;
  }

  public void setActive(boolean active_)
  {
    this.active_ = active_;
  }

  public int getTrueImageRecovery()
  {
    return trueImageRecovery_;
  }

  public void setTrueImageRecovery(int trueImageRecovery_)
  {
    this.trueImageRecovery_ = trueImageRecovery_;
  }

  public boolean isBlockLevelIncrementalsEnabled()
  {
    return blockLevelIncrementalsEnabled_;
  }

  public void setBlockLevelIncrementalsEnabled(boolean blockLevelIncrementalsEnabled_)
  {
    this.blockLevelIncrementalsEnabled_ = blockLevelIncrementalsEnabled_;
  }

  public boolean isIndividualFileRestoreFromRawEnabled()
  {
    return individualFileRestoreFromRawEnabled_;
  }

  public void setIndividualFileRestoreFromRawEnabled(boolean individualFileRestoreFromRawEnabled_)
  {
    this.individualFileRestoreFromRawEnabled_ = individualFileRestoreFromRawEnabled_;
  }

  public boolean isMultipleDataStreamsEnabled()
  {
    return multipleDataStreamsEnabled_;
  }

  public void setMultipleDataStreamsEnabled(boolean multipleDataStreamsEnabled)
  {
    this.multipleDataStreamsEnabled_ = multipleDataStreamsEnabled;
  }

  public boolean isIgnoreClientDirectEnabled()
  {
    return ignoreClientDirectEnabled_;
  }

  public void setIgnoreClientDirectEnabled(boolean ignoreClientDirectEnabled)
  {
    this.ignoreClientDirectEnabled_ = ignoreClientDirectEnabled;
  }

  public boolean isSnapshotBackupEnabled()
  {
    return snapshotBackupEnabled_;
  }

  public void setSnapshotBackupEnabled(boolean snapshotBackupEnabled)
  {
    this.snapshotBackupEnabled_ = snapshotBackupEnabled;
  }

  public long getEffectiveDate()
  {
    return effectiveDate_;
  }

  public void setEffectiveDate(long effectiveDate)
  {
    this.effectiveDate_ = effectiveDate;
  }

  public boolean isCheckpointEnabled()
  {
    return checkpointEnabled_;
  }

  public void setCheckpointEnabled(boolean checkpointEnabled_)
  {
    this.checkpointEnabled_ = checkpointEnabled_;
  }

  public int getCheckpointInterval()
  {
    return checkpointInterval_;
  }

  public void setCheckpointInterval(int checkpointInterval_)
  {
    this.checkpointInterval_ = checkpointInterval_;
  }

  public boolean isRetainSnapshotsEnabled()
  {
    return retainSnapshotsEnabled_;
  }

  public void setRetainSnapshotsEnabled(boolean retainSnapshotsEnabled_)
  {
    this.retainSnapshotsEnabled_ = retainSnapshotsEnabled_;
  }

  public boolean isOffhostBackupEnabled()
  {
    return offhostBackupEnabled_;
  }

  public void setOffhostBackupEnabled(boolean offhostBackupEnabled_)
  {
    this.offhostBackupEnabled_ = offhostBackupEnabled_;
  }

  public boolean isUseAlternateClientEnabled()
  {
    return useAlternateClientEnabled_;
  }

  public void setUseAlternateClientEnabled(boolean useAlternateClientEnabled)
  {
    this.useAlternateClientEnabled_ = useAlternateClientEnabled;
  }

  public boolean isUseDataMoverEnabled()
  {
    return useDataMoverEnabled_;
  }

  public void setUseDataMoverEnabled(boolean useDataMoverEnabled)
  {
    this.useDataMoverEnabled_ = useDataMoverEnabled;
  }

  public int getDataMoverType()
  {
    return dataMoverType_;
  }

  public void setDataMoverType(int dataMoverType_)
  {
    this.dataMoverType_ = dataMoverType_;
  }

  public String getKeywordPhrase()
  {
    return keywordPhrase_;
  }
  
  public void setKeywordPhrase(String keywordPhrase_)
  {
    this.keywordPhrase_ = keywordPhrase_;
  }
  
  public boolean isUseHyperV(){
      return m_isUseHyperV;
  }
  
  public void setIsUseHyperV(boolean useHyperV){
      m_isUseHyperV = useHyperV;
  }
  public boolean isUseVirtualMachine(){
      return m_isUseVirtualMachine;
  }
  
  public void setHyperVMachineName(String machineName){
     m_hyperVMachineName = machineName;
  }
  
  public String getHyperVMachineName(){
     return m_hyperVMachineName;
  }
  
  public void setUseVirtualMachine(boolean useVirtualMachine){
      m_isUseVirtualMachine = useVirtualMachine;
  }
  
  public String getVMProxyServerName() {
      return m_VMProxyServerName;
  }
  
  public void setVMProxyServerName(String proxyServerName) {
       m_VMProxyServerName = proxyServerName;
  }
  
  /**
   * Returns the stored array itself, so writes into it change this policy directly.
   */
  public String[] getStorageUnits()
  {
    return storageUnits_;
  }

  /**
   * Rejects null with NullPointerException and a zero-length array with IllegalArgumentException,
   * so this setter never leaves the field empty. The caller's array is stored as is, so later
   * writes to it show through here; null elements inside it are not checked.
   */
  public void setStorageUnits(String[] storageUnits)
  {
    if (storageUnits == null)
    {
      throw new NullPointerException("Parameter must be non-null value");
    }
    else if (storageUnits.length == 0)
    {
      throw new IllegalArgumentException("Parameter must contain at " + "least one value.");
    }
    else
    {
      this.storageUnits_ = storageUnits;
    }
  }

  public String[] getVolumePools()
  {
    return volumePools_;
  }

  /**
   * Same rules as setStorageUnits: null gives NullPointerException, length 0 gives
   * IllegalArgumentException, and any other array is kept by reference.
   */
  public void setVolumePools(String[] volumePools)
  {
    if (volumePools == null)
    {
      throw new NullPointerException("Parameter must be non-null value");
    }
    else if (volumePools.length == 0)
    {
      throw new IllegalArgumentException("Parameter must contain at " + "least one value.");
    }
    else
    {
      this.volumePools_ = volumePools;
    }
  }
  public String getDataClassification()
  {
    return m_dataClassification;
  }

  public void setDataClassification(String dataClassification)
  {
     m_dataClassification = dataClassification;

  }

  public boolean isResidenceSS()
  {
    return m_isResSS;
  }

  public void setResidenceIsSS(boolean isSS)
  {
    m_isResSS = isSS;
  }
  public boolean isGranularRestore()
  {
    return m_isGranularRestore;
  }

  public void setGranularRestore(boolean isGranularRestore)
  {
    m_isGranularRestore = isGranularRestore;
  }
  public boolean isEnableAccelerator()
  {
    return m_isEnableAccelerator;
  }

  public void setEnableAccelerator(boolean isEnableAccelerator)
  {
    m_isEnableAccelerator = isEnableAccelerator;
  }


  public String[] getShareGroups()
  {
    return m_shareGroups;
  }

  public void setShareGroups(String[] shareGroups)
  {
    m_shareGroups = shareGroups;
  }
  public String getAlternateClientName() {
    return alternateClientName_;
  }
  public void setAlternateClientName(String alternateClientName)
  {
    this.alternateClientName_ = alternateClientName;
  }

  public String getSnapshotMethod()
  {
    return snapshotMethod_;
  }

  public void setSnapshotMethod(String snapshotMethod)
  {
    snapshotMethod_ = snapshotMethod;
  }

  public int getSnapshotMethodArgCount()
  {
    return snapshotMethodArgCount_;
  }

  public void setSnapshotMethodArgCount(int snapshotMethodArgCount)
  {
    snapshotMethodArgCount_ = snapshotMethodArgCount;
  }

  /**
   * Returns the live table; changes to it affect this object. Only clone makes a separate copy.
   */
  public Properties getSnapshotMethodArgs()
  {
    return snapshotMethodArgs_;
  }

  /**
   * Stores the caller's table without copying it and leaves snapshotMethodArgCount_ unchanged.
   */
  public void setSnapshotMethodArgs(Properties snapshotMethodArgs)
  {
    snapshotMethodArgs_ = snapshotMethodArgs;
  }

  public void setGeneration(int generation)
  {
    m_generation = generation;
  }

  public int getGeneration()
  {
    return m_generation;
  }
  /**
    * Returns small icon.
    *
    * @return object of Icon.
    */
   public Icon getSmallIcon()
   {
     // Util.getImage is called only while the static field is still null; afterwards every call
     // and every instance gets the same ImageIcon.
     if (smallIcon_==null) {
       Image img = Util.getImage(LocalizedConstants.URL_Gs_Attr);
       smallIcon_ = new ImageIcon(img);
     }
     return smallIcon_;
   }

   /**
    * Returns large icon.
    *
    * @return object of Icon.
    */
   public Icon getLargeIcon()
   {
     // Same lazy load as getSmallIcon, using the large-icon resource and its own static field.
     if (largeIcon_==null) {
       Image img = Util.getImage(LocalizedConstants.URL_Gl_Attr);
       largeIcon_ = new ImageIcon(img);
     }
     return largeIcon_;
   }

	/**
	 * Starts from super.clone and then gives the copy its own storage unit and volume pool arrays
	 * and its own copies of the three Properties tables, so editing those on the copy leaves the
	 * original untouched. The String elements are immutable and need no deeper copy.
	 * m_shareGroups, m_preferredExchangeServers, secondarySnapshotMethods_ and ascAppandAttrs are
	 * not replaced here and stay shared between original and copy.
	 */
	public Object clone()
	{
	    PolicyAttrInfo clone = (PolicyAttrInfo)super.clone();
	    // Each null check keeps a null field null in the copy instead of throwing on clone().
	    clone.storageUnits_ = (storageUnits_!=null? storageUnits_.clone():null);
	    clone.volumePools_ =  (volumePools_!=null? volumePools_.clone():null);
	    clone.snapshotMethodArgs_ = (snapshotMethodArgs_!=null?(Properties)snapshotMethodArgs_.clone():null);
	    clone.oraBkupArchLogArgs = (oraBkupArchLogArgs!=null?(Properties)oraBkupArchLogArgs.clone():null);
	    clone.oraBkupDataFileArgs = (oraBkupDataFileArgs!=null?(Properties)oraBkupDataFileArgs.clone():null);
	    return clone;
	}

  /**
   * Builds the class name followed by a bracketed, comma-separated name=value list. Arrays go
   * through PolicyInfo.stringify and Properties through convertProperties2String, and a null table
   * shows as the text null. Not every field appears: copyCount_, bareMetalRestoreEnabled_,
   * indexing and classId, for example, are left out.
   */
  public String toString()
  {
    String str_su = PolicyInfo.stringify(storageUnits_);
    String str_vp = PolicyInfo.stringify(volumePools_);
    String str_sg = PolicyInfo.stringify(m_shareGroups);
    return this.getClass().getName()
      + "[" + "policyType="
      + policyType_ + ",followNFSEnabled="
      + followNFSEnabled_
      + ",compressionEnabled="
      + compressionEnabled_
      + ",priority="
      + priority_ + ",encryption="
      + encryption_ + ",maxPolicyJobs="
      + maxPolicyJobs_
      + ",crossMountPointsEnabled="
  + crossMountPointsEnabled_
  + ",active="
  + active_
  + ",trueImageRecovery="
  + trueImageRecovery_
  + ",blockLevelIncrementalsEnabled="
  + blockLevelIncrementalsEnabled_
  + ",individualFileRestoreFromRawEnabled="
  + individualFileRestoreFromRawEnabled_
  + ",multipleDataStreamsEnabled="
  + multipleDataStreamsEnabled_
  + ",snapshotBackupEnabled="
  + snapshotBackupEnabled_
  + ",effectiveDate="
  + effectiveDate_
  + ",checkpointEnabled="
  + checkpointEnabled_
  + ",checkpointInterval="
  + checkpointInterval_
  + ",retainSnapshotsEnabled="
  + retainSnapshotsEnabled_
  + ",offhostBackupEnabled="
  + offhostBackupEnabled_
  + ",useAlternateClientEnabled="
  + useAlternateClientEnabled_
  + ",useDataMoverEnabled="
  + useDataMoverEnabled_
  + ",dataMoverType="
  + dataMoverType_
  + ",UseVirtualMachine="
  + m_isUseVirtualMachine
  + ",VM PRoxy Server="
  + m_VMProxyServerName
  + ",Generation="
  + m_generation
  + ",keywordPhrase="
  + keywordPhrase_
  + ",storageUnits="
  + str_su
  + ",volumePools="
  + str_vp
  + ",DataClassification="
  + m_dataClassification
  + ",ShareGroup="
  + str_sg
  + ",Residence is SS="
  + m_isResSS
  + ",Share Point Granular Restore="
  + m_isGranularRestore
  + ",Enable Accelerator="
  + m_isEnableAccelerator
  + ",alternateClientName="
  + alternateClientName_
  + ",snapshotMethod="
  + snapshotMethod_
  + ",snapshotMethodArgCount="
  + snapshotMethodArgCount_
  + ",snapshotMethodArgs="
  + convertProperties2String(snapshotMethodArgs_)
  + ",exchangeBackupDbSource="
  + m_exchangeDbBackupSource
  + ",ignoreClientDirect="
  + ignoreClientDirectEnabled_
  + ",clientListType="+clientListType
  + ",selectionListType="+selectionListType
  + ",oraBkupDataFileNameFmt="+oraBkupDataFileNameFmt
  + ",oraBkupArchFileNameFmt="+oraBkupArchFileNameFmt
  + ",oraBkupCtrlFileNameFmt="+oraBkupCtrlFileNameFmt
  + ",oraBkupFraFileNameFmt="+oraBkupFraFileNameFmt
  + ",oraBkupSetId="+oraBkupSetId
  + ",oraBkupDataFileArgs="+convertProperties2String(oraBkupDataFileArgs)
  + ",oraBkupArchLogArgs="+convertProperties2String(oraBkupArchLogArgs)
  + "]";
  }

  /**
   * Joins every property name, including names that come only from the table's defaults, as
   * key:value pairs separated by single spaces. A null table gives null and an empty table gives
   * an empty string. With entries a=1 and b=2 the result is "a:1 b:2" or "b:2 a:1", because
   * propertyNames does not promise any order.
   */
  private String convertProperties2String(Properties prop)
  {
    String str = null;
    if(prop != null)
    {
      StringBuffer buffer = new StringBuffer();
      for(Enumeration e = prop.propertyNames();e.hasMoreElements();)
      {
        String key = (String)e.nextElement();
        String value = prop.getProperty(key);
        buffer.append(key).append(":").append(value);
        // Checking after the append puts a space only between pairs; after the last pair
        // hasMoreElements is false, so there is no trailing space.
        if(e.hasMoreElements())
          buffer.append(" ");
      }

      str=buffer.toString();
    }
    return str;
  }

  /**
   * Takes BaseInfo rather than Object, so it does not override Object.equals; it returns true only
   * when the very same instance is passed, never for an equal-valued copy such as one made by
   * clone.
   */
  public boolean equals(BaseInfo baseinfo)
  {
    return baseinfo==this;
  }

  /**
   * Every instance returns the same constant key regardless of its contents.
   */
  public String getKey()
  {
      return "";
  }

  public int getExchangeDbBackupSource()
  {
    return m_exchangeDbBackupSource;
  }

  public void setExchangeDbBackupSource(int exchangeBackupSource)
  {
    m_exchangeDbBackupSource = exchangeBackupSource;
  }
  /**
   * Returns the live Vector, or null if null was stored; callers' edits change this object.
   */
  public Vector getPreferredExchangeServers()
  {
    return m_preferredExchangeServers;
  }

  /**
   * Stores the given Vector by reference, null included, replacing the empty default.
   */
  public void setPreferredExchangeServers(Vector pervExchangeClients)
  {
    m_preferredExchangeServers = pervExchangeClients;
  }
	public boolean isIndexing() {
		return indexing;
	}
	public void setIndexing(boolean indexing) {
		this.indexing = indexing;
	}
	public String getIndexingServer() {
		return indexingServer;
	}
	public void setIndexingServer(String indexingServer) {
		this.indexingServer = indexingServer;
	}
  /**
   * @return the discoverySupported
   */
  public boolean isDiscoverySupported() {
    return discoverySupported;
  }
  /**
   * @param discoverySupported the discoverySupported to set
   */
  public void setDiscoverySupported(boolean discoverySupported) {
    this.discoverySupported = discoverySupported;
  }
  /**
   * @return the recoveryTill
   */
  public long getRecoveryTill() {
    return recoveryTill;
  }
  /**
   * @param recoveryTill the recoveryTill to set
   */
  public void setRecoveryTill(long recoveryTill) {
    this.recoveryTill = recoveryTill;
  }
    /**
     * @param ascAppandAttrs the application protection attributes to set
     */
  public void setApplicationProtectionAttrs(String[] ascAppandAttrs) {
    this.ascAppandAttrs = ascAppandAttrs;
  }

  public String[] getApplicationProtectionAttrs() {
    return ascAppandAttrs;
  }
  /**
   * @return the secondarySnapshotMethods_
   */
  public List<SecondarySnapshotMethod> getSecondarySnapshotMethods() {
      return secondarySnapshotMethods_;
  }
  /**
   * @param secondarySnapshotMethods_ the secondarySnapshotMethods_ to set
   */
  public void setSecondarySnapshotMethods(List<SecondarySnapshotMethod> secondarySnapshotMethods_) {
      this.secondarySnapshotMethods_ = secondarySnapshotMethods_;
  }
  /**
   * @return the applicationConsistent_
   */
  public int getApplicationConsistent() {
      return applicationConsistent_;
  }
  /**
   * @param applicationConsistent_ the applicationConsistent_ to set
   */
  public void setApplicationConsistent(int applicationConsistent_) {
      this.applicationConsistent_ = applicationConsistent_;
  }

  /**
   * Stays 0 on a parsed instance; only this setter or direct field access changes it.
   */
  public int getClientListType()
  {
    return clientListType;
  }

  public void setClientListType(int clientListType)
  {
    this.clientListType = clientListType;
  }

  public int getSelectionListType()
  {
    return selectionListType;
  }

  public void setSelectionListType(int selectionListType)
  {
    this.selectionListType = selectionListType;
  }

  public String getOraBkupDataFileNameFmt()
  {
    return oraBkupDataFileNameFmt;
  }

  public void setOraBkupDataFileNameFmt(String oraBkupDataFileNameFmt)
  {
    this.oraBkupDataFileNameFmt = oraBkupDataFileNameFmt;
  }

  public String getOraBkupArchFileNameFmt()
  {
    return oraBkupArchFileNameFmt;
  }

  public void setOraBkupArchFileNameFmt(String oraBkupArchFileNameFmt)
  {
    this.oraBkupArchFileNameFmt = oraBkupArchFileNameFmt;
  }

  public String getOraBkupCtrlFileNameFmt()
  {
    return oraBkupCtrlFileNameFmt;
  }

  public void setOraBkupCtrlFileNameFmt(String oraBkupCtrlFileNameFmt)
  {
    this.oraBkupCtrlFileNameFmt = oraBkupCtrlFileNameFmt;
  }

  public String getOraBkupFraFileNameFmt()
  {
    return oraBkupFraFileNameFmt;
  }

  public void setOraBkupFraFileNameFmt(String oraBkupFraFileNameFmt)
  {
    this.oraBkupFraFileNameFmt = oraBkupFraFileNameFmt;
  }

  public String getOraBkupSetId()
  {
    return oraBkupSetId;
  }

  public void setOraBkupSetId(String oraBkupSetId)
  {
    this.oraBkupSetId = oraBkupSetId;
  }

  /**
   * Returns the live table; clone gives the copy its own table, but this getter does not.
   */
  public Properties getOraBkupDataFileArgs()
  {
    return oraBkupDataFileArgs;
  }

  public void setOraBkupDataFileArgs(Properties oraBkupDataFileArgs)
  {
    this.oraBkupDataFileArgs = oraBkupDataFileArgs;
  }

  /**
   * Same sharing rules as getOraBkupDataFileArgs: the returned table is the stored one, and clone
   * copies it.
   */
  public Properties getOraBkupArchLogArgs()
  {
    return oraBkupArchLogArgs;
  }

  public void setOraBkupArchLogArgs(Properties oraBkupArchLogArgs)
  {
    this.oraBkupArchLogArgs = oraBkupArchLogArgs;
  }
}
