package vrts.nbu.admin.icache.slp.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;

/**
 * An object containing information about an SLP retention type.
 * 
 */
public class StorageDestinationRetentionType extends NameObject implements IStorageDestinationRetentionType {

    /**
     * @param c_value The ordinal value identifying a retention type.
     * @param c_name The name of this retention type.
     */
    public StorageDestinationRetentionType(int c_value, String c_name) {
        // Hands the ordinal and the name to NameObject; this class adds no fields of its own.
        super(c_value, c_name);
    }

    /**
     * Creates an empty retention type.
     */
    public StorageDestinationRetentionType() {

    }

}
