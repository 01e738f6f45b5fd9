/*
 * Declares a getter for a StorageUnitGroup and a boolean yes/no message prompt.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.nbu.admin.icache.StorageUnitGroup;

interface GroupDialogI {
	StorageUnitGroup getStorageUnitGroup();

	boolean displayYesNoMessage(String msg);
}
