package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * A check box that can also show a third, mixed state, for a setting whose value differs
 * between the hosts or objects being edited together. States: 0 unselected, 1 mixed,
 * 2 selected. Its item events carry the new state as their state change. The mixed state is
 * only set by code, while the tri-state behaviour is on; a click on a mixed box selects it.
 */
public class TriStateCheckBox extends JCheckBox {

    private final TriStateButtonModel model_;

    public TriStateCheckBox() {
        this(null);
    }

    public TriStateCheckBox(String text) {
        super(text);
        model_ = TriStateButtonModel.install(this, TriStateButtonModel.UNSELECTED);
    }

    /**
     * Allows the mixed state (true) or makes this a two-state box (false), which clears a mixed
     * state.
     */
    public void setTriStateBehavior(boolean triState) {
        model_.setTriStateBehavior(triState);
    }

    public int getState() {
        return model_.getState();
    }

    public void setState(int state) {
        model_.setState(state);
    }

    /**
     * True while the box shows the mixed state.
     */
    public boolean isTriState() {
        return model_.isTriState();
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
