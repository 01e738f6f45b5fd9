/*
 * Drives DevQualPortal against an in-process server. The first test reads the seeded qualification
 * history of localhost, starts a test on another drive and polls until it is listed. It then stops
 * it, polls until it shows Failed, and deletes it, leaving one row again. Both tests share the
 * portal built in @BeforeAll, and the second one needs no state left by the first.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualPortal;

/**
 * The device qualification tool's server side against the in-process stand-in server: the test
 * history of a host, a test started on a drive, stopped and deleted. (The console opens the tool
 * only when the master server is licensed for it; the stand-in refuses that licence.)
 */
class DevQualToolTest {

    private static final String HOST = "localhost";
    private static DevQualPortal portal;

    @BeforeAll
    static void logIn() throws Exception {
        Subject subject = StandInSession.start();
        portal = new DevQualPortal(subject, HOST);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void aTestIsStartedStoppedAndDeletedOnADrive() throws Exception {
        assertTrue(portal.isSuperUser());
        portal.fetchQualificationTestInfo();
        // Each history row is a String array. Column 0 holds the drive name and column 4 the
        // status, as the assertions read them.
        String[][] history = portal.fetchDriveQualTestHistory(HOST, 0);
        assertEquals(1, history.length);
        assertEquals("IBM.ULT3580-TD4.000", history[0][0]);
        assertEquals("Successful", history[0][4]);

        portal.startQualificationTest(HOST, "IBM.ULT3580-TD4.001", null, null, 420, null);
        String[][] running = null;
        // Polls every 100 ms, at most 50 times (about 5 s), until a second row appears. The loop
        // always runs at least once, so running is set by the time it ends.
        for (int i = 0; i < 50 && (running == null || running.length < 2); i++) {
            Thread.sleep(100);
            running = portal.fetchDriveQualTestHistory(HOST, 0);
        }
        assertEquals(2, running.length);
        assertEquals("In_progress", running[1][4]);
        assertTrue(portal.isQualTestStillRunning());

        // Columns 0 and 1 of the new row are what identify the test to stop and later delete.
        portal.stopQualificationTest(HOST, running[1][0], running[1][1], null);
        String state = null;
        // Polls for up to 30 × 100 ms (about 3 s), because the stop only completes later.
        for (int i = 0; i < 30 && !"Failed".equals(state); i++) {
            Thread.sleep(100);
            state = portal.fetchDriveQualTestHistory(HOST, 0)[1][4];
        }
        assertEquals("Failed", state, "the stop runs in the background");
        portal.deleteQualificationTest(HOST, running[1][0], running[1][1], null);
        // After the delete, only the one seeded row is left.
        assertEquals(1, portal.fetchDriveQualTestHistory(HOST, 0).length);
    }

    @Test
    void aDeviceThatIsNotOnTheHostCannotBeDeleted() {
        assertThrows(PortalException.class, () -> portal.deleteQualificationTest(HOST, "nodrive", "", null));
    }
}
