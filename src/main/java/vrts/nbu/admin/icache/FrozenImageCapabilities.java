/*
 * Records which capability keys and policy type names are enabled for one method, keeping both
 * kinds in a single map where each key maps to itself. parseCapabilities creates the map if it is
 * absent and adds only the keys whose value is "true". parsePolicyTypes adds every listed name to
 * that same map but does not create it, so parseCapabilities must run first. Callers test
 * membership against the VALID_ arrays, whose entries are the constants declared here.
 */
package vrts.nbu.admin.icache;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This class is responsible for keeping track of the merged capabilities of an 
 * backup image.
 * It parses capability and policy type lists and keeps the enabled keys 
 * in a map.
 */
public class FrozenImageCapabilities
{
	//Constants
	
	public static String TRUE_VALUE  = "true";
	public static String FALSE_VALUE = "false";
	
	public static String LOCAL_FS_KEY = "FS";
	
	public static String VXFS_KEY = "VXFS";
	
	public static String NATIVE_VOLUME_KEY = "VOL";
	
	public static String VXVM_KEY = "VXVM";
	
	public static String ARRAY_VOLUME_KEY = "HW";
	
	public static String NAS_KEY = "NAS";
	
	public static String INSTANT_RECOVERY_KEY = "PFI";
	
	public static String ALTERNATE_CLIENT_KEY = "ALTCLIENT";
	
	public static String OFFHOST_COPY_KEY = "MAP";
	
	public static String BLOCK_LEVEL_INCREMENTAL_KEY = "BLIB";
	
	public static String POLICY_TYPE_KEY = "POLICY";
	
	
	public static String POLICY_VALUE_STANDARD_KEY = "Standard";
	public static String POLICY_VALUE_WINDOWS_KEY = "MS-Windows";	
	
	public static String POLICY_VALUE_ORACLE_KEY = "Oracle";
	public static String POLICY_VALUE_DB2_KEY = "DB2";
	

	
	public static String POLICY_VALUE_SQL_KEY = "MS-SQL-Server";
	public static String POLICY_VALUE_EXCHANGE_KEY = "MS-Exchange-Server";
		
	public static String POLICY_VALUE_FLASH_BACKUP_KEY = "FlashBackup";
	public static String POLICY_VALUE_FLASH_BACKUP_WINDOWS_KEY = "FlashBackup-Windows";
	
	/**
	 * A parsed key counts as one of these only on an exact, case-sensitive match with an entry,
	 * and debugPrint checks the entries in this order.
	 */
	public static final String [] VALID_CAPABILITIES =
	{
		LOCAL_FS_KEY,
		VXFS_KEY,
		NATIVE_VOLUME_KEY,
		VXVM_KEY,
		ARRAY_VOLUME_KEY,
		NAS_KEY,
		INSTANT_RECOVERY_KEY,
		ALTERNATE_CLIENT_KEY,
		OFFHOST_COPY_KEY,
		BLOCK_LEVEL_INCREMENTAL_KEY
	};

	public static final String [] VALID_POLICY_TYPES =
	{
		POLICY_VALUE_STANDARD_KEY,
		POLICY_VALUE_ORACLE_KEY,
		POLICY_VALUE_WINDOWS_KEY,
		POLICY_VALUE_SQL_KEY,
		POLICY_VALUE_DB2_KEY,
		POLICY_VALUE_FLASH_BACKUP_KEY,
		POLICY_VALUE_FLASH_BACKUP_WINDOWS_KEY
	};


	/**
	 * Set once by the constructor and carried over by the copy constructor; neither parse method
	 * reads it.
	 */
	public String method = null;
	/**
	 * Stays null until parseCapabilities runs; containsKey is the membership test, since each
	 * value is the same string as its key.
	 */
	public HashMap capabilitiesMap = null;

	//*******************************************************************
	//CONSTRUCTORS*******************************************************
	//*******************************************************************

	public FrozenImageCapabilities( String method )
	{		
		this.method = method;
	}

	/**
	 * HashMap.clone copies the entries but not the key strings, which are immutable, so the copy
	 * can gain or lose keys without changing model; model must already hold a map.
	 */
	public FrozenImageCapabilities( FrozenImageCapabilities model )
	{
		this.method = model.method;
		this.capabilitiesMap = (HashMap)model.capabilitiesMap.clone();
	}

	//*******************************************************************
	//PUBLIC METHODS*****************************************************
	//*******************************************************************

	/**
	 * This accepts a comma delimited String of key=value pairs and stores
	 * in a HashMap every key whose value is "true".
	 */
	public void parseCapabilities( String capabilityList )
	{
		// Because the map is reused, repeated calls accumulate keys, and a key enabled by an
		// earlier list stays enabled even if a later list sets it to "false".
		if( capabilitiesMap == null )
			capabilitiesMap = new HashMap();
		
		StringTokenizer stringTokenizer =
			new StringTokenizer( capabilityList, "," );

		while( stringTokenizer.hasMoreTokens() )
		{
			String capabilityToken =
				stringTokenizer.nextToken();

			// Tokens are not trimmed: "FS=true, NAS=true" stores "FS" and " NAS", so the second
			// key does not match NAS_KEY.
			StringTokenizer nameValueTokenizer =
				new StringTokenizer( capabilityToken, "=" );
				
			String key = nameValueTokenizer.nextToken();
			// A token with no value, such as "HW" or "PFI=", leaves only one token, so this call
			// throws NoSuchElementException; keys added earlier in the list are kept.
			String value = nameValueTokenizer.nextToken();
			
				// Only the exact lowercase string "true" enables a key; "TRUE" or "true " does
				// not.
				if( value.equals( TRUE_VALUE ) )
					addKey( key );
		}
	}
	
	/**
	 * This accepts a comma delimited String of policy type names and 
	 * stores each trimmed name in a HashMap.
	 */
	public void parsePolicyTypes( String policyList )
	{

			
		// Unlike capability tokens, policy names are trimmed, so "Standard, Oracle" stores
		// "Standard" and "Oracle", both matching VALID_POLICY_TYPES.
		StringTokenizer stringTokenizer =
			new StringTokenizer( policyList, "," );
			
		while( stringTokenizer.hasMoreTokens() )
		{
			String policyToken =
				stringTokenizer.nextToken().trim();				
			
			// Policy names go into the same map as capability keys, so a capability and a policy
			// type with the same name would be one entry.
			addKey( policyToken );
							
		}

		debugPrint();
	}
	
	//*******************************************************************
	//PRIVATE METHODS****************************************************
	//*******************************************************************
	
	private void addKey( String key )
	{
		// The first put wins; since every value equals its key, a duplicate would change nothing
		// anyway.
		if( !capabilitiesMap.containsKey( key ) )
			capabilitiesMap.put( key, key );
	}	

	public void debugPrint()
	{
		for(int i = 0; i < VALID_CAPABILITIES.length; i++)
		{
			if( capabilitiesMap.containsKey( VALID_CAPABILITIES[i] ) )
			{
			}
		}
		for(int i = 0; i < VALID_POLICY_TYPES.length; i++)
		{
			if( capabilitiesMap.containsKey( VALID_POLICY_TYPES[i] ) )
			{
			}
		}	
	}
}
