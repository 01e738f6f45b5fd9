/*
 * Page indices, 0 through 7, for the eight panels of the storage server wizard, passed to
 * showWizardPanel to choose a page; the wizard constructor opens at PANEL_WELCOME_PAGE.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

interface StorageServerWizardConstants {
    public static final int PANEL_WELCOME_PAGE = 0;
    public static final int PANEL_SELECT_STORAGE_SERVER = 1;
    public static final int PANEL_ADD_STORAGE_SERVER = 2;
    public static final int PANEL_SUMMARY_PAGE = 3;
    public static final int PANEL_PROGRESS_PAGE = 4;
    public static final int PANEL_STORAGE_SERVER_CREATED = 5;
    public static final int PANEL_MEDIA_SERVER_CONFIGURATION = 6;
    public static final int PANEL_STORAGE_SERVER_PROPERTIES = 7;
    public static final int STEPSIZE = 1;
}
