package vrts.nbu.admin.common;

import vrts.common.utilities.ResourceTranslator;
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

    String LB_Configuration_Analyzer = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0001",
            "Configuration Analyzer");
    String ERRORMSG_UNABLE_TO_START_CRAWL_WIZARD = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0002",
            "The Configuration Analyzer could not be started.");
    String LB_Crawl_Intro_Subheader = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0003",
            "Welcome to the Configuration Analyzer");
    String LB_Crawl_Intro_Text = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0004",
            "The analyzer checks the device configuration of the hosts you choose (robots, drives and their paths, "
            + "devices found but not configured) and reports what it finds. It changes nothing.");
    String LB_Crawl_Select_Subheader = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0005",
            "Select the hosts to analyze.");
    String LB_Crawl_Perform_Subheader = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0006",
            "The configuration of the selected hosts is being analyzed.");
    String LB_Crawl_Results_Subheader = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0007",
            "The analysis is complete.");
    String LB_Crawl_Analyzing = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0008", "Analyzing...");
    String LB_Crawl_No_Problems = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0009",
            "The analyzer reported nothing.");
    String CH_Analyze = ResourceTranslator.translateDefaultBundle("JnBcmnCRW0010", "Analyze");
}
