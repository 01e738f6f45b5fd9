/*
 * Pairs one permission object's ID with a two-level array of PermissionInfo rows and a Vector of
 * operation names, where name i labels row i. The command builder reads the grid through
 * getPermissions to list the enabled numbers, and setPermission changes flags in place; the
 * constructor stores the arrays it is given and getPermissions returns them, so changes are seen
 * by every holder. getLocalizedObjectName maps known IDs to display text and returns any other ID
 * unchanged.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

import java.io.Serializable;
import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * Holds the name of an object, given by a unique identifier obtained from the Credential Manager, and 
 * all the permissions and permission-names associated with that object.  Each object has an array of valid permissions.
 * It is the responsibility of this DTO to hold ALL permissions for an object, and also all enabled or disabled.
 */
public class PermissionSet extends BaseInfo implements LocalizedConstants, NBUConstants, Serializable {

	private String objectID_ = null;
	private PermissionInfo [][] permissions_;
	private Vector operationNames_ = null;

	/**
	 * The Vector must have at least as many entries as permissions has rows, or toString and
	 * getParentPermString fail on the missing index.
	 */
	public PermissionSet(String permObjectID,
										PermissionInfo [][] permissions,
										Vector operationNames) {
		objectID_ = permObjectID;
		permissions_ = permissions;
		operationNames_ = operationNames;
	}

	
	//////////////////////////
	// public methods
	//////////////////////////	

	public String getParentPermString(int i) {
		// The element is cast, so the Vector must hold a String at index i.
		return (String) operationNames_.elementAt(i);
	}

	/**
	 * The break only leaves the current row, so a number that appears in several rows is set in
	 * each; an unknown number changes nothing.
	 */
	public void setPermission(int permNum, boolean permEnabled) {
		for (int i=0; i < permissions_.length; i++) {
			PermissionInfo [] permGroup = permissions_[i];
			for (int j=0; j < permGroup.length; j++) {
				if (permGroup[j].getPermissionNumber() == permNum) {
					permGroup[j].setEnabled(permEnabled);
					break;
				}
			}
		}
	}

	public PermissionInfo [][] getPermissions() {
		return permissions_;
	}

	
	public String getPermissionObjectID() {
		return objectID_;
	}
	

	/**
	 * Requires a non-null ID. Example: "Policy" maps to CH_Class, while an ID not in this chain
	 * comes back as it is.
	 */
	public String getLocalizedObjectName() {
		if (objectID_.equals("Unknown"))
			return ST_Unknown;
		else if (objectID_.equals("Media"))
			return ST_Media;
		else if (objectID_.equals("Policy"))
			return CH_Class;
		else if (objectID_.equals("Drive"))
			return CH_Drive;
		else if (objectID_.equals("Report"))
			return ST_Report;
		else if (objectID_.equals("NBU_Catalog"))
			return ST_NBU_Catalog;
		else if (objectID_.equals("Robot"))
			return LB_Robot;
		else if (objectID_.equals("StorageUnit"))
			return CH_Storage_Unit;
		else if (objectID_.equals("BUAndRest"))
			return ST_BU_and_Restore;
		else if (objectID_.equals("Job"))
			return ST_Job;
		else if (objectID_.equals("Service"))
			return ST_Service;
		else if (objectID_.equals("HostProperties"))
			return ST_Host_Properties;
		else if (objectID_.equals("License"))
			return ST_License;
		else if (objectID_.equals("VolumeGroup"))
			return CH_Volume_Group;
		else if (objectID_.equals("VolumePool"))
			return CH_Volume_Pool;
		else if (objectID_.equals("DevHost"))
			return CH_DeviceHost;
		else if (objectID_.equals("PolicyGroup"))
			return ST_Policy_Group;
		else if (objectID_.equals("FatServer"))
			return ST_FAT_Server;
		else if (objectID_.equals("FatClient"))
			return ST_FAT_Client;
		else if (objectID_.equals("DiskPool"))
			return ST_Disk_Group;
		else if (objectID_.equals("Vault"))
			return ST_Vault;
		else if (objectID_.equals("ServerGroup"))
			return ST_Server_Group;
		else if (objectID_.equals("Security"))
			return ST_Security;
		else if (objectID_.equals("Kms"))
			return ST_KMS;
		else 
			return objectID_;
	}

	@Override
	public String getKey() {
		return objectID_;
	}

	/**
	 * Matches on object ID alone; the argument must be a PermissionSet, or the cast throws
	 * ClassCastException.
	 */
	public boolean equals(BaseInfo bi) {
		if (this.getKey().equals(((PermissionSet) bi).getKey()))
			return true;
		else
			return false;
	}

	@Override
	public String toString() {
		// Example: ID Media with one row named op holding one permission gives a leading newline,
		// Media, then op indented by two spaces, then that permission's toString indented by four.
		StringBuffer sb = new StringBuffer("\n");
		sb.append(objectID_);
		sb.append("\n");

		for (int i=0; i < permissions_.length; i++) {
			sb.append("  ");
			sb.append(((String) operationNames_.elementAt(i)));
			sb.append("\n");

			for (int j=0; j < permissions_[i].length; j++) {
				sb.append("    ");
				sb.append(permissions_[i][j].toString());
				sb.append("\n");
			}
		}	
		return (sb.toString());
	}

}
