/*
 * Deletes schedules through bpschedule with no class name, because the class-name option is
 * overridden to be empty.
 */
package vrts.nbu.admin.policymgmt.command;

public class DeleteDSSUScheduleCommand extends DeleteScheduleCommand {

    public static String COMMAND = "bpschedule";

    public DeleteDSSUScheduleCommand() {
        super(COMMAND);
    }

    String getClassNameOption() {
        return "";
    }

}
