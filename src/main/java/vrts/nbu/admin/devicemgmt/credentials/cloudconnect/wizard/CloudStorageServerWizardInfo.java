/*
 * Holds the state that the cloud storage server wizard collects across its panels: provider and
 * credential details, media server and pool names, deduplication and encryption (KMS) choices, and
 * flags for which optional panels to show. Most values are plain fields that panels set and read
 * through accessor pairs. The storage server name, type, sub type and media server list are
 * instead forwarded to one StorageServerInfo object, created in the constructor. The instance also
 * carries the StorageServerAdapter taken from the server portal, the UI argument supplier, an
 * optional wizard reference and a lazily found parent Dialog.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

 /*
  This class contains all the information like
  1. Cloud Provider Information /Cloud Provider Credentials Info
  2. Media server information
  3.Storage Pool Info
  etc
  */
public class CloudStorageServerWizardInfo {

  /**
   * These are indexes into deviceTypes: 0 is the cloud gateway label and 1 is the cloud storage
   * server label, so these values and the array order must stay in step.
   */
  public static final int TARGET_DEVICE = 0;
  public static final int CLOUD_STORAGE_SERVER = 1;
  /**
   * Label array filled from LocalizedConstants when the class loads; getDeviceTypes hands it out
   * directly.
   */
  private static final String[] deviceTypes =
      { LocalizedConstants.LB_CTS_Wizard_CloudGateway,
        LocalizedConstants.LB_CTS_Wizard_CloudStorageServer };

  /**
   * Holds TARGET_DEVICE or CLOUD_STORAGE_SERVER. An int field starts at 0, so before
   * setDeviceTypeOption is called it reads as TARGET_DEVICE.
   */
  private int deviceTypeSelected;
  private String cloudProviderPrefix;

  private String cloudProviderAccountType;

  private String cloudProvider;
  private String cloudProviderShortName;

  private String cloudProviderUrl;
  /**
   * Kept only as a class name String; nothing in this class loads or checks it.
   */
  private String cloudProviderCredentialPanelClass;

  private String mediaServerName;
  private String masterAccountName;
  private String UserName;
  private String password;

  private String storagePoolName;

  private String preferredColumnWidth;

  //Summary panel info

  private ArrayList credentialSummaryList;
  /**
   * Held as a String; no parsing or range check happens in this class.
   */
  private String maximumConnections;
  private ArrayList credsInfo;

  /**
   * Target of the delegating accessors for name, type, sub type and media servers. Replacing it
   * through setStorageServerInfo redirects all of them.
   */
  private StorageServerInfo storageServerInfo;
  /**
   * Starts false and changes only through setStorageServerCreationSuccessful.
   */
  private boolean isStorageServerCreationSuccessful;

  // reference to the UiArgument supplied object
  private UIArgumentSupplier m_uiargs;
  
  /**
   * Not set by the constructor; it stays null until setWizard is called.
   */
  private DefaultWizardPanelArgSupplier m_wizard; 
  
  // helper to the adapter 
  private StorageServerAdapter storageServerAdapter;

  //Name of the Storage Server name default
  private String defaultStorageServerName;

  //encryption informations
  private String kmsServerName;
  
  /**
   * Kept as a String rather than a boolean; this class attaches no meaning to its value, and the
   * same holds for deduplicationEnabled.
   */
  private String encryptionEnabled;
  
  /**
   * Passphrase and id pairs for the host master key and the key protection key. ConfigureKMSState
   * passes all four to createKMSdatabase in this order: HMK passphrase, HMK id, KPK passphrase,
   * KPK id.
   */
  private String hmkPassphrase;
  
  private String hostMasterKeyID;
  
  private String kpkPassphrase;
  
  private String keyProtectionKeyID;
  
  /**
   * Defaults to false until setKMSAlreadyConfigured changes it.
   */
  private boolean isKMSAlreadyConfigured;
  
  private String deduplicationServerName;

  private String deduplicationEnabled;
  
  private boolean isStoragePlatform;
  
  private boolean supportsDeduplication;
  
  private String defaultApplianceServerGroup;
  
  private boolean showDeduplicationPanel;
  
