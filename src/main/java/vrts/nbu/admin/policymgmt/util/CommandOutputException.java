package vrts.nbu.admin.policymgmt.util;

/**
 * Checked exception that carries only an optional detail message.
 */
public class CommandOutputException extends Exception {
    /**
     * Construct a CommandOutputException with no detail message.
     */
    public CommandOutputException() {
    }

    /**
     * Construct a CommandOutputException with a detail message.
     * @param s java.lang.String detailed error message
     */
    public CommandOutputException(
        String s) {
        super(s);
    }
}
