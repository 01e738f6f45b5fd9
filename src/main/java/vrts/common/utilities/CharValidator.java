package vrts.common.utilities;

import java.text.ParsePosition;

/**
 * Accepts a text when each of its characters is one of a set of valid characters, and its first
 * character one of a set of valid first characters when such a set is given.
 */
public class CharValidator implements InputTextValidator {

    private char[] validChars_;
    private final char[] validFirstChars_;

    public CharValidator(String validChars) {
        this(validChars, null);
    }

    public CharValidator(String validChars, String validFirstChars) {
        validChars_ = validChars.toCharArray();
        validFirstChars_ = (validFirstChars == null ? null : validFirstChars.toCharArray());
    }

    /**
     * @return the array of valid characters itself; a change to it takes effect after
     *         setValidChars(char[])
     */
    public char[] getValidChars() {
        return validChars_;
    }

    public void setValidChars(char[] validChars) {
        validChars_ = validChars;
    }

    /**
     * An empty text is valid, so that the user can clear a field.
     */
    public boolean isValid(String text) {
        return isValid(text, true);
    }

    /**
     * @param allowEmpty whether an empty (or null) text counts as valid
     */
    public boolean isValid(String text, boolean allowEmpty) {
        if (text == null || text.length() == 0) {
            return allowEmpty;
        }
        return isValid(text, new ParsePosition(0));
    }

    /**
     * Checks the text from the position's index on. On failure the position's index is left at
     * the first invalid character; on success it is at the end of the text.
     */
    public boolean isValid(String text, ParsePosition position) {
        for (int i = position.getIndex(); i < text.length(); i++) {
            position.setIndex(i);
            char c = text.charAt(i);
            if (i == 0 && validFirstChars_ != null && !contains(validFirstChars_, c)) {
                return false;
            }
            if (!contains(validChars_, c)) {
                return false;
            }
        }
        position.setIndex(text.length());
        return true;
    }

    private static boolean contains(char[] chars, char c) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == c) {
                return true;
            }
        }
        return false;
    }
}
