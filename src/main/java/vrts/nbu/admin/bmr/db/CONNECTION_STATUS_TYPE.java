package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the link state of a network interface, as the column travels in BMR XML.
 */
public class CONNECTION_STATUS_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "connected", "disconnected");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
