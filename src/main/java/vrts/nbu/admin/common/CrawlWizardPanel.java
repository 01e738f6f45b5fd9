package vrts.nbu.admin.common;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Base of the pages of the configuration analyzer. Each page works on the wizard's
 * CrawlWizardData (given to initialize) and is told when it is left (onExit).
 */
public abstract class CrawlWizardPanel extends FormattedWizardPanel implements LocalizedConstants, CrawlWizardConstants {

    protected final CrawlWizard wizard_;
    protected CrawlWizardData data_ = null;
    private final HelpTopicInfo helpTopicInfo_;

    protected CrawlWizardPanel(int id, CrawlWizard wizard, String header, String subHeader, String helpTopic) {
        super(id, wizard, header, subHeader, null);
        wizard_ = wizard;
        helpTopicInfo_ = new HelpTopicInfo("Wizard", helpTopic);
    }

    public void initialize(Object argument) {
        if (argument instanceof CrawlWizardData) {
            data_ = (CrawlWizardData) argument;
        }
    }

    public Object getNextArgument() {
        return data_;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }

    /**
     * The page is being left (by Back or Next): the wizard's progress display stops.
     */
    public void onExit() {
        wizard_.stopProgressStatus();
    }
}
