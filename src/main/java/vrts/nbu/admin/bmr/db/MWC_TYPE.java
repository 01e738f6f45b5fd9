package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the mirror write consistency of an AIX logical volume (the names of
 * BMRConstants.getMWC_TypeHashtable), as the column travels in BMR XML.
 */
public class MWC_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "Active", "Passive", "Off");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
