/*
 * Defines the fourteen-column layout of a schedule table and translates between view positions and
 * model positions. A static initializer fills a model-to-view array, a view-to-model array, and
 * three arrays of headers, header IDs and column classes. The headers are copied from
 * ScheduleListColumnHeaders by model offset. Each accessor passes its view offset through
 * convertViewIndexToModel and indexes its array with the result, and because that call can be
 * overridden, the dialog subclass's own view-to-model array decides which entry is returned. Every
 * offset currently maps to itself, so both translations are identities.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

public class DefaultScheduleListColumnModel extends AbstractColumnModel
		implements ScheduleListModelConstants {

	/**
	 * Equals MAX_SCHEDULE_LIST_COLUMNS, which is 14, so every model column is shown and each array
	 * below covers indices 0 to 13.
	 */
	private static int NUMBER_OF_COLUMNS = MAX_SCHEDULE_LIST_COLUMNS;

	/**
	 * Indexed by model offset. getModelToViewMapper returns this same static array, so a caller
	 * that writes into it changes the mapping for every instance.
	 */
	private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];

	/**
	 * Indexed by view offset; convertViewIndexToModel reads from it.
	 */
	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

	private static String[] columnHeaders = null;

	private static String[] columnHeaderIDs = null;

	private static Class[] columnClasses = null;

	static final int NAME_VIEW_OFFSET = 0;

	static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;

	static final int SYNTHETIC_BACKUP_VIEW_OFFSET = 2;
	
	/**
	 * Checksum validation takes the last view position, 13, although it is declared between
	 * synthetic backup and disk-only backup; view offsets 0 to 12 stay contiguous without it.
	 */
	static final int CHECKSUM_VALIDATION_VIEW_OFFSET = 13;

	static final int DISK_ONLY_BACKUP_VIEW_OFFSET = 3;

	static final int RETENTION_PERIOD_VIEW_OFFSET = 4;

	static final int RETENTION_LEVEL_VIEW_OFFSET = 5;

	static final int FREQUENCY_VIEW_OFFSET = 6;

	static final int MAX_MPX_VIEW_OFFSET = 7;

	static final int STORAGE_UNIT_VIEW_OFFSET = 8;

	static final int VOLUME_POOL_VIEW_OFFSET = 9;

	static final int CLASS_VIEW_OFFSET = 10;

	static final int SHARE_GROUP_VIEW_OFFSET = 11;

	static final int INDEXING_STATUS_VIEW_OFFSET = 12;

	static {
		modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
		modelToViewMap[SCHEDULE_TYPE_OFFSET] = SCHEDULE_TYPE_VIEW_OFFSET;
		modelToViewMap[SYNTHETIC_BACKUP_OFFSET] = SYNTHETIC_BACKUP_VIEW_OFFSET;
		// This mapping would need to change if we move this attribute in the model
		modelToViewMap[CHECKSUM_VALIDATION_OFFSET] = CHECKSUM_VALIDATION_VIEW_OFFSET;
		modelToViewMap[DISK_ONLY_BACKUP_OFFSET] = DISK_ONLY_BACKUP_VIEW_OFFSET;
		modelToViewMap[RETENTION_PERIOD_OFFSET] = RETENTION_PERIOD_VIEW_OFFSET;
		modelToViewMap[RETENTION_LEVEL_OFFSET] = RETENTION_LEVEL_VIEW_OFFSET;
		modelToViewMap[FREQUENCY_OFFSET] = FREQUENCY_VIEW_OFFSET;
		modelToViewMap[MAX_MPX_OFFSET] = MAX_MPX_VIEW_OFFSET;
		modelToViewMap[STORAGE_UNIT_OFFSET] = STORAGE_UNIT_VIEW_OFFSET;
		modelToViewMap[VOLUME_POOL_OFFSET] = VOLUME_POOL_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;
		modelToViewMap[SHARE_GROUP_OFFSET] = SHARE_GROUP_VIEW_OFFSET;
		modelToViewMap[INDEXING_STATUS_OFFSET] = INDEXING_STATUS_VIEW_OFFSET;
		

		// The reverse table must stay the exact inverse of modelToViewMap, or the accessors would
		// return the header or class of a different column. For example, view 4 must give model 4,
		// retention period.
		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = SCHEDULE_TYPE_OFFSET;
		viewToModelMap[SYNTHETIC_BACKUP_VIEW_OFFSET] = SYNTHETIC_BACKUP_OFFSET;
		viewToModelMap[DISK_ONLY_BACKUP_VIEW_OFFSET] = DISK_ONLY_BACKUP_OFFSET;
		viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = RETENTION_PERIOD_OFFSET;
		viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = RETENTION_LEVEL_OFFSET;
		viewToModelMap[FREQUENCY_VIEW_OFFSET] = FREQUENCY_OFFSET;
		viewToModelMap[MAX_MPX_VIEW_OFFSET] = MAX_MPX_OFFSET;
		viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = STORAGE_UNIT_OFFSET;
		viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = VOLUME_POOL_OFFSET;
		viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;
		viewToModelMap[SHARE_GROUP_VIEW_OFFSET] = SHARE_GROUP_OFFSET;
		viewToModelMap[INDEXING_STATUS_VIEW_OFFSET] = INDEXING_STATUS_OFFSET;
		viewToModelMap[CHECKSUM_VALIDATION_VIEW_OFFSET] = CHECKSUM_VALIDATION_OFFSET;
			
		// Headers come from the shared localized list by model offset and are stored at the
		// matching view offset; with the identity mapping the two positions are the same.
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[NAME_VIEW_OFFSET] = ScheduleListColumnHeaders.array[NAME_OFFSET];
		columnHeaders[SCHEDULE_TYPE_VIEW_OFFSET] = ScheduleListColumnHeaders.array[SCHEDULE_TYPE_OFFSET];
		columnHeaders[SYNTHETIC_BACKUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[SYNTHETIC_BACKUP_OFFSET];
		columnHeaders[DISK_ONLY_BACKUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[DISK_ONLY_BACKUP_OFFSET];
		columnHeaders[RETENTION_PERIOD_VIEW_OFFSET] = ScheduleListColumnHeaders.array[RETENTION_PERIOD_OFFSET];
		columnHeaders[RETENTION_LEVEL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[RETENTION_LEVEL_OFFSET];
		columnHeaders[FREQUENCY_VIEW_OFFSET] = ScheduleListColumnHeaders.array[FREQUENCY_OFFSET];
		columnHeaders[MAX_MPX_VIEW_OFFSET] = ScheduleListColumnHeaders.array[MAX_MPX_OFFSET];
		columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ScheduleListColumnHeaders.array[STORAGE_UNIT_OFFSET];
		columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ScheduleListColumnHeaders.array[VOLUME_POOL_OFFSET];
		columnHeaders[CLASS_VIEW_OFFSET] = ScheduleListColumnHeaders.array[CLASS_OFFSET];
		columnHeaders[SHARE_GROUP_VIEW_OFFSET] = ScheduleListColumnHeaders.array[SHARE_GROUP_OFFSET];
		columnHeaders[INDEXING_STATUS_VIEW_OFFSET] = ScheduleListColumnHeaders.array[INDEXING_STATUS_OFFSET];
		columnHeaders[CHECKSUM_VALIDATION_VIEW_OFFSET] = ScheduleListColumnHeaders.array[CHECKSUM_VALIDATION_OFFSET];
		

		// Header IDs are fixed literals, separate from the localized header text.
		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
		columnHeaderIDs[SCHEDULE_TYPE_VIEW_OFFSET] = "type";
		columnHeaderIDs[SYNTHETIC_BACKUP_VIEW_OFFSET] = "syntheticBackup";
		columnHeaderIDs[DISK_ONLY_BACKUP_VIEW_OFFSET] = "diskOnlyBackup";
		columnHeaderIDs[RETENTION_PERIOD_VIEW_OFFSET] = "retPeriod";
		columnHeaderIDs[RETENTION_LEVEL_VIEW_OFFSET] = "retLevel";
		columnHeaderIDs[FREQUENCY_VIEW_OFFSET] = "frequency";
		columnHeaderIDs[MAX_MPX_VIEW_OFFSET] = "maxMPX";
		columnHeaderIDs[STORAGE_UNIT_VIEW_OFFSET] = "stu";
		columnHeaderIDs[VOLUME_POOL_VIEW_OFFSET] = "vpool";
		columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";
		columnHeaderIDs[SHARE_GROUP_VIEW_OFFSET] = "sharegroup";
		columnHeaderIDs[INDEXING_STATUS_VIEW_OFFSET] = "indexing";
		columnHeaderIDs[CHECKSUM_VALIDATION_VIEW_OFFSET] = "checksumValidation";

		// Name and type hold plain String values; synthetic backup, checksum, disk-only and
		// indexing use CollatableString; the remaining eight columns use LazyTableValue.
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[NAME_VIEW_OFFSET] = String.class;
		columnClasses[SCHEDULE_TYPE_VIEW_OFFSET] = String.class;
		columnClasses[SYNTHETIC_BACKUP_VIEW_OFFSET] = CollatableString.class;
		columnClasses[CHECKSUM_VALIDATION_VIEW_OFFSET] = CollatableString.class;
		columnClasses[DISK_ONLY_BACKUP_VIEW_OFFSET] = CollatableString.class;
		columnClasses[RETENTION_PERIOD_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[RETENTION_LEVEL_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[FREQUENCY_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[MAX_MPX_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[STORAGE_UNIT_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[VOLUME_POOL_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[SHARE_GROUP_VIEW_OFFSET] = LazyTableValue.class;
		columnClasses[INDEXING_STATUS_VIEW_OFFSET] = CollatableString.class;
		

	}

	public int[] getModelToViewMapper() {
		return modelToViewMap;
	}

	/**
	 * A view index outside 0 to 13 throws ArrayIndexOutOfBoundsException.
	 */
	public int convertViewIndexToModel(int viewIndex) {
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns() {
		return NUMBER_OF_COLUMNS;
	}

	public String getColumnHeader(int viewOffset) {
		return columnHeaders[convertViewIndexToModel(viewOffset)];
	}

	public String getColumnHeaderID(int viewOffset) {
		return columnHeaderIDs[convertViewIndexToModel(viewOffset)];
	}

	public String getModelID() {
		return "BPMSchedules";
	}

	/**
	 * Gets the Object class of a column as specified by the view offset.
	 */
	public Class getColumnClass(int viewOffset) {
		// Example: view offset 13 converts to model 13 and returns CollatableString.class.
		return columnClasses[convertViewIndexToModel(viewOffset)];
	}
}
