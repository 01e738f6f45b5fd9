package vrts.nbu.admin.configure.recoverywiz;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * Wizard page 0: there is no Back (-1), and Next goes to page 1.
 */
public class IntroPage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {
	
	private MultilineLabel label_;
	private MultilineImagePanel warningPanel;
	
	//constants used to determine the width of the warning panel.
	private final int WARNING_PANEL_INTERNAL_PADDING = 10;
	private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
	
	/** Creates a new instance of IntroPage */
	public IntroPage () {
		super(WIZPAGE_INTRO,true);
		setBody(createBodyLayout());
	}
   
	/**
	 * Function that creates a multiline parent label and a warning panel
	 * below it to give a description about this page.
	 */   
	private JPanel createBodyLayout() {		
		//Create a panel to display the parent label.
		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel containerPanel = new JPanel(new StackLayout());
		containerPanel.add(getWarningPanel(), "Wide");

		//Create a parent label
		label_ = new MultilineLabel(LB_Intro_Panel_Label);
		topPanel.add(label_,"North");
		topPanel.add(containerPanel,"Center");
		
		return topPanel;		
	}


	private MultilineImagePanel getWarningPanel(){
		warningPanel = new MultilineImagePanel (WARNING_IMAGE, WIZ_RECOVERY_PARA1, WARNING_PANEL_INTERNAL_PADDING);
		warningPanel.setInternalPadding(new Insets(10, 10, 10, 10));
		int panelWidth = getPreferredWidth();
		// The panel width is the page width minus a 30 px margin on each side. For example, 600 -
		// 2 * 30 = 540.
		panelWidth -= WARNING_PANEL_HORIZONTAL_MARGIN * 2;
		int panelHeight = 1;
		
		warningPanel.setSize(panelWidth,panelHeight);
		
		return warningPanel;
		
	}
   
	public void cleanup() {
	}

	public boolean isBusy() {
		return false;
	}

	public int getNextPanel() {
		return WIZPAGE_DRDATA;
	}
   
	public int getPreviousPanel() {
		return -1;
	}
	   
	public String getHelpTopic() {
		return "HDIDD_INTRO";
	}
}   //end of class
