package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item of the console's menus and pop-up menus.
 */
public class CommonMenuItem extends JMenuItem {

    public CommonMenuItem(String text) {
        super(text);
    }

    public CommonMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    /**
     * Shows the text without its mnemonic marker ("Text|M") and sets the mnemonic it names.
     */
    public void setText(String text) {
        super.setText(AccessibilityHelper.applyTo(this, text));
    }
}
