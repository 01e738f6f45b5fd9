package vrts.common.swing;

import javax.swing.JCheckBox;

import vrts.common.utilities.AccessibilityHelper;

/**
 * The console's check box.
 */
public class JVCheckBox extends JCheckBox {

    public JVCheckBox() {
        super();
    }

    public JVCheckBox(String text) {
        super(text);
    }

    public JVCheckBox(String text, boolean selected) {
        super(text, selected);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
