/*
 * Event that hands the StorageUnitGroup array and an operation code to SUGroupModelListener
 * callbacks.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

// Event fired by all StorageUnitGroupModel models.
public class SUGroupModelEvent extends EventObject {
    StorageUnitGroup[] suGroupInfo_ = null;
    /**
     * The only constructor always overwrites this 0.
     */
    int operation_ = 0;
    
    public SUGroupModelEvent(Object source, StorageUnitGroup[] suGroupInfo, int operation) {
        super(source);
        // The array is kept by reference and may be null.
        suGroupInfo_ = suGroupInfo;
        operation_ = operation;
    }
    
    public StorageUnitGroup[] getSUGroupInfo() {
        return suGroupInfo_;
    }
    
    public int getOperation() {
        return operation_;
    }
}
