package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the version of a Windows PE a package works with, as the column travels in
 * BMR XML.
 */
public class WINPE_VERSION {

    private static final CodeNames s_names = new CodeNames(1, "2.0", "3.0", "4.0", "5.0");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
