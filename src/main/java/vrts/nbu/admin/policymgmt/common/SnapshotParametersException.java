package vrts.nbu.admin.policymgmt.common;

/**
 * Thrown as SnapshotParametersException if failed to get snapshot parameters for
 * the specified client
 * 
 */

public class SnapshotParametersException extends Exception {

    /**
     * SnapshotParametersException constructs an exception with no detail message
     */
    public SnapshotParametersException() {
        // getMessage returns null for this form.
        super();
    }

    /**
     * SnapshotParametersException constructs an exception with the specified detail
     * message
     * 
     * @param s The detail message
     **/

    public SnapshotParametersException(String s) {
        // The message is kept as given, including null.
        super(s);
    }

}
