package vrts.nbu.admin.icache.slp.dto;

import vrts.nbu.admin.icache.NameObject;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;

/**
 * An object containing information about an SLP usage type.
 */
public class StorageDestinationUsageType extends NameObject implements IStorageDestinationUsageType {

    /**
     * @param c_value The ordinal value identifying a usage type.
     * @param c_name The name of this usage type.
     */
    public StorageDestinationUsageType(int c_value, String c_name) {
        // Hands the ordinal and the name to NameObject; this class adds no fields of its own.
        super(c_value, c_name);
    }

    /**
     * Creates an empty usage type.
     */
    public StorageDestinationUsageType() {

    }
}
