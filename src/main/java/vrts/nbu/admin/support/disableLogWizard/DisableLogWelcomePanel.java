/*
 * First page of the disable-logging wizard: it shows a wrapped welcome text, sets its own footer
 * prompt, and leads to the host and process page, with no page before it.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class DisableLogWelcomePanel extends DisableLogWizardPanel implements vrts.nbu.LocalizedConstants {
	private static final long serialVersionUID = 5164914863975756114L;

	@Override
	protected Component createMainPanel() {
		JPanel formPanel = new JPanel(new GridBagLayout());
		JPanel textPanel = getTextPanel(LocalizedConstants.LB_DisableLog_Wizard_Welcome_Text, 45);
		// Zero weights keep the text panel at its preferred size in the top-left corner instead of
		// stretching it.
		GUIHelper.addTo(formPanel, textPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0),
				0.0, 0.0);
		return formPanel;
	}

	public DisableLogWelcomePanel(DisableLogWizard disableWizard, DisableLogWizardInfo enableLogWizardInfo) {
		super(DisableLogWizardConstants.PANEL_WELCOME_PAGE, disableWizard, enableLogWizardInfo,
				LocalizedConstants.LB_DisableLog_WELCOME_HEADER, null);
		setFooterText(vrts.nbu.LocalizedConstants.LB_To_begin_click_Next);
		getDisableLogWizardInfo().getCaseId();
	}

	@Override
	public int getNextPanel() {
		return DisableLogWizardConstants.PANEL_HOST_PROCESS_DETAILS;
	}

	@Override
	public int getPreviousPanel() {
		// -1 is not one of the panel indices, which marks this as the first page.
		return -1;
	}

	@Override
	public void initialize(Object object) {
		// Runs each time the page is initialized, so the inherited cancel button gets its Cancel
		// label and is enabled again.
		this.cancelButton.setText(BT_Cancel);
		this.cancelButton.setEnabled(true);
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_INTRO_DISABLELOGGING");
		}
		return m_helpTopicInfo;
	}

}
