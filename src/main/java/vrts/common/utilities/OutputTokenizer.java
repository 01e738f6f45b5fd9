package vrts.common.utilities;

import java.util.NoSuchElementException;

/**
 * Splits a line of command output into its fields: fields are separated by blanks, and a field
 * between double quotes may hold blanks (the quotes are not part of it; \" and \\ stand for a
 * quote and a backslash inside one).
 */
public class OutputTokenizer {

    private final String line_;
    private int position_ = 0;

    public OutputTokenizer(String line) {
        line_ = (line == null ? "" : line);
    }

    public boolean hasMoreTokens() {
        skipBlanks();
        return position_ < line_.length();
    }

    /**
     * @throws NoSuchElementException when no field is left
     */
    public String nextToken() {
        if (!hasMoreTokens()) {
            throw new NoSuchElementException();
        }
        StringBuilder token = new StringBuilder();
        if (line_.charAt(position_) == '"') {
            position_++;
            while (position_ < line_.length() && line_.charAt(position_) != '"') {
                char c = line_.charAt(position_++);
                if (c == '\\' && position_ < line_.length()
                        && (line_.charAt(position_) == '"' || line_.charAt(position_) == '\\')) {
                    c = line_.charAt(position_++);
                }
                token.append(c);
            }
            position_++;
        } else {
            while (position_ < line_.length() && !Character.isWhitespace(line_.charAt(position_))) {
                token.append(line_.charAt(position_++));
            }
        }
        return token.toString();
    }

    private void skipBlanks() {
        while (position_ < line_.length() && Character.isWhitespace(line_.charAt(position_))) {
            position_++;
        }
    }
}
