package vrts.nbu;

import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;

/**
 * Base of the pages of the getting started wizard: a heading, the page's text and a footer
 * (usually the "click Next" line). Next asks the page (nextButton_clicked), which by default
 * goes on to the page whose index it was given; a page that starts another wizard goes on when
 * that wizard ends.
 */
public abstract class GettingStartedWizardPanel extends FormattedWizardPanel {

    /** The wizard the page belongs to. */
    protected GettingStartedWizard wizardUtility;

    private final int nextPanel_;
    private final HelpTopicInfo helpTopicInfo_;

    public GettingStartedWizardPanel(int index, GettingStartedWizard wizard, String heading,
                                     HelpTopicInfo helpTopicInfo, String prompt) {
        this(index, wizard, heading, helpTopicInfo, prompt, null, -1);
    }

    public GettingStartedWizardPanel(int index, GettingStartedWizard wizard, String heading,
                                     HelpTopicInfo helpTopicInfo, String prompt, int nextPanel) {
        this(index, wizard, heading, helpTopicInfo, prompt, null, nextPanel);
    }

    /**
     * @param clickNext the line under the page that says what Next does; null for none
     * @param nextPanel the index of the page Next leads to; -1 for none
     */
    public GettingStartedWizardPanel(int index, GettingStartedWizard wizard, String heading,
                                     HelpTopicInfo helpTopicInfo, String prompt, String clickNext,
                                     int nextPanel) {
        super(index, wizard, heading, null, prompt, clickNext);
        wizardUtility = wizard;
        nextPanel_ = nextPanel;
        helpTopicInfo_ = helpTopicInfo;
    }

    public int getNextPanel() {
        return nextPanel_;
    }

    /** Whether Help is offered on this page. */
    public boolean helpPageAvailableHere() {
        return getHelpTopicInfo() != null;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo_;
    }

    /** Next was pressed: by default the next page is shown. */
    public void nextButton_clicked() {
        wizardUtility.showNextPanel();
    }
}
