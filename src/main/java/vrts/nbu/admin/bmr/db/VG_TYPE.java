package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the type of an AIX volume group (1 standard, 2 big, 3 scalable), as the
 * column travels in BMR XML.
 */
public class VG_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "standard", "big", "scalable");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
