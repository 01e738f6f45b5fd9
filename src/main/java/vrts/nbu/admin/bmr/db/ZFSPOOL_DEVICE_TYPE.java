package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the role of a device in a ZFS storage pool (the codes of
 * BMRConstants.getZfsDeviceTypeString), as the column travels in BMR XML. bmrconfig lists the
 * viable layouts of a pool by these names.
 */
public class ZFSPOOL_DEVICE_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "concat", "mirror", "raidz1", "raidz2", "raidz3", "spare", "log", "cache");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
