/*
 * Holds the name, type, volume names and user name of one storage server as plain mutable fields,
 * set and read through getters and setters with no checks, so any field may be null until it is
 * set.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

/*
 * This class contains the information for storage server whose credentials are to be changed.
 */
public class STSInfo {
    private String storageServerName;
    private String storageServerType;
    private String[] volumes;
    private String userName;
    public String getStorageServerName() {
        return storageServerName;
    }
    public void setStorageServerName(String storageServerName) {
        this.storageServerName = storageServerName;
    }
    public String getStorageServerType() {
        return storageServerType;
    }
    public void setStorageServerType(String storageServerType) {
        this.storageServerType = storageServerType;
    }
    public String[] getVolumes() {
        return volumes;
    }
    /**
     * The array is stored as passed and getVolumes returns that same array, so changes made by a
     * caller show up here.
     */
    public void setVolumes(String[] volumes) {
        this.volumes = volumes;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
