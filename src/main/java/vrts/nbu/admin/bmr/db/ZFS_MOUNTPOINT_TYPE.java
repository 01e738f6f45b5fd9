package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of how a ZFS dataset is mounted, as the column travels in BMR XML.
 */
public class ZFS_MOUNTPOINT_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "path", "legacy", "none");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
