/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.HostSession;
import Veritas.NetBackup.HostSessionFactoryPOA;
import Veritas.NetBackup.HostSessionHelper;

/**
 * The host session factory (<code>nbsl/HSFactory</code>): opens a session per console, and
 * answers host questions from the hosts table.
 */
final class HostSessionFactoryServant extends HostSessionFactoryPOA {

    /** A session neither used nor pinged for this long (two of the console's heartbeats) is closed. */
    static final long IDLE_LIMIT_MILLIS = 2 * 40 * 60 * 1000L;

    private final CorbaServices services;
    private final Map<String, HostSessionServant> sessions = new ConcurrentHashMap<>();
    private final AtomicLong lastId = new AtomicLong();

    HostSessionFactoryServant(CorbaServices services) {
        this.services = services;
    }

    @Override
    public HostSession getHostSession(String clientName, String locale) {
        closeIdle(System.currentTimeMillis());
        String id = "HostSession-" + lastId.incrementAndGet();
        HostSessionServant session = new HostSessionServant(services, this, id, clientName);
        sessions.put(id, session);
        return HostSessionHelper.narrow(services.activate(id, session));
    }

    /** The host's <code>ip</code> in the hosts table, else its address as this machine resolves it. */
    @Override
    public String getIPAddress(String hostName) throws ActionFailedException {
        Map<String, String> host = services.state().find("hosts", "name", hostName);
        if (host != null && host.get("ip") != null) {
            return host.get("ip");
        }
        try {
            return InetAddress.getByName(hostName).getHostAddress();
        } catch (UnknownHostException e) {
            throw Faults.actionFailed(Faults.UNKNOWN_HOST, "The host " + hostName + " is not known.");
        }
    }

    /** The host's <code>resilient_network</code> in the hosts table: 1 on, 0 (the default) off. */
    @Override
    public int getResilentNetworkStatus(String hostName) throws ActionFailedException {
        Map<String, String> host = services.state().find("hosts", "name", hostName);
        if (host == null) {
            throw Faults.actionFailed(Faults.UNKNOWN_HOST, "The host " + hostName + " is not known.");
        }
        return Integer.parseInt(host.getOrDefault("resilient_network", "0").trim());
    }

    void closed(String id) {
        sessions.remove(id);
    }

    void closeIdle(long now) {
        for (HostSessionServant session : sessions.values()) {
            if (now - session.lastUsed() > IDLE_LIMIT_MILLIS) {
                session.destroy();
            }
        }
    }
}
