package vrts.nbu.admin.icache.dbext.db2.dto;

/**
 * TemplateSummaryResult - holds a name-value-pair file name and a template
 * summary.
 */
public class TemplateSummaryResult {
    /**
     * Both fields stay null until their setters are called.
     */
    private String nameValuePairFile = null;
    private String[] templateSummary = null;

    /**
     * Get the name-value-pair file name
     */

    public String getNameValuePairFile() {
        return this.nameValuePairFile;
    }

    /**
     * Set the name-value-pair file name
     */
    public void setNameValuePairFile(String nameValuePairFile) {
        this.nameValuePairFile = nameValuePairFile;
    }

    /**
     * Get the template summary
     */

    public String[] getTemplateSummary() {
        return this.templateSummary;
    }

    /**
     * Set the template summary
     */
    public void setTemplateSummary(String[] templateSummary) {
        // Stores the caller's array itself, so later changes to that array show through the
        // getter.
        this.templateSummary = templateSummary;
    }

}
