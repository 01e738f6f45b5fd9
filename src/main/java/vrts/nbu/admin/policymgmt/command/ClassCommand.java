/*
 * Base class for class commands that holds the class name, a generation number and a PolicyInfo.
 * doCleanup clears the policy name and resets the generation after the superclass cleanup, and
 * appendGeneration writes the generation onto a command line.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Common superclass for class commands.
 *
 */
public abstract class ClassCommand extends NetBackupAdminCommand
{
    //  Fields.
    /** Class name. */
    public String className = "";
    /**
     * Class generation number. Default is zero.
     */
    private int generation = 0;

    /**
     * Attributes of a class not defined in a policy.
     */
    public PolicyInfo policyInfo = new PolicyInfo();

    //  Constructors.
     
    public ClassCommand(String commandExecutable)
    {
        super(commandExecutable);
    }

    //  Public methods.
     
    public BackupPolicyNode processResults(CommandOutput output)
        throws CommandOutputException, IgnoreOutputException
    {
        // No node is built here, so this base version always returns null.
        return null;
    }

     
    @Override
    public void doCleanup()
    {
        super.doCleanup();
        // Only the policy name is cleared; className and the other PolicyInfo fields keep their
        // values.
        policyInfo.setPolicyName(null);
        generation = 0;
    }

     
    public int getGeneration() {
        return generation;
    }

     
    public void setGeneration(int generation) {
        this.generation = generation;
    }

     
    void appendGeneration(StringBuffer command) {
        // The text starts with a space, so generation 3 adds " -generation 3"; the default of zero
        // is appended too.
        command.append(" -generation " + generation);
    }

     
    public String getClassName() {
        return className;
    }
}
