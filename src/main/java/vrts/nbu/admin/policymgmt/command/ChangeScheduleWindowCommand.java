/*
 * Builds the "bpplschedwin" command line that sets a schedule's time windows. The line holds the
 * policy name and schedule name, a -generation value when the version flag is set, and then one
 * "-i start duration" entry for each window.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

public class ChangeScheduleWindowCommand
        extends
            ClassCommand {

    public static String COMMAND = "bpplschedwin";
    public String scheduleName = "";
    /**
     * This array and durations are read in parallel by index. durations must be at least as long
     * as this array, and the array must not be null when the line is built.
     */
    public long[] startTimes;
    public long[] durations;
    private boolean m_isInternal = false;

    private boolean is652AndAbove;

    ChangeScheduleWindowCommand(final String pCommand) {
        super(pCommand);
    }

    public ChangeScheduleWindowCommand() {
        super(COMMAND);
    }

    public void setInternalPolicy(boolean isInternal) {
        m_isInternal = isInternal;
    }
    
    /**
     * Builds the command line for changing the schedule windows.
     */
    public String buildactivateDeactivateBuilder(final ServerRequest serverRequest) {

        StringBuffer cmd = new StringBuffer();

        cmd.append(getClassNameOption() + " " + scheduleName + " ");

        // The version flag is read through its synchronized getter, so it sees a value set from
        // another thread.
        if (isIs652AndAbove()) {
            cmd.append("  -generation " + getGeneration() + " ");
        }
        cmd.append(getWindowOptions());

        return getFullyQualifiedCommand(serverRequest) + cmd.toString();
    }

    String getClassNameOption() {
        // get policy class name
        return " " + getClassName();
    }

    String getWindowOptions() {
        StringBuffer cmd = new StringBuffer();
        // -internal comes before every window entry. Its leading space is removed by the trim at
        // the end.
        if (m_isInternal) {
            cmd.append(" -internal ");
        }
        // startTimes {3600, 0} and durations {7200, 0} give "-0 3600 7200 -1 0 0". Each entry is
        // the index, then the start, then the duration.
        for (int i = 0; i < startTimes.length; i++) {
            cmd = cmd.append("-" + i + " " + startTimes[i] + " " + durations[i] + " ");
        }
        return cmd.toString().trim();
    }

    /**
     * @return is652AndAbove
     */
    public synchronized boolean isIs652AndAbove () {
        return is652AndAbove;
    }

    /**
     * @param is652AndAbove Set Version flag
     */
    public synchronized void setIs652AndAbove (boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }

}
