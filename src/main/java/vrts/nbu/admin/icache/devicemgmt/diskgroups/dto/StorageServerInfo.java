package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.Arrays;

import vrts.common.utilities.framework.BaseInfo;

/**
 * 
 * The DTO (data transfer object) defines the Storage Server data for client.
 * 
 */
public class StorageServerInfo extends BaseInfo {
    private String storageServerName;

    /**
     * Computes the hash code of an array from the hash codes of its elements.
     * 
     * @param a
     * @return Hash Code
     */
    private static int hashCode(Object[] a) {
        // Null arrays and null elements both hash to 0, which matches Arrays.hashCode and so
        // agrees with the Arrays.equals check in equals. Example: {"a"} gives 31 * 1 + 97 = 128.
        final int prime = 31;
        if (a == null) {
            return 0;
        }
        int result = 1;
        for (int i = 0; i < a.length; i++) {
            result = prime * result + ((a[i] == null) ? 0 : a[i].hashCode());
        }
        return result;
    }

    /**
     * The id starts as an empty string, while the name and type stay null until they are set.
     */
    private String storageServerId = "";
    private String storageServerType;
    private int storageServerSubType;
    private String[] m_mediaServerList;
    private boolean isSnapshotEnabled;
    private boolean isCloudEnabled = false;
    private String cloudProviderName = "";
    private String cloudProviderShortName = "";
    private boolean isCryptType = false;
    private boolean isDedupType = false;
    private int type;
    // storage server type prefixes as reported by the backend
    private final static String[] cryptServerTypes = { "nirvanix_crypt",
            "att_crypt", "amazon_crypt", "rackspace_crypt", "atmos_crypt" };
    private final static String[] dedupServerTypes = { "nirvanix_SureScale",
            "att_SureScale", "amazon_SureScale", "rackspace_SureScale",
            "atmos_SureScale" };
    /**
     * storageServerTypes, cloudProviderNames and cloudProviderShortNames are parallel arrays:
     * index i of each must describe the same provider, so keep their order and length in step.
     */
    private final static String storageServerTypes[] = { "nirvanix_", "att_",
            "amazon_", "rackspace_", "atmos_" };
    private final static String cloudProviderNames[] = { "Nirvanix", "AT&T",
            "Amazon", "Rackspace", "Atmos" };
    private final static String cloudProviderShortNames[] = { "nirvanix",
            "att", "amazon", "rackspace", "atmos" };
    private final static String scalableDedupTypePrefix = "SureScale";
    /**
     * Entries are compared, ignoring case, with the provider display name, so "amazon" matches
     * "Amazon".
     */
    private String regionSupportedStypes[] = { "amazon" };

    /**
     * The lookup through isCloudEnabled runs only while the provider name is empty, and it needs a
     * non-null server type or it throws NullPointerException. For non-cloud types the name stays
     * empty and the result is false.
     */
    public boolean isRegionSupported() {
        // resolve the cloud provider name from the server type if not yet known
        if ("".equals(cloudProviderName))
            isCloudEnabled();

        for (String serverType : regionSupportedStypes)
            if (serverType.equalsIgnoreCase(cloudProviderName))
                return true;

        return false;
    }

    /**
     * The flag is recomputed from the server type on every call, which overwrites any value given
     * to setDedupType. The match is a prefix test (indexOf == 0), and a null type throws
     * NullPointerException.
     */
    public boolean isDedupType() {
        isDedupType = false;
        for (int i = 0; i < dedupServerTypes.length; i++) {
            if (storageServerType.indexOf(dedupServerTypes[i]) == 0) {
                isDedupType = true;
                break;
            }
        }
        return isDedupType;
    }

    public void setDedupType(boolean p_isDedupType) {
        isDedupType = p_isDedupType;
    }

    /**
     * The flag is recomputed from the server type on every call, which overwrites setCryptType.
     * The match is a prefix test, and a null type throws NullPointerException.
     */
    public boolean isCryptType() {
        isCryptType = false;
        for (int i = 0; i < cryptServerTypes.length; i++) {
            if (storageServerType.indexOf(cryptServerTypes[i]) == 0) {
                isCryptType = true;
                break;
            }
        }
        return isCryptType;
    }

    public void setCryptType(boolean p_isCryptType) {
        isCryptType = p_isCryptType;
    }

    /**
     * Checks whether the server type is cloud based and, if so, sets the
     * cloud provider names.
     * 
     * @return true if the server type is cloud based
     */
    public boolean isCloudEnabled() {
        // The first matching prefix wins. As a side effect it sets both provider names: for
        // "amazon_crypt" they become "Amazon" and "amazon". With no match the flag is false but
        // earlier provider names are left in place.
        isCloudEnabled = false;
        for (int i = 0; i < storageServerTypes.length; i++) {
            if (storageServerType.indexOf(storageServerTypes[i]) == 0) {
                isCloudEnabled = true;
                cloudProviderName = cloudProviderNames[i];
                cloudProviderShortName = cloudProviderShortNames[i];
                break;
            }
        }
        return isCloudEnabled;
    }
    
    public boolean isScalableDedupType() {
        // Only types that begin with "SureScale" match. Cloud dedup types such as
        // "amazon_SureScale" do not match here, although isDedupType reports them.
        if(storageServerType.startsWith(scalableDedupTypePrefix)) {
            return true;
        }
        return false;
    }

