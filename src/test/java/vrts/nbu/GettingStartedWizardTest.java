package vrts.nbu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/**
 * The getting started wizard against the in-process stand-in server: each
 * step's Next starts the device, volume and catalog backup wizards in turn, and the wizard goes
 * on to the next step when the step's wizard closes.
 */
class GettingStartedWizardTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() throws Exception {
        // Disposes every window first, including a step wizard left open by a failed assertion,
        // then stops the server.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        StandInServer.stop();
    }

    /**
     * Up to 100 polls, 100 ms apart, about ten seconds; null on time-out, for assertNotNull to
     * report.
     */
    private static <T extends LightWizard> T waitForWizard(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Reads the current panel's id on the event thread and hands it back through a one-element
     * array.
     */
    private static int page(GettingStartedWizard wizard) throws Exception {
        int[] id = new int[1];
        SwingUtilities.invokeAndWait(() -> id[0] = wizard.getCurrentPanel().getID());
        return id[0];
    }

    /** Next on a step page starts its wizard; closing that wizard shows the next step. */
    private static void runStep(GettingStartedWizard wizard, Class<? extends LightWizard> stepWizard)
            throws Exception {
        int before = page(wizard);
        // invokeLater, so the test thread can poll for the step wizard even if nextButton_clicked
        // does not return while that wizard is open.
        SwingUtilities.invokeLater(wizard::nextButton_clicked);
        LightWizard started = waitForWizard(stepWizard);
        assertNotNull(started, stepWizard.getSimpleName() + " starts from step page " + before);
        SwingUtilities.invokeAndWait(started::cancelButton_clicked);
        // Waits up to 50 × 100 ms, five seconds, for the page to change after the step wizard
        // closes.
        for (int i = 0; i < 50 && page(wizard) == before; i++) {
            Thread.sleep(100);
        }
        // Exactly one page forward: a step on page 2 must be followed by page 3, not a later page.
        assertEquals(before + 1, page(wizard), "the next step follows " + stepWizard.getSimpleName());
    }

    @Test
    void theStepsStartTheirWizardsInTurn() throws Exception {
        GettingStartedWizard[] wizard = new GettingStartedWizard[1];
        SwingUtilities.invokeAndWait(() -> wizard[0] = new GettingStartedWizard(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }));
        // Shown with invokeLater, then found by polling, so a wizard that blocks while showing
        // cannot stall the test thread.
        SwingUtilities.invokeLater(() -> wizard[0].setVisible(true));
        assertNotNull(waitForWizard(GettingStartedWizard.class));
        int welcome = page(wizard[0]);
        // Next on the welcome page starts no wizard; it only moves to the first step page.
        SwingUtilities.invokeAndWait(wizard[0]::nextButton_clicked);
        assertEquals(welcome + 1, page(wizard[0]));

        // The device, volume and catalog backup wizards must come in this order, each from the
        // page after the last.
        runStep(wizard[0], DeviceConfigWizard.class);
        runStep(wizard[0], VolumeConfigWizard.class);
        runStep(wizard[0], NBCatalogConfigWizard.class);
    }
}
