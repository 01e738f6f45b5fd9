package vrts.common.utilities;

/**
 * Accepts the characters the server allows in names and labels: letters, digits, underscore,
 * period, plus and minus.
 */
public class DefaultLabelValidator extends CharValidator {

    private static final String VALID_CHARS =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.+-";

    public DefaultLabelValidator() {
        super(VALID_CHARS);
    }
}
