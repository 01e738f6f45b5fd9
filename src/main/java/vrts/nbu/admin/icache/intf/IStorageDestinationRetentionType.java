/*
 * Defines the six retention types a storage destination can have. Each type is a shared constant
 * that pairs an integer ID with a label read from LocalizedConstants. Callers compare against the
 * named constants or pick from RET_TYPES_ENUM rather than build their own instances.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationRetentionType;

public interface IStorageDestinationRetentionType extends IName
{
    public static final String FIXED_LABEL = LocalizedConstants.LB_Fixed;
    public static final String CAPACITYMANAGED_LABEL = LocalizedConstants.LB_CapacityManaged;
    public static final String EXPIREAFTERCOPY_LABEL = LocalizedConstants.LB_Expire_After_Copy;
    public static final String TARGET_RETENTION_LABEL = LocalizedConstants.LB_Target_Retention;
    public static final String MAXSNAPSHOT_LABEL = LocalizedConstants.LB_Maximum_Snapshot_Limit;
    public static final String MIRROR_LABEL = LocalizedConstants.LB_Mirror_Retention;

    /**
     * The IDs run from 0 to 5 with no gaps, so each one can also serve as a position in
     * RET_TYPES_ENUM.
     */
    public static final int FIXED_ID = 0;
    public static final int CAPACITYMANAGED_ID = 1;
    public static final int EXPIREAFTERCOPY_ID = 2;
    public static final int TARGET_RETENTION_ID = 3;
    public static final int MAXSNAPSHOT_ID = 4;
    public static final int MIRROR_ID = 5;

    /**
     * Each constant is built once, when the interface is initialised.
     * StorageDestinationRetentionType must implement this interface, or the assignment would not
     * compile.
     */
    public static final IStorageDestinationRetentionType RET_FIXED = new StorageDestinationRetentionType(
	    FIXED_ID, FIXED_LABEL);
    public static final IStorageDestinationRetentionType RET_CAPACITYMANAGED = new StorageDestinationRetentionType(
	    CAPACITYMANAGED_ID, CAPACITYMANAGED_LABEL);
    public static final IStorageDestinationRetentionType RET_EXPIREAFTERCOPY = new StorageDestinationRetentionType(
	    EXPIREAFTERCOPY_ID, EXPIREAFTERCOPY_LABEL);
    public static final IStorageDestinationRetentionType RET_TARGETRETENTION = new StorageDestinationRetentionType(
	    TARGET_RETENTION_ID, TARGET_RETENTION_LABEL);
    public static final IStorageDestinationRetentionType RET_MAX_SNAPSHOT = new StorageDestinationRetentionType(
	    MAXSNAPSHOT_ID, MAXSNAPSHOT_LABEL);
    public static final IStorageDestinationRetentionType RET_MIRROR = new StorageDestinationRetentionType(
	    MIRROR_ID, MIRROR_LABEL);

    /**
     * Entries are listed in ID order, so RET_TYPES_ENUM[id] gives the type for that ID; for
     * example, index 4 holds RET_MAX_SNAPSHOT, whose MAXSNAPSHOT_ID is 4.
     */
    public static final IStorageDestinationRetentionType RET_TYPES_ENUM[] = {
	    RET_FIXED, RET_CAPACITYMANAGED, RET_EXPIREAFTERCOPY,
	    RET_TARGETRETENTION, RET_MAX_SNAPSHOT, RET_MIRROR };
}
