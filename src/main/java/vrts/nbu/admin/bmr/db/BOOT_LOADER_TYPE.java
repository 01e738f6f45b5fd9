package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the boot loader of a Linux system, as the column travels in BMR XML.
 */
public class BOOT_LOADER_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "lilo", "grub", "grub2");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
