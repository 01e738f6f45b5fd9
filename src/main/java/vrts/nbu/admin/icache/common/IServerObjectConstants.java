/*
 * Shared numeric codes and string labels for server kinds, operating systems and configuration
 * attribute names.
 */
package vrts.nbu.admin.icache.common;

public interface IServerObjectConstants {

    // server types -- old style host objects
    public static final int SERVER_TYPE_MEDIA_INT = 1;
    public static final int SERVER_TYPE_NDMP_INT = 2;
    public static final int SERVER_TYPE_MASTER_INT = 3;
    public static final int SERVER_TYPE_CLUSTER_INT = 5;

    // OS types -- NBU & VMD OS numbers
    public static final int SERVER_TYPE_WINDOWS = 11;
    /**
     * These OS numbers use the same numbering as NBUHostOSHelper.getHostOS, where 2, 5, 4, 11 and
     * 16 give Solaris, RS6000, HP800, Windows NT and Linux. They overlap the server-kind codes
     * above: 2 is also NDMP and 5 is also cluster. A value is therefore meaningful only when it is
     * known which group it came from.
     */
    public static final int SERVER_TYPE_SOLARIS = 2;
    public static final int SERVER_TYPE_LINUX = 16;
    public static final int SERVER_TYPE_RS6000 = 5;
    public static final int SERVER_TYPE_HP = 4;

    /**
     * Each attribute name is padded with one space on each side, and code matching against them
     * has to keep those spaces.
     */
    public static final String ATTR_EMMSERVER = " EMMSERVER ";
    public static final String ATTR_CLUSTER_NAME = " CLUSTER_NAME ";
    public static final String ATTR_SERVER = " SERVER ";
    public static final String ATTR_EMM_PORT = " EMMPORT ";
    public static final String ATTR_VM_PROXY_SERVER = " VM_PROXY_SERVER ";
    public static final String ATTR_JOB_RPIORITY = " JOB_PRIORITY ";

    // server types -- legacy labels
    public static final String SERVER_TYPE_WINDOWS_LABEL = "windows";
    public static final String SERVER_TYPE_SOLARIS_LABEL = "solaris";
    public static final String SERVER_TYPE_LINUX_LABEL = "linux";
    public static final String SERVER_TYPE_RS6000_LABEL = "rs6000";
    public static final String SERVER_TYPE_HP_LABEL = "hpux";

    // Platform types -- Linux distribution
    public static final String PLATFORM_TYPE_SUSE_LABEL = "SuSE";
}
