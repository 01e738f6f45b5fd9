package vrts.common.launch;

/**
 * Marks the classes that check whether a user may use a console context (an application of the
 * console) on the connected server, by context number.
 */
public interface ContextConstants {
}
