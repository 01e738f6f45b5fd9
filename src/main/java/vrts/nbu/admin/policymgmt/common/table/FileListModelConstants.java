/*
 * Model offsets of the file list's path and class columns, plus the column count.
 */
package vrts.nbu.admin.policymgmt.common.table;

public interface FileListModelConstants
{
	/**
	 * Define column offsets
	 */
	public static final int ABS_PATH_OFFSET = 0;
	public static final int CLASS_OFFSET = 1;
	public static final int MAX_FILE_LIST_COLUMNS = 2;
}
