package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the kind of a file a boot server loads, as the column travels in BMR XML.
 */
public class LOAD_FILE_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "kernel", "ramdisk", "bootloader");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
