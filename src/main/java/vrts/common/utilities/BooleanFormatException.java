package vrts.common.utilities;

/**
 * Thrown when a text that should stand for a boolean value does not.
 */
public class BooleanFormatException extends IllegalArgumentException {

    public BooleanFormatException(String text) {
        super(text);
    }
}
