package vrts.nbu.admin;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * Tells which storage unit or group is chosen, e.g. so that the volume pools can be fitted to it.
 */
public interface StorageUnitSelectionProvider {

    /**
     * The chosen unit or group; null when none is chosen.
     */
    IStorageUnitData getSelectedStorageUnit();
}
