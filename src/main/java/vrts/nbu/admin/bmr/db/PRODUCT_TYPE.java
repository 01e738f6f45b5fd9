package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the product a licence key belongs to (the codes of
 * BMRConstants.getProductTypeString), as the column travels in BMR XML.
 */
public class PRODUCT_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "volumemanager", "servicepack", "filesystem");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
