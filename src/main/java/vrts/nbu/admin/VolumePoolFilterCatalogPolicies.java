/*
 * Keeps only catalog volume pools, in input order.
 */
package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.admin.icache.VolumePoolInfo;

public class VolumePoolFilterCatalogPolicies implements VolumePoolFilter {

    public VolumePoolFilterCatalogPolicies() {

    }

    @Override
    public VolumePoolInfo[] select(VolumePoolInfo[] src) {
        // Starts empty, so when no catalog pool is present, or the input is empty, the result is
        // an empty array rather than null.
        VolumePoolInfo[] result = new VolumePoolInfo[0];
        List<VolumePoolInfo> list = new ArrayList<>();
        for (int i = 0; i < src.length; i++) {
            if (!src[i].isCatalogPool()) {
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
