package vrts.common.swing;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The console's radio button.
 */
public class JVRadioButton extends JRadioButton {

    public JVRadioButton() {
        super();
    }

    public JVRadioButton(String text) {
        super(text);
    }

    public JVRadioButton(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Creates the button as a member of the group.
     */
    public JVRadioButton(String text, ButtonGroup group) {
        super(text);
        group.add(this);
    }
}
