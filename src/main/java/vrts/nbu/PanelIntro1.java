package vrts.nbu;

import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.StackLayout;

/**
 * The first introduction panel (of the introductory wizard) shown in the NBU wizard.
 */
public class PanelIntro1 extends GettingStartedWizardPanel 
	implements GettingStartedWizardConstants {
	/**
	 * The help topic info object for this panel.
	 */
    protected HelpTopicInfo helpTopicInfo = null;

	/**
	 * The internal padding for the panel appearing below the main text of this panel.<br>
	 */
	private final int WARNING_PANEL_INTERNAL_PADDING = 10;

	/**
	 * The horizontal empty margin for the panel appearing below the main text of this panel.<br>
	 */
	private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;


	/**
	 * The center panel holding the body of this panel.<br>
	 */
	private JPanel centerPanel;

	/**
	 * This is the panel below the main text of this panel, and carries the multi-line warning.<br>
	 */
	private MultilineImagePanel warningPanel;

	/**
	 * The constructor.
	 * @param wizard The wizard object that owns this instance.
	 */
	public PanelIntro1(GettingStartedWizard wizard) {
		// The title and body text are joined by two newlines, leaving a blank line between them.
		// The panel opens with index 0 and Next leads to panel 1.
		super(0, wizard, null, null,
			LocalizedConstants.LB_PanelIntro1_Title + "\n\n" + LocalizedConstants.LB_PanelIntro1_Text,
			LocalizedConstants.LB_To_begin_click_Next,
			/* nextPanelIndex = */ 1);

		// The warning panel goes into a StackLayout with the "Wide" constraint, and that stack
		// becomes the body.
		centerPanel = new JPanel(new StackLayout());

		// multi-line warning panel
		centerPanel.add(getWarningPanel(), "Wide");

		setBody(centerPanel);
	}// constructor

	/**
	 * Returns the help topic info object for this panel.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is created on first request and then reused.
		if(helpTopicInfo == null)
			helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_INTRO");
		return helpTopicInfo;
	}// getHelpTopicInfo()

	/**
	 * Returns the panel with the multi-line warning message.
	 */
	private MultilineImagePanel getWarningPanel() {
		// Each call builds a new warning panel and overwrites the warningPanel field.
		warningPanel = new MultilineImagePanel(
						GettingStartedWizardConstants.WARNING_IMAGE,
						LocalizedConstants.LB_PanelIntro1_0,
						WARNING_PANEL_INTERNAL_PADDING);
	
		// The same 10-pixel padding is applied on all four sides.
		warningPanel.setInternalPadding(new Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING));
 
		int preferredWidth = getPreferredWidth();
		// The width keeps a 30-pixel margin on each side, so a preferred width of 500 leaves 440.
		preferredWidth -= 2 * WARNING_PANEL_HORIZONTAL_MARGIN;

		// Only the width is derived here; the height of 1 does not come from the content.
		warningPanel.setSize(preferredWidth, 1);

		return warningPanel;
	}
}// class PanelIntro1
