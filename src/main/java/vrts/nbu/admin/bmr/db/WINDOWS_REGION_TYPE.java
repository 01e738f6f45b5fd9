package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the use of a region of a Windows disk (2 unused), as the column travels in
 * BMR XML.
 */
public class WINDOWS_REGION_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "used", "free");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
