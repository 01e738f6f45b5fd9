package vrts.common.utilities;

/**
 * A window with a default button that depends on its state: setDefaultButton() makes the button
 * that fits the current state the one Enter presses.
 */
public interface DefaultButtonWindow {

    void setDefaultButton();
}
