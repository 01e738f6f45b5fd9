package vrts.nbu;

import vrts.common.utilities.CollatableString;

/**
 Object which encapsulates the policy (class) type strings
 and provides methods for retrieving and classifying them.
 The index into the arrays is the policy type number the server uses.
*/

public class ClassTypeStrings implements LocalizedConstants {

	/**
		Marks a policy type number that has no policy type.
	*/
	public static final String UNUSED = vrts.LocalizedConstants.ST_unused;

	/**
		The displayed policy type strings
	*/
	public static final String [] classTypes = new String[] {
		CTST_Standard,		// 0
		UNUSED,
		UNUSED,
		CTST_Apollo_wbak,
		CTST_Oracle,
		UNUSED,			// 5
		CTST_Informix,
		CTST_Sybase,
		CTST_MS_SharePoint,
		UNUSED,
		CTST_NetWare,		// 10
		CTST_SQL_BackTrack,
		CTST_Auspex_FastBackup,
		CTST_MS_Windows_NT,
		CTST_OS_2,
		CTST_MS_SQL_Server,	// 15
		CTST_MS_Exchange,
		CTST_SAP,
		CTST_DB2,
		CTST_NDMP,
		CTST_FlashBackup,	// 20
		CTST_SplitMirror,
		CTST_AFS,
		CTST_DFS,
		CTST_DataStore,
		CTST_Lotus_Notes,	// 25
		UNUSED,
		UNUSED,
		UNUSED,
		CTST_FBU_WINDOWS,
		CTST_Vault,		// 30
		UNUSED,
		UNUSED,
		UNUSED,
		UNUSED,
		CTST_NBU_CATALOG,	// 35
		CTST_Generic,
		UNUSED,
		CTST_PureDisk_Export,
		CTST_EV_POLICY,
		CTST_VMWare,		// 40
		CTST_HyperV,
		UNUSED,
		UNUSED
	};

	/**
		The policy type names the server's commands take (bpplinfo -pt),
		at the same index; UNUSED where there is no policy type.
	*/
	public static final String [] classTypeOptionStrings = new String[classTypes.length];

	/**
		The one shot collatable strings
	*/
	private static final CollatableString [] collatableStrings = new CollatableString[classTypes.length];

	static {
		// In the default bundle the displayed string is the command's name.
		String[] optionNames = {
			"Standard", null, null, "Apollo-wbak", "Oracle", null, "Informix-On-BAR", "Sybase",
			"MS-SharePoint", null, "NetWare", "DataTools-SQL-BackTrack", "Auspex-FastBackup",
			"MS-Windows", "OS/2", "MS-SQL-Server", "MS-Exchange-Server", "SAP", "DB2", "NDMP",
			"FlashBackup", "Split-Mirror", "AFS", "DFS", "DataStore", "Lotus-Notes", null, null, null,
			"FlashBackup-Windows", "Vault", null, null, null, null, "Catalog", "Generic", null,
			"Dedup-Export", "Archive-Store", "VMware", "Hyper-V", null, null
		};
		for (int i = 0; i < classTypes.length; i++) {
			classTypeOptionStrings[i] = (optionNames[i] == null) ? UNUSED : optionNames[i];
			collatableStrings[i] = new CollatableString(classTypes[i]);
		}
	}

	/**
		Retrieve the policy type string
		@return the policy type string, or the unused string for an unknown type
	*/
	public static String getClassTypeString(int classType) {
		String retString = UNUSED;
		try {
			retString = classTypes[classType];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			// unknown type: reported as unused
		}
		return retString;
	}

	/**
		Retrieve the policy type string for sorting
	*/
	public static CollatableString getClassTypeCollatableString(int classType) {
		try {
			return collatableStrings[classType];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			return new CollatableString(UNUSED);
		}
	}

	/**
		True for the database agent types, whose backup selections are scripts
		or templates rather than paths.
	*/
	public static boolean isDataBase(int classType) {
		switch (classType) {
			case 4:		// Oracle
			case 6:		// Informix
			case 7:		// Sybase
			case 11:	// SQL-BackTrack
			case 15:	// MS-SQL-Server
			case 17:	// SAP
			case 18:	// DB2
				return true;
			default:
				return false;
		}
	}

	/**
		True when the ALL_LOCAL_DRIVES directive may be a backup selection:
		for Windows and NetWare clients, for Windows FlashBackup with multiple
		data streams, and for virtual machine backups.
	*/
	public static boolean allowAllLocalDrivesOption(int classType, boolean multipleDataStreams,
			boolean virtualMachineBackup) {
		if (virtualMachineBackup) {
			return true;
		}
		switch (classType) {
			case 10:	// NetWare
			case 13:	// MS-Windows
				return true;
			case 29:	// FlashBackup-Windows
				return multipleDataStreams;
			default:
				return false;
		}
	}
}
