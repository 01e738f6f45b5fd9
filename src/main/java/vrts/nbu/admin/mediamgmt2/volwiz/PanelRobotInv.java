package vrts.nbu.admin.mediamgmt2.volwiz;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
  * Panel for Wizard describing the robot inventory step
  *
  */
class PanelRobotInv extends VolumeWizardPanel
{
    /**
      * Constructor: builds the base panel with placeholder main text;
      * the real text is set in initialize()
      */
public PanelRobotInv()
{
	// The robot and host text here is only a placeholder; initialize() overwrites it once a
	// RobotInfo is available.
	super(2,
		LB_ROBOT_INVENTORY,
		LocalizedConstants.LB_PanelRobotInv_SubTitle,
		Util.format(LocalizedConstants.FMT_PanelRobotInv_Text, new String[] {"FAKE ROBOT -- ENOUGH ROOM", "VOLUMEDBHOST.enoughroom"}),
		3,
		null,
		LocalizedConstants.LB_PanelRobotInv_ClickNext, true);
	debugHeader_ = "VOLWIZ.PanelRobotInv-> ";
} // end of constructor

    /**
      * only functional cleanup, ignore UI components for now
      */
public void cleanup()
{
	// After cleanup, getNextArgument() returns null until initialize() runs again.
	currentRobot_ = null;
}

    /**
      * -get parent's current DeviceInfo (robot repres. by screen) object
      * -if it's not RobotInfo, signal error
      * -get robot name from robot info, make debug msg
      * -get volumedbhost from robot info, use name and host to make text
      * for the panel
      */
public void initialize(Object refreshFrom)
{
	try
	{
		currentRobot_ = (RobotInfo)getCurrentDevice();
	}
	catch (ClassCastException e)
	{
		// When the device is not a RobotInfo, the main text keeps its previous value and the next
		// panel receives null.
		errorPrintln("initialize(): ERROR - getCurrentDevice() did not return a RobotInfo object: " + getCurrentDevice());
		currentRobot_ = null;
		return;
	}
	String robotName = "";
	robotName = currentRobot_.getViewDisplayName();
	if (doDebug_)
		debugPrintln("initialize(): robotName = " + robotName);
	String[] args = new String[2];
	args[0] = robotName;
	args[1] = currentRobot_.getVolumeDatabaseHost();
	// Order matters: the robot name fills the first slot of the pattern and the volume database
	// host the second.
	setMainText(format(LocalizedConstants.FMT_PanelRobotInv_Text, args));
}

    /**
      * return the current robot info as argument for the next panel
      */
public Object getNextArgument()
{
	return currentRobot_;
}

    // ------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------
private RobotInfo currentRobot_ = null;

    // ------------------------------------------------------------
    // Methods implementing the HelpTopicLinker interface
    // ------------------------------------------------------------
    protected HelpTopicInfo helpTopicInfo_ = null;

    public boolean helpPageAvailableHere()
    {
            return true;
    }

    public HelpTopicInfo getHelpTopicInfo()
    {
            String helpFile = "Wizard";
            // Built on the first request and cached, so every later call returns the same object.
            if (helpTopicInfo_ == null)
                    helpTopicInfo_ = new HelpTopicInfo(helpFile, "MMVolWizRobInv");
            return helpTopicInfo_;
    }
} // end of PanelRobotInv
