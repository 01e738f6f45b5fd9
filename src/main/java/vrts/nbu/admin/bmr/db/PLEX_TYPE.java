package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the use of a plex (2 log, 4 state database replica), as the column travels
 * in BMR XML.
 */
public class PLEX_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "data", "log", "hotspare", "dbreplica");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
