package vrts.common.utilities;

import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;

/**
 * Reads the session facts that logging in put into the JAAS Subject.
 */
public class AuthenticationUtil {

    private AuthenticationUtil() {
    }

    /**
     * @return the request the session logged on with, or null
     */
    public static ServerRequest getServerRequest(Subject subject) {
        return ServerRequestPrincipal.getServerRequestFromSubject(subject);
    }

    /**
     * @return the connection the session logged on through, or null
     */
    public static ConnectionPrincipal getConnectionPrincipal(Subject subject) {
        if (subject == null) {
            return null;
        }
        Iterator<ConnectionPrincipal> it = subject.getPrincipals(ConnectionPrincipal.class).iterator();
        return (it.hasNext() ? it.next() : null);
    }

    /**
     * @return the name of the host the session logged on to, or null
     */
    public static String getLoginHostName(Subject subject) {
        ConnectionPrincipal principal = getConnectionPrincipal(subject);
        return (principal == null ? null : principal.getLoginHostName());
    }

    /**
     * @return the name of the user the session logged on as, or null
     */
    public static String getUserName(Subject subject) {
        ServerRequest request = getServerRequest(subject);
        return (request == null ? null : request.getUser());
    }
}
