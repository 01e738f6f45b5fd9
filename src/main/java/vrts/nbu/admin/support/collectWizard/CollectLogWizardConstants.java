package vrts.nbu.admin.support.collectWizard;

/**
 * Constant definitions for the vrts.nbu.admin.support.collectWizard package.
 */
interface CollectLogWizardConstants
{
    /**
     * Initial page
     */
    static final int PANEL_WELCOME_PAGE = 0;
    
    /**
     * These indexes follow the order of the addWizardPanel calls in CollectLogWizard.addPanels.
     * Reordering the panels means renumbering these.
     */
    static final int PANEL_HOST_PROCESS_DETAILS = 1;
    
    static final int PANEL_LOGS_TIME_PERIOD = 2;
    
    static final int PANEL_UPLOAD_LOGS = 3;

    static final int PANEL_RESULT = 4;
    
    /**
     * PanelIndex delta
     */
    static final int STEPSIZE = 1;
}
