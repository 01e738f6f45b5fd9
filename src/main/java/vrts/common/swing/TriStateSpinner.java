package vrts.common.swing;

/**
 * A number spinner for settings edited for several hosts at once. In its third state, set with
 * setTriStateBehaviour(true), the field is blank because the hosts differ; it leaves that state
 * when a value is entered or set.
 */
public class TriStateSpinner extends JVNumberSpinner {

    private boolean triState_ = false;

    public TriStateSpinner(int value, int minimum, int maximum, int step) {
        super(value, minimum, maximum, step);
        setAllowblank(true);
    }

    public void setTriStateBehaviour(boolean triState) {
        triState_ = triState;
        if (triState) {
            setBlank();
        }
    }

    /**
     * True while the spinner is in its third state and no value has been given.
     */
    public boolean isTriState() {
        return triState_ && isBlank();
    }

    public boolean isBlank() {
        return isBlankValue();
    }

    public void setBlank() {
        setValue(null);
    }
}
