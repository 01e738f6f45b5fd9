/*
 * Holds a master server's offline catalog backup configuration as parsed from a bpsyncinfo
 * listing. The caller builds the command with getCmdLine and runs it, hands the answer to
 * copyPacket, and then calls processSyncData. processSyncData passes the kept packet to
 * BpsyncinfoCommandParser, which returns a separate NBSyncData whose fields are copied into this
 * one. copyPacket must come first, or the parser receives a null packet. The getters and setters
 * then expose or change each field.
 */
package vrts.nbu.admin.configure;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.parser.BpsyncinfoCommandParser;

/**
 * The offline catalog backup configuration of a master server, as bpsyncinfo lists it: when the
 * catalog is backed up and with which job priority, the media server, the two destination media
 * (media ID or disk path, media type, density, last written, time allocated), the media last used
 * and the catalog paths. Media 1 is S1, media 2 S2; the "original" values are those read, so that
 * a change can be told.
 */
public class NBSyncData {

    /**
     * processSyncData overwrites both with the parser's status; until then they are 0 and empty.
     */
    public int statusCode = 0;
    public String statusString = "";

    private final String serverName_;
    /**
     * This stays empty with the one-argument constructor, so getCmdLine then quotes only the
     * command name.
     */
    private String adminCmdPath_ = "";
    private ServerRequestPacket packet_ = null;
    /**
     * This is false until processSyncData copies the parser's flag, or setSyncDataRetrieved sets
     * it.
     */
    private boolean syncDataRetrieved_ = false;

    private int backupWhen_;
    private int jobPriority_;
    private String mediaServer_ = "";
    private String originalMediaServer_ = "";
    private String lastID_ = "";
    private String[] includePaths_ = new String[0];

    private String s1ID_ = "";
    private String s1OriginalID_ = "";
    private int s1MediaType_;
    private int s1OriginalMediaType_;
    private int s1Density_;
    private int s1TimeStamp_;
    private int s1TimeAllocated_;

    private String s2ID_ = "";
    private String s2OriginalID_ = "";
    private int s2MediaType_;
    private int s2OriginalMediaType_;
    private int s2Density_;
    private int s2TimeStamp_;
    private int s2TimeAllocated_;

    /**
     * The data of the master server serverName, filled by processSyncData from a packet.
     */
    public NBSyncData(String serverName) {
        serverName_ = serverName;
    }

    /**
     * Data read with bpsyncinfo from the admincmd folder adminCmdPath (ending in a separator).
     */
    public NBSyncData(ServerPortal serverPortal, String adminCmdPath) {
        this(serverPortal.getServerName());
        // A null path is stored as empty, so getCmdLine never puts the text "null" into the
        // command.
        adminCmdPath_ = (adminCmdPath == null) ? "" : adminCmdPath;
    }

    /** The command that lists the configuration of the master server. */
    public String getCmdLine(String masterServer) {
        // For a path of "/a b/" and master m1, this gives "/a b/bpsyncinfo" -l -M m1. The quotes
        // keep a path containing spaces intact, while the server name is appended unquoted.
        return "\"" + adminCmdPath_ + "bpsyncinfo\" -l -M " + masterServer;
    }

    /** Keeps the server's answer to the listing for processSyncData. */
    public void copyPacket(ServerRequestPacket packet) {
        // The packet is kept as given and read later by processSyncData and the three accessors
        // below.
        packet_ = packet;
    }

    public String[] getDataFromServer() {
        // This never returns null: it gives an empty array when no packet is kept or the packet
        // carries no data.
        return (packet_ == null || packet_.dataFromServer == null) ? new String[0] : packet_.dataFromServer;
    }

    public int getTempStatusCode() {
        // -1 means no answer has been kept yet, which keeps it distinct from a server status of 0.
        return (packet_ == null) ? -1 : packet_.statusCode;
    }

    public String getTempStatusString() {
        return (packet_ == null || packet_.errorMessage == null) ? "" : packet_.errorMessage;
    }

