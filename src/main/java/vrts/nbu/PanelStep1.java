package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
 * The first panel depicting the various sub-panels (of the introductory wizard) shown in the
 * NBU wizard.<br>
 */
public class PanelStep1 extends GSWizAbstractStepsPanel
    implements GettingStartedWizardConstants {
    /**
     * The help topic info object for this panel.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * The panel index representing the step this panel represents.<br>
     */
    private static final int CURRENT_STEP = 1;

	/**
	 * The string displayed at the bottom of the panel, exhorting the user to click
	 * the <i>Next</i> button.<br>
	 */
	private static final String CLICK_NEXT_STRING
		= LocalizedConstants.LB_PanelIntro2_0;

    /**
     * The constructor.
     * @param wizard The wizard object that owns this instance.
     */
    public PanelStep1(GettingStartedWizard wizard) {
		// Index 1 and current step 1, with nextWizardToInvoke 2 passed to the superclass.
		super(1, wizard, LocalizedConstants.LB_PanelStep1_Title,
			LocalizedConstants.LB_PanelIntro2_Text,
			/* nextWizardToInvoke = */ 2, CLICK_NEXT_STRING,
			/* currentStep = */ CURRENT_STEP);
	}// constructor

	/**
	 * Controls what wizard index should be invoked to get the information required for
	 * the next wizard panel to display.
	 */
	public int getNextWizard() {
		// Fixed at 1, equal to CURRENT_STEP; this is separate from the nextWizardToInvoke of 2
		// given to the superclass.
		return DEVICE_WIZARD;
	}

    /**
     * Returns the help topic info object for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on first request and then reused.
        if(helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_DEVICES");
        return helpTopicInfo;
    }// getHelpTopicInfo()
}// class PanelStep1
