/*
 * Models one permission as a number plus an enabled flag that callers toggle and read. Display
 * names come from a single PermissionStrings table built when the class loads and indexed by that
 * number, so getPermissionName and the static getPermString return the same text for the same
 * number. equals(BaseInfo) compares by number, while the command builder's duplicate check
 * compares by the name from this table.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

import java.io.Serializable;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * Represents a permission.  A PermissionSet object holds an array of all the permissions for a given object on Credential Manager.
 * PermissionSet holds an array of PermissionInfo objects.
 */

public class PermissionInfo extends BaseInfo implements LocalizedConstants, NBUConstants, Serializable {

	/**
	 * Index into the shared name table; it must lie between 0 and 47, or getPermissionName throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int permissionNumber_;
	/**
	 * The initializer is overwritten by the constructor's initiallyChecked argument.
	 */
	private boolean enabled_ = false;

	// Display names of the permissions, indexed by permission number
	private static final PermissionStrings permStrings_ = new PermissionStrings();
	
	public PermissionInfo(int permNumber, boolean initiallyChecked) {
		permissionNumber_ = permNumber;
		enabled_ = initiallyChecked;
	}
	
	public int getPermissionNumber() {
		return permissionNumber_;
	}

	public boolean isEnabled() {
		return enabled_;
	}
	
	public void setEnabled(boolean enabled) {
		enabled_ = enabled;
	}

	/**
	 * Returns the localized display name of this permission.
	 */
	public String getPermissionName() {
		// Two numbers whose table entries hold equal text give equal names here.
		return permStrings_.getPermString(permissionNumber_);
	}

	/*
	 * Gives other classes access to the same permission strings that PermissionInfo uses.
	 */
	public static String getPermString(int i)
	{
		return permStrings_.getPermString(i);
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Compares only permission numbers and ignores the enabled flag; the argument must be a
	 * PermissionInfo, or the cast throws ClassCastException.
	 */
	public boolean equals(BaseInfo bi) {
		if (this.getPermissionNumber() == ((PermissionInfo) bi).getPermissionNumber())
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		// Example: an enabled permission whose name text is X prints "X true".
		return getPermissionName() + " " + enabled_;
	}

	// Maps permission numbers to their localized names
	static class PermissionStrings {

		private String [] permissionStrings_;

		/**
		 * Fills every slot from 0 to 47; the assignments from 39 upward are out of numeric order,
		 * but together they cover each remaining index exactly once.
		 */
		PermissionStrings()
		{
			permissionStrings_ = new String[48];

			permissionStrings_[ 0] = vrts.nbu.admin.LocalizedConstants.ST_Unknown;
			permissionStrings_[ 1] = vrts.nbu.admin.LocalizedConstants.ST_Read;
			permissionStrings_[ 2] = vrts.LocalizedConstants.TT_New;
			permissionStrings_[ 3] = vrts.LocalizedConstants.TT_Delete;
			permissionStrings_[ 4] = vrts.nbu.admin.LocalizedConstants.ST_Select;
			permissionStrings_[ 5] = vrts.nbu.admin.LocalizedConstants.ST_Activate;
			permissionStrings_[ 6] = vrts.nbu.admin.LocalizedConstants.ST_Deactivate;
			permissionStrings_[ 7] = MMLocalizedConstants.LB_Start;
			permissionStrings_[ 8] = MMLocalizedConstants.LB_Stop;
			permissionStrings_[ 9] = vrts.nbu.admin.LocalizedConstants.ST_Restart;
			permissionStrings_[10] = vrts.nbu.admin.common.LocalizedConstants.LB_UP_DRIVE;
			permissionStrings_[11] = vrts.nbu.admin.common.LocalizedConstants.LB_DOWN_DRIVE;
			permissionStrings_[12] = vrts.nbu.admin.LocalizedConstants.ST_Suspend;
			permissionStrings_[13] = vrts.nbu.admin.LocalizedConstants.ST_Resume;
			permissionStrings_[14]  = vrts.nbu.admin.LocalizedConstants.ST_Cancel;
			permissionStrings_[15]  = vrts.nbu.admin.LocalizedConstants.ST_Reset;
			permissionStrings_[16]  = vrts.nbu.admin.LocalizedConstants.ST_Verify;
			permissionStrings_[17]  = vrts.nbu.admin.LocalizedConstants.ST_Duplicate;
			permissionStrings_[18]  = vrts.nbu.admin.LocalizedConstants.ST_Import;
			permissionStrings_[19]  = LocalizedConstants.ST_Expire;
			permissionStrings_[20]  = vrts.nbu.admin.LocalizedConstants.ST_Set_Primary_Copy;
			permissionStrings_[21]  = vrts.nbu.admin.LocalizedConstants.ST_Update_Bar_Codes;
			permissionStrings_[22]  = vrts.nbu.admin.LocalizedConstants.ST_Eject;
			permissionStrings_[23]  = vrts.nbu.admin.LocalizedConstants.ST_Move;
			permissionStrings_[24]  = vrts.nbu.admin.LocalizedConstants.ST_Inventory;
			permissionStrings_[25]  = vrts.nbu.admin.LocalizedConstants.ST_Synchronize;
			permissionStrings_[26]  = vrts.nbu.admin.LocalizedConstants.ST_Backup;
			permissionStrings_[27]  = vrts.nbu.admin.LocalizedConstants.ST_Restore;
			permissionStrings_[28]  = vrts.nbu.admin.LocalizedConstants.ST_Browse;
			permissionStrings_[29]  = vrts.nbu.admin.LocalizedConstants.ST_AltClient;
			permissionStrings_[30]  = vrts.nbu.admin.LocalizedConstants.ST_AltServer;
			permissionStrings_[31]  = vrts.nbu.admin.LocalizedConstants.ST_Assign;
			permissionStrings_[32]  = LocalizedConstants.ST_Deassign;
			permissionStrings_[33]  = LocalizedConstants.ST_UpdateDatabase;
			permissionStrings_[34]  = LocalizedConstants.ST_Read_Config;
			permissionStrings_[35]  = LocalizedConstants.ST_Set_Config;
			permissionStrings_[36]  = LocalizedConstants.ST_Admin_Access;
			permissionStrings_[37]  = LocalizedConstants.ST_DB_Agent;
			permissionStrings_[38]  = LocalizedConstants.ST_List;
			permissionStrings_[46]  = vrts.nbu.admin.LocalizedConstants.ST_Mount;
			permissionStrings_[47]  = vrts.nbu.admin.LocalizedConstants.ST_Unmount;
						
			permissionStrings_[40]  = vrts.nbu.admin.LocalizedConstants.ST_Modify;
			permissionStrings_[41]  = vrts.nbu.admin.LocalizedConstants.ST_ModifySanConf;
			permissionStrings_[42]  = vrts.nbu.admin.LocalizedConstants.ST_Discover;
			permissionStrings_[45]  = vrts.nbu.admin.LocalizedConstants.ST_RunSessions;
			permissionStrings_[44]  = vrts.nbu.admin.LocalizedConstants.ST_RunReports;
			permissionStrings_[43]  = vrts.nbu.admin.LocalizedConstants.ST_ManageContainers;
			permissionStrings_[39]  = vrts.nbu.admin.LocalizedConstants.ST_ConfigSecurity;
		}

		String getPermString(int i)
		{
			// Does no range check, so an index outside 0 to 47 throws
			// ArrayIndexOutOfBoundsException.
			return permissionStrings_[i];
		}
	}
}
