/*
 * Wraps one line of command output; Command's result enumeration creates one per line, and
 * toString prefixes the runtime class name.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.util.BackupPolicyObject;

public class CommandOutput extends BackupPolicyObject {
    String output;

    public CommandOutput(String outputString) {
        output = outputString;
    }

    public String getString() {
	return output;
    }

    public void setString(String outputString) {
	output = outputString;
    }

    public String toString() {
	return getClass().getName() + ":" + getString();
    }
}
