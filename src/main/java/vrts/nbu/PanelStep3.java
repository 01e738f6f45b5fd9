package vrts.nbu;

import vrts.common.utilities.HelpTopicInfo;

/**
 * The panel depicting the various sub-panels (of the introductory wizard) shown in the
 * NBU wizard.<br>
 */
public class PanelStep3 extends GSWizAbstractStepsPanel
    implements GettingStartedWizardConstants {
    /**
     * The help topic info object for this panel.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * The panel index representing the step this panel represents.<br>
     */
    private static final int CURRENT_STEP = 3;

	/**
	 * The string displayed at the bottom of the panel, exhorting the user to click
	 * the <i>Next</i> button.<br>
	 */
	private static final String CLICK_NEXT_STRING
		= LocalizedConstants.LB_PanelStep3_0;

    /**
     * The constructor.
     * @param wizard The wizard object that owns this instance.
     */
    public PanelStep3(GettingStartedWizard wizard) {
		// Index 3 and current step 3, with nextWizardToInvoke 4 passed to the superclass.
		super(3, wizard, LocalizedConstants.LB_PanelStep3_Title,
			LocalizedConstants.LB_PanelStep3_Text,
			/* nextWizardToInvoke = */ 4, CLICK_NEXT_STRING,
			/* currentStep = */ CURRENT_STEP);
	}// constructor

	/**
	 * Controls what wizard index should be invoked to get the information required for
	 * the next wizard panel to display.
	 */
	public int getNextWizard() {
		// Fixed at 3, equal to CURRENT_STEP; this is separate from the nextWizardToInvoke of 4
		// given to the superclass.
		return CATALOG_WIZARD;
	}

    /**
     * Returns the help topic info object for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created on first request and then reused.
        if(helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_CATALOG");
        return helpTopicInfo;
    }// getHelpTopicInfo()
}// class PanelStep3
