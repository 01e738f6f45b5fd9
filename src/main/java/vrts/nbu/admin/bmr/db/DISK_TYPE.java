package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the bus of a disk (1 SCSI, 2 IDE, 3 CCISS), as the column travels in BMR
 * XML.
 */
public class DISK_TYPE {

    private static final CodeNames s_names = new CodeNames(1, "scsi", "ide", "cciss");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
