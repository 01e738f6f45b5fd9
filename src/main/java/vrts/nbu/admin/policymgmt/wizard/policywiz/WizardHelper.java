package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * This class encapsulates helper methods used by the
 * WizardHelperStates objects that are running for the wizard.
 */
public final class WizardHelper {
    private BackupPoliciesWizard wizard_;
    private BackupPoliciesView view_;
    private DefaultPolicyResources policyResources_;
    private WizardCommandProxy cmdProxy_;

    private Cursor oldCursor_;

    WizardHelper(BackupPoliciesWizard wizard,
                    BackupPoliciesView view,
                    DefaultPolicyResources policyResources,
                    WizardCommandProxy cmdProxy) {

        wizard_ = wizard;
        view_ = view;
        policyResources_ = policyResources;
        cmdProxy_ = cmdProxy;
    }

    /**
     * Checks wizard results to determine if wizard
     * was finished. If finished, set the result status
     * and kick off the work to create the policy. If wizard
     * was not finished, dismiss the wizard.
     */
    void processWizardResults() {
        // A result of 0 means the wizard was finished. Any other value closes it without creating
        // a policy.
        if (wizard_.getResult() == 0) {

            // The current cursor is saved before the wait cursor replaces it, so that
            // reenableWizard can put it back.
            oldCursor_ = wizard_.getCursor();
            wizard_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Input stays blocked and progress keeps showing until reenableWizard or dismissWizard
            // runs.
            wizard_.blockInput(true);
            wizard_.startProgressStatus(null);

            // This only queues AddingPolicyState, so this method returns before the policy is
            // added.
            createWizardPolicy();
        } else {
            dismissWizard();
        }
    }

    /**
     * Re-enables wizard UI to allow user interaction.
     */
    void reenableWizard() {
        // This relies on processWizardResults having saved the cursor. If it did not, oldCursor_
        // is null here.
        wizard_.setCursor(oldCursor_);
        // Cleared so a saved cursor is restored only once.
        oldCursor_ = null;
        wizard_.stopProgressStatus();
        wizard_.allowInput();
    }

    /**
     * Closes wizard within UI.
     */
    void dismissWizard() {
        wizard_.stop();
        wizard_.setView(null);
    }

    /**
     * Runs the specified helper state in the event thread via
     * a call to SwingUtilities.invokeLater().
     *
     * @param state the wizard state to be kicked off
     */
    void runStateLater(final WizardHelperState state) {
        // The state runs later on the event dispatch thread, after pending events, so this can be
        // called from any thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                state.beginState(wizard_, policyResources_);
            }
        });
    }

    /**
     * Obtains the command proxy object used to talk to the
     * policy management portal.
     *
     * @return the command proxy object
     */
    WizardCommandProxy getCmdProxy() {
        return cmdProxy_;
    }

    /**
     * Adds in the wizard-created policy directly via the portal.
     */
    private void createWizardPolicy() {
        // The portal is looked up on each call from the subject and server in policyResources_.
        IPolicyPortal portal
                = PortalControl.getServerPortal(policyResources_.getSubject(),
                        policyResources_.getServerName()).getPolicyPortal();

        runStateLater(new AddingPolicyState(portal, this, view_));
    }

    /**
     * Sets the status of the wizard to the specified string
     * <code>status</code>.
     */
    public void setStatus(String status) {
        wizard_.setStatus(status);
    }

    /**
     * Gets a storage unit label to be used in the wizard.<p>
     *
     * The first disk pool entry whose disk type is not 6 is used.
     * If an entry of data type 2 is encountered, or no entry matches,
     * null is returned.
     *
     * @param serverName the name of the server to search
     *                       for the storage units
     * @return the label of the matching entry. If
     *          not found then <code>null</code>
     */
    String getWizardStorageUnit(String serverName) {
        String result = null;
        StorageUnitDataEnumeration enumerator;
        StorageUnitDataProvider stuData;

        // If the proxy returns no storage unit data, the result is null.
        stuData = cmdProxy_.refreshStorageUnitList(false, serverName, view_);
        if (stuData != null) {
            enumerator = stuData.enumerateStorageUnits();

            // Search the enumerated storage units for
            // the first one that matches.
            final int SEARCH_STATE = 0;
            final int INVALID_STATE = 1;

            String tmpResult = null;
            int state = SEARCH_STATE;
            if (enumerator != null) {
                while (enumerator.hasMoreElements() && state == SEARCH_STATE) {
                    IStorageUnitData data = enumerator.nextElement();
                    switch(data.getSUDataTypeID()) {
                    // This discards any label already found. For entries [type 0, disk type 1,
                    // "A"] followed by [type 2], the result is null.
                    case 2:
                        // Encountering this data type means no result is returned
                        state = INVALID_STATE;
                        break;
                    case 0:
                        // Only the first match is kept, but the scan goes on, so a later type 2
                        // entry can still void it. For [0/6, 0/3 "B"], the result is "B".
                        if (data.getSUDiskType() != 6 &&
                                tmpResult == null) {
                            tmpResult = data.getLabel();
                        }
                        break;
                    default: // Ignore any other data type
                        break;
                    } //switch
                } //while
            } //if (enumerator...

            if (state != INVALID_STATE) {
                result = tmpResult;
            }
        } //if (stuData...

        return result;
    }
    
    /**
     * Gets the client list type, used for searching clients.
     * @return the client list type
     */
    public int getClientListType() {
        return wizard_.getClientListType();
    }
    
    /**
     * Gets the selection list type, used for searching backup selections.
     * @return the backup selection list type
     */
    public int getSelectionListType(){
        return wizard_.getSelectionListType();
    }
} //class
