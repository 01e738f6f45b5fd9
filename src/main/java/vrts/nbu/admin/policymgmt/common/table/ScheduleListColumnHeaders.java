/*
 * Builds the localized header for each schedule column into a static array indexed by model
 * offset, so the schedule column models can copy headers by offset. The array length is
 * MAX_SCHEDULE_LIST_COLUMNS, which is 14.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

class ScheduleListColumnHeaders implements
		ScheduleListModelConstants, LocalizedString {

	/*****************Package private data members **************************
	 * 
	 */
	static final String[] array;

	static
	{
		// initialize array
		array = new String[MAX_SCHEDULE_LIST_COLUMNS];
		
		array[NAME_OFFSET] = HEADER_NAME;
		array[SCHEDULE_TYPE_OFFSET] = HEADER_TYPE;
		array[SYNTHETIC_BACKUP_OFFSET] = HEADER_SYNTHETIC_BACKUP;
		array[DISK_ONLY_BACKUP_OFFSET] = HEADER_DISK_ONLY_BACKUP;
		array[RETENTION_PERIOD_OFFSET] = HEADER_RETENTION_PERIOD;
		array[RETENTION_LEVEL_OFFSET] = HEADER_RETENTION_LEVEL;
		array[FREQUENCY_OFFSET] = HEADER_FREQUENCY;
		array[MAX_MPX_OFFSET] = HEADER_MPX;
		array[STORAGE_UNIT_OFFSET] = HEADER_STORAGE_UNIT;
		array[VOLUME_POOL_OFFSET] = HEADER_VOLUME_POOL;
		array[CLASS_OFFSET] = HEADER_CLASS;
		array[SHARE_GROUP_OFFSET] = HEADER_SHARE_GROUP;
		array[INDEXING_STATUS_OFFSET] = HEADER_INDEXING_STATUS;
		// Checksum validation fills the last slot, 13, so every index from 0 to 13 has a header.
		array[CHECKSUM_VALIDATION_OFFSET] = HEADER_CHECKSUM_VALIDATION;
	}

	/****************Package private methods **********************************/

	/*
	 * Returns column count
	 */
	static int getColumnCount()
	{
		// Returns 14, the array length, not a count of filled slots.
		return array.length;
	}
}
