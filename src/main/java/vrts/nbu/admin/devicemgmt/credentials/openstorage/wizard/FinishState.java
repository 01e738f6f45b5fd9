/*
 * Ends a chain of wizard states by re-enabling the wizard with the success flag fixed at
 * construction.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

public class FinishState implements SSProgressHelperState {

	/**
	 * The wizard.
	 */
    private SSWizardHelper wizardHelper;

    private boolean isSuccess;


    public FinishState(SSWizardHelper iWizard, boolean isSuccess) {
        wizardHelper = iWizard;
        this.isSuccess = isSuccess;
    }

    public void beginState()
    {
    	wizardHelper.reenableWizard(isSuccess);
    }

	/**
	 * Empty, since finishing starts no operation to undo.
	 */
	public void rollbackState() {
	}
}
