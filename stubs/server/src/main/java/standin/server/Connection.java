/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One console connection: reads requests ({@link Protocol}) and answers them until BYE or end of
 * stream. Requests other than LOGON and ATTACH need a logged-on session.
 */
final class Connection implements Runnable {

    private final StandInServer server;
    private final Socket socket;
    private String user;

    /** The result of one request. */
    private static final class Reply {
        int status;
        String error;
        byte[] aux;
        List<String> lines = new ArrayList<>();

        Reply(int status, String error) {
            this.status = status;
            this.error = error;
        }
    }

    Connection(StandInServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    public void run() {
        try (Socket s = socket;
             BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8)) {
            List<String> message;
            while ((message = Protocol.read(in)) != null) {
                String verb = message.get(0);
                if (verb.equals("BYE")) {
                    break;
                }
                Reply r;
                try {
                    r = answer(verb, message.subList(1, message.size()));
                } catch (NoSuchFileException e) {
                    r = new Reply(Protocol.FILE_NOT_FOUND, "no such file or directory: " + e.getFile());
                } catch (Exception e) {
                    r = new Reply(Protocol.FAILED, verb + " failed: " + e);
                }
                Protocol.reply(out, r.status, r.error, r.aux, r.lines);
            }
        } catch (IOException e) {
            // the console went away; nothing to answer
        } finally {
            server.closed(this);
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private Reply answer(String verb, List<String> a) throws Exception {
        if (verb.equals("LOGON")) {
            int status = server.users().check(a.get(0), a.get(1), a.get(2));
            if (status == Protocol.NO_SUCH_USER) {
                return new Reply(status, "unknown user " + a.get(0));
            } else if (status == Protocol.BAD_PASSWORD) {
                return new Reply(status, "wrong password for user " + a.get(0));
            }
            user = a.get(0);
            return lines(server.openSession(user));
        } else if (verb.equals("ATTACH")) {
            user = server.sessionUser(a.get(0));
            return user == null ? new Reply(Protocol.NOT_LOGGED_ON, "no such session") : lines();
        } else if (user == null) {
            return new Reply(Protocol.NOT_LOGGED_ON, "not logged on");
        }
        Sandbox files = server.files();
        switch (verb) {
        case "LOGON_INFO":
            return logonInfo();
        case "AUTHORIZE":
            return server.users().authorized(user, a.get(0), a.get(1)) ? lines()
                    : new Reply(Protocol.NOT_AUTHORIZED, user + " is not authorized for " + a.get(0) + "/" + a.get(1));
        case "CREDENTIALS":
            return new Reply(Protocol.NBAC_NOT_IN_USE, "access control is not configured on " + server.master());
        case "EXEC":
            return exec(a.get(0), CommandLine.split(a.get(3)), !"0".equals(a.get(1)), "1".equals(a.get(2)), false);
        case "EXECV":
            // The elements are pieces of one command line (the console quotes them as a shell would).
            return exec(a.get(0), CommandLine.split(String.join(" ", a.subList(2, a.size()))),
                    !"0".equals(a.get(1)), false, false);
        case "BACKGROUND":
            return exec(a.get(0), CommandLine.split(a.get(1)), false, false, true);
        case "REQUEST":
            return run(a.get(0), a.subList(1, a.size()), "", true, false, false);
        case "READ": {
            Path f = existing(files.resolve(a.get(0), a.get(1)), a.get(1));
            List<String> all = Files.readAllLines(f, StandardCharsets.UTF_8);
            int first = Math.max(Integer.parseInt(a.get(2)), 1) - 1;
            int count = Integer.parseInt(a.get(3));
            int end = count > 0 ? Math.min(all.size(), first + count) : all.size();
            return lines(first < end ? all.subList(first, end).toArray(new String[0]) : new String[0]);
        }
        case "WRITE": {
            Path f = files.resolve(a.get(0), a.get(1));
            Files.createDirectories(f.getParent());
            Files.write(f, a.subList(3, a.size()), Charset.forName(a.get(2)));
            server.journal().append(user, "write " + a.get(1) + " on " + hostName(a.get(0)));
            return lines();
        }
        case "WRITE_TEMP": {
            String path = files.createTemp();
            Files.write(files.resolve(null, path), a.subList(1, a.size()), Charset.forName(a.get(0)));
            return lines(path);
        }
        case "ATTR":
            return lines(files.attributes(existing(files.resolve(null, a.get(0)), a.get(0))));
        case "LIST":
            return lines(files.list(existing(files.resolve(null, a.get(0)), a.get(0)), "1".equals(a.get(1)))
                    .toArray(new String[0]));
        case "REALDIR":
            return lines(files.serverPath(null, existing(files.resolve(null, a.get(0)), a.get(0)).toRealPath()));
        case "GET_CONFIG": {
            List<String> config = server.configs().answer(a.get(0));
            return config == null ? new Reply(Protocol.NO_ENTITY, "no configuration for " + hostName(a.get(0)))
                    : lines(config.toArray(new String[0]));
        }
        case "UPDATE_CONFIG":
            server.configs().update(a.get(0), a.subList(1, a.size()), user);
            return lines();
        case "HOST_INFO":
            return hostInfo(a.get(0));
        default:
            return new Reply(Protocol.UNKNOWN_REQUEST, "unknown request " + verb);
        }
    }

    private Reply exec(String host, List<String> argv, boolean keep, boolean raw, boolean background)
            throws Exception {
        if (argv.isEmpty()) {
            return new Reply(Protocol.UNKNOWN_COMMAND, "empty command line");
        }
        return run(CommandLine.program(argv.get(0)), argv.subList(1, argv.size()), host, keep, raw,
                background);
    }

    /**
     * Runs a program through its handler. keep returns the output lines, raw also their bytes as
     * aux data; background answers at once and drops the output.
     */
    private Reply run(String program, List<String> args, String host, boolean keep, boolean raw,
            boolean background) throws Exception {
        CommandHandler handler = server.commands().find(program);
        if (handler == null) {
            return new Reply(Protocol.UNKNOWN_COMMAND, program + ": command not found");
        }
        Invocation inv = new Invocation(server, program, args, user, host);
        if (background) {
            server.background(() -> {
                try {
                    handler.run(inv);
                } catch (Exception e) {
                    System.err.println("background " + program + " failed: " + e);
                }
            });
            return lines();
        }
        Reply r = new Reply(handler.run(inv), inv.error());
        if (keep) {
            r.lines = inv.output();
        }
        if (raw) {
            r.aux = String.join("\n", inv.output()).getBytes(StandardCharsets.UTF_8);
        }
        return r;
    }

    private Reply logonInfo() {
        String install = server.configs().installPath(null);
        String nb = install + "netbackup/";
        return lines(install, "/home/" + user, "/", install, "false", server.master(),
                nb + "bin/", nb + "bin/admincmd/", install + "volmgr/bin/", nb + "logs/");
    }

    private Reply hostInfo(String host) throws Exception {
        Map<String, String> r = server.files().isMaster(host)
                ? server.state().find("hosts", "type", "master") : server.state().find("hosts", "name", host);
        if (r == null) {
            return new Reply(Protocol.HOST_UNREACHABLE, "host " + host + " is unreachable");
        }
        String type = r.getOrDefault("type", "client");
        int typeNumber = type.equals("master") ? 0 : type.equals("media") ? 1 : 2;
        boolean listed = false;
        for (String s : server.configs().values(null, "SERVER")) {
            listed |= s.equalsIgnoreCase(r.get("name"));
        }
        String release = r.getOrDefault("release", "");
        String line = Character.toUpperCase(type.charAt(0)) + type.substring(1) + ";"
                + r.getOrDefault("platform", "") + ";" + r.getOrDefault("version", release) + ";"
                + r.getOrDefault("product", "") + ";" + release + ";"
                + r.getOrDefault("release_number", "") + ";"
                + server.configs().installPath(r.get("name")) + "netbackup/bin;"
                + r.getOrDefault("os", "") + ";" + typeNumber + ";" + (listed ? 1 : 0) + ";" + release;
        List<String> out = new ArrayList<>();
        out.add(line);
        String ciphers = r.getOrDefault("ciphers", "").trim();
        if (!ciphers.isEmpty()) {
            out.addAll(Arrays.asList(ciphers.split("\\s+")));
        }
        return lines(out.toArray(new String[0]));
    }

    private String hostName(String host) {
        return server.files().isMaster(host) ? server.master() : host;
    }

    /** The file, or NoSuchFileException naming the server path when it does not exist. */
    private static Path existing(Path p, String serverPath) throws NoSuchFileException {
        if (!Files.exists(p)) {
            throw new NoSuchFileException(serverPath);
        }
        return p;
    }

    private static Reply lines(String... lines) {
        Reply r = new Reply(Protocol.OK, null);
        Collections.addAll(r.lines, lines);
        return r;
    }
}
