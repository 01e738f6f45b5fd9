package vrts.nbu;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Hashtable;

import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 Object which encapsulates the backup copy type strings 
 and provides methods for retrieving and comparing them
*/

public class BackupCopyTypeStrings implements NBUConstants, LocalizedConstants,
	StorageUnitConstants {

	/**
		The backup copy type strings 
	*/
	public static final String [] backupCopyTypes = new String[] {
		"",
		LocalizedConstants.DMST_Third_Party_Copy,
		LocalizedConstants.DMST_Media_Server,
		LocalizedConstants.DMST_Network_Attached_Storage
	};

	/**
		The one shot CollationKeys
	*/
	private static final CollationKey [] collationKeys;

	/**
		The hashtable
	*/
	private static final Hashtable backupCopyTypeHash;

	/**
		The valid storage units
	*/
	private static final boolean[][] validStorageUnits = new boolean[7][];

	/**
		The available valid storage unit types for the disk unit
		Must index off the backup copy types for this logic to
		work
	*/
	private static final boolean[] validDiskUnit = new boolean[] {
		true,  		// any backup copy type is valid
		false,  	// 3rd party copy not valid
		true,   	// media server is valid
		false		// NAS is not valid
	};
		

	/**
		The available valid storage unit types for the MM unit
	*/
	private static final boolean[] validMMUnit = new boolean[] {
		true,  		// any backup copy type is valid
		true,   	// 3rd party copy is valid
		true,  		// media server is valid
		false		// NAS is not valid
	};

	/**
		The available valid storage unit types for the NDMP unit
	*/
	private static final boolean[] validNDMPUnit = new boolean[] {
		true,  		// any backup copy type is valid
		false,   	// 3rd party copy not valid
		false,  	// media server is not valid
		true		// NAS is valid
	};
		
	/**
		The available valid storage unit types for the disk staging unit
	*/
	private static final boolean[] validDiskStageUnit = new boolean[] {
		true,  		// any backup copy type is valid
		false,   	// 3rd party copy not valid
		true,  		// media server is valid
		false		// NAS is not valid
	};
		
	/**
		The available valid storage unit types for "Any Available"
	*/
	private static final boolean[] validAnyAvailable = new boolean[] {
		true,  	// any backup copy type is valid
		false, 	// 3rd party copy not valid
		false,  // media server is not valid
		true	// NAS is valid
	};
		
	/**
		The available valid storage unit types for a storage unit group
	*/
	private static final boolean[] validStorageUnitGroup = new boolean[] {
		true,  // any backup copy type is valid
		true,   // 3rd party copy is valid
		true,  // media server is valid
		true	// NAS is valid
	};

	static {
		// Keys and hash entries share the index of backupCopyTypes, so position i is copy type i.
		// The Collator is the default locale's and is taken once at class load. If two strings are
		// equal, the hash keeps the later index.
		Collator collator = Collator.getInstance();
		collationKeys = new CollationKey[backupCopyTypes.length];
		backupCopyTypeHash = new Hashtable();
		for (int i = 0; i < collationKeys.length; i++) {
			collationKeys[i] = collator.getCollationKey(backupCopyTypes[i]);
			backupCopyTypeHash.put(backupCopyTypes[i], new Integer(i));
		}
		// The boolean rows above are already set at this point, because static initializers run in
		// textual order.
		initializeValidStorageUnits();
	}
		
	/**
		Retrieve the backup copy type string from the array
		@return the backup copy type string, or "unused" on failure
	*/
	public static String getBackupCopyTypeString(int retentionLevel) {
		// An index outside 0 to 3 returns the unused string instead of throwing.
		String retString = vrts.LocalizedConstants.ST_unused;

		try {
			retString = backupCopyTypes[retentionLevel];
		}
		catch (ArrayIndexOutOfBoundsException e){
			// ignore. They can't handle it and neither can we.
		}
		return retString;
	}

	/**
		Look up the backup copy type for a backup copy type string
		@return the backup copy type, or -1 if the string is unknown
	*/
	public static int getBackupCopyType(String backupCopyTypeString) {
		// Hashtable rejects a null key, so a null string throws NullPointerException instead of
		// returning -1.
		Integer backupCopyType = 
			(Integer)backupCopyTypeHash.get(backupCopyTypeString);
		int retType = -1;
		if (backupCopyType != null) {
			retType  = backupCopyType.intValue();
		}
		return retType;
	}

	/**
		Compare two of the stored strings for alphabetical order.
		@return < 0 if s1 before s2 in alphabetical order,
		>0 if after,
		0 if equal. 
		NOTE: An out of range s1 returns 1; otherwise an out of
		range s2 returns -1.
	*/
	public static int compareStrings (int s1, int s2) {
		// If both indexes are out of range the result is also 1, since s1 is tried first. The
		// comparison uses collation keys, not raw string order.
		int retVal = 0;
		try {
			CollationKey key1 = collationKeys[s1];
			try {
				CollationKey key2 = collationKeys[s2];
				retVal = key1.compareTo(key2);
			}
			catch (ArrayIndexOutOfBoundsException e){
				retVal = -1;
				// ignore it and carry on
			}
		}
		catch (ArrayIndexOutOfBoundsException exio){
			retVal = 1;
			// ignore it and carry on
		}
		return retVal;
	}
		
	/**
		The valid storage unit types
	*/
	private static void initializeValidStorageUnits() {
		// The row index is the storage unit type and the column index is the backup copy type.
		// Only types 0, 2, 3 and 6 get rows.
		validStorageUnits[2] = validMMUnit;
		validStorageUnits[0] = validDiskUnit;
		validStorageUnits[3] = validNDMPUnit;
		validStorageUnits[6] = validDiskStageUnit;
	}

	/**
		Helper function to get the storage unit's type
		@param su The storage unit to get the type for
		@return The storage unit's type, or 7 (not valid) on failure
	*/
	private static int getStorageUnitType(IStorageUnitData su){
		// 7 is past the last row of validStorageUnits, so the int overload throws
		// IndexOutOfBoundsException and the caller returns false. Any exception from the storage
		// unit, including a null su, also yields 7.
		int type = 7;
		
		try {
			type = su.getSUDataTypeID();
		}
		catch (Exception e) {
		}
		return type;
	}

	/**
		Check to see if a particular storage unit is valid
		given a particular backup copy type
		@param su the storage unit to test for validity
		@param copyType, the backup copy type to validate
		@return true if the storage unit is valid.
	*/
	public static boolean isValidStorageUnit(IStorageUnitData su, int copyType) {
		int suType = getStorageUnitType(su);
		// A copy type outside 0 to 3 also lands here and returns false after logging.
		try {
			return isValidStorageUnit(suType, copyType);
		}
		catch (IndexOutOfBoundsException e) {
			System.out.println("BackupCopyTypeStrings.isValidStorageUnit()" +
				" index out of bounds, storage unit type: " + suType); 
			return false;
		}
	}


	/**
		Check to see if a particular storage unit is valid
		given a particular backup copy type
		@param suType storage unit type
		@param copyType, the backup copy type to validate
		@return true if the storage unit is valid.
	*/
	public static boolean isValidStorageUnit(int suType, int copyType) 
								throws IndexOutOfBoundsException {
		boolean retStatus = false;

		// Negative types other than -3 and -2 return false.
		if (suType >= 0) {
			retStatus = validStorageUnits[suType][copyType];
		}
		else {
			// check for "Any Available" and "Storage Unit Group".
			if (suType == -3) {
				retStatus = validAnyAvailable[copyType];
			}	
			else if (suType == -2) {
				retStatus = validStorageUnitGroup[copyType];
			}
		}
		
		return retStatus;

	}
}
