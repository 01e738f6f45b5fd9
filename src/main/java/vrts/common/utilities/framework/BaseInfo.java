package vrts.common.utilities.framework;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;

/**
 * Base of the data objects built from server output. Two objects of one class are equal when
 * their keys are; subclasses name the key and may refine equals(BaseInfo).
 */
public abstract class BaseInfo implements Cloneable {

    protected static final int DEBUG_LEVEL = 2;

    /**
     * Put in front of every debug and error line of the object.
     */
    protected String debugHeader_ = "";

    public BaseInfo() {
    }

    /**
     * The key identifying the object among others of its kind. Without a key of its own an
     * object is only equal to itself.
     */
    public String getKey() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public boolean equals(BaseInfo other) {
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        String key = getKey();
        return key == null ? this == other : key.equals(other.getKey());
    }

    public boolean equals(Object other) {
        return other instanceof BaseInfo && equals((BaseInfo) other);
    }

    public int hashCode() {
        String key = getKey();
        return key == null ? 0 : key.hashCode();
    }

    /**
     * A shallow copy.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public void debugPrint(String msg) {
        Debug.println(DEBUG_LEVEL, debugHeader_ + msg);
    }

    public void errorPrint(String msg) {
        Debug.println(-1, debugHeader_ + msg);
    }

    /**
     * The server writes a missing value as *NULL*; that becomes null.
     */
    public String nullToNull(String s) {
        return "*NULL*".equals(s) ? null : s;
    }

    /**
     * The number in s, or defaultValue when s is missing or not a number.
     */
    public int parseInt(String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The elements of to that are not in from, in their order in to. Either array may be null.
     */
    public static Vector diffArray(Object[] from, Object[] to) {
        Vector result = new Vector();
        if (to == null) {
            return result;
        }
        for (int i = 0; i < to.length; i++) {
            boolean found = false;
            for (int j = 0; from != null && j < from.length && !found; j++) {
                found = from[j] == null ? to[i] == null : from[j].equals(to[i]);
            }
            if (!found) {
                result.addElement(to[i]);
            }
        }
        return result;
    }

    /**
     * The white-space separated tokens of line; null for a null line.
     */
    public static String[] tokenize(String line) {
        return tokenize(line, -1);
    }

    /**
     * The white-space separated tokens of line, where the token at the 1-based position
     * restOfLine takes the rest of the line (trimmed); -1 splits the whole line. Null for a
     * null line.
     */
    public static String[] tokenize(String line, int restOfLine) {
        if (line == null) {
            return null;
        }
        Vector tokens = new Vector();
        StringTokenizer tokenizer = new StringTokenizer(line);
        while (tokenizer.hasMoreTokens()) {
            if (tokens.size() + 1 == restOfLine) {
                tokens.addElement(tokenizer.nextToken("").trim());
            } else {
                tokens.addElement(tokenizer.nextToken());
            }
        }
        String[] result = new String[tokens.size()];
        tokens.copyInto(result);
        return result;
    }

    /**
     * The server writes spaces inside a field as ~; they become spaces again. Null stays null.
     */
    public static String stripTilde(String field) {
        return field == null ? null : field.replace('~', ' ');
    }

    /**
     * The server writes an empty field as -; that becomes "". Null stays null.
     */
    public static String dashToEmptyString(String field) {
        return "-".equals(field) ? "" : field;
    }
}
