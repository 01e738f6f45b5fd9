package vrts.common.utilities;

import javax.swing.JRadioButton;

/**
 * The radio button used across the console.
 */
public class CommonRadioButton extends JRadioButton {

    public CommonRadioButton() {
        super();
    }

    public CommonRadioButton(String text) {
        super(text);
    }

    public CommonRadioButton(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
