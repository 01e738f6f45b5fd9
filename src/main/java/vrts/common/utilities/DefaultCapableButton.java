package vrts.common.utilities;

/**
 * A button that a dialog may make its default button, the one Enter presses.
 */
public class DefaultCapableButton extends CommonImageButton {

    public DefaultCapableButton(String text) {
        super(text);
        setDefaultCapable(true);
    }
}
