/*
 * Drives storage server creation as a chain of states run on the Swing event thread.
 * initiateOperations shows a wait cursor and progress, then queues a CreateStorageServerState that
 * receives this helper. The package-private methods queue a state's beginState or rollbackState,
 * and reenableWizard restores the cursor and progress and reports the result to the listener.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

public class SSWizardHelper {
    private StorageServerWizard wizard_;
    private IProgressStateListener listener_;

    SSWizardHelper(StorageServerWizard wizard,
        IProgressStateListener listener) {
        wizard_ = wizard;
        listener_ = listener;
    }

    public void initiateOperations() {
        wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        wizard_.startProgressStatus(null);

        runStateLater(new CreateStorageServerState(this, wizard_, listener_));
    }

    void runStateLater(final SSProgressHelperState state) {
        // invokeLater lets the current event finish, and the wait cursor paint, before the state
        // begins.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                state.beginState();
            }
        });
    }

    void rollBackStateLater(final SSProgressHelperState state) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                state.rollbackState();
            }
        });
    }

    public void setOperationDescription(String description) {
        listener_.setOperationDescription(description);
    }

    /**
     * This removes the busy state of wizard
     */
    void reenableWizard(boolean status) {

        wizard_.setCursor(Cursor.getDefaultCursor());
        wizard_.stopProgressStatus();
        // The status is passed to the listener after the cursor and progress are restored.
        listener_.notifyNotBusy(status);

    }
}
