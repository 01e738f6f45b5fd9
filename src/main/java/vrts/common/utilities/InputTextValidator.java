package vrts.common.utilities;

/**
 * Checks the text a user types into a text field. A field keeps a change only when
 * every validator added to it accepts the new text.
 */
public interface InputTextValidator {

    /**
     * @param text the complete text the field would hold
     * @return whether the text is acceptable
     */
    boolean isValid(String text);
}
