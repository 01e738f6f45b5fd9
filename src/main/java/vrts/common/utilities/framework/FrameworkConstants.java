package vrts.common.utilities.framework;

/**
 * Marks the classes built on this framework. It holds no constants of its own yet.
 */
public interface FrameworkConstants {
}
