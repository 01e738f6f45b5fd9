/*
 * Holds the choices for one log-collection run as plain bean properties: target directory, whether
 * to collect nbsu output and upload, upload details, per-host log location overrides, a time
 * window and staging cleanup. The int and String constants give the values meant for
 * logDurationMode and duration, but no setter checks them, so any value is stored as given.
 */
package vrts.nbu.admin.icache.support.dto;

import java.util.Date;

public class CollectLogSummaryInfo {

    private String id;

    private String targetDirPath;

    private boolean collectNbsu;

    private boolean uploadLog;

    private String titanCaseId;

    private String serverLocation;

    private String uploadComment;

    /**
     * The class does not keep this flag and logLocationList in step; each is set on its own, so
     * the flag can be true while the array is null or the reverse.
     */
    private boolean logLocationChanged;

    private HostLogLocation[] logLocationList;

    /**
     * An int that defaults to 0, which equals NO_TIME_PERIOD, so a new instance starts in that
     * mode until set to 1 (RELATIVE_TIME_PERIOD) or 2 (ABSOLUTE_TIME_PERIOD).
     */
    private int logDurationMode;

    /**
     * Free-form string; the LAST_* constants supply "24h", "2d", "3d" and "7d", but any string,
     * including null, is accepted.
     */
    private String duration;

    /**
     * Date is mutable and the setters store the caller's object itself, so later changes to that
     * Date show through here; the same holds for endDate.
     */
    private Date startDate;

    private Date endDate;

    /**
     * Read through getRemoveStagingDir rather than an is-prefixed getter; either form gives the
     * bean property name removeStagingDir.
     */
    private boolean removeStagingDir;

    // static constant values for duration modes
    public static final int NO_TIME_PERIOD = 0;

    public static final int RELATIVE_TIME_PERIOD = 1;

    public static final int ABSOLUTE_TIME_PERIOD = 2;

    public static final String LAST_24_HOURS = "24h";

    public static final String LAST_2_DAYS = "2d";

    public static final String LAST_3_DAYS = "3d";

    public static final String LAST_7_DAYS = "7d";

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

    // collect nbsu button status
    public boolean isCollectNbsu() {
        return this.collectNbsu;
    }

    public void setCollectNbsu(boolean collectNbsu) {
        this.collectNbsu = collectNbsu;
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

    // log duration mode (no duration, relative, absolute then)
    public int getLogDurationMode() {
        return this.logDurationMode;
    }

    public void setLogDurationMode(int logDurationMode) {
        this.logDurationMode = logDurationMode;
    }

    // duration period
    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    // start date
    public Date getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    // end date
    public Date getEndDate() {
        return this.endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    // flag for log location changed
    public boolean isLogLocationChanged() {
        return this.logLocationChanged;
    }

    public void setLogLocationChanged(boolean logLocationChanged) {
        this.logLocationChanged = logLocationChanged;
    }

    // updated log location array
    public HostLogLocation[] getLogLocationList() {
        return this.logLocationList;
    }

    /**
     * Stores the array itself, not a copy, so edits the caller makes to its elements afterwards
     * are seen by getLogLocationList.
     */
    public void setLogLocationList(HostLogLocation[] logLocationList) {
        this.logLocationList = logLocationList;
    }

    // Remove staging directory on job exit
    public boolean getRemoveStagingDir() {
        return removeStagingDir;
    }

    public void setRemoveStagingDir(boolean removeStagingDir) {
        this.removeStagingDir = removeStagingDir;
    }
}
