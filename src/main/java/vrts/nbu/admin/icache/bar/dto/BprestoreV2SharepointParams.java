package vrts.nbu.admin.icache.bar.dto;

/**
 * 
 * This class holds the data needed for doing a Sharepoint restore
 *
 */
public class BprestoreV2SharepointParams {
  /**
   * Every array field is kept by reference, not copied, so changes a caller makes to a passed or
   * returned array show up in this object.
   */
  private SharepointRestoreFileInfo[] fileInfo;
  private boolean isUseDefaultLog;
  private String redirectFileName;
  private String sourceClient;
  private String destinationClient;
  private String masterServer;
  private boolean isRestoredDBOnline;
  private boolean isRedirectChecked;
  private String restorePortal;
  private String webServer;
  private boolean overWriteState;
  /**
   * Both lists are stored as given; null or empty arrays are accepted with no check here.
   */
  private String[] fileList;
  private String[] renameList;
  private boolean releaseSPLock;
  private boolean preserveIIS;
  private boolean restoreRecentVersion;
  private boolean includeSecurityInfo;
  private int versionEnabledOverwriteState;
  /**
   * No constructor sets this flag, so it stays false until setReleaseVersionCompatible is called.
   */
  private boolean isReleaseVersionCompatible;
  /**
   * Set only through the constructors and read through getRedirectionParams. There is no setter,
   * so the value is fixed once the object is built.
   */
  private int redirParams;
  
  /**
   * Short form. releaseSPLock, preserveIIS, restoreRecentVersion and includeSecurityInfo stay
   * false, and versionEnabledOverwriteState stays 0.
   */
  public BprestoreV2SharepointParams (SharepointRestoreFileInfo[] fileInfo,
                                      boolean isUseDefaultLog,
                                      String redirectFileName, 
                                      String sourceClient,
                                      String destinationClient,
                                      String masterServer,
                                      boolean isRestoredDBOnline,
                                      boolean isRedirectChecked,
                                      String restorePortal, 
                                      String webServer,
                                      boolean overWriteState, 
                                      String[] fileList, 
                                      String[] renameList, 
                                      int redirParams) {
    this.fileInfo = fileInfo;
    this.isUseDefaultLog = isUseDefaultLog;
    this.redirectFileName = redirectFileName;
    this.sourceClient = sourceClient;
    this.destinationClient = destinationClient;
    this.masterServer = masterServer;
    this.isRestoredDBOnline = isRestoredDBOnline;
    this.isRedirectChecked = isRedirectChecked;
    this.restorePortal = restorePortal;
    this.webServer = webServer;
    this.overWriteState = overWriteState;
    this.fileList = fileList;
    this.renameList = renameList;
    this.redirParams = redirParams;
  }

  /**
   * Full form, which adds the Sharepoint lock, IIS, version and security options on top of the
   * short form.
   */
  public BprestoreV2SharepointParams(SharepointRestoreFileInfo[] fileInfo,
                                     boolean isUseDefaultLog,
                                     String redirectFileName, 
                                     String sourceClient,
                                     String destinationClient,
                                     String masterServer,
                                     boolean isRestoredDBOnline,
                                     boolean isRedirectChecked,
                                     String restorePortal, 
                                     String webServer,
                                     boolean overWriteState, 
                                     String[] fileList, 
                                     String[] renameList, 
                                     boolean releaseSPLock,
                                     boolean preserveIIS,
                                     boolean restoreRecentVersion,
                                     boolean includeSecurityInfo,
                                     int versionEnabledOverwriteState,
                                     int redirParams) {
    // Delegating first fills every shared field. The assignments below only add the extra options,
    // so they must come after this call.
    this(fileInfo, isUseDefaultLog, redirectFileName, sourceClient, destinationClient, 
        masterServer, isRestoredDBOnline, isRedirectChecked, restorePortal, webServer, overWriteState, 
        fileList, renameList, redirParams);
    this.releaseSPLock = releaseSPLock;
    this.preserveIIS = preserveIIS;
    this.restoreRecentVersion = restoreRecentVersion;
    this.includeSecurityInfo = includeSecurityInfo;
    this.versionEnabledOverwriteState = versionEnabledOverwriteState;
    this.redirParams = redirParams;
  }

  /**
   * @return the isUseDefaultLog
   */
  public boolean isUseDefaultLog() {
    return isUseDefaultLog;
  }

  /**
   * @param isUseDefaultLog the isUseDefaultLog to set
   */
  public void setUseDefaultLog(boolean isUseDefaultLog) {
    this.isUseDefaultLog = isUseDefaultLog;
  }

  /**
   * @return the redirectFileName
   */
  public String getRedirectFileName() {
    return redirectFileName;
  }

  /**
   * @param redirectFileName the redirectFileName to set
   */
  public void setRedirectFileName(String redirectFileName) {
    this.redirectFileName = redirectFileName;
  }
  
  /**
   * @return the sourceClient
   */
  public String getSourceClient() {
    return sourceClient;
  }

  /**
   * @param sourceClient the sourceClient to set
   */
  public void setSourceClient(String sourceClient) {
    this.sourceClient = sourceClient;
  }

