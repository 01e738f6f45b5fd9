package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the read policy of a mirror (the names of
 * BMRConstants.getMirrorReadOptionHashtable), as the column travels in BMR XML.
 */
public class MIRROR_READ_OPTION {

    private static final CodeNames s_names = new CodeNames(1,
            "Round Robin", "Geometric", "First", "Prefer", "Select", "Raid");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
