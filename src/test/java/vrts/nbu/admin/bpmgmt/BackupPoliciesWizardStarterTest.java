/*
 * Logs in once through StandInSession and starts the policy step of the getting-started wizard
 * against localhost. It checks that the server's refusal of the policy wizard reaches the user as
 * a refusal message and ends the step with outcome 1. After all tests, every window is disposed on
 * the event thread before the server is stopped.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.devicemgmt.Refusals;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The getting-started wizard's policy step keeps the licence check of New Policy's wizard check
 * box: a server that does not allow the policy wizard (as the stand-in) gets no wizard, and the
 * step ends with no policy made.
 */
class BackupPoliciesWizardStarterTest {

    /**
     * Set once in logIn, before any test runs.
     */
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        // invokeAndWait blocks until the windows are disposed, so the server stops only after they
        // are gone.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        StandInServer.stop();
    }

    @Test
    void aServerThatDoesNotAllowThePolicyWizardGetsItsRefusal() throws Exception {
        BackupPoliciesWizardStarter starter = new BackupPoliciesWizardStarter(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }, true);
        // Capacity one: a second outcome would make add throw inside the listener.
        BlockingQueue<Integer> outcome = new ArrayBlockingQueue<>(1);
        starter.addChildOperationListener(e -> outcome.add(e.getOperationOutcome()));

        // Refusals.of runs the start and gives back the refusal text shown while it ran. That text
        // must name POLICY_WIZARD_NOT_ALLOWED.
        String refusal = Refusals.of(() -> starter.startChildOperation(this, 0));

        assertNotNull(refusal);
        assertTrue(refusal.contains(BackupPoliciesWizardStarter.POLICY_WIZARD_NOT_ALLOWED), refusal);
        // The outcome comes through the listener, so it is polled with a 20 second limit. It is 1
        // when the step ended with no policy made.
        assertEquals(1, outcome.poll(20, TimeUnit.SECONDS));
    }
}
