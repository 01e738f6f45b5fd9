/*
 * Builds the "bpplschedrep" command line that changes a policy schedule. It writes the policy
 * name, the schedule name, an optional generation and the schedule options from the parent class,
 * then the local time-zone offset. The full command path goes in front of all of these. The
 * setters pass null to the parent's option setters when a flag matches the node's current value.
 * The copy-count setters pass null when both the old and new counts are below 1.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;

public class ChangeScheduleCommand
        extends
            AddScheduleCommand {

    public static String COMMAND = "bpplschedrep";

    /**
     * Callers set this flag before building. Only when it is true does the line carry -generation.
     */
    public boolean isNBUVersion652OrHigher = false;

    public ChangeScheduleCommand(final String pCommand) {
        super(pCommand);
    }

    public ChangeScheduleCommand() {
        super(COMMAND);
    }

    /**
     * Builds the command line with whatever attributes the caller has
     * asked to set.
     */
    @Override
    public String buildactivateDeactivateBuilder(final ServerRequest serverRequest) {

        // Ensure time zone information is always included
        final AdjustTimeZone timeZoneUtil = AdjustTimeZone.getInstance();

        StringBuffer cmd = new StringBuffer();

        // With policy "P" and schedule "S", this gives "  P S ", because getClassNameOption() adds
        // its own leading space.
        cmd.append(getClassNameOption() + " " + scheduleName + " ");
        if (isNBUVersion652OrHigher) {
            cmd.append(" -generation " + getGeneration() + " ");
        }
        // The time-zone offset comes after all schedule options, so -tzo is always the last option
        // on the line.
        cmd.append(getScheduleOptions(serverRequest));
        // Append the time zone offset
        cmd.append(" -tzo " + timeZoneUtil.getOffset());

        // Only the option part is built here. The command path from getFullyQualifiedCommand goes
        // first.
        return getFullyQualifiedCommand(serverRequest) + cmd.toString();
    }

    String getClassNameOption() {
        // get policy class name
        return " " + getClassName();
    }

    public void setSyntheticBackupOption(final ScheduleNode schedNode, final boolean syntheticBackup) {
        final Boolean origSyntheticBackup = (schedNode.isSyntheticBackup()) ? Boolean.TRUE : Boolean.FALSE;
        final Boolean newSyntheticBackup;
        // The comparison unboxes the Boolean, so it compares values and not references. When the
        // node already holds the requested value, null is passed on.
        if (origSyntheticBackup != syntheticBackup) {
            // something changed
            newSyntheticBackup = (syntheticBackup) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            newSyntheticBackup = null;
        }
        setSyntheticBackupOption(newSyntheticBackup);
    }

    public void setDiskOnlyBackupOption(final ScheduleNode schedNode, final boolean diskOnlyBackup) {
        final Boolean origDiskOnlyBackup = (schedNode.isDiskOnlyBackup()) ? Boolean.TRUE : Boolean.FALSE;
        final Boolean newDiskOnlyBackup;
        if (origDiskOnlyBackup != diskOnlyBackup) {
            // something changed
            newDiskOnlyBackup = (diskOnlyBackup) ? Boolean.TRUE : Boolean.FALSE;
        } else {
            newDiskOnlyBackup = null;
        }
        setDiskOnlyBackupOption(newDiskOnlyBackup);
    }

    String getCalendarClearOptions() {
        return " -ci -ce -cw -cd -cxw -cxd ";
    }

    /**
     * A null node only logs a warning, and no copy-count option is set.
     */
    public void setCopyCountOption(final ScheduleNode schedNode, final int copies) {
        if (schedNode != null) {
            setCopyCountOption(schedNode.getCopyCount(), copies);
        } else {
            errorPrintln("Warning, logic error: setCopyCountOption() called with a null ScheduleNode");
        }
    }

    public void setCopyCountOption(final int origCopies, final int newCopies) {
        Integer newMultCopiesValue = null;
        // The count is sent unless both counts are below 1. Old 0 and new 0 gives null. Old 2 and
        // new 0 gives 0. Old 0 and new 3 gives 3.
        if ((newCopies >= 1) || (origCopies >= 1)) {
            newMultCopiesValue = new Integer(newCopies);
        }
        setCopyCountOption(newMultCopiesValue);
    }

}
