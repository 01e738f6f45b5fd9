/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

/**
 * Answers the commands (and named requests) of one area. Implementations have a public no-argument
 * constructor and are listed in {@link CommandRegistry#HANDLERS}.
 */
public interface CommandHandler {

    /** The program names this handler answers, e.g. {@code bpplclients} (no path, no .exe). */
    String[] programs();

    /**
     * Runs {@code inv.program()} with its arguments: writes output lines with
     * {@link Invocation#out(String)}, reads and changes {@link Invocation#state()}, and returns the
     * exit status (0 = success; on failure usually {@link Invocation#fail(int, String)}).
     */
    int run(Invocation inv) throws Exception;
}
