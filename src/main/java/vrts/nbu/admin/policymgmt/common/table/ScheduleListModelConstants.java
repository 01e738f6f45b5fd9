/*
 * Assigns each schedule list column a fixed model offset from 0 to 13, which indexes the header
 * array and the column models' mapping arrays.
 */
package vrts.nbu.admin.policymgmt.common.table;

public interface ScheduleListModelConstants {
	// -----------Definitions for Schedule list table ---------------------------------------

	public static final int NAME_OFFSET = 0;

	public static final int SCHEDULE_TYPE_OFFSET = 1;

	public static final int SYNTHETIC_BACKUP_OFFSET = 2;
	
	/**
	 * Takes the last offset, 13, even though it is declared third; the other offsets follow
	 * declaration order.
	 */
	public static final int CHECKSUM_VALIDATION_OFFSET = 13;


	public static final int DISK_ONLY_BACKUP_OFFSET = 3;

	public static final int RETENTION_PERIOD_OFFSET = 4;

	public static final int RETENTION_LEVEL_OFFSET = 5;

	public static final int FREQUENCY_OFFSET = 6;

	public static final int MAX_MPX_OFFSET = 7;

	public static final int STORAGE_UNIT_OFFSET = 8;

	public static final int VOLUME_POOL_OFFSET = 9;

	public static final int CLASS_OFFSET = 10;

	public static final int SHARE_GROUP_OFFSET = 11;

	public static final int INDEXING_STATUS_OFFSET = 12;

	/**
	 * Must stay one more than the largest offset, since every schedule array is allocated with
	 * this length.
	 */
	public static final int MAX_SCHEDULE_LIST_COLUMNS = 14;
}
