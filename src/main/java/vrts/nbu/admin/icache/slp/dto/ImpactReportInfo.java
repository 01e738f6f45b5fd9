package vrts.nbu.admin.icache.slp.dto;

/**
 * Holds the data of one entry of a rule impact report.
 * 
 */
public class ImpactReportInfo {
    private String policy;
    /**
     * Read and written through getNewAttributes and setNewAttributes, not under its own name.
     */
    private String[] currentAttributes;

    /**
     * 
     * @return the oldAttributes
     */
    public String[] getOldAttributes() {
        // The stored array itself is returned, so a caller's changes to it show in this entry.
        return oldAttributes;
    }

    /**
     * 
     * @param oldAttributes the oldAttributes to set
     */
    public void setOldAttributes(String[] oldAttributes) {
        this.oldAttributes = oldAttributes;
    }

    private String[] oldAttributes;

    /**
     * 
     * @param policy the policy to set
     */
    public void setPolicy(String policy) {
        this.policy = policy;
    }

    /**
     * 
     * @return the policy
     */
    public String getPolicy() {
        return policy;
    }

    /**
     * 
     * @return the currentAttributes
     */
    public String[] getNewAttributes() {
        return currentAttributes;
    }

    /**
     * @param currentAttributes the currentAttributes to set
     */
    public void setNewAttributes(String[] currentAttributes) {
        this.currentAttributes = currentAttributes;
    }

    /**
     * @param ConflictStatement the ConflictStatement to set
     */
    public void setConflictStatement(String[] ConflictStatement) {
        this.ConflictStatement = ConflictStatement;
    }

    /**
     * 
     * @return the ConflictStatement
     */
    public String[] getConflictStatement() {
        return ConflictStatement;
    }

    private String[] ConflictStatement;

    /**
     * @param errorcodes the errorcodes to set
     */
    public void setErrorcodes(int[] errorcodes) {
        this.errorcodes = errorcodes;
    }

    /**
     * 
     * @return the errorcodes
     */
    public int[] getErrorcodes() {
        return errorcodes;
    }

    /**
     * Stays null until setErrorcodes is called, so readers must allow for a null array.
     */
    private int[] errorcodes = null;

}
