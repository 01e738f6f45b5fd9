package vrts.common.swing;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import vrts.common.utilities.AccessibilityHelper;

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

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
