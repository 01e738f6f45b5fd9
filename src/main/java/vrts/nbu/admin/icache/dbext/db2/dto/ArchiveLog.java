package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * The archive log of a DB2 database: its path, the time of the last log and the interval between logs.
 */
public class ArchiveLog {

    private final String path_;
    private final long lastLogTime_;
    private final long lastLogInterval_;

    public ArchiveLog(String path, long lastLogTime, long lastLogInterval) {
        path_ = path;
        lastLogTime_ = lastLogTime;
        lastLogInterval_ = lastLogInterval;
    }

    public String getPath() {
        return path_;
    }

    public long getLastLogTime() {
        return lastLogTime_;
    }

    public long getLastLogInterval() {
        return lastLogInterval_;
    }

    public String toString() {
        return String.valueOf(path_);
    }
}
