/*
 * Builds the "bpschedulerep" command line for a DSSU schedule by reusing the schedule-change
 * command and overriding its option hooks. The empty retention-level and MPX overrides keep those
 * options off the line, and the class-name hook returns nothing. The stage-priority and
 * alternate-read-server hooks add the two values held in this object's fields.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;

public class ChangeDSSUScheduleCommand extends ChangeScheduleCommand implements EditDSSUScheduleCommandI {
    /**
     * The command to be executed.
     */
    public static final String COMMAND = "bpschedulerep";

    /**
     * Stage priority defaults to 0, and appendStagePriorityOption always writes it, so an unset
     * value still goes out as " -stage_priority 0".
     */
    private int stagePriority_ = 0;

    /**
     * While this stays null, the -altreadhost option is left off the command line.
     */
    private String alternateReadServer_ = null;

    /**
     * Default Constructor.
     */
    public ChangeDSSUScheduleCommand() {
        super(COMMAND);
    }

    @Override
    public void setDuplicationPriority(int stagePriority) {
        stagePriority_ = stagePriority;
    }

    @Override
    public int getDuplicationPriority() {
        return stagePriority_;
    }

    @Override
    public void setAlternateReadServer(String alternateReadServer) {
        alternateReadServer_ = alternateReadServer;
    }

    @Override
    public String getAlternateReadServer() {
        return alternateReadServer_;
    }

    void addendScheduleTypeOption(StringBuffer cmd) {
    }

    @Override
    void appendRetentionLevelOption(StringBuffer cmd) {
    }

    @Override
    void appendMPXOption(StringBuffer cmd) {
    }

    @Override
    String getClassNameOption() {
        // Empty, so the inherited builder puts only the leading space before the schedule name.
        // For schedule "S", the line starts with " S " and has no policy name.
        return "";
    }

    public void setCopyCount(ScheduleNode schedNode, int copies) {
    }

    @Override
    protected void appendStagePriorityOption(StringBuffer cmd) {
        cmd.append(" -stage_priority ");
        cmd.append(stagePriority_);
    }

    @Override
    protected void appendAlternateReadServerOption(StringBuffer cmd) {
        // For server "hostA" this appends " -altreadhost hostA". For null it appends nothing.
        if (alternateReadServer_ != null) {
            cmd.append(" -altreadhost ");
            cmd.append(alternateReadServer_);
        }
    }
}