  /**
   * Null until setNonSupportedMediaServerList is called. The setter stores the caller's list
   * itself, so later changes the caller makes to that list show up here.
   */
  private ArrayList<String> nonSupportedMediaServerList;
  
  private boolean showEncryptionPanel;
  
  /**
   * Null until a name is set, so callers can test for null to tell whether one was given.
   */
  private String existingStorageServerName = null;
  
  public String getExistingStorageServerName() {
    return existingStorageServerName;
  }

  public void setExistingStorageServerName(String existingStorageServerName) {
    this.existingStorageServerName = existingStorageServerName;
  }

  /**
   * Getter for the encryption-panel flag, named without a get prefix. The flag is false until
   * setShowEncryptionPanel is called.
   */
  public boolean showEncryptionPanel(){
    return showEncryptionPanel;
  }
  
  public void setShowEncryptionPanel(boolean showEncryptionPanel)
  {
    this.showEncryptionPanel = showEncryptionPanel;
  }
  public ArrayList<String> getNonSupportedMediaServerList()
  {
    return nonSupportedMediaServerList;
  }
  
  public void setNonSupportedMediaServerList(
      ArrayList<String> nonSupportedMediaServerList)
  {
    this.nonSupportedMediaServerList = nonSupportedMediaServerList;
  }
  
  /**
   * Getter for the deduplication-panel flag, named the same way as showEncryptionPanel. It
   * defaults to false.
   */
  public boolean showDeduplicationPanel()
  {
    return showDeduplicationPanel;
  }
    
  public void setShowDeduplicationPanel(boolean showDeduplicationPanel)
  {
    this.showDeduplicationPanel = showDeduplicationPanel;
  }

  public String getDefaultApplianceServerGroup()
  {
    return defaultApplianceServerGroup;
  }
  
  public void setDefaultApplianceServerGroup(String defaultApplianceServerGroup)
  {
    this.defaultApplianceServerGroup = defaultApplianceServerGroup;
  }
  public boolean isSupportsDeduplication()
  {
    return supportsDeduplication;
  }
  
  public void setSupportsDeduplication(boolean supportsDeduplication)
  {
    this.supportsDeduplication = supportsDeduplication;
  }
  
  public boolean isStoragePlatform()
  {
    return isStoragePlatform;
  }
  
  public void setStoragePlatform(boolean isStoragePlatform)
  {
    this.isStoragePlatform = isStoragePlatform;
  }
 
  public String getDeduplicationEnabled()
  {
    return deduplicationEnabled;
  }
  
  public void setDeduplicationEnabled(String deduplicationEnabled)
  {
    this.deduplicationEnabled = deduplicationEnabled;
  
  }
  public String getDeduplicationServerName()
  {
    return deduplicationServerName;
  }
  
  public void setDeduplicationServerName(String deduplicationServerName)
  {
    this.deduplicationServerName = deduplicationServerName;
  }
  public boolean isKMSAlreadyConfigured()
  {
    return isKMSAlreadyConfigured;
  }
  
  public void setKMSAlreadyConfigured(boolean isKMSAlreadyConfigured)
  {
    this.isKMSAlreadyConfigured = isKMSAlreadyConfigured;
  }
  public String getKmsServerName()
  {
    return kmsServerName;
  }
  
  public void setKmsServerName(String kmsServerName)
  {
    this.kmsServerName = kmsServerName;
  }
  
  public String getEncryptionEnabled()
  {
    return encryptionEnabled;
  }
  
  public void setEncryptionEnabled(String encryptionEnabled)
  {
    this.encryptionEnabled = encryptionEnabled;
  }
  public String getHmkPassphrase()
  {
    return hmkPassphrase;
  }
  
  public void setHmkPassphrase(String hmkPassphrase)
  {
    this.hmkPassphrase = hmkPassphrase;
  }
  public String getHostMasterKeyID()
  {
    return hostMasterKeyID;
  }
  
  public void setHostMasterKeyID(String hostMasterKeyID)
  {
    this.hostMasterKeyID = hostMasterKeyID;
  }

  public String getKpkPassphrase()
  {
    return kpkPassphrase;
  }
  
