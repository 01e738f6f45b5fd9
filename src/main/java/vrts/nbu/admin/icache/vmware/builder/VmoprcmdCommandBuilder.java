package vrts.nbu.admin.icache.vmware.builder;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * Builds vmoprcmd -devconfig command lines. Every argument after -devconfig goes inside one
 * double-quoted string: the prefix opens the quote and each builder closes it.
 */
public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {

    /**
     * Builds command line to change vm server properties
     * 
     * @param vmServerHostInfo Vm server host info
     * @param server master server host name
     * @return VmServer change command
     */
    public static String buildChangeVirtualMachinesCommand(VMServerHostInfo vmServerHostInfo, String server) {
        StringBuffer sb = new StringBuffer();
        // The prefix ends with an open quote, so whatever follows must end by appending the
        // closing quote.
        sb.append(getCmdPrefix(server));
        sb.append(" -update ");
        sb.append(getVirtualMachinePropCmdLine(vmServerHostInfo));

        return sb.toString();
    }

    /**
     * Builds command line to add vm server
     * 
     * @param vmServerHostInfo Vm server host info
     * @param server master server host name
     * @return VmServer add command
     */
    public static String buildAddVirtualMachinesCommand(VMServerHostInfo vmServerHostInfo, String server) {
        StringBuffer sb = new StringBuffer();
        sb.append(getCmdPrefix(server));
        sb.append(" -add ");
        sb.append(getVirtualMachinePropCmdLine(vmServerHostInfo));
        return sb.toString();
    }

    /**
     * Builds command line to list virtual machines command
     * 
     * @param server master server host name
     * @return VmServer list command
     */
    public static String buildListVirtualMachinesCommand(String server) {
        StringBuffer sb = new StringBuffer();
        sb.append(getCmdPrefix(server));
        sb.append(" -noverbose -dvirtualmachines ");
        // Closes the quote the prefix opened, leaving an empty -devconfig argument list.
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Unlike add and update, delete sends no port, password or key. It needs the host name, user
     * name and server type to be set, or it throws.
     */
    public static String buildDeleteVirtualMachinesCommand(VMServerHostInfo vmServerHostInfo, String server) {
        StringBuffer sb = new StringBuffer();
        sb.append(getCmdPrefix(server));
        sb.append(" -delete ");
        sb.append(" -virtual_machine ");
        // Quotes are escaped after shell-safe conversion, so an embedded quote cannot end the
        // outer quoted argument early.
        sb.append(escapeQuoteCharacter(Util.getShellSafeString(vmServerHostInfo.getHostName(), AbstractCommandBuilder.isPC())));
        sb.append(" -vm_user_id ");
        sb.append(escapeQuoteCharacter(Util.getShellSafeString(vmServerHostInfo.getUserName(), AbstractCommandBuilder.isPC())));
        sb.append(" -vm_type ");
        sb.append(vmServerHostInfo.getVMServerType().getId());
        // Closes the quote the prefix opened.
        sb.append("\"");
        return sb.toString();
    }

    /**
     * Opens a quote after -devconfig and leaves it open for the caller to close.
     */
    private static String getCmdPrefix(String server) {
        StringBuffer sb = new StringBuffer();
        sb.append("\"").append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        sb.append("vmoprcmd");
        sb.append("\"").append(" -h ").append(server);
        sb.append("  -devconfig ");
        sb.append("\"");

        return sb.toString();
    }

    /**
     * Produces a fragment that closes the -devconfig quote itself. Callers must append nothing
     * after it.
     */
    private static String getVirtualMachinePropCmdLine(VMServerHostInfo vmServerHostInfo) {
        StringBuffer sb = new StringBuffer();
        sb.append(" -virtual_machine ");
        sb.append(escapeQuoteCharacter(Util.getShellSafeString(vmServerHostInfo.getHostName(), AbstractCommandBuilder.isPC())));
        sb.append(" -vm_user_id ");
        sb.append(escapeQuoteCharacter(Util.getShellSafeString(vmServerHostInfo.getUserName(), AbstractCommandBuilder.isPC())));
        sb.append(" -vm_type ").append(vmServerHostInfo.getVMServerType().getId());
        sb.append(" -requiredport ").append(vmServerHostInfo.getPortNumber());
        sb.append(" -password ");
        // A new key is made on every call. The same value must both mangle the password and follow
        // -key, so it is read only once.
        String encryptedKey = Util.generateRandomNumInHex();
        sb.append(getEncryptedPassword(vmServerHostInfo.getPassWord(), encryptedKey));
        sb.append(" -key ").append(encryptedKey);
        sb.append("\"");

        return sb.toString();
    }

    /**
     * Return mangled string for passed in string
     * 
     * @param password String to be mangled
     * @param encryptedKey key used for mangling
     * @return String Mangled String
     */
    private static String getEncryptedPassword(String password, String encryptedKey) {
        String str = VMangle.mangle("MANGLE_KEY_PLACEHOLDER", encryptedKey, password);
        return str;
    }

    /**
     * Escape the quote character
     * 
     * @param path string to escape
     * @return the string with quotes escaped on non-PC platforms
     */
    private static String escapeQuoteCharacter(String path) {
        // On PC platforms the string is returned as it came from the shell-safe conversion.
        String result = path;
        // Each " becomes \", so a"b is sent as a\"b.
        if (!isPC()) {
            result = result.replace("\"", "\\\"");
        }
        return result;
    }
}
