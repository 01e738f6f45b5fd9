package vrts.common.utilities;

import java.util.NoSuchElementException;

/**
 * Reads the blank-separated tokens of a line one at a time; the text after the last token read
 * is available as the remainder, for a last field that may itself hold blanks.
 */
public class InputStringParser {

    private final String input_;
    private int position_ = 0;

    public InputStringParser(String input) {
        input_ = (input == null ? "" : input);
    }

    /**
     * @throws NoSuchElementException when no token is left
     */
    public String nextToken() {
        while (position_ < input_.length() && Character.isWhitespace(input_.charAt(position_))) {
            position_++;
        }
        if (position_ >= input_.length()) {
            throw new NoSuchElementException();
        }
        int start = position_;
        while (position_ < input_.length() && !Character.isWhitespace(input_.charAt(position_))) {
            position_++;
        }
        return input_.substring(start, position_);
    }

    /**
     * @return the rest of the line after the last token read, blanks included; empty when
     *         nothing is left
     */
    public String getRemainder() {
        String remainder = input_.substring(position_);
        position_ = input_.length();
        return remainder;
    }
}
