/*
 * Builds the opening panel of a wizard. There are three constructors. The first shows
 * WIZ_VolMapMainText after two blank lines, with layout 0 and one row. The second shows intro text
 * given by the caller. The third keeps the default text but lets the caller set layout and rows.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;

public class DDRWizardIntro extends BMRBaseFormattedWizardPanel
{
	DDRWizardIntro(DefaultWizardPanelArgSupplier argSup, String mainTitle) 
	{
		super(0, 
					  null, 
					  argSup, 
					  mainTitle, 
					  null, 
					  "\n\n" + WIZ_VolMapMainText,
					  LB_To_begin_click_Next,
					  1);
	}

	DDRWizardIntro(DefaultWizardPanelArgSupplier argSup, String mainTitle, String intro) 
	{
		super(0, 
					  null, 
					  argSup, 
					  mainTitle, 
					  null, 
					  intro,
					  LB_To_begin_click_Next,
					  1);
	}

	DDRWizardIntro(DefaultWizardPanelArgSupplier argSup, String mainTitle, int layout, int rows) 
	{
		super(layout, 
					  null, 
					  argSup, 
					  mainTitle, 
					  null, 
					  "\n\n" + WIZ_VolMapMainText,
					  LB_To_begin_click_Next,
					  rows);
	}

	public HelpTopicInfo getHelpTopicInfo() 
	{
		HelpTopicInfo info;
		
		// The help topic comes from the BMR help set and is the same for all three constructors.
		info = new HelpTopicInfo(getBmrHelpSetId(), "BMRDDRWizardIntroHelpId");
		return info;
	}
}
