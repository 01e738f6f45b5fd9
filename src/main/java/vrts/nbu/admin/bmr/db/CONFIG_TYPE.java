package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the kind of a configuration (1 discovered, 2 saved, 3 and 7 copied, 4
 * being edited, 5 point in time, 6 in restore), as the column travels in BMR XML.
 */
public class CONFIG_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "discovered", "saved", "copied", "editing", "pointintime", "restoring",
            "copiedforvirtual");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