  /**
   * @return the destinationClient
   */
  public String getDestinationClient() {
    return destinationClient;
  }

  /**
   * @param destinationClient the destinationClient to set
   */
  public void setDestinationClient(String destinationClient) {
    this.destinationClient = destinationClient;
  }
  
  

  /**
   * @return the masterServer
   */
  public String getMasterServer() {
    return masterServer;
  }

  /**
   * @param masterServer the masterServer to set
   */
  public void setMasterServer(String masterServer) {
    this.masterServer = masterServer;
  }

  /**
   * @return the isRestoredDBOnline
   */
  public boolean isRestoredDBOnline() {
    return isRestoredDBOnline;
  }

  /**
   * @param isRestoredDBOnline the isRestoredDBOnline to set
   */
  public void setRestoredDBOnline(boolean isRestoredDBOnline) {
    this.isRestoredDBOnline = isRestoredDBOnline;
  }

  /**
   * @return the isRedirectChecked
   */
  public boolean isRedirectChecked() {
    return isRedirectChecked;
  }

  /**
   * @param isRedirectChecked the isRedirectChecked to set
   */
  public void setRedirectChecked(boolean isRedirectChecked) {
    this.isRedirectChecked = isRedirectChecked;
  }

  /**
   * @return the restorePortal
   */
  public String getRestorePortal() {
    return restorePortal;
  }

  /**
   * @param restorePortal the restorePortal to set
   */
  public void setRestorePortal(String restorePortal) {
    this.restorePortal = restorePortal;
  }
  
  /**
   * @return the webServer
   */
  public String getWebServer() {
    return webServer;
  }

  /**
   * @param webServer the webServer to set
   */
  public void setWebServer(String webServer) {
    this.webServer = webServer;
  }

  /**
   * @return the overWriteState
   */
  public boolean isOverWriteState() {
    return overWriteState;
  }

  /**
   * @param overWriteState the overWriteState to set
   */
  public void setOverWriteState(boolean overWriteState) {
    this.overWriteState = overWriteState;
  }

  /**
   * @return the fileList
   */
  public String[] getFileList() {
    return fileList;
  }

  /**
   * @param fileList the fileList to set
   */
  public void setFileList(String[] fileList) {
    this.fileList = fileList;
  }

  /**
   * @return the renameList
   */
  public String[] getRenameList() {
    return renameList;
  }

  /**
   * @param renameList the renameList to set
   */
  public void setRenameList(String[] renameList) {
    this.renameList = renameList;
  }

  /**
   * @return the fileInfo
   */
  public SharepointRestoreFileInfo[] getFileInfo() {
    return fileInfo;
  }

  /**
   * @param fileInfo the fileInfo to set
   */
  public void setFileInfo(SharepointRestoreFileInfo[] fileInfo) {
    this.fileInfo = fileInfo;
  }
  
  /**
   * @return the releaseSPLock
   */
  public boolean isReleaseSPLock() {
    return releaseSPLock;
  }

  /**
   * @param lck the releaseSPLock to set
   */
  public void setReleaseSPLock(boolean lck) {
    this.releaseSPLock = lck;
  }
  
  /**
   * @return the preserveIIS
   */
  public boolean isPreserveIIS() {
    return preserveIIS;
  }

  /**
   * @param preserveIIS the preserveIIS to set
   */
  public void setPreserveIIS(boolean preserveIIS) {
    this.preserveIIS = preserveIIS;
  }

  /**
   * @return the restoreRecentVersion
   */
  public boolean isRestoreRecentVersion() {
    return restoreRecentVersion;
  }

  /**
   * @param restoreRecentVersion the restoreRecentVersion to set
   */
  public void setRestoreRecentVersion(boolean restoreRecentVersion) {
    this.restoreRecentVersion = restoreRecentVersion;
  }

  /**
   * @return the includeSecurityInfo
   */
  public boolean isIncludeSecurityInfo() {
    return includeSecurityInfo;
  }

  /**
   * @param includeSecurityInfo the includeSecurityInfo to set
   */
  public void setIncludeSecurityInfo(boolean includeSecurityInfo) {
    this.includeSecurityInfo = includeSecurityInfo;
  }
  
  /**
   * @return the versionEnabledOverwriteState
   */
  public int getVersionEnabledOverwriteState() {
    return versionEnabledOverwriteState;
  }

  /**
   * @param versionEnabledOverWriteState the versionEnabledOverwriteState to set
   */
  public void setVersionEnabledOverwriteState(int versionEnabledOverWriteState) {
    this.versionEnabledOverwriteState = versionEnabledOverWriteState;
  }
  
  /**
   * @return the isReleaseVersionCompatible
   */
  public boolean isReleaseVersionCompatible() {
    return isReleaseVersionCompatible;
  }

  /**
   * @param isReleaseVersionCompatible the isReleaseVersionCompatible to set
   */
  public void setReleaseVersionCompatible(boolean isReleaseVersionCompatible) {
    this.isReleaseVersionCompatible = isReleaseVersionCompatible;
  }
  
  /**
   * The getter name differs from the field name redirParams, and no matching setter exists.
   */
  public int getRedirectionParams() {
      return redirParams;
  }
}
