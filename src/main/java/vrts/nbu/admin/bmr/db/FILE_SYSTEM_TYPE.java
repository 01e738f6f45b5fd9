package vrts.nbu.admin.bmr.db;

/**
 * Names of the codes of the type of a file system (the codes of BMRConstants.getFSTypeString), as
 * the column travels in BMR XML.
 */
public class FILE_SYSTEM_TYPE {

    private static final CodeNames s_names = new CodeNames(1,
            "ufs", "hfs", "jfs", "jfs2", "vxfs", "fd", "procfs", "tmpfs", "fat16", "fat32", "ntfs",
            "swap", "nfs2", "nfs", "lofs", "proc", "ext2", "ext3", "reiserfs", null, "ext4",
            "refs");

    public static int getIntVal(String name) {
        return s_names.getIntVal(name);
    }

    public static String getStringVal(int code) {
        return s_names.getStringVal(code);
    }
}
