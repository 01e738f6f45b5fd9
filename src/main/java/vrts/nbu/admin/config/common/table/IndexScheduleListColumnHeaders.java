/*
 * Holds the header text for each schedule-list column by model offset. Its one slot, 0, gets the
 * schedule-names label, so getColumnCount returns 1.
 */
package vrts.nbu.admin.config.common.table;

import vrts.nbu.admin.config.LocalizedConstants;

public class IndexScheduleListColumnHeaders implements
	IndexScheduleListModelConstants, LocalizedConstants {

    static int getColumnCount() {
	return array.length;
    }

    static final String[] array = new String[1];

    static {
	array[SCHEDULE_NAME_OFFSET] = CH_Schedule_Names;
    }

}
