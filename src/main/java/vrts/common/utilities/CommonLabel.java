package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * The label used across the console: a JLabel that takes its text or its icon in the
 * constructor.
 */
public class CommonLabel extends JLabel {

    public CommonLabel() {
        super();
    }

    public CommonLabel(String text) {
        super(text);
    }

    public CommonLabel(Icon icon) {
        super(icon);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
