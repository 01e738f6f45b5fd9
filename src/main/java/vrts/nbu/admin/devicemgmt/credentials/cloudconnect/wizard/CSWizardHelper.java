/*
 * Runs the storage-server creation steps as progress states on the Swing event thread and restores
 * the wizard afterwards. initiateOperations sets a wait cursor, starts the progress status and
 * queues a CreateStorageServerState; states then run or roll back through the two queueing
 * methods, and reenableWizard resets the cursor, stops the status and passes its flag to the
 * listener.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class CSWizardHelper
{

    private CloudStorageServerWizard wizard;
    private IProgressStateListener listener;

    CSWizardHelper(CloudStorageServerWizard wizard,
            IProgressStateListener listener)
    {
        this.wizard = wizard;
        this.listener = listener;
    }

    public void initiateOperations()
    {
        wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        wizard.startProgressStatus(null);
        runStateLater(new CreateStorageServerState(this, wizard, listener));
    }

    /**
     * Queued with invokeLater rather than run directly, so the calling event handler returns
     * before the state begins.
     */
    void runStateLater(final CSProgressHelperState state)
    {
        SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {

                    state.beginState();
                }
            });
    }

    void rollBackStateLater(final CSProgressHelperState state)
    {
        SwingUtilities.invokeLater(new Runnable()
            {

                public void run()
                {

                    state.rollbackState();
                }
            });
    }

    public void setOperationDescription(String desc)
    {
        listener.setOperationDescription(desc);
    }

    void reenableWizard(boolean busy)
    {
        wizard.setCursor(Cursor.getDefaultCursor());
        wizard.stopProgressStatus();
        listener.notifyNotBusy(busy);

    }

}
