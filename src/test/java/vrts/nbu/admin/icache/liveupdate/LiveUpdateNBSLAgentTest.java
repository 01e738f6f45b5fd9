/*
 * Creates a LiveUpdate policy once, with a bppolicynew command sent through a pooled
 * ServerRequest. It then runs LiveUpdate through LiveUpdateNBSLAgent, first for that policy alone
 * and then together with a name that matches no policy.
 */
package vrts.nbu.admin.icache.liveupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.nbu.admin.icache.StandInSession;

/**
 * A LiveUpdate run of the LiveUpdate dialog against the stand-in server: a
 * LiveUpdate policy runs; a name that is none fails alone, by its place in the request.
 */
class LiveUpdateNBSLAgentTest {

    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest request = pool.popServerRequest();
        try {
            // The creation must succeed here, or every run below would fail for want of the
            // policy; the error message is shown if it does not.
            ServerRequestPacket made = request.execCommand("bppolicynew lu_clients -internal", true);
            assertEquals(0, made.statusCode, made.errorMessage);
        } finally {
            // Pushed back in finally, so a failed command does not keep the request out of the
            // shared pool.
            pool.pushServerRequest(request);
        }
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void aLiveUpdatePolicyRunsAndANameThatIsNoneFails() throws Exception {
        LiveUpdateNBSLAgent agent = new LiveUpdateNBSLAgent(subject, "localhost");
        assertTrue(agent.runLiveUpdate(new String[] {"lu_clients"}).isFullJobSubmission());

        // With one good name and one unknown name, the submission is partial: one job succeeds and
        // the failed entry names the unknown policy.
        LiveUpdateEvent partly = agent.runLiveUpdate(new String[] {"lu_clients", "no_such_policy"});
        assertFalse(partly.isFullJobSubmission());
        assertEquals(1, partly.getSuccessJobCount());
        assertEquals("no_such_policy", partly.getFailedJobs()[0].policyName);
    }
}
