package vrts.nbu.admin.mediamgmt2.volwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
  * Final panel for Wizard, with a single button wired to the given listener
  *
  */
class PanelEnd extends VolumeWizardPanel implements ExecuteWizardPanel
{
	private static final int LEFT_INSET = 20;

	/**
	 * Created in createButtonPanel() while the constructor runs, so startExecution() can use it
	 * without a null check.
	 */
	CommonImageButton button_;

    /**
      * Constructor: builds the base panel and sets the button panel as body;
      * the listener is attached to the button.
      */
public PanelEnd(ActionListener a)
{
super(6,
	vrts.nbu.admin.mediamgmt2.LocalizedConstants.LB_MedPanelEnd_Title,
	null,
	vrts.nbu.admin.mediamgmt2.LocalizedConstants.LB_MedPanelEnd_Text,
	-1,
	null,
	vrts.nbu.LocalizedConstants.LB_To_exit_click_Finish,
	true);
	debugHeader_ = "VOLWIZ.PanelEnd-> ";

	JPanel bodyPanel = createButtonPanel(a);
	setBody(bodyPanel);
} // end of constructor

    /**
      * the wizard can always be finished from this panel
      */
public boolean canFinishHere()
{
	return true;
}

    // ------------------------------------------------------------
    // Method removing listeners etc.
    // ------------------------------------------------------------
public void cleanup()
{
}

    /**
      * override of function from base class VolumeWizardPanel;
      * coming back from panel 5 is not allowed
      */
public int getPreviousPanel()
{
	// Only panel 5 is turned into -1; any other previous panel is passed through unchanged.
	int previousPanel = super.getPreviousPanel();
	if (previousPanel == 5)
	{
		return -1;
	}

	return previousPanel;
}


    // ------------------------------------------------------------
    // Method for ExecuteWizardPanel
    // ------------------------------------------------------------
public boolean nextClicked()
{
	// this button is masked out, shouldn't be called
	return false;

}

    // ------------------------------------------------------------
    // Methods for ExecuteWizardPanel
    // ------------------------------------------------------------
    /**
      * give focus to the button and make it the default button
      */
public boolean startExecution()
{
	// The button gets focus first and is then made the default button; this method always reports
	// success.
	button_.requestFocus();
	setDefaultButton(button_);
	return true;
}

    // ------------------------------------------------------------
    // Method creating the button panel (center panel)
    // ------------------------------------------------------------
    /**
      * create the button panel, just one button
      */
private JPanel createButtonPanel(ActionListener a)
{
	JPanel result = new JPanel(new GridBagLayout());
	button_ = new CommonImageButton(vrts.nbu.admin.mediamgmt2.LocalizedConstants.LB_MedPanelEnd_0);
	button_.addActionListener(a);
	// Fill NONE keeps the button at its own size inside the centred cell; the 20-pixel left inset
	// moves its centre right by half of that, 10 pixels.
	constrain(button_, result, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, LEFT_INSET, 0, 0), 1.0, 1.0, 0, 0);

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
	// Built on the first request and cached, so every later call returns the same object.
	if (helpTopicInfo_ == null)
		helpTopicInfo_ = new HelpTopicInfo(helpFile, "MMVolWizFinished");
	return helpTopicInfo_;
}

} // end of PanelEnd
