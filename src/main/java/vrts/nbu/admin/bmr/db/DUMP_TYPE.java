package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the crash dump use of a volume, as the column travels in BMR XML.
 */
public class DUMP_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "none", "primary", "secondary");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
