package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the virtual environment a physical-to-virtual task creates its machine in,
 * as the column travels in BMR XML.
 */
public class VE_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "VMware");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
