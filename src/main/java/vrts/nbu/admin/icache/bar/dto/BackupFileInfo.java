package vrts.nbu.admin.icache.bar.dto;

/**
 * A file or directory of a client's file system, as the file list of a backup selection gives
 * it: mode, size, modification time (seconds), name, parent path and file type (-1 until set).
 */
public class BackupFileInfo {

    private String mode_ = null;
    private boolean directory_ = false;
    private Long fileSize_ = null;
    private Long rawModified_ = null;
    private String fileName_ = null;
    private String path_ = null;
    private int fileType_ = -1;

    public BackupFileInfo() {
    }

    public String getMode() {
        return mode_;
    }

    public void setMode(String mode) {
        mode_ = mode;
    }

    public boolean isDirectory() {
        return directory_;
    }

    public void setDirectory(boolean directory) {
        directory_ = directory;
    }

    public Long getFileSize() {
        return fileSize_;
    }

    public void setFileSize(Long size) {
        fileSize_ = size;
    }

    public Long getRawModified() {
        return rawModified_;
    }

    public void setRawModified(Long modified) {
        rawModified_ = modified;
    }

    public String getFileName() {
        return fileName_;
    }

    public void setFileName(String name) {
        fileName_ = name;
    }

    public String getPath() {
        return path_;
    }

    public void setPath(String path) {
        path_ = path;
    }

    public int getFileType() {
        return fileType_;
    }

    public void setFileType(int type) {
        fileType_ = type;
    }

    public String toString() {
        return fileName_;
    }
}
