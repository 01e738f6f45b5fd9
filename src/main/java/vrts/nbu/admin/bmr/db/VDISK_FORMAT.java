package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the format of a virtual disk (1 thick, 2 thin), as the column travels in
 * BMR XML.
 */
public class VDISK_FORMAT {

    private static final CodeNames s_names = new CodeNames(1, "THICK", "THIN");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
