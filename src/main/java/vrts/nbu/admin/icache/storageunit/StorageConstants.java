package vrts.nbu.admin.icache.storageunit;

import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * This interface holds constants common for the storage unit agent interface
 * classes.
 * 
 */
public interface StorageConstants extends StorageUnitConstants {

	/**
	 * data type id of the storage unit and storage unit group list
	 */
	static public final int UNITS_AND_GROUPS_ID = 12;

	static public final String DELIMITER = "__GROUPS__";

	static public final String propertyFlags_[] = new String[32];

	static public final String BPSTUDEL = "bpstudel";
	static public final String BPSTUREP = "bpsturep";
	static public final String BPSTUADD = "bpstuadd";
	static public final String BPBACKUP = "bpbackup";

}
