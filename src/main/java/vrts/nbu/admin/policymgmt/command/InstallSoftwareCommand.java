/*
 * Runs install_client_files with the argument rsh and the shell-quoted clientName. A
 * ServerException is turned into return code -1 with the error message as the only result line.
 */
package vrts.nbu.admin.policymgmt.command;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class InstallSoftwareCommand extends NetBackupCommand{
	private static String COMMAND = "install_client_files";
	public String clientName;
	 
	
	public InstallSoftwareCommand() {
		super(COMMAND);		
	}
	
    @Override
	public String buildactivateDeactivateBuilder(ServerRequest pkt){
		StringBuffer lCommand;
		lCommand = new StringBuffer(getFullyQualifiedCommand(pkt));
		lCommand.append(" rsh " + Util.getShellSafeString(clientName,pkt.getPC()));
		return lCommand.toString();
		
	}
	
	/**
	 * Overrides the base so this command adds no master-of-masters option.
	 */
	protected String getMoMOption(boolean masterOfMasters) {
		return "";
	}

	/**
	 * Callers see failure only through returnCode and result, because the exception is caught
	 * here.
	 */
	public void execCommand(Subject subj, boolean isBlocking) {
		try {
			super.execCommand(subj, isBlocking);	
		} catch (ServerException ex) {
			returnCode = -1;
			String [] errStrings = new String[1];
			errStrings[0] = ex.getErrorMsg();
			result = errStrings;
		}
	}
}
