/*
 * Collects the options of a restore command in one mutable object. These are a Long date range,
 * class_name, archive and overwrite flags, a backup type, five restore-behaviour flags, a keyword,
 * extra arguments, a priority, client and server details, a restore target, log settings, the
 * selected and renamed file lists, VHD settings, an isEVMigratorData flag and a media server.
 * Twenty-nine values arrive through the constructor, while mediaServer is set only through its
 * setter. No method checks, converts or copies what it stores.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BprestoreCommandParams {
  /**
   * These are boxed Longs, so either bound may be null; unboxing a null one to a long throws
   * NullPointerException.
   */
  private Long start_date;
  private Long end_date;
  private String class_name;
  private boolean archive;
  private boolean overwrite;
  private int backupType;
  private boolean hardLinks; // restore hard links
  private boolean softLinks; // install filesystem links as symbolic links
  private boolean noCrossMounts; // don't cross filesystem links during restore
  private boolean noAccessControl; // don't restore access control attributes
  private boolean forceSnapshotRoolbackState; // force use of snapshot rollback state
  private String keyword;
  /**
   * Stored as one String; nothing here splits it into separate arguments.
   */
  private String extraArgs;
  private int priority;

  private String client; // source client machine
  private String serverName;
  private int clientType;
  private boolean isRootUser;
  private String restoreTo;
  private boolean useDefaultLog; // Uses default path for logging files during restore if this
                                 // option is on
  private String redirectFileName; // redirect file name
  /**
   * Both arrays are kept by reference, so edits to the caller's array, or to one a getter returns,
   * are seen by every holder of it.
   */
  private String[] fileList; // the list of the files selected
  private String[] renameList; // the list which are renamed for restore
  private String vhdPath;
  private String vhdSize;
  private String vhdType;
  /**
   * Kept as a String, not a boolean; this class never parses it.
   */
  private String delOnFailure;
  /**
   * Package-private, so code in vrts.nbu.admin.icache.bar.dto can reach the field directly without
   * going through isVhd and setVhd.
   */
  boolean isVhd;
  private boolean isEVMigratorData;
  /**
   * Not a constructor parameter, so it is null on every new object until setMediaServer is called.
   */
  private String mediaServer;

  /**
   * The parameter order differs from the field order: isVhd comes right after renameList and
   * before the four VHD strings. Long runs of booleans and Strings mean a swapped argument still
   * compiles, so match the declared list exactly.
   */
  public BprestoreCommandParams(Long start_date, Long end_date, String class_name, boolean archive,
      boolean overwrite, int backupType, boolean hardLinks, boolean softLinks,
      boolean noCrossMounts, boolean noAccessControl, boolean forceSnapshotRoolbackState,
      String keyword, String extraArgs, int priority, String client, String serverName,
      int clientType, boolean isRootUser, String restoreTo, boolean useDefaultLog,
      String redirectFileName, String[] fileList, String[] renameList, boolean isVhd,
      String vhdPath, String vhdSize, String vhdType, String delOnFailure,
      boolean isEVMigratorData) {
    super();
    this.start_date = start_date;
    this.end_date = end_date;
    this.class_name = class_name;
    this.archive = archive;
    this.overwrite = overwrite;
    this.backupType = backupType;
    this.hardLinks = hardLinks;
    this.softLinks = softLinks;
    this.noCrossMounts = noCrossMounts;
    this.noAccessControl = noAccessControl;
    this.forceSnapshotRoolbackState = forceSnapshotRoolbackState;
    this.keyword = keyword;
    this.extraArgs = extraArgs;
    // Stored with no range check; zero and negative values are kept.
    this.priority = priority;
    this.client = client;
    this.serverName = serverName;
    this.clientType = clientType;
    this.isRootUser = isRootUser;
    this.restoreTo = restoreTo;
    this.useDefaultLog = useDefaultLog;
    this.redirectFileName = redirectFileName;
    this.fileList = fileList;
    this.renameList = renameList;
    this.vhdPath = vhdPath;
    this.vhdSize = vhdSize;
    this.vhdType = vhdType;
    this.delOnFailure = delOnFailure;
    this.isVhd = isVhd;
    this.isEVMigratorData = isEVMigratorData;
  }

  public Long getStart_date() {
    return start_date;
  }

  public void setStart_date(Long start_date) {
    this.start_date = start_date;
  }

  public Long getEnd_date() {
    return end_date;
  }

  public void setEnd_date(Long end_date) {
    this.end_date = end_date;
  }

  public String getClass_name() {
    return class_name;
  }

  public void setClass_name(String class_name) {
    this.class_name = class_name;
  }

  public boolean isArchive() {
    return archive;
  }

  public void setArchive(boolean archive) {
    this.archive = archive;
  }

  public boolean isOverwrite() {
    return overwrite;
  }

  public void setOverwrite(boolean overwrite) {
    this.overwrite = overwrite;
  }

  public int getBackupType() {
    return backupType;
  }

  public void setBackupType(int backupType) {
    this.backupType = backupType;
  }

  public boolean isHardLinks() {
    return hardLinks;
  }

  public void setHardLinks(boolean hardLinks) {
    this.hardLinks = hardLinks;
  }

  public boolean isSoftLinks() {
    return softLinks;
  }

  public void setSoftLinks(boolean softLinks) {
    this.softLinks = softLinks;
  }

  public boolean isNoCrossMounts() {
    return noCrossMounts;
  }

  public void setNoCrossMounts(boolean noCrossMounts) {
    this.noCrossMounts = noCrossMounts;
  }

  public boolean isNoAccessControl() {
    return noAccessControl;
  }

  public void setNoAccessControl(boolean noAccessControl) {
    this.noAccessControl = noAccessControl;
  }

  /**
   * The accessors keep the spelling forceSnapshotRoolbackState, so callers and bean tools must use
   * that exact name.
   */
  public boolean isForceSnapshotRoolbackState() {
    return forceSnapshotRoolbackState;
  }

  public void setForceSnapshotRoolbackState(boolean forceSnapshotRoolbackState) {
    this.forceSnapshotRoolbackState = forceSnapshotRoolbackState;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public String getExtraArgs() {
    return extraArgs;
  }

  public void setExtraArgs(String extraArgs) {
    this.extraArgs = extraArgs;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public String getClient() {
    return client;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public int getClientType() {
    return clientType;
  }

  public void setClientType(int clientType) {
    this.clientType = clientType;
  }

  public boolean isRootUser() {
    return isRootUser;
  }

  /**
   * The setter drops the is prefix, so bean tools see a rootUser property.
   */
  public void setRootUser(boolean isRootUser) {
    this.isRootUser = isRootUser;
  }

  public String getRestoreTo() {
    return restoreTo;
  }

  public void setRestoreTo(String restoreTo) {
    this.restoreTo = restoreTo;
  }

  /**
   * This flag and redirectFileName are kept independently; setting one does not clear the other.
   */
  public boolean isUseDefaultLog() {
    return useDefaultLog;
  }

  public void setUseDefaultLog(boolean useDefaultLog) {
    this.useDefaultLog = useDefaultLog;
  }

  public String getRedirectFileName() {
    return redirectFileName;
  }

  public void setRedirectFileName(String redirectFileName) {
    this.redirectFileName = redirectFileName;
  }

  public String[] getFileList() {
    return fileList;
  }

  public void setFileList(String[] fileList) {
    this.fileList = fileList;
  }

  public String[] getRenameList() {
    return renameList;
  }

  public void setRenameList(String[] renameList) {
    this.renameList = renameList;
  }

  public String getVhdPath() {
    return vhdPath;
  }

  public void setVhdPath(String vhdPath) {
    this.vhdPath = vhdPath;
  }

  public String getVhdSize() {
    return vhdSize;
  }

  public void setVhdSize(String vhdSize) {
    this.vhdSize = vhdSize;
  }

  public String getVhdType() {
    return vhdType;
  }

  public void setVhdType(String vhdType) {
    this.vhdType = vhdType;
  }

  public String getDelOnFailure() {
    return delOnFailure;
  }

  public void setDelOnFailure(String delOnFailure) {
    this.delOnFailure = delOnFailure;
  }

  public boolean isVhd() {
    return isVhd;
  }

  public void setVhd(boolean isVhd) {
    this.isVhd = isVhd;
  }

  /**
   * From this getter and setEVMigratorData, bean tools derive the property name EVMigratorData,
   * since two leading capitals are left as they are.
   */
  public boolean isEVMigratorData() {
    return isEVMigratorData;
  }

  public void setEVMigratorData(boolean isEVMigratorData) {
    this.isEVMigratorData = isEVMigratorData;
  }

  public String getMediaServer() {
    return mediaServer;
  }

  public void setMediaServer(String mediaServer) {
    this.mediaServer = mediaServer;
  }
}
