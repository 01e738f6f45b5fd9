/*
 * Stand-in: the stand-in master server (stubs/server), no part of the product. It lets the console
 * log in and run its jobs on this machine; it runs no backup and touches no device.
 */
package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import standin.server.corba.CorbaServices;

/**
 * The stand-in master server: the command channel ({@link Protocol}) on 127.0.0.1, with state
 * seeded from the data folder ({@link Store}, {@code users.conf}, sandbox seed {@code fs/}) and
 * every change journalled.
 * <pre>
 *   java standin.server.StandInServer [--port N] [--corba-port M] [--data DIR] [--journal FILE] [--host NAME]
 * </pre>
 */
public final class StandInServer {

    /** Command-line options; the defaults are those of a plain start. */
    public static final class Options {
        /** Command channel port; 0 picks a free one. */
        public int port = 13722;
        /** CORBA port; -1 when not asked for. */
        public int corbaPort = -1;
        public Path data = Paths.get("stubs", "server", "data");
        /** Journal file, appended to; null means standin-journal.log in the temp folder. */
        public Path journal;
        /** The master server's name as it reports it. */
        public String host = "localhost";

        public static Options parse(String... args) {
            Options o = new Options();
            for (int i = 0; i < args.length; i++) {
                String value = i + 1 < args.length ? args[i + 1] : null;
                if (value == null) {
                    throw new IllegalArgumentException("missing value for " + args[i]);
                }
                switch (args[i++]) {
                case "--port": o.port = Integer.parseInt(value); break;
                case "--corba-port": o.corbaPort = Integer.parseInt(value); break;
                case "--data": o.data = Paths.get(value); break;
                case "--journal": o.journal = Paths.get(value); break;
                case "--host": o.host = value; break;
                default: throw new IllegalArgumentException("unknown option " + args[i - 1]);
                }
            }
            return o;
        }
    }

    /** The ports a started server listens on. */
    public static final class Ports {
        public final int command;
        public final int corba;

        Ports(int command, int corba) {
            this.command = command;
            this.corba = corba;
        }
    }

    private static StandInServer running;

    private final String master;
    private final Path work;
    private final Journal journal;
    private final Store state;
    private final Sandbox files;
    private final HostConfigs configs;
    private final Users users;
    private final CommandRegistry commands = new CommandRegistry();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final ServerSocket listener;
    private final Ports ports;

    private StandInServer(Options o) throws IOException {
        master = o.host;
        work = Files.createTempDirectory("standin");
        journal = new Journal(o.journal != null ? o.journal
                : Paths.get(System.getProperty("java.io.tmpdir"), "standin-journal.log"));
        state = new Store(journal);
        state.load(o.data, master);
        files = new Sandbox(work.resolve("fs"), master);
        files.seed(o.data.resolve("fs"));
        configs = new HostConfigs(state, files, journal);
        users = new Users(o.data.resolve("users.conf"));
        listener = new ServerSocket(o.port, 50, InetAddress.getLoopbackAddress());
        // The CORBA services (standin.server.corba) start here when o.corbaPort is given.
        ports = new Ports(listener.getLocalPort(),
                o.corbaPort < 0 ? -1 : CorbaServices.start(o.corbaPort, master, state, files));
        Thread accept = new Thread(this::accept, "standin-accept");
        accept.start();
    }

    /** Starts the server; one runs at a time. */
    public static synchronized Ports start(Options options) throws IOException {
        if (running != null) {
            throw new IllegalStateException("the stand-in server is already running");
        }
        running = new StandInServer(options);
        return running.ports;
    }

    /** Stops the running server and removes its working folder (the sandbox). */
    public static synchronized void stop() {
        if (running != null) {
            running.shutdown();
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        Ports ports = start(Options.parse(args));
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("Stand-in master server " + running.master + ": command port " + ports.command
                + (ports.corba < 0 ? "" : ", corba port " + ports.corba));
        System.out.println("journal: " + running.journal.file());
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                Connection c = new Connection(this, s);
                connections.add(c);
                Thread t = new Thread(c, "standin-connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!listener.isClosed()) {
                    System.err.println("stand-in server: accept failed: " + e);
                }
            }
        }
    }

    private void shutdown() {
        try {
            listener.close();
        } catch (IOException e) {
            // closing anyway
        }
        for (Connection c : connections) {
            c.close();
        }
        background.shutdownNow();
        try (Stream<Path> all = Files.walk(work)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            System.err.println("stand-in server: cannot remove " + work + ": " + e);
        }
    }

    void closed(Connection c) {
        connections.remove(c);
    }

    String openSession(String user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        journal.append(user, "logon");
        return token;
    }

    String sessionUser(String token) {
        return sessions.get(token);
    }

    void background(Runnable r) {
        background.execute(r);
    }

    String master() {
        return master;
    }

    Journal journal() {
        return journal;
    }

    Store state() {
        return state;
    }

    Sandbox files() {
        return files;
    }

    HostConfigs configs() {
        return configs;
    }

    Users users() {
        return users;
    }

    CommandRegistry commands() {
        return commands;
    }
}
