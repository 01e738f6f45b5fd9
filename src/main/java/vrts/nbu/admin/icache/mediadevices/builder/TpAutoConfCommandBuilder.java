/*
 * Builds command lines for the tpautoconf utility and returns them as StringBuffer or String for
 * the caller to run. Each command starts with the media manager command path from
 * getNbVmAdminCmdPath() and the tool name, wrapped together in double quotes. The drive rule
 * builders share one pattern: the literal server name GLOBAL selects -global, and any other name
 * becomes a shell-escaped -h argument, followed by the action flag and, for add and update, the
 * escaped rule text.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Contains Methods to build commands used to query/change data about
 * NetBackup robotic devices (such as tape libraries).
 */

public class TpAutoConfCommandBuilder extends AbstractCommandBuilder {

    /**
     * Escapes a value for the shell of the platform reported by isPC(), and passes null through as
     * null instead of escaping it.
     */
    private static String shellArg(String value) {
        return value == null ? null : Util.getShellSafeString(value, isPC());
    }

    /**
     * The command takes no caller input, so the only variable part is the command path supplied by
     * the base class.
     */
    public static StringBuffer buildGetFieldNamesCommand() {
        StringBuffer buff = new StringBuffer(50);
        return buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\" -get_field_names");
    }

    /**
     * Lists the rules of all hosts (-all) in the -java output form, with no host or rule argument.
     */
    public static StringBuffer buildDriveRulesCommand() {
        StringBuffer buff = new StringBuffer(50);
        buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\" -all -list_rule -java");

        return buff;
    }

    /*
     * Used for deleting DriveRules, either GLOBAL rules (not host specific)
     * or the rules of the given host
     */
    public static String buildDeleteDriveRuleCommand(String serverName) {
        StringBuffer buff = new StringBuffer(50);
        buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\"");
        // The name must be non-null, and the match is case-sensitive, so "global" is treated as a
        // host name and sent with -h.
        if (serverName.equals("GLOBAL")) {
            buff.append(" -global");
        } else {
            buff.append(" -h ");
            buff.append(shellArg(serverName));
        }
        buff.append(" -delete_rule");
        return buff.toString();
    }

    /*
     * Used for adding DriveRules, either GLOBAL rules (not host specific)
     * or rules of the given host
     */
    public static String buildAddDriveRuleCommand(String mmserver,
            String serverGlobalRuleNameStr) {
        StringBuffer buff = new StringBuffer(50);
        buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\"");
        if (mmserver.equals("GLOBAL")) {
            buff.append(" -global");
        } else {
            buff.append(" -h ");
            buff.append(shellArg(mmserver));
        }
        // The rule text is escaped as one argument, so spaces inside it do not split it into
        // several command-line words.
        buff.append(" -add_rule ");
        buff.append(shellArg(serverGlobalRuleNameStr));
        return buff.toString();
    }

    public static String buildUpdateDriveRuleCommand(String mmserver,
            String serverGlobalRuleNameStr) {
        StringBuffer buff = new StringBuffer(50);
        buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\"");
        if (mmserver.equals("GLOBAL")) {
            buff.append(" -global");
        } else {
            buff.append(" -h ");
            buff.append(shellArg(mmserver));
        }
        buff.append(" -update_rule ");
        buff.append(shellArg(serverGlobalRuleNameStr));
        return buff.toString();
    }

    /**
     * Unlike the rule builders, the server name is appended after the action flag as a bare
     * argument, with no -h flag and no GLOBAL case.
     */
    public static String buildSnapVaultVolumeListCommand(String mmserver) {
        StringBuffer buff = new StringBuffer(90);
        buff.append("\"").append(getNbVmAdminCmdPath())
                .append("tpautoconf\" -list_snapvault_volumes ")
                .append(shellArg(mmserver));

        return buff.toString();
    }

}
