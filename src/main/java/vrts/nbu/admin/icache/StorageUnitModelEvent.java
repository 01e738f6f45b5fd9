package vrts.nbu.admin.icache;

import java.util.EventObject;
import java.util.Vector;

import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Tells storage unit listeners the storage units (and groups) an operation produced.
 */
public class StorageUnitModelEvent extends EventObject {

    private IStorageUnitData[] data_;
    private int operation_;

    public StorageUnitModelEvent(Object source, IStorageUnitData[] data, int operation) {
        super(source);
        data_ = (data == null) ? new IStorageUnitData[0] : data;
        operation_ = operation;
    }

    /**
     * The storage units among the data, without the groups.
     */
    public StorageUnitInfo[] getStorageUnitInfo() {
        Vector<StorageUnitInfo> units = new Vector<StorageUnitInfo>();
        for (int i = 0; i < data_.length; i++) {
            if (data_[i] instanceof StorageUnitInfo) {
                units.add((StorageUnitInfo) data_[i]);
            }
        }
        return units.toArray(new StorageUnitInfo[units.size()]);
    }

    public int getOperation() {
        return operation_;
    }
}
