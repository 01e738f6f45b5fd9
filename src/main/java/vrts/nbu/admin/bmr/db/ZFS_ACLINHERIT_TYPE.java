package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the aclinherit property of a ZFS dataset (the names of
 * BMRConstants.getZfsAclinheritString), as the column travels in BMR XML.
 */
public class ZFS_ACLINHERIT_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "discard", "noallow", "restricted", "secure", "passthrough", "passthrough_x");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