    public void setCloudEnabled(boolean p_isCloudEnabled) {
        isCloudEnabled = p_isCloudEnabled;
    }

    public String getCloudProviderName() {
        return cloudProviderName;
    }

    public void setCloudProviderName(String p_cloudProviderName) {
        cloudProviderName = p_cloudProviderName;
    }

    public String getCloudProviderShortName() {
        return cloudProviderShortName;
    }

    public void setCloudProviderShortName(String p_cloudProviderShortName) {
        cloudProviderShortName = p_cloudProviderShortName;
    }

    /**
     * Default constructor
     */
    public StorageServerInfo() {
    }

    public StorageServerInfo(String p_name, String p_id) {
        storageServerName = p_name;
        storageServerId = p_id;
    }

    /**
     * Get the Storage Server name
     * 
     * @return Storage Server name.
     */
    public String getName() {
        return storageServerName;
    }

    /**
     * Get the Storage Server ID
     * 
     * @return Storage Server ID.
     */
    public String getID() {
        return storageServerId;
    }

    /**
     * Get MediaServerList.
     */
    public String[] getMediaServerList() {
        return m_mediaServerList;
    }

    /**
     * Set MediaServerList.
     */
    public void setMediaServerList(String[] p_m_mediaServerList) {
        m_mediaServerList = p_m_mediaServerList;
    }

    /**
     * Get storageServerType.
     */
    public String getStsType() {
        return storageServerType;
    }

    /**
     * set storageServerType.
     * 
     * @param p_storageServerType
     */
    public void setStsType(String p_storageServerType) {
        storageServerType = p_storageServerType;
    }

    /**
     * Get storageServerSubType.
     */
    public int getStuSubType() {
        return storageServerSubType;
    }

    /**
     * set storageServerSubType.
     * 
     * @param p_storageServerSubType
     */
    public void setStuSubType(int p_storageServerSubType) {
        storageServerSubType = p_storageServerSubType;
    }

    /**
     * Returns false for AdvancedDisk servers, true for all other types.
     * 
     * @return true if the server type uses credentials
     */
    public boolean hasCredentials() {
        // The match is exact and case-sensitive, and a null type throws NullPointerException.
        if (storageServerType.equals("AdvancedDisk"))
            return false;
        return true;
    }

    /**
     * Get the Server Info Key
     * 
     * @return serverInfoKey.
     */
    public String getKey() {
        // The parts are joined with no separator, so name "ab" with id "c" gives the same key as
        // name "a" with id "bc". Null fields appear as "null".
        return storageServerName + storageServerId + storageServerType;
    }

    /**
     * Return Storage Server name
     */
    public String toString() {
        return storageServerName;

    }

    /**
     * It is to set storage server name
     * 
     * @param p_storageServerName
     */
    public void setName(String p_storageServerName) {
        storageServerName = p_storageServerName;
    }

    /**
     * Set storageServerID.
     * 
     * @param p_id
     */
    public void setId(String p_id) {
        storageServerId = p_id;
    }

    /**
     * It is to get Hash Code
     */
    @Override
    public int hashCode() {
        // This uses exactly the fields that equals compares. The cloud, crypt and dedup flags, the
        // provider names and the int type are left out of both, so keep the two methods in step.
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + (isSnapshotEnabled ? 1231 : 1237);
        result = prime * result + hashCode(m_mediaServerList);
        result = prime
                * result
                + ((storageServerId == null) ? 0 : storageServerId.hashCode());
        result = prime
                * result
                + ((storageServerName == null) ? 0 : storageServerName
                        .hashCode());
        result = prime * result + storageServerSubType;
        result = prime * result
                + ((storageServerType == null) ? 0 : storageServerType.hashCode());
        return result;
    }

    /**
     * Compares the storage server data of two objects.
     */
    @Override
    public boolean equals(Object p_obj) {
        if (this == p_obj) {
            return true;
        }
        if (p_obj == null) {
            return false;
        }
        // The exact classes are compared, so a subclass instance is never equal to a
        // StorageServerInfo.
        if (getClass() != p_obj.getClass()) {
            return false;
        }
        StorageServerInfo other = (StorageServerInfo) p_obj;
        if (isSnapshotEnabled != other.isSnapshotEnabled) {
            return false;
        }
        // Order of the media servers matters, and two null lists count as equal.
        if (!Arrays.equals(m_mediaServerList, other.m_mediaServerList)) {
            return false;
        }
        if (storageServerId == null) {
            if (other.storageServerId != null) {
                return false;
            }
        } else if (!storageServerId.equals(other.storageServerId)) {
            return false;
        }
        if (storageServerName == null) {
            if (other.storageServerName != null) {
                return false;
            }
        } else if (!storageServerName.equals(other.storageServerName)) {
            return false;
        }
        if (storageServerSubType != other.storageServerSubType) {
            return false;
        }
        if (storageServerType == null) {
            if (other.storageServerType != null) {
                return false;
            }
        } else if (!storageServerType.equals(other.storageServerType)) {
            return false;
        }
        return true;
    }

    /**
     * It is to get the snapshot flag
     * 
     * @return true or false.
     */
    public boolean isSnapshotEnabled() {
        return isSnapshotEnabled;
    }

    /**
     * It is to set the snapshot flag
     * 
     * @param p_isSnapshotEnabled
     */
    public void setSnapshotEnabled(boolean p_isSnapshotEnabled) {
        isSnapshotEnabled = p_isSnapshotEnabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
