/*
 * Builds the opening page of the enable-log wizard: two wrapped text blocks stacked in a grid, a
 * footer that tells the user to begin, and fixed navigation with the job-selection page as Next
 * and no Back. The constructor copies the case id from the shared wizard info into the shared
 * summary info, so later pages see the current id.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class EnableLogWelcomePanel extends EnableLogWizardPanel
        implements vrts.nbu.LocalizedConstants {

    private static final long serialVersionUID = 5164914863975756114L;

    @Override
    protected Component createMainPanel() {

        // The base constructor calls this before the subclass constructor body runs, so it must
        // not rely on anything the constructor sets.
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel sectionPanel = getTextPanel(LB_EnableLog_Wizard_Welcome_Text, 45);
        JPanel noteSectionPanel = getTextPanel(LB_EnableLog_Wizard_Welcome_Text_Note, 45);

        GUIHelper.addTo(panel, sectionPanel,
                0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0);

        // Row 1 with a 20-pixel top inset places the note block below the welcome text with a gap.
        GUIHelper.addTo(panel, noteSectionPanel,
                0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0), 0.0, 0.0);

        return panel;
    }
    
    /**
     * The Constructor
     */
    public EnableLogWelcomePanel(EnableLogWizard wizard,
            EnableLogWizardInfo enableLogWizardInfo) {
        super(EnableLogWizardConstants.PANEL_WELCOME_PAGE, wizard, enableLogWizardInfo, LB_ENABLE_LOG_WELCOME_HEADER,
                null);

        // Replaces the continue-style footer that the base constructor has just set.
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);

        // The info constructor set the summary id once, and setCaseId does not update it, so the
        // id is copied again here to keep the two in step.
        String caseId = this.getEnableLogWizardInfo().getCaseId();
        this.getEnableLogWizardInfo().getSummaryInfo().setId(caseId);
    }

    /**
     * Returns the next panel in EnableLogWizard
     */
    @Override
    public int getNextPanel() {
        return EnableLogWizardConstants.PANEL_JOB_SELECTION;
    }
    
    /**
     * The welcome panel has no previous panel
     */
    @Override
    public int getPreviousPanel() {
        // -1 marks that there is no previous page.
        return -1;
    }
    
    /**
     * Initialize the panel every time the panel is displayed
     */
    @Override
    public void initialize(Object validationArg) {
        // Runs on every display, so the cancel button gets its label back and is enabled again
        // whenever the user returns to this page.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }
    
    /**
     * Implementation of the HelpTopic Id
     */
    public HelpTopicInfo getHelpTopicInfo() {

        // Created on first request and reused afterwards.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                    "HZOIDD_INTRO_SETUPDEBUGLOGS");
        }
        return m_helpTopicInfo;
    }
}
