package vrts.nbu;

import java.util.Vector;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.ResourceTranslator;

/**
 Object which encapsulates the schedule (backup) type strings of a policy type.
 The schedule type numbers are the server's: 0 full, 1 differential incremental,
 2 user backup, 3 user archive, 4 cumulative incremental; Oracle policies have
 type 5, the automatic archived redo log backup. Database policies name type 2
 the application backup, and the catalog policy names type 2 the vault catalog backup.
*/

public class ScheduleTypeStrings {

	public static final String FULL_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS001", "Full Backup");
	public static final String DIFFERENTIAL_INCREMENTAL_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS002", "Differential Incremental Backup");
	public static final String USER_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS003", "User Backup");
	public static final String USER_ARCHIVE = ResourceTranslator.translateDefaultBundle("JnBnbuSTS004", "User Archive");
	public static final String CUMULATIVE_INCREMENTAL_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS005", "Cumulative Incremental Backup");
	public static final String DB_APPLICATION_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS006", "Application Backup");
	public static final String DB_ARCHIVE_REDO_LOG_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS007", "Archived Redo Log Backup");
	public static final String CATALOG_VAULT_BACKUP = ResourceTranslator.translateDefaultBundle("JnBnbuSTS008", "Vault Catalog Backup");

	/**
		Number of schedule type numbers a policy type rule lists.
	*/
	private static final int SCHEDULE_TYPE_COUNT = 9;

	/**
		The names of the types this policy type supports, in type order.
	*/
	private final Vector scheduleTypeList = new Vector();

	/**
		The type number of each name in scheduleTypeList.
	*/
	private final Vector scheduleTypeNumbers = new Vector();

	/**
		@param classType the policy type
		@param supported one flag per schedule type number; null or short means not supported
	*/
	public ScheduleTypeStrings(int classType, boolean[] supported) {
		for (int type = 0; type < SCHEDULE_TYPE_COUNT; type++) {
			String name = getScheduleTypeString(type, classType);
			if (name != null && supported != null && type < supported.length && supported[type]) {
				scheduleTypeList.addElement(name);
				scheduleTypeNumbers.addElement(new Integer(type));
			}
		}
	}

	/**
		The name of a schedule type within a policy type.
		@return the name, or null for a type number with no name
	*/
	public static String getScheduleTypeString(int scheduleType, int classType) {
		switch (scheduleType) {
			case 0:
				return FULL_BACKUP;
			case 1:
				return DIFFERENTIAL_INCREMENTAL_BACKUP;
			case 2:
				if (classType == 35) {
					return CATALOG_VAULT_BACKUP;
				}
				return ClassTypeStrings.isDataBase(classType) ? DB_APPLICATION_BACKUP : USER_BACKUP;
			case 3:
				return USER_ARCHIVE;
			case 4:
				return CUMULATIVE_INCREMENTAL_BACKUP;
			case 5:
				return (classType == 4) ? DB_ARCHIVE_REDO_LOG_BACKUP : null;
			default:
				return null;
		}
	}

	/**
		The name of a schedule type for sorting.
		@return the name, or null for a type number with no name
	*/
	public static CollatableString getScheduleTypeCollatableString(int scheduleType, int classType) {
		String name = getScheduleTypeString(scheduleType, classType);
		return (name == null) ? null : new CollatableString(name);
	}

	/**
		The names of the supported schedule types.
	*/
	public Vector getScheduleTypeList() {
		return scheduleTypeList;
	}

	/**
		The type number of a supported schedule type name.
		@return the type number, or -1 if the name is not one of the supported types
	*/
	public int getScheduleType(String scheduleTypeString) {
		int index = scheduleTypeList.indexOf(scheduleTypeString);
		return (index < 0) ? -1 : ((Integer) scheduleTypeNumbers.elementAt(index)).intValue();
	}
}
