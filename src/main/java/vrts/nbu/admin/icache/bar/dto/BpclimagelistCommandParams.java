/*
 * Groups the eleven values one constructor call supplies for an image-list command. These are four
 * flags (archive, tir, rollback, vmbackup), a keyword, a likely_date flag, server and client
 * names, client and backup type codes and an isPC flag. Any field can be changed afterwards
 * through a setter that stores the value unchecked.
 */
package vrts.nbu.admin.icache.bar.dto;

public class BpclimagelistCommandParams {
  private boolean archive;
  private boolean tir;
  private boolean rollback;
  private boolean vmbackup;
  private String keyword;
  private boolean likely_date;
  private String serverName;
  private String clientName;
  private int clientType;
  private int backupType;
  private boolean isPC;

  /**
   * The first four parameters are all boolean, and clientType and backupType are both int. A
   * mix-up in argument order still compiles and stores the values under the wrong names.
   */
  public BpclimagelistCommandParams(boolean archive, boolean tir, boolean rollback,
      boolean vmbackup, String keyword, boolean likely_date, String serverName, String clientName,
      int clientType, int backupType, boolean isPC) {
    super();
    this.archive = archive;
    this.tir = tir;
    this.rollback = rollback;
    this.vmbackup = vmbackup;
    this.keyword = keyword;
    this.likely_date = likely_date;
    this.serverName = serverName;
    this.clientName = clientName;
    this.clientType = clientType;
    this.backupType = backupType;
    this.isPC = isPC;
  }

  public boolean isArchive() {
    return archive;
  }

  public void setArchive(boolean archive) {
    this.archive = archive;
  }

  public boolean isTir() {
    return tir;
  }

  public void setTir(boolean tir) {
    this.tir = tir;
  }

  public boolean isRollback() {
    return rollback;
  }

  public void setRollback(boolean rollback) {
    this.rollback = rollback;
  }

  public boolean isVmbackup() {
    return vmbackup;
  }

  public void setVmbackup(boolean vmbackup) {
    this.vmbackup = vmbackup;
  }

  public String getKeyword() {
    return keyword;
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * The accessor names keep the field's underscore, so bean tools expose the property as
   * likely_date.
   */
  public boolean isLikely_date() {
    return likely_date;
  }

  public void setLikely_date(boolean likely_date) {
    this.likely_date = likely_date;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getClientName() {
    return clientName;
  }

  public void setClientName(String clientName) {
    this.clientName = clientName;
  }

  public int getClientType() {
    return clientType;
  }

  public void setClientType(int clientType) {
    this.clientType = clientType;
  }

  public int getBackupType() {
    return backupType;
  }

  public void setBackupType(int backupType) {
    this.backupType = backupType;
  }

  /**
   * From isPC and setPC, bean introspection derives the property name PC, since two leading
   * capitals are left as they are.
   */
  public boolean isPC() {
    return isPC;
  }

  public void setPC(boolean isPC) {
    this.isPC = isPC;
  }
}
