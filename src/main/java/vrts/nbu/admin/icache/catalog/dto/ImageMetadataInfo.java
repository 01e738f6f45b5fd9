/*
 * Describes one backup image copy: image ID, backup date, policy, schedule, media server and ID,
 * copy number, mount host, a data format code, and flags for primary, mirror, indexed, on-hold,
 * valid and dependency state. It is Serializable with a fixed serialVersionUID. equals compares
 * every field except dataFormat. hashCode folds in all of those fields except isIndexed and
 * isOnHold, so objects that are equal still hash alike.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.util.Date;

public class ImageMetadataInfo implements java.io.Serializable {

    /**
     * Fixed version ID for Java serialization; changing it makes previously serialized instances
     * fail to deserialize against this class.
     */
    private static final long serialVersionUID = -6877109989864732170L;

    private String imageID;

    private java.util.Date backupDate;

    private String policy;

    private String schedule;

    private String mediaServer;

    private String mediaID;

    private int copyNum;
    
    private boolean isPrimaryCopy;
    
    private boolean isMirrorCopy;
       
    private String mountHost;
    
    /**
     * The DF_ constants below name codes for this field; the int default 0 matches DF_UNDEFINED,
     * so a new object reports that code until setDataFormat is called, and the setter accepts any
     * int.
     */
    private int dataFormat;
    
    public static final int DF_UNDEFINED = 0;
    public static final int DF_TAR = 1;
    public static final int DF_SNAPSHOT = 2;
    public static final int DF_NDMP = 3;
  
    private boolean isIndexed;
       
    private boolean isOnHold;
    
    private boolean valid;

    private boolean hasDependee;
    
    private boolean hasDependents;

    /**
     * Leaves every reference null, copyNum and dataFormat at 0, and every flag false.
     */
    public ImageMetadataInfo() {
    }

    /**
     * Sets the ten core fields; dataFormat stays 0 (DF_UNDEFINED), and isIndexed, isOnHold, valid,
     * hasDependee and hasDependents stay false until their setters run.
     */
    public ImageMetadataInfo(String imageID, Date backupDate, String policy,
            String schedule, String mediaServer, String mediaID, int copyNum,
            boolean isPrimaryCopy, boolean isMirrorCopy, String mountHost) {
        this.imageID = imageID;
        this.backupDate = backupDate;
        this.policy = policy;
        this.schedule = schedule;
        this.mediaServer = mediaServer;
        this.mediaID = mediaID;
        this.copyNum = copyNum;
        this.isPrimaryCopy = isPrimaryCopy;
        this.isMirrorCopy = isMirrorCopy;
        this.mountHost = mountHost;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public java.util.Date getBackupDate() {
        return backupDate;
    }

    public void setBackupDate(java.util.Date backupDate) {
        this.backupDate = backupDate;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getMediaServer() {
        return mediaServer;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public int getCopyNum() {
        return copyNum;
    }

    public void setCopyNum(int copyNum) {
        this.copyNum = copyNum;
    }

    public boolean isPrimaryCopy() {
        return isPrimaryCopy;
    }

    public void setPrimaryCopy(boolean isPrimaryCopy) {
        this.isPrimaryCopy = isPrimaryCopy;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public int hashCode() {
        // Null references add 0 and each boolean adds 1231 or 1237; isIndexed and isOnHold are
        // left out, so objects that differ only in those two flags get the same hash, which still
        // keeps equal objects hashing alike.
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((backupDate == null) ? 0 : backupDate.hashCode());
        result = PRIME * result + copyNum;
        result = PRIME * result + ((imageID == null) ? 0 : imageID.hashCode());
        result = PRIME * result + (isMirrorCopy ? 1231 : 1237);
        result = PRIME * result + (isPrimaryCopy ? 1231 : 1237);
        result = PRIME * result + ((mediaID == null) ? 0 : mediaID.hashCode());
        result = PRIME * result + ((mediaServer == null) ? 0 : mediaServer.hashCode());
        result = PRIME * result + ((mountHost == null) ? 0 : mountHost.hashCode());
        result = PRIME * result + ((policy == null) ? 0 : policy.hashCode());
        result = PRIME * result + ((schedule == null) ? 0 : schedule.hashCode());
        result = PRIME * result + (valid ? 1231 : 1237);
        result = PRIME * result + (hasDependee ? 1231 : 1237);
        result = PRIME * result + (hasDependents ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes, so a subclass instance never equals an
        // ImageMetadataInfo, even with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ImageMetadataInfo other = (ImageMetadataInfo) obj;
        // Each reference field follows one pattern: two nulls match, one null fails, and otherwise
        // the value's own equals decides; for Date that means equal millisecond times.
        if (backupDate == null) {
            if (other.backupDate != null) {
                return false;
            }
        } else if (!backupDate.equals(other.backupDate)) {
            return false;
        }
        if (copyNum != other.copyNum) {
            return false;
        }
        if (imageID == null) {
            if (other.imageID != null) {
                return false;
            }
        } else if (!imageID.equals(other.imageID)) {
            return false;
        }
        if (isMirrorCopy != other.isMirrorCopy) {
            return false;
        }
        if (isPrimaryCopy != other.isPrimaryCopy) {
            return false;
        }
        // These two flags take part in equality but not in hashCode.
        if (isOnHold != other.isOnHold) {
            return false;
        }
        if (isIndexed != other.isIndexed) {
            return false;
        }
        if (mediaID == null) {
            if (other.mediaID != null) {
                return false;
            }
        } else if (!mediaID.equals(other.mediaID)) {
            return false;
        }
        if (mediaServer == null) {
            if (other.mediaServer != null) {
                return false;
            }
        } else if (!mediaServer.equals(other.mediaServer)) {
            return false;
        }
        if (mountHost == null) {
            if (other.mountHost != null) {
                return false;
            }
        } else if (!mountHost.equals(other.mountHost)) {
            return false;
        }
        if (policy == null) {
            if (other.policy != null) {
                return false;
            }
        } else if (!policy.equals(other.policy)) {
            return false;
        }
        if (schedule == null) {
            if (other.schedule != null) {
                return false;
            }
        } else if (!schedule.equals(other.schedule)) {
            return false;
        }
        if (valid != other.valid) {
            return false;
        }
        if (hasDependee != other.hasDependee) {
            return false;
        }
        if (hasDependents != other.hasDependents) {
            return false;
        }
        // dataFormat is never compared, so two objects that differ only in format code are equal.
        return true;
    }

    public boolean isIndexed() {
        return isIndexed;
    }

    public void setIndexed(boolean isIndexed) {
        this.isIndexed = isIndexed;
    }

    public boolean isOnHold() {
        return isOnHold;
    }

    public void setOnHold(boolean isOnHold) {
        this.isOnHold = isOnHold;
    }

    public boolean isMirrorCopy() {
        return isMirrorCopy;
    }

    public void setMirrorCopy(boolean isMirrorCopy) {
        this.isMirrorCopy = isMirrorCopy;
    }

    public String getMountHost() {
        return mountHost;
    }

    public void setMountHost(String mountHost) {
        this.mountHost = mountHost;
    }

    public int getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(int dataFormat) {
        this.dataFormat = dataFormat;
    }

    public boolean hasDependee() {
        return hasDependee;
    }

    public void setHasDependee(boolean hasDependee) {
        this.hasDependee = hasDependee;
    }

    public boolean hasDependents() {
        return hasDependents;
    }

    public void setHasDependents(boolean hasDependents) {
        this.hasDependents = hasDependents;
    }
    

}
