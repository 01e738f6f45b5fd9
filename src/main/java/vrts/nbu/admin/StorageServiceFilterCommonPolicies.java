/*
 * Keeps the storage services that have no destination used for import, in input order.
 */
package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

public class StorageServiceFilterCommonPolicies implements StorageServiceFilter {

    public StorageServiceFilterCommonPolicies() {

    }

    @Override
    public StorageServiceInfo[] select(StorageServiceInfo[] src) {
        // Starts as an empty array, so when nothing survives, including for empty input, the
        // result is an empty array rather than null.
        StorageServiceInfo[] result = new StorageServiceInfo[0];
        List<StorageServiceInfo> list = new ArrayList<>();
        for (int i = 0; i < src.length; i++) {
            boolean excludeFromList = false;

            // exclude storage services that have an import destination
            for (StorageServiceDestinationInfo ssdInfo : src[i].getStorageServiceDestinationList()) {
                if (IStorageDestinationUsageType.IMPORT.equals(ssdInfo.getUseFor())) {
                    excludeFromList = true;
                    break;
                }
            }

            if (!excludeFromList) {
                list.add(src[i]);
            }
        }

        if (list.size() > 0) {
            result = new StorageServiceInfo[list.size()];
            list.toArray(result);
        }

        return result;
    }
}
