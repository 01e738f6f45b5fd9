package vrts.nbu;

/**
 * The panel depicting the various sub-panels (of the introductory wizard) shown in the
 * NBU wizard.<br>
 */
public class PanelStep4End extends GSWizAbstractStepsPanel
    implements GettingStartedWizardConstants {
	/**
	 * The string displayed at the bottom of the panel, exhorting the user to click
	 * the <i>Next</i> button.<br>
	 */
	private static final String CLICK_NEXT_STRING
		= LocalizedConstants.LB_To_continue_click_Next;

    /**
     * The constructor.
     * @param wizard The wizard object that owns this instance.
     */
    public PanelStep4End(GettingStartedWizard wizard) {
		// Reuses PanelStep4's title and passes currentStep -2 rather than a step number.
		super(5, wizard, LocalizedConstants.LB_PanelStep4_Title,
			""/* set up later */,
			/* nextWizardToInvoke = */ 6, CLICK_NEXT_STRING,
			/* currentStep = */ -2);
	}// constructor

	public void initialize(Object nextArgument) {
		String lastPanelStatus = "";
		// A non-null argument is cast to String; PanelStep4 supplies either its completion text or
		// null.
		if(null != nextArgument)
			lastPanelStatus = (String) nextArgument;
			
		setMainText(lastPanelStatus + LocalizedConstants.LB_PanelStep4End_Text);
	}

    /**
     * Return whether the help page must be made available for this panel or not.
     */
    public boolean helpPageAvailableHere() {
		// No help page is offered on this panel.
		return false;
	}
}// class PanelStep4End
