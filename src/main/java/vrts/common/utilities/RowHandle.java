package vrts.common.utilities;

/**
 * An opaque handle a table hands to a row object so that it can find the row again.
 */
public class RowHandle {
}