  public void setKpkPassphrase(String kpkPassphrase)
  {
    this.kpkPassphrase = kpkPassphrase;
  }
  
  public String getKeyProtectionKeyID()
  {
    return keyProtectionKeyID;
  }
  
  public void setKeyProtectionKeyID(String keyProtectionKeyID)
  {
    this.keyProtectionKeyID = keyProtectionKeyID;
  }
  
  /**
   * @return the defaultStorageServerName
   */
  public String getDefaultStorageServerName() {
    return defaultStorageServerName;
  }

  /**
   * @param defaultStorageServerName the defaultStorageServerName to set
   */
  public void setDefaultStorageServerName(String defaultStorageServerName) {
    this.defaultStorageServerName = defaultStorageServerName;
  }

  /**
   * @return the cloudProviderAccountType
   */
  public String getCloudProviderAccountType() {
    return cloudProviderAccountType;
  }

  /**
   * @param cloudProviderAccountType the cloudProviderAccountType to set
   */
  public void setCloudProviderAccountType(String cloudProviderAccountType) {
    this.cloudProviderAccountType = cloudProviderAccountType;
  }
  
  /**
   * @return the cloudProviderPrefix
   */
  public String getCloudProviderPrefix() {
    return cloudProviderPrefix;
  }

  /**
   * @param cloudProviderPrefix the cloudProviderPrefix to set
   */
  public void setCloudProviderPrefix(String cloudProviderPrefix) {
    this.cloudProviderPrefix = cloudProviderPrefix;
  }

  public ArrayList getCredentialSummaryList() {
    return credentialSummaryList;
  }

  public void setCredentialSummaryList(ArrayList credentialSummaryList) {
    this.credentialSummaryList = credentialSummaryList;
  }

  public String getPreferredColumnWidth() {
    return preferredColumnWidth;

  }

  public void setPreferredColumnWidth(String optWidth) {
    preferredColumnWidth = optWidth;
  }

  public String getCloudProviderCredentialPanelClass() {
    return cloudProviderCredentialPanelClass;
  }

  public void setCloudProviderCredentialPanelClass(
      String cloudProviderCredentialPanelClass) {
    this.cloudProviderCredentialPanelClass = cloudProviderCredentialPanelClass;
  }

  public String getCloudProviderUrl() {
    return cloudProviderUrl;
  }

  public void setCloudProviderUrl(String props) {
    cloudProviderUrl = props;
  }

  public String getCloudProviderShortName() {
    return cloudProviderShortName;
  }

  public void setCloudProviderShortName(String name) {
    cloudProviderShortName = name;
  }

  /**
   * Stores the caller's list reference; getCredentialInformation returns that same list, not a
   * copy.
   */
  public void setCredentialInformation(ArrayList arr) {
    this.credsInfo = arr;
  }

  public ArrayList getCredentialInformation() {
    return credsInfo;
  }

  public String getUserName() {
    return UserName;
  }

  public void setUserName(String userName) {
    this.UserName = userName;
  }

  public String getMaximumConnections() {
    return maximumConnections;
  }

  public void setMaximumConnections(String maximumConnections) {
    this.maximumConnections = maximumConnections;
  }

  public String getMediaServerName() {
    return mediaServerName;
  }

  public void setMediaServerName(String mediaServerName) {
    this.mediaServerName = mediaServerName;
  }

  public String getMasterAccountName() {
    return masterAccountName;
  }

