/*
 * Holds the delete flag an include-list edit uses: -delete by default, or -delete_instance after
 * setDeleteInstanceOperation(true); false switches back.
 */
package vrts.nbu.admin.policymgmt.command;

public class DeleteIncludesCommand extends EditIncludesCommand {
    
    private String operation = "-delete";

    public String getOperation() {
        return operation;
    }

    public void setDeleteInstanceOperation(boolean deleteInstance) {
        if (deleteInstance) {
            operation = "-delete_instance";
        } else {
            operation = "-delete";
        }
    }
}