    /**
     * Reads the kept answer into this object.
     */
    public void processSyncData() {
        // The parser returns its own object built from serverName_ and packet_. Every parsed field
        // is copied across, so callers that already hold this object see the parsed values, while
        // adminCmdPath_ and packet_ keep their own values.
        NBSyncData read = BpsyncinfoCommandParser.processSyncData(serverName_, packet_);
        statusCode = read.statusCode;
        statusString = read.statusString;
        syncDataRetrieved_ = read.syncDataRetrieved_;
        backupWhen_ = read.backupWhen_;
        jobPriority_ = read.jobPriority_;
        mediaServer_ = read.mediaServer_;
        // Original values are copied alongside the current ones, so they still hold the values
        // read after setters have changed the current fields.
        originalMediaServer_ = read.originalMediaServer_;
        lastID_ = read.lastID_;
        includePaths_ = read.includePaths_;
        s1ID_ = read.s1ID_;
        s1OriginalID_ = read.s1OriginalID_;
        s1MediaType_ = read.s1MediaType_;
        s1OriginalMediaType_ = read.s1OriginalMediaType_;
        s1Density_ = read.s1Density_;
        s1TimeStamp_ = read.s1TimeStamp_;
        s1TimeAllocated_ = read.s1TimeAllocated_;
        s2ID_ = read.s2ID_;
        s2OriginalID_ = read.s2OriginalID_;
        s2MediaType_ = read.s2MediaType_;
        s2OriginalMediaType_ = read.s2OriginalMediaType_;
        s2Density_ = read.s2Density_;
        s2TimeStamp_ = read.s2TimeStamp_;
        s2TimeAllocated_ = read.s2TimeAllocated_;
    }

    public boolean isSyncDataRetrieved() {
        return syncDataRetrieved_;
    }

    public void setSyncDataRetrieved(boolean retrieved) {
        syncDataRetrieved_ = retrieved;
    }

    public int getBackupWhen() {
        return backupWhen_;
    }

    public void setBackupWhen(int backupWhen) {
        backupWhen_ = backupWhen;
    }

    public int getJobPriority() {
        return jobPriority_;
    }

    public void setJobPriority(int jobPriority) {
        jobPriority_ = jobPriority;
    }

    public String getMediaServer() {
        return mediaServer_;
    }

    public void setMediaServer(String mediaServer) {
        mediaServer_ = mediaServer;
    }

    public void setOriginalMediaServer(String mediaServer) {
        originalMediaServer_ = mediaServer;
    }

    public String getLastID() {
        return lastID_;
    }

    public void setLastID(String lastID) {
        lastID_ = lastID;
    }

    /**
     * This returns the stored array itself, so a caller that changes its elements changes this
     * object's paths.
     */
    public String[] getIncludePaths() {
        return includePaths_;
    }

    public void setIncludePaths(String[] includePaths) {
        includePaths_ = includePaths;
    }

    public String getS1ID() {
        return s1ID_;
    }

    public void setS1ID(String id) {
        s1ID_ = id;
    }

    public void setS1OriginalID(String id) {
        s1OriginalID_ = id;
    }

    public int getS1MediaType() {
        return s1MediaType_;
    }

    public void setS1MediaType(int mediaType) {
        s1MediaType_ = mediaType;
    }

    public void setS1OriginalMediaType(int mediaType) {
        s1OriginalMediaType_ = mediaType;
    }

    public int getS1Density() {
        return s1Density_;
    }

    public void setS1Density(int density) {
        s1Density_ = density;
    }

    public void setS1TimeStamp(int timeStamp) {
        s1TimeStamp_ = timeStamp;
    }

    public void setS1TimeAllocated(int timeAllocated) {
        s1TimeAllocated_ = timeAllocated;
    }

    public String getS2ID() {
        return s2ID_;
    }

    public void setS2ID(String id) {
        s2ID_ = id;
    }

    public void setS2OriginalID(String id) {
        s2OriginalID_ = id;
    }

    public int getS2MediaType() {
        return s2MediaType_;
    }

    public void setS2MediaType(int mediaType) {
        s2MediaType_ = mediaType;
    }

    public void setS2OriginalMediaType(int mediaType) {
        s2OriginalMediaType_ = mediaType;
    }

    public int getS2Density() {
        return s2Density_;
    }

    public void setS2Density(int density) {
        s2Density_ = density;
    }

    public void setS2TimeStamp(int timeStamp) {
        s2TimeStamp_ = timeStamp;
    }

    public void setS2TimeAllocated(int timeAllocated) {
        s2TimeAllocated_ = timeAllocated;
    }
}
