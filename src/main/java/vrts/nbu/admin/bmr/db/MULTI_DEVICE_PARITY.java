package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the parity layout of a Linux multi-device, as the column travels in BMR
 * XML.
 */
public class MULTI_DEVICE_PARITY {

    private static final CodeNames s_names = new CodeNames(1,
            "left-asymmetric", "right-asymmetric", "left-symmetric", "right-symmetric");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
