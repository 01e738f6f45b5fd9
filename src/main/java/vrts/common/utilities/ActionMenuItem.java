package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * A menu item driven by an action: it runs the action and follows its enabled state, and shows
 * its own text instead of the action's name.
 */
public class ActionMenuItem extends JMenuItem {

    public ActionMenuItem(String text, Action action) {
        super(action);
        setText(text);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