  public void setMasterAccountName(String masterAccountName) {
    this.masterAccountName = masterAccountName;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getStoragePoolName() {
    return storagePoolName;
  }

  public void setStoragePoolName(String storagePoolName) {
    this.storagePoolName = storagePoolName;
  }

  public String getCloudProvider() {
    return cloudProvider;
  }

  public void setCloudProvider(String cloudProvider) {
    this.cloudProvider = cloudProvider;
  }

  /**
   * sp must be non-null because its adapter is fetched at once. A fresh StorageServerInfo is
   * created here so the delegating accessors work from the start; the wizard reference is left for
   * setWizard.
   */
  public CloudStorageServerWizardInfo(UIArgumentSupplier uiargs, ServerPortal sp){
      storageServerAdapter = sp.getStorageServerPortalAdapter();
      m_uiargs=uiargs;
      storageServerInfo = new StorageServerInfo();
  }
  

  public DefaultWizardPanelArgSupplier getWizard() {
    return m_wizard;
  }

  public void setWizard(DefaultWizardPanelArgSupplier wizard) {
    this.m_wizard = wizard;
  }
  
  /**
   * @param stsName the storageServerName to set
   */
  public void setStorageServerName(String stsName) {
    // Writes through to storageServerInfo; this throws NullPointerException if
    // setStorageServerInfo(null) was called earlier.
    this.storageServerInfo.setName(stsName);
  }

  /**
   * @return the storageServerName
   */
  public String getStorageServerName() {
    return storageServerInfo.getName();
  }

  /**
   * @return the storageServerType
   */
  public String getStorageServerType() {
    return storageServerInfo.getStsType();
  }

  /**
   * @param storageServerType the storageServerType to set
   */
  public void setStorageServerType(String storageServerType) {
    storageServerInfo.setStsType(storageServerType);
  }

  /**
   * @return the storageServerAdapter
   */
  public StorageServerAdapter getStorageServerAdapter() {
    return storageServerAdapter;
  }

  /**
   * @param storageServerAdapter the storageServerAdapter to set
   */
  public void setStorageServerAdapter(
      StorageServerAdapter storageServerAdapter) {
    // Replaces the adapter that the constructor took from the server portal.
    this.storageServerAdapter = storageServerAdapter;
  }

  /**
   * @return the deviceTypeSelected
   */
  public int getDeviceTypeOption() {
    return deviceTypeSelected;
  }

  /**
   * @param typeSel the deviceTypeSelected to set
   */
  public void setDeviceTypeOption(int typeSel) {
    this.deviceTypeSelected = typeSel;
  }

  /**
   * @return the isStorageServerCreationSuccessful
   */
  public boolean isStorageServerCreationSuccessful() {
    return isStorageServerCreationSuccessful;
  }

  /**
   * @param isStorageServerCreationSuccessful the isStorageServerCreationSuccessful to set
   */
  public void setStorageServerCreationSuccessful(
      boolean isStorageServerCreationSuccessful) {
    this.isStorageServerCreationSuccessful = isStorageServerCreationSuccessful;
  }

  /**
   * @return the mediaServerList
   */
  public String[] getMediaServerList() {
    return storageServerInfo.getMediaServerList();
  }

  /**
   * @param mediaServerList the mediaServerList to set
   */
  public void setMediaServerList(String[] mediaServerList) {
    storageServerInfo.setMediaServerList(mediaServerList);
  }

  /**
   * @return the stsSubType
   */
  public int getStsSubType() {
    // Reads StorageServerInfo's getStuSubType; the setter below writes the same value through
    // setStuSubType.
    return storageServerInfo.getStuSubType();
  }

  /**
   * @param stsSubType the stsSubType to set
   */
  public void setStsSubType(int stsSubType) {
    storageServerInfo.setStuSubType(stsSubType);
  }

  /**
   * @return the device type labels
   */
  public static String[] getDeviceTypes() {
    // Returns the static array itself rather than a copy, so any element a caller overwrites is
    // seen by every later caller.
    return deviceTypes;
  }
  
  public StorageServerInfo getStorageServerInfo() {
    return storageServerInfo;
  }

  public void setStorageServerInfo(StorageServerInfo storageServerInfo) {
    // Swaps the object behind the delegating accessors; values set on the old object are not
    // carried over.
    this.storageServerInfo = storageServerInfo;
  }
  
  public UIArgumentSupplier getUIArgumentSupplier()
  {
    return m_uiargs;
  }
  
  /**
   * Cached parent dialog, filled by the first getDialog call that finds one.
   */
  private Dialog dialog_ = null;
  
  public Dialog getDialog(Component invokerComponent) {

      // Once dialog_ is non-null, later invokerComponent arguments are ignored. If Util.getDialog
      // returns null, the next call tries again.
      if (dialog_ == null) {
          dialog_ = Util.getDialog(invokerComponent);
      }
      return dialog_;
  }
}
