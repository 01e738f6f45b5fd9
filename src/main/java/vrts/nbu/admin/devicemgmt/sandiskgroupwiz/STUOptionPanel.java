package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * Panel that provides an option to create an STU after successfully creating
 * the disk group.
 */

public class STUOptionPanel extends NBDGWizardPanel implements
	LocalizedConstants, NBDGWizardConstants {

	private JVCheckBox m_stuOptCheckBox;
	private JPanel textPanel2;
	private String m_diskGroupName;
	/**
	 * 7 is the number STUCreationPanel passes to its superclass.
	 */
	private static int NEXT_PANEL = 7;

	/**
	 * Constructor - this panel sets the title to LB.Stu Creation Header
	 * 
	 * @param info
	 *            Shared informaton amongst the wizard panels
	 */

	public STUOptionPanel(NBDGWizardInfo info) {
		// This panel is number 6, which STUCreationPanel gives as its previous panel.
		super(PANEL_STU_OPTION, info,
			LB_NBDG_Wizard_STUCreateHeader, LB_NBDG_Wizard_STUCreation);
	}

	/**
	 * This function returns the next panel to be shown. If the checkbox is
	 * cleared no storage unit is created and panel 8 follows, otherwise the
	 * STU creation panel follows.
	 * 
	 * @return int
	 * @see NBDGWizardPanel#getNextPanel()
	 */
	public int getNextPanel() {
		// Each call records the choice in the shared wizard info as a side effect. A cleared box
		// stores 3 and skips to panel 8; a checked box stores 2 and goes to panel 7.
		if (!m_stuOptCheckBox.isSelected()) {
			m_NBDGWizardInfo.setSTUOption(3);
			return PANEL_FINISH;
		} else {
			m_NBDGWizardInfo.setSTUOption(2);
			return NEXT_PANEL;
		}
	}

	/**
	 * @return -1, there is no previous panel
	 * @see NBDGWizardPanel#getPreviousPanel()
	 */
	public int getPreviousPanel() {
		return -1;
	}

	/**
	 * Returns the name of the disk group as the argument for the next panel
	 * 
	 * @return Object
	 * @see NBDGWizardPanel#getNextArgument()
	 */
	public Object getNextArgument() {
		// STUCreationPanel.initialize casts this argument to String and shows it as the disk group
		// name.
		return m_diskGroupName;
	}

	/**
	 * Create the main panel.
	 * 
	 * @return Componet
	 */
	protected Component createMainPanel() {
		JPanel main = new JPanel(new GridBagLayout());
		GUIHelper.addTo(main, createInnerPanel(), 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(
				30, 0, 0, 0), 1.0, 1.0);
		return main;
	}

	/**
	 * Create the panel with text and checkbox.
	 * 
	 * @return Component
	 */

	private Component createInnerPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		JPanel com = getTextPanel(LB_NBDG_Wizard_ConfigComplete, 45);
		// initialize replaces this question text with one formatted from the disk group name it
		// receives.
		textPanel2 = getTextPanel(Util.format(LB_NBDG_Wizard_STUOptionQues,
			m_diskGroupName), 45);
		JPanel stsPanel = getSTUPanel();
		GUIHelper.addTo(panel, com, 0, 0, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 1.0,
			0.0);
		GUIHelper.addTo(panel, textPanel2, 0, 1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 1.0,
			0.0);
		GUIHelper.addTo(panel, stsPanel, 0, 2, GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 1.0,
			0.0);
		return panel;
	}

	/**
	 * Create the STU panel with the affirmed checkbox and text.
	 * 
	 * @return JPanel
	 */
	private JPanel getSTUPanel() {

		JPanel panel = new JPanel(new GridBagLayout());
		m_stuOptCheckBox = new JVCheckBox(LB_NBDG_Wizard_STUCreate);
		// initialize checks the box again on every visit, so an earlier clearing does not carry
		// over.
		m_stuOptCheckBox.setSelected(true);
		GUIHelper.addTo(panel, m_stuOptCheckBox, 0, 0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0,
			0.0);
		return panel;

	}

	/**
	 * Set the Close text on the cancel button, keep the disk group name and
	 * show it in the question text
	 * 
	 * @param argument
	 *            Object
	 * @see NBDGWizardPanel#initialize(Object)
	 */
	public void initialize(Object argument) {
		// The cancel button text is changed to Close on this panel.
		cancelButton.setText(BT_Close);
		m_diskGroupName = (String) argument;
		m_stuOptCheckBox.setText(LB_NBDG_Wizard_STUCreate);
		Component[] compList = textPanel2.getComponents();
		if (compList != null) {
			// Only the first MultilineLabel in textPanel2 is updated. compList[i] and
			// textPanel2.getComponent(i) name the same component.
			for (int i = 0; i < compList.length; i++) {
				if (compList[i] instanceof MultilineLabel) {
					((MultilineLabel) textPanel2.getComponent(i)).setText(Util
						.format(LB_NBDG_Wizard_STUOptionQues,
							m_diskGroupName));
					break;
				}
			}
		}
		// Make the checkbox selected by default
		m_stuOptCheckBox.setSelected(true);
	}

	

	/**
	 * Declares "Wizard" as the appropriate help category, and the
	 * default help topic ID HSIDD_NBDG_STU_OPTION_HELP
	 * 
	 * @return HelpTopicInfo
	 * @see NBDGWizardPanel#getHelpTopicInfo()
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
				"HSIDD_NBDG_STU_OPTION_HELP");
		}
		return m_helpTopicInfo;
	}

}
