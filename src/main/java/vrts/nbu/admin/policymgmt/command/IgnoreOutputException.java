/*
 * CommandOutputException subtype that ListIncludesCommand passes as a warning for output it skips.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.util.CommandOutputException;

public class IgnoreOutputException extends CommandOutputException {
	
	public IgnoreOutputException() {
	}
	
	public IgnoreOutputException(String msg) {
		super(msg);
	}
	
}
