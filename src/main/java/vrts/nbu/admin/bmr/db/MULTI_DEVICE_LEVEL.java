package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the RAID level of a Linux multi-device, as the column travels in BMR XML.
 */
public class MULTI_DEVICE_LEVEL {

    private static final CodeNames s_names = new CodeNames(1,
            "linear", "raid0", "raid1", "raid4", "raid5", "raid6");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
