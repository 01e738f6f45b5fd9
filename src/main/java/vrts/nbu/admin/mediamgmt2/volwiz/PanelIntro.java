/*
 * Builds the wizard's introduction step: the constructor lays out one multiline label above two
 * bulleted labels in a GridBagLayout and installs that as the panel body. Later, initialize
 * replaces the main text with the intro format filled in with the host from getMMHost(). The help
 * topic is created on first request and then reused.
 */
package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
  * Introduction panel for Wizard
  */
class PanelIntro extends VolumeWizardPanel
{
	private static final int LEFT_INSET = 40;

	/**
	 * Loaded once when the class loads and shared by every BullettedLabel.
	 */
	private static final Image BULLET_IMAGE =
		Util.getImage(LocalizedConstants.URL_GF_bulletCir);

    // ------------------------------------------------------------
    /**
      * Constructor: create body panel, set it as the main panel (from class
      * VolumeWizardPanel)
      */
public PanelIntro()
{
	// The raw format string is only a first value for the main text; initialize overwrites it with
	// the formatted version.
	super(0, "", null, LocalizedConstants.FMT_PanelIntro_Text, 1, null, vrts.nbu.LocalizedConstants.LB_To_begin_click_Next, true);

	debugHeader_ = "VOLWIZ.PanelIntro-> ";

    JPanel bodyPanel = createCenterPanel();
    setBody(bodyPanel);
}

    // ------------------------------------------------------------
    // Methods implementing the WizardPanel interface
    // ------------------------------------------------------------

    // ------------------------------------------------------------
    // function removing listeners etc.: doesn't do anything right now
    // ------------------------------------------------------------
public void cleanup()
{
}

    // ------------------------------------------------------------
    // Method to set up and use wizard creation arguments
    // ------------------------------------------------------------
public void initialize(Object argument)
{
	// The debug flag is read again at level 4 each time initialize runs.
	doDebug_ = Debug.doDebug(4);
	// The host can only be filled in here, not in the constructor, because the text is formatted
	// at initialization time.
	String mainText = Util.format(LocalizedConstants.FMT_PanelIntro_Text, getMMHost());
	setMainText(mainText);
}

    // ------------------------------------------------------------
    // Method creating the center panel
    // ------------------------------------------------------------
    /**
      *create the center panel, return it
      */
private JPanel createCenterPanel()
{
	JPanel result;
	result = new JPanel(new GridBagLayout());

	int preferredWidth;
	MultilineLabel label;
	BullettedLabel[] labels = new BullettedLabel[2];

	label = new MultilineLabel(LocalizedConstants.FMT_PanelIntro_0);
	// Gives the label the panel's preferred width before it is added to the layout.
	label.setSize(getPreferredWidth(), 1);
	constrain(label, result, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);

	// Narrows the bullets by the same 40 pixels used as their left inset so they keep the label's
	// right edge; a preferred width of 500 gives bullets 460 wide.
	preferredWidth = getPreferredWidth() - LEFT_INSET;
	labels[0] = new BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_1, preferredWidth);
	constrain(labels[0], result, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, LEFT_INSET, 0, 0), 1.0, 0.0, 0, 1);

	labels[1] = new BullettedLabel(this, LocalizedConstants.FMT_PanelIntro_2, preferredWidth);
	constrain(labels[1], result, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, LEFT_INSET, 0, 0), 1.0, 0.0, 0, 1);

	return result;
}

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
	// The topic is built on first call only; every later call returns the same cached object.
	if (helpTopicInfo_ == null)
		helpTopicInfo_ = new HelpTopicInfo(helpFile, "MMVolWizWelcome");
	return helpTopicInfo_;
}

    // ------------------------------------------------------------
    // A subclass of MultilineImagePanel showing text with the
    // bullet image, without border.
    // ------------------------------------------------------------
static class BullettedLabel extends MultilineImagePanel
{
	private final PanelIntro panelIntro;

	public BullettedLabel(PanelIntro panelInt, String text, int preferredWidth)
	{
		super(BULLET_IMAGE, text);

		panelIntro = panelInt;

		setBorderStyle(0);
		setPreferredWidth(preferredWidth);
	}
} // end of BullettedLabel
} // end of PanelIntro
