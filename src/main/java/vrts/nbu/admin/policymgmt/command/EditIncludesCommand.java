package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;

/**
 * <b>For internal use only</b>
 * <p>
 * Implements a NetBackup admin command that adds or removes name entries
 * from a NetBackup class configuration object. The request options and their
 * operands are written to a file on the server, and it is this file that is
 * passed to the bpplinclude command. 
 * <p>
 * Specific name data is supplied by the subclass. 
 * @see ListIncludesCommand
 */       
public abstract class EditIncludesCommand extends ListIncludesCommand {
	//Stuff to write and process a file-based argument list.
	private String fileOption = "-f";
	/**
	 * Stays null until createFileOptionFile succeeds, so that call must come before getCommand,
	 * whose -f operand is this name.
	 */
	private String fileOptionFilename = null;
	private boolean is652AndAbove;
	
	EditIncludesCommand() {
	}
	
    public String  buildactivateDeactivateBuilder(ServerRequest pkt) {
        return getCommand(false, pkt);
    }
	
	protected String getCommand(boolean isMasterOfMasters, ServerRequest pkt) {
		StringBuffer sb = new StringBuffer();

		sb.append(getFullyQualifiedCommand(pkt));
		sb.append(" " +getClassName());
		sb.append(getMoMOption(isMasterOfMasters) + " ");
		if (isIs652AndAbove()) {
			sb.append(" -generation " +getGeneration() + " ");
		}		
		sb.append(getOperation() + " ");
		sb.append(fileOption + " ");
		sb.append(Util.getShellSafeString(fileOptionFilename,pkt.getPC()));
		return sb.toString();
	}
	
	/**
	 * On a non-zero status or a ServerException, returnCode and commandErrorMessage are set and
	 * fileOptionFilename keeps its previous value; on success the first dataFromServer entry
	 * becomes the file name.
	 */
	public void createFileOptionFile(ServerRequest pkt, String [] lines) {
		ServerRequestPacket serverReusedPacket = null;
		
		try {
			serverReusedPacket = pkt.writeFile(lines);
			returnCode = serverReusedPacket.statusCode;
			if (serverReusedPacket.statusCode != 0) {
				commandErrorMessage = serverReusedPacket.errorMessage;
			} else {
				fileOptionFilename = serverReusedPacket.dataFromServer[0];
			}
		} catch (ServerException e) {
			commandErrorMessage = e.getErrorMsg();
			returnCode = e.getErrorCode();
		}
	}
	
	public abstract String getOperation();
	
	public boolean isIs652AndAbove() {
		// The flag is read and written under the object lock, so a value set on one thread is seen
		// by the thread that builds the command.
		synchronized (this) {
			return is652AndAbove;
		}
	}

	public void setIs652AndAbove(boolean is652AndAbove) {
		synchronized (this) {
			this.is652AndAbove = is652AndAbove;
		}
	}
	
}
