package vrts.common.utilities;

/**
 * An object whose properties a filter can read, by ordinal or by name.
 */
public interface FilterObjectI {

    Object getPropertyValue(int ordinal);

    Object getPropertyValue(String name);

    /**
     * @return whether the object's properties are looked up by name rather than by ordinal
     */
    boolean isKeyedByString();
}
