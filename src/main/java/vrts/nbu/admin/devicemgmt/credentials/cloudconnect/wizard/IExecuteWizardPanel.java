package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

/**
 * Interface that the panels, which wants to do some action in next wizard click,
 * should implement. 
 */
public interface IExecuteWizardPanel {
    /**
     * Called on Next. DeduplicationPanel always returns true and does its checks in validatePage.
     */
    public boolean nextClicked();
}
