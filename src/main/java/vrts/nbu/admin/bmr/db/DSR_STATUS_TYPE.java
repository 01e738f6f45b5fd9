package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of whether a Windows system needs a directory services restore, as the column
 * travels in BMR XML.
 */
public class DSR_STATUS_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "required", "notrequired");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
