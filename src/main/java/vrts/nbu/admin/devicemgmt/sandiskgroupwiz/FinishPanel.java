/*
 * Shows the wizard's last page: two text blocks stacked below a 30-pixel top margin, with an empty
 * footer and -1 returned for both the next and previous panel. initialize ignores its argument and
 * calls the inherited setEnabled with 8101 false and 8104 true. The help topic is built on first
 * request and then reused.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class FinishPanel extends NBDGWizardPanel implements NBDGWizardConstants, LocalizedConstants {

	public FinishPanel(NBDGWizardInfo wizardInfo_) {
		super(PANEL_FINISH, wizardInfo_, LB_NBDG_Wizard_Finish, null);
		setFooterText("");
	}

	public int getNextPanel() {
		return -1;
	}

	public int getPreviousPanel() {
		return -1;
	}

	public HelpTopicInfo getHelpTopicInfo() {
		String strHelpFileName = "Wizard";
		// The topic is built lazily and cached in the inherited field, so later calls return the
		// same HelpTopicInfo instance.
		if (m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo(strHelpFileName, "HSIDD_NBDG_FINISH_HELP");
		return m_helpTopicInfo;
	}

	public void initialize(Object object) {
		setEnabled(8101, false);
		setEnabled(8104, true);
	}

	protected Component createMainPanel() {
		JPanel outerpanel = new JPanel(new GridBagLayout());
		Component innerPanel = createInnerPanel();

		// NORTHWEST anchoring with HORIZONTAL fill pins the text block to the top left and
		// stretches it across the panel width, with 30 pixels left above it.
		GUIHelper.addTo(outerpanel, innerPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(30, 0, 0, 0), 1, 1);
		return outerpanel;
	}

	private Component createInnerPanel() {
		JPanel innerPanel = new JPanel(new GridBagLayout());
		JPanel updateHelpTextPanel1 = getTextPanel(LB_NBDG_Wizard_FinishText1, 45);
		JPanel updateHelpTextPanel2 = getTextPanel(LB_NBDG_Wizard_FinishText2, 45);

		// The 20-pixel bottom inset here plus the 20-pixel top inset on the next row leave 40
		// pixels between the two text blocks.
		GUIHelper.addTo(innerPanel, updateHelpTextPanel1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 0), 1, 0);
		GUIHelper.addTo(innerPanel, updateHelpTextPanel2, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 1, 0);
		return innerPanel;
	}
}
