package vrts.common.utilities.framework;

/**
 * A configuration object whose properties are read by number.
 */
public interface ConfigInfoInf {

    Object getPropertyValue(int propertyId);
}
