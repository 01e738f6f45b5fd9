package vrts.common.utilities.framework;

/**
 * A view that shows the data an action works on; actions may be told about the displayers of
 * their data.
 */
public interface DataDisplayer {
}
