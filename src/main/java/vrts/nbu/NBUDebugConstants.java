/*
 * Declares one debug mask constant, the lowest, with value 1.
 */
package vrts.nbu;

public interface NBUDebugConstants {

    public static final int LOWEST_DEBUG_MASK = 1;
}
