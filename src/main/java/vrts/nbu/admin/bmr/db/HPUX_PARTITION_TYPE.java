package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the type of a partition of an HP-UX Itanium disk, as the column travels in
 * BMR XML.
 */
public class HPUX_PARTITION_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "EFI", "HPUX", "HPSP", "HPDUMP");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
