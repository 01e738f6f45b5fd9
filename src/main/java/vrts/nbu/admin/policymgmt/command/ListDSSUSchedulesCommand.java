package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * <b>For internal use only.</b>
 * <p>
 * Implements the NetBackup admin command to list Schedules for 
 * Decoupled STU Policy objects.
 */
public class ListDSSUSchedulesCommand extends ListSchedulesCommand {
    /**
     * Command name string: <code>bpschedule</code>
     */
    public static String COMMAND = "bpschedule";

    /**
     * Constructs an object that performs the <b>bpschedule</b> command.
     */
    public ListDSSUSchedulesCommand() {
        super(COMMAND);
    }

	public String buildactivateDeactivateBuilder(ServerRequest pkt) {
        AdjustTimeZone tzoffset = AdjustTimeZone.getInstance();

        // For example, "<command> -l -tzo <offset>"; no policy name is passed.
        return new StringBuilder().append(getFullyQualifiedCommand(pkt))
                        .append(" -l").append(" -tzo ")
                        .append(tzoffset.getOffset()).toString();
    }
	
    /**
     * Marks every parsed schedule as a DSSU schedule.
     */
    protected ScheduleNode processSCHED(String rowData)
            throws CommandOutputException {
        // The superclass may return null for a row; only non-null schedules are marked.
        ScheduleNode aSchedNode = super.processSCHED(rowData);
        if (aSchedNode != null) {
            aSchedNode.setDSSUSchedule(true);
        }

        return aSchedNode;
    }
}
