package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;

/**
 * A string that sorts the way the user's language sorts text, rather than by character codes.
 * Tables use it as a cell value so that their columns sort by it.
 */
public class CollatableString implements Comparable<CollatableString> {

    private static final Collator collator_ = Collator.getInstance();

    private final String string_;
    private final CollationKey key_;

    public CollatableString(String string) {
        string_ = (string == null ? "" : string);
        key_ = collator_.getCollationKey(string_);
    }

    public CollationKey getCollationKey() {
        return key_;
    }

    public int compareTo(CollatableString other) {
        return key_.compareTo(other.key_);
    }

    public boolean equals(Object other) {
        return other instanceof CollatableString
            && string_.equals(((CollatableString) other).string_);
    }

    public int hashCode() {
        return string_.hashCode();
    }

    public String toString() {
        return string_;
    }
}
