package vrts.nbu.admin.support.resetLogWizard;

interface ResetLogWizardConstants {

    final static int PANEL_WELCOME_PAGE = 0; 
    /**
     * Panel numbers run consecutively from 0.
     */
    final static int PANEL_HOST_PROCESS_DETAILS = PANEL_WELCOME_PAGE + 1;
    final static int PANEL_RESULT = PANEL_HOST_PROCESS_DETAILS + 1;
 
    final static int STEPSIZE = 1; // used to increment panel numbers.

}
