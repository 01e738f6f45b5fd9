/*
 * Keeps every volume pool except catalog pools, scratch pools and the pool named None, in input
 * order, and returns an empty array when none remain.
 */
package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;

public class VolumePoolFilterCommonPolicies implements VolumePoolFilter, VMConstants {

    public VolumePoolFilterCommonPolicies() {

    }

    @Override
    public VolumePoolInfo[] select(VolumePoolInfo[] src) {
        VolumePoolInfo[] result = new VolumePoolInfo[0];
        List<VolumePoolInfo> list = new ArrayList<>();
        for (int i = 0; i < src.length; i++) {
            if (src[i].isCatalogPool()) {
                continue;
            }

            // Exact, case-sensitive name match, so a pool named "none" is kept.
            if (src[i].getVolumePoolName().equals("None")) {
                continue;
            }

            if (src[i].isScratchPool()) {
                continue;
            }
            
            list.add(src[i]);
        }

        if (list.size() > 0) {
            result = new VolumePoolInfo[list.size()];
            list.toArray(result);
        }

        return result;
    }
}
