package vrts.common.swing;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import vrts.common.utilities.AccessibilityHelper;

/**
 * The console's menu.
 */
public class JVMenu extends JMenu {

    public JVMenu(String text) {
        super(text);
    }

    public JVMenu(String text, boolean tearOff) {
        super(text, tearOff);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }

    /**
     * The items made for actions show the actions' names without their mnemonic markers.
     */
    protected JMenuItem createActionComponent(Action action) {
        return new JVMenuItem();
    }
}
