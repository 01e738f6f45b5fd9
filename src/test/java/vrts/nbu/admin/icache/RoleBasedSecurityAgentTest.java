/*
 * Checks the security answer the agent gives right after a log-on. The packet from getVxssInfo
 * must report success. Both the agent's own checks and the raw flags in the packet's object array
 * must then say that neither VXSS nor authorization is in use.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;

/**
 * The security question the console asks right after the log-on, against the in-process
 * stand-in server, whose master has USE_VXSS = PROHIBITED and no authorization service.
 */
class RoleBasedSecurityAgentTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void aServerWithoutVxssLeavesTheDecisionToTheApplicationPermissions() {
        RoleBasedSecurityAgent agent = new RoleBasedSecurityAgent(subject, "localhost");

        ServerPacket packet = agent.getVxssInfo();

        // The third argument puts the server's messages into the failure report, so a nonzero
        // status shows why it failed.
        assertEquals(0, packet.getStatusCode(), packet.getCompressedMessages());
        assertFalse(agent.isNbacConfigured(packet));
        assertFalse(agent.isEnhAuthConfigured(packet));
        // VXSS_IN_USE and AUTHORIZATION_IN_USE are indexes into the packet's objects; comparing
        // with Boolean.FALSE also fails when a slot is null.
        assertEquals(Boolean.FALSE, packet.getObjects()[RoleBasedSecurityAgent.VXSS_IN_USE]);
        assertEquals(Boolean.FALSE, packet.getObjects()[RoleBasedSecurityAgent.AUTHORIZATION_IN_USE]);
    }
}
