package vrts.common.utilities;

/**
 * A check box with wrapping text and the three states of TriStateCheckBox: 0 unselected,
 * 1 mixed, 2 selected. Its item events carry the new state as their state change.
 */
public class TriStateMultilineCheckBox extends MultilineCheckBox {

    private final TriStateButtonModel model_;

    public TriStateMultilineCheckBox(String text, int state, int width) {
        super(text, width);
        model_ = TriStateButtonModel.install(this, state);
    }

    public void setTriStateBehavior(boolean triState) {
        model_.setTriStateBehavior(triState);
    }

    public int getState() {
        return model_.getState();
    }

    public void setState(int state) {
        model_.setState(state);
    }

    public boolean isTriState() {
        return model_.isTriState();
    }
}
