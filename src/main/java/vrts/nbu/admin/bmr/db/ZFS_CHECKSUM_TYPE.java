package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the checksum property of a ZFS dataset (the names of
 * BMRConstants.getZfsChecksumString), as the column travels in BMR XML.
 */
public class ZFS_CHECKSUM_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "on", "off", "fletcher2", "fletcher4", "sha256");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
