package vrts.common.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

import vrts.common.utilities.AccessibilityHelper;

/**
 * The console's label.
 */
public class JVLabel extends JLabel {

    public JVLabel() {
        super();
    }

    public JVLabel(String text) {
        super(text);
    }

    public JVLabel(Icon icon) {
        super(icon);
    }

    public JVLabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
