/*
 * Model offsets and column count for the schedule-list index tables, which have one column.
 */
package vrts.nbu.admin.config.common.table;

public interface IndexScheduleListModelConstants {

    final static int SCHEDULE_NAME_OFFSET = 0;

    final static int CLASS_OFFSET = 3;

    final static int MAX_SCHEDULE_LIST_COLUMNS = 1;

}
