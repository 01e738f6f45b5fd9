package vrts.common.utilities;

/**
 * Thrown when a JSON text cannot be read into the requested object.
 */
public class JSONException extends Exception {

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
