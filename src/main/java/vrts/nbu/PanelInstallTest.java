/*
 * Builds the getting-started wizard page (index 6) that runs a test backup through a
 * BackupTestSelector placed in its footer. The wizard must pass a BackupTester in with
 * setBackupTester before initialize, which hands that tester to the selector. When the tester is
 * null or has nothing to test, input is disabled and an attention dialog is queued for when the
 * panel becomes visible. Next runs the chosen test, reports any command or server error in a
 * dialog, and then moves on in either case. cleanup disposes the tester, clears the selector and
 * drops the queued dialog listener.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import vrts.common.server.ServerException;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bpmgmt.BackupTestSelector;
import vrts.nbu.admin.bpmgmt.BackupTester;

public class PanelInstallTest extends GettingStartedWizardPanel implements GettingStartedWizardConstants,
        vrts.nbu.admin.LocalizedConstants {

    /**
     * Stays null until getHelpTopicInfo first builds it.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Created by getFooterPanel during construction, so it is non-null in every other method.
     */
    BackupTestSelector selector;

    /**
     * Supplied by the wizard through setBackupTester. A null value at initialize time is reported
     * to the user as a load error.
     */
    BackupTester backupTester = null;

    /**
     * Non-null while a dialog is queued for the next show; cleanup resets it to null.
     */
    ComponentListener errorMessageComponentListener = null;

    public PanelInstallTest(GettingStartedWizard wiz) {
        // Panel index 6, with no HelpTopicInfo given to the superclass and an empty prompt. The
        // extra argument 7 equals PanelEnd's index.
        super(6, // index
                wiz, // wiz
                LocalizedConstants.LB_PanelInstallTest_Title, // heading
                null, // helpTopicInfo
                "" // prompt
                , 7
        );

        setFooterComponent(getFooterPanel());
    }

    private JPanel getFooterPanel() {
        JPanel footerPanel = new JPanel(new BorderLayout(0, 10));

        selector = new BackupTestSelector();

        footerPanel.add(BorderLayout.CENTER, selector);

        CommonLabel clickNext = new CommonLabel(LocalizedConstants.LB_To_continue_click_Next);
        footerPanel.add(BorderLayout.SOUTH, clickNext);

        return footerPanel;
    }

    public int getPreviousPanel() {
        // Names panel 4, rather than index 5, as the page before this one at index 6.
        return 4;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built on the first call and reused afterwards, with the "Wizard" help set and the
        // install-test topic ID.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", NBUHelpConstants.GS_WIZARD_INSTALL_TEST);
        }
        return helpTopicInfo;
    }

    void setBackupTester(BackupTester bt) {
        backupTester = bt;
    }

    /*
     * Initializes the test selector and, if no policy can be tested, arranges for an
     * error message once the panel is shown.
     */
    public void initialize(Object context) {
        // Called even when backupTester is null, so the selector is always reset to the current
        // tester before the availability check.
        selector.initialize(backupTester);
        if (backupTester != null) {
            if (!selector.classesAreAvailableForTest()) {
                showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_No_Policy_Error,
                        LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
            }
        } else {
            showErrorWhenPanelShown(LocalizedConstants.LB_PanelInstallTest_Policy_Load_Error,
                    LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
        }
    }

    private void showErrorWhenPanelShown(final String text, final String title) {
        // Only the first call registers a listener. While one is pending, a second error passed
        // here is dropped, and input stays disabled until the panel is shown.
        if (errorMessageComponentListener == null) {
            wizardUtility.setInputEnabled(false);
            addComponentListener(errorMessageComponentListener = new ComponentAdapter() {
                // The listener remains until cleanup, so each later componentShown event, such as
                // returning to this page, shows the dialog again and re-enables input.
                public void componentShown(ComponentEvent ce) {
                    wizardUtility.showAttentionDialog(text, title);
                    wizardUtility.setInputEnabled(true);
                }
            });
        }
    }

    /*
     * public void nextButton_clicked() -- Called from the dialog, when the user clicked
     * the Next button.
     */
    public void nextButton_clicked() {
        try {
            // Both failure types are caught and shown as attention dialogs. Neither stops the
            // wizard from advancing.
            selector.runSelectedBackupTest();
        } catch (NBUCommandExecutionException nce) {
            wizardUtility.showAttentionDialog(nce.errorMessage, LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
        } catch (ServerException se) {
            wizardUtility.showAttentionDialog(se.getErrorMsg(null), LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);
        }

        // Runs after a successful test or a caught error alike, so the user always moves to the
        // next panel.
        wizardUtility.showNextPanel();
    }

    /*
     * Cleans up this panel
     */
    public void cleanup() {
        if (backupTester != null) {
            // The field is set to null after dispose, so a second cleanup does not dispose the
            // same tester twice.
            backupTester.dispose();
            backupTester = null;
        }
        // Passing null resets the selector in the same way initialize does when no tester was
        // supplied.
        selector.initialize(null);
        if (errorMessageComponentListener != null) {
            // Removing the listener and clearing the field lets the next initialize queue a new
            // dialog if one is needed.
            removeComponentListener(errorMessageComponentListener);
            errorMessageComponentListener = null;
        }
    }
}
