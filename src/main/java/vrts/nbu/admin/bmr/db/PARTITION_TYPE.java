package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the type of a partition (the codes of BMRConstants.getPartitionTypeHash),
 * as the column travels in BMR XML.
 */
public class PARTITION_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "primary", "extended", "logical", "free", "meta");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
