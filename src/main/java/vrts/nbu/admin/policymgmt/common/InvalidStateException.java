package vrts.nbu.admin.policymgmt.common;

/**
 * Indicates that an object was not in the required state.
 */
public class InvalidStateException extends Exception {

    /**
     * Carries a message only; no cause is attached.
     */
    public InvalidStateException(String msg) {
        super(msg);
    }
}
