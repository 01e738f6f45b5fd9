package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the mode a boot launcher runs a task in, as the column travels in BMR XML.
 */
public class BMRLAUNCHER_RUNMODE {

    private static final CodeNames s_names = new CodeNames(1, "restore", "discover");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
