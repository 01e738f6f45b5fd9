package vrts.nbu.admin;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public class ADVDSKValidator {

    /**
     * Valid unless some unit is a basic disk. An empty array is valid; a null array throws
     * NullPointerException.
     */
    public static boolean isConfigurationValid(UIArgumentSupplier uiArgumentSupplier, StorageUnitInfo[] storages) {
        boolean isValid = true;
        // if any of the storageunit is basic disk then the SU configuration is invalid other valid.
        for (int i = 0; i < storages.length; i++) {
            if (storages[i].isBasicDiskType()) {
                isValid = false;
                break;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }
}
