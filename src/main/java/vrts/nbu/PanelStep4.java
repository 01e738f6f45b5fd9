package vrts.nbu;

import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter;
import vrts.nbu.admin.bpmgmt.BackupTester;

/**
 * The panel depicting the various sub-panels (of the introductory wizard) shown in the
 * NBU wizard.<br>
 */
public class PanelStep4 extends GSWizAbstractStepsPanel
    implements GettingStartedWizardConstants, vrts.nbu.admin.LocalizedConstants {
    /**
     * The help topic info object for this panel.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * The panel index representing the step this panel represents.<br>
     */
    private static final int CURRENT_STEP = 4;

	/**
	 * The string displayed at the bottom of the panel, exhorting the user to click
	 * the <i>Next</i> button.<br>
	 */
	private static final String CLICK_NEXT_STRING
		= LocalizedConstants.LB_PanelStep4_0;
		
	/**
	 * A boolean to inform whether the policy creation wizard has been completed or not. This
	 * helps to know whether the user completed the policy wizard or canceled it.<br>
	 */
	private boolean policyWizardCompleted = false;
	
    /**
     * The constructor.
     * @param wizard The wizard object that owns this instance.
     */
    public PanelStep4(GettingStartedWizard wizard) {
		// The main text starts empty because initialize builds it from the incoming argument.
		super(4, wizard, LocalizedConstants.LB_PanelStep4_Title,
			""/* set up later */,
			/* nextWizardToInvoke = */ 5, CLICK_NEXT_STRING,
			/* currentStep = */ CURRENT_STEP);
	}// constructor

	public void initialize(Object nextArgument) {
		// Reset on every entry, so a completion from an earlier pass does not leak into
		// getNextArgument.
		policyWizardCompleted = false;
		
		String lastPanelStatus = "";
		// A non-null argument must be a Boolean, or the cast throws. Null or false adds no intro
		// prefix.
		if(null != nextArgument)
			lastPanelStatus = ((Boolean) nextArgument).booleanValue() ? LocalizedConstants.LB_PanelStep4_Intro: "";
			
		setMainText(lastPanelStatus + LocalizedConstants.LB_PanelStep4_Text);
	}

	public void nextButton_clicked() {
		// Input is disabled before the policy wizard starts. The listener in getWizardStarter
		// moves to the next panel when it finishes.
		wizardUtility.setInputEnabled(false);
		wizardUtility.initiateAChildOperation(getWizardStarter(),
			wizardUtility.getCurrentServer());
	}

	/**
	 * Returns the argument handed to the next panel: the completion text if the policy
	 * wizard was completed, otherwise <code>null</code>.
	 */
	public Object getNextArgument() {
		// PanelStep4End casts a non-null argument to String, so this must stay a String or null.
		if(policyWizardCompleted)
			return LocalizedConstants.LB_PanelStep4End_Text0;
		else
			return null;
	}
	
    /**
     * Returns the help topic info object for this panel.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if(helpTopicInfo == null)
            helpTopicInfo = new HelpTopicInfo("Wizard", "HHIDD_POLICY");
        return helpTopicInfo;
    }// getHelpTopicInfo()
    
	/**
	 * The wizard starter object used to start the BPWizard of the introductory wizard.<br>
	 */
	private BackupPoliciesWizardStarter wizardStarter = null;

	/**
	 * Create the BPWizard that walks users through the creation of their first backup
	 * policy.<br>
	 * @return The wizard starter object that starts the BPWizard in the introductory wizard.
	 */
	BackupPoliciesWizardStarter getWizardStarter() {
		// The null check is repeated inside the lock so that a race creates only one starter and
		// registers only one listener.
		if(wizardStarter == null)
			synchronized(this) {
				if(wizardStarter == null) {
					// create an instance only if necessary
					wizardStarter = new BackupPoliciesWizardStarter(
						wizardUtility.getUIArgumentSupplier(),
						/* isGettingStarted = */ true);

					// add a listener which, when notified, records the outcome and shows the next panel
					wizardStarter.addChildOperationListener(
						new ChildOperationListener() {
							/**
							 * Invoked when the <i>BPWizard</i> that creates the backup
							 * policy has finished its operation.
							 * @param event The associated event.
							 */
							public void childOperationFinished(ChildOperationEvent event) {
								// The tester is taken and cleared whatever the outcome, and is
								// handed on even when the wizard was canceled.
								BackupTester tester = wizardStarter.getAndClearBackupTester();

								// Only outcome 0 counts as completed; any other value leaves the
								// flag false, and the next panel then gets null.
								if(0 == event.getOperationOutcome())
									policyWizardCompleted = true;// everything went fine

								wizardUtility.setBackupTester(tester);
								// The wizard advances on success and on cancel alike. The flag is
								// set first so the argument for the next panel reflects this
								// outcome.
								wizardUtility.showNextPanel();
							}// childOperationFinished()
						}// new ChildOperationListener
					);// addChildOperationListener()
				}// if
			}// synchronized

		// The same starter comes back on every click, so the listener is never added twice.
		return wizardStarter;
	}// getWizardStarter()
}// class PanelStep4
