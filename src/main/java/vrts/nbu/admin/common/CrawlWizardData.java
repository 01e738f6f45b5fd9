package vrts.nbu.admin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * What the configuration analyzer works on: the hosts it is started for, the hosts the user
 * chose to analyze, and the report of the analysis.
 */
public class CrawlWizardData {

    private final List hosts_ = new ArrayList();
    private List selectedHosts_ = new ArrayList();
    private final StringBuffer report_ = new StringBuffer();

    public CrawlWizardData(String[] hosts) {
        for (int i = 0; hosts != null && i < hosts.length; i++) {
            if (hosts[i] != null && !hosts_.contains(hosts[i])) {
                hosts_.add(hosts[i]);
            }
        }
        selectedHosts_.addAll(hosts_);
    }

    /**
     * The hosts the analyzer was started for.
     */
    public List getHostArray() {
        return hosts_;
    }

    public List getSelectedHosts() {
        return selectedHosts_;
    }

    public void setSelectedHosts(List hosts) {
        selectedHosts_ = new ArrayList(hosts);
    }

    public String getReport() {
        return report_.toString();
    }

    public void clearReport() {
        report_.setLength(0);
    }

    public void appendReport(String text) {
        report_.append(text);
    }
}
