/*
 * Collects the inputs for a phase 1 import: host, media ID, disk path and volume, master server,
 * image type, a password with its selection flag, a disk group and a disk type code. The implicit
 * constructor leaves every field null, false or 0. Values arrive only through the setters, and no
 * setter checks or changes another field.
 */
package vrts.nbu.admin.icache.catalog.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class Phase1ImportInfo {

    private String host;
    
    private String mediaID;
    
    private String diskPath;
    
    private String diskVolume;
    
    private String masterServer;
    
    private String imageType;
    
    /**
     * The password-selected flag is kept apart from passwd itself; setting one does not change the
     * other, so callers must keep the two consistent.
     */
    private boolean isPasswordSelected;
    
    private String passwd;
    
    /**
     * Disk group object from the device management package, held by the reference passed to
     * setDiskGroup.
     */
    private NBDiskGroupInfo diskGroup;
    
    /**
     * Plain int code; this class attaches no range or meaning to it.
     */
    private int diskType;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMediaID() {
        return mediaID;
    }

    public void setMediaID(String mediaID) {
        this.mediaID = mediaID;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }

    public String getDiskVolume() {
        return diskVolume;
    }

    public void setDiskVolume(String diskVolume) {
        this.diskVolume = diskVolume;
    }

    public String getMasterServer() {
        return masterServer;
    }

    public void setMasterServer(String masterServer) {
        this.masterServer = masterServer;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public boolean isPasswordSelected() {
        return isPasswordSelected;
    }

    public void setPasswordSelected(boolean isPasswordSelected) {
        this.isPasswordSelected = isPasswordSelected;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public NBDiskGroupInfo getDiskGroup() {
        return diskGroup;
    }

    public void setDiskGroup(NBDiskGroupInfo diskGroup) {
        this.diskGroup = diskGroup;
    }

    public int getDiskType() {
        return diskType;
    }

    public void setDiskType(int diskType) {
        this.diskType = diskType;
    }
      
 
}
