/*
 * Defines a selection step that takes an array of volume pools and returns the ones it keeps.
 */
package vrts.nbu.admin;

import vrts.nbu.admin.icache.VolumePoolInfo;

public interface VolumePoolFilter {

    VolumePoolInfo[] select(VolumePoolInfo[] src);
}
