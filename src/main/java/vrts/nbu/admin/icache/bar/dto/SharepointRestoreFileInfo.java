package vrts.nbu.admin.icache.bar.dto;

/**
 * A SharePoint item to restore: its full path and the backup time range to restore it from.
 */
public class SharepointRestoreFileInfo {

    private final String fullPath_;
    private final long startDate_;
    private final long endDate_;

    public SharepointRestoreFileInfo(String fullPath, long startDate, long endDate) {
        fullPath_ = fullPath;
        startDate_ = startDate;
        endDate_ = endDate;
    }

    public String getFullPath() {
        return fullPath_;
    }

    public long getStartDate() {
        return startDate_;
    }

    public long getEndDate() {
        return endDate_;
    }

    public String toString() {
        return String.valueOf(fullPath_);
    }
}
