package vrts.common.utilities.framework;

/**
 * A type of configured object (drive, robot, media, density, storage unit type).
 */
public interface ConfigTypeInf {

    String getFullDisplayName();

    int getIntID();
}
