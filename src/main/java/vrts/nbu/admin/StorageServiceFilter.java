/*
 * Defines a selection step that takes an array of storage services and returns the ones it keeps.
 */
package vrts.nbu.admin;

import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

public interface StorageServiceFilter {

    StorageServiceInfo[] select(StorageServiceInfo[] src);
}
