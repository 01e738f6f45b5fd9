package vrts.nbu.admin.policymgmt.command;

/**
 * AddIncludesCommand.java
 * The command builder for AddIncludes
 */

public class AddIncludesCommand extends EditIncludesCommand {

    /**
     * Flag passed to the include edit; this command adds entries.
     */
    public String getOperation() {
        return "-add";
    }
}
