/*
 * First page of the upload evidence wizard. It shows the welcome text, points Next at the upload
 * input panel, and seeds the upload summary's id with the wizard's case id.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

/** 
 * Panel to show Upload Evidence Wizard
 */
public class UploadEvidenceWelcomePanel extends UploadEvidenceWizardPanel implements
        vrts.nbu.LocalizedConstants {
    

	private static final long serialVersionUID = 5164914863975756114L;

	///////////////////////////////////////////////////////////////////////////
    // panel UI related functions
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Creates UI
     */
    protected Component createMainPanel() {
        // A single welcome text panel in the top-left cell, with no fill or weight, so it keeps
        // its preferred size.
        JPanel mPanel = new JPanel(new GridBagLayout());
        
        JPanel linePanel = getTextPanel(LB_UploadEvidence_Wizard_Welcome_Text, 45);
        
        GUIHelper.addTo(mPanel, linePanel,
                        0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0.0, 0.0);
        
        return mPanel;
    }

    /**
     * Constructor to initialize.
     * @param updateEvidenceWizard Wizard of which this panel is part
     * @param wizinfo Wizard Information object containing details
     */
    public UploadEvidenceWelcomePanel(UploadEvidenceWizard updateEvidenceWizard,
                           UploadEvidenceWizardInfo wizinfo) {
        // Registers as the welcome page with a header and no sub-header; the footer tells the user
        // to click Next.
        super(UploadEvidenceWizardConstants.PANEL_WELCOME_PAGE, updateEvidenceWizard, wizinfo, 
              LB_UploadEvidence_WELCOME_HEADER, null);
        super.setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		// Copies the wizard's case id into the summary. UploadEvidencePanel repeats this, so the
		// id is set whichever panel is built first.
		String caseID = getUploadEvidenceWizardInfo().getCaseId();
		getUploadEvidenceWizardInfo().getUploadEvidenceSummaryInfo().setId(caseID);
    }

    public int getNextPanel() {
        // Next leads to the upload input panel.
        return UploadEvidenceWizardConstants.PANEL_UPLOAD_LOGS;        
    }

    public int getPreviousPanel()
    {
        // -1 means there is no earlier panel, so this is the first page.
        return -1;
    }
    
    public void initialize(Object obj)
    {
        // Restores Cancel's label and enabled state each time this page is initialized. The result
        // panels disable Cancel after a successful run.
        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
    }

    /**
     * @return HelpTopicInfo object
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Created on the first request and cached for later calls.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo("Main",
                                                "HZOIDD_INTRO_UPLOAD_EVIDENCE");
        }
        return m_helpTopicInfo;
    }
}
