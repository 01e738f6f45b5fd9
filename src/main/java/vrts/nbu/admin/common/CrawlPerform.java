/*
 * The page runs the analysis of the chosen hosts through a new ConfigurationPortal each time
 * initialize is called. It takes the portal's SRTListener callbacks (Starting, AppendData, Done)
 * and hands each one to the Swing event thread with invokeLater. Each output line goes both to the
 * text area and to the report in CrawlWizardData, which CrawlResults shows next. running_ marks a
 * run in progress. stopCrawl and Done clear it, and Done moves to the next page only when the run
 * was still marked running and this page is still current.
 */
package vrts.nbu.admin.common;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.ConfigurationPortal;

/**
 * Third page of the configuration analyzer: the analysis of the hosts chosen runs on the server
 * while the page shows its output; the wizard goes on to the results when it is done. Cancel
 * stops it.
 */
public class CrawlPerform extends CrawlWizardPanel implements SRTListener {

    private final JTextArea output_ = new JTextArea();
    private ConfigurationPortal portal_ = null;
    private boolean running_ = false;

    public CrawlPerform(CrawlWizard wizard) {
        super(CRAWL_WIZARD_PANEL_PERFORM, wizard, LB_Configuration_Analyzer, LB_Crawl_Perform_Subheader,
              "MMCrawlWizPerform");
        output_.setEditable(false);
        JScrollPane pane = new JScrollPane(output_);
        pane.setPreferredSize(new Dimension(400, 200));
        setBody(pane);
    }

    /**
     * Starts the analysis of the hosts chosen.
     */
    public void initialize(Object argument) {
        super.initialize(argument);
        output_.setText("");
        // Control 8102 stays disabled for the whole run; only Done enables it again.
        setEnabled(8102, false);
        if (data_ == null) {
            return;
        }
        // The report is emptied first, so coming back to this page after Back starts a fresh
        // report instead of adding to the old one.
        data_.clearReport();
        List hosts = data_.getSelectedHosts();
        ServerPortal serverPortal = wizard_.getServerPortal();
        // The portal is created from the wizard's subject and server name, so the analysis runs as
        // the logged-in session against that server.
        portal_ = new ConfigurationPortal(serverPortal.getSubject(), serverPortal.getServerName());
        portal_.setSRTListener(this);
        // running_ is set before the request starts, because Done reads it to decide whether to go
        // on to the results.
        running_ = true;
        // The selected host list is converted to a String array of the same size; an empty
        // selection still starts a request with an empty array.
        portal_.analyzeConfiguration((String[]) hosts.toArray(new String[hosts.size()]), null);
    }

    public boolean isBusy() {
        return running_;
    }

    /**
     * Stops the analysis if it still runs.
     */
    public void stopCrawl() {
        if (running_ && portal_ != null) {
            portal_.stopAnalyzeConfiguration();
        }
        // running_ is cleared even when no portal exists, so a Done that arrives later sees
        // wasRunning false and does not call doNext.
        running_ = false;
    }

    public void onExit() {
        // The running analysis is stopped before the base class stops the progress display, so
        // leaving by Back or Next does not leave the request going.
        stopCrawl();
        super.onExit();
    }

    public int getNextPanel() {
        return CRAWL_WIZARD_PANEL_RESULTS;
    }

    public int getPreviousPanel() {
        return CRAWL_WIZARD_PANEL_SELECT;
    }

    public void Starting(ServerRequestThread srt) {
        // The listener callbacks come in from the request thread, so the progress display is
        // changed only on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                wizard_.startProgressStatus(LB_Crawl_Analyzing);
            }
        });
    }

    public void AppendData(ServerRequestThread srt, final String data) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (data_ != null) {
                    // Each chunk gets a newline in both places, so the results page shows the same
                    // line breaks as this page.
                    data_.appendReport(data + "\n");
                }
                output_.append(data + "\n");
            }
        });
    }

    /**
     * The analysis is done: the wizard goes on to the results.
     */
    public void Done(ServerRequestThread srt) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The flag is read before it is cleared, which tells a natural end apart from a
                // run already stopped by stopCrawl.
                boolean wasRunning = running_;
                running_ = false;
                wizard_.stopProgressStatus();
                setEnabled(8102, true);
                // Without the current-panel check, a Done arriving after the user went Back would
                // jump the wizard forward from another page.
                if (wasRunning && wizard_.getCurrentPanel() == CrawlPerform.this) {
                    wizard_.doNext();
                }
            }
        });
    }
}
