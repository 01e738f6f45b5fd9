/*
 * Builds the command that deletes one or more named schedules. buildactivateDeactivateBuilder
 * appends the class-name option, an optional generation, -delete and the schedule names to the
 * quoted command path; subclasses change the class part by overriding getClassNameOption.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class DeleteScheduleCommand extends ListSchedulesCommand {

    private String[] scheduleNames;
    private boolean is652AndAbove;
    
    public DeleteScheduleCommand() {
    }

    public DeleteScheduleCommand(String command) {
        super(command);
    }

    /**
     * getClassNameOption already starts with a space, so for class P, generation 3 and schedules a
     * and b with the flag set, and names the shell-safe calls leave unchanged, the result is
     * '<path>  P -generation 3  -delete a b'.
     */
    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        StringBuffer deleteScheduleBuffer = new StringBuffer();
        deleteScheduleBuffer.append(" " + getClassNameOption());
        if (isIs652AndAbove()) {
        	deleteScheduleBuffer.append(" -generation " + getGeneration() + " ");
        }
        deleteScheduleBuffer.append(" -delete");
	deleteScheduleBuffer.append(getScheduleNamesOption(sr));
        return getFullyQualifiedCommand(sr) + deleteScheduleBuffer.toString();
    }

    /**
     * Returns an empty string when no names were set, leaving the command ending in -delete; each
     * name goes through getShellSafeString with the request's getPC() value.
     */
    private String getScheduleNamesOption(ServerRequest sr) {
        StringBuffer buffer = new StringBuffer();
        if (scheduleNames != null) {
            for (int i = 0; i < scheduleNames.length; i++) {
                buffer.append(" ");
                buffer.append(Util.getShellSafeString(scheduleNames[i], sr.getPC()));
            }
        }
        return buffer.toString();
    }

    String getClassNameOption() {
        return " " + Util.getShellSafeString(getClassName());
    }

    String getScheduleNamesOption() {
        StringBuffer buffer = new StringBuffer();
        if (scheduleNames != null) {
            for (int i = 0; i < scheduleNames.length; i++) {
                buffer.append(" ");
                buffer.append(scheduleNames[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * Replaces any earlier list with a one-element array.
     */
    public void setScheduleName(String scheduleName) {
        String scheduleArray[] = new String[1];
        scheduleArray[0] = scheduleName;
        setScheduleNames(scheduleArray);
    }

    public void setScheduleNames(String[] scheduleNames) {
        this.scheduleNames = scheduleNames;
    }

    public synchronized boolean isIs652AndAbove() {
        return is652AndAbove;
    }
    
    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }   
}
