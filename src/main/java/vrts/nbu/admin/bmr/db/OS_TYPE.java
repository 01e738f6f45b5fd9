package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the operating system (the codes of BMRConstants.getOsHash), as the column
 * travels in BMR XML.
 */
public class OS_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "windows", "solaris", "hpux", "aix", "linux");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
