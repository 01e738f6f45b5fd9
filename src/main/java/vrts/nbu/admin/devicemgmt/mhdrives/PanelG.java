/*
 * Builds a wizard page that asks, for one multihosted drive, which of two follow-up actions to
 * take. It shows a label and two exclusive radio buttons whose texts carry the drive name.
 * initialize() takes a MultihostedDriveInfo, records the given object with setBeforeDrive and
 * keeps a clone as the working copy. It then resets the choice and rebuilds the texts with the
 * drive name. getNextPanel() maps the chosen button to page 2 or 3, and getNextArgument() passes
 * the working copy on. initialize() writes to components that createMainPanel() creates, so the
 * layout must be built before initialize() is called.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

public class PanelG extends MHDWizardPanel
{
	protected MultilineRadioButton radioButton1;
	protected MultilineRadioButton radioButton2;
	/**
	 * Putting both buttons in one group makes selecting one deselect the other.
	 */
	protected ButtonGroup checkboxGroup;
	protected MultilineLabel label0;
	protected HelpTopicInfo helpTopicInfo_ = null;	// null until first requested

    public PanelG (
        DefaultWizardPanelArgSupplier argSupplier,
        DeviceMgmtInf devMgmtInf_fromDeviceMgmtMainPanel)
    {
        super(6,
              argSupplier, 
              LocalizedConstants.LB_PanelG_header,
              LocalizedConstants.LB_PanelG_subheader,
              true, // layout this page on init
              devMgmtInf_fromDeviceMgmtMainPanel);

		debugHeader = "MM.mhdrives.PanelG";
    }

    protected Component createMainPanel()
    {
		JPanel mainPanel = new JPanel();

		String text;
		// The one-element array fills the single format argument with an empty drive name until
		// initialize() supplies the real one.
		String [] argList = {""};

		// "" is just a place holder for the drive name.  Subsitited later during initialize()
		text = Util.format(LocalizedConstants.FMT_PanelG_1, argList);
		label0 = new MultilineLabel(text);

		// "" is just a place holder for the drive name.  Subsitited later during initialize()
		String rb1Text = Util.format(LocalizedConstants.FMT_PanelG_chk1, argList);
		String rb2Text = Util.format(LocalizedConstants.FMT_PanelG_chk2, argList);
		// The second constructor argument sets the initial selection, so the first option starts
		// chosen.
		radioButton1 = new MultilineRadioButton(rb1Text, true);
		radioButton2 = new MultilineRadioButton(rb2Text, false);

		// Create group
		checkboxGroup = new ButtonGroup();
		checkboxGroup.add(radioButton1);
		checkboxGroup.add(radioButton2);

		// Layout main panel
		mainPanel.setLayout(new GridBagLayout());
		int anchor = GridBagConstraints.NORTHWEST;
		int fill = GridBagConstraints.HORIZONTAL;
		Insets in1 = new Insets(0, 0, 0, 0);
		Insets in2 = new Insets(8, 0, 0, 0);

		constrain(label0, mainPanel, anchor, fill, in1, 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		constrain(radioButton1, mainPanel, anchor, fill, in2, 1.0, 0.0, GridBagConstraints.REMAINDER, 1);
		// The last row takes all extra height (weighty 1.0, REMAINDER height), which keeps the
		// label and buttons packed at the top-left.
		constrain(radioButton2, mainPanel, anchor, fill, in2, 1.0, 1.0, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		return mainPanel;
    }

    public void initialize (Object argObj)
    {
		String objInfo;
		String driveName="";

		// For a missing or wrong-typed argument, an empty drive object becomes the working copy,
		// so getNextArgument() never returns null from this page, and the texts are built with an
		// empty drive name.
		if (argObj == null || !(argObj instanceof MultihostedDriveInfo))
		{
			objInfo = "ERROR - invalid argument (null or not MultihostedDriveInfo obj): " + argObj;
			debugPrint("initialize(): " + objInfo);
			mhDrive_ = new MultihostedDriveInfo ();
			setBeforeDrive( null );
		}
		else
		{
			setBeforeDrive( (MultihostedDriveInfo) argObj );
			// Changes made by later pages go to this clone, and the object handed in stays as the
			// before state.
			mhDrive_ = (MultihostedDriveInfo) ((MultihostedDriveInfo) argObj).clone();
			debugPrint("initialize(): " + mhDrive_.toString(true));
			driveName = mhDrive_.getDriveName();
		}

		// Select the first radio button
		radioButton1.setSelected(true);

		String [] argList = {driveName};
		String text;

		text = Util.format(LocalizedConstants.FMT_PanelG_1, argList);
		label0.setText(text);

		String rb1Text = Util.format(LocalizedConstants.FMT_PanelG_chk1, argList);
		radioButton1.setText(rb1Text);

		String rb2Text = Util.format(LocalizedConstants.FMT_PanelG_chk2, argList);
		radioButton2.setText(rb2Text);
    }

    // Return the index of the next panel we will transition to
    public int getNextPanel()
    {
		// If neither button is selected, the result falls back to this panel's own id and an error
		// is logged.
		int nextPanel=id; // ERROR (unexpected)
		if (radioButton1.isSelected())
			nextPanel = 2;
		else if (radioButton2.isSelected())
			nextPanel = 3;
		else
			errorPrint("getNextPanel(): ERROR - invalid state");
		return nextPanel;
    }

    public Object getNextArgument ()
    {
		// Returns the cloned or empty working copy, not the object passed to initialize().
		return mhDrive_;
    }

    public boolean helpPageAvailableHere()
    {
		return true;
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
		String book ="Wizard";
		// The help topic is created on the first call and the same instance is returned afterward.
		if( helpTopicInfo_ == null )
		   helpTopicInfo_ = new HelpTopicInfo(book, "MMSSOWizChgShared" );
		return helpTopicInfo_;
    }

    /**
     * Standalone display harness with a stub argument supplier and a null DeviceMgmtInf; because
     * initialize() is never called, the texts show the empty drive name.
     */
    public static void main (String[] args)
    {
		CommonUIFactory.setUIDefaults();
		Debug.debugLevel = 9;

		PanelG test = new PanelG (
			new DefaultWizardPanelArgSupplier ()
			{   
				public JDialog getParentDialog() { return null; }
				public int getPreferredPanelWidth() { return 200; }
				public void clickCancelButton() {}
				public boolean isWizardUsingCommonImage() { return false; }
			},
			null);

		Frame mill = new Frame ("Testing PanelG");
		mill.setSize (MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
		mill.setLayout (new BorderLayout());
		mill.add (test, BorderLayout.CENTER);
		mill.setLocation (200, 200);
		mill.setVisible(true);
    }
}
