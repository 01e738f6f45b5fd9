package vrts.common.utilities;

import java.text.CollationKey;

/**
 * An object that sorts by a collation key of its own.
 */
public interface SortKey {

    CollationKey getKey();
}
