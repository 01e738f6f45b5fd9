/*
 * Builds vmoprcmd -devconfig command lines that add, update, delete or list disk array host
 * credentials. Each public builder starts with getCmdPrefix, which opens a double quote after
 * -devconfig. The builder then appends its action and options and closes that quote last, so all
 * options travel as one quoted argument. Add and update share getDskArrPropCmdLine, which mangles
 * the password with a freshly generated hex key and appends that key after -key. All methods are
 * static and keep no state.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.builder;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {

    /**
     * Each option fragment has its own leading and trailing space, so two in a row, such as ADD
     * then DISK_ARRAY, leave a double space between tokens.
     */
    private static final String VMOPRCMD = "vmoprcmd";
    private static final String DISK_ARRAY = " -disk_array ";
    private static final String DISK_USER_ID = " -disk_user_id ";
    private static final String ARRAY_TYPE = " -arraytype_name ";
    private static final String REQUIRED_PORT = " -requiredport ";
    private static final String PASSWORD = " -password ";
    private static final String KEY = " -key ";
    private static final String ADD = " -add ";
    private static final String UPDATE = " -update ";
    private static final String DELETE = " -delete ";

    public static String buildAddDiskArrayCommand(DiskArrayHostInfo diskArrayhostinfo, String master) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCmdPrefix(master));
        buffer.append(ADD);
        buffer.append(getDskArrPropCmdLine(diskArrayhostinfo));
        return buffer.toString();
    }

    public static String buildChangeDiskArrayCommand(DiskArrayHostInfo diskArrayhostinfo, String master) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCmdPrefix(master));
        buffer.append(UPDATE);
        buffer.append(getDskArrPropCmdLine(diskArrayhostinfo));
        return buffer.toString();

    }

    /**
     * Delete sends only host, user and array type, with no port, password or key, and leaves a
     * trailing space before the closing quote. A null getDiskArray() makes it throw.
     */
    public static String buildDeleteDiskArrayCommand(DiskArrayHostInfo diskArrayhostinfo, String master) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCmdPrefix(master));
        buffer.append(DELETE);
        buffer.append(DISK_ARRAY);
        buffer.append(diskArrayhostinfo.getHostName());
        buffer.append(DISK_USER_ID);
        // Each of these literals yields a backslash followed by a double quote, so the inner
        // quotes do not end the outer -devconfig string.
        buffer.append("\\\"").append(diskArrayhostinfo.getUserName()).append("\\\"");
        buffer.append(ARRAY_TYPE).append("\\\"" + diskArrayhostinfo.getDiskArray().getArrayTypeOrdinal() + ":"
                + diskArrayhostinfo.getDiskArray().getArrayName() + "\\\" ");
        buffer.append("\"");
        return buffer.toString();
    }

    private static String getCmdPrefix(String master) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\"").append(AbstractCommandBuilder.getNbVmAdminCmdPath()).append(VMOPRCMD).append("\"");
        buffer.append(" -h ").append(master);
        buffer.append("  -devconfig \"");
        return buffer.toString();
    }

    public static String getListDiskArraysCommand(String master) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getCmdPrefix(master));
        buffer.append(" -noverbose -ddiskarrays ");
        buffer.append("\"");
        return buffer.toString();
    }

    private static String getDskArrPropCmdLine(DiskArrayHostInfo diskArrayhostinfo) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(DISK_ARRAY).append(diskArrayhostinfo.getHostName());
        buffer.append(DISK_USER_ID);
        buffer.append("\\\"").append(diskArrayhostinfo.getUserName()).append("\\\"");
        // The array type is sent as ordinal, colon and display name: ordinal 3 and name Main give
        // 3:Main inside escaped quotes.
        buffer.append(ARRAY_TYPE)
                .append("\\\"" + diskArrayhostinfo.getDiskArray().getArrayTypeOrdinal() + ":"
                        + diskArrayhostinfo.getDiskArray().getArrayName())
                .append("\\\"");
        buffer.append(REQUIRED_PORT).append(diskArrayhostinfo.getPortNumber());
        buffer.append(PASSWORD);
        // A new key is made on each call, so the same input gives a different mangled password
        // each time. The one key is held in randomKey because the same value must follow -key.
        String randomKey = vrts.common.utilities.Util.generateRandomNumInHex();
        buffer.append(getEncryptedPassword(diskArrayhostinfo.getPassWord(), randomKey));
        buffer.append(KEY).append(randomKey);
        buffer.append("\"");
        return buffer.toString();

    }

    /**
     * Mangles the password with the given random key.
     *
     * @param strPasswd plain password
     * @param key       random hex key passed along with the command
     * @return mangled password
     */
    private static String getEncryptedPassword(String strPasswd, String key) {
        String mangledPassword = vrts.common.server.VMangle.mangle("PaSsWoRdEnCrYpTiOnKeY",
                key, strPasswd);
        return mangledPassword;

    }

}
