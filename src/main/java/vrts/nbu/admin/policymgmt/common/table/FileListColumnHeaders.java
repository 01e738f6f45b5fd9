package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Localized header strings for the file list, indexed by model offset.
 */
class FileListColumnHeaders implements FileListModelConstants,
		LocalizedString{

	/*****************Package private data members **************************
	 * 
	 */
	static final String[] array;

	static {
		// initialize array
		array = new String[MAX_FILE_LIST_COLUMNS];

		array[ABS_PATH_OFFSET] = HEADER_SEL_LIST;
		array[CLASS_OFFSET] = HEADER_CLASS;
	}

	/****************Package private methods **********************************/

	/*
	 * Returns column count
	 */
	static int getColumnCount() {
		// Always MAX_FILE_LIST_COLUMNS (2), since the array length is fixed when the class
		// initializes.
		return array.length;
	}

}
