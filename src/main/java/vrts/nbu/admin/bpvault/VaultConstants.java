package vrts.nbu.admin.bpvault;

/**
 * Values of vault management that are not texts: the characters names may hold, the defaults of
 * new profiles and vaults, and the source types of the actions.
 */
public interface VaultConstants {

    /** Characters of robot, vault and profile names; the first one also excludes '-'. */
    public static final String VALID_CHAR_STRING =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_.";
    public static final String VALID_FIRST_CHAR_STRING =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.";

    /** The time window of a new profile, in days and hours before now. */
    public static final String ST_DAY1_DEFAULT = "8";
    public static final String ST_DAY2_DEFAULT = "1";
    public static final String ST_DAY1_DEFAULT_WITH_DUPLICATION = "8";
    public static final String ST_DAY2_DEFAULT_WITH_DUPLICATION = "0";
    public static final String ST_HOURS1_DEFAULT = "0";
    public static final String ST_HOURS2_DEFAULT = "0";

    public static final String ST_DEFAULT_VAULT_SEED = "1";
    /** The seed sent for a vault that uses containers. */
    public static final String ST_DEFAULT_VAULT_SEED_CONTAINERS = "0";

    /** Appended to the titles of reports made only after the eject. */
    public static final String ST_ASTRIXS = " *";

    /** The source types of the actions: the vault management, a robot's vaults, a vault's profiles. */
    public static final String SRC_VLT_MGR = "VLT_MGR";
    public static final String SRC_ROBOT = "ROBOT";
    public static final String SRC_VAULT = "VAULT";
}
