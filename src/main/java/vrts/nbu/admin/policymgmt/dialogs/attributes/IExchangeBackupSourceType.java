/*
 * Translates a backup source setting between three forms: a stored code (the *_CONST values and
 * OFF), the index of an entry, and a display string. Four ExchangeBackupSourceType entries each
 * hold one of these combinations, and the static methods find the matching entry by comparing
 * against its fields.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

/**
 * Class IExchangeBackupSourceType
 */

public class IExchangeBackupSourceType implements vrts.nbu.LocalizedConstants {
	   
    //Dummy DB name for UI purpose only
    public static String BLANK_DB_SRC = "";

    /**
     * OFF marks that no source is chosen and is paired with the blank entry.
     */
    public static final int OFF = 3; 
	   
    public static final int PASSIVE_ONLY_CONST = 1;
  
    public static final int ACTIVE_ONLY_CONST = 2;
    
    public static final int PASSIVE_IF_NA_ACTIVE_CONST = 0;
  
    /**
     * Maps a stored code to its entry's index; any unmatched code, OFF included, gives the blank
     * entry's index. For example, 2 gives ACTIVE.getIndex().
     */
    public static int getBackupSourceIndex(int dataBackupSource) {
    
		int dbSrcIndex = BLANK_SRC.getIndex();
        
        if(dataBackupSource == PASSIVE_ONLY_CONST) {
            dbSrcIndex = PASSIVE.getIndex();
        } else if (dataBackupSource == ACTIVE_ONLY_CONST) {
            dbSrcIndex = ACTIVE.getIndex();
        } else if (dataBackupSource == PASSIVE_IF_NA_ACTIVE_CONST) {
            dbSrcIndex = PASSIVE_IF_NA_ACTIVE.getIndex();
        }
    
        return dbSrcIndex;
    }
    
    /**
     * Works the other way: an index is mapped back to the command-line value of the entry with
     * that index, and an unmatched index gives the blank entry's value.
     */
    public static int getBackupSourceCommandLineOption(int dataBackupSourceType) {
    	int backupSourceOption = BLANK_SRC.getCmdlineVal();
        if (dataBackupSourceType == PASSIVE_IF_NA_ACTIVE.getIndex()) {
        	backupSourceOption = PASSIVE_IF_NA_ACTIVE.getCmdlineVal();
		} else if (dataBackupSourceType == ACTIVE.getIndex()) {
			backupSourceOption = ACTIVE.getCmdlineVal();
		} else if (dataBackupSourceType == PASSIVE.getIndex()) {
			backupSourceOption = PASSIVE.getCmdlineVal();
		}
    	
    	return backupSourceOption;
    }
    
    public static String getDbSourceStringFromOption(int cmdlineOption) {
    	// Compares against the *_CONST codes directly; an unmatched code gives the blank display
    	// string.
    	if (cmdlineOption == ACTIVE_ONLY_CONST) {
    		return ACTIVE.getDisplayString();
    	} else if(cmdlineOption == PASSIVE_ONLY_CONST) {
    		return PASSIVE.getDisplayString();
    	} else if (cmdlineOption == PASSIVE_IF_NA_ACTIVE_CONST) {
    		return PASSIVE_IF_NA_ACTIVE.getDisplayString();
    	}
    	
    	return BLANK_SRC.getDisplayString();
    }
    
	public static ExchangeBackupSourceType ACTIVE = new ExchangeBackupSourceType(
			2, ACTIVE_ONLY_CONST, RB_ExchangeActive_2010);
	
    public static ExchangeBackupSourceType PASSIVE = new ExchangeBackupSourceType(
            3, PASSIVE_ONLY_CONST, RB_ExchangeAnyPassive_2010);
    
	public static ExchangeBackupSourceType PASSIVE_IF_NA_ACTIVE = new ExchangeBackupSourceType(
			1, PASSIVE_IF_NA_ACTIVE_CONST,
			RB_ExchangeActiveIfPassiveNA_2010);
			
	/**
	 * The blank entry pairs OFF with the empty BLANK_DB_SRC text.
	 */
	public static ExchangeBackupSourceType BLANK_SRC = new ExchangeBackupSourceType(
            0, OFF, BLANK_DB_SRC);
}
