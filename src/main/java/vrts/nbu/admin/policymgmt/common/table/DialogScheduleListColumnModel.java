package vrts.nbu.admin.policymgmt.common.table;

/**
 * Gives the dialog version of the schedule layout its own model-to-view and view-to-model arrays,
 * which shadow the parent's. Headers, header IDs and column classes still come from the parent
 * through its accessors. Unlike the client and file dialog layouts, this one hides no column: all
 * fourteen offsets map to themselves, including the class column at view 10.
 */
public class DialogScheduleListColumnModel extends DefaultScheduleListColumnModel {

	/**
	 * Kept at the full 14 columns, so the view array below covers indices 0 to 13.
	 */
	static int NUMBER_OF_COLUMNS = MAX_SCHEDULE_LIST_COLUMNS;

	private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];

	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	
	static final int NAME_VIEW_OFFSET = 0;

	static final int SCHEDULE_TYPE_VIEW_OFFSET = 1;

	static final int SYNTHETIC_BACKUP_VIEW_OFFSET = 2;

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
		

		viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
		viewToModelMap[SCHEDULE_TYPE_VIEW_OFFSET] = SCHEDULE_TYPE_OFFSET;
		viewToModelMap[SYNTHETIC_BACKUP_VIEW_OFFSET] = SYNTHETIC_BACKUP_OFFSET;
		// CHECKSUM_VALIDATION_VIEW_OFFSET is not redeclared here, so the parent's value 13 is used
		// and the checksum column keeps the last view position.
		viewToModelMap[CHECKSUM_VALIDATION_VIEW_OFFSET] = CHECKSUM_VALIDATION_OFFSET;
		viewToModelMap[DISK_ONLY_BACKUP_VIEW_OFFSET] = DISK_ONLY_BACKUP_OFFSET;
		viewToModelMap[RETENTION_PERIOD_VIEW_OFFSET] = RETENTION_PERIOD_OFFSET;
		viewToModelMap[RETENTION_LEVEL_VIEW_OFFSET] = RETENTION_LEVEL_OFFSET;
		viewToModelMap[FREQUENCY_VIEW_OFFSET] = FREQUENCY_OFFSET;
		viewToModelMap[MAX_MPX_VIEW_OFFSET] = MAX_MPX_OFFSET;
		viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = STORAGE_UNIT_OFFSET;
		viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = VOLUME_POOL_OFFSET;
		// The class column stays visible at view 10 here, whereas the file and client dialog
		// layouts map their class column to -1.
		viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;
		viewToModelMap[SHARE_GROUP_VIEW_OFFSET] = SHARE_GROUP_OFFSET;
		viewToModelMap[INDEXING_STATUS_VIEW_OFFSET] = INDEXING_STATUS_OFFSET;
	}

	public int[] getModelToViewMapper() {
		return modelToViewMap;
	}

	public int convertViewIndexToModel(int viewIndex) {
		// This override replaces the parent's lookup, so the parent's getColumnHeader,
		// getColumnHeaderID and getColumnClass index their arrays with the model offset found
		// here.
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns() {
		return NUMBER_OF_COLUMNS;
	}

	public String getModelID() {
		return null;
	}
}
