package vrts.nbu.admin.policymgmt.command;

/**
 * Constants used throughout policy related code.
 */
public interface CommandConstants {

    public static final String ANY_POINTER = "*ANY*";

    public static final String NONE_POINTER = "*NONE*";

    public static final String NULL_POINTER = "*NULL*";

    // ********* Constants specific to policy output format ************** //
    /**
     *  class key
     */
    public static final String CLASS_KEY = "CLASS";

    /**
     *  class key followed by space
     */
    public static final String CLASS_KEY_ = CLASS_KEY + " ";

    /**
     *  class info key
     */
    public static final String INFO_KEY = "INFO";

    /**
     *  class info key with a space
     */
    public static final String INFO_KEY_ = INFO_KEY + " ";

    /**
     *  number of elements the INFO line has to have
     */
    public static final int INFO_NUMBER_OF_ELEMENTS = 17;
    public static final int INFO_NUMBER_OF_ELEMENTS_REV0 = 17;
    public static final int INFO_NUMBER_OF_ELEMENTS_REV1 = 18;

    /**
     *  Backup command key
     */
    public static final String BCMD_KEY = "BCMD";

    /**
     *  Restore command key
     */
    public static final String RCMD_KEY = "RCMD";

    /**
     *  KEY_KEY is legal, too.
     */
    public static final String KEY_KEY = "KEY";

    /**
     *  KEY_KEY is legal, too.
     */
    public static final String KEY_KEY_ = KEY_KEY + " ";

    /**
     *  NAMES option
     */
    public static final String NAMES_KEY = "NAMES";

    /**
     * used to separate a string containing the pool and storage groups
     * separated by a comma; this doesn't explain whether its a pool or not;
     * thats what the NAMES_KEY is for.
     */
    public static final String STORAGE_UNIT_GROUPS_TAG = "__GROUPS__";

    /**
     *  RESOURCE key.
     */
    public static final String RES_KEY = "RES";

    /**
     * resource line has 10 elements
     */
    public static final int RES_NUMBER_OF_ELEMENTS = 10;

    /**
     *  Pool key.
     */
    public static final String POOL_KEY = "POOL";

    /**
     * pool line has 10 elements
     */
    public static final int POOL_NUMBER_OF_ELEMENTS = 10;

    public static final String DATA_CLASS_KEY = "DATACLASSIFICATION";

    public static final String INDEXING_SERVER_KEY = "INDEXSERVER";

    public static final String SHARE_GROUP_KEY = "SHAREGROUP";

    /**
     *  Standby key.
     */
    public static final String FOE_KEY = "FOE";

    /**
     *  NBU-Client Attribute Settings key
     */
    public static final String ACN_KEY = "ACN";

    /**
     * Hyper-V key
     */
    public static final String HYPERV_KEY = "HYPERVSERVER";

    public static final String SSM_KEY = "SSM";

    /**
     * Attribute settings for image cleanup or promotion schedule
     */
    public static final String SSMARGCOUNT_KEY = "SSMARGCOUNT";
    
    /**
     * Exchange access host list
     */
    public static final String EXCHANGE_PREFERRED_SERVER_KEY = "EXCHANGESERVER";

    /**
     * Argument for image cleanup or promotion schedule
     */
    public static final String SSMARG_KEY = "SSMARG";
    
    /**
     * Schedule start.
     */
    public static final String SCHED_KEY_START = "SCH";

    /**
     * Schedule start.
     */
    public static final String SCHED_KEY = "SCHED";

    /**
     * Schedule with space.
     */
    public static final String SCHED_KEY_ = SCHED_KEY + " ";

    /**
     *  number of elements for a schedule
     */
    public static final int SCHED_NUMBER_OF_ELEMENTS = 15;

    public static final String SCHEDCALENDAR_KEY = "SCHEDCALENDAR";

    public static final String SCHEDCALENDAR_RETRIES = "RETRIES";

    public static final String SCHEDCALIDATES_KEY = "SCHEDCALIDATES";

    public static final String SCHEDCALDAYOWEEK_KEY = "SCHEDCALDAYOWEEK";

    public static final String SCHEDCALDAYOMONTH_KEY = "SCHEDCALDAYOMONTH";

    public static final String SCHEDCALEDAYOMONTH_KEY = "SCHEDCALEDAYOMONTH";

    public static final String SCHEDCALEDAYOWEEK_KEY = "SCHEDCALEDAYOWEEK"; 
    public static final String SCHEDCALEDATES_KEY = "SCHEDCALEDATES";



    /**
     *  window key
     */
    public static final String SCHEDWIN_KEY = "SCHEDWIN";

    /**
     *  number of elements for a schedule window
     */
    public static final int SCHEDWIN_NUMBER_OF_ELEMENTS = 14;

    /**
     *  resource keyword key
     */
    public static final String SCHEDRES_KEY = "SCHEDRES";

    /**
     *  number of elements in a special resource line
     */
    public static final int SCHEDRES_NUMBER_OF_ELEMENTS = 10;

    /**
     * key to denote the dssu attached to a schedule
     */
    public static final String SCHEDDSG_KEY = "SCHEDSG";

    /**
     *  number of elements in a dssu line
     */
    public static final int SCHEDDSG_NUMBER_OF_ELEMENTS = 10;

    /**
     *  key to denote the volume pool attached to a schedule
     */
    public static final String SCHEDPOOL_KEY = "SCHEDPOOL";

    /**
     *  number of elements in a volume pool line
     */
    public static final int SCHEDPOOL_NUMBER_OF_ELEMENTS = 10;

    /**
     *  key to denote the scheduled retention level
     */
    public static final String SCHEDRL_KEY = "SCHEDRL";

    /**
     *  key to denote the foe policy for schedule
     */
    public static final String SCHEDFOE_KEY = "SCHEDFOE";

    /**
     *  key to denote the client line in a policy
     */
    public static final String CLIENT_KEY = "CLIENT";
    
    /**
     * key to denote the Hyper-V Server per policy type
     */
    public static final String HYPERVSERVER_KEY = "HYPERVSERVER";

    /**
     *  key to denote the include key in a policy
     */
    public static final String INCLUDE_KEY = "INCLUDE";

    /**
     *  key for hosttype
     */
    public static final String HOSTTYPE_KEY = "HOSTTYPE";

    /**
     *  number of elements in a storage unit list line
     */
    public static final int STULIST_NUMBER_OF_ELEMENTS = 13;

    /**
     *  number of elements in a volume pool list line
     */
    public static final int VOLPOOLLIST_NUMBER_OF_ELEMENTS = 5;

    /**
     *  number of elements in a host type line
     */
    public static final int GETHOSTTYPE_NUMBER_OF_ELEMENTS = 2;

    public static final String APPLICATION_PROTECTION_KEY = "ASCAPPANDATTR";

    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_DATA_FILE_FMT_KEY = "ORABKUPDATAFILENAMEFMT";


    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_ARCH_FILE_FMT_KEY = "ORABKUPARCHFILENAMEFMT";

    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_CTRL_FILE_FMT_KEY = "ORABKUPCTRLFILENAMEFMT";

    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_FRA_FILE_FMT_KEY = "ORABKUPFRAFILENAMEFMT";

    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_DATA_FILE_ARGS_KEY = "ORABKUPDATAFILEARGS";


    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_ARCH_LOG_ARGS_KEY = "ORABKUPARCHLOGARGS";

    /**
     *  following are individual keys to identify the
     * different parameters in the set of keys beginning with
     * this string.
     */
    public static final String ORA_BKP_SET_ID_KEY = "ORABKUPSETID";
}
