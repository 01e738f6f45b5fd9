/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One run of a command: its program name and arguments, who runs it and where, the server's state,
 * and the output the handler writes.
 */
public final class Invocation {

    private final StandInServer server;
    private final String program;
    private final List<String> args;
    private final String user;
    private final String host;
    private final List<String> out = new ArrayList<>();
    private String error;

    Invocation(StandInServer server, String program, List<String> args, String user, String host) {
        this.server = server;
        this.program = program;
        this.args = Collections.unmodifiableList(new ArrayList<>(args));
        this.user = user;
        this.host = server.files().isMaster(host) ? server.master() : host;
    }

    public String program() {
        return program;
    }

    /** The arguments after the program name. */
    public List<String> args() {
        return args;
    }

    /** The value after an option, e.g. {@code value("-M")}; null when the option is absent. */
    public String value(String option) {
        int i = args.indexOf(option);
        return i >= 0 && i + 1 < args.size() ? args.get(i + 1) : null;
    }

    /** The logged-on user. */
    public String user() {
        return user;
    }

    /** The host the command runs on (the master unless sent to another host). */
    public String host() {
        return host;
    }

    public Store state() {
        return server.state();
    }

    public Sandbox files() {
        return server.files();
    }

    public HostConfigs configs() {
        return server.configs();
    }

    public void out(String line) {
        out.add(line);
    }

    /** Sets the error message and returns the status, for {@code return inv.fail(227, "...")}. */
    public int fail(int status, String message) {
        error = message;
        return status;
    }

    List<String> output() {
        return out;
    }

    String error() {
        return error;
    }
}
