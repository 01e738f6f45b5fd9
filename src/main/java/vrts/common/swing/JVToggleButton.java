package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JToggleButton;

import vrts.common.utilities.AccessibilityHelper;

/**
 * The console's toggle button, driven by an action.
 */
public class JVToggleButton extends JToggleButton {

    public JVToggleButton(Action action) {
        super(action);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
