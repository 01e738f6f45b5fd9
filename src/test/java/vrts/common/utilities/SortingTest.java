/*
 * Checks collation ordering for CollatableString and VectorSorter's sorted insertion, with and
 * without duplicates and by a caller-supplied collation key.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SortingTest {

    @Test
    void collatableStringsSortAsText() {
        // Collation puts "apple" before "Banana", which plain character codes would reverse.
        assertTrue(new CollatableString("apple").compareTo(new CollatableString("Banana")) < 0);
        assertEquals(new CollatableString("x"), new CollatableString("x"));
    }

    @Test
    void addSortedElementKeepsOrderAndDropsDuplicatesOnRequest() {
        Vector<Object> v = new Vector<Object>();
        for (String s : new String[] {"pear", "Apple", "fig", "pear"}) {
            // With these flags the second "pear" is dropped and "Apple" goes first despite its
            // capital.
            VectorSorter.addSortedElement(v, s, true, false);
        }
        assertEquals(Arrays.asList("Apple", "fig", "pear"), v);

        Vector<Object> all = new Vector<Object>();
        for (String s : new String[] {"b", "a", "b"}) {
            // The three-argument form keeps the duplicate "b".
            VectorSorter.addSortedElement(all, s, true);
        }
        assertEquals(Arrays.asList("a", "b", "b"), all);
    }

    @Test
    void addSortedElementByKeyDescending() {
        Vector<Object> v = new Vector<Object>();
        for (String s : new String[] {"/a", "/a/b/c", "/a/b"}) {
            // With these flags the vector ends in descending key order: "/a/b/c", "/a/b", "/a".
            VectorSorter.addSortedElementByKey(v, new Key(s), false, false);
        }
        assertEquals("[/a/b/c, /a/b, /a]", v.toString());
    }

    /**
     * A SortKey built from the default-locale Collator; toString lets the whole vector be compared
     * as one string.
     */
    private static final class Key implements SortKey {
        private final String path;

        Key(String path) {
            this.path = path;
        }

        public CollationKey getKey() {
            return Collator.getInstance().getCollationKey(path);
        }

        public String toString() {
            return path;
        }
    }
}
