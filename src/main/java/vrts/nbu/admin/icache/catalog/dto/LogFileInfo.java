/*
 * Describes a log file by name, creation date and last-update date, and can be serialized with
 * Java serialization.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.util.Date;

public class LogFileInfo implements java.io.Serializable {
    String fileName;

    java.util.Date fileCreationDate;

    java.util.Date fileLastUpdated;

    /**
     * Starts with an empty name rather than null, so getFileName on a default instance returns a
     * usable string, while both dates stay null until set.
     */
    public LogFileInfo() {
        fileName = "";
        fileCreationDate = null;
        fileLastUpdated = null;
    }

    public java.lang.String getFileName() {
        return fileName;
    }

    public java.util.Date getFileCreationDate() {
        return fileCreationDate;
    }

    public java.util.Date getFileLastUpdated() {
        return fileLastUpdated;
    }

    /**
     * Stores the arguments as given, with no null checks, so a null name or null dates pass
     * straight through to the getters.
     */
    public LogFileInfo(String fileName, Date fileCreationDate, Date fileLastUpdated) {
        this.fileName = fileName;
        this.fileCreationDate = fileCreationDate;
        this.fileLastUpdated = fileLastUpdated;
    }
    
    public void setFileCreationDate(Date fileCreationDate) {
        this.fileCreationDate = fileCreationDate;
    }
    
    public void setFileLastUpdated(Date fileLastUpdated) {
        this.fileLastUpdated = fileLastUpdated;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
