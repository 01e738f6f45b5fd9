package vrts.nbu.admin.policymgmt.wizard.policywiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;

import javax.security.auth.Subject;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;

/**
 * The catalog policy wizard opens on its name page: the page starts at its top, though its grid
 * gives no row the spare height, and shows the whole policy type.
 */
class BackupPoliciesWizardLayoutTest {

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void theNamePageStartsAtItsTopAndShowsTheWholePolicyType() throws Exception {
        Subject subject = StandInSession.start();
        // The one-element array lets the event-thread lambda hand the wizard back, since a lambda
        // can only capture effectively final locals.
        final BackupPoliciesWizard[] wizard = new BackupPoliciesWizard[1];
        EventQueue.invokeAndWait(() -> wizard[0] = PolicyWizardFactory.getCatalogBackupPolicyWizard(
            new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            }));
        BackupPoliciesWizard w = wizard[0];
        // Start is queued without waiting, which leaves the test thread free to poll for the
        // window.
        EventQueue.invokeLater(w::start);
        // The wait lasts up to 20 seconds; if the wizard never shows, the loop just ends and the
        // assertions below fail.
        long end = System.currentTimeMillis() + 20000;
        while (!w.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        EventQueue.invokeAndWait(() -> {
            // Validating lays out any pending components, so the sizes and positions read below
            // are current.
            w.validate();
            BackupPoliciesWizardPage page = (BackupPoliciesWizardPage) w.getCurrentPanel();
            assertEquals(1, page.getID());
            Component title = page.getComponent(0);
            JLabel type = (JLabel) page.getComponent(page.getComponentCount() - 1);
            // This confirms there is spare height; the page's size is the failure message.
            assertTrue(page.getHeight() > 2 * page.getPreferredSize().height, "" + page.getSize());
            // The title must sit 20 pixels below the top inset even with that spare height.
            assertEquals(20, title.getY() - page.getInsets().top);
            // The type label gets its whole preferred width, so its text is not cut short.
            assertEquals(type.getPreferredSize().width, type.getWidth());
            w.stop();
        });
    }
}
