package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
 * The panel depicting the various sub-panels (of the introductory wizard) shown in the
 * NBU wizard.<br>
 */
public class PanelStep2 extends GSWizAbstractStepsPanel
    implements GettingStartedWizardConstants {
    /**
     * The help topic info object for this panel.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * The panel index representing the step this panel represents.<br>
     */
    private static final int CURRENT_STEP = 2;

	/**
	 * The string displayed at the bottom of the panel, exhorting the user to click
	 * the <i>Next</i> button.<br>
	 */
	private static final String CLICK_NEXT_STRING
		= LocalizedConstants.LB_PanelStep2_0;

    /**
     * The constructor.
     * @param wizard The wizard object that owns this instance.
     */
    public PanelStep2(GettingStartedWizard wizard) {
		// Index 2 and current step 2, with nextWizardToInvoke 3 passed to the superclass.
		super(2, wizard, LocalizedConstants.LB_PanelStep2_Title,
			LocalizedConstants.LB_PanelStep2_Text,
			/* nextWizardToInvoke = */ 3, CLICK_NEXT_STRING,
			/* currentStep = */ CURRENT_STEP);
	}// constructor

	/**
	 * Controls what wizard index should be invoked to get the information required for
	 * the next wizard panel to display.
	 */
	public int getNextWizard() {
		// Fixed at 2, equal to CURRENT_STEP; this is separate from the nextWizardToInvoke of 3
		// given to the superclass.
		return VOLUME_WIZARD;
	}

    /**
     * Returns the help topic info object for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on first request and then reused.
        if(helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_VOLUME");
        return helpTopicInfo;
    }// getHelpTopicInfo()
}// class PanelStep2
