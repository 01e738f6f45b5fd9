/*
 * Collects five strings for an upload request: an id, a target directory path, a case id, a server
 * location and a comment. It is a plain bean with a public no-arg constructor and one get/set pair
 * per field. It does no checks, so any field left unset reads back as null.
 */
package vrts.nbu.admin.icache.support.dto;

public class UploadEvidenceSummaryInfo {

  private String id;

  /**
   * Stored exactly as given; nothing here checks that the path exists or is well formed.
   */
  private String targetDirPath;
  private String titanCaseId;
  private String serverLocation;
  private String uploadComment;
  
  
  public UploadEvidenceSummaryInfo()
  {
    
  }
  
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTargetDirPath() {
    return targetDirPath;
  }

  public void setTargetDirPath(String targetDirPath) {
    this.targetDirPath = targetDirPath;
  }

  public String getTitanCaseId() {
    return titanCaseId;
  }

  public void setTitanCaseId(String titanCaseId) {
    this.titanCaseId = titanCaseId;
  }
  
  public String getServerLocation() {
    return serverLocation;
  }

  public void setServerLocation(String serverLocation) {
    this.serverLocation = serverLocation;
  }

  public String getUploadComment() {
    return uploadComment;
  }

  public void setUploadComment(String uploadComment) {
    this.uploadComment = uploadComment;
  }
}
