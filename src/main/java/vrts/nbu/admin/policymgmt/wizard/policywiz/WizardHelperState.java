package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * This is an interface for classes that run various helper
 * state within this wizard. Each state will notify commands
 * for startup and response events, additionally when it completes
 * it will also kick off the next state.<p>
 *
 */
public interface WizardHelperState {

    /**
     * Starts the command.
     *
     * @param wizard the wizard that the command is being run against,
     *                the wizard is used for updated the UI when
     *                responding to the command's events.
     * @param policyResources the policy resources context for the command
     */
    public void beginState(BackupPoliciesWizard wizard,
                                DefaultPolicyResources policyResources);
}
