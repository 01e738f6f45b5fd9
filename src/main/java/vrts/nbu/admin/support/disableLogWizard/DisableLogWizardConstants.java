/*
 * Page indices for the three wizard pages, used as Next and Back targets.
 */
package vrts.nbu.admin.support.disableLogWizard;

interface DisableLogWizardConstants {
	int PANEL_WELCOME_PAGE = 0;
	int PANEL_HOST_PROCESS_DETAILS = 1;
	int PANEL_RESULT = 2;
	
	int STEPSIZE = 1;
}
