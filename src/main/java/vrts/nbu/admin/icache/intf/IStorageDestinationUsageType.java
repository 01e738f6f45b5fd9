/*
 * Defines the eight usage types a storage destination can have. Each type is a shared constant
 * built from an integer ID and a label taken from LocalizedConstants. USAGE_TYPE_ENUM is ordered
 * so that an ID can be used directly as an array index.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.slp.dto.StorageDestinationUsageType;

public interface IStorageDestinationUsageType extends IName
{
    public static final String BACKUP_LABEL = LocalizedConstants.LBc_Backup;
    public static final String DUPLICATION_LABEL = LocalizedConstants.LBc_Duplication;
    public static final String SNAPSHOT_LABEL = LocalizedConstants.LB_SS_DEstination_Snapshot;
    public static final String IMPORT_LABEL = LocalizedConstants.LB_SS_Destination_Import;
    public static final String REPLICATION_LABEL = LocalizedConstants.LBc_Replication;
    public static final String BACKUPFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Backup_from_snapshot;
    public static final String INDEXFROMSNAPSHOT_LABEL = LocalizedConstants.LBc_Index_from_snapshot;
    public static final String SNAPSHOTREPLICA_LABEL = LocalizedConstants.LB_SS_DEstination_SnapshotReplica;

    public static final int BACKUP_ID = 0;
    public static final int DUPLICATION_ID = 1;
    public static final int SNAPSHOT_ID = 2;
    /**
     * IMPORT_ID is 4 and REPLICA_ID is 3, even though they are declared in the opposite order.
     * Code that depends on the numbers must go by the values, not by declaration order.
     */
    public static final int IMPORT_ID = 4;
    public static final int REPLICA_ID = 3;
    public static final int BACKUPFROMSNAPSHOT_ID = 5;
    public static final int INDEXFROMSNAPSHOT_ID = 6;
    public static final int SNAPSHOTREPLICA_ID = 7;

    public static final IStorageDestinationUsageType BACKUP = new StorageDestinationUsageType(
	    BACKUP_ID, BACKUP_LABEL);
    public static final IStorageDestinationUsageType DUPLICATION = new StorageDestinationUsageType(
	    DUPLICATION_ID, DUPLICATION_LABEL);
    public static final IStorageDestinationUsageType SNAPSHOT = new StorageDestinationUsageType(
	    SNAPSHOT_ID, SNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType IMPORT = new StorageDestinationUsageType(
	    IMPORT_ID, IMPORT_LABEL);
    /**
     * This one type uses three different names: the constant REPLICATE pairs REPLICA_ID with
     * REPLICATION_LABEL.
     */
    public static final IStorageDestinationUsageType REPLICATE = new StorageDestinationUsageType(
	    REPLICA_ID, REPLICATION_LABEL);
    public static final IStorageDestinationUsageType BACKUPFROMSNAPSHOT = new StorageDestinationUsageType(
    BACKUPFROMSNAPSHOT_ID, BACKUPFROMSNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType INDEXFROMSNAPSHOT = new StorageDestinationUsageType(
    INDEXFROMSNAPSHOT_ID, INDEXFROMSNAPSHOT_LABEL);
    public static final IStorageDestinationUsageType SNAPSHOTREPLICA = new StorageDestinationUsageType(
    SNAPSHOTREPLICA_ID, SNAPSHOTREPLICA_LABEL);

    /**
     * REPLICATE sits before IMPORT so that each position equals its ID: index 3 is REPLICATE (3)
     * and index 4 is IMPORT (4), and indices 0 to 7 have no gaps. Reordering entries or adding an
     * ID out of sequence would break lookups by ID.
     */
    public static final IStorageDestinationUsageType USAGE_TYPE_ENUM[] = {
	    BACKUP, DUPLICATION, SNAPSHOT, REPLICATE, IMPORT, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT, SNAPSHOTREPLICA };
}
