/*
 * Runs the final wizard page: two explanatory labels, each followed by an option checkbox, and
 * Finish is allowed here. initialize passes nothing back but keeps the received
 * MultihostedDriveInfo for getNextArgument, and resets both checkboxes to checked for a valid
 * argument. doConfigurationAnalysis and restartDaemons report the current checkbox states.
 * getNextPanel returns -1 and getPreviousPanel returns 2.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

public class PanelEnd extends MHDWizardPanel {

	public PanelEnd(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt)
	{
		// Only a header is given; the subheader is null.
		super(8, parent, LocalizedConstants.LB_PanelEnd_header, (String)null, false, deviceMgmt);
		debugHeader = "MM.mhdrives.PanelEnd";
	}

	protected Component createMainPanel() {
		JPanel mainPanel = new JPanel();

		checkbox0 = new MultilineCheckBox(LocalizedConstants.LB_PanelEnd_chk1, true); //whether to perform configuration analysis
		checkbox1 = new MultilineCheckBox(LocalizedConstants.LB_PanelEnd_chk2, true); //whether to restart daemons

		label1 = new MultilineLabel(LocalizedConstants.LB_PanelEnd_1);
		label2 = new MultilineLabel(LocalizedConstants.LB_PanelEnd_2);

		// All four get the same width used for the wide texts on the other pages of this wizard.
		checkbox0.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);
		checkbox1.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);
		label1.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);
		label2.setSize(WIDE_TEXT_WIDTH + FormattedWizardPanel.IMAGE_WIDTH, 1);

		//constrain (component, container, anchor, fill, insets, weightx, weighty, gridwidth, gridheight)
		mainPanel.setLayout(new GridBagLayout());
		constrain(label1, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		constrain(checkbox0, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		constrain(label2, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(16,0,0,0), 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		// The last checkbox takes the vertical weight and remaining height, so spare space falls
		// below it.
		constrain(checkbox1, mainPanel, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(8,0,0,0), 1.0, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		return mainPanel;
	}


	public void initialize(Object arg)
	{
		// A bad argument still leaves an empty info object for getNextArgument to return, and the
		// checkboxes keep whatever state they had.
		if ( arg == null ) {
			debugPrint("initialize(): ERROR - null argument.");
			mhDrive_ = new MultihostedDriveInfo();
			return;
		}
		if ( !(arg instanceof MultihostedDriveInfo) ) {
			debugPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj: "+arg);
			mhDrive_ = new MultihostedDriveInfo();
			return;
		}

		mhDrive_ = (MultihostedDriveInfo) arg;
		debugPrint("initialize(): "+mhDrive_.toString(true));

		//both options default to checked
		checkbox0.setSelected(true);
		checkbox1.setSelected(true);
	}

	public Object getNextArgument() { return mhDrive_; }
	public boolean helpPageAvailableHere() { return true; }

	public HelpTopicInfo getHelpTopicInfo() {
		String TopicFileName="Wizard";        // With respect to the mapping file name
		if (helpTopicInfo_ == null) {
			helpTopicInfo_ = new HelpTopicInfo(TopicFileName, "MMSSOWizFinished");
		}
		return helpTopicInfo_;
	}



	public int getNextPanel() { return -1; }
	public int getPreviousPanel() { return 2; }
	public boolean canFinishHere() { return true; }

	/**
	 * Reads the checkbox when called, so the answer reflects the user's last click rather than the
	 * state set in initialize.
	 */
	public boolean doConfigurationAnalysis()
	{
		return checkbox0.isSelected();
	}

	public boolean restartDaemons()
	{
		return checkbox1.isSelected();
	}


	/**
	 * Layout test with a 200-pixel width and a null DeviceMgmtInf; initialize is never called, so
	 * the checkboxes keep the checked state they were built with.
	 */
	public static void main(String args[])
	{
		CommonUIFactory.setUIDefaults();
		int dbgLevel = 9;
		Debug.debugLevel = dbgLevel;

		PanelEnd testPanel = new PanelEnd(
				new DefaultWizardPanelArgSupplier() {
					public int getPreferredPanelWidth() { return 200; } //small width to test the layout
					public boolean isWizardUsingCommonImage() { return false; } //does this wizard use the common image on the left side?
					public void clickCancelButton() { }
					public JDialog getParentDialog() { return null; }
				}, null);
		Frame frame = new Frame("Testing PanelEnd");
		frame.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
		frame.setLayout(new BorderLayout());
		frame.add(testPanel, BorderLayout.CENTER);
		frame.setLocation (200, 200);
		frame.setVisible (true);
	}




	//data fields:
	protected HelpTopicInfo helpTopicInfo_ = null;

	protected MultilineLabel label1, label2;
	protected MultilineCheckBox checkbox0, checkbox1;

}
