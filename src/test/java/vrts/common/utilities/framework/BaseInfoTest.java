/*
 * Covers BaseInfo's static helpers for server output and its key-based identity. tokenize splits
 * lines, while stripTilde, dashToEmptyString and nullToNull turn server markers into plain values.
 * diffArray returns the elements of the second array that are missing from the first, using
 * BaseInfo equality. Two objects without keys are not equal.
 */
package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class BaseInfoTest {

    /**
     * A minimal BaseInfo whose key is the given name, so its equality rests on that name.
     */
    private static class Pool extends BaseInfo {
        private final String name_;

        Pool(String name) {
            name_ = name;
        }

        public String getKey() {
            return name_;
        }
    }

    /** Equal by name, whatever the case, as some server objects are. */
    private static class Host extends Pool {
        Host(String name) {
            super(name);
        }

        /**
         * This overloads equals(BaseInfo) rather than Object.equals; the diffArray case below,
         * where hosta matches HOSTA, shows diffArray calls this form.
         */
        public boolean equals(BaseInfo other) {
            return other instanceof Host && getKey().equalsIgnoreCase(other.getKey());
        }
    }

    @Test
    void tokenizeSplitsAtWhiteSpaceAndCanKeepTheRestOfTheLine() {
        assertArrayEquals(new String[] { "DRIVE", "0", "hcart", "-" }, BaseInfo.tokenize("DRIVE  0\thcart -"));
        // A limit of 3 stops splitting after two tokens and keeps the rest of the line whole,
        // inner blanks included, with the trailing blank dropped.
        assertArrayEquals(new String[] { "AUTH", "host", "user name  here" },
                BaseInfo.tokenize("AUTH host user name  here ", 3));
        // A negative limit splits the whole line, and the leading and trailing blanks yield no
        // empty tokens.
        assertArrayEquals(new String[] { "a", "b" }, BaseInfo.tokenize(" a b ", -1));
        // Blank input gives an empty array, and null input gives null.
        assertEquals(0, BaseInfo.tokenize("   ").length);
        assertNull(BaseInfo.tokenize(null));
    }

    @Test
    void serverFieldMarkersBecomePlainValues() {
        assertEquals("my pool 1", BaseInfo.stripTilde("my~pool~1"));
        // A lone dash means empty, while a dash inside a value stays.
        assertEquals("", BaseInfo.stripTilde(BaseInfo.dashToEmptyString("-")));
        assertEquals("a-b", BaseInfo.dashToEmptyString("a-b"));
        assertNull(BaseInfo.stripTilde(null));
        Pool pool = new Pool("p");
        // The *NULL* marker becomes null, while the plain word NULL is kept.
        assertNull(pool.nullToNull("*NULL*"));
        assertEquals("NULL", pool.nullToNull("NULL"));
        // parseInt trims blanks and returns the default for text that is not a number.
        assertEquals(7, pool.parseInt(" 7 ", -1));
        assertEquals(-1, pool.parseInt("x", -1));
    }

    @Test
    void diffArrayKeepsWhatTheSecondListHasAndTheFirstLacks() {
        Pool[] old = { new Pool("a"), new Pool("b") };
        Pool[] now = { new Pool("b"), new Pool("c"), new Pool("a") };
        // Only c is new; a null first array returns every element of the second, and a null second
        // array gives an empty result.
        assertEquals(List.of("c"), keys(BaseInfo.diffArray(old, now)));
        assertEquals(List.of("a", "b"), keys(BaseInfo.diffArray(null, old)));
        assertEquals(0, BaseInfo.diffArray(old, null).size());

        Host[] removed = { new Host("HOSTA") };
        Host[] hosts = { new Host("hosta"), new Host("hostb") };
        // Host equality ignores case, so hosta counts as already present and only hostb is
        // returned.
        assertEquals(List.of("hostb"), keys(BaseInfo.diffArray(removed, hosts)));
    }

    @Test
    void withoutAKeyAnObjectEqualsOnlyItself() {
        // With null keys, distinct objects differ while an object still equals itself.
        BaseInfo a = new Pool(null);
        BaseInfo b = new Pool(null);
        assertEquals(false, a.equals(b));
        assertEquals(true, a.equals(a));
    }

    /**
     * diffArray returns a raw Vector, so each element is cast back to BaseInfo to read its key.
     */
    private static List<String> keys(java.util.Vector infos) {
        List<String> keys = new java.util.ArrayList<String>();
        for (Object info : infos) {
            keys.add(((BaseInfo) info).getKey());
        }
        return keys;
    }
}
