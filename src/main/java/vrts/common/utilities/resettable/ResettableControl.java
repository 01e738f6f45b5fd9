package vrts.common.utilities.resettable;

/**
 * A control that shows one property of a ConfigDisplayerModelAbs.
 */
public interface ResettableControl {

    /**
     * Shows the property's value.
     */
    void setValue(Object value);

    /**
     * Shows or hides the control as the property applies or not.
     */
    void setApplicable(boolean applicable);

    /**
     * Clears the control, as when there is no object to show.
     */
    void reset();
}
