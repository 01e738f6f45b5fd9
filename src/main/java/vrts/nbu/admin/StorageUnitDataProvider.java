package vrts.nbu.admin;

import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * Gives the storage units and storage unit groups a view can choose from.
 */
public interface StorageUnitDataProvider {

    StorageUnitDataEnumeration enumerateStorageUnits();

    /**
     * The unit or group labelled label; null when there is none.
     */
    IStorageUnitData getStorageUnit(String label);

    int getStorageUnitCount();
}
