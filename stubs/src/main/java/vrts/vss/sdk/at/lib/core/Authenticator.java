/*
 * Stand-in for outside code: the sign-in SDK that the console's vrts.nbu.security.vxat.atwrapper
 * calls. It is not the real SDK and no part of the product; it signs users in against the
 * stand-in server's user list (users.conf, "user = password" lines) found at the system property
 * standin.users, else at stubs/server/data/users.conf, and answers access denied (24587) for any
 * other user or password.
 */
package vrts.vss.sdk.at.lib.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import vrts.vss.sdk.at.comm.struct.AtBrokerInfo;
import vrts.vss.sdk.at.comm.struct.AtDomainInfo;
import vrts.vss.sdk.at.comm.struct.AtRootTrustHandlingInfo;
import vrts.vss.sdk.at.comm.struct.AtUserInfo;
import vrts.vss.sdk.at.comm.struct.AtVersionInfo;
import vrts.vss.sdk.at.exception.VRTSAtException;

public class Authenticator {

    /** The system property naming the user list. */
    public static final String USERS_PROPERTY = "standin.users";

    /** The domain type of the stand-in's one domain. */
    static final String DOMAIN_TYPE = "standin";

    private static final Authenticator INSTANCE = new Authenticator();

    private final AtomicLong lastHandle = new AtomicLong();
    /** Open handles and the version each was opened for. */
    private final Map<Long, AtVersionInfo> handles = new ConcurrentHashMap<>();
    /** Brokers trusted through vrtsAtSetupTrust, by "host:port". */
    private final Map<String, AtRootTrustHandlingInfo> trusted = new ConcurrentHashMap<>();

    private Authenticator() {
    }

    public static Authenticator getAuthenticator() {
        return INSTANCE;
    }

    public long vrtsAtInit(AtVersionInfo version) throws VRTSAtException {
        long handle = lastHandle.incrementAndGet();
        handles.put(handle, version);
        return handle;
    }

    public void vrtsAtTerminate(long handle) {
        handles.remove(handle);
    }

    /**
     * Signs the user in; returns the credential. Throws access denied unless the user list holds
     * the user with that password.
     */
    public String vrtsAtAuthenticate(long handle, AtUserInfo user, AtBrokerInfo broker)
            throws VRTSAtException {
        checkHandle(handle);
        String password = users().get(user.getUserName());
        if (password == null || !password.equals(user.getPassword())) {
            throw new VRTSAtException(VRTSAtException.ACCESS_DENIED,
                    "Access denied for " + user.getUserName() + " at " + broker.getBrokerName());
        }
        return user.getUserName() + "@" + user.getDomainInfo().getDomainName() + ":"
                + UUID.randomUUID();
    }

    public void vrtsAtSetupTrust(long handle, AtBrokerInfo broker, int flags,
            AtRootTrustHandlingInfo trust) throws VRTSAtException {
        checkHandle(handle);
        trusted.put(broker.getBrokerName() + ":" + broker.getPort(), trust);
    }

    /**
     * The broker's domains: the stand-in has one, named after the broker's host (the broker name
     * up to its first '!').
     */
    public Vector vrtsAtGetDomainInfos(long handle, AtBrokerInfo broker) throws VRTSAtException {
        checkHandle(handle);
        String name = broker.getBrokerName();
        int bang = name.indexOf('!');
        Vector<AtDomainInfo> domains = new Vector<>();
        domains.add(new AtDomainInfo(bang < 0 ? name : name.substring(0, bang), DOMAIN_TYPE));
        return domains;
    }

    private void checkHandle(long handle) {
        if (!handles.containsKey(handle)) {
            throw new IllegalStateException("sign-in handle " + handle + " is not open");
        }
    }

    /** The user list, read on each sign-in so that edits apply at once. */
    static Map<String, String> users() throws VRTSAtException {
        Path file = Paths.get(System.getProperty(USERS_PROPERTY,
                Paths.get("stubs", "server", "data", "users.conf").toString()));
        Map<String, String> users = new ConcurrentHashMap<>();
        try {
            for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                String line = raw.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq <= 0) {
                    continue;
                }
                String key = line.substring(0, eq).trim();
                // keys holding a dot are attributes of a user, not users
                if (key.indexOf('.') < 0) {
                    users.put(key, line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new VRTSAtException(VRTSAtException.ACCESS_DENIED,
                    "Cannot read the user list " + file + ": " + e.getMessage());
        }
        return users;
    }
}
