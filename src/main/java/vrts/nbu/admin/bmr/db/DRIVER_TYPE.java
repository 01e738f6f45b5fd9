package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the kind of a Windows driver, as the column travels in BMR XML.
 */
public class DRIVER_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "massstorage", "network");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
