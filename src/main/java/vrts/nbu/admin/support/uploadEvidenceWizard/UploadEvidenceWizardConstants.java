package vrts.nbu.admin.support.uploadEvidenceWizard;

/**
 * This interface holds the constants used over the entire Upload Evidence
 * Wizard.
 *
 */
interface UploadEvidenceWizardConstants {

	/**
	 * Panel indices, in the order the wizard adds them.
	 */
	public static final int PANEL_WELCOME_PAGE = 0;
	public static final int PANEL_UPLOAD_LOGS = 1;
	public static final int PANEL_RESULT = 2;
	public static final int STEPSIZE = 1;
}
