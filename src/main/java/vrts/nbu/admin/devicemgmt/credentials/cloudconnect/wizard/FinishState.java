/*
 * Wizard state that only re-enables the wizard, passing on the success flag it was built with. It
 * has nothing to undo on rollback.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

public class FinishState implements CSProgressHelperState {
    
    private CSWizardHelper wizardHelper_;
    private boolean isSuccess;
    
    public FinishState(CSWizardHelper wizardHelper, boolean isSuccess) {
        this.wizardHelper_ = wizardHelper;
        this.isSuccess = isSuccess;
    }
    
    public void beginState() { 
        wizardHelper_.reenableWizard(isSuccess);
    }


    /**
     * No work has been done in this state, so rollback has nothing to reverse.
     */
    public void rollbackState() { }
    
}
