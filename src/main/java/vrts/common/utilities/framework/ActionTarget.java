package vrts.common.utilities.framework;

/**
 * Hands PrintAction the object to print; the action prints it when it is PrintCapable.
 */
public interface ActionTarget {

    Object getTarget();
}
