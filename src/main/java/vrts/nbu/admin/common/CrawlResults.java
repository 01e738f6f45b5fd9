/*
 * The page shows the report that CrawlPerform collected into CrawlWizardData, in a read-only text
 * area. initialize fills it again on every visit. Back returns to host selection, and
 * canFinishHere returning true lets the wizard finish on this page.
 */
package vrts.nbu.admin.common;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Last page of the configuration analyzer: the report of the analysis.
 */
public class CrawlResults extends CrawlWizardPanel {

    private final JTextArea report_ = new JTextArea();

    public CrawlResults(CrawlWizard wizard) {
        super(CRAWL_WIZARD_PANEL_RESULTS, wizard, LB_Configuration_Analyzer, LB_Crawl_Results_Subheader,
              "MMCrawlWizResults");
        report_.setEditable(false);
        JScrollPane pane = new JScrollPane(report_);
        pane.setPreferredSize(new Dimension(400, 220));
        setBody(pane);
    }

    public void initialize(Object argument) {
        super.initialize(argument);
        String report = (data_ == null) ? "" : data_.getReport();
        // With no data, or an empty report, the area shows LB_Crawl_No_Problems instead of staying
        // blank.
        report_.setText(report.length() == 0 ? LB_Crawl_No_Problems : report);
    }

    public int getNextPanel() {
        return -1;
    }

    public int getPreviousPanel() {
        return CRAWL_WIZARD_PANEL_SELECT;
    }

    public boolean canFinishHere() {
        return true;
    }
}
