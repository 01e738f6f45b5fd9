package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the dedup property of a ZFS dataset, as the column travels in BMR XML.
 */
public class ZFS_DEDUP_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "on", "off", "verify");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
