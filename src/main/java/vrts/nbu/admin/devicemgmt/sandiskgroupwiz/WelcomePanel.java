/*
 * Builds the first page of the wizard: a panel of four text blocks stacked top to bottom, with a
 * footer line telling the user to click Next. Navigation is fixed: Next always goes to
 * PANEL_SELECTION and Previous returns -1. The help topic is created on first request and then
 * reused.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;

public class WelcomePanel extends NBDGWizardPanel
	implements LocalizedConstants, NBDGWizardConstants
{
	public WelcomePanel(NBDGWizardInfo wizInfo) {
		super(PANEL_WELCOME,
			wizInfo,
			LB_NBDG_Wizard_Welcome,
			null);

		setFooterText(LB_To_begin_click_Next);
	}
		
	public int getNextPanel() {
		return PANEL_SELECTION;
	}
	
	public int getPreviousPanel() {
		return -1;
	}
	
	protected Component createMainPanel() {
		JPanel welPanel = new JPanel(new GridBagLayout());
		int row = 0;
		
		JPanel panel1 = getTextPanel(LB_NBDG_Wizard_Welcome_Text, 45);
		JPanel panel2 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_Ext, 45);
		JPanel panel3 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_Plugins, 45);
		JPanel panel4 = getTextPanel(LB_NBDG_Wizard_Welcome_Text_DiskSystems, 45);
			
		// Each row++ puts the next block one grid row lower. Only the first block has a zero top
		// inset; the other three get a 20-pixel gap above them.
		GUIHelper.addTo(welPanel, panel1, 0, row++, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                1.0, 0.0);
		GUIHelper.addTo(welPanel, panel2, 0, row++, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0),
                1.0, 0.0);
        GUIHelper.addTo(welPanel, panel3, 0, row++, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0),
                1.0, 0.0);
        GUIHelper.addTo(welPanel, panel4, 0, row++, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(20, 0, 0, 0),
                1.0, 0.0);
            
		return welPanel;
	}
	
	public void initialize(Object valueObj) {
		// valueObj is ignored; this only relabels and enables the inherited cancel button.
		cancelButton.setText(BT_Cancel);
		cancelButton.setEnabled(true);
	}
	
	public HelpTopicInfo getHelpTopicInfo() {
		 String helpDomain = "Wizard";
		 // Built only on the first call; later calls return the cached instance.
		 if (m_helpTopicInfo == null) {
			 m_helpTopicInfo = new HelpTopicInfo(helpDomain, "HSIDD_NBDG_INTRO_HELP");
		 }
		 return m_helpTopicInfo;
	}

}
