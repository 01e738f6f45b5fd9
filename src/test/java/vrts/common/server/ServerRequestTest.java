/*
 * Starts the in-process server on a free port, logs in once through the shipped JAAS login.conf,
 * and shares the resulting subject and session request among all tests. The tests cover the login
 * module chains, refused logins and their reason codes, a JBP login and logout, command status and
 * output, an asynchronous command answered by callback, and files written and read back. The
 * pool's session request is shared state: tests that pop a request push it back, and the JBP test
 * sets the session request back to the shared one at its end.
 */
package vrts.common.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import java.security.URIParameter;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;

/**
 * The server connection against the in-process stand-in server, logged in through the shipped
 * JAAS configuration as the login window does.
 */
class ServerRequestTest {

    /**
     * Set once in startServerAndLogIn and read by every test; request is the session's
     * ServerRequest taken from the logged-in subject.
     */
    private static int port;
    private static Subject subject;
    private static ServerRequest request;

    @BeforeAll
    static void startServerAndLogIn() throws Exception {
        // Port 0 lets the server pick a free port; the command field of the returned value is the
        // port the logins connect to.
        port = StandInServer.start(StandInServer.Options.parse("--port", "0")).command;
        subject = login("localhost", port, "admin", "admin");
        request = ServerRequestPrincipal.getServerRequestFromSubject(subject);
    }

    @AfterAll
    static void stopServer() {
        // Stops the server started in startServerAndLogIn once all tests have run.
        StandInServer.stop();
    }

    /**
     * Loads login.conf from the test class path with the JDK's JavaLoginConfig provider, so the
     * tests use the same module chain as the login window, not a JVM-wide login configuration.
     */
    private static Configuration shippedConfig() throws Exception {
        return Configuration.getInstance("JavaLoginConfig",
                new URIParameter(ServerRequestTest.class.getResource("/vrts/common/server/login.conf").toURI()));
    }

    private static Subject login(String host, int port, String user, String password) throws Exception {
        // Uses the AdminConsole entry; the refusal tests reuse this path and only change host,
        // port, user or password.
        LoginContext context = context("AdminConsole", host, port, user, password);
        context.login();
        return context.getSubject();
    }

    private static LoginContext context(String app, String host, int port, String user, String password)
            throws Exception {
        // The handler answers the four callback kinds the login modules ask for; any other kind
        // fails the login with UnsupportedCallbackException, so an unexpected prompt shows up at
        // once.
        return new LoginContext(app, new Subject(), callbacks -> {
            for (Callback cb : callbacks) {
                if (cb instanceof HostnameCallback) {
                    ((HostnameCallback) cb).setHostname(host);
                } else if (cb instanceof PortCallback) {
                    ((PortCallback) cb).setPort(port);
                } else if (cb instanceof NameCallback) {
                    ((NameCallback) cb).setName(user);
                } else if (cb instanceof PasswordCallback) {
                    ((PasswordCallback) cb).setPassword(password.toCharArray());
                } else {
                    throw new UnsupportedCallbackException(cb);
                }
            }
        }, shippedConfig());
    }

    @Test
    void loginPutsRequestAndPrincipalsInSubjectAndServesThePool() throws Exception {
        // Both entries must start their chain with ServerLoginModule at index 0.
        for (String app : new String[] {"AdminConsole", "JBP"}) {
            assertEquals(ServerLoginModule.class.getName(),
                    shippedConfig().getAppConfigurationEntry(app)[0].getLoginModuleName());
        }
        assertNotNull(request);
        assertEquals("admin", request.getUser());
        // The ConnectionPrincipal keeps the host name exactly as given at login.
        assertEquals("localhost", subject.getPrincipals(ConnectionPrincipal.class).iterator().next().getLoginHostName());
        // Login registered this same request object as the pool's session request.
        assertSame(request, ServerRequestPool.getInstance().getSessionRequest());
        assertEquals("/usr/openv/netbackup/bin/admincmd/", ServerRequestPool.getNbAdminCmdPath());

        // popServerRequest hands out a request other than the session one, and it can run a query
        // with a zero status.
        ServerRequest pooled = ServerRequestPool.getInstance().popServerRequest();
        assertNotSame(request, pooled);
        assertEquals(0, pooled.getAuthorization("Admin", "MDM").statusCode);
        // A request pushed back is the one the next pop returns.
        ServerRequestPool.getInstance().pushServerRequest(pooled);
        assertSame(pooled, ServerRequestPool.getInstance().popServerRequest());

        // After StopServerIntf the request can no longer run commands, and pushing it back does
        // not let the pool hand it out again: the next pop gives a different request.
        pooled.StopServerIntf();
        assertThrows(ServerException.class, () -> pooled.execCommand("bpgetconfig", true));
        ServerRequestPool.getInstance().pushServerRequest(pooled);
        assertNotSame(pooled, ServerRequestPool.getInstance().popServerRequest());
    }

    @Test
    void loginIsRefusedWithTheReason() throws Exception {
        // Each cause has its own id: a wrong password gives PASSWORD_ERROR, an unknown user
        // USER_NAME_ERROR, and a blank name " " also USER_NAME_ERROR but with a different message.
        VLoginException wrongPassword = assertThrows(VLoginException.class, () -> login("localhost", port, "admin", "nimda"));
        assertEquals(LoginErrorCallback.PASSWORD_ERROR, wrongPassword.getId());
        VLoginException unknownUser = assertThrows(VLoginException.class, () -> login("localhost", port, "nobody", "admin"));
        assertEquals(LoginErrorCallback.USER_NAME_ERROR, unknownUser.getId());
        VLoginException emptyUser = assertThrows(VLoginException.class, () -> login("localhost", port, " ", "admin"));
        assertEquals(LoginErrorCallback.USER_NAME_ERROR, emptyUser.getId());
        assertNotEquals(unknownUser.getMessage(), emptyUser.getMessage());
        // A socket bound to port 0 and closed at once gives a port that most likely has no
        // listener, so the connection fails and the login reports HOST_ERROR.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        LoginException unreachable = assertThrows(VLoginException.class, () -> login("localhost", closedPort, "admin", "admin"));
        assertEquals(LoginErrorCallback.HOST_ERROR, ((VLoginException) unreachable).getId());
    }

