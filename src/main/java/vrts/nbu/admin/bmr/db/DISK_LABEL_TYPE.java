package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the label written on a disk, as the column travels in BMR XML.
 */
public class DISK_LABEL_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "vtoc", "efi", "mbr", "gpt");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
