package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import vrts.common.swing.JVMenuItem;

/**
 * A menu of the console's menu bars. Actions are added with JMenu.add(Action), which makes an
 * item that follows the action's name, icon and enabled state.
 */
public class CommonMenu extends JMenu {

    public CommonMenu(String text) {
        super(text);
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
