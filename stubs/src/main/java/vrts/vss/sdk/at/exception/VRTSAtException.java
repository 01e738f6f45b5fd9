/*
 * Stand-in for outside code (the sign-in SDK, not served): see vrts.vss.sdk.at.lib.core.Authenticator.
 */
package vrts.vss.sdk.at.exception;

/** A sign-in failure: its decimal error code, the same code as a hex id, and a message. */
public class VRTSAtException extends Exception {

    /** The user or password is not accepted. */
    public static final int ACCESS_DENIED = 24587;

    private final int decError;

    public VRTSAtException(int decError, String message) {
        super(message);
        this.decError = decError;
    }

    public int getDecError() {
        return decError;
    }

    public String getErrorId() {
        return String.format("0x%08X", decError);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
