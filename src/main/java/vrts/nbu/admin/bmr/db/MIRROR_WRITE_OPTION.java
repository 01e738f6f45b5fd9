package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the write policy of a mirror (the names of
 * BMRConstants.getMirrorWriteOptionHashtable), as the column travels in BMR XML.
 */
public class MIRROR_WRITE_OPTION {

    private static final CodeNames s_names = new CodeNames(1,
            "Parallel", "Sequential", "Parallel Sequential", "Parallel Round Robin");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
