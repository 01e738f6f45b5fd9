package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the firmware a system boots from, as the column travels in BMR XML.
 */
public class BOOT_FIRMWARE_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "bios", "efi");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
