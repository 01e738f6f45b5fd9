package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the type of a Windows volume (1 basic, 2 dynamic), as the column travels
 * in BMR XML.
 */
public class WINDOWS_VOLUME_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "basic", "dynamic");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
