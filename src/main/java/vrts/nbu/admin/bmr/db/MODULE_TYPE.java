package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the registry hive a registry key belongs to, as the column travels in BMR
 * XML.
 */
public class MODULE_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "system", "software");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
