package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the Windows version a plug-and-play entry is for (the levels of
 * BMRConstants.getOSLevelHash), as the column travels in BMR XML.
 */
public class WIN_VERSION {

    private static final CodeNames s_names = new CodeNames(1,
            "4.0", "5.0", "5.1", "5.2", "6.0", "6.1", "6.2", "6.3");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
