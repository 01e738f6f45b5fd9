package vrts.nbu;

/**
 * Numbers of the administration applications a user can be authorized for, as passed to
 * AppsPermission.isAppAuthorized(int) and UIArgumentSupplier.isAppAuthorized(int), and the names
 * the server's authorization check knows them by (APP_NAMES, indexed by number).
 */
public interface AppsPermissionConstants
{
    /** Application set of the administration console on the server. */
    public static final String ADMIN_APP_SET = "Admin";

    public static final int APP_MEDIA_DEVICE_MGMT = 0;
    public static final int APP_STORAGE_UNIT_MGMT = 1;
    public static final int APP_POLICY_MGMT = 2;
    public static final int APP_BACKUP_ARCHIVE_RESTORE = 3;
    public static final int APP_REPORTS = 4;
    public static final int APP_ACTIVITY_MONITOR = 5;
    public static final int APP_DEVICE_MONITOR = 6;
    public static final int APP_VAULT_MGMT = 7;
    public static final int APP_CATALOG = 8;
    public static final int APP_ACCESS_MGMT = 9;
    public static final int APP_HOST_PROPERTIES = 10;
    public static final int APP_STORAGE_LIFECYCLE = 11;
    public static final int APP_BMR = 12;
    public static final int APP_SUPPORT = 13;
    public static final int APP_APPLICATIONS = 14;

    public static final String[] APP_NAMES = {
        "MDM", "SUM", "BPM", "BAR", "REP", "AM", "DM", "VLT",
        "CAT", "SEC", "HPD", "SLP", "BMR", "SUP", "APP"
    };
}
