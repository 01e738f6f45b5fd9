package vrts.nbu.admin.policymgmt.util;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;

/**
 * <p>
 * This is the interface that a class that provides validation for a class
 * configuration must support.
 * 
 */
public interface ClassConfigurationValidationProvider {
	/**
	 * <p>
	 * This method is called by the ClassConfigurationValidator when it is ready
	 * for the validator to actually do the validation.
	 * 
	 */
	public int validate(Subject subject, String serverName, String policyName)
			throws ServerException;

	/**
	 * <p>
	 * This method returns the title to be used in the error report title bar if
	 * the user of this interface chooses to scoop errors out of this provider.
	 * If the title to be used is the constant LocalizedString.DIALOG_TITLE,
	 * then the returned value should be null.
	 * 
	 */
	public String getErrorReportTitle();

	/**
	 * <p>
	 * This method returns the lines of the error message to be displayed in
	 * the report.
	 * 
	 */
	public String[] getErrorMessage();

	/**
	 * <p>
	 * This method returns the status code to be displayed in the report.
	 * 
	 */
	public int getStatusCode();

	/**
	 * <p>
	 * This method returns the headline to be used for the error dialog.
	 * 
	 */
	public String getErrorHeadline();

	/**
	 * <p>
	 * This method returns the question to be displayed for what should be done
	 * about the error. If the value returned is null, then a default question
	 * is used.
	 * 
	 */
	public String getConfirmationQuestion();
}
