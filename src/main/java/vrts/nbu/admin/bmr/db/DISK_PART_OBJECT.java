package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the object a partition database lives on, as the column travels in BMR
 * XML.
 */
public class DISK_PART_OBJECT {

    private static final CodeNames s_names = new CodeNames(1, "disk", "partition");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
