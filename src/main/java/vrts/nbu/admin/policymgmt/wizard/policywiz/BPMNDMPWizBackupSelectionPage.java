/*
 * Wizard page where the user enters backup selections, using a shared selection panel that holds
 * the actual list. The page keeps its own copy of the entered selections so they can be restored
 * each time it is shown. Going forward validates the entries and writes them into the wizard's
 * policy info as a String array. Going back saves without validating. It also remembers which page
 * came before it, for the back navigation.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Vector;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public class BPMNDMPWizBackupSelectionPage extends BackupPoliciesWizardPage
        implements vrts.LocalizedConstants, LocalizedConstants {
    private BackupPoliciesWizard wizard = null;
    private int previousPanel = -1;
    private Vector selectionData = null;

    private BPMWizCommonBackupSelectionsPage backupSelectionPage = null;

    protected HelpTopicInfo helpTopicInfo = null;

    public BPMNDMPWizBackupSelectionPage(int panelID_,
            BackupPoliciesWizard wizard_) {
        super(panelID_, wizard_);
        wizard = wizard_;

        backupSelectionPage = new BPMWizCommonBackupSelectionsPage(
                getPreferredTextWidth(), getPreferredSize(), wizard);
    }

    /**
     * Rebuilds the page on every display by removing all components and adding the header and
     * selection panel again. It then clears the panel's list and refills it from the copy kept by
     * saveSelections, so entries survive moving between pages.
     */
    protected void pageShown() {
        this.removeAll();
        this.invalidate();
        super.pageShown();

        int currentRow = addHeader(SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER,
                SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS);
        addTo(this, backupSelectionPage.createBackupSelectionPanel(), 0,
                currentRow++, 1, 1, 1.0, 10.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), 0);

        // set FlashBackup related fields...
        boolean isWinNTClient = false;
        // Because isWinNTClient is fixed at false, this is always false, so the panel is told
        // FlashBackup is not allowed whatever useFlashBackup holds.
        boolean isFlashBackupApplicable = (isWinNTClient && wizard.policyInfo.useFlashBackup);
        backupSelectionPage.setFlashBackupAllowed(isWinNTClient,
                isFlashBackupApplicable);

        resetSelectionList();
        populateSelectionList();
        populateCandidateList();

        validate();
    }

    protected void initializePage(String status_, DefaultPolicyResources pres_) {
        resetSelectionList();
    }

    protected void resetPage(String status_) {
        cleanupPage();
    }

    protected void cleanupPage() {
        backupSelectionPage.cleanup();
        previousPanel = -1;
        selectionData = null;
        resetSelectionList();
    }

    public void resetSelectionList() {
        backupSelectionPage.resetSelectionList();
    }

    private void populateSelectionList() {
        backupSelectionPage.setSelectionData(selectionData);
    }

    /**
     * Initializes the candidate list data with an empty list, so there are no
     * individual candidate files offered as policy selections.
     */
    private void populateCandidateList() {
        Vector emptyVector = new Vector();
        backupSelectionPage.processAddCandidateData(emptyVector);
    }

    /**
     * Stays on this page while wizard.polInfo is null or validation fails, showing the error first
     * in the second case; otherwise it stores the selections before allowing the move.
     */
    protected boolean canShowNext() {
        if (wizard.polInfo == null) {
            return false;
        }
        String errorMsg = validateSelections();
        if (errorMsg != null) {
            wizard.showErrorMessage(errorMsg, BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }
        saveSelections();
        return true;
    }

    /**
     * On the first forward move this records the page that came before, so getPreviousPanel keeps
     * returning it until cleanupPage sets it back to -1. The next page is always panel 16.
     */
    public int getNextPanel() {
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }

        // panel id of the page following the backup selections
        return 16;
    }

    public int getPreviousPanel() {

        if (previousPanel < 0) {
            return super.getPreviousPanel();
        }

        return previousPanel;
    }

    /**
     * Saves without validating, so even incomplete selections come back when the page is shown
     * again.
     */
    public void backButtonClicked() {
        saveSelections();
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient",
                    "HLIDD_FILES");
        }

        return helpTopicInfo;
    }

    /**
     * Returns null rather than an empty array when the panel has no entries, and each entry is
     * cast to String.
     */
    private String[] getSelections() {
        String[] selectionArray = null;
        Vector selections = backupSelectionPage.getSelectionData();
        if (selections != null && selections.size() > 0) {
            selectionArray = new String[selections.size()];
            for (int i = 0; i < selections.size(); i++)
                selectionArray[i] = (String) selections.elementAt(i);
        }
        return selectionArray;
    }

    private String validateSelections() {
        // at least one non-blank selection is required
        String[] selections = getSelections();

        // Rejects null, an empty list or a single blank entry: {"  "} fails, while {"", "a"}
        // passes because only a one-element list is trimmed and checked.
        if (selections == null
                || (selections != null && selections.length == 0)
                || (selections != null && selections.length == 1 && selections[0]
                        .trim().equals("")))
            return SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS;
        return null;
    }

    private void saveSelections() {
        Vector data = backupSelectionPage.getSelectionData();
        // Keeps a copy so later edits in the shared panel don't change what pageShown restores;
        // the copy is kept even when polInfo is null and nothing is written to the policy.
        selectionData = (data == null) ? null : new Vector(data);
        if (wizard.polInfo == null)
            return;
        String[] selections = getSelections();
        wizard.policyInfo.backupSelections = selections;
    }
}
