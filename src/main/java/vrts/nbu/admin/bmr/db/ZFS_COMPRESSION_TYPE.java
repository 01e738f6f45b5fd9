package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the compression property of a ZFS dataset (the names of
 * BMRConstants.getZfsCompressionString), as the column travels in BMR XML.
 */
public class ZFS_COMPRESSION_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "on", "Off", "lzjb");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
