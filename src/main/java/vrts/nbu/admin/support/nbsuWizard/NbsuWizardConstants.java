package vrts.nbu.admin.support.nbsuWizard;

/**
 * Panel ids. Each value is the panel's position in NbsuWizard.addPanels, so both must change
 * together.
 */
interface NbsuWizardConstants {

	// Panel and Step Numbers for the wizard.
	static final int PANEL_WELCOME_PAGE = 0;
	static final int PANEL_HOST_DETAILS = 1;
	static final int PANEL_UPLOAD_LOGS = 2;
	public static final int PANEL_RESULT = 3;

	static final int STEPSIZE = 1;
}
