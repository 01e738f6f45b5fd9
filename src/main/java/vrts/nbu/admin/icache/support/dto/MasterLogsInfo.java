package vrts.nbu.admin.icache.support.dto;

/**
 * DTO to hold the log information for Customer problems
 */
public class MasterLogsInfo {


    /**
     * Plain holder with no Jackson annotations; values come in only through the setters.
     */
    private boolean selected; // selected status for check box

    private String problem; // Customer problem

    /**
     * processNames is one string, not a list, so several names, if any, share this single string.
     */
    private String processNames; // Important processes which can be
                                 // used to troubleshoot that issue.

    // Getters for selected status
    public boolean isSelected() {
        return this.selected;
    }

    // Setters for selected status
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // Getters for Process names
    public String getProcessNames() {
        return this.processNames;
    }

    // Setters for Process names
    public void setProcessNames(String processNames) {
        this.processNames = processNames;
    }

    // setters for problem
    public void setProblem(String problem) {
        this.problem = problem;
    }

    // getters for problem
    public String getProblem() {
        return this.problem;
    }


}
