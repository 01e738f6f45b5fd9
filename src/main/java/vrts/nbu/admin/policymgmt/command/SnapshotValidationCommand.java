package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * Class SnapshotValidationCommand
 *
 * Validates a policy with snapshot replication options.
 *
 * The bpclient command is run with -validate -force -fi; when a validation
 * level has been selected, it is passed with -validation_level.
 */
public class SnapshotValidationCommand extends ClassCommand {
    /* Constants */
    public static String COMMAND = "bpclient";	/* bpclient command */
    /**
     * -1 means no level selected, and then -validation_level is left off the command.
     */
    private int selectedValidationLevel = -1;

    /**
     * constructor
     */
	public SnapshotValidationCommand () {
		super (COMMAND);
	}

	/**
	 * Returns an empty string; the real command line is built in getCommand.
	 */
	public String buildactivateDeactivateBuilder(ServerRequest pReq) {
		return "";
	}

    /** getcommand -- construct bpclient command. */
    protected String getCommand(boolean withClass, ServerRequest pReq) {
        String tmpstr = getFullyQualifiedCommand(pReq) +  getMoMOption(true);
        // Example with level 2: "... -policy P1 -validate -force -fi -validation_level 2".
        String str = tmpstr + " -policy " + getClassName() + " -validate -force -fi";
        if (selectedValidationLevel != -1) {
            str += " -validation_level " + Integer.toString(selectedValidationLevel);
        }
        return str;
    }
    
    public void setSelectedValidationLevel(int newLevel) {
        selectedValidationLevel = newLevel;
    }

} // class definition ends
