/*
 * Shows the first page of the collect wizard, with welcome text and a note. The constructor copies
 * the case id from the wizard info into the summary info as its id. getPreviousPanel returns -1
 * because no page comes before this one.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class CollectLogWelcomePanel extends CollectLogWizardPanel implements vrts.nbu.LocalizedConstants {

    private static final long serialVersionUID = 5164914863975756114L;

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        // The two text panels go in column 0, rows 0 and 1 through rows++, with the note placed 20
        // pixels below the welcome text.
        JPanel textPanel = getTextPanel(LB_CollectLog_Wizard_Welcome_Text, 45);
        JPanel NotePanel = getTextPanel(LB_CollectLog_Wizard_Welcome_Text_Note, 45);
        int rows = 0;
        GUIHelper.addTo(mainPanel, textPanel, 0, rows++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0);
        GUIHelper.addTo(mainPanel, NotePanel, 0, rows++, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0.0, 0.0);
        return mainPanel;
    }

    public CollectLogWelcomePanel(CollectLogWizard wizard, CollectLogWizardInfo wInfo) {
        super(CollectLogWizardConstants.PANEL_WELCOME_PAGE, wizard, wInfo,
                LB_Collect_LOG_WELCOME_HEADER, null);
        setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);

        // The case id is copied once, at construction, from the wizard info into the summary
        // info's id.
        String caseId = getCollectLogWizardInfo().getCaseId();
        getCollectLogWizardInfo().getCollectLogSummaryInfo().setId(caseId);
    }

    public int getNextPanel() {
        return CollectLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
    }

    public int getPreviousPanel() {
        return -1;
    }

    /**
     * Resets Cancel's label and enables it each time this page is initialized.
     */
    public void initialize(Object arg) {
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }

    /**
     * Created on first request, then cached in m_helpTopicInfo.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                    "HZOIDD_INTRO_COLLECTUPLOAD");
        }

        return m_helpTopicInfo;
    }

}
