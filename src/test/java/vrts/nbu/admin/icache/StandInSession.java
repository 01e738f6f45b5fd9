/*
 * Boots the in-process server for one test session and logs in through JAAS with a fixed host,
 * port, name and password. start builds the server's argument list and reads back the ports the
 * server reports. It publishes the CORBA port as the PBX_PORT system property, then runs the
 * AdminConsole entry of login.conf. Callers stop the server themselves with StandInServer.stop.
 */
package vrts.nbu.admin.icache;

import java.security.URIParameter;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;

import standin.server.StandInServer;
import vrts.common.server.HostnameCallback;
import vrts.common.server.PortCallback;

/**
 * For the tests: starts the stand-in server in-process with its CORBA services, points the
 * console's PBX_PORT setting at them and logs in as the login window does.
 */
public final class StandInSession {

    private StandInSession() {
    }

    /** Starts the server with the extra options and returns the logged-in subject. */
    public static Subject start(String... options) throws Exception {
        // Four fixed arguments come first and the caller's options follow; with the options
        // "--data", dir the array is "--port", "0", "--corba-port", "0", "--data", dir.
        String[] args = new String[options.length + 4];
        System.arraycopy(new String[] {"--port", "0", "--corba-port", "0"}, 0, args, 0, 4);
        System.arraycopy(options, 0, args, 4, options.length);
        StandInServer.Ports ports = StandInServer.start(StandInServer.Options.parse(args));
        // A system property is process-wide, so each start replaces the port that a previous
        // session set.
        System.setProperty("PBX_PORT", String.valueOf(ports.corba));
        Configuration config = Configuration.getInstance("JavaLoginConfig",
                new URIParameter(StandInSession.class.getResource("/vrts/common/server/login.conf").toURI()));
        // The handler answers the four callback kinds the login asks for; the command port comes
        // from the returned Ports, not from the zero passed in.
        LoginContext context = new LoginContext("AdminConsole", new Subject(), callbacks -> {
            for (Callback cb : callbacks) {
                if (cb instanceof HostnameCallback) {
                    ((HostnameCallback) cb).setHostname("localhost");
                } else if (cb instanceof PortCallback) {
                    ((PortCallback) cb).setPort(ports.command);
                } else if (cb instanceof NameCallback) {
                    ((NameCallback) cb).setName("admin");
                } else if (cb instanceof PasswordCallback) {
                    ((PasswordCallback) cb).setPassword("admin".toCharArray());
                } else {
                    // Any other callback makes the login fail rather than being left unanswered.
                    throw new UnsupportedCallbackException(cb);
                }
            }
        }, config);
        context.login();
        return context.getSubject();
    }
}
