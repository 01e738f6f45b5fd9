package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the state of a region of a Windows disk, as the column travels in BMR XML.
 */
public class WINDOWS_REGION_STATUS {

    private static final CodeNames s_names = new CodeNames(1, "healthy", "failed");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
