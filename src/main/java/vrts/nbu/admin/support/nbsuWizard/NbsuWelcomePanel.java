/*
 * Builds the first wizard page, which shows two blocks of intro text and has no earlier page. It
 * copies the case id into the shared summary, resets the cancel button when shown, and leads to
 * the host details page.
 */
package vrts.nbu.admin.support.nbsuWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class NbsuWelcomePanel extends NbsuWizardPanel implements vrts.nbu.LocalizedConstants {

	private static final long serialVersionUID = 5164914863975756114L;

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JPanel msgPanel = getTextPanel(LB_Nbsu_Wizard_Welcome_Text, 45);
		JPanel toDoPanel = getTextPanel(LB_Nbsu_Wizard_Welcome_Text_Note, 45);
		GUIHelper.addTo(panel, msgPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
				0.0, 0.0);
		GUIHelper.addTo(panel, toDoPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 0, 0,
				0), 0.0, 0.0);
		return panel;
	}

	public NbsuWelcomePanel(NbsuWizard parent, NbsuWizardInfo nbsuInfo) {
		// Passes a null subheader, so only the welcome header is shown.
		super(NbsuWizardConstants.PANEL_WELCOME_PAGE, parent, nbsuInfo, LB_Nbsu_WELCOME_HEADER, null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		String caseId = getNbsuWizardInfo().getCaseId();
		getNbsuWizardInfo().getNbsuSummaryInfo().setId(caseId);
	}

	public int getNextPanel() {
		return NbsuWizardConstants.PANEL_HOST_DETAILS;
	}

	public int getPreviousPanel() {
		// Returns -1 because no page comes before this one.
		return -1;
	}

	public void initialize(Object arg) {
		// Restores the cancel button's label and enables it each time the page is shown.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}

	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Main","HZOIDD_INTRO_COLLECTUPLOAD_NBSU");
		}

		return m_helpTopicInfo;
	}
}
