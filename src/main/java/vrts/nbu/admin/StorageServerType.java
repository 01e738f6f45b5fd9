/*
 * Describes one storage server type offered to the user: a localized label, a numeric device type
 * and the raw type string. toString labels device type 6 entries as third-party OpenStorage
 * plugins, except AdvancedDisk, PureDisk and cloud-prefixed ones. getStorageServerType strips the
 * cloud prefix.
 */
package vrts.nbu.admin;

import vrts.common.utilities.Util;

public class StorageServerType implements LocalizedConstants {
    String localizedName;
    int deviceType;
    String storageServerType;

    public StorageServerType(String localizedName, int deviceType, String storageServerType) {
        this.localizedName    = localizedName;
        this.deviceType       = deviceType;
        this.storageServerType = storageServerType;
    }

    @Override
    public String toString() {
        if (isThirdPartyOSTPlugin()) {
            return Util.format(vrts.nbe.LocalizedConstants.FMT_Server_Name_Type, new String[] {LB_OpenStorage_Type, storageServerType});
        } else {
            return storageServerType;
        }
    }


    private boolean isThirdPartyOSTPlugin() {
        if (deviceType == 6 &&
            ! (storageServerType.equals("AdvancedDisk") ||
               storageServerType.equals("PureDisk")     ||
               storageServerType.startsWith(LB_CloudStorage_Type))) {
            return true;
        } else {
            return false;
        }
    }

    
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getStorageServerType() {
        if (storageServerType.startsWith(LB_CloudStorage_Type)) {
            // Drops the cloud prefix and the final character: with a 5-character prefix, a
            // 9-character value yields substring(5, 8), the three characters in between.
            return storageServerType.substring(LB_CloudStorage_Type.length(), storageServerType.length()-1);
        } else {
            return storageServerType;
        }
    }

    public void setStorageServerType(String storageServerType) {
        this.storageServerType = storageServerType;
    }
}
