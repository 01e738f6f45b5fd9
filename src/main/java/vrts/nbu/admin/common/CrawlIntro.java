/*
 * The first page of the analyzer shows the intro text as its body and leads to host selection. It
 * returns -1 where these pages have no page before or after.
 */
package vrts.nbu.admin.common;

import vrts.common.utilities.MultilineLabel;

/**
 * First page of the configuration analyzer: what it does.
 */
public class CrawlIntro extends CrawlWizardPanel {

    public CrawlIntro(CrawlWizard wizard) {
        super(CRAWL_WIZARD_PANEL_INTRO, wizard, LB_Configuration_Analyzer, LB_Crawl_Intro_Subheader, "MMCrawlWizIntro");
        MultilineLabel text = new MultilineLabel(LB_Crawl_Intro_Text);
        setBody(text);
    }

    public int getNextPanel() {
        return CRAWL_WIZARD_PANEL_SELECT;
    }

    public int getPreviousPanel() {
        return -1;
    }
}
