package vrts.nbu.admin.policymgmt.command;

public class ChangeDSSUScheduleWindowCommand extends ChangeScheduleWindowCommand {

    public static final String COMMAND = "bpschedulerep";

    /**
     * Constructor
     */
    public ChangeDSSUScheduleWindowCommand() {
        super(COMMAND);
    }

    /**
     * DSSU schedules take no policy class name option.
     */
    @Override
    String getClassNameOption() {
        return "";

    }
}
