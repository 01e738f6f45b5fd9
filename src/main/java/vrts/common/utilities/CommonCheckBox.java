package vrts.common.utilities;

import javax.swing.JCheckBox;

/**
 * The check box used across the console.
 */
public class CommonCheckBox extends JCheckBox {

    public CommonCheckBox() {
        super();
    }

    public CommonCheckBox(String text) {
        super(text);
    }

    public CommonCheckBox(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