    @Test
    void jbpLoginIsAuthorizedByTheServerAndLogoutEndsTheSession() throws Exception {
        // The JBP chain adds JBPAuthLoginModule as its second module, after ServerLoginModule.
        assertEquals(vrts.nbu.client.JBP.JBPAuthLoginModule.class.getName(),
                shippedConfig().getAppConfigurationEntry("JBP")[1].getLoginModuleName());
        LoginContext jbp = context("JBP", "localhost", port, "admin", "admin");
        jbp.login();
        ServerRequest sr = ServerRequestPrincipal.getServerRequestFromSubject(jbp.getSubject());
        assertEquals(0, sr.execCommand("bpgetconfig SERVER", true).statusCode);
        // Logout removes the ServerRequestPrincipal from the subject and ends the session, so the
        // request it held now throws ServerException.
        jbp.logout();
        assertTrue(jbp.getSubject().getPrincipals(ServerRequestPrincipal.class).isEmpty());
        assertThrows(ServerException.class, () -> sr.execCommand("bpgetconfig SERVER", true));
        // Sets the pool's session request back to the shared one so that tests run after this one
        // still use a live session.
        ServerRequestPool.getInstance().setSessionRequest(request);
    }

    @Test
    void commandStatusAndOutputLinesRoundTrip() throws Exception {
        // The value mixes a tab, a percent escape, '+', both quote kinds, non-ASCII letters and
        // '=', so any escaping on the way to and from the server must round-trip it exactly.
        String value = "a\tb %2B+ \"q\" 'r' \u00e9\u4e2d =";
        assertEquals(0, request.updateHostConfig("localhost", new String[] {"NOTE = " + value}).statusCode);

        // The full admincmd path and the host are quoted; with true the output lines come back in
        // dataFromServer, and with false, as the next check shows, no lines come back.
        ServerRequestPacket srp = request.execCommand("\"" + request.getNBAdmincmdPath() + "bpgetconfig\" -M 'localhost' NOTE", true);
        assertEquals(0, srp.statusCode);
        assertArrayEquals(new String[] {"NOTE = " + value}, srp.dataFromServer);
        assertEquals(0, request.execCommand("bpgetconfig NOTE", false).dataFromServer.length);

        // An unknown command gives a non-zero status, and the error message names the command.
        ServerRequestPacket unknown = request.execCommand("nosuchcommand -x", true);
        assertNotEquals(0, unknown.statusCode);
        assertTrue(unknown.errorMessage.contains("nosuchcommand"));
    }

    @Test
    void asynchronousCommandAnswersThroughTheCallback() throws Exception {
        // The future carries the callback's answer to the test thread; get waits at most 10
        // seconds, so a callback that is never called fails the test instead of hanging it.
        CompletableFuture<ServerRequestPacket> result = new CompletableFuture<>();
        ServerRequest sr = ServerRequestPool.getInstance().popServerRequest();
        // The callback form returns a non-null value at once; the packet arrives through
        // returnSRPacket and failures through the other two methods, each passed the last
        // argument, here null, as user.
        assertNotNull(sr.execCommand("bpgetconfig SERVER", true, false, new RequestCallbackIntf() {
            public void returnSRPacket(ServerRequestPacket srp, Object user) {
                result.complete(srp);
            }

            public void returnException(Exception e, Object user) {
                result.completeExceptionally(e);
            }

            public void returnInterrupted(InterruptedException e, Object user) {
                result.completeExceptionally(e);
            }
        }, null));
        // Both SERVER entries come back in their configured order.
        assertArrayEquals(new String[] {"SERVER = localhost", "SERVER = media1"}, result.get(10, TimeUnit.SECONDS).dataFromServer);
        ServerRequestPool.getInstance().pushServerRequest(sr);
    }

    @Test
    void writtenFilesReadBack() throws Exception {
        // Includes an empty line, non-ASCII text and a literal %20, so neither blank lines nor
        // escapes may be lost.
        String[] lines = {"first line", "", "d\u00e9j\u00e0 vu %20", "last"};
        // Without a path, writeFile writes a temporary file and returns its name as the first
        // output line.
        ServerRequestPacket temp = request.writeFile(lines);
        assertEquals(0, temp.statusCode);
        assertArrayEquals(lines, request.readFile(temp.dataFromServer[0]).dataFromServer);

        // The path is written with '..' and read back in its resolved form, so the server must
        // resolve the path; reading with 2 and 2 returns the second and third lines, "" and "déjà
        // vu %20".
        String path = "/usr/openv/netbackup/bin/../logs/test.log";
        assertEquals(0, request.writeFile(path, lines).statusCode);
        assertArrayEquals(new String[] {"", "d\u00e9j\u00e0 vu %20"}, request.readFile("/usr/openv/netbackup/logs/test.log", 2, 2).dataFromServer);
        // getFileAttr answers with one line of six space-separated fields.
        assertEquals(6, request.getFileAttr(path).dataFromServer[0].split(" ").length);
        // A file that does not exist gives status 2.
        assertEquals(2, request.readFile("/usr/openv/netbackup/logs/none.log").statusCode);
    }
}
