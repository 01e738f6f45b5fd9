/*
 * Holds the choices for an nbsu collection run as plain bean properties: target directory, one
 * on/off flag and one host-name array for each of the master, media and client roles, upload
 * details and staging cleanup. Unlike CollectLogSummaryInfo it has no time window or log-location
 * overrides. Nothing here checks that a role flag and its host list agree, so a flag can be true
 * with a null or empty array.
 */
package vrts.nbu.admin.icache.support.dto;

public class NbsuSummaryInfo {

    private String id;

    private String targetDirPath;

    /**
     * The underscored names carry into the accessors isMaster_nbsu and setMaster_nbsu, so the bean
     * property is named master_nbsu, not masterNbsu; the media and client flags follow the same
     * pattern.
     */
    private boolean master_nbsu;
    
    private boolean media_nbsu;
    
    private boolean client_nbsu;
    
    /**
     * Arrays are stored as passed, not copied, so changes the caller makes after setMasterList,
     * setMediaList or setClientList are visible here.
     */
    private String[] masterList;
    

    private String[] mediaList;

    private String[] clientList;

    /**
     * Defaults to false; titanCaseId, serverLocation and uploadComment are kept whatever this flag
     * holds.
     */
    private boolean uploadLog;

    private String titanCaseId;

    private String serverLocation;

    private String uploadComment;

    // Remove staging directory
    private boolean removeStagingDir;

    // id
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // Target Directory
    public String getTargetDirPath() {
        return this.targetDirPath;
    }

    public void setTargetDirPath(String targetDirPath) {
        this.targetDirPath = targetDirPath;
    }
    
 // master hosts list
    public String[] getMasterList() {
        return this.masterList;
    }

    public void setMasterList(String[] masterList) {
        this.masterList = masterList;
    }

    // media hosts list
    public String[] getMediaList() {
        return this.mediaList;
    }

    public void setMediaList(String[] mediaList) {
        this.mediaList = mediaList;
    }

    // client hosts list
    public String[] getClientList() {
        return this.clientList;
    }

    public void setClientList(String[] clientList) {
        this.clientList = clientList;
    }

    // upload logs button status
    public boolean isUploadLog() {
        return this.uploadLog;
    }

    public void setUploadLog(boolean uploadLog) {
        this.uploadLog = uploadLog;
    }

    // titan case id
    public String getTitanCaseId() {
        return this.titanCaseId;
    }

    public void setTitanCaseId(String titanCaseId) {
        this.titanCaseId = titanCaseId;
    }

    // upload server location
    public String getServerLocation() {
        return this.serverLocation;
    }

    public void setServerLocation(String serverLocation) {
        this.serverLocation = serverLocation;
    }

    // upload comment
    public String getUploadComment() {
        return this.uploadComment;
    }

    public void setUploadComment(String uploadComment) {
        this.uploadComment = uploadComment;
    }
    
    public boolean isMaster_nbsu() {
        return master_nbsu;
    }

    public void setMaster_nbsu(boolean master_nbsu) {
        this.master_nbsu = master_nbsu;
    }

    public boolean isMedia_nbsu() {
        return media_nbsu;
    }

    public void setMedia_nbsu(boolean media_nbsu) {
        this.media_nbsu = media_nbsu;
    }

    public boolean isClient_nbsu() {
        return client_nbsu;
    }

    public void setClient_nbsu(boolean client_nbsu) {
        this.client_nbsu = client_nbsu;
    }
    
 // Remove staging directory on job exit
    public void setRemoveStagingDir(boolean removeStagingDir) {
        this.removeStagingDir = removeStagingDir;
    }

    /**
     * Uses a get prefix on a boolean, which still yields the bean property removeStagingDir.
     */
    public boolean getRemoveStagingDir() {
        return removeStagingDir;
    }


}
