package vrts.nbu.admin.configure.catwiz;

import javax.swing.JComponent;

import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;

/**
 * Base of the pages of the catalog backup wizard. A page's header, sub header, text and footer
 * come from the PAGE_* arrays at its id unless the page gives its own. The wizard, its helper
 * and the destination media being configured (0 the first, 1 the second) are shared by all
 * pages. A page is told whether it is shown going forward or back, and which page led to it.
 */
abstract class NBCatalogConfigWizPanel extends FormattedWizardPanel
    implements NBCatalogConfigWizardConstants, LocalizedStrings {

    static NBCatalogWizardHelper helper = null;
    static UIArgumentSupplier uiArgumentSupplier_ = null;
    static NBCatalogConfigWizard catalogWizard = null;
    private static int currentMediaNumber_ = 0;

    static {
        String[][] pages = {
            { LB_Intro_Header, null, LB_Intro_Text, LB_To_begin_click_Next },
            { LB_Method_Header, null, LB_Method_Text, null },
            { LB_Policy_Header, null, LB_Policy_Text, null },
            { LB_Media_Server_Header, null, LB_Media_Server_Text, null },
            { LB_Files_Header, null, LB_Files_Text, null },
            { LB_Media_Type_Header, null, null, null },
            { LB_New_Volume_Intro_Header, null, null, null },
            { LB_New_Volume_Header, null, LB_New_Volume_Text, null },
            { LB_New_Storage_Unit_Header, null, LB_New_Storage_Unit_Text, null },
            { LB_Panel_media_disk_title, null, null, null },
            { LB_Alternate_Header, null, null, null },
            { LB_Media_Type_Header, null, null, null },
            { LB_Schedule_Header, null, LB_Schedule_Text, null },
            { LB_End_Header, null, LB_End_Text, LB_To_exit_click_Finish },
        };
        for (int i = 0; i < NUMBER_OF_PANELS; i++) {
            PAGE_HEADERS[i] = pages[i][0];
            PAGE_SUB_HEADERS[i] = pages[i][1];
            PAGE_TEXT_STRINGS[i] = pages[i][2];
            PAGE_FOOTERS[i] = pages[i][3];
        }
    }

    /** The server the wizard configures. */
    protected ServerInfo serverInfo = (helper == null) ? null : helper.getServerInfo();

    private boolean goingBack_ = false;

    NBCatalogConfigWizPanel(int id) {
        super(id, catalogWizard, PAGE_HEADERS[id], PAGE_SUB_HEADERS[id], PAGE_TEXT_STRINGS[id], PAGE_FOOTERS[id]);
    }

    /**
     * A page with body as its body; useDefaultTexts false leaves out the text of PAGE_TEXT_STRINGS.
     */
    NBCatalogConfigWizPanel(int id, JComponent body, boolean useDefaultTexts) {
        super(id, catalogWizard, PAGE_HEADERS[id], PAGE_SUB_HEADERS[id],
              useDefaultTexts ? PAGE_TEXT_STRINGS[id] : null, PAGE_FOOTERS[id]);
        if (body != null) {
            setBody(body);
        }
    }

    NBCatalogConfigWizPanel(int id, String mainHeader, String subHeader, String mainText) {
        super(id, catalogWizard, mainHeader, subHeader, mainText);
    }

    static int getCurrentMediaNumber() {
        return currentMediaNumber_;
    }

    static void setCurrentMediaNumber(int mediaNumber) {
        currentMediaNumber_ = mediaNumber;
    }

    /**
     * Hands the showing to initialize(argument, backwards): backwards when the wizard came back
     * from a later page.
     */
    public final void initialize(Object argument) {
        boolean backwards = goingBack_;
        goingBack_ = false;
        initialize(argument, backwards);
        firstTimeShown = false;
        panelShown();
    }

    /** Prepares the page each time it is shown; a page with nothing to prepare keeps this. */
    public void initialize(Object argument, boolean backwards) {
    }

    /** Called after the page was prepared; for work the page does when it appears. */
    protected void panelShown() {
    }

    /** The wizard is coming back to this page. */
    void setGoingBack() {
        goingBack_ = true;
    }

    /** The page Next was pressed on to come to this page; kept by the pages that need it. */
    public void setPreviousPanel(int panelId) {
    }

    /** The help topic of the page. */
    public String getHelpTopic() {
        return null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        String topic = getHelpTopic();
        return (topic == null) ? null : new HelpTopicInfo("Catalog", topic);
    }

    void debugPrintln(String message) {
        debugPrintln(8, message);
    }

    void errorPrintln(String message) {
        Debug.println(-1, getClass().getName() + "-> ERROR " + message);
    }
}
