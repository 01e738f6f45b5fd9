package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the health of a ZFS storage pool, as the column travels in BMR XML.
 */
public class ZFS_HEALTH_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "ONLINE", "DEGRADED", "FAULTED", "OFFLINE", "UNAVAIL", "REMOVED");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
