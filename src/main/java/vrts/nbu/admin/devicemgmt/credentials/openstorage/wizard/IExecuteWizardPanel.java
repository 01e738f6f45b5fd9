package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 * Panels implement this to run their work when Next is clicked.
 */
public interface IExecuteWizardPanel {

    /**
     * Executes any necessary operations that need to be performed before
     * moving to the next panel (as the <i>NEXT</i> button was clicked in
     * the current panel).
     *
     * @return   Return true in order to reach the next panel.
     */
    public boolean nextClicked();
}
