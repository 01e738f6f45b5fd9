package vrts.nbu.admin.support.resetLogWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/**
 * The welcome and header strings are inherited through ResetLogWizardPanel, which implements this
 * package's LocalizedConstants.
 */
public class ResetLogWelcomePanel extends ResetLogWizardPanel implements vrts.nbu.LocalizedConstants {

    private static final long serialVersionUID = 5164914863975756114L;

    /**
     * Creates the main panel for this panel.
     */
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());

        JPanel innerPanel = getTextPanel(LB_ResetLog_Wizard_Welcome_Text, 45);
        GUIHelper.addTo(panel, innerPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0.0, 0.0);
        return panel;

    }

    public ResetLogWelcomePanel(ResetLogWizard a_resetLogWizard, ResetLogWizardInfo a_resetLogInfo) {
        // Uses the first panel number and no sub-heading.
        super(ResetLogWizardConstants.PANEL_WELCOME_PAGE, a_resetLogWizard, a_resetLogInfo, LB_ResetLog_WELCOME_HEADER, null);

        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);

        String supportCaseId = getResetLogWizardInfo().getCaseId();

    }

    /**
     * Returns the next panel. This method should be used to get next panel number whenever panels are added/deleted from the wizard.
     * 
     * @return Panel number of the Next panel
     */
    public int getNextPanel() {
        return ResetLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
    }

    /**
     * Returns the previous panel. This method should be used to get previous panel number whenever panels are added/deleted from the wizard.
     * 
     * @return Panel number of the previous panel
     */
    public int getPreviousPanel() {
        // -1 marks that there is no page before the welcome page.
        return -1;
    }

    /**
     * Initialize the Panel before displaying
     * 
     * @param obj
     *            Object that has the data to be shown in this panel. Usually obtained from the previous panel or calling routine.
     */
    public void initialize(Object obj) {
        // Runs each time the panel is shown, so Cancel is restored to its default label and
        // enabled even if another page changed it.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);

    }

    /**
     * Get the help topic info.
     * 
     * @return HelpTopicInfo
     */
    public HelpTopicInfo getHelpTopicInfo() {

        if (m_helpTopicInfo == null) {
            // The topicId for this help page is HZOIDD_INTRO_RESETLOGGING
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_INTRO_RESETLOGGING");
        }

        return m_helpTopicInfo;
    }
}
