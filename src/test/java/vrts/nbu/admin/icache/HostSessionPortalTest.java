/*
 * Opens one HostSessionPortal for the whole class and stops the server only after every test has
 * run. Because the portal is shared, the session that the second test destroys and replaces stays
 * in place for any later test. Both tests rely on reset() keeping a session that still answers and
 * replacing one that does not.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Veritas.NetBackup.HostSession;
import standin.server.StandInServer;

/**
 * The host session the console opens to the server's CORBA services, through the stand-in
 * transport, against the in-process stand-in server.
 */
class HostSessionPortalTest {

    private static HostSessionPortal portal;

    @BeforeAll
    static void logIn() throws Exception {
        // The portal is static, so every test in the class uses the same one.
        portal = PortalControl.getServerPortal(StandInSession.start(), "localhost").getHostSessionPortal();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void opensASessionThatAnswersTheHeartbeatAndListsTheServices() throws Exception {
        HostSession session = portal.getHostSession();
        assertEquals("localhost", session.getHostSessionInfo().hostName);
        // reset() pings; a live session is kept
        portal.reset();
        assertSame(session, portal.getHostSession());
        List<String> services = new ArrayList<>();
        // getServiceMangerEx is used as it is named.
        for (ServiceProcessInfov1 s : portal.getServiceMangerEx().getAllServicesInfo()) {
            // Builds labels such as "nbsl running"; a stopped service is listed by name alone.
            services.add(s.name + (s.running ? " running" : ""));
        }
        // On failure, the message shows the whole list.
        assertTrue(services.contains("nbsl running"), services.toString());
    }

    @Test
    void aSessionGoneFromTheServerIsReplacedAfterReset() throws Exception {
        HostSession gone = portal.getHostSession();
        // Ends the session on the server while the portal still holds it.
        gone.destroy();
        portal.reset();
        HostSession fresh = portal.getHostSession();
        assertNotSame(gone, fresh);
        // ping throws if the new session is not live, which would fail the test.
        fresh.ping();
    }
}
