package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Final holder for one recovery request: backup ID, header source, media details, log path and job
 * priority.
 */
public final class RecoveryImageData extends BaseInfo
{
    /**
     * Values for recoveryMethod_; nothing here checks that a set value is one of these two.
     */
    public static final int PARTIALLY_RECOVER = 0; // Starting with latest day and working back
                                                   // to the oldest day;
    public static final int FULL_RECOVER = 1;      // Starting with the oldest day and working 
                                                   // forward to the latest day;
    
    private int recoveryMethod_;
    private String backupID;
    
    //if true, will load image header from file otherwise from tape
    private boolean loadFromFileOrTape; 
    private String fileLocationPath;
    private String mediaID;
    private String mediaDensity;
    private String mediaServer;
    private String logPath;
    private int jobPriority;
    
    public String getKey()
    {
        // Same key for every instance, so the key cannot tell two recovery requests apart.
        return "";
    }

    
    /**
     * @return Returns the fileLocationPath.
     */
    public String getFileLocationPath() {
        return fileLocationPath;
    }
    /**
     * @param fileLocationPath The fileLocationPath to set.
     */
    public void setFileLocationPath(String fileLocationPath) {
        this.fileLocationPath = fileLocationPath;
    }
    /**
     * @return Returns the backupID.
     */
    public String getBackupID() {
        return backupID;
    }
    /**
     * @param backupID The backupID to set.
     */
    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }
    /**
     * @return Returns the loadFromFileOrTape.
     */
    public boolean getLoadFromFileOrTape() {
        return loadFromFileOrTape;
    }
    /**
     * @param loadFromFileOrTape The loadFromFileOrTape to set.
     */
    public void setLoadFromFileOrTape(boolean loadFromFileOrTape) {
        this.loadFromFileOrTape = loadFromFileOrTape;
    }
    /**
     * @return Returns the mediaID.
     */
    public String getMediaID() {
        return mediaID;
    }
    /**
     * @param mediaID The mediaID to set.
     */
    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }
    /**
     * @return Returns the recoveryMethod_.
     */
    public int getRecoveryMethod_() {
        return recoveryMethod_;
    }
    /**
     * @param recoveryMethod_ The recoveryMethod_ to set.
     */
    public void setRecoveryMethod_(int recoveryMethod_) {
        this.recoveryMethod_ = recoveryMethod_;
    }
    
    
    /**
     * @return Returns the mediaDensity.
     */
    public String getMediaDensity() {
        return mediaDensity;
    }
    /**
     * @param mediaDensity The mediaDensity to set.
     */
    public void setMediaDensity(String mediaDensity) {
        this.mediaDensity = mediaDensity;
    }
    /**
     * @return Returns the mediaServer.
     */
    public String getMediaHost() {
        // Named MediaHost, but reads and writes the mediaServer field.
        return this.mediaServer;
    }
    /**
     * @param mediaServer The mediaServer to set.
     */
    public void setMediaHost(String mediaServer) {
        this.mediaServer = mediaServer;
    }
    
     
    /**
     * @return Returns the logPath.
     */
    public String getLogPath() {
        return logPath;
    }
    /**
     * @param logPath The logPath to set.
     */
    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }
    
    /**
     * @return Returns the jobPriority.
     */
    public int getJobPriority() {
        return jobPriority;
    }
    /**
     * @param jobPriority The jobPriority to set.
     */
    public void setJobPriority(int jobPriority) {
        this.jobPriority = jobPriority;
    }
    
    //create a catalog MediaInfo object from this media data

    public vrts.nbu.admin.icache.catalog.dto.MediaInfo getMediaInfo()
    {
       // A new MediaInfo on each call carrying only media ID, density and host; backup ID, paths
       // and priority are not copied.
       vrts.nbu.admin.icache.catalog.dto.MediaInfo mInfo = new vrts.nbu.admin.icache.catalog.dto.MediaInfo();
       mInfo.setMediaID(mediaID);
       mInfo.setMediaDensity(mediaDensity);
       mInfo.setMediaHost(mediaServer);
       return mInfo;
    }
}
