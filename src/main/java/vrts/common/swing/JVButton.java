package vrts.common.swing;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import vrts.common.utilities.AccessibilityHelper;

/**
 * The console's push button.
 */
public class JVButton extends JButton {

    public JVButton() {
        super();
    }

    public JVButton(String text) {
        super(text);
    }

    public JVButton(String text, Icon icon) {
        super(text, icon);
    }

    public JVButton(Action action) {
        super(action);
    }

    /**
     * Hands an event that arrived elsewhere (a key binding, another button) to this button's
     * action listeners, as if the button had been pressed.
     */
    public void redispatch(ActionEvent event) {
        fireActionPerformed(event);
    }

    /**
     * A button made from an action is enabled and disabled through its action, so that enabling
     * the action again reaches the button (and the action's menu items follow); a button without
     * an action by itself.
     */
    public void setEnabled(boolean enabled) {
        Action action = getAction();
        if (action != null) {
            action.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
