/*
 * Declares a wrapper around a snapshot validation command: it is set up with a subject, master and
 * policy name, executed, and then queried for its result strings and status code.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.nbu.admin.policymgmt.command.SnapshotValidationCommand;

public interface SnapshotValidationCommandProxy {    
	void init(Subject subject_, String selectedMaster_, String selectedPolicy_);
	void executeValidation() throws ServerException;
	SnapshotValidationCommand getCommand();
	String[] getResult();
	int getStatusCode();
}
