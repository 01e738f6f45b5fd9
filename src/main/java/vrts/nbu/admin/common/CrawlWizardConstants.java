package vrts.nbu.admin.common;

import vrts.nbu.NBEAssistantConstants;

/**
 * Common constants used by the crawl wizard
 * in support of scanning for storage servers
 */
public interface CrawlWizardConstants extends NBEAssistantConstants {
    /** number of wizard windows in the crawl wizard */
    int NUMBER_CRAWL_WIZARDS = 4;
    /** introductory panel */
    int CRAWL_WIZARD_PANEL_INTRO = 0;
    /** to select the system(s) to crawl */
    int CRAWL_WIZARD_PANEL_SELECT = 1;
    /** during the actual crawl* */
    int CRAWL_WIZARD_PANEL_PERFORM = 2;
    /** result panel showing status and results* */
    int CRAWL_WIZARD_PANEL_RESULTS = 3;
    /** inset of 5 from edge */
    int INSET1 = 5;
    /** inset of 8 from edge */
    int INSET2 = 8;
    /** inset of 12 from edge */
    int INSET3 = 12;
    /** inset of 16 from edge */
    int INSET4 = 16;
    /** inset of 20 from edge */
    int INSET5 = 20;
}
