/*
 * Panel ids 0 to 7 follow the order in which EnableLogWizard adds its eight panels, from the
 * welcome page to the result page.
 */
package vrts.nbu.admin.support.wizard;

interface EnableLogWizardConstants {
    // Define the panel numbers for the wizard
    public static final int PANEL_WELCOME_PAGE = 0;

    public static final int PANEL_JOB_SELECTION = 1;

    public static final int PANEL_SELECT_HOSTS = 2;
    
    public static final int PANEL_SELECT_MASTER_LOGS = 3;

    public static final int PANEL_SELECT_MEDIA_LOGS = 4;

    public static final int PANEL_SELECT_CLIENT_LOGS = 5;

    public static final int PANEL_SUMMARY = 6;

    public static final int PANEL_RESULT = 7;

    public static final int STEPSIZE = 1;

}
