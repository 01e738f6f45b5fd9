package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * This class is used to store name value pair file and template summary that may
 * be returned on 'bpdbsbora list template' command.
 */
public class TemplateSummaryResult {

	/**
	 * File storage name in which template summary will be saved.
	 */
	private String nameValuePairFile = null;

	/**
	 * Template summary array.
	 */
	private String[] templateSummary = null;

	/**
	 * Returns file storage name.
	 *
	 * @return file storage name
	 */
    public String getNameValuePairFile() {
        return nameValuePairFile;
    }

	/**
	 * Sets file storage name in which template summary will be saved.
	 *
	 * @param name	file storage name in which template summary will be saved
	 */
    public void setNameValuePairFile(String name) {
        nameValuePairFile = name;
    }

	/**
	 * Returns template summary array.
	 *
	 * @return template summary array
	 */
    public String[] getTemplateSummary() {
        // The stored array is returned as is, with no copy, so changes made by the caller show
        // through in this object.
        return templateSummary;
    }

	/**
	 * Sets template summary array.
	 *
	 * @param summary	template summary array
	 */
    public void setTemplateSummary(String[] summary) {
        // The caller's array is kept by reference, not copied.
        templateSummary = summary;
    }
}
